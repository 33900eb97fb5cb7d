// Stand-in for the media library's metadata (a listener argument); not served here.
package j3;

public final class c_2 {
}
