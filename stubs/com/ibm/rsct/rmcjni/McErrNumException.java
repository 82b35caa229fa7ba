/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * an error that the RMC subsystem answered to a call.
 */
package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CuException;

public class McErrNumException extends CuException {

	private static final long serialVersionUID = 1L;

	public McErrNumException(int errorId, String message) {
		super(errorId, message);
	}
}
