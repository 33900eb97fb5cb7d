/*
 * Stand-in for the AppCompat activity that all five screens extend (under the code's shrunk
 * name); it hands on to a plain Activity, which does what the screens need.
 */
package f;

public class g_2 extends android.app.Activity {}
