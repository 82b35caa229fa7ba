/*
 * Checked exception that carries a numeric return code with its message.
 */
package com.syrerio.sanmgmt.middleware.data;

public class LUMInfoException extends Exception {
	
	long status = 0;
	
	public LUMInfoException(long rc, String errMsg) {
		super(errMsg);
		status = rc;
	}

}
