// Stand-in for the media library's progressive media source; the served library lacks the code's shrunk names.
package z2;

import a2.k_2;

import v3.j_2;
import v3.r_2;
import v3.u_2;

import w1.m0_2;
import w1.s1_2;

/** A single file read whole, such as an .mp4. */
public final class l0_2 extends MediaSource {
    public l0_2(s1_2 item, j_2.a_2 dataSourceFactory, m0_2 extractorsFactory, k_2 drmSessionManager,
            u_2 loadErrorPolicy, int continueLoadingCheckIntervalBytes) {
        super(item.p.uri, dataSourceFactory, PROGRESSIVE);
    }

    /** Makes progressive sources over plain HTTP. */
    public static final class Factory {
        public l0_2 b(s1_2 item) {
            // Always plain HTTP; the library's factory uses the data source factory it is given.
            return new l0_2(item, new r_2.a_2(), new m0_2(new c2.g_2()), k_2.a, new u_2(), 1048576);
        }
    }
}
