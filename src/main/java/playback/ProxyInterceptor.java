/*
 * An OkHttp interceptor that rebuilds each outgoing request with the header from the "header"
 * extra, parsing the extra again on every call.
 */
package playback;

import android.os.Bundle;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Puts the "header" extra on every request of the proxy HTTP client.
 */
public class ProxyInterceptor implements Interceptor {

    private final Bundle extras;

    public ProxyInterceptor(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String[] header = HeaderDataSourceFactory.header(extras);
        // Request.Builder.header replaces any header of that name already on the request instead
        // of adding a second one; PlaybackTest shows it reaching both the first request and the
        // one retried after a 407.
        return chain.proceed(chain.request().newBuilder().header(header[0], header[1]).build());
    }
}
