package com.syrerio.itsrm.request;

import com.ibm.srm.utils.runtime.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Keeps the key that the nodes of an installation (server and agents) share to seal the first
 * message of their authentication. It is a serialized secret key in the file "node.key" of the
 * settings folder (&lt;home&gt;/config), made by the first node that needs it and copied to the
 * others with the installation.
 */
public class SerializedKeyVault extends Vault {

    static final String KEY_FILE = "node.key";

    /**
     * The key is static, so it is read once per JVM for all vaults.
     */
    private static SecretKey nodeKey;

    public SecretKey getKeyForNode() throws IOException, GeneralSecurityException {
        // The class lock guards the static key and keeps two threads from both making the key
        // file.
        synchronized (SerializedKeyVault.class) {
            if (nodeKey == null) {
                File file = new File(Environment.getNodeConfigurationDirectory(), KEY_FILE);
                // A key is made only when the file is missing, and an existing key is never
                // replaced, because other nodes get a copy of it.
                if (!file.exists()) {
                    KeyGenerator generator = KeyGenerator.getInstance("AES");
                    generator.init(128);
                    file.getParentFile().mkdirs();
                    ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
                    try {
                        out.writeObject(generator.generateKey());
                    } finally {
                        out.close();
                    }
                }
                // The key is read back from the file even just after writing it, so the key in use
                // is always the one on disk.
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
                try {
                    nodeKey = (SecretKey) in.readObject();
                } catch (ClassNotFoundException e) {
                    throw new IOException(e.toString());
                } finally {
                    in.close();
                }
            }
            return nodeKey;
        }
    }
}
