package com.ibm.tpc.ep.svc.common;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileAdapter;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileReader;
import com.ibm.tpc.disk.common.SVCExceptionHandler;

public class SVCConnectionInfoChecker {

	public static void check(NAPI napi) throws NAPIConnectionException {
		UploadSshKeysInfo sshKeysInfo = napi.getSshKeysInfo();
		if (sshKeysInfo == null){
			throw new IllegalArgumentException("napi.getSshKeysInfo() can not be null.");
		}
		String privateKeyLocation = sshKeysInfo.getPrivateKeyLocation();
		// The stored passphrase is decrypted before use, and a null result is passed on as is.
		String passphrase = SVCKeyUploadUtil.safeDecrypt(napi.getTrustStorePassphrase());
		checkPrivateKey(privateKeyLocation, passphrase);
	}

	/**
	 * Check validity of the private key file. Any failure is passed to the SVC exception handler.
	 * Raises a NAPIConnectionException if the key is invalid.
	 * 
	 * @param privateKeyLocation
	 * @param passphrase
	 * @throws NAPIConnectionException as wrapper exception
	 */
	public static void checkPrivateKey(String privateKeyLocation, String passphrase) throws NAPIConnectionException{

		PrivateKeyFileReader pkfReader = null;
				
		if(privateKeyLocation == null)
		{
			// A null location fails immediately with code 13 before any file access is attempted.
			throw new NAPIConnectionException("Invalid private key", (short) 13);
		}
		
		try{
			pkfReader = new PrivateKeyFileAdapter(privateKeyLocation, passphrase);
			
			// A passphrase given for an unencrypted key is treated as a configuration error; an
			// empty passphrase counts as none.
			if(!pkfReader.isEncrypted() && (passphrase != null && !passphrase.isEmpty()))
			{
				throw new NAPIConnectionException("The key file is not encrypted, hence a passphrase is not needed.", (short) 7);
			}
		}
		catch(Exception e){
			// Every failure, including the NAPIConnectionException thrown just above, goes through
			// the handler and is not rethrown directly.
			SVCExceptionHandler.handle(e);
		}
	}
}
