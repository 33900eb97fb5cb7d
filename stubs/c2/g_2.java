// Stand-in for the media library's default extractors factory; the served library lacks the code's shrunk names.
package c2;

public final class g_2 {
}
