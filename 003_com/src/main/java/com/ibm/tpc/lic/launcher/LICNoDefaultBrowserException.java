package com.ibm.tpc.lic.launcher;

/**
 * Its detail message is inserted into GUI8292E, so give one when throwing.
 */
public class LICNoDefaultBrowserException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICNoDefaultBrowserException</code> without detail message.
	   */
	  public LICNoDefaultBrowserException() {
	  }
	  
	  /**
	   * Constructs an <code>LICNoDefaultBrowserException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICNoDefaultBrowserException(String msg) {
	    super(msg);
	  }

}
