/*
 * Stand-in for the ad SDK's banner size; the real SDK is not served here.
 */
package z3;

public class f_2 {
    /** The standard banner, 320 x 50 dp. */
    public static final f_2 i = new f_2(320, 50);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
