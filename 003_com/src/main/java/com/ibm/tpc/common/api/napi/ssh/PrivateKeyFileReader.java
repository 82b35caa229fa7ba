package com.ibm.tpc.common.api.napi.ssh;

import java.security.KeyPair;

/**
 * Shared view of a private key file, whatever its format.
 */
public interface PrivateKeyFileReader
{
	KeyPair getKeyPair() throws Exception;

	String getOpenSSHPublicKey() throws Exception;

	boolean isEncrypted() throws Exception;
}
