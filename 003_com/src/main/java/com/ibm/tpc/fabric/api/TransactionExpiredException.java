/*
 * TPCException subtype whose only constructor passes its TPCMessage to the superclass.
 */
package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;

public class TransactionExpiredException extends TPCException 
{
	public TransactionExpiredException(TPCMessage message) {
		super(message);
	}
}
