/*
 * Stand-in for the media library's data source (under shrunk names that the served library
 * lacks): opens a uri and hands back its body.
 */
package v3;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface j_2 {
    /**
     * Opens the uri and returns its body. Throws IOException when there is no connection or the
     * answer is not 2xx.
     */
    InputStream a(Uri uri) throws IOException;

    /** A factory of data sources. */
    interface a_2 {
        j_2 a();
    }
}
