package com.syrerio.itsrm.TStorm.agent.backup;

import com.syrerio.itsrm.TStorm.agent.StormLoader;
import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
  This class coordinates a scheduled backup.  It queries the server for the backup
  definition of the schedule and then routes the call to FileArchiveBackup.
  
*/
public class ExecBackup extends Executable {

  public static final String COPYRIGHT =
  "Licensed Materials - Property of Example Corp\n" +
  "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
  "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication \n" +
  "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private StartedJob job;
  private int scheduleID;
  private int rc;
  private Request request;
  private BackupAction backupDef;

  /**
    The native code used by this class needs to be loaded prior
    to calling any methods contained in this class.  This is done
    when the class is loaded.
  */
  static {
    // Loading here ensures the native library is in place before any instance runs, because class
    // initialization runs this first.
    StormLoader.load();
  }

  /**
    Constructs an ExecBackup object for the given started job.
    
    @param job started job this executable is running under
    @param args arguments that will be passed to the spawned program
  */
  public ExecBackup(StartedJob job, String[] args) {
    super(args);
    this.job = job;
    this.scheduleID = job.jobRun.schedID;
  }

  /**
    Fetches the backup definition of the schedule from the server and runs the backup.
    
    @return the backup return code, or 8 if the backup could not be started
  */
  @Override
  public int main() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ExecBackup.class.getName(), "main", "");

    // On this path and on the failure paths below, backupDef is always still null, so the
    // non-type-3 messages are the ones logged.
    if (scheduleID < 0) {
      // we should never get called with a negative schedule ID.  Issuing a fatal
      // message here to indicate a programming error was made somewhere.  We also log
      // unsuccessful backup messages.

      MessageLog.logMessage("STA0018E");
      String bMessage = (backupDef != null && backupDef.baType == 3)
                      ? "STA0502I" : "STA0401I";
      MessageLog.logMessage(bMessage);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(ExecBackup.class.getName(), "main", 8);
      return 8;
    }

    // ask the server for the backup definition.  If we can't get it, we can't do the backup.
    request = Agent.makeCheckedRequest();
    // The codes typeCode 4 and subType 16 must match what the server expects for a backup
    // definition request. The serviceName lookup depends on typeCode being a valid index.
    request.typeCode = RequestCode.STORM_AGENT;
    request.subType = 16;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.machineName = Agent.localName;
    request.userName = null;
    ScanDefReq scanDefReq = new ScanDefReq();
    scanDefReq.computerID = ComputerID.cachedCID;
    scanDefReq.scheduleID = scheduleID;
    request.requestData = scanDefReq;
    request.flags = 0;
    MessageLog.logMessage("AGT0145I");
    Response response = Agent.reporter.sendRequest(request, (byte) 1);
    // A status of 4 or below counts as a successful reply. A null response means the server could
    // not be reached.
    if (response != null && response.status <= 4) {
      // This check also rejects null data, so the cast below can never fail.
      if (!(response.responseData instanceof BackupAction)) {
        // Huh, even though we contacted the server okay, we didn't get the info we were looking for.
        String bMessage = (backupDef != null && backupDef.baType == 3)
                        ? "STA0503E" : "STA0402E";
        MessageLog.logMessage(bMessage);
        bMessage = (backupDef != null && backupDef.baType == 3)
                 ? "STA0502I" : "STA0401I";
        MessageLog.logMessage(bMessage);
        if (TraceLogger.enableTrace)
          TraceLogger.exit(ExecBackup.class.getName(), "main", 8);
        return 8;
      }

      MessageLog.logMessage("AGT0152I");

      this.backupDef = (BackupAction)response.responseData;
      // The actions of this backup, i.e. the provider, backup operation, and additional
      // options can be derived from this data. We will use these in order to process
      // our backup.
      FileArchiveBackup fileBackup = new FileArchiveBackup(job, backupDef);
      rc = fileBackup.doBackup();
      // The return code from the backup is returned as is, and only the message changes. A return
      // code of 4 on a type-3 backup is reported as its own case, not as a failure.
      if (rc == 0) {
        String bMessage = (backupDef.baType == 3)
                        ? "STA0512I" : "STA0425I";
        MessageLog.logMessage(bMessage);
      } else if (rc == 4 && backupDef.baType == 3) {
        // return code 4 for this backup type gets its own message
        MessageLog.logMessage("STA0525I");
      } else {
        String bMessage = (backupDef.baType == 3)
                        ? "STA0524I" : "STA0426I";
        MessageLog.logMessage(bMessage);
      }
    } else {
      // failed communication with server for backup data
      String bMessage = (backupDef != null && backupDef.baType == 3)
                      ? "STA0501E" : "STA0400E";
      MessageLog.logMessage(bMessage);
      bMessage = (backupDef != null && backupDef.baType == 3)
               ? "STA0502I" : "STA0401I";
      MessageLog.logMessage(bMessage);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(ExecBackup.class.getName(), "main", 8);
      return 8;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ExecBackup.class.getName(), "main", rc);
    return rc;
  }

}
