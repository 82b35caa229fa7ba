/*
 * Renames a definition of one of several object kinds. The client's object type code is translated
 * through indexMap into a row of parallel arrays that give the database table, ID column and
 * message label for that kind. For rows flagged in hasAlert, the matching alert definition is
 * renamed first and then the object itself, both on one borrowed connection that is returned in a
 * finally block. After the database work, types 112 and 116 trigger a policy rename in
 * GuiPerfMonitorHndlr, and schedule-table objects are queued in ScheduleQueue; both steps run even
 * when a GeneralException was turned into an error response. The arrays labelIDs, tableNames,
 * idColumnNames and hasAlert must stay aligned by index.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.server.svp.GuiPerfMonitorHndlr;
import com.syrerio.itsrm.repository.Renamer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.Arrays;

/**
 * Rename an object in the users reporting environment.
 */
public class RenameHndlr implements RequestHandler, ThrowAway {

    public RenameHndlr() {
    }

    public Response handle(Request request, Transceiver transceiver) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(m_className, "handle", "request, transceiver");

        Response response = Response.getResponse((short) 0, null);
        // When requestData is not a Rename, the response is returned at once as RequestChecker
        // left it, so the cast below is only reached for a Rename.
        if (!RequestChecker.isDesiredType(com.syrerio.itsrm.common.Rename.class, request, response)) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(m_className, "handle", response);
            return response;
        }
        com.syrerio.itsrm.common.Rename rename = (com.syrerio.itsrm.common.Rename) request.requestData;
        // map the requested type to one we can use
        int index = -1;

        // lookup the index relative to the passed in rename type
        try {
            // A negative code, or a code of 274 or more, throws here and leaves index at -1. A
            // code inside the map that the static block does not list also yields -1. For example,
            // code 20 gives row 11, while code 21 gives -1.
            index = indexMap[rename.rnObjectType];
        } catch (ArrayIndexOutOfBoundsException e) {
        	if (TraceLogger.enableTrace)
                TraceLogger.exception(m_className, "handle", e);
        }

        // check for error, or, unknown case
        if (index < 0) {
            // Out-of-range and unlisted codes both end here with message SRV0099E carrying the raw
            // type code; no connection has been taken yet, so nothing needs returning.
            Object args[] = { new Integer(rename.rnObjectType) };
            Server.setResponseError(response, "SRV0099E", args);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(m_className, "handle", response);
            return response;
        }

        Connection connection = Server.getConnection();
        try {
            // must change alerts first
            if (hasAlert[index] == 1) {
                // Code 20 maps to row 11, the t_alert_definition row keyed by alert_id. This
                // rename passes false where the main rename passes true, and its result is
                // discarded.
                int dfn = indexMap[20]; // alert
                Renamer dbAccessor1 = new Renamer(connection, tableNames[dfn],
                        idColumnNames[dfn], labelIDs[dfn]);
                dbAccessor1.rename(rename, false);
            }
			
			// if we don't deal with alerts first we could have problems. 		
            Renamer dbAccessor = new Renamer(connection, tableNames[index], idColumnNames[index], labelIDs[index]);
            // Only this second rename's result becomes the response data; if the alert rename
            // threw, this line is skipped.
            response.responseData = dbAccessor.rename(rename, true);
            // The audit entry is written only after both renames succeed, because a
            // GeneralException jumps past it. It names the kind through the label message for the
            // row.
            if (TraceLogger.enableAudit)
                TraceLogger.auditMessage(m_className, "handle()", "\n Username=" + rename.rnModifyingUser + " Rename.  "
                        + "Definition type='" + MessageLog.getMessageNoID(labelIDs[index])
                        + "'.  Old name='" + rename.rnOldName + "' New name='" + rename.rnNewName + "'");
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(m_className, "handle", e);
            Server.setResponseError(response, e);
        } finally {
            Server.returnConnection(connection);
        }

        // special case handler for gui
        if (rename.rnObjectType == 112 || rename.rnObjectType == 116)
            GuiPerfMonitorHndlr.renamePolicies(rename.rnID, rename.rnNewName, rename.rnObjectType, response, null);

        // an exception for the schedule queue
        if (tableNames[index] == t_schedule)
            ScheduleQueue.routine.addRename(rename.rnID, rename.rnNewName);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(m_className, "handle", response);
        return response;
    }

    // === Constant Definitions =============================================

    private static final String m_className = RenameHndlr.class.getName();

    // === Table Name Definitions ===========================================

    private static final String t_group = "t_group";
    /**
     * The handler compares tableNames entries against this constant by reference, which matches
     * because every schedule row holds this same string.
     */
    private static final String t_schedule = "t_schedule";
    private static final String t_stat_definition = "t_stat_definition";

    // === Table Definitions ================================================

    public static final String[] labelIDs =
    { "STS0101L", "STS0102L", "STS0096L", "STS0103L", "STS0104L", "SRV0098L", "STS0099L", "STS0106L", "STS0107L", "STS0097L", "STS0108L",
            "STS0109L", "STS0098L", "STS0153L", "STS0154L", "STS0154L", "STS0106L", "STS0159L", "STS0108L", "STS0099L", "STS0162L", "STS0166L",
            "STS0304L", "STS0173L", "STS0800L", "STS0801L", "STS0805L", "STS0201L", "STS0185L", "STS0185L", "STS0186L", "STS0907L", "STS0108L",
            "STS0933L", "STS0201L", "STS1027L", "STS0804L", "STS0804L", "STS0189L", "STS0193L", "STS1048L", "STS1049L", "STS1071L" };

    /**
     * Row i names the table for whichever type code maps to i in indexMap; for example, code 14
     * gives row 5, which is t_schedule.
     */
    public final static String[] tableNames =
    { t_group, 
      t_group, 
      t_group, 
      t_group, 
      t_group, 
      t_schedule, 
      t_schedule, 
      t_schedule,
      t_schedule, 
      t_stat_definition, 
      "t_quota_definition", 
      "t_alert_definition", 
      t_stat_definition, 
      "t_saved_report",
      t_schedule, 
      t_schedule, 
      t_schedule, 
      t_group, 
      "t_quota_definition", 
      t_schedule, 
      t_group,
      t_schedule, 
      t_schedule, 
      t_schedule, 
      t_group, 
      t_group, 
      t_group, 
      t_schedule,
      t_schedule, 
      t_schedule, 
      t_group, 
      t_group, 
      t_schedule, 
      t_schedule, 
      t_schedule,
      t_schedule, 
      t_group, 
      t_group, 
      t_schedule, 
      t_schedule, 
      t_schedule, 
      t_schedule,
      t_schedule };

    private static final String group_id = "group_id";
    private static final String schedule_id = "schedule_id";
    private static final String statistic_id = "statistic_id";

    /**
     * These columns pair with tableNames by row index; for example, row 13 pairs t_saved_report
     * with report_id.
     */
    public final static String[] idColumnNames =
    { group_id, 
      group_id, 
      group_id, 
      group_id, 
      group_id, 
      schedule_id,
      schedule_id, 
      schedule_id, 
      schedule_id, 
      statistic_id, 
      "quota_id", 
      "alert_id", 
      statistic_id,
      "report_id", 
      schedule_id, 
      schedule_id, 
      schedule_id, 
      group_id, 
      "quota_id", 
      schedule_id,
      group_id, 
      schedule_id, 
      schedule_id, 
      schedule_id, 
      group_id, 
      group_id, 
      group_id,
      schedule_id, 
      schedule_id, 
      schedule_id, 
      group_id, 
      group_id, 
      schedule_id, 
      schedule_id,
      schedule_id, 
      schedule_id, 
      group_id, 
      group_id, 
      schedule_id, 
      schedule_id, 
      schedule_id,
      schedule_id, 
      schedule_id };

    /**
     * Indicates if the passed item has a corresponding alert.
     */
    private static byte[] hasAlert =
    { 0, 
      0, 
      0, 
      0, 
      0, 
      0, 
      1, 
      1, 
      1, 
      0, 
      1, 
      0, 
      1, 
      0, 
      1, 
      1, 
      1, 
      0, 
      1, 
      1,
      0, 
      1, 
      1, 
      1, 
      0, 
      0, 
      0, 
      1, 
      1, 
      1, 
      0, 
      0, 
      1, 
      0, 
      1, 
      1, 
      0, 
      0, 
      0,
      0, 
      0, 
      0, 
      0};

    /**
     * Index map to convert the constant defintion driven numbers to
     * indexes which will match the table arrays above
     */
    public static byte[] indexMap = new byte[274];

    static {
        // Filling with -1 first makes every code not assigned below read as unknown. Byte entries
        // are enough because row numbers here stop at 42.
        Arrays.fill(indexMap, (byte) -1);
        indexMap[0] = 0;
        indexMap[2] = 1;
        indexMap[4] = 2;
        indexMap[6] = 3;
        indexMap[8] = 4;
        indexMap[14] = 5;
        indexMap[15] = 6;
        indexMap[16] = 7;
        indexMap[17] = 8;
        indexMap[18] = 9;
        indexMap[19] = 10;
        // Row 11 is also the row the handler uses directly for the alert pre-rename; hasAlert[11]
        // is 0, so renaming an alert itself makes no second pass.
        indexMap[20] = 11;
        indexMap[23] = 12;
        indexMap[35] = 13;
        indexMap[36] = 14;
        indexMap[37] = 15;
        indexMap[39] = 16;
        indexMap[48] = 17;
        indexMap[42] = 18;
        indexMap[40] = 19;
        indexMap[50] = 20;
        indexMap[67] = 21;
        indexMap[83] = 22;
        indexMap[88] = 23;
        indexMap[89] = 24;
        indexMap[90] = 25;
        indexMap[94] = 26;
        indexMap[102] = 27;
        // Codes 112 and 116 map to rows 28 and 29, which share the label STS0185L and the table
        // t_schedule. These are the same two types the handler later passes to renamePolicies.
        indexMap[112] = 28;
        indexMap[116] = 29;
        indexMap[133] = 30;
        indexMap[113] = 31;
        indexMap[75] = 32;
        indexMap[165] = 33;
        indexMap[167] = 34;
        indexMap[144] = 35;
        indexMap[168] = 36;
        indexMap[77] = 37;
        indexMap[161] = 38;
        indexMap[181] = 39;
        indexMap[178] = 40;
        indexMap[203] = 41;
        indexMap[261] = 42;
    }
}
