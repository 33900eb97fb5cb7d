/* A thin stand-in over OkHttp's Route (an authenticator argument), under the name the code uses. */
package a8;

public final class d0_2 {
}
