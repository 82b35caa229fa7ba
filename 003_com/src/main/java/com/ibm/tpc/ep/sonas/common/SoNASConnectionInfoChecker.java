/*
 * Validates a NAPI connection's SSH private key settings before the connection is added. check
 * reads the key location and the decrypted trust-store passphrase and hands them to
 * checkPrivateKey. checkPrivateKey opens the key file and rejects a missing location, or an
 * unencrypted key supplied with a passphrase. Errors raised while opening the key go to
 * SVCExceptionHandler.handle instead of propagating directly.
 */
package com.ibm.tpc.ep.sonas.common;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.SoNASKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileAdapter;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileReader;
import com.ibm.tpc.disk.common.SVCExceptionHandler;

/**
 * A static class to check that the connections information is valid before adding the connection.
 */

public class SoNASConnectionInfoChecker {

    /**
     * Checks the connection information of the napi and throws a<code> NAPIConnectionException</code> if the value is invalid.
     */
    public static void check(NAPI napi) throws NAPIConnectionException {
        UploadSshKeysInfo sshKeysInfo = napi.getSshKeysInfo();
        if (sshKeysInfo == null) {
            // This is unchecked, not a NAPIConnectionException, so a caller that catches only the
            // declared exception will not catch it.
            throw new IllegalArgumentException("napi.getSshKeysInfo() can not be null.");
        }

        String privateKeyLocation = sshKeysInfo.getPrivateKeyLocation();
        String passphrase = SoNASKeyUploadUtil.safeDecrypt(napi.getTrustStorePassphrase());

        checkPrivateKey(privateKeyLocation, passphrase);
    }

    public static void checkPrivateKey(String privateKeyLocation, String passphrase) throws NAPIConnectionException {
        if (privateKeyLocation == null) {
            // It is thrown before the try block, so it reaches the caller without passing through
            // SVCExceptionHandler.
            throw new NAPIConnectionException("Invalid private key", (short) 13);
        }
        try {
            PrivateKeyFileReader pkfReader = new PrivateKeyFileAdapter(SVCKeyUploadUtil.resolvePath(privateKeyLocation),
                    passphrase);
            if (!pkfReader.isEncrypted() && passphrase != null && !passphrase.isEmpty()) {
                // It is thrown inside the try, so the catch below passes it to the handler like
                // any read error; an empty passphrase counts as none.
                throw new NAPIConnectionException("The key file is not encrypted, hence a passphrase is not needed.",
                        (short) 7);
            }
        } catch (Exception e) {
            SVCExceptionHandler.handle(e);
        }
    }
}
