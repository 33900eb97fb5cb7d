// Stand-in for the media library's track-selection (a listener argument); not served here.
package t3;

public final class t_2 {
}
