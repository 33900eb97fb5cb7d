// Stand-in for the support library's context helpers (resource access); under the code's shrunk name, it hands on to Context.getDrawable.
package b0;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    /** Lock of the original; callers only read it. */
    public static final Object a = new Object();

    public static class b_2 {

        /** The drawable with that resource id. */
        public static Drawable b(Context context, int id) {
            return context.getDrawable(id);
        }
    }
}
