package com.syrerio.itsrm.common;

import java.security.GeneralSecurityException;

/**  
 * This exception is thrown when padding bytes do not match the expected pattern.
 */
public class BadPaddingException extends GeneralSecurityException {
   
	/**
	 *Construct a BadPaddingException with no detail message. 
     */
	public BadPaddingException() {
		// Extends GeneralSecurityException, so handlers catching that type also catch this one.
		super();
	}
	
	/**
     * Construct a BadPaddingException with the specified detail message. 
     * A detail message is a String that describes this particular exception. 
     *
     * @param msg the detail message
     */
	public BadPaddingException(String msg) {
		super(msg);
	}
}
