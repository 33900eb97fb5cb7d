// Stand-in for the media library's playback-error (a listener argument); not served here.
package w1;

public final class p_2 {
}
