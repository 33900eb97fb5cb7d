/*
 * Stand-in for the in-app review service's connection (the library works only through the store app, which is not here).
 */
package x6;

import android.content.Context;

public class g_2 {
    public g_2(Context context) {}
}
