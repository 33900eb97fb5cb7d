/* A thin stand-in over OkHttp's Request, under the name the code uses. */
package a8;

import okhttp3.Request;

public final class x {
    public final Request request;

    public x(Request request) {
        this.request = request;
    }

    /** Builds a copy of a request. */
    public static final class a_2 {
        private final Request.Builder builder;

        public a_2(x request) {
            builder = request.request.newBuilder();
        }

        /** Adds a header. */
        public a_2 a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public x b() {
            return new x(builder.build());
        }
    }
}
