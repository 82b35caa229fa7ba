package com.ibm.srm.dc.em.xiv;

import com.ibm.srm.dc.common.api.event.AbstractEventMonitorJob;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.utils.logging.ITracer;

import java.io.File;

/**
 * The event monitor of XIV systems. Waits for the XIV collectors, which are not in the build (none
 * stands in 003_com under this name either): until they are, the monitoring of an XIV ends at once
 * with a message that says so. It keeps the system time of the last miniprobe's output, from which
 * the next look at the system's events starts.
 */
public class XIVEventMonitorJob extends AbstractEventMonitorJob {

	/**
	 * This stays 0 until the first updateSystemTimestamp call.
	 */
	private long systemTimestamp = 0;

	public XIVEventMonitorJob(ITracer tracer, ITracer profileTracer) {
		super(tracer, profileTracer);
	}

	@Override
	protected void monitorEvents() throws PdcException {
		throw new PdcException("XIV event monitoring waits for the XIV collectors, which are not in the build");
	}

	/**
	 * Takes the time the miniprobe's output file was written as the system time of its events.
	 */
	public synchronized void updateSystemTimestamp(File outputFile) {
		// File.lastModified returns 0 for a missing or unreadable file, which resets the timestamp
		// to 0.
		systemTimestamp = outputFile.lastModified();
	}

	/**
	 * Synchronized together with the update so that a reader on another thread sees the latest
	 * value.
	 */
	public synchronized long getSystemTimestamp() {
		return systemTimestamp;
	}
}
