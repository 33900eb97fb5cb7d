// Stand-in for the support library's view helpers; under the code's shrunk name, it hands on to View's WindowInsetsController.
package l0;

import android.os.Build;
import android.view.View;
import android.view.WindowInsetsController;

public class p_2 {

    /** The system bar controller of the view's window, or null before Android 11 or without one. */
    public static k1_2 h(View view) {
        if (Build.VERSION.SDK_INT < 30) {
            return null;
        }
        WindowInsetsController controller = view.getWindowInsetsController();
        return controller == null ? null : new k1_2(controller);
    }
}
