package com.ibm.srm.dc.common.exception;

import com.ibm.srm.dc.common.util.MsgUtil;
import com.ibm.srm.dc.common.util.TPCMessage;

/**
 * The PerfDataInvalidException extends the TPC exception hierarchy
 * in order to throw an exception when all the requested perf stats are 
 * not available at a given time.
 */
public class PerfDataInvalidException extends TPCException {
	/**
	 * The count of bad records; every constructor sets it from its first argument.
	 */
	private int iBadRecCnt;

	static final long serialVersionUID = -2108307968769013162L;

	public PerfDataInvalidException(int iCnt, TPCMessage tm) {
		super(tm);
		iBadRecCnt = iCnt;
	}

	public PerfDataInvalidException(int iCnt, TPCMessage tm, Throwable thrRoot) {
		super(tm);
		iBadRecCnt = iCnt;
		// The cause is attached after construction because the superclass constructor used here
		// takes only the message.
		initCause(thrRoot);
	}

	public PerfDataInvalidException(int iCnt, int iMsgNum, String[] astrInserts) {
		// A null inserts array is replaced with an empty one before the message lookup.
		super(MsgUtil.getMsg(iMsgNum, 'W', (astrInserts != null) ? astrInserts
				: new String[0]));
		iBadRecCnt = iCnt;
	}

	public PerfDataInvalidException(int iCnt, int iMsgNum,
			String[] astrInserts, Throwable thrRoot) {
		super(MsgUtil.getMsg(iMsgNum, 'W', (astrInserts != null) ? astrInserts
				: new String[0]));
		iBadRecCnt = iCnt;
		initCause(thrRoot);
	}

	/**
	 * Gets the number of bad rows included in the exception cause.
	 * 
	 * @return Count of bad rows
	 */
	public final int getBadRecordCount() {
		return this.iBadRecCnt;
	}

	/**
	 * Sets the number of bad rows included in the exception cause.
	 * 
	 * @param iNewCnt
	 *            Count of bad rows
	 */
	public void setBadRecordCount(int iNewCnt) {
		this.iBadRecCnt = iNewCnt;
	}

}
