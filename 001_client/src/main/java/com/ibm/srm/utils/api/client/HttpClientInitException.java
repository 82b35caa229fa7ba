package com.ibm.srm.utils.api.client;

/**
 * Exception that is thrown when there is a problem initializing the HttpClient.
 *
 */
public class HttpClientInitException extends Exception {
	/**
	 * Holds the fully qualified name of this exception class.
	 */
	public static final String EXCEPTION_HEADER =   					HttpClientInitException.class.getCanonicalName();

	private static final long serialVersionUID = 1L;
	
	public HttpClientInitException(String msg) {
		super(msg);
	}
	
	public HttpClientInitException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
