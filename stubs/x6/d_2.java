/*
 * Stand-in for the in-app review manager (the library works only through the store app, which is
 * not here): the request answers with a ReviewInfo and the launch completes showing nothing.
 */
package x6;

import a7.p_2;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

public class d_2 {
    public d_2(g_2 service) {}

    /** Requests a review: a task that succeeded with a new ReviewInfo. */
    public p_2 a() {
        // Never fails, unlike the store-backed request.
        return new p_2(new ReviewInfo(), true);
    }

    /** Launches the review flow: a task that completed and showed nothing. */
    public p_2 launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new p_2(null, true);
    }
}
