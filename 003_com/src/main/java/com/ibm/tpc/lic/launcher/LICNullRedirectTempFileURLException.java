package com.ibm.tpc.lic.launcher;

/**
 * createTmpFileForm throws this if no form URL was built; it is shown as GUI8300E.
 */
public class LICNullRedirectTempFileURLException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICNullRedirectTempFileURLException</code> without detail message.
	   */
	  public LICNullRedirectTempFileURLException() {
	  }
	  
	  /**
	   * Constructs an <code>LICNullRedirectTempFileURLException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICNullRedirectTempFileURLException(String msg) {
	    super(msg);
	  }

}
