/*
 * Stand-in for the AppCompat activity that all five screens extend (the support library is not
 * served here); a plain Activity does what the screens need.
 */
package f;

public class g_2 extends android.app.Activity {}
