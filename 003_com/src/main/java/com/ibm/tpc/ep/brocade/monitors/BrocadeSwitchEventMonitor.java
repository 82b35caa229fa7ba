/*
 * Polls a switch for dashboard rules on a single-thread scheduler and appends the serialized
 * responses to a text file in the working directory. startMonitor logs in through the base class
 * and schedules readEvents. Each run opens the file, writes section markers and calls
 * gatherDashboardRuleData on the shared connection. stopMonitor drains the scheduler and then logs
 * out through the base class.
 */
package com.ibm.tpc.ep.brocade.monitors;

import com.ibm.tpc.ep.brocade.common.RestBrocadeSwitchConfiguration;
import com.ibm.tpc.ep.brocade.payload.DashboardRulePayload;
import com.ibm.tpc.ep.brocade.payload.RestPayloadResponse;
import com.ibm.tpc.ep.brocade.probe.RestException;
import com.ibm.tpc.ep.brocade.utils.PayloadWrite;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class BrocadeSwitchEventMonitor extends BaseBrocadeSwitchMonitor {
	private static final String CLASS_NAME = BrocadeSwitchEventMonitor.class.getName();

	/**
	 * Used as the fixed delay in TIME_UNIT seconds: the first run starts at once, and each later
	 * run starts 30 seconds after the previous one finishes.
	 */
	private static long INTERVAL = 30;
	protected long STOP_TASK_MAXIMUM_WAIT_TIME_IN_SECONDS = 20;
	protected TimeUnit TIME_UNIT = TimeUnit.SECONDS;

	private ReentrantLock monitorLock = new ReentrantLock();

	PrintWriter outWriter = null;
	ScheduledExecutorService executor = null;
	static Path fullPathEventsFile = null;
	static {
		// The events file is TestEventsResult.txt directly in the working directory as it stands
		// when the class loads.
		Path filePath = Paths.get("").toAbsolutePath().resolve("conf");
		filePath = Paths.get("").toAbsolutePath();

		fullPathEventsFile = filePath.resolve("TestEventsResult.txt");
	}

	public BrocadeSwitchEventMonitor(RestBrocadeSwitchConfiguration configuration) {
		super(configuration);
		// The executor is created once per instance; after stopMonitor shuts it down, it rejects
		// any new schedule, so a stopped monitor cannot be restarted.
		this.executor = Executors.newSingleThreadScheduledExecutor();
	}
	
	private void readEvents() {
		final String methodName = "readEvents";
		tracer.debug(CLASS_NAME, methodName, "task Launched at interval " + this.INTERVAL, new Object[] {});

		try {

			if (tracer != null) {
				tracer.debug(CLASS_NAME, methodName, "Data file path is:", fullPathEventsFile);
			}

			// Append mode keeps the output of earlier runs; the writer is opened on every run and
			// closed by the finally block whatever the outcome.
			OutputStream outputStream = new FileOutputStream(fullPathEventsFile.toFile(), true /* append */);
			outWriter = new PrintWriter(new BufferedOutputStream(outputStream));

			outWriter.write("section: READ EVENTS \n");

			// Gather dashboard rule data
			gatherDashboardRuleData(outWriter);
		} catch (RestException ex) {
			// Only REST and missing-file errors are caught; any other exception that escapes the
			// task cancels all later scheduled runs.
			tracer.error(CLASS_NAME, methodName, "Error encountered getting maps", ex);
		} catch (FileNotFoundException ex) {
			tracer.error(CLASS_NAME, "setProbeReference", "invalid reference file path", ex);
		} finally {
			try {
				if (outWriter != null) {
					outWriter.close();
				}
			} catch (Exception e) {
				if (tracer != null) {
					tracer.error(CLASS_NAME, methodName, "Error closing writer", e);
				}
			}
		}
	}

	@Override
	public synchronized boolean startMonitor() {
		final String methodName = "startMapMonitor";

		if (! this.isMonitorRunning()) {
			// A held monitorLock is taken as a stop in progress, and the start is refused.
			if (monitorLock.isLocked()) {
				tracer.info(CLASS_NAME, methodName, "Cannot Start Monitor a stop may be ongoing", new Object[] {});
				return false;
			}
		
			monitorLock.lock();
			try {
				if (super.startMonitor()) {
					Runnable task = () -> {
						readEvents();
					};
					executor.scheduleWithFixedDelay(task, 0, this.INTERVAL, this.TIME_UNIT);
					tracer.info(CLASS_NAME, methodName, "Map Monitor started", new Object[] {});
				} else {
					tracer.error(CLASS_NAME, methodName, "Cannot start event monitor", new Object[] {});
				}
			} finally {
				monitorLock.unlock();
			}
		} else {
			tracer.warning(CLASS_NAME, methodName, "Map Monitor already started", new Object[] {} );
		}
		// Returns the running flag, so true means the monitor was started now or was already
		// running.
		return isMonitorRunning();
	}

	@Override
	public synchronized boolean stopMonitor() {
		final String methodName = "stopMapMonitor";

		if (this.isMonitorRunning()) {
			monitorLock.lock();
			try {
				this.executor.shutdown();
				// Waits at most 20 seconds for a running readEvents to finish; shutdownNow in the
				// finally block then interrupts any work still going.
				executor.awaitTermination(this.STOP_TASK_MAXIMUM_WAIT_TIME_IN_SECONDS, TimeUnit.SECONDS);
			} catch (InterruptedException ex) {
				tracer.info(CLASS_NAME, methodName, "Map Monitor Executor terminated", new Object[] {});
			} finally {
				if (!executor.isTerminated()) {
					tracer.warning(CLASS_NAME, methodName, "Interrupting any unfinished work on Map Executor", new Object[] {});
				}
				executor.shutdownNow();
			}
			super.stopMonitor();
			
			monitorLock.unlock();
			tracer.info(CLASS_NAME, methodName, "Map Monitor stopped", new Object[] {});
		} else {
			tracer.warning(CLASS_NAME, methodName, "Map Monitor already stopped", new Object[] {});
		}
		// Returns the running flag, so false means the stop took effect.
		return this.isMonitorRunning();
	}

	public void gatherDashboardRuleData(PrintWriter outWriter) throws RestException {
		final String command = "gatherDashboardRuleData";
		
		// Without a connection nothing more is written, so the run leaves only the READ EVENTS
		// marker.
		if (!isConnectedToSwitch()) {
			tracer.error(CLASS_NAME, "gatherDashboardRuleData", "Connection to switch not initialized", new Object[] {});
			return;
		}
		
		outWriter.write("section: gatherDashboardRuleData\n");
		
		RestPayloadResponse respDirect = this.connectionToSwitch.getDashboardRules();
		// When the response or its rule list is null, nothing is written after the section marker;
		// otherwise PayloadWrite serializes the whole response.
		if (respDirect != null && respDirect.getDasboardRuleList() != null) {

			for (DashboardRulePayload dashboardRule : respDirect.getDasboardRuleList()) {
				dashboardRule.toBuilder();
			}
			
			outWriter.write(PayloadWrite.writeToString(respDirect));
		}
	}
}
