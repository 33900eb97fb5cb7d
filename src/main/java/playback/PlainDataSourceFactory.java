/*
 * Behaves exactly like FilmDataSourceFactory and adds no behaviour of its own.
 */
package playback;

import com.quanotec.player.Player;

/**
 * Data sources for HLS with neither header nor proxy; the same as the film ones.
 */
public class PlainDataSourceFactory extends FilmDataSourceFactory {

    public PlainDataSourceFactory(Player activity) {
        super(activity);
    }
}
