package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;

/**
 * PerfCollectionException class
 * <p>
 * This is an Exception that represents errors that occur in performance collection.
 * A root cause may be attached to chain together exceptions that occur when one
 * cause triggers other errors.
 */
public class PerfCollectionException extends TPCException {
	/**
	 * Changing this breaks deserialization of instances written with the current value.
	 */
	static final long serialVersionUID = 7911960146554884139L;

	/**
	 * The constructor for PerfCollectionException that takes a message number and an array of inserts.
	 * It uses these to lookup a complete message in the message catalog.
	 * @param iMsgNum - The message number
	 * @param astrInserts - The array of inserts.  If null, an empty array is used.
	 */
	public PerfCollectionException(int iMsgNum, String[] astrInserts) {
		// The 'E' argument marks the catalog message as an error; a null inserts array becomes
		// empty before the lookup.
		super(MsgUtil.getMsg(iMsgNum,'E',(astrInserts != null ? astrInserts : new String[0])));
	}

	/**
	 * The constructor for PerfCollectionException that takes a TPCMessage object directly.
	 * @param tmMsg - The message
	 */
	public PerfCollectionException(TPCMessage tmMsg) {
		super(tmMsg);
	}

	/**
	 * The constructor for PerfCollectionException that takes a message number and an array of inserts.
	 * It uses these to lookup a complete message in the message catalog.
	 * @param iMsgNum - The message number
	 * @param astrInserts - The array of inserts.  If null, an empty array is used.
	 * @param thrRoot - The root or cause of this exception 
	 */
	public PerfCollectionException(int iMsgNum, String[] astrInserts, Throwable thrRoot) {
		super(MsgUtil.getMsg(iMsgNum,'E', (astrInserts != null ? astrInserts : new String[0])));
		
		// initCause may be called only once, and only because the superclass constructor was not
		// given a cause.
		this.initCause(thrRoot);
	}

	/**
	 * The constructor for PerfCollectionException that takes a TPCMessage object directly.
	 * @param tmMsg - The message
	 * @param thrRoot - The root or cause of this exception 
	 */
	public PerfCollectionException(TPCMessage tmMsg, Throwable thrRoot) {
		super(tmMsg);
		
		// The cause is attached after the superclass constructor, since that constructor takes
		// only the message.
		this.initCause(thrRoot);
	}
}
