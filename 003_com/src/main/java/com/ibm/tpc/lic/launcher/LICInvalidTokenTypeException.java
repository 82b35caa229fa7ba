package com.ibm.tpc.lic.launcher;

/**
 * Shown as GUI8301E, the same message used for a null token type.
 */
public class LICInvalidTokenTypeException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICInvalidTokenTypeException</code> without detail message.
	   */
	  public LICInvalidTokenTypeException() {
	  }
	  
	  /**
	   * Constructs an <code>LICInvalidTokenTypeException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICInvalidTokenTypeException(String msg) {
	    super(msg);
	  }

}
