/*
 * Adds no fields or methods; it only passes a TPCMessage on to TPCException.
 */
package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;

public class TransactionInProgressException extends TPCException 
{
	public TransactionInProgressException(TPCMessage message) {
		super(message);
	}
}
