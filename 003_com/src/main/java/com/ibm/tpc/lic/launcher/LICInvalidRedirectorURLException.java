package com.ibm.tpc.lic.launcher;

/**
 * Shown as GUI8296E, the same message used for a null redirector URL.
 */
public class LICInvalidRedirectorURLException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICInvalidRedirectorURLException</code> without detail message.
	   */
	  public LICInvalidRedirectorURLException() {
	  }
	  
	  /**
	   * Constructs an <code>LICInvalidRedirectorURLException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICInvalidRedirectorURLException(String msg) {
	    super(msg);
	  }

}
