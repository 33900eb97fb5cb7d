package w1;

import a7.CompletionListener;
import a7.p_2;

import com.google.android.play.core.review.ReviewInfo;
import com.quanotec.player.MainActivity;

/** Hears the review request: on success keeps the ReviewInfo and launches the review flow. */
public class k0_2 implements CompletionListener {
    private final MainActivity activity;

    public k0_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(p_2 task) {
        if (task.isSuccessful()) {
            activity.reviewInfo = (ReviewInfo) task.getResult();
            activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo);
        }
    }
}
