package com.ibm.tpc.lic.launcher;

/**
 * Shown as GUI8301E, the same message used for an invalid token type.
 */
public class LICNullTokenTypeException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICNullTokenTypeException</code> without detail message.
	   */
	  public LICNullTokenTypeException() {
	  }
	  
	  /**
	   * Constructs an <code>LICNullTokenTypeException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICNullTokenTypeException(String msg) {
	    super(msg);
	  }

}
