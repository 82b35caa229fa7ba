/*
 * Contract for computing an int array via getAB, possibly throwing StorageException.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.storage.StorageException;

public interface ReturnsAB
{
	public static final int A = 0;
	public static final int B = 1;

	public int[] getAB() throws StorageException;
}
