// Stand-in for the media library's media item; the served library lacks the code's shrunk names.
package w1;

import android.net.Uri;

public final class s1_2 {
    /** Where to play it from. */
    public final LocalConfiguration p;

    private s1_2(Uri uri) {
        // p is set even when the uri is null; the library's builder leaves it null then.
        p = new LocalConfiguration(uri);
    }

    /** Builds a media item. */
    public static final class a_2 {
        /** The uri. */
        public Uri b;

        public s1_2 a() {
            return new s1_2(b);
        }
    }

    /** The uri of a media item, with its tag g and DRM configuration c (both null here). */
    public static final class LocalConfiguration {
        public final Uri uri;
        public Object g;
        public d_2 c;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }

    /** A DRM configuration. */
    public static final class d_2 {
    }
}
