/*
 * Runs a scanner operation built by a subclass as a job and turns the outcome into a TPCResult.
 * process reads the datasource from the parameter map and asks the subclass for the operation. It
 * puts the operation and the endpoint's connection data into a fresh map, submits that map to the
 * JobEngine and waits for the job to finish. On success, the response list goes to handleResult;
 * on failure, the job's return code is returned and a timeout is logged. The datasource and the
 * job are held in fields, so an instance keeps the state of its last call.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.client.VIExceptionResponse;
import com.ibm.tpc.vmmgr.client.VITimeoutException;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A super class that holds common functionality of the VMManager scanner
 * processes. A subclass builds the {@link ScannerOperation} to perform; this
 * class initializes the scanner connection data, runs the operation as a job
 * through the {@link JobEngine}, waits for its completion and then processes
 * the result using
 * {@link VMMgrAbstractScannerProcess#handleResult(List, Map)}.
 * 
 * @see ScannerOperation
 *
 */
public abstract class VMMgrAbstractScannerProcess extends VMMgrBaseProcess {
	/**
	 * Assigned only when the parameter map is non-empty; otherwise it keeps whatever an earlier
	 * call on this instance left, or stays null.
	 */
	protected VMDatasourceHypervisors cDSH = null;
	protected JobInfo cJob = null;
	ILogger cJobLogger = null;
		
	public VMMgrAbstractScannerProcess(String pDescription,
			boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);
	}
	
	@Override
	public TPCResult process(Request pRequest, Map pParameters) throws ParameterException, Exception {
		String methodName = "process";
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, new Object[]{pRequest, pParameters});
		}
		TPCResult mResult = new TPCResult();
		// Starts at 1 so that a missing datasource, or an exception caught below, returns a
		// failure result.
		mResult.setRc(1);
		
		cJobLogger = pRequest.getJobLogger();
		
		try{
			if ((pParameters != null) && (pParameters.size() > 0)){
				cDSH = (VMDatasourceHypervisors) pParameters.get("PARAM_VM_DATASOURCE");
			}
			if (cDSH != null){
				// ---- create the map and PARAM_SCANNER_INFO ----
				Map mScannerMap = new HashMap();
				// A null operation means no job is run: the else branch calls handleResult with a
				// null list instead.
				ScannerOperation mScannerOp = buildScannerOperation(pRequest, pParameters);
				if (mScannerOp != null){
					mScannerMap.put("PARAM_SCANNER_INFO", mScannerOp);
					// ---- initialize information of the EndPoint ----
					initializeScannerData(mScannerMap, cDSH.getDataSource());
					
					// ---- create the job info ----
					cJob = new JobInfo();
					// The request id, as a string, also keys the wait for this job below.
					cJob.setDiscoverRequest((new Integer(pRequest.getId())).toString());
					cJob.setResourceQueue("VIScanner");
					cJob.setResourceId("VIScanner");
					cJob.setRequestId(pRequest.toString());
					cJob.setRequest(new ObjectResponse(mScannerMap, cJob));
					
					JobEngine.getInstance().addJob(cJob);
					// The success flag and response are read only after this wait returns, so the
					// job must have finished by then.
					JobEngine.getInstance().waitTilComplete(cJob.getDiscoverRequest());

					if (!cJob.isSuccessful()){
						if (traceLogger.isLogging()){
							traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
									"VIScanner job failed.");
						}
						// A failed job's own return code becomes the returned rc.
						mResult.setRc(cJob.getReturnCode());

						if (cJob.getResponse() instanceof VIExceptionResponse){
							VIExceptionResponse viExResponse = (VIExceptionResponse) cJob.getResponse();
							Throwable bException = (Throwable) viExResponse.getData();
							// Only a timeout is reported to the job and message logs, with the
							// operation name and timeout in msec; other exceptions reach the trace
							// log only.
							if (bException instanceof VITimeoutException){
								VITimeoutException bTOE = (VITimeoutException) bException;
								String bMethod = bTOE.getOPName();
								String bTimeout = Long.toString(bTOE.getTimeout());
								if (traceLogger.isLogging()){
									traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
											"VIScanner job timed out performing " + 
											bMethod + 
											"after " + bTimeout +
											" msec.");
								}					
								cJobLogger.message(Level.ERROR,
										this.getClass(), methodName,
										"BTAVM2011E",
										new Object[] {bMethod, bTimeout});			
								msgLogger.message(Level.ERROR,
										this.getClass(), methodName,
										"BTAVM2008E",
										new Object[] {bMethod, bTimeout});
							}else{
								if (traceLogger.isLogging()){
									traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
											"VIScanner job failed with Exception. " + TraceHelper.getStackTraceMsg(bException));
								}
							}

						}
					}else{
						// The successful response is cast to an ObjectResponse holding a List,
						// which handleResult receives.
						List mObjRespList = (List) ((ObjectResponse)cJob.getResponse()).getData();
						mResult = handleResult(mObjRespList, pParameters);
						cJob.setReturnCode(mResult.getRc());
						// A nonzero rc from handleResult also marks the job unsuccessful, so the
						// job state matches the returned result.
						if (mResult.getRc() != 0){
							cJob.setSuccessful(false);
						}
					}
				}else{
					if (traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
								"No VIScanner job performed.");
					}
					// Only this no-job path stores the result under PARAM_PROCESS_RESULT for later
					// processes.
					mResult = handleResult(null, pParameters);
					pParameters.put("PARAM_PROCESS_RESULT", new VMMgrProcessResult(mResult));
				}
			}
		}catch (Exception bEx){
			// Exceptions are traced and not rethrown, so the caller gets whatever mResult held
			// when the exception was thrown, usually rc 1.
			if (traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
						"Unexpected exception processing VIScannerProcess. " + TraceHelper.getStackTraceMsg(bEx));
			}
		}finally{
			if (traceLogger.isLogging()){
				traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mResult);
			}
		}
		return mResult;		
	}
	
	/**
	 * Returns the operation to run as a job, or null to skip the job.
	 */
	protected abstract ScannerOperation buildScannerOperation(Request pRequest, Map pParameters);
	
	/**
	 * Receives the job's response list, or null when no job ran; its result is what process
	 * returns.
	 */
	protected abstract TPCResult handleResult(List pObjRespList, Map pParameters);
}
