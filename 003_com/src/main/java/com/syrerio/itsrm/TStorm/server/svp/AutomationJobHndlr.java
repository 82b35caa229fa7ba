/*
 * Runs an optimization automation schedule on the device server and reports its outcome as 0, 4 or
 * 8. The run method gets the device server's host, port and ID from DeviceRequestHndlr, binds the
 * data manager and job management services, then takes a lock keyed by the schedule ID. It starts
 * the automation, blocks until the remote job finishes, stores the remote job log path on the
 * started job, and logs a message chosen by the completion code. The lock is released in a finally
 * block, but only if this call acquired it.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;

/**
 * This class handles the submittal of Automation job to the device server.
 */

public class AutomationJobHndlr implements ServerJob
{
    private static String className_ = AutomationJobHndlr.class.getName();
    private VMJobResults job_;
    private JobRun jobRun_;
    private ILogger traceLogger_ = OptimizerConstants.traceLogger;
    private boolean traceLogging_ = false;
    private Connection conn_ = null;
    
    public AutomationJobHndlr(Connection con)
    {
        // Field initializers run before this body, so conn_ is still null here and the passed
        // connection is always stored.
        if (conn_ == null) conn_ = con;
        // The trace flag is read once, so turning logging on or off later does not change this
        // handler's tracing.
        if (traceLogger_ != null && traceLogger_.isLogging())  traceLogging_ = true;
    }

    /**
     * The parms argument is not read; the result is 0 for success, 4 for a warning and 8 for
     * failure.
     */
    public int run(VMJobResults vmJob, String[] parms)
    {        
        String methodName = "run";        
        if (traceLogging_)traceLogger_.entry(IRecordType.TYPE_ENTRY, className_, methodName);
        job_ = vmJob;
        jobRun_ = job_.getJobRun();
        int completionCode = 0;
        
        // Get the host and port of the device server, then use
        // these values to bind to its services.
        DeviceRequest dr = new DeviceRequest();
        // Fills in the host, port and device server ID that the two binds and completeDeviceJob
        // use below.
        DeviceRequestHndlr.initDeviceServerComm(dr);
        
        // Create access to services on the device server
        IDataManagerService dmService = (IDataManagerService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort,
                "DataManagerService", IDataManagerService.class);
        // Create access to the job management service on the device server
        IJobMgmtService iJob = (IJobMgmtService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort,
                "DataManagerService", IJobMgmtService.class);
        // Stays null if starting the automation throws; the completion wait is then skipped
        // because completionCode is already 8.
        TPCAsyncResult tar = null;
        
        //Lock the automation job, so that other schedules are prevented from launching it
        String resourceType = "v";
        // The lock resource is the schedule ID as a decimal string, so schedID 42 locks "42" under
        // type "v", and two runs of the same schedule contend for one lock.
        String resourceName = Integer.toString(jobRun_.schedID);
        boolean gotLock = false;
        
        try
        {
                     
            // If the lock is not granted, the method returns 8 before any call reaches the device
            // server.
            gotLock = LockManager.lock((short)0, resourceType, resourceName, (byte) 1, false);
            if (!gotLock)
            {
                MessageLog.logMessage("STS1083E");
                // This return happens inside the try; the finally block only calls unLock when
                // this job got the lock.
                return 8;
            }
            
            MessageLog.logMessage("STS1063I");
            
            
            try
            { 
                tar =  dmService.runOptimizationAutomation(jobRun_.schedID, jobRun_.schedRunNumber, jobRun_.getSchedName());
            }
            catch(Exception e)
            {
                MessageLog.logException("SRV0451E", e, "IDataConfigurationService");  
                if (traceLogging_)
                {
                    traceLogger_.text(IRecordType.TYPE_ERROR, className_, methodName, 
                            "Automation failed due to Exception " + e.toString() + 
                            " with stack trace:\n" + e.getStackTrace().toString() + "\n" +
                            " for Optimization Automation job: " + jobRun_.getSchedName() );
                }  
                completionCode = 8;
            } 
            catch(Throwable e)
            {
                MessageLog.logException("SRV0451E",new Exception(e), "IDataConfigurationService");  
                if (traceLogging_)
                {
                    traceLogger_.text(IRecordType.TYPE_ERROR, className_, methodName, 
                            "Automation failed due to Exception " + e.toString() + 
                            " with stack trace:\n" + e.getStackTrace().toString() + "\n" +
                            " for Optimization Automation job: " + jobRun_.getSchedName() );
                } 
                completionCode = 8;
            }
                    
            if (completionCode == 0)
            {
                try 
                {
                    // Wait here for the job on the device server to complete.
                    completionCode = DeviceJobHndlr.completeDeviceJob(iJob, tar, "IDataConfigurationService", jobRun_.schedID, jobRun_.schedRunNumber, dr.deviceServerID);
                    // The first result is taken as the device job's log path, so the started job's
                    // log then points at that file.
                    String jobLogPath = (String)tar.getResults()[0];
                    vmJob.getStartedJob().logFileName = jobLogPath;
                }
                catch(Exception e)
                {
                    MessageLog.logException("SRV0451E", e, "IDataConfigurationService"); 
                    if (traceLogging_)
                    {
                        traceLogger_.text(IRecordType.TYPE_ERROR, className_, methodName, 
                                "Automation failed due to Exception " + e.toString() + 
                                " with stack trace:\n" + e.getStackTrace().toString() + "\n" +
                                " for Optimization Automation job: " + jobRun_.getSchedName() );
                    }  
                    completionCode = 8;
                }
            }
            
            // 0 logs STS1064I, 4 logs STS1066W, and any other code, including 8, logs STS1065E.
            if (completionCode == 0)
            {
                MessageLog.logMessage("STS1064I");
            }
            
            else if (completionCode == 4)
            {
                MessageLog.logMessage("STS1066W");
            }
            else
            {
                MessageLog.logMessage("STS1065E");
            }
       
            if (traceLogging_)traceLogger_.entry(IRecordType.TYPE_EXIT, className_, methodName, Integer.valueOf(completionCode));
            return completionCode; 
        } finally
        {
            // Also releases the lock if a non-Exception throwable escapes the completion wait,
            // whose handler catches only Exception.
            if (gotLock) LockManager.unLock((short)0, resourceType, resourceName);
        }   
    }
}
