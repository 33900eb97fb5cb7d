/*
 * Stand-in for the ad SDK's interstitial ad; the real SDK is not served here. Every load answers
 * "loaded" on the main looper; showing starts a blank full-screen activity.
 */
package i4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import z3.e_2;

public class a_2 {
    /** Loads an interstitial and hands it to the callback on the main looper. */
    public static void b(Context context, String adUnitId, e_2 request, b_2 callback) {
        // Ignores the unit id and the request and never reports a failure, unlike the SDK, whose
        // loads can fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.f(new a_2()));
    }

    /** Shows the ad over the activity until back closes it. */
    public void e(Activity activity) {
        activity.startActivity(new Intent(activity, InterstitialActivity.class));
    }
}
