/*
 * Handles a tap in Player's quality dialog. The tapped entry id is used as the index into
 * trackSelected, trackGroups and trackIndices alike, so those three lists must stay in step with
 * the dialog rows' ids.
 */
package playback;

import com.quanotec.player.Player;
import com.quanotec.player.QualityDialog;

/**
 * Plays the quality tapped in Player's quality dialog, marks only that row and closes the dialog.
 */
public class QualitySelectionListener implements QualityDialog.OnEntryClick {

    private final Player activity;

    public QualitySelectionListener(Player activity) {
        this.activity = activity;
    }

    /** The entry id is the index into Player's parallel track lists. */
    @Override
    public void onEntryClick(int entryId) {
        // Every flag is rewritten so exactly one row is marked: with three tracks and id 1 the
        // flags become false, true, false. An id past the end marks no row, and the get that
        // follows then fails.
        for (int i = 0; i < activity.trackSelected.size(); i++) {
            activity.trackSelected.set(i, i == entryId);
        }
        activity.player.playTrack(activity.trackGroups.get(entryId), (Integer) activity.trackIndices.get(entryId));
        activity.qualityDialog.dialog.dismiss();
    }
}
