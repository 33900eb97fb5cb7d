// Stand-in for the media library's playback-parameters (a listener argument); the served library lacks the code's shrunk names.
package w1;

public final class t2_2 {
}
