package com.syrerio.itsrm.backend;

/**	A replacement for java.lang.StringBuffer.
	A StringBuffer can only be extended, that is, the default position
	for all additions to the StringBuffer is at the end of the buffer.  
	This class has the addition of a prepend method that allows strings
	to be added before the current start of string.  This capability is
	needed when a log file has to be read backwards since the read process
	will be bringing in tail segments of the log.  These tail segments must
	be added sequentially before all previously accumulated strings. */
public class BackwardsStringBuffer
{
	private static final int INITIAL_ALLOC = 50;
	private int allocd = INITIAL_ALLOC;
	private char[] data = new char[allocd];
	/**
	 * The text fills data from pos up to allocd, so an empty buffer has pos equal to allocd.
	 */
	private int pos = allocd;

	public BackwardsStringBuffer()
	{
	}

	/**	Sets the length of the buffer.
		@param	length the new length of the buffer. */
	public void setLength(int length)  
	{
		//	The buffer occupies the space starting at pos and
		//	ending at the end of the allocated storage(allocd).
		//	If the length (allocd - pos) needs to be changed
		//	to 'length', then pos needs to be changed
		//	to <end of buffer> - <new length>.
		pos = allocd - length;
	}
	/**	Returns the length of the buffer.
		@return	The length of the buffer. */
	public int length()  
	{
		return allocd - pos;
	}
	/**	Returns the buffer (starting at pos and ending at the end
		of the allocated storage) as a string.
		@return
		The buffer contents as a string. */
	public String toString()  
	{
		return new String(data, pos, allocd - pos);
	}
	/**	Prepends the specified 'String' to the buffer.
		If the buffer is not large enough to hold all the data
		after prepending the string s, a new buffer of twice
		the needed size is allocated.
		@param
		String s
		The string to prepend. */
	public void prepend(String s)  
	{
		int lgth = s.length();
		//	If the current pos location is less than lgth characters away
		//	from the beginning of data storage,
		//	we need to allocate a larger buffer.  
		if (pos - lgth < 0)  
		{
			//	The current string in data occupies the space between pos and allocd.
			int currentLength = length();
			// E.g. 40 chars held plus 30 to add gives 70, so a 140-char array is allocated with
			// the text at its end.
			int requiredSpace = currentLength + lgth;
			//	We need to allocate a new buffer, newData
			//	that is larger than the 'data' buffer.
			//	Allocate twice as much as required.
			allocd = requiredSpace << 1;
			//	Allocd now contains the length of the newly allocated buffer.
			char[] newData = new char[allocd];
			//	Copy from 'data' -> 'newData', the 'currentLength'
			//	characters starting at data[pos] ->
			//	newData[length of the new buffer - currentLength].
			int oldPos = pos;
			//	oldPos keeps the position (in the to-be replaced data) where
			//	the current string begins.
			pos = allocd - currentLength;
			// Keeps the text right-aligned so free space stays in front for further prepends.
			System.arraycopy(data, oldPos, newData, pos, currentLength);
			//	Now data points to the newly allocated buffer. 
			data = newData;
		}
		//	Now we're guaranteed that the current value of pos leaves enough
		//	room for the string s to be prepended.
		//	Copy 'lgth' characters from the string s into 'data' at position
		//	pos - lgth.
		s.getChars(0, lgth, data, pos - lgth);
		//	We must now move pos lgth characters toward the beginning 
		//	of the buffer.
		pos -= lgth;
	}
}
