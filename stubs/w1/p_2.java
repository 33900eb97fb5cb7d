// Stand-in for the media library's playback-error (a listener argument); the served library lacks the code's shrunk names.
package w1;

public final class p_2 {
}
