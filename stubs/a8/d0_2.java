/* A thin stand-in over OkHttp's Route, under the name the code uses. */
package a8;

import okhttp3.Route;

public final class d0_2 {
    public final Route route;

    public d0_2(Route route) {
        this.route = route;
    }
}
