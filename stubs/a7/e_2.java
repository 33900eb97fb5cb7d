/*
 * Stand-in for the review service's executors (the library works only through the store app, which is not here).
 */
package a7;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class e_2 {
    /** Runs commands on the main looper. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
