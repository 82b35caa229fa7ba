/*
 * Deletes a DB probe named by the ID of a NameList request. Under a lock on that ID it deletes the
 * probe's alert when one is set, its resource-attribute rows and its schedule row with dependents,
 * then commits. The lock and connection are released in a finally block, after which the delete is
 * queued with the scheduler.
 */
package com.syrerio.itsrm.Db.server.svp;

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

import java.sql.Connection;

/**
 * This class handles deletion of a DB probe
 * 
 */
public class DbProbeDeleteHndlr
    implements RequestHandler, ThrowAway {

  /**
   * Handles the request.
   */
  @Override
public Response handle(Request request, Transceiver transceiver) {
    if (TraceLogger.enableTrace) TraceLogger.entry(DbProbeDeleteHndlr.class.getName(), "handle",
        "request, transceiver");
    Response response = Response.getResponse((short) 0, null);
    if (RequestChecker.isDesiredType(NameList.class, request, response)) {
      final Connection dbc = Server.getConnection();
      // Without a connection nothing is locked, deleted or queued.
      if (dbc == null) response.status = 12;
      else {
        final NameList requestData = (NameList) request.requestData;
        final String type = DbGuiProbeHndlr.PROBE_JOB_TYPE_LABEL;
        final String resourceType = "PROBE";
        final String resourceName = Integer.toString(requestData.nlID);
        try {
          // The lock is taken inside try, so the finally block unlocks even when a later step
          // throws.
          LockManager.lock((short) 0, resourceType, resourceName, (byte) 1,
              true);
          final TSchedule scheduleAccessor = new TSchedule(dbc);
          ScheduleHeader row = new ScheduleHeader();
          row.ID = requestData.nlID;
          // Loads the schedule header to learn the probe's alert ID; an ID of 0 or less means no
          // alert is deleted.
          scheduleAccessor.retrieve(row, type);
          if (row.alertID > 0) Alerter.deleteAlert(dbc, row.alertID, false);
          row = null;
          // delete the resource attribute rows of the probe
          final RepositoryAccess accessor = new RepositoryAccess(dbc);
          // Matches every resource-attribute row whose attribute_id equals the probe ID.
          String whereClause = " where "
              + "attribute_id" + " = "
              + requestData.nlID;
          accessor.delete("t_res_attribute", whereClause, false);
          // delete the schedule row and all its dependents
          scheduleAccessor.deleteByID(requestData.nlID, type, true);
          // The commit follows all three deletes; an exception skips it.
          scheduleAccessor.commit();
        } catch (GeneralException e) {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(DbProbeDeleteHndlr.class.getName(), "handle", e);
          Server.setResponseError(response, e);
        } finally {
          LockManager.unLock((short) 0, resourceType, resourceName);
          Server.returnConnection(dbc);
        }
        // Runs after the finally block whenever a connection was obtained, including when the
        // delete failed and the response carries an error.
        ScheduleQueue.routine.addDelete(requestData.nlID);
      }
    }
    Response traceResult = response;
    if (TraceLogger.enableTrace) TraceLogger.exit(DbProbeDeleteHndlr.class.getName(), "handle",
        traceResult);
    return traceResult;
  }
}
