/* A thin stand-in over OkHttp's ConnectionPool, under the name the code uses. */
package n4;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

public final class e_2 {
    public final ConnectionPool pool;

    /** Keeps up to 5 idle connections for the given time. */
    public e_2(long keepAlive, TimeUnit unit) {
        pool = new ConnectionPool(5, keepAlive, unit);
    }

    /** Closes the idle connections. */
    public void g() {
        pool.evictAll();
    }
}
