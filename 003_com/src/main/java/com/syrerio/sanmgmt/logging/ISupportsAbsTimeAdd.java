package com.syrerio.sanmgmt.logging;

/**
 * Lets a formatter shift event time stamps by a fixed number of milliseconds.
 */
public interface ISupportsAbsTimeAdd {
	/**
	 * Get the time add parameter.
	 * 
	 * @return long value used to add time stamp.
	 */
	public long getAbsTimeAdd();
	/**
	 * Set the time add parameter.
	 * 
	 * @param timeAdd long value used to add time stamp.   
	 */
	public void setAbsTimeAdd(long timeAdd);

}
