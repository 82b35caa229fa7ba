package com.ibm.tpc.common.api.napi.ssh;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.KeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;


/**
 * Reads PuTTY v2 .ppk files holding ssh-rsa or ssh-dss keys, decrypting the private part when the
 * header names a cipher.
 */
public class Ssh2Ppk implements PrivateKeyFileReader
{
	private static final String PPK_SIGNATURE = "PuTTY-User-Key-File-";
	
	private final byte[] privateKey;
	
	private final byte[] publicKey;
	
	private final Map<String, String> headers;
	
	private final KeyPair keyPair;
	
	private final boolean isEncrypted;
	
	
	/**
	 * Only checks the prefix, so any PuTTY version number is accepted here even though later
	 * parsing expects version 2.
	 */
	public static boolean isPpk(String file) throws IOException
	{
		boolean isPpk = false;
		BufferedReader reader = null;
		
		try {
			reader = new BufferedReader(new FileReader(file));
			String firstLine = reader.readLine();
			
			if (firstLine != null) {
				isPpk = firstLine.startsWith(PPK_SIGNATURE);
			}
		} finally {
			Util.safeClose(reader);
		}
		return isPpk;
	}
	
	
	public Ssh2Ppk(String file, String passphrase) throws Exception
	{
		checkIsValidPpkFile(file);
		
		headers = parseKV(file);
		
		isEncrypted = checkIsEncrypted(headers);
		
		// parseKV stores the base64 body under the Public-Lines and Private-Lines keys, not the
		// line counts.
		publicKey = Util.decodeBase64(headers.get("Public-Lines"));
		
		byte[] ba = Util.decodeBase64(headers.get("Private-Lines"));
		privateKey = isEncrypted? decrypt(ba, passphrase): ba;
		
		checkMac(headers, publicKey, privateKey, isEncrypted? passphrase: "");
		keyPair = initKeyPair();
	}


	/**
	 * Read from the version 2 header, so the algorithm is null for any other version.
	 */
	public String getAlgorithm()
	{
		return headers.get("PuTTY-User-Key-File-2");
	}


	public KeyPair getKeyPair()
	{
		return keyPair;
	}
	
	
	@Override
	public String getOpenSSHPublicKey() throws Exception
	{
		return getAlgorithm() +  ' ' + Util.encodeBase64(publicKey);
	}


	/**
	 * Returns null for algorithms other than ssh-rsa and ssh-dss.
	 */
	private KeyPair initKeyPair() throws Exception
	{
		if (getAlgorithm().equals("ssh-rsa")) {
			KeyFactory kf = KeyFactory.getInstance("RSA");
			
			KeyStreamReader publicKeyReader = new KeyStreamReader(this.publicKey);
			
			// Skips the algorithm name string at the start of the public blob.
			publicKeyReader.skip();
			// The public blob stores e before n; the private blob stores d, p, q and iqmp, and the
			// CRT exponents are derived from them.
			BigInteger e = publicKeyReader.readInt();
			BigInteger n = publicKeyReader.readInt();
			
			KeySpec ks = new RSAPublicKeySpec(n, e);
			PublicKey publicKey = kf.generatePublic(ks);
	
			KeyStreamReader r = new KeyStreamReader(this.privateKey);
			BigInteger d = r.readInt();
			BigInteger p = r.readInt();
			BigInteger q = r.readInt();
			BigInteger iqmp = r.readInt();
			BigInteger dmp1 = d.mod(p.subtract(BigInteger.ONE));
			BigInteger dmq1 = d.mod(q.subtract(BigInteger.ONE));
			ks = new RSAPrivateCrtKeySpec(n, e, d, p, q, dmp1, dmq1, iqmp);
			PrivateKey privateKey = kf.generatePrivate(ks);
			return new KeyPair(publicKey, privateKey);
		} else if (getAlgorithm().equals("ssh-dss")) {
			KeyFactory kf = KeyFactory.getInstance("DSA");

			KeyStreamReader r = new KeyStreamReader(this.publicKey);
			
			r.skip();
			BigInteger p = r.readInt();
			BigInteger q = r.readInt();
			BigInteger g = r.readInt();
			BigInteger y = r.readInt();
			
			KeySpec ks = new DSAPublicKeySpec(y, p, q, g);
			PublicKey publicKey = kf.generatePublic(ks);
			
			// DSA private data holds only x; p, q and g come from the public blob.
			r = new KeyStreamReader(this.privateKey);
			BigInteger x = r.readInt();
			
			ks = new DSAPrivateKeySpec(x, p, q, g);
			PrivateKey privateKey = kf.generatePrivate(ks);
			return new KeyPair(publicKey, privateKey);	
		}
		return null;
	}

	
	public boolean isEncrypted()
	{
		return isEncrypted;
	}
	

	/**
	 * "Key: value" lines start a header; other lines are appended to the last key. For
	 * Public-Lines and Private-Lines only the continuation lines are kept, so the key ends up
	 * holding the joined base64 body instead of the count.
	 */
	private static Map<String, String> parseKV(String file) throws IOException
	{
		// Sized for about ten headers with a load factor near 1, so the map rarely resizes for a
		// normal file.
		HashMap<String, String> kv = new HashMap<String, String> (10, 0.99f);
		String k = null;
		String line;
		BufferedReader r = null;

		try {
			r = new BufferedReader(new FileReader(file));
			
			while ((line = r.readLine()) != null) {
				int idx = line.indexOf(": ");
				
				if (idx > 0) {
					k = line.substring(0, idx);
					if (!"Public-Lines".equals(k) && !"Private-Lines".equals(k)) {
						kv.put(k, line.substring(idx + 2));
					}
				} else {
					String s = kv.get(k);
					s = (s == null)? line: s + line;
					kv.put(k, s);
				}
			}
		} finally {
			Util.safeClose(r);
		}
		return kv;
	}

	
	/**
	 * AES-CBC with an all-zero IV and no padding; the input must be a multiple of 16 bytes. An
	 * empty or null passphrase is rejected first.
	 */
	private static byte[] decrypt(byte[] encr, String passphrase) throws Exception
	{
		if (passphrase == null || "".equals(passphrase)) {
			throw new IOException("Pass phrase is null.");
		}
		
		try {
			byte[] key = Util.toKeySHA1(passphrase);

            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, 
            		new IvParameterSpec(new byte[16]));

           return cipher.doFinal(encr);
		} catch (InvalidKeyException ike) {
			throw new IOException(ike.getMessage());
		}
	}
	

	/**
	 * Private-MAC is the HMAC-SHA1, keyed with the SHA-1 of "putty-private-key-file-mac-key" and
	 * the passphrase, of the algorithm, encryption, comment, public and private blobs, each with a
	 * 4-byte length; a mismatch means a wrong passphrase or an altered file.
	 */
	private static void checkMac(Map<String, String> headers, byte[] pub, byte[] priv, String passphrase) throws Exception
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		String[] fields = {headers.get("PuTTY-User-Key-File-2"), headers.get("Encryption"), headers.get("Comment")};
		for (String field : fields) {
			byte[] ba = (field == null)? new byte[0]: field.getBytes("UTF-8");
			out.writeInt(ba.length);
			out.write(ba);
		}
		out.writeInt(pub.length);
		out.write(pub);
		out.writeInt(priv.length);
		out.write(priv);
		
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update("putty-private-key-file-mac-key".getBytes("UTF-8"));
		sha1.update(passphrase.getBytes("UTF-8"));
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(sha1.digest(), "HmacSHA1"));
		
		StringBuilder hex = new StringBuilder();
		for (byte b : mac.doFinal(bos.toByteArray())) {
			hex.append(String.format("%02x", b));
		}
		if (!hex.toString().equalsIgnoreCase(headers.get("Private-MAC"))) {
			throw new IOException("Invalid private key format.");
		}
	}
	

	private static void checkIsValidPpkFile(String file) throws IOException
	{
		if (!isPpk(file)) {
			throw new IOException("Unsupported private key format.");
		}
	}
	
	/**
	 * A missing Encryption header, or one starting with "none", counts as unencrypted.
	 */
	private static boolean checkIsEncrypted(Map<String, String> headers)
	{
		String s = headers.get("Encryption");
		
		return s == null? false: !("none".regionMatches(false, 0, s, 0, 4));
	}
}
