/*
 * Deletes a GUI performance monitor schedule whose ID arrives in a NameList request payload.
 * deviceAPI first checks the request subtype and payload, then binds to the remote performance
 * collection service. Under a lock keyed by the schedule ID, it stops collection for the monitored
 * devices, removes the schedule's alert, attribute associations, run log files and schedule
 * definition, and then commits. cleanLogFiles and deleteLogFile read log file names on a second
 * connection and delete each file, tracing failures without passing them on. Failures are reported
 * through the response object; only a fully successful run sets the response status to 0 and
 * queues the schedule for removal from the scheduler.
 */
package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.objects.RunJobs;
import com.ibm.tpc.perf.api.collector.IPerfCollectionService;
import com.ibm.tpc.perf.api.collector.PerfCollectionException;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.scheduler.ScheduleSubmit;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Declares no instance fields, so per-call state lives in the locals of deviceAPI, and the helpers
 * share only the two static constants.
 */
public class DeletePerfMonitorHndlr extends DeviceRequestHndlr implements ThreadSafe
{
   /**
    * Returns 0 on every path because retval is never reassigned, so callers must read the outcome
    * from response: an error set through ResponseLibrary on failure, or status 0 on success.
    */
   public int deviceAPI(DeviceRequest request, Response response)
   {
      if( TraceLogger.enableTrace )
         TraceLogger.entry(getClass().getName(), "deviceAPI", "request, response");

      int retval = 0;

      // Only subtype 80 is accepted; any other value is echoed back, boxed as a Short, in the
      // GEN7000E parameter error.
      if( request.subType != 80 )
      {
         if( TraceLogger.enableTrace )
            TraceLogger.traceMessage(1,
                                     getClass().getName(),
                                     "deviceAPI",
                                     "he request subType [" + request.subType + "] is invalid."); 
         ResponseLibrary.error(response,
                               new InvalidParameterException("GEN7000E",
                                                             1,
                                                             new Object[] { new Short(request.subType) }));
         if( TraceLogger.enableTrace )
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
         return retval;
      }

      if( request.requestData == null
          || !(request.requestData instanceof NameList) )
      {
         // o holds the payload's class description, or null when there is no payload, and goes
         // into GEN7001E together with the expected type name.
         Object o = (request.requestData == null) ? null : request.requestData.getClass().toString();
         if( TraceLogger.enableTrace )
            TraceLogger.traceMessage(1,
                                     getClass().getName(),
                                     "deviceAPI",
                                     "The request data was " + o + " instead of an instance of NameList.");
         ResponseLibrary.error(response,
                               new InvalidParameterException("GEN7001E",
                                                             1,
                                                             new Object[] {o, "NameList"}));
         if( TraceLogger.enableTrace )
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
         return retval;
      }

      // The NameList's nlID is the schedule ID that keys the lock, the device and schedule
      // lookups, the attribute delete, the log cleanup and the queue removal.
      int sid = ((NameList)request.requestData).nlID;

      if( TraceLogger.enableTrace )
         TraceLogger.traceMessage(1,
                                  getClass().getName(),
                                  "deviceAPI",
                                  "Retrieving IPerfCollectionService proxy.");
      IPerfCollectionService collectionProxy = null;
      try
      {
         // Called before bind reads request.deviceServerHost and deviceServerPort; only a
         // RuntimeException from either call is caught and mapped to GEN7056E, and this happens
         // before any lock or connection is taken, so nothing needs releasing.
         initDeviceServerComm(request);
         collectionProxy = (IPerfCollectionService)ServiceRegistry.bind(request.deviceServerHost,
                                                                        request.deviceServerPort,
                                                                        "PerformanceManagerService",
                                                                        IPerfCollectionService.class);
      }
      catch( RuntimeException e )
      {
         if( TraceLogger.enableTrace )
            TraceLogger.exception(getClass().getName(), "deviceAPI", e);
         ResponseLibrary.error(response,
                               new GeneralException("GEN7056E",
                                                    null));
         if( TraceLogger.enableTrace )
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
         return retval;
      }

      if( TraceLogger.enableTrace )
         TraceLogger.traceMessage(1,
                                  getClass().getName(),
                                  "deviceAPI",
                                  "Attempting lock.");
      // The lock ID is the decimal schedule ID, so schedule 42 locks "42" under "GUIPERFMONITOR";
      // the finally passes the same category and ID to unLock.
      String lockID = String.valueOf(sid);
      LockManager.lock((short) 0,
                       "GUIPERFMONITOR",
                       lockID,
                       (byte) 1,
                       true);

      // Taken after the lock is held; the finally returns it on every exit from the try, including
      // each catch's early return.
      Connection db_connection = Server.getConnection();
      try
      {
         if( TraceLogger.enableTrace )
            TraceLogger.traceMessage(1,
                                     getClass().getName(),
                                     "deviceAPI",
                                     "Retrieving devices monitored by schedule ID [" + sid + "].");
         DeviceId[] monitoredDevices = DataUtils.getMonitoredDevices(db_connection, sid);
         // A null device array skips the kill call; when devices are present, collection is
         // stopped before any database rows are removed.
         if( monitoredDevices != null )
         {
            if( TraceLogger.enableTrace )
               TraceLogger.traceMessage(1,
                                        getClass().getName(),
                                        "deviceAPI",
                                        "Stopping collection for monitored devices.");
            collectionProxy.killPerfCollection(monitoredDevices);
         }

         if( TraceLogger.enableTrace )
            TraceLogger.traceMessage(1,
                                     getClass().getName(),
                                     "deviceAPI",
                                     "Retrieving schedule information for schedule ID [" + sid + "].");
         // retrieve fills the header for the given ID; an alertID above 0 means an alert is
         // attached and is deleted, while 0 or a negative value skips that step.
         TSchedule tSchedule = new TSchedule(db_connection);
         ScheduleHeader header = new ScheduleHeader();
         header.ID = sid;
         tSchedule.retrieve(header,
                            GuiPerfMonitorHndlr.GUI_PERF_MONITOR_JOB_TYPE_LABEL);
         if( header.alertID > 0 )
         {
            if( TraceLogger.enableTrace )
               TraceLogger.traceMessage(1,
                                        getClass().getName(),
                                        "deviceAPI",
                                        "Deleting the alert definition ID [" + header.alertID + "].");
            Alerter.deleteAlert(db_connection,
                                header.alertID,
                                true);
         }

         if( TraceLogger.enableTrace )
            TraceLogger.traceMessage(1,
                                     getClass().getName(),
                                     "deviceAPI",
                                     "Deleting resource attribute table associations.");
         RepositoryAccess accessor = new RepositoryAccess(db_connection);
         // For schedule 42 this gives " WHERE attribute_id = 42", so every t_res_attribute row
         // whose attribute_id equals the schedule ID is removed.
         String whereClause = " WHERE attribute_id = " + Integer.toString(sid);
         accessor.delete("t_res_attribute",
                         whereClause,
                         false);

         // Attempt to delete the orphaned log files.  Swallow errors.
         cleanLogFiles(sid);

         if( TraceLogger.enableTrace )
            TraceLogger.traceMessage(1,
                                     getClass().getName(),
                                     "deviceAPI",
                                     "Deleting the schedule definition.");
         // Deletes the schedule definition using the same job type label that retrieve used above.
         tSchedule.deleteByID(sid,
                              GuiPerfMonitorHndlr.GUI_PERF_MONITOR_JOB_TYPE_LABEL,
                              true);

         // Both commits are reached only after every step above has succeeded; an exception
         // anywhere earlier jumps past them to a catch block.
         accessor.commit();
         tSchedule.commit();
      }
      catch( GeneralException e )
      {
         // Each typed catch below traces the exception, places it in the response and returns 0;
         // the finally still returns the connection and releases the lock before control leaves.
         if( TraceLogger.enableTrace )
            TraceLogger.exception(getClass().getName(), "deviceAPI", e);
         ResponseLibrary.error(response, e);
         if( TraceLogger.enableTrace )
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
         return retval; 
      }
      catch( TPCServerException e )
      {
         if( TraceLogger.enableTrace )
            TraceLogger.exception(getClass().getName(), "deviceAPI", e);
         ResponseLibrary.error(response, e);
         if( TraceLogger.enableTrace )
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
         return retval; 
      }
      catch( com.ibm.tpc.common.api.InvalidParameterException e )
      {
         if( TraceLogger.enableTrace )
            TraceLogger.exception(getClass().getName(), "deviceAPI", e);
         // The API-level InvalidParameterException is not passed through; the response gets a
         // GEN7027E naming deviceAPI instead.
         ResponseLibrary.error(response,
                               new GeneralException("GEN7027E",
                                                    new Object[] { "deviceAPI" }));
         if( TraceLogger.enableTrace )
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
         return retval; 
      }
      catch( MissingParameterException e )
      {
         if( TraceLogger.enableTrace )
            TraceLogger.exception(getClass().getName(), "deviceAPI", e);
         ResponseLibrary.error(response, e);
         if( TraceLogger.enableTrace )
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
         return retval; 
      }
      catch( TPCRemoteException e )
      {
         if( TraceLogger.enableTrace )
            TraceLogger.exception(getClass().getName(), "deviceAPI", e);
         ResponseLibrary.error(response, e);
         if( TraceLogger.enableTrace )
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
         return retval; 
      }
      catch( PerfCollectionException e )
      {
         if( TraceLogger.enableTrace )
            TraceLogger.exception(getClass().getName(), "deviceAPI", e);
         ResponseLibrary.error(response, e);
         if( TraceLogger.enableTrace )
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
         return retval; 
      }
      catch( Throwable t )
      {
         if( TraceLogger.enableTrace )
            TraceLogger.exception(getClass().getName(), "deviceAPI", t);
         // Any other throwable, unchecked ones included, is mapped into the response with the
         // SRV085507L message code.
         ResponseLibrary.setResponse(response, t, "SRV085507L");
         if( TraceLogger.enableTrace )
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
         return retval; 
      }
      finally
      {
         // The connection is returned before the lock is released, on the success path and on
         // every catch return alike.
         Server.returnConnection(db_connection);
         db_connection = null;
         if( TraceLogger.enableTrace )
            TraceLogger.traceMessage(1,
                                     getClass().getName(),
                                     "deviceAPI",
                                     "Releasing lock.");
         LockManager.unLock((short) 0,
                            "GUIPERFMONITOR",
                            lockID);
      }

      if( TraceLogger.enableTrace )
         TraceLogger.traceMessage(1,
                                  getClass().getName(),
                                  "deviceAPI",
                                  "Removing the schedule from the scheduling queue.");
      // Reached only when the try completed without an exception, so a failed delete never removes
      // the schedule from the scheduling queue; this runs after the lock has been released.
      ScheduleQueue.routine.addDelete(sid);

      // Status 0 marks success; the error paths leave status to ResponseLibrary.
      response.status = 0;
      if( TraceLogger.enableTrace )
         TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
      return retval;
   } // end of deviceAPI

   // Use "select ... from" to obtain the LOG_FILE_NAME field for each job to be
   // removed.
   private final static String QUERY_AGED_JOBS = "select JOB_RUN_NUMBER, LOG_FILE_NAME from " +
                                                     RunJobs.getTablename() +
                                                 " where SCHEDULE_ID=?";
   /**
    * Cached class name used as the trace source by the two helpers, while deviceAPI calls
    * getClass().getName() each time.
    */
   private static final String CLASS = DeletePerfMonitorHndlr.class.getName();
   /**
    * Delete all log files associated with the given scheduleId, using a
    * separate database connection to look up the log file names.
    */
   private void cleanLogFiles(int scheduleId)
   {
      final String METHOD = "cleanLogFiles";
      if( TraceLogger.enableTrace )
         TraceLogger.entry(CLASS,
                           METHOD,
                           "scheduleId=" + scheduleId);

      // Declared outside the try so the finally can clean up whatever was acquired; a null value
      // means that step never succeeded.
      Connection dbc = null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      try
      {
         // A second pooled connection, separate from the one deviceAPI holds, is used for the
         // lookup and returned in the finally.
         dbc = Server.getConnection();
         ps = dbc.prepareStatement(QUERY_AGED_JOBS);
         ps.setInt(1, scheduleId);
         rs = ps.executeQuery();
         // Column 2 is LOG_FILE_NAME; each row's name is passed to deleteLogFile, and a schedule
         // with no run rows deletes nothing.
         while( rs.next() )
            deleteLogFile(rs.getString(2));
      }
      catch( SQLException e )
      {
         // A SQLException is written to ScheduleSubmit.logWriter as JSS0008E, with arguments
         // naming the select, t_runs and this method, and is not rethrown; other exception types
         // are not caught here and reach deviceAPI.
         Object[] args = new Object[] { "select",
                                        "t_runs",
                                        "DeletePerfMonitorHndlr.cleanLogFiles" };
         String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
         ScheduleSubmit.logWriter.println(msg);
      }
      finally
      {
         // A failure to close the statement is only traced, so the connection is still returned
         // afterwards.
         if( ps != null )
         {
            try
            {
               ps.close();
            }
            catch( SQLException se )
            {
               if( TraceLogger.enableTrace )
                  TraceLogger.exception(CLASS,
                                        METHOD,
                                        se);
            }
         }
         if( dbc != null )
            Server.returnConnection(dbc);
      }

      if( TraceLogger.enableTrace )
         TraceLogger.exit(CLASS,
                          METHOD);
   }

   /**
    * Safely delete a single log file; failures are only traced.
    */
   private void deleteLogFile(String fileName)
   {
      final String METHOD = "deleteLogFile";
      if( TraceLogger.enableTrace )
         TraceLogger.entry(CLASS,
                           METHOD,
                           "fileName: " + fileName);

      // Stays false when delete throws, so both a false return and an exception lead to the
      // failure trace below.
      boolean bSuccess = false;
      Throwable thrErr = null;
      try
      {
         // File.delete returns false without throwing when the file is missing or cannot be
         // removed; a null name makes the File constructor throw NullPointerException, which is
         // caught below.
         bSuccess = new File(fileName).delete();
      }
      catch( Throwable thr )
      {
         bSuccess = false;
         thrErr = thr;
      }

      // Failures are recorded only when tracing is on; otherwise they pass silently and the caller
      // is never told.
      if( !bSuccess && TraceLogger.enableTrace )
      {
         TraceLogger.traceMessage(1,
                                  CLASS,
                                  METHOD,
                                  "Unable to delete orphaned log file " +
                                  fileName +
                                  ".");
         // thrErr is set only when delete threw; a plain false return traces just the message.
         if( thrErr != null )
            TraceLogger.exception(CLASS,
                                  METHOD,
                                  thrErr);
      }
      if( TraceLogger.enableTrace )
         TraceLogger.exit(CLASS,
                          METHOD);
   }
}
