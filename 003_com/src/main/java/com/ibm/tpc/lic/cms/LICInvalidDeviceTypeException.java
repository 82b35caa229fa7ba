package com.ibm.tpc.lic.cms;

/**
 * The device type in the context is not valid.
 */
public class LICInvalidDeviceTypeException extends Exception {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Thrown without detail when the device type is not valid.
	 */
	public LICInvalidDeviceTypeException() {
		super();
	}
	
	public LICInvalidDeviceTypeException(String message) {
		super(message);
	}

}
