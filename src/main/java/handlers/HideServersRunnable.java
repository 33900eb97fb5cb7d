/*
 * Sets Player2's server bar to GONE, which also frees its space in the layout; showing the bar
 * again is left to other code, such as the touch listener.
 */
package handlers;

import android.view.View;

import com.quanotec.player.Player2;

/**
 * Hides the server bar of Player2; posted 3.5 s after a choice or a touch.
 */
public final class HideServersRunnable implements Runnable {
    public final Player2 activity;

    public HideServersRunnable(Player2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.serversLayout.setVisibility(View.GONE);
    }
}
