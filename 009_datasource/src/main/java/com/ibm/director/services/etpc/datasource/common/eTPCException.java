package com.ibm.director.services.etpc.datasource.common;

/**
 * A failure of an eTPC data source operation, with the error code that tells the caller which
 * (1000s: NAPI data sources, 2000s: CIMOM data sources, 3000s: the eTPC server's settings); 0 when
 * none is set.
 */
public class eTPCException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 unless setErrorcode is called; neither constructor sets it.
	 */
	private int errorcode = 0;

	public eTPCException(String message) {
		super(message);
	}

	public eTPCException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Callers tell failures apart by this code, not by the message.
	 */
	public int getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
	}
}
