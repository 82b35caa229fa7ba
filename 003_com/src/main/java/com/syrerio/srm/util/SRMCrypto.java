package com.syrerio.srm.util;

import com.ibm.srm.utils.runtime.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seals the passwords and other secrets that the suite keeps in its settings and repository, with
 * AES-GCM under the installation's key. The key is the file "srm.key" of the settings folder
 * (&lt;home&gt;/config), made with random bytes by the first process that needs it. A sealed value
 * is the Base64 text of a random nonce followed by the cipher text.
 */
public class SRMCrypto {

    private static final String KEY_FILE = "srm.key";
    private static final int KEY_LENGTH = 16;
    private static final int NONCE_LENGTH = 12;
    private static final SecureRandom random = new SecureRandom();
    /**
     * Set by the first successful key() and kept for the life of the process, so a key file
     * replaced later is not seen until restart.
     */
    private static SecretKeySpec key;

    private static synchronized SecretKeySpec key() throws IOException {
        if (key == null) {
            File file = new File(Environment.getNodeConfigurationDirectory(), KEY_FILE);
            if (!file.exists()) {
                byte[] raw = new byte[KEY_LENGTH];
                random.nextBytes(raw);
                file.getParentFile().mkdirs();
                try {
                    // CREATE_NEW fails if the file exists, so two processes racing never overwrite
                    // each other's key. The one that loses reads the winner's file below.
                    Files.write(file.toPath(), raw, StandardOpenOption.CREATE_NEW);
                } catch (FileAlreadyExistsException made) {
                    // another process made it first: use that one
                }
            }
            // The key is read back even after writing it, so every process uses the key that is on
            // disk.
            byte[] raw = Files.readAllBytes(file.toPath());
            // Any length but 16 bytes is refused rather than cut or padded.
            if (raw.length != KEY_LENGTH) {
                throw new IOException("bad key file " + file);
            }
            key = new SecretKeySpec(raw, "AES");
        }
        return key;
    }

    /**
     * @throws IllegalStateException if the installation key cannot be had
     */
    public static String encrypt(String clear) {
        try {
            // A fresh random 12-byte nonce for every call, since GCM must never reuse a nonce
            // under the same key.
            byte[] nonce = new byte[NONCE_LENGTH];
            random.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(clear.getBytes(StandardCharsets.UTF_8));
            // The layout is 12 nonce bytes, then the cipher text with GCM's 16-byte tag. For
            // example, a 5-byte UTF-8 value gives 12 + 5 + 16 = 33 bytes, or 44 Base64 characters.
            byte[] all = Arrays.copyOf(nonce, NONCE_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, all, NONCE_LENGTH, sealed.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e.toString(), e);
        }
    }

    /**
     * @return the opened value; an empty value (as the master server's row of the roll-up keeps
     *         for its password) opens to itself
     * @throws IllegalArgumentException if the value was not sealed with this installation's key
     */
    public static String decrypt(String sealed) {
        // Empty text opens to itself without needing the key.
        if (sealed.isEmpty()) {
            return sealed;
        }
        byte[] all;
        try {
            all = Base64.getDecoder().decode(sealed);
        } catch (IllegalArgumentException notBase64) {
            throw new IllegalArgumentException("not a sealed value");
        }
        // A value of 12 bytes or fewer has no cipher text. Longer ones still lacking the 16 tag
        // bytes fail in doFinal and get the same message.
        if (all.length <= NONCE_LENGTH) {
            throw new IllegalArgumentException("not a sealed value");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, NONCE_LENGTH));
            return new String(cipher.doFinal(all, NONCE_LENGTH, all.length - NONCE_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("not a sealed value");
        } catch (IOException e) {
            throw new IllegalStateException(e.toString(), e);
        }
    }

    /**
     * @return the opened value, or the value itself when it is empty or not sealed
     */
    public static String safeDecrypt(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        try {
            return decrypt(value);
        } catch (RuntimeException e) {
            return value;
        }
    }

    /**
     * @return the sealed value; a value that is sealed already is returned as it is
     */
    public static String safeEncrypt(String value) {
        // A value counts as sealed when opening it changes it. Plain text that fails to open comes
        // back equal and is sealed here.
        if (value == null || value.isEmpty() || !safeDecrypt(value).equals(value)) {
            return value;
        }
        return encrypt(value);
    }
}
