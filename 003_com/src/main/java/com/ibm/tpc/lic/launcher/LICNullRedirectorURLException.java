package com.ibm.tpc.lic.launcher;

/**
 * Shown as GUI8296E; its detail message is not displayed.
 */
public class LICNullRedirectorURLException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICNullRedirectorURLException</code> without detail message.
	   */
	  public LICNullRedirectorURLException() {
	  }
	  
	  /**
	   * Constructs an <code>LICNullRedirectorURLException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICNullRedirectorURLException(String msg) {
	    super(msg);
	  }

}
