/*
 * Chooses a private key reader by probing the file's format, then forwards every
 * PrivateKeyFileReader call to that reader.
 */
package com.ibm.srm.dc.common.connect;

import java.io.IOException;
import java.security.KeyPair;

public class PrivateKeyFileAdapter implements PrivateKeyFileReader {

	private final PrivateKeyFileReader pkReader;

	/**
	 * The passphrase goes through safeDecrypt before any reader gets it. Formats are tried in the
	 * order PEM, SSH2 PPK, SSH1 PPK, and the first match builds the reader. A file that matches
	 * none gives an IOException, so pkReader is always set once construction succeeds.
	 */
	public PrivateKeyFileAdapter(String file, String passphrase) throws Exception {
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
	public KeyPair getKeyPair() throws Exception {
		return this.pkReader.getKeyPair();
	}

	@Override
	public String getOpenSSHPublicKey() throws Exception {
		return this.pkReader.getOpenSSHPublicKey();
	}

	@Override
	public boolean isEncrypted() throws Exception {
		return this.pkReader.isEncrypted();
	}

}
