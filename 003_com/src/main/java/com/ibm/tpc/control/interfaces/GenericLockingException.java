package com.ibm.tpc.control.interfaces;

/**
 * Generic failure of the locking mechanism, identified by an error code.
 */
public class GenericLockingException extends Exception {
	/**
	 * Starts at zero and changes only through setErrorCode, so an exception thrown without a code
	 * reports zero.
	 */
	private int error_code=0;

	/**
	 * Gets the error code of the exception
	 */
    public int getErrorCode() {
    	return error_code;
    }

    /**
     * Sets the error code of the exception
     */
    public void setErrorCode(int error_code) {
    	this.error_code=error_code;
    }
}
