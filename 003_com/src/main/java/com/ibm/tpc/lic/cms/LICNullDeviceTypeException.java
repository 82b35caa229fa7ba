/*
 * Checked exception that holds nothing beyond Exception's optional message.
 */
package com.ibm.tpc.lic.cms;

public class LICNullDeviceTypeException extends Exception {

	private static final long serialVersionUID = 1L;

	public LICNullDeviceTypeException() {
		super();
	}
	
	public LICNullDeviceTypeException(String message) {
		super(message);
	}

}
