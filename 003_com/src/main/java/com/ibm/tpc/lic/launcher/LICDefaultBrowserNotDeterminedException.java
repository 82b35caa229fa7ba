package com.ibm.tpc.lic.launcher;

/**
 * LaunchVehicle.launch shows this as GUI8302E; its detail message is not displayed.
 */
public class LICDefaultBrowserNotDeterminedException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICDefaultBrowserNotDeterminedException</code> without detail message.
	   */
	  public LICDefaultBrowserNotDeterminedException() {
	  }
	  
	  /**
	   * Constructs an <code>LICDefaultBrowserNotDeterminedException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICDefaultBrowserNotDeterminedException(String msg) {
	    super(msg);
	  }

}
