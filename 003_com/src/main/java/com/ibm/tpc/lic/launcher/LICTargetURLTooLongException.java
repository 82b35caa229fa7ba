package com.ibm.tpc.lic.launcher;

/**
 * Its detail message is inserted into GUI8297E, so give one when throwing.
 */
public class LICTargetURLTooLongException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICTargetURLTooLongException</code> without detail message.
	   */
	  public LICTargetURLTooLongException() {
	  }
	  
	  /**
	   * Constructs an <code>LICTargetURLTooLongException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICTargetURLTooLongException(String msg) {
	    super(msg);
	  }

}
