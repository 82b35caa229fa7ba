package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

/**
 * Deletes upgrade install information.
 */
public class UpgradeDeleteHndlr implements RequestHandler, ThrowAway {

  /*
   * (non-Javadoc)
   * 
   * @see com.syrerio.itsrm.server.RequestHandler#handle(com.syrerio.itsrm.request.Request,
   *      com.syrerio.itsrm.request.Transceiver)
   */
  public Response handle(Request request, Transceiver transceiver) {
    // The lock is taken with wait set true. The alert, attribute rows and schedule are deleted in
    // one unit committed at the end, and the lock and connection are released in every case.
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UpgradeDeleteHndlr.class.getName(), "handle",
          "request, transceiver");
    Response response = Response.getResponse((short) 0,
        null);
    if (RequestChecker.isDesiredType(NameList.class, request, response)) {
      // setup db connection
      Connection dbc = Server.getConnection();
      if (dbc == null) {
        response.errorMessage = MessageLog.getMessageNoID("GEN0050E");
        response.status = 12;
      } else {
        // NameList holds the ID of the upgrade job to delete
        NameList upgradeIDList = (NameList) request.requestData;
        String jobType = GuiUpgradeHndlr.JOB_TYPE_LABEL;
        String resourceType = "UPGRADE";
        String resourceName = Integer.toString(upgradeIDList.nlID);
        try {
          // lock the upgrade job
          LockManager.lock((short) 0, resourceType, resourceName,
              (byte) 1, true);

          TSchedule scheduleAccessor = new TSchedule(dbc);
          ScheduleHeader row = new ScheduleHeader();
          row.ID = upgradeIDList.nlID;
          // get the alert information for the job to be deleted
          scheduleAccessor.retrieve(row, jobType);
          // An alertID of zero or less means the job has no alert to delete.
          if (row.alertID > 0) {
            // delete the alert for the upgrade job
            Alerter.deleteAlert(dbc, row.alertID, false);
          }
          row = null; // de-reference the schedule header
          RepositoryAccess accessor = new RepositoryAccess(dbc);
          // the where clause to delete from the attribute table
          String whereClause = " WHERE attribute_id = "
              + Integer.toString(upgradeIDList.nlID);
          // attribute_id is matched against the upgrade job's ID.
          accessor.delete("t_res_attribute", whereClause,
              false);
          // delete the scheduled job
          scheduleAccessor.deleteByID(upgradeIDList.nlID, jobType, true);
          scheduleAccessor.commit();
        } catch (GeneralException e) {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(UpgradeDeleteHndlr.class.getName(), "handle",
                e);
          // Log the error and set the proper return status and error
          // message for the client
          Server.setResponseError(response, e);
        } finally {
          // Unlock the managed resources and return the database
          // connection to the pool
          LockManager.unLock((short) 0, resourceType, resourceName);
          Server.returnConnection(dbc);
        }
        // Remove the upgrade job from the scheduling queue
        ScheduleQueue.routine.addDelete(upgradeIDList.nlID);
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(UpgradeDeleteHndlr.class.getName(), "handle", response);
    return response;
  }
}
