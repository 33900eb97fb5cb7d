// Stand-in for the media library's DRM session manager provider; the served library lacks the code's shrunk names.
package a2;

import w1.s1_2;

public final class f_2 {
    /** A session manager for the configuration; the stand-in plays no DRM content. */
    public static c_2 b(s1_2.d_2 configuration) {
        return new c_2();
    }
}
