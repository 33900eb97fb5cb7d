/*
 * Stand-in for the ad SDK's load error; the real SDK is not served here.
 */
package z3;

public class j_2 {}
