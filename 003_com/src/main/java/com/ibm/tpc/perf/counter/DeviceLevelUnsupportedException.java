/*
 * Thrown as a DeviceOpFailedException subtype, built either from a ready TPCMessage or from a
 * message number with inserts.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCMessage;

public class DeviceLevelUnsupportedException extends DeviceOpFailedException {

	static final long serialVersionUID = -4561921927130200328L;


	public DeviceLevelUnsupportedException(TPCMessage tm) {
		super(tm);
	}

	public DeviceLevelUnsupportedException(int iMsgNum, String[] astrInserts) {
		super(iMsgNum, astrInserts);
	}
}
