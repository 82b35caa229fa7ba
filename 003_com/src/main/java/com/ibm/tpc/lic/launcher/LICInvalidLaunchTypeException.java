package com.ibm.tpc.lic.launcher;

/**
 * createLauncher throws this for any launch type other than 1 or 2; it is shown as GUI8294E.
 */
public class LICInvalidLaunchTypeException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICInvalidLaunchTypeException</code> without detail message.
	   */
	  public LICInvalidLaunchTypeException() {
	  }
	  
	  /**
	   * Constructs an <code>LICInvalidLaunchTypeException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICInvalidLaunchTypeException(String msg) {
	    super(msg);
	  }

}
