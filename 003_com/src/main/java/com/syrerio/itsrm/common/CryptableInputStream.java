/*
 * Wraps an input stream and uses its first two bytes to decide whether the data is plain (CLEAR)
 * or XOR-masked with the keys table (MUDDIED), unmasking masked bytes as they are read. Either way
 * the caller receives the two bytes of STREAM_MAGIC as the header, so code reading after it sees
 * the same start. state stays UNKNOWN until both header bytes have been seen, whether they arrive
 * through single-byte or bulk reads. index is the key position shared by read, read(byte[]) and
 * skip, and it must advance exactly once per data byte. CryptableOutputStream masks with the same
 * table.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that reads either clear or muddied data.
 * Muddied data is XORed byte by byte with the entries of a fixed key table.
 * It is *not* meant as anything even resembling real security.
 *
 * The first two bytes of the stream form a header. In a clear stream they
 * hold the magic value; in a muddied stream they hold the magic value XORed
 * with a key pair, which selects the starting position in the key table.
 * The header is returned to the caller as the magic value.
 * The class instantiator needs to check the state variable and
 * 'know what to do' with the stream based on the return.
 */
public class CryptableInputStream extends InputStream
{
	public static final int UNKNOWN = -1;
	public static final int CLEAR = 0;
	public static final int MUDDIED = 1;

	/*
	 * Key table used to muddy and unmuddy the data; read in pairs when
	 * decoding the header. Placeholder key bytes.
	 */
	public static final byte[] keys = new byte[146];

	/**
	 * The number of two-byte key pairs: 146 >> 1 = 73.
	 */
	static final int nKeys = keys.length >> 1;

	/*
	 * Magic value in a muddied stream.
	 */
	static int STREAM_MAGIC = (short) 0xACED;

	// convert STREAM_MAGIC to unsigned
	static
	{
		// The cast to short sign-extends to a negative int. Masking with 0xffff restores the
		// unsigned value 0xACED, so it can equal a word built from two unsigned bytes.
		STREAM_MAGIC &= 0xffff;
	}

	/** Current mode: UNKNOWN, CLEAR or MUDDIED. */
	private int state;

	/** The InputStream that is being muddied. */
	private InputStream wrapped;

	/** Position in the key table. */
	private int index;

	/** Partially read magic value. */
	private int firstByte;

	public CryptableInputStream( InputStream pWrapped )
	{
		wrapped = pWrapped;
		state = UNKNOWN;
		// -1 marks that no header byte has been seen yet; a real byte value is always 0..255.
		firstByte = -1; // not read
	}

	public int getState()
	{
		return state;
	}

	private int headerRead( int c )
		throws IOException
	{
		// First header byte: it is saved, and the caller receives the high byte of STREAM_MAGIC in
		// its place.
		if ( firstByte == -1 )
		{
			firstByte = c;
			c = STREAM_MAGIC >> 8;
		}
		else
		{
			// joint together firstByte and c
			int firstWord = ( firstByte << 8 ) + c;
			// The second byte completes the big-endian word. If the word equals STREAM_MAGIC, c is
			// already the low magic byte and is returned unchanged.
			if ( firstWord == STREAM_MAGIC )
			{
				state = CLEAR;
			}
			else
			{
				// not writ in the magic value. Try each key.
				firstWord ^= STREAM_MAGIC;

				// XORing the word with the magic leaves the key pair the writer used. The loop
				// builds each pair as a big-endian word and stops at the first match, leaving
				// index just past that pair, where unmasking of the data begins. For example, a
				// pair (0x01, 0x02) matches the header bytes (0xAC^0x01, 0xED^0x02) = (0xAD,
				// 0xEF).
				for ( index = 0; state == UNKNOWN && index < keys.length; )
				{
					int i = keys[index];
					// Java bytes are signed, so the mask keeps values in 0..255 before shifting.
					i &= 0xff;
					i <<= 8;
					++index;
					int j = keys[index];
					j &= 0xff;
					i |= j;
					++index;
					if ( firstWord == i )
					{
						state = MUDDIED;
					}
				}

				// No pair matched, so the header is neither clear nor masked, and reading stops
				// with the localized error GEN0197E.
				if ( state == UNKNOWN )
				{
					throw new LocalizableException
						( "GEN0197E", null );
				}

				// The match was the last pair, so unmasking wraps around to the start of the
				// table.
				if ( index >= keys.length )
				{
					index = 0;
				}

				// The caller gets the low magic byte instead of the masked one.
				c = STREAM_MAGIC & 0xff;
			}
		}
		return c;
	}

	/**
	 * Bumps the key table index, wrapping around at the end.
	 */
	static int advanceIndex( int i )
	{
		++i;
		if ( i >= keys.length )
		{
			i = 0;
		}
		return i;
	}

	private void advanceIndex()
	{
		index = advanceIndex( index );
	}

	private int muddiedRead( int c )
	{
		int bite = keys[index];
		bite &= 0xff;
		advanceIndex();
		c ^= bite;
		return c;
	}

	@Override
	public int read()
		throws IOException
	{
		// End of stream (-1) is passed through in every state. CLEAR has no case because its bytes
		// need no change.
		int c = wrapped.read();

		switch ( state )
		{
			case UNKNOWN:
				if ( c != -1 )
				{
					c = headerRead( c );
				}
				break;

			case MUDDIED:
				if ( c != -1 )
				{
					// XORs with the current key byte and advances one position, matching the
					// output stream's step for each byte.
					c = muddiedRead( c );
				}
				break;
		}

		return c;
	}

	/**
	 * Unmuddy the bytes of a buffer in place, from offset up to last.
	 */
	private void transformTo( byte[] array, int offset, int last )
	{
		while ( offset < last )
		{
			// Uses the same per-byte sequence as muddiedRead, so mixing single-byte and bulk reads
			// keeps the key position aligned.
			array[offset] ^= keys[index];
			++offset;
			advanceIndex();
		}
	}

	/**
	 * Unmuddy the bytes of a buffer in place, starting at offset, ending
	 * after length bytes.
	 */
	private void transform( byte[] array, int offset, int length )
	{
		// compute a last index, after the end of array.
		int last = offset + length;

		transformTo( array, offset, last );
	}

	/**
	 * Process a buffer that contains some header bytes, followed by some actual data.
	 * Header bytes are replaced with the magic value; the data that follows
	 * is unmuddied if the stream is muddied.
	 */
	private void transformHeader( byte[] array, int offset, int length )
		throws IOException
	{
		// compute a last index, after the end of array.
		int last = offset + length;

		// The header may be split across calls: a one-byte read leaves state UNKNOWN with
		// firstByte set, and the next read completes the header. When the header ends partway
		// through the buffer, the bytes after it are unmasked starting from the key position just
		// found.
		for ( ; state == UNKNOWN && offset < last; ++ offset )
		{
			int c = array[offset];
			c &= 0xff;
			array[offset] = (byte) headerRead( c );
		}

		if ( state == MUDDIED )
		{
			transformTo( array, offset, last );
		}
	}

	@Override
	public int read( byte[] array, int offset, int length )
		throws IOException
	{
		int l = wrapped.read( array, offset, length );

		switch ( state )
		{
			case UNKNOWN:
				// read can return -1 or 0; only a positive count has bytes to process.
				if ( l > 0 )
				{
					transformHeader( array, offset, l );
				}
				break;

			case MUDDIED:
				if ( l > 0 )
				{
					transform( array, offset, l );
				}
				break;
		}

		return l;
	}

	@Override
	public int available()
		throws IOException
	{
		return wrapped.available();
	}

	@Override
	public void close()
		throws IOException
	{
		wrapped.close();
	}

	@Override
	public long skip( long n )
		throws IOException
	{
		long skipped = wrapped.skip( n );
		if ( state == MUDDIED && skipped > 0 )
		{
			// Moves the key position by the number of bytes skipped so that later reads stay
			// aligned. skipped is reduced modulo the table length first so the sum fits in an int:
			// index 140 with 10 bytes skipped gives 150 % 146 = 4.
			index = (int) ( ( index + skipped % keys.length ) % keys.length );
		}
		return skipped;
	}
}
