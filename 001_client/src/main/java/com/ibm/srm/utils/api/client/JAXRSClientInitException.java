package com.ibm.srm.utils.api.client;

/**
 * Exception that is thrown when there is a problem initializing the JAXRSClient.
 *
 */
public class JAXRSClientInitException extends Exception {
	/**
	 * Holds the fully qualified name of this exception class.
	 */
	public static final String EXCEPTION_HEADER =   					JAXRSClientInitException.class.getCanonicalName();

	private static final long serialVersionUID = 1L;
	
	public JAXRSClientInitException(String msg) {
		super(msg);
	}
	
	public JAXRSClientInitException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
