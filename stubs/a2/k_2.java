// Stand-in for the media library's DRM session manager; the served library lacks the code's shrunk names.
package a2;

public class k_2 {
    /** The default: no DRM. */
    public static final k_2 a = new k_2();
}
