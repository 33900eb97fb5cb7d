/*
 * A Runnable that only raises a short toast with Player as its context. It can be posted to run
 * later and changes no Player state.
 */
package playback;

import android.widget.Toast;

import com.quanotec.player.Player;

/**
 * Shows Player's short "please wait" toast.
 */
public class WaitNoticeRunnable implements Runnable {

    private final Player activity;

    public WaitNoticeRunnable(Player activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "الرجاء الانتظار..", Toast.LENGTH_SHORT).show();
    }
}
