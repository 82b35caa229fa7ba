package com.ibm.tpc.common.api.napi.ssh;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Helpers of the SSH key file readers: Base64, quiet closing, and the AES key of a PuTTY key file's
 * passphrase.
 */
public class Util {

    private Util() {
    }

    /**
     * The bytes of Base64 text, which may be split over several lines.
     */
    public static byte[] decodeBase64(String text) {
        // The MIME decoder ignores characters outside the Base64 alphabet, so the line breaks of a
        // key file's text are passed over.
        return Base64.getMimeDecoder().decode(text);
    }

    public static String encodeBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     * Closes the stream or reader, if any, ignoring a failure.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // nothing to be done
            }
        }
    }

    /**
     * The 32-byte AES key of a PuTTY (version 2) key file: the SHA-1 digests of the passphrase
     * after the sequence numbers 0 and 1, joined, cut to 32 bytes.
     */
    public static byte[] toKeySHA1(String passphrase) throws NoSuchAlgorithmException {
        byte[] phrase = passphrase.getBytes(StandardCharsets.UTF_8);
        byte[] key = new byte[32];
        for (int seq = 0; seq < 2; seq++) {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            // The sequence number comes first, as a 4-byte big-endian integer: 0,0,0,0 for the
            // first round and 0,0,0,1 for the second.
            sha1.update(new byte[] { 0, 0, 0, (byte) seq });
            sha1.update(phrase);
            byte[] digest = sha1.digest();
            // Each SHA-1 digest is 20 bytes. The first fills key[0..19]; the second gives only its
            // first 12 bytes to key[20..31], since min(20, 32 - 20) = 12.
            System.arraycopy(digest, 0, key, seq * 20, Math.min(20, 32 - seq * 20));
        }
        return key;
    }
}
