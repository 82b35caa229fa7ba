/*
 * Answers a device job status request through the device server's job management service, bound by
 * host and port. Without waitForComplete it fetches the status synchronously and returns it as the
 * response data. With waitForComplete it returns at once with status -99 and starts
 * SchDeviceJobStatusHandlerThread. That thread blocks until the job ends, records completion
 * through SchDeviceJobDoneHandler, and transmits its own response through the same transceiver.
 * Failing to bind or to call the service gives status 12 with an error message.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceJobStatusRequest;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

public class SchDeviceJobStatusHandler implements RequestHandler
{
	public Response handle(Request request, Transceiver transceiver)
	{
		if(TraceLogger.enableTrace) {
				TraceLogger.entry(SchDeviceJobStatusHandler.class.getName(), "handle", "request, transceiver");
		}
		TPCAsyncResult result = null;
		Response response = new Response((short) 0, null);
		
		if(RequestChecker.isDesiredType(DeviceJobStatusRequest.class, request, response)) {
			DeviceJobStatusRequest djsr = (DeviceJobStatusRequest)request.requestData;

			DeviceRequest dr = new DeviceRequest();
			// The host and port used for binding are read from dr after this call.
			DeviceRequestHndlr.initDeviceServerComm(dr);
			IJobMgmtService iJob = (IJobMgmtService)ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort,
					"FabricManagerService", IJobMgmtService.class);
			
			// A null binding ends the request here with status 12.
			if(iJob == null) {
				response.errorMessage=MessageLog.getMessage("SRV0451E","IJobMgmtService");
				response.status=12;
				return response;
			}
			
			// The run id travels as a decimal string, and the waiting thread parses it back to an
			// int when recording completion.
			String runNbr = Integer.toString(djsr.deviceRunID);
			int schedNumber = djsr.scheduleID;
			
			try {
				if (djsr.waitForComplete) {
					// -99 sets this immediate reply apart from the 0 of a synchronous call; the
					// job result arrives later in the thread's own response.
					response.status = -99;
//					Start a new thread to wait for the job completion
					SchDeviceJobStatusHandlerThread devJobHndlrT = null;
					devJobHndlrT = new SchDeviceJobStatusHandlerThread(iJob, runNbr, transceiver, dr);
					Thread actionThread = new Thread(devJobHndlrT, this.getClass().getName());
					actionThread.start();
				} else {
					result = iJob.getJobStatus(runNbr);
				}
	            // In the waiting branch result is still null, so the immediate response carries no
	            // data.
	            response.responseData = result;
			} catch (TPCRemoteException e) {
	        	MessageLog.logException("SRV0451E", e, "handle");
	        	if(TraceLogger.enableTrace) {
					TraceLogger.exit(DeviceJobHndlr.class.getName(), "handle", 8);
	        	}
	            	    	response.errorMessage = MessageLog.getMessage("SRV0703E", "waitForJobToComplete()");
	            response.status = 12;
	        } catch (OutOfMemoryError ome) {
	        	MessageLog.logException("SRV0852E", new Exception(ome.getCause()), "handle");
	        	if(TraceLogger.enableTrace) {
					TraceLogger.exit(DeviceJobHndlr.class.getName(), "handle", 8);
	        	}
	            	    	response.errorMessage = MessageLog.getMessageNoID("SRV0852E");
	            response.status = 12;
	        }
			 catch (Exception ute) {
	        	MessageLog.logException("SRV0451E", ute, "handle");
	        	if(TraceLogger.enableTrace) {
					TraceLogger.exit(DeviceJobHndlr.class.getName(), "handle", 8);
	        	}
	        	ute.printStackTrace();
	            	    	response.errorMessage = ute.getLocalizedMessage();
	            response.status = 12;
	        }
			 catch (Throwable ute) {
	        	MessageLog.logException("SRV0451E", new Exception(ute), "handle");
	        	if(TraceLogger.enableTrace) {
					TraceLogger.exit(DeviceJobHndlr.class.getName(), "handle", 8);
	        	}
	        	ute.printStackTrace();
	            	    	response.errorMessage = ute.getLocalizedMessage();
	            response.status = 12;
	        }

		}
		
		if(TraceLogger.enableTrace) {
			TraceLogger.exit(SchDeviceJobStatusHandler.class.getName(), "handle", response);
		}
		return response;
	}
}
