/*
 * Wraps a failed device operation as a TPCException. Its message is either passed in ready-made or
 * built by MsgUtil from a number with severity suffix 'E'; the constructors that take a root cause
 * attach it through initCause.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;

public class DeviceOpFailedException extends TPCException {

	static final long serialVersionUID = 8992925226612620562L;


	public DeviceOpFailedException(TPCMessage tm) {
		super(tm);
	}

	public DeviceOpFailedException(TPCMessage tm, Throwable thrRoot) {
		super(tm);
		initCause(thrRoot);
	}

	/**
	 * A null insert array is replaced by an empty one before MsgUtil formats the message.
	 */
	public DeviceOpFailedException(int iMsgNum, String[] astrInserts) {
		super(MsgUtil.getMsg(
				iMsgNum,
				'E',
				astrInserts == null ?
						new String[0] :
							astrInserts));
	}

	public DeviceOpFailedException(int iMsgNum, String[] astrInserts, Throwable thrRoot) {
		super(MsgUtil.getMsg(
				iMsgNum,
				'E',
				astrInserts == null ?
						new String[0] :
							astrInserts));
		initCause(thrRoot);
	}
}
