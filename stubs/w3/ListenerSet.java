// Stand-in for the media library's listener set; the served library lacks the code's shrunk names.
package w3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Listeners that events are sent to in the order they were added. */
public final class ListenerSet<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void a(T listener) {
        listeners.add(listener);
    }

    public void send(Consumer<T> event) {
        for (T listener : listeners) {
            event.accept(listener);
        }
    }
}
