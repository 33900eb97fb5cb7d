/*
 * A Runnable that, when run, asks MainActivity to load an interstitial with the Context stored at
 * construction.
 */
package common;

import android.content.Context;

import com.quanotec.player.MainActivity;

/** Loads the next interstitial. */
public class AfterResumeTask implements Runnable {
    private final MainActivity activity;
    private final Context context;

    /**
     * Both parameters are MainActivity; the second is kept only as the Context passed on.
     */
    public AfterResumeTask(MainActivity activity, MainActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        activity.loadInterstitial(context);
    }
}
