/*
 * A Runnable that calls the banner view with activity.adRequest, reading both fields when it runs,
 * so it uses whatever they hold at that moment.
 */
package common;

import com.quanotec.player.MainActivity;

/** Loads the banner again with the kept request. */
public class BannerFailureTask implements Runnable {
    private final MainActivity activity;

    public BannerFailureTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adView.b(activity.adRequest);
    }
}
