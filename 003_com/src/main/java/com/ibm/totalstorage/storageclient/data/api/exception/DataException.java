package com.ibm.totalstorage.storageclient.data.api.exception;

/**
 * This class represents an exception type that is specific to errors
 * that occur during data retrieval processing.
 * 
 */
public class DataException extends APIException {
	
	/**
	 * Constructor
	 * 
	 * Passes the error number on to super.
	 * 
	 * @param rc The error number passed to this exception
	 */
	
	public DataException(short rc) {
		// Used by AgentReqHandler for missing parms or agents and for failing agent status.
		super(rc);
	}

}
