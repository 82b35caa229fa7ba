/*
 * Builds, once at class initialization, the SQL text used to copy, compare, close and purge rows
 * of history snapshot tables, and hands that text out through static getters. The static
 * initializer fills per-table WHERE-condition maps and the set of tables that need a parent-table
 * join. It then runs generators that combine the templates and table arrays below with column
 * lists read by reflection from each _SNAPSHOT table class. Each statement is stored in a
 * Hashtable keyed by table name plus an optional device tag such as _PM_SUBSYSTEM_. The getters
 * turn a numeric system type into that tag, look up tableName + tag, and remove the tag, and for
 * two types the _LGDISK/_PLGDISK markers, so the text names real tables; tokens like
 * <<SNAPSHOT_ID>> and every ? are left for the caller. The other public methods run small read
 * queries on snapshot metadata and resource tables; most of them only trace failures and return an
 * empty list, null or -1.
 */
package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.syrerio.sanmgmt.logging.ILogger;
import java.util.ArrayList;
import java.util.Hashtable;
import com.ibm.tpc.infrastructure.database.ClassHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import java.util.Enumeration;
import com.ibm.tpc.infrastructure.database.DBConnection;
import java.sql.SQLException;
import java.sql.Timestamp;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.ibm.tpc.common.api.StorageSubsystemType;

/**
 * Shared constants, SQL statement templates and table-name lists used for snapshot handling.
 */
public class SnapshotUtil {
    // 2^19, the operational status offset that marks an added entity
    protected static final int      SMIS_OP_STATUS_ADDS                                      = (int) Math.pow(2.0, 19.0);

    /**
     * Appended to a base table name to name its history table; templates and generators build
     * snapshot table names as base name plus this suffix, so a tagged name such as T_PM_SUBSYSTEM_
     * first yields T_PM_SUBSYSTEM__SNAPSHOT, which becomes T_SNAPSHOT only when a getter removes
     * the tag.
     */
    protected static final String   SNAPSHOT_TABLE_SUFFIX                                    = "_SNAPSHOT";

    /**
     * Version column that holds the snapshot in which a row starts; the insert template writes it
     * first, and the purge templates rewrite or delete rows by its value.
     */
    protected static final String   SNAPSHOT_ID_COLNAME                                      = "SNAPSHOT_ID";

    /**
     * Holds the same text as the literal that isColExcludedFromDeltaDetection compares against;
     * that check uses the literal, so changing this constant alone does not change which column is
     * skipped.
     */
    protected static final String   PROBE_STATUS_COLNAME                                     = "PROBE_STATUS";

    /**
     * Resolved through SnapshotMetadata's column information while the class initializes, so the
     * value follows whatever name that metadata class reports for the consistency flag column.
     */
    protected static final String   SS_MD_TBL_SS_CONSISTENT_COLNAME                          = SnapshotMetadata.getColumnInfo("SNAPSHOT_CONSISTENT")
                                                                                                     .getName();

    /**
     * Resolved the same way as the consistency column name, from the metadata of the snapshot type
     * column.
     */
    protected static final String   SS_MD_TBL_SS_TYPE_COLNAME                                = SnapshotMetadata.getColumnInfo("SNAPSHOT_TYPE")
                                                                                                     .getName();

    /**
     * Placeholder for the new snapshot id in the insert template; no method in this class replaces
     * it, so the text returned by getSnapshotCreationStmt still carries it and the caller must
     * substitute the id.
     */
    protected static final String   SNAPSHOT_ID_TOKEN                                        = "<<SNAPSHOT_ID>>";

    /**
     * Must stay identical to the "<<BASE_TABLENAME>>" literal that the generators pass to
     * replaceAll, because they repeat the literal rather than use this constant.
     */
    private static final String     BASE_TABLENAME_TOKEN                                     = "<<BASE_TABLENAME>>";

    /**
     * Stands for the whole condition of the purge-via-system-id DELETE;
     * genSnapshotPurgeViaSystemIdSqlStmts replaces it with a condition that has no leading AND.
     */
    private static final String     WHERE_CLAUSE_TOKEN                                       = "<<WHERE_CLAUSE_TOKEN>>";

    /**
     * Version column that closes a row's validity; the templates treat -1 as an open row,
     * comparing against and closing only rows with SNAPSHOT_TO_ID = -1, while purge templates pick
     * rows by a bound on it.
     */
    public static final String      SNAPSHOT_TO_ID_COLNAME                                   = "SNAPSHOT_TO_ID";

    /**
     * Placeholder for the closing snapshot id in the insert and SNAPSHOT_TO_ID update templates;
     * like the snapshot id token it is never replaced here and reaches callers intact.
     */
    protected static final String   SNAPSHOT_TO_ID_TOKEN                                     = "<<SNAPSHOT_TO_ID>>";

    /**
     * Placeholder for a single key column name: the first unique id column that joins base (L) and
     * snapshot (SS) rows in the delta WHERE templates, or one extra key column in the insert
     * template's repeated AND clause.
     */
    private static final String     KEY_COL_NAME_TOKEN                                       = "<<KEY_COL_NAME>>";

    /**
     * Placeholder for one compared data column in the CASE templates; every occurrence gets the
     * same name, so NAME yields tests such as " L.NAME IS NULL ... AND SS.NAME IS NOT NULL".
     */
    private static final String     COL_NAME_TOKEN                                           = "<<COL_NAME>>";

    /**
     * Placeholder for key columns on the base side; it receives " L."-prefixed names, either a
     * comma list from getCSVUniqueIdColNamesList or one label plus one column.
     */
    private static final String     BASE_TBL_KEY_COL_NAME_TOKEN                              = "<<BASE_TBL_KEY_COL_NAME>>";

    /**
     * Placeholder for key columns on the snapshot side; it receives " SS."-prefixed names, used
     * both in select lists and GROUP BY clauses so the two stay in the same order.
     */
    private static final String     SS_TBL_KEY_COL_NAME_TOKEN                                = "<<SS_TBL_KEY_COL_NAME>>";

    /**
     * The text contains a space after "INT_"; every replaceAll that fills it repeats that exact
     * spaced literal, so the two must change together or the token survives into the SQL.
     */
    private static final String     BASE_TBL_INT_KEY_COL_NAME_TOKEN                          = "<<BASE_TBL_INT_ KEY_COL_NAME>>";

    /**
     * Filled by the caller of a chunked statement; the range test is L.key > low AND L.key <=
     * high, so chunks (0,1000] and (1000,2000] meet without overlap, and a first chunk needs a low
     * bound below the MIN returned by the range query.
     */
    protected static final String   BASE_TBL_INT_KEY_COL_LOW_VAL_TOKEN                       = "<<BASE_TBL_INT_KEY_COL_LOW_VAL>>";

    /**
     * Inclusive upper bound of one chunk; it is still present in the text returned by
     * getChunkedDeltaDetectionStmt.
     */
    protected static final String   BASE_TBL_INT_KEY_COL_HIGH_VAL_TOKEN                      = "<<BASE_TBL_INT_KEY_COL_HIGH_VAL>>";

    protected static final String   DELTA_DETECT_INTERMEDIATE_STMT_TOKEN                     = "<<DELTA_DETECT_INTERMEDIATE_STMT>>";

    /**
     * Marks where a subquery's table name may take a suffix in the second and third condition
     * maps; genGetTblCountAndKeyRangeSqlStmts replaces it with an empty string so those subqueries
     * read base tables.
     */
    protected static final String   SNAPSHOT_TABLE_TOKEN                                     = "<<SNAPSHOT_TABLE_TOKEN>>";

    /**
     * Same value that genDeltaDetectionSqlStmts tests for its deltaDetectionType argument; the
     * static initializer passes the literal 1 when it builds the chunked statements.
     */
    protected static final int      DELTA_DETECTION_WITH_CHUNKING                            = 1;

    /**
     * Any value other than 1 builds the regular statements; the static initializer passes the
     * literal 2.
     */
    protected static final int      DELTA_DETECTION_WITHOUT_CHUNKING                         = 2;

    /**
     * Matches case 1 of getDeltaDetectionStmt, the modified-attributes query, and the only delta
     * type getChunkedDeltaDetectionStmt accepts.
     */
    protected static final int      DELTA_TYPE_MODIFICATION                                  = 1;

    /**
     * Matches case 2 of getDeltaDetectionStmt, which returns the added-entities query.
     */
    protected static final int      DELTA_TYPE_ADDITION                                      = 2;

    /**
     * Matches case 3 of getDeltaDetectionStmt, which returns the deleted-entities query.
     */
    protected static final int      DELTA_TYPE_DELETION                                      = 3;

    /**
     * Matches case 1 of getSnapshotPurgeStmt, the UPDATE that rewrites SNAPSHOT_ID for rows of the
     * snapshot being purged.
     */
    protected static final int      PURGE_OP_UPDATE_SNAPSHOT_ID_TO_BE_DELETED_STEP           = 1;

    /**
     * Matches case 2 of getSnapshotPurgeStmt, the UPDATE that rewrites SNAPSHOT_TO_ID.
     */
    protected static final int      PURGE_OP_UPDATE_SNAPSHOT_TO_ID_TO_BE_DELETED_STEP        = 2;

    /**
     * Matches case 3 of getSnapshotPurgeStmt, the DELETE by SNAPSHOT_ID.
     */
    protected static final int      PURGE_OP_DELETE_STEP                                     = 3;

    /**
     * Boundary type 1: the bound methods consider metadata rows of every system;
     * getUpperBoundSnapshot still filters by SNAPSHOT_TYPE and description.
     */
    protected static final int      BOUNDARY_ALL                                             = 1;

    /**
     * Boundary type 2: the union of SNAPSHOT_TYPE 51 rows and SNAPSHOT_TYPE 1 rows of the given
     * systemId (and, in getMinMaxAndLowUpperBoundSnapshot, of the given system type).
     */
    protected static final int      BOUNDARY_CR_PM                                           = 2;

    /**
     * Boundary type 3: handled only by getUpperBoundSnapshot, which takes the system from the
     * metadata row of the given snapshot instead of from systemId.
     */
    protected static final int      BOUNDARY_PM_CR                                           = 3;

    /**
     * Boundary type 4: only metadata rows with SNAPSHOT_TYPE 51.
     */
    protected static final int      BOUNDARY_CR                                              = 4;

    /**
     * Boundary type 5: only SNAPSHOT_TYPE 1 rows of one system, given by systemId in
     * getMinMaxAndLowUpperBoundSnapshot and looked up from the snapshot in getUpperBoundSnapshot.
     */
    protected static final int      BOUNDARY_PM                                              = 5;

    protected static final int      DEFAULT_SBUF_SIZE                                        = 100;

    private static final int        NO_MATCHING_SUBSTRING                                    = -1; /* WARNING: this is *not* an index */

    /**
     * Position of the table name in each row of the per-table arrays; the code reads index 0
     * directly rather than through this constant.
     */
    private static final int        TABLE_NAME_COL_IDX                                       = 0;

    /**
     * Unique id column names start here, after the table name and the column count; the code uses
     * the same offset as the literal 2, as in uniqueIds[2 + j].
     */
    private static final int        UNIQUE_ID_COL_START_IDX                                  = 2;

    /**
     * index of column with definition of unique ID columns within a table's row
     */
    private static final int        PKEY_ID_COL_LIST_IDX                                     = 1;

    /**
     * index of column with # of unique ID columns within a row's list of unique ID cols
     */
    private static final int        NUM_UNIQUE_ID_COLS_IDX                                   = 1;

    /**
     * index of column with WHERE clause condition for global metadata of a table
     */
    private static final int        WHERE_CLAUSE_COL_IDX                                     = 1;

    /**
     * index for array column containing SQL-keyword-conflicting existing names in table snapshot defs
     */
    private static final int        RESERVED_COLNAME_COL_IDX                                 = 0;

    /**
     * index for array column containing new (i.e. translated) names for reserved-word-conflict column names
     */
    private static final int        NON_RESERVED_COLNAME_COL_IDX                             = 1;

    /**
     * Tag appended to a base table name to key the subsystem-device variant of its statements;
     * getTagForType returns the same text for system type 1, and getters remove it from the SQL
     * before returning.
     */
    protected static final String   PM_SUBSYSTEM_TAG                                         = "_PM_SUBSYSTEM_";

    /**
     * Switch-device tag, returned by getTagForType for system type 2.
     */
    protected static final String   PM_SWITCH_TAG                                            = "_PM_SWITCH_";

    /**
     * Tag returned for system type 6; for this tag and the next, getters also remove the _LGDISK
     * and _PLGDISK markers that tell apart two entries built on the logical disk table.
     */
    protected static final String   PM_SONAS_TAG                                             = "_PM_SONAS_";

    /**
     * Tag returned for system type 7.
     */
    protected static final String   PM_IFS_TAG                                               = "_PM_IFS_";

    /**
     * Inserted before a device tag to give the volume tables a second purge variant restricted to
     * volumes without a pool; the purge generators choose their condition by it and then cut it
     * off the table name.
     */
    public static final String      NULL_POOL_TAG                                            = "_NULL_POOL_";

    protected static final int      SYSTEM_ID_PARAM_VALUE_DONT_CARE                          = -9;

    /**
     * Type names that match the entries in snapshotTablesUniqueIdType, so a value returned by
     * getUniqueIdColDataType compares equal to one of these constants;
     * getIdxOfFirstIntTypeUniqueId tests the same "int" literal.
     */
    protected static final String   DB_COL_DATA_TYPE_INT                                     = "int";

    protected static final String   DB_COL_DATA_TYPE_SMALLINT                                = "short";

    protected static final String   DB_COL_DATA_TYPE_BIGINT                                  = "long";

    protected static final String   DB_COL_DATA_TYPE_STRING                                  = "String";

    protected static final String   DB_COL_DATA_TYPE_CHAR                                    = "char";

    protected static final String   DB_COL_DATA_TYPE_TIMESTAMP                               = "Timestamp";

    /**
     * Leading space and trailing dot let a column name be appended directly, e.g. " L." +
     * "PORT_ID" gives " L.PORT_ID"; the value is also spliced into the CASE templates at class
     * load, so the alias must match the L the FROM clauses use.
     */
    private static String           BASE_TABLE_LABEL                                         = " L.";

    /**
     * Snapshot-side alias, matching the SS alias the templates give the _SNAPSHOT table.
     */
    private static String           SS_TABLE_LABEL                                           = " SS.";

    /**
     * With a one-column key and table T this becomes "SELECT  SS.PORT_ID FROM T L, T_SNAPSHOT SS
     * ", an implicit join whose conditions come from the WHERE templates; the result lists
     * snapshot keys whose rows differ.
     */
    private static String           deltaDetectSelectClauseStmtTemplate                      = "SELECT "
                                                                                                     + SS_TBL_KEY_COL_NAME_TOKEN
                                                                                                     + " FROM "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + " L, "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " SS ";

    /**
     * Opens a parenthesis it does not close; the terminating template closes it after the CASE
     * terms. Joining on the first key column with SNAPSHOT_TO_ID = -1 compares each base row only
     * with the open snapshot row of the same entity.
     */
    private static String           deltaDetectWhereClauseStartStmtTemplate                  = "WHERE ( SS."
                                                                                                     + SNAPSHOT_TO_ID_COLNAME
                                                                                                     + " = -1"
                                                                                                     + " AND L."
                                                                                                     + KEY_COL_NAME_TOKEN
                                                                                                     + " = SS."
                                                                                                     + KEY_COL_NAME_TOKEN
                                                                                                     + " ";

    /**
     * Chunked form of the WHERE start: a half-open range on the chosen integer key column precedes
     * the key join, e.g. low 0 and high 500 keep L.PORT_ID values 1 through 500.
     */
    private static String           deltaDetectWithChunkingWhereClauseStartStmtTemplate      = "WHERE ( SS."
                                                                                                     + SNAPSHOT_TO_ID_COLNAME
                                                                                                     + " = -1"
                                                                                                     + " AND L."
                                                                                                     + BASE_TBL_INT_KEY_COL_NAME_TOKEN
                                                                                                     + " > "
                                                                                                     + BASE_TBL_INT_KEY_COL_LOW_VAL_TOKEN
                                                                                                     + " AND L."
                                                                                                     + BASE_TBL_INT_KEY_COL_NAME_TOKEN
                                                                                                     + " <= "
                                                                                                     + BASE_TBL_INT_KEY_COL_HIGH_VAL_TOKEN
                                                                                                     + " AND L."
                                                                                                     + KEY_COL_NAME_TOKEN
                                                                                                     + " = SS."
                                                                                                     + KEY_COL_NAME_TOKEN
                                                                                                     + " ";

    /**
     * Added once per extra key column, e.g. CONTROLLER's second column gives "AND  L.CONTROLLER_ID
     * =  SS.CONTROLLER_ID ", so multi-column keys match on every column and not just the first.
     */
    private static String           deltaDetectWhereClauseRptgIdStmtTemplate                 = "AND "
                                                                                                     + BASE_TBL_KEY_COL_NAME_TOKEN
                                                                                                     + " = "
                                                                                                     + SS_TBL_KEY_COL_NAME_TOKEN
                                                                                                     + " ";

    // This is the important part for detecting changes.
    // The template starts with a null check; its parens are balanced by the terminating template.

    private static String           deltaDetectWhereClauseCaseStartStmtTemplate              = "AND  "
                                                                                                     + "( "
                                                                                                     + "(CASE "
                                                                                                     + "    " + "WHEN ( "
                                                                                                     + "    "
                                                                                                     + BASE_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NULL "
                                                                                                     + "           AND"
                                                                                                     + SS_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NOT NULL " + ") THEN 1 "
                                                                                                     + "     "
                                                                                                     + "WHEN ( "
                                                                                                     + "   "
                                                                                                     + SS_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NULL "
                                                                                                     + "           AND "
                                                                                                     + BASE_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NOT NULL " + ") THEN 1 "
                                                                                                     + "     "
                                                                                                     + "WHEN ( "
                                                                                                     + "   "
                                                                                                     + SS_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " !="
                                                                                                     + BASE_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " ) THEN 1 "
                                                                                                     + "     " + "ELSE 0 "
                                                                                                     + "    " + "END > 0 ) ";

    /**
     * Appended once for each further data column. The CASE gives 1 when exactly one side is NULL
     * or both are non-null and differ; when both are NULL the != test is not true, the ELSE 0
     * applies, and NULL against NULL counts as unchanged.
     */
    private static String           deltaDetectCaseOrClauseTemplate                          = " OR "
                                                                                                     + "(CASE "
                                                                                                     + "    " + "WHEN ( "
                                                                                                     + "    "
                                                                                                     + BASE_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NULL "
                                                                                                     + "           AND"
                                                                                                     + SS_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NOT NULL " + ") THEN 1 "
                                                                                                     + "     "
                                                                                                     + "WHEN ( "
                                                                                                     + "   "
                                                                                                     + SS_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NULL "
                                                                                                     + "           AND "
                                                                                                     + BASE_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NOT NULL " + ") THEN 1 "
                                                                                                     + "     "
                                                                                                     + "WHEN ( "
                                                                                                     + "   "
                                                                                                     + SS_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " !="
                                                                                                     + BASE_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " ) THEN 1 "
                                                                                                     + "     " + "ELSE 0 "
                                                                                                     + "    " + "END > 0 ) ";

    // Like deltaDetectCaseOrClauseTemplate, but a difference of exactly SMIS_OP_STATUS_ADDS counts as no change
    private static String           deltaDetect4OpStatusCaseOrClauseTemplate                 = " OR "
                                                                                                     + "(CASE "
                                                                                                     + "    " + "WHEN ( "
                                                                                                     + "    "
                                                                                                     + BASE_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NULL "
                                                                                                     + "           AND"
                                                                                                     + SS_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NOT NULL " + ") THEN 1 "
                                                                                                     + "     "
                                                                                                     + "WHEN ( "
                                                                                                     + "   "
                                                                                                     + SS_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NULL "
                                                                                                     + "           AND "
                                                                                                     + BASE_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " IS NOT NULL " + ") THEN 1 "
                                                                                                     + "     "
                                                                                                     + "WHEN ( "
                                                                                                     + "   "
                                                                                                     + SS_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " !="
                                                                                                     + BASE_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " ) THEN "
                                                                                                     + "                (CASE WHEN (SS."
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " ="
                                                                                                     + BASE_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " + "
                                                                                                     + SMIS_OP_STATUS_ADDS
                                                                                                     + ") THEN 0 "
                                                                                                     + "\t                    WHEN (SS."
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + " + "
                                                                                                     + SMIS_OP_STATUS_ADDS
                                                                                                     + " ="
                                                                                                     + BASE_TABLE_LABEL
                                                                                                     + COL_NAME_TOKEN
                                                                                                     + ") THEN 0 "
                                                                                                     + "                      ELSE 1 END ) "
                                                                                                     + "     ELSE 0 " + "    END > 0 ) ";

    /**
     * Closes the "( " opened by the WHERE start and the outer "( " of the first CASE term, so the
     * shape WHERE ( key join AND ( (CASE a) OR (CASE b) ) ) balances.
     */
    private static String           deltaDetectTerminateSelectStmtTemplate                   = " ) ) ";

    /**
     * Groups by the same snapshot key list as the select clause, so each changed entity is
     * reported once even when several snapshot rows match it.
     */
    private static String           deltaDetectGroupByStmtTemplate                           = " GROUP BY ("
                                                                                                     + SS_TBL_KEY_COL_NAME_TOKEN
                                                                                                     + ") ";

    /**
     * Left join from the base table to open snapshot rows; the generators append the key
     * comparison to the ON clause and a "SS.key IS NULL" WHERE, so only base rows without an open
     * snapshot row, the newly added entities, survive.
     */
    private static String           addedEntitiesDetectSelectStmtTemplatePart1               = "  SELECT "
                                                                                                     + BASE_TBL_KEY_COL_NAME_TOKEN
                                                                                                     + " "
                                                                                                     + "  FROM   "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + " L   LEFT OUTER JOIN "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " SS ON SS.SNAPSHOT_TO_ID = -1";

    /**
     * Collapses duplicate base rows so each added key is returned once.
     */
    private static String           addedEntitiesDetectSelectStmtTemplatePart2               = "  GROUP BY "
                                                                                                     + BASE_TBL_KEY_COL_NAME_TOKEN;

    /**
     * Start of the added query for tables filtered through a parent table; the sub-query generator
     * appends the parent table and its ON clause after INNER JOIN, then the left join to the
     * snapshot table.
     */
    private static String           addedEntitiesDetectSelectStmtTemplatePart3               = "  SELECT "
                                                                                                     + BASE_TBL_KEY_COL_NAME_TOKEN
                                                                                                     + " "
                                                                                                     + "  FROM   "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + " L   INNER JOIN ";

    /**
     * Mirror of the added query: snapshot rows left-joined to the base table; the ON key
     * comparison is appended right after it and an L-side IS NULL test later, leaving snapshot
     * keys whose entity no longer has a base row.
     */
    private static String           deletedEntitiesDetectStmtTemplatePart1                   = " SELECT "
                                                                                                     + SS_TBL_KEY_COL_NAME_TOKEN
                                                                                                     + " "
                                                                                                     + "   FROM   "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " "
                                                                                                     + "SS "
                                                                                                     + "  LEFT OUTER JOIN "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + " L ";

    /**
     * Appended after the ON text; it limits the deleted query to open snapshot rows, so closed
     * rows from older snapshots never count as deletions.
     */
    private static String           deletedEntitiesDetectStmtTemplatePart2                   = "  WHERE SS. SNAPSHOT_TO_ID = -1";

    /**
     * Returns each deleted snapshot key once.
     */
    private static String           deletedEntitiesDetectStmtTemplatePart3                   = "  GROUP BY "
                                                                                                     + SS_TBL_KEY_COL_NAME_TOKEN;

    /**
     * Start of the deleted query for parent-filtered tables; the parent's snapshot table is
     * appended after INNER JOIN to restrict the snapshot rows to one device.
     */
    private static String           deletedEntitiesDetectStmtTemplatePart4                   = " SELECT "
                                                                                                     + SS_TBL_KEY_COL_NAME_TOKEN
                                                                                                     + " "
                                                                                                     + " FROM   "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " "
                                                                                                     + "SS "
                                                                                                     + " INNER JOIN ";

    /**
     * After genSnapshotCreationSqlStmts a result reads like "INSERT INTO T_SNAPSHOT (SNAPSHOT_ID,
     * SNAPSHOT_TO_ID , A, B) SELECT <<SNAPSHOT_ID>>, <<SNAPSHOT_TO_ID>> , L.A, L.B FROM T L WHERE
     * L.PORT_ID = ? ", copying one entity's current rows into history; <<BASE_TABLE>> occurs twice
     * and both are replaced.
     */
    private static String           insertStmtTemplate                                       = "INSERT INTO <<BASE_TABLE>>"
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " ("
                                                                                                     + SNAPSHOT_ID_COLNAME
                                                                                                     + ", "
                                                                                                     + SNAPSHOT_TO_ID_COLNAME
                                                                                                     + " <<COLLIST>>) " +
                                                                                                     "SELECT " +
                                                                                                     SNAPSHOT_ID_TOKEN +
                                                                                                     ", "
                                                                                                     + SNAPSHOT_TO_ID_TOKEN +
                                                                                                     " <<QUALIFIED_COLLIST>> " +
                                                                                                     "FROM <<BASE_TABLE>> L " +
                                                                                                     "<<WHERE_CLAUSE>>";

    /**
     * Appended for each unique id column after the first; its ? follows the ? of the per-table
     * WHERE, so callers bind key values in unique-id column order.
     */
    private static String           insertStmtRptgWhereClauseStmt                            = "AND L."
                                                                                                     + KEY_COL_NAME_TOKEN
                                                                                                     + " = ? ";

    /**
     * Closes open rows by setting SNAPSHOT_TO_ID to the token's value; genSnapshotUpdateStmts
     * appends a row-value key match so only one entity's open row is closed, while the token
     * itself is left for the caller.
     */
    private static String           updateSnapshotToIdStmtTemplate                           = "UPDATE "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " SET "
                                                                                                     + SNAPSHOT_TO_ID_COLNAME
                                                                                                     + " = "
                                                                                                     + SNAPSHOT_TO_ID_TOKEN
                                                                                                     + " "
                                                                                                     + "WHERE "
                                                                                                     + SNAPSHOT_TO_ID_COLNAME
                                                                                                     + " = -1";

    /**
     * Its three result columns are the row count and the lowest and highest value of the chosen
     * integer key of one table; the trailing space lets a device condition be appended directly.
     */
    private static String           getRecCountAndValueRangeOfIntKeyStmtTemplate             = "SELECT COUNT(*), MIN("
                                                                                                     + BASE_TBL_INT_KEY_COL_NAME_TOKEN
                                                                                                     + "), MAX("
                                                                                                     + BASE_TBL_INT_KEY_COL_NAME_TOKEN
                                                                                                     + ") FROM "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + " ";

    /**
     * Parameters in order: the replacement SNAPSHOT_ID, the SNAPSHOT_ID being purged, and a lower
     * bound on SNAPSHOT_TO_ID; still-open rows (-1) qualify as well. Generators append extra AND
     * conditions after the closing parenthesis, whose parameters follow these three.
     */
    public static String            updateStmtTemplate4SnapIdIfToBeDeleted                   = "UPDATE "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " SET "
                                                                                                     + SNAPSHOT_ID_COLNAME
                                                                                                     + " =  ? WHERE "
                                                                                                     + SNAPSHOT_ID_COLNAME
                                                                                                     + " =  ? AND ("
                                                                                                     + SNAPSHOT_TO_ID_COLNAME
                                                                                                     + " >= ?  OR "
                                                                                                     + SNAPSHOT_TO_ID_COLNAME
                                                                                                     + " = -1)";

    /**
     * Parameters in order: the replacement SNAPSHOT_TO_ID, the SNAPSHOT_TO_ID being purged, and an
     * upper bound on SNAPSHOT_ID; appended conditions add parameters after these three.
     */
    public static String            updateStmtTemplate4SnapToIdIfToBeDeleted                 = "UPDATE "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " SET "
                                                                                                     + SNAPSHOT_TO_ID_COLNAME
                                                                                                     + " =  ? WHERE "
                                                                                                     + SNAPSHOT_TO_ID_COLNAME
                                                                                                     + " =  ? AND " + SNAPSHOT_ID_COLNAME
                                                                                                     + " <= ? ";

    /**
     * One parameter, the snapshot id whose rows are deleted; generators append extra conditions
     * after it.
     */
    public static String            deleteStmtTempate4SnapIdDeletion                         = "DELETE FROM "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " WHERE "
                                                                                                     + SNAPSHOT_ID_COLNAME
                                                                                                     + " =  ? ";

    /**
     * The token stands for the full condition, so each generated statement filters only on device
     * keys and removes a device's rows from every snapshot at once.
     */
    public static String            deleteStmtTemplate4SnapIdDeletionViaSystemId             = "DELETE FROM "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " WHERE "
                                                                                                     + WHERE_CLAUSE_TOKEN;

    /**
     * Tables purged with untagged statements; genSnapshotPurgeSqlStmts builds three statements for
     * each, keyed by these exact names. The trailing comma before the closing brace is allowed in
     * a Java array initializer.
     */
    private static final String[]   tablesHavingCRSnapshot                                   =
            {
                    SnapshotBase.PORT_TABLE,
                    SnapshotBase.NODE_TABLE,
                    SnapshotBase.NODE2HBA_TABLE,
                    SnapshotBase.PE2NODE_TABLE,
                    SnapshotBase.TAPE_LIBRARY_TABLE,
                    SnapshotBase.PHY_PE_TABLE,
                    SnapshotBase.CONTROLLER_TABLE,
                    SnapshotBase.VENDOR_TABLE,
                    SnapshotBase.MODEL_TABLE,
                    SnapshotBase.PORT2PORT_TABLE,
                    SnapshotBase.FABRIC2SWITCH_TABLE,
                    SnapshotBase.FABRIC_TABLE,
                    SnapshotBase.ZSET2ZONE_TABLE,
                    SnapshotBase.ZONE_TABLE,
                    SnapshotBase.ZONE2MEMBER_TABLE,
                    SnapshotBase.ZONE2ALIAS_TABLE,
                    SnapshotBase.ALIAS_TABLE,
                    SnapshotBase.ALIAS2MEMBER_TABLE,
                    SnapshotBase.ZONE_MEMBER_TABLE,
                    SnapshotBase.ZSET_TABLE,
                    SnapshotBase.GROUP_TABLE,
                    SnapshotBase.GROUP2RES_TABLE,
                    SnapshotBase.GROUP2PROFILE_TABLE,
                    SnapshotBase.HOST_TABLE,
                    SnapshotBase.PHYSICAL_VOLUME_TABLE,
                    SnapshotBase.DEV_ACCESS_TABLE,
                    SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE,
                    SnapshotBase.TIERING_INFO_TABLE,
                    SnapshotBase.DEVICE_AGENT_TABLE,
                    SnapshotBase.AGENT_TABLE,
                    SnapshotBase.HBA_TABLE,
                    SnapshotBase.FILESYSTEM_TABLE,
                    SnapshotBase.HYPERVISOR_TABLE,
                    SnapshotBase.VMWARE_VM_TABLE,
                    SnapshotBase.VMWARE_VMDISK_TABLE,
                    SnapshotBase.VMWARE_FILE_TABLE,
                    SnapshotBase.TAPE_MEDIA_CHANGER_TABLE,
                    SnapshotBase.TAPE_DRIVE_TABLE,
                    SnapshotBase.TAPE_FRAME_TABLE,
                    SnapshotBase.TAPE_CARTRIDGE_TABLE,
                    SnapshotBase.VDISK_COPY_TABLE,
                    SnapshotBase.TAPE_MEDIA_LOCATION_TABLE,

                                                                                                     };

    /**
     * Device-tagged tables purged per device; the shared purge generator and the
     * purge-via-system-id generator both iterate it. It holds _NULL_POOL_ variants that appear in
     * no other table array, so those entries only get purge statements.
     */
    private static final String[]   tablesHavingPMSnapshot                                   =
            {
                    // subsystem tables
                    SnapshotBase.STORAGE_SUBSYSTEM_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.STORAGE_POOL_TABLE      + PM_SUBSYSTEM_TAG,
                    SnapshotBase.STORAGE_EXTENT_TABLE    + PM_SUBSYSTEM_TAG,
                    SnapshotBase.DISK_GROUP_TABLE        + PM_SUBSYSTEM_TAG,
                    SnapshotBase.PORT_TABLE              + PM_SUBSYSTEM_TAG,
                    SnapshotBase.NODE_TABLE              + PM_SUBSYSTEM_TAG,
                    SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.CIMKEY_PORT_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.IO_GROUP_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.REDUNDANCY_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.PORT2REDUNDANCY_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.STORAGE_VOLUME_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.STORAGE_VOLUME_TABLE + NULL_POOL_TAG
                            + PM_SUBSYSTEM_TAG,
                    SnapshotBase.CIMKEY_VOLUME_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.CIMKEY_VOLUME_TABLE + NULL_POOL_TAG
                            + PM_SUBSYSTEM_TAG,
                    SnapshotBase.VOLUME2EXTENT_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.MASKING_INFO_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.VDISK_COPY_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.PHYSICAL_VOLUME_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.TIERING_INFO_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.VOLMAP_TABLE + PM_SUBSYSTEM_TAG,
                    SnapshotBase.SS_VOLUME_GROUP_TABLE + PM_SUBSYSTEM_TAG,

                    // SWITCH tables
                    SnapshotBase.SWITCH_TABLE + PM_SWITCH_TAG,
                    SnapshotBase.CIMKEY_SWITCH_TABLE + PM_SWITCH_TAG,
                    SnapshotBase.PORT_TABLE           + PM_SWITCH_TAG,
                    SnapshotBase.CIMKEY_PORT_TABLE + PM_SWITCH_TAG,
                    SnapshotBase.SWITCH2PORT_TABLE + PM_SWITCH_TAG,
                    SnapshotBase.SWITCH_BLADE_TABLE + PM_SWITCH_TAG,
                    SnapshotBase.BLADE2PORT_TABLE + PM_SWITCH_TAG,

                    // SONAS tables
                    SnapshotBase.STORAGE_SUBSYSTEM_TABLE + PM_SONAS_TAG,
                    SnapshotBase.DEVICE_PERSONALITY_TABLE + PM_SONAS_TAG,
                    SnapshotBase.REDUNDANCY_TABLE + PM_SONAS_TAG,
                    SnapshotBase.SONAS_NSD_TABLE + PM_SONAS_TAG,
                    SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + PM_SONAS_TAG,
                    SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + PM_SONAS_TAG,
                    SnapshotBase.NAS_FILESET_TABLE + PM_SONAS_TAG,
                    SnapshotBase.WCACHE_CLIENT_TABLE + PM_SONAS_TAG,
                    SnapshotBase.EXPORT_PROTOCOL_TABLE + PM_SONAS_TAG,
                    SnapshotBase.PROTOCOL_OPTIONS_TABLE + PM_SONAS_TAG,
                    SnapshotBase.HOST_TABLE + PM_SONAS_TAG,
                    SnapshotBase.FILESYSTEM_TABLE + PM_SONAS_TAG,
                    SnapshotBase.VOLGROUP_TABLE + PM_SONAS_TAG,
                    SnapshotBase.EXPORT_TABLE + PM_SONAS_TAG,
                    SnapshotBase.NASFS_SNAPSHOTS_TABLE + PM_SONAS_TAG,

                    // IFS tables
                    SnapshotBase.STORAGE_SUBSYSTEM_TABLE + PM_IFS_TAG,
                    SnapshotBase.STORAGE_POOL_TABLE + PM_IFS_TAG,
                    SnapshotBase.STORAGE_EXTENT_TABLE + PM_IFS_TAG,
                    SnapshotBase.DISK_GROUP_TABLE + PM_IFS_TAG,
                    SnapshotBase.PORT_TABLE + PM_IFS_TAG,
                    SnapshotBase.NODE_TABLE + PM_IFS_TAG,
                    SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + PM_IFS_TAG,
                    SnapshotBase.CIMKEY_PORT_TABLE + PM_IFS_TAG,
                    SnapshotBase.IO_GROUP_TABLE + PM_IFS_TAG,
                    SnapshotBase.REDUNDANCY_TABLE + PM_IFS_TAG,
                    SnapshotBase.PORT2REDUNDANCY_TABLE + PM_IFS_TAG,
                    SnapshotBase.STORAGE_VOLUME_TABLE + PM_IFS_TAG,
                    SnapshotBase.STORAGE_VOLUME_TABLE + NULL_POOL_TAG
                            + PM_IFS_TAG,
                    SnapshotBase.CIMKEY_VOLUME_TABLE + PM_IFS_TAG,
                    SnapshotBase.CIMKEY_VOLUME_TABLE + NULL_POOL_TAG
                            + PM_IFS_TAG,
                    SnapshotBase.VOLUME2EXTENT_TABLE + PM_IFS_TAG,
                    SnapshotBase.MASKING_INFO_TABLE + PM_IFS_TAG,

                    SnapshotBase.DEVICE_PERSONALITY_TABLE + PM_IFS_TAG,
                    SnapshotBase.SONAS_NSD_TABLE + PM_IFS_TAG,
                    SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + PM_IFS_TAG,
                    SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + PM_IFS_TAG,
                    SnapshotBase.NAS_FILESET_TABLE + PM_IFS_TAG,
                    SnapshotBase.EXPORT_PROTOCOL_TABLE + PM_IFS_TAG,
                    SnapshotBase.PROTOCOL_OPTIONS_TABLE + PM_IFS_TAG,
                    SnapshotBase.HOST_TABLE + PM_IFS_TAG,
                    SnapshotBase.FILESYSTEM_TABLE + PM_IFS_TAG,
                    SnapshotBase.VOLGROUP_TABLE + PM_IFS_TAG,
                    SnapshotBase.EXPORT_TABLE + PM_IFS_TAG,
                    SnapshotBase.VDISK_COPY_TABLE + PM_IFS_TAG,
                    SnapshotBase.PHYSICAL_VOLUME_TABLE + PM_IFS_TAG,
                    SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + PM_IFS_TAG,
                    SnapshotBase.TIERING_INFO_TABLE + PM_IFS_TAG,
                    SnapshotBase.VOLMAP_TABLE + PM_IFS_TAG,

                                                                                                   };
   
   /**
    * Snapshot table names paired with the number and names of their unique ID columns.
    */
   private static final String snapshotTablesUniqueId[][] = {
      {SnapshotBase.PORT_TABLE,              "1", "PORT_ID"},
      {SnapshotBase.NODE_TABLE,              "1", "NODE_ID"},
      {SnapshotBase.NODE2HBA_TABLE,          "1", "NODE2HBA_ID"},
      {SnapshotBase.PE2NODE_TABLE,           "1", "PE2NODE_ID"},
      {SnapshotBase.TAPE_LIBRARY_TABLE,      "1", "TAPE_LIBRARY_ID"},
      {SnapshotBase.SWITCH_BLADE_TABLE,      "1", "SWITCH_BLADE_ID"},
      {SnapshotBase.BLADE2PORT_TABLE,        "1", "BLADE2PORT_ID"},
      {SnapshotBase.PHY_PE_TABLE,            "1", "PHY_PE_ID"},
      {SnapshotBase.STORAGE_SUBSYSTEM_TABLE, "1", "SUBSYSTEM_ID"},
      {SnapshotBase.SWITCH2PORT_TABLE,       "1", "SWITCH2PORT_ID"},
      {SnapshotBase.CONTROLLER_TABLE,        "2", "COMPUTER_ID", "CONTROLLER_ID"},
      {SnapshotBase.VENDOR_TABLE,            "1", "VENDOR_ID"},
      {SnapshotBase.MODEL_TABLE,             "1", "MODEL_ID"},
      {SnapshotBase.PORT2PORT_TABLE,         "1", "PORT2PORT_ID"},
      {SnapshotBase.FABRIC2SWITCH_TABLE,     "1", "FABRIC2SWITCH_ID"},
      {SnapshotBase.FABRIC_TABLE,            "1", "FABRIC_ID"},
      {SnapshotBase.ZSET2ZONE_TABLE,         "1", "ZSET2ZONE_ID"},
      {SnapshotBase.ZONE_TABLE,              "1", "ZONE_ID"},
      {SnapshotBase.ZONE2MEMBER_TABLE,       "1", "ZONE2MEMBER_ID"},
      {SnapshotBase.ZONE2ALIAS_TABLE,        "1", "ZONE2ALIAS_ID"},
      {SnapshotBase.ALIAS_TABLE,             "1", "ALIAS_ID"},
      {SnapshotBase.ALIAS2MEMBER_TABLE,      "1", "ALIAS2MEMBER_ID"},
      {SnapshotBase.ZONE_MEMBER_TABLE,       "1", "ZONE_MEMBER_ID"},
      {SnapshotBase.ZSET_TABLE,              "1", "ZSET_ID"},
      {SnapshotBase.GROUP_TABLE,             "1", "GROUP_ID"},
      {SnapshotBase.GROUP2RES_TABLE,         "4", "ANCESTORS", "GROUP_ID", "RESOURCE_ID", "RES_INDICATOR"},
      {SnapshotBase.GROUP2PROFILE_TABLE,     "3", "GROUP_ID", "PROFILE_ID", "PROFILE_TYPE"},
      {SnapshotBase.HOST_TABLE,              "1", "COMPUTER_ID"},
      {SnapshotBase.SWITCH_TABLE,            "1", "SWITCH_ID"},
      {SnapshotBase.PHYSICAL_VOLUME_TABLE,   "1", "PHYSICAL_VOLUME_ID"},
      {SnapshotBase.STORAGE_VOLUME_TABLE,    "1", "SVID"},
      {SnapshotBase.DEV_ACCESS_TABLE,        "4", "CONTROLLER_ID", "DEVICE_ID", "LUN", "TARGET"},
      {SnapshotBase.STORAGE_POOL_TABLE,      "1", "POOL_ID"},
      {SnapshotBase.STORAGE_EXTENT_TABLE,    "1", "STORAGE_EXTENT_ID"},
      {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE, "2", "PHYSICAL_VOLUME_ID", "STORAGE_EXTENT_ID"},
      {SnapshotBase.DISK_GROUP_TABLE,        "1", "DISK_GROUP_ID"},
      {SnapshotBase.VOLUME2EXTENT_TABLE,     "2", "STORAGE_EXTENT_ID", "VOLUME_ID"},
      {SnapshotBase.IO_GROUP_TABLE,          "1", "IO_GROUP_ID"},
      {SnapshotBase.REDUNDANCY_TABLE,        "1", "REDUNDANCY_ID"},
      {SnapshotBase.TIERING_INFO_TABLE,      "1", "TIERING_INFO_ID"},
      {SnapshotBase.DEVICE_AGENT_TABLE,      "1", "DEVICE_AGENT_ID"},
      {SnapshotBase.AGENT_TABLE,             "1", "COMPUTER_ID"},
      {SnapshotBase.HBA_TABLE,               "1", "HBA_ID"},
      {SnapshotBase.FILESYSTEM_TABLE,        "1", "FILESYSTEM_ID"},
      {SnapshotBase.HYPERVISOR_TABLE,        "1", "HYPERVISOR_ID"},
      {SnapshotBase.VMWARE_VM_TABLE,         "1", "VM_ID"},
      {SnapshotBase.VMWARE_VMDISK_TABLE,     "1", "VMDISK_ID"},
      {SnapshotBase.VMWARE_FILE_TABLE,       "1", "VMWARE_FILE_ID"},
      {SnapshotBase.TAPE_MEDIA_CHANGER_TABLE,"2", "DEVICE_ID", "TAPE_LIBRARY_ID"},
      {SnapshotBase.TAPE_DRIVE_TABLE,        "2", "DEVICE_ID", "TAPE_LIBRARY_ID"},
      {SnapshotBase.TAPE_FRAME_TABLE,        "2", "TAG", "TAPE_LIBRARY_ID"},
      {SnapshotBase.TAPE_CARTRIDGE_TABLE,    "2", "TAG", "TAPE_LIBRARY_ID"},  
      {SnapshotBase.VDISK_COPY_TABLE,        "1", "VDISK_COPY_ID"},
      {SnapshotBase.TAPE_MEDIA_LOCATION_TABLE,    "2", "TAG", "TAPE_LIBRARY_ID"},
      
      {SnapshotBase.PORT_TABLE + "_PM_SUBSYSTEM_",             "1", "PORT_ID"},
      {SnapshotBase.NODE_TABLE + "_PM_SUBSYSTEM_",             "1", "NODE_ID"},
      {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_","1", "SUBSYSTEM_ID"},
      {SnapshotBase.VENDOR_TABLE + "_PM_SUBSYSTEM_",           "1", "VENDOR_ID"},
      {SnapshotBase.MODEL_TABLE + "_PM_SUBSYSTEM_",            "1", "MODEL_ID"},
      {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SUBSYSTEM_",      "1", "CIMKEY_PORT_ID"},
      {SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", "1", "CIMKEY_SUBSYSTEM_ID"},
      {SnapshotBase.STORAGE_POOL_TABLE + "_PM_SUBSYSTEM_",     "1", "POOL_ID"},
      {SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_SUBSYSTEM_",   "1", "STORAGE_EXTENT_ID"},
      {SnapshotBase.DISK_GROUP_TABLE + "_PM_SUBSYSTEM_",       "1", "DISK_GROUP_ID"},
      {SnapshotBase.IO_GROUP_TABLE + "_PM_SUBSYSTEM_",         "1", "IO_GROUP_ID"},
      {SnapshotBase.REDUNDANCY_TABLE + "_PM_SUBSYSTEM_",       "1", "REDUNDANCY_ID"},
      {SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_SUBSYSTEM_",  "3", "PORT_ID", "REDUNDANCY_ID", "SUBSYSTEM_ID"},
      {SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_SUBSYSTEM_",   "1", "SVID"},
      {SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_SUBSYSTEM_",    "2", "CIM_NAMESPACE_ID", "VOLUME_ID"},
      {SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_",    "2", "STORAGE_EXTENT_ID", "VOLUME_ID"},
      {SnapshotBase.MASKING_INFO_TABLE + "_PM_SUBSYSTEM_",     "1", "MASKING_INFO_ID"},
      {SnapshotBase.VDISK_COPY_TABLE + "_PM_SUBSYSTEM_",       "1", "VDISK_COPY_ID"},
      {SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_SUBSYSTEM_",  "1", "PHYSICAL_VOLUME_ID"},
      {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_", "2", "PHYSICAL_VOLUME_ID", "STORAGE_EXTENT_ID"},
      {SnapshotBase.TIERING_INFO_TABLE + "_PM_SUBSYSTEM_",     "1", "TIERING_INFO_ID"},
      {SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_",           "2", "MASKING_INFO_ID", "SVID"},
      {SnapshotBase.SS_VOLUME_GROUP_TABLE + "_PM_SUBSYSTEM_",  "1", "VGID"},
      {SnapshotBase.SWITCH_TABLE + "_PM_SWITCH_",             "1", "SWITCH_ID"},
      {SnapshotBase.SWITCH2PORT_TABLE + "_PM_SWITCH_",        "1", "SWITCH2PORT_ID"},
      {SnapshotBase.PORT_TABLE + "_PM_SWITCH_",               "1", "PORT_ID"},
      {SnapshotBase.CIMKEY_SWITCH_TABLE + "_PM_SWITCH_",      "1", "CIMKEY_SWITCH_ID"},
      {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_",        "1", "CIMKEY_PORT_ID"},
      {SnapshotBase.VENDOR_TABLE + "_PM_SWITCH_",             "1", "VENDOR_ID"},
      {SnapshotBase.MODEL_TABLE + "_PM_SWITCH_",              "1", "MODEL_ID"},
      {SnapshotBase.SWITCH_BLADE_TABLE + "_PM_SWITCH_",       "1", "SWITCH_BLADE_ID"},
      {SnapshotBase.BLADE2PORT_TABLE + "_PM_SWITCH_",         "1", "BLADE2PORT_ID"},
      {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SONAS_",            "1", "SUBSYSTEM_ID"},
      {SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_SONAS_",           "1", "DEVICE_PERSONALITY_ID"},
      {SnapshotBase.REDUNDANCY_TABLE + "_PM_SONAS_",                   "1", "REDUNDANCY_ID"},
      {SnapshotBase.SONAS_NSD_TABLE + "_PM_SONAS_",                    "1", "LOGICAL_DISK_ID"},
      {SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_",   "1", "LOGICAL_DISK_ID"},
      {SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_", "1", "LOGICAL_DISK_ID"},
      {SnapshotBase.NAS_FILESET_TABLE + "_PM_SONAS_",                  "1", "NAS_FILESET_ID"},
      {SnapshotBase.WCACHE_CLIENT_TABLE + "_PM_SONAS_",                "1", "WCACHE_CLIENT_ID"},
      {SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_SONAS_",              "1", "EXPORT_PROTOCOL_ID"},
      {SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_SONAS_",             "1", "PROTOCOL_OPTIONS_ID"},
      {SnapshotBase.HOST_TABLE + "_PM_SONAS_",                         "1", "COMPUTER_ID"},
      {SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_",                   "1", "FILESYSTEM_ID"},
      {SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_",                     "1", "VOLGROUP_ID"},
      {SnapshotBase.EXPORT_TABLE + "_PM_SONAS_",                       "1", "EXPORT_ID"},
      {SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_",              "1", "NASFS_SNAPSHOTS_ID"},
      {SnapshotBase.PORT_TABLE + "_PM_IFS_",             "1", "PORT_ID"},
      {SnapshotBase.NODE_TABLE + "_PM_IFS_",             "1", "NODE_ID"},
      {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_IFS_","1", "SUBSYSTEM_ID"},
      {SnapshotBase.VENDOR_TABLE + "_PM_IFS_",           "1", "VENDOR_ID"},
      {SnapshotBase.MODEL_TABLE + "_PM_IFS_",            "1", "MODEL_ID"},
      {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_IFS_",      "1", "CIMKEY_PORT_ID"},
      {SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_IFS_", "1", "CIMKEY_SUBSYSTEM_ID"},
      {SnapshotBase.STORAGE_POOL_TABLE + "_PM_IFS_",     "1", "POOL_ID"},
      {SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_IFS_",   "1", "STORAGE_EXTENT_ID"},
      {SnapshotBase.DISK_GROUP_TABLE + "_PM_IFS_",       "1", "DISK_GROUP_ID"},
      {SnapshotBase.IO_GROUP_TABLE + "_PM_IFS_",         "1", "IO_GROUP_ID"},
      {SnapshotBase.REDUNDANCY_TABLE + "_PM_IFS_",       "1", "REDUNDANCY_ID"},
      {SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_IFS_",  "3", "PORT_ID", "REDUNDANCY_ID", "SUBSYSTEM_ID"},
      {SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_IFS_",   "1", "SVID"},
      {SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_IFS_",    "2", "CIM_NAMESPACE_ID", "VOLUME_ID"},
      {SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_IFS_",    "2", "STORAGE_EXTENT_ID", "VOLUME_ID"},
      {SnapshotBase.MASKING_INFO_TABLE + "_PM_IFS_",     "1", "MASKING_INFO_ID"},
      {SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_IFS_",           "1", "DEVICE_PERSONALITY_ID"},
      {SnapshotBase.SONAS_NSD_TABLE + "_PM_IFS_",                    "1", "LOGICAL_DISK_ID"},
      {SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_",   "1", "LOGICAL_DISK_ID"},
      {SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_", "1", "LOGICAL_DISK_ID"},
      {SnapshotBase.NAS_FILESET_TABLE + "_PM_IFS_",                  "1", "NAS_FILESET_ID"},
      {SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_IFS_",              "1", "EXPORT_PROTOCOL_ID"},
      {SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_IFS_",             "1", "PROTOCOL_OPTIONS_ID"},
      {SnapshotBase.HOST_TABLE + "_PM_IFS_",                         "1", "COMPUTER_ID"},
      {SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_",                   "1", "FILESYSTEM_ID"},
      {SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_",                     "1", "VOLGROUP_ID"},
      {SnapshotBase.EXPORT_TABLE + "_PM_IFS_",                       "1", "EXPORT_ID"},
      {SnapshotBase.VDISK_COPY_TABLE + "_PM_IFS_",         "1", "VDISK_COPY_ID"},
      {SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_IFS_",    "1", "PHYSICAL_VOLUME_ID"},
      {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_",  "2", "PHYSICAL_VOLUME_ID", "STORAGE_EXTENT_ID"},
      {SnapshotBase.TIERING_INFO_TABLE + "_PM_IFS_",       "1", "TIERING_INFO_ID"},
      {SnapshotBase.VOLMAP_TABLE + "_PM_IFS_",             "2", "MASKING_INFO_ID", "SVID"},
      
   };

    /*
     * table's unique id definition
     * 1 element is table name
     * 2 is number of unique columns
     * 3+ these are the unique id type
     */
    private static final String[][] snapshotTablesUniqueIdType =
    new String[][] {
            {SnapshotBase.PORT_TABLE, "1", "int"},
            {SnapshotBase.NODE_TABLE, "1", "int"},
            {SnapshotBase.NODE2HBA_TABLE, "1", "int"},
            {SnapshotBase.PE2NODE_TABLE, "1", "int"},
            {SnapshotBase.TAPE_LIBRARY_TABLE, "1", "int"},
            {SnapshotBase.SWITCH_BLADE_TABLE, "1", "int"},
            {SnapshotBase.BLADE2PORT_TABLE, "1", "int"},
            {SnapshotBase.PHY_PE_TABLE, "1", "int"},

            {SnapshotBase.STORAGE_SUBSYSTEM_TABLE, "1", "int"},
            {SnapshotBase.SWITCH2PORT_TABLE, "1", "int"},
            {SnapshotBase.CONTROLLER_TABLE, "2", "int", "int"},
            {SnapshotBase.VENDOR_TABLE, "1", "short"},
            {SnapshotBase.MODEL_TABLE, "1", "short"},
            {SnapshotBase.PORT2PORT_TABLE, "1", "int"},
            {SnapshotBase.FABRIC2SWITCH_TABLE, "1", "int"},
            {SnapshotBase.FABRIC_TABLE, "1", "int"},
            {SnapshotBase.ZSET2ZONE_TABLE, "1", "int"},
            {SnapshotBase.ZONE_TABLE, "1", "int"},
            {SnapshotBase.ZONE2MEMBER_TABLE, "1", "int"},
            {SnapshotBase.ZONE2ALIAS_TABLE, "1", "int"},
            {SnapshotBase.ALIAS_TABLE, "1", "int"},
            {SnapshotBase.ALIAS2MEMBER_TABLE, "1", "int"},
            {SnapshotBase.ZONE_MEMBER_TABLE, "1", "int"},
            {SnapshotBase.ZSET_TABLE, "1", "int"},

            {SnapshotBase.GROUP_TABLE, "1", "int"},
            {SnapshotBase.GROUP2RES_TABLE, "4", "String","int", "int", "short"},
            {SnapshotBase.GROUP2PROFILE_TABLE, "3", "int", "int", "short"},

            {SnapshotBase.HOST_TABLE, "1", "int"},
            {SnapshotBase.SWITCH_TABLE, "1", "int"},
            {SnapshotBase.PHYSICAL_VOLUME_TABLE, "1", "int"},
            {SnapshotBase.STORAGE_VOLUME_TABLE, "1", "int"},
            {SnapshotBase.DEV_ACCESS_TABLE, "4", "int", "int", "int","int"},
            {SnapshotBase.STORAGE_POOL_TABLE, "1", "int"},
            {SnapshotBase.STORAGE_EXTENT_TABLE, "1", "int"},
            {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE, "2", "int", "int"},
            {SnapshotBase.DISK_GROUP_TABLE, "1", "int"},
            {SnapshotBase.VOLUME2EXTENT_TABLE, "2", "int", "int"},
            {SnapshotBase.IO_GROUP_TABLE, "1", "int"},

            {SnapshotBase.REDUNDANCY_TABLE, "1", "int"},
            {SnapshotBase.TIERING_INFO_TABLE, "1", "int"},
            {SnapshotBase.DEVICE_AGENT_TABLE, "1", "int"},
            {SnapshotBase.AGENT_TABLE, "1", "int"},
            {SnapshotBase.HBA_TABLE, "1", "int"},

            //Filesystem Tables
            {SnapshotBase.FILESYSTEM_TABLE, "1", "int"},

            //Hypervisor tables for VMWare
            {SnapshotBase.HYPERVISOR_TABLE, "1", "int"},
            {SnapshotBase.VMWARE_VM_TABLE, "1", "int"},
            {SnapshotBase.VMWARE_VMDISK_TABLE, "1", "int"},
            {SnapshotBase.VMWARE_FILE_TABLE, "1", "int"},

            //Tape tables
            {SnapshotBase.TAPE_MEDIA_CHANGER_TABLE, "2", "String", "int"},
            {SnapshotBase.TAPE_DRIVE_TABLE, "2", "String", "int"},
            {SnapshotBase.TAPE_FRAME_TABLE, "2", "String", "int"},
            {SnapshotBase.TAPE_CARTRIDGE_TABLE, "2", "String", "int"},
            {SnapshotBase.VDISK_COPY_TABLE, "1", "int"},
            {SnapshotBase.TAPE_MEDIA_LOCATION_TABLE, "2", "String", "int"},

            {SnapshotBase.PORT_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.NODE_TABLE + "_PM_SUBSYSTEM_", "1", "int"},

            {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.VENDOR_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.MODEL_TABLE + "_PM_SUBSYSTEM_", "1", "int"},

            {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.STORAGE_POOL_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.DISK_GROUP_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.IO_GROUP_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", "3", "int", "int", "int"},

            {SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_SUBSYSTEM_", "2", "int", "int"},
            {SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_", "2", "int", "int"},
            {SnapshotBase.MASKING_INFO_TABLE + "_PM_SUBSYSTEM_", "1", "int"},

            {SnapshotBase.VDISK_COPY_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_", "2", "int", "int"},
            {SnapshotBase.TIERING_INFO_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_", "2", "int", "int"},
            {SnapshotBase.SS_VOLUME_GROUP_TABLE + "_PM_SUBSYSTEM_", "1", "int"},

            //Switch tables
            {SnapshotBase.SWITCH_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.SWITCH2PORT_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.PORT_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.CIMKEY_SWITCH_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.VENDOR_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.MODEL_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.SWITCH_BLADE_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.BLADE2PORT_TABLE + "_PM_SWITCH_", "1", "int"},


            //SONAS Tables
            {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.REDUNDANCY_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.SONAS_NSD_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.NAS_FILESET_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.WCACHE_CLIENT_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.HOST_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.EXPORT_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_", "1", "int"},

            {SnapshotBase.PORT_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.NODE_TABLE + "_PM_IFS_", "1", "int"},

            {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.VENDOR_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.MODEL_TABLE + "_PM_IFS_", "1", "int"},

            {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.STORAGE_POOL_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.DISK_GROUP_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.IO_GROUP_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.REDUNDANCY_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_IFS_", "3", "int", "int", "int"},

            {SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_IFS_", "2", "int", "int"},
            {SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_IFS_", "2", "int", "int"},
            {SnapshotBase.MASKING_INFO_TABLE + "_PM_IFS_", "1", "int"},

            {SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.SONAS_NSD_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_", "1", "int"},
            {SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_", "1", "int"},
            {SnapshotBase.NAS_FILESET_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.HOST_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.EXPORT_TABLE + "_PM_IFS_", "1", "int"},


            {SnapshotBase.VDISK_COPY_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_", "2", "int", "int"},
            {SnapshotBase.TIERING_INFO_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.VOLMAP_TABLE + "_PM_IFS_", "2", "int", "int"},

    };
    // For each snapshot table, subset of its "key" columns.
    // Used for primary key construction of snapshot tables.
    private static final String[][] snapshotTablesPrimaryKeyCols = {
        // Topology
        { SnapshotBase.PORT_TABLE,                      "NAME NAME_FORMAT" },
        { SnapshotBase.NODE_TABLE,                      "NAME NAME_FORMAT" },
        { SnapshotBase.NODE2HBA_TABLE,                  "NODE_ID HBA_ID" },
        { SnapshotBase.PE2NODE_TABLE,                   "PHY_PE_ID NODE_ID" },
        { SnapshotBase.TAPE_LIBRARY_TABLE,              "NAME NAME_FORMAT" },
        { SnapshotBase.SWITCH_BLADE_TABLE,              "VENDOR_ID SERIAL_NUMBER" },
        { SnapshotBase.BLADE2PORT_TABLE,                "BLADE2PORT_ID" },
        { SnapshotBase.PHY_PE_TABLE,                    "PE_NAME" },
        { SnapshotBase.STORAGE_SUBSYSTEM_TABLE,         "NAME NAME_FORMAT" },
        { SnapshotBase.SWITCH2PORT_TABLE,               "PORT_ID SWITCH_WWN" },
        { SnapshotBase.CONTROLLER_TABLE,                "CONTROLLER_ID COMPUTER_ID" },
        // Configuration
        { SnapshotBase.VENDOR_TABLE,                    "VENDOR_NAME" },
        { SnapshotBase.MODEL_TABLE,                     "MODEL_NAME" },
        { SnapshotBase.PORT2PORT_TABLE,                 "PORT_ID1 PORT_ID2" },
        { SnapshotBase.FABRIC2SWITCH_TABLE,             "FABRIC_WWN SWITCH_WWN" },
        { SnapshotBase.FABRIC_TABLE,                    "FABRIC_WWN" },
        { SnapshotBase.ZSET2ZONE_TABLE,                 "ZONE_ID ZSET_ID" },
        { SnapshotBase.ZONE_TABLE,                      "FABRIC_WWN ZONE_NAME ACTIVE" },
        { SnapshotBase.ZONE2MEMBER_TABLE,               "ZONE_MEMBER_ID ZONE_ID" },
        { SnapshotBase.ZONE2ALIAS_TABLE,                "ZONE_ID ALIAS_ID" },
        { SnapshotBase.ALIAS_TABLE,                     "FABRIC_WWN ALIAS_NAME" },
        { SnapshotBase.ALIAS2MEMBER_TABLE,              "ALIAS_ID ZONE_MEMBER_ID" },
        { SnapshotBase.ZONE_MEMBER_TABLE,               "MEMBER_NAME" },
        { SnapshotBase.ZSET_TABLE,                      "FABRIC_WWN ZSET_NAME ACTIVE" },
        { SnapshotBase.GROUP_TABLE,                     "CREATOR", "NAME" },
        { SnapshotBase.GROUP2RES_TABLE,                 "ANCESTORS", "GROUP_ID", "RESOURCE_ID", "RES_INDICATOR" },
        { SnapshotBase.GROUP2PROFILE_TABLE,             "GROUP_ID", "PROFILE_ID", "PROFILE_TYPE" },
        // Storage resources
        { SnapshotBase.HOST_TABLE,                      "COMPUTER_ID" },
        { SnapshotBase.SWITCH_TABLE,                    "SWITCH_WWN" },
        { SnapshotBase.PHYSICAL_VOLUME_TABLE,           "DEVICE_ID SYSTEM_NAMES_ID" },
        { SnapshotBase.STORAGE_VOLUME_TABLE,            "NAME NAME_FORMAT SUBSYSTEM_ID" },
        { SnapshotBase.DEV_ACCESS_TABLE,                "CONTROLLER_ID DEVICE_ID LUN TARGET" },
        { SnapshotBase.STORAGE_POOL_TABLE,              "SUBSYSTEM_ID INSTANCE_ID CLASS_NAME_ID" },
        { SnapshotBase.STORAGE_EXTENT_TABLE,            "DEVICE_ID SUBSYSTEM_ID" },
        { SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE,     "PHYSICAL_VOLUME_ID STORAGE_EXTENT_ID" },
        { SnapshotBase.DISK_GROUP_TABLE,                "TAG" },
        { SnapshotBase.VOLUME2EXTENT_TABLE,             "VOLUME_ID STORAGE_EXTENT_ID" },
        { SnapshotBase.IO_GROUP_TABLE,                  "NAME SUBSYSTEM_ID" },
        { SnapshotBase.REDUNDANCY_TABLE,                "SUBSYSTEM_ID COMPONENT_ID" },
        { SnapshotBase.TIERING_INFO_TABLE,              "ENTITY_ID SUBSYSTEM_ID TIER" },
        // Agent
        { SnapshotBase.DEVICE_AGENT_TABLE,              "DEVICE_AGENT_ID" },
        { SnapshotBase.AGENT_TABLE,                     "COMPUTER_ID" },
        { SnapshotBase.HBA_TABLE,                       "HBA_WWN HOST_ID NAME" },
        // File system
        { SnapshotBase.FILESYSTEM_TABLE,                "FILESYSTEM_ID" },
        // VMWare
        { SnapshotBase.HYPERVISOR_TABLE,                "UUID" },
        { SnapshotBase.VMWARE_VM_TABLE,                 "HYPERVISOR_ID VM_NAME" },
        { SnapshotBase.VMWARE_VMDISK_TABLE,             "VM_ID NAME" },
        { SnapshotBase.VMWARE_FILE_TABLE,               "FILESYSTEM_ID PATH" },

        // Tape
        { SnapshotBase.TAPE_MEDIA_CHANGER_TABLE,        "DEVICE_ID TAPE_LIBRARY_ID" },
        { SnapshotBase.TAPE_DRIVE_TABLE,                "DEVICE_ID TAPE_LIBRARY_ID" },
        { SnapshotBase.TAPE_FRAME_TABLE,                "TAG TAPE_LIBRARY_ID" },
        { SnapshotBase.TAPE_CARTRIDGE_TABLE,            "TAG TAPE_LIBRARY_ID" },
        // Copy Services
        { SnapshotBase.VDISK_COPY_TABLE,                "SUBSYSTEM_ID VOLUME_ID COPY_ID" },
        // Tape
        { SnapshotBase.TAPE_MEDIA_LOCATION_TABLE,       "TAG TAPE_LIBRARY_ID"},

        // Performance
        { SnapshotBase.PORT_TABLE            + "_PM_SUBSYSTEM_", "NAME NAME_FORMAT" },
        { SnapshotBase.NODE_TABLE            + "_PM_SUBSYSTEM_", "NAME NAME_FORMAT" },
        { SnapshotBase.STORAGE_SUBSYSTEM_TABLE+ "_PM_SUBSYSTEM_", "NAME NAME_FORMAT" },
        { SnapshotBase.VENDOR_TABLE          + "_PM_SUBSYSTEM_", "VENDOR_NAME" },
        { SnapshotBase.MODEL_TABLE           + "_PM_SUBSYSTEM_", "MODEL_NAME" },
        { SnapshotBase.CIMKEY_PORT_TABLE     + "_PM_SUBSYSTEM_", "PORT_ID CIM_NAMESPACE_ID" },
        { SnapshotBase.CIMKEY_SUBSYSTEM_TABLE+ "_PM_SUBSYSTEM_", "SUBSYSTEM_ID CIM_NAMESPACE_ID" },
        { SnapshotBase.STORAGE_POOL_TABLE    + "_PM_SUBSYSTEM_", "SUBSYSTEM_ID INSTANCE_ID CLASS_NAME_ID" },
        { SnapshotBase.STORAGE_EXTENT_TABLE  + "_PM_SUBSYSTEM_", "DEVICE_ID SUBSYSTEM_ID" },
        { SnapshotBase.DISK_GROUP_TABLE      + "_PM_SUBSYSTEM_", "TAG" },
        { SnapshotBase.IO_GROUP_TABLE        + "_PM_SUBSYSTEM_", "GROUP_ID SUBSYSTEM_ID" },
        { SnapshotBase.REDUNDANCY_TABLE      + "_PM_SUBSYSTEM_", "SUBSYSTEM_ID COMPONENT_ID" },
        { SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", "PORT_ID REDUNDANCY_ID SUBSYSTEM_ID" },
        { SnapshotBase.STORAGE_VOLUME_TABLE  + "_PM_SUBSYSTEM_", "NAME NAME_FORMAT SUBSYSTEM_ID" },
        { SnapshotBase.CIMKEY_VOLUME_TABLE   + "_PM_SUBSYSTEM_", "VOLUME_ID CIM_NAMESPACE_ID" },
        { SnapshotBase.VOLUME2EXTENT_TABLE   + "_PM_SUBSYSTEM_", "VOLUME_ID STORAGE_EXTENT_ID" },
        { SnapshotBase.MASKING_INFO_TABLE    + "_PM_SUBSYSTEM_", "MASKING_INFO_ID" },
        { SnapshotBase.VDISK_COPY_TABLE + "_PM_SUBSYSTEM_",                "SUBSYSTEM_ID VOLUME_ID COPY_ID" },
        { SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_SUBSYSTEM_",           "DEVICE_ID SYSTEM_NAMES_ID" },
        { SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_",     "PHYSICAL_VOLUME_ID STORAGE_EXTENT_ID" },
        { SnapshotBase.TIERING_INFO_TABLE + "_PM_SUBSYSTEM_",              "ENTITY_ID SUBSYSTEM_ID TIER" },
        { SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_",                    "MASKING_INFO_ID SVID"},
        { SnapshotBase.SS_VOLUME_GROUP_TABLE + "_PM_SUBSYSTEM_",           "SSID ID" },

        { SnapshotBase.SWITCH_TABLE   + "_PM_SWITCH_", "SWITCH_WWN" },
        { SnapshotBase.SWITCH2PORT_TABLE  + "_PM_SWITCH_", "PORT_ID SWITCH_WWN" },
        { SnapshotBase.PORT_TABLE     + "_PM_SWITCH_", "NAME NAME_FORMAT" },
        { SnapshotBase.CIMKEY_SWITCH_TABLE  + "_PM_SWITCH_", "SWITCH_WWN CIM_NAMESPACE_ID" },
        { SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_", "PORT_ID CIM_NAMESPACE_ID" },
        { SnapshotBase.VENDOR_TABLE   + "_PM_SWITCH_", "VENDOR_NAME" },
        { SnapshotBase.MODEL_TABLE    + "_PM_SWITCH_", "MODEL_NAME" },
        { SnapshotBase.SWITCH_BLADE_TABLE + "_PM_SWITCH_",  "VENDOR_ID SERIAL_NUMBER" },
        { SnapshotBase.BLADE2PORT_TABLE   + "_PM_SWITCH_",  "BLADE2PORT_ID" },

        { SnapshotBase.STORAGE_SUBSYSTEM_TABLE+ "_PM_SONAS_", "NAME NAME_FORMAT" },
        { SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_SONAS_", "COMPUTER_ID SUBSYSTEM_ID" },
        { SnapshotBase.REDUNDANCY_TABLE      + "_PM_SONAS_", "SUBSYSTEM_ID COMPONENT_ID" },
        { SnapshotBase.SONAS_NSD_TABLE + "_PM_SONAS_",                     "LOGICAL_DISK_ID" },
        { SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_", "LOGICAL_DISK_ID" },
        { SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_", "LOGICAL_DISK_ID" },
        { SnapshotBase.NAS_FILESET_TABLE + "_PM_SONAS_", "FILESYSTEM_ID UID" },
        { SnapshotBase.WCACHE_CLIENT_TABLE + "_PM_SONAS_", "WCACHE_SOURCE_ID CLIENT_CLUSTER_NAME" },
        { SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_SONAS_",        "EXPORT_PROTOCOL_ID" },
        { SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_SONAS_",        "PROTOCOL_OPTIONS_ID" },
        { SnapshotBase.HOST_TABLE + "_PM_SONAS_",                        "COMPUTER_ID" },
        { SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_",                "FILESYSTEM_ID" },
        { SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_",                "VOLGROUP_ID" },
        { SnapshotBase.EXPORT_TABLE + "_PM_SONAS_",                        "EXPORT_ID" },
        { SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_",        "NASFS_SNAPSHOTS_ID" },

        { SnapshotBase.PORT_TABLE            + "_PM_IFS_", "NAME NAME_FORMAT" },
        { SnapshotBase.NODE_TABLE            + "_PM_IFS_", "NAME NAME_FORMAT" },
        { SnapshotBase.STORAGE_SUBSYSTEM_TABLE+ "_PM_IFS_", "NAME NAME_FORMAT" },
        { SnapshotBase.VENDOR_TABLE          + "_PM_IFS_", "VENDOR_NAME" },
        { SnapshotBase.MODEL_TABLE           + "_PM_IFS_", "MODEL_NAME" },
        { SnapshotBase.CIMKEY_PORT_TABLE     + "_PM_IFS_", "PORT_ID CIM_NAMESPACE_ID" },
        { SnapshotBase.CIMKEY_SUBSYSTEM_TABLE+ "_PM_IFS_", "SUBSYSTEM_ID CIM_NAMESPACE_ID" },
        { SnapshotBase.STORAGE_POOL_TABLE    + "_PM_IFS_", "SUBSYSTEM_ID INSTANCE_ID CLASS_NAME_ID" },
        { SnapshotBase.STORAGE_EXTENT_TABLE  + "_PM_IFS_", "DEVICE_ID SUBSYSTEM_ID" },
        { SnapshotBase.DISK_GROUP_TABLE      + "_PM_IFS_", "TAG" },
        { SnapshotBase.IO_GROUP_TABLE        + "_PM_IFS_", "GROUP_ID SUBSYSTEM_ID" },
        { SnapshotBase.REDUNDANCY_TABLE      + "_PM_IFS_", "SUBSYSTEM_ID COMPONENT_ID" },
        { SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_IFS_", "PORT_ID REDUNDANCY_ID SUBSYSTEM_ID" },
        { SnapshotBase.STORAGE_VOLUME_TABLE  + "_PM_IFS_", "NAME NAME_FORMAT SUBSYSTEM_ID" },
        { SnapshotBase.CIMKEY_VOLUME_TABLE   + "_PM_IFS_", "VOLUME_ID CIM_NAMESPACE_ID" },
        { SnapshotBase.VOLUME2EXTENT_TABLE   + "_PM_IFS_", "VOLUME_ID STORAGE_EXTENT_ID" },
        { SnapshotBase.MASKING_INFO_TABLE   + "_PM_IFS_", "MASKING_INFO_ID" },
        { SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_IFS_", "COMPUTER_ID SUBSYSTEM_ID" },

        { SnapshotBase.SONAS_NSD_TABLE + "_PM_IFS_",                       "LOGICAL_DISK_ID" },
        { SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_", "LOGICAL_DISK_ID" },
        { SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_", "LOGICAL_DISK_ID" },
        { SnapshotBase.NAS_FILESET_TABLE + "_PM_IFS_", "FILESYSTEM_ID UID" },
        { SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_IFS_",        "EXPORT_PROTOCOL_ID" },
        { SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_IFS_",        "PROTOCOL_OPTIONS_ID" },
        { SnapshotBase.HOST_TABLE + "_PM_IFS_",                        "COMPUTER_ID" },
        { SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_",                "FILESYSTEM_ID" },
        { SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_",                "VOLGROUP_ID" },
        { SnapshotBase.EXPORT_TABLE + "_PM_IFS_",                        "EXPORT_ID" },

        { SnapshotBase.VDISK_COPY_TABLE + "_PM_IFS_",                  "SUBSYSTEM_ID VOLUME_ID COPY_ID" },
        { SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_IFS_",             "DEVICE_ID SYSTEM_NAMES_ID" },
        { SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_",       "PHYSICAL_VOLUME_ID STORAGE_EXTENT_ID" },
        { SnapshotBase.TIERING_INFO_TABLE + "_PM_IFS_",                "ENTITY_ID SUBSYSTEM_ID TIER" },
        { SnapshotBase.VOLMAP_TABLE + "_PM_IFS_",                      "MASKING_INFO_ID SVID"},
    };
  /**
   * Mappings of resource table name to the WHERE clause template used for snapshot
   * creation.
   */
  static private final String[][] snapshotCreationStmtTemplates =
    new String[][]
    {
        // TABLE_NAME, WHERE clause
        {
         SnapshotBase.PORT_TABLE, "WHERE L.PORT_ID = ? "},
        {
         SnapshotBase.NODE_TABLE, "WHERE L.NODE_ID = ? "},
        {
         SnapshotBase.NODE2HBA_TABLE, "WHERE L.NODE2HBA_ID = ? "},
        {
         SnapshotBase.PE2NODE_TABLE, "WHERE L.PE2NODE_ID = ? "},
        {
         SnapshotBase.TAPE_LIBRARY_TABLE, "WHERE L.TAPE_LIBRARY_ID = ? "},
        {
         SnapshotBase.SWITCH_BLADE_TABLE, "WHERE L.SWITCH_BLADE_ID = ? "},
        {
         SnapshotBase.BLADE2PORT_TABLE, "WHERE L.BLADE2PORT_ID = ? "},
        {
         SnapshotBase.PHY_PE_TABLE, "WHERE L.PHY_PE_ID = ? "},
        {
         SnapshotBase.STORAGE_SUBSYSTEM_TABLE, "WHERE L.SUBSYSTEM_ID = ? "},
        {
         SnapshotBase.SWITCH2PORT_TABLE, "WHERE L.SWITCH2PORT_ID = ? "},
        {
         SnapshotBase.CONTROLLER_TABLE, "WHERE L.COMPUTER_ID = ? "},
        {
         SnapshotBase.VENDOR_TABLE, "WHERE L.VENDOR_ID = ? "},
        {
         SnapshotBase.MODEL_TABLE, "WHERE L.MODEL_ID = ? "},
        {
         SnapshotBase.PORT2PORT_TABLE, "WHERE L.PORT2PORT_ID = ? "},
        {
         SnapshotBase.FABRIC2SWITCH_TABLE, "WHERE L.FABRIC2SWITCH_ID = ? "},
        {
         SnapshotBase.FABRIC_TABLE, "WHERE L.FABRIC_ID = ? "},
        {
         SnapshotBase.ZSET2ZONE_TABLE, "WHERE L.ZSET2ZONE_ID = ? "},
        {
         SnapshotBase.ZONE_TABLE, "WHERE L.ZONE_ID = ? "},
        {
         SnapshotBase.ZONE2MEMBER_TABLE, "WHERE L.ZONE2MEMBER_ID = ? "},
        {
         SnapshotBase.ZONE2ALIAS_TABLE, "WHERE L.ZONE2ALIAS_ID = ? "},
        {
         SnapshotBase.ALIAS_TABLE, "WHERE L.ALIAS_ID = ? "},
        {
         SnapshotBase.ALIAS2MEMBER_TABLE, "WHERE L.ALIAS2MEMBER_ID = ? "},
        {
         SnapshotBase.ZONE_MEMBER_TABLE, "WHERE L.ZONE_MEMBER_ID = ? "},
        {
         SnapshotBase.ZSET_TABLE, "WHERE L.ZSET_ID = ? "},
        {
         SnapshotBase.GROUP_TABLE, "WHERE L.GROUP_ID = ? "},
        {
         SnapshotBase.GROUP2RES_TABLE, "WHERE L.ANCESTORS = ? "},
        {
         SnapshotBase.GROUP2PROFILE_TABLE, "WHERE L.GROUP_ID = ? "},
        {
         SnapshotBase.HOST_TABLE, "WHERE L.COMPUTER_ID = ? "},
        {
         SnapshotBase.SWITCH_TABLE, "WHERE L.SWITCH_ID = ? "},
        {
         SnapshotBase.PHYSICAL_VOLUME_TABLE, "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {
         SnapshotBase.STORAGE_VOLUME_TABLE, "WHERE L.SVID = ? "},
        {
         SnapshotBase.DEV_ACCESS_TABLE, "WHERE L.CONTROLLER_ID = ? "},
        {
         SnapshotBase.STORAGE_POOL_TABLE, "WHERE L.POOL_ID = ? "},
        {
         SnapshotBase.STORAGE_EXTENT_TABLE, "WHERE L.STORAGE_EXTENT_ID = ? "},
        {
         SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE, "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {
         SnapshotBase.DISK_GROUP_TABLE, "WHERE L.DISK_GROUP_ID = ? "},
        {
         SnapshotBase.VOLUME2EXTENT_TABLE, "WHERE L.STORAGE_EXTENT_ID = ? "},
        {
         SnapshotBase.IO_GROUP_TABLE, "WHERE L.IO_GROUP_ID = ? "},
        {
         SnapshotBase.REDUNDANCY_TABLE, "WHERE L.REDUNDANCY_ID = ? "},
        {
         SnapshotBase.TIERING_INFO_TABLE, "WHERE L.TIERING_INFO_ID = ? "},
        {
         SnapshotBase.DEVICE_AGENT_TABLE, "WHERE L.DEVICE_AGENT_ID = ? "},
        {
         SnapshotBase.AGENT_TABLE, "WHERE L.COMPUTER_ID = ? "},
        {
         SnapshotBase.HBA_TABLE, "WHERE L.HBA_ID = ? "},
        {
         SnapshotBase.FILESYSTEM_TABLE, "WHERE L.FILESYSTEM_ID = ? "},
        {
         SnapshotBase.HYPERVISOR_TABLE, "WHERE L.HYPERVISOR_ID = ? "},
        {
         SnapshotBase.VMWARE_VM_TABLE, "WHERE L.VM_ID = ? "},
        {
         SnapshotBase.VMWARE_VMDISK_TABLE, "WHERE L.VMDISK_ID = ? "},
        {
         SnapshotBase.VMWARE_FILE_TABLE, "WHERE L.VMWARE_FILE_ID = ? "},
        
        {SnapshotBase.TAPE_MEDIA_CHANGER_TABLE, "WHERE L.DEVICE_ID = ? "},
        {SnapshotBase.TAPE_DRIVE_TABLE, "WHERE L.DEVICE_ID = ? "},
        {SnapshotBase.TAPE_FRAME_TABLE, "WHERE L.TAG = ? "},
        {SnapshotBase.TAPE_CARTRIDGE_TABLE, "WHERE L.TAG = ? "},
        {SnapshotBase.VDISK_COPY_TABLE, "WHERE L.VDISK_COPY_ID = ? "},
        {SnapshotBase.TAPE_MEDIA_LOCATION_TABLE, "WHERE L.TAG = ? "},

        /*
         *  _PM_SUBSYSTEM_ entries:
         */
        
        {SnapshotBase.PORT_TABLE + "_PM_SUBSYSTEM_", "WHERE L.PORT_ID = ? "},
        {SnapshotBase.NODE_TABLE + "_PM_SUBSYSTEM_", "WHERE L.NODE_ID = ? "},
        {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", "WHERE L.SUBSYSTEM_ID = ? "},
        {SnapshotBase.VENDOR_TABLE + "_PM_SUBSYSTEM_", "WHERE L.VENDOR_ID = ? "},
        {SnapshotBase.MODEL_TABLE + "_PM_SUBSYSTEM_", "WHERE L.MODEL_ID = ? "},
        {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SUBSYSTEM_", "WHERE L.CIMKEY_PORT_ID = ? "},
        {SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", "WHERE L.CIMKEY_SUBSYSTEM_ID = ? "},
        {SnapshotBase.STORAGE_POOL_TABLE + "_PM_SUBSYSTEM_", "WHERE L.POOL_ID = ? "},
        {SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_SUBSYSTEM_", "WHERE L.STORAGE_EXTENT_ID = ? "},
        {SnapshotBase.DISK_GROUP_TABLE + "_PM_SUBSYSTEM_", "WHERE L.DISK_GROUP_ID = ? "},
        {SnapshotBase.IO_GROUP_TABLE + "_PM_SUBSYSTEM_", "WHERE L.IO_GROUP_ID = ? "},
        {SnapshotBase.REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", "WHERE L.REDUNDANCY_ID = ? "},
        {SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", "WHERE L.PORT_ID = ? "},
        {SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_SUBSYSTEM_", "WHERE L.SVID = ? "},
        {SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_SUBSYSTEM_", "WHERE L.CIM_NAMESPACE_ID = ? "},
        {SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_", "WHERE L.STORAGE_EXTENT_ID = ? "},
        {SnapshotBase.MASKING_INFO_TABLE + "_PM_SUBSYSTEM_", "WHERE L.MASKING_INFO_ID = ? "},
        {SnapshotBase.VDISK_COPY_TABLE + "_PM_SUBSYSTEM_", "WHERE L.VDISK_COPY_ID = ? "},
        {SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_SUBSYSTEM_", "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_", "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {SnapshotBase.TIERING_INFO_TABLE + "_PM_SUBSYSTEM_", "WHERE L.TIERING_INFO_ID = ? "},
        {SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_", "WHERE L.MASKING_INFO_ID = ? "},
        {SnapshotBase.SS_VOLUME_GROUP_TABLE + "_PM_SUBSYSTEM_", "WHERE L.VGID = ? "},
        
        {SnapshotBase.SWITCH_TABLE + "_PM_SWITCH_","WHERE L.SWITCH_ID = ? "},
        {SnapshotBase.SWITCH2PORT_TABLE +"_PM_SWITCH_", "WHERE L.SWITCH2PORT_ID = ? "},
        {SnapshotBase.PORT_TABLE + "_PM_SWITCH_", "WHERE L.PORT_ID = ? "},
        {SnapshotBase.CIMKEY_SWITCH_TABLE + "_PM_SWITCH_", "WHERE L.CIMKEY_SWITCH_ID = ? "},
        {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_", "WHERE L.CIMKEY_PORT_ID = ? "},
        {SnapshotBase.VENDOR_TABLE + "_PM_SWITCH_", "WHERE L.VENDOR_ID = ? "},
        {SnapshotBase.MODEL_TABLE + "_PM_SWITCH_", "WHERE L.MODEL_ID = ? "},
        {SnapshotBase.SWITCH_BLADE_TABLE + "_PM_SWITCH_","WHERE L.SWITCH_BLADE_ID = ? "},
        {SnapshotBase.BLADE2PORT_TABLE + "_PM_SWITCH_","WHERE L.BLADE2PORT_ID = ? "},
        
        /*
         *  _PM_SONAS_ entries:
         */
        {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SONAS_", "WHERE L.SUBSYSTEM_ID = ? "},
        {SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_SONAS_", "WHERE L.DEVICE_PERSONALITY_ID = ? "},
        {SnapshotBase.REDUNDANCY_TABLE + "_PM_SONAS_", "WHERE L.REDUNDANCY_ID = ? "},
        {SnapshotBase.SONAS_NSD_TABLE + "_PM_SONAS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.NAS_FILESET_TABLE + "_PM_SONAS_", "WHERE L.NAS_FILESET_ID = ? "},
        {SnapshotBase.WCACHE_CLIENT_TABLE + "_PM_SONAS_", "WHERE L.WCACHE_CLIENT_ID = ? "},
        {SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_SONAS_", "WHERE L.EXPORT_PROTOCOL_ID = ? "},
        {SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_SONAS_", "WHERE L.PROTOCOL_OPTIONS_ID = ? "},
        {SnapshotBase.HOST_TABLE + "_PM_SONAS_", "WHERE L.COMPUTER_ID = ? "},
        {SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_", "WHERE L.FILESYSTEM_ID = ? "},
        {SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_", "WHERE L.VOLGROUP_ID = ? "},
        {SnapshotBase.EXPORT_TABLE + "_PM_SONAS_", "WHERE L.EXPORT_ID = ? "},
        {SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_", "WHERE L.NASFS_SNAPSHOTS_ID = ? "},
        
        /*
         * _PM_IFS_ entries:
         */
        
        {SnapshotBase.PORT_TABLE + "_PM_IFS_", "WHERE L.PORT_ID = ? "},
        {SnapshotBase.NODE_TABLE + "_PM_IFS_", "WHERE L.NODE_ID = ? "},
        {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_IFS_", "WHERE L.SUBSYSTEM_ID = ? "},
        {SnapshotBase.VENDOR_TABLE + "_PM_IFS_", "WHERE L.VENDOR_ID = ? "},
        {SnapshotBase.MODEL_TABLE + "_PM_IFS_", "WHERE L.MODEL_ID = ? "},
        {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_IFS_", "WHERE L.CIMKEY_PORT_ID = ? "},
        {SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_IFS_", "WHERE L.CIMKEY_SUBSYSTEM_ID = ? "},
        {SnapshotBase.STORAGE_POOL_TABLE + "_PM_IFS_", "WHERE L.POOL_ID = ? "},
        {SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_IFS_", "WHERE L.STORAGE_EXTENT_ID = ? "},
        {SnapshotBase.DISK_GROUP_TABLE + "_PM_IFS_", "WHERE L.DISK_GROUP_ID = ? "},
        {SnapshotBase.IO_GROUP_TABLE + "_PM_IFS_", "WHERE L.IO_GROUP_ID = ? "},
        {SnapshotBase.REDUNDANCY_TABLE + "_PM_IFS_", "WHERE L.REDUNDANCY_ID = ? "},
        {SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_IFS_", "WHERE L.PORT_ID = ? "},
        {SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_IFS_", "WHERE L.SVID = ? "},
        {SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_IFS_", "WHERE L.CIM_NAMESPACE_ID = ? "},
        {SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_IFS_", "WHERE L.STORAGE_EXTENT_ID = ? "},
        {SnapshotBase.MASKING_INFO_TABLE + "_PM_IFS_", "WHERE L.MASKING_INFO_ID = ? "},
        {SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_IFS_", "WHERE L.DEVICE_PERSONALITY_ID = ? "},
        {SnapshotBase.SONAS_NSD_TABLE + "_PM_IFS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.NAS_FILESET_TABLE + "_PM_IFS_", "WHERE L.NAS_FILESET_ID = ? "},
        {SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_IFS_", "WHERE L.EXPORT_PROTOCOL_ID = ? "},
        {SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_IFS_", "WHERE L.PROTOCOL_OPTIONS_ID = ? "},
        {SnapshotBase.HOST_TABLE + "_PM_IFS_", "WHERE L.COMPUTER_ID = ? "},
        {SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_", "WHERE L.FILESYSTEM_ID = ? "},
        {SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_", "WHERE L.VOLGROUP_ID = ? "},
        {SnapshotBase.EXPORT_TABLE + "_PM_IFS_", "WHERE L.EXPORT_ID = ? "},
        
        {SnapshotBase.VDISK_COPY_TABLE + "_PM_IFS_", "WHERE L.VDISK_COPY_ID = ? "},
        
        {SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_IFS_", "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_", "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {SnapshotBase.TIERING_INFO_TABLE + "_PM_IFS_", "WHERE L.TIERING_INFO_ID = ? "},
        {SnapshotBase.VOLMAP_TABLE + "_PM_IFS_", "WHERE L.MASKING_INFO_ID = ? "}
      };

  /**
   * In the SQL queries, certain words are reserved by the database and are converted
   * to their quoted form.
   */
  final private static String reservedDBWords[][] =
    { { "PARTITION", "\"partition\"" },
     {"partition", "\"partition\""},
     {"Partition", "\"partition\""}
    };

	////////////////////////////////////////////////////////////////////////////////////
	// enclosing classname.method name

	private static ILogger traceLogger = null;
	/**
	 * Class name passed to every trace call.
	 */
	private static final String CLASSNAME = SnapshotUtil.class.getName();
	/**
	 * Set once in the static initializer from the trace logger; it stays false when no logger is
	 * found, which is why guarding trace calls with it is enough to keep traceLogger from being
	 * used while null.
	 */
	private static boolean TRACE = false;
	////////////////////////////////////////////////////////////////////////////////////


	////////////////////////////////////////////////////////////////////////////////////

	/**
	 * <p> Hashtable containing snapshot Table Name mapped to the
	 *   corresponding SQL that updates SNAPSHOT_TO_ID \n
	 */
	private static Hashtable<String, String> snapshotUpdateSnapshotToIdSqlHtab = 
			new Hashtable<String, String>();

	/**
	 * <p> Hashtable containing containing information about snapshot Table Name mapped to 
	 *     corressponding Unique ID's data type \n
	 */
	private static Hashtable<String, String[]> snapshotUniqueIdColTypeHtab = 
		new Hashtable<String, String[]>();


	/**
	 * <p> Hashtable containing snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix) mapped to corresponding delta detection SQL \n
	 */
	private static Hashtable<String, String> snapshotDeltaDetectionSqlHtab = 
		new Hashtable<String, String>();

	/**
	 * <p> Hashtable containing snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix) mapped to an SQL statement used by change rover
	 *   to detect infra objects added in current snap \n
	 */
	private static Hashtable<String, String> snapshotAddedEntitiesDetectionSqlHtab = 
		new Hashtable<String, String>();


	/**
	 * <p> Hashtable containing snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix) mapped to an SQL statement used by change rover
	 *   to detect infra objects removed in current snap\n
	 */
	private static Hashtable<String, String> snapshotDeletedEntitiesDetectSqlHtab = 
		new Hashtable<String, String>();


	/**
	 * <p> Hashtable containing containing information about snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix)/ mapped to corressponding snapshot insert SQL\n
	 */
	private static Hashtable<String, String> snapshotSqlHtab = 
		new Hashtable<String, String>();

	////////////////////////////////////////////////////////////////////////////////////
	private static Hashtable<String, String> snapshotIdToBeDeletedSqlHtab = 
		new Hashtable<String, String>();

	/**
	 * Keyed by the untagged names in tablesHavingCRSnapshot; getSnapshotPurgeStmt reads it for
	 * purge operation 2 when the system type is 99.
	 */
	private static Hashtable<String, String> snapshotToIdToBeDeletedSqlHtab = 
		new Hashtable<String, String>();

	/**
	 * Same keys as the other untagged purge maps; holds the DELETE statements read for purge
	 * operation 3.
	 */
	private static Hashtable<String, String> snapshotIdDeletedSqlHab = 
		new Hashtable<String, String>();


	/**
	 * Keyed by the tagged names in tablesHavingPMSnapshot, any _NULL_POOL_ part included; each
	 * statement ends with one device ? after the template's parameters and is read for purge
	 * operation 1.
	 */
	private static Hashtable<String, String> sharedSnapshotIdToBeDeletedSqlHtab = 
		new Hashtable<String, String>();

	/**
	 * Same keys, holding the SNAPSHOT_TO_ID rewrite read for purge operation 2.
	 */
	private static Hashtable<String, String> sharedSnapshotToIdToBeDeletedSqlHtab = 
		new Hashtable<String, String>();

	/**
	 * Same keys, holding the DELETE read for purge operation 3.
	 */
	private static Hashtable<String, String> sharedSnapshotIdDeletedSqlHab = 
		new Hashtable<String, String>();

	////////////////////////////////////////////////////////////////////////////////////
	// ... for purging snapshots using PMSnapshot System Id  ...
	////////////////////////////////////////////////////////////////////////////////////
	private static Hashtable<String, String> snapshotIdDeletedViaSystemIdSqlHab = 
		new Hashtable<String, String>();


	////////////////////////////////////////////////////////////////////////////////////
	/**
	 * <p> Hashtable containing snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix) mapped to corresponding chunked delta detection SQL\n
	 */
	private static Hashtable<String, String> snapshotChunkedDeltaDetectionSqlHtab = 
		new Hashtable<String, String>();

	/**
	 * <p> Hashtable containing snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix) mapped to corresponding SQL needed
	 *   in determining if CHUNKING is required (also, to specify key ranges in determining 
	 *   the logical chunks) \n
	 */
	private static Hashtable<String, String> snapshotChunkRangeDeterminantSqlHtab = 
		new Hashtable<String, String>();

	////////////////////////////////////////////////////////////////////////////////////
    // Converting some reserved DB words, if they turn up as a column names ...
	private static Hashtable<String, String> convertReservedDBWordHtab = 
		new Hashtable<String, String>();


	////////////////////////////////////////////////////////////////////////////////////
    // Exclude conditions for PM Snapshots 
	private static Hashtable<String, String> pmSnapshotWhereClauseCondition = 
		new Hashtable<String, String>();

	/**
	 * Keys match pmSnapshotWhereClauseCondition, but the conditions use unqualified column names
	 * and carry the snapshot-table token after each subquery table, so one text can address either
	 * base or snapshot tables.
	 */
	private static Hashtable<String, String> pmSnapshotWhereClauseCondition2 = 
		new Hashtable<String, String>();

	/**
	 * Conditions that start with WHERE, for appending to a query that has none yet;
	 * genGetTblCountAndKeyRangeSqlStmts reads them.
	 */
	private static Hashtable<String, String> pmSnapshotWhereClauseCondition3 = 
		new Hashtable<String, String>();

	/**
	 * Conditions on the SS alias; the regular added query places them in its ON clause and the
	 * regular deleted query in its WHERE.
	 */
	private static Hashtable<String, String> pmSnapshotWhereClauseCondition4 = 
		new Hashtable<String, String>();
	

	/**
	 * Values start as "-1" and are overwritten, during added/deleted generation, with the table's
	 * row index in snapshotTablesUniqueId as a string, which the parent-join generator parses
	 * back.
	 */
	private static Hashtable<String, String> pmTabNeedSubQueryMap = 
		new Hashtable<String, String>();
	
	/**
	 * Membership in this list, not in the map, decides whether a table's added/deleted statements
	 * come from the parent-join generator, and list order is the order in which those statements
	 * are built.
	 */
	protected static ArrayList<String> pmTabNeedSuQueryList = 
		new ArrayList<String>();

	///////////////////////////////////////////////////////////////////////////////////
	// helpers

	private static boolean isColExcludedFromDeltaDetection(ColumnInfo col) {

		// Either check below sets the flag; every column that passes both is compared by a CASE
		// term in the delta query.
		boolean exclude = false;

		////////////////
		// timestamp type cols (java.sql.Types.TIMESTAMP)

		if (col.getDataType() == 93) {
			exclude = true;
		}

		//////////////////////////////////////////////////////////
		// Column names for special handling ...

		if (col.getName().equals("PROBE_STATUS")) { //$NON-NLS-1$
			exclude = true;
		}

		return exclude;
	}

	/**
	 * The lookup matches exact keys only, so just the three spellings in reservedDBWords count;
	 * null is answered first because Hashtable.containsKey throws NullPointerException for a null
	 * key.
	 */
	private static boolean isColNameAReservedWord(String colName) {

		if (colName == null) { return false;}

		if (convertReservedDBWordHtab.containsKey(colName)) {
			return true;
		}

		return false;
	}

	/**
	 * Maps the numeric system type to the key suffix: 1, 2, 6 and 7 give the four device tags,
	 * while 99 and any unlisted value give "", so the getters then look up the plain table name
	 * and skip tag stripping.
	 */
	protected static String getTagForType(int systemType) {

		String tag = ""; //$NON-NLS-1$

		if (systemType == 99) {
		// default type

		    tag = "";      //$NON-NLS-1$
		} else if (systemType == 1) {
	        tag = "_PM_SUBSYSTEM_"; //$NON-NLS-1$
		} else if (systemType == 2) {
	        tag = "_PM_SWITCH_"; //$NON-NLS-1$
		} else if (systemType == 6) { 
	        tag = "_PM_SONAS_"; //$NON-NLS-1$
		} else if (systemType == 7) {
	        tag = "_PM_IFS_"; //$NON-NLS-1$
		}

		return tag;
	}


	/**
	 * Returns false only for the untagged VOLUME2EXTENT table when the type entry at colIdx equals
	 * the name reported for its STORAGE_EXTENT_ID column; every other table and column passes, and
	 * getIdxOfFirstIntTypeUniqueId keeps scanning when this returns false.
	 */
	private static boolean canColBeUsedAsAChunkedDeltaDetectionKey(String[] uniqueIdColTypes, String[] uniqueIds, 
                                                                   int colIdx) {
		
		boolean colCanBeUsed = true;
		
		if (uniqueIds[0].equals(SnapshotBase.VOLUME2EXTENT_TABLE)) {
		    if (uniqueIdColTypes[2+colIdx].equals(TResVolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID").getName())) { //$NON-NLS-1$
		    	colCanBeUsed = false;
		    }
		}
		
		return colCanBeUsed;
	}

	/**
	 * For example "partition" becomes "\"partition\"", a quoted identifier, so the generated
	 * column lists stay valid SQL; names not in the map come back unchanged.
	 */
	private static String convertReservedToNonReservedNameIfNecessary(String colName) {

        if (isColNameAReservedWord(colName)) {
        	return convertReservedDBWordHtab.get(colName); 
        }

        return colName;
	}

	/**
	 * Builds a comma list of a row's unique id columns, each with the prefix when one is given.
	 * For CONTROLLER and prefix " SS." the result is " SS.COMPUTER_ID,  SS.CONTROLLER_ID"; with
	 * null it is "COMPUTER_ID, CONTROLLER_ID". The count at index 1 must parse as an integer and
	 * the row must hold that many names.
	 */
	private static String getCSVUniqueIdColNamesList(String[] uniqueIds, String prefix) {

		// UniqueIds[]'s structure:
		//  [0] - table name
		//  [1] - number of keys (columns) in the key / set
		//  [2] - thru [numKeys+2] - list of cols in the unique key (for a given table)

		int j;
		int numUidCols = Integer.parseInt(uniqueIds[1]);


		// Here, we want the parsed list *with prefix* (as SS table's col name prefix)
		String uidColListStr;

		if (prefix != null) { 
		    uidColListStr = prefix;
		} else {
		    uidColListStr = null;
		}

		// A null prefix turns into "" only for the first name; later names are joined without a
		// prefix by the else branch below.
		uidColListStr = ((uidColListStr != null) ? uidColListStr: "") + uniqueIds[2]; //$NON-NLS-1$
		for (j=1; j<numUidCols; j++) {
			if (prefix != null) {
				uidColListStr = uidColListStr.concat(", ").concat(prefix).  //$NON-NLS-1$
				    concat(uniqueIds[2+j]);
			} else {
				uidColListStr = uidColListStr.concat(", ").concat(uniqueIds[2+j]);  //$NON-NLS-1$
			}
		}

		return uidColListStr;
	}


	/**
	 * <p> Delta detection Sql statements generator
	 * 
	 * @param deltaDetectionSqlHtab -  Hashtable having delta detection sql stmt
	 * @param uniqueIds             -  table names / unique id(s)
	 * @param primaryKeyCols        -  table names / id(s) corresponding to primary keys 
	 * @param deltaDetectionType    -  1 for chunked delta detection, otherwise regular
	 * @param uniqueIdTypeHtab      -  table names mapped to unique id column types
	 */
	private static void genDeltaDetectionSqlStmts(Hashtable<String, String> deltaDetectionSqlHtab,  String [][] uniqueIds, 
			                                      String [][] primaryKeyCols, int deltaDetectionType,
			                                      Hashtable<String, String[]> uniqueIdTypeHtab) {

		String methodName =  " genDeltaDetectionSqlStmts()"; //$NON-NLS-1$
		// deltaStr retains an incomplete / template SQL stmt string ...
		// ... which is completed in place to get the actual SQL statement ...
		String deltaStr = null;
		String caseClauseStr = null;
		String ssTblUidColListStr = null;  // csv of base table unique id cols (SS_ prefix) string
		String uidColStr = null;

		int j = 0, numUidCols = 0;
		String [] uniqueIdColTypes = null;
		int idxOfFirstIntKeyCol = -9;	
		String deltaTempStr = null;
		// Reused for every table: emptied at the top of each pass, filled clause by clause, and
		// copied into the map only when the table yields a complete statement.
		StringBuffer deltaStrSbuf = new StringBuffer(100);
		StringBuffer dbgSbuf      = new StringBuffer(100);
		Class<?> tableClass = null;
		String colName = null;
		boolean foundFirstNonKeyNonSSCol = false;
		ColumnInfo col = null;

	    String ssTableName = null;

		if (TRACE) {
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName );
		}

		// primaryKeyCols is read with the same index i, so the unique id and primary key arrays
		// must list the tables in the same order.
		for(int i=0; i<uniqueIds.length; i++) {  // it shld be the #tables

			if (deltaStrSbuf.length() > 0) {
			    deltaStrSbuf.delete(0, deltaStrSbuf.length());
			} 

			// after this setting to (boolean) false, this flag is used to mark selection of a first 
			// non key value non-ss column name; the handling of which is different from subsequent 
			// non key/non-ss cols - which subsequently uses the "OR" connector;
			foundFirstNonKeyNonSSCol = false;

			// The select clause is appended at once, while the CASE start is held back until a
			// data column is found.
			deltaStr = deltaDetectSelectClauseStmtTemplate;

			deltaStr = deltaStr.replaceAll("<<BASE_TABLENAME>>", uniqueIds[i][0]); //$NON-NLS-1$

			numUidCols = Integer.parseInt(uniqueIds[i][1]);

			// ssTblUidColListStr is a csv of unique id col names, used in the last group by clause as well
			ssTblUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[i], SS_TABLE_LABEL);

			deltaStr = deltaStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", ssTblUidColListStr); //$NON-NLS-1$
			deltaStrSbuf.append(deltaStr);  // completed select clause for current table

			// Chunking, if applicable (type = 1), otherwise the regular delta detection SQL

			if (deltaDetectionType == 1) {

                // get first integer type unique id col index (idxOfFirstIntKeyCol)
				deltaStr = deltaDetectWithChunkingWhereClauseStartStmtTemplate;

				// The type row is found by the tagged table name, so each table in the unique id
				// array needs a matching row in snapshotTablesUniqueIdType.
				uniqueIdColTypes = uniqueIdTypeHtab.get(uniqueIds[i][0]);

				// uniqueIdColTypes array's 0-indexed entry is used to hold the table name
				idxOfFirstIntKeyCol = SnapshotUtil.getIdxOfFirstIntTypeUniqueId(uniqueIdColTypes, uniqueIds[i]);
				// A table with no usable int key column gets no chunked statement; continue skips
				// the whole table, so getChunkedDeltaDetectionStmt returns null for it. VENDOR and
				// MODEL, whose only key type is short, end here.
				if (idxOfFirstIntKeyCol < 0) {
					if (TRACE) {
					traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName,  //$NON-NLS-1$
							" NOTE: no qualified columns detected for building delta " + //$NON-NLS-1$
							"detection query using chunking for table: " +   //$NON-NLS-1$
							uniqueIds[i][0] + "; hence no query for " +      //$NON-NLS-1$
							"detecting modified attributes will be generated for it... "); //$NON-NLS-1$
					}
					continue;
				}


		  	    // For the subsystem-tagged CIMKEY_VOLUME table the key columns are
		  	    // CIM_NAMESPACE_ID then VOLUME_ID, both int; the first int is index 0, and the +1
		  	    // makes VOLUME_ID the range column. The IFS-tagged copy takes the else branch and
		  	    // ranges on CIM_NAMESPACE_ID.
		  	    if ((uniqueIds[i][0].indexOf("_PM_SUBSYSTEM_") != -1) && //$NON-NLS-1$
		  	    	(uniqueIds[i][0].indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE) != -1) ) {        			
	            
				  // subsystem volume tables use the next key column
		  	      deltaStr = deltaStr.replaceAll("<<BASE_TBL_INT_ KEY_COL_NAME>>", uniqueIds[i][2 + idxOfFirstIntKeyCol + 1]); //$NON-NLS-1$
		  	    } else {
		  	    	
				  //for the rest
	  	          deltaStr = deltaStr.replaceAll("<<BASE_TBL_INT_ KEY_COL_NAME>>", uniqueIds[i][2 + idxOfFirstIntKeyCol]); //$NON-NLS-1$
		  	    }

			} else {
			    // Regular statements have no range condition, only the open-row test and the first
			    // key join.
			    deltaStr = deltaDetectWhereClauseStartStmtTemplate;
			}

			// first unique id col joins the base table and the snapshot table
			uidColStr = uniqueIds[i][2];
			// Only the first unique id column goes into the WHERE start; the remaining key columns
			// are added by the loop below.
			deltaStr = deltaStr.replaceAll("<<KEY_COL_NAME>>", uidColStr); //$NON-NLS-1$
			deltaStrSbuf.append(deltaStr);

			// Runs numUidCols - 1 times, so a one-column key adds nothing here.
			for (j=1; j<numUidCols; j++) {

				deltaStr = deltaDetectWhereClauseRptgIdStmtTemplate;

				uidColStr = BASE_TABLE_LABEL.concat(uniqueIds[i][2+j]);
				deltaStr = deltaStr.replaceAll("<<BASE_TBL_KEY_COL_NAME>>", uidColStr); //$NON-NLS-1$

				uidColStr = SS_TABLE_LABEL.concat(uniqueIds[i][2+j]); 
				deltaStr = deltaStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", uidColStr);  //$NON-NLS-1$
				deltaStrSbuf.append(deltaStr); 
			}

			// Kept in deltaStr rather than appended, so a table whose columns are all keys or
			// excluded never receives a dangling "AND ( (CASE" prefix.
			deltaStr = deltaDetectWhereClauseCaseStartStmtTemplate;
			deltaStr = deltaStr.replaceAll("<<BASE_TABLENAME>>", uniqueIds[i][0]); //$NON-NLS-1$
			deltaStr = deltaStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", ssTblUidColListStr); //$NON-NLS-1$
			deltaTempStr = deltaStrSbuf.toString();

			// populated partial sql stmt
			deltaStr = deltaStr.replaceAll("<<DELTA_DETECT_INTERMEDIATE_STMT>>", deltaTempStr); //$NON-NLS-1$


			// Any exception in the reflective lookup or later drops just this table: nothing is
			// stored for it, the loop moves on, and its getter returns null.
			try 
			{ 
                String tablenameTmp = uniqueIds[i][0]; 
                String corectTablename = tablenameTmp;
                
                // strip the PM tags to get the base table name
                if (corectTablename.indexOf("_PM_SUBSYSTEM_") != -1) { //$NON-NLS-1$
                    // Cuts the device tag off to find the class that lists the columns, e.g.
                    // "T_PM_SUBSYSTEM_" becomes "T"; the generated SQL keeps the tagged name until
                    // a getter removes the tag.
                    corectTablename = corectTablename.substring(0, 
                    		corectTablename.indexOf("_PM_SUBSYSTEM_")); //$NON-NLS-1$
                } else if (corectTablename.indexOf("_PM_SWITCH_") != -1) { //$NON-NLS-1$
                    corectTablename = corectTablename.substring(0, 
                    		corectTablename.indexOf("_PM_SWITCH_")); //$NON-NLS-1$
                } else if (corectTablename.indexOf("_PM_SONAS_") != -1) { //$NON-NLS-1$
                	corectTablename = corectTablename.substring(0, 
                			corectTablename.indexOf("_PM_SONAS_")); //$NON-NLS-1$
                    // Logical-disk entries still carry _LGDISK or _PLGDISK after the tag is cut,
                    // e.g. "LD_LGDISK"; removing the marker leaves the real table whose columns
                    // are read.
                    if(corectTablename.indexOf("_LGDISK") != -1){ //$NON-NLS-1$
                        corectTablename = corectTablename.replaceAll("_LGDISK", ""); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    if(corectTablename.indexOf("_PLGDISK") != -1){ //$NON-NLS-1$
                        corectTablename = corectTablename.replaceAll("_PLGDISK", ""); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                } else if (corectTablename.indexOf("_PM_IFS_") != -1) //$NON-NLS-1$
                {
                	corectTablename = corectTablename.substring(0, 
                			corectTablename.indexOf("_PM_IFS_")); //$NON-NLS-1$
                    if(corectTablename.indexOf("_LGDISK") != -1){ //$NON-NLS-1$
                        corectTablename = corectTablename.replaceAll("_LGDISK", ""); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    if(corectTablename.indexOf("_PLGDISK") != -1){ //$NON-NLS-1$
                        corectTablename = corectTablename.replaceAll("_PLGDISK", ""); //$NON-NLS-1$ //$NON-NLS-2$
                    }                	
                }
                
			    //  ... get table snapshot's all columns
			    //  ... build sql for all the cols
                ssTableName = corectTablename + "_SNAPSHOT"; //$NON-NLS-1$
			    // Name of the object ClassHelper is asked for; its superclass is the class
			    // expected to declare a static getColumns.
			    if (TRACE) {
			    	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "i=" + i + "; Table: " + ssTableName); //$NON-NLS-1$ //$NON-NLS-2$
			    }			    

                // tableClass will be the actual table class
			    tableClass = ClassHelper.getObject(ssTableName).getClass().getSuperclass();

			    // Invokes that static getColumns reflectively; the target argument is ignored for
			    // a static method. The Hashtable's enumeration order decides the order of the CASE
			    // terms, which does not affect the result because the terms are joined by OR.
			    Hashtable<String, ColumnInfo> h = (Hashtable<String, ColumnInfo>) 
			    		tableClass.getDeclaredMethod("getColumns", null).invoke(tableClass, null); //$NON-NLS-1$

			    Enumeration<ColumnInfo> e = h.elements();

			    while (e.hasMoreElements())
			    {
				  col = e.nextElement(); // gets all columns
				  // The primary key test that follows is a substring search in element 1 of the
				  // key row: with "NAME NAME_FORMAT" both NAME and NAME_FORMAT are skipped, as is
				  // any column whose name occurs inside that text, and for rows that spread keys
				  // over several elements, such as GROUP2RES, only the first of them is searched.
				  colName = col.getName();

				  // skip SNAPSHOT_ID, SNAPSHOT_TO_ID, and all primaryKey columns
				  if (!colName.equals("SNAPSHOT_ID")            &&  //$NON-NLS-1$
				   (!colName.equals("SNAPSHOT_TO_ID"))          &&  //$NON-NLS-1$
				   (primaryKeyCols[i][1].indexOf(colName) == -1)) {

				    	if (TRACE) {
				    		traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "Column (name, type): (" + //$NON-NLS-1$
				    				colName + ", " + col.getDataType() + ") " ); //$NON-NLS-1$ //$NON-NLS-2$
				    	}


				    	// get a "renamed (replacement) col name" if needed (reserved DB word) ...
				    	// ...  and store for use by generated sql statement ...

				    	String newColName = convertReservedToNonReservedNameIfNecessary(colName);

				    	// The quoted replacement name goes into the CASE text; the exclusion test
				    	// below still looks at the ColumnInfo, not at the name.
				    	if (!colName.equals(newColName)) {
				    		colName = newColName;
				    		if (TRACE) {
				    			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, 
				    					"changed Column name to: " + colName + ", as it is "+ //$NON-NLS-1$ //$NON-NLS-2$
				    					"a reserved database identifier." ); //$NON-NLS-1$
				    		}
				    	}

				    	if (isColExcludedFromDeltaDetection(col)) {
						    // skip timestamp cols and PROBE_STATUS
						    if (TRACE) {
						    	traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName, " NOTE: No delta to be computed for column: " + colName + //$NON-NLS-1$
				    				" ... Skipping ... " ); //$NON-NLS-1$
						    }
						    continue;  // dont use this col for detecting changes ...
				    	} 

	                    // The first qualifying column completes the held CASE-start text; each
	                    // later column becomes one OR term, so the statement reads WHERE (key join
	                    // AND ( (CASE a) OR (CASE b) ... ) ).
	                    if (!foundFirstNonKeyNonSSCol) {
	                    	foundFirstNonKeyNonSSCol = true; 
				            deltaStr = deltaStr.replaceAll("<<COL_NAME>>", colName); //$NON-NLS-1$
				            deltaStrSbuf.append(deltaStr);
	                    } else {
	                    	// port OPERATIONAL_STATUS uses its own case template
							caseClauseStr = deltaDetectCaseOrClauseTemplate;
							// For the port table's OPERATIONAL_STATUS the OR term treats a
							// difference of exactly 2^19 as no change: snapshot 2 against base
							// 524290 gives 0, while 2 against 3 gives 1. This template is chosen
							// only here, so it applies when the column is not the first qualifying
							// one.
							if (corectTablename.equalsIgnoreCase(Port.getTablename()) &&
									colName.equalsIgnoreCase("OPERATIONAL_STATUS")){ //$NON-NLS-1$
								caseClauseStr = deltaDetect4OpStatusCaseOrClauseTemplate;
							}

				    	    caseClauseStr = caseClauseStr.replaceAll("<<COL_NAME>>", colName); //$NON-NLS-1$
				    	    deltaStrSbuf.append(caseClauseStr);
	                    }
				    } 
			    }

				// at least one column other than the key/set cols ... 
	            if (foundFirstNonKeyNonSSCol) {
	                // there was a non-key, non-snapshot col that we used;
	            	// so generate "select" statement ...
	                deltaStr = deltaDetectTerminateSelectStmtTemplate;
	                deltaStrSbuf.append(deltaStr);
	                // => " ) ) "

	    		    if ( (tablenameTmp.indexOf("_PM_SUBSYSTEM_") != -1) || //$NON-NLS-1$
	    		    		
				         (tablenameTmp.indexOf("_PM_SWITCH_") != -1) || //$NON-NLS-1$
	    		    		
				         (tablenameTmp.indexOf("_PM_SONAS_") != -1)|| //$NON-NLS-1$
                         
					     (tablenameTmp.indexOf("_PM_IFS_")!= -1))	{ //$NON-NLS-1$
                           
                        // extra clause for PM snapshot tables
				        Object addObj = SnapshotUtil.pmSnapshotWhereClauseCondition.get(tablenameTmp);

				        // The device condition lands after the closing parentheses, e.g. " AND
				        // L.SUBSYSTEM_ID = ?", adding one bind parameter for the device key; a
				        // tagged table without an entry gets no device filter.
				        if (addObj != null) {
				        	String addedConditionStr = (String)addObj;
				        	deltaStrSbuf.append(addedConditionStr);
				        }
                     }


	                // GROUP BY comes after the device condition and uses the same snapshot key
	                // list as the select clause.
	                deltaStr = deltaDetectGroupByStmtTemplate;
	                deltaStr = deltaStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", ssTblUidColListStr); //$NON-NLS-1$
	                deltaStrSbuf.append(deltaStr);

					// Keyed by the tagged name as listed, so getters find it with tableName + tag.
					deltaDetectionSqlHtab.put(uniqueIds[i][0], deltaStrSbuf.toString());

	            } else {

					// With no qualifying columns nothing is stored, and the getter returns null
					// for this table.
					if (TRACE) {
					traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName,  //$NON-NLS-1$
							" NOTE: no qualified columns detected for delta computations " + //$NON-NLS-1$
							" for entity modifications for table: " +   //$NON-NLS-1$
							ssTableName + "; hence no query for detecting modified " + //$NON-NLS-1$
							"attributes will be generated for it... "); //$NON-NLS-1$
					}
	            }


			} catch (Exception ex) {

				if (TRACE) {
					dbgSbuf.setLength(0);
					dbgSbuf.append(" WARNING: Error in accessing content of ").  //$NON-NLS-1$
					        append("database table: ").  //$NON-NLS-1$
					        append(uniqueIds[i][0]).append("_SNAPSHOT").  //$NON-NLS-1$
					        append(". No SQL statement will get generated."); //$NON-NLS-1$

					traceLogger.exception( IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, ex, dbgSbuf.toString());
				} 
			}
		}

		if (TRACE) {
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}

    /**
     * Builds, for each table in uniqueIds, one query listing keys added since the open snapshot
     * rows and one listing keys whose open snapshot rows no longer match a base row. Tables in the
     * sub-query list are only recorded here and built afterwards by
     * genAddedDeletedEntitiesSqlStmts4TabNeedSubQuery, which needs the row indexes stored in this
     * loop.
     */
    private static void genAddedDeletedEntitiesDetectionSqlStmts(
    		Hashtable<String, String> addedEntitiesDetectionSqlHtab, 
    		Hashtable<String, String> deletedEntitiesDetectionSqlHtab, 
    		String[][] uniqueIds) {
    	String methodName = " genAddedDeletedEntitiesDetectionSqlStmts()";
    	String queryStr = null;
    	String baseUidColListStr = null;
    	String ssUidColListStr = null;
    	String compareUidColListStr = null;
    	String nullValColListStr = null;
       	boolean deviceSnapshot = false;
    	if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}    	
    	for (int i = 0; i < uniqueIds.length; i++) {
    		deviceSnapshot = false;
    		// Records the row index as a string, e.g. "62", over the "-1" placeholder, so the
    		// parent-join generator can find this table's key columns later.
    		if ( pmTabNeedSuQueryList.contains(uniqueIds[i][0])) {
    			pmTabNeedSubQueryMap.put(uniqueIds[i][0], i + "");
    		} else {
    			queryStr = addedEntitiesDetectSelectStmtTemplatePart1;
    			// Device tables add their SS-side condition right after "SS.SNAPSHOT_TO_ID = -1",
    			// so it joins the ON clause and limits the joined snapshot rows to one device.
    			if (uniqueIds[i][0].indexOf("_PM_SUBSYSTEM_") != -1 || uniqueIds[i][0].indexOf("_PM_SWITCH_") != -1 || uniqueIds[i][0].indexOf("_PM_SONAS_") != -1 || uniqueIds[i][0].indexOf("_PM_IFS_") != -1) {
    				deviceSnapshot = true;
    				Object addObj = pmSnapshotWhereClauseCondition4.get(uniqueIds[i][0]);
    				if (addObj != null) {
    					queryStr = queryStr + (String) addObj;
    				} 
    			} 
    			// getCompareColList always returns text, so the key comparison always joins the ON
    			// clause.
    			compareUidColListStr = getCompareColList(uniqueIds[i]);
        		if (compareUidColListStr != null) {
        			queryStr = queryStr + " AND " + compareUidColListStr;
        		}
    			// For a device table the L-side device condition is appended to the IS NULL test,
    			// restricting the added rows to one device.
    			nullValColListStr = getNullValColList(uniqueIds[i], "SS");
    			if (deviceSnapshot) {
    				Object addObj = pmSnapshotWhereClauseCondition.get(uniqueIds[i][0]);
    				if (addObj != null && nullValColListStr != null) {
    					nullValColListStr = nullValColListStr + (String) addObj;
    				} 
    			}
    			if (nullValColListStr != null) {
    				queryStr = queryStr + " WHERE " + nullValColListStr;
    			}
    			queryStr = queryStr + addedEntitiesDetectSelectStmtTemplatePart2;
    			queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", uniqueIds[i][0]);
            	baseUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[i], BASE_TABLE_LABEL);
            	queryStr = queryStr.replaceAll("<<BASE_TBL_KEY_COL_NAME>>", baseUidColListStr);
            	// Result for the subsystem-tagged port table T (spacing collapsed): "SELECT
            	// L.PORT_ID FROM T L LEFT OUTER JOIN T_SNAPSHOT SS ON SS.SNAPSHOT_TO_ID = -1 AND
            	// SS.SUBSYSTEM_ID = ? AND L.PORT_ID = SS.PORT_ID WHERE SS.PORT_ID IS NULL AND
            	// L.SUBSYSTEM_ID = ? GROUP BY L.PORT_ID"; the caller binds the device id twice,
            	// and the getter removes the tag from T.
            	addedEntitiesDetectionSqlHtab.put(uniqueIds[i][0], queryStr);
            	
            	// The deleted query starts from the snapshot side; its ON clause receives the key
            	// comparison and, for device tables, the L-side device condition, so that
            	// condition limits which base rows match rather than which snapshot rows are
            	// returned.
            	queryStr = deletedEntitiesDetectStmtTemplatePart1;
            	if (compareUidColListStr != null) {
        			queryStr = queryStr + " ON " + compareUidColListStr;
        		}    		
            	if (deviceSnapshot) {
    				Object addObj = pmSnapshotWhereClauseCondition.get(uniqueIds[i][0]);
    				if (addObj != null) {
    					queryStr = queryStr + (String) addObj;
    				} 
    			}     	    	
            	queryStr = queryStr + deletedEntitiesDetectStmtTemplatePart2;
            	// The IS NULL test now applies to L, keeping snapshot keys with no matching base
            	// row; the SS-side device condition is appended after it.
            	nullValColListStr = getNullValColList(uniqueIds[i], "L");
            	if (nullValColListStr != null) {
            		queryStr = queryStr + " AND " +  nullValColListStr;
            	}
            	if (deviceSnapshot) {
        		    Object addObj = pmSnapshotWhereClauseCondition4.get(uniqueIds[i][0]);
        			if (addObj != null) {
        				queryStr = queryStr + (String) addObj;
        			}
            	}
            	queryStr = queryStr + deletedEntitiesDetectStmtTemplatePart3;
            	queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", uniqueIds[i][0]);
            	ssUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[i], SS_TABLE_LABEL);
            	queryStr = queryStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", ssUidColListStr);
            	// Result for the same port table (spacing collapsed): "SELECT SS.PORT_ID FROM
            	// T_SNAPSHOT SS LEFT OUTER JOIN T L ON L.PORT_ID = SS.PORT_ID AND L.SUBSYSTEM_ID =
            	// ? WHERE SS.SNAPSHOT_TO_ID = -1 AND L.PORT_ID IS NULL AND SS.SUBSYSTEM_ID = ?
            	// GROUP BY SS.PORT_ID", again with two device parameters.
            	deletedEntitiesDetectionSqlHtab.put(uniqueIds[i][0], queryStr);
    		} 	    	
    	}
    	// Runs after the loop because the loop is what fills the row indexes this call parses.
    	genAddedDeletedEntitiesSqlStmts4TabNeedSubQuery(addedEntitiesDetectionSqlHtab, deletedEntitiesDetectionSqlHtab, uniqueIds);
 
    	if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
    }
        
    /**
     * Builds one INSERT ... SELECT per table that copies one entity's current base rows into its
     * snapshot table. Row i of tablesAndWhereClauses and row i of uniqueIds must describe the same
     * table, because the WHERE from the first is extended with the remaining key columns of the
     * second.
     */
    private static void genSnapshotCreationSqlStmts(
    		Hashtable<String, String> snapshotSqlHtab,
    		String[][] tablesAndWhereClauses, 
    		String[][] uniqueIds) 
    {
    	String methodName = " genSnapshotCreationSqlStmts()";
    	String insertStr = null;
    	StringBuffer colList = new StringBuffer(100);  // Contains just Col Names - Unqualified with table name.
    	StringBuffer qualColList = new StringBuffer(100);   // Contains Qualified Col Names (with the L. table label)
    	StringBuffer dbgSbuf = new StringBuffer(100);
    	StringBuffer whereClauseStrSbuf = new StringBuffer(100);
    	String whereClauseRptgStr = null;
    	String uidColStr = null;
    	String colName = null; 
    	Class tableClass = null;
    	int numUidCols = -1;
    	
    	if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}

    	for (int i = 0; i < tablesAndWhereClauses.length; i++) {
    		if (colList.length() > 0) {
    			colList.delete(0, colList.length());
    		} 
    		if (qualColList.length() > 0) {
    			qualColList.delete(0, qualColList.length());
    		} 
    		if (whereClauseStrSbuf.length() > 0) {
    			whereClauseStrSbuf.delete(0, whereClauseStrSbuf.length());
    		}
    		insertStr = insertStmtTemplate;
    		try {
    			// tablename keeps the tag for the SQL text and the map key; correctTabname loses
    			// it so the column-bearing class can be found.
    			String tablename = tablesAndWhereClauses[i][0];
    			String correctTabname = tablesAndWhereClauses[i][0];
    			if (tablename.indexOf("_PM_SUBSYSTEM_") != -1) {
    				correctTabname = tablename.substring(0, tablename.indexOf("_PM_SUBSYSTEM_"));
    			} else if (tablename.indexOf("_PM_SWITCH_") != -1) {
    				correctTabname = tablename.substring(0, tablename.indexOf("_PM_SWITCH_"));
    			} else if (tablename.indexOf("_PM_SONAS_") != -1) {
    				correctTabname = tablename.substring(0, tablename.indexOf("_PM_SONAS_"));
    				if (correctTabname.indexOf("_LGDISK") != -1) {
    					correctTabname = correctTabname.replaceAll("_LGDISK", "");
    				}
    				if (correctTabname.indexOf("_PLGDISK") != -1) {
    					correctTabname = correctTabname.replaceAll("_PLGDISK", "");
    				}
       			} else if (tablename.indexOf("_PM_IFS_") != -1) {
    				correctTabname = tablename.substring(0, tablename.indexOf("_PM_IFS_"));
    				if (correctTabname.indexOf("_LGDISK") != -1) {
    					correctTabname = correctTabname.replaceAll("_LGDISK", "");
    				}
    				if (correctTabname.indexOf("_PLGDISK") != -1) {
    					correctTabname = correctTabname.replaceAll("_PLGDISK", "");
    				}    				
    			}
    			if (TRACE) {
    				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "i=" + i + "; "
    						+ "Table: " + correctTabname + "_SNAPSHOT");
    			}
    			tableClass = ClassHelper.getObject(
    					correctTabname + "_SNAPSHOT").getClass().getSuperclass();
    			Hashtable h = (Hashtable)(tableClass.getDeclaredMethod("getColumns", null).invoke(tableClass, null ));
    			Enumeration e = h.elements();
    			while (e.hasMoreElements()) {
					colName = ((ColumnInfo)e.nextElement()).getName();
					// The two version columns are written explicitly by the template, so they are
					// left out of both lists.
					if (!(colName.equals("SNAPSHOT_ID") || colName.equals("SNAPSHOT_TO_ID"))) {
						String newColName = convertReservedToNonReservedNameIfNecessary(colName);
						if (!colName.equals(newColName)) {
							colName = newColName;
							if (TRACE) {
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "changed Column name to: " + colName
										+ ", " + "as it is a reserved database identifier.");
							}
						}
						// Leading ", " because the template places the list right after
						// SNAPSHOT_TO_ID without a comma; both lists are built in one pass,
						// keeping target and source columns aligned.
						colList.append(", " + colName);
						qualColList.append(", L." + colName);
 					}
    			}
    			// replaceAll replaces both occurrences, the INSERT target with its _SNAPSHOT
    			// suffix and the FROM table.
    			insertStr = insertStr.replaceAll("<<BASE_TABLE>>", tablename);
    			insertStr = insertStr.replaceAll("<<COLLIST>>", colList.toString());
    			insertStr = insertStr.replaceAll("<<QUALIFIED_COLLIST>>", qualColList.toString());
    			// The per-table WHERE compares the first unique id column, so the loop below
    			// starts at j = 1; for CONTROLLER the result is "WHERE L.COMPUTER_ID = ? AND
    			// L.CONTROLLER_ID = ? ".
    			whereClauseStrSbuf.append(tablesAndWhereClauses[i][1]);
    			/* Use the uniqueIds array to map BASE_TABLE colname with SNAPSHOT table colname dynamically. */
    			numUidCols = Integer.parseInt(uniqueIds[i][1]);
    			for (int j = 1; j < numUidCols; j++) {
    				uidColStr = uniqueIds[i][2 + j];
    				whereClauseRptgStr = insertStmtRptgWhereClauseStmt;
    				whereClauseRptgStr = whereClauseRptgStr.replaceAll("<<KEY_COL_NAME>>", uidColStr);
    				whereClauseStrSbuf.append(whereClauseRptgStr);
    			}
    			insertStr = insertStr.replaceAll("<<WHERE_CLAUSE>>", whereClauseStrSbuf.toString());
    			// Keyed by the tagged name; a failure above skips the table and its getter returns
    			// null.
    			snapshotSqlHtab.put(tablesAndWhereClauses[i][0], insertStr);
    		} catch (Exception ex) {
    			if (TRACE) {
    				dbgSbuf.setLength(0);
    				dbgSbuf.append("WARNING: Error in accessing/content of ")
    				.append("database table: ").append(tablesAndWhereClauses[i][0])
    				.append("_SNAPSHOT").append(". No SQL statement will get generated.");
    				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
    						CLASSNAME, methodName, ex, dbgSbuf.toString());
    			}
    		}
    	}
    	if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
    }
    
	/**
	 * Builds the three purge statements for each untagged table, appends the same table-specific
	 * condition to all three when one applies, and stores them by plain table name.
	 */
	private static void genSnapshotPurgeSqlStmts(
    		Hashtable<String, String> snapshotIdToBeDeletedSqlHtab,
    		Hashtable<String, String> snapshotToIdToBeDeletedSqlHtab,
    		Hashtable<String, String> snapshotIdDeletedSqlHab,
    		String[] uniqueTables) {
    	String methodName = " genSnapshotPurgeSqlStmts()";
    	String queryStr = null;
    	String tableName = null;
    	
    	if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
    	for (int i = 0; i < uniqueTables.length; i++) {
    		// Stays null for tables without an extra condition, which then use the templates
    		// unchanged.
    		String whereClause = null;
    		tableName = uniqueTables[i];
    		// Extra conditions narrow which rows a plain purge touches: nodes without SYSTEM_ID,
    		// ports that are neither in switch-to-port snapshot rows nor tied to a subsystem, and
    		// computers outside the subquery on OS_TYPE 39.
    		if (tableName.equals(SnapshotBase.NODE_TABLE)) {
    			whereClause = " AND SYSTEM_ID IS NULL ";
    		} else if (tableName.equals(SnapshotBase.PORT_TABLE)) { 
    			whereClause = " AND PORT_ID NOT IN (SELECT PORT_ID FROM T_RES_SWITCH2PORT_SNAPSHOT) AND SUBSYSTEM_ID IS NULL ";
    		} else if (tableName.equals(SnapshotBase.FILESYSTEM_TABLE) || tableName.equals(SnapshotBase.HOST_TABLE)) {
    			whereClause = " AND COMPUTER_ID NOT IN (SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY DP, T_RES_STORAGE_SUBSYSTEM SS WHERE SS.OS_TYPE = 39 AND DP.SUBSYSTEM_ID = SS.SUBSYSTEM_ID)";
    		}
    		// The extra text follows the template's final condition and starts with AND; the node
    		// statement, for example, ends "(SNAPSHOT_TO_ID >= ?  OR SNAPSHOT_TO_ID = -1) AND
    		// SYSTEM_ID IS NULL " and still takes three parameters.
    		queryStr = updateStmtTemplate4SnapIdIfToBeDeleted;
    		if (whereClause != null) {
    			queryStr = queryStr + whereClause;
    		}
			queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
			// Keyed by the plain name; getSnapshotPurgeStmt reads these maps only for system type
			// 99.
			snapshotIdToBeDeletedSqlHtab.put(uniqueTables[i], queryStr);

    		queryStr = updateStmtTemplate4SnapToIdIfToBeDeleted;
    		if (whereClause != null) {
    			queryStr = queryStr + whereClause;
    		}
			queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
    		snapshotToIdToBeDeletedSqlHtab.put(uniqueTables[i], queryStr);
    		
    		queryStr = deleteStmtTempate4SnapIdDeletion;
    		if (whereClause != null) {
    			queryStr = queryStr + whereClause;
    		}
    		queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
    		snapshotIdDeletedSqlHab.put(uniqueTables[i], queryStr);
    	}
    	if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
    }

    
   
    /**
     * Builds the three purge statements for each device-tagged table, each limited to one device
     * by an appended condition with a single ? for the device key. The tag is cut off to pick the
     * condition and name the table, while the map key stays the original tagged name.
     */
    private static void genSharedSnapshotPurgeSqlStmts(Hashtable<String, String> sharedSnapshotIdToBeDeletedSqlHtab, Hashtable<String, String> sharedSnapshotToIdToBeDeletedSqlHtab,
                              Hashtable<String, String> sharedSnapshotIdDeletedSqlHab, String[] uniqueTables){
        String methodName = " genSharedSnapshotPurgeSqlStmts()";
        String queryStr = null;
        String tableName = null;
        
        if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        
        for (int i = 0; i < uniqueTables.length; i++) {
            tableName = uniqueTables[i];
            // Every table in tablesHavingPMSnapshot carries one of the four tags, so one branch
            // below sets this.
            String whereClauseExtension = null;
            
            // Branches use substring tests on the untagged name, so order matters: the _NULL_POOL_
            // volume tests come before the plain volume tests. For example
            // "V_NULL_POOL__PM_SUBSYSTEM_" cut at the tag leaves "V_NULL_POOL_", which the
            // null-pool branch matches first.
            if (tableName.indexOf("_PM_SUBSYSTEM_") != -1) {  // PM subsystem-specific base tables
                tableName = tableName.substring(0, tableName.indexOf("_PM_SUBSYSTEM_"));
                if (tableName.indexOf(SnapshotBase.NODE_TABLE) != -1){
                    whereClauseExtension = " AND SYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_PORT_TABLE) != -1){
                    whereClauseExtension = " AND PORT_ID IN (SELECT PORT_ID FROM T_RES_PORT_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY PORT_ID) ";
                }  else if (tableName.indexOf(SnapshotBase.VOLUME2EXTENT_TABLE) != -1){
                    whereClauseExtension = " AND STORAGE_EXTENT_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClauseExtension = " AND VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID IS NULL AND SUBSYSTEM_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE) != -1){
                    whereClauseExtension = " AND VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClauseExtension = " AND POOL_ID IS NULL and SUBSYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE) != -1){
                    whereClauseExtension = " AND POOL_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE) != -1){
                    whereClauseExtension = " AND STORAGE_EXTENT_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.VOLMAP_TABLE) != -1){
                    whereClauseExtension = " AND MASKING_INFO_ID IN (SELECT MASKING_INFO_ID FROM T_RES_MASKING_INFO_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY MASKING_INFO_ID) ";
                } else if (tableName.indexOf(SnapshotBase.SS_VOLUME_GROUP_TABLE) != -1){
                    whereClauseExtension = " AND SSID = ? ";
                } else {
                    // Default for subsystem tables: filter on their own SUBSYSTEM_ID column.
                    whereClauseExtension = " AND SUBSYSTEM_ID = ? ";
                }
            } else if (tableName.indexOf("_PM_SWITCH_") != -1) {  // PM switch-specific base tables
                // Switch branches compare whole names; ports and their CIM keys are found through
                // switch-to-port snapshot rows of one switch WWN, blade-to-port rows through the
                // switch's blades.
                tableName = tableName.substring(0, tableName.indexOf("_PM_SWITCH_"));
                if ( tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE) || tableName.equals(SnapshotBase.PORT_TABLE)){
                    whereClauseExtension = " AND PORT_ID IN (SELECT PORT_ID FROM T_RES_SWITCH2PORT_SNAPSHOT WHERE SWITCH_WWN = ? GROUP BY PORT_ID) ";
                } else if ( tableName.equals(SnapshotBase.BLADE2PORT_TABLE)){
                    whereClauseExtension = " AND SWITCH_BLADE_ID IN (SELECT SWITCH_BLADE_ID FROM T_RES_SWITCH_BLADE_SNAPSHOT WHERE SWITCH_WWN = ? GROUP BY SWITCH_BLADE_ID) ";
                } else {
                    whereClauseExtension = " AND SWITCH_WWN = ? ";
                }
            } else if (tableName.indexOf("_PM_SONAS_") != -1) {  // PM sonas-specific base tables
                tableName = tableName.substring(0, tableName.indexOf("_PM_SONAS_"));
                // Computer-keyed tables, as listed in isTableUsingComputerId, are reached through
                // the device-personality snapshot rows of the subsystem; the name passed is
                // already untagged.
                if (SnapshotUtil.isTableUsingComputerId(tableName) == true){
                    whereClauseExtension = " AND COMPUTER_ID IN (SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY COMPUTER_ID ) ";
                } else if (tableName.indexOf(SnapshotBase.LOGICAL_DISK_TABLE) != -1){
                    // following is to handle SONAS_PLGDISK and SONAS_LGDISK
                    if (tableName.indexOf("_LGDISK") != -1){ // SONAS_LGDISK
                        // The cut name still ends in _LGDISK, which selects this branch; the
                        // subquery names the plain logical disk and NSD snapshot tables, linking
                        // disks to the subsystem's NSD rows.
                        whereClauseExtension = " AND LOGICAL_DISK_ID IN (SELECT LD.LOGICAL_DISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + "_SNAPSHOT" + " LD, " +
                                                  SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSD " +
                                                  "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? " +
                                                  "GROUP BY LD.LOGICAL_DISK_ID )";
                    } else if (tableName.indexOf("_PLGDISK") != -1){  // SONAS_PLGDISK
                        // Parent logical disks: the ids are the PARENT_LOGDISK_ID values of disks
                        // linked to the subsystem's NSD rows, with -1 left out.
                        whereClauseExtension = " AND LOGICAL_DISK_ID IN (SELECT LD.PARENT_LOGDISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + "_SNAPSHOT" + " LD, " +
                                   SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSD " +
                                   "WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? " +
                                   "GROUP BY LD.PARENT_LOGDISK_ID )";
                    }
                } else {
                    whereClauseExtension = " AND SUBSYSTEM_ID = ? ";
                }
            }
            else if (tableName.indexOf("_PM_IFS_") != -1){  // PM IFS-specific base tables
                // The IFS branch covers both the subsystem-style tables and the computer-keyed
                // ones, testing the computer-keyed names first.
                tableName = tableName.substring(0, tableName.indexOf("_PM_IFS_"));
                
                if (SnapshotUtil.isTableUsingComputerId(tableName) == true){
                    whereClauseExtension = " AND COMPUTER_ID IN (SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY COMPUTER_ID ) ";
                }
                else if (tableName.indexOf(SnapshotBase.NODE_TABLE) != -1){
                    whereClauseExtension = " AND SYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_PORT_TABLE) != -1){
                    whereClauseExtension = " AND PORT_ID IN (SELECT PORT_ID FROM T_RES_PORT_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY PORT_ID) ";
                }  else if (tableName.indexOf(SnapshotBase.VOLUME2EXTENT_TABLE) != -1){
                    whereClauseExtension = " AND STORAGE_EXTENT_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClauseExtension = " AND VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID IS NULL AND SUBSYSTEM_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE) != -1){
                    whereClauseExtension = " AND VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClauseExtension = " AND POOL_ID IS NULL and SUBSYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE) != -1){
                    whereClauseExtension = " AND POOL_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.LOGICAL_DISK_TABLE) != -1){
                    // following is to handle IFS_PLGDISK and IFS_LGDISK
                    if (tableName.indexOf("_LGDISK") != -1){ // IFS_LGDISK
                        whereClauseExtension = " AND LOGICAL_DISK_ID IN (SELECT LD.LOGICAL_DISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + "_SNAPSHOT" + " LD, " +
                                                  SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSD " +
                                                  "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? " +
                                                  "GROUP BY LD.LOGICAL_DISK_ID )";
                    } else if (tableName.indexOf("_PLGDISK") != -1){  // IFS_PLGDISK
                        whereClauseExtension = " AND LOGICAL_DISK_ID IN (SELECT LD.PARENT_LOGDISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + "_SNAPSHOT" + " LD, " +
                                   SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSD " +
                                   "WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? " +
                                   "GROUP BY LD.PARENT_LOGDISK_ID )";
                    }
                } else if (tableName.indexOf(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE) != -1){
                    whereClauseExtension = " AND STORAGE_EXTENT_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.VOLMAP_TABLE) != -1){
                    whereClauseExtension = " AND MASKING_INFO_ID IN (SELECT MASKING_INFO_ID FROM T_RES_MASKING_INFO_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY MASKING_INFO_ID) ";
                } else {
                    whereClauseExtension = " AND SUBSYSTEM_ID = ? ";
                }
            }
            
            // post-processing: remove the suffix from tableName if any
            if (tableName.indexOf("_NULL_POOL_") != -1){
                tableName = tableName.substring(0, tableName.indexOf("_NULL_POOL_"));
            }
            
            // cache UPDATE stmt for snapshot-id-to-be-deleted case
            queryStr = updateStmtTemplate4SnapIdIfToBeDeleted;            
            // The extension follows the template, so each UPDATE takes the template's three
            // parameters and then the device key, four in all; the DELETE below takes two.
            queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
            queryStr = queryStr + whereClauseExtension;
            // Keyed by the original tagged name, _NULL_POOL_ included, so a caller wanting the
            // null-pool variant passes that name to getSnapshotPurgeStmt.
            sharedSnapshotIdToBeDeletedSqlHtab.put(uniqueTables[i], queryStr);
            
            // cache UPDATE stmt for snapshot-to-id-to-be-deleted case
            queryStr = updateStmtTemplate4SnapToIdIfToBeDeleted;            
            queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
            queryStr = queryStr + whereClauseExtension;
            sharedSnapshotToIdToBeDeletedSqlHtab.put(uniqueTables[i], queryStr);
            
            // cache DELETE stmt for snapshot-id-deleted case
            queryStr = deleteStmtTempate4SnapIdDeletion;            
            queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
            queryStr = queryStr + whereClauseExtension;
            sharedSnapshotIdDeletedSqlHab.put(uniqueTables[i], queryStr);
        }
        if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    }
    
    /**
     * Builds one DELETE per subsystem- or switch-tagged table that removes every snapshot row of
     * one device, whatever its snapshot id; tables with the other two tags are skipped and get no
     * entry.
     */
    private static void genSnapshotPurgeViaSystemIdSqlStmts(Hashtable<String, String> snapIdDeletedViaSystemIdSqlHab, String[] uniqueTables){
        String methodName = " genSnapshotPurgeViaSystemIdSqlStmts()";
        String queryStr = null;
        String tableName = null;
        
        if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        
        for (int i = 0; i < uniqueTables.length; i++) {
            queryStr = deleteStmtTemplate4SnapIdDeletionViaSystemId;
            
            tableName = uniqueTables[i];
            // Every table that reaches the replacement below carries the subsystem or switch tag,
            // and both of those branches set this.
            String whereClause = null;
    
            if (tableName.indexOf("_PM_SONAS_") != -1) {
                continue;  // exclude sonas base tables
            } else if (tableName.indexOf("_PM_IFS_") != -1){
                continue;  // exclude IFS base tables
            } else if (tableName.indexOf("_PM_SUBSYSTEM_") != -1) {  // PM subsystem-specific base tables
                tableName = tableName.substring(0, tableName.indexOf("_PM_SUBSYSTEM_"));
                if (tableName.indexOf(SnapshotBase.NODE_TABLE) != -1){
                    whereClause = "SYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_PORT_TABLE) != -1){
                    whereClause = "PORT_ID IN (SELECT PORT_ID FROM T_RES_PORT_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY PORT_ID) ";
                }  else if (tableName.indexOf(SnapshotBase.VOLUME2EXTENT_TABLE) != -1){
                    whereClause = "STORAGE_EXTENT_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClause = "VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID IS NULL AND SUBSYSTEM_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE) != -1){
                    whereClause = "VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClause = "POOL_ID IS NULL and SUBSYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE) != -1){
                    whereClause = "POOL_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE) != -1){
                    whereClause = "STORAGE_EXTENT_ID = ? ";
                } else {
                    whereClause = "SUBSYSTEM_ID = ? ";
                }
            } else if (tableName.indexOf("_PM_SWITCH_") != -1) {  // PM switch-specific base tables
                tableName = tableName.substring(0, tableName.indexOf("_PM_SWITCH_"));
                if ( tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE) || tableName.equals(SnapshotBase.PORT_TABLE)){
                    whereClause = "PORT_ID IN (SELECT PORT_ID FROM T_RES_SWITCH2PORT_SNAPSHOT WHERE SWITCH_WWN = ? GROUP BY PORT_ID) ";
                } else if ( tableName.equals(SnapshotBase.BLADE2PORT_TABLE)){
                    whereClause = "SWITCH_BLADE_ID IN (SELECT SWITCH_BLADE_ID FROM T_RES_SWITCH_BLADE_SNAPSHOT WHERE SWITCH_WWN = ? GROUP BY SWITCH_BLADE_ID) ";
                } else {
                    whereClause = "SWITCH_WWN = ? ";
                }
            }
            
    
            // post-processing: remove the suffix from tableName if any
            if (tableName.indexOf("_NULL_POOL_") != -1){
                tableName = tableName.substring(0, tableName.indexOf("_NULL_POOL_"));
            }
            
            // For a tagged storage pool table P this gives "DELETE FROM P_SNAPSHOT WHERE
            // SUBSYSTEM_ID = ? "; the condition has no leading AND because it replaces the whole
            // WHERE token.
            queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
            queryStr = queryStr.replaceAll("<<WHERE_CLAUSE_TOKEN>>", whereClause);
            
            // cache DELETE stmt for snapshot-id-deleted-via-system-id case
            snapIdDeletedViaSystemIdSqlHab.put(uniqueTables[i], queryStr);
        }
        
        if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    }
    
    //
    // genGetTblCountAndKeyRangeSqlStmts()
    //
    // For each table in uniqueIds (table name in entry 0), builds a query for the row count and the
    // MIN/MAX of the table's first int-type unique-id column, appends the PM where-clause patch if
    // the table has one, and stores it in chunkRangeDeterminantSqlHtab keyed by table name.
    // Tables without an int-type unique-id column get no query.
    //
    private static void genGetTblCountAndKeyRangeSqlStmts(Hashtable<String, String> chunkRangeDeterminantSqlHtab, String[][] uniqueIds, Hashtable<String, String[]> uniqueIdTypeHtab){
        String queryStr = null;
        String methodName = " genGetTblCountAndKeyRangeSqlStmts()";
        String[] uniqueIdColTypes = null;
        
        String tableName = null;
        
        int idxOfFirstIntKeyCol = -9;
        
        if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        
        for (int i = 0; i < uniqueIds.length; i++) {
            queryStr = SnapshotUtil.getRecCountAndValueRangeOfIntKeyStmtTemplate;
            tableName = uniqueIds[i][0];
            queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
            
            // The type row supplies the int key column; a table without one gets no range
            // statement and getBaseTblRecCountNKeyRangeStmt returns null for it.
            uniqueIdColTypes =  uniqueIdTypeHtab.get(tableName);
            idxOfFirstIntKeyCol = SnapshotUtil.getIdxOfFirstIntTypeUniqueId(uniqueIdColTypes, uniqueIds[i]);
            
            if (idxOfFirstIntKeyCol >= 0){
                // Same column choice as the chunked delta statement: for the subsystem-tagged
                // CIMKEY_VOLUME table the column after the first int key, VOLUME_ID, so the
                // counted range matches the range the chunk bounds filter.
                if (tableName.indexOf("_PM_SUBSYSTEM_") != -1 && (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE) != -1)){  // for < subsystem id, pool id, volume id >
                    queryStr = queryStr.replaceAll("<<BASE_TBL_INT_ KEY_COL_NAME>>", uniqueIds[i][2 + idxOfFirstIntKeyCol + 1]);
                } else {
                    queryStr = queryStr.replaceAll("<<BASE_TBL_INT_ KEY_COL_NAME>>", uniqueIds[i][2 + idxOfFirstIntKeyCol]);
                }
                
                if (tableName.indexOf("_PM_SUBSYSTEM_") != -1 || 
                    tableName.indexOf("_PM_SWITCH_") != -1 ||
                    tableName.indexOf("_PM_SONAS_") != -1 ||
                    tableName.indexOf("_PM_IFS_") != -1) {  // PM category
                    // The WHERE-form condition is appended with its table token removed, so
                    // subqueries read base tables; the subsystem-tagged port query ends "FROM T
                    // WHERE SUBSYSTEM_ID = ?", needing one device parameter.
                    Object pmSnapshotWhereClausePatch = pmSnapshotWhereClauseCondition3.get(tableName);
                    if (pmSnapshotWhereClausePatch != null){
                        String addStr = (String)pmSnapshotWhereClausePatch;
                        addStr = addStr.replaceAll("<<SNAPSHOT_TABLE_TOKEN>>", "");
                        queryStr = queryStr + addStr;
                    }
                }
                // Keyed by the tagged name; getBaseTblRecCountNKeyRangeStmt removes the tag from
                // the text.
                chunkRangeDeterminantSqlHtab.put(tableName, queryStr);
            } else {
                if (TRACE) traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName, " NOTE: no qualified columns detected for determining record counts and chunking range for table: " + tableName + "; hence no query for " + "determing these attributes will be generated for it... ");
            }
        }
        
        if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    }

    // Fills the map with the WHERE condition that limits each snapshot table to one device,
    // keyed by table name plus device kind (_PM_SUBSYSTEM_, _PM_SWITCH_, _PM_SONAS_, _PM_IFS_).
    private static void genPmSnapshotWhereClauseCondition(Hashtable<String, String> pmSnapshotWhereClauseCondition){   
        
        // Conditions here qualify columns with L, the base-table alias in the delta, added and
        // deleted queries; most compare the table's own device column, the rest reach the device
        // through a base parent table in an IN subquery.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        // Node rows are matched on SYSTEM_ID rather than SUBSYSTEM_ID.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE+"_PM_SUBSYSTEM_", " AND L.SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        // CIM key port rows qualify when their PORT_ID belongs to a port row with the given
        // SUBSYSTEM_ID.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE+"_PM_SUBSYSTEM_", " AND L.PORT_ID IN " + "(SELECT PORT_ID FROM " + SnapshotBase.PORT_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");        
        // IO groups are tied to a subsystem through its redundancy rows.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.IO_GROUP_TABLE+"_PM_SUBSYSTEM_", " AND L.IO_GROUP_ID IN " + "(SELECT IO_GROUP_ID FROM " + SnapshotBase.REDUNDANCY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        // CIM key volume rows qualify when VOLUME_ID is the SVID of a volume in the subsystem.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_VOLUME_TABLE+"_PM_SUBSYSTEM_", " AND L.VOLUME_ID IN " + "(SELECT SVID FROM " + SnapshotBase.STORAGE_VOLUME_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        // Volume-to-extent rows qualify through the storage extents of the subsystem.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLUME2EXTENT_TABLE+"_PM_SUBSYSTEM_", " AND L.STORAGE_EXTENT_ID IN " + "(SELECT STORAGE_EXTENT_ID FROM " + SnapshotBase.STORAGE_EXTENT_TABLE + " WHERE SUBSYSTEM_ID = ? )");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");        
        // Volume-map rows qualify through the masking info rows of the subsystem.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLMAP_TABLE+"_PM_SUBSYSTEM_", " AND L.MASKING_INFO_ID IN " + "(SELECT MASKING_INFO_ID FROM " + SnapshotBase.MASKING_INFO_TABLE + " WHERE SUBSYSTEM_ID = ? )");        
        // Volume group rows are matched on SSID.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SS_VOLUME_GROUP_TABLE+"_PM_SUBSYSTEM_", " AND L.SSID = ?");
        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_TABLE+"_PM_SWITCH_", " AND L.SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH2PORT_TABLE+"_PM_SWITCH_", " AND L.SWITCH_WWN = ?");
        // Switch ports qualify through switch-to-port rows of the given WWN; CIM key ports below
        // use the same subquery.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE+"_PM_SWITCH_", " AND L.PORT_ID IN " + "(SELECT PORT_ID FROM " + SnapshotBase.SWITCH2PORT_TABLE + " WHERE SWITCH_WWN = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SWITCH_TABLE+"_PM_SWITCH_", " AND L.SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE+"_PM_SWITCH_", " AND L.PORT_ID IN " + "(SELECT PORT_ID FROM " + SnapshotBase.SWITCH2PORT_TABLE + " WHERE SWITCH_WWN = ? )");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_BLADE_TABLE+"_PM_SWITCH_", " AND L.SWITCH_WWN = ?");        
        // Blade-to-port rows qualify through the blades of the switch.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.BLADE2PORT_TABLE+"_PM_SWITCH_", " AND L.SWITCH_BLADE_ID IN " + "(SELECT SWITCH_BLADE_ID FROM " + SnapshotBase.SWITCH_BLADE_TABLE + " WHERE SWITCH_WWN = ? )");
        
        // SONAS
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE+"_PM_SONAS_",   " AND L.SUBSYSTEM_ID = ?");
        // Logical disks qualify when linked to an NSD row of the subsystem.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_",
                                           " AND L.LOGICAL_DISK_ID IN " +
                                           "(SELECT LD.LOGICAL_DISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + " LD, " + SnapshotBase.SONAS_NSD_TABLE  + " NSD " +
                                           "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )");
        // Parent logical disks: the IN list holds the PARENT_LOGDISK_ID of disks linked to the
        // subsystem's NSD rows, with -1 left out.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_",
                								" AND L.LOGICAL_DISK_ID IN " +
                								"(SELECT LD.PARENT_LOGDISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + " LD, " + SnapshotBase.SONAS_NSD_TABLE  + " NSD " +
                								"WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.WCACHE_CLIENT_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        // Host, file system, volume group and export rows qualify through the computer ids of the
        // subsystem's device-personality rows.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.HOST_TABLE+"_PM_SONAS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.FILESYSTEM_TABLE+"_PM_SONAS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLGROUP_TABLE+"_PM_SONAS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_TABLE+"_PM_SONAS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        
        // IFS
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE+"_PM_IFS_", " AND L.SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE+"_PM_IFS_", " AND L.PORT_ID IN " + "(SELECT PORT_ID FROM " + SnapshotBase.PORT_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.IO_GROUP_TABLE+"_PM_IFS_", " AND L.IO_GROUP_ID IN " + "(SELECT IO_GROUP_ID FROM " + SnapshotBase.REDUNDANCY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_VOLUME_TABLE+"_PM_IFS_", " AND L.VOLUME_ID IN " + "(SELECT SVID FROM " + SnapshotBase.STORAGE_VOLUME_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLUME2EXTENT_TABLE+"_PM_IFS_", " AND L.STORAGE_EXTENT_ID IN " + "(SELECT STORAGE_EXTENT_ID FROM " + SnapshotBase.STORAGE_EXTENT_TABLE + " WHERE SUBSYSTEM_ID = ? )");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");        
        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE+"_PM_IFS_",   " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_",
                                           " AND L.LOGICAL_DISK_ID IN " +
                                           "(SELECT LD.LOGICAL_DISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + " LD, " + SnapshotBase.SONAS_NSD_TABLE  + " NSD " +
                                           "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_",
                								" AND L.LOGICAL_DISK_ID IN " +
                								"(SELECT LD.PARENT_LOGDISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + " LD, " + SnapshotBase.SONAS_NSD_TABLE  + " NSD " +
                								"WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )");
        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.HOST_TABLE+"_PM_IFS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.FILESYSTEM_TABLE+"_PM_IFS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLGROUP_TABLE+"_PM_IFS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_TABLE+"_PM_IFS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        
        // The copy, physical volume and tiering entries for both the subsystem and IFS tags follow
        // the same patterns: own SUBSYSTEM_ID, or extents of the subsystem for the
        // physical-volume-to-extent table.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE+"_PM_IFS_", " AND L.STORAGE_EXTENT_ID IN " + "(SELECT STORAGE_EXTENT_ID FROM " + SnapshotBase.STORAGE_EXTENT_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE+"_PM_SUBSYSTEM_", " AND L.STORAGE_EXTENT_ID IN " + "(SELECT STORAGE_EXTENT_ID FROM " + SnapshotBase.STORAGE_EXTENT_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLMAP_TABLE+"_PM_IFS_", " AND L.MASKING_INFO_ID IN " + "(SELECT MASKING_INFO_ID FROM " + SnapshotBase.MASKING_INFO_TABLE + " WHERE SUBSYSTEM_ID = ? )");        
    }

    /**
     * Fills the same keys with the same filters as the first condition map, written without the L
     * alias and with the snapshot-table token after each subquery table; with the token replaced
     * by "_SNAPSHOT" the CIM key port entry reads " AND PORT_ID IN (SELECT PORT_ID FROM P_SNAPSHOT
     * WHERE SUBSYSTEM_ID = ? )", and with "" it reads the base table.
     */
    private static void genPmSnapshotWhereClauseCondition2(
                    Hashtable<String, String> pmSnapshotWhereClauseCondition) {

        // "_" + "PM_SUBSYSTEM_" concatenates to the same _PM_SUBSYSTEM_ tag used elsewhere, so
        // these keys equal those of the other maps.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_"
                        + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "PORT_ID IN " + "(" + "SELECT " + "PORT_ID" + " FROM "
                                        + SnapshotBase.PORT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE + "_"
                        + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.IO_GROUP_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "IO_GROUP_ID IN " + "(" + "SELECT " + "IO_GROUP_ID" + " FROM "
                                        + SnapshotBase.REDUNDANCY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE + "_"
                        + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_VOLUME_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "VOLUME_ID IN " + "(" + "SELECT " + "SVID" + " FROM "
                                        + SnapshotBase.STORAGE_VOLUME_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLUME2EXTENT_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "STORAGE_EXTENT_ID IN " + "(" + "SELECT " + "STORAGE_EXTENT_ID"
                                        + " FROM "
                                        + SnapshotBase.STORAGE_EXTENT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLMAP_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "MASKING_INFO_ID IN " + "(" + "SELECT " + "MASKING_INFO_ID"
                                        + " FROM "
                                        + SnapshotBase.MASKING_INFO_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.SS_VOLUME_GROUP_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "SSID = ?");

        // PM_SWITCH
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "SWITCH_WWN = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH2PORT_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "SWITCH_WWN = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "PORT_ID IN " + "(" + "SELECT " + "PORT_ID" + " FROM "
                                        + SnapshotBase.SWITCH2PORT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SWITCH_WWN" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SWITCH_TABLE + "_" + "PM_SWITCH_",
                        " AND SWITCH_WWN = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "PORT_ID IN " + "(" + "SELECT " + "PORT_ID" + " FROM "
                                        + SnapshotBase.SWITCH2PORT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SWITCH_WWN" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_BLADE_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "SWITCH_WWN = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.BLADE2PORT_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "SWITCH_BLADE_ID IN " + "(" + "SELECT " + "SWITCH_BLADE_ID"
                                        + " FROM "
                                        + SnapshotBase.SWITCH_BLADE_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SWITCH_WWN" + " "
                                        + "= ?"
                                        + " )");
        // PM_SONAS
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_"
                        + "PM_SONAS_",
                        " AND " + "SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_" + "PM_SONAS_",
                        " AND " + "SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_" + "PM_SONAS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE + "_" + "PM_SONAS_", " AND " + "SUBSYSTEM_ID = ?");

        // Both tables of the logical-disk subquery carry the token, so base or snapshot versions
        // are chosen together.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_"
                        + "PM_SONAS_",
                        " AND " + "LOGICAL_DISK_ID" + " IN (SELECT " + "LD.LOGICAL_DISK_ID" + " FROM "
                                        + SnapshotBase.LOGICAL_DISK_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " LD, "
                                        + SnapshotBase.SONAS_NSD_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " NSD " + "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID"
                                        + " AND " + "NSD.SUBSYSTEM_ID" + " " + "= ?" + " )");

        // Same pair of tokens for the parent-disk subquery, which also leaves out -1 parent ids.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_"
                        + "PM_SONAS_",
                        " AND " + "LOGICAL_DISK_ID" + " IN (SELECT " + "LD.PARENT_LOGDISK_ID" + " FROM "
                                        + SnapshotBase.LOGICAL_DISK_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " LD, "
                                        + SnapshotBase.SONAS_NSD_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " NSD "
                                        + "WHERE LD.PARENT_LOGDISK_ID != -1" + " AND "
                                        + "LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID" + " AND "
                                        + "NSD.SUBSYSTEM_ID" + " " + "= ?" + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE + "_" + "PM_SONAS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.WCACHE_CLIENT_TABLE + "_" + "PM_SONAS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_" + "PM_SONAS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_" + "PM_SONAS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.HOST_TABLE + "_" + "PM_SONAS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.FILESYSTEM_TABLE + "_" + "PM_SONAS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLGROUP_TABLE + "_" + "PM_SONAS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_TABLE + "_" + "PM_SONAS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_" + "PM_SONAS_",
                        " AND " + "SUBSYSTEM_ID = ?");
        // PM_IFS
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE + "_" + "PM_IFS_",
                        " AND SYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE + "_" + "PM_IFS_",
                        " AND " + "PORT_ID IN " + "(" + "SELECT " + "PORT_ID" + " FROM "
                                        + SnapshotBase.PORT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>" + " WHERE "
                                        + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.IO_GROUP_TABLE + "_" + "PM_IFS_",
                        " AND " + "IO_GROUP_ID IN " + "(" + "SELECT " + "IO_GROUP_ID" + " FROM "
                                        + SnapshotBase.REDUNDANCY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_VOLUME_TABLE + "_" + "PM_IFS_",
                        " AND " + "VOLUME_ID IN " + "(" + "SELECT " + "SVID" + " FROM "
                                        + SnapshotBase.STORAGE_VOLUME_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLUME2EXTENT_TABLE + "_" + "PM_IFS_",
                        " AND " + "STORAGE_EXTENT_ID IN " + "(" + "SELECT " + "STORAGE_EXTENT_ID"
                                        + " FROM "
                                        + SnapshotBase.STORAGE_EXTENT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_" + "PM_IFS_",
                        " AND " + "SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE + "_"
                        + "PM_IFS_",
                        " AND " + "SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_"
                        + "PM_IFS_",
                        " AND " + "LOGICAL_DISK_ID" + " IN (SELECT " + "LD.LOGICAL_DISK_ID" + " FROM "
                                        + SnapshotBase.LOGICAL_DISK_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " LD, "
                                        + SnapshotBase.SONAS_NSD_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " NSD "
                                        + "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID" + " AND "
                                        + "NSD.SUBSYSTEM_ID" + " "
                                        + "= ?" + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_"
                        + "PM_IFS_",
                        " AND " + "LOGICAL_DISK_ID" + " IN (SELECT " + "LD.PARENT_LOGDISK_ID" + " FROM "
                                        + SnapshotBase.LOGICAL_DISK_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " LD, "
                                        + SnapshotBase.SONAS_NSD_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " NSD "
                                        + "WHERE LD.PARENT_LOGDISK_ID != -1" + " AND "
                                        + "LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID" + " AND "
                                        + "NSD.SUBSYSTEM_ID" + " "
                                        + "= ?" + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.HOST_TABLE + "_" + "PM_IFS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.FILESYSTEM_TABLE + "_" + "PM_IFS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLGROUP_TABLE + "_" + "PM_IFS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_TABLE + "_" + "PM_IFS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE + "_" + "PM_IFS_",
                        " AND " + "SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_" + "PM_IFS_",
                        " AND " + "STORAGE_EXTENT_ID IN " + "(" + "SELECT " + "STORAGE_EXTENT_ID"
                                        + " FROM "
                                        + SnapshotBase.STORAGE_EXTENT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_"
                        + "PM_SUBSYSTEM_",
                        " AND " + "STORAGE_EXTENT_ID IN " + "(" + "SELECT " + "STORAGE_EXTENT_ID"
                                        + " FROM "
                                        + SnapshotBase.STORAGE_EXTENT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE + "_" + "PM_IFS_",
                        " AND " + "SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLMAP_TABLE + "_" + "PM_IFS_",
                        " AND " + "MASKING_INFO_ID IN " + "(" + "SELECT " + "MASKING_INFO_ID"
                                        + " FROM "
                                        + SnapshotBase.MASKING_INFO_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");
    }

    /*
     * Fills the given table with SQL WHERE clauses, keyed by table name plus PM type
     * (subsystem, switch, SONAS, IFS).
     */
    private static void genPmSnapshotWhereClauseCondition3(Hashtable<String, String> pmSnapshotWhereClauseCondition3) {
        // The same filters in a form that starts with WHERE, for appending to the count/MIN/MAX
        // query, which has no WHERE; genGetTblCountAndKeyRangeSqlStmts removes the token so
        // subqueries read base tables.
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.PORT_TABLE + "_PM_SUBSYSTEM_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.NODE_TABLE + "_PM_SUBSYSTEM_", " WHERE SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        // With the token removed this reads " WHERE PORT_ID IN (SELECT PORT_ID FROM P WHERE
        // SUBSYSTEM_ID = ? )", P being the port table.
        pmSnapshotWhereClauseCondition3
                .put(
                        SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SUBSYSTEM_",
                        new StringBuilder().append(" WHERE PORT_ID IN (SELECT PORT_ID FROM ").append(
                                SnapshotBase.PORT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.STORAGE_POOL_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.DISK_GROUP_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.IO_GROUP_TABLE + "_PM_SUBSYSTEM_",
                new StringBuilder().append(" WHERE IO_GROUP_ID IN (SELECT IO_GROUP_ID FROM ").append(
                        SnapshotBase.REDUNDANCY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3
                .put(SnapshotBase.REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_SUBSYSTEM_",
                new StringBuilder().append(" WHERE VOLUME_ID IN (SELECT SVID FROM ").append(
                        SnapshotBase.STORAGE_VOLUME_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_",
                new StringBuilder().append(" WHERE STORAGE_EXTENT_ID IN (SELECT STORAGE_EXTENT_ID FROM ").append(
                        SnapshotBase.STORAGE_EXTENT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.MASKING_INFO_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.TIERING_INFO_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_",
                new StringBuilder().append(" WHERE MASKING_INFO_ID IN (SELECT MASKING_INFO_ID FROM ").append(
                        SnapshotBase.MASKING_INFO_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.SS_VOLUME_GROUP_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SSID = ?");

        pmSnapshotWhereClauseCondition3.put(SnapshotBase.SWITCH_TABLE + "_PM_SWITCH_", " WHERE SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.SWITCH2PORT_TABLE + "_PM_SWITCH_", " WHERE SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.PORT_TABLE + "_PM_SWITCH_",
                new StringBuilder().append(" WHERE PORT_ID IN (SELECT PORT_ID FROM ").append(
                        SnapshotBase.SWITCH2PORT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SWITCH_WWN = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.CIMKEY_SWITCH_TABLE + "_PM_SWITCH_",
                " WHERE SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_",
                new StringBuilder().append(" WHERE PORT_ID IN (SELECT PORT_ID FROM ").append(
                        SnapshotBase.SWITCH2PORT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SWITCH_WWN = ? )").toString());
        pmSnapshotWhereClauseCondition3
                .put(SnapshotBase.SWITCH_BLADE_TABLE + "_PM_SWITCH_", " WHERE SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition3.put(
                SnapshotBase.BLADE2PORT_TABLE + "_PM_SWITCH_",
                new StringBuilder().append(" WHERE SWITCH_BLADE_ID IN (SELECT SWITCH_BLADE_ID FROM ").append(
                        SnapshotBase.SWITCH_BLADE_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                        .append(" WHERE SWITCH_WWN = ? )").toString());

        pmSnapshotWhereClauseCondition3.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.REDUNDANCY_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.SONAS_NSD_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_",
                new StringBuilder().append(" WHERE LOGICAL_DISK_ID IN (SELECT LD.LOGICAL_DISK_ID FROM ").append(
                        SnapshotBase.LOGICAL_DISK_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(" LD, ").append(
                        SnapshotBase.SONAS_NSD_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                        .append(" NSD ").append("WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_",
                new StringBuilder().append(" WHERE LOGICAL_DISK_ID IN (SELECT LD.PARENT_LOGDISK_ID FROM ").append(
                        SnapshotBase.LOGICAL_DISK_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(" LD, ").append(
                        SnapshotBase.SONAS_NSD_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                        .append(" NSD ").append("WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.NAS_FILESET_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.WCACHE_CLIENT_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition3.put(
                SnapshotBase.HOST_TABLE + "_PM_SONAS_",
                new StringBuilder().append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ").append(
                        SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(
                SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_",
                new StringBuilder().append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ").append(
                        SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(
                SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_",
                new StringBuilder().append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ").append(
                        SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(
                SnapshotBase.EXPORT_TABLE + "_PM_SONAS_",
                new StringBuilder().append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ").append(
                        SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        
        
        
/*	IFS entries */
    
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PORT_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        // The IFS entries mirror the subsystem entries above, plus the NSD, logical-disk and
        // computer-keyed tables also found under the _PM_SONAS_ tag.
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.NODE_TABLE + "_PM_IFS_", " WHERE SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE PORT_ID IN (SELECT PORT_ID FROM ").append(SnapshotBase.PORT_TABLE)
                .append("<<SNAPSHOT_TABLE_TOKEN>>").append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.STORAGE_POOL_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.DISK_GROUP_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.IO_GROUP_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE IO_GROUP_ID IN (SELECT IO_GROUP_ID FROM ").append(SnapshotBase.REDUNDANCY_TABLE)
                .append("<<SNAPSHOT_TABLE_TOKEN>>").append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.REDUNDANCY_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE VOLUME_ID IN (SELECT SVID FROM ").append(SnapshotBase.STORAGE_VOLUME_TABLE)
                .append("<<SNAPSHOT_TABLE_TOKEN>>").append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE STORAGE_EXTENT_ID IN (SELECT STORAGE_EXTENT_ID FROM ")
                .append(SnapshotBase.STORAGE_EXTENT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.MASKING_INFO_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.SONAS_NSD_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_",
                new StringBuilder().append(" WHERE LOGICAL_DISK_ID IN (SELECT LD.LOGICAL_DISK_ID FROM ")
                .append(SnapshotBase.LOGICAL_DISK_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" LD, ").append(SnapshotBase.SONAS_NSD_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" NSD ").append("WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )")
                .toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_", new StringBuilder()
                .append(" WHERE LOGICAL_DISK_ID IN (SELECT LD.PARENT_LOGDISK_ID FROM ")
                .append(SnapshotBase.LOGICAL_DISK_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" LD, ").append(SnapshotBase.SONAS_NSD_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" NSD ").append("WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.NAS_FILESET_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(	SnapshotBase.HOST_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ")
                .append(SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(	SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ")
                .append(SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ")
                .append(SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.EXPORT_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ")
                .append(SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.VDISK_COPY_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.VDISK_COPY_TABLE + "_PM_SUBSYSTEM_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_SUBSYSTEM_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE STORAGE_EXTENT_ID IN (SELECT STORAGE_EXTENT_ID FROM ")
                .append(SnapshotBase.STORAGE_EXTENT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_", new StringBuilder()
                .append(" WHERE STORAGE_EXTENT_ID IN (SELECT STORAGE_EXTENT_ID FROM ")
                .append(SnapshotBase.STORAGE_EXTENT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.TIERING_INFO_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.VOLMAP_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE MASKING_INFO_ID IN (SELECT MASKING_INFO_ID FROM ")
                .append(SnapshotBase.MASKING_INFO_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
    }

    /** 
     * subSystem related query needs join with SUBSYSTEM table 
     **/
    private static void genPmSnapshotWhereClauseCondition4(Hashtable<String, String> pmSnapshotWhereClauseCondition)
    {
        // PM from subsystem
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        // Conditions on the SS alias, the snapshot side of the regular added and deleted queries;
        // only tables with a device column of their own appear, while parent-filtered tables in
        // the sub-query list get explicit joins, and a tagged table missing here gets no SS-side
        // filter.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE + "_PM_SUBSYSTEM_", " AND SS.SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SS_VOLUME_GROUP_TABLE + "_PM_SUBSYSTEM_", " AND SS.SSID = ?");
        // PM from switch
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_TABLE + "_PM_SWITCH_", " AND SS.SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH2PORT_TABLE + "_PM_SWITCH_", " AND SS.SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SWITCH_TABLE + "_PM_SWITCH_", " AND SS.SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_BLADE_TABLE + "_PM_SWITCH_", " AND SS.SWITCH_WWN = ?");
        // PM from SOnas
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.WCACHE_CLIENT_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
            
        // PM tables for IFS
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE + "_PM_IFS_", " AND SS.SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");              
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
    }

    /**
     * Register the tables whose PM snapshot query needs a sub-query, both in the map and in the list.
     */
    private static void genHash4TabNeedSubQuery(Hashtable<String, String> tabNeedSubQueryMap, ArrayList<String> tabNeedSubQueryList)
    {
        // "-1" is a placeholder; genAddedDeletedEntitiesDetectionSqlStmts overwrites it with the
        // table's row index before the parent-join generator parses it.
        tabNeedSubQueryMap.put(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.CIMKEY_VOLUME_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLUME2EXTENT_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.IO_GROUP_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLMAP_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.PORT_TABLE +"_PM_SWITCH_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_SWITCH_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.BLADE2PORT_TABLE +"_PM_SWITCH_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.LOGICAL_DISK_TABLE +"_LGDISK"+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.LOGICAL_DISK_TABLE+"_PLGDISK"+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.HOST_TABLE+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.FILESYSTEM_TABLE+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLGROUP_TABLE+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.EXPORT_TABLE+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.NASFS_SNAPSHOTS_TABLE+"_PM_SONAS_","-1");

        tabNeedSubQueryMap.put(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.CIMKEY_VOLUME_TABLE +"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLUME2EXTENT_TABLE +"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.IO_GROUP_TABLE +"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.LOGICAL_DISK_TABLE +"_LGDISK"+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.LOGICAL_DISK_TABLE+"_PLGDISK"+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.HOST_TABLE+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.FILESYSTEM_TABLE+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLGROUP_TABLE+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.EXPORT_TABLE+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE +"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLMAP_TABLE +"_PM_IFS_","-1");
        
        // The list drives generation and the membership test; it lacks the NASFS snapshots entry
        // that the map holds, so that table is built by the regular added/deleted path with its
        // SS-side condition.
        tabNeedSubQueryList.add(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.CIMKEY_VOLUME_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.VOLUME2EXTENT_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.IO_GROUP_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.VOLMAP_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.PORT_TABLE +"_PM_SWITCH_");
        tabNeedSubQueryList.add(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_SWITCH_");
        tabNeedSubQueryList.add(SnapshotBase.BLADE2PORT_TABLE +"_PM_SWITCH_");
        tabNeedSubQueryList.add(SnapshotBase.LOGICAL_DISK_TABLE +"_LGDISK"+"_PM_SONAS_");
        tabNeedSubQueryList.add(SnapshotBase.LOGICAL_DISK_TABLE+"_PLGDISK"+"_PM_SONAS_");
        tabNeedSubQueryList.add(SnapshotBase.HOST_TABLE+"_PM_SONAS_");
        tabNeedSubQueryList.add(SnapshotBase.FILESYSTEM_TABLE+"_PM_SONAS_");
        tabNeedSubQueryList.add(SnapshotBase.VOLGROUP_TABLE+"_PM_SONAS_");
        tabNeedSubQueryList.add(SnapshotBase.EXPORT_TABLE+"_PM_SONAS_");

        tabNeedSubQueryList.add(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.CIMKEY_VOLUME_TABLE +"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.VOLUME2EXTENT_TABLE +"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.IO_GROUP_TABLE +"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.LOGICAL_DISK_TABLE +"_LGDISK"+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.LOGICAL_DISK_TABLE+"_PLGDISK"+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.HOST_TABLE+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.FILESYSTEM_TABLE+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.VOLGROUP_TABLE+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.EXPORT_TABLE+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE +"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.VOLMAP_TABLE +"_PM_IFS_");

    }

    /**
     * Inserts a metadata row for a new snapshot and returns the populated object; any SQLException
     * from the insert reaches the caller.
     */
    public static SnapshotMetadata createSnapshotMetadata(DBConnection sqlConn,
            int snapshotId, Timestamp currTs, int systemId, short systemType,
            boolean consistent, short snapshotType, String desc)
    throws SQLException
    {
        String methodName = " createSnapshotMetadata( "+snapshotId+", "+currTs+", "+systemId+", "+systemType+", "+consistent+", "+snapshotType+" )";
        SnapshotMetadata snapMd= new SnapshotMetadata();
        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }
        snapMd.setSnapshotId(snapshotId);
        snapMd.setSnapshotTime( currTs );
        snapMd.setSystemId( systemId );
        snapMd.setSystemType( systemType );
        // The boolean consistency flag is stored as 1 for true and 0 for false.
        snapMd.setSnapshotConsistent(consistent ? (short)1 : (short)0);
        snapMd.setSnapshotType(snapshotType);
        snapMd.setDescription(desc);

        if (TRACE)
        {
            traceLogger.text(IRecordType.TYPE_INFO,CLASSNAME, methodName, "attempting to execute update query with SnapshotEndTime = <null>");
        }
        // Written through the metadata object on the caller's connection.
        snapMd.insert(sqlConn);
        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }       
        return snapMd;
    }

    /**
     * Returns the modified, added or deleted query for deltaType 1, 2 or 3, or null for another
     * type or a table without one. Statements are stored with the tag inside the SQL, as in
     * "T_PM_SUBSYSTEM__SNAPSHOT"; replacing the tag with "" leaves "T_SNAPSHOT" and "T", and the
     * tags contain no regex metacharacters, so replaceAll removes them literally.
     */
    public static String getDeltaDetectionStmt(int deltaType, short systemType, String tableName)
    {
        String methodName = " getDeltaDetectionStmt("+deltaType+", "+systemType+", " + tableName+")";
        String dbStmtStr = null;
        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }
        String tag = getTagForType(systemType);
        
        switch (deltaType)
        {
        case 1: // modified
            dbStmtStr = (String)snapshotDeltaDetectionSqlHtab.get(tableName+tag);
            // With an empty tag (type 99 or an unlisted type) the untagged statement is returned
            // untouched.
            if (dbStmtStr != null && tag.length()>0)
            {
                dbStmtStr = dbStmtStr.replaceAll(tag, "");
                // Patch for Sonas and IFS (system types 6 and 7)
                if(systemType == 6 || systemType == 7)
                {
                	// For the two logical-disk entries the marker sits between the base name and
                	// the suffix; removing it makes both entries name the same physical table
                	// while keeping their different conditions.
                	if(dbStmtStr.indexOf("_LGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_LGDISK", "");
                	}
                	if(dbStmtStr.indexOf("_PLGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_PLGDISK", "");
                	}
                }
            }            
            break;
        case 2: // added
            dbStmtStr = (String)snapshotAddedEntitiesDetectionSqlHtab.get(tableName+tag);
            if (dbStmtStr != null && tag.length()>0)
            {
                dbStmtStr = dbStmtStr.replaceAll(tag, "");
            // Patch for Sonas and IFS (system types 6 and 7)
                if(systemType == 6 || systemType == 7)
                {
                	if(dbStmtStr.indexOf("_LGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_LGDISK", "");
                	}
                	if(dbStmtStr.indexOf("_PLGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_PLGDISK", "");
                	}
                }              
            }            
            break;
        case 3: // removed
            dbStmtStr = (String)snapshotDeletedEntitiesDetectSqlHtab.get(tableName+tag);
            if (dbStmtStr != null && tag.length()>0)
            {
                dbStmtStr = dbStmtStr.replaceAll(tag, "");
            // Patch for Sonas and IFS (system types 6 and 7)
                if(systemType == 6 || systemType == 7)
                {
                	if(dbStmtStr.indexOf("_LGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_LGDISK", "");
                	}
                	if(dbStmtStr.indexOf("_PLGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_PLGDISK", "");
                	}
                }              
            }           
            break;
        default:
            dbStmtStr = null;
            break;
        }
        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
        return dbStmtStr;
    }

    /**
     * getSnapshotCreationStmt
     *
     * @description Given a table name and a system type return the snapshot creation statement for
     *              that table.
     * @param systemType
     * @param tableName
     * @return String
     * @throws none
     */
    public static String getSnapshotCreationStmt(int systemType, String tableName)
    {
        String methodName = " getSnapshotCreationStmt(" + systemType + ", " + tableName + ")";

        String dbStmtStr = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // The tag picks the device-specific INSERT; its tag-free text still holds the two snapshot
        // id tokens and one ? per unique id column, plus none for the device because creation
        // statements select by key.
        String tag = getTagForType(systemType);

        // Look for table/type table specific statement.
        dbStmtStr = (snapshotSqlHtab.get(tableName + tag));

        if (dbStmtStr != null && tag.length() > 0)
        {
            dbStmtStr = dbStmtStr.replaceAll(tag, "");
        }

        // Strip the disk table suffixes for system types 6 and 7.
        if (dbStmtStr != null && (systemType == 6 ||
                        systemType == 7))
        {
            if (dbStmtStr.indexOf("_LGDISK") != -1)
            {
                dbStmtStr = dbStmtStr.replaceAll("_LGDISK",
                                                 "");
            }
            if (dbStmtStr.indexOf("_PLGDISK") != -1)
            {
                dbStmtStr = dbStmtStr.replaceAll("_PLGDISK",
                                                 "");
            }
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return dbStmtStr;

    }

    /**
     * getSnapshotPurgeStmt
     *
     * @description Given a table name, system type, and purge operation type, return the appropriate
     *              DELETE statement for that table, type, and operation.
     * @param systemType
     * @param tableName
     * @param purgeOpType
     * @return String
     *
     * @throws none
     */
    public static String getSnapshotPurgeStmt(short systemType, String tableName, int purgeOpType)
    {
        String methodName = " getSnapshotPurgeStmt(" + systemType + ", " + tableName + ", " +
                        purgeOpType + ")";

        String dbStmtStr = null;
        // Computed before the switch; for type 99 it is "" and unused, since those lookups use the
        // plain name.
        String tableTag = getTagForType(systemType);

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // Look for hash table corresponding to purgeOpType requested
        switch (purgeOpType)
        {
            case 1:
                // Type 99 reads the untagged maps by plain name; any other type reads the shared
                // maps by tableName + tag, so an unlisted type, whose tag is "", finds nothing
                // there and yields null.
                if (systemType == 99)
                {
                    dbStmtStr = (snapshotIdToBeDeletedSqlHtab.get(tableName));
                }
                else
                {
                    dbStmtStr = (sharedSnapshotIdToBeDeletedSqlHtab.get(tableName + tableTag));
                }
                break;

            case 2:
                if (systemType == 99)
                {
                    dbStmtStr = (snapshotToIdToBeDeletedSqlHtab.get(tableName));
                }
                else
                {
                    dbStmtStr = (sharedSnapshotToIdToBeDeletedSqlHtab.get(tableName + tableTag));
                }
                break;

            case 3:
                if (systemType == 99)
                {
                    dbStmtStr = (snapshotIdDeletedSqlHab.get(tableName));
                }
                else
                {
                    dbStmtStr = (sharedSnapshotIdDeletedSqlHab.get(tableName + tableTag));
                }
                break;

            default:
                dbStmtStr = null;
        }

        // Strip the disk table suffixes for SONAS and IFS type tables.
        if (dbStmtStr != null && ((tableTag.equals("_PM_SONAS_")) ||
            (tableTag.equals("_PM_IFS_"))))
        {
            // This tests the requested name, not the SQL, and removes no device tag, because the
            // shared statements were generated from the untagged name and contain no tag.
            if (tableName.indexOf("_LGDISK") != -1)
            {
                dbStmtStr = dbStmtStr.replaceAll("_LGDISK",
                                                 "");
            }
            if (tableName.indexOf("_PLGDISK") != -1)
            {
                dbStmtStr = dbStmtStr.replaceAll("_PLGDISK",
                                                 "");
            }
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return dbStmtStr;
    }

    /**
     * getSnapshotPurgeViaDeviceIdStmt
     *
     */
    public static String getSnapshotPurgeViaDeviceIdStmt(String tableName, int systemType)
    {
        String methodName = " getSnapshotPurgeStmt(" + tableName + ")";

        String dbStmtStr = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // Only subsystem (1) and switch (2) types have a statement; others yield null.
        if (systemType == 1)
        {
            // Only types 1 and 2 look anything up, matching the generator, which skips the other
            // tags; the null-pool variant is reached by passing the name with its _NULL_POOL_
            // part.
            dbStmtStr = (snapshotIdDeletedViaSystemIdSqlHab.get(tableName + "_PM_SUBSYSTEM_"));
        }
        else if (systemType == 2)
        {
            dbStmtStr = (snapshotIdDeletedViaSystemIdSqlHab.get(tableName + "_PM_SWITCH_"));
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return dbStmtStr;
    }

    /**
     * getChunkedDeltaDetectionStmt
     *
     * @description Given a delta type, a system type and a table name, return the chunked delta
     *              detection statement for that table/type.
     * @param deltaType
     * @param systemType
     * @param tableName
     *
     * @throws none
     */
    public static String getChunkedDeltaDetectionStmt(int deltaType, short systemType,
                    String tableName)
    {
        String methodName = " getChunkedDeltaDetectionStmt(" + deltaType + ", " + systemType + ", " + tableName + ")";

        String dbStmtStr = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        String tag = getTagForType(systemType);

        // Only deltaType 1 has a chunked form; every other type returns null.
        switch (deltaType)
        {
            case 1:

                // Look for table/type table specific statement.
                dbStmtStr = (snapshotChunkedDeltaDetectionSqlHtab.get(tableName + tag));

                if (dbStmtStr != null && tag.length() > 0)
                {
                    // The returned text still contains the low and high bound tokens, which the
                    // caller fills for each chunk.
                    dbStmtStr = dbStmtStr.replaceAll(tag, "");

                    if (systemType == 6 ||
                                    systemType == 7)
                    {
                        if (dbStmtStr.indexOf("_LGDISK") != -1)
                        {
                            dbStmtStr = dbStmtStr.replaceAll("_LGDISK",
                                                             "");
                        }
                        if (dbStmtStr.indexOf("_PLGDISK") != -1)
                        {
                            dbStmtStr = dbStmtStr.replaceAll("_PLGDISK",
                                                             "");
                        }
                    }
                }

                break;

            default:
                dbStmtStr = null;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return dbStmtStr;
    }

    /**
     * getBaseTblRecCountNKeyRangeStmt
     *
     * @description Given a system type and a table name, return the chunk range determinant
     *              statement for that table/type.
     * @param systemType
     * @param tableName
     *
     * @throws none
     */
    public static String getBaseTblRecCountNKeyRangeStmt(short systemType, String tableName)
    {
        String methodName = " getBaseTblRecCountNKeyRange(" + systemType + ", " + tableName + ")";

        String dbStmtStr = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // The returned query yields COUNT(*), MIN and MAX of the chosen int key for one table, or
        // for one device's rows when tagged, and is null when the table has no int key.
        String tag = getTagForType(systemType);

        // Look for table/type table specific statement.
        dbStmtStr = (snapshotChunkRangeDeterminantSqlHtab.get(tableName + tag));

        if (dbStmtStr != null && tag.length() > 0)
        {
            dbStmtStr = dbStmtStr.replaceAll(tag, "");

            if (systemType == 6 ||
                            systemType == 7)
            {
                if (dbStmtStr.indexOf("_LGDISK") != -1)
                {
                    dbStmtStr = dbStmtStr.replaceAll("_LGDISK",
                                                     "");
                }
                if (dbStmtStr.indexOf("_PLGDISK") != -1)
                {
                    dbStmtStr = dbStmtStr.replaceAll("_PLGDISK",
                                                     "");
                }
            }

        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return dbStmtStr;
    }

    /**
     * getUniqueIdColDataType
     *
     * @description Given a system type, a table name and an index, return the data type of the
     *              specified unique id column.
     * @param systemType
     * @param tableName
     * @param colIdx
     * @return String
     * @throws none
     */
    public static String getUniqueIdColDataType(short systemType, String tableName, int colIdx)
    {
        String methodName = " getUniqueIdColDataTyp(" + systemType + ", " + tableName + ", " +
                        colIdx + ")";

        String uniqueIdDataTypeStr = null;
        String uniqueIdCols[] = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // The row is [table, count, type...], so types start at index 2 and the last valid colIdx
        // is length - 3; for CONTROLLER, length 4, colIdx 0 and 1 give "int" and 2 gives null.
        uniqueIdCols = snapshotUniqueIdColTypeHtab.get(tableName +
                        getTagForType(systemType));
        // Item 1 is number of unique id cols.
        if ((uniqueIdCols != null) &&
                        (colIdx >= 0) && (colIdx < (uniqueIdCols.length - 2)))
        {
            // Unique Id column data types start at index 2.
            uniqueIdDataTypeStr = uniqueIdCols[2 + colIdx];
        }
        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return (uniqueIdDataTypeStr);
    }

    /**
     * getNumUniqueIdCols
     *
     * @description Return number of unique id columns in table/row related to type.
     */
    public static int getNumUniqueIdCols(short systemType, String tableName)
    {
        String methodName = " getNumUniqueIdCols(" + systemType + ", " + tableName + ")";

        int numUniqueIdCols = -1;
        String uniqueIdCols[] = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // The table/type pair must exist in snapshotTablesUniqueIdType; a missing pair makes the
        // lookup return null and the parse below throw NullPointerException rather than return -1.
        uniqueIdCols = snapshotUniqueIdColTypeHtab.get(tableName +
                        getTagForType(systemType));
        // Item 1 is number of unique id cols.
        numUniqueIdCols = Integer.parseInt(uniqueIdCols[1]);

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, numUniqueIdCols);
        }

        return numUniqueIdCols;
    }

    /**
     * Returns the index of the first unique id column of type "int", preferring one that can be
     * used as a chunked delta detection key. Item 1 of uniqueIdColTypes is the number of unique id
     * columns.
     *
     * @param uniqueIdColTypes
     * @param uniqueIds
     * @return index of the column, or -1 if there is no int column
     */
    public static int getIdxOfFirstIntTypeUniqueId(String[] uniqueIdColTypes, String[] uniqueIds)
    {
        String methodName = " getIdxOfFirstIntTypeUniqueId(" + uniqueIdColTypes + ", " + uniqueIds + ")";

        int colIdx = -1;
        // The count comes from the type row, so the type row and the unique id row must agree on
        // the number of key columns.
        int numUidCols = Integer.parseInt(uniqueIdColTypes[1]);

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // Examples: CIMKEY_VOLUME (int, int) returns 0 on the first pass; TAPE_FRAME (String, int)
        // returns 1; VENDOR (short) returns -1. When no int column passes the chunking test, the
        // last int column seen is returned.
        for (int i = 0; i < numUidCols; i++)
        {
            if (uniqueIdColTypes[2 + i].equals("int"))
            {
                colIdx = i;

                // Make sure value col can be used as a chunked delta detection key.
                // If so, break out of loop.
                // If not, just continue and see if one of remaining INT col
                // types is chunked delta detection friendly.
                if (canColBeUsedAsAChunkedDeltaDetectionKey(uniqueIdColTypes, uniqueIds, colIdx))
                {
                    break;
                }
            }
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
        return colIdx;
    }

    /**
     * Builds, for each table in the given array (the static initializer passes
     * snapshotTablesUniqueId), the statement that closes one entity's open snapshot row. For
     * CONTROLLER it reads "UPDATE C_SNAPSHOT SET SNAPSHOT_TO_ID = <<SNAPSHOT_TO_ID>> WHERE
     * SNAPSHOT_TO_ID = -1  AND (COMPUTER_ID, CONTROLLER_ID) = (?,?)", one ? per key column in
     * array order.
     */
    private static void genSnapshotUpdateStmts(Hashtable<String, String> updateSnapshotToIdSqlHtab,
                    String[][] primaryKeyCols)
    {
        String methodName = "genSnapshotUpdateStmt";
        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        String dbStmtStr = null;

        for (int i = 0; i < primaryKeyCols.length; i++)
        {
            dbStmtStr = updateSnapshotToIdStmtTemplate;
            String uniqueIds[] = primaryKeyCols[i];

            // Derive specific snapshot to id update statement via base table name/key.
            dbStmtStr = dbStmtStr.replaceAll("<<BASE_TABLENAME>>", uniqueIds[0]);

            // Build where clause via unique ids.
            String whereStr = " AND (";

            // Set WHERE clause unique id columns into where clause string.
            whereStr += getCSVUniqueIdColNamesList(uniqueIds, null) + ") = (";

            int numUidCols = Integer.parseInt(uniqueIds[1]);
            for (int j = 0; j < numUidCols; j++)
            {
                whereStr += "?,";
            }
            // Removes the comma after the last "?".
            whereStr = whereStr.substring(0, whereStr.length() - 1);
            whereStr += ")";

            dbStmtStr += " " + whereStr;

            // Place SQL statement/string in appropriate hash table,
            // keyed by table name.
            updateSnapshotToIdSqlHtab.put(uniqueIds[0], dbStmtStr);
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
    }

    /**
     * Returns the close-open-row statement for tableName + tag with the tag, and for types 6 and 7
     * the disk markers, removed; the caller replaces the closing-id token and binds the key values
     * in unique-id order.
     */
    public static String getSnapshotUpdateStmt(short systemType, String tableName)
    {
        String dbStmtStr = null;

        String tag = getTagForType(systemType);

        // Look for table/type table specific statement.
        dbStmtStr = (snapshotUpdateSnapshotToIdSqlHtab.get(tableName + tag));

        if (dbStmtStr != null && tag.length() > 0)
        {
            dbStmtStr = dbStmtStr.replaceAll(tag, "");
        }

        // Strip the disk table suffixes for system types 6 and 7.
        if (dbStmtStr != null && (systemType == 6 ||
                        systemType == 7))
        {
            if (dbStmtStr.indexOf("_LGDISK") != -1)
            {
                dbStmtStr = dbStmtStr.replaceAll("_LGDISK",
                                                 "");
            }
            if (dbStmtStr.indexOf("_PLGDISK") != -1)
            {
                dbStmtStr = dbStmtStr.replaceAll("_PLGDISK",
                                                 "");
            }
        }

        return dbStmtStr;
    }

    /**
     * Returns the distinct pool or storage extent ids found in the snapshot table for a system.
     *
     * @param sqlConn
     * @param systemId
     * @param tableName
     * @return list of ids
     */
    public static ArrayList<Integer> getIdList(DBConnection sqlConn, int systemId, String tableName)
    {
        String methodName = "getIdList";
        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        ArrayList<Integer> groupList = new ArrayList<Integer>();

        DBResultSet dbr = null;

        // The system id is concatenated as an int, so the statement carries no bind parameters.
        String sqlStmtTemplate = "SELECT <<COL_NAME>> FROM " + tableName +
                        "_SNAPSHOT" + " ";
        sqlStmtTemplate += "WHERE SUBSYSTEM_ID = " + systemId + " ";
        sqlStmtTemplate += "GROUP BY <<COL_NAME>>";

        // Current two candidates
        if (tableName.equals(SnapshotBase.STORAGE_POOL_TABLE))
        {
            // Only the storage pool and storage extent tables set a column; for any other table
            // the token stays in the text, the query fails, and the caught exception leaves the
            // list empty.
            sqlStmtTemplate = sqlStmtTemplate.replaceAll("<<COL_NAME>>", "POOL_ID");
        }
        else if (tableName.equals(SnapshotBase.STORAGE_EXTENT_TABLE))
        {
            sqlStmtTemplate = sqlStmtTemplate.replaceAll("<<COL_NAME>>", "STORAGE_EXTENT_ID");
        }

        try
        {
            dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
            while (dbr.next())
            {
                groupList.add(dbr.getInt(1));
            }

            sqlConn.commit();
        }
        catch (Exception e)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
            }
        }
        finally
        {
            try
            {
                if (dbr != null)
                {
                    dbr.getStatement().close();
                }
            }
            catch (Exception e)
            {
                if (TRACE)
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
                }
            }
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return groupList;
    }

    /**
     * getSwitchWWN
     *
     * @description Return the WWN given a switch device key.
     * @param sqlConn
     * @param deviceKey
     */
    public static String getSwitchWWN(DBConnection sqlConn, String deviceKey)
    {
        String methodName = "getSwitchWWN";
        String switchWWN = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // The UNION reads both the snapshot and the current switch table, so a switch known only
        // in history still resolves; the outer GROUP BY removes duplicates, and both ? take the
        // same switch id.
        String sqlStmt =
                        "SELECT SWITCH_WWN FROM " +
                                        " (SELECT SWITCH_WWN FROM T_RES_SWITCH_SNAPSHOT WHERE SWITCH_ID = ? GROUP BY SWITCH_WWN " +
                                        "  UNION " +
                                        "  SELECT SWITCH_WWN FROM T_RES_SWITCH WHERE SWITCH_ID = ? GROUP BY SWITCH_WWN ) AS SWITCHES " +
                                        " GROUP BY SWITCH_WWN ";

        DBResultSet dbr = null;
        DBPreparedStatement sqlStatement = null;
        try
        {
            sqlStatement = sqlConn.prepareStatement(sqlStmt);

            // deviceKey must parse as an int; a NumberFormatException is not caught by the
            // SQLException handler and reaches the caller.
            sqlStatement.setInt(1, Integer.valueOf(deviceKey));
            sqlStatement.setInt(2, Integer.valueOf(deviceKey));

            dbr = sqlStatement.executeQuery();

            // Only the first WWN is used
            if (dbr.next())
            {
                switchWWN = dbr.getString(1);
            }
        }
        catch (SQLException e)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
            }
        }
        finally
        {
            // Make sure that resources are closed
            try
            {
                if (sqlStatement != null)
                {
                    sqlStatement.close();
                }
            }
            catch (Exception e)
            {
                if (TRACE)
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
                }
            }
            try
            {
                if (dbr != null)
                {
                    dbr.close();
                }
            }
            catch (Exception e)
            {
                if (TRACE)
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
                }
            }
        }

        if (switchWWN == null && TRACE)
        {
            traceLogger.text(IRecordType.TYPE_WARN, CLASSNAME, methodName,
                             " Switch Device Key: " + deviceKey + " returned no WWN ");
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, "SwitchWWN("+switchWWN+")");
        }
        return switchWWN;
    }

    /**
     * getSystemIdFromSnapshot
     * @description This method returns system_id for a specified snapshot
     * @param sqlConn
     * @param snapshotId
     * @return int
     */
    public static int getSystemIdFromSnapshot(DBConnection sqlConn, int snapshotId)
    {
        String methodName = "getDeviceKeyFromSnapshot";
        SnapshotMetadata mySnapshot = null;
        SnapshotMetadata.SnapshotMetadataCursor myCursor = null;
        int systemId = -1;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        try
        {
            // Selects metadata by SNAPSHOT_ID, passed as a string value.
            Hashtable<ColumnInfo, String> htWhereClause = new Hashtable<ColumnInfo, String>();
            htWhereClause.put(TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_ID"),
                              String.valueOf(snapshotId));
            myCursor = SnapshotMetadata.getCursor(sqlConn, htWhereClause, null);

            if (myCursor.next())
                mySnapshot = myCursor.getAttributes();

            if (mySnapshot == null)
            {
                if (TRACE)
                {
                    traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                     "NOT able to retrieve Snapshot with snapshot id as " +
                                                     snapshotId);
                    traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
                }
                // Returns -1 when no row matches; the finally block still closes the cursor on
                // this early return.
                return systemId;
            }
        }
        catch (Exception e)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR, CLASSNAME, methodName, e);
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
            // Any failure while reading also yields -1.
            return systemId;
        }
        finally
        {
            try
            {
                if (myCursor != null)
                {
                    myCursor.close();
                }
            }
            catch (SQLException e)
            {
                if (TRACE)
                    traceLogger.exception(IRecordType.TYPE_ERROR, CLASSNAME, methodName, e);
            }
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        if(mySnapshot != null)
            systemId = mySnapshot.getSystemId();

        return systemId;

    }

	public static ArrayList<Integer> getSystemIds(DBConnection sqlConn, short systemType) {
		String methodName = "getSystemIds";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}	
		ArrayList<Integer> systemList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		// Collects the distinct system ids that have SNAPSHOT_TYPE 1 metadata rows of the given
		// system type; both values are numbers, so plain concatenation builds the statement.
		String sqlStmtTemplate = new StringBuilder()
				.append("SELECT SYSTEM_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_TYPE =").append(systemType)
				.append(" AND SNAPSHOT_TYPE =").append(1)
				.append(" GROUP BY SYSTEM_ID").toString();
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			while (dbr.next()) {
				systemList.add(new Integer(dbr.getInt(1)));
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
        if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return systemList;
    }
	
	/**
	 * Returns the ids of the storage subsystems that exist in the context of
	 * the given snapshot, without the given ids.
	 * @param sqlConn
	 * @param snapshotId
	 * @param ssIds
	 * @return
	 */
	public static ArrayList<Integer> getSSIds(DBConnection sqlConn, int snapshotId, ArrayList<Integer> ssIds) {
		String methodName = "getSSIds";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<Integer> ssList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		
		// search for the StorageSubsystem_Snapshot_Tables Sub-select statement
		String sqlStmtTemplate = new StringBuilder()
				.append(" SELECT SUBSYSTEM_ID FROM (")
				.append("SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SUBSYSTEM_ID ")
				.append(" UNION ")
				.append(" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SUBSYSTEM_ID )")
				.append(" AS SUBSYSTEMS GROUP BY SUBSYSTEM_ID ").toString();
		// The query keeps rows valid at snapshot s: SNAPSHOT_ID <= s and either SNAPSHOT_TO_ID >=
		// s or still open (-1). For s = 10, rows (5, 12) and (5, -1) count while (3, 8) and (11,
		// -1) do not; ids from the subsystem and volume snapshot tables are merged by UNION.
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			
			while (dbr.next()) {
				ssList.add(new Integer(dbr.getInt(1)));
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
		
		// removeAll compares Integer values, so each given id is dropped wherever it occurs; a
		// query failure leaves an empty list.
		ssList.removeAll(ssIds);
        if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return ssList;
    }
	
	
	/**
	 * Returns the ids of the storage subsystems that exist in the context of
	 * the given snapshot or in the current tables, without the given ids.
	 * @param sqlConn
	 * @param snapshotId
	 * @param ssIds
	 * @return
	 */
	public static ArrayList<Integer> getCreateSSIds(DBConnection sqlConn, int snapshotId, ArrayList<Integer> ssIds) {
		String methodName = "getCreateSSIds";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<Integer> ssList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		
		// search for the storagesubsystem_snapshot tables Sub-select statement
		String sqlStmtTemplate = new StringBuilder()
				.append(" SELECT SUBSYSTEM_ID FROM (")
				.append("SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SUBSYSTEM_ID ")
				.append(" UNION ")
				.append(" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SUBSYSTEM_ID ")
				.append(" UNION ")
				.append(" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM ")
				.append(" GROUP BY SUBSYSTEM_ID ")
				.append(" UNION ")
				.append(" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME ")
				.append(" GROUP BY SUBSYSTEM_ID )")
				.append(" AS SUBSYSTEMS GROUP BY SUBSYSTEM_ID ").toString();
		// Adds every subsystem id present in the current subsystem and volume tables to those
		// valid at the snapshot.
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			
			while (dbr.next()) {
				ssList.add(new Integer(dbr.getInt(1)));
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
		
		ssList.removeAll(ssIds);
        if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return ssList;
    }
	
	/**
	 * Returns the ids of the switches that exist in the context of the
	 * given snapshot, without the given ids.
	 * @param sqlConn
	 * @param snapshotId
	 * @param switchIds
	 * @return
	 */
	public static ArrayList<Integer> getSwitchIds(DBConnection sqlConn, int snapshotId, ArrayList<Integer> switchIds) {
		String methodName = "getSwitchIds";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<Integer> switchList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		String sqlStmtTemplate = new StringBuilder()
				.append(" SELECT SWITCH_ID FROM T_RES_SWITCH_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SWITCH_ID ")
				.toString();
		// Same validity test as getSSIds, applied to switch snapshot rows only.
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			while (dbr.next()) {
				switchList.add(new Integer(dbr.getInt(1)));
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
		switchList.removeAll(switchIds);
		if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return switchList;
    }

	/**
	 * Returns the ids of the switches that exist in the context of the
	 * given snapshot or in the current table, without the given ids.
	 * @param sqlConn
	 * @param snapshotId
	 * @param switchIds
	 * @return
	 */
	public static ArrayList<Integer> getCreateSwitchIds(DBConnection sqlConn, int snapshotId, ArrayList<Integer> switchIds) {
		String methodName = "getCreateSwitchIds";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<Integer> switchList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		String sqlStmtTemplate = new StringBuilder()
				.append(" SELECT SWITCH_ID FROM (")
				.append("SELECT SWITCH_ID FROM T_RES_SWITCH_SNAPSHOT ")
				.append(" WHERE ( SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID >= ").append(snapshotId).append(" )")
				.append(" OR (SNAPSHOT_ID <= ").append(snapshotId).append(" AND SNAPSHOT_TO_ID = ").append(-1).append(" )")
				.append(" GROUP BY SWITCH_ID ")
				.append(" UNION ")
				.append(" SELECT SWITCH_ID FROM T_RES_SWITCH GROUP BY SWITCH_ID)")
				.append(" AS SWITCHES GROUP BY SWITCH_ID").toString();
		// Also includes every switch id in the current switch table.
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			while (dbr.next()) {
				switchList.add(new Integer(dbr.getInt(1)));
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
		switchList.removeAll(switchIds);
		if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return switchList;
    }
		
	/**
	 * Get all the known switches
	 * @param sqlConn
	 * @return
	 */
	private static ArrayList<String> getSwitchNames(DBConnection sqlConn) {
		String methodName = "getSwitchNames";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<String> switchList = new ArrayList<String>();
		DBResultSet dbr = null;
		String sqlStmtTemplate = " SELECT SWITCH_WWN FROM (SELECT SWITCH_WWN FROM T_RES_SWITCH_SNAPSHOT " + 
				" GROUP BY SWITCH_WWN " +
				" UNION " +
				" SELECT SWITCH_WWN FROM T_RES_SWITCH GROUP BY SWITCH_WWN) AS SWITCHES GROUP BY SWITCH_WWN";
		// Returns switch WWNs from the snapshot and current switch tables, each once.
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			
			while (dbr.next()) {
				String switchWWN = dbr.getString(1);
				switchList.add(switchWWN);
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
        if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return switchList;
    }
	
	/**
	 * Collects distinct subsystem ids from the snapshot and current subsystem and volume tables
	 * and returns them as decimal strings, so they can share a list with switch WWNs.
	 */
	private static ArrayList<String> getSSNames(DBConnection sqlConn) {
		String methodName = "getSSNames";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<String> ssList = new ArrayList<String>();
		DBResultSet dbr = null;
		String sqlStmtTemplate = " SELECT SUBSYSTEM_ID FROM (SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM_SNAPSHOT " +
				" GROUP BY SUBSYSTEM_ID " +
				" UNION " +
				" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME_SNAPSHOT " +
				" GROUP BY SUBSYSTEM_ID " +
				" UNION " +
				" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM " +
				" GROUP BY SUBSYSTEM_ID " +
				" UNION " +
				" SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME " +
				" GROUP BY SUBSYSTEM_ID ) AS SUBSYSTEMS GROUP BY SUBSYSTEM_ID ";
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
			while (dbr.next()) {
				ssList.add(new Integer(dbr.getInt(1)).toString());
			}
			sqlConn.commit();
		} catch (Exception e) {
			if(TRACE){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		}finally{
			if (dbr != null){
	            try {
					dbr.getStatement().close();
				} catch (Exception e) {
					if(TRACE){
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					}
				}
	        }			
		}
        if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return ssList;
    }	
	
	/**
	 * Get all known storage subsystem ids and switch WWNs
	 * @param sqlConn
	 * @return
	 */
	public static ArrayList<String> getdeviceNames(DBConnection sqlConn) {
		String methodName = "getdeviceNames";
		if(TRACE){
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ArrayList<String> deviceList = new ArrayList<String>();
		// The list from getSSNames replaces the empty one created above; switch WWNs are appended
		// after the subsystem ids, so the result mixes both kinds of key in that order.
		deviceList = getSSNames(sqlConn);
		deviceList.addAll(getSwitchNames(sqlConn));
		if(TRACE){
    		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    	}
        return deviceList;
    }
	
	/**
	 * Get min, max, lower-bound and upper-bound SnapShot ID for an entity
	 * @param sqlConn
	 *            SQL connection
	 * @param systemType
	 *            Storage Subsystem Type
	 * @param boundaryType
	 *            boundary type
	 * @param snapshotId
	 *            selected snapshot id
	 * @param systemId
	 *            system id
	 * @return min, max, lower-bound and upper-bound snapshot ID array
	 */
	public static int[] getMinMaxAndLowUpperBoundSnapshot(DBConnection sqlConn, int systemType, int boundaryType, int snapshotId,
			int systemId) {
		String methodName = "getMinMaxAndLowUpperBoundSnapshot(" + systemType + ", " + boundaryType + ", " + snapshotId + ", "
				+ systemId + ")";
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, systemType + "");
		}
		
		// Slots: [0] the smallest and [1] the largest snapshot id other than the given one, [2]
		// the id just before it and [3] the id just after it in the ordered list; each stays -1
		// when there is none.
		int[] rst = { -1, -1, -1, -1 };
		String sql = null;
		
		// Boundary type 3, and any value other than 1, 2, 4 and 5, sets no statement here.
		if (boundaryType == 1) {
			sql = "SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA ORDER BY SNAPSHOT_ID";
		} else if (boundaryType == 2) {
			sql = "(SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = "
					+ 51
					+ " UNION "
					+ " SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_ID = " + systemId + " AND SNAPSHOT_TYPE = " + 1
					+ " AND SYSTEM_TYPE = " + systemType + " ) ORDER BY SNAPSHOT_ID";
		} else if (boundaryType == 4) {
			sql = "SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = "
					+ 51
					+ " ORDER BY SNAPSHOT_ID";
		} else if (boundaryType == 5) {
			sql = "SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_ID = "
					+ systemId
					+ " AND SNAPSHOT_TYPE = "
					+ 1
					+ " AND SYSTEM_TYPE = "+systemType+" ORDER BY SNAPSHOT_ID";
		}
			
		ArrayList<Integer> rstList = new ArrayList<Integer>();
		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
			while (dbr.next()) {
				rstList.add(new Integer(dbr.getInt(1)));
			}
		}catch (Exception e) {
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
				}
			} catch (Exception e) {
				//quiet
			}
		}
		// Example: ids [3, 5, 8, 12] and snapshotId 8 give loc 2 and others [3, 5, 12], so min 3,
		// max 12, lower 5, upper 12; for snapshotId 3 the lower bound is -1. The snapshot must be
		// in the list: otherwise indexOf returns -1 and remove(-1) throws
		// IndexOutOfBoundsException.
		if (rstList.size() > 0) {
			int loc = rstList.indexOf(new Integer(snapshotId));
			ArrayList<Integer> mList = new ArrayList<Integer>();
			mList.addAll(rstList);
			// loc is an int, so this removes by position; the given id is thereby excluded from
			// min and max.
			mList.remove(loc);
			if (!mList.isEmpty()) {
				rst[0] = mList.get(0).intValue();
				rst[1] = mList.get(mList.size() - 1).intValue();
			}
			
			int lowerEnd = 0;
			int upperEnd = rstList.size() - 1;
			if (loc == lowerEnd) {
				rst[2] = -1;
			} else {
				rst[2] = rstList.get(loc - 1).intValue();
			}
			if (loc == upperEnd) {
				rst[3] = -1;
			} else {
				rst[3] = rstList.get(loc + 1).intValue();
			}
		} 
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, "SystemType(" + systemType + ") BoundaryType("+boundaryType+") MIN. snapshot id = " + rst[0] + ", MAX. snapshot id = "
					+ rst[1] + ",lower-bound snapshot id = " + rst[2] + ", upper-bound snapshot id = " + rst[3]);
		}
		return rst;
	}

	 /**
	  * Gets the latest valid snapshot before the given snapshot.
	  *
	  * A valid snapshot does not have its add/modify/delete counts as 0 for all
	  * resources.
	  *
	  * @param sqlConn
	  *            DBConnection
	  * @param systemType
	  *            int
	  * @param boundaryType
	  *            int
	  * @param snapshotId
	  *            int
	  * @param systemId
	  *            int
	  * @return int, -1 if none was found
	  */
	 @SuppressWarnings("resource")
	public  static int getUpperBoundSnapshot(DBConnection sqlConn, 
												   int systemType,
												   int boundaryType, 
												   int snapshotId,
												   int systemId) {
		 
		 final String methodName = "getUpperBoundSnapshot";
		 
		 if (TRACE) {
			 traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, systemType+"");
		 }
		 
		 // Stays -1 only when the query fails or returns no row.
		 int rst = -1;
		 String sql = null;
	  
		 // Each variant returns the greatest qualifying snapshot id below snapshotId, i.e. the
		 // nearest earlier one; the NOT LIKE pattern drops SNAPSHOT_TYPE 1 snapshots whose
		 // description contains "A:0 M:0 D:0" at least twice.
		 if (boundaryType == 1) {
			 sql = "SELECT MAX(SNAPSHOT_ID) FROM T_RES_SNAPSHOT_METADATA WHERE " +
					 "(SNAPSHOT_ID < " + snapshotId  + " AND SNAPSHOT_TYPE = " + 
					 51 + ")" +
	        		 " OR " +
	        		 "(SNAPSHOT_ID < " + snapshotId + " AND SNAPSHOT_TYPE = " + 
	        		 	1 +
	        		 	" AND DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%')";
		}
	    else if (boundaryType == 3) {
	    	// Boundary 3 takes the system from the metadata of snapshotId itself and adds every
	    	// SNAPSHOT_TYPE 51 snapshot.
	    	sql = 
	        		"SELECT MAX(SNAPSHOT_ID) FROM (" +
	        		" SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = " + 51 + 
	        		"  UNION " + 
	        		"  SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_ID IN " +
	        		"  (SELECT SYSTEM_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_ID = " + snapshotId + 
	        		"   AND SNAPSHOT_TYPE = " + 1 + 
	        		"  ) AND DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%'" + 
	        		") AS SNAPSHOT WHERE SNAPSHOT_ID < "  + snapshotId;
		} else if (boundaryType == 2) {
			// Boundary 2 uses the systemId argument instead of the snapshot's own system.
			sql = 
	        		"SELECT MAX(SNAPSHOT_ID) FROM (" +
	        		" SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = " + 51 + 
	        		"  UNION " + 
	        		"  SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_ID = " + systemId +
	        		"  AND SNAPSHOT_TYPE = " + 1 +
	        		"  AND DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%'" + 
	        		"  ) AS SNAPSHOT WHERE SNAPSHOT_ID < " + snapshotId;
		} else if(boundaryType == 4) {
			// Boundary 4 looks at SNAPSHOT_TYPE 51 snapshots only, without the description filter.
			sql = "SELECT MAX(SNAPSHOT_ID) FROM T_RES_SNAPSHOT_METADATA WHERE " +
					 "SNAPSHOT_TYPE = " + 51 + 
					 " AND SNAPSHOT_ID < " + snapshotId;
		}
		else if (boundaryType == 5) {
			 // Boundary 5 uses only snapshots of the system that owns snapshotId; types outside 1
			 // to 5 leave the statement null.
			 sql = 
					 "  SELECT MAX(SNAPSHOT_ID) FROM (" + 
					 		"SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SYSTEM_ID IN " +
					 		" (SELECT SYSTEM_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_ID = " + snapshotId + 
					 		" " + " AND SNAPSHOT_TYPE = " + 1 + 
					 		"  )" + " AND DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%'" +
					 ") AS SNAPSHOT WHERE SNAPSHOT_ID < " + snapshotId;		 		
	     }
	    
		DBResultSet dbr = null;
		
		try {
			dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
			if (dbr.next()) {
				rst = dbr.getInt(1);
			}
		} catch (Exception e) {
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
				}
			} catch (Exception e) {
				// we tried
			}
		}
		
		// Printed to standard output on every call, whatever the trace flag.
		System.out.println("System = " + systemId + " has upper bound = " + rst + " for snapshot = " + snapshotId + " and boundary type =" + boundaryType);
		
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, "SnapshotId(" + snapshotId + ") SystemId(" + systemId + ") SystemType("
					+ systemType + ") BoundaryType(" + boundaryType + ") UpperBound(" + rst + ")");
		}
		
		return rst;
	}

	 /**
	  * 
	  * @param sqlConn DBConnection
	  * @param deviceKey device key
	  * @return a boolean value indicating if this subsystem is a filer
	  */
	public static boolean isFiler(DBConnection sqlConn, String deviceKey) {
		final String methodName = "isFiler";

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, deviceKey);
		}
		
		boolean isFiler = false;
		boolean foundSubsystem = false;
		// The current subsystem table is checked first; only when the id is absent there is the
		// snapshot table read, and its answer is then used as is.
		Boolean[] checkSubsystemTable = isFiler(sqlConn, deviceKey, SnapshotBase.STORAGE_SUBSYSTEM_TABLE);
		foundSubsystem = checkSubsystemTable[0];
		isFiler = checkSubsystemTable[1];
		if(foundSubsystem == false) {
			checkSubsystemTable = isFiler(sqlConn, deviceKey, SnapshotBase.STORAGE_SUBSYSTEM_TABLE+"_SNAPSHOT");
			isFiler = checkSubsystemTable[1];
		}

		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}

		return isFiler;
	}
	
	 /**
	  * 
	  * @param sqlConn DBConnection
	  * @param deviceKey device key
	  * @param tableName table to look the subsystem up in
	  * @return an array of booleans indicating 1) if this subsystem has been found and 2) if this subsystem is a filer
	  */
	public static Boolean[] isFiler(DBConnection sqlConn, String deviceKey, String tableName) {
		final String methodName = "isFiler";

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, deviceKey, tableName);
		}

		boolean isFiler = false;
		boolean foundSubsystem = false;
		String subsystemType = null;
		String sql = null;
		DBResultSet dbr = null;
		try {
			// deviceKey is trimmed and parsed as a long before concatenation; a non-numeric key
			// throws inside the try and the result is {false, false}.
			sql = "SELECT SUBSYSTEM_ID, TYPE FROM " + tableName + " "
			             + "WHERE SUBSYSTEM_ID = " + Long.parseLong(deviceKey.trim());
			dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
			while (dbr.next()) {
				foundSubsystem = true;
				subsystemType = dbr.getString(2);
				// A TYPE equal to either literal, ignoring case, marks the subsystem and stops
				// reading further rows.
				if(subsystemType != null && ("SONAS".equalsIgnoreCase(subsystemType) ||
						"ELASTIC".equalsIgnoreCase(subsystemType))) {
					isFiler = true;
					break;
				}
			}
		} catch (Exception e) {
			if ((traceLogger != null) && (traceLogger.isLogging())) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.closeAll();
				}
			} catch (Exception e) { 
				// We tried.
			}
		}
		
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}

		// Element 0 says whether any row had the id, element 1 whether a matching TYPE was seen.
		return new Boolean[]{new Boolean(foundSubsystem), new Boolean(isFiler)};
	}
	 
	 /**
	  * 
	  * @param sqlConn DBConnection
	  * @param deviceKey device key
	  * @return a boolean value indicating if this subsystem is IFS
	  */
	public static boolean isIfs(DBConnection sqlConn, String deviceKey) {
			final String methodName = "isIfs";

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, deviceKey);
		}
		
		boolean isIfs = false;
		boolean foundSubsystem = false;
		// Same fallback order as isFiler: current table first, snapshot table only when the id is
		// not found.
		Boolean[] checkSubsystemTable = isIfs(sqlConn, deviceKey, SnapshotBase.STORAGE_SUBSYSTEM_TABLE);
		foundSubsystem = checkSubsystemTable[0];
		isIfs = checkSubsystemTable[1];
		if(foundSubsystem == false) {
			checkSubsystemTable = isIfs(sqlConn, deviceKey, SnapshotBase.STORAGE_SUBSYSTEM_TABLE+"_SNAPSHOT");
			
			isIfs = checkSubsystemTable[1];
		}

		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}

		return isIfs;
	}
	
	 /**
	  * 
	  * @param sqlConn DBConnection
	  * @param deviceKey device key
	  * @param tableName table to look the subsystem up in
	  * @return an array of booleans indicating 1) if this subsystem has been found and 2) if this subsystem is IFS
	  */
	public static Boolean[] isIfs(DBConnection sqlConn, String deviceKey, String tableName) {
			final String methodName = "isIfs";

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, deviceKey, tableName);
		}

		boolean isIfs = false;
		boolean foundSubsystem = false;
		Object subsystemType = null;
		String sql = null;
		DBResultSet dbr = null;
		try {
			sql = "SELECT SUBSYSTEM_ID, TYPE FROM " + tableName + " "
			             + "WHERE SUBSYSTEM_ID = " + Long.parseLong(deviceKey.trim());
			dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
			while (dbr.next()) {
				foundSubsystem = true;
				// TYPE is read as an object and turned into text by concatenation, so a string or
				// a numeric value is compared against the enum constant's toString text.
				subsystemType = dbr.getObject(2);
				if(subsystemType != null &&
						("" + subsystemType).equalsIgnoreCase(StorageSubsystemType.IFS.toString())) {
					isIfs = true;
					break;
				}
			}
		} catch (Exception e) {
			if ((traceLogger != null) && (traceLogger.isLogging())) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.closeAll();
				}
			} catch (Exception e) { 
				// We tried.
			}
		}
		
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}

		return new Boolean[]{new Boolean(foundSubsystem), new Boolean(isIfs) };
	}
	
	/**
	 * 
	 * @param sqlConn DBConnection
	 * @param deviceKey device key
	 * @return the computer ids of the device's clusters
	 */
	public static ArrayList<String> getClusterIds (DBConnection sqlConn, String deviceKey) {
			final String methodName = "getClusterIds";

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, 
					deviceKey);
		}
		ArrayList<String> clusterList = new ArrayList<String>();
		String sql = null;
		DBResultSet dbr = null;

		try {
			// Returns the computer ids tied to the subsystem in the current device-personality
			// table, as strings; a parse or query failure leaves the list empty.
			sql = "SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY WHERE SUBSYSTEM_ID = " + Long.parseLong(deviceKey.trim());
			dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
			while (dbr.next()) {
				clusterList.add(dbr.getInt(1) + "");
			}
		} catch (Exception e) {	
			if ((traceLogger != null) && (traceLogger.isLogging())) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
		} finally { 		
			try {
				if (dbr != null) {
					dbr.closeAll();
				}
			} catch (Exception e) { 
				//We tried.
			}
		}
		if(TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
		return clusterList;
	}
	
	public static boolean isTableUsingComputerId(String tableName) {
		
		final String methodName = "isTableUsingComputerId";	
		
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, 
					tableName);
		}
		
		boolean isUseComputerId = false;
		
		// Exact comparison with untagged names, so callers cut device tags off first, as the
		// shared purge generator does.
		if(tableName.equals(SnapshotBase.HOST_TABLE) || 
				tableName.equals(SnapshotBase.FILESYSTEM_TABLE) || 
				tableName.equals(SnapshotBase.VOLGROUP_TABLE) || 
				tableName.equals(SnapshotBase.EXPORT_TABLE)) {
			isUseComputerId = true;
		}	
		
		if(TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
		
		return isUseComputerId;
	}	
	
	/**
	 * Builds the key equality between base (L) and snapshot (SS) rows, e.g. "L.COMPUTER_ID =
	 * SS.COMPUTER_ID AND L.CONTROLLER_ID = SS.CONTROLLER_ID" for CONTROLLER; it always returns
	 * text, so callers' null checks always pass.
	 */
	private static String getCompareColList(String uniqueIds[]) {
		
		String comareListStr = null;
		int numUidCols = Integer.parseInt(uniqueIds[1]);

		comareListStr = "L." + uniqueIds[2] + " = SS." + uniqueIds[2]; 
		for (int j = 1; j < numUidCols; j++) {
			comareListStr = comareListStr.concat(" AND ").concat("L." + uniqueIds[2+j] + " = SS." + uniqueIds[2+j]);
		}
		return comareListStr;
	}
	
	/**
	 * Builds the IS NULL test for every key column under the given alias, e.g. "SS.PORT_ID IS
	 * NULL"; a null prefix becomes "", leaving names such as ".PORT_ID".
	 */
	private static String getNullValColList(String uniqueIds[], String prefix) {
		
		String nullValColListStr = null;
		int numUidCols = Integer.parseInt(uniqueIds[1]);
		
		if(prefix == null) {
			prefix = "";
		}		
		
		nullValColListStr = prefix + "." + uniqueIds[2] + " IS NULL";
		for (int j = 1; j < numUidCols; j++) {
			nullValColListStr = nullValColListStr.concat(" AND ").concat(prefix + "." + uniqueIds[2+j] + " IS NULL");
		}
		return nullValColListStr;
	}

  /**
   * Builds, for every table that needs a join with a parent table, the SQL statements that detect
   * added and deleted entities, and stores them keyed by table name.
   */
  private static void genAddedDeletedEntitiesSqlStmts4TabNeedSubQuery(Hashtable<String, String> addedEntitiesDetectionSqlHtab,
                                                                          Hashtable<String, String> deletedEntitiesDetectionSqlHtab, String[][] uniqueIds) {
      String methodName = " genAddedDeletedEntitiesSqlStmts4TabNeedSubQuery()";
      String queryStr = null;
      String baseUidColListStr = null;
      String ssUidColListStr = null;
      String compareUidColListStr = null;
      String nullValColListStr = null;
      String tableName = null;
      int index = -1;

      if (TRACE) {
          traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
      }

      // One pass per listed table; its key columns come from the row index recorded during the
      // regular loop, so a listed table missing from uniqueIds still holds "-1" and the array
      // access throws.
      for (int i = 0; i < pmTabNeedSuQueryList.size(); i++) {
          tableName = pmTabNeedSuQueryList.get(i);
          index = Integer.parseInt(pmTabNeedSubQueryMap.get(tableName));

          // generate added entities detection sql statement part 3:
          queryStr = addedEntitiesDetectSelectStmtTemplatePart3;

          // join the parent table that restricts the rows to the given subsystem or switch
          if ((tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              // Each branch ties base rows to the device through a parent base table with the
              // device ? in the ON clause, here CIM key ports through ports of the subsystem.
              queryStr += SnapshotBase.PORT_TABLE + " P ON P.PORT_ID = L.PORT_ID AND P.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_VOLUME_TABLE +  " V ON L.VOLUME_ID = V.SVID AND V.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_EXTENT_TABLE + " SE ON SE.STORAGE_EXTENT_ID = L.STORAGE_EXTENT_ID AND SE.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.IO_GROUP_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.IO_GROUP_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.REDUNDANCY_TABLE + " R ON R.IO_GROUP_ID = L.IO_GROUP_ID AND R.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_EXTENT_TABLE + " SE ON SE.STORAGE_EXTENT_ID = L.STORAGE_EXTENT_ID AND SE.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.VOLMAP_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.MASKING_INFO_TABLE + " MI ON MI.MASKING_INFO_ID = L.MASKING_INFO_ID AND MI.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.PORT_TABLE + "_PM_SWITCH_")) || (tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_")))  //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SWITCH2PORT_TABLE + " SP ON SP.PORT_ID = L.PORT_ID AND SP.SWITCH_WWN = ? "; //NLS_EXEMPT

          }
          else if (tableName.equals(SnapshotBase.BLADE2PORT_TABLE + "_PM_SWITCH_")) //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SWITCH_BLADE_TABLE + " SB ON SB.SWITCH_BLADE_ID = L.SWITCH_BLADE_ID AND SB.SWITCH_WWN = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SONAS_NSD_TABLE + " NSD ON NSD.LOGICAL_DISK_ID = L.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              // Parent logical disks need two joins: to child disks by PARENT_LOGDISK_ID, then to
              // those children's NSD rows of the subsystem.
              queryStr += SnapshotBase.LOGICAL_DISK_TABLE + " LD ON L.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID AND LD.PARENT_LOGDISK_ID != -1 "
                          + "INNER JOIN " + SnapshotBase.SONAS_NSD_TABLE + " NSD ON LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? "; //NLS_EXEMPT //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.HOST_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.EXPORT_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.HOST_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.EXPORT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT          
          {
              queryStr += SnapshotBase.DEVICE_PERSONALITY_TABLE + " DP ON L.COMPUTER_ID = DP.COMPUTER_ID AND DP.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }

          // The snapshot join follows the parent join; the tag inside "T_PM_SUBSYSTEM__SNAPSHOT"
          // is removed later by the getter.
          queryStr += "LEFT OUTER JOIN " + tableName + "_SNAPSHOT" + " SS ON SS.SNAPSHOT_TO_ID = -1 "; //NLS_EXEMPT

          compareUidColListStr = getCompareColList(uniqueIds[index]);

          if (compareUidColListStr != null)
              queryStr += "AND " + compareUidColListStr; //NLS_EXEMPT

          nullValColListStr = getNullValColList(uniqueIds[index], "SS"); //NLS_EXEMPT

          if (nullValColListStr != null)
              queryStr += " WHERE " + nullValColListStr; //NLS_EXEMPT

          queryStr += SnapshotUtil.addedEntitiesDetectSelectStmtTemplatePart2;

          queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName); //NLS_EXEMPT

          baseUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[index], BASE_TABLE_LABEL);
          queryStr = queryStr.replaceAll("<<BASE_TBL_KEY_COL_NAME>>", baseUidColListStr); //NLS_EXEMPT

          // Result for the subsystem-tagged CIM key port table T (spacing collapsed): "SELECT
          // L.CIMKEY_PORT_ID FROM T L INNER JOIN <port table> P ON P.PORT_ID = L.PORT_ID AND
          // P.SUBSYSTEM_ID = ? LEFT OUTER JOIN T_SNAPSHOT SS ON SS.SNAPSHOT_TO_ID = -1 AND
          // L.CIMKEY_PORT_ID = SS.CIMKEY_PORT_ID WHERE SS.CIMKEY_PORT_ID IS NULL GROUP BY
          // L.CIMKEY_PORT_ID", with a single device parameter.
          addedEntitiesDetectionSqlHtab.put(tableName, queryStr);

          // generate deleted entities detection sql statement part 4
          queryStr = SnapshotUtil.deletedEntitiesDetectStmtTemplatePart4;
          if ((tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              // The deleted side joins the parent's snapshot table, limiting snapshot rows to one
              // device the same way the added side limits base rows.
              queryStr += SnapshotBase.PORT_TABLE + "_SNAPSHOT" + " PS ON PS.PORT_ID = SS.PORT_ID AND PS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT
          }
          else if ((tableName.equals(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_VOLUME_TABLE + "_SNAPSHOT" + " VS ON VS.SVID = SS.VOLUME_ID AND VS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_EXTENT_TABLE + "_SNAPSHOT" + " SES ON SES.STORAGE_EXTENT_ID = SS.STORAGE_EXTENT_ID AND SES.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.IO_GROUP_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.IO_GROUP_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.REDUNDANCY_TABLE + "_SNAPSHOT" + " RS ON RS.IO_GROUP_ID = SS.IO_GROUP_ID AND RS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_EXTENT_TABLE + "_SNAPSHOT" + " SES ON SES.STORAGE_EXTENT_ID = SS.STORAGE_EXTENT_ID AND SES.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.VOLMAP_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.MASKING_INFO_TABLE + "_SNAPSHOT" + " MIS ON MIS.MASKING_INFO_ID = SS.MASKING_INFO_ID AND MIS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.PORT_TABLE + "_PM_SWITCH_")) || (tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_")))  //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SWITCH2PORT_TABLE + "_SNAPSHOT" + " SPS ON SPS.PORT_ID = SS.PORT_ID AND SPS.SWITCH_WWN = ? "; //NLS_EXEMPT

          }
          else if (tableName.equals(SnapshotBase.BLADE2PORT_TABLE + "_PM_SWITCH_")) //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SWITCH_BLADE_TABLE + "_SNAPSHOT" + " BS ON BS.SWITCH_BLADE_ID = SS.SWITCH_BLADE_ID AND BS.SWITCH_WWN = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSDS ON NSDS.LOGICAL_DISK_ID = SS.LOGICAL_DISK_ID AND NSDS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.LOGICAL_DISK_TABLE + "_SNAPSHOT" + " LDS ON SS.LOGICAL_DISK_ID = LDS.PARENT_LOGDISK_ID AND LDS.PARENT_LOGDISK_ID != -1 "
                          + "INNER JOIN " + SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSDS ON LDS.LOGICAL_DISK_ID = NSDS.LOGICAL_DISK_ID AND NSDS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.HOST_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.EXPORT_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.HOST_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.EXPORT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT          
          {
              queryStr += SnapshotBase.DEVICE_PERSONALITY_TABLE + "_SNAPSHOT" + " DPS ON SS.COMPUTER_ID = DPS.COMPUTER_ID AND DPS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }

          // generate deleted entities detection sql statement part 5
          queryStr += "LEFT OUTER JOIN " + tableName + " L "; //NLS_EXEMPT

          // generate deleted entities detection sql statement part 6
          compareUidColListStr = getCompareColList(uniqueIds[index]);
          if (compareUidColListStr != null)
              queryStr += "ON " + compareUidColListStr;

          // generate deleted entities detection sql statement part 7
          queryStr = queryStr + deletedEntitiesDetectStmtTemplatePart2;
          nullValColListStr = getNullValColList(uniqueIds[index], "L"); //NLS_EXEMPT
          if (nullValColListStr != null)
              queryStr += " AND " + nullValColListStr; //NLS_EXEMPT
          queryStr += SnapshotUtil.deletedEntitiesDetectStmtTemplatePart3;
          queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName); //NLS_EXEMPT

          ssUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[index], SS_TABLE_LABEL);
          queryStr = queryStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", ssUidColListStr); //NLS_EXEMPT

          // Keyed by the tagged name; the regular loop stored nothing under it because listed
          // tables were skipped there.
          deletedEntitiesDetectionSqlHtab.put(tableName, queryStr);

      }

      if (TRACE) {
          traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
      }
  }
	////////////////////////////////////////////////////////////////////////////////////

	/**
	 * <p> static snapshot-related initializations 
	 * 
	 */
	static {

		// The trace logger is looked up by name; when none comes back TRACE stays false and no
		// trace call runs.
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.ChangeRoverTraceLogger"); //$NON-NLS-1$
		if (traceLogger != null) {
		    TRACE = traceLogger.isLogging();
		}

		// The condition maps and the sub-query table set come first because the statement
		// generators below read them.
		SnapshotUtil.genPmSnapshotWhereClauseCondition(SnapshotUtil.pmSnapshotWhereClauseCondition);
		SnapshotUtil.genPmSnapshotWhereClauseCondition2(SnapshotUtil.pmSnapshotWhereClauseCondition2);
		SnapshotUtil.genPmSnapshotWhereClauseCondition3(SnapshotUtil.pmSnapshotWhereClauseCondition3);
		SnapshotUtil.genPmSnapshotWhereClauseCondition4(SnapshotUtil.pmSnapshotWhereClauseCondition4);
		SnapshotUtil.genHash4TabNeedSubQuery(SnapshotUtil.pmTabNeedSubQueryMap, SnapshotUtil.pmTabNeedSuQueryList);

		// The type map must be filled before either delta generator or the range generator runs,
		// since they look up int key columns in it.
		int i = 0;
		for (i=0; i<snapshotTablesUniqueIdType.length; i++) {

			snapshotUniqueIdColTypeHtab.put(snapshotTablesUniqueIdType[i][0],  
					snapshotTablesUniqueIdType[i]);
		}
		
		// Reserved-word replacements must be in place before the column lists are built.
		for (int k=0; k<reservedDBWords.length; k++) {
			convertReservedDBWordHtab.put(reservedDBWords[k][0], reservedDBWords[k][1]);
		}


		if (TRACE) {
			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, "static init block",  //$NON-NLS-1$
		    		"populated id hash tables; invoking SQL statement creation  ..."); //$NON-NLS-1$
		}


		// 2 = regular delta detection
		SnapshotUtil.genDeltaDetectionSqlStmts(snapshotDeltaDetectionSqlHtab, snapshotTablesUniqueId,
		                                       snapshotTablesPrimaryKeyCols, 2,
		                                       snapshotUniqueIdColTypeHtab);

		// Also fills the row indexes in the sub-query map before building the parent-joined
		// statements.
		SnapshotUtil.genAddedDeletedEntitiesDetectionSqlStmts(snapshotAddedEntitiesDetectionSqlHtab,
		                                                      snapshotDeletedEntitiesDetectSqlHtab, snapshotTablesUniqueId);

	    ///////////////////////////////////////////////////////////////////////////////////////////////
	    //
		SnapshotUtil.genSnapshotCreationSqlStmts(snapshotSqlHtab, snapshotCreationStmtTemplates, snapshotTablesUniqueId);

		// Untagged tables get plain purge statements; the tagged list feeds the next two calls.
		SnapshotUtil.genSnapshotPurgeSqlStmts(snapshotIdToBeDeletedSqlHtab, snapshotToIdToBeDeletedSqlHtab, 
                                              snapshotIdDeletedSqlHab, tablesHavingCRSnapshot);

		// Only subsystem- and switch-tagged entries of the tagged list produce statements here.
		SnapshotUtil.genSnapshotPurgeViaSystemIdSqlStmts(snapshotIdDeletedViaSystemIdSqlHab, tablesHavingPMSnapshot);

		SnapshotUtil.genSharedSnapshotPurgeSqlStmts(sharedSnapshotIdToBeDeletedSqlHtab, sharedSnapshotToIdToBeDeletedSqlHtab,
				                                    sharedSnapshotIdDeletedSqlHab, tablesHavingPMSnapshot);


		// 1 = delta detection using chunking
		SnapshotUtil.genDeltaDetectionSqlStmts(snapshotChunkedDeltaDetectionSqlHtab, snapshotTablesUniqueId,
		                                       snapshotTablesPrimaryKeyCols, 1,
		                                       snapshotUniqueIdColTypeHtab);

	    // Uses the same int-column choice as the chunked delta statements built just before.
	    SnapshotUtil.genGetTblCountAndKeyRangeSqlStmts(snapshotChunkRangeDeterminantSqlHtab, 
	    		                                   snapshotTablesUniqueId, snapshotUniqueIdColTypeHtab);

		// The close-open-row statements take their key columns from the unique id array.
		SnapshotUtil.genSnapshotUpdateStmts(snapshotUpdateSnapshotToIdSqlHtab, snapshotTablesUniqueId);

	}

}
