// Stand-in for the media library's default HLS extractor factory; the library is not served here.
package e3;

public final class d_2 implements i {
}
