/*
 * Builds each data source through the film factory, then sets on it the one header parsed from the
 * "header" extra. The static parser is shared with ProxyInterceptor.
 */
package playback;

import android.os.Bundle;

import com.quanotec.player.Player;

import v3.r_2;

/**
 * Film data sources that also send the "header" extra on every request.
 */
public class HeaderDataSourceFactory extends FilmDataSourceFactory {

    private final Bundle extras;

    public HeaderDataSourceFactory(Player activity, Bundle extras) {
        super(activity);
        this.extras = extras;
    }

    @Override
    public r_2 a() {
        r_2 dataSource = super.a();
        String[] header = header(extras);
        dataSource.setRequestProperty(header[0], header[1]);
        return dataSource;
    }

    /** The "header" extra, written Name:Value, split at the first ':' into name and value. */
    public static String[] header(Bundle extras) {
        // "X-Test:1" gives name X-Test and value 1, and "A:b:c" keeps "b:c" as the value. Nothing
        // is trimmed, so "X: 1" gives " 1". An extra with no ':' yields a single element, so
        // callers need header[1] to exist.
        return extras.getString("header").split(":", 2);
    }
}
