/*
 * Static helpers that drive Robolectric's paused main looper and read view trees. idle advances
 * the looper's fake clock so that delayed posts run. idleUntil instead runs pending tasks and
 * sleeps in real time, so worker threads such as network loads can post back.
 */
package com.quanotec.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Helpers shared by the tests and the start example. */
final class TestSupport {
    /** The launch protocol of the README: AES/ECB/PKCS5Padding with this key, UTF-8 in, Base64 out. */
    static String encrypt(String text) throws Exception {
        // ECB uses no IV, so equal text always encrypts to equal Base64.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("vQ8sN5cFs8Qt6TzZ".getBytes(StandardCharsets.US_ASCII), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Runs the main looper for that many milliseconds of its clock. */
    static void idle(long millis) {
        // idleFor moves the looper's fake clock forward and runs every task due by then; idle(0)
        // runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Runs the main looper, letting worker threads post to it, until done holds or 10 s pass. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms sleep make the 10 s bound. The check comes right after each idle, so
        // a condition already met returns without sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts of the shown text views under view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view skips its whole subtree. Empty texts are left out, and the order is
        // depth-first, parent before children.
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
