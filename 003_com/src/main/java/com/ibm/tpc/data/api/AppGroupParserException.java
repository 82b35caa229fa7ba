/*
 * Exception type that carries a TPCMessage, handing it unchanged to the TPCException constructor.
 */
package com.ibm.tpc.data.api;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;

public class AppGroupParserException extends TPCException {

	private static final long serialVersionUID = -5234252475929374138L;

	public AppGroupParserException(TPCMessage msg) {
		super(msg);
	}
	
}
