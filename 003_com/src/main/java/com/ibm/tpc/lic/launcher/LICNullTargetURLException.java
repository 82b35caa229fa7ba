package com.ibm.tpc.lic.launcher;

/**
 * Shown as GUI8295E; its detail message is not displayed.
 */
public class LICNullTargetURLException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICNullTargetURLException</code> without detail message.
	   */
	  public LICNullTargetURLException() {
	  }
	  
	  /**
	   * Constructs an <code>LICNullTargetURLException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICNullTargetURLException(String msg) {
	    super(msg);
	  }

}
