/*
 * Stand-in for the media library's OkHttp extension (not served by any registry): data sources
 * that fetch through an OkHttp client.
 */
package b2;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import v3.j_2;

public final class b_2 {
    /** Factory of data sources that fetch through the given client. */
    public static final class a_2 implements j_2.a_2 {
        private final OkHttpClient client;

        public a_2(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public j_2 a() {
            return uri -> {
                Request request = new Request.Builder().url(uri.toString()).build();
                Response response = client.newCall(request).execute();
                // Any non-2xx status throws a plain IOException here; the library throws
                // InvalidResponseCodeException, an IOException subtype.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code() + " for " + uri);
                }
                return response.body().byteStream();
            };
        }
    }
}
