/*
 * Reads a PEM private key file from disk. It first checks that the first line is an RSA or DSA
 * private key header, then records whether the second line marks the file as encrypted. It loads
 * the key pair once through PrivateKeyFile. That stored pair then answers both key pair requests
 * and requests for OpenSSH public key text.
 */
package com.ibm.srm.dc.common.connect;

import com.ibm.net.ssh.PrivateKeyFile;
import com.ibm.net.ssh.PublicKeyFile;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.KeyPair;
import java.util.regex.Pattern;

public class Pem implements PrivateKeyFileReader {

    /**
     * Anchored, so the whole first line must be exactly this header; any other key type fails
     * isPem.
     */
    public static final String PEM_FILE_SIGNATURE = "^-----BEGIN (RSA|DSA) PRIVATE KEY-----$";

    /**
     * Matches a whole line such as "Proc-Type: 4,ENCRYPTED", with exactly one digit after the
     * colon and space.
     */
    public static final String ENCRYPTED_FILE_PATTERN = "^Proc-Type: \\d,ENCRYPTED$";

    private final boolean isEncrypted;

    private final KeyPair keyPair;

    /**
     * Opens the file and checks only its first line; the finally block closes the reader on every
     * path.
     */
    public static boolean isPem(String file) throws IOException {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(file));
            String firstLine = reader.readLine();

            return Pattern.matches(PEM_FILE_SIGNATURE, firstLine);
        } finally {
            SSHUtil.safeClose(reader);
        }
    }

    /**
     * The header check runs first, so a non-PEM file fails with an IOException before any parsing;
     * a null passphrase is passed on as a null char array.
     */
    public Pem(String file, String passphrase) throws IOException {
        checkIsValidPemFile(file);
        isEncrypted = checkIsEncrypted(file);
        char[] ca = passphrase != null ? passphrase.toCharArray() : null;
        PrivateKeyFile pkf = new PrivateKeyFile(file, ca);
        keyPair = pkf.getKeyPair();
    }

    @Override
    public KeyPair getKeyPair() throws IOException {
        return keyPair;
    }

    @Override
    public String getOpenSSHPublicKey() throws Exception {
        // Builds a new OpenSSH public key string from the stored public key on each call.
        PublicKeyFile pkf = new PublicKeyFile(keyPair.getPublic());
        return pkf.getOpenSSHPublicKeyString();
    }

    private static void checkIsValidPemFile(String file) throws IOException {
        if (!Pem.isPem(file)) {
            throw new IOException("Invalid pem file format.");
        }
    }

    @Override
    public boolean isEncrypted() throws Exception {
        return isEncrypted;
    }

    /**
     * The encryption flag comes from the second line only, so the header line is read and dropped
     * first.
     */
    private static boolean checkIsEncrypted(String file) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));

            // skip first line
            reader.readLine();

            String secondLine = reader.readLine();

            return Pattern.matches(ENCRYPTED_FILE_PATTERN, secondLine);
        } finally {
            SSHUtil.safeClose(reader);
        }
    }
}
