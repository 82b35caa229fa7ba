package com.ibm.tpc.common.api;

/**
 * This exception corresponds to an exception processed on the server and returned to the client.
 * 
 */


public class TPCServerException extends TPCRuntimeException {

	static final long serialVersionUID = -5840496406748738158L;
	
	public TPCServerException(TPCMessage msg){
		// Passes the message straight to TPCRuntimeException, so this exception is unchecked.
		super(msg);
	}
	
	public TPCServerException(TPCMessage msg, Throwable cause){
		super(msg, cause);
	}

}
