// Stand-in for the media library's immutable list; the served library lacks the code's shrunk names.
package c7;

public final class w_2 {
    /** A list of the one item. */
    public static r0_2 t(Object item) {
        return new r0_2(item);
    }
}
