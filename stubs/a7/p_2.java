/*
 * Stand-in for the review service's task (the library works only through the store app, which is
 * not here): a finished result with a success flag, handed to the queued listeners by c().
 */
package a7;

import java.util.ArrayList;

public class p_2 {
    public final ListenerQueue b = new ListenerQueue();
    private final Object result;
    private final boolean successful;

    public p_2(Object result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public Object getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** Hands the finished task to the queued listeners, each once. */
    public void c() {
        ArrayList<g_2> entries = new ArrayList<>(b.entries);
        b.entries.clear();
        for (g_2 entry : entries) entry.run(this);
    }

    /** The listeners waiting for the task. */
    public static final class ListenerQueue {
        private final ArrayList<g_2> entries = new ArrayList<>();

        public void a(g_2 entry) {
            entries.add(entry);
        }
    }
}
