package com.ibm.tpc.infrastructure.history.changerover;

import com.ibm.tpc.infrastructure.database.ClassHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;

// Generates and caches the SQL statements used by the CRSnapshot* classes
// for snapshot delta detection, creation, purge and cleanup.
public class CRSnapshotUtil {

	// consts for snapshot table name manipulation
    protected static final String SNAPSHOT_TABLE_SUFFIX = "_SNAPSHOT";
    /**
     * SNAPSHOT_ID and DELETION_SS_ID are the snapshot bookkeeping columns. The generators skip
     * both when they list a snapshot table's columns, so these columns are never compared and
     * never copied from the base table. The INSERT template names them explicitly and fills them
     * from tokens instead.
     */
    protected static final String SNAPSHOT_ID_COLNAME = "SNAPSHOT_ID";

	// snapshot metadata table column name consts
    protected static final String SS_MD_TBL_SS_CONSISTENT_COLNAME = 
                                       SnapshotMetadata.getColumnInfo("SNAPSHOT_CONSISTENT").getName();
    /**
     * These hold the actual column names of the consistency flag and the snapshot type in the
     * metadata table. They are resolved through SnapshotMetadata while the class loads and are
     * baked into the cleanse template. createSnapshotMetadata writes the flag as 1 or 0.
     */
    protected static final String SS_MD_TBL_SS_TYPE_COLNAME = 
                                       SnapshotMetadata.getColumnInfo("SNAPSHOT_TYPE").getName();

	// tokens to be replaced within the query string templates
    protected static final String SNAPSHOT_ID_TOKEN = "<<SNAPSHOT_ID>>";
    /**
     * Each template replaces this with the entity table name. The snapshot table name is formed by
     * placing SNAPSHOT_TABLE_SUFFIX directly after the token, so a table T is read both as T
     * (alias L) and as T_SNAPSHOT (alias SS).
     */
    private static final String BASE_TABLENAME_TOKEN = "<<BASE_TABLENAME>>";
    /**
     * This token, together with SNAPSHOT_ID_TOKEN, is left unreplaced in the cached INSERT
     * statement. The caller substitutes the values for the two bookkeeping columns before running
     * it.
     */
    protected static final String DELETION_SS_ID_TOKEN = "<<DELETION_SS_ID>>";
    /**
     * In every template, a DELETION_SS_ID of -1 marks a snapshot row that has not yet been
     * recorded as deleted. The deletion UPDATE overwrites it with the value bound to its single ?
     * marker.
     */
    public static final String DELETION_SS_ID_COLNAME = "DELETION_SS_ID";
    /**
     * This is replaced with a bare column name, and the templates add the L. or SS. prefix
     * themselves. The outer tuple of the deletion UPDATE receives the whole unprefixed key list
     * here instead of a single name.
     */
    private static final String KEY_COL_NAME_TOKEN = "<<KEY_COL_NAME>>";
    /**
     * This is replaced with one compared column name per CASE block. Each CASE uses the name four
     * times, on both the L and SS sides, so replaceAll must fill every occurrence.
     */
    private static final String COL_NAME_TOKEN = "<<COL_NAME>>";
    /**
     * This is replaced with a key column list that already carries the L. label, as produced by
     * getCSVUniqueIdColNamesList with BASE_TABLE_LABEL.
     */
    private static final String BASE_TBL_KEY_COL_NAME_TOKEN = "<<BASE_TBL_KEY_COL_NAME>>";
    /**
     * This is replaced with a key column list that carries the SS. label. The purge UPDATE is the
     * exception: it names the snapshot table without an alias, so it receives the list with no
     * prefix.
     */
    private static final String SS_TBL_KEY_COL_NAME_TOKEN = "<<SS_TBL_KEY_COL_NAME>>";
    /**
     * This is replaced with the integer unique id column that bounds a chunk. The chunked WHERE
     * template and the count/range template both use this same constant, so their token text
     * always agrees.
     */
    private static final String BASE_TBL_INT_KEY_COL_NAME_TOKEN = "<<BASE_TBL_INT_" + " KEY_COL_NAME>>";
    /**
     * The low and high tokens remain in the cached chunked statements for the caller to fill. The
     * range they define is exclusive at the low end and inclusive at the high end (key > low AND
     * key <= high). So low 0 and high 500 cover the keys 1 through 500.
     */
    protected static final String BASE_TBL_INT_KEY_COL_LOW_VAL_TOKEN = "<<BASE_TBL_INT_KEY_COL_LOW_VAL>>";
    /**
     * The chunked WHERE start is also copied into the IN subquery, so each of the two range tokens
     * appears twice in a finished chunked statement. The caller must replace every occurrence, not
     * just the first.
     */
    protected static final String BASE_TBL_INT_KEY_COL_HIGH_VAL_TOKEN = "<<BASE_TBL_INT_KEY_COL_HIGH_VAL>>";
    /**
     * This stands for the SELECT and WHERE text built so far for one table.
     * genDeltaDetectionSqlStmts pastes that text back in as the subquery that finds, for each key,
     * the highest live SNAPSHOT_ID.
     */
    protected static final String DELTA_DETECT_INTERMEDIATE_STMT_TOKEN = "<<DELTA_DETECT_INTERMEDIATE_STMT>>";

    // Delta detection query variants.
    protected static final int DELTA_DETECTION_WITH_CHUNKING = 1;
    /**
     * These values are passed as deltaDetectionType. Any value other than
     * DELTA_DETECTION_WITH_CHUNKING takes the unchunked path, because the generator tests only for
     * the chunked value.
     */
    protected static final int DELTA_DETECTION_WITHOUT_CHUNKING = 2;

    // Various DB operation types used by the subsystem processors
    // Delta types:
    protected static final int DELTA_TYPE_MODIFICATION = 1;
    /**
     * Only DELTA_TYPE_MODIFICATION has a chunked form; getChunkedDeltaDetectionStmt returns null
     * for addition and deletion. The addition statement is a SELECT with no parameters.
     */
    protected static final int DELTA_TYPE_ADDITION = 2;
    /**
     * Deletion maps to an UPDATE that marks snapshot rows rather than to a SELECT. Its statement
     * therefore carries one ? for the value written to DELETION_SS_ID.
     */
    protected static final int DELTA_TYPE_DELETION = 3;
    // Purge Operations:
    protected static final int PURGE_OP_UPDATE_STEP = 1;
    /**
     * These select the statement in getSnapshotPurgeStmt: the update step returns the advance
     * UPDATE and the delete step returns the purge DELETE. Any other value yields null.
     */
    protected static final int PURGE_OP_DELETE_STEP = 2;

    // Default initial size of the StringBuffers used for building SQL statements.
    protected static final int DEFAULT_SBUF_SIZE = 100;

    private static final int NO_MATCHING_SUBSTRING = -1;

    // Attributes that define conventions used in the configuration array(s)
    // for query string generation.
    private static final int TABLE_NAME_COL_IDX = 0;
    /**
     * Unique id names and types start at cell 2, so unique id column j of a table sits at cell 2 +
     * j. For example, CONTROLLER_TABLE has COMPUTER_ID at cell 2 and CONTROLLER_ID at cell 3.
     */
    private static final int UNIQUE_ID_COL_START_IDX = 2;
    /**
     * Cell 1 means different things in different arrays. It holds the key column count in unique
     * id and type rows, the space-separated key column text in primary key rows, and the WHERE
     * fragment in snapshot creation rows. The generators also read the count from unique id rows
     * through PKEY_ID_COL_LIST_IDX; that works because this constant and NUM_UNIQUE_ID_COLS_IDX
     * are both 1.
     */
    private static final int PKEY_ID_COL_LIST_IDX = 1;
    /**
     * The count is stored as text and is parsed with Integer.parseInt wherever it is read. A row
     * whose count does not match its number of name or type cells would shift or overrun the
     * column reads.
     */
    private static final int NUM_UNIQUE_ID_COLS_IDX = 1;
    /**
     * Each snapshot creation row holds a complete 'WHERE L.<col> = ? ' fragment that binds only
     * the first unique id column. genSnapshotCreationSqlStmts appends the conditions for the other
     * unique id columns.
     */
    private static final int WHERE_CLAUSE_COL_IDX = 1;
    /**
     * Each reservedDBWords row maps cell 0, one spelling of a reserved word, to cell 1, the quoted
     * identifier that is written into the generated SQL in its place.
     */
    private static final int RESERVED_COLNAME_COL_IDX = 0;
    private static final int NON_RESERVED_COLNAME_COL_IDX = 1;

    /**
     * This appears as a literal -9 in the added-entities and purge templates, where it is compared
     * against DELETION_SS_ID.
     */
    protected static final int SYSTEM_ID_PARAM_VALUE_DONT_CARE = -9;

    // Data type names used in the unique id column type arrays.
    protected static final String DB_COL_DATA_TYPE_INT = "int";
    /**
     * Only the text of DB_COL_DATA_TYPE_INT qualifies a unique id column as a chunking key. The
     * short, long, String, char and Timestamp names are simply returned to callers of
     * getUniqueIdColDataType.
     */
    protected static final String DB_COL_DATA_TYPE_SMALLINT = "short";
    protected static final String DB_COL_DATA_TYPE_BIGINT = "long";
    protected static final String DB_COL_DATA_TYPE_STRING = "String";
    protected static final String DB_COL_DATA_TYPE_CHAR = "char";
    protected static final String DB_COL_DATA_TYPE_TIMESTAMP = "Timestamp";

    // Table alias prefixes used in the generated SQL statements.
    private static String BASE_TABLE_LABEL = " L.";
    /**
     * Both labels begin with a space, so they can be concatenated straight after keywords or
     * commas. Their alias letters must match the L and SS aliases that the FROM clauses of the
     * templates declare.
     */
    private static String SS_TABLE_LABEL = " SS.";

    // Template SQL query statements used for:
    //  a.  Delta detection in general
    //  b.  With Chunking method optimization for Delta Detection
    private static String deltaDetectSelectStmtTemplate = "SELECT SS." + KEY_COL_NAME_TOKEN + ", " +
       "MAX(SS." + SNAPSHOT_ID_COLNAME + ") FROM " + BASE_TABLENAME_TOKEN +
       " L, " + BASE_TABLENAME_TOKEN + SNAPSHOT_TABLE_SUFFIX + " SS WHERE ( L." + KEY_COL_NAME_TOKEN +
       " = SS." + KEY_COL_NAME_TOKEN +
       " AND  SS." + DELETION_SS_ID_COLNAME +
       " = -1 AND    ( (CASE       WHEN (      L." + COL_NAME_TOKEN +
       " IS NULL              AND SS." + COL_NAME_TOKEN + " IS NOT NULL )" +
       " THEN 1        WHEN (     SS." + COL_NAME_TOKEN + " IS NULL " +
       "             AND  L." + COL_NAME_TOKEN + " IS NOT NULL )" +
       " THEN 1        WHEN (     SS." + COL_NAME_TOKEN +
       " != L." + COL_NAME_TOKEN +
       " ) THEN 1        ELSE 0       END > 0 ) ";

    /**
     * This opens every delta detection statement. It selects the snapshot key columns and the
     * highest SNAPSHOT_ID per key over the join of the base table L with its snapshot table SS.
     * The final GROUP BY on the same key list makes the MAX an aggregate per key.
     */
    private static String deltaDetectSelectClauseStmtTemplate = "SELECT " + SS_TBL_KEY_COL_NAME_TOKEN + ", " +
       "MAX(SS." + SNAPSHOT_ID_COLNAME + ") FROM " + BASE_TABLENAME_TOKEN +
       " L, " + BASE_TABLENAME_TOKEN + SNAPSHOT_TABLE_SUFFIX + " SS ";

    /**
     * This is the WHERE start for the unchunked path. It keeps only snapshot rows still marked -1
     * and joins L and SS on the first unique id column. The parenthesis it opens is closed by
     * later fragments, so fragments must be appended in the generator's order.
     */
    private static String deltaDetectWhereClauseStartStmtTemplate = "WHERE ( SS." + DELETION_SS_ID_COLNAME +
       " = -1 AND L." + KEY_COL_NAME_TOKEN +
       " = SS." + KEY_COL_NAME_TOKEN + " ";

    /**
     * This is the WHERE start for the chunked path: the unchunked conditions plus a range filter
     * on the chosen integer key of L. That filter limits each run to a slice of the base table.
     */
    private static String deltaDetectWithChunkingWhereClauseStartStmtTemplate =
       "WHERE ( SS." + DELETION_SS_ID_COLNAME +
       " = -1 AND L." + BASE_TBL_INT_KEY_COL_NAME_TOKEN +
       " > " + BASE_TBL_INT_KEY_COL_LOW_VAL_TOKEN +
       " AND L." + BASE_TBL_INT_KEY_COL_NAME_TOKEN +
       " <= " + BASE_TBL_INT_KEY_COL_HIGH_VAL_TOKEN +
       " AND L." + KEY_COL_NAME_TOKEN + " = SS." + KEY_COL_NAME_TOKEN + " ";

    /**
     * This is appended once for each unique id column after the first, adding one more equality
     * between L and SS. For CONTROLLER_TABLE it becomes 'AND  L.CONTROLLER_ID =  SS.CONTROLLER_ID
     * '.
     */
    private static String deltaDetectWhereClauseRptgIdStmtTemplate =
       "AND " + BASE_TBL_KEY_COL_NAME_TOKEN + " = " + SS_TBL_KEY_COL_NAME_TOKEN + " ";

    /**
     * This restricts the outer query to the (key, SNAPSHOT_ID) pairs returned by the embedded
     * subquery, which gives each key's latest live snapshot row. It then opens the first column
     * comparison. The CASE yields 1 when exactly one side is NULL or when the two values differ,
     * so NULL on both sides counts as unchanged.
     */
    private static String deltaDetectWhereClauseCaseStartStmtTemplate =
       "AND ( (" + SS_TBL_KEY_COL_NAME_TOKEN + ", SS." + SNAPSHOT_ID_COLNAME + ") " +
       "IN       ( " + DELTA_DETECT_INTERMEDIATE_STMT_TOKEN + " )        GROUP BY " +
       "(" + SS_TBL_KEY_COL_NAME_TOKEN + ") ) ) " + "AND  ( (CASE " +
       "    WHEN (      L." + COL_NAME_TOKEN + " IS NULL " +
       "           AND SS." + COL_NAME_TOKEN + " IS NOT NULL ) THEN 1 " +
       "     WHEN (     SS." + COL_NAME_TOKEN + " IS NULL  " +
       "          AND  L." + COL_NAME_TOKEN + " IS NOT NULL ) THEN 1 " +
       "     WHEN (     SS." + COL_NAME_TOKEN + " != L." + COL_NAME_TOKEN +
       " ) THEN 1 " +
       "     ELSE 0     END > 0 ) ";

    /**
     * This adds one more column comparison joined with OR, so a row is reported as soon as any
     * compared column differs.
     */
    private static String deltaDetectCaseOrClauseTemplate =
       " OR (CASE " +
       "    WHEN (      L." + COL_NAME_TOKEN + " IS NULL  " +
       "          AND SS." + COL_NAME_TOKEN + " IS NOT NULL ) THEN 1 " +
       "     WHEN (     SS." + COL_NAME_TOKEN + " IS NULL  " +
       "          AND  L." + COL_NAME_TOKEN + " IS NOT NULL ) THEN 1 " +
       "     WHEN (     SS." + COL_NAME_TOKEN +
       " != L." + COL_NAME_TOKEN + " ) THEN 1 " +
       "     ELSE 0     END > 0 ) ";

    /**
     * This closes the open WHERE groups and groups the result by the snapshot key columns. It is
     * appended only after at least one column comparison has been written.
     */
    private static String deltaDetectTerminateSelectStmtTemplate =
       " ) ) GROUP BY (" + SS_TBL_KEY_COL_NAME_TOKEN + ") ";


    // Added Entities Detection template SQL query statement
    private static String addedEntitiesDetectSelectStmtTemplate =
       "  SELECT " + BASE_TBL_KEY_COL_NAME_TOKEN + " " +
       "  FROM   " + BASE_TABLENAME_TOKEN + " L EXCEPT " +
       "  SELECT " + SS_TBL_KEY_COL_NAME_TOKEN + " " +
       "  FROM   " + BASE_TABLENAME_TOKEN + SNAPSHOT_TABLE_SUFFIX +
       " SS " + "  WHERE   SS." + DELETION_SS_ID_COLNAME +
       " != " + SYSTEM_ID_PARAM_VALUE_DONT_CARE + " ";

    // Deleted Entities Detection (and update snapshot table) template SQL query statement
    private static String deletedEntitiesDetectNUpdateStmtTemplate =
       "UPDATE " + BASE_TABLENAME_TOKEN + SNAPSHOT_TABLE_SUFFIX +
       " SET " + DELETION_SS_ID_COLNAME + " =  ? " + "WHERE (" + KEY_COL_NAME_TOKEN +
       ") IN  ( SELECT " + SS_TBL_KEY_COL_NAME_TOKEN +
       "    FROM   " + BASE_TABLENAME_TOKEN + SNAPSHOT_TABLE_SUFFIX +
       " SS    WHERE   SS." + DELETION_SS_ID_COLNAME + " = -1 " +
       " EXCEPT    SELECT " + BASE_TBL_KEY_COL_NAME_TOKEN +
       "    FROM   " + BASE_TABLENAME_TOKEN + " L  ) ";

    // Snapshot table element insertion template SQL query statement
    private static String insertStmtTemplate =
       "INSERT INTO <<BASE_TABLE>>" + SNAPSHOT_TABLE_SUFFIX +
       " (SNAPSHOT_ID, DELETION_SS_ID <<COLLIST>>) SELECT " +
       SNAPSHOT_ID_TOKEN + ", " + DELETION_SS_ID_TOKEN +
       " <<QUALIFIED_COLLIST>> FROM <<BASE_TABLE>> L <<WHERE_CLAUSE>>";

    // insertStmtTemplate specific where clause part for additional key columns
    private static String insertStmtRptgWhereClauseStmt =
       "AND L." + KEY_COL_NAME_TOKEN + " = ? ";

    // Snapshot ID advancement for Live Entities template SQL query statement
    private static String advanceLiveEntitiesDetectNUpdateStmtTemplate =
       "UPDATE " + BASE_TABLENAME_TOKEN + SNAPSHOT_TABLE_SUFFIX +
       " SET " + SNAPSHOT_ID_COLNAME + " =  ? " +
       "WHERE (" + SS_TBL_KEY_COL_NAME_TOKEN + ", " +
       SNAPSHOT_ID_COLNAME + ") " +
       "IN (SELECT " + SS_TBL_KEY_COL_NAME_TOKEN +
       ", MAX(" + SNAPSHOT_ID_COLNAME + " )  " +
       "FROM  " + BASE_TABLENAME_TOKEN + SNAPSHOT_TABLE_SUFFIX +
       "  WHERE " + SNAPSHOT_ID_COLNAME + " <= ? " +
       " AND " + DELETION_SS_ID_COLNAME + " = -1 " +
       "GROUP BY (" + SS_TBL_KEY_COL_NAME_TOKEN + ") ) ";

    // Delete obsolete entities template SQL query statement
    private static String purgeDefunctEntitiesDeleteStmtTemplate =
       "DELETE FROM " + BASE_TABLENAME_TOKEN + SNAPSHOT_TABLE_SUFFIX +
       " WHERE " + SNAPSHOT_ID_COLNAME + " <  ? " + "AND " +
       DELETION_SS_ID_COLNAME + " !=   " +
       SYSTEM_ID_PARAM_VALUE_DONT_CARE + " ";

    // Cleanse Inconsistent Snapshots template SQL query statement
    private static String cleanseInconsistentSSEntriesStmtTemplate = new StringBuffer().append("DELETE FROM " + BASE_TABLENAME_TOKEN + SNAPSHOT_TABLE_SUFFIX +
       " SS WHERE SS." + SNAPSHOT_ID_COLNAME + " IN ( SELECT SS." + SNAPSHOT_ID_COLNAME +
       " FROM " + BASE_TABLENAME_TOKEN + SNAPSHOT_TABLE_SUFFIX + " SS, " + CRSnapshotBase.SS_METADATA_TABLE + " MD " +
       "WHERE " + "MD." + SS_MD_TBL_SS_TYPE_COLNAME + " = " + 51 + " " +
       "AND " + "MD." + SS_MD_TBL_SS_CONSISTENT_COLNAME + " = " + 0 + " " + "AND " + "MD." + SNAPSHOT_ID_COLNAME +
       " = " + "SS." + SNAPSHOT_ID_COLNAME + " ) ").toString();

    // Get entity record count (for a base Entity table) &
    // key range (required for chunking method) 
    // template SQL query statement
    private static String getRecCountAndValueRangeOfIntKeyStmtTemplate =
       "SELECT COUNT(*), MIN(" + BASE_TBL_INT_KEY_COL_NAME_TOKEN + "), MAX(" +
       BASE_TBL_INT_KEY_COL_NAME_TOKEN + ") FROM " +
       BASE_TABLENAME_TOKEN + " ";


    // Array elements are:
    //   a.  Entity table name
    //   b.  Count of unique id columns for the entity
    //   c.  Unique id column names of the entity table
    private final static String baseTablesUniqueId[][] = {
       { CRSnapshotBase.PORT_TABLE,                "1", "PORT_ID" },
       { CRSnapshotBase.NODE_TABLE,                "1", "NODE_ID" },
       { CRSnapshotBase.NODE2HBA_TABLE,            "1", "NODE2HBA_ID" },
       { CRSnapshotBase.PE2NODE_TABLE,             "1", "PE2NODE_ID" },
       { CRSnapshotBase.TAPE_LIBRARY_TABLE,        "1", "TAPE_LIBRARY_ID" },
       { CRSnapshotBase.SWITCH_BLADE_TABLE,        "1", "SWITCH_BLADE_ID" },
       { CRSnapshotBase.BLADE2PORT_TABLE,          "1", "BLADE2PORT_ID" },
       { CRSnapshotBase.PHY_PE_TABLE,              "1", "PHY_PE_ID" },
       { CRSnapshotBase.STORAGE_SUBSYSTEM_TABLE,   "1", "SUBSYSTEM_ID" },
       { CRSnapshotBase.SWITCH2PORT_TABLE,         "1", "SWITCH2PORT_ID" },
       { CRSnapshotBase.CONTROLLER_TABLE,          "2",
            "COMPUTER_ID", "CONTROLLER_ID" },
       { CRSnapshotBase.VENDOR_TABLE,              "1", "VENDOR_ID" },
       { CRSnapshotBase.MODEL_TABLE,               "1", "MODEL_ID" },
       { CRSnapshotBase.PORT2PORT_TABLE,           "1", "PORT2PORT_ID" },
       { CRSnapshotBase.FABRIC2SWITCH_TABLE,       "1", "FABRIC2SWITCH_ID" },
       { CRSnapshotBase.FABRIC_TABLE,              "1", "FABRIC_ID" },
       { CRSnapshotBase.ZSET2ZONE_TABLE,           "1", "ZSET2ZONE_ID" },
       { CRSnapshotBase.ZONE_TABLE,                "1", "ZONE_ID" },
       { CRSnapshotBase.ZONE2MEMBER_TABLE,         "1", "ZONE2MEMBER_ID" },
       { CRSnapshotBase.ZONE2ALIAS_TABLE,          "1", "ZONE2ALIAS_ID" },
       { CRSnapshotBase.ALIAS2MEMBER_TABLE,        "1", "ALIAS2MEMBER_ID" },
       { CRSnapshotBase.ZONE_MEMBER_TABLE,         "1", "ZONE_MEMBER_ID" },
       { CRSnapshotBase.ZSET_TABLE,                "1", "ZSET_ID" },
       { CRSnapshotBase.HOST_TABLE,                "1", "COMPUTER_ID" },
       { CRSnapshotBase.SWITCH_TABLE,              "1", "SWITCH_ID" },
       { CRSnapshotBase.CIMKEY_PORT_TABLE,         "1", "CIMKEY_PORT_ID" },
       { CRSnapshotBase.CIMKEY_SWITCH_TABLE,       "1", "CIMKEY_SWITCH_ID" },
       { CRSnapshotBase.CIMKEY_SUBSYSTEM_TABLE,    "1", "CIMKEY_SUBSYSTEM_ID" }
    };

    // STORAGE_VOLUME_TABLE is identified by its SVID (Storage Volume ID) here.
    private final static String hostSubsysCommonTablesUniqueId[][] = {
       { CRSnapshotHostSubsysCommon.DATA_PATH_TABLE,             "1", "DATA_PATH_ID" },
       { CRSnapshotHostSubsysCommon.PHYSICAL_VOLUME_TABLE,       "1", "PHYSICAL_VOLUME_ID" },
       { CRSnapshotHostSubsysCommon.STORAGE_VOLUME_TABLE,        "1", "SVID" },
       { CRSnapshotHostSubsysCommon.DEV_ACCESS_TABLE,            "2",
          "CONTROLLER_ID", "DEVICE_ID" }
    };

    /**
     * These rows describe the storage subsystem group. VOLUME2EXTENT_TABLE lists STORAGE_EXTENT_ID
     * first; the chunk key search passes over that column and takes VOLUME_ID instead.
     */
    private final static String storageSubsystemTablesUniqueId[][] = {
            { CRSnapshotStorageSubsystem.STORAGE_POOL_TABLE,        "1", "POOL_ID" },
            { CRSnapshotStorageSubsystem.STORAGE_EXTENT_TABLE,      "1", "STORAGE_EXTENT_ID" },
            { CRSnapshotStorageSubsystem.PHYSICALVOLUME2EXTENT_TABLE, "2", "PHYSICAL_VOLUME_ID",
                    "STORAGE_EXTENT_ID" },
            { CRSnapshotStorageSubsystem.DISK_GROUP_TABLE,          "1", "DISK_GROUP_ID" },
            { CRSnapshotStorageSubsystem.VOLUME2EXTENT_TABLE,       "2", "STORAGE_EXTENT_ID",
                   "VOLUME_ID" },
            { CRSnapshotStorageSubsystem.IO_GROUP_TABLE,            "1", "IO_GROUP_ID" },
            { CRSnapshotStorageSubsystem.REDUNDANCY_TABLE,          "1", "REDUNDANCY_ID" },
    };

    /**
     * These rows describe the tables shared by host and switch processing. Each has a single
     * unique id column, and AGENT_TABLE is keyed by COMPUTER_ID.
     */
    private final static String hostSwitchCommonTablesUniqueId[][] = {
       { CRSnapshotHostSwitchCommon.DEVICE_AGENT_TABLE,       "1", "DEVICE_AGENT_ID" },
       { CRSnapshotHostSwitchCommon.AGENT_TABLE,              "1", "COMPUTER_ID" }
    };

    /**
     * These rows describe the host group. DISK_HIST_TABLE and CHUNK_TABLE have three and four
     * unique id columns, so their statements carry that many join conditions, and their INSERT
     * statements carry that many ? markers.
     */
    private final static String hostTablesUniqueId[][] = {
       { CRSnapshotHost.HBA_TABLE,                 "1", "HBA_ID" },
       { CRSnapshotHost.DISK_HIST_TABLE,           "3", "DISK_ID",
            "STATISTIC_TIME", "STATISTIC_TYPE" },
       { CRSnapshotHost.FILESYSTEM_TABLE,          "1", "FILESYSTEM_ID" },
       { CRSnapshotHost.CHUNK_TABLE,               "4", "COLLECTION_ID",
            "DISK_ID", "LOGICAL_DISK_ID", "SEQNO" },
       { CRSnapshotHost.HYPERVISOR_TABLE,          "1", "HYPERVISOR_ID" },
       { CRSnapshotHost.VMWARE_VM_TABLE,           "1", "VM_ID" },
       { CRSnapshotHost.VMWARE_VMDISK_TABLE,       "1", "VMDISK_ID" },
       { CRSnapshotHost.VMWARE_FILE_TABLE,         "1", "VMWARE_FILE_ID" }
    };

    /**
     * Tape rows list a text column first (DEVICE_ID or TAG) and TAPE_LIBRARY_ID second. With the
     * types declared below, TAPE_LIBRARY_ID becomes the chunking key because it is the first int
     * column.
     */
    private final static String tapeTablesUniqueId[][] = {
       { CRSnapshotTape.TAPE_MEDIA_CHANGER_TABLE,    "2",
              "DEVICE_ID", "TAPE_LIBRARY_ID" },
       { CRSnapshotTape.TAPE_DRIVE_TABLE,            "2",
              "DEVICE_ID", "TAPE_LIBRARY_ID" },
       { CRSnapshotTape.TAPE_FRAME_TABLE,            "2",
              "TAG", "TAPE_LIBRARY_ID" },
       { CRSnapshotTape.TAPE_CARTRIDGE_TABLE,        "2",
              "TAG", "TAPE_LIBRARY_ID" },
    };

    // Data types of the unique id columns, in the same layout as the unique id arrays.
    private final static String baseTablesUniqueIdType[][] = {
       { CRSnapshotBase.PORT_TABLE,                "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.NODE_TABLE,                "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.NODE2HBA_TABLE,            "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.PE2NODE_TABLE,             "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.TAPE_LIBRARY_TABLE,        "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.SWITCH_BLADE_TABLE,        "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.BLADE2PORT_TABLE,          "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.PHY_PE_TABLE,              "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.STORAGE_SUBSYSTEM_TABLE,   "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.SWITCH2PORT_TABLE,         "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.CONTROLLER_TABLE,          "2",
            DB_COL_DATA_TYPE_INT, DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.VENDOR_TABLE,              "1", DB_COL_DATA_TYPE_SMALLINT },
       { CRSnapshotBase.MODEL_TABLE,               "1", DB_COL_DATA_TYPE_SMALLINT },
       { CRSnapshotBase.PORT2PORT_TABLE,           "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.FABRIC2SWITCH_TABLE,       "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.FABRIC_TABLE,              "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.ZSET2ZONE_TABLE,           "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.ZONE_TABLE,                "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.ZONE2MEMBER_TABLE,         "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.ZONE2ALIAS_TABLE,          "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.ALIAS2MEMBER_TABLE,        "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.ZONE_MEMBER_TABLE,         "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.ZSET_TABLE,                "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.HOST_TABLE,                "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.SWITCH_TABLE,              "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.CIMKEY_PORT_TABLE,         "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.CIMKEY_SWITCH_TABLE,       "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotBase.CIMKEY_SUBSYSTEM_TABLE,    "1", DB_COL_DATA_TYPE_INT }
    };

    /**
     * Type rows are looked up by table name through the maps built in the static block, so their
     * order need not follow the unique id arrays. Their counts and column order must match,
     * though. Every table in a unique id array also needs a type row, because the chunk key search
     * reads it.
     */
    private final static String hostSubsysCommonTablesUniqueIdType[][] = {
       { CRSnapshotHostSubsysCommon.DATA_PATH_TABLE,             "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotHostSubsysCommon.PHYSICAL_VOLUME_TABLE,       "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotHostSubsysCommon.STORAGE_VOLUME_TABLE,        "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotHostSubsysCommon.DEV_ACCESS_TABLE,            "2",
          DB_COL_DATA_TYPE_INT, DB_COL_DATA_TYPE_INT }
    };

    /**
     * Every column here is int, so the choice of chunking key is decided solely by
     * canColBeUsedAsAChunkedDeltaDetectionKey.
     */
    private final static String storageSubsystemTablesUniqueIdType[][] = {
                { CRSnapshotStorageSubsystem.STORAGE_POOL_TABLE, "1", DB_COL_DATA_TYPE_INT },
                { CRSnapshotStorageSubsystem.STORAGE_EXTENT_TABLE, "1", DB_COL_DATA_TYPE_INT },
                {
                        CRSnapshotStorageSubsystem.PHYSICALVOLUME2EXTENT_TABLE, "2",
                        DB_COL_DATA_TYPE_INT, DB_COL_DATA_TYPE_INT
                },
                { CRSnapshotStorageSubsystem.DISK_GROUP_TABLE, "1", DB_COL_DATA_TYPE_INT },
                {
                        CRSnapshotStorageSubsystem.VOLUME2EXTENT_TABLE, "2",
                        DB_COL_DATA_TYPE_INT, DB_COL_DATA_TYPE_INT
                },
                { CRSnapshotStorageSubsystem.IO_GROUP_TABLE, "1", DB_COL_DATA_TYPE_INT },
                {
                        CRSnapshotStorageSubsystem.REDUNDANCY_TABLE, "1",
                        DB_COL_DATA_TYPE_INT
                },
    };

    /**
     * Both host/switch common tables have a single int key, so each gets a chunked statement and a
     * count/range query on that column.
     */
    private final static String hostSwitchCommonTablesUniqueIdType[][] = {
       { CRSnapshotHostSwitchCommon.DEVICE_AGENT_TABLE,       "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotHostSwitchCommon.AGENT_TABLE,              "1", DB_COL_DATA_TYPE_INT }
    };

    /**
     * DISK_HIST_TABLE keys are typed int, Timestamp and char, and CHUNK_TABLE ends with a short
     * SEQNO. In both tables the first column is int, so it becomes the chunking key.
     */
    private final static String hostTablesUniqueIdType[][] = {
       { CRSnapshotHost.HBA_TABLE,          "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotHost.DISK_HIST_TABLE,    "3", DB_COL_DATA_TYPE_INT,     DB_COL_DATA_TYPE_TIMESTAMP, DB_COL_DATA_TYPE_CHAR },
       { CRSnapshotHost.FILESYSTEM_TABLE,   "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotHost.CHUNK_TABLE,        "4", DB_COL_DATA_TYPE_INT,     DB_COL_DATA_TYPE_INT, DB_COL_DATA_TYPE_INT, DB_COL_DATA_TYPE_SMALLINT },
       { CRSnapshotHost.HYPERVISOR_TABLE,   "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotHost.VMWARE_VM_TABLE,    "1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotHost.VMWARE_VMDISK_TABLE,"1", DB_COL_DATA_TYPE_INT },
       { CRSnapshotHost.VMWARE_FILE_TABLE,  "1", DB_COL_DATA_TYPE_INT }
    };

    /**
     * The first type of every tape table is String, so getUniqueIdColDataType(systemType, table)
     * returns String for them. Chunking uses the int column at position 1 instead.
     */
    private final static String tapeTablesUniqueIdType[][] = {
       { CRSnapshotTape.TAPE_MEDIA_CHANGER_TABLE,  "2", DB_COL_DATA_TYPE_STRING, DB_COL_DATA_TYPE_INT },
       { CRSnapshotTape.TAPE_DRIVE_TABLE,          "2", DB_COL_DATA_TYPE_STRING, DB_COL_DATA_TYPE_INT },
       { CRSnapshotTape.TAPE_FRAME_TABLE,          "2", DB_COL_DATA_TYPE_STRING, DB_COL_DATA_TYPE_INT },
       { CRSnapshotTape.TAPE_CARTRIDGE_TABLE,      "2", DB_COL_DATA_TYPE_STRING, DB_COL_DATA_TYPE_INT }
    };

    // Space separated primary key column names per table; these columns
    //  are left out of the delta detection.
    private final static String baseTablesPrimaryKeyCols[][] = {
       { CRSnapshotBase.PORT_TABLE,                "NAME NAME_FORMAT" },
       { CRSnapshotBase.NODE_TABLE,                "NAME NAME_FORMAT" },
       { CRSnapshotBase.NODE2HBA_TABLE,            "NODE_ID HBA_ID" },
       { CRSnapshotBase.PE2NODE_TABLE,             "PHY_PE_ID NODE_ID" },
       { CRSnapshotBase.TAPE_LIBRARY_TABLE,        "NAME NAME_FORMAT" },
       { CRSnapshotBase.SWITCH_BLADE_TABLE,        "VENDOR_ID SERIAL_NUMBER" },
       { CRSnapshotBase.BLADE2PORT_TABLE,          "BLADE2PORT_ID" },
       { CRSnapshotBase.PHY_PE_TABLE,              "PE_NAME" },
       { CRSnapshotBase.STORAGE_SUBSYSTEM_TABLE,   "NAME NAME_FORMAT" },
       { CRSnapshotBase.SWITCH2PORT_TABLE,         "PORT_ID SWITCH_WWN" },
       { CRSnapshotBase.CONTROLLER_TABLE,          "CONTROLLER_ID COMPUTER_ID" },
       { CRSnapshotBase.VENDOR_TABLE,              "VENDOR_NAME" },
       { CRSnapshotBase.MODEL_TABLE,               "MODEL_NAME" },
       { CRSnapshotBase.PORT2PORT_TABLE,           "PORT_ID1 PORT_ID2" },
       { CRSnapshotBase.FABRIC2SWITCH_TABLE,       "FABRIC_WWN SWITCH_WWN" },
       { CRSnapshotBase.FABRIC_TABLE,              "FABRIC_WWN" },
       { CRSnapshotBase.ZSET2ZONE_TABLE,           "ZONE_ID ZSET_ID" },
       { CRSnapshotBase.ZONE_TABLE,                "FABRIC_WWN ZONE_NAME ACTIVE" },
       { CRSnapshotBase.ZONE2MEMBER_TABLE,         "ZONE_MEMBER_ID ZONE_ID" },
       { CRSnapshotBase.ZONE2ALIAS_TABLE,          "ZONE_ID ALIAS_ID" },
       { CRSnapshotBase.ALIAS2MEMBER_TABLE,        "ALIAS_ID ZONE_MEMBER_ID" },
       { CRSnapshotBase.ZONE_MEMBER_TABLE,         "MEMBER_NAME" },
       { CRSnapshotBase.ZSET_TABLE,                "FABRIC_WWN ZSET_NAME ACTIVE" },
       { CRSnapshotBase.HOST_TABLE,                "COMPUTER_ID" },
       { CRSnapshotBase.SWITCH_TABLE,              "SWITCH_WWN" },
       { CRSnapshotBase.CIMKEY_PORT_TABLE,         "PORT_ID CIM_NAMESPACE_ID" },
       { CRSnapshotBase.CIMKEY_SWITCH_TABLE,       "SWITCH_WWN CIM_NAMESPACE_ID" },
       { CRSnapshotBase.CIMKEY_SUBSYSTEM_TABLE,    "SUBSYSTEM_ID CIM_NAMESPACE_ID" }
    };

    // These arrays define the primary key columns for "other" (non-base) tables.
    private final static String hostSubsysCommonTablesPrimaryKeyCols[][] = {
       { CRSnapshotHostSubsysCommon.DATA_PATH_TABLE,
              "INITIATOR_PORT_ID TARGET_PORT_ID VOLUME_ID" },
       { CRSnapshotHostSubsysCommon.PHYSICAL_VOLUME_TABLE,
              "DEVICE_ID SYSTEM_NAMES_ID" },
       { CRSnapshotHostSubsysCommon.STORAGE_VOLUME_TABLE,
              "NAME NAME_FORMAT SUBSYSTEM_ID" },
       { CRSnapshotHostSubsysCommon.DEV_ACCESS_TABLE,
              "CONTROLLER_ID DEVICE_ID" }
    };

    /**
     * These rows hold the key column text for storage subsystem tables. They must stay in the same
     * row order as storageSubsystemTablesUniqueId, because genDeltaDetectionSqlStmts reads both
     * arrays with one index.
     */
    private final static String storageSubsystemTablesPrimaryKeyCols[][] = {
            {
                    CRSnapshotStorageSubsystem.STORAGE_POOL_TABLE,
                    "SUBSYSTEM_ID INSTANCE_ID CLASS_NAME_ID"
            },
            {
                    CRSnapshotStorageSubsystem.STORAGE_EXTENT_TABLE,
                    "DEVICE_ID SUBSYSTEM_ID"
            },
            {
                    CRSnapshotStorageSubsystem.PHYSICALVOLUME2EXTENT_TABLE,
                    "PHYSICAL_VOLUME_ID STORAGE_EXTENT_ID"
            },
            {
                    CRSnapshotStorageSubsystem.DISK_GROUP_TABLE,
                    "TAG"
            },
            {
                    CRSnapshotStorageSubsystem.VOLUME2EXTENT_TABLE,
                    "VOLUME_ID STORAGE_EXTENT_ID"
            },
            {
                    CRSnapshotStorageSubsystem.IO_GROUP_TABLE,
                    "NAME SUBSYSTEM_ID"
            },
            {
                    CRSnapshotStorageSubsystem.REDUNDANCY_TABLE,
                    "SUBSYSTEM_ID COMPONENT_ID"
            },
    };

    /**
     * These rows hold the host/switch common key text and must follow the row order of
     * hostSwitchCommonTablesUniqueId.
     */
    private final static String hostSwitchCommonTablesPrimaryKeyCols[][] = {
       { CRSnapshotHostSwitchCommon.DEVICE_AGENT_TABLE,
              "DEVICE_AGENT_ID" },
       { CRSnapshotHostSwitchCommon.AGENT_TABLE,
              "COMPUTER_ID" }
    };

    /**
     * These rows hold the host key text. A listed column need not be a unique id column, as with
     * NAME for HBA_TABLE; such a column is still left out of the comparison.
     */
    private final static String hostTablesPrimaryKeyCols[][] = {
       { CRSnapshotHost.HBA_TABLE,
              "HBA_WWN HOST_ID NAME" },
       { CRSnapshotHost.DISK_HIST_TABLE,
              "DISK_ID STATISTIC_TYPE STATISTIC_TIME" },
       { CRSnapshotHost.FILESYSTEM_TABLE,
             "FILESYSTEM_ID" },
       { CRSnapshotHost.CHUNK_TABLE,
              "COLLECTION_ID DISK_ID LOGICAL_DISK_ID SEQNO" },
       { CRSnapshotHost.HYPERVISOR_TABLE,
             "UUID"},
       { CRSnapshotHost.VMWARE_VM_TABLE,
             "HYPERVISOR_ID VM_NAME" },
       { CRSnapshotHost.VMWARE_VMDISK_TABLE,
             "VM_ID NAME" },
       { CRSnapshotHost.VMWARE_FILE_TABLE,
             "FILESYSTEM_ID PATH" }
    };

    /**
     * These rows hold the tape key text, in the same row order as tapeTablesUniqueId, which the
     * delta generator relies on.
     */
    private final static String tapeTablesPrimaryKeyCols[][] = {
       { CRSnapshotTape.TAPE_MEDIA_CHANGER_TABLE,
              "TAPE_LIBRARY_ID DEVICE_ID" },
       { CRSnapshotTape.TAPE_DRIVE_TABLE,
              "TAPE_LIBRARY_ID DEVICE_ID" },
       { CRSnapshotTape.TAPE_FRAME_TABLE,
              "TAPE_LIBRARY_ID TAG" },
       { CRSnapshotTape.TAPE_CARTRIDGE_TABLE,
              "TAPE_LIBRARY_ID TAG" }
    };

    // Table and snapshot creation WHERE clause template statements
    private final static String baseSnapshotCreationStmtTemplates[][] = {
       { CRSnapshotBase.PORT_TABLE,                "WHERE L.PORT_ID = ? " },
       { CRSnapshotBase.NODE_TABLE,                "WHERE L.NODE_ID = ? " },
       { CRSnapshotBase.NODE2HBA_TABLE,            "WHERE L.NODE2HBA_ID = ? " },
       { CRSnapshotBase.PE2NODE_TABLE,             "WHERE L.PE2NODE_ID = ? " },
       { CRSnapshotBase.TAPE_LIBRARY_TABLE,        "WHERE L.TAPE_LIBRARY_ID = ? " },
       { CRSnapshotBase.SWITCH_BLADE_TABLE,        "WHERE L.SWITCH_BLADE_ID = ? " },
       { CRSnapshotBase.BLADE2PORT_TABLE,          "WHERE L.BLADE2PORT_ID = ? " },
       { CRSnapshotBase.PHY_PE_TABLE,              "WHERE L.PHY_PE_ID = ? " },
       { CRSnapshotBase.STORAGE_SUBSYSTEM_TABLE,   "WHERE L.SUBSYSTEM_ID = ? " },
       { CRSnapshotBase.SWITCH2PORT_TABLE,         "WHERE L.SWITCH2PORT_ID = ? " },
       { CRSnapshotBase.CONTROLLER_TABLE,          "WHERE L.COMPUTER_ID = ? " },
       { CRSnapshotBase.VENDOR_TABLE,              "WHERE L.VENDOR_ID = ? " },
       { CRSnapshotBase.MODEL_TABLE,               "WHERE L.MODEL_ID = ? " },
       { CRSnapshotBase.PORT2PORT_TABLE,           "WHERE L.PORT2PORT_ID = ? " },
       { CRSnapshotBase.FABRIC2SWITCH_TABLE,       "WHERE L.FABRIC2SWITCH_ID = ? " },
       { CRSnapshotBase.FABRIC_TABLE,              "WHERE L.FABRIC_ID = ? " },
       { CRSnapshotBase.ZSET2ZONE_TABLE,           "WHERE L.ZSET2ZONE_ID = ? " },
       { CRSnapshotBase.ZONE_TABLE,                "WHERE L.ZONE_ID = ? " },
       { CRSnapshotBase.ZONE2MEMBER_TABLE,         "WHERE L.ZONE2MEMBER_ID = ? " },
       { CRSnapshotBase.ZONE2ALIAS_TABLE,          "WHERE L.ZONE2ALIAS_ID = ? " },
       { CRSnapshotBase.ALIAS2MEMBER_TABLE,        "WHERE L.ALIAS2MEMBER_ID = ? " },
       { CRSnapshotBase.ZONE_MEMBER_TABLE,         "WHERE L.ZONE_MEMBER_ID = ? " },
       { CRSnapshotBase.ZSET_TABLE,                "WHERE L.ZSET_ID = ? " },
       { CRSnapshotBase.HOST_TABLE,                "WHERE L.COMPUTER_ID = ? " },
       { CRSnapshotBase.SWITCH_TABLE,              "WHERE L.SWITCH_ID = ? " },
       { CRSnapshotBase.CIMKEY_PORT_TABLE,         "WHERE L.CIMKEY_PORT_ID = ? " },
       { CRSnapshotBase.CIMKEY_SWITCH_TABLE,       "WHERE L.CIMKEY_SWITCH_ID = ? " },
       { CRSnapshotBase.CIMKEY_SUBSYSTEM_TABLE,    "WHERE L.CIMKEY_SUBSYSTEM_ID = ? " }
    };

    /**
     * genSnapshotCreationSqlStmts appends 'AND L.<col> = ? ' for each further unique id column, so
     * DEV_ACCESS_TABLE ends up with two ? markers. Row order must match
     * hostSubsysCommonTablesUniqueId, because both arrays are read with one index.
     */
    private final static String hostSubsysCommonSnapshotCreationStmtTemplates[][] = {
       { CRSnapshotHostSubsysCommon.DATA_PATH_TABLE,             "WHERE L.DATA_PATH_ID = ? " },
       { CRSnapshotHostSubsysCommon.PHYSICAL_VOLUME_TABLE,       "WHERE L.PHYSICAL_VOLUME_ID = ? " },
       { CRSnapshotHostSubsysCommon.STORAGE_VOLUME_TABLE,        "WHERE L.SVID = ? " },
       { CRSnapshotHostSubsysCommon.DEV_ACCESS_TABLE,            "WHERE L.CONTROLLER_ID = ? " }
    };

    /**
     * These are the storage subsystem fragments. VOLUME2EXTENT_TABLE binds STORAGE_EXTENT_ID first
     * and VOLUME_ID second; PHYSICALVOLUME2EXTENT_TABLE binds PHYSICAL_VOLUME_ID first and
     * STORAGE_EXTENT_ID second.
     */
    private final static String storageSubsystemSnapshotCreationStmtTemplates[][] = {
            {
                    CRSnapshotStorageSubsystem.STORAGE_POOL_TABLE,
                    "WHERE L.POOL_ID = ? "
            },
            {
                    CRSnapshotStorageSubsystem.STORAGE_EXTENT_TABLE,
                    "WHERE L.STORAGE_EXTENT_ID = ? "
            },
            {
                    CRSnapshotStorageSubsystem.PHYSICALVOLUME2EXTENT_TABLE,
                    "WHERE L.PHYSICAL_VOLUME_ID = ? "
            },
            {
                    CRSnapshotStorageSubsystem.DISK_GROUP_TABLE,
                    "WHERE L.DISK_GROUP_ID = ? "
            },
            {
                    CRSnapshotStorageSubsystem.VOLUME2EXTENT_TABLE,
                    "WHERE L.STORAGE_EXTENT_ID = ? "
            },
            {
                    CRSnapshotStorageSubsystem.IO_GROUP_TABLE,
                    "WHERE L.IO_GROUP_ID = ? "
            },
            {
                    CRSnapshotStorageSubsystem.REDUNDANCY_TABLE,
                    "WHERE L.REDUNDANCY_ID = ? "
            },
    };

    /**
     * These are the host/switch common fragments, each binding the table's single unique id
     * column, with COMPUTER_ID for AGENT_TABLE.
     */
    private final static String hostSwitchCommonSnapshotCreationStmtTemplates[][] = {
       { CRSnapshotHostSwitchCommon.DEVICE_AGENT_TABLE,
              "WHERE L.DEVICE_AGENT_ID = ? " },
       { CRSnapshotHostSwitchCommon.AGENT_TABLE,
              "WHERE L.COMPUTER_ID = ? " }
    };

    /**
     * These are the host fragments. CHUNK_TABLE's finished WHERE clause binds COLLECTION_ID,
     * DISK_ID, LOGICAL_DISK_ID and SEQNO in that order.
     */
    private final static String hostSnapshotCreationStmtTemplates[][] = {
       { CRSnapshotHost.HBA_TABLE,           "WHERE L.HBA_ID = ? " },
       { CRSnapshotHost.DISK_HIST_TABLE,     "WHERE L.DISK_ID = ? " },
       { CRSnapshotHost.FILESYSTEM_TABLE,    "WHERE L.FILESYSTEM_ID = ? " },
       { CRSnapshotHost.CHUNK_TABLE,         "WHERE L.COLLECTION_ID = ? " },
       { CRSnapshotHost.HYPERVISOR_TABLE,    "WHERE L.HYPERVISOR_ID = ? " },
       { CRSnapshotHost.VMWARE_VM_TABLE,     "WHERE L.VM_ID = ? " },
       { CRSnapshotHost.VMWARE_VMDISK_TABLE, "WHERE L.VMDISK_ID = ? " },
       { CRSnapshotHost.VMWARE_FILE_TABLE,   "WHERE L.VMWARE_FILE_ID = ? " }
    };

    /**
     * Tape fragments bind the text key first and TAPE_LIBRARY_ID second. TAPE_FRAME_TABLE, for
     * example, ends with 'WHERE L.TAG = ? AND L.TAPE_LIBRARY_ID = ? '.
     */
    private final static String tapeSnapshotCreationStmtTemplates[][] = {
       { CRSnapshotTape.TAPE_MEDIA_CHANGER_TABLE,     "WHERE L.DEVICE_ID = ? " },
       { CRSnapshotTape.TAPE_DRIVE_TABLE,             "WHERE L.DEVICE_ID = ? " },
       { CRSnapshotTape.TAPE_FRAME_TABLE,             "WHERE L.TAG = ? " },
       { CRSnapshotTape.TAPE_CARTRIDGE_TABLE,         "WHERE L.TAG = ? " }
    };

    // Reserved database words used as column names, and their quoted replacements.
    private final static String reservedDBWords[][] = {
       { "PARTITION",   "\"partition\"" },
       { "partition",   "\"partition\"" },
       { "Partition",   "\"partition\"" },
    };
    
    // Logger for the class
    private static ILogger traceLogger = null;
    /**
     * This is the class name passed to every trace call.
     */
    private static final String CLASSNAME = CRSnapshotUtil.class.getName();
    /**
     * This is set once in the static block from the logger's state. Every trace call in the class
     * is guarded by it, so with no logger none of them run.
     */
    private static boolean TRACE = false;

    // Hashtable data structures for (table name:uqid col types) pairs
    private static Hashtable baseUniqueIdColTypeHtab = new Hashtable();
    /**
     * These per-group maps go from table name to that table's whole type row (name, count, types).
     * The chunk key search and the public type and count getters read them.
     */
    private static Hashtable hostSubsysCommonUniqueIdColTypeHtab = new Hashtable();
    private static Hashtable storageSubsystemUniqueIdColTypeHtab = new Hashtable();
    private static Hashtable hostSwitchCommonUniqueIdColTypeHtab = new Hashtable();
    private static Hashtable hostUniqueIdColTypeHtab = new Hashtable();
    private static Hashtable tapeUniqueIdColTypeHtab = new Hashtable();

    // Hashtable data structures for (table name:delta detection SQL stmt) pairs
    private static Hashtable baseDeltaDetectionSqlHtab = new Hashtable();
    /**
     * Each statement kind has six maps, one per table group, all keyed by table name. A table
     * absent from a map makes the matching getter return null.
     */
    private static Hashtable hostSubsysCommonDeltaDetectionSqlHtab = new Hashtable();
    private static Hashtable storageSubsystemDeltaDetectionSqlHtab = new Hashtable();
    private static Hashtable hostSwitchCommonDeltaDetectionSqlHtab = new Hashtable();
    private static Hashtable hostDeltaDetectionSqlHtab = new Hashtable();
    private static Hashtable tapeDeltaDetectionSqlHtab = new Hashtable();

    // Hashtable data structures for (table name:added entities detection SQL stmt) pairs
    private static Hashtable baseAddedEntitiesDetectionSqlHtab = new Hashtable();
    /**
     * These maps hold one SELECT ... EXCEPT statement per table. Every table in the group gets
     * one, since building it needs no class lookup.
     */
    private static Hashtable hostSubsysCommonAddedEntitiesDetectionSqlHtab = new Hashtable();
    private static Hashtable storageSubsystemAddedEntitiesDetectionSqlHtab = new Hashtable();
    private static Hashtable hostSwitchCommonAddedEntitiesDetectionSqlHtab = new Hashtable();
    private static Hashtable hostAddedEntitiesDetectionSqlHtab = new Hashtable();
    private static Hashtable tapeAddedEntitiesDetectionSqlHtab = new Hashtable();

    // Hashtable data structures for (table name:deleted entities detection/update SQL stmt) pairs
    private static Hashtable baseDeletedEntitiesDetectNUpdateSqlHtab = new Hashtable();
    /**
     * These UPDATE statements still hold one ? for the value written to DELETION_SS_ID.
     */
    private static Hashtable hostSubsysCommonDeletedEntitiesDetectNUpdateSqlHtab = new Hashtable();
    private static Hashtable storageSubsystemDeletedEntitiesDetectNUpdateSqlHtab = new Hashtable();
    private static Hashtable hostSwitchCommonDeletedEntitiesDetectNUpdateSqlHtab = new Hashtable();
    private static Hashtable hostDeletedEntitiesDetectNUpdateSqlHtab = new Hashtable();
    private static Hashtable tapeDeletedEntitiesDetectNUpdateSqlHtab = new Hashtable();

    // Hashtable data structures for (table name:snapshot creation SQL stmt) pairs
    private static Hashtable baseSnapshotSqlHtab = new Hashtable();
    /**
     * An INSERT is stored here only when the snapshot table's class and column list could be read;
     * a failure leaves the table out.
     */
    private static Hashtable hostSubsysCommonSnapshotSqlHtab = new Hashtable();
    private static Hashtable storageSubsystemSnapshotSqlHtab = new Hashtable();
    private static Hashtable hostSwitchCommonSnapshotSqlHtab = new Hashtable();
    private static Hashtable hostSnapshotSqlHtab = new Hashtable();
    private static Hashtable tapeSnapshotSqlHtab = new Hashtable();

    // Hashtable data structures for 
    //  (table name:advance live entities query/update SQL stmt) pairs
    private static Hashtable baseAdvanceLiveEntitiesDetectNUpdateSqlHtab = new Hashtable();
    /**
     * These UPDATE statements bind the new snapshot id and an upper snapshot id bound, in that
     * order.
     */
    private static Hashtable hostSubsysCommonAdvanceLiveEntitiesDetectNUpdateSqlHtab = new Hashtable();
    private static Hashtable storageSubsystemAdvanceLiveEntitiesDetectNUpdateSqlHtab = new Hashtable();
    private static Hashtable hostSwitchCommonAdvanceLiveEntitiesDetectNUpdateSqlHtab = new Hashtable();
    private static Hashtable hostAdvanceLiveEntitiesDetectNUpdateSqlHtab = new Hashtable();
    private static Hashtable tapeAdvanceLiveEntitiesDetectNUpdateSqlHtab = new Hashtable();

    // Hashtable data structures for (table name:snapshot purge SQL stmt) pairs
    private static Hashtable basePurgeSnapshotSqlHtab = new Hashtable();
    /**
     * These DELETE statements bind one snapshot id bound.
     */
    private static Hashtable hostSubsysCommonPurgeSnapshotSqlHtab = new Hashtable();
    private static Hashtable storageSubsystemPurgeSnapshotSqlHtab = new Hashtable();
    private static Hashtable hostSwitchCommonPurgeSnapshotSqlHtab = new Hashtable();
    private static Hashtable hostPurgeSnapshotSqlHtab = new Hashtable();
    private static Hashtable tapePurgeSnapshotSqlHtab = new Hashtable();

    // Hashtable data structures for 
    //  (table name:cleanse inconsistent snapshots SQL stmt) pairs
    private static Hashtable baseCleanseInconsistentSsSqlHtab = new Hashtable();
    /**
     * These DELETE statements have no parameters; all of their values are fixed in the template.
     */
    private static Hashtable hostSubsysCommonCleanseInconsistentSsSqlHtab = new Hashtable();
    private static Hashtable storageSubsystemCleanseInconsistentSsSqlHtab = new Hashtable();
    private static Hashtable hostSwitchCommonCleanseInconsistentSsSqlHtab = new Hashtable();
    private static Hashtable hostCleanseInconsistentSsSqlHtab = new Hashtable();
    private static Hashtable tapeCleanseInconsistentSsSqlHtab = new Hashtable();

    // Hashtable data structures for (base table name:chunked delta detection SQL stmt) pairs
    private static Hashtable baseChunkedDeltaDetectionSqlHtab = new Hashtable();
    /**
     * A chunked statement exists only for a table that has an int unique id column and at least
     * one compared column.
     */
    private static Hashtable hostSubsysCommonChunkedDeltaDetectionSqlHtab = new Hashtable();
    private static Hashtable storageSubsystemChunkedDeltaDetectionSqlHtab = new Hashtable();
    private static Hashtable hostSwitchCommonChunkedDeltaDetectionSqlHtab = new Hashtable();
    private static Hashtable hostChunkedDeltaDetectionSqlHtab = new Hashtable();
    private static Hashtable tapeChunkedDeltaDetectionSqlHtab = new Hashtable();

    // Hashtable data structures for (base table name:record count and key range SQL stmt) pairs
    private static Hashtable baseChunkRangeDeterminantSqlHtab = new Hashtable();
    /**
     * A count and key range query exists only for a table that has an int unique id column.
     */
    private static Hashtable hostSubsysCommonChunkRangeDeterminantSqlHtab = new Hashtable();
    private static Hashtable storageSubsystemChunkRangeDeterminantSqlHtab = new Hashtable();
    private static Hashtable hostSwitchCommonChunkRangeDeterminantSqlHtab = new Hashtable();
    private static Hashtable hostChunkRangeDeterminantSqlHtab = new Hashtable();
    private static Hashtable tapeChunkRangeDeterminantSqlHtab = new Hashtable();

    // Hashtable data structures for (reserved database identifiers:corresponding nonreserved ones) pairs
    private static Hashtable convertReservedDBWordHtab = new Hashtable();


    //
    // Static code block to (1) populate the hash tables
    //   and (2) invoke the routines to generate query strings that are used
    //   for querying the DB.
    //
    static {
        int i = -9;

        // A null logger leaves TRACE false, which turns off every trace call in the class.
        traceLogger = LogManagerFactory.getTraceLogger("san.ChangeRoverTraceLogger");
        if (traceLogger != null) {
            TRACE = traceLogger.isLogging();
        }
        // Table names serve as keys for the hashtables. Populate these tables...
        for (i = 0; i < baseTablesUniqueIdType.length; i++) {
            // The type rows must be in their maps before the chunked delta generator and the
            // count/range generator run, since both look up each table's types here. The unchunked
            // generator receives the map but never reads it.
            baseUniqueIdColTypeHtab.put(baseTablesUniqueIdType[i][TABLE_NAME_COL_IDX],
                  baseTablesUniqueIdType[i]);
        }
        for (i = 0; i < hostSubsysCommonTablesUniqueIdType.length; i++) {
            hostSubsysCommonUniqueIdColTypeHtab.put(
               hostSubsysCommonTablesUniqueIdType[i][TABLE_NAME_COL_IDX],
                  hostSubsysCommonTablesUniqueIdType[i]);
        }
        for (i = 0; i < storageSubsystemTablesUniqueIdType.length; i++) {
            storageSubsystemUniqueIdColTypeHtab.put(
            		storageSubsystemTablesUniqueIdType[i][TABLE_NAME_COL_IDX],
            		storageSubsystemTablesUniqueIdType[i]);
        }
        for (i = 0; i < hostSwitchCommonTablesUniqueIdType.length; i++) {
            hostSwitchCommonUniqueIdColTypeHtab.put(
               hostSwitchCommonTablesUniqueIdType[i][TABLE_NAME_COL_IDX],
                  hostSwitchCommonTablesUniqueIdType[i]);
        }
        for (i = 0; i < hostTablesUniqueIdType.length; i++) {
            hostUniqueIdColTypeHtab.put(
               hostTablesUniqueIdType[i][TABLE_NAME_COL_IDX],
                  hostTablesUniqueIdType[i]);
        }
        for (i = 0; i < tapeTablesUniqueIdType.length; i++) {
            tapeUniqueIdColTypeHtab.put(
               tapeTablesUniqueIdType[i][TABLE_NAME_COL_IDX],
               tapeTablesUniqueIdType[i]);
        }
        // Populate reserved word conversion Hashtable
        for (i = 0; i < reservedDBWords.length; i++) {
            // The reserved words are registered before any generator runs, because the delta and
            // INSERT generators rewrite column names through this map.
            convertReservedDBWordHtab.put(reservedDBWords[i][RESERVED_COLNAME_COL_IDX],
                                          reservedDBWords[i][NON_RESERVED_COLNAME_COL_IDX]);
        }
        // Generate the statements used for querying the snapshot tables
        //  to identify delta within entities.
        if (TRACE)
            traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                "static init block", "populated id hash tables; invoking SQL statement creation  ...");
        // Base Entities
        genDeltaDetectionSqlStmts(baseDeltaDetectionSqlHtab,
                                  baseTablesUniqueId, baseTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITHOUT_CHUNKING,
                                  baseUniqueIdColTypeHtab);
        // Added and deleted entity statements need only the unique id arrays and no class lookup,
        // so every table in the group gets both.
        genAddedDeletedEntitiesDetectionSqlStmts(baseAddedEntitiesDetectionSqlHtab,
                                                 baseDeletedEntitiesDetectNUpdateSqlHtab,
                                                 baseTablesUniqueId);
        // Host / Subsystem common
        genDeltaDetectionSqlStmts(hostSubsysCommonDeltaDetectionSqlHtab,
                                  hostSubsysCommonTablesUniqueId, hostSubsysCommonTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITHOUT_CHUNKING,
                                  hostSubsysCommonUniqueIdColTypeHtab);
        genAddedDeletedEntitiesDetectionSqlStmts(hostSubsysCommonAddedEntitiesDetectionSqlHtab,
                                                 hostSubsysCommonDeletedEntitiesDetectNUpdateSqlHtab,
                                                 hostSubsysCommonTablesUniqueId);
        // Storage Subsystem
        genDeltaDetectionSqlStmts(storageSubsystemDeltaDetectionSqlHtab,
                                  storageSubsystemTablesUniqueId, storageSubsystemTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITHOUT_CHUNKING,
                                  storageSubsystemUniqueIdColTypeHtab);
        genAddedDeletedEntitiesDetectionSqlStmts(storageSubsystemAddedEntitiesDetectionSqlHtab,
                                                 storageSubsystemDeletedEntitiesDetectNUpdateSqlHtab,
                                                 storageSubsystemTablesUniqueId);
        // Host / Switch
        genDeltaDetectionSqlStmts(hostSwitchCommonDeltaDetectionSqlHtab,
                                  hostSwitchCommonTablesUniqueId, hostSwitchCommonTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITHOUT_CHUNKING,
                                  hostSwitchCommonUniqueIdColTypeHtab);
        genAddedDeletedEntitiesDetectionSqlStmts(hostSwitchCommonAddedEntitiesDetectionSqlHtab,
                                                 hostSwitchCommonDeletedEntitiesDetectNUpdateSqlHtab,
                                                 hostSwitchCommonTablesUniqueId);
        // Host
        genDeltaDetectionSqlStmts(hostDeltaDetectionSqlHtab,
                                  hostTablesUniqueId, hostTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITHOUT_CHUNKING,
                                  hostUniqueIdColTypeHtab);
        genAddedDeletedEntitiesDetectionSqlStmts(hostAddedEntitiesDetectionSqlHtab,
                                                 hostDeletedEntitiesDetectNUpdateSqlHtab,
                                                 hostTablesUniqueId);
        // TAPE
        genDeltaDetectionSqlStmts(tapeDeltaDetectionSqlHtab,
                                  tapeTablesUniqueId, tapeTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITHOUT_CHUNKING,
                                  tapeUniqueIdColTypeHtab);
        genAddedDeletedEntitiesDetectionSqlStmts(tapeAddedEntitiesDetectionSqlHtab,
                                                 tapeDeletedEntitiesDetectNUpdateSqlHtab,
                                                 tapeTablesUniqueId);

        // Generate the statements used for snapshot insertion
        // Base Entities
        genSnapshotCreationSqlStmts(baseSnapshotSqlHtab,
                                    baseSnapshotCreationStmtTemplates, baseTablesUniqueId);
        // Host / Subsystem common
        genSnapshotCreationSqlStmts(hostSubsysCommonSnapshotSqlHtab,
                                    hostSubsysCommonSnapshotCreationStmtTemplates,
                                    hostSubsysCommonTablesUniqueId);
        // Storage Subsystem
        genSnapshotCreationSqlStmts(storageSubsystemSnapshotSqlHtab,
                                    storageSubsystemSnapshotCreationStmtTemplates,
                                    storageSubsystemTablesUniqueId);
        // Host / Switch
        genSnapshotCreationSqlStmts(hostSwitchCommonSnapshotSqlHtab,
                                    hostSwitchCommonSnapshotCreationStmtTemplates,
                                    hostSwitchCommonTablesUniqueId);
        // Host
        genSnapshotCreationSqlStmts(hostSnapshotSqlHtab,
                                    hostSnapshotCreationStmtTemplates,
                                    hostTablesUniqueId);
        // TAPE
        genSnapshotCreationSqlStmts(tapeSnapshotSqlHtab,
                                    tapeSnapshotCreationStmtTemplates,
                                    tapeTablesUniqueId);

        // Generate the statements used to 
        // (a) advance the snapshot id of the live snapshot records
        // and
        // (b) delete defunct snapshot records.

        // Base Entities
        genSnapshotPurgeSqlStmts(baseAdvanceLiveEntitiesDetectNUpdateSqlHtab,
                                 basePurgeSnapshotSqlHtab, baseTablesUniqueId);
        // Host / Subsystem common
        genSnapshotPurgeSqlStmts(hostSubsysCommonAdvanceLiveEntitiesDetectNUpdateSqlHtab,
                                 hostSubsysCommonPurgeSnapshotSqlHtab, hostSubsysCommonTablesUniqueId);
        // Storage Subsystem
        genSnapshotPurgeSqlStmts(storageSubsystemAdvanceLiveEntitiesDetectNUpdateSqlHtab,
                                 storageSubsystemPurgeSnapshotSqlHtab, storageSubsystemTablesUniqueId);
        // Host / Switch
        genSnapshotPurgeSqlStmts(hostSwitchCommonAdvanceLiveEntitiesDetectNUpdateSqlHtab,
                                 hostSwitchCommonPurgeSnapshotSqlHtab, hostSwitchCommonTablesUniqueId);
        // Host
        genSnapshotPurgeSqlStmts(hostAdvanceLiveEntitiesDetectNUpdateSqlHtab,
                                 hostPurgeSnapshotSqlHtab, hostTablesUniqueId);
        // TAPE
        genSnapshotPurgeSqlStmts(tapeAdvanceLiveEntitiesDetectNUpdateSqlHtab,
                                 tapePurgeSnapshotSqlHtab, tapeTablesUniqueId);

        // Generate the statements used to remove snapshot records
        //  belonging to snapshots marked inconsistent in the metadata table.

        // Base Entities
        genInconsistentSsCleanseSqlStmts(baseCleanseInconsistentSsSqlHtab, baseTablesUniqueId);
        // Host / Subsystem common
        genInconsistentSsCleanseSqlStmts(hostSubsysCommonCleanseInconsistentSsSqlHtab, hostSubsysCommonTablesUniqueId);
        // Storage Subsystem
        genInconsistentSsCleanseSqlStmts(storageSubsystemCleanseInconsistentSsSqlHtab, storageSubsystemTablesUniqueId);
        // Host / Switch
        genInconsistentSsCleanseSqlStmts(hostSwitchCommonCleanseInconsistentSsSqlHtab, hostSwitchCommonTablesUniqueId);
        // Host
        genInconsistentSsCleanseSqlStmts(hostCleanseInconsistentSsSqlHtab, hostTablesUniqueId);
        // TAPE
        genInconsistentSsCleanseSqlStmts(tapeCleanseInconsistentSsSqlHtab, tapeTablesUniqueId);

        // Generate the delta detection statements using the Chunking method.
        // Base Entities
        genDeltaDetectionSqlStmts(baseChunkedDeltaDetectionSqlHtab,
                                  baseTablesUniqueId, baseTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITH_CHUNKING,
                                  baseUniqueIdColTypeHtab);
        // Host / Subsystem common
        genDeltaDetectionSqlStmts(hostSubsysCommonChunkedDeltaDetectionSqlHtab,
                                  hostSubsysCommonTablesUniqueId, hostSubsysCommonTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITH_CHUNKING,
                                  hostSubsysCommonUniqueIdColTypeHtab);
        // Storage Subsystem
        genDeltaDetectionSqlStmts(storageSubsystemChunkedDeltaDetectionSqlHtab,
                                  storageSubsystemTablesUniqueId, storageSubsystemTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITH_CHUNKING,
                                  storageSubsystemUniqueIdColTypeHtab);
        // Host / Switch
        genDeltaDetectionSqlStmts(hostSwitchCommonChunkedDeltaDetectionSqlHtab,
                                  hostSwitchCommonTablesUniqueId, hostSwitchCommonTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITH_CHUNKING,
                                  hostSwitchCommonUniqueIdColTypeHtab);
        // Host
        genDeltaDetectionSqlStmts(hostChunkedDeltaDetectionSqlHtab,
                                  hostTablesUniqueId, hostTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITH_CHUNKING,
                                  hostUniqueIdColTypeHtab);
        // TAPE
        genDeltaDetectionSqlStmts(tapeChunkedDeltaDetectionSqlHtab,
                                  tapeTablesUniqueId, tapeTablesPrimaryKeyCols,
                                  DELTA_DETECTION_WITH_CHUNKING,
                                  tapeUniqueIdColTypeHtab);

        // Chunk range and record count determinant SQL statements.
        // Base Entities
        genGetTblCountAndKeyRangeSqlStmts(baseChunkRangeDeterminantSqlHtab, baseTablesUniqueId, baseUniqueIdColTypeHtab);
        // Host / Switch
        genGetTblCountAndKeyRangeSqlStmts(hostSwitchCommonChunkRangeDeterminantSqlHtab,
                                          hostSwitchCommonTablesUniqueId, hostSwitchCommonUniqueIdColTypeHtab);
        // Storage Subsystem
        genGetTblCountAndKeyRangeSqlStmts(storageSubsystemChunkRangeDeterminantSqlHtab,
                                          storageSubsystemTablesUniqueId, storageSubsystemUniqueIdColTypeHtab);
        // Host / Subsystem common
        genGetTblCountAndKeyRangeSqlStmts(hostSubsysCommonChunkRangeDeterminantSqlHtab,
                                          hostSubsysCommonTablesUniqueId, hostSubsysCommonUniqueIdColTypeHtab);
        // Host
        genGetTblCountAndKeyRangeSqlStmts(hostChunkRangeDeterminantSqlHtab,
                                          hostTablesUniqueId, hostUniqueIdColTypeHtab);
        // TAPE
        genGetTblCountAndKeyRangeSqlStmts(tapeChunkRangeDeterminantSqlHtab,
                                          tapeTablesUniqueId, tapeUniqueIdColTypeHtab);


    }   // End static code block.


    // ********************************************************
    // Utility routines to populate the hashtables with the
    //  SQL statements used for the snapshot table operations.
    // ********************************************************

    // TIMESTAMP columns are not involved in delta detection.
    private static boolean isColExcludedFromDeltaDetection(ColumnInfo col) {
        // A column is left out of modification detection only when its JDBC type is TIMESTAMP;
        // every other type is compared.
        boolean exclude = false;
        if (col.getDataType() == java.sql.Types.TIMESTAMP) {
            exclude = true;
        }
        return exclude; 
    }
    // Method to determine if the column name specified
    //  is a reserved word for the database.
    private static boolean isColNameAReservedWord(String colName) {
        // A null name is never reserved. Returning early also keeps null away from
        // Hashtable.containsKey, which rejects null keys.
        if (colName == null)
            return false;
        // Matching is by exact key, so only the three spellings listed in reservedDBWords are
        // recognized. Any other casing passes through unchanged.
        if (convertReservedDBWordHtab.containsKey(colName))
            return true;
        else
            return false;
    }
    // The STORAGE_EXTENT_ID column of the volume2extent table
    //  is not used as a chunking key.
    private static boolean canColBeUsedAsAChunkedDeltaDetectionKey(
                                  String uniqueIdColTypes[],
                                  String uniqueIds[],
                                  int colIdx) {
        String debugStr = 
            new StringBuffer().append(" canColBeUsedAsAChunkedDeltaDetectionKey(").
                         append(uniqueIdColTypes).append(", ").
                         append(uniqueIds).append(")").toString();
        // Every column counts as usable unless the single case tested below matches.
        boolean colCanBeUsed = true;
        // This excludes exactly the STORAGE_EXTENT_ID column of VOLUME2EXTENT_TABLE, compared
        // against the name reported by TResVolume2extentTable. colIdx counts from the first unique
        // id column, so it is offset by UNIQUE_ID_COL_START_IDX.
        if ((uniqueIds[TABLE_NAME_COL_IDX].equals(CRSnapshotStorageSubsystem.VOLUME2EXTENT_TABLE)) &&
            (uniqueIds[UNIQUE_ID_COL_START_IDX + colIdx].
                equals(TResVolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID").getName()))) {
            colCanBeUsed = false;
        }
        return colCanBeUsed;
    }
    // Converts the column name to a non-reserved one if it is 
    //  a reserved word for the database.
    private static String convertReservedToNonReservedNameIfNecessary(String colName) {
        // For PARTITION, partition or Partition the quoted form from reservedDBWords is returned.
        // Any other name, including null, comes back unchanged.
        if (isColNameAReservedWord(colName)) {
            colName = (String)convertReservedDBWordHtab.get(colName);
        }
        return colName;
    }
    // Returns the comma separated unique id column names of a table,
    //  each one preceded by the prefix if it is not null.
    private static String getCSVUniqueIdColNamesList(String uniqueIds[], String prefix) {
        // This reads the count from cell 1 and joins that many names starting at cell 2. With the
        // prefix ' SS.', CONTROLLER_TABLE gives ' SS.COMPUTER_ID,  SS.CONTROLLER_ID'; with a null
        // prefix it gives 'COMPUTER_ID, CONTROLLER_ID'.
        int numUidCols = Integer.parseInt(uniqueIds[NUM_UNIQUE_ID_COLS_IDX]);
        String uidColListStr = null;
        if (prefix != null) {
            uidColListStr = prefix;
        } else {
            uidColListStr = null;
        }
        // The first name is always taken, so a one-column table such as PORT_TABLE yields '
        // SS.PORT_ID' without any comma.
        uidColListStr = ((uidColListStr != null) ? uidColListStr : "")
                                               + uniqueIds[UNIQUE_ID_COL_START_IDX];
        // Each further name is appended after ', ' followed by the prefix. The prefix itself
        // starts with a space, which is why entries are separated by two spaces.
        for (int j = 1; j < numUidCols; j++) {
            if (prefix != null) {
                uidColListStr = uidColListStr.concat(", ").concat(prefix).
                                concat(uniqueIds[UNIQUE_ID_COL_START_IDX + j]);
            } else {
                uidColListStr = uidColListStr.concat(", ").concat(
                                            uniqueIds[UNIQUE_ID_COL_START_IDX + j]);
            }
        }
        return uidColListStr;
    }


    // Method to generate the "SELECT..FROM..WHERE" statements 
    // used to detect modified entities against the snapshot tables.
    // Caches the generated statements to the given hash table.
    // The deltaDetectionType selects the variant with or without chunking.
    private static void genDeltaDetectionSqlStmts(Hashtable deltaDetectionSqlHtab,
                                                  String uniqueIds[][],
                                                  String primaryKeyCols[][],
                                                  int deltaDetectionType,
                                                  Hashtable uniqueIdTypeHtab) {
        String methodName = " genDeltaDetectionSqlStmts()";
        String deltaStr = null;
        String caseClauseStr = null;
        String ssTblUidColListStr = null;
        String uidColStr = null;
        int j = 0;
        int numUidCols = 0;
        String uniqueIdColTypes[] = null;
        int idxOfFirstIntKeyCol = -9;
        String deltaTempStr = null;
        // One buffer is reused for every table and emptied at the top of each pass; it holds the
        // statement being built for the current table.
        StringBuffer deltaStrSbuf = new StringBuffer(DEFAULT_SBUF_SIZE);
        StringBuffer dbgSbuf = new StringBuffer(DEFAULT_SBUF_SIZE);
        Class tableClass = null;
        String colName = null;
        // This flag sends the first compared column into the CASE start fragment and later ones
        // into OR fragments. The statement is cached only when the flag ends up true.
        boolean foundFirstNonKeyNonSSCol = false;
        ColumnInfo col = null;
        String ssTableName = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);
        
        // This loop walks the unique id rows. primaryKeyCols[i] must describe the same table as
        // uniqueIds[i], because both are read with this index.
        for (int i = 0; i < uniqueIds.length; i++) {
            if (deltaStrSbuf.length() > 0)
                deltaStrSbuf.delete(0, deltaStrSbuf.length());
            // The flag is reset per table so that each statement starts with its own CASE start
            // fragment.
            foundFirstNonKeyNonSSCol = false;

            // Select clause preparation...
            deltaStr = deltaDetectSelectClauseStmtTemplate;
            // replaceAll takes its first argument as a regular expression and gives '$' and '\' a
            // special meaning in the replacement. The tokens and the table and column names in the
            // arrays contain none of these special characters.
            deltaStr = deltaStr.replaceAll(
                BASE_TABLENAME_TOKEN, uniqueIds[i][TABLE_NAME_COL_IDX]);
            numUidCols = Integer.parseInt(uniqueIds[i][PKEY_ID_COL_LIST_IDX]);
            // The SS-prefixed key list is reused for the select list, the IN tuple, the subquery's
            // GROUP BY and the final GROUP BY, so all four name the same columns in the same
            // order.
            ssTblUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[i], SS_TABLE_LABEL);
            deltaStr = deltaStr.replaceAll(SS_TBL_KEY_COL_NAME_TOKEN, ssTblUidColListStr);
            deltaStrSbuf.append(deltaStr);
            //
            // Where clause preparation...
            if (deltaDetectionType == DELTA_DETECTION_WITH_CHUNKING) {
                // Special template is used for Chunking method
                deltaStr = deltaDetectWithChunkingWhereClauseStartStmtTemplate;
                // Obtain the index of the first Integer Type key column.
                uniqueIdColTypes =
                    (String[])uniqueIdTypeHtab.get(uniqueIds[i][TABLE_NAME_COL_IDX]);
                // This picks the chunking key. For VOLUME2EXTENT_TABLE the search skips
                // STORAGE_EXTENT_ID at position 0 and returns 1, so the range filter is placed on
                // L.VOLUME_ID.
                idxOfFirstIntKeyCol =
                    getIdxOfFirstIntTypeUniqueId(uniqueIdColTypes, uniqueIds[i]);
                // A negative index means the table has no int unique id column. That is the case
                // for VENDOR_TABLE and MODEL_TABLE, whose only key is typed short, so they get no
                // chunked statement and the loop moves on.
                if (idxOfFirstIntKeyCol < 0) {
                    if (TRACE)
                        traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName,
                                                         new StringBuffer().
                                                             append(" NOTE: no qualified columns " +
                                                                    "detected for building delta detection query using chunking ").
                                                             append("for table: ").append(uniqueIds[i][TABLE_NAME_COL_IDX]).
                                                             append("; hence no query for ").
                                                             append("detecting modified ").
                                                             append("attributes will be generated for it... ").toString());
                    continue;
                }
                deltaStr = deltaStr.replaceAll(BASE_TBL_INT_KEY_COL_NAME_TOKEN,
                                uniqueIds[i][UNIQUE_ID_COL_START_IDX + idxOfFirstIntKeyCol]); 
            } else {  // implied ... deltaDetectionType == DELTA_DETECTION_WITHOUT_CHUNKING...
                // The unchunked WHERE start needs only the join column, which is filled below.
                deltaStr = deltaDetectWhereClauseStartStmtTemplate; 
            }
            // Keep constructing the where clause for the delta detection query...
            uidColStr = uniqueIds[i][UNIQUE_ID_COL_START_IDX];
            // The first unique id column fills the join in the WHERE start. On the chunked path
            // the range column has already been filled above, so every token in the fragment is
            // resolved before it is appended.
            deltaStr = deltaStr.replaceAll(KEY_COL_NAME_TOKEN, uidColStr); 
            deltaStrSbuf.append(deltaStr);
            // Each further key column adds one equality between L and SS. DISK_HIST_TABLE adds
            // two, for STATISTIC_TIME and STATISTIC_TYPE.
            for (j = 1; j < numUidCols; j++) {
                deltaStr = deltaDetectWhereClauseRptgIdStmtTemplate;
                uidColStr = BASE_TABLE_LABEL.concat(uniqueIds[i][UNIQUE_ID_COL_START_IDX + j]);
                deltaStr = deltaStr.replaceAll(BASE_TBL_KEY_COL_NAME_TOKEN, uidColStr); 
                uidColStr = SS_TABLE_LABEL.concat(uniqueIds[i][UNIQUE_ID_COL_START_IDX + j]);
                deltaStr = deltaStr.replaceAll(SS_TBL_KEY_COL_NAME_TOKEN, uidColStr); 
                deltaStrSbuf.append(deltaStr); 
            }
            // Case clause preparation now: the statement built so far is also
            //  embedded as the intermediate select of the IN clause.
            deltaStr = deltaDetectWhereClauseCaseStartStmtTemplate;
            deltaStr = deltaStr.replaceAll(BASE_TABLENAME_TOKEN, uniqueIds[i][TABLE_NAME_COL_IDX]);
            deltaStr = deltaStr.replaceAll(SS_TBL_KEY_COL_NAME_TOKEN, ssTblUidColListStr); 
            // This snapshot of the buffer is taken before the case fragment is added, so it holds
            // exactly the SELECT and WHERE text so far. It becomes the IN subquery, and the same
            // buffer then continues as the outer query. For PORT_TABLE the subquery selects
            // SS.PORT_ID and MAX(SS.SNAPSHOT_ID) over live joined rows.
            deltaTempStr = deltaStrSbuf.toString();
            deltaStr = deltaStr.replaceAll(DELTA_DETECT_INTERMEDIATE_STMT_TOKEN, deltaTempStr); 
            try {
                // This is the snapshot table's name, for example T_SNAPSHOT for a table T; the
                // column list is read from that table.
                ssTableName = 
                  new StringBuffer().append(uniqueIds[i][TABLE_NAME_COL_IDX]).
                  append(SNAPSHOT_TABLE_SUFFIX).toString();
                if (TRACE)
                    traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                     new StringBuffer().append("i=").append(i).
                                         append("; Table: ").append(ssTableName).toString());
                // The column list comes from the snapshot table's class: ClassHelper supplies an
                // object for that name, and getColumns is declared on the superclass of that
                // object's class.
                tableClass =                         
                         ClassHelper.getObject(ssTableName).getClass().getSuperclass();
                // getColumns is called reflectively with no arguments and the Class object as
                // receiver, which reflection ignores only for a static method. Any failure in the
                // lookup or the call lands in the catch below, and the table gets no statement.
                Hashtable h =
                      (Hashtable)(tableClass.getDeclaredMethod("getColumns", null).
                                                      invoke(tableClass, null));
                // Hashtable enumeration order is unspecified, so the order of the OR comparisons
                // can differ between runs. The set of rows the query reports does not depend on
                // that order.
                Enumeration e = h.elements();
                while (e.hasMoreElements()) {
                    col = (ColumnInfo) e.nextElement();
                    colName = col.getName();
                    // The two bookkeeping columns are never compared.
                    if ((colName.equals(SNAPSHOT_ID_COLNAME)) ||
                        (colName.equals(DELETION_SS_ID_COLNAME))) {
                        continue;
                    }
                    // Primary key columns are not compared.
                    if (primaryKeyCols[i][PKEY_ID_COL_LIST_IDX].indexOf(colName) != -1) {
                        continue;
                    }
                    if (TRACE)
                        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                                           new StringBuffer().append("Column (name, type): (").
                                                               append(colName).append(", ").append(col.getDataType()).append(") ").
                                                               toString());
                    // The name is converted after the key check, so the key text is matched
                    // against the unquoted name while the CASE fragments receive the quoted one.
                    String newColName = convertReservedToNonReservedNameIfNecessary(colName);
                    if (!colName.equals(newColName)) {
                        colName = newColName;
                        if (TRACE)
                            traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                      new StringBuffer().append("changed Column name to: ").
                                          append(colName).append(", as it is ").
                                          append("a reserved database identifier.").toString()); 
                    }
                    // Columns excluded from delta detection (e.g. TIMESTAMP) are skipped.
                    if (isColExcludedFromDeltaDetection(col) == true) {
                        if (TRACE)
                            traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName,
                                         new StringBuffer().append(" NOTE: No delta to be computed ").
                                             append("for column: ").append(colName).
                                             append(" ... Skipping ... ").toString());
                        continue;
                    }
                    // With two compared columns A and B, A fills the CASE start fragment and B
                    // adds ' OR (CASE ... B ... END > 0 ) '. Any further column adds another OR
                    // block.
                    if (!foundFirstNonKeyNonSSCol) {
                        foundFirstNonKeyNonSSCol = true;
                        deltaStr = deltaStr.replaceAll(COL_NAME_TOKEN, colName); 
                        deltaStrSbuf.append(deltaStr);
                    } else {
                        caseClauseStr = deltaDetectCaseOrClauseTemplate;
                        caseClauseStr = caseClauseStr.replaceAll(COL_NAME_TOKEN, colName);
                        deltaStrSbuf.append(caseClauseStr);
                    }
                }
                // Note:  The terminate clause is invoked only if we detect at least
                //         one modifiable column in the table.
                if (foundFirstNonKeyNonSSCol) {
                    // A table whose columns are all key, bookkeeping or TIMESTAMP columns gets no
                    // statement, so getDeltaDetectionStmt and getChunkedDeltaDetectionStmt return
                    // null for it.
                    deltaStr = deltaDetectTerminateSelectStmtTemplate;
                    deltaStr = deltaStr.replaceAll(SS_TBL_KEY_COL_NAME_TOKEN, ssTblUidColListStr);
                    deltaStrSbuf.append(deltaStr);
                    // Cache this query string to the appropriate Hashtable.
                    deltaDetectionSqlHtab.put(uniqueIds[i][TABLE_NAME_COL_IDX], deltaStrSbuf.toString()); 
                } else {
                    if (TRACE)
                    traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName,
                                                     new StringBuffer().
                                                         append(" NOTE: no qualified columns detected for delta ").
                                                         append("computations  for entity modifications for table: ").
                                                         append(ssTableName).append("; hence no query for detecting modified ").
                                                         append("attributes will be generated for it... ").toString());
                }
            } catch (Exception ex) {
                // Failures are reported only while tracing is on; otherwise the table is left out
                // of the map without any record.
                if (TRACE) {
                    dbgSbuf.append(" WARNING: Error in accessing content of ").
                            append("database table: ").append(uniqueIds[i][TABLE_NAME_COL_IDX]).
                            append(SNAPSHOT_TABLE_SUFFIX).
                            append(". No SQL statement will get generated.");
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
                                          methodName, ex, dbgSbuf.toString());
                }
            }
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT,
                                 CLASSNAME, methodName);
    }



    // Generates the SQL statements used for detecting added entities and
    //  for detecting deleted entities (marking them in the snapshot table).
    // Two statements (one SELECT, one UPDATE) are generated per table and
    //  stored in the appropriate hash table.
    private static void genAddedDeletedEntitiesDetectionSqlStmts(
                             Hashtable addedEntitiesDetectionSqlHtab,
                             Hashtable deletedEntitiesDetectionSqlHtab,
                             String uniqueIds[][]) {
        String methodName = " genAddedDeletedEntitiesDetectionSqlStmts()";
        String queryStr = null;
        String baseUidColListStr = null;
        String ssUidColListStr = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);
        // Both statements are built for every row, with no class lookup and no exception handling.
        for (int i = 0; i < uniqueIds.length; i++) {
            // The added-entities statement selects the base key tuples minus those present in any
            // snapshot row whose DELETION_SS_ID is not -9. For PORT_TABLE it compares ' L.PORT_ID'
            // on the base side with ' SS.PORT_ID' on the snapshot side.
            queryStr = addedEntitiesDetectSelectStmtTemplate; 
            queryStr = queryStr.replaceAll(
                BASE_TABLENAME_TOKEN, uniqueIds[i][TABLE_NAME_COL_IDX]);
            // This list is computed once and shared with the deletion statement below.
            baseUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[i], BASE_TABLE_LABEL);
            queryStr = queryStr.replaceAll(BASE_TBL_KEY_COL_NAME_TOKEN, baseUidColListStr);
            ssUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[i], SS_TABLE_LABEL);
            queryStr = queryStr.replaceAll(SS_TBL_KEY_COL_NAME_TOKEN, ssUidColListStr);
            // Cache this query string to the appropriate Hashtable.
            addedEntitiesDetectionSqlHtab.put(uniqueIds[i][TABLE_NAME_COL_IDX], queryStr); 

            // Detect Deleted Entities and update snapshot table accordingly.
            queryStr = deletedEntitiesDetectNUpdateStmtTemplate; 
            // The deleted-entities UPDATE targets keys present among snapshot rows marked -1 but
            // absent from the base table. Every snapshot row with such a key receives the bound
            // value in DELETION_SS_ID, whatever value it held before.
            queryStr = queryStr.replaceAll(BASE_TABLENAME_TOKEN, uniqueIds[i][TABLE_NAME_COL_IDX]);
            queryStr = queryStr.replaceAll(BASE_TBL_KEY_COL_NAME_TOKEN, baseUidColListStr); 
            queryStr = queryStr.replaceAll(SS_TBL_KEY_COL_NAME_TOKEN, ssUidColListStr); 
            // This strips the L. label to get the bare list for the outer WHERE tuple, so '
            // L.COMPUTER_ID,  L.CONTROLLER_ID' becomes ' COMPUTER_ID,  CONTROLLER_ID'. It must run
            // after the labelled list has filled the subquery above.
            baseUidColListStr = baseUidColListStr.replaceAll(BASE_TABLE_LABEL, " ");
            queryStr = queryStr.replaceAll(KEY_COL_NAME_TOKEN, baseUidColListStr);
            // Cache this query string to the appropriate Hashtable.
            deletedEntitiesDetectionSqlHtab.put(uniqueIds[i][TABLE_NAME_COL_IDX], queryStr);
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT,
                                 CLASSNAME, methodName);
    }


    // Method to generate the "INSERT INTO" statements used to copy
    //  selected entity rows to the snapshot tables, and to cache them
    //  in the given hash table.
    private static void genSnapshotCreationSqlStmts(
                          Hashtable snapshotSqlHtab,
                          String tablesAndWhereClauses[][],
                          String uniqueIds[][]) {
        String methodName = " genSnapshotCreationSqlStmts()";
        String insertStr = null;
        // colList names the snapshot columns and qualColList the matching L. columns. Both are
        // built in the same loop, so their positions line up whatever order the Hashtable yields.
        StringBuffer colList = new StringBuffer(DEFAULT_SBUF_SIZE);
        StringBuffer qualColList = new StringBuffer(DEFAULT_SBUF_SIZE);
        StringBuffer dbgSbuf = new StringBuffer(DEFAULT_SBUF_SIZE);
        StringBuffer whereClauseStrSbuf = new StringBuffer(DEFAULT_SBUF_SIZE);
        String whereClauseRptgStr = null;
        String uidColStr = null;
        String colName = null;
        Class tableClass = null;
        int numUidCols = -1;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);
        // This loop walks the WHERE fragment rows. uniqueIds[i] must describe the same table,
        // because its extra key columns are read with this index.
        for (int i = 0; i < tablesAndWhereClauses.length; i++) {
            if (colList.length() > 0)
                colList.delete(0, colList.length());
            if (qualColList.length() > 0)
                qualColList.delete(0, qualColList.length());
            if (whereClauseStrSbuf.length() > 0)
                whereClauseStrSbuf.delete(0, whereClauseStrSbuf.length());
            // Make a copy of the original template...
            insertStr = insertStmtTemplate;
            try {
                if (TRACE)
                    traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                     new StringBuffer().append("i=").append(i).
                                     append("; Table: ").append(tablesAndWhereClauses[i][TABLE_NAME_COL_IDX]).
                                     append(SNAPSHOT_TABLE_SUFFIX).
                                     toString());

                // The columns are read from the snapshot table's class, and the same names are
                // then selected from the base table L. So every non-bookkeeping snapshot column
                // must exist under that name in the base table.
                tableClass =                         
                     ClassHelper.getObject(new StringBuffer().
                     append(tablesAndWhereClauses[i][TABLE_NAME_COL_IDX]).
                     append(SNAPSHOT_TABLE_SUFFIX).
                     toString()).getClass().getSuperclass();
                Hashtable h =
                          (Hashtable)(tableClass.getDeclaredMethod("getColumns", null).
                                                          invoke(tableClass, null));
                Enumeration e = h.elements();
                while (e.hasMoreElements()) {
                    // All columns except the snapshot bookkeeping ones are copied.
                    colName = ((ColumnInfo)e.nextElement()).getName();
                    // The bookkeeping columns are named explicitly in the template and filled from
                    // tokens, so they are kept out of both lists.
                    if ((colName.equals(SNAPSHOT_ID_COLNAME)) ||
                        (colName.equals(DELETION_SS_ID_COLNAME))) {
                        continue;
                    }
                    String newColName = convertReservedToNonReservedNameIfNecessary(colName);
                    if (!colName.equals(newColName)) {
                        colName = newColName;
                        if (TRACE)
                            traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                      new StringBuffer().append("changed Column name to: ").
                                          append(colName).append(", as it is ").
                                          append("a reserved database identifier.").toString()); 
                    }
                    // Each entry starts with ', ' so that it can follow DELETION_SS_ID, or its
                    // token, in the template. An empty list still leaves well-formed column lists.
                    colList.append(new StringBuffer().append(", ").append(colName).toString());
                    qualColList.append(new StringBuffer().
                       append(", L.").
                       append(colName).toString());
                }
                // <<BASE_TABLE>> appears twice in the template, once for the INSERT target (with
                // the suffix) and once for the SELECT source; replaceAll fills both.
                insertStr = insertStr.replaceAll("<<BASE_TABLE>>",
                                 tablesAndWhereClauses[i][TABLE_NAME_COL_IDX]);
                insertStr = insertStr.replaceAll("<<COLLIST>>", colList.toString()); 
                insertStr = insertStr.replaceAll("<<QUALIFIED_COLLIST>>", qualColList.toString());
                // The row's fragment binds the first unique id column with one ?.
                whereClauseStrSbuf.append(tablesAndWhereClauses[i][WHERE_CLAUSE_COL_IDX]);
                // Add the remaining unique id columns to the where clause...
                numUidCols = Integer.parseInt(uniqueIds[i][PKEY_ID_COL_LIST_IDX]);
                // For DISK_HIST_TABLE a count of 3 appends 'AND L.STATISTIC_TIME = ? AND
                // L.STATISTIC_TYPE = ? ', giving three parameters bound in unique id order.
                for (int j = 1; j < numUidCols; j++) {
                    uidColStr = uniqueIds[i][UNIQUE_ID_COL_START_IDX + j];
                    whereClauseRptgStr = insertStmtRptgWhereClauseStmt; 
                    whereClauseRptgStr = whereClauseRptgStr.replaceAll(KEY_COL_NAME_TOKEN, uidColStr);
                    whereClauseStrSbuf.append(whereClauseRptgStr);
                }
                // The finished statement still holds both tokens, for example 'INSERT INTO
                // T_SNAPSHOT (SNAPSHOT_ID, DELETION_SS_ID , A, B) SELECT <<SNAPSHOT_ID>>,
                // <<DELETION_SS_ID>> , L.A, L.B FROM T L WHERE L.X = ? '.
                insertStr = insertStr.replaceAll("<<WHERE_CLAUSE>>", whereClauseStrSbuf.toString());
                // Add the statement to the snapshot HashTable.
                snapshotSqlHtab.put(tablesAndWhereClauses[i][TABLE_NAME_COL_IDX], insertStr);
            } catch (Exception ex) {
                // With tracing off, a table that fails is skipped without any record, and
                // getSnapshotCreationStmt returns null for it.
                if (TRACE) {
                    dbgSbuf.append("WARNING: Error in accessing/content of ").
                            append("database table: ").
                            append(tablesAndWhereClauses[i][TABLE_NAME_COL_IDX]).
                            append(SNAPSHOT_TABLE_SUFFIX).
                            append(". No SQL statement will get generated.");
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
                                          methodName, ex, dbgSbuf.toString());
                }
            }
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT,
                                 CLASSNAME, methodName);
    }



    // Generates per table:
    // (a) the UPDATE statement that moves the latest live snapshot records
    //     to the current snapshot id ("advance live entities"), and
    // (b) the DELETE statement that removes older snapshot records.
    private static void genSnapshotPurgeSqlStmts(
                          Hashtable advanceLiveEntitiesDetectNUpdateSqlHtab,
                          Hashtable purgeSnapshotSqlHtab,
                          String uniqueIds[][]) {
        String methodName = " genSnapshotPurgeSqlStmts()";
        String queryStr = null;
        String ssUidColListStr = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);

        // Both statements are produced for every row of the group, with no class lookup.
        for (int i = 0; i < uniqueIds.length; i++) {
            // The advance UPDATE works per key. The snapshot row with the highest SNAPSHOT_ID not
            // above the second ? and still marked -1 gets SNAPSHOT_ID set to the first ?. With
            // rows for key 7 at ids 3 and 5 and parameters (9, 8), the row at 5 moves to 9.
            queryStr = advanceLiveEntitiesDetectNUpdateStmtTemplate; 
            queryStr = queryStr.replaceAll(
                BASE_TABLENAME_TOKEN, uniqueIds[i][TABLE_NAME_COL_IDX]);
            // The list is unprefixed because the UPDATE and its subquery name the snapshot table
            // without an alias. For CONTROLLER_TABLE it reads 'COMPUTER_ID, CONTROLLER_ID'.
            ssUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[i], null);
            queryStr = queryStr.replaceAll(SS_TBL_KEY_COL_NAME_TOKEN, ssUidColListStr);
            // Cache this query string to the appropriate Hashtable.
            advanceLiveEntitiesDetectNUpdateSqlHtab.put(uniqueIds[i][TABLE_NAME_COL_IDX], queryStr); 

            // Now process the "DELETE FROM SNAPSHOT...." statement...
            queryStr = purgeDefunctEntitiesDeleteStmtTemplate;
            // The purge DELETE removes rows whose SNAPSHOT_ID is below the single ?, unless
            // DELETION_SS_ID is -9. Rows raised by the advance step survive whenever their new id
            // is at or above this bound.
            queryStr = queryStr.replaceAll(
                BASE_TABLENAME_TOKEN, uniqueIds[i][TABLE_NAME_COL_IDX]);

            // Cache this query string to the appropriate Hashtable.
            purgeSnapshotSqlHtab.put(uniqueIds[i][TABLE_NAME_COL_IDX], queryStr); 
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT,
                                 CLASSNAME, methodName);
    }



    // Generates the SQL statements for removing snapshot records
    //  that belong to snapshots marked as not consistent in the metadata table.
    private static void genInconsistentSsCleanseSqlStmts(
                          Hashtable cleanseInconsistentSsSqlHtab,
                          String uniqueIds[][]) {
        String methodName = " genInconsistentSsCleanseSqlStmts()";
        String queryStr = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);

        // Every table gets a statement, and the template has no parameters.
        for (int i = 0; i < uniqueIds.length; i++) {
            // Make a copy of the original template...
            queryStr = cleanseInconsistentSSEntriesStmtTemplate; 
            // This deletes each snapshot row whose SNAPSHOT_ID belongs to a metadata row with
            // snapshot type 51 and consistency flag 0, the value createSnapshotMetadata writes for
            // consistent == false. The type test is fixed at 51 in every group's statement.
            queryStr = queryStr.replaceAll(
                BASE_TABLENAME_TOKEN, uniqueIds[i][TABLE_NAME_COL_IDX]);
            // Cache this query string to the appropriate Hashtable.
            cleanseInconsistentSsSqlHtab.put(uniqueIds[i][TABLE_NAME_COL_IDX], queryStr); 
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT,
                                 CLASSNAME, methodName);
    }



    // Generates the SQL queries returning the record count and the
    //  min/max value of the first integer key column of each table;
    //  tables without a usable integer key column get no query.
    private static void genGetTblCountAndKeyRangeSqlStmts(
                             Hashtable chunkRangeDeterminantSqlHtab,
                             String uniqueIds[][],
                             Hashtable uniqueIdTypeHtab) {
        String methodName = " genGetTblCountAndKeyRangeSqlStmts()";
        String queryStr = null;
        String uniqueIdColTypes[] = null;
        String tableName = null;
        int idxOfFirstIntKeyCol = -9;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);

        // Each statement has the form 'SELECT COUNT(*), MIN(k), MAX(k) FROM T ', where k is the
        // chunking key. It is the same column the chunked statement filters on, since both come
        // from getIdxOfFirstIntTypeUniqueId.
        for (int i = 0; i < uniqueIds.length; i++) {
            // Make a copy of the original template...
            queryStr = getRecCountAndValueRangeOfIntKeyStmtTemplate; 
            tableName = uniqueIds[i][TABLE_NAME_COL_IDX];
            queryStr = queryStr.replaceAll( BASE_TABLENAME_TOKEN, tableName);
            // Obtain the index of the first Integer Type key column.
            uniqueIdColTypes =
                (String[])uniqueIdTypeHtab.get(tableName);
            idxOfFirstIntKeyCol =
                getIdxOfFirstIntTypeUniqueId(uniqueIdColTypes, uniqueIds[i]);
            // Tables without an int unique id column, such as VENDOR_TABLE and MODEL_TABLE, get no
            // query; they also have no chunked statement.
            if (idxOfFirstIntKeyCol >= 0) {
                queryStr = queryStr.replaceAll(BASE_TBL_INT_KEY_COL_NAME_TOKEN,
                              uniqueIds[i][UNIQUE_ID_COL_START_IDX + idxOfFirstIntKeyCol]);
                // Cache this query string to the appropriate Hashtable.
                chunkRangeDeterminantSqlHtab.put(tableName, queryStr); 
            } else {
                if (TRACE)
                    traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName,
                                          new StringBuffer().
                                              append(" NOTE: no qualified columns detected for determining ").
                                              append("record counts and chunking range for table: ").
                                              append(tableName).append("; hence no query for ").
                                              append("determing these attributes will be generated for it... ").toString());
            }
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT,
                                 CLASSNAME, methodName);
    }


    // ***********************************************************
    // Utility routines provided to the system type-dependent 
    //  processors.
    // ***********************************************************

    // Creates and inserts a new snapshot metadata row and returns it.
    public static SnapshotMetadata createSnapshotMetadata(
                                       DBConnection sqlConn,
                                       int snapshotId,
                                       Timestamp currTs,
                                       int systemId,
                                       int systemType,
                                       boolean consistent,
                                       short snapshotType,
                                       String desc)
                                       throws SQLException {
        final String methodName =  " createSnapshotMetadata("
                                 + " "  + snapshotId
                                 + ", " + currTs
                                 + ", " + systemId
                                 + ", " + systemType
                                 + ", " + consistent
                                 + ", " + snapshotType + " )";
        // The row is built and inserted in one call. A failing insert propagates its SQLException,
        // and no exit trace is written in that case.
        SnapshotMetadata snapMd = new SnapshotMetadata();
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);
        // New snapshot metadata row
        snapMd.setSnapshotId(snapshotId);
        snapMd.setSnapshotTime(currTs);
        snapMd.setSystemId(systemId);
        // systemType is narrowed to short before it is stored.
        snapMd.setSystemType((short)systemType);
        // The flag is stored as 1 or 0. The cleanse statements remove the snapshot rows of
        // metadata entries whose flag is 0.
        snapMd.setSnapshotConsistent((consistent) ?
                                     (short)1 :
                                     (short)0);
        snapMd.setSnapshotType(snapshotType);
        snapMd.setDescription(desc);
        if (TRACE)
            traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                "attempting to execute update query with SnapshotEndTime = <null>");
        // Execute the insert for the snapshot metadata row.
        snapMd.insert(sqlConn);

        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        return                         snapMd;
    }


    // Returns the delta detection statement for the given delta type,
    //  system type and table.
    public static String getDeltaDetectionStmt(int deltaType,
                                               int systemType,
                                               String tableName) {
        String methodName =  " getDeltaDetectionStmt(" + deltaType + ", " + systemType + ", " + tableName + ")";
        String dbStmtStr = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);
        // This is a two-level dispatch: deltaType picks the statement kind and systemType picks
        // the group, with 51, 98, 52, 97, 54 and 56 leading to the base, host/subsystem common,
        // storage subsystem, host/switch common, host and tape maps. Any other system type, an
        // unknown delta type or a table missing from the map yields null.
        switch (deltaType) {
            case DELTA_TYPE_MODIFICATION:
                // A modification statement is a SELECT with no parameters. It returns the key
                // columns and the latest live SNAPSHOT_ID of every row whose compared columns
                // differ.
                if (systemType == 51) {
                    dbStmtStr =
                        (String)baseDeltaDetectionSqlHtab.get(tableName);
                } else if (systemType == 98) {
                    dbStmtStr =
                        (String)hostSubsysCommonDeltaDetectionSqlHtab.get(tableName);
                } else if (systemType == 52) {
                    dbStmtStr =
                        (String)storageSubsystemDeltaDetectionSqlHtab.get(tableName);
                 } else if (systemType == 97) {
                    dbStmtStr =
                        (String)hostSwitchCommonDeltaDetectionSqlHtab.get(tableName);
                } else if (systemType == 54) {
                    dbStmtStr =
                        (String)hostDeltaDetectionSqlHtab.get(tableName);
                } else if (systemType == 56) {
                    dbStmtStr =
                        (String)tapeDeltaDetectionSqlHtab.get(tableName);
                }
                break;
            case DELTA_TYPE_ADDITION:
                // An addition statement is a SELECT with no parameters that returns the key tuples
                // of base rows not found in the snapshot table.
                if (systemType == 51) {
                    dbStmtStr =
                        (String)baseAddedEntitiesDetectionSqlHtab.get(tableName);
                } else if (systemType == 98) {
                    dbStmtStr =
                        (String)hostSubsysCommonAddedEntitiesDetectionSqlHtab.get(tableName);
                } else if (systemType == 52) {
                    dbStmtStr =
                        (String)storageSubsystemAddedEntitiesDetectionSqlHtab.get(tableName);
                  } else if (systemType == 97) {
                    dbStmtStr =
                        (String)hostSwitchCommonAddedEntitiesDetectionSqlHtab.get(tableName);
                } else if (systemType == 54) {
                    dbStmtStr =
                        (String)hostAddedEntitiesDetectionSqlHtab.get(tableName);
                } else if (systemType == 56) {
                    dbStmtStr =
                        (String)tapeAddedEntitiesDetectionSqlHtab.get(tableName);
                }
                break;
            case DELTA_TYPE_DELETION:
                // A deletion statement is an UPDATE with one ?, which receives the value written
                // to DELETION_SS_ID.
                if (systemType == 51) {
                    dbStmtStr =
                        (String)baseDeletedEntitiesDetectNUpdateSqlHtab.get(tableName);
                } else if (systemType == 98) {
                    dbStmtStr =
                        (String)hostSubsysCommonDeletedEntitiesDetectNUpdateSqlHtab.get(tableName);
                } else if (systemType == 52) {
                    dbStmtStr =
                        (String)storageSubsystemDeletedEntitiesDetectNUpdateSqlHtab.get(tableName);
                } else if (systemType == 97) {
                    dbStmtStr =
                        (String)hostSwitchCommonDeletedEntitiesDetectNUpdateSqlHtab.get(tableName);
                } else if (systemType == 54) {
                    dbStmtStr =
                        (String)hostDeletedEntitiesDetectNUpdateSqlHtab.get(tableName);
                } else if (systemType == 56) {
                    dbStmtStr =
                        (String)tapeDeletedEntitiesDetectNUpdateSqlHtab.get(tableName);
                }
                break;
            default:
                dbStmtStr = null;
                break;
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        return dbStmtStr;
    }


    // Returns the snapshot creation statement for the given system type and table.
    public static String getSnapshotCreationStmt(int systemType, String tableName) {
        String methodName =  " getSnapshotCreationStmt(" + systemType + ", " + tableName + ")";
        String dbStmtStr = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);

        // The returned INSERT still needs SNAPSHOT_ID_TOKEN and DELETION_SS_ID_TOKEN replaced, and
        // it binds one ? per unique id column. It is null if the group or table is unknown or if
        // the snapshot class could not be read at load time.
        if (systemType == 51) {
            dbStmtStr =
                (String)baseSnapshotSqlHtab.get(tableName);
        } else if (systemType == 98) {
            dbStmtStr = (String)hostSubsysCommonSnapshotSqlHtab.get(tableName);
        } else if (systemType == 52) {
            dbStmtStr = (String)storageSubsystemSnapshotSqlHtab.get(tableName);
        } else if (systemType == 97) {
            dbStmtStr = (String)hostSwitchCommonSnapshotSqlHtab.get(tableName);
        } else if (systemType == 54) {
            dbStmtStr = (String)hostSnapshotSqlHtab.get(tableName);
        } else if (systemType == 56) {
            dbStmtStr = (String)tapeSnapshotSqlHtab.get(tableName);
        }
        
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        return dbStmtStr;
    }


    // Returns the purge statement (update or delete step) for the
    //  given system type and table.
    public static String getSnapshotPurgeStmt(int systemType, String tableName, int purgeOpType) {
        String methodName =  " getSnapshotPurgeStmt(" + systemType + ", " + tableName + ", " + purgeOpType + ")";
        String dbStmtStr = null;
        boolean validTable = false;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);
        // The update step binds (new snapshot id, upper bound) and the delete step binds one lower
        // bound; any other purgeOpType returns null.
        switch (purgeOpType) {
            case PURGE_OP_UPDATE_STEP:
                if (systemType == 51) {
                    dbStmtStr =
                        (String)baseAdvanceLiveEntitiesDetectNUpdateSqlHtab.get(tableName);
                } else if (systemType == 98) {
                    dbStmtStr =
                        (String)hostSubsysCommonAdvanceLiveEntitiesDetectNUpdateSqlHtab.get(tableName);
                } else if (systemType == 52) {
                    dbStmtStr =
                        (String)storageSubsystemAdvanceLiveEntitiesDetectNUpdateSqlHtab.get(tableName);
                } else if (systemType == 97) {
                    dbStmtStr =
                        (String)hostSwitchCommonAdvanceLiveEntitiesDetectNUpdateSqlHtab.get(tableName);
                } else if (systemType == 54) {
                    dbStmtStr =
                        (String)hostAdvanceLiveEntitiesDetectNUpdateSqlHtab.get(tableName);
                } else if (systemType == 56) {
                    dbStmtStr =
                        (String)tapeAdvanceLiveEntitiesDetectNUpdateSqlHtab.get(tableName);
                }
                break;
            case PURGE_OP_DELETE_STEP:
                if (systemType == 51) {
                    dbStmtStr =
                        (String)basePurgeSnapshotSqlHtab.get(tableName);
                } else if (systemType == 98) {
                    dbStmtStr =
                        (String)hostSubsysCommonPurgeSnapshotSqlHtab.get(tableName);
                } else if (systemType == 52) {
                    dbStmtStr =
                        (String)storageSubsystemPurgeSnapshotSqlHtab.get(tableName);
                } else if (systemType == 97) {
                    dbStmtStr =
                        (String)hostSwitchCommonPurgeSnapshotSqlHtab.get(tableName);
                } else if (systemType == 54) {
                    dbStmtStr =
                        (String)hostPurgeSnapshotSqlHtab.get(tableName);
                } else if (systemType == 56) {
                    dbStmtStr =
                       (String)tapePurgeSnapshotSqlHtab.get(tableName);
                }
                break;
            default:
                dbStmtStr = null;
                break;
        }

        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        return dbStmtStr;
    }


    // Returns the inconsistent snapshot cleanse statement for the
    //  given system type and table.
    public static String getCleanseInconsistentSsStmt(int systemType, String tableName) {
        String methodName =  " getCleanseInconsistentSsStmt(" + systemType + ", " + tableName + ")";
        String dbStmtStr = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);

        // The returned DELETE has no parameters and can be executed as is.
        if (systemType == 51) {
            dbStmtStr =
                (String)baseCleanseInconsistentSsSqlHtab.get(tableName);
        } else if (systemType == 98) {
            dbStmtStr =
                (String)hostSubsysCommonCleanseInconsistentSsSqlHtab.get(tableName);
        } else if (systemType == 52) {
            dbStmtStr =
                (String)storageSubsystemCleanseInconsistentSsSqlHtab.get(tableName);
        } else if (systemType == 97) {
            dbStmtStr =
                (String)hostSwitchCommonCleanseInconsistentSsSqlHtab.get(tableName);
        } else if (systemType == 54) {
            dbStmtStr =
                (String)hostCleanseInconsistentSsSqlHtab.get(tableName);
        } else if (systemType == 56) {
            dbStmtStr =
               (String)tapeCleanseInconsistentSsSqlHtab.get(tableName);
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        return dbStmtStr;
    }


    // Returns the chunked delta detection statement, whose low and high
    //  key value tokens are still to be replaced by the caller.
    //  Only modification deltas have a chunked statement.
    public static String getChunkedDeltaDetectionStmt(int deltaType,
                                                      int systemType,
                                                      String tableName) {
        String methodName =  " getChunkedDeltaDetectionStmt(" + deltaType + ", " + systemType + ", " + tableName + ")";
        String dbStmtStr = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);
        // The statement still contains the low and high tokens, twice each. To cover keys from MIN
        // to MAX, the first chunk's low value must be below MIN, for example MIN - 1, because the
        // filter is key > low.
        switch (deltaType) {
            case DELTA_TYPE_MODIFICATION:
                if (systemType == 51) {
                    dbStmtStr =
                        (String)baseChunkedDeltaDetectionSqlHtab.get(tableName);
                } else if (systemType == 98) {
                    dbStmtStr =
                        (String)hostSubsysCommonChunkedDeltaDetectionSqlHtab.get(tableName);
                } else if (systemType == 52) {
                    dbStmtStr =
                        (String)storageSubsystemChunkedDeltaDetectionSqlHtab.get(tableName);
                } else if (systemType == 97) {
                    dbStmtStr =
                        (String)hostSwitchCommonChunkedDeltaDetectionSqlHtab.get(tableName);
                } else if (systemType == 54) {
                    dbStmtStr =
                        (String)hostChunkedDeltaDetectionSqlHtab.get(tableName);
                } else if (systemType == 56) {
                    dbStmtStr =
                        (String)tapeChunkedDeltaDetectionSqlHtab.get(tableName);
                }
                break;
            // Additions and deletions have no chunked form.
            case DELTA_TYPE_ADDITION:
            case DELTA_TYPE_DELETION:
                dbStmtStr = null;
                break;
            default:
                dbStmtStr = null;
                break;
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        return dbStmtStr;
    }


    // Returns the statement that queries the base table record count
    //  and the min/max of the first integer key column. 
    public static String getBaseTblRecCountNKeyRangeStmt(int systemType, String tableName) {
        String methodName =  " getBaseTblRecCountNKeyRange(" + systemType + ", " + tableName + ")";
        String dbStmtStr = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);

        // The query returns a single row holding the record count and the minimum and maximum of
        // the chunking key. It is null for tables without an int key column.
        if (systemType == 51) {
            dbStmtStr =
                (String)baseChunkRangeDeterminantSqlHtab.get(tableName);
        } else if (systemType == 98) {
            dbStmtStr =
                (String)hostSubsysCommonChunkRangeDeterminantSqlHtab.get(tableName);
        } else if (systemType == 52) {
            dbStmtStr =
                (String)storageSubsystemChunkRangeDeterminantSqlHtab.get(tableName);
        } else if (systemType == 97) {
            dbStmtStr =
                (String)hostSwitchCommonChunkRangeDeterminantSqlHtab.get(tableName);
        } else if (systemType == 54) {
            dbStmtStr =
                (String)hostChunkRangeDeterminantSqlHtab.get(tableName);
        } else if (systemType == 56) {
            dbStmtStr =
                (String)tapeChunkRangeDeterminantSqlHtab.get(tableName);
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        return dbStmtStr;
    }


    // Returns the unique Id column data type entry of an entity table.
    public static String getUniqueIdColDataType(int systemType, String tableName) {
        String methodName =  " getUniqueIdColDataTyp(" + systemType + ", " + tableName + ")";
        String uniqueIdDataTypeStr = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);
        // Only the type of the first unique id column is returned. A table missing from the map
        // gives null through firstUniqueIdColType.
        if (systemType == 51) {
            uniqueIdDataTypeStr = firstUniqueIdColType((String[])baseUniqueIdColTypeHtab.get(
                tableName));
        } else if (systemType == 98) {
            uniqueIdDataTypeStr = firstUniqueIdColType((String[])hostSubsysCommonUniqueIdColTypeHtab.get(
                tableName));
        } else if (systemType == 52) {
            uniqueIdDataTypeStr = firstUniqueIdColType((String[])storageSubsystemUniqueIdColTypeHtab.get(
                tableName));
        } else if (systemType == 97) {
            uniqueIdDataTypeStr = firstUniqueIdColType((String[])hostSwitchCommonUniqueIdColTypeHtab.get(
                tableName));
        } else if (systemType == 54) {
            uniqueIdDataTypeStr = firstUniqueIdColType((String[])hostUniqueIdColTypeHtab.get(
                tableName));
        } else if (systemType == 56) {
            uniqueIdDataTypeStr = firstUniqueIdColType((String[])tapeUniqueIdColTypeHtab.get(
                tableName));
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        return uniqueIdDataTypeStr;    
    }
    // Returns the data type of the first unique id column of a type row, or null.
    private static String firstUniqueIdColType(String uniqueIdColTypes[]) {
        // Cell 2 holds the first type, for example String for TAPE_DRIVE_TABLE or short for
        // VENDOR_TABLE.
        return (uniqueIdColTypes != null) ? uniqueIdColTypes[UNIQUE_ID_COL_START_IDX] : null;
    }
    // Ditto, using an index of the unique id column within the entity table.
    public static String getUniqueIdColDataType(int systemType, String tableName, int colIdx) {
        String methodName =  " getUniqueIdColDataTyp(" + systemType + ", " + tableName + ", " + colIdx + ")";
        String uniqueIdDataTypeStr = null;
        String uniqueIdCols[] = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);
        if (systemType == 51) {
            uniqueIdCols = (String[])baseUniqueIdColTypeHtab.get(
                tableName);
        } else if (systemType == 98) {
            uniqueIdCols = (String[])hostSubsysCommonUniqueIdColTypeHtab.get(
                tableName);
        } else if (systemType == 52) {
            uniqueIdCols = (String[])storageSubsystemUniqueIdColTypeHtab.get(
                tableName);
        } else if (systemType == 97) {
            uniqueIdCols = (String[])hostSwitchCommonUniqueIdColTypeHtab.get(
                tableName);
        } else if (systemType == 54) {
            uniqueIdCols = (String[])hostUniqueIdColTypeHtab.get(
                tableName);
        } else if (systemType == 56) {
            uniqueIdCols = (String[])tapeUniqueIdColTypeHtab.get(
                tableName);
        }
        // The row length minus the two header cells is the number of types, so for CHUNK_TABLE
        // (length 6) colIdx 0 to 3 are valid and 3 returns short. Out-of-range input or an unknown
        // table returns null.
        if ((uniqueIdCols != null) && (colIdx >= 0) && (colIdx < (uniqueIdCols.length - 2))) {
            uniqueIdDataTypeStr = uniqueIdCols[UNIQUE_ID_COL_START_IDX + colIdx];
        }
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        return uniqueIdDataTypeStr;
    }


    // Returns the number of unique Id columns for a table.
    public static int getNumUniqueIdCols(int systemType, String tableName) {
        String methodName =  " getNumUniqueIdCols(" + systemType + ", " + tableName + ")";
        int numUniqueIdCols = -1;
        String uniqueIdCols[] = null;
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);
        if (systemType == 51) {
            uniqueIdCols =
                (String[])baseUniqueIdColTypeHtab.get(tableName);
        } else if (systemType == 98) {
            uniqueIdCols =
                (String[])hostSubsysCommonUniqueIdColTypeHtab.get(tableName);
        } else if (systemType == 52) {
            uniqueIdCols =
                (String[])storageSubsystemUniqueIdColTypeHtab.get(tableName);
        } else if (systemType == 97) {
            uniqueIdCols =
                (String[])hostSwitchCommonUniqueIdColTypeHtab.get(tableName);
        } else if (systemType == 54) {
            uniqueIdCols =
                (String[])hostUniqueIdColTypeHtab.get(tableName);
        } else if (systemType == 56) {
            uniqueIdCols =
                (String[])tapeUniqueIdColTypeHtab.get(tableName);
        }
        // The count is parsed from the type row. An unknown system type or table leaves
        // uniqueIdCols null and this line throws NullPointerException, so callers must pass a
        // registered pair; for example, 54 with CHUNK_TABLE gives 4.
        numUniqueIdCols =
            Integer.parseInt(uniqueIdCols[NUM_UNIQUE_ID_COLS_IDX]);
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME,
                             methodName, numUniqueIdCols);
        return numUniqueIdCols;
    }


    // Returns the index of the first "int" typed unique id column that can
    //  be used as the chunking key; if none can, the last "int" typed one,
    //  or -1 if there is no "int" typed unique id column.
    // uniqueIdColTypes and uniqueIds have the layout:
    //   {<table name> <num uid cols> <uid col types / names>}
    public static int getIdxOfFirstIntTypeUniqueId(
                             String uniqueIdColTypes[],
                             String uniqueIds[]) {
        String methodName =  " getIdxOfFirstIntTypeUniqueId("
                                + uniqueIdColTypes
                                + ", " + uniqueIds + ")";
        int colIdx = -1;
        String uniqueIdCols[] = null;
        // uniqueIdColTypes must be non-null. The count comes from the type row, and uniqueIds is
        // consulted only for the exclusion check.
        int numUidCols = (Integer.parseInt(uniqueIdColTypes[NUM_UNIQUE_ID_COLS_IDX]));
        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              CLASSNAME, methodName);
        // Trace for VOLUME2EXTENT_TABLE (int, int; STORAGE_EXTENT_ID, VOLUME_ID): at i = 0 colIdx
        // becomes 0, but that column is excluded; at i = 1 colIdx becomes 1, it is usable, and 1
        // is returned. TAPE_DRIVE_TABLE (String, int) also gives 1, while VENDOR_TABLE (short)
        // stays at -1.
        for (int i = 0; i < numUidCols; i++) {
            if (uniqueIdColTypes[UNIQUE_ID_COL_START_IDX + i].
                    equals(DB_COL_DATA_TYPE_INT)) {
                colIdx = i;
                if (canColBeUsedAsAChunkedDeltaDetectionKey(
                           uniqueIdColTypes, uniqueIds, i)) {
                    break;
                }
            } // if
        } // for
        if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        return colIdx;
    }


} // Class
