/*
 * Copies the controller's visibility onto Player's overlay views. Each change passes the same View
 * constant to all of them, so they appear and vanish together with the controls.
 */
package playback;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quanotec.player.Player;

/**
 * Shows and hides Player's exit, fit and rotation buttons (and the channel name, when there is
 * one) together with the controller.
 */
public class PlayerControllerVisibilityListener implements StyledPlayerView.ControllerVisibilityListener {

    private final Player activity;

    public PlayerControllerVisibilityListener(Player activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        activity.exitButton.setVisibility(visibility);
        activity.fitButton.setVisibility(visibility);
        activity.rotationButton.setVisibility(visibility);
        // Without a channel name the view is left untouched, keeping whatever state Player gave it
        // instead of being shown empty.
        if (activity.hasChannelName) {
            activity.channelNameView.setVisibility(visibility);
        }
    }
}
