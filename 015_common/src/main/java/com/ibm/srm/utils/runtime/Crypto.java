package com.ibm.srm.utils.runtime;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the secrets that the collectors keep in their settings and job files
 * (device passwords, proxy passwords). The key is this node's own: an AES key kept in
 * <code>crypto.key</code> in the secrets directory, made on first use. An encrypted value is the
 * Base64 of a random 12-byte IV followed by the AES/GCM cipher text.
 */
public final class Crypto {

    private static final String KEY_FILE = "crypto.key";
    /**
     * GCM takes a 12-byte IV. Each encrypt draws a fresh random one, because reusing an IV with
     * the same key under GCM breaks both secrecy and the tag check.
     */
    private static final int IV_LENGTH = 12;
    /**
     * The tag adds 16 bytes to every cipher text. A 5-byte secret becomes 12 + 5 + 16 = 33 bytes,
     * which is 44 Base64 characters.
     */
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    public static String encrypt(String secret) throws GeneralSecurityException, IOException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, iv));
        byte[] data = cipher.doFinal(secret.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + data.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(data, 0, out, IV_LENGTH, data.length);
        return Base64.getEncoder().encodeToString(out);
    }

    /**
     * @throws GeneralSecurityException if the value was not encrypted with this node's key
     * @throws IllegalArgumentException if the value is not Base64
     */
    public static String decrypt(String encrypted) throws GeneralSecurityException, IOException {
        return new String(decrypt(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    private static byte[] decrypt(byte[] in) throws GeneralSecurityException, IOException {
        // A value of 12 bytes or fewer cannot hold any cipher text past the IV. Values shorter
        // than IV plus tag still fail, later, in doFinal.
        if (in.length <= IV_LENGTH) {
            throw new GeneralSecurityException("Not an encrypted value");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV is read back from the first 12 bytes, as encrypt wrote them.
        cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        return cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
    }

    /**
     * @param encrypted an encrypted value (such as a device's certificate), as the bytes of its Base64 text
     * @return the decrypted bytes, or the bytes as given if they are not a value encrypted with this node's key
     */
    public static byte[] safeDecrypt(byte[] encrypted) {
        try {
            return decrypt(Base64.getDecoder().decode(encrypted));
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            // Plain text that is not Base64, or that fails the GCM tag check, comes back
            // unchanged. A missing or unreadable key file does too.
            return encrypted;
        }
    }

    /**
     * @param encrypted an encrypted value, as its Base64 text
     * @return the decrypted text, or the text as given if it is not a value encrypted with this node's key
     */
    public static String safeDecrypt(String encrypted) {
        return new String(safeDecrypt(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    /**
     * Synchronized so that two threads of this JVM do not both create the key file. Once the key
     * is replaced, earlier values no longer decrypt.
     */
    private static synchronized SecretKey getKey() throws GeneralSecurityException, IOException {
        File file = new File(Environment.getSecretsAndConfigConfigurationDirectory(), KEY_FILE);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            // A 256-bit key, stored as Base64 text.
            Files.write(file.toPath(), Base64.getEncoder().encode(generator.generateKey().getEncoded()));
        }
        // The trim keeps a trailing newline in the file from breaking the Base64 decode.
        byte[] key = Base64.getDecoder().decode(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).trim());
        return new SecretKeySpec(key, "AES");
    }
}
