/*
 * Stand-in for the ad SDK's ad request and its builder; the real SDK is not served here.
 */
package z3;

public class e_2 {
    public e_2(a_2 builder) {}

    /** Builder of a request. */
    public static class a_2 {}
}
