/* A thin stand-in over OkHttp's Authenticator, under the name the code uses. */
package a8;

public interface c_2 {
    /** Returns the request to retry with credentials, or null to give up. */
    x a(d0_2 route, a0_2 response);
}
