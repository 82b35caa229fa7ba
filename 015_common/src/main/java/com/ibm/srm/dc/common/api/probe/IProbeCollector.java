package com.ibm.srm.dc.common.api.probe;

import com.ibm.srm.dc.common.api.IDataCollector;
import com.ibm.srm.dc.common.exception.ProbeInitException;
import com.ibm.srm.dc.common.exception.ProbeRunException;
import com.ibm.srm.dc.common.perf.PerfTimestamp;

import java.util.Properties;

/**
 * Contract for probe jobs: init with properties, then run.
 */
public interface IProbeCollector extends IDataCollector {

	/**
	 * Initialize the probe or script with the passed values by the user
	 *
	 * @param props the Properties element containing the passed values
	 * @throws ProbeInitException
	 */
	void init(final Properties props) throws ProbeInitException;

	/**
	 * Run the probe or script and produce the result
	 * @throws ProbeRunException
	 */
	void run() throws ProbeRunException;

	/**
	 * @return PerfTimestamp  the actual start timestamp
	 */
	PerfTimestamp getStartTimestamp();

}
