/*
 * Checks that the private key configured for a NAPI connection can be opened with its passphrase
 * before the connection is used. check reads the key location from the NAPI's SSH upload info,
 * decrypts the trust-store passphrase through SoNASKeyUploadUtil, and hands both to
 * checkPrivateKey. Every failure while reading the key is passed to SVCExceptionHandler, so
 * callers get a NAPIConnectionException with a mapped code; only a missing upload info escapes as
 * an IllegalArgumentException.
 */
package com.ibm.tpc.disk.common;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.SoNASKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileAdapter;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileReader;

public class SoNASConnectionInfoChecker {
    public static void check(final NAPI napi) throws NAPIConnectionException {
        UploadSshKeysInfo sshKeysInfo = napi.getSshKeysInfo();
        if (null == sshKeysInfo) {
            throw new IllegalArgumentException("napi.getSshKeysInfo() can not be null.");
        }
        final String privateKeyLocation = sshKeysInfo.getPrivateKeyLocation();
        final String passphrase = SoNASKeyUploadUtil.safeDecrypt(napi.getTrustStorePassphrase());
        checkPrivateKey(privateKeyLocation, passphrase);
    }

    public static void checkPrivateKey(final String privateKeyLocation, final String passphrase) throws NAPIConnectionException {
        if (null == privateKeyLocation) {
            // A missing location gets code 13, the same code handleIOException gives a
            // FileNotFoundException.
            throw new NAPIConnectionException("Invalid private key", (short) 13);
        }
        try {
            final PrivateKeyFileReader pkfReader = new PrivateKeyFileAdapter(SVCKeyUploadUtil.resolvePath(privateKeyLocation), passphrase);
            // An unencrypted key is accepted with a null or empty passphrase, but a non-empty one
            // is rejected with code 7.
            if (!pkfReader.isEncrypted() && null != passphrase && !passphrase.isEmpty()) {
                throw new NAPIConnectionException("The key file is not encrypted, hence a passphrase is not needed.", (short) 7);
            }
        }
        catch (Exception e) {
            // The code-7 exception above is caught here too, and handle rethrows it unchanged
            // because it is already a NAPIConnectionException; an IOException from reading the key
            // is mapped by its type and message text.
            SVCExceptionHandler.handle(e);
        }
    }

}
