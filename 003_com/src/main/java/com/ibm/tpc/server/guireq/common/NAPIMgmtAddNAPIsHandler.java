/*
 * Adds one NAPI taken from a NAPIMgmtUpdateNAPIReq and then runs device discovery through the NAPI
 * management proxy. When the request asks for a pre-test, the NAPI is added only if
 * testSSConnection returns true; otherwise it is added directly. Discovery is started as an
 * asynchronous job, and the handler blocks until the job-management service reports that the job
 * is finished.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

/* 
 * Handler for addNAPI request
 * Given a NAPI object, add it through the NAPI management service and run discovery
 * 
 */
public class NAPIMgmtAddNAPIsHandler extends NAPIMgmtRequestHandler {

    @Override
    protected void processNAPIRequest(DeviceRequest dr, Response response, INAPIMgmtService napiProxy) throws TPCRemoteException, TPCServerException {
    	final String method = "processNAPIRequest";
    	logEnter(method, dr, response);
    	
        NAPIMgmtUpdateNAPIReq req = (NAPIMgmtUpdateNAPIReq) dr.requestData;
        NAPI napi = ((NAPIMgmtUpdateNAPIReq) dr.requestData).getNAPI();
        if (((NAPIMgmtUpdateNAPIReq) dr.requestData).testBeforeUpdate()) {
            logMessage(method, "Testing NAPI before adding ", napi);
            if (testSSConnection(napi, response, napiProxy)) {
        		logMessage(method, "NAPI Test PASSED, adding NAPI ", napi);
    			napiProxy.addNAPIs(new NAPI[] { napi });
            } else {
            	logMessage(method, "NAPI Test Failed, NOT adding NAPI ", napi);
            }
        } else {
        	logMessage(method, "Adding NAPI without pre-test ", napi);
            napiProxy.addNAPIs(new NAPI[] { napi });
        }
        
        // Discovery runs on every path, including when a failed pre-test skipped the add. Its
        // return code is not read here, so discovery failures never reach the Response.
        runDiscovery(dr, napiProxy, new NAPI[] { napi });
        
        logExit(method);
    }
    
	/**
	 * Utility method run subsystem discovery after NAPI added
	 */
	private int runDiscovery (DeviceRequest dr, INAPIMgmtService napiProxy, NAPI[] napi) {
		
		 // A null completion result and any thrown Exception or Error are logged and turned into
		 // return code 8; 0 means the job completed.
		 try {
			 	// Call discovery in async mode.
		        TPCAsyncResult tar = napiProxy.discoverDevicesFromNAPI();
		        
		        // Wait for this async job to be complete.
		        IJobMgmtService iJob = (IJobMgmtService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, 
		                "FabricManagerService", IJobMgmtService.class);
		        // Blocks the request thread until the job with the async result's id completes; a
		        // null result counts as failure.
		        TPCAsyncResult tarDone = iJob.waitForJobToComplete(tar.getJobId());
		        if (tarDone == null) {
		            MessageLog.logMessage("SRV0710E", "waitForJobToComplete()");
		            if (TraceLogger.enableTrace)
		            	TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(), "completeDeviceJob", "waitForJobToComplete() returns null.");
		        	return 8;
		        }
				
				System.out.println("Deiscovery Done.");
		        
		} catch (Exception ex) {
			MessageLog.logException("SRV0770E", ex, "runDiscovery");
	        if (TraceLogger.enableTrace)
	        	TraceLogger.exit( DeviceJobHndlr.class.getName(), "completeDeviceJob", 8 );
	        ex.printStackTrace();
	        return 8;
		} catch (Throwable e) {
			MessageLog.logException("SRV0770E", new Exception(e), "runDiscovery");
	        if (TraceLogger.enableTrace)
	        	TraceLogger.exit( DeviceJobHndlr.class.getName(), "completeDeviceJob", 8 );
	        e.printStackTrace();
	        return 8;
		}
		
		return 0;
	}
}
