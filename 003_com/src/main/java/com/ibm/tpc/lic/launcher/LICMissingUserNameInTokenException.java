package com.ibm.tpc.lic.launcher;

/**
 * This Missing User Name in Token exception is thrown whenever the user name is not returned from the token
 * to get the user.  
 */
public class LICMissingUserNameInTokenException extends Exception {

	/**
	 * LaunchVehicle.launch shows this as GUI8299E, shared with the other token failures.
	 */
	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICMissingUserNameInTokenException</code> without detail message.
	   */
	  public LICMissingUserNameInTokenException() {
	  }
	  
	  /**
	   * Constructs an <code>LICMissingUserNameInTokenException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICMissingUserNameInTokenException(String msg) {
	    super(msg);
	  }
	
}
