// Stand-in for the media library's default DRM session manager; the served library lacks the code's shrunk names.
package a2;

public final class c_2 extends k_2 {
}
