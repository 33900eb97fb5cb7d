// Stand-in for the media library's media-metadata (a listener argument); the served library lacks the code's shrunk names.
package w1;

public final class v1_2 {
}
