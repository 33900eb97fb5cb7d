/*
 * Stand-in for the media library's plain HTTP data source (under shrunk names that the served
 * library lacks): fetches over HttpURLConnection.
 */
package v3;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class r_2 implements j_2 {
    private final a_2 settings;
    private final Map<String, String> requestProperties = new HashMap<>();

    private r_2(a_2 settings) {
        this.settings = settings;
    }

    /** Sends this header on every request. */
    public void setRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }

    @Override
    public InputStream a(Uri uri) throws IOException {
        // Always reads from the start: no range is requested, unlike the library's source, which
        // opens at a given position and length.
        URL url = new URL(uri.toString());
        // HttpURLConnection follows redirects within a protocol; the loop follows the others.
        for (int redirects = 0; redirects <= 20; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(settings.c);
            connection.setReadTimeout(settings.d);
            if (settings.b != null) {
                connection.setRequestProperty("User-Agent", settings.b);
            }
            for (Map.Entry<String, String> property : requestProperties.entrySet()) {
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (settings.e && code >= 300 && code < 400 && location != null) {
                connection.disconnect();
                url = new URL(url, location);
                continue;
            }
            if (code < 200 || code > 299) {
                connection.disconnect();
                // A plain IOException here; the library throws a subclass of it that carries the
                // response code.
                throw new IOException("HTTP " + code + " for " + url);
            }
            return connection.getInputStream();
        }
        throw new IOException("Too many redirects for " + uri);
    }

    /** Factory; its settings are read by each source when it opens. */
    public static final class a_2 implements j_2.a_2 {
        /** User agent, null = default. */
        public String b;
        /** Connect and read timeouts in ms. */
        public int c = 8000;
        public int d = 8000;
        /** Whether redirects between http and https are followed. */
        public boolean e;

        @Override
        public r_2 a() {
            return new r_2(this);
        }
    }
}
