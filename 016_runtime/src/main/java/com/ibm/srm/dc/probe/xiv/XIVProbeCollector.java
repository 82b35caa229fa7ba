package com.ibm.srm.dc.probe.xiv;

import com.ibm.srm.dc.common.api.probe.AbstractProbeCollector;
import com.ibm.srm.dc.common.exception.ProbeRunException;
import com.ibm.srm.dc.common.perf.PerfTimestamp;
import com.ibm.srm.dc.common.util.ProbeUtil;
import com.ibm.srm.utils.api.constants.ReturnCodes;
import com.ibm.srm.utils.logging.ILoggerAndITracer;

import java.io.IOException;

/**
 * Probe of an XIV. The XIV is reached only through its command-line client, which its native
 * external process runs; that client is not part of this data collector, so the probe ends with
 * the job status of a client that cannot be run (XIV_NON_EXECUTABLE), which the probe summary
 * reports.
 */
public class XIVProbeCollector extends AbstractProbeCollector {

	private static final String CLASS_NAME = XIVProbeCollector.class.getName();

	public XIVProbeCollector(ILoggerAndITracer TRACER) {
		super(TRACER);
	}

	@Override
	public void run() throws ProbeRunException {
		String msg = "The XIV command-line client is not available on this data collector";
		// The error status is set first so that the status file written next carries it.
		setErrorStatus(ReturnCodes.XIV_NON_EXECUTABLE.getRc());
		try {
			ProbeUtil.updateJobStatus(cWorkingDir, cStatusFilename, getErrorStatus(), -1, TRACER);
		} catch (IOException e) {
			throw new ProbeRunException("Writing status failed.", e);
		}
		// The message is logged before the throw so that the trace holds it even if the caller
		// drops the exception.
		TRACER.error(CLASS_NAME, "run", msg);
		// run never completes normally. The status file has already been updated by this point.
		throw new ProbeRunException(msg);
	}

	@Override
	public PerfTimestamp getStartTimestamp() {
		// No start timestamp, because nothing is collected.
		return null;
	}
}
