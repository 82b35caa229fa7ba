// Stand-in for the agent manager client's password sealing: seals with AES-GCM (the JDK's cipher)
// under the key file "agentmgr.key" of the settings folder (<tsnm.baseDir>/config), made with random
// bytes on first use. A sealed value is the Base64 text of a random nonce and the cipher text.
package com.syrerio.agentmgr.util.security;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DESEncrypter {

    private static final int NONCE_LENGTH = 12;
    private static final SecureRandom random = new SecureRandom();

    private static SecretKeySpec key() throws IOException {
        File file = new File(new File(System.getProperty("tsnm.baseDir", "."), "config"), "agentmgr.key");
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

    public static String encrypt(char[] clear) throws GeneralSecurityException {
        return encrypt(new String(clear));
    }

    /** @throws IllegalStateException if the key file cannot be had */
    public static String encrypt(String clear) throws GeneralSecurityException {
        byte[] nonce = new byte[NONCE_LENGTH];
        random.nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, nonce));
        } catch (IOException e) {
            throw new IllegalStateException(e.toString(), e);
        }
        byte[] sealed = cipher.doFinal(clear.getBytes(StandardCharsets.UTF_8));
        byte[] all = Arrays.copyOf(nonce, NONCE_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, all, NONCE_LENGTH, sealed.length);
        return Base64.getEncoder().encodeToString(all);
    }

    /**
     * @throws IllegalArgumentException if the value is no sealed value
     * @throws BadPaddingException if it was not sealed with this key
     */
    public static String decrypt(String sealed) throws InvalidKeyException, InvalidKeySpecException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, IOException {
        byte[] all = Base64.getDecoder().decode(sealed);
        if (all.length <= NONCE_LENGTH) {
            throw new IllegalArgumentException("not a sealed value");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, NONCE_LENGTH));
        return new String(cipher.doFinal(all, NONCE_LENGTH, all.length - NONCE_LENGTH), StandardCharsets.UTF_8);
    }
}
