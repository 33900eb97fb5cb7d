/* A thin stand-in over okio's ByteString, under the name the code uses. */
package m8;

import okio.ByteString;

public final class g_2 {
    public static final g_2 r = new g_2(new byte[0]);

    private final ByteString bytes;

    public g_2(byte[] data) {
        bytes = ByteString.of(data);
    }

    /** Base64 of the bytes. */
    public String a() {
        return bytes.base64();
    }
}
