/* Stand-in for the Kotlin runtime's checks that OkHttp's callers use, under the name the code uses. */
package w7;

import java.util.Objects;

public final class b_2 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Throws NullPointerException with the message when value is null. */
    public static void c(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void d(Object value, String message) {
        c(value, message);
    }

    public static String h(String text, String prefix) {
        return prefix + text;
    }
}
