package com.ibm.tpc.ep.ds.task;

import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileResult;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileStatusResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NIFileManagementService;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.SubResult;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Collect logging information from DS8k (HMC).
 */
public class EP_DS_Task_SendLogs extends EP_DS_Task  {

	// how long to wait in between status checks for PE package
	private static final int WAIT_TIME = 30000;
	
	/**
	 * Default constructor
	 */
	protected EP_DS_Task_SendLogs() {
		task_name = "send_logs";
	}
	
	@Override
	public void execute(PrintWriter pw, Properties props, int taskCount)
			throws EPHdlrRunException {
		String methodName = task_name;
		// 9999 marks a status not yet decided
		int status = 9999;
		
		String storageSystem = props.getProperty("task_subsystem_id");
	
		try {
			NIESS ess = EP_DS_Task_Helper.retrieveESS(props, taskCount, services);
			NIESSID essId = ess.getID().getESS();
			NIFileManagementService fileMgmtService = services.getFileManagementService();
			String level = props.getProperty("LOG_COLLECTION_LEVEL");
			NIOffloadFileStatusResult peStatus = null;
			NIOffloadFileStatusResult oddStatus = null;
			NIOffloadFileStatusResult statesaveStatus = null;
			boolean ongoing = true;
			
			NIOffloadFileResult result = null;
			
			int hmcNumberForCurrentlyConnectedHMC = obtainHmcNumberForCurrentlyConnectedHMC(props);
			
			// First check to see if dumps or pe packages are already being collected by anyone.
			peStatus = fileMgmtService.queryPEPackageStatus(essId, 0, hmcNumberForCurrentlyConnectedHMC);
			checkExecutionStatus(peStatus, "queryPEPackageStatus");
			if (peStatus.getStatus() != -1) {
				oddStatus = fileMgmtService.queryODDStatus(essId);
				checkExecutionStatus(oddStatus, "queryODDStatus");
				if (oddStatus.getStatus() != -1) {
					statesaveStatus = fileMgmtService.queryStatesaveStatus(essId);
					checkExecutionStatus(statesaveStatus, "queryStatesaveStatus");
					if (statesaveStatus.getStatus() != -1) {
						ongoing = false;
					}
				}
			}
			
			
			if (!ongoing) {
				NIOffloadFileResult oddResult = null;
                NIOffloadFileResult ssResult = null;
                List<String> fileNames = new ArrayList<String>();
                
				// A null LOG_COLLECTION_LEVEL makes this switch on a String throw
				// NullPointerException, which the catch block reports as -1.
				switch(level) {
				case "1":
					result = fileMgmtService.offloadPEPackage(essId, 0, hmcNumberForCurrentlyConnectedHMC);
					break;
				case "2":
					// offload ODD and Statesave
                    oddResult = fileMgmtService.listDumpFiles(essId, 1, 0);
                    ssResult = fileMgmtService.listDumpFiles(essId, 2, 0);
                    fileNames.addAll(oddResult.getFileNames());
                    fileNames.addAll(ssResult.getFileNames());
                    // With no dump files present, result stays null and the task fails with the
                    // "return object null" error below.
                    if (!fileNames.isEmpty()) {
                    	result = fileMgmtService.offloadDumpFiles(essId, fileNames);
                    }
					break;
					
				default:
					throw new EPHdlrRunException("Unsupported offload type " + level);
				}
				
				
	            if (result == null) {
	            	// error
	            	status = -1;
	            	throw new EPHdlrRunException("couldn't offload requested support logs -- return object null");
	            } 
	            
	            if( !result.isSuccessful() ) {
	            	// error
	            	status = -1;
	            	// get the error string if there is one
	            	retrieveAndLogDS8kErrorCode(result.getCode(), methodName);
	            	throw new EPHdlrRunException("offloading support logs failed with code: " + result.getCode() );
	            }
	            
	            // success
	            if( loggerAndTracer != null ) {
	            	loggerAndTracer.log("HWNEP1124I", new Object[]{essId});
	            }	
	            
	            // now wait for collection to be finished
				while(true) {
					peStatus = fileMgmtService.queryPEPackageStatus(essId, 0, hmcNumberForCurrentlyConnectedHMC);
					checkExecutionStatus(peStatus, "queryPEPackageStatus");
					if (peStatus.getStatus() != -1) {
						break;
					}
					try {
						Thread.sleep(WAIT_TIME);
					} catch (Exception e) {}
				}
				status = 0;
			} else {
				// -6007 is kept by the catch block, since it replaces only 9999, so the caller can
				// tell a busy system apart from a general failure.
				status = -6007;
				throw new EPHdlrRunException("Log file activity already in progress for storage system " + storageSystem);
			}
			
		} catch (Exception e) {
			if (status == 9999) status = -1;
			throw new EPHdlrRunException(e);
		} finally {
			// storageSystem may be null, because it is read with getProperty and not as a required
			// property.
			SubResult sr = new SubResult(storageSystem, status);
			subResults.add(sr);
		}
	}
	
	/**
	 * This method will retrieve the HMC number the current primary ip is 
	 * connected to. This way we don't have to specify all the HMC
	 * numbers for all the possible IP addresses we could be connected to.
	 * 
	 * If the HMC number cannot be retrieved for some reason, default to HMC #1
	 * 
	 * @param props the passed in properties
	 * @return the HMC number to collect logs from
	 */
	private int obtainHmcNumberForCurrentlyConnectedHMC( Properties props ) {
		
		// our default HMC number
		// this will be used if we can't figure it out
		int result = 1;
		
		// primary IP we connect through
		String primaryIP = props.getProperty("DEVICE_HMC");
		
		try {
			result = EP_DS_Task_Helper.getHMCNumberForIP(primaryIP, services, loggerAndTracer);
		} catch( Exception e ) {
			
			// log the exception if we can
			if( this.loggerAndTracer != null ) {
				loggerAndTracer.error("EP_DS_Task_SendLogs", "obtainHmcNumberForCurrentlyConnectedHMC", "caught exception thrown by EP_DS_Task_Helper.getHMCNumberForIP", e);
			}
		}
		
		return result;
	}
	
	/**
	 * A null status argument throws NullPointerException here instead of an EPHdlrRunException.
	 */
	private void checkExecutionStatus(NIOffloadFileStatusResult status, String method) throws EPHdlrRunException {
		if (!status.isSuccessful()) {
			throw new EPHdlrRunException("Error running method " + method +
					", return code is " + status.getCode());
		}
	}
}
