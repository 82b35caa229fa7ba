// Stand-in for the agent manager client: a key store file (the JDK's PKCS12 KeyStore), made empty
// when it is not there yet.
package com.syrerio.agentmgr.util.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collections;

public class FileKeyStore {

    private final File file;
    private char[] password;
    private final KeyStore store;

    public FileKeyStore(String path, char[] password) throws IOException, GeneralSecurityException {
        this.file = new File(path);
        this.password = password;
        store = KeyStore.getInstance("PKCS12");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, password);
            }
        } else {
            store.load(null, password);
        }
    }

    /** Keys and the store itself take the new password when the store is next written. */
    public void changePassword(char[] newPassword) throws GeneralSecurityException {
        for (String alias : Collections.list(store.aliases())) {
            if (store.isKeyEntry(alias)) {
                store.setKeyEntry(alias, store.getKey(alias, password), newPassword, store.getCertificateChain(alias));
            }
        }
        password = newPassword;
    }

    public void storeCertificate(X509Certificate certificate, String alias) throws GeneralSecurityException {
        store.setCertificateEntry(alias, certificate);
    }

    public void store() throws IOException, GeneralSecurityException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, password);
        }
    }
}
