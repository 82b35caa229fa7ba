/*
 * Deletes a quota in two phases. handle locks the quota under the lock type used by
 * DbQuotaDefHndlr, removes the alert, quota definition, resource attribute rows and schedule, and
 * commits. Only after that commit does it queue the schedule removal and start a thread running
 * this same instance's run. run locks a separate QuotaChk name, removes the quota's statistics
 * through the static deleteStats, then deletes its scan spoor rows. handle sets the ID, type and
 * lock name fields that run reads on the new thread.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.TStorm.repository.TQuotaDefinition;
import com.syrerio.itsrm.TStorm.repository.TStatScanSpoor;
import com.syrerio.itsrm.TStorm.server.svp.QuotaAlerter;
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

public class DbQuotaDeleteHndlr implements RequestHandler, ThrowAway, Runnable
  {
  /**
   * Set by handle from the request and read by run on the background thread.
   */
  private int quotaID;
  private int quotaType;
  private String lockResourceName;

  /**
   * Same message ID as DbQuotaDefHndlr.JOB_TYPE_LABEL, so the schedule and definition rows written
   * by a save are the ones found here.
   */
  private static final String TYPE = MessageLog.getMessageNoID("STS0108L");

  /**
   * Handle a DeleteQuota request.
   **/
  public Response handle(Request request, Transceiver transceiver)
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbQuotaDeleteHndlr.class.getName(), "handle", "request, transceiver");

    Response response = Response.getResponse((short) 0,null);
    if (RequestChecker.isDesiredType(NameList.class,request,response))
      {
      NameList requestData = (NameList)request.requestData;
      // nlID carries the quota ID and nlID2 its type.
      quotaID = requestData.nlID;
      quotaType = requestData.nlID2;
      Connection conn = Server.getConnection();
      if (conn != null)
        {
        lockResourceName = Integer.toString(quotaID);
        boolean deleted = false;
        try
          {
          // Mode 1 lock under DbQuotaDefHndlr.RESOURCE_TYPE, so a delete and a save of the same
          // quota ID use one lock name.
          LockManager.lock(
            (short) 0, 
            DbQuotaDefHndlr.RESOURCE_TYPE, 
            lockResourceName, 
            (byte) 1, true);          
          
          // Retrieve the schedule to get the alert defid
          TSchedule scheduleAccessor = new TSchedule(conn);
          // The schedule header is read first because it holds the alert ID; an alert ID of 0 or
          // below means there is no alert to remove.
          ScheduleHeader header = new ScheduleHeader();
          header.ID = quotaID;
          scheduleAccessor.retrieve(header, TYPE);
          if (header.alertID > 0)
            Alerter.deleteAlert(conn, header.alertID, false);
          
          header = null;
          TQuotaDefinition quotaAccessor = new TQuotaDefinition(conn);
          quotaAccessor.deleteByID(quotaID, TYPE);
        
          RepositoryAccess resDB = new RepositoryAccess(conn);
          String where = " where attribute_id = " + quotaID;
          // Removes every resource assignment of the quota, matching rows by attribute_id.
          resDB.delete("t_res_attribute", where, false);
          scheduleAccessor.deleteByID(quotaID, TYPE, true);
          // One commit covers the alert, definition, attribute and schedule deletions; deleted
          // turns true only after it succeeds.
          scheduleAccessor.commit();
          deleted = true;
          }
        catch (GeneralException e)
          {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(DbQuotaDeleteHndlr.class.getName(), "handle", e);
          // On failure the error goes into the response and no background cleanup starts.
          Server.setResponseError(response, e);
          }
        finally
          {
          Server.returnConnection(conn);
          // The quota lock is released before the background thread starts; run takes its own
          // QuotaChk lock.
          LockManager.unLock(
            (short) 0, 
            DbQuotaDefHndlr.RESOURCE_TYPE, 
            lockResourceName);          
          }

        // The queue removal and the statistics cleanup start only when the delete above
        // succeeded.
        if (deleted)
          {
          ScheduleQueue.routine.addDelete(quotaID);
          // The thread runs this handler's run in the caller's thread group while handle goes on
          // to return the response.
          Thread th = new TSThread(Thread.currentThread().getThreadGroup(),this);
          th.start();
          }
        }
      else
        Server.setResponseError(response, "GEN0050E");
      }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbQuotaDeleteHndlr.class.getName(), "handle", response);
    return response;
    } 
  
  /**
   * Asynch part of deleting quota.
   **/
  public void run()
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbQuotaDeleteHndlr.class.getName(), "run", "");
    // This runs after the client has its response, so failures can only be written to the thread
    // log.
    Connection conn = Server.getConnection();
    if (conn != null)
      {
      try
        {
        LockManager.lock(
          (short) 0, "QuotaChk", lockResourceName,
          (byte) 1, true);
        ScanSpoorRow spoorRow;
        // For type 54 the spoor table is not queried; a single row with filesystem ID -1 is passed
        // to deleteStats.
        if (quotaType == 54)
          {
          spoorRow = new ScanSpoorRow();
          spoorRow.ssrFilesystemID = -1;
          }
        else
          {
          TStatScanSpoor spoorAccessor = new TStatScanSpoor(conn, quotaID);
          spoorRow = spoorAccessor.selectQuotaResources(); 	
          }
        StatDeleter statDeleter = new StatDeleter(conn);
        deleteStats(quotaID, quotaType, spoorRow, statDeleter);
        statDeleter = null;
      
        RepositoryAccess resDB = new RepositoryAccess(conn);
        String where = " where schedule_id = " + quotaID;
        // The spoor rows are deleted after the stats, since deleteStats is driven by them.
        resDB.delete("t_stat_scan_spoor", where);
        }
      catch (GeneralException e)
        {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(DbQuotaDeleteHndlr.class.getName(), "run", e);
        PrintWriter out = MessageLog.getThreadLog();
        out.println(e.getMessage());
        }
      finally
        {
        Server.returnConnection(conn);
        LockManager.unLock(
          (short) 0, "QuotaChk", lockResourceName);          
        }
      }
    else
      {
      PrintWriter out = MessageLog.getThreadLog();
      out.println(MessageLog.getMessageNoID("GEN0050E"));
      }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbQuotaDeleteHndlr.class.getName(), "run");
    }

  /**
   * Deletes the stats written for the specified quota.
   *
   * @param quotaID - ID of the quota
   * @param quotaType
   * @param resources - the resources to be deleted
   **/
  public static void deleteStats(
    int quotaID, int quotaType, 
    ScanSpoorRow resources, StatDeleter statDeleter)
    throws GeneralException
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(
        DbQuotaDeleteHndlr.class.getName(), 
        "deleteStats", "quotaID, quotaType, resourceList, statDeleter");
    
    // Type 49 quotas have no stats deleted here.
    if (quotaType != 49)
      {
      final int TABLE_NAME = 1; 
  
      // walk the stat tables in reverse order
      for (int t = QuotaAlerter.STAT_TABLES.length - 1; t >= 0; t--)
        {
        String statTable = QuotaAlerter.STAT_TABLES[t][TABLE_NAME];
  
        statDeleter.prepDeleteByFSnStat(statTable);
        // One delete per row in the ssrNext chain, committed each time: 3 tables and 2 rows give 6
        // deletes and 6 commits. A null list still prepares and closes each table but deletes
        // nothing.
        for (ScanSpoorRow res = resources; res != null; res = res.ssrNext)
          {
          int statPrincipal;
          // Rows are matched by filesystem ID, with the quota ID as principal.
          statPrincipal = quotaID;
          statDeleter.execDeleteByFSnStat(res.ssrFilesystemID, statPrincipal);
          statDeleter.commit();
          }
        statDeleter.closeDelete();
        }
      }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(
        DbQuotaDeleteHndlr.class.getName(), "deleteStats");
    }
  }
