/*
 * Stand-in for the ad SDK's banner listener; the real SDK is not served here.
 */
package z3;

/**
 * Abstract here; the SDK's listener gives these methods empty bodies.
 */
public abstract class c_2 {
    /** The load failed. */
    public abstract void c(j_2 error);

    /** The ad loaded. */
    public abstract void e();
}
