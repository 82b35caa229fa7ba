package com.ibm.tpc.common.api.napi.ssh;

import com.ibm.net.ssh.PublicKeyFile;

import java.io.DataInput;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.KeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

/**
 * Reads the SSH1 RSA private key format; only unencrypted files are supported.
 */
public class Ssh1Ppk implements PrivateKeyFileReader
{
	private static final byte[] PPK_SIGNATURE = "SSH PRIVATE KEY FILE FORMAT 1.1\n".getBytes();

	
	private boolean isEncrypted;
	
	private KeyPair keyPair;
	
	private String comments;
	
	
	/**
	 * True only if the file starts with the full signature line, including its newline.
	 */
	public static boolean isPpk(String file) throws IOException
	{
		boolean isPpk = false;
		FileInputStream istream = null;
		
		try {
			istream = new FileInputStream(file);
			int len = PPK_SIGNATURE.length;
			byte[] ba = new byte[len];
			// A single read may return fewer bytes than asked for; that case is treated as not a
			// match.
			int bytesRead = istream.read(ba);
			isPpk = (bytesRead == len) && Arrays.equals(ba, PPK_SIGNATURE);
		} finally {
			Util.safeClose(istream);
		}
		return isPpk;
	}
	
	
	public Ssh1Ppk(String file, String passphrase) throws Exception
	{
		checkIsValidPpkFile(file);
		
		keyPair = initKeyPair(file, passphrase);
	}
	

	private KeyPair initKeyPair(String file, String passphrase) throws Exception
	{
		RandomAccessFile raf = null;
		
		try {
			KeyFactory kf = KeyFactory.getInstance("RSA");
		
			raf = new RandomAccessFile(file, "r");
			raf.skipBytes(PPK_SIGNATURE.length);
			
			// Skips the reserved byte after the signature; the next byte is the cipher type, and 3
			// means encrypted.
			raf.skipBytes(1);
			isEncrypted = raf.read() == 3;
			
			// Skips two 4-byte fields before the public modulus.
			raf.skipBytes(4);
			raf.skipBytes(4);
		
			BigInteger modulus = readBigInt(raf);
			BigInteger exponent = readBigInt(raf);
			
			KeySpec ks = new RSAPublicKeySpec(modulus, exponent);
			PublicKey publicKey = kf.generatePublic(ks);
			
			comments = readStr(raf);
			
			// The checks below read the private part, which would be ciphertext if the file is
			// encrypted, so they stop here.
			DataInput di = raf;
		
			if (isEncrypted) {
				throw new IOException("Unsupported private key format.");
			}

			// Two check bytes repeated, such as AB AB; a mismatch means the private part is
			// corrupt or was read at the wrong offset.
			byte[] pb = new byte[4];
			di.readFully(pb);
			if ((pb[0] != pb[2]) || (pb[1] != pb[3])) {
				throw new IOException("Invalid private key format.");
			}

			BigInteger privateKeyExponent = readBigInt(di);
			BigInteger iqmp = readBigInt(di);
			BigInteger q = readBigInt(di);
			BigInteger p = readBigInt(di);
			// SSH1 stores d, iqmp (q^-1 mod p), q and p only, so the CRT exponents are derived:
			// d mod (p-1) and d mod (q-1).
			BigInteger dmp1 = privateKeyExponent.mod(p.subtract(BigInteger.
ONE));
			BigInteger dmq1 = privateKeyExponent.mod(q.subtract(BigInteger.
ONE));
			
			ks = new RSAPrivateCrtKeySpec(modulus, exponent,
										  privateKeyExponent,
										  p, q,
										  dmp1, dmq1,
										  iqmp);
			PrivateKey privateKey = kf.generatePrivate(ks);
			
			return new KeyPair(publicKey, privateKey);
		} finally {
			Util.safeClose(raf);
		}
	}
	
	
	@Override
	public KeyPair getKeyPair() throws Exception 
	{
		return keyPair;
	}

	
	public String getAlgorithm()
	{
		return "ssh-rsa";
	}
	
	
	@Override
	public String getOpenSSHPublicKey() throws Exception 
	{
		PublicKeyFile pkf = new PublicKeyFile(keyPair.getPublic());
		return pkf.getOpenSSHPublicKeyString();
	}

	
	public boolean isEncrypted()
	{
		return isEncrypted;
	}

	
	private static void checkIsValidPpkFile(String file) throws IOException
	{
		if (!isPpk(file)) {
			throw new IOException("Unsupported private key format.");
		}
	}
	
	
	/**
	 * A 16-bit bit count followed by big-endian magnitude bytes; 1023 bits round up to 128 bytes.
	 * Always read as non-negative.
	 */
	private static BigInteger readBigInt(DataInput di) throws IOException
	{
		int numBits = di.readShort();
		
		byte[] r = new byte[bits2Bytes(numBits)];
		di.readFully(r);

		return new BigInteger(1, r);
	}


	/**
	 * A 4-byte length followed by that many bytes of UTF-8 text.
	 */
	private static String readStr(DataInput di) throws IOException
	{
		int strLen = di.readInt();
		
		byte[] bytes = new byte[strLen];
		di.readFully(bytes);

		return new String(bytes, "utf-8");
	}

	
	private static int bits2Bytes(int bits)
	{
		return (bits + 7) / 8;
	}		
}
