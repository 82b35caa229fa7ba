package com.syrerio.itsrm.repository;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AlertLogHndlr;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertLog;
import com.syrerio.itsrm.server.guireq.AlertNameList;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;

/**
 * Access to the Active Alert Log table.
 */
public class TAlertLog extends RepositoryAccessor {
    
    private static final String _CLASS = TAlertLog.class.getName();

    /**
     * Upper bound in bytes, not characters, for the stored message. Messages are cut to fit by
     * truncateStringToByteArrayLength before every insert, update and lookup, so all three compare
     * the same text.
     */
    private static final int MSG_LENGTH = 2048 / 2; // 1K bytes

    /**
     * Constructor method.
     * @param dbc JDBC Connection
     */
    public TAlertLog(Connection dbc) {
        super(dbc);
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "TAlertLog", "dbc");
        }
        tableName = "t_alert_log";
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "TAlertLog");
        }
    }


    /**
     * The state values are quoted because they are compared and inserted as character literals.
     * Active is '0', cleared is '2' and logically deleted is '3'. State 1 (acknowledged) is only
     * ever bound as a parameter, by deactivate(int, String).
     */
    private static final String ACTIVE = "'" + Integer.toString(0) + "'";
    private static final String CLEAR = "'" + Integer.toString(2) + "'";
    private static final String LOGICALLY_DELETED = "'" + Integer.toString(3) + "'";

    /**
     * Same key as the where clause of UPDATE, including the message. The message must be bound
     * last and truncated the same way, or no row will match.
     */
    private static final String FETCH_ALERT_LOG_ID = "select alert_log_id from t_alert_log " +
                                                     " where alert_id = ? and computer_id = ? and alert_condition = ? " +
                                                     "and violator_id = ? and violator_type = ? and msg = ?" +
                                                     " and state = " + ACTIVE;
    
    
    /**
     * Quota violators count as long as their entries are active or acknowledged, that is, neither
     * cleared nor logically deleted.
     */
    private static final String FETCH_QUOTA_VIOLATORS =
        "select distinct(violator_id) from t_alert_log " +
        "where alert_id = ? and violator_type = ? " +
        "and state not in (" + CLEAR + "," + LOGICALLY_DELETED + ")";

    /**
     * Placeholder order is the column order minus two literals: state is always inserted as ACTIVE
     * and job_log_file as a single blank. insert() must bind its values in exactly this order.
     */
    private static final String INSERT =
        "insert into t_alert_log (alert_log_id, alert_id, computer_id, " +
        " resource_id, resource_type, alert_condition, violator_id, violator_type, " +
        "msg, notify_user, product_id, threshold_type, threshold_value, " +
        "violating_value, previous_value, first_alert_time, last_alert_time, alert_count, " +
        "state, script_computer_id, script_log_file, script_name, dbms_type, parent_id, " +    // script info
        "job_log_file, resource_name, sev, category, toplevel_type, toplevel_id)" +
        " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, " + ACTIVE + ",?,?,?,?,?,' ',?,?,?,?,?)";

    /**
     * alert_count is incremented by the bound value rather than replaced, so a cumulative save
     * adds alAlertCount to the stored count. Only active rows are touched, so a cleared or
     * acknowledged entry is never revived; it gets a new row instead.
     */
    private static final String UPDATE =
        "update t_alert_log set " +
        "violating_value = ?, " +    // new violating value
        "notify_user = ?, " +    // new notify user 
        "last_alert_time = ?, " +    // new last_alert_time
        "script_computer_id = ?, script_log_file = ?, " +
        "script_name = ?, threshold_value = ?, alert_count = alert_count + ?, resource_id = ?, resource_type = ?, " +
        "resource_name = ?, category = ?, toplevel_id = ?, toplevel_type = ? " + 
        "where alert_id = ? and computer_id = ? and alert_condition = ? " + // alert id, computer and alert condition
        "and violator_id = ? and violator_type = ? " + // and violator info
        "and msg = ? " + 
        "and state = " + ACTIVE; // only active entries
    
    /**
     * Binds resource_id and resource_type first, then the update key (alert, computer, condition,
     * violator id, violator type). Rows that are already logically deleted keep state 3.
     */
    private static final String DEACTIVATE =
        "update t_alert_log set state = " + CLEAR + " where resource_id = ? and resource_type = ? and" +
        " alert_id = ? and computer_id = ? and" +
        " alert_condition = ? and violator_id = ? and violator_type = ?" +
        " and state <> " + LOGICALLY_DELETED;

    /**
     * Base text for the id-list clears. deactivate(int, int[], String) and
     * prepClearAndDelConstraints append further conditions to it.
     */
    private static final String DEACTIVATE_BY_ALERT_ID =
        "update t_alert_log set state = " + CLEAR + " where alert_id = ? and" +
        " state not in (" + LOGICALLY_DELETED + "," + CLEAR + ")";

    /**
     * Bind order is new state, acknowledging user, then alert log id. A logically deleted row is
     * never changed.
     */
    private static final String DEACTIVATE_BY_ID =
        "update t_alert_log set state = ?, ack_user = ? where alert_log_id = ? and state <> " + LOGICALLY_DELETED;

    private static final String DELETE =
        "delete from t_alert_log where alert_log_id = ?";

    /**
     * The IN list is left open; deleteByIDs appends one placeholder per id and the closing
     * parenthesis.
     */
    private static final String DELETE_BY_IDs =
        "delete from t_alert_log where alert_log_id in (";

    private static final String DELETE_BY_FS =
        "delete from t_alert_log where resource_type = " +
        Short.toString((short) 3) +
        " and resource_id = ?";

    /**
     * Removes directory entries whose directory belongs to the filesystem, so it is matched
     * through t_stat_directory rather than by resource_id directly.
     */
    private static final String DELETE_BY_DIR =
        "delete from t_alert_log where resource_type = " +
        Short.toString((short) 5) +
        " and resource_id in (select directory_id from t_stat_directory" +
        " where filesystem_id = ?)";

    private static final String DELETE_BY_DISK =
        "delete from t_alert_log where resource_type = " +
        Short.toString((short) 10) +
        " and resource_id = ?";

    private static final String DELETE_BY_COMPUTER =
            "delete from t_alert_log where resource_type = " +
            Short.toString((short) 1) +
            " and resource_id = ?";
    
    private static final String DELETE_BY_TOPLEVEL_SERVER =
            "delete from t_alert_log where toplevel_type = " +
            Short.toString(TPCEvent.AlertTopLevelType.SERVER.getId()) +
            " and toplevel_id = ?";


    private static final String DELETE_BY_DISKARRAY =
            "delete from t_alert_log where resource_type = " +
            Short.toString((short) 78) +
            " and resource_id = ?";
    
    
    /**
     * A cleared entry is never marked logically deleted. The update then affects 0 rows, and
     * logicalDelete falls through to a physical delete.
     */
    private static final String LOGICALLY_DELETE =
        "update t_alert_log set state = " + LOGICALLY_DELETED +
        " where alert_log_id = ? and state <> " + CLEAR;

    private static final String DELETE_LOGICALLY_DELETED =
        "delete from t_alert_log where alert_id = ? and state = " +
        LOGICALLY_DELETED;

    /**
     * Appended to a statement that already binds alert_id, so the bind order is alert id, then
     * filesystem id.
     */
    private static final String AND_CONSTRAINT_VIOLATION =
        " and alert_condition = " + 
        Short.toString((short) 22) +
        " and resource_type = " +
        Short.toString((short) 3) +
        " and resource_id = ?";

    /**
     * Column order here is the read order in selectActiveIDs.
     */
    private static final String SELECT_ACTIVE_IDS =
        "select l.alert_condition, l.resource_id, l.computer_id, " +
        "l.violator_id, l.dbms_type, l.violator_type, l.notify_user, " +
        "l.product_id " +
        "from t_alert_log l, t_alert_definition d " +
        " where l.alert_id = d.alert_id " +
        " and state = " + ACTIVE;
    
    /**
     * Counts entries of the same alert, resource and violator that alerted later than the given
     * time. checkfordups treats a count above zero as a more recent duplicate.
     */
    private static final String SELECT_FOR_DELETE =
            "select count(*) " +
            " from t_alert_log " +
            " where alert_id    = ? " +
            " and   resource_id = ? " +
            " and   violator_id = ? " +
            " and   last_alert_time > ? ";
    
    /**
     * Column order here must match the getter sequence in fetch. sev is selected but skipped
     * there.
     */
    private static final String FULL_SELECT_CLAUSE =
            "select l.alert_log_id, l.alert_id, l.alert_condition, l.notify_user, " +
            "l.threshold_type, l.threshold_value, l.violating_value, l.previous_value, " +
            "l.first_alert_time, l.last_alert_time, l.alert_count, l.state, " +
            "l.resource_type, l.resource_id, l.violator_type, l.violator_id, " +
            "d.creator, d.name, " + "l.computer_id, " +
            "l.script_computer_id, l.script_log_file, l.script_name, l.product_id, " +
            "l.dbms_type, l.parent_id, l.job_log_file, " +
            "l.resource_name ," + 
            "l.toplevel_id , l.sev, l.toplevel_name ";
      
        
    private static final String GUI_TABLE_SELECT = FULL_SELECT_CLAUSE +
                                                           " from t_alert_log l, t_alert_definition d " +
                                                           "where d.alert_id = l.alert_id " +
                                                           "and l.state <> " + LOGICALLY_DELETED;        

    /**
     * No state filter, so logically deleted and cleared entries are also returned for cleanup.
     */
    private static final String SELECT_FOR_CLEANUP = FULL_SELECT_CLAUSE +
                                                    " from t_alert_log l, t_alert_definition d " +
                                                    "where d.alert_id = l.alert_id  and   l.last_alert_time < ? ";

    /**
     * Script log references on the removed computer are reset to computer -1 and a blank file name
     * instead of being deleted.
     */
    private static final String INVALIDATE_SCRIPT_LOGS = "update t_alert_log set " +
                                                    "script_computer_id = -1, script_log_file = ' ' " +
                                                    "where script_computer_id = ?";
    
    private static final String ORDER_BY_LAST_ALERT_TIME = " order by l.last_alert_time desc";    
    
    private static final String SELECT_IDS =
        "select alert_log_id from t_alert_log where last_alert_time < ? ";

    private static final String COUNT_ALERTS =
        "select count(alert_log_id) from t_alert_log where last_alert_time < ? ";
    
    /**
     * Must equal the number of placeholders in the IN list built in deactivate(int, int[],
     * String).
     */
    private static final int N_PLACES = 10;
    
    private static final String GET_TEXT = "SELECT msg, alert_condition FROM t_alert_log WHERE alert_log_id = ?";

    private static final String HIDE_CLIENT_ALERTS = " AND d.is_client_alert = 0 ";

    /**
     * Some conditions appear in several of these arrays, for example 5, 7, 8, 24 and 6 are in the
     * computer, disk and subsystem arrays. A condition can therefore show up under more than one
     * object type in select.
     */
    public static final short[] computerConditions =
    {
        1, 2, 3, 4, 15, 31, 55, 66, 5, 7, 8, 24, 6, 73, 74, 172, 173, 174,
        175, 176, 75, 224, 225, 226, 227, 228, 229, 230, 231, 232, 233, 234, 235, 288, 289, 290, 336, 337, 338
    };

    public static final short[] diskConditions =  
    {
        5, 7, 8, 24, 6, 336, 337, 338
    };

    public static final short[] filesystemConditions =
    {
        9, 10, 13, 14, 22, 12, 69, 70, 221, 222, 223, 236, 237, 238,
        239, 240, 241, 242, 243, 244, 245, 246, 250, 251, 252, 253, 261, 262, 271, 272, 278, 279, 280
    };
    
    public static final short[] directoryConditions = { 18, 17 };
    
    public static final short[] quotaConditions =
    { 
        19, 20, 21, 273, 274
    };

    public static final short[] nasQuotaConditions = { 273, 274 };

    public static final short[] instanceConditions = { 41, 61, 42, 60, 59, 58 };

    public static final short[] tablespaceConditions = { 43, 44, 45, 46, 47, 62, 63 };

    public static final short[] tableConditions = { 48, 49, 50, 51, 52, 53 };

    public static final short[] dbQuotaConditions = { 34, 35, 36 };
    public static final short[] deviceConditions = { 59, 58, 61, 60 };
    public static final short[] subsystemConditions = { 67, 68, 64, 65, 5, 7, 8, 24, 6, 123, 140, 141, 142, 143, 144,
        145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 111, 112, 135, 136, 137, 138, 185, 186, 294,
        295, 296 };

       
    public static final short[] performanceConditions = { 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 108, 179, 211, 203,
        204, 205, 206, 212, 207, 208, 209, 210, 213, 214, 215, 216, 89, 90, 218, 219, 220, 292, 315, 316, 317, 318,
        319, 320, 321, 322, 323, 324, 325, 326, 327, 328, 329, 330, 331, 332, 333, 334, 335, 293, 311
    	};

    public static final short[] nasClusterConditions = { 224, 225, 226, 227, 228, 229, 230, 231, 232, 233, 234, 235, 288,
        289, 290 };

    public static final short[] jobConditions = { 0, 25, 26, 27, 28, 29, 30, 11 };
    
    public static final short[] fabricConditions = { 91, 92, 93, 94, 113, 114, 115, 116, 117, 118, 119, 120, 187, 121,
        122, 103, 104, 105 };
    
    public static final short[] replicationConditions = { 196, 194, 197, 200, 193, 195 };

    public static final short[] authenticationConditions =  { 201, 202 };

                                                         
    public static final short[] switchConditions = { 95, 96, 97, 98, 99, 100, 110, 87, 89, 90, 218, 219, 108, 215, 216,
        124, 125, 126, 127, 128, 129, 130, 131, 132, 293, 107
    };

    /**
     * 101 and 102 appear twice. Duplicates in an IN list only repeat a value and do not change the
     * result.
     */
    public static final short[] endpointConditions = { 101, 133, 134, 139, 106, 101, 102, 177, 102 };
    public static final short[] tapeConditions = { 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170,
        171, 109
    };

    public static final short[] externalConditions = { 178 };

    public static final short[] monitoringConditions =
    { 188, 189, 190, 191, 198, 199 };

    public static final short[] hypervisorConditions =
    { 181, 182, 183, 184, 312, 313, 314 };
    
    public static final short[] policyViolationConditions =
    {
        180
    };

    public static final short[] nasNodeConditions = { 284, 285, 286, 287, 247, 248, 249, 309, 310 };
      
    public static final short[] nasFilesetConditions = { 258, 259, 260, 269, 270, 291, 297, 298, 299, 300, 301, 302, 303,
        304, 305, 306, 307, 308
    };
    
    public static final short[] exportConditions = { 263, 264, 265, 266, 267, 268 };

    public static final short[] NsdConditions = { 281, 282, 283, 275, 276, 277 };
    
    
    /**
     * Used only where a caller needs every condition in this range; the per-object selects build
     * their lists from the smaller arrays.
     */
    public static final short[] nasConditions = { 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232, 233, 234,
        235, 236, 237, 238, 239, 240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255,
        256, 257, 258, 259, 260, 261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272, 273, 274, 275, 276,
        277, 278, 279, 280, 281, 282, 283, 284, 285, 286, 287, 288, 289, 290, 291, 297, 298, 299, 300, 301, 302,
        303, 304, 305, 306, 307, 308, 309, 310
    };

    /**
     * Classes grouping alert conditions for display in GUI.
     */
    public static final short COMPUTER_CLASS     = 0;
    public static final short DISK_CLASS         = 1;
    public static final short MISSING_DISK_CLASS = 2;
    public static final short FILESYSTEM_CLASS   = 3;
    public static final short DIRECTORY_CLASS    = 4;
    public static final short JOB_CLASS          = 5;
    public static final short DISCOVERY_CLASS    = 6;
    public static final short ARCHLOG_CLASS      = 7;
    public static final short TABLESPACE_CLASS   = 8;
    public static final short TABLE_CLASS        = 9;
    public static final short DB_QUOTA_CLASS     = 10;
    public static final short DEVICE_CLASS       = 11;
    public static final short INSTANCE_CLASS     = 12;
    public static final short QUOTA_CLASS        = 13;
    public static final short DISK_ARRAY_CLASS   = 14;
    public static final short FABRIC_CLASS       = 15;
    public static final short SWITCH_CLASS       = 16;
    public static final short ENDPOINT_CLASS     = 17;
    public static final short TAPE_CLASS         = 18;
    public static final short EXTERNAL_CLASS     = 19;
    public static final short HYPERVISOR_CLASS   = 20;
    public static final short VOLUME_CLASS   	 = 21;
    public static final short VIRTUALMACHINE_CLASS   	 = 22;
    public static final short REPLICATION_CLASS = 23;
    public static final short AUTHENTICATION_CLASS = 24;

    public static final short NAS_NODE_CLASS     = 25;
    public static final short NAS_FILESET_CLASS = 26;
    public static final short EXPORT_CLASS = 27;
    public static final short NSD_CLASS  = 28;
    public static final short POOL_CLASS  = 29;


    /**
     * Size of the arrays returned by the selects; every *_CLASS constant must be below this value.
     */
    public static final short N_CLASSES          = 30;

    // Indexed by alert condition; values are the *_CLASS constants above.
    private static final short[] classMap = {
        5, 0, 0, 0, 0, 1, 2, 1, 1, 3, 3, 5, 3, 3, 3, 0, 4, 4, 4, 13, 13, 13, 3, 5,
        1, 5, 5, 5, 5, 5, 5, 6, 5, 5, 10, 10, 10, 5, 5, 5, 5, 7, 8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9, 5, 0, 5, 5, 12,
        12, 11, 11, 8, 8, 14, 14, 0, 14, 14, 3, 3, 5, 5, 0, 0, 0, 5, 5, 14, 14, 14, 14, 14, 14, 14, 14, 14, 16, 14,
        16, 16, 15, 15, 15, 15, 16, 16, 16, 16, 16, 16, 17, 17, 15, 15, 15, 17, 16, 16, 18, 16, 14, 14, 15, 15, 15,
        15, 15, 15, 15, 15, 15, 15, 14, 16, 16, 16, 16, 16, 16, 16, 16, 16, 17, 17, 14, 14, 14, 14, 17, 14, 14, 14,
        14, 14, 14, 14, 14, 21, 21, 21, 14, 14, 14, 14, 14, 14, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18,
        18, 18, 0, 0, 0, 0, 0, 17, 19, 14, 5, 20, 22, 22, 20, 21, 21, 15, 0, 0, 0, 0, 5, 23, 23, 23, 23, 23, 0, 0,
        23, 24, 24, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 16, 16, 5, 16, 16, 14, 3, 3, 3, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 25, 25, 25, 3, 3, 3, 3, 14, 14, 14, 14, 26, 26, 26, 3,
        3, 27, 27, 27, 27, 27, 27, 26, 26, 3, 3, 13, 13, 28, 28, 28, 3, 3, 3, 28, 28, 28, 25, 25, 25, 25, 0, 0, 0,
        26, 14, 16, 29, 29, 29, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 25, 25, 14, 20, 20, 20, 16, 16, 16,
        16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 14, 14, 14, 14, 14, 1, 1, 1
    };
  
    /**
     * Returns the alert line class for a particular line
     * @param condition alert line number
     * return alert line class (COMPUTER_CLASS for example), -1 if unknown
     */
    private static final short conditionClass(short condition) {
        // A negative or too-large condition raises ArrayIndexOutOfBoundsException, which is caught
        // and turned into -1. fetch then drops that row instead of failing the whole select.
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "conditionClass", "condition");
        }
        short result = -1;
        try {
            result = classMap[condition];
        } catch(ArrayIndexOutOfBoundsException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "conditionClass", e);
            }
        }
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "conditionClass", result);
        }
        return result;
    }
  
    /**
     * Prepares statements for writing alert log entries.  After this method is called <b>save</b> can be
     * called, potentially repeatedly.
     * @throws GeneralSQLException
     * @see #save(com.syrerio.itsrm.server.guireq.AlertLog, boolean)
     * @see #closeSave
     */
    public void prepSave() throws GeneralSQLException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "prepSave", "");
        }
        // insertStmt and updateStmt are shared fields. Any other prep* method that assigns
        // updateStmt replaces this one, so save must not be mixed with them between prepSave and
        // closeSave.
        insertStmt = prepareStmt(INSERT);
        updateStmt = prepareStmt(UPDATE);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "prepSave");
        }
    }
      
    /**
     * Closes the statements for writing alert log entries.
     * @throws GeneralException
     */
    public void closeSave() throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "closeSave", "");
        }
        closeInsert();
        closeUpdate();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "closeSave");
        }
    }
    
    /**
     * For a given alertLog update an existing log entry or insert it.
     * For a cumulative entry the active entry with the same key and message is updated first,
     * and only if no rows are updated is the entry inserted.
     * @param alertLog
     * @param cumulativeLogEntry if true then update first
     * @see #prepSave
     * @see #closeSave
     */
    public void save(AlertLog alertLog, boolean cumulativeLogEntry) throws GeneralSQLException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "save", new String[]{"alertLog, cumulativeLogEntry"},
                              new Object[] { alertLog, Boolean.valueOf(cumulativeLogEntry)});
        }
        // Without the cumulative flag updateCount stays 0, so a new row is always inserted.
        int updateCount = 0;
        try {
            if(cumulativeLogEntry) {
                updateCount = update(alertLog);
            }
            if(updateCount == 0) {
                insert(alertLog);
            } else {
                // we updated record and need to know alert log id
                alertLog.alAlertLogID = getAlertIDBasedOnUpdateKey(alertLog);
            }
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "save", e);
            }
            sqlError(e);
        }
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "save");
        }
    }
  
    /**
     * Update the active entry with the same alert, computer, condition, violator and message.
     * @param alertLog
     * @return number of rows updated
     * @throws SQLException
     */
    private int update(AlertLog alertLog) throws SQLException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "update", "alertLog");
        }
        // Bookkeeping read by sqlError when building the error report. colIndex is advanced by
        // each set* helper, so it must restart at 1 before binding.
        stmtType = 2;
        stmtPhase = 0;
        colIndex = 1;
    
		// Bind order follows the SET list of UPDATE, then the where key, with the message last.
		setDouble(updateStmt, alertLog.alViolatingValue);
		setString(updateStmt, alertLog.alNotifyUser);
		setTimestamp(updateStmt, alertLog.alLastAlertTime);
        setInt(updateStmt, alertLog.alScriptComputerID);
		setString(updateStmt, alertLog.alScriptLogFile);
        setString(updateStmt, alertLog.alScriptName);
        setDouble(updateStmt, alertLog.alThresholdValue);
		// An increment, not the total; see UPDATE.
		setInt(updateStmt, alertLog.alAlertCount);
		setInt(updateStmt, alertLog.alResourceID);
		setShort(updateStmt, alertLog.alResourceType);
		setString(updateStmt, alertLog.alResourceName);
        setShort(updateStmt, alertLog.alCategory != null ? alertLog.alCategory.getId() : TPCEvent.AlertCat.OTHER.getId());
		setInt(updateStmt, alertLog.alToplevelID);
		setShort(updateStmt, alertLog.alToplevelType != null ? alertLog.alToplevelType.getId() : TPCEvent.AlertTopLevelType.OTHER.getId());
		
		
		// This is where clause 	        
		setUpdateKey(updateStmt, alertLog);
		
		// Message is always the last one to be set.
		String msg = truncateStringToByteArrayLength(alertLog.alMessage, MSG_LENGTH);
		setString(updateStmt, msg);
        
        // Commits per call, so each cumulative save is its own transaction.
        int status = executeUpdate(updateStmt);
        dbc.commit();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "update", status);
        }
        return status;
    }
    
    /**
     * Binds the five key columns in the order used by UPDATE, DEACTIVATE and FETCH_ALERT_LOG_ID:
     * alert, computer, condition, violator id, violator type.
     */
    private void setUpdateKey(PreparedStatement pStmt, AlertLog alertLog) throws SQLException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "setUpdateKey", "pStmt, alertLog");
        }
        setInt(pStmt, alertLog.alAlertID);
        setInt(pStmt, alertLog.alComputerID);
        setShort(pStmt, alertLog.alAlertCondition);
        setInt(pStmt, alertLog.alViolatorID);
        setShort(pStmt, alertLog.alViolatorType);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "setUpdateKey");
        }
    }
  
    /**
     * Differs from setUpdateKey by binding resource id and type between computer and condition,
     * matching the INSERT column list.
     */
    private void setInsertKey(PreparedStatement pStmt, AlertLog alertLog) throws SQLException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "setInsertKey", "pStmt, alertLog");
        }
        setInt(pStmt, alertLog.alAlertID);
        setInt(pStmt, alertLog.alComputerID);
        setInt(pStmt, alertLog.alResourceID);
        setShort(pStmt, alertLog.alResourceType);
        setShort(pStmt, alertLog.alAlertCondition);
        setInt(pStmt, alertLog.alViolatorID);
        setShort(pStmt, alertLog.alViolatorType);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "setInsertKey");
        }
    }
  
    /**
     * Insert a new alert log entry.
     * @param alertLog
     * @throws SQLException
     */
    private void insert(AlertLog alertLog) throws SQLException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "insert", "alertLog");
        }
        stmtType = 1;
        stmtPhase = 0;
        colIndex = 1;

        // A null notify user is stored as a single blank. The caller's object is changed as well.
        if (alertLog.alNotifyUser ==  null)
        {
        	alertLog.alNotifyUser = " ";
        }
        // Key
        setInt(insertStmt, alertLog.alAlertLogID);
        setInsertKey(insertStmt, alertLog);
                
        // Message is always set next.
        String msg = truncateStringToByteArrayLength(alertLog.alMessage, MSG_LENGTH);         
        setString(insertStmt, msg);
                
        setString(insertStmt, alertLog.alNotifyUser);
        setInt(insertStmt, alertLog.alProductID);
        // The threshold type is stored as one digit character, for example 3 becomes '3'. fetch
        // reverses this with charAt(0) - '0', so only values 0 to 9 round-trip.
        setString(insertStmt, Character.toString((char)(alertLog.alThresholdType + '0')));
        setDouble(insertStmt, alertLog.alThresholdValue);
        setDouble(insertStmt, alertLog.alViolatingValue);
        setDouble(insertStmt, alertLog.alPreviousValue);
        setTimestamp(insertStmt, alertLog.alFirstAlertTime);
        setTimestamp(insertStmt, alertLog.alLastAlertTime);
        setInt(insertStmt, alertLog.alAlertCount);
        setInt(insertStmt, alertLog.alScriptComputerID);
        setString(insertStmt, alertLog.alScriptLogFile);
        setString(insertStmt, alertLog.alScriptName);
        setByte(insertStmt, alertLog.alDbmsType);
        setInt(insertStmt, alertLog.alParentID); 
        setString(insertStmt, alertLog.alResourceName);
        
        // Without a severity, take the character before the first ':' or ' ' of the message
        String sev = new String(""+alertLog.alSeverity);
        if (sev.trim().equals("")) {
        	sev = "I";
        	if ( msg != null ) {
        		int ndx = msg.indexOf(':');
        		if ((ndx != -1) && (ndx <= 10)) {
        		    if (ndx > 0)
        		        sev = msg.substring(ndx-1,ndx);
        		}
        		else {
        		    ndx = msg.indexOf(' ');
            		if ((ndx > 0) && (ndx <= 10)) 
            		    sev = msg.substring(ndx-1,ndx);
        		}
        	}
        }
		// M and T are stored as I, and E as C; any other letter is stored as found.
		if ((sev.equalsIgnoreCase("M")) || (sev.equalsIgnoreCase("T")))
			sev = "I";
		else if (sev.equalsIgnoreCase("E"))
			sev = "C";
        setString(insertStmt, sev);
        // if category not set put it into other.
        if (alertLog.alCategory != null ) 
        	setShort(insertStmt, alertLog.alCategory.getId());
        else 
        	setShort(insertStmt, TPCEvent.AlertCat.OTHER.getId());
        
        if (alertLog.alToplevelType != null) {        	
        	setShort(insertStmt, alertLog.alToplevelType.getId());
        }
        else
        	setShort(insertStmt, TPCEvent.AlertTopLevelType.OTHER.getId());
 	    
        setInt(insertStmt, alertLog.alToplevelID); 
        
        executeUpdate(insertStmt);
        dbc.commit();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "insert");
        }
    }
  
    /**
     * Merges duplicate switch and performance alerts. For each group of equal message and key
     * columns with more than one row, the row with the lowest id is kept. That row gets the latest
     * last alert time and a count equal to the number of rows. The other rows are then deleted.
     */
    public void accumulateSwitchPerfAlerts() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "accumulateSwitchPerfAlerts", "void");
        }

        long numUpdated = 0, numDeleted = 0;
        PreparedStatement selectStmt=null, updateStmt=null, deleteStmt=null;
        ResultSet nonAccumulatedAlerts=null;

        try {

            // Find duplicate by msg and other key columns from the existing alerts:
            String qryDupAlerts = 
                "SELECT " +
                "   alert.msg, " +
                "   MIN(alert.alert_log_id) first_alert_log_id, " +
                "   MIN(alert.first_alert_time) first_occurence, " +
                "   MAX(alert.last_alert_time) last_occurence, " +
                "   COUNT(alert.alert_log_id) numdups " +
                "FROM " +
                "   t_alert_log alert " +
                "WHERE " +
                "   alert.alert_condition IN (" +
                "78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 218, 219, 110, 179, 211, 203, 204, 205, 206, 212, 207, "+
                "208, 209, 210, 213, 214, 215, 216, 220, 292, 315, 316, 317, 318, 319, 320, 321, 322, 323, 324, 325, 326, 327, " + 
            	"328, 329, 330, 331, 332, 333, 334, 335) " +
            	"GROUP BY " +
                "   alert.msg, alert.alert_id, alert.computer_id, alert.resource_id," +
                " alert.resource_type, alert.violator_id, alert.violator_type " +
                "HAVING " +
                "   count(alert.alert_log_id) > 1 ";

            String qryUpdateAlerts =
                "UPDATE t_alert_log SET " +
                "last_alert_time = ?, alert_count = ? WHERE alert_log_id = ?";
            
            // The delete matches the message, the same condition list and the key columns of the
            // surviving row, so it removes only the other rows of that group.
            String qryDeleteAlerts = 
                "DELETE FROM t_alert_log " +
                "WHERE msg = ? AND alert_log_id <> ? " +
                "AND alert_condition IN (" +
                "78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 218, 219, 110, 179, 211, 203, 204, 205, 206, 212, 207, "+
                "208, 209, 210, 213, 214, 215, 216, 220, 292, 315, 316, 317, 318, 319, 320, 321, 322, 323, 324, 325, 326, 327, " + 
                "328, 329, 330, 331, 332, 333, 334, 335) " +
                "AND EXISTS (SELECT 1 FROM t_alert_log k WHERE k.alert_log_id = ? " +
                "AND k.alert_id = t_alert_log.alert_id AND k.computer_id = t_alert_log.computer_id " +
                "AND k.resource_id = t_alert_log.resource_id AND k.resource_type = t_alert_log.resource_type " +
                "AND k.violator_id = t_alert_log.violator_id AND k.violator_type = t_alert_log.violator_type)";

            selectStmt = dbc.prepareStatement(qryDupAlerts);
            nonAccumulatedAlerts = selectStmt.executeQuery();

            int numDups=0;
            int firstAlertLogId=0;
            Timestamp ts=null;
            String msg=null;
            int paramIndex=0;
            // A group with any null value is skipped and left untouched.
            while (nonAccumulatedAlerts.next()) {
            	ts = nonAccumulatedAlerts.getTimestamp("last_occurence");
            	if (ts == null) continue;

            	firstAlertLogId = nonAccumulatedAlerts.getInt("first_alert_log_id");
            	if (nonAccumulatedAlerts.wasNull()) continue;

            	numDups = nonAccumulatedAlerts.getInt("numdups");
            	if (nonAccumulatedAlerts.wasNull()) continue;

            	msg = nonAccumulatedAlerts.getString("msg");
            	if (msg == null) continue;

                paramIndex=1;
            	updateStmt = dbc.prepareStatement(qryUpdateAlerts);
            	updateStmt.setTimestamp(paramIndex++, ts);
            	updateStmt.setInt(paramIndex++, numDups);
                updateStmt.setInt(paramIndex++,firstAlertLogId);
                numUpdated += updateStmt.executeUpdate();
            	updateStmt.close();
                
                paramIndex=1;
                deleteStmt = dbc.prepareStatement(qryDeleteAlerts);
            	deleteStmt.setString(paramIndex++, msg);
                deleteStmt.setInt(paramIndex++, firstAlertLogId);
                deleteStmt.setInt(paramIndex++, firstAlertLogId);
                numDeleted += deleteStmt.executeUpdate();
            	deleteStmt.close();
                
                if (TraceLogger.enableTrace) TraceLogger.traceMessage(1,_CLASS, "accumulateSwitchPerfAlerts", " numDups=" + numDups + ",numDeleted=" + numDeleted);
                
                // Commits after each group. An exception ends the loop and is only traced; groups
                // already merged stay committed and the rest wait for a later run.
                dbc.commit();
            }
            
        } catch (Throwable t) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "accumulateSwitchPerfAlerts", t);
            }
        } finally {
            try { if (nonAccumulatedAlerts != null) nonAccumulatedAlerts.close(); } catch (Exception ignore) {}
            try { if (selectStmt!=null) selectStmt.close(); } catch (Exception ignore) {}
            try { if (updateStmt!=null) updateStmt.close(); } catch (Exception ignore) {}
            try { if (deleteStmt!=null) deleteStmt.close(); } catch (Exception ignore) {}
        }
        
        if(TraceLogger.enableTrace) {              
            TraceLogger.traceMessage(1, _CLASS, "accumulateSwitchPerfAlerts", "Number of rows updated = " + numUpdated +
                                     ", number of rows deleted = " + numDeleted);
        }   

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "accumulateSwitchPerfAlerts");
        }
    }

    
    // DEACTIVATES AN ALERT LOG ENTRY
    
    /**
     * Prepares statement for deactivating alert log entries. After this method is called 
     * <b>deactivate</b> can be called to clear active alert log entries.
     * When done, call closeUpdate from RepositoryAccessor.
     * @throws GeneralException
     * @see #deactivate(int, int, int, short, short, int, short)
     * @see #deactivate(int, int, int, short, short)
     * @see com.syrerio.itsrm.repository.RepositoryAccessor#closeUpdate
     */
    public void prepDeactivate() throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "prepDeactivate", "");
        }
        updateStmt = prepareStmt(DEACTIVATE);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "prepDeactivate");
        }
    }
  
    /**
     * Prepares statement for deactivating alert log entries by alertLogID. After this method is called 
     * <b>deactivate</b> can be called to set the state of a particular alert
     * log entry to acknowledged.
     * When done, call closeUpdate from RepositoryAccessor.
     * @throws GeneralException
     * @see #deactivate(int, String)
     * @see com.syrerio.itsrm.repository.RepositoryAccessor#closeUpdate
     */
    public void prepDeactivateByID() throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "prepDeactivateByID", "");
        }
        // Replaces the shared updateStmt; it must be closed with closeUpdate before another
        // statement is prepared into that field.
        updateStmt = prepareStmt(DEACTIVATE_BY_ID);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "prepDeactivateByID");
        }
    }
  
    /**
     * Clears entries for a particular alert for a given computer, resource and
     * alert line, with no violator.
     * Must be called after prepDeactivate.
     * @param alertID the alert
     * @param computerID computer of the entries
     * @param resourceID id of resource
     * @param resourceType alert line resource type
     * @param alertCondition alert line
     * @throws GeneralException
     * @see #prepDeactivate
     * @see com.syrerio.itsrm.repository.RepositoryAccessor#closeUpdate
     */
    public void deactivate(int alertID, int computerID, int resourceID, short resourceType,
                           short alertCondition) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deactivate", "alertID, computerID, " +
                                                    "resourceID, resourceType, alertCondition");
        }
        // Entries without a violator are stored with violator id -1 and type -1, so these values
        // select exactly them.
        deactivate(alertID, computerID, resourceID, resourceType, alertCondition, -1, (short)-1);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deactivate");
        }
    }
  
    /**
     * Clears entries for a particular alert for a given computer, resource,
     * alert line and violator.
     * Must be called after prepDeactivate.
     * @param alertID the alert
     * @param computerID computer of the entries
     * @param resourceID id of resource
     * @param resourceType alert line resource type
     * @param alertCondition alert line
     * @param violatorID id of violator
     * @param violatorType alert line violator type
     * @throws GeneralException
     * @see #prepDeactivate
     * @see RepositoryAccessor#closeUpdate
     */
    public void deactivate(int alertID, int computerID, int resourceID, short resourceType,
                           short alertCondition, int violatorID, short violatorType)
            throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deactivate", "alertID, computerID, " +
                              "resourceID, resourceType, alertCondition, violatorID, violatorType");
        }
        // The AlertLog only carries the key values to setUpdateKey; it is not saved.
        AlertLog buffer = new AlertLog();
        buffer.alAlertID = alertID;
        buffer.alComputerID = computerID;
        buffer.alAlertCondition = alertCondition;
        buffer.alViolatorID = violatorID;
        buffer.alViolatorType = violatorType;
        try {
           	stmtPhase = 0;
            colIndex = 1;
            // resource_id and resource_type come first in DEACTIVATE, before the update key.
            setInt(updateStmt, resourceID);
            setShort(updateStmt, resourceType);
            setUpdateKey(updateStmt, buffer);
            executeUpdate(updateStmt);
            commit();
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "deactivate", e);
            }
            stmtType = 2;
            sqlError(e);
        }
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deactivate");
        }
    }
  
    /**
     * Acknowledges an alert log entry by alertLogID.
     * Must be called after prepDeactivateByID.
     * @param alertLogID for alert log entry
     * @param ackBy user who acknowledged the entry
     * @throws GeneralException
     * @see #prepDeactivateByID
     * @see RepositoryAccessor#closeUpdate
     */
    public void deactivate(int alertLogID, String ackBy) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deactivate", "alertLogID");
        }
        // State 1 marks the entry as acknowledged by ackBy.
        byte newState = 1;
        stmtPhase = 0;
        colIndex = 1;
        try {
            setByte(updateStmt, newState);
            setString(updateStmt, ackBy);
            setInt(updateStmt, alertLogID);
            executeUpdate(updateStmt);
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "deactivate", e);
            }
            stmtType = 2;
            sqlError(e);
        }
        commit();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deactivate");
        }
    }
  
    /**
     * Clears entries for specified resources for the specified alert.
     * @param alertID the alert
     * @param resourceArray ids of resources
     * @throws GeneralException
     */
    public void deactivateByResource(int alertID, int[] resourceArray) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deactivateByResource", "alertID, resourceArray");
        }
        deactivate(alertID, resourceArray, "resource_id");
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deactivateByResource");
        }
    }
  
    /**
     * Clears entries for specified violators for the specified alert.
     * @param alertID the alert
     * @param violatorArray ids of violators
     * @throws GeneralException
     */
    public void deactivateByViolator(int alertID, int[] violatorArray) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deactivateByViolator", "alertID, violatorArray");
        }
        deactivate(alertID, violatorArray, "violator_id");
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deactivateByViolator");
        }
    }
  
    /**
     * Clears entries of the given alert whose id column holds one of the specified ids.
     * The ids are bound in groups of N_PLACES; unused places are filled with a value
     * that matches no id.
     * @param alertID alert id
     * @param idArray
     * @param idColumnName
     * @throws GeneralException
     * @see #deactivateByResource
     * @see #deactivateByViolator
     */
    private void deactivate(int alertID, int[] idArray, String idColumnName)
            throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deactivate", "alertID, idArray, idColumnName");
        }
        // Appends "and <column> in (" and N_PLACES placeholders to the clear-by-alert statement.
        // The column name is inserted as text, so it must be a fixed column name.
        StringBuffer buffer = new StringBuffer(200);
        buffer.append(DEACTIVATE_BY_ALERT_ID);
        buffer.append(" and ");
        buffer.append(idColumnName);
        buffer.append(" in (?,?,?,?,?,?,?,?,?,?)"); // 10 places
        updateStmt = prepareStmt(buffer.toString());
        // Consumes ids from the end of the array, N_PLACES per execution. Places left over in the
        // last batch get Integer.MIN_VALUE + 1, which is meant to match no stored id. Example: 23
        // ids run 3 times, and the last run binds 3 ids and 7 fillers. An empty array runs
        // nothing, but the statement is still prepared and closed.
        for(int i = idArray.length - 1; i >= 0; ) {
            stmtPhase = 0;
            colIndex = 1;
            try {
                setInt(updateStmt, alertID);
                for(int counter = 0; counter < N_PLACES; counter++) {
                    if(i >= 0) {
                        setInt(updateStmt, idArray[i--]);
                    } else {
                        setInt(updateStmt, Integer.MIN_VALUE + 1);
                    }
                }
                executeUpdate(updateStmt);
            } catch(SQLException e) {
                if(TraceLogger.enableTrace) {
                    TraceLogger.exception(_CLASS, "deactivate", e);
                }
                stmtType = 2;
                sqlError(e);
            }
            // Each batch is committed on its own, so a failure leaves earlier batches cleared.
            commit();
        }
        // Closes the shared updateStmt, including any statement a caller prepared into it earlier.
        closeUpdate();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deactivate");
        }
    }
  
    // DELETES ALERT LOG ENTRIES
    
    /**
     * Deletes all log entries for the specified filesystem and its directories.
     * @param filesystemID id of the fs for which we are deleting alerts
     * @throws GeneralException
     */
    public void deleteByFilesystem(int filesystemID) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deleteByFilesystem", "filesystemID");
        }
        // Filesystem rows go first, then rows of its directories; each delete commits separately.
        deleteStmt = prepareStmt(DELETE_BY_FS);
        stmtType = 3;
        execUpdateByID(deleteStmt, filesystemID);
        closeDelete();
        deleteStmt = prepareStmt(DELETE_BY_DIR);
        stmtType = 3;
        execUpdateByID(deleteStmt, filesystemID);
        closeDelete();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deleteByFilesystem");
        }
    }
  
    /**
     * Deletes all log entries for the specified disk.
     * @param diskID
     * @throws GeneralException
     */
    public void deleteByDisk(int diskID) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deleteByDisk", "diskID");
        }
        deleteStmt = prepareStmt(DELETE_BY_DISK);
        stmtType = 3;
        execUpdateByID(deleteStmt, diskID);
        closeDelete();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deleteByDisk");
        }
    }
  
    /**
     * Deletes all log entries for the specified computer and invalidates
     * script logs that ran on it.
     * @param computerID
     * @throws GeneralException
     */
    public void deleteByComputer(int computerID) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deleteByComputer", "computerID");
        }
        deleteStmt = prepareStmt(DELETE_BY_COMPUTER);
        stmtType = 3;
        execUpdateByID(deleteStmt, computerID);
        closeDelete();
        
        // Also removes entries whose top-level object is this server, even when their resource is
        // something else.
        deleteStmt = prepareStmt(DELETE_BY_TOPLEVEL_SERVER);
        stmtType = 3;
        execUpdateByID(deleteStmt, computerID);
        closeDelete();
        
        // Runs after the deletes, so entries of other resources that ran scripts on this computer
        // remain, with their script log reference reset.
        updateStmt = prepareStmt(INVALIDATE_SCRIPT_LOGS);
        stmtType = 2;
        execUpdateByID(updateStmt, computerID);
        closeUpdate();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deleteByComputer");
        }
    }
  
    /**
     * Deletes all log entries for the specified Disk Array and invalidates
     * script logs recorded for that id.
     * @param computerID
     * @throws GeneralException
     */
    public void deleteByDiskArray(int computerID) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deleteByDiskArray", "computerID");
        }
        deleteStmt = prepareStmt(DELETE_BY_DISKARRAY);
        stmtType = 3;
        execUpdateByID(deleteStmt, computerID);
        closeDelete();
        updateStmt = prepareStmt(INVALIDATE_SCRIPT_LOGS);
        stmtType = 2;
        execUpdateByID(updateStmt, computerID);
        closeUpdate();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deleteByDiskArray");
        }
    }
    
    /**
     * Prepares the delete statements and logically deletes every entry in the
     * chains of the array passed in.
     * @param records4delete
     * @return an empty array where every entry is null
     * @throws GeneralException
     * @see #closeLogicalDelete
     */
    public ExtAlertLog[] deleteAll(ExtAlertLog[] records4delete) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deletAll");
        }
        prepLogicalDelete();
        // Each array slot holds a chain linked through alnExt; every entry in every chain is
        // processed.
        for(ExtAlertLog alertLog : records4delete) {
            if(alertLog != null) {
                while(alertLog != null) {
                    logicalDelete(alertLog);
                    alertLog = alertLog.alnExt;
                }
            }
        }
        closeLogicalDelete();
        // The returned array is new and empty; it does not reflect what was deleted.
        ExtAlertLog[] traceResult = new ExtAlertLog[N_CLASSES];
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deleteAll");
        }
        return traceResult;
    }
    
  
    /**
     * Acknowledges every entry in the chains of the array passed in.
     * @param records4delete An array of alert log chains
     * @param userName	The operator user name that will be set in the ack_user
     * @return an empty array where every entry is null
     * @throws GeneralException
     */
    private ExtAlertLog[] clearAll(ExtAlertLog[] records4delete, String userName)
            throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deletAll");
        }
        prepDeactivateByID();
        for(ExtAlertLog alertLog : records4delete) {
            if(alertLog != null) {
                while(alertLog != null) {
                    // userName is recorded as ack_user on every entry.
                    deactivate(alertLog.alAlertLogID, userName);
                    alertLog = alertLog.alnExt;
                }
            }
        }
        closeUpdate();
        // The returned array is new and empty; it does not reflect what was acknowledged.
        ExtAlertLog[] traceResult = new ExtAlertLog[N_CLASSES];
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deleteAll");
        }
        return traceResult;
    }
  
    /**
     * Prepares delete and update statements for logically deleting alert log entries.
     * Must be called prior to logicalDelete.  closeLogicalDelete must be called
     * after logicalDelete.
     * @throws GeneralException
     * @see #logicalDelete
     * @see #closeLogicalDelete
     */
    public void prepLogicalDelete() throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "prepLogicalDelete", "");
        }
        deleteStmt = prepareStmt(DELETE);
        updateStmt = prepareStmt(LOGICALLY_DELETE);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "prepLogicalDelete");
        }
    }
    
    public void deleteByIDs(String alertLogIDs) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deleteByIDs", "alertLogIDs");
        }

        // Attribute rows of type 140 for these ids are removed first, with the same
        // comma-separated id list.
        TResAttr tresattr = new TResAttr(dbc);
        tresattr.deleteByIDs(alertLogIDs, (short) 140, false);
		
        try {
            // Expects a comma-separated list of integers; blanks around ids are trimmed. A
            // non-numeric or empty entry (including an empty input string) raises SQLException
            // before anything in this table is deleted. One placeholder is bound per entry.
            String[] ids = alertLogIDs.split(",");
            StringBuilder sql = new StringBuilder(DELETE_BY_IDs);
            for(int i = 0; i < ids.length; i++) {
                sql.append(i > 0 ? ",?" : "?");
            }
            sql.append(")");
            deleteStmt = prepareStmt(sql.toString());
            stmtType = 3;
            for(int i = 0; i < ids.length; i++) {
                int id;
                try {
                    id = Integer.parseInt(ids[i].trim());
                } catch(NumberFormatException nfe) {
                    throw new SQLException("Invalid alert log id: " + ids[i].trim());
                }
                deleteStmt.setInt(i + 1, id);
            }
            deleteStmt.executeUpdate();
            dbc.commit();
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "deleteByIDs", e);
            }
            sqlError(e);
        } finally {
            closeDelete();
        }
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deleteByIDs");
        }
    }
  
	/**
	 * Delete the alertlog row
	 * Attributes are deleted as well
	 * @param record ExtAlertLog row to delete
	 * @throws GeneralException
	 */
	public void deleteByID(ExtAlertLog record) throws GeneralException {
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(_CLASS, "deleteByID", "record");
		}

		// Delete the attributes as well
		TResAttr tresattr = new TResAttr(dbc);
		// Attribute rows of type 140 are removed before the log row.
		tresattr.deleteByAttribute(record.alAlertLogID, (short) 140);
		
		deleteStmt = prepareStmt(DELETE);
		stmtType = 3;
		execUpdateByID(deleteStmt, record.alAlertLogID);
		closeDelete();
		if(TraceLogger.enableTrace) {
			TraceLogger.exit(_CLASS, "deleteByID");
		}
	}
  
    /**
     * Deletes an alert log entry.  An active or acknowledged quota entry for which no more
     * recent duplicate exists is only marked as logically deleted; otherwise the entry
     * and its attributes are physically removed.
     * @param record
     * @throws GeneralException
     * @see #prepLogicalDelete
     */
    public void logicalDelete(ExtAlertLog record) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "logicalDelete", "record");
        }
        boolean morerecent = false;
        // Only active or acknowledged entries of conditions 19 to 22 and 34 to 36 may be kept as
        // logically deleted. Every other entry, and any entry that cannot be marked, is physically
        // deleted together with its attributes.
        if((record.alState == 0 || record.alState == 1) &&
           (record.alAlertCondition >= 19 &&
            record.alAlertCondition <= 22 || 
            record.alAlertCondition >= 34 && 
            record.alAlertCondition <= 36)){
            try {
                // If a later entry for the same alert, resource and violator exists, this one is
                // redundant and is physically removed instead of marked.
                morerecent = checkfordups(record);
            } catch(SQLException e) {
                if(TraceLogger.enableTrace) {
                    TraceLogger.exception(_CLASS, "logicalDelete", e);
                }
                sqlError(e);
            }
            if(!morerecent) {
                stmtType = 2;
                // 0 rows updated means the entry was cleared meanwhile (see LOGICALLY_DELETE), so
                // the code goes on to the physical delete.
                if(execUpdateByID(updateStmt, record.alAlertLogID) > 0) {
                    if(TraceLogger.enableTrace) {
                        TraceLogger.exit(_CLASS, "logicalDelete");
                    }
                    return;
                }
            }
        }

		TResAttr tresattr = new TResAttr(dbc);
		tresattr.deleteByAttribute(record.alAlertLogID, (short) 140);
        
        stmtType = 3;
        // Runs on the deleteStmt prepared in prepLogicalDelete; execUpdateByID commits.
        execUpdateByID(deleteStmt, record.alAlertLogID);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "logicalDelete");
        }
    }
  
    /**
     * Closes prepared statements used for logically deleting the log entry.
     * @throws GeneralException
     * @see #prepLogicalDelete
     * @see #logicalDelete
     */
    public void closeLogicalDelete() throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "closeLogicalDelete", "");
        }
        closeDelete();
        closeUpdate();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "closeLogicalDelete");
        }
    }
  
    /**
     * Executes the update statement specified by the parameter and commits.
     * Returns the number of rows that were processed.
     * @param stmt - update statement
     * @param id - id for where clause of statement
     * @return number of rows processed
     * @throws GeneralException
     */
    private int execUpdateByID(PreparedStatement stmt, int id) throws GeneralException {
        // Binds id as the only parameter, so stmt must have exactly one placeholder. Commits even
        // when nothing matched.
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "execUpdateByID", "stmt, id");
        }
        int rowsAffected = 0;
        stmtPhase = 0;
        colIndex = 1;
        try {
            setInt(stmt, id);
            rowsAffected = executeUpdate(stmt);
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "execUpdateByID", e);
            }
            sqlError(e);
        }
        commit();
        int traceResult = rowsAffected;
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "execUpdateByID", traceResult);
        }
        return traceResult;
    }
    
    
    // DELETES ALERT LOG ENTRIES THAT HAVE BEEN LOGICALLY DELETED
   
    /**
     * Deletes all alert records of the given alert that are marked as logically deleted.
     * @param alertID alert id for the alerts that should be deleted
     * @throws GeneralException
     */
    public void deleteLogicallyDeleted(int alertID) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "deleteLogicallyDeleted", "alertID");
        }
        deleteStmt = prepareStmt(DELETE_LOGICALLY_DELETED);
        stmtType = 3;
        execUpdateByID(deleteStmt, alertID);
        closeDelete();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "deleteLogicallyDeleted");
        }
    }
    
    /**
     * Prepares a statement for deleting constraint alerts that have been
     * logically deleted.
     * <p>
     * DELETE_LOGICALLY_DELETED + AND_CONSTRAINT_VIOLATION
     * @param buf string buffer passed in for use in constructing the statement
     * @throws GeneralException
     */
    private void prepDelDeletedConstraintsByFS(StringBuffer buf) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "prepDelDeletedConstraintsByFS", "buf");
        }
        // The caller's buffer receives the statement text, and deleteStmt is set as a side effect.
        buf.append(DELETE_LOGICALLY_DELETED);
        buf.append(AND_CONSTRAINT_VIOLATION);
        deleteStmt = prepareStmt(buf.toString());
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "prepDelDeletedConstraintsByFS");
        }
    }
    
    /**
     * See prepDelDeletedConstraintsByFS.
     * @throws GeneralException
     */
    public void prepDelDeletedConstraintsByFS() throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "prepDelDeletedConstraintsByFS", "");
        }
        StringBuffer buf = new StringBuffer(150);
        prepDelDeletedConstraintsByFS(buf);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "prepDelDeletedConstraintsByFS");
        }
    }
    
    /**
     * Prepares statements for deleting constraint alerts that have been logically deleted
     * and for clearing constraint alerts.  The methods delDeletedConstraint
     * and clearAndDelConstraint can be used to effect the previous operations.
     * @throws GeneralException
     */
    public void prepClearAndDelConstraints() throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "prepClearAndDelConstraints", "");
        }
        
        StringBuffer buf = new StringBuffer(150);
        prepDelDeletedConstraintsByFS(buf);
        // The buffer is reused for the update text after the delete statement has been prepared.
        buf.setLength(0);
        buf.append(DEACTIVATE_BY_ALERT_ID);
        buf.append(AND_CONSTRAINT_VIOLATION);
        try {
            updateStmt = prepareStmt(buf.toString());
        } catch(GeneralException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "prepClearAndDelConstraints", e);
            }
            // The delete statement prepared just above is closed before rethrowing, so a failed
            // prepare leaves no statement open.
            closeDelete();
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(_CLASS, "prepClearAndDelConstraints");
            }
            throw e;
        }
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "prepClearAndDelConstraints");
        }
    }
    
    /**
     * Deletes a constraint alert that has been logically deleted for the
     * specified filesystem.  prepDelDeletedConstraintsByFS or prepClearAndDelConstraints must be
     * called prior to calling this method.
     * @param constraintID constraint alert delete
     * @param filesystemID filesystem for which the alerts should be deleted
     * @throws GeneralException
     */
    public void delDeletedConstraint(int constraintID, int filesystemID) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "delDeletedConstraint", "constraintID, filesystemID");
        }
        stmtPhase = 0;
        colIndex = 1;
        // The alert id is bound before the filesystem id, as in AND_CONSTRAINT_VIOLATION. This
        // method does not commit; clearAndDelConstraint or the caller must.
        try {
            setInt(deleteStmt, constraintID);
            setInt(deleteStmt, filesystemID);
            executeUpdate(deleteStmt);
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "delDeletedConstraint", e);
            }
            stmtType = 3;
            sqlError(e);
        }
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "delDeletedConstraint");
        }
    }
  
    /**
     * Deletes constraints for filesystem which have been logically deleted and clears
     * constraint alert for the filesystem.
     * Must be called after prepClearAndDelConstraints.  See
     * description of delDeletedConstraint.
     * @param constraintID constraint alert to be cleared
     * @param filesystemID filesystem for which the alert has been cleared
     * @throws GeneralException
     */
    public void clearAndDelConstraint(int constraintID, int filesystemID) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "clearAndDelConstraint", "constraintID, filesystemID");
        }
        // The delete and the clear share the single commit at the end of this method.
        delDeletedConstraint(constraintID, filesystemID);
        stmtPhase = 0;
        colIndex = 1;
        try {
            setInt(updateStmt, constraintID);
            setInt(updateStmt, filesystemID);
            executeUpdate(updateStmt);
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "clearAndDelConstraint", e);
            }
            stmtType = 2;
            sqlError(e);
        }
        commit();
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "clearAndDelConstraint");
        }
    }
    
    /**
     * Prepares a statement for getting the violator ids for which the specified quota
     * has entries that are neither cleared nor logically deleted.
     * Must be called prior to execGetQuotaViolators.
     * @throws GeneralException
     */
    public void prepGetQuotaViolators() throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "prepGetQuotaViolators", "");
        }
        selectStmt = prepareStmt(FETCH_QUOTA_VIOLATORS);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "prepGetQuotaViolators");
        }
    }
  
    /**
     * Executes the statement for getting violator ids causing quota alerts
     * for the given quota id.
     * @param quotaID
     * @param violatorType user or group
     * @throws GeneralException
     * @see #prepGetQuotaViolators
     */
    public void execGetQuotaViolators(int quotaID, short violatorType) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "execGetQuotaViolators", "quotaID, violatorType");
        }
        try {
            stmtPhase = 0;
            colIndex = 1;
            setInt(selectStmt, quotaID);
            setShort(selectStmt, violatorType);
            stmtPhase = 3;
            // The result set stays open for fetchQuotaViolator and is closed when it runs out.
            resultSet = selectStmt.executeQuery();
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "execGetQuotaViolators", e);
            }
            stmtType = 0;
            sqlError(e);
        }
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "execGetQuotaViolators");
        }
    }
  
    /**
     * Gets the next violator id causing alerts for the specified quota.
     * @return violator id if an active violator is available or -1 if not
     * @throws GeneralException
     */
    public int fetchQuotaViolator() throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "fetchQuotaViolator", "");
        }
        // -1 signals that no violator is left; the result set is closed at that point.
        int violatorID = -1;
        try {
            if(nextResult()) {
                stmtPhase = 1;
                colIndex = 1;
                violatorID = getInt(resultSet);
            } else {
                closeResultSet();
            }
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "fetchQuotaViolator", e);
            }
            stmtType = 0;
            sqlError(e);
        }
        int traceResult = violatorID;
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "fetchQuotaViolator", traceResult);
        }
        return traceResult;
    }
  
    /**
     * Get the resource IDs of all of the alert log entries that are active.
     * @param userName name of requester
     * @throws GeneralException
     */
    public NameList[] selectActiveIDs(String userName) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "selectActiveIDs", "userName");
        }
        StringBuffer sqlQuery = new StringBuffer(SELECT_ACTIVE_IDS);
        // Runs an extra query; see hideClientAlerts.
        if(hideClientAlerts()) {
            sqlQuery.append(HIDE_CLIENT_ALERTS);
        }
        selectStmt = prepareStmt(sqlQuery.toString());
        NameList head = null;
        try {
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            while(nextResult()) {
                AlertNameList element = new AlertNameList();
                colIndex = 1;
                element.nlInfo = getShort(resultSet);
                element.nlID = getInt(resultSet);
                element.nlID2 = getInt(resultSet);
                element.nlID3 = getInt(resultSet);
                element.nlSubProductID = getByte(resultSet);
                short violatorType = getShort(resultSet);
                // Violator type 9 is reported through nlState = 1.
                if(violatorType == 9) {
                    element.nlState = 1;
                }
                String notifyUser = getString(resultSet);
                // nlName is set only when the requester is the notify user, otherwise it stays
                // unset.
                if(userName.equals(notifyUser)) {
                    element.nlName = userName;
                }
                element.nlProductID = getShort(resultSet);
                // Product 1 is reported as product 0.
                if(element.nlProductID == 1) {
                    element.nlProductID = 0;
                }
                // Prepends to the list, so the list is in reverse of the result set order.
                element.nlNext = head;
                head = element;
            }
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "selectActiveIDs", e);
            }
            stmtType = 0;
            sqlError(e);
        }
        closeSelect();

        NameList[] traceResult =  NameList.packList(head);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "selectActiveIDs", traceResult);
        }
        return traceResult;
    }
  
    /**
     * Returns the text of an alert with alert log id alertLogID.
     * Appends the affected hosts to the end of alert message.
     * @param alertLogID
     * @throws GeneralException
     */
    public String getText(int alertLogID) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "getText", "alertLogID");
        }
        String result = null;
        short alertCondition = -1;
        selectStmt = prepareStmt(GET_TEXT);
        colIndex = 1;
        stmtPhase = 0;
        try {
            setInt(selectStmt, alertLogID);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
			colIndex = 1;
			if(nextResult()) {
				result = getString(resultSet);
				alertCondition = getShort(resultSet);
			}
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "getText", e);
            }
            stmtType = 0;
            sqlError(e);
        }
        closeSelect();

        TResAttr tresattr = new TResAttr(dbc);
        // Host text from the attribute table is appended even when no row was found; result is
        // null in that case.
        result = result + tresattr.getAffectedHosts(alertLogID);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "getText", result);
        }
        return result;
    }
  
    /**
     * Reads the current row and chains it into array at its condition class.
     * @param array
     * @throws SQLException
     */
    private void fetch(ExtAlertLog[] array) throws SQLException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "fetch", "array");
        }
        ExtAlertLog row = new ExtAlertLog();
  
        // Reads columns strictly in FULL_SELECT_CLAUSE order; colIndex is advanced by each getter.
        colIndex = 1;
        row.alAlertLogID = getInt(resultSet);
        row.alAlertID = getInt(resultSet);
        row.alAlertCondition = getShort(resultSet);
        short condClass = conditionClass(row.alAlertCondition);
  
        // Rows whose condition has no class are dropped. The remaining columns are not read, which
        // is harmless because the next row resets colIndex.
        if(condClass < 0) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(_CLASS, "fetch");
            }
            return;
        }
        row.alNotifyUser = getString(resultSet);
        // Fails on an empty threshold_type value; see insert for the digit encoding.
        row.alThresholdType = (byte)(getString(resultSet).charAt(0) - '0');
        row.alThresholdValue = getDouble(resultSet);
        row.alViolatingValue = getDouble(resultSet);
        row.alPreviousValue = getDouble(resultSet);
        row.alFirstAlertTime = getTimestamp(resultSet);
        row.alLastAlertTime = getTimestamp(resultSet);
        row.alAlertCount = getInt(resultSet);
        row.alState = getByte(resultSet);
        short resourceType = getShort(resultSet);
        int resourceID = getInt(resultSet);
        short violatorType = getShort(resultSet);
        int violatorID = getInt(resultSet);
        // Swap resource and violator for condition 66 and the (non NAS) quota classes
        if((row.alAlertCondition == 66) ||
           ((condClass == QUOTA_CLASS) && (row.alAlertCondition != 274) && (row.alAlertCondition != 273)) ||
           (condClass == DB_QUOTA_CLASS)){
            row.alResourceType = violatorType;
            row.alResourceID = violatorID;
            row.alViolatorType = resourceType;
            row.alViolatorID = resourceID;
        } else {
            row.alResourceType = resourceType;
            row.alResourceID = resourceID;
            row.alViolatorType = violatorType;
            row.alViolatorID = violatorID;
        }
        row.alCreator = getString(resultSet);
        row.setAlName(getString(resultSet));
        row.alComputerID = getInt(resultSet);
        row.alScriptComputerID = getInt(resultSet);
        row.alScriptLogFile = getString(resultSet);
        row.alScriptName = getString(resultSet);
        row.alProductID = getShort(resultSet);
        row.alDbmsType = getByte(resultSet);
        row.alParentID = getInt(resultSet);
        row.alJobLogFile = getString(resultSet);
        row.alResourceName = getString(resultSet);
        row.alToplevelID = getInt(resultSet);
        // sev is selected but not read into the row.
        colIndex++; // skip sev
        row.alTopLevelName = getString(resultSet);
        // Rows are prepended to their class chain, so a chain is in reverse of the query order.
        // With the descending time order, the oldest entry comes first.
        row.alnExt = array[condClass];
        array[condClass] = row;
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "fetch");
        }
    }
  
    /**
     * Create and run the statement.
     * @param sqlText
     * @throws GeneralException
     */
    private ExtAlertLog[] doSelect(String sqlText) throws GeneralException {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "doSelect", "sqlText");
        }
        selectStmt = prepareStmt(sqlText);
        // One chain head per condition class, indexed by the *_CLASS constants; classes with no
        // rows stay null.
        ExtAlertLog[] result = new ExtAlertLog[N_CLASSES];
        try {
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            while(nextResult()) {
                fetch(result);
            }
        } catch(SQLException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(_CLASS, "doSelect", e);
            }
            stmtType = 0;
            sqlError(e);
        }
        closeSelect();
        ExtAlertLog[] traceResult = result;
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(_CLASS, "doSelect", traceResult);
        }
        return traceResult;
    }
  
    /**
     * For backward compatibility
     * @param productCode
     * @param subProduct
     * @return
     * @throws GeneralException
     */
    public ExtAlertLog[] select(short productCode, byte subProduct) throws GeneralException {
        // Passes allRequest 0 and no user name.
        return select(productCode, subProduct, 0, 0L, 0, 0, null);
    }
    
    /**
    * Get the log entries for the specified product and sub product.
    *
    * If maxResults is not 0 and allRequest is the read request, the result is a 'paged'
    * result set limited to maxResults entries, ordered by last alert time.
    *
    * @param productCode
    * @param subProduct
    * @param maxResults
    * @param lastAlertTimeLimit "starting point" timestamp for returned query
    * @param pageDirection -1 --> alerts up to the starting point;
    * 1 --> alerts up to the starting point if one is given;
    * other --> no starting point
    * @param allRequest - delete all or clear all the selected entries, or a read request
    * @param userName - operator user name
    * @throws GeneralException
    */
   public ExtAlertLog[] select(short productCode, byte subProduct, int maxResults,
                               long lastAlertTimeLimit, int pageDirection,
                               int allRequest, String userName) throws GeneralException {
       if(TraceLogger.enableTrace) {
           TraceLogger.entry(_CLASS, "select", "productCode, subProduct");
       }
              
       
       StringBuffer buf = new StringBuffer(450);
       buf.append(GUI_TABLE_SELECT);
       
       appendSubProduct(buf,productCode, subProduct);

       boolean hide_ca = hideClientAlerts();
       if(hide_ca) {
           buf.append(HIDE_CLIENT_ALERTS);
       }
       
       String sql = "";
       ExtAlertLog[] traceResult = null;
       // With maxResults 0, a read request gets no ORDER BY at all (see appendPagedResultsInfo).
       // Delete and clear requests are always ordered but never limited.
       if(allRequest==AlertLogHndlr.READ_REQUEST )
           appendPagedResultsInfo(buf, maxResults,
                                  lastAlertTimeLimit, pageDirection);
       else
           buf.append(ORDER_BY_LAST_ALERT_TIME);
       sql =   buf.toString();
       buf = null;
       traceResult = doSelect(sql);
           
       if(TraceLogger.enableTrace) {
           TraceLogger.exit(_CLASS, "select", traceResult);
       }
     
       // The entries are read first and then deleted or cleared; the returned array is then empty.
       if(allRequest==AlertLogHndlr.DELETE_ALL_REQUEST)
             traceResult =    deleteAll(traceResult);
       if(allRequest==AlertLogHndlr.CLEAR_ALL_REQUEST)
           traceResult =    clearAll(traceResult, userName);
       return traceResult;    
       
   }
   
   /**
    * Get the log entries for the specified product. Returns entries in descending order
    * of alert_time.
    * @param productCode
    * @throws GeneralException
    */
   public ExtAlertLog[] select(short productCode) throws GeneralException {
       // Passes sub product -1 through the six-argument overload.
       return select(productCode, 0, 0, 0, 0, null);
   }
   
   /**
   * Get the log entries for the specified product, for any sub product.
   * See select(short, byte, int, long, int, int, String).
   *
   * @param productCode
   * @param maxResults
   * @param lastAlertTimeLimit
   * @param pageDirection
   * @param allRequest
   * @param userName - operator user name
   * @throws GeneralException
   */
  public ExtAlertLog[] select(short productCode, int maxResults,
                              long lastAlertTimeLimit, int pageDirection,
                              int allRequest, String userName) throws GeneralException {
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(_CLASS, "select", "productCode");
      }
      // Sub product -1 is meant to disable the sub product filter; whether it does depends on
      // AlertDefinition.isValidSubProduct.
      ExtAlertLog[] traceResult = select(productCode, (byte)-1, maxResults,
                                         lastAlertTimeLimit, pageDirection,
                                         allRequest, userName);
      if(TraceLogger.enableTrace) {
          TraceLogger.exit(_CLASS, "select", traceResult);
      }
      return traceResult;
      
  } 
  
  /**
   * Appends the product restriction, if productCode is not negative.
   * @param buf
   * @param productCode
   */
  private static void appendProduct(StringBuffer buf, short productCode) {
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(_CLASS, "appendProduct", "buf, productCode");
      }
      // A negative product code adds no product filter.
      if(productCode >= 0) {
          buf.append(" AND l.product_id = ");
          buf.append(productCode);
      }
      if(TraceLogger.enableTrace) {
          TraceLogger.exit(_CLASS, "appendProduct");
      }
  }
  
  /**
   * Appends the product and, where the product has sub products and subProduct
   * is valid, the sub product restriction.
   * @param buf
   * @param productCode
   * @param subProduct
   */
  private static void appendSubProduct(StringBuffer buf, short productCode, byte subProduct) {
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(_CLASS, "appendSubProduct",
                            "buf, productCode, subProduct");
      }
      appendProduct(buf, productCode);
      if(AlertDefinition.hasSubProducts(productCode) &&
         AlertDefinition.isValidSubProduct(subProduct)) {
          // The sub product is compared as a quoted character value against dbms_type.
          buf.append(" AND l.dbms_type = '");
          buf.append(subProduct);
          buf.append('\'');
      }
      if(TraceLogger.enableTrace) {
          TraceLogger.exit(_CLASS, "appendSubProduct");
      }
  }
  
  /**
   * Select the log entries of an alert.
   * @param alertID id of alert
   * @throws GeneralException
   */
    public ExtAlertLog[] select(int alertID, String userName) throws GeneralException {
        // allRequest -1 only reads the entries.
        return select(alertID, userName, -1);

    }    
    /**
     * Select the log entries of an alert, deleting or clearing them if requested.
     * @param alertID
     * @param userName
     * @param allRequest
     * @throws GeneralException
     */
    public ExtAlertLog[] select(int alertID, String userName, int allRequest) throws GeneralException {
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(_CLASS, "select", "alertID");
      }
      StringBuffer buf = new StringBuffer(450);
      buf.append(GUI_TABLE_SELECT);
      buf.append(" AND l.alert_id = ");
      // alertID is appended as a number, not bound. Note that this select is not ordered.
      buf.append(Integer.toString(alertID));
      String sqlText = buf.toString();
      buf = null;
        ExtAlertLog[] traceResult =  doSelect(sqlText);
      if (allRequest == AlertLogHndlr.DELETE_ALL_REQUEST)
        traceResult = deleteAll(traceResult);

      if (allRequest == AlertLogHndlr.CLEAR_ALL_REQUEST)
        traceResult =  clearAll(traceResult, userName);

      if(TraceLogger.enableTrace) {
          TraceLogger.exit(_CLASS, "select", traceResult);
      }
      return traceResult;
  }
  
  /**
   * Counts the entries whose last alert time is older than delta before the database time.
   * 
   * @param delta
   * @param whereClause
   * @throws GeneralException
   */
  public int getAlertCount( long delta, String whereClause ) throws GeneralException, SQLException
  {
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(_CLASS, "getAlertCount", "");
      }
      
      int rowCount = -1;
      long timestamp = 0;

      try
      {
        // The cutoff is the database time minus delta milliseconds, so the server clock does not
        // matter. If the database time cannot be read, -1 is returned.
        timestamp      = SQLUtil.getTimestamp( dbc ).getTime();
      }
      catch( Exception exc )
      {
         exc.printStackTrace();
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(_CLASS, "getAlertCount", exc);
        }
         return rowCount;
      }
      timestamp     -= delta;
      String sql     = COUNT_ALERTS;
      if ( whereClause != null )        
        sql         += " and " + whereClause;
      
      selectStmt = dbc.prepareStatement( sql );
      stmtPhase = 0;
      colIndex  = 1;
      setTimestamp( selectStmt, timestamp );

      try 
      {
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;
         resultSet.next();
         rowCount = resultSet.getInt(1);
      }
      catch(SQLException e) 
      {
         if(TraceLogger.enableTrace) 
         {
            TraceLogger.exception(_CLASS, "getAlertCount", e);
         }
         stmtType = 0;
         sqlError(e);
      }
      finally
      {
         closeSelect();
      }

      if(TraceLogger.enableTrace) {
          TraceLogger.exit(_CLASS, "getAlertCount", rowCount);
      }
      return rowCount;      
   }
  
  

  /**
   * Selects up to numRows ids of entries whose last alert time is older than delta
   * before the database time.
   * 
   * @param delta
   * @param whereClause
   * @param numRows
   * @throws GeneralException
   */
  public String[] selectIDs(long delta, String whereClause, int numRows) throws GeneralException, SQLException
  {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(_CLASS, "selectIDs", "");
    }
    long timestamp = 0L;
    // Unfilled slots stay null when fewer than numRows ids are older than the cutoff. numRows must
    // not be negative.
    String[] alertLogIDs = new String[numRows];    
    try
    {
      timestamp = SQLUtil.getTimestamp(dbc).getTime();
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
      if(TraceLogger.enableTrace) {
        TraceLogger.exception(_CLASS, "selectforcleanup", exc);
      }
      // null, not an empty array, signals that the database time could not be read.
      return null;
    }
    timestamp -= delta;
    String sql = SELECT_IDS;
    if (whereClause != null)
      sql += " and " + whereClause;
    
    // "fetch first ... rows only" caps the result at numRows, so the array cannot overflow.
    sql += " fetch first " + numRows + " rows only for read only ";
    selectStmt = dbc.prepareStatement(sql);
    stmtPhase = 0;
    colIndex = 1;
    setTimestamp(selectStmt, timestamp);
    try
    {
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      int i = 0;
      while (resultSet.next()) {
        alertLogIDs[i++] = String.valueOf(resultSet.getInt(1));
      }
    }
    catch (SQLException e)
    {
      if(TraceLogger.enableTrace) {
        TraceLogger.exception(_CLASS, "selectforcleanup", e);
      }
      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeSelect();
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(_CLASS, "selectforcleanup", resultSet);
    }
    return alertLogIDs;
  }
  
  /**
   * Selects the entries whose last alert time is older than delta before the database time.
   * 
   * @param delta
   * @param whereClause
   * @throws GeneralException
   */
  public ExtAlertLog[] selectConstraintLogsforcleanup( long delta, String whereClause ) throws GeneralException, SQLException
  {
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(_CLASS, "selectforcleanup", "");
      }
      long timestamp = 0;

      try
      {
      timestamp   = SQLUtil.getTimestamp( dbc ).getTime();
      }
      catch( Exception exc )
      {
         exc.printStackTrace();
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(_CLASS, "selectforcleanup", exc);
        }
         // null signals that the database time could not be read.
         return null;
      }
      timestamp -= delta;
      String sql = SELECT_FOR_CLEANUP;
      if ( whereClause != null )        
        sql += " and " + whereClause;
      sql += " for read only";
      selectStmt = prepareStmt( sql );
      stmtPhase = 0;
      colIndex  = 1;
      setTimestamp( selectStmt, timestamp );
      ExtAlertLog[] result = new ExtAlertLog[N_CLASSES];
      try {
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;
         while( nextResult() )
            fetch( result );
         }
      catch(SQLException e) {
          if(TraceLogger.enableTrace) {
              TraceLogger.exception(_CLASS, "selectforcleanup", e);
          }
          stmtType = 0;
          sqlError(e);
      }
      closeSelect();
      ExtAlertLog[] traceResult = result;
      if(TraceLogger.enableTrace) {
          TraceLogger.exit(_CLASS, "selectforcleanup", traceResult);
      }
      return traceResult;
  }
  
  /**
   * Appends an IN list restricting the alert conditions.
   * @param buf
   * @param conditions
   */
  private static void appendInList(StringBuffer buf, short[] conditions) {
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(_CLASS, "appendInList", "buf, conditions");
      }
      // A null array adds no condition filter, so every condition matches.
      if(conditions != null) {
          buf.append(" AND l.alert_condition IN (");
          boolean commaNeeded = false;
          int length = conditions.length;
          for(int i = 0; i < length; i++) {
              if(commaNeeded) {
                  buf.append(", ");
              }
              commaNeeded = true;
              buf.append(Short.toString(conditions[i]));
          }
          buf.append(')');
      }
      if(TraceLogger.enableTrace) {
          TraceLogger.exit(_CLASS, "appendInList");
      }
  }
  
  /**
   * Select, order and pack for object, by id and product.
   * @param objectType
   * @param objectID
   * @param productID
   * @param subProduct
   * @throws GeneralException
   */
  public ExtAlertLog[] select(short objectType, int objectID, short productID,
                              byte subProduct, int allRequest) throws GeneralException {
      return select(objectType, objectID, productID, subProduct, 0, 0, 0, allRequest, null);
  }
  
  
  /*
   * Overloaded selects queries with boundary data set
   */
   public ExtAlertLog[] select(short objectType, int objectID, short productID,
                               byte subProduct, int maxResults, long lastAlertTimeLimit,
                               int pageDirection, int allRequest, String userName) throws GeneralException {
       if(TraceLogger.enableTrace) {
           TraceLogger.entry(_CLASS, "select", "objectType, objectID, productID, subProduct");
       }
       short[] conditionArray = null;
       boolean isQuota = false;
       switch(objectType) {
           case 1:
           case 99:
           case 100:
           case 101:
           	   // Without a specific object, NAS node conditions are included as well.
           	   if(objectID > 0){
                 conditionArray = computerConditions;
               } else {
                 conditionArray = TStatTotals.concatenateArrays(computerConditions, nasNodeConditions);
               }
               break;

           case 3:
               if(objectID > 0){
                 conditionArray = filesystemConditions;
               } else {
                 // Without a specific filesystem, NAS quota, export and fileset conditions are
                 // added to the filesystem conditions.
                 conditionArray = TStatTotals.concatenateArrays(nasQuotaConditions, TStatTotals.concatenateArrays(filesystemConditions, TStatTotals.concatenateArrays(exportConditions, nasFilesetConditions)));
               }
               break;

           case 5:
               conditionArray = directoryConditions;
               break;

           case 7:
           case 9:
               // Quota alerts are selected by violator, because quota rows store the owner in the
               // violator columns.
               isQuota = true;
               conditionArray = quotaConditions;
               break;

           case 10:
               if(objectID > 0){
            	   conditionArray = diskConditions;
               } else {
                   conditionArray =TStatTotals.concatenateArrays(diskConditions, NsdConditions);
               }
               break;
           case 11:
               conditionArray = NsdConditions;
               break;
               
           case 12:
               conditionArray = exportConditions;
               break;
               
           case 45:
               conditionArray = instanceConditions;
               break;
               
           case 49:
               conditionArray = tablespaceConditions;
               break;
               
           case 51:
               conditionArray = tableConditions;
               break;
               
           case 63:
               conditionArray = dbQuotaConditions;
               break;
               
           case 74:
               conditionArray = deviceConditions;
               break;

           case 78:
    		   conditionArray = concatAll(subsystemConditions,  new short[][] { performanceConditions } );
               break;
         
           case 114:
               conditionArray = fabricConditions;
               break;

           case 121:
               conditionArray = switchConditions;
               break;
              
           case 128:
               conditionArray = externalConditions;
               break;
               
           case 129:
               conditionArray = endpointConditions;
               break;

           case 134:
               conditionArray = tapeConditions;
               break;
              
           case 162:
               conditionArray = policyViolationConditions;
           break;
               
           case 163:
               conditionArray = hypervisorConditions;
               break;
                              
           case 177:
               conditionArray = monitoringConditions;
               break;
               
           case 200:
               conditionArray = replicationConditions;
               break;
               
           case 201:
               conditionArray = authenticationConditions;
               break;
               
           case 205:
               conditionArray = nasClusterConditions;
               break;
               
           case 206:
               conditionArray = nasNodeConditions;
               break;
               
           case 207:
               conditionArray = nasFilesetConditions;
               break;
           
           // An unlisted object type gets no condition filter.
           default:
         
               break;
       }
       StringBuffer buf = new StringBuffer(550);
       buf.append(GUI_TABLE_SELECT);
       appendInList(buf,conditionArray);
       // objectID is appended as a number. Quota types filter on violator_id, types 1 and 163 on
       // computer_id, and all others on resource_id.
       if(objectID > 0) {
           // id of resource/violator
           buf.append(" AND l.");
           if(isQuota) {
               buf.append("violator_id = ");
           } else if((objectType == 1) ||
                     (objectType == 163) ) {
               buf.append("computer_id = ");
           } else {
               buf.append("resource_id = ");
           }
           buf.append(Integer.toString(objectID));
       } else if(isQuota) {
           // Violator type for quota alerts
           buf.append(" AND l.violator_type = ");
           buf.append(Short.toString(objectType));
       }
       appendSubProduct(buf, productID, subProduct);
       boolean hide_ca = hideClientAlerts();
       if(hide_ca) {
           buf.append(HIDE_CLIENT_ALERTS);
       }
       String sqlText = "";
       ExtAlertLog[] traceResult = new ExtAlertLog[N_CLASSES];
       if(allRequest==AlertLogHndlr.READ_REQUEST )
           appendPagedResultsInfo(buf, maxResults,
                                  lastAlertTimeLimit, pageDirection);
       else
           buf.append(ORDER_BY_LAST_ALERT_TIME);
       sqlText = buf.toString();
       buf =null;
       traceResult = doSelect(sqlText);
       if(TraceLogger.enableTrace) {
           TraceLogger.exit(_CLASS, "select", traceResult);
       }
       if(allRequest==AlertLogHndlr.DELETE_ALL_REQUEST)
             traceResult = deleteAll(traceResult);

       if(allRequest==AlertLogHndlr.CLEAR_ALL_REQUEST)
           traceResult =     clearAll(traceResult, userName);
       return traceResult;
   }

       
   /**
   * Select the active entries for the product and notify user.
   * @param productCode
   * @param userName
   * @throws GeneralException
   */
  public ExtAlertLog[] selectActive(short productCode, String userName) throws GeneralException {
      return selectActive(productCode, userName, 0, 0, 0, 0);
  }
  
  /**
   * Select the active entries for the product and notify user, with boundary data set.
   * @param productCode
   * @param userName
   * @param maxResults
   * @param lastAlertTimeLimit
   * @param pageDirection
   * @param allRequest
   * @throws GeneralException
   */
  public ExtAlertLog[] selectActive(short productCode, String userName, int maxResults,
                               long lastAlertTimeLimit, int pageDirection,
                               int allRequest) throws GeneralException {
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(_CLASS, "selectActive", "productCode, userName");
      }
      StringBuffer buf = new StringBuffer(450);
      buf.append(GUI_TABLE_SELECT);
      buf.append(" AND l.state = ");
      buf.append(ACTIVE);
      if(userName != null) {
          buf.append(" AND l.notify_user = '");
          // Single quotes in the user name are doubled because the name is inlined into the SQL
          // text.
          buf.append(userName.replace("'", "''"));
          buf.append('\'');
      }
      // The same check is made inside appendProduct.
      if(productCode >= 0) {
          appendProduct(buf,productCode);
      }
      
      boolean hide_ca = hideClientAlerts();
      if(hide_ca) {
          buf.append(HIDE_CLIENT_ALERTS);
      }
     
      String sqlText = "";
      ExtAlertLog[] traceResult = null;
      if(allRequest==AlertLogHndlr.READ_REQUEST ) {
          appendPagedResultsInfo(buf, maxResults,
                                 lastAlertTimeLimit, pageDirection);
      } else {
          buf.append(ORDER_BY_LAST_ALERT_TIME);
      }
      sqlText = buf.toString();
      buf = null;
      traceResult = doSelect(sqlText);
      if(TraceLogger.enableTrace) {
          TraceLogger.exit(_CLASS, "selectActive", traceResult);
      }
      
      if(allRequest==AlertLogHndlr.DELETE_ALL_REQUEST)
            traceResult =  deleteAll(traceResult);
      if(allRequest==AlertLogHndlr.CLEAR_ALL_REQUEST)
          traceResult =  clearAll(traceResult, userName);
      return traceResult;
  }
  
  /**
   * Check for a more recent duplicate of this alert, that is an entry of the same alert
   * for the same resource and violator with a later last alert time.
   * @param record
   * @throws GeneralException
   * @see #logicalDelete
   */
  public boolean checkfordups(ExtAlertLog record) throws GeneralException, SQLException {
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(_CLASS, "checkfordups", "record");
      }
      int result = 0;
      short condClass = conditionClass(record.alAlertCondition);
      selectStmt = prepareStmt(SELECT_FOR_DELETE);
      colIndex = 1;
      stmtPhase = 0;
      setInt(selectStmt, record.alAlertID);
      // Binds the stored column order: for quota classes, fetch swapped resource and violator, so
      // they are swapped back here.
      if(condClass == QUOTA_CLASS || condClass == DB_QUOTA_CLASS ) {
          setInt(selectStmt, record.alViolatorID);
          setInt(selectStmt, record.alResourceID);
      } else {
          setInt(selectStmt, record.alResourceID);
          setInt(selectStmt, record.alViolatorID);
      }
      setTimestamp(selectStmt, record.alLastAlertTime);
      stmtPhase = 3;
      try {
          resultSet = selectStmt.executeQuery();
          stmtPhase = 2;
          // count(*) always returns one row.
          resultSet.next();
          stmtPhase = 1;
          colIndex = 1;
          result = getInt(resultSet);
      } catch(SQLException e) {
          if(TraceLogger.enableTrace) {
              TraceLogger.exception(_CLASS, "checkfordups", e);
          }
          stmtType = 0;
          sqlError(e);
      }
      closeSelect();
      if(result > 0) {
          boolean traceResult = true;
          if(TraceLogger.enableTrace) {
              TraceLogger.exit(_CLASS, "checkfordups", traceResult);
          }
          return traceResult;
      } else {
          boolean traceResult = false;
          if(TraceLogger.enableTrace) {
              TraceLogger.exit(_CLASS, "checkfordups", traceResult);
          }
          return traceResult;
      }
  }
  
  /**
  * Update alert log entry with job log file.
  * @param alertLogID
  * @param jobLogFile
  * @throws GeneralException
  */
  public void updateJobLogFile(int alertLogID, String jobLogFile) throws GeneralException {
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(_CLASS, "updateJobLogFile", "alertLogID, jobLogFile");
      }
      StringBuffer buf = new StringBuffer(200);
      buf.append("update t_alert_log set job_log_file = '");
      // Quotes are doubled because the value is inlined; a null file name ends up as the text
      // "null".
      buf.append(jobLogFile == null ? null : jobLogFile.replace("'", "''"));
      buf.append("' where alert_log_id = ");
      buf.append(alertLogID);
      String sqlText = buf.toString();
      buf = null;
      setSQLText(sqlText);
      staticStmt = createStatement();
      try {
          staticStmt.executeUpdate(sqlText);
      } catch(SQLException e) {
          if(TraceLogger.enableTrace) {
              TraceLogger.exception(_CLASS, "updateJobLogFile", e);
          }
          stmtPhase = 3;
          sqlError(e);
      }
      commit();
      closeStaticStmt();
      if(TraceLogger.enableTrace) {
          TraceLogger.exit(_CLASS, "updateJobLogFile");
      }
  }
  
  /**
   * If boundary data was set then the returned query is restricted and sorted by last_alert_time.
   * @param sql
   * @param maxResults
   * @param timestamp
   * @param pageDirection
   */
  private void appendPagedResultsInfo(StringBuffer sql,int maxResults,long timestamp,int pageDirection) {
      // maxResults 0 means no paging, and then nothing is appended, not even an ORDER BY.
      if(maxResults != 0) {//boundary limits were set
          switch(pageDirection) {
              // With -1 the limit applies even when the timestamp is 0, which keeps only rows at
              // or before the epoch.
              case -1: //only show records less than or equal to last_alert_time
                  appendLessThanOrEqualToTimestamp(sql, "l.last_alert_time", timestamp);
                  break;
              case 1:
                  if(timestamp != 0) { //we ignore a starting point if there is NO timestamp so we dont exclude anything
                      appendLessThanOrEqualToTimestamp(sql, "l.last_alert_time", timestamp);
                  }
                  break;
              default:
           //no starting point
                  break;
          }
          sql.append(ORDER_BY_LAST_ALERT_TIME);
          appendMaxResults(sql, maxResults);
          // Traced at level 3 without checking enableTrace.
          TraceLogger.traceMessage(3, _CLASS, "appendPagedResultsInfo", sql.toString());
      }
  } 
  
  private void
  appendMaxResults( StringBuffer sql, int maxResults )
  {
    sql.append( " fetch first " );
    sql.append( maxResults      );
    sql.append( " rows only"    );
  }
  
  private void
  appendLessThanOrEqualToTimestamp(StringBuffer sql, String column, long timestamp) {
       // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff in the JVM time zone, and that
       // text is compared as a database timestamp.
       Timestamp timestampObj = new Timestamp(timestamp);
       sql.append(" and ");
       sql.append(column);
       sql.append(" <= ");
       sql.append("TIMESTAMP('");
       sql.append(timestampObj.toString());
       sql.append("')");
  }
  
  /**
   * Drops one character at a time until the encoded length in the platform default charset fits
   * allowedSize. At least one character is always kept, so the result can still exceed the limit.
   * Example: 600 characters of 2 bytes each (1200 bytes) shrink to 512 characters when the limit
   * is 1024. Null or a non-positive limit returns the value unchanged.
   */
  private static String truncateStringToByteArrayLength(String value, int allowedSize) {
      // Nothing to truncate for invalid input
      if ((value == null) || (allowedSize <= 0)) {
          return value;
      }
      
      while ((value.length() > 1) && (value.getBytes().length > allowedSize)) {
          value = value.substring(0, value.length() - 1);
      }
      
      return value;
  }

  
  public boolean hideClientAlerts()
  {
        final String SQL_QUERY = "select count(*) from t_res_registered_client as rc left outer join t_res_config_data as cd on cd.attribute = 'APIAlert.Visibility' where lower(cd.value) like 'true'";
        final String mMethodName = "hideClientAlerts";
        
      if(TraceLogger.enableTrace) {
            TraceLogger.entry(_CLASS, "hideClientAlerts");
        }
         
      PreparedStatement mStatement  = null;
      ResultSet         mResultSet  = null;
       
      // Defaults to hiding client alerts. Only a successful count above zero shows them, so any
      // query failure hides them. The query runs on every call.
      boolean           mHideClientAlerts = true;
       
      try
      {
            mStatement = dbc.prepareStatement( SQL_QUERY );
            mResultSet = mStatement.executeQuery();
              
            if ( mResultSet.next()&& mResultSet.getInt(1)>0 )
            {
                mHideClientAlerts = false;
            }
      }
      catch ( Exception mException )
      {
            if( TraceLogger.enableTrace ) {
                TraceLogger.exception(_CLASS, "hideClientAlerts", mException);
            }
      }
      finally
      {
         if ( mResultSet != null )
         {
            try { mResultSet.close(); } catch ( SQLException exc ) {}
         }
         if ( mStatement != null )
         {
            try { mStatement.close(); } catch ( SQLException exc ) {}
         }
      }
      
        if( TraceLogger.enableTrace ) {
           TraceLogger.exit(_CLASS, mMethodName, mHideClientAlerts);
        }
      
      return mHideClientAlerts;
  }

  // Concatenates the given arrays into a new array
  public static short[] concatAll(short[] first, short[]... rest) {
      // Returns a new array holding first and then each of rest in order; duplicates are kept.
      int totalLength = first.length;
      for (short[] array : rest) {
          totalLength += array.length;
      }
      short[] result = Arrays.copyOf(first, totalLength);
      int offset = first.length;
      for (short[] array : rest) {
          System.arraycopy(array, 0, result, offset, array.length);
          offset += array.length;
      }
      return result;
  }

  public int getAlertIDBasedOnUpdateKey(AlertLog alertLog) throws GeneralSQLException {
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(_CLASS, "getAlertIDBasedOnUpdateKey", "alertLog");
      }
      selectStmt = prepareStmt(FETCH_ALERT_LOG_ID);
      colIndex = 1;
      stmtPhase = 0;
      // -1 when no active row matches; with several matches, the first row returned is used.
      int alert_log_id = -1;
      
      try {
          // Binds the same key and truncated message as UPDATE, so the entry just updated is
          // found.
          setUpdateKey(selectStmt, alertLog);
          String msg = truncateStringToByteArrayLength(alertLog.alMessage, MSG_LENGTH);
          setString(selectStmt, msg);
          stmtPhase = 3;
          resultSet = selectStmt.executeQuery();
          colIndex = 1;
          if(nextResult()) {
              alert_log_id = getInt(resultSet);
          }
      } catch(SQLException e) {
          if(TraceLogger.enableTrace) {
              TraceLogger.exception(_CLASS, "getAlertIDBasedOnUpdateKey", e);
          }
          stmtType = 0;
          sqlError(e);
      }
      closeSelect();

      return alert_log_id;
  }


}
