/*
 * Stand-in for the SSH client library com.ibm.net.ssh, which is not served by any public
 * registry; it hands on to Apache MINA SSHD's key readers.
 */
package com.ibm.net.ssh;

import org.apache.sshd.common.NamedResource;
import org.apache.sshd.common.config.keys.FilePasswordProvider;
import org.apache.sshd.common.util.security.SecurityUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.Iterator;

/**
 * A private key file (PEM or OpenSSH form), opened with its pass phrase when it is encrypted.
 * A missing pass phrase fails with "Pass phrase is null", a wrong one with a BadPaddingException
 * message.
 */
public class PrivateKeyFile {

    private final KeyPair keyPair;

    public PrivateKeyFile(String file, char[] passPhrase) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.ISO_8859_1);
        boolean encrypted = text.contains("Proc-Type: 4,ENCRYPTED") || text.contains("BEGIN ENCRYPTED PRIVATE KEY");
        if (encrypted && passPhrase == null) {
            throw new IOException("Pass phrase is null for the encrypted key " + file);
        }
        FilePasswordProvider passwords = passPhrase == null ? FilePasswordProvider.EMPTY
                : FilePasswordProvider.of(new String(passPhrase));
        try (InputStream in = Files.newInputStream(Paths.get(file))) {
            Iterable<KeyPair> keys = SecurityUtils.loadKeyPairIdentities(null, NamedResource.ofName(file), in, passwords);
            Iterator<KeyPair> it = keys == null ? null : keys.iterator();
            if (it == null || !it.hasNext()) {
                throw new IOException("Unsupported private key format in " + file);
            }
            keyPair = it.next();
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            if (encrypted) {
                throw new IOException("javax.crypto.BadPaddingException: the pass phrase does not open " + file, e);
            }
            throw e instanceof IOException ? (IOException) e : new IOException(e.getMessage(), e);
        }
    }

    public KeyPair getKeyPair() {
        return keyPair;
    }
}
