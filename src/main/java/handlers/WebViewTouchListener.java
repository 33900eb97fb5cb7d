/*
 * Reacts to every touch on Player2's page by showing the server bar and resetting the hide timer
 * on hideHandler, so the bar stays up while the user keeps touching.
 */
package handlers;

import android.view.MotionEvent;
import android.view.View;

import com.quanotec.player.Player2;

/**
 * A touch on Player2's page shows the server bar again and restarts its 3.5 s hide;
 * the touch still goes on to the page.
 */
public final class WebViewTouchListener implements View.OnTouchListener {
    public final Player2 activity;

    public WebViewTouchListener(Player2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        activity.serversLayout.setVisibility(View.VISIBLE);
        // Removing first keeps only one hide pending. Without it an older post would hide the bar
        // early: touches at 0 s and 3 s hide the bar at 6.5 s, not 3.5 s.
        activity.hideHandler.removeCallbacks(activity.hideRunnable);
        activity.hideHandler.postDelayed(activity.hideRunnable, 3500);
        // Returning false leaves the event unconsumed, so the WebView still handles the touch.
        return false;
    }
}
