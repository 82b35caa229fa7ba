/*
 * Reads an unencrypted PuTTY version 2 key file of type ssh-rsa or ssh-dss into a KeyPair and can
 * render its public half as an OpenSSH key line. The constructor runs a fixed sequence: confirm
 * the first line's signature, parse the text headers into a map, decode the Base64 public and
 * private blobs, refuse encryption, verify Private-MAC over the fields and blobs, then build the
 * Java keys from the blobs. The header map and the raw public blob stay in fields, so getAlgorithm
 * and getOpenSSHPublicKey can answer later without rereading the file.
 */
package com.ibm.srm.dc.common.connect;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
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

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Parses ssh2 putty type private key files
 */
public class Ssh2Ppk implements PrivateKeyFileReader
{
	private static final String PPK_SIGNATURE = "PuTTY-User-Key-File-2";

	private final byte[] privateKey;
	private final byte[] publicKey;
	private final Map<String, String> headers;
	private final KeyPair keyPair;
	private final boolean isEncrypted;

	public static boolean isPpk(String file) throws IOException
	{
    	boolean isPpk = false;
        BufferedReader reader = null;
    	try
    	{
    		reader = new BufferedReader(new FileReader(file));
    		String firstLine = reader.readLine();
    		if (firstLine != null)
    		{
    			// A prefix match is enough, because the line continues with ": " and the algorithm
    			// name.
    			isPpk = firstLine.startsWith(PPK_SIGNATURE);
    		}
    	}
    	finally
    	{
    		SSHUtil.safeClose(reader);
    	}
    	return isPpk;
	}
	
	public Ssh2Ppk(String file, String passphrase) throws Exception
	{
		checkIsValidPpkFile(file);
    	
    	headers = parseKV(file);
    	isEncrypted = checkIsEncrypted(headers);

    	// Under these two keys parseKV stores the joined Base64 body lines, not the line counts
    	// written after the colon.
    	publicKey = SSHUtil.decodeBase64(headers.get("Public-Lines"));
    	byte[] decoded = SSHUtil.decodeBase64(headers.get("Private-Lines"));
    	
    	// The private blob is decoded before this test but kept only when the key is unencrypted,
    	// so the MAC check and key building never see encrypted data.
    	if (isEncrypted)
    	{
    		throw new IOException("Encrypted putty type key.");
    	}
    	privateKey = decoded;
    	checkMac(headers, publicKey, privateKey);
    	keyPair = initKeyPair();
	}

	public String getAlgorithm()
	{
		// The first header line is keyed by the signature text itself, so its value is the
		// algorithm name, such as ssh-rsa.
		return headers.get(PPK_SIGNATURE);
	}

	public KeyPair getKeyPair()
	{
		return keyPair;
	}

	public String getOpenSSHPublicKey() throws Exception
	{
		// The result is the algorithm name, a space, then the raw public blob as single-line
		// Base64.
		return getAlgorithm() + " " + SSHUtil.encodeBase64(publicKey);
	}

    private KeyPair initKeyPair() throws Exception
    {
        // Only ssh-rsa and ssh-dss are built; for any other algorithm this returns null, and
        // keyPair stays null.
        if (getAlgorithm().equals("ssh-rsa"))
        {
        	KeyFactory kf = KeyFactory.getInstance("RSA");

        	// public key
        	KeyStreamReader r1 = new KeyStreamReader(publicKey);
        	// The public blob's first field is passed over with skip, then e and n are read in
        	// that order, which is the reverse of the RSAPublicKeySpec argument order.
        	r1.skip();
        	BigInteger e = r1.readInt();
        	BigInteger n = r1.readInt();
        	
        	KeySpec ks = new RSAPublicKeySpec(n, e);
        	PublicKey publicKey = kf.generatePublic(ks);
        	// private key
        	KeyStreamReader r = new KeyStreamReader(privateKey);
        	// The private blob holds d, p, q and iqmp in that order, and the CRT exponents are
        	// derived: d = 7 and p = 5 give dmp1 = 7 mod 4 = 3.
        	BigInteger d = r.readInt();
        	BigInteger p = r.readInt();
        	BigInteger q = r.readInt();
        	BigInteger iqmp = r.readInt();

        	BigInteger dmp1 = d.mod(p.subtract(BigInteger.ONE));
        	BigInteger dmq1 = d.mod(q.subtract(BigInteger.ONE));
        	ks = new RSAPrivateCrtKeySpec(n, e, d, p, q, dmp1, dmq1, iqmp);
        	PrivateKey privateKey = kf.generatePrivate(ks);
        	
        	return new KeyPair(publicKey, privateKey);
        }
        else if (getAlgorithm().equals("ssh-dss"))
        {
        	KeyFactory kf = KeyFactory.getInstance("DSA");

        	// public key
        	KeyStreamReader r = new KeyStreamReader(publicKey);
        	// After the leading field the public blob carries p, q, g and y, while the private
        	// blob holds only x, so the domain values p, q and g are reused from the public part.
        	r.skip();
        	
        	BigInteger p = r.readInt();
        	BigInteger q = r.readInt();
        	BigInteger g = r.readInt();
        	BigInteger y = r.readInt();

        	KeySpec ks = new DSAPublicKeySpec(y, p, q, g);
        	PublicKey publicKey = kf.generatePublic(ks);

        	// private key
        	r = new KeyStreamReader(privateKey);        	
        	BigInteger x = r.readInt();
        	
        	ks = new DSAPrivateKeySpec(x, p, q, g);
        	
        	PrivateKey privateKey = kf.generatePrivate(ks);
        	
        	return new KeyPair(publicKey, privateKey);
        }
        return null;
    }
	
	public boolean isEncrypted()
	{
		// Always false on a built instance, because the constructor throws when the Encryption
		// header marks the key as encrypted.
		return isEncrypted;
	}
	
	private static Map<String, String> parseKV(String file) throws IOException
	{
    	HashMap<String, String> kv = new HashMap<String, String>(10, 0.99f);

        BufferedReader r = null;
    	try
    	{
    		r = new BufferedReader(new FileReader(file));

    		String k = null;
    		String line;
        	while ((line = r.readLine()) != null)
        	{
        		// A line with ": " after at least one character starts a new header. Every other
        		// line is appended to the most recent header, which is how the multi-line Base64
        		// bodies are joined.
        		int idx = line.indexOf(": ");
        		if (idx > 0)
        		{
        			k = line.substring(0, idx);
        			// For the two body headers the count after the colon is dropped, so each map
        			// value ends up as only the joined Base64 lines that follow.
        			if (!"Public-Lines".equals(k) && !"Private-Lines".equals(k))
        			{
        				kv.put(k, line.substring(idx + 2));
        			}
        		}
        		else
        		{
        			// A line that comes before any header is stored under a null key, which
        			// HashMap allows.
        			String s = kv.get(k);
        			s = (s == null)? line : s + line;
        			kv.put(k,  s);
        		}
        	}
    	}
    	finally
    	{
    		SSHUtil.safeClose(r);
    	}
    	return kv;
	}

	/**
	 * Private-MAC is the HMAC-SHA1, keyed with the SHA-1 of "putty-private-key-file-mac-key" (no
	 * passphrase, as the key is not encrypted), of the algorithm, encryption, comment, public and
	 * private blobs, each with a 4-byte length; a mismatch means an altered file.
	 */
	private static void checkMac(Map<String, String> headers, byte[] pub, byte[] priv) throws Exception
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		// Null fields are written with length zero, so the byte layout stays fixed whether or not
		// a header is present.
		String[] fields = {headers.get(PPK_SIGNATURE), headers.get("Encryption"), headers.get("Comment")};
		for (String field : fields)
		{
			byte[] ba = (field == null)? new byte[0] : field.getBytes("UTF-8");
			out.writeInt(ba.length);
			out.write(ba);
		}
		out.writeInt(pub.length);
		out.write(pub);
		out.writeInt(priv.length);
		out.write(priv);

		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(MessageDigest.getInstance("SHA-1").digest("putty-private-key-file-mac-key".getBytes("UTF-8")), "HmacSHA1"));

		// Each byte becomes two lowercase hex digits, and the comparison ignores case; a missing
		// Private-MAC header never matches and so is rejected.
		StringBuilder hex = new StringBuilder();
		for (byte b : mac.doFinal(bos.toByteArray()))
		{
			hex.append(String.format("%02x", b));
		}
		if (!hex.toString().equalsIgnoreCase(headers.get("Private-MAC")))
		{
			throw new IOException("Invalid private key format.");
		}
	}

	private static void checkIsValidPpkFile(String file) throws IOException
	{
		if (!isPpk(file))
		{
			throw new IOException("Unsupported private key format.");
		}
	}
	
	private static boolean checkIsEncrypted(Map<String, String> headers)
	{
		String s = headers.get("Encryption");
		// The key counts as encrypted unless the header is absent or its first four characters are
		// exactly "none"; a value shorter than four characters, or "NONE", counts as encrypted.
		return (s != null && !"none".regionMatches(false, 0, s, 0, 4));
	}
}
