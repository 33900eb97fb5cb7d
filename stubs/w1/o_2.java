// Stand-in for the media library's device-info (a listener argument); the served library lacks the code's shrunk names.
package w1;

public final class o_2 {
}
