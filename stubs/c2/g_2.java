// Stand-in for the media library's default extractors factory; the library is not served here.
package c2;

public final class g_2 {
}
