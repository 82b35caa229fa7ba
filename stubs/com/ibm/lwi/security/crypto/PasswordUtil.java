// Stand-in for the console host's password utility: passwords that the host stores are sealed with
// AES-GCM (the JDK's cipher) under the host's key, the file "lwi.key" of the settings folder
// (<tsnm.baseDir>/config), made with random bytes on first use; the text is "{aes}" and the Base64
// of a random nonce and the cipher text.
package com.ibm.lwi.security.crypto;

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

public class PasswordUtil {

    private static final String PREFIX = "{aes}";
    private static final int NONCE_LENGTH = 12;
    private static final SecureRandom random = new SecureRandom();

    private static SecretKeySpec key() throws IOException {
        File file = new File(new File(System.getProperty("tsnm.baseDir", "."), "config"), "lwi.key");
        if (!file.exists()) {
            byte[] raw = new byte[16];
            random.nextBytes(raw);
            file.getParentFile().mkdirs();
            try {
                Files.write(file.toPath(), raw, StandardOpenOption.CREATE_NEW);
            } catch (FileAlreadyExistsException made) {
                // another process made it first: use that one
            }
        }
        return new SecretKeySpec(Files.readAllBytes(file.toPath()), "AES");
    }

    /** Seals a password as the host stores it. */
    public static String passwordEncode(String clear) throws IOException, GeneralSecurityException {
        byte[] nonce = new byte[NONCE_LENGTH];
        random.nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(clear.getBytes(StandardCharsets.UTF_8));
        byte[] all = Arrays.copyOf(nonce, NONCE_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, all, NONCE_LENGTH, sealed.length);
        return PREFIX + Base64.getEncoder().encodeToString(all);
    }

    /**
     * @return the clear password; a value without the "{aes}" mark is taken as clear already
     * @throws IllegalArgumentException when the value can't be unsealed with this host's key
     */
    public static String passwordDecode(String stored) {
        if (stored == null || !stored.startsWith(PREFIX)) {
            return stored;
        }
        try {
            byte[] all = Base64.getDecoder().decode(stored.substring(PREFIX.length()));
            if (all.length <= NONCE_LENGTH) {
                throw new GeneralSecurityException("not a sealed password");
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, NONCE_LENGTH));
            return new String(cipher.doFinal(all, NONCE_LENGTH, all.length - NONCE_LENGTH), StandardCharsets.UTF_8);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalArgumentException("cannot unseal the password", e);
        }
    }
}
