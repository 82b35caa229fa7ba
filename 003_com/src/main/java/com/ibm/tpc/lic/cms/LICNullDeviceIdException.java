package com.ibm.tpc.lic.cms;

/**
 * Thrown when the application passes a null device ID.
 */
public class LICNullDeviceIdException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Create a LICNullDeviceIdException.
	 */
	public LICNullDeviceIdException() {
		super();
	}
	
	/**
	 * Create a LICNullDeviceIdException with a message.
	 * @param message
	 */
	public LICNullDeviceIdException(String message) {
		super(message);
	}
}
