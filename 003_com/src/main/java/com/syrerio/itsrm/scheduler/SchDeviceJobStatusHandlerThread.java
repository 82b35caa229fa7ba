/*
 * Runs off the request thread and blocks on the device server until the given run finishes. It
 * then records completion by calling SchDeviceJobDoneHandler directly and sends one response
 * through the transceiver it was handed. The finally block in run calls finishJob and
 * ReturnResponse on every exit, including the early error returns and unchecked exceptions. So the
 * database is updated and the caller gets a reply even when waiting fails. The transceiver is
 * closed and returned afterwards, so nothing may use it once run ends.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.lang.reflect.UndeclaredThrowableException;

/**
 * Waits for a device job to complete, records the completion and
 * sends the result back through the transceiver.
 */
class SchDeviceJobStatusHandlerThread implements Runnable {

	IJobMgmtService iJob = null;
	String runNbr = null;
	Transceiver transceiver = null;
	SchDeviceJobStatusHandler handler = null;
	Response response = null;
	DeviceRequest dr = null;

	public SchDeviceJobStatusHandlerThread(IJobMgmtService iJob, String runNbr, Transceiver transceiver, DeviceRequest dr) {
		super();
		this.iJob = iJob;
		this.runNbr = runNbr;
		this.transceiver = transceiver;
		this.dr = dr;
		// Built here and filled in by run; with no error it carries status 0 and the wait result.
		response = new Response((short) 0, null);
	}
	/**
	 * Wait on the device server until the job with the given run number
	 * completes, then finish the job and return the response.
	 */
	public void run() {
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(SchDeviceJobStatusHandlerThread.class.getName(), "run", "");
		}
		int rc = 0;	

		try {
			// Blocks this thread, not the request thread, until the device server reports the job
			// finished.
			TPCAsyncResult result = iJob.waitForJobToComplete(runNbr);
			response.responseData = result;
		} catch (TPCRemoteException e) {
			MessageLog.logException("SRV0451E", e, "waitForDeviceJob");
			if(TraceLogger.enableTrace) {
				TraceLogger.exception(SchDeviceJobStatusHandlerThread.class.getName(), "run", e);
			}
			rc = 8;
			response.errorMessage = MessageLog.getMessage("SRV0703E", "waitForJobToComplete()");
			response.status = 12;
			// The finally block still runs after this return, so completion is recorded and the
			// error response is sent.
			return;
		} catch (UndeclaredThrowableException ute) {
			MessageLog.logException("SRV0451E", ute, "waitForDeviceJob");
			if(TraceLogger.enableTrace) {
				TraceLogger.exception(SchDeviceJobStatusHandlerThread.class.getName(), "run", ute);
			}
			rc = 8;
			response.errorMessage = ute.getLocalizedMessage();
			response.status = 12;
			return;
		} catch (OutOfMemoryError ome) {
			MessageLog.logException("SRV0852E", new Exception(ome.getCause()), "waitForDeviceJob");
			if(TraceLogger.enableTrace) {
				TraceLogger.exception(SchDeviceJobStatusHandlerThread.class.getName(), "run", ome);
			}
			rc = 8;
			response.errorMessage = MessageLog.getMessageNoID("SRV0852E");
			response.status = 12;
			return;
		} finally {
			try {
				// runNbr came from Integer.toString, so parsing gets the original int back. Any
				// exception from recording completion is swallowed so the reply is still sent.
				finishJob(new Integer(runNbr).intValue());
			} catch (Exception ignore) {}
			ReturnResponse(response);
			if(TraceLogger.enableTrace) {
				TraceLogger.exit(SchDeviceJobStatusHandlerThread.class.getName(), "run", rc);
			}
		}
	}
	
	/**
	 * Only deviceJobID is set; SchDeviceJobDoneHandler looks up the schedule fields itself. Its
	 * handle method never reads the transceiver, so null is passed.
	 */
	private void finishJob(int jobID) {
		Request request = new Request();
		DeviceJobComplete djComplete = new DeviceJobComplete();
		djComplete.deviceJobID = jobID;
		
		request.requestData = djComplete;
		SchDeviceJobDoneHandler jdHandler = new SchDeviceJobDoneHandler();
		jdHandler.handle(request, null);
		
	}
	/**
	 * Transmits the response and returns it to the pool unless the transceiver is a VMTransceiver.
	 * The transceiver is then closed and returned whether or not there was a response.
	 */
	private void ReturnResponse(Response response) {
		
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(SchDeviceJobStatusHandlerThread.class.getName(), "ReturnResponse", "Response");
		}
		
		if (response != null) 
		{ 
			
			transceiver.transmitResponse(dr, response);
			
	        /*
	         * Return response to "response" pool if we are not dealing with 
	         * VMTransceiver.
	         */
			if(!(transceiver instanceof VMTransceiver)) {
				response.returnResponse();
			}
		} 

		// Close and return happen on every call, so this thread is the last user of the
		// transceiver.
		transceiver.close();
		
		transceiver.returnTransceiver();
		
		if(TraceLogger.enableTrace) {
			TraceLogger.exit(SchDeviceJobStatusHandlerThread.class.getName(), "ReturnResponse", true);
		}
	}

}
