/*
 * Deletes a quota named by a NameList whose three IDs give the quota ID, type and user-quota flag.
 * handle, under the QUOTA lock, removes the alert, definition, resource attributes and schedule
 * and commits them together. Only after that commit does it notify the scheduler and start a
 * thread that runs this same instance. run then deletes the quota's statistics and scan-spoor rows
 * under a separate QuotaChk lock. The static helpers delete statistics table by table and remove
 * every quota tied to one filer.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.TStorm.repository.TQuotaDefinition;
import com.syrerio.itsrm.TStorm.repository.TStatScanSpoor;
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

/**
 * This class (QuotaDeleteHndlr) is a RequestHandler that handles deletes of quotas.
 */
public class QuotaDeleteHndlr implements RequestHandler, ThrowAway, Runnable {

    /**
     * Written by handle before the thread starts and read by run on that thread; Thread.start
     * makes those writes visible to it.
     */
    private int quotaID;
    private int quotaType;
    private int userQuota;
    private String lockResourceName;

    /**
     * Localized label used as the job type when reading and deleting the quota's schedule.
     */
    private static final String TYPE = MessageLog.getMessageNoID("STS0108L");

    public Response handle(Request request, Transceiver transceiver) {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(QuotaDeleteHndlr.class.getName(), "handle", "request, transceiver");

        // create a response
        Response response = Response.getResponse((short) 0, null);

        // validate the request
        if (!RequestChecker.isDesiredType(NameList.class, request, response)) {
            Response traceResult = response;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(QuotaDeleteHndlr.class.getName(), "handle", traceResult);
            return traceResult;
        }

        // extract from the request the quota ID, quota type and user quota flag
        NameList requestData = (NameList) request.requestData;
        quotaID = requestData.nlID;
        quotaType = requestData.nlID2;
        userQuota = requestData.nlID3;

        Connection dbc = Server.getConnection();
        lockResourceName = Integer.toString(quotaID);
        boolean deleted = false;
        try {

            // lock the resource
            LockManager.lock((short) 0, "QUOTA", lockResourceName, (byte) 1, true);

            // read the schedule
            TSchedule scheduleAccessor = new TSchedule(dbc);
            ScheduleHeader row = new ScheduleHeader();
            row.ID = quotaID;
            // Filled here only to learn alertID; the schedule itself is deleted last.
            scheduleAccessor.retrieve(row, TYPE);

            // delete the alert if the quota has got one
            if (row.alertID > 0) Alerter.deleteAlert(dbc, row.alertID, false);
            row = null;

            // delete the quota in the repository
            TQuotaDefinition quotaAccessor = new TQuotaDefinition(dbc);
            quotaAccessor.deleteByID(quotaID, TYPE);
            // delete the resource attributes
            RepositoryAccess accessor = new RepositoryAccess(dbc);
            // Built from an int, so the clause is always a plain number comparison.
            String whereClause = " WHERE attribute_id = " + Integer.toString(quotaID);
            accessor.delete("t_res_attribute", whereClause, false);

            // delete the schedule and commit the deletions
            scheduleAccessor.deleteByID(quotaID, TYPE, true);
            // deleted becomes true only after this commit; any earlier failure leaves the
            // scheduler untouched and starts no cleanup thread.
            scheduleAccessor.commit();
            deleted = true;
        } catch(GeneralException e) {
            if(TraceLogger.enableTrace)
                TraceLogger.exception(QuotaDeleteHndlr.class.getName(), "handle", e);
            Server.setResponseError(response, e);
        } finally {
            // release the connection and locks
            Server.returnConnection(dbc);
            LockManager.unLock((short) 0, "QUOTA", lockResourceName);
        }

        // Runs after the connection and lock are released, so the background thread takes its own
        // connection and its own QuotaChk lock.
        if (deleted) {
            // tell the scheduler about the delete
            ScheduleQueue.routine.addDelete(quotaID);

            // launch a thread to remove the statistics for this quota from the repository
            Thread thread = new TSThread(Thread.currentThread().getThreadGroup(), this);
            thread.start();
        }

        Response traceResult = response;
        if(TraceLogger.enableTrace)
            TraceLogger.exit(QuotaDeleteHndlr.class.getName(), "handle", traceResult);
        return traceResult;
    }

    public void run() {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(QuotaDeleteHndlr.class.getName(), "run", "");

        Connection dbc = Server.getConnection();
        try {
            LockManager.lock((short) 0, "QuotaChk", lockResourceName, (byte) 1, true);

            // Get resources from scan spoor.
            ScanSpoorRow resourceList;
            // For quota type 13 the scan spoor is not read. A one-element list with filesystem ID
            // -1 is used, so deleteStats makes a single delete pass per table.
            if(quotaType == 13){
                resourceList = new ScanSpoorRow();
                resourceList.ssrFilesystemID=-1;
            }
            else{
                TStatScanSpoor spoorAccessor = new TStatScanSpoor(dbc, quotaID);
                // The resource list must be read before the spoor rows are deleted below.
                resourceList = spoorAccessor.selectQuotaResources();
                spoorAccessor = null;
            }

            // delete stats
            StatDeleter statDeleter = new StatDeleter(dbc);
            deleteStats(quotaID,quotaType,userQuota,resourceList,statDeleter);
            statDeleter = null;

            // delete quota from the QuotaChk table
            RepositoryAccess accessor = new RepositoryAccess(dbc);
            String whereClause = " WHERE schedule_id = " + Integer.toString(quotaID);
            // Removing the spoor rows last keeps the resource list readable until the statistics
            // are gone.
            accessor.delete("t_stat_scan_spoor", whereClause);
        } catch(GeneralException e) {
            // log an error message
            if(TraceLogger.enableTrace)
                TraceLogger.exception(QuotaDeleteHndlr.class.getName(), "run", e);
            // No response exists on this thread, so failures only go to the thread's log.
            PrintWriter out = MessageLog.getThreadLog();
            out.println(e.getMessage());
        } finally {
            // release the connection and locks
            Server.returnConnection(dbc);
            LockManager.unLock((short) 0, "QuotaChk", lockResourceName);
        }
        if(TraceLogger.enableTrace)
            TraceLogger.exit(QuotaDeleteHndlr.class.getName(), "run");
    }

    /**
     * Deletes the quota's statistics from every table in QuotaAlerter.STAT_TABLES, last to first,
     * unless quotaType is 3. userQuota picks the column of each table row, so it must be a valid
     * index. One statement is prepared per table and run once per resource, with a commit after
     * each: two resources and three tables give six deletes and six commits. A null list only
     * prepares and closes.
     */
    public static void deleteStats(int quotaID, int quotaType, int userQuota, ScanSpoorRow resourceList, StatDeleter statDeleter) throws GeneralException {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(QuotaDeleteHndlr.class.getName(), "deleteStats", "quotaID, quotaType, userQuota, resourceList, statDeleter");

        // delete the data associated with this quota, table by table
        if (quotaType != 3)
            for (int i = QuotaAlerter.STAT_TABLES.length-1; i >= 0; --i) {
                String tableName = QuotaAlerter.STAT_TABLES[i][userQuota];
                statDeleter.prepDeleteByFSnStat(tableName);
                // row by row from the resource list
                for (ScanSpoorRow resource = resourceList; resource != null; resource = resource.ssrNext) {
                    statDeleter.execDeleteByFSnStat(resource.ssrFilesystemID, quotaID);
                    statDeleter.commit();
                }
                statDeleter.closeDelete();
            }
        if(TraceLogger.enableTrace)
            TraceLogger.exit(QuotaDeleteHndlr.class.getName(), "deleteStats");

    }
    /**
     * buf must hold exactly " where " (seven characters) on entry. It then reads, for example, "
     * where attribute_id in (select quota_id from t_quota_definition where filer_id = 42)". After
     * the delete it is cut back to those seven characters for the next call.
     */
    private static void deleteWithSubselect(RepositoryAccess deleter, StringBuffer buf, String subselect, String tableName, String idColumn) throws GeneralException {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(QuotaDeleteHndlr.class.getName(), "deleteWithSubselect", "deleter, buf, subselect, tableName, idColumn");

        buf.append(idColumn);
        buf.append(subselect);

        deleter.delete(tableName, buf.toString(), false);
        // truncate the buffer back to " where " so it can be reused for the next table
        buf.setLength(7);

        if(TraceLogger.enableTrace)
            TraceLogger.exit(QuotaDeleteHndlr.class.getName(), "deleteWithSubselect");
    }

    /**
     * Removes every quota whose filer_id matches computerID, with its attributes, alerts, alert
     * log and scan-spoor rows. Dependents go first because each of their deletes finds quota IDs
     * through a subselect on t_quota_definition; deleting the master rows first would leave that
     * subselect empty.
     */
    public static void deleteNetAppQuotas(Connection dbc, int computerID) throws GeneralException {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(QuotaDeleteHndlr.class.getName(), "deleteNetAppQuotas", "dbc, computerID");
        RepositoryAccess deleter = new RepositoryAccess(dbc);
        StringBuffer buf = new StringBuffer(200);
        buf.append(" in (select quota_id from t_quota_definition where filer_id = ");
        buf.append(computerID);
        buf.append(')');
        // keep the subselect so you don't have to recreate it every time
        String subselect = buf.toString();
        // Cleared so buf can now hold the " where " prefix that deleteWithSubselect relies on.
        buf.setLength(0);

        // start with dependents
        buf.append(" where ");
        deleteWithSubselect(deleter, buf, subselect, "t_res_attribute", "attribute_id");
        deleteWithSubselect(deleter, buf, subselect, "t_alert_definition", "alert_id");
        deleteWithSubselect(deleter, buf, subselect, "t_alert_log", "alert_id");
        deleteWithSubselect(deleter, buf, subselect, "t_stat_scan_spoor", "schedule_id");

        // do the master table
        buf.append("filer_id = ");
        buf.append(computerID);
        deleter.delete("t_quota_definition", buf.toString(), true);
        if(TraceLogger.enableTrace)
            TraceLogger.exit(QuotaDeleteHndlr.class.getName(), "deleteNetAppQuotas");
    }
}
