package com.ibm.tpc.lic.launcher;

/**
 * Its detail message is inserted into GUI8298E, so give one when throwing.
 */
public class LICInvalidTargetURLException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICInvalidTargetURLException</code> without detail message.
	   */
	  public LICInvalidTargetURLException() {
	  }
	  
	  /**
	   * Constructs an <code>LICInvalidTargetURLException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICInvalidTargetURLException(String msg) {
	    super(msg);
	  }

}
