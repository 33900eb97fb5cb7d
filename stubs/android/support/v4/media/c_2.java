/*
 * Stand-in for the support library's string helper (not served here).
 */
package android.support.v4.media;

public class c_2 {
    /** Returns a StringBuilder that starts with the given text. */
    public static StringBuilder c(String text) {
        return new StringBuilder(text);
    }
}
