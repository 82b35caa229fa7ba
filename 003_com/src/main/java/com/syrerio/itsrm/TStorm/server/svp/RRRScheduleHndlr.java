package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/**
 *
 * This is the RRR Consumer.
 *
 */
public class RRRScheduleHndlr implements RequestHandler, ThrowAway {

   /**
    * Class name.
    */
   private static final String className = RRRScheduleHndlr.class.getName();
   /**
    * The job type name of the RRR schedule, also used as the lock resource type.
    */
   public static final String RRR_JOB_TYPE = "RRR Schedule";
   /**
    * connection to the IBM Spectrum Control database.
    */
   private Connection dbc;
   /**
    * The job type label used with the schedule definition accessor.
    */
   private String jobTypeLabel = MessageLog.getMessageNoID("STS1040L");
   /**
    * This is the request passed to us which we use to determine if a save or retrieve is needed.
    */
   private ProbePing requestData;
   /**
    * The response returned to the caller.
    */
   private Response response;

   /**
    * Entry Point.
    *
    * @param request     the Request to be handled
    * @param transceiver the Transceiver for this request
    * @return the Response
    */
   @Override
   public Response handle(Request request, Transceiver transceiver) {
      if (TraceLogger.enableTrace) TraceLogger.entry(className, "handle", "request, transceiver");

      response = Response.getResponse((short) 0, null);
      if (!RequestChecker.isDesiredType(ProbePing.class, request, response)) {
         if (TraceLogger.enableTrace) TraceLogger.exit(className, "handle", response);
         return response;
      }

      requestData = (ProbePing) request.requestData;
      // An ID of 0 requests a retrieve; any other ID requests a save.
      boolean forRetrieve = (requestData.ID == 0);
      // the definition is always stored under the fixed ID 122
      requestData.ID = 122;
      dbc = Server.getConnection();
      String resourceName = Integer.toString(122);
      // Retrieve takes lock type 2 and save takes lock type 1 on the same resource, so reads and
      // writes of this definition are ordered by the lock manager.
      byte lockType = (forRetrieve) ? (byte) 2 : (byte) 1;
      LockManager.lock((short) 0, RRR_JOB_TYPE,
                       resourceName, lockType, true);
      try {
         if (forRetrieve) {
            retrieve();
         } else {
            save();
         }
         response.responseData = requestData;
      } catch (GeneralException e) {
         if (TraceLogger.enableTrace) TraceLogger.exception(className, "handle", e);
         // A status above 4 is kept as it is; lower statuses are raised to 12 so the caller sees
         // the failure.
         if (response.status <= 4) {
            response.status = 12;
         }
         response.errorMessage = e.getMessage();
      } finally {
         // The unlock and the connection return run in finally, so both happen even when retrieve
         // or save throws.
         if (resourceName != null) {
            LockManager.unLock((short) 0, RRR_JOB_TYPE, resourceName);
         }
         Server.returnConnection(dbc);
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(className, "handle", response);
      return response;
   }  // end handle()


   /**
    * Get the persisted definition.
    *
    * @throws GeneralException if there is a problem retrieving a definition.
    */
   private void retrieve() throws GeneralException {
       if (TraceLogger.enableTrace) TraceLogger.entry(className, "retrieve", "");
       // retrieve the schedule information
       TSchedule parentAccessor = new TSchedule(dbc);
       parentAccessor.retrieve(requestData, jobTypeLabel);
       parentAccessor = null;
       // retrieve the alert definition for this ID
       TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
       alertAccessor.prepSelectByID(false, false);
       requestData.pbAlert = alertAccessor.getByID(requestData.ID);
       alertAccessor.closeSelect();
       if (TraceLogger.enableTrace) TraceLogger.exit(className, "retrieve", "");
   }    // end retrieve()


   /**
    * Persist the definition.
    *
    * @throws GeneralException if there is a problem persisting a definition.
    */
   private void save() throws GeneralException {    
       if (TraceLogger.enableTrace) TraceLogger.entry(className, "save", "");
       boolean rowExists = true; 
       
       if (requestData.ID <= 0) {
               requestData.ID = RepositoryAccess.getIdentifier(1, 1, this.dbc);
               rowExists=false;
       }
       
       // audit the save
       if (TraceLogger.enableAudit) {
           String action = rowExists ? "Modify" : "Create";
               TraceLogger.auditMessage(RRRScheduleHndlr.class.getName(), "save()",
                       "\n Username=" + requestData.creator
                       + " " + action 
                       + ". Definition type= Data Retention.  Name='" + requestData.getName() + "'");
       }

       // we need to remove the old data if we are modifying it
       TSchedule parentAccessor = new TSchedule(dbc);
       // An existing definition is deleted before the insert, so a modify ends with a single row
       // for this ID.
       if (rowExists) {
           parentAccessor.deleteByID(requestData.ID, jobTypeLabel);
       }
       // set the run number from the highest existing one before saving
       ScheduleQueue.routine.getHighRunNumber(requestData);
       
       // insert the schedule
       parentAccessor.insert(requestData,jobTypeLabel);
       parentAccessor = null;
       try {
           // The commit happens before the scheduler is told, so the queue only sees a definition
           // once it is stored. A failed commit is rolled back and reported to the caller, and the
           // scheduler is not updated.
           dbc.commit();
       } catch (SQLException ex) {
           ex.printStackTrace();
           try {
               dbc.rollback();
           } catch (SQLException rbEx) {
               rbEx.printStackTrace();
           }
           response.status = 12;
           response.errorMessage = ex.getMessage();
           if (TraceLogger.enableTrace) TraceLogger.exit(className, "save");
           return;
       }
       // add the entries to the scheduler
       if (rowExists) {
       ScheduleQueue.routine.addEdit(requestData);
       }
       else {
       ScheduleQueue.routine.addCreate(requestData);
       }
       if (TraceLogger.enableTrace) TraceLogger.exit(className, "save");

   }    // end save()
}
