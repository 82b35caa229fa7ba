package com.ibm.totalstorage.storageclient.data.api.exception;

public class ExecutionException extends APIException {
	
	/**
	 * Constructor
	 * 
	 * Passes the error number on to super.
	 * 
	 * @param rc The error number passed to this exception
	 */

	public ExecutionException(short rc) {
		// AgentReqHandler throws number 22 when a non-admin runs an admin-only command.
		super(rc);
	}
}
