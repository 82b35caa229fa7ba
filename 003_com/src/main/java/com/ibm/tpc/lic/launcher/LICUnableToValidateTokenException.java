package com.ibm.tpc.lic.launcher;

/**
 * Shown as GUI8299E, shared with the other token failures.
 */
public class LICUnableToValidateTokenException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICUnableToValidateTokenException</code> without detail message.
	   */
	  public LICUnableToValidateTokenException() {
	  }
	  
	  /**
	   * Constructs an <code>LICUnableToValidateTokenException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICUnableToValidateTokenException(String msg) {
	    super(msg);
	  }

}
