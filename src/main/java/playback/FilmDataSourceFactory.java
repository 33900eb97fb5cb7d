/*
 * Adapts Player's shared httpDataSourceFactory to the factory interface used for playback, asking
 * it again every time a data source is wanted. Subclasses add header handling on top.
 */
package playback;

import com.quanotec.player.Player;

import v3.j_2;
import v3.r_2;

/**
 * Data sources for the film path, from Player's HTTP factory (user agent and timeouts set by
 * Player).
 */
public class FilmDataSourceFactory implements j_2.a_2 {

    private final Player activity;

    public FilmDataSourceFactory(Player activity) {
        this.activity = activity;
    }

    @Override
    public r_2 a() {
        // The field is read at call time, so Player must set httpDataSourceFactory before the
        // first data source is requested.
        return activity.httpDataSourceFactory.a();
    }
}
