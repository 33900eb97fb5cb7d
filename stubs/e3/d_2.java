// Stand-in for the media library's default HLS extractor factory; the served library lacks the code's shrunk names.
package e3;

public final class d_2 implements i {
}
