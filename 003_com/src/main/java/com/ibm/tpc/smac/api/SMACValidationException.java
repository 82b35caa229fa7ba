/*
 * Signals a validation failure as a TPCServerException built from one TPCMessage, adding no state
 * of its own.
 */
package com.ibm.tpc.smac.api;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;

public class SMACValidationException extends TPCServerException {
	private static final long serialVersionUID = -4886386609252482482L;

	public SMACValidationException(TPCMessage msg) {
		super(msg);

	}
}
