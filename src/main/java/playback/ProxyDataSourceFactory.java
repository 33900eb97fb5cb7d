/*
 * Behaves exactly as HeaderDataSourceFactory: every data source carries the header extra, and this
 * class holds no proxy setting of its own.
 */
package playback;

import android.os.Bundle;

import com.quanotec.player.Player;

/**
 * Data sources for HLS with a header and no proxy; the same as the film ones with a header.
 */
public class ProxyDataSourceFactory extends HeaderDataSourceFactory {

    public ProxyDataSourceFactory(Player activity, Bundle extras) {
        super(activity, extras);
    }
}
