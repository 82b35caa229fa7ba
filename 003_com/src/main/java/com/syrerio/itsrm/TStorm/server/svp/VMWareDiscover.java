/*
 * Runs a VMWare hypervisor discovery as a scheduled server job. run takes a lock on a fixed
 * resource, calls doVMWareDiscovery, releases any lock it got, and logs a summary chosen by the
 * completion code. Discovery binds to the VM manager and discovery services on the device server
 * and has the discovery service invoke discoverHypervisors with the manager's datasource IDs. It
 * then hands the async result to DeviceJobHndlr to get a return code.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.vmmgr.api.IVMManagerService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 *	Runs a VMWare discovery
 */
public class VMWareDiscover implements ServerJob{
    private Connection dbc;
    private VMJobResults job;
	private JobRun jobRun;
    
    /**
     * This value is both the lock resource type and the name, so every run contends for the same
     * lock entry.
     */
    public static final String LOCK_RESOURCE_TYPE = "VMWareDiscovery";

    public VMWareDiscover(Connection dbc) {
        this.dbc = dbc;
    }

    public int run(VMJobResults job, String[] parms) {
		if (TraceLogger.enableTrace)
		    TraceLogger.entry(
            		VMWareDiscover.class.getName(), 
            		"run", "job, parms");
        
            this.job = job;
            this.jobRun = job.getJobRun();
            
            MessageLog.logMessage("STS1030I", jobRun.schedCreator, jobRun.getSchedName());
            
            String resourceName = LOCK_RESOURCE_TYPE;
            // Starts at 8 so that an exception from locking or discovery is reported as an error.
            int completionCode = 8;
            boolean haveLock = false;
            
            try {
                haveLock = LockManager.lock(
                    (short) 0,
                    LOCK_RESOURCE_TYPE,
                    resourceName,
                    (byte) 1,
                false);
                if (!haveLock) {
                    MessageLog.logMessage("STS1031W", jobRun.schedCreator, jobRun.getSchedName());
                    // This returns before the summary messages and the trace exit. The finally
                    // block still runs but does not unlock, because haveLock is false.
                    return 8;
                }
                completionCode = doVMWareDiscovery();
            }
            catch (Exception e) {
                MessageLog.logMessage("STS1035E");
                e.printStackTrace(MessageLog.getThreadLog());
            }
            finally {
                if (haveLock)
                    LockManager.unLock((short) 0, LOCK_RESOURCE_TYPE, resourceName);
            }
            // A code of 0 logs success, 1 to 7 a warning, and 8 or more an error. For example, the
            // 4 set when there are no datasources logs STS1034W.
            if (completionCode == 0)
                MessageLog.logMessage("STS1033I");
            else if (completionCode < 8)
                MessageLog.logMessage("STS1034W");
            else
                MessageLog.logMessage("STS1034E");
            
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(
            		VMWareDiscover.class.getName(), 
            		"run", completionCode);
        return completionCode;
    }

    private int doVMWareDiscovery() {
		if (TraceLogger.enableTrace)
		    TraceLogger.entry(
            		VMWareDiscover.class.getName(), 
            		"doVMWareDiscovery", "");

        DeviceRequest dr = new DeviceRequest();
        // The host, port and device server ID in dr are read after this call, by both binds and by
        // completeDeviceJob.
        DeviceRequestHndlr.initDeviceServerComm(dr);
        
        // acquire the VMManagerService interface
        IVMManagerService iVMMgr = (IVMManagerService) ServiceRegistry.bind(dr.deviceServerHost, 
                dr.deviceServerPort, "VMManagerService", IVMManagerService.class );
        if (iVMMgr == null) {
            MessageLog.logMessage("SRV0450E", IVMManagerService.class.getName());
                return 8;
        }
        // The VM manager also serves as the job-management service that is passed to
        // completeDeviceJob.
        IJobMgmtService iJob = iVMMgr;
        
        // acquire the discovery interface
        IDiscover iDis = (IDiscover) ServiceRegistry.bind(dr.deviceServerHost, 
                dr.deviceServerPort, "DiscoverService", IDiscover.class );
        if (iDis == null) {
            MessageLog.logMessage("SRV0450E", IDiscover.class.getName());
                return 8;
        }
        // prepare the job information for passing to the device server
        NumberFormat schedRunFormat = new DecimalFormat("0000");
        String user = jobRun.schedCreator;
        String schedName = jobRun.getSchedName();
        // The run number is zero-padded to four digits and joined with the schedule ID: run 7 of
        // schedule 123 gives "0007:123".
        String runNumber = schedRunFormat.format(jobRun.schedRunNumber) + ":" + jobRun.schedID;
        String jobName = jobRun.jobName;
        String method = "discoverVMWare";
        String[] datasourceIds;
        TPCAsyncResult tar;
        
        try {
            // An empty datasource list still goes through the discovery call with an empty array,
            // and the warning is raised afterwards.
            if (iVMMgr.getDatasourceIDs().length == 0) {
                datasourceIds = new String[0];
            } else {
                datasourceIds = iVMMgr.getDatasourceIDs();
            }
            // The discovery service makes the call by service and method name, and the datasource
            // array is wrapped as the single argument.
            tar = (TPCAsyncResult) iDis.invoke(user, schedName, runNumber, jobName, "VMManagerService", IVMManagerService.class.getName(),
                "discoverHypervisors", new Object[] { datasourceIds });
        } catch (Exception e1) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                getClass().getName(),
                "doVMWareDiscovery", e1);
            
            MessageLog.logException("SRV0451E", e1, method);
            e1.printStackTrace();
            return 8;
            
        } catch (Throwable e1)  {
            if (TraceLogger.enableTrace) 
                TraceLogger.exception(
                getClass().getName(),
                "doVMWareDiscovery", e1);
            
            // A throwable that is not an Exception is wrapped in one for the log call. Both catch
            // branches return 8.
            MessageLog.logException("SRV0451E", new Exception(e1), method);
            e1.printStackTrace();
            return 8;
        }

        int rc = DeviceJobHndlr.completeDeviceJob(iJob, tar, method, jobRun.schedID, jobRun.schedRunNumber, dr.deviceServerID);
        
        // warn when there were no datasources to discover
        if (datasourceIds == null || datasourceIds.length == 0) {
            MessageLog.logMessage("STS1033W");
            // This overrides the code from completeDeviceJob, so an empty datasource set reports 4
            // even when that call returned 0 or 8.
            rc = 4;
        }
        
         // This runs only when discovery was invoked; the early returns above skip it.
         ScheduleQueue.routine.rebuild();
        
        return rc;
    }

}
