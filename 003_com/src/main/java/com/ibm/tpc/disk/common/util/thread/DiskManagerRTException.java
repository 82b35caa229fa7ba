package com.ibm.tpc.disk.common.util.thread;

/**
 * Exception type to wrap unexpected exceptions that occur during thread execution. This should be considered a DiskManager internal implementation detail and not part of the API.
 * 
 */
@SuppressWarnings("serial")
public class DiskManagerRTException extends RuntimeException
{
	static final long serialVersionUID = -602790682192352916L;

	/**
	 * Basic CTOR
	 * 
	 * @param pEx
	 */
	public DiskManagerRTException(Throwable pEx)
	{
		// Unchecked, so it can carry a checked cause out of code that may not declare it, such as
		// run().
		super(pEx);
	}
}
