package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.RunJobs;
import com.ibm.tpc.util.LogFileUtil;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * Abstract base class of the device job request handlers. It contains the
 * code to create the scheduled runs for device jobs, to wait for the device
 * jobs to complete and to update the schedule tables in the database.
 */
public abstract class DeviceJobHndlr extends DeviceRequestHndlr implements RequestHandler
{
  private static Object mutex = new Object();

  private static final String INSERT_RUNS =
  "insert into t_runs (time_stamp, schedule_id, run_number, number_jobs) values (?,?,?,?)";
  private static final String INSERT_RUN_JOBS = "insert into t_run_jobs (time_stamp, start_time, job_run_number, " +
  "schedule_id, sid_run_number, computer_id, device_server_run_id, resource_type, process_id, device_id )"
  +
  " values (?,?,?,?,?,?,?,?,?,?)";

  /**
   * Handles a device job request. The job is processed on a new thread;
   * this method returns as soon as that thread has been started.
   * @param request The a request object received remotely.
   * @param transceiver A reference to the Transceiver that received the request.
   *
   * @return a response with status -99, so that no response message is sent,
   *         or a response with status 12 if the job could not be submitted.
   */
  @Override
  public Response handle(Request request, Transceiver transceiver) {

    DeviceRequest dr = (DeviceRequest) request;
    Response response = new Response((short) 0, null);	// initialize response

    if (TraceLogger.enableTrace)
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "handle", "request, transceiver");

    // initialize server connection information
    initDeviceServerComm(dr);

    // Submit job on a new thread.
    if (!submitJob(dr, response, transceiver)) {
      response.status = 12;
      if (TraceLogger.enableTrace) TraceLogger.exit(DeviceJobHndlr.class.getName(), "handle", response);
      return response;
    }

    // After a successful submit a separate response with status -99 is returned; a submit
    // failure returns the status 12 response above instead.
    Response resp = new Response((short) 0, null);
    resp.status = -99;					// Do not send a response message
    if (TraceLogger.enableTrace) TraceLogger.exit(DeviceJobHndlr.class.getName(), "handle", response);
    return resp;
  }

  /**
   * This function will create a new thread to process the specified
   * device job.  This function will return immediately, once the
   * new thread has been started. 
   * The caller of this function must handle the sending of the
   * results back to the scheduler.
   * 
   * @param dr  Device request information
   * @param response   Initialized response information (by caller)
   * @param transceiver  Transceiver used to communicate with parent.
   * @return  true if successful,  or false if an error occurred.
   */
  private boolean submitJob(DeviceRequest dr, Response response, Transceiver transceiver) {

    // first create the new Run ID for this request.
    boolean status = createNewScheduledJob(dr, response);
    if (!status) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "submitJob", false);
      return false;
    }
    // The run row exists before the worker thread starts, so the thread can rely on the schedule
    // ID and run number already set in dr.
    DeviceJobHndlrThread devJobHndlrT = new DeviceJobHndlrThread(dr, transceiver, this);

    // Create new thread to process this request.
    Thread actionThread = new Thread(devJobHndlrT, this.getClass().getName());
    actionThread.start();

    return true;
  }

  /**
   * Set the device job ID in the schedule DB tables. This will
   * update the t_runs table for the specified schedule ID and
   * run number.
   * @param dr DeviceRequest containing schedule ID, run number, and device job ID
   */
  public static void setDeviceJobID(DeviceRequest dr) {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "setDeviceJobID", "dr");

    // dr's deviceRunNbr and deviceServerID are written to the run row identified by its schedule
    // ID and run number.
    updateTRuns(dr.dataScheduleID, dr.dataScheduleRunNbr,
        dr.deviceRunNbr, dr.deviceServerID);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DeviceJobHndlr.class.getName(), "setDeviceJobID");
  }

  /**
   * Updates the t_schedule table.
   * The high run number will be set to the given highRun value for the
   * specified SID row.
   * If an exception occurs, a message will be written to the schedule
   * log and false will be returned.
   * @param SID     The SID of the row to update.
   * @param highRun    The new high run number for the given SID. 
   * @return   boolean    Returns true if successful; returns false if an error occurred.
   */
  public static boolean updateTSchedule(int SID, int highRun) {

    boolean result = true;
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "updateTSchedule", "SID, highRun");

    // The SQL is built from int values only, so nothing but numbers is concatenated into the text.
    StringBuffer sqlText = new StringBuffer(75);

    sqlText.append("update t_schedule set high_run_number = ");
    sqlText.append(highRun);
    sqlText.append(" where schedule_id = ");
    sqlText.append(SID);

    Connection dbc = null;

    try {
      dbc = Server.getConnection();

      Statement sqlStmt = dbc.createStatement();
      sqlStmt.executeUpdate(sqlText.toString());
      sqlStmt.close();
      dbc.commit();

    } catch (SQLException e) {
      // Display the SQL Exception message.
      result = false;
      Object[] args = { "update", "t_schedule", "DeviceJobHndlr.updateTSchedule" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
      ScheduleSubmit.logWriter.println(msg);

    } catch (DBConnectRuntimeException e) {
      result = false;
      Object[] args = { "update", "t_schedule", "DeviceJobHndlr.updateTSchedule" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e.getSQLException(), args);
      ScheduleSubmit.logWriter.println(msg);

    } finally {
      if (dbc != null)
        Server.returnConnection(dbc);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DeviceJobHndlr.class.getName(), "updateTSchedule", result);
    return result;
  }

  /**
   *
   * This function will be responsible for waiting for job to 
   * finish. It will return a status code representing the completion
   * status of the job.  The table below show the definitions
   * of these error codes.
   *<pre>
   * Return code    Description
   * ----------------------------------------------------------------
   * 0              Job completed successfully.
   * 4              Exception occurred during execution.
   * 8              Exception returned by middleware.
   *</pre>
   * @param iJob The IJobMgmtService interface instance used to communicate with device server.
   * @param tar The TPCAsyncResult associated with the submitted job. 
   * @param deviceMethod A string identifying the device request.
   * @param SID The Schedule ID of the request.
   * @param SidRunNbr The run number of the request.
   * @param deviceServerID The IP address ID of the device server executing the request.
   * 
   * @return int  Returns 0 if job was completed successfully.   Returns an error code
   *               indicating the status of the job otherwise.
   */
  public static int completeDeviceJob(IJobMgmtService iJob,
      TPCAsyncResult tar, String deviceMethod,
      int SID, int SidRunNbr, int deviceServerID) {
    return completeDeviceJob(iJob, tar, deviceMethod, SID, SidRunNbr, deviceServerID, false);
  }


  /**
   *
   * This function will be responsible for waiting for job to 
   * finish. It will return a status code representing the completion
   * status of the job.  The table below shows the definitions
   * of these error codes.  The mergeJobLogs field indicates whether the
   * job's log file should be read into the thread log after completion.
   *<pre>
   * Return code    Description
   * ----------------------------------------------------------------
   * 0              Job completed successfully.
   * 4              Exception occurred during execution.
   * 8              Exception returned by middleware.
   *</pre>
   * @param iJob The IJobMgmtService interface instance used to communicate with device server.
   * @param tar The TPCAsyncResult associated with the submitted job. 
   * @param deviceMethod A string identifying the device request.
   * @param SID The Schedule ID of the request.
   * @param SidRunNbr The run number of the request.
   * @param deviceServerID The IP address ID of the device server executing the request.
   * @param mergeJobLogs will be true if the job log is to be copied to the thread log
   * 
   * @return int  Returns 0 if job was completed successfully.   Returns an error code
   *               indicating the status of the job otherwise.
   */
  public static int completeDeviceJob(IJobMgmtService iJob,
      TPCAsyncResult tar, String deviceMethod,
      int SID, int SidRunNbr, int deviceServerID,
      boolean mergeJobLogs) {

    TPCAsyncResult tarDone = null;

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "completeDeviceJob",
          "tar, deviceMethod, SID, SidRunNbr, deviceServerID");
    }

    // Check to make sure we have a valid TPCAsyncResult.
    if (tar == null) {
      MessageLog.logMessage("SRV0710E", "TPCAsyncResult");
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(),
            "completeDeviceJob", "TPCAsyncResult is null.");
      return 8;
    }

    // Update the t_runs and t_run_jobs tables to show that the device job is running.
    int deviceRunNbr = Integer.parseInt(tar.getJobId());
    // Both tables are updated before waiting, so the run is tied to its device job while the job
    // is still running. Failures here are logged but do not stop the wait.
    updateTRuns(SID, SidRunNbr, deviceRunNbr, deviceServerID);
    updateTRunJobs(SID, SidRunNbr, deviceRunNbr, deviceServerID);

    // Now wait for device job to complete.
    try {
      tarDone = iJob.waitForJobToComplete(tar.getJobId());
      // The job log is appended to the thread log before tarDone is checked for null, so the log
      // is merged even when the wait returns nothing.
      if (mergeJobLogs) {
        String sourceLogFileName = getJobLogFileName(deviceRunNbr);

        // Merge job log file with thread log
        LogFileUtil.appendFileContentToFile(
            MessageLog.getThreadLog(), sourceLogFileName);
      }

      // Check to make sure that we received a valid TPCAsyncResult.
      if (tarDone == null) {
        MessageLog.logMessage("SRV0710E", "completeDeviceJob()");
        if (TraceLogger.enableTrace)
          TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(),
              "completeDeviceJob", "waitForJobToComplete() returns null.");
        return 8;
      }

    } catch (Exception e) {
      MessageLog.logException("SRV0770E", e, deviceMethod);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "completeDeviceJob",
            8);
      e.printStackTrace();
      return 8;
    } catch (Throwable e) {
      MessageLog.logException("SRV0770E", new Exception(e),
          deviceMethod);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "completeDeviceJob",
            8);
      e.printStackTrace();
      return 8;
    }

    // Check to see if we have an exception buried deeper inside tarDone
    Exception e = getAnyException(tarDone);
    if (e != null) {
      MessageLog.logException("SRV0451E", e, deviceMethod);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "completeDeviceJob",
            8);
      return 8;
    }

    logResults(tarDone);

    int status = tarDone.getRc();
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(),
          "completeDeviceJob",
          "After waitForJobToComplete() tarDone.getRc() = " + status);
    }
    // Return-code mapping examples: rc 0 gives 0, rc 1 to 4 gives 4, and rc 5 or more gives 8. A
    // negative rc is not 0 and not above 4, so it also gives 4.
    int rc = 8;

    /*
     * Map the device job return code: above 4 is a failure (8),
     * any other non-zero value is a partial success (4), 0 is success.
     */
    if (status > 4) {
      rc = 8;
    } else if (status != 0) {
      rc = 4;
    } else if (status == 0) {
      rc = 0;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DeviceJobHndlr.class.getName(), "completeDeviceJob", rc);

    return rc;
  }

  /**
   *
   * This function will be responsible for waiting for job to 
   * finish. It will return the TPCAsyncResult of the completed job.
   * @param iJob The IJobMgmtService interface instance used to communicate with device server.
   * @param tar The TPCAsyncResult associated with the submitted job. 
   * @param deviceMethod A string identifying the device request.
   * @param SID The Schedule ID of the request.
   * @param SidRunNbr The run number of the request.
   * @param deviceServerID The IP address ID of the device server executing the request.
   * 
   * @return TPCAsyncResult  Returns null if an error occurred; otherwise, returns
   *                          the TPCAsyncResult object associated with the device job.
   */
  public static TPCAsyncResult completeReturnDeviceJob(
      IJobMgmtService iJob,
      TPCAsyncResult tar, String deviceMethod,
      int SID, int SidRunNbr, int deviceServerID) {
    return completeReturnDeviceJob(iJob, tar, deviceMethod, SID, SidRunNbr, deviceServerID, false);
  }

  /**
   *
   * This function will be responsible for waiting for job to 
   * finish. It will return the TPCAsyncResult of the completed job.
   * The mergeJobLogs field indicates whether the
   * job's log file should be read into the thread log after completion.
   * @param iJob The IJobMgmtService interface instance used to communicate with device server.
   * @param tar The TPCAsyncResult associated with the submitted job. 
   * @param deviceMethod A string identifying the device request.
   * @param SID The Schedule ID of the request.
   * @param SidRunNbr The run number of the request.
   * @param deviceServerID The IP address ID of the device server executing the request.
   * @param mergeJobLogs will be true if the job log is to be copied to the thread log
   * 
   * @return TPCAsyncResult  Returns null if an error occurred; otherwise, returns
   *                          the TPCAsyncResult object associated with the device job.
   */
  public static TPCAsyncResult completeReturnDeviceJob(
      IJobMgmtService iJob,
      TPCAsyncResult tar, String deviceMethod,
      int SID, int SidRunNbr, int deviceServerID, boolean mergeJobLogs) {

    TPCAsyncResult tarDone = null;

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "completeReturnDeviceJob",
          "tar, deviceMethod, SID, SidRunNbr, deviceServerID");
    }

    // Check to make sure we have a valid TPCAsyncResult.
    if (tar == null) {
      MessageLog.logMessage("SRV0710E", "TPCAsyncResult");
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(),
            "completeReturnDeviceJob", "TPCAsyncResult is null.");
      return null;
    }

    // Update the t_runs and t_run_jobs tables to show that the device job is running.
    int deviceRunNbr = Integer.parseInt(tar.getJobId());
    updateTRuns(SID, SidRunNbr, deviceRunNbr, deviceServerID);
    updateTRunJobs(SID, SidRunNbr, deviceRunNbr, deviceServerID);

    // Now wait for device job to complete.
    try {
      tarDone = iJob.waitForJobToComplete(tar.getJobId());
      if (mergeJobLogs) {
        String sourceLogFileName = getJobLogFileName(deviceRunNbr);

        // Merge job log file with thread log
        LogFileUtil.appendFileContentToFile(
            MessageLog.getThreadLog(), sourceLogFileName);
      }

      // Check to make sure that we received a valid TPCAsyncResult.
      if (tarDone == null) {
        MessageLog.logMessage("SRV0710E", "completeReturnDeviceJob()");
        if (TraceLogger.enableTrace)
          TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(),
              "completeReturnDeviceJob", "waitForJobToComplete() returns null.");
        return null;
      }

    } catch (Exception e) {
      MessageLog.logException("SRV0770E", e, deviceMethod);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "completeReturnDeviceJob",
            8);
      e.printStackTrace();
      return null;
    } catch (Throwable e) {
      MessageLog.logException("SRV0770E", new Exception(e),
          deviceMethod);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "completeReturnDeviceJob",
            8);
      e.printStackTrace();
      return null;
    }

    // Check to see if we have an exception buried deeper inside tarDone
    Exception e = getAnyException(tarDone);
    if (e != null) {
      MessageLog.logException("SRV0451E", e, deviceMethod);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "completeReturnDeviceJob",
            8);
      return null;
    }

    // Results are logged only when the job and all sub-jobs carry no exception. The return code is
    // not interpreted here; the caller reads it from the returned result.
    logResults(tarDone);

    int status = tarDone.getRc();
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(),
          "completeReturnDeviceJob",
          "After waitForJobToComplete() tarDone.getRc() = " + status);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DeviceJobHndlr.class.getName(), "completeReturnDeviceJob");

    return tarDone;
  }

  /**
   * Searches the sub-job results depth first, descending recursively into each. The first
   * exception found below wins. The node's own return exception is checked only when none of its
   * sub-jobs yields one.
   */
  private static Exception getAnyException(TPCAsyncResult pTarDone) {
    Exception e = null;
    TPCAsyncResult[] mSubJobs = pTarDone.getSubJobResults();
    if (mSubJobs != null) {
      for (int i = 0; i < mSubJobs.length; i++) {
        e = getAnyException(mSubJobs[i]);
        if (e != null)
          break;
      }
    }
    if (e == null)
      return pTarDone.getReturnException();
    return e;
  }

  private static void logResults(TPCAsyncResult tar) {
    PrintWriter pw = MessageLog.getThreadLog();
    DateFormat tsFormatter = MessageLog.getDateFormat();
    String msg = tar.getMessage();

    if ( TraceLogger.enableTrace ) 
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "logResults", "tar");

    if (msg != null) {
      msg = tsFormatter.format(new Date()) + " " + msg;
      pw.write(msg);
      pw.write("\n");
    }

    TPCAsyncResult[] tarAll = tar.getSubJobResults();
    if (tarAll != null) {
      for (int x = 0; x < tarAll.length; x++) {
        msg = tarAll[x].getMessage();
        if (msg != null) {
          msg = tsFormatter.format(new Date()) + " " + msg;
          pw.write(msg);
          pw.write("\n");
        }
      }
    }

    if ( TraceLogger.enableTrace )     
      TraceLogger.exit(DeviceJobHndlr.class.getName(), "logResults");
  }

  /**
   * Updates the t_runs table.
   * The device server run ID and the device server ID will be set
   * for the given SID and SidRunNbr.
   * If an exception occurs, a message will be written to the schedule
   * log and false will be returned.
   * 
   * @param SID     The SID of the row to update.
   * @param SidRunNbr    The SidRunNbr of the row to update.
   * @param deviceJobID  The new deviceJobID of the row to update.
   * @param deviceServerID  The device server ID that is running the device job.
   * @return   boolean    Returns true if successful; returns false if an error occurred.
   */
  public static boolean updateTRuns(int SID, int SidRunNbr, int deviceJobID, int deviceServerID) {

    boolean result = true;
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "updateTRuns", "SID, SidRunNbr, deviceJobID");

    StringBuffer sqlText = new StringBuffer(75);

    sqlText.append("update t_runs set device_server_run_id = ");
    sqlText.append(deviceJobID);
    sqlText.append(", device_server_id = ");
    sqlText.append(deviceServerID);
    sqlText.append(" where schedule_id = ");
    sqlText.append(SID);
    sqlText.append(" and run_number = ");
    sqlText.append(SidRunNbr);

    Connection dbc = null;

    try {
      dbc = Server.getConnection();

      Statement sqlStmt = dbc.createStatement();
      sqlStmt.executeUpdate(sqlText.toString());
      sqlStmt.close();
      dbc.commit();

    } catch (SQLException e) {
      // Display the SQL Exception message.
      result = false;
      Object[] args = { "update", "t_runs", "DeviceJobHndlr.updateTRuns" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
      ScheduleSubmit.logWriter.println(msg);

    } catch (DBConnectRuntimeException e) {
      result = false;
      Object[] args = { "update", "t_runs", "DeviceJobHndlr.updateTRuns" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e.getSQLException(), args);
      ScheduleSubmit.logWriter.println(msg);

    } finally {
      if (dbc != null)
        Server.returnConnection(dbc);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DeviceJobHndlr.class.getName(), "updateTRuns", result);
    return result;
  }

  /**
   * Updates the t_run_jobs table.
   * The SID, SidRunNbr and device server ID will be set on the row
   * of the given device job ID.
   * @param SID     The SID to set.
   * @param SidRunNbr    The SidRunNbr to set.
   * @param deviceJobID  The deviceJobID of the row to update.
   * @param deviceServerID  The device server ID that is running the device job.
   * @return   boolean    Returns true if successful; returns false if an error occurred.
   */
  public static boolean updateTRunJobs(int SID, int SidRunNbr, int deviceJobID, int deviceServerID) {

    Connection dbc = null;
    // If getConnection throws, the exception propagates to the caller, because it is called
    // outside the try block.
    dbc = Server.getConnection();
    try {
      return updateTRunJobs(SID, SidRunNbr, deviceJobID, deviceServerID, dbc);
    } finally {
      if (dbc != null)
        Server.returnConnection(dbc);
    }
  }

  /**
   * Updates the t_run_jobs table.
   * The SID, SidRunNbr and device server ID will be set on the row
   * of the given device job ID.
   * @param SID     The SID to set.
   * @param SidRunNbr    The SidRunNbr to set.
   * @param deviceJobID  The deviceJobID of the row to update.
   * @param deviceServerID  The device server ID that is running the device job.
   * @param dbc The connection to use for updating the device run jobs table
   * @return   boolean    Returns true if successful; returns false if an error occurred
   *                      or the deviceJobID is invalid.
   */
  public static boolean updateTRunJobs(int SID, int SidRunNbr, int deviceJobID,
      int deviceServerID, Connection dbc) {
    boolean result = true;
    StringBuffer sqlText = new StringBuffer(75);

    if (TraceLogger.enableTrace)
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "updateTRunJobs",
          "SID, SidRunNbr, deviceJobID, deviceServerID");

    /**
     * We will update the t_run_jobs table only if deviceJobID is valid.
     * Otherwise, just exit this method.
     */
    if (deviceJobID == -1 || String.valueOf(deviceJobID).equals("-999")) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(), "updateTRunJobs"
            , "invalid deviceJobID: " + deviceJobID +
            ". t_run_jobs not updated");
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "updateTRunJobs", false);
      }
      return false;
    }

    sqlText.append("update t_run_jobs set schedule_id = ");
    sqlText.append(SID);
    sqlText.append(", sid_run_number = ");
    sqlText.append(SidRunNbr);
    sqlText.append(", computer_id = ");
    sqlText.append(deviceServerID);
    sqlText.append(" where device_server_run_id = ");
    sqlText.append(deviceJobID);

    try {
      Statement sqlStmt = dbc.createStatement();
      sqlStmt.executeUpdate(sqlText.toString());
      sqlStmt.close();
      // Commits on a connection supplied by the caller, which also commits any other pending work
      // on that connection.
      dbc.commit();

    } catch (SQLException e) {
      // Display the SQL Exception message.
      result = false;
      Object[] args = { "update", "t_run_jobs", "DeviceJobHndlr.updateTRunJobs" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
      ScheduleSubmit.logWriter.println(msg);
      
    } catch (DBConnectRuntimeException e) {
      result = false;
      Object[] args = { "update", "t_run_jobs", "DeviceJobHndlr.updateTRunJobs" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e.getSQLException(), args);
      ScheduleSubmit.logWriter.println(msg);

    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DeviceJobHndlr.class.getName(), "updateTRunJobs", result);
    return result;
  }

  /**
   * Insert into the t_runs table.
   * 
   * The new SID and SID run nbr will already have been
   * filled into the schedule data object of the request.
   * If an exception occurs, a message will be written to the schedule
   * log and false will be returned.
   * @param dr   DeviceRequest to insert
   * @return   boolean    Returns true if successful; returns false otherwise.
   */
  private static boolean insertRun(DeviceRequest dr) {
    boolean result = true;
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "insertRun", "dr");

    Connection dbc = null;

    try {
      dbc = Server.getConnection();

      PreparedStatement insertStmt = dbc.prepareStatement(INSERT_RUNS);

      // Set the insert values
      insertStmt.setLong(1, SQLUtil.getTimestamp(dbc).getTime());
      insertStmt.setInt(2, dr.dataScheduleID);
      insertStmt.setInt(3, dr.dataScheduleRunNbr);
      insertStmt.setInt(4, 1);

      // Execute the insert.
      insertStmt.executeUpdate();
      insertStmt.close();
      dbc.commit();

    } catch (SQLException e) {
      // Display the SQL Exception message.
      result = false;
      Object[] args = { "insert", "t_runs", "DeviceJobHndlr.insertRun" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
      ScheduleSubmit.logWriter.println(msg);

    } catch (DBConnectRuntimeException e) {
      result = false;
      Object[] args = { "insert", "t_runs", "DeviceJobHndlr.insertRun" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e.getSQLException(), args);
      ScheduleSubmit.logWriter.println(msg);

    } finally {
      if (dbc != null)
        Server.returnConnection(dbc);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DeviceJobHndlr.class.getName(), "insertRun", result);
    return result;
  }

  /**
   * Inserts rows into the t_run_jobs table.
   *
   * The parameter values will be inserted into the job record
   * along with the current time into the start time field.
   * If trace is enabled and an exception occurs, a trace entry will be
   * recorded but a message will NOT be sent to the message log. If an exception
   * occurs, false will be returned.
   * 
   * @param job_run_number Job run number unique across all jobs
   * @param schedule_id  The schedule id for the device job
   * @param sid_run_number The run number of the device scheduled job
   * @param computer_id Corresponds to one of the hosts
   * @param device_server_run_id The job id of the device server
   * @param resource_type The resource type for this device job
   * @param deviceID The device server ID running the device job.
   * 
   * @return   true if successful; false if an error occurred.
   */
  public static boolean insertRunJobs(int job_run_number, int schedule_id, int sid_run_number,
      int computer_id, int device_server_run_id, short resource_type, int deviceID) {

    boolean result = true;
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "insertRunJobs");

    Connection dbc = null;

    try {
      dbc = Server.getConnection();

      PreparedStatement insertStmt = dbc.prepareStatement(INSERT_RUN_JOBS);

      // Set the insert values
      insertStmt.setLong(1, SQLUtil.getTimestamp(dbc).getTime());
      insertStmt.setLong(2, SQLUtil.getTimestamp(dbc).getTime());
      insertStmt.setInt(3, job_run_number);
      insertStmt.setInt(4, schedule_id);
      insertStmt.setInt(5, sid_run_number);
      insertStmt.setInt(6, computer_id);
      insertStmt.setInt(7, device_server_run_id);
      insertStmt.setShort(8, resource_type);
      insertStmt.setInt(9, 1);
      insertStmt.setInt(10, deviceID);

      // Execute the insert.
      insertStmt.executeUpdate();
      insertStmt.close();
      dbc.commit();

    } catch (SQLException e) {
      // Display the SQL Exception message.
      result = false;
      Object[] args = { "insert", "t_run_jobs", "DeviceJobHndlr.insertRunJobs" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(), "insertRunJobs", msg);

    } catch (DBConnectRuntimeException e) {
      result = false;
      Object[] args = { "insert", "t_run_jobs", "DeviceJobHndlr.insertRunJobs" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e.getSQLException(), args);
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(), "insertRunJobs", msg);

    } finally {
      if (dbc != null)
        Server.returnConnection(dbc);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DeviceJobHndlr.class.getName(), "insertRunJobs", result);
    return result;
  }

  /**
   * This method will wait for the specified device job to complete.  When the
   * device job is complete, the response object is initialized from the values
   * returned by the device response.
   *
   * @param response  A response object to be initialized with the responses of
   *                  the device job.
   * @param runNbr The Run Number for the specified device job
   * @param iJob The IJobMgmtService interface instance used to communicate with device server.
   */
  public static void waitForDeviceJob(Response response, int runNbr, IJobMgmtService iJob)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "waitForDeviceJob",
          "Response, int");
    int rc = 0;  // assume success, unless something happened.
    
    // Check to make sure we have a valid IJobMgmtService interface instance.
    if (iJob == null) {
      response.errorMessage = MessageLog.getMessage("SRV0451E",
          "IJobMgmtService");
      response.status = 12;
      rc = 8;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DeviceJobHndlrThread.class.getName(), "waitForDeviceJob",
            rc);
      return;
    }
    
    // Now wait for the device job to complete and return the results 
    // of the request.
    String runNumber = Integer.toString(runNbr);
    try {
      TPCAsyncResult result = iJob.waitForJobToComplete(runNumber);
      // The raw result is passed back unchanged. Its return code and exceptions are not examined
      // here.
      response.status = 0;
      response.responseData = result;
      rc = 0;
        
    //catch out of memory errors
  } catch (java.lang.OutOfMemoryError ome){
    MessageLog.logException("SRV0852E",
      new Exception(ome.getCause()),
      "waitForDeviceJob");
    if (TraceLogger.enableTrace)
      TraceLogger.exception(DeviceJobHndlr.class.getName(), 
        "waitForDeviceJob", ome);
    rc = 8;
    response.errorMessage = MessageLog.getMessageNoID("SRV0852E");
    response.status = 12;
    
      } catch (Exception e) {
        MessageLog.logException("SRV0451E", e,
            "waitForDeviceJob");
        if (TraceLogger.enableTrace)
          TraceLogger.exception(DeviceJobHndlr.class.getName(), "waitForDeviceJob", e);
        e.printStackTrace();
        response.errorMessage = MessageLog.getMessage("SRV0703E",
            "waitForJobToComplete()");
        response.status = 12;
        rc = 8;

      } catch (Throwable e) {
        MessageLog.logException("SRV0451E", new Exception(e),
            "waitForDeviceJob");
        if (TraceLogger.enableTrace)
          TraceLogger.exception(DeviceJobHndlr.class.getName(), "waitForDeviceJob", e);
        e.printStackTrace();
        response.errorMessage = MessageLog.getMessage("SRV0703E",
            "waitForJobToComplete()");
        response.status = 12;
        rc = 8;

      } finally {
          // Informs the scheduler that the device job associated with this run number
          // has completed.
          finishJob(runNbr);
        if (TraceLogger.enableTrace)
          TraceLogger.exit(DeviceJobHndlrThread.class.getName(), "waitForDeviceJob",
              rc);
        }
	  }
  
  /**
   * This method will inform the scheduler the specified device job has completed
   * by passing a DeviceJobComplete request to the SchDeviceJobDoneHandler.
   *  
   * @param jobID The device job ID to be finished
   */
  public static void finishJob(int jobID) {
    // Process the device job done.
    Request request = new Request();
    
    DeviceJobComplete djComplete = new DeviceJobComplete();
    djComplete.deviceJobID = jobID;
    request.requestData = djComplete;
    // The completion is handled synchronously on the caller's thread, using a new handler for each
    // call and no transceiver.
    SchDeviceJobDoneHandler jdHandler = new SchDeviceJobDoneHandler();
    jdHandler.handle(request, null);
    
  }

  /**
   * This function will create a new Schedule ID and Run number
   * that will be used to run this device job.
   *
   * @param dr  Device request information to use.
   * @param response  Response object to use
   *
   * @return    boolean   returns true if successful; otherwise returns false.
   */
  public static boolean createNewScheduledJob(DeviceRequest dr, Response response) {
    
    // First determine which scheduled job to use based on the requesting
    // device manager queue.
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "createNewScheduledJob",
          "dr, response");

    /*
     * Map the requesting device manager to its schedule ID.
     */
    if ( dr.deviceManager == DeviceRequest.DR_DISK ) {
      dr.dataScheduleID = 113;
    } else if ( dr.deviceManager == DeviceRequest.DR_FABRIC ) {
      dr.dataScheduleID = 114;
    } else if ( dr.deviceManager == DeviceRequest.DR_PM ) {
      dr.dataScheduleID = 115;
    } else if ( dr.deviceManager == DeviceRequest.DR_TAPE ) {
      dr.dataScheduleID = 116;
    } else if ( dr.deviceManager == DeviceRequest.DR_API ) {
      dr.dataScheduleID = 117;
    } else {
      response.errorMessage = MessageLog.getMessage("JSS0100E");
      if ( TraceLogger.enableTrace )
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "createNewScheduledJob",
            false);
      return false;
    }

    /*
     * Look up the schedule interval for the schedule ID.
     */
    SchIntervalNode interval = ScheduleBuild.getSchInterval( dr.dataScheduleID );
    if ( interval == null ) {
      response.errorMessage = MessageLog.getMessage("JSS0101E");
      if ( TraceLogger.enableTrace )
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "createNewScheduledJob",
            false);
      return false;
    }

    /**
     * Get the next run number and update the t_schedule table.
     */
    synchronized(mutex) {
      ++interval.highRunNumber;
      dr.dataScheduleRunNbr = interval.highRunNumber;

      updateTSchedule(dr.dataScheduleID, interval.highRunNumber);
    }

    /*
     * Insert a new record into t_runs.
     */
    if ( !insertRun(dr) ) {
      response.errorMessage = MessageLog.getMessage("JSS0102E");
      if ( TraceLogger.enableTrace )
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "createNewScheduledJob",
            false);
      return false;
    }

    return true;
  }

  private static class DeviceJobUpdater implements Runnable {

    /**
     * Selects runs with status '2' that have no finish time and do carry a device server run ID.
     */
    private static final String GET_RUNNING_DEVICE_JOBS =
      "select DEVICE_SERVER_RUN_ID" +
      " from t_runs where status = '2' and finish_time = -1" +
      " and DEVICE_SERVER_RUN_ID <> -1 ";

    public void run() {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(DeviceJobUpdater.class.getName(), "run");

      List<Integer> deviceJobIds = new ArrayList<Integer>();
      Connection dbc = null;
      ResultSet rs = null;
      PreparedStatement s = null;
      try {
        dbc = Server.getConnection();
        //Fetch device job ids from the database
        s = dbc.prepareStatement(GET_RUNNING_DEVICE_JOBS);
        rs = s.executeQuery();
        while(rs.next()) {
          int deviceJobId = rs.getInt("DEVICE_SERVER_RUN_ID");
          deviceJobIds.add(deviceJobId);
        }
      } catch (SQLException e) {
        TraceLogger.traceMessage(1, DeviceJobUpdater.class.getName(), "run",
            "Unable to fetch running device jobs. Job status will not be updated");
        TraceLogger.exception(DeviceJobUpdater.class.getName(), "run", e);
      } finally {
        try { if (s != null) s.close(); } catch (SQLException e) {}
        try { if (rs != null) rs.close(); } catch (SQLException e) {}
        if (dbc != null)
          Server.returnConnection(dbc);
      }
      //need to update status for device job
      getJobCompleteStatusAndUpdateJobs(deviceJobIds);

      if (TraceLogger.enableTrace)
        TraceLogger.exit(DeviceJobUpdater.class.getName(), "run");
    }

    private void getJobCompleteStatusAndUpdateJobs(List<Integer> deviceJobIds) {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(DeviceJobUpdater.class.getName(),
            "getJobCompleteStatusAndUpdateJobs");

      if (deviceJobIds == null || deviceJobIds.isEmpty()) {
        if (TraceLogger.enableTrace)
          TraceLogger.exit(DeviceJobUpdater.class.getName(), "getJobCompleteStatusAndUpdateJobs");
        return;
      }

      DeviceRequest dr = new DeviceRequest();
      // The device server host and port come from the shared initialization. All running jobs are
      // queried through one bound job service.
      DeviceRequestHndlr.initDeviceServerComm(dr);
      IJobMgmtService iJob = (IJobMgmtService)ServiceRegistry.bind(
          dr.deviceServerHost,
          dr.deviceServerPort,
          "FabricManagerService",
          IJobMgmtService.class);

      // Wait for each running device job and mark it finished.
      Response response = new Response((short) 0, null);

      // The jobs are waited on one after another on this thread, and a single Response object is
      // reused for all of them. A slow job delays the ones after it, and only the last job's
      // outcome remains in the response.
      for (Integer jobId : deviceJobIds) {
        waitForDeviceJob(response, jobId, iJob);
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DeviceJobUpdater.class.getName(), "getJobCompleteStatusAndUpdateJobs");
    }
  }

  /**
   * This method will spawn a thread which will fetch device job ids which are
   * RUNNING state from the database. Will wait for jobs to complete. After
   * job completes the database will be updated according to device job return code
   */
  static void updateRunningDeviceJobs() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "updateRunningDeviceJobs");
    TSThread t = new TSThread(new DeviceJobUpdater(),
        DeviceJobUpdater.class.getName());
    t.start();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DeviceJobHndlr.class.getName(), "updateRunningDeviceJobs");
  }

  /**
   * Performs a sql select on t_run_jobs where device_server_run_id = <run id of the
   * device job>.  Returns the value of log_file_name.
   * @param deviceJobID
   * @return   returns the value for log_file_name
   */
  public static String getJobLogFileName(int deviceJobID) {
    Connection dbc = null;
    // A connection failure propagates to the caller here instead of producing null.
    dbc = Server.getConnection();
    try {
      return getJobLogFileName(deviceJobID, dbc);
    } finally {
      if (dbc != null)
        Server.returnConnection(dbc);
    }
  }

  /**
   * Performs a sql select on t_run_jobs where device_server_run_id = <run id of the
   * device job>.  Returns the value of log_file_name.
   * @param deviceJobID
   * @param dbc Connection to use for sql queries
   * @return   returns the value for log_file_name
   */
  public static String getJobLogFileName(int deviceJobID, Connection dbc) {
    String result = null;
    StringBuffer sqlText = new StringBuffer(75);

    if (TraceLogger.enableTrace)
      TraceLogger.entry(DeviceJobHndlr.class.getName(), "getJobLogFileName", "SID, SidRunNbr, deviceJobID, deviceServerID");

    /**
     * We will perform the select on the t_run_jobs table if the deviceJobID
     * is valid.  Otherwise, just exit this method.
     */
    if (deviceJobID == -1 || String.valueOf(deviceJobID).equals("-999")) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(), "getJobLogFileName"
            , "invalid deviceJobID: " + deviceJobID +
            ". Cannot get log_file_name");
        TraceLogger.exit(DeviceJobHndlr.class.getName(), "getJobLogFileName", false);
      }
      return null;
    }

    sqlText.append("select log_file_name from t_run_jobs where device_server_run_id = ");
    sqlText.append(deviceJobID);

    try {
      Statement sqlStmt = dbc.createStatement();
      ResultSet rs = sqlStmt.executeQuery(sqlText.toString());
      // Only the first matching row is read. With no match, or after an SQLException, the result
      // is null.
      if (rs.next()) {
        result = rs.getString(1);
      }
      sqlStmt.close();
      dbc.commit();

    } catch (SQLException e) {
      // Display the SQL Exception message.
      Object[] args = { "select", "t_run_jobs", "DeviceJobHndlr.getJobLogFileName" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
      ScheduleSubmit.logWriter.println(msg);

    } catch (DBConnectRuntimeException e) {
      result = null;
      Object[] args = { "select", "t_run_jobs", "DeviceJobHndlr.getJobLogFileName" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e.getSQLException(), args);
      ScheduleSubmit.logWriter.println(msg);

    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DeviceJobHndlr.class.getName(), "getJobLogFileName", result);
    return result;
  }

  /**
   * Update the status for the device job record. Job record is assumed to be present and
   * its status will be updated.
   *
   * @param ID the device server run id corresponding to the device job record
   * @param SID schedule id corresponding to the scheduled job
   * @param SidRunNbr corresponding to the device job
   * @param status the submit status to set for the job record
   * @param rc return code for the device job execution
   * @return (true if record is successfully updated, false otherwise).
   */

  public static boolean updateJobRecordStatus(int ID, int SID, int SidRunNbr, int status, int rc) {
    DBConnection connection = null;
    try {
      connection = Server.getDBConnection();
      Timestamp timestamp = CurrentTime.getTimestamp(connection);
      Hashtable whereclause = new Hashtable();
      // Matching on FINISH_TIME = -1 limits the update to records still open. Calling this a
      // second time for the same job therefore updates nothing and returns false.
      whereclause.put(RunJobs.getColumnInfo("FINISH_TIME"), "-1");
      whereclause.put(RunJobs.getColumnInfo("SCHEDULE_ID"),
          new Integer(SID).toString());
      whereclause.put(RunJobs.getColumnInfo("SID_RUN_NUMBER"),
          new Integer(SidRunNbr).toString());
      whereclause.put(RunJobs.getColumnInfo("DEVICE_SERVER_RUN_ID"),
          new Integer(ID).toString());
      Hashtable parameters = new Hashtable();
      // A device return code of 3 is recorded as 4, and anything other than 0 or 4 is recorded as
      // 8, so t_run_jobs.return_code only ever holds 0, 4 or 8. For example, rc 3 is stored as 4,
      // and rc 12 or -1 is stored as 8.
      if( rc == 3 ){
        rc = 4;
      }
      if(rc != 0 && rc != 4){
        rc = 8;
      }
      parameters.put(RunJobs.getColumnInfo("RETURN_CODE"), new Integer(rc).toString());
      parameters.put(RunJobs.getColumnInfo("SUBMIT_STATUS"), new Integer(status).toString());
      parameters.put(RunJobs.getColumnInfo("TIME_STAMP"), new Long(timestamp.getTime()).toString());
      parameters.put(RunJobs.getColumnInfo("FINISH_TIME"), new Long(timestamp.getTime()).toString());
      int updated = RunJobs.update(connection, parameters, whereclause);
      // Success means exactly one row matched. Zero rows means no unfinished record (finish_time
      // -1) matched all four keys, so the row is already finished or absent. More than one row
      // also returns false, even though those rows were updated.
      return (updated == 1);
    } catch (SQLException e) {
      // Display the SQL Exception message.
      Object[] args = { "insert", "t_run_jobs", "DeviceJobHndlr.updateJobRecordStatus" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(), "updateJobRecordStatus", msg);

    } catch (DBConnectRuntimeException e) {
      Object[] args = { "insert", "t_run_jobs", "DeviceJobHndlr.updateJobRecordStatus" };
      String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e.getSQLException(), args);
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, DeviceJobHndlr.class.getName(), "updateJobRecordStatus", msg);

    } catch (Exception e) {
      // This branch catches any other exception, including a failure to obtain the connection or
      // the timestamp. It then falls through to return false.
      if (TraceLogger.enableTrace)
        TraceLogger.exit(Server.class.getName(), "getDBConnection");
      MessageLog.logException("STS0920E", e);
    } finally {
      // The commit runs in finally on every path, including after an exception, so whatever
      // RunJobs.update applied is committed even when false is returned.
      if (connection != null) {
        try {
          connection.commit();
          connection.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return false;
  }


}
