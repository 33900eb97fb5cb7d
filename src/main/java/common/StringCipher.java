/*
 * Turns Base64 text from the launch extras into plain text with a fixed AES key. Each decrypt
 * re-initializes the one Cipher, and every failure, from bad Base64 through bad padding to invalid
 * UTF-8, comes out as IllegalArgumentException.
 */
package common;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the extras that calling apps pass: Base64 text of AES/ECB/PKCS5Padding cipher text
 * made with KEY, holding UTF-8 plain text (the launch protocol).
 */
public class StringCipher {
    private static final String KEY = "vQ4mT8zLp2Xw6RcJ";

    /**
     * One Cipher per instance, re-initialized on every call, so calls on one instance must not
     * overlap across threads.
     */
    private final Cipher cipher;

    public StringCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    }

    /**
     * Returns the plain text of the Base64 text; throws IllegalArgumentException on bad input,
     * null included.
     */
    public String decrypt(String text) {
        try {
            // Initializing at the start of each call resets the cipher, so a call that failed
            // earlier leaves no state behind.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
            byte[] encrypted = Base64.decode(text, Base64.DEFAULT);
            // AES cipher text is never empty (Base64.decode skips characters it does not know)
            if (encrypted.length == 0) throw new IllegalArgumentException("no cipher text");
            byte[] plain = cipher.doFinal(encrypted);
            // A fresh CharsetDecoder reports malformed input instead of replacing it, so bytes
            // that pass the padding check but are not UTF-8 still fail.
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(plain)).toString();
        } catch (Exception e) {
            // Wrapping every exception gives callers one type to catch, whatever step failed.
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }
}
