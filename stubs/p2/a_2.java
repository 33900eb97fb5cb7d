// Stand-in for the media library's audio-attributes (a listener argument); not served here.
package p2;

public final class a_2 {
}
