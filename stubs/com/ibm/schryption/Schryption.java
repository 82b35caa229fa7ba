// Stand-in for the password sealing library: seals with AES-GCM (the JDK's cipher) under the key of
// the named asset, the file "<asset>.key" of the settings folder (<tsnm.baseDir>/config), made with
// random bytes on first use. A sealed value is the Base64 text of a random nonce and the cipher text.
package com.ibm.schryption;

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

public class Schryption {

    private static final int NONCE_LENGTH = 12;
    private static final SecureRandom random = new SecureRandom();
    private final SecretKeySpec key;

    public Schryption(String asset) throws IOException {
        File file = new File(new File(System.getProperty("tsnm.baseDir", "."), "config"), asset + ".key");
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
        byte[] raw = Files.readAllBytes(file.toPath());
        if (raw.length != 16) {
            throw new IOException("bad key file " + file);
        }
        key = new SecretKeySpec(raw, "AES");
    }

    public String enschrypt(String clear) throws GeneralSecurityException {
        byte[] nonce = new byte[NONCE_LENGTH];
        random.nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(clear.getBytes(StandardCharsets.UTF_8));
        byte[] all = Arrays.copyOf(nonce, NONCE_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, all, NONCE_LENGTH, sealed.length);
        return Base64.getEncoder().encodeToString(all);
    }

    public String deschrypt(String sealed) throws GeneralSecurityException {
        byte[] all = Base64.getDecoder().decode(sealed);
        if (all.length <= NONCE_LENGTH) {
            throw new GeneralSecurityException("not a sealed value");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, all, 0, NONCE_LENGTH));
        return new String(cipher.doFinal(all, NONCE_LENGTH, all.length - NONCE_LENGTH), StandardCharsets.UTF_8);
    }
}
