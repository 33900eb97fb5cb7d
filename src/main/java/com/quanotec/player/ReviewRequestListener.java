/*
 * Completion callback for the review request. On success it stores the result in
 * activity.reviewInfo and only then launches the flow with that same object.
 */
package com.quanotec.player;

import a7.CompletionListener;
import a7.p_2;

import com.google.android.play.core.review.ReviewInfo;

/** Hears the review request: on success keeps the ReviewInfo and launches the review flow. */
public class ReviewRequestListener implements CompletionListener {
    private final MainActivity activity;

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(p_2 task) {
        // A failed task is ignored: reviewInfo keeps its old value and no flow starts.
        if (task.isSuccessful()) {
            activity.reviewInfo = (ReviewInfo) task.getResult();
            activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo);
        }
    }
}
