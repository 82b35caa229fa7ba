package com.ibm.tpc.lic.cms;

/**
 * Thrown when the application attempts to aquire the
 * current context but there isn't one defined.
 */
public class LICNullContextException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Create a null context exception.
	 */
	public LICNullContextException() {
		super();
	}
	
	/**
	 * Create a null context exception with a message.
	 * @param message
	 */
	public LICNullContextException(String message) {
		super(message);
	}
}
