// Stand-in for the media library's media source; the served library lacks the code's shrunk names.
package z2;

import android.net.Uri;

import v3.j_2;

/** What the player plays: a uri, the factory of the data sources that read it, and its kind. */
public abstract class MediaSource {
    public static final int PROGRESSIVE = 0;
    public static final int HLS = 1;
    public static final int DASH = 2;
    public final Uri uri;
    public final j_2.a_2 dataSourceFactory;
    public final int kind;

    protected MediaSource(Uri uri, j_2.a_2 dataSourceFactory, int kind) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.kind = kind;
    }
}
