package com.ibm.srm.dc.common.connect;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * Reads the fields of an SSH key blob: each field is a 4-byte big-endian length followed by that
 * many bytes (a string, or a two's complement integer for mpint fields).
 */
public class KeyStreamReader
{
	private final DataInputStream in;

	public KeyStreamReader(byte[] blob)
	{
		in = new DataInputStream(new ByteArrayInputStream(blob));
	}

	/**
	 * Skips one field, such as the algorithm name at the start of a public key blob.
	 */
	public void skip() throws IOException
	{
		readField();
	}

	/**
	 * Reads one mpint field.
	 */
	public BigInteger readInt() throws IOException
	{
		// BigInteger reads big-endian two's complement, as mpint is encoded. A leading zero byte
		// keeps a high-bit value positive: 00 80 gives 128, while 80 alone gives -128.
		return new BigInteger(readField());
	}

	private byte[] readField() throws IOException
	{
		int len = in.readInt();
		// The length is checked against the bytes left before allocating. A length of 2^31 or more
		// reads as negative because readInt is signed.
		if (len < 0 || len > in.available())
		{
			throw new IOException("Invalid key blob: field length " + len);
		}
		byte[] buf = new byte[len];
		in.readFully(buf);
		return buf;
	}
}
