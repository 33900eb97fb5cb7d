// Stand-in for the media library's audio-attributes (a listener argument); the served library lacks the code's shrunk names.
package p2;

public final class a_2 {
}
