package com.ibm.tpc.disk.common;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileAdapter;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileReader;

/** 
 * Class to check the connectivity info through a NAPI parameter. */
public class SVCConnectionInfoChecker
{
    /** 
     * Checks to be done:
     * 1. If key file provided, read to check access for reading then close.
     * 2. If a passphrase exists, read the key file to check its encryption status. If not encrypted, reject the request.
     * @param napi napi
     * @throws NAPIConnectionException connection failed.
     */
    public static void check(NAPI napi) throws NAPIConnectionException
    {
        // A null keys info is a caller error, so it throws IllegalArgumentException instead of
        // NAPIConnectionException.
        UploadSshKeysInfo sshKeysInfo = napi.getSshKeysInfo();
        if (sshKeysInfo == null) {
            throw new IllegalArgumentException("napi.getSshKeysInfo() can not be null.");
        }
        
        final String privateKeyLocation = sshKeysInfo.getPrivateKeyLocation();
        // The stored truststore passphrase is decrypted before being checked against the key file.
        String passphrase = SVCKeyUploadUtil.safeDecrypt(napi.getTrustStorePassphrase());
        checkPrivateKey(privateKeyLocation, passphrase);
    }

    public static void checkPrivateKey(String privateKeyLocation, String passphrase) throws NAPIConnectionException
    {
        // A missing key location is reported as NAPI error code 13.
        if (privateKeyLocation == null) {
            // Some secrets must exist
            throw new NAPIConnectionException("Invalid private key", (short) 13);
        } else {
            // Key file provided must be accessible.
            try {
                PrivateKeyFileReader pkfReader = new PrivateKeyFileAdapter(privateKeyLocation, passphrase);
                // Rejects a non-empty passphrase for an unencrypted key with code 7. An empty or
                // null passphrase is accepted with either kind of key.
                if (!pkfReader.isEncrypted() && passphrase != null && !passphrase.isEmpty()) {
                    throw new NAPIConnectionException(
                        "The key file is not encrypted, hence a passphrase is not needed.",
                        (short) 7);
                }
            } catch (Exception e) {
                // All failures, including the code-7 exception thrown just above, are passed
                // through SVCExceptionHandler.
                SVCExceptionHandler.handle(e);
            }
        }
    }
}
