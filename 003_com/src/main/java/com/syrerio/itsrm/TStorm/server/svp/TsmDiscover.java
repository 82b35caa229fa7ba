/*
 * Runs a scheduled job that discovers TSM servers through a remote device server. run takes a
 * named lock so only one such discovery runs at a time, calls doTsmDiscovery, releases the lock in
 * finally, and logs an info, warning or error message based on the completion code. doTsmDiscovery
 * binds to two remote services at the host and port that DeviceRequestHndlr fills in. It asks the
 * manager service for the known TSM server IDs, starts the discovery as an asynchronous call, and
 * hands the result to DeviceJobHndlr to complete the job and produce the return code. run sets the
 * job and jobRun fields that doTsmDiscovery reads, so run must be called first.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.tsm.api.ITSMManagerService;
import com.ibm.tpc.tsm.api.ITSMReportingService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Job to discover TSM Servers.
 * 
 */
public class TsmDiscover implements ServerJob {
  /** The resource type used to ensure only one discovery at a time */
  public static final String LOCK_RESOURCE_TYPE = "TSMServerDiscovery";
  /** Used to access the repository */
  private Connection dbc;
  /** Job being run */
  private VMJobResults job;
  /** Information about the running job */
  private JobRun jobRun;

  /**
   * Constructor.
   * 
   * @param pDBC repository connection
   */
  public TsmDiscover(Connection pDBC) {
    dbc = pDBC;
  }

  public int run(VMJobResults pJob, String[] parms) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TsmDiscover.class.getName(), "run", "job, parms");
    job = pJob;
    jobRun = job.getJobRun();
    MessageLog.logMessage("STS1000I", jobRun.schedCreator, jobRun.getSchedName());
    String resourceName = "TSMDiscovery";
    // Lock the resource
    int completionCode = 8;
    boolean haveLock = false;
    try {
      haveLock =
          LockManager.lock((short) 0, LOCK_RESOURCE_TYPE, resourceName,
              (byte) 1, false);
      // When another run holds the lock, this returns 8 at once, so neither the summary message
      // below nor the trace exit is logged.
      if (!haveLock) {
        MessageLog.logMessage("STS1001W", jobRun.schedCreator, jobRun.getSchedName());
        return 8;
      }

      completionCode = doTsmDiscovery();
    } catch (Exception e) {
      MessageLog.logMessage("STS1005E");
      e.printStackTrace(MessageLog.getThreadLog());
    } finally {
      // Guarded by haveLock so that a failed lock attempt never releases a lock this run does not
      // own.
      if (haveLock)
        LockManager.unLock((short) 0, LOCK_RESOURCE_TYPE, resourceName);
    }

    // Any nonzero code below 8 counts as a warning, and 8 or more as an error; for example, 4 logs
    // STS1004W.
    if (completionCode == 0)
      MessageLog.logMessage("STS1003I");
    else if (completionCode < 8)
      MessageLog.logMessage("STS1004W");
    else
      MessageLog.logMessage("STS1004E");
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TsmDiscover.class.getName(), "run", completionCode);
    return completionCode;
  }
  
  /**
   * Performs the Device server request to discover TSM Servers.
   * 
   * @return job completion status
   */
  private int doTsmDiscovery() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TsmDiscover.class.getName(), "doTsmDiscovery", "");  
    /*
     * Setup the call to obtain the interface to TSM Management Service
     */
    DeviceRequest dr = new DeviceRequest();
    // Fills dr with the device server host, port and ID, which both binds and completeDeviceJob
    // use.
    DeviceRequestHndlr.initDeviceServerComm(dr);
    ITSMManagerService iTSMMgr =
        (ITSMManagerService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort,
            "TSMManagerService", ITSMManagerService.class);
    if (iTSMMgr == null) {
      MessageLog.logMessage("SRV0450E", ITSMManagerService.class.getName());
      return 8;
    }
    
    // The one manager service object is used through two more interfaces: reporting supplies the
    // server list and job management completes the job.
    ITSMReportingService iRep = iTSMMgr;
    IJobMgmtService iJob = iTSMMgr;

    IDiscover iDis =
      (IDiscover) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort,
        "DiscoverService", IDiscover.class);
    if (iDis == null) {
      MessageLog.logMessage("SRV0450E", IDiscover.class.getName());
      return 8;
    }

    /*
     * Invoke the Device server discover TSM Servers call.
     */
    NumberFormat schedRunFormat = new DecimalFormat("0000");
    String user = jobRun.schedCreator;
    String schedName = jobRun.getSchedName();
    // For example, schedRunNumber 7 and schedID 42 give "0007:42".
    String runNumber = schedRunFormat.format(jobRun.schedRunNumber) + ":" + jobRun.schedID;
    String jobName = jobRun.jobName;
    String method = "discoverTSMServers";
    TPCAsyncResult tar;
    try {
      // IDs of the known TSM servers, passed to the discovery
      String[] tsmSrvIDs = iRep.getTSMServers();
      // The discover service is told which interface and method to run, with the ID array as the
      // single argument; the return value is an asynchronous handle, not the discovery outcome.
      tar =
        (TPCAsyncResult) iDis.invoke(user, schedName, runNumber, jobName, "TSMManagerService",
          ITSMManagerService.class.getName(), method, new Object[] {tsmSrvIDs});
    } catch (Exception e1) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(getClass().getName(), method, e1);
      MessageLog.logException("SRV0451E", e1, method);
      e1.printStackTrace();
      return 8;
    } catch (Throwable e1) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(getClass().getName(), method, e1);
      MessageLog.logException("SRV0451E", new Exception(e1), method);
      e1.printStackTrace();
      return 8;
    }
    
    /*
     * Complete the Device job and return the job completion status.
     */
  int rc =
      DeviceJobHndlr.completeDeviceJob(iJob, tar, method, jobRun.schedID, jobRun.schedRunNumber,
          dr.deviceServerID);
  return rc;
  }
}
