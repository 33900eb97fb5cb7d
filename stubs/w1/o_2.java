// Stand-in for the media library's device-info (a listener argument); not served here.
package w1;

public final class o_2 {
}
