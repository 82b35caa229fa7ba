package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TStatScanSpoor;
import com.syrerio.itsrm.TStorm.server.svp.ScanSpoorRow;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.common.TSThread;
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

import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Iterator;

/**
 *  Cleans up on deletion of a scan
 */
public class DbScanDeleteHndlr implements Iterator, RequestHandler, Runnable, ThrowAway {
   private int scanID;
   private ScanSpoorRow current;

   /**
    * Deletes all stat definitions associated with the specified scan.
    */
   public Response handle(Request request, Transceiver client) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(DbScanDeleteHndlr.class.getName(), "handle", "request, transceiver");
      }

      Response response = Response.getResponse((short) 0, null);
      if (!RequestChecker.isDesiredType(NameList.class, request, response)) {
         Response traceResult = response;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(DbScanDeleteHndlr.class.getName(), "handle", traceResult);
         }
         return traceResult;
      }

      // get scan ID
      NameList reqM = (NameList) request.requestData;
      scanID = reqM.nlID;
      String key = Integer.toString(scanID);

      // set up a connection
      Connection dbc = Server.getConnection();
      if (dbc == null) {
         response.status = 12;
         Response traceResult = response;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(DbScanDeleteHndlr.class.getName(), "handle", traceResult);
         }
         return traceResult;
      }
      Thread t;
      try {
         // The per-scan lock is taken inside the try and released in finally, so it is freed even
         // when retrieve or one of the deletes throws.
         LockManager.lock((short) 0, "SCAN", key, (byte) 1, true);
         TSchedule scAccessor = new TSchedule(dbc);

         // get the alert ID
         ScheduleHeader sHdr = new ScheduleHeader();
         sHdr.ID = scanID;
         scAccessor.retrieve(sHdr, DbGuiScanHndlr.JOB_TYPE_LABEL);
         // The alert is deleted only for a positive ID, which treats 0 or less as no alert.
         if (sHdr.alertID > 0) {
            Alerter.deleteAlert(dbc, sHdr.alertID, false);
         }
         sHdr = null;

         // delete from t_res_attribute
         RepositoryAccess resAccessor = new RepositoryAccess(dbc);
         String whereClause = " WHERE attribute_id = " + scanID;
         resAccessor.delete("t_res_attribute", whereClause, false);

         // now the schedule itself
         scAccessor.deleteByID(scanID, DbGuiScanHndlr.JOB_TYPE_LABEL, true);
         scAccessor.commit();
      } catch (GeneralException xc) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(DbScanDeleteHndlr.class.getName(), "handle", xc);
         }

         Server.setResponseError(response, xc);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(DbScanDeleteHndlr.class.getName(), "handle", response);
         }
         return response;
      } finally {
         // unlock the scan
         LockManager.unLock((short) 0, "SCAN", key);
         Server.returnConnection(dbc);
      }

      // Deleting the scan causes all reference to it in the scan queue to
      // be deleted. This is done very simply by letting the scheduler tidy up
      // itself the next time it runs
      ScheduleQueue.routine.addDelete(scanID);

      // delete data relating to this scan from the profiling tables
      t = new TSThread(Thread.currentThread().getThreadGroup(), this);
      t.start();
      Response traceResult = response;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(DbScanDeleteHndlr.class.getName(), "handle", traceResult);
      }
      return traceResult;
   }

   /**
    *  Delete the unused stats entries in a background thread.
    */
   public void run() {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(DbScanDeleteHndlr.class.getName(), "run", "");
      }

      // acquire global lock
      LockManager.lock((short) 0, "GLOBAL", DbScanDefHndlr.LOCK_NAME, (byte) 1, true);

      Connection dbc = Server.getConnection();
      if (dbc != null) {
         // To prevent deadlocks we have to note the original
         // spoors in this thread. We can then exploit the handler
         // which the scan definition download uses.
         TStatScanSpoor statAccessor = new TStatScanSpoor(dbc, scanID);
         try {
            // load all the spoors.
            current = statAccessor.select();
            statAccessor = null;

            // now delete the stats.
            DbScanDefHndlr stat = new DbScanDefHndlr();
            stat.deleteStats(this, scanID, dbc, null);

            // now remove all the spoors
            RepositoryAccess resAccessor = new RepositoryAccess(dbc);
            String whereClause = " WHERE schedule_id = " + scanID;
            // The spoor rows are removed only after deleteStats returns. If it throws, the spoor
            // stays and the exception is written to the thread log.
            resAccessor.delete("t_stat_scan_spoor", whereClause);
         } catch (GeneralException xc) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(DbScanDeleteHndlr.class.getName(), "run", xc);
            }
            PrintWriter wLog = MessageLog.getThreadLog();
            wLog.println(xc.getMessage());
         } finally {
            // always free the connection
            Server.returnConnection(dbc);
            LockManager.unLock((short) 0, "GLOBAL", DbScanDefHndlr.LOCK_NAME);
         }
      } else {
         // no connection: release the global lock again
         LockManager.unLock((short) 0, "GLOBAL", DbScanDefHndlr.LOCK_NAME);
      }

      if (TraceLogger.enableTrace) {
         TraceLogger.exit(DbScanDeleteHndlr.class.getName(), "run");
      }
   } // run

   /**
    *  Used exclusively by the DbScanDefHndlr code which harvests
    *  original spoors in preparation for cleanup. This ensures that
    *  the mechanism for deleting stats during the download scan definition
    *  is also utilised on deletion.
    */
   public boolean hasNext() {
      return current != null;
   } // hasNext

   /**
    *  Returns the next spoor.
    * 
    *  @return  next spoor
    */
   public Object next() {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(DbScanDeleteHndlr.class.getName(), "next", "");
      }
      ScanSpoorRow result = current;
      // This advances along ssrNext. Calling it when hasNext is false throws NullPointerException.
      current = current.ssrNext;
      Object traceResult = result;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(DbScanDeleteHndlr.class.getName(), "next", traceResult);
      }
      return traceResult;
   }

   /**
    *  Not supported.
    */
   public void remove() {
   }
}
