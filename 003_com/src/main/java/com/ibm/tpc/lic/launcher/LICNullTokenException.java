package com.ibm.tpc.lic.launcher;

/**
 * Shown as GUI8299E, shared with the other token failures.
 */
public class LICNullTokenException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICNullTokenException</code> without detail message.
	   */
	  public LICNullTokenException() {
	  }
	  
	  /**
	   * Constructs an <code>LICNullTokenException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICNullTokenException(String msg) {
	    super(msg);
	  }

}
