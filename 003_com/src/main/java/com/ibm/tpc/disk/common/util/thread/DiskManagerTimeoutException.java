package com.ibm.tpc.disk.common.util.thread;

/**
 * Exception type to indicate that call to a DG method has timed out.
 * 
 */
@SuppressWarnings("serial")
public class DiskManagerTimeoutException extends Exception
{
	static final long serialVersionUID = 884403717285062458L;

	/**
	 * Basic CTOR
	 * 
	 * @param pMsg
	 */
	public DiskManagerTimeoutException(String pMsg)
	{
		// Carries only a message. No cause is attached because a timeout has no underlying
		// exception.
		super(pMsg);
	}
}
