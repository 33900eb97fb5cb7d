/*
 * Stand-in for the support library's string helper (under the code's shrunk name; it hands on to StringBuilder).
 */
package android.support.v4.media;

public class c_2 {
    /** Returns a StringBuilder that starts with the given text. */
    public static StringBuilder c(String text) {
        return new StringBuilder(text);
    }
}
