// Stand-in for the media library's utilities; the served library lacks the code's shrunk names.
package w3;

import android.os.Build;

import java.util.Objects;

public final class l0_2 {
    /** The SDK level of the device. */
    public static final int a = Build.VERSION.SDK_INT;

    /** Whether both are null or equal. */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
