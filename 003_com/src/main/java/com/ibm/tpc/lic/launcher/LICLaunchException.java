package com.ibm.tpc.lic.launcher;

/**
 * Shown as GUI8293E, the same message used for any unexpected exception.
 */
public class LICLaunchException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICLaunchException</code> without detail message.
	   */
	  public LICLaunchException() {
	  }
	  
	  /**
	   * Constructs an <code>LICLaunchException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICLaunchException(String msg) {
	    super(msg);
	  }

}
