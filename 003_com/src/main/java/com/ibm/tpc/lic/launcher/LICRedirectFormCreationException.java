package com.ibm.tpc.lic.launcher;

/**
 * createTmpFileForm converts I/O, security, argument and null failures into this, without message
 * or cause; it is shown as GUI8300E.
 */
public class LICRedirectFormCreationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICRedirectFormCreationException</code> without detail message.
	   */
	  public LICRedirectFormCreationException() {
	  }
	  
	  /**
	   * Constructs an <code>LICRedirectFormCreationException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICRedirectFormCreationException(String msg) {
	    super(msg);
	  }

}
