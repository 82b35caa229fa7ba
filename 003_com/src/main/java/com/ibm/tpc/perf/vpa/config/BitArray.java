package com.ibm.tpc.perf.vpa.config;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Fixed-size array of bits backed by a byte array.  This class adds an arraycopy() method
 * that provides an efficient way to copy a range from one bit array to another.
 * The methods in this class are declared <code>synchronized</code> where it protects the
 * integrity of the array.
 *
 * See the documentation on getElementAt(), setElementAt(), and arraycopy()
 * for important notes on using this class.
 *
 */
public class BitArray implements Cloneable, Serializable
{
    /** For compatibility. */
	static final long serialVersionUID = -7837133357454705337L;

    /**
     * Number of addressable bits; data may hold up to 7 extra bits in its last byte that no index
     * can reach.
     */
    private int length;
    private byte[] data;

    /**
     * Bits per backing byte; every index is split into a byte number (index / 8) and a bit number
     * (index % 8).
     */
    private static final short BYTE_SIZE = 8;

    /**
     * Bit 0 of each byte is the most significant bit, so index 9 is mask 0x40 in data[1].
     */
    private static final byte[] BIT_MASK = {
        (byte)0x80,
        (byte)0x40,
        (byte)0x20,
        (byte)0x10,
        (byte)0x08,
        (byte)0x04,
        (byte)0x02,
        (byte)0x01
    };

    /**
     * Constructs a new bit array.
     *
     * @param iLength The total capacity of the array.
     */
    public BitArray(int iLength)
    {
        length = iLength;
        
        // Rounds up to whole bytes, e.g. 10 bits gives (10 + 7) / 8 = 2 bytes; 0 bits gives an
        // empty array.
        data = new byte[(iLength + BYTE_SIZE - 1) / BYTE_SIZE];
    }

    /**
     * Constructs a new bit array based on an existing bit array.
     *
     * @param baOld The array being copied.
     */
    public BitArray(BitArray baOld)
    {
        length = baOld.length;
        data = new byte[baOld.data.length];
        
        System.arraycopy(baOld.data, 0, data, 0, data.length);
    }

    /**
     * Gets the total capacity of the array.
     *
     * @return the total number of bits in the array.
     */
    public final int size()
    {
    	return length;
    }

    /**
     * <p>Retrieves the value at the specified array position.
     * Unlike most boolean arrays, the bits in a <code>BitArray</code>
     * can change, as it utilizes a byte array as its basis.</p>
     *
     * @param iIndex the array index of the value to retrieve.
     *
     * @return the value at the specified position.
     *
     * @throws ArrayIndexOutOfBoundsException if the specified position is
     * beyond the size of the array.
     *
     * @see #setElementAt(int,boolean)
     */
    public boolean getElementAt(int iIndex)
    {
    	// Only the upper bound is checked; a negative index fails later on the byte array or the
    	// mask table instead.
    	if (iIndex >= length)
    	{
            throw new ArrayIndexOutOfBoundsException(
                "Specified index (" + iIndex +
                ") exceeds size of array (" + length + ")");
        }
    	
        // Reads without locking, so a read running alongside a set on the same byte may see either
        // value.
        return (data[iIndex / BYTE_SIZE] & BIT_MASK[iIndex % BYTE_SIZE]) != 0;
    }

    /**
     * Sets the array element at the specified location.
     *
     * @param iIndex The location of the element.
     * @param bValue The new value of the element.
     *
     * @see #getElementAt(int)
     */
    public synchronized void setElementAt(int iIndex, boolean bValue)
    {
        if (iIndex >= length)
        {
            throw new ArrayIndexOutOfBoundsException(
                "Specified index (" + iIndex +
                ") exceeds size of array (" + length + ")");
        }
        
        if (bValue)
        {
            // Set the bit
            data[iIndex / BYTE_SIZE] |= BIT_MASK[iIndex % BYTE_SIZE];
        }
        else
        {
            // Clear the bit
            data[iIndex / BYTE_SIZE] &= ~BIT_MASK[iIndex % BYTE_SIZE];
        }
    }

    /**
     * Sets all elements to the specified value.
     *
     * @param bValue The value to which all the bits will be set.
     */
    public synchronized void fill(boolean bValue)
    {
    	// Whole bytes are written, so the unused tail bits of the last byte are set too; equals()
    	// ignores those bits.
    	Arrays.fill(data, bValue ? (byte)~0 : (byte)0);
    }

    /**
     * Sets all elements in the specified range to the specified value.
     *
     * @param iFrom The starting position.
     * @param iTo The ending position (exclusive).
     * @param bValue The value to which the bits will be set.
     */
    public synchronized void fill(int iFrom, int iTo, boolean bValue)
    {
    	// Sets bits one at a time until iFrom reaches a byte boundary, e.g. from 3 it sets bits 3
    	// to 7.
    	for (int i = iFrom; i < iTo && i % BYTE_SIZE != 0; i++)
    	{
    		setElementAt(i, bValue);
    	}

    	// Whole bytes inside the range are filled at once
    	int iFirstByte = (iFrom + BYTE_SIZE - 1) / BYTE_SIZE;
    	// Skips the bulk fill when no whole byte lies inside the range, e.g. the range 3 to 7.
    	if (iFirstByte < iTo / BYTE_SIZE)
    	{
    		Arrays.fill(data, iFirstByte,
    			iTo / BYTE_SIZE, bValue ? (byte)~0 : (byte)0);
    	}

    	// Sets the leftover bits past the last whole byte; Math.max keeps this from repeating bits
    	// the first loop already set when the range sits inside one byte.
    	for (int i = Math.max(iFrom, (iTo / BYTE_SIZE) * BYTE_SIZE); i < iTo; i++)
    	{
    		setElementAt(i, bValue);
    	}
    }

    /**
     * Copies a contiguous sequence of bits from one array to another.
     * The starting positions of the source and destination may be
     * different.  However, their ranges must be non-overlapping,
     * otherwise this method may behave differently on each
     * invocation.  The only exception to this rule is if
     * <em>iSrcStart</em> and <em>iDestStart</em> are identical.
     *
     * @param baSrc The source array.
     * @param iSrcStart The starting index in the source array.
     * @param iDestStart The starting index in the target array.
     * @param iLength The number of bits to copy.
     *
     * @exception ArrayIndexOutOfBoundsException Thrown when <em>iSrcStart + iLength</em> falls
     * outside of the boundary of the source array, or <em>iDestStart + iLength</em> falls
     * outside of the boundary of the destination array.
     * @exception IllegalArgumentException Thrown when <em>iLength</em> is a negative number.
     */
    public synchronized void copyFrom(BitArray baSrc, int iSrcStart, int iDestStart, int iLength)
    {
        // The lock taken here is only on this array; the source array is not locked while it is
        // read.
        arraycopy(baSrc, iSrcStart, this, iDestStart, iLength);
    }
    
    /**
     * Copies a contiguous sequence of bits from one array to another.
     * 
     * @param baSrc The source array.
     * @param iSrcStart The starting index in the source array.
     * @param baDest The destination array.
     * @param iDestStart The starting index in the target array.
     * @param iLength The number of bits to copy.
     * @exception ArrayIndexOutOfBoundsException Thrown when <em>iSrcStart + iLength</em> falls
     * outside of the boundary of the source array, or <em>iDestStart + iLength</em> falls
     * outside of the boundary of the destination array.
     * @exception IllegalArgumentException Thrown when <em>iLength</em> is a negative number.
     * 
     * @see #copyFrom(BitArray, int, int, int)
     */
    public static void arraycopy(
    	BitArray baSrc, int iSrcStart, BitArray baDest,	int iDestStart, int iLength)
    {
    	// Zero is allowed and copies nothing.
    	if (iLength < 0)
    	{
        	throw new IllegalArgumentException(
        		"Invalid copy length specified: " + iLength);
        }
    	
        // Only the end of each range is checked; negative start indexes fail inside getElementAt
        // or setElementAt.
        if (baSrc.length < iSrcStart + iLength)
        {
            throw new ArrayIndexOutOfBoundsException("The specified length (" +
            	iLength + ") and starting position (" + iSrcStart +
            	") exceeds the size of the source array (" + baSrc.length + ").");
        }

        if (baDest.length < iDestStart + iLength)
        {
            throw new ArrayIndexOutOfBoundsException("The specified length (" +
            	iLength + ") and starting position (" + iDestStart +
            	") exceeds the size of the target array (" + baDest.length + ").");
        }

        // With equal offsets, source and destination bytes line up, so the middle of the range can
        // be copied byte by byte.
        if (iSrcStart == iDestStart)
        {
            // Copies single bits up to the next byte boundary so that the bulk copy starts on a
            // whole byte.
            while (iLength > 0 && iSrcStart % BYTE_SIZE != 0)
            {
                baDest.setElementAt(iDestStart++, baSrc.getElementAt(iSrcStart++));
                
                iLength--;
            }
            
        	// Copies the whole bytes, e.g. 20 bits starting at bit 8 copy 2 bytes here and leave 4
        	// bits for the final loop.
        	System.arraycopy(
        		baSrc.data, iSrcStart / BYTE_SIZE, baDest.data, iDestStart / BYTE_SIZE, iLength / BYTE_SIZE);

            // Moves both indexes past the bytes just copied; they stay equal to each other.
            iSrcStart = iDestStart += (iLength / BYTE_SIZE) * BYTE_SIZE;
            // Only the 0 to 7 bits after the last whole byte are left to copy.
            iLength %= BYTE_SIZE;

            while (iLength > 0)
            {
                baDest.setElementAt(iDestStart++, baSrc.getElementAt(iSrcStart++));
                iLength--;
            }
        }
        else
        {
        	// With different offsets the bits do not line up with bytes, so each bit is copied on
        	// its own, from low index to high.
        	while (iLength > 0)
            {
                baDest.setElementAt(iDestStart++, baSrc.getElementAt(iSrcStart++));
                iLength--;
            }
        }
    }

    /**
     * Determines whether or not two bit arrays are identical.
     *
     * @param baObj The object to compare this bit array to.
     *
     * @return True if this object is an identical object, false if it is not.
     */
    public boolean equals(Object baObj)
    {
    	// Compares the length and every addressable bit; unused tail bits are ignored.
    	if (baObj instanceof BitArray)
    	{
    		BitArray baOther = (BitArray)baObj;
    		if (baOther.length != length)
    		{
    			return false;
    		}
    		for (int i = 0; i < length; i++)
    		{
    			if (getElementAt(i) != baOther.getElementAt(i))
    			{
    				return false;
    			}
    		}
    		return true;
    	}
    	
        return false;
    }

    /**
     * Creates a deep copy of this object.
     *
     * @return An exact copy of this array.
     */
    public Object clone()
    {
    	// Stays null and is returned as null if cloning fails.
    	BitArray baClone = null;

        try
        {
    		baClone = (BitArray)super.clone();
            
            // Gives the clone its own byte array, so changing bits in one copy never changes the
            // other.
            baClone.data = new byte[data.length];
            
            System.arraycopy(data, 0, baClone.data, 0, data.length);
    	}
    	catch (CloneNotSupportedException cnse)
    	{
    		cnse.printStackTrace();
    	}

    	return baClone;
    }
}
