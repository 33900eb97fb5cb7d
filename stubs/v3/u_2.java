// Stand-in for the media library's default load-error policy; the served library lacks the code's shrunk names.
package v3;

public final class u_2 {
}
