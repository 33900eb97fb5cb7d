// Stand-in for the media library's one-item immutable list; the served library lacks the code's shrunk names.
package c7;

import java.util.Objects;

public final class r0_2 {
    /** The size. */
    public final int r = 1;
    private final Object item;

    r0_2(Object item) {
        this.item = item;
    }

    public Object get(int index) {
        Objects.checkIndex(index, r);
        return item;
    }
}
