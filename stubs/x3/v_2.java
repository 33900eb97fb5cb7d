// Stand-in for the media library's video-size (a listener argument); not served here.
package x3;

public final class v_2 {
}
