/*
 * Contract for private key file readers: key pair, OpenSSH public key text and encryption flag.
 */
package com.ibm.srm.dc.common.connect;

import java.security.KeyPair;

public interface PrivateKeyFileReader {

	public KeyPair getKeyPair() throws Exception;

	public String getOpenSSHPublicKey() throws Exception;

	public boolean isEncrypted() throws Exception;
}
