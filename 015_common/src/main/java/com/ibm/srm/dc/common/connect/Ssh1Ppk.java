/*
 * Reads an unencrypted SSH1 PuTTY-format RSA private key file into a KeyPair and can render its
 * public half as OpenSSH text. The constructor first checks the file's 32 leading signature bytes
 * through isPpk, then initKeyPair walks the binary layout in order: header bytes, public modulus
 * and exponent, comment, a four-byte check word, then the private values, each number read by
 * readBigInt. The resulting pair is kept for getKeyPair and getOpenSSHPublicKey. An encrypted file
 * or a failed check raises IOException, so no instance is built.
 */
package com.ibm.srm.dc.common.connect;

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
 * Parses ssh1 putty type private key files
 * (as opposed to OpenSSH and ssh.com types)
 */
public class Ssh1Ppk implements PrivateKeyFileReader
{
	private static final byte[] PPK_SIGNATURE = "SSH PRIVATE KEY FILE FORMAT 1.1\n".getBytes();
	private boolean isEncrypted;
	private KeyPair keyPair;
	
	public static boolean isPpk(String file) throws IOException
	{
    	boolean isPpk = false;
        FileInputStream istream = null;
    	try
    	{
            istream = new FileInputStream(file);
            int len = PPK_SIGNATURE.length;
            byte[] signature = new byte[len];
            
            int bytesRead = istream.read(signature); 
            // A short read, such as from a file under 32 bytes, gives false rather than an error.
            isPpk = bytesRead == len && Arrays.equals(signature, PPK_SIGNATURE);
    	}
    	finally
    	{
    		SSHUtil.safeClose(istream);
    	}
    	return isPpk;
	}
	
	public Ssh1Ppk(String file, String passphrase) throws Exception
	{
		checkIsValidPpkFile(file);
		this.keyPair = initKeyPair(file, passphrase);
	}
	
	private KeyPair initKeyPair(String file, String passphrase) throws Exception
	{
		RandomAccessFile raf = null;
		try
		{
			KeyFactory kf = KeyFactory.getInstance("RSA");
			
			raf = new RandomAccessFile(file, "r");
			raf.skipBytes(PPK_SIGNATURE.length); // Skip signature
			raf.skipBytes(1); // Skip reserved field

			// read cipher type
			isEncrypted = (raf.read() == 3);
			
			// skip unknown fields
			raf.skipBytes(4);
			raf.skipBytes(4);
			
			// get the public key
			BigInteger modulus = readBigInt(raf); 
			BigInteger exponent = readBigInt(raf);
			KeySpec ks = new RSAPublicKeySpec(modulus, exponent);
			PublicKey publicKey = kf.generatePublic(ks);
			
			// skip comment
			readStr(raf);
			
			// The encryption test comes only after the comment has been read, and only cipher byte
			// 3 counts as encrypted; every other cipher value is parsed as plain.
			DataInput di = raf;
			// encrypted ssh1 keys are not supported
			if (isEncrypted)
			{
				throw new IOException("Unsupported private key format.");
			}
			
			// skip junk
			byte[] pb = new byte[4];
			// The four bytes must repeat as a pair, for example 0x12 0x34 0x12 0x34; any other
			// pattern rejects the file.
			di.readFully(pb);
			
			// skip junk, check junk data
			if (pb[0] != pb[2] || pb[1] != pb[3])
			{
				throw new IOException("Invalid private key format.");
			}
			
			// read private key data
			BigInteger privateKeyExponent = readBigInt(di);			
			BigInteger iqmp = readBigInt(di);			
			BigInteger q = readBigInt(di); // the file holds q before p, matching iqmp = q^-1 mod p
			BigInteger p = readBigInt(di);
			
			// The CRT exponents are derived rather than read: with d = 7 and p = 5, dmp1 = 7 mod 4
			// = 3.
			BigInteger dmp1 = privateKeyExponent.mod(p.subtract(BigInteger.ONE));
			BigInteger dmq1 = privateKeyExponent.mod(q.subtract(BigInteger.ONE));		
			ks = new RSAPrivateCrtKeySpec(modulus, exponent, privateKeyExponent, p, q, dmp1, dmq1, iqmp);
			PrivateKey privateKey = kf.generatePrivate(ks);
				
			return new KeyPair(publicKey, privateKey);
		}
		finally
		{
			SSHUtil.safeClose(raf);
		}
	}
	
	public KeyPair getKeyPair() throws Exception
	{
		return keyPair;
	}
	
	public String getAlgorithm()
	{
		return "ssh-rsa";
	}
	
	public String getOpenSSHPublicKey() throws Exception
	{
		PublicKeyFile pkf = new PublicKeyFile(keyPair.getPublic());
		return pkf.getOpenSSHPublicKeyString();
	}
	
	public boolean isEncrypted()
	{
		// Any constructed instance reports false, since initKeyPair throws once this flag is set.
		return isEncrypted;
	}
	
	private static void checkIsValidPpkFile(String file) throws IOException
	{
		if (!isPpk(file))
		{
			throw new IOException("Unsupported private key format.");
		}
	}
	
	private static BigInteger readBigInt(DataInput di) throws IOException
	{
		// Each number is a 16-bit big-endian bit count followed by that many bits rounded up to
		// whole bytes, read as a non-negative value; a 17-bit exponent such as 65537 takes 3
		// bytes.
		int numBits = di.readShort();
		
		byte[] buf = new byte[bits2Bytes(numBits)];
		di.readFully(buf);
		
    	return new BigInteger(1, buf);
	}

	private static String readStr(DataInput di) throws IOException
	{
		// A 4-byte big-endian length comes before the UTF-8 bytes.
		int strLen = di.readInt();
		
		byte[] bytes = new byte[strLen];
		di.readFully(bytes);
		
		return new String(bytes, "utf-8");
	}
	
	private static int bits2Bytes(int bits)
	{
		// Rounds up to whole bytes: 1024 bits gives 128 bytes, and 1025 bits gives 129.
		return (bits + 7) / 8;
	}
}
