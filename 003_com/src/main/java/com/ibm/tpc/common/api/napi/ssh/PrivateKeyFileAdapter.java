package com.ibm.tpc.common.api.napi.ssh;

import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;

import java.io.IOException;
import java.security.KeyPair;

/**
 * Picks the reader by file content rather than by extension, testing PEM first, then PuTTY v2,
 * then SSH1.
 */
public class PrivateKeyFileAdapter implements PrivateKeyFileReader
{
	private final PrivateKeyFileReader pkReader;
	
	public PrivateKeyFileAdapter(String file, String passphrase) throws Exception
	{
		// The incoming passphrase is stored encrypted, so it is decrypted before any format reader
		// sees it.
		String password = SVCKeyUploadUtil.safeDecrypt(passphrase);		
		
		if (Pem.isPem(file)) {
			pkReader = new Pem(file, password);
		} else if (Ssh2Ppk.isPpk(file)) {
			pkReader = new Ssh2Ppk(file, password);
		} else if (Ssh1Ppk.isPpk(file)) {
			pkReader = new Ssh1Ppk(file, password);
		} else {
			throw new IOException("Unsupported private key format.");
		}
	}


	@Override
	public KeyPair getKeyPair() throws Exception
	{
		return pkReader.getKeyPair();
	}


	@Override
	public String getOpenSSHPublicKey() throws Exception
	{
		return pkReader.getOpenSSHPublicKey();
	}


	@Override
	public boolean isEncrypted() throws Exception
	{
		return pkReader.isEncrypted();
	}

}
