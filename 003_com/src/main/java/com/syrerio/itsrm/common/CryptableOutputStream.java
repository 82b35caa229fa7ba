/*
 * Masks every byte written by XORing it with successive entries of CryptableInputStream.keys,
 * starting at a random even position, and passes the result to the wrapped stream. No header is
 * written here. A reader finds the starting position when the first two bytes written are
 * STREAM_MAGIC, because once masked they match the key pair at that position.
 */
package com.syrerio.itsrm.common;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Random;

/**
 * An output stream that muddies the data it writes by XORing each byte
 * with the next entry of the key table of CryptableInputStream.
 * It is *not* meant as anything even resembling real security.
 */
public class CryptableOutputStream extends OutputStream
{
	/** Picks a random starting position in the key table. */
	private static Random generator =
		new Random();

	/** The wrapped OutputStream. */
	private OutputStream wrapped;

	/** Position in the key table. */
	private int index;

	public CryptableOutputStream( OutputStream pWrapped )
	{
		wrapped = pWrapped;
		// Clearing the sign bit makes the value non-negative. Taking it modulo nKeys picks a pair,
		// and doubling gives that pair's even byte index: 100 % 73 = 27 becomes 54.
		index = generator.nextInt() & 0x7fffffff;
		index = (index % CryptableInputStream.nKeys) << 1;
	}

	private void advanceIndex()
	{
		index = CryptableInputStream.advanceIndex( index );
	}

	@Override
	public void write( int c )
		throws IOException
	{
		// encrypt
		c ^= CryptableInputStream.keys[index];
		// Keeps only the low byte, since the key byte is sign-extended in the XOR.
		c &= 0xff;
		advanceIndex();
		wrapped.write( c );
	}

	/**
	 * Muddy the bytes of a buffer in place, from offset up to last.
	 */
	private void transformTo( byte[] array, int offset, int last )
	{
		while ( offset < last )
		{
			array[offset] ^= CryptableInputStream.keys[index];
			++offset;
			advanceIndex();
		}
	}
	@Override
	public void write( byte[] array, int offset, int length )
		throws IOException
	{
		// Masks a copy so the caller's array is left unchanged.
		byte[] copy = Arrays.copyOfRange( array, offset, offset + length );
		transformTo( copy, 0, length );
		wrapped.write( copy, 0, length );
	}

	@Override
	public void flush()
		throws IOException
	{
		wrapped.flush();
	}

	@Override
	public void close()
		throws IOException
	{
		wrapped.close();
	}
}
