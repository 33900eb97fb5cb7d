// Stand-in for the media library's HLS extractor factory; the served library lacks the code's shrunk names.
package e3;

public interface i {
    /** The default factory. */
    i a = new d_2();
}
