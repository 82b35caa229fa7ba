package com.ibm.tpc.lic.launcher;

/**
 * This DS8K credential failure exception is thrown whenever the TokenVault
 * object does not return a username or password when either one is requested.  
 */
public class LICDS8KCredentialFailureException extends Exception {

	/**
	 * LaunchVehicle.launch reports this to the user as message GUI8304E, with no detail text
	 * inserted.
	 */
	private static final long serialVersionUID = 1L;

	/**
	   * Creates a new <code>LICDS8KCredentialFailureException</code> without detail message.
	   */
	  public LICDS8KCredentialFailureException() {
	  }
	  
	  /**
	   * Constructs an <code>LICDS8KCredentialFailureException</code> with the specified detail message.
	   * @param msg the detail message.
	   */
	  public LICDS8KCredentialFailureException(String msg) {
	    super(msg);
	  }
}
