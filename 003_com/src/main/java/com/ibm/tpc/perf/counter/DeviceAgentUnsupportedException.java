/*
 * Thrown as a DeviceOpFailedException subtype, built either from a ready TPCMessage or from a
 * message number with inserts.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCMessage;

public class DeviceAgentUnsupportedException extends DeviceOpFailedException {

	static final long serialVersionUID = 156943538070177452L;


	public DeviceAgentUnsupportedException(TPCMessage tm) {
		super(tm);
	}

	public DeviceAgentUnsupportedException(int iMsgNum, String[] astrInserts) {
		super(iMsgNum, astrInserts);
	}
}
