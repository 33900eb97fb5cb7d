// Stand-in for the media library's video-size (a listener argument); the served library lacks the code's shrunk names.
package x3;

public final class v_2 {
}
