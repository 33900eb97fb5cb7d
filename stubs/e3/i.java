// Stand-in for the media library's HLS extractor factory; the library is not served here.
package e3;

public interface i {
    /** The default factory. */
    i a = new d_2();
}
