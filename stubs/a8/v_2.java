/* A thin stand-in over OkHttp's OkHttpClient, under the name the code uses. */
package a8;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import n4.e_2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class v_2 {
    public final OkHttpClient client;
    /** The connection pool. */
    public final e_2 p;

    public v_2(a_2 builder) {
        p = builder.b;
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder().proxy(builder.l).connectionPool(p.pool);
        c_2 authenticator = builder.m;
        if (authenticator != null) {
            okBuilder.proxyAuthenticator((route, response) -> {
                x request = authenticator.a(new d0_2(), new a0_2(response));
                return request == null ? null : request.request;
            });
        }
        okBuilder.interceptors().addAll(builder.c);
        client = okBuilder.build();
    }

    /** Builder, read by the client's constructor. */
    public static final class a_2 {
        /** Proxy, null = none. */
        public Proxy l;
        /** Answers the proxy's 407. */
        public c_2 m;
        /** Only ever cleared by callers. */
        public Object v;
        public e_2 b = new e_2(5L, TimeUnit.MINUTES);
        public final List<Interceptor> c = new ArrayList<>();
    }
}
