// Stand-in for the media library's assertions; the served library lacks the code's shrunk names.
package w3;

public final class a_2 {
    /** Throws IllegalStateException when the expression is false. */
    public static void e(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
