/*
 * Runs a server job that asks the Device Server's data manager service to cancel an optimization
 * automation, identified by the job run's schedule id, run number and schedule name. It then waits
 * for that device job to finish and stores the job log path on the started job. The constructor
 * keeps the connection and caches whether trace logging is on. run binds the service, sends the
 * cancel and waits for completion, setting completion code 8 on any failure, then logs an info,
 * warning or error message for the result.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;

/**
 * Cancels an optimization automation job through the Device Server's
 * data manager service.
 */
public class CancelAutomationJobHndlr implements ServerJob {

	// Class name for logging purposes

	private static String className_ = CancelAutomationJobHndlr.class.getName();

	/**
	 * Set anew on each run call; the cancel request takes its schedule id, run number and name
	 * from it.
	 */
	private JobRun jobRun_; // job submitted by VM
	private VMJobResults job_;


	private ILogger traceLogger_ = OptimizerConstants.traceLogger;
	private boolean traceLogging_ = false;

	private Connection conn_ = null;

	public CancelAutomationJobHndlr (Connection con) {

		// The field initializer has already set conn_ to null, so this check always stores con.
		if (conn_ == null) {
			conn_ = con;		
		}

		// Trace state is read once here, so run does not see later changes to the logger's state.
		if (traceLogger_ != null) {
			if (traceLogger_.isLogging()) {
				traceLogging_ = true;
			}
		}
	}

	public int run (VMJobResults vmJob, String[] parms) {
		final String methodName = "run";
		if (traceLogging_) {
			traceLogger_.entry(IRecordType.TYPE_ENTRY, className_, methodName);
		}

		job_ = vmJob;
		jobRun_ = job_.getJobRun();
		TPCAsyncResult tar = null;
		int completionCode = 0;

		DeviceRequest dr = new DeviceRequest();
		// The host and port filled into dr here are used for both binds, and its Device Server id
		// is passed to completeDeviceJob.
		DeviceRequestHndlr.initDeviceServerComm(dr);
		IDataManagerService dmService = (IDataManagerService) ServiceRegistry.bind(
				dr.deviceServerHost,
				dr.deviceServerPort,
				"DataManagerService",
				IDataManagerService.class);
		
		// The same service name is bound a second time under the job management interface, used
		// only to wait on the cancel's async result.
		IJobMgmtService iJob = (IJobMgmtService)ServiceRegistry.bind( 
				dr.deviceServerHost,
				dr.deviceServerPort,
				"DataManagerService", 
				IJobMgmtService.class );

		MessageLog.logMessage("STS1067I");
		try {
			// If this call throws, tar stays null and the code becomes 8, so the block below,
			// which reads tar, is skipped.
			tar = dmService.cancelOptimizationAutomation(jobRun_.schedID, 
					jobRun_.schedRunNumber, 
					jobRun_.getSchedName());
			
		} catch (Exception e1) {
			MessageLog.logException("SRV0451E", e1, "IDataConfigurationService");
			if (traceLogging_) {
				traceLogger_.text(IRecordType.TYPE_ERROR, className_, methodName,
						new StringBuilder().append("Automation failed due to Exception ").append(e1.toString()).append(" with stack trace:\n")
						.append(e1.getStackTrace().toString()).append("\n")
						.append(" for Optimization Automation job: ").append(jobRun_.getSchedName()).toString());
			}
			completionCode = 8;
		} catch (Throwable e1) {
			// Errors that are not Exceptions are wrapped so they can be logged the same way.
			MessageLog.logException("SRV0451E", new Exception(e1), "IDataConfigurationService");
			if (traceLogging_) {
				traceLogger_.text(IRecordType.TYPE_ERROR, className_, methodName,
						new StringBuilder().append("Automation failed due to Exception ").append(e1.toString()).append(" with stack trace:\n")
						.append(e1.getStackTrace().toString()).append("\n")
						.append(" for Optimization Automation job: ").append(jobRun_.getSchedName()).toString());
			}

			completionCode = 8;
		}

		if (completionCode == 0) {

			try {
				// The completion code is whatever completeDeviceJob returns. If reading the first
				// result element then throws, the code becomes 8 even though the job completed.
				completionCode = DeviceJobHndlr.completeDeviceJob(iJob, tar, "IDataConfigurationService", jobRun_.schedID, jobRun_.schedRunNumber, dr.deviceServerID);

				// Get the job log
				String jobLogPath = (String) tar.getResults()[0];
				vmJob.getStartedJob().logFileName = jobLogPath;

			} catch (Exception e) {
				MessageLog.logException("SRV0451E", e, "IDataConfigurationService");
				if (traceLogging_) {
					traceLogger_.text(IRecordType.TYPE_ERROR, className_, methodName,
							new StringBuilder().append("Automation failed due to Exception ").append(e.toString()).append(" with stack trace:\n")
							.append(e.getStackTrace().toString()).append("\n")
							.append(" for Optimization Automation job: ").append(jobRun_.getSchedName()).toString());
				}
				completionCode = 8;
			}
		}
		// Code 4 logs a warning, and any other nonzero code logs an error.
		if (completionCode == 0) {
			MessageLog.logMessage("STS1068I");
		} else if (completionCode == 4) {
			MessageLog.logMessage("STS1070W");
		} else {
			MessageLog.logMessage("STS1069E");
		}

		if (traceLogging_) 
			traceLogger_.entry(IRecordType.TYPE_EXIT, className_, methodName, Integer.valueOf(completionCode));
		return completionCode;
	}

}
