/*
 * Stand-in for the review service's queued listener entry (the library works only through the store app, which is not here).
 */
package a7;

import java.util.concurrent.Executor;

public class g_2 {
    private final Executor executor;
    private final CompletionListener listener;

    public g_2(Executor executor, CompletionListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Tells the listener, on the executor, that the task finished. */
    public void run(p_2 task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
