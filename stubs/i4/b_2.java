/*
 * Stand-in for the ad SDK's interstitial load callback; the real SDK is not served here.
 */
package i4;

import z3.j_2;

public abstract class b_2 {
    /** The interstitial (an a_2) loaded. */
    public abstract void f(Object ad);

    /** The load failed. */
    public abstract void e(j_2 error);
}
