/*
 * Reports an unreachable device as a TPCException whose message is either ready-made or built by
 * MsgUtil. The two factory methods both produce message 2131 with suffix 'W' and a numeric reason
 * insert. One takes the reason from a PdcNetworkException's reason code; the other takes it from
 * the first exception in a cause chain whose class appears in reasonClasses.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.srm.dc.common.exception.PdcNetworkException;

public class DeviceUnavailableException extends TPCException {

	/**
	 * The array index is the reason number inserted into the message; slot 0 is null, so no class
	 * maps to 0. For example, a java.net.ConnectException gives reason 4.
	 */
	private static final String[] reasonClasses = { null, "java.net.MalformedURLException",

		"java.net.UnknownHostException", "java.net.NoRouteToHostException",
		"java.net.ConnectException" };

	static final long serialVersionUID = -1118081464906057568L;


	public DeviceUnavailableException(TPCMessage tm) {
		super(tm);
	}

	public DeviceUnavailableException(TPCMessage tm, Throwable thrRoot) {
		super(tm);
		initCause(thrRoot);
	}

	/**
	 * Constructors without a suffix argument use 'E'; a null insert array becomes an empty one.
	 */
	public DeviceUnavailableException(int iMsgNum, String[] astrInserts) {
		super(MsgUtil.getMsg(
				iMsgNum,
				'E',
				astrInserts == null ?
						new String[0] :
							astrInserts));
	}

	public DeviceUnavailableException(int iMsgNum, String[] astrInserts, Throwable thrRoot) {
		super(MsgUtil.getMsg(
				iMsgNum,
				'E',
				astrInserts == null ?
						new String[0] :
							astrInserts));
		initCause(thrRoot);
	}

	public DeviceUnavailableException(int iMsgNum, char cMsgSuffix, String[] astrInserts) {
		super(MsgUtil.getMsg(
				iMsgNum,
				cMsgSuffix,
				astrInserts == null ?
						new String[0] :
							astrInserts));
	}

	public DeviceUnavailableException(int iMsgNum, char cMsgSuffix, String[] astrInserts, Throwable thrRoot) {
		super(MsgUtil.getMsg(
				iMsgNum,
				cMsgSuffix,
				astrInserts == null ?
						new String[0] :
							astrInserts));
		initCause(thrRoot);
	}

	/**
	 * Maps reason codes 2 through 5 to 1 through 4 and anything else to 0, and always returns a
	 * new instance. For example, code 3 gives reason 2.
	 */
	public static DeviceUnavailableException createMatchingInstance(PdcNetworkException pne, DeviceId devId)
	{
		int rsn = 0;
		switch (pne.getReasonCode())
		{
		case 2:
			rsn = 1;
			break;
		case 3:
			rsn = 2;
			break;
		case 4:
			rsn = 3;
			break;
		case 5:
			rsn = 4;
			break;
		default:
			rsn = 0;
		}

		return new DeviceUnavailableException(2131, 

				'W', new String[] { devId
				.getTraceName(), 
				Integer.toString(rsn) }, 

						pne);
	}





	/**
	 * Walks the cause chain from thrRoot and compares exact class names, so subclasses do not
	 * match. The first match wins, and the result wraps thrRoot rather than the matched cause.
	 * With no match it returns null. For example, an IOException caused by UnknownHostException
	 * gives reason 2.
	 */
	public static DeviceUnavailableException createMatchingInstance(Throwable thrRoot, DeviceId devId)
	{
		String exceptionClassName = null;
		DeviceUnavailableException dueExc = null;

		String devName = devId.getTraceName();
		for (Throwable curr = thrRoot; (dueExc == null) && (curr != null); curr = curr
				.getCause()) {
			exceptionClassName = curr.getClass().getName();

			for (int i = 0; (dueExc == null) && (i < reasonClasses.length); i++) {
				if ((reasonClasses[i] != null) && (reasonClasses[i].equals(exceptionClassName))) {
					dueExc = new DeviceUnavailableException(2131, 

							'W', new String[] { devName, 
							Integer.toString(i) }, 

									thrRoot);
				}
			}
		}

		return dueExc;
	}
}
