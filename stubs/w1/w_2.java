// Stand-in for the media library's player builder; the served library lacks the code's shrunk names.
package w1;

import android.content.Context;

public final class w_2 {
    /** Whether a player was built from this builder. */
    public boolean t;

    public w_2(Context context) {
    }
}
