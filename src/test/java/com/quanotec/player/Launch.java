/*
 * A manual entry point run as a Robolectric test. It builds a launcher intent, adds extras parsed
 * from the extras system property and starts MainActivity through setup. After letting scheduled
 * work run for a second, it prints the screen texts, any started activity with its extras, and the
 * latest toast.
 */
package com.quanotec.player;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;


/**
 * The start (README): launches MainActivity as the launcher does or, given -Dextras=name=value;...,
 * as a calling app does (url, user, header, proxy and cha_name are encrypted first), then prints
 * what the screen shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Only these names are encrypted before sending; every other pair goes in as a plain string.
     */
    static final String[] ENCRYPTED = {"url", "user", "header", "proxy", "cha_name"};

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String extras = System.getProperty("extras", "");
        // An empty property gives no pairs. "url=a=b;show=0" gives url with value "a=b", because
        // the limit 2 keeps any later '=', and show with value 0. A pair with no '=' fails on
        // nameValue[1].
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(";")) {
            String[] nameValue = pair.split("=", 2);
            boolean encrypted = java.util.Arrays.asList(ENCRYPTED).contains(nameValue[0]);
            intent.putExtra(nameValue[0], encrypted ? TestSupport.encrypt(nameValue[1]) : nameValue[1]);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Advances scheduled work by one second before anything is read, so delayed posts such as
        // ad loads have run.
        TestSupport.idle(1000);
        print(activity);
        // Only the first started activity is read; it is null when the start launched nothing.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("Started: " + started.getComponent().getClassName());
            Bundle bundle = started.getExtras();
            if (bundle != null) for (String key : bundle.keySet()) System.out.println("  " + key + " = " + bundle.get(key));
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void print(MainActivity activity) {
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        // When blackScreen is shown it covers the other views, so the texts listed below may not
        // be visible to a user.
        if (((MainActivity) activity).blackScreen.isShown()) System.out.println("  (black screen over the rest)");
        for (String text : TestSupport.texts(activity.getWindow().getDecorView())) System.out.println("  " + text);
    }
}
