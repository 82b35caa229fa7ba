/*
 * Runs one native collection for a stats context whose misc properties come from the job.
 * processNativeStats derives a DeviceId from those properties and sets the output file. It then
 * opens a tracer under the working directory, dispatches to the handler for DEVICE_TASK, and
 * closes that tracer. The caller must set the working directory and misc properties on the context
 * before calling.
 */
package com.ibm.srm.dc.runtime.ep;

import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.perf.PdcStatsContext;
import com.ibm.srm.dc.runtime.api.IDataCollectionHandler;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.JobType;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.io.File;
import java.io.IOException;

public class NativeProcessLauncher {

	private static String CLASS_NAME = NativeProcessLauncher.class.getName();
	/**
	 * Used only to report a failure to create the job's own tracer.
	 */
	private ITracer TRACER = LoggerUtil.getTracer();
	private PdcStatsContext pdcStatsContext;

	public NativeProcessLauncher(PdcStatsContext pdcStasContext){
		this.pdcStatsContext = pdcStasContext;
	}

	public void processNativeStats() throws PdcException{
		String METHOD = "processNativeStats";
		ITracer tracer = null;

		DeviceId deviceId = new DeviceId();
		String device_natural_key = pdcStatsContext.getMiscProperty("device_natural_key");

		// A missing key becomes "unknown_device". Otherwise the third colon-separated field is
		// kept, so "a:b:dev01" gives "dev01", and fewer than three fields throws
		// ArrayIndexOutOfBoundsException.
		if(device_natural_key == null){
			device_natural_key = "unknown_device";
		}
		else
			device_natural_key = device_natural_key.split(":")[2];
		deviceId.setDeviceNickname(device_natural_key);
		deviceId.setDeviceName(device_natural_key);
		if(pdcStatsContext.getMiscProperty("SystemUUID")!= null)
			deviceId.setSystemUUID(pdcStatsContext.getMiscProperty("SystemUUID"));

		short deviceType = getDeviceType();
		// 0 means getDeviceType matched nothing, so the DeviceId keeps its default type.
		if(deviceType != 0){
			deviceId.setDeviceType(deviceType);
		}

		pdcStatsContext.setDeviceId(deviceId);

		String cWorkingDir = pdcStatsContext.getWorkingDirectory();

		// For example, working directory "/w" and ep_outputfile "out.csv" give "/w/out.csv" on a
		// system whose separator is "/".
		pdcStatsContext.setOutputFile(cWorkingDir.concat(File.separator).concat(
				pdcStatsContext.getMiscProperty("ep_outputfile")));

		String operationType = pdcStatsContext.getMiscProperty("DEVICE_TASK");
		//collectEvents runs as a miniprobe
		if ("collectEvents".equals(operationType))
			operationType = "miniprobe";
		// Probe, discovery and miniprobe tasks get a combined logger and tracer that writes
		// ep_trace files in the working directory; any other task gets a trace-only tracer there
		// under the PM jobs component.
		if("probe".equals(operationType)||"discovery".equals(operationType)||"miniprobe".equals(operationType)){
			try {
				tracer = LogAndTraceManager.getLoggerAndTracer(
						JobType.PROBE.getLogComponent(),
						JobType.PROBE.getTraceComponent(),
						"ep_trace",
						cWorkingDir, 
						JobType.PROBE.getResourceBundle());
			} catch (IOException e) {
				// If creation fails, the failure goes to the class-level TRACER and tracer remains
				// null.
				TRACER.error(CLASS_NAME, METHOD,"LoggerTracer creation failed", e);
			}
		} else{
			tracer = LogAndTraceManager.getTracer(JobType.PM_JOBS.getTraceComponent(),
					cWorkingDir,
					"ep_trace");	
		}

		tracer.info("NativeProcessLauncher","processNativeStats",
				"operation type ="+operationType+" device type ="+deviceId.getDeviceType(), new Object[]{});
		IDataCollectionHandler dataCollectionHandler = CollectionHandlerFactory.getDataCollectionHandler(operationType);
		dataCollectionHandler.handle(pdcStatsContext, tracer);
		// Combined logger-tracers are closed with close(), plain tracers with closeTracer().
		if(tracer != null){
			if (tracer instanceof ILoggerAndITracer)
				((ILoggerAndITracer) tracer).close();
			else
				tracer.closeTracer();
		}
	}
	/**
	 * Maps the device_type misc property, ignoring case: "Xiv" to 7, "64" to 20, "65" to 21, "66"
	 * to 22, and anything else to 0. The property must be present, because equalsIgnoreCase is
	 * called on it.
	 */
	private short getDeviceType(){
		if(pdcStatsContext.getMiscProperty("device_type").equalsIgnoreCase("Xiv")){
			return 7;
		}else if(pdcStatsContext.getMiscProperty("device_type").equalsIgnoreCase("64")){
			return 20;
		}else if(pdcStatsContext.getMiscProperty("device_type").equalsIgnoreCase("65")){
			return 21;
		}else if(pdcStatsContext.getMiscProperty("device_type").equalsIgnoreCase("66")){
			return 22;
		}else{
			return 0;//Undefined
		}
	}

}
