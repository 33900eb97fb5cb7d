// Stand-in for the media library's default load-error policy; the library is not served here.
package v3;

public final class u_2 {
}
