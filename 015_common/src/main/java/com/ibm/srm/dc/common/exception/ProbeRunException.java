package com.ibm.srm.dc.common.exception;

/**
 * 
 * The exception ProbeRunException is the top level exception for
 * errors encountered while the probe is trying to collect metrics data
 * from a device. 
 */
public class ProbeRunException extends EPException {

	private static final long serialVersionUID = -2676742114849959658L;
	
	/**
	 * Stays 0 unless one of the int-taking constructors is used. There is no setter, so it is
	 * fixed at construction.
	 */
	private int errorCode=0;

	public int getErrorCode() {
		return errorCode;
	}

	public ProbeRunException() {
		super();
	}

	public ProbeRunException(String message, Throwable cause) {
		super(message, cause);
	}

	public ProbeRunException(String message) {
		super(message);
	}

	public ProbeRunException(Throwable cause) {
		super(cause);
	}


	public ProbeRunException(int i,String message, Throwable cause) {
		super(message, cause);
		errorCode=i;
	}

	public ProbeRunException(int i,String message) {
		super(message);
		errorCode=i;
	}

	public ProbeRunException(int i,Throwable cause) {
		super(cause);
		errorCode=i;
	}
	

}
