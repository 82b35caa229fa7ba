package com.ibm.srm.dc.common.api.eventlog;

import com.ibm.srm.dc.common.api.IDataCollector;
import com.ibm.srm.dc.common.api.IStatsContext;

import java.io.IOException;

/**
 * Event log collector contract: fetch the log as text, then persist it.
 */
public interface IDeviceEventLog extends IDataCollector {
	/**
	 * Collect the system eventlog.
	 * 
	 * @param isc
	 * @return eventlog
	 * @throws Exception
	 */
	String getDeviceEventLog(IStatsContext isc)
			throws Exception;

	/**
	 * Persists the text returned by getDeviceEventLog for the device in the context.
	 */
	void writeResultToFile(IStatsContext isc, final String result)
			throws IOException;

}
