/*
 * Sets Player2's progress bar to GONE when run. It does not stop the page load, which goes on in
 * the background.
 */
package handlers;

import android.view.View;

import com.quanotec.player.Player2;

/**
 * Hides Player2's progress bar when a page has not finished loading within 8 s.
 */
public final class LoadTimeoutRunnable implements Runnable {
    public final Player2 activity;

    public LoadTimeoutRunnable(Player2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
