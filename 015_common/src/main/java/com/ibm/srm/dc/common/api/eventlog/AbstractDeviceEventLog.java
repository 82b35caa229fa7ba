package com.ibm.srm.dc.common.api.eventlog;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.utils.logging.ITracer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Base for device event log collectors; subclasses supply only getDeviceEventLog, and this class
 * writes whatever it returns to a file.
 */
public abstract class AbstractDeviceEventLog implements IDeviceEventLog {

	private static final String CLS = AbstractDeviceEventLog.class.getName();
	protected ITracer tracer = null;

	/**
	 * The signature of the constructors needs to have the tracer passed.
	 * 
	 * @param tracer must not be null
	 */
	public AbstractDeviceEventLog(ITracer tracer) {
		// Rejecting null here means every later tracer call can skip its own null check.
		if (tracer == null) {
			throw new IllegalArgumentException();
		}
		this.tracer = tracer;
	}

	@Override
	public void collectAndProcessData(IStatsContext isc) {
		final String METHOD = "collectAndProcessData";
		String output = null;
		try {
			output = getDeviceEventLog(isc);
		} catch (Throwable e) {
			// A failed collection still produces a file, holding this marker text instead of the
			// log.
			output = new String("getDeviceEventLog failed!");
			tracer.error(CLS, METHOD, " Device: " + isc.getAgentIds()[0] + " Device Id:" + isc.getDeviceId()
					+ " getDeviceEventLog Failed", e);
		} finally {
			try {
				// Runs from finally, so a file is attempted on both success and failure; a write
				// error is only traced and never reaches the caller.
				writeResultToFile(isc, output);
			} catch (IOException e) {
				tracer.error(CLS, METHOD, "Failed while writing to file", e);
			}
		}

	}

	/**
	 * Actual event log collection implementation to be provided by subclass
	 * 
	 * @throws Exception
	 *             when source event log retrieval fails
	 */
	@Override
	public abstract String getDeviceEventLog(IStatsContext isc) throws Exception;

	@Override
	public void writeResultToFile(IStatsContext isc, final String result) throws IOException {
		String method = "writeResultToFile";

		// Get the working directory.
		String dir = isc.getWorkingDirectory();

		// Find the file identifier.
		String prefix = isc.getDeviceId().getDisplayName();

		// The file is named after the device display name with an "_el" suffix, e.g.
		// "/work/array1_el", so a second collection for the same device overwrites it.
		String fileName = dir.concat(File.separator).concat(prefix).concat("_el"); //$NON-NLS-1$

		writeToFile(result, fileName);

		tracer.info(CLS, "writeResultToFile", "EventLog output file successfully generated: "+ fileName);

	}

	private void writeToFile(String result, String fileName) throws IOException {
		// FileWriter truncates an existing file; if write throws, close is skipped and the handle
		// stays open.
		BufferedWriter writer = new BufferedWriter(new FileWriter(fileName));
		writer.write(result);
		writer.close();
	}
}
