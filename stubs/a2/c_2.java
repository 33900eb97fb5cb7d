// Stand-in for the media library's default DRM session manager; the library is not served here.
package a2;

public final class c_2 extends k_2 {
}
