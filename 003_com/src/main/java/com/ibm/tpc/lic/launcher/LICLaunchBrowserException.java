package com.ibm.tpc.lic.launcher;

/**
 * This Launch failure exception is thrown whenever an attempt to launch the
 * default  browser appears to have failed.    
 */
public class LICLaunchBrowserException extends Exception {

	/**
	 * LaunchVehicle.launch inserts the detail message into GUI8291E, so give one when throwing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICLaunchBrowserException</code> without detail message.
	   */
	  public LICLaunchBrowserException() {
	  }
	  
	  /**
	   * Constructs an <code>LICLaunchBrowserException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICLaunchBrowserException(String msg) {
	    super(msg);
	  }
}
