package com.syrerio.itsrm.TStorm.agent.extension;

/**
 * Allows every {@link Chunk} to be adapted to and treated as a ReturnsAB.
 */
public class ChunkReturnsAB implements ReturnsAB
{
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.agent.extension.ReturnsAB#getAB()
	 */
	public int[] getAB()
	{
		// Every chunk contributes the pair {1, 1}, and a new array is returned each call so
		// callers may modify it.
		int result[] = { 1, 1 };
		return result;
	}

	public static ReturnsAB
	singleton = new ChunkReturnsAB();
}
