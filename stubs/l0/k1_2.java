// Stand-in for the support library's window insets controller; under the code's shrunk name, it hands on to the platform's WindowInsetsController.
package l0;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class k1_2 {

    public final a_2 a;

    public k1_2(WindowInsetsController controller) {
        a = new a_2(controller);
    }

    public static final class a_2 {

        private final WindowInsetsController controller;

        a_2(WindowInsetsController controller) {
            this.controller = controller;
        }

        /** Hides the status and navigation bars. */
        public void a() {
            controller.hide(WindowInsets.Type.systemBars());
        }

        /** Lets a swipe show the hidden bars for a while. */
        public void b() {
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }
}
