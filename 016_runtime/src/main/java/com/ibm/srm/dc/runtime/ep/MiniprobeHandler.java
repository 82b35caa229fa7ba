/*
 * Runs one miniprobe collection. handle picks a collector by the numeric device type in the
 * context and calls collectAndProcessData. On any Throwable it writes an error status to the
 * subjob's status file and traces the failure. An unsupported type is traced and returns without
 * touching the status file.
 */
package com.ibm.srm.dc.runtime.ep;

import com.ibm.srm.dc.common.api.IDataCollector;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.api.probe.AbstractProbeCollector;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.types.IPerformanceConstants;
import com.ibm.srm.dc.common.util.ProbeUtil;
import com.ibm.tpc.ep.ds.EP_DS_CLI_MiniProbe;
import com.ibm.tpc.ep.svc.SVCEventMiniprobe;
import com.ibm.srm.dc.miniprobe.xiv.XIVMiniprobeCollector;
import com.ibm.srm.dc.runtime.api.IDataCollectionHandler;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;

public class MiniprobeHandler implements IDataCollectionHandler {
	private String CLASS_NAME = MiniprobeHandler.class.getName();

	@Override
	public void handle(IStatsContext isc, ITracer TRACER) {
		String METHOD = "handle";
		Object o = null;
		// The cast happens outside the try, so a tracer that is not an ILoggerAndITracer throws
		// ClassCastException to the caller; null passes through.
		ILoggerAndITracer loggerTracer = (ILoggerAndITracer) TRACER;
		
		try{
			short deviceType = isc.getDeviceId().getDeviceType();
			switch(deviceType){
			case 7 : 
				o = new XIVMiniprobeCollector(loggerTracer);				
				break;
			case 4:
			case 13:
				o = new SVCEventMiniprobe();
				break;
			case 3: 
				o = new EP_DS_CLI_MiniProbe();
				break;
			default:
				// DEVTYPE_TAGS is indexed by the type, so a type outside its range throws here and
				// is handled by the outer catch.
				String errMsg = "The specified type of device (" + 
				IPerformanceConstants.DEVTYPE_TAGS[deviceType] + 
				") is not supported by the Miniprobe external process.";
				if(TRACER != null){
					TRACER.error(CLASS_NAME, METHOD, errMsg, new Object[] {});
				}
				return;
			}
			if(TRACER != null){
				TRACER.info(CLASS_NAME, METHOD, "Starting Miniprobe collection for device.", new Object[] {});
			}
			((IDataCollector)o).collectAndProcessData(isc);
		}catch(Throwable th){
			try{
				// The status stays -1 unless the collector was already built, in which case the
				// collector's own error status is reported.
				int errorStatus = -1;
				if(o != null){
					errorStatus = ((AbstractProbeCollector)o).getErrorStatus();
				}
				ProbeUtil.updateJobStatus(
						isc.getWorkingDirectory(),
						isc.getMiscProperty("ep_statusfile"), errorStatus, 
						-1, loggerTracer);
			}catch(Exception e){
				//Do nothing
			}
			String errMsg;
			if(th instanceof PdcException){
				errMsg = "Exception occurred during Miniprobe collection";
			}else{
				errMsg = "Unknown internal error occurred during Miniprobe collection.";
			}
			if(TRACER != null){
				TRACER.error(CLASS_NAME, METHOD, errMsg, th);
			}
		}
	}

}
