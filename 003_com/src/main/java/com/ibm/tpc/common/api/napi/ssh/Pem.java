package com.ibm.tpc.common.api.napi.ssh;

import com.ibm.net.ssh.PrivateKeyFile;
import com.ibm.net.ssh.PublicKeyFile;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.KeyPair;
import java.util.regex.Pattern;


/**
 * Reads PEM RSA or DSA private keys through PrivateKeyFile, optionally with a passphrase.
 */
public class Pem implements PrivateKeyFileReader
{
	public static final String PEM_FILE_SIGNATURE = "^-----BEGIN (RSA|DSA) PRIVATE KEY-----$";
	
	public static final String ENCRYPTED_FILE_PATTERN = "^Proc-Type: \\d,ENCRYPTED$";
	
	private final boolean isEncrypted;
	
	private final KeyPair keyPair;
	
	/**
	 * Only the first line is checked; it must be exactly a BEGIN RSA or DSA PRIVATE KEY header. An
	 * empty file gives false.
	 */
	public static boolean isPem(String file) throws IOException
	{
		BufferedReader reader = null;
		
		try {
			reader = new BufferedReader(new FileReader(file));
			String firstLine = reader.readLine();
			return firstLine != null && Pattern.matches(PEM_FILE_SIGNATURE, firstLine);
		} finally {
			Util.safeClose(reader);
		}
	}
	
	
	/**
	 * The file is opened three times: once to check the signature, once for the encryption header,
	 * and once to parse the key.
	 */
	public Pem(String file, String passphrase) throws IOException
	{
		checkIsValidPemFile(file);
		
		isEncrypted = checkIsEncrypted(file);
		
		// A null passphrase is passed on as null rather than as an empty array.
		char[] ca = (passphrase != null)? passphrase.toCharArray(): null;
		PrivateKeyFile pkf = new PrivateKeyFile(file, ca);
		keyPair = pkf.getKeyPair();
	}
	

	@Override
	public KeyPair getKeyPair() throws IOException
	{
		return keyPair;
	}
	
	
	@Override
	public String getOpenSSHPublicKey() throws Exception
	{
		PublicKeyFile pkf = new PublicKeyFile(keyPair.getPublic());
		return pkf.getOpenSSHPublicKeyString();
	}
	
	
	private static void checkIsValidPemFile(String file) throws IOException
	{
		if (!isPem(file)) {
			throw new IOException("Invalid pem file format.");
		}
	}
	
	
	public boolean isEncrypted() throws Exception
	{
		return isEncrypted;
	}
	
	
	/**
	 * Only the second line is examined, where the Proc-Type header sits in an encrypted PEM file.
	 */
	private static boolean checkIsEncrypted(String file) throws IOException
	{
		BufferedReader reader = null;
		
		try {
			reader = new BufferedReader(new FileReader(file));
			reader.readLine();
			
			String secondLine = reader.readLine();
			return Pattern.matches(ENCRYPTED_FILE_PATTERN, secondLine);
		} finally {
			Util.safeClose(reader);
		}
	}
}
