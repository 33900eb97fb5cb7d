// Stand-in for the media library's DRM session manager; the library is not served here.
package a2;

public class k_2 {
    /** The default: no DRM. */
    public static final k_2 a = new k_2();
}
