// Stand-in for the media library's track-selection (a listener argument); the served library lacks the code's shrunk names.
package t3;

public final class t_2 {
}
