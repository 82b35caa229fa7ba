package com.syrerio.itsrm.request;

import com.syrerio.itsrm.common.NoSuchPaddingException;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ciphers of the request sockets: session keys made from the random passwords that the peers
 * exchange, objects sealed under a key, and streams that encrypt a session's traffic. All use AES.
 * A cipher stream begins with its random initialisation vector, sent in clear.
 */
public class Crypto {

    /**
     * Both peers must derive the same key from the same password, so the salt and iteration count
     * are fixed. Changing either one stops a node from talking to peers that still use the old
     * values.
     */
    private static final byte[] SALT = "itsrm.request".getBytes(StandardCharsets.UTF_8);
    private static final int ITERATIONS = 10000;
    private static final int IV_LENGTH = 16;
    /**
     * CFB8 works on single bytes and needs no padding. A stream can therefore be flushed after any
     * byte, and the ciphertext is exactly as long as the plaintext.
     */
    private static final String STREAM_CIPHER = "AES/CFB8/NoPadding";
    private static final SecureRandom random = new SecureRandom();

    public Crypto() {
    }

    /** @return the AES key that both peers derive from the same password */
    public static SecretKey generateSecret(String password) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        // 128 bits of PBKDF2 output gives an AES-128 key.
        byte[] raw = factory.generateSecret(new PBEKeySpec(password.toCharArray(), SALT, ITERATIONS, 128))
            .getEncoded();
        return new SecretKeySpec(raw, "AES");
    }

    public static SealedObject sealObject(SecretKey key, Serializable obj)
        throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Init picks a random vector here. SealedObject keeps the cipher parameters, so unsealing
        // needs only the key.
        cipher.init(Cipher.ENCRYPT_MODE, key, random);
        return new SealedObject(obj, cipher);
    }

    public static Object unsealObject(SecretKey key, SealedObject sealed)
        throws GeneralSecurityException, IOException, ClassNotFoundException {
        return sealed.getObject(key);
    }

    /**
     * The JCE padding exception is rethrown as the project's own type.
     */
    private static Cipher streamCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        try {
            return Cipher.getInstance(STREAM_CIPHER);
        } catch (javax.crypto.NoSuchPaddingException e) {
            throw new NoSuchPaddingException(e.getMessage());
        }
    }

    /** The vector is written ahead of the first bytes or flush. */
    public static OutputStream getCipherOutputStream(Key key, OutputStream out)
        throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException,
        InvalidAlgorithmParameterException {
        final byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        Cipher cipher = streamCipher();
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        // CipherOutputStream writes its ciphertext through this filter, so the vector always goes
        // out before the first ciphertext byte. A flush with no data still sends the vector, so
        // the reader can set up its cipher.
        return new CipherOutputStream(new FilterOutputStream(out) {
            private boolean started;

            private void start() throws IOException {
                if (!started) {
                    started = true;
                    super.out.write(iv);
                }
            }

            public void write(int b) throws IOException {
                start();
                super.out.write(b);
            }

            // This is overridden so that arrays go to the underlying stream in one call rather
            // than byte by byte.
            public void write(byte[] b, int off, int len) throws IOException {
                start();
                super.out.write(b, off, len);
            }

            public void flush() throws IOException {
                start();
                super.out.flush();
            }
        }, cipher);
    }

    /** The vector is read with the first byte, so that making the stream does not block. */
    public static InputStream getCipherInputStream(final Key key, final InputStream in)
        throws NoSuchPaddingException, NoSuchAlgorithmException {
        // The cipher is made here only so that a missing algorithm or padding fails now, not at
        // the first read.
        streamCipher();
        return new FilterInputStream(in) {
            private boolean started;

            private void start() throws IOException {
                if (!started) {
                    byte[] iv = new byte[IV_LENGTH];
                    int n = 0;
                    // A read may return fewer bytes than asked for, so the loop continues until
                    // all 16 vector bytes are in.
                    while (n < IV_LENGTH) {
                        int r = super.in.read(iv, n, IV_LENGTH - n);
                        if (r < 0) {
                            throw new IOException("cipher stream ended before its vector");
                        }
                        n += r;
                    }
                    try {
                        Cipher cipher = Cipher.getInstance(STREAM_CIPHER);
                        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                        // The source is replaced, so every later read of this filter goes through
                        // the decrypting stream.
                        super.in = new CipherInputStream(super.in, cipher);
                    } catch (GeneralSecurityException e) {
                        // The read methods can throw only IOException, so security errors are
                        // wrapped.
                        throw new IOException(e.toString());
                    }
                    started = true;
                }
            }

            public int read() throws IOException {
                start();
                return super.read();
            }

            public int read(byte[] b, int off, int len) throws IOException {
                start();
                return super.read(b, off, len);
            }

            public int available() throws IOException {
                // Before the vector is read, any bytes waiting are vector bytes, not plaintext, so
                // 0 is reported.
                return started ? super.available() : 0;
            }
        };
    }
}
