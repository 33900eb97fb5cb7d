// Stand-in for the media library's playback-parameters (a listener argument); not served here.
package w1;

public final class t2_2 {
}
