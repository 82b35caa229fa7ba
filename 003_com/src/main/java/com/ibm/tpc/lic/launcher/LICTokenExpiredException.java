package com.ibm.tpc.lic.launcher;

/**
 * Shown as GUI8299E, shared with the other token failures.
 */
public class LICTokenExpiredException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICTokenExpiredException</code> without detail message.
	   */
	  public LICTokenExpiredException() {
	  }
	  
	  /**
	   * Constructs an <code>LICTokenExpiredException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICTokenExpiredException(String msg) {
	    super(msg);
	  }

}
