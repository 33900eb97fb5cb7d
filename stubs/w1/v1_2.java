// Stand-in for the media library's media-metadata (a listener argument); not served here.
package w1;

public final class v1_2 {
}
