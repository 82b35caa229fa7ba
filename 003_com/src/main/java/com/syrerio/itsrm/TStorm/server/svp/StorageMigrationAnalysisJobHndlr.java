/*
 * Runs a scheduled storage migration analysis on the device server and reports 0 for success or 8
 * for failure. run stores the job run and calls runStorageMigrationAnalyzer, turning any exception
 * into code 8 after logging a message. The analyzer sets up device-server communication through a
 * DeviceRequest and binds the disk configuration service from the service registry. It then reads
 * the loop count and the create and execute recommendation flags from the stored schedule, and
 * passes them to migrateVolumes. The jobRun, dr and diskManager fields are filled during run, so
 * the analyzer depends on run having set jobRun first.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.disk.api.IDiskSVCConfigurationService;
import com.syrerio.itsrm.TStorm.common.StorageMigrationAnalysisSchedule;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;

public class StorageMigrationAnalysisJobHndlr implements ServerJob
{
  private static String className = StorageMigrationAnalysisJobHndlr.class.getName();
  private Connection con;
  private JobRun jobRun;
  private IDiskSVCConfigurationService diskManager;
  private DeviceRequest dr = null;

  public StorageMigrationAnalysisJobHndlr(Connection con)
  {
    this.con = con;
  }

  public int run(VMJobResults job, String[] parms)
  {
    String methodName = "StorageMigrationAnalysisJobHndlr";
    if (TraceLogger.enableTrace) TraceLogger.entry(className, "run", "job, parms");
    this.jobRun = job.getJobRun();
    // Code 8 is the failure value used throughout this handler; the catch below resets it because
    // the assignment in the try never completes when runStorageMigrationAnalyzer throws.
    int completionCode = 8;
    try
    {
      completionCode = runStorageMigrationAnalyzer();
    }
    catch (Exception e)
    {
      // An exception without a message logs the fixed text "device server connection" in place of
      // a null argument.
      if (e.getMessage() == null) MessageLog.logMessage("HWNOP0002E", "device server connection"); else {
        MessageLog.logMessage("HWNOP0002E", e.getMessage());
      }
      if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
      completionCode = 8;
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(className, "run", completionCode);
    return completionCode;
  }

  private int runStorageMigrationAnalyzer()
    throws Exception
  {
    String methodName = "runStorageMigrationAnalyzer";
    if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName);
    // jobRun was set by run just before this call, so calling this method on its own would fail
    // here.
    int scheduleID = this.jobRun.schedID;
    this.dr = new DeviceRequest();
    DeviceRequestHndlr.initDeviceServerComm(this.dr);
    // initDeviceServerComm has just filled in the host and port on dr that this bind uses.
    this.diskManager = ((IDiskSVCConfigurationService)ServiceRegistry.bind(this.dr.deviceServerHost, this.dr.deviceServerPort, "DiskManagerService", IDiskSVCConfigurationService.class));
    IJobMgmtService iJob = (IJobMgmtService)ServiceRegistry.bind(this.dr.deviceServerHost, this.dr.deviceServerPort, "DiskManagerService", IJobMgmtService.class);

    String[] volumeKeys = (String[])null;
    String svcKey = null;

    // These defaults stay in effect if the schedule cannot be read: loop -1, and neither creating
    // nor executing recommendations.
    int loop = -1;
    boolean createRecommendations = false;
    boolean executeRecommendations = false;
    try
    {
      TSchedule scheduleAccessor = new TSchedule(this.con);
      StorageMigrationAnalysisSchedule schedule = new StorageMigrationAnalysisSchedule((short)257);

      schedule.setID(scheduleID);
      // The getters below read values only after retrieve has filled the schedule for this ID and
      // parseArguments has run on it.
      scheduleAccessor.retrieve(schedule, "e");
      schedule.parseArguments();
      loop = schedule.getLoop();
      createRecommendations = schedule.isCreateRecommendations();
      executeRecommendations = schedule.isExecuteRecommendations();
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(ScanDefHndlr.class.getName(), methodName, e);
      }

    }

    int rc = 8;
    try
    {
      MessageLog.logMessage("STS1055I");
      // volumeKeys and svcKey are both passed as null; only the schedule values and ID vary
      // between runs.
      this.diskManager.migrateVolumes(volumeKeys, svcKey, createRecommendations, executeRecommendations, loop, 
        scheduleID);

      rc = 0;
    }
    catch (Exception e1) {
      MessageLog.logException("SRV0451E", new Exception(e1), new String[] { "IDiskSVCConfigurationService" });
      MessageLog.logMessage("STS1057E");
      rc = 8;
    }
    catch (Throwable e1) {
      MessageLog.logException("SRV0451E", new Exception(e1), new String[] { "IDiskSVCConfigurationService" });
      MessageLog.logMessage("STS1057E");
      rc = 8;
    }
    // This completion message is logged whether the migration call succeeded or failed.
    MessageLog.logMessage("STS1056I");
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(className, methodName, Integer.toString(rc));
    }
    return rc;
  }
}
