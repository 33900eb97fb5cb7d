/*
 * Stand-in for the ad SDK's banner view; the real SDK is not served here. It shows a plain
 * placeholder, blank until an ad loads, and answers every load with "loaded" on the main looper.
 */
package z3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class g_2 extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private c_2 adListener;
    private String adUnitId;

    public g_2(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#3F51B5"));
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(f_2 size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        adListener = listener;
    }

    public c_2 getAdListener() {
        return adListener;
    }

    /** Loads an ad: it shows and the listener set by then hears "loaded" on the main looper. */
    public void b(e_2 request) {
        // Always reports loaded and ignores the request and the unit id; the SDK's banner can also
        // report a failure.
        handler.post(() -> {
            setText("Ad");
            if (adListener != null) adListener.e();
        });
    }

    /** Destroys the banner: pending answers are dropped. */
    public void a() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Pause: the placeholder has nothing running. */
    public void c() {}

    /** Resume: the placeholder has nothing running. */
    public void d() {}
}
