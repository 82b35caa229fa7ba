package com.ibm.tpc.disk.common.util;

/**
 * Provides a mechanism to reuse bean objects. Once a bean implements the reusable interface,
 * that bean will be returned into the pool upon its release.
 * 
 * <p><i>NOTE: PLEASE DO NOT ADD ANY BUSINESS METHOD TO THIS INTERFACE.</i>
 */

public interface Reusable {
	
	/**
	 * Set the bean field values to null. This is needed to reuse the bean instance
	 * from the pool and ready them to use again.
	 */
	public void clearInstance();
	
	
	/**
	 * Returns true or false depending on whether the instance is in the pool.
	 */
	public boolean isInPool();
	
	/**
	 * Maintain pool details to check whether or not the instance is in pool
	 * @param pIsInPoolStatus true or false
	 */
	public void setIsInPool(boolean pIsInPoolStatus);
	
	/**
	 * Method to release instance to the pool, which allow us to reuse and ready same instance again and again.
	 */
	public void releaseInstance();
	
}
