package com.ibm.tpc.disk.common.util.thread;

/**
 * Exception type to wrap unexpected exceptions that occur during execution of DiskGrp methods. This should be considered a DiskManager internal implementation detail and not part of the
 * API.
 * 
 */
public class DiskManagerExecException extends Exception {
	static final long serialVersionUID = 547491881849499341L;

	/**
	 * Basic CTOR
	 * 
	 * @param pEx
	 */
	public DiskManagerExecException(Throwable pEx) {
		// The cause is kept as is. ExecGroup errors reach callers through getCause().
		super(pEx);
	}
}
