package com.syrerio.sanmgmt.middleware.data;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import com.syrerio.srm.util.SRMCrypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seals the public keys that the middleware's client and server exchange in their handshake, with
 * AES under a key derived from the host authentication password that both ends know. A crypto
 * made with no password uses the password given to initialize, the process-wide one. A password
 * sealed with SRMCrypto (as the server stores it and the CLI's superuser hands it on) is opened.
 */
public class MiddlewareCrypto {

    /**
     * Both ends derive the key from the same password, salt and iteration count. Changing any of
     * them stops exchange with peers that use the old values.
     */
    private static final byte[] SALT = "sanmgmt.middleware".getBytes(StandardCharsets.UTF_8);
    private static final int ITERATIONS = 10000;
    /**
     * This is the AES block size. The IV is prepended to the sealed bytes.
     */
    private static final int IV_LENGTH = 16;
    private static final SecureRandom random = new SecureRandom();

    /**
     * Guarded by the class lock. It is replaced only by initialize.
     */
    private static char[] processPassword = new char[0];

    private final char[] password;

    public MiddlewareCrypto() {
        this.password = null;
    }

    public MiddlewareCrypto(String password) {
        // A null password throws NullPointerException here.
        this.password = password.toCharArray();
    }

    /**
     * Sets the password that crypto objects made without one use.
     */
    public void initialize(char[] password) {
        synchronized (MiddlewareCrypto.class) {
            // Cloned, so the caller can wipe its own array without changing the key.
            processPassword = password.clone();
        }
    }

    private SecretKeySpec key() throws GeneralSecurityException {
        char[] pw;
        synchronized (MiddlewareCrypto.class) {
            // The instance's own password, when given, wins over the process-wide one.
            pw = password != null ? password : processPassword;
        }
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        // The key is derived again on every encrypt and decrypt. The 128-bit length gives AES-128.
        byte[] raw = factory.generateSecret(new PBEKeySpec(open(pw), SALT, ITERATIONS, 128)).getEncoded();
        return new SecretKeySpec(raw, "AES");
    }

    private static char[] open(char[] pw) {
        try {
            return SRMCrypto.decrypt(new String(pw)).toCharArray();
        } catch (IllegalArgumentException clear) {
            return pw;
        }
    }

    /**
     * @return a fresh initialisation vector followed by the sealed bytes
     */
    public byte[] encrypt(byte[] clear) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV each time, so the same clear bytes seal differently on each call.
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(clear);
        // For example, 20 clear bytes pad to 32, giving a 48-byte result.
        byte[] result = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, result, IV_LENGTH, sealed.length);
        return result;
    }

    public byte[] decrypt(byte[] sealed) throws GeneralSecurityException {
        // Input shorter than the IV is rejected before the cipher is set up.
        if (sealed.length < IV_LENGTH) {
            throw new GeneralSecurityException("sealed data too short");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(sealed, 0, IV_LENGTH));
        return cipher.doFinal(sealed, IV_LENGTH, sealed.length - IV_LENGTH);
    }
}
