/* A thin stand-in over OkHttp's Response, under the name the code uses. */
package a8;

import okhttp3.Response;

public final class a0_2 {
    /** The request that got this response. */
    public final x o;

    public a0_2(Response response) {
        o = new x(response.request());
    }
}
