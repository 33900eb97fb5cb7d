/*
 * Drives MainActivity through Robolectric both as a calling app and as the launcher. The tests
 * check that encrypted extras reach Player decrypted and that a return from Player leads to an
 * interstitial and then finishing. They also cover the banner and interstitial schedule, the
 * rating prompt on the fourth launcher start only, the error toast for bad extras, and the show
 * extra.
 */
package com.quanotec.player;

import static com.quanotec.player.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import i4.InterstitialActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch from another app with encrypted extras, ads and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFromAppTest {
    /**
     * appIntent fills each of these with its own name plus "-ü", so the checks can tell the extras
     * apart and would catch a change to the non-ASCII character.
     */
    static final String[] ENCRYPTED = {"url", "user", "header", "proxy", "cha_name"};

    /** An intent as a calling app sends it: the five encrypted extras (value = name + "-ü") and the plain pairs. */
    static Intent appIntent(String... plain) throws Exception {
        Intent intent = new Intent();
        for (String name : ENCRYPTED) intent.putExtra(name, TestSupport.encrypt(name + "-ü"));
        // Plain pairs are given as name, value, name, value; an odd count fails on plain[i + 1].
        for (int i = 0; i < plain.length; i += 2) intent.putExtra(plain[i], plain[i + 1]);
        return intent;
    }

    static ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Returns to the activity as from another screen. */
    static void comeBack(ActivityController<MainActivity> controller) {
        // Pausing then resuming is how the activity sees a return from another screen; idle(0)
        // then runs the work that the return posted.
        controller.pause().resume();
        idle(0);
    }

    static String next(MainActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Each call consumes one started activity, so repeated calls walk through the starts in
        // order, and null means none are left.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void startsPlayerWithDecryptedExtras() throws Exception {
        MainActivity activity = start(appIntent("isFilm", "f", "isLogo", "l", "url2", "u2",
                "isUnknown", "x", "isFoofoo", "y")).get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player.class.getName(), started.getComponent().getClassName());
        for (String name : ENCRYPTED) assertEquals(name + "-ü", started.getStringExtra(name));
        // isUnknown and isFoofoo arrive as "1" whatever value was sent, while isFilm, isLogo and
        // url2 keep the values given.
        String[] forwarded = {"isFilm", "f", "isLogo", "l", "url2", "u2", "isUnknown", "1", "isFoofoo", "1"};
        for (int i = 0; i < forwarded.length; i += 2) assertEquals(forwarded[i + 1], started.getStringExtra(forwarded[i]));
        idle(0);
        // The interstitial is checked only after idle(0), because its load runs as posted work,
        // not during setup.
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void returnFromPlayerShowsInterstitialThenFinishes() throws Exception {
        ActivityController<MainActivity> controller = start(appIntent());
        MainActivity activity = controller.get();
        idle(0);
        assertEquals(Player.class.getName(), next(activity));
        // The first return shows the interstitial without finishing; the second, the return from
        // the ad itself, finishes the activity.
        comeBack(controller);
        assertEquals(InterstitialActivity.class.getName(), next(activity));
        assertFalse(activity.isFinishing());
        comeBack(controller);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherStartLoadsBannerAndInterstitials() {
        ActivityController<MainActivity> controller = start(new Intent());
        MainActivity activity = controller.get();
        // The banner container already holds the text "Ad" right after setup.
        assertEquals(List.of("Ad"), TestSupport.texts(activity.findViewById(R.id.Ad_mobile)));
        // The interstitial loads 500 ms after start: it is still null at 400 ms and present after
        // 100 ms more.
        idle(400);
        assertNull(activity.interstitialAd);
        idle(100);
        i4.a_2 first = activity.interstitialAd;
        assertNotNull(first);
        comeBack(controller);
        assertEquals(InterstitialActivity.class.getName(), next(activity));
        // Once the interstitial is shown on return, the next one loads exactly 2000 ms later: the
        // same object at 1999 ms and a new one at 2000 ms.
        idle(1999);
        assertSame(first, activity.interstitialAd);
        idle(1);
        assertNotNull(activity.interstitialAd);
        assertNotSame(first, activity.interstitialAd);
        int[] loads = {0};
        // The activity's own listener is kept and then called by hand after a counting listener is
        // installed. Any banner load that its failure handling starts is therefore counted through
        // e on the new listener.
        z3.c_2 listener = activity.adView.getAdListener();
        activity.adView.setAdListener(new z3.c_2() {
            public void c(z3.j_2 error) {}
            public void e() { loads[0]++; }
        });
        listener.c(new z3.j_2());
        idle(1999);
        // The retry comes exactly 2000 ms after the failure: no load counted at 1999 ms, one at
        // 2000 ms.
        assertEquals(0, loads[0]);
        idle(1);
        assertEquals(1, loads[0]);
    }

    static MainActivity fourthStart() {
        // Three launcher starts pass with no prompt, so the start count carries across activity
        // instances, and the fourth start is the one that asks.
        for (int i = 0; i < 3; i++) start(new Intent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        return start(new Intent()).get();
    }

    @Test
    public void fourthLauncherStartAsksForRatingOnce() {
        MainActivity activity = fourthStart();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Did you like the app?", shadowOf(dialog).getMessage().toString());
        // Yes leads to a stored reviewInfo once the posted work runs. A further start leaves the
        // same dialog as the latest, so no new prompt appears.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNotNull(activity.reviewInfo);
        start(new Intent());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingNoOnlyClosesAndIsNotAskedAgain() {
        MainActivity activity = fourthStart();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // No leaves reviewManager null, so no review request is ever made.
        assertNull(activity.reviewManager);
        start(new Intent());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void missingOrUndecryptableExtraToastsErrorAndStartsNoPlayer() throws Exception {
        // null removes the proxy extra, and the other three values replace it with text that
        // cannot be turned into plain text; each case must toast "error!" and start no activity.
        for (String bad : new String[] {null, "", "not base64!", "AAAAAAAAAAAAAAAAAAAAAA=="}) {
            Intent intent = appIntent();
            if (bad == null) intent.removeExtra("proxy"); else intent.putExtra("proxy", bad);
            // Resetting first ensures the toast checked is not one left over from an earlier case.
            ShadowToast.reset();
            assertNull(next(start(intent).get()));
            // The bad value is used as the assertion message, so a failure names its case.
            assertEquals(bad, "error!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void showValueDecidesInterstitialAndNoneFinishesAtOnce() throws Exception {
        // show "0" loads no interstitial, and the first return finishes at once without starting
        // anything; show "1" does load one.
        ActivityController<MainActivity> controller = start(appIntent("show", "0"));
        MainActivity activity = controller.get();
        idle(0);
        assertNull(activity.interstitialAd);
        assertEquals(Player.class.getName(), next(activity));
        comeBack(controller);
        assertNull(next(activity));
        assertTrue(activity.isFinishing());
        activity = start(appIntent("show", "1")).get();
        idle(0);
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void interstitialShowsOnEveryOtherReturnToList() {
        ActivityController<MainActivity> controller = start(new Intent());
        MainActivity activity = controller.get();
        idle(2500);
        // Four returns, 2500 ms apart, expect an ad on the first and fourth only; the second
        // return comes back from the first ad.
        String[] expected = {InterstitialActivity.class.getName(), null, null, InterstitialActivity.class.getName()};
        for (String ad : expected) {
            comeBack(controller);
            idle(2500);
            assertEquals(ad, next(activity));
        }
    }
}
