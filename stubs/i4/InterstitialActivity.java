/*
 * Stand-in for the ad SDK's full-screen interstitial; the real SDK is not served here. A blank
 * black screen that covers the app until back closes it.
 */
package i4;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class InterstitialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(Color.BLACK);
        setContentView(view);
    }
}
