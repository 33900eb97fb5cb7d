// Stand-in for the media library's metadata (a listener argument); the served library lacks the code's shrunk names.
package j3;

public final class c_2 {
}
