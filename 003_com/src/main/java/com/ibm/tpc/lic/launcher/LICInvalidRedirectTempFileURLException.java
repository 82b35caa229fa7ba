package com.ibm.tpc.lic.launcher;

/**
 * createTmpFileForm declares this; LaunchVehicle.launch shows it as GUI8300E, like other form
 * failures.
 */
public class LICInvalidRedirectTempFileURLException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICInvalidRedirectTempFileURLException</code> without detail message.
	   */
	  public LICInvalidRedirectTempFileURLException() {
	  }
	  
	  /**
	   * Constructs an <code>LICInvalidRedirectTempFileURLException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICInvalidRedirectTempFileURLException(String msg) {
	    super(msg);
	  }

}
