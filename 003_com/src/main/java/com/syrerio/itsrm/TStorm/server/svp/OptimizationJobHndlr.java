/*
 * Runs a scheduled optimization analysis on the device server and returns its result code. run
 * finds the server through DeviceRequestHndlr, binds its data and job services, takes a lock keyed
 * by the schedule ID, starts the analysis, then has DeviceJobHndlr.completeDeviceJob finish the
 * job. The log file path from the results is stored on the started job. The finally block releases
 * the lock only if it was taken.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.data.api.IDataManagerService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;

/**
 * OptimizationJobHndlr.java
 * 
 */
public class OptimizationJobHndlr implements ServerJob {

	private JobRun jobRun;
	private Connection dbc;
	/**
	 * Passed as the lock's resource type in both lock and unLock, so the two calls must use the
	 * same value.
	 */
	String  resourceType ;

	/**
	 * OptimizationJobHndlr constructor.
	 * 
	 * @param dbc
	 */
	public OptimizationJobHndlr(Connection dbc) {
		this.dbc = dbc;
	}

	/**
	 * Start an optimization job on the device server. If it succeeds wait for it to finish.
	 * 
	 * @param job
	 *            --
	 * @param parms
	 *            -- Job parameter(s).
	 * @return int the job's return code.
	 */
	public int run(VMJobResults job, String[] parms) {
		this.jobRun = job.getJobRun();
		int scheduleID = jobRun.schedID;
		DeviceRequest dr = new DeviceRequest();
		// Fills dr with the device server's host, port and ID, which both bindings and
		// completeDeviceJob rely on.
		DeviceRequestHndlr.initDeviceServerComm(dr);
		IDataManagerService dcService = (IDataManagerService) ServiceRegistry.bind(dr.deviceServerHost,
				dr.deviceServerPort, "DataManagerService", IDataManagerService.class);

		IJobMgmtService iJob = (IJobMgmtService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort,
             "FabricManagerService", IJobMgmtService.class);

		// The schedule ID as text is the lock's resource name, e.g. schedule 42 locks "42".
		String resourceName = Integer.toString(scheduleID);
        boolean gotLock = false;
        try {
            gotLock = LockManager.lock((short) 0, resourceType, resourceName, (byte) 1, false);
            if (!gotLock) {
                MessageLog.logMessage( "STS1081E" );
                // Returns 8 without running the analysis; the finally block does not call unLock
                // since no lock was taken.
                return 8;
            }
    		MessageLog.logMessage( "STS1059I" );
    		TPCAsyncResult tar;
    		// Starts at 8, so if the analysis cannot be started, 8 is returned.
    		int rc = 8;
    		try {
    			tar = dcService.runOptimizationAnalysis(scheduleID, jobRun.schedRunNumber);
    		} catch (Exception e1) {
    			MessageLog.logException("SRV0451E", e1,"IDataConfigurationService");
    			e1.printStackTrace();
    			return rc;
    		} catch (Throwable e1) {
    			// Non-Exception throwables are wrapped so logException can record them the same
    			// way.
    			MessageLog.logException("SRV0451E", new Exception(e1),"IDataConfigurationService");
    			e1.printStackTrace();
    			return rc;
    		}
            try {
                rc = DeviceJobHndlr.completeDeviceJob(iJob, tar,	"IDataConfigurationService", jobRun.schedID, jobRun.schedRunNumber, dr.deviceServerID);
                
                // Takes the first element of the async results as the job log path.
                String jobLogPath = (String) tar.getResults()[0];
                job.getStartedJob().logFileName = jobLogPath;
            } catch (Throwable e) {
                throw e;
            }
    
    		// 0 logs success, 4 a warning, and any other code an error; the code itself is
    		// returned unchanged.
    		if (rc == 0) {
    			MessageLog.logMessage( "STS1060I");
    		} else if (rc == 4) {
    			MessageLog.logMessage( "STS1062W");
    		} else {
    			MessageLog.logMessage( "STS1061E");
    		}
    
    		return rc;
        } finally {
            // This also runs on the early returns and on thrown errors after the lock is taken, so
            // the lock is released on every such path.
            if (gotLock) {
                LockManager.unLock((short) 0, resourceType, resourceName);
            }
        }
	} // run

} // OptimizationJobHndlr
