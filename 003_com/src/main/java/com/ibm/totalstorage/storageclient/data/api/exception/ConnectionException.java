package com.ibm.totalstorage.storageclient.data.api.exception;

/**
 * Thrown by parseArgs for missing or invalid command-line options.
 */
public class ConnectionException extends APIException {

	/**
	 * Constructor
	 * 
	 * Passes the error number on to super.
	 * 
	 * @param rc The error number passed to this exception
	 */

	public ConnectionException(short rc) {
		super(rc);
	}
 }
