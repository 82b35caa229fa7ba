package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;

/**
 * Shared constants, SQL statement templates and table-name lists used for snapshot handling.
 */
public class SnapshotUtil {
    // 2^19, the operational status offset that marks an added entity
    protected static final int      SMIS_OP_STATUS_ADDS                                      = (int) Math.pow(2.0, 19.0);

    /**
     * Appended to a base table name to form its snapshot table. Every template below builds the
     * snapshot table name this way, so both tables must follow this naming rule.
     */
    protected static final String   SNAPSHOT_TABLE_SUFFIX                                    = "_SNAPSHOT";

    /**
     * The snapshot id column and the SNAPSHOT_TO_ID column below bound each row's validity. A
     * SNAPSHOT_TO_ID of -1 marks a row that is still open.
     */
    protected static final String   SNAPSHOT_ID_COLNAME                                      = "SNAPSHOT_ID";

    protected static final String   PROBE_STATUS_COLNAME                                     = "PROBE_STATUS";

    /**
     * Resolved once, at class initialisation, from the column definitions of SnapshotMetadata
     * rather than being written out as literal text.
     */
    protected static final String   SS_MD_TBL_SS_CONSISTENT_COLNAME                          = SnapshotMetadata.getColumnInfo("SNAPSHOT_CONSISTENT")
                                                                                                     .getName();

    protected static final String   SS_MD_TBL_SS_TYPE_COLNAME                                = SnapshotMetadata.getColumnInfo("SNAPSHOT_TYPE")
                                                                                                     .getName();

    /**
     * Placeholder tokens that are replaced with literal text before execution, not bound as
     * parameters.
     */
    protected static final String   SNAPSHOT_ID_TOKEN                                        = "<<SNAPSHOT_ID>>";

    private static final String     BASE_TABLENAME_TOKEN                                     = "<<BASE_TABLENAME>>";

    private static final String     WHERE_CLAUSE_TOKEN                                       = "<<WHERE_CLAUSE_TOKEN>>";

    public static final String      SNAPSHOT_TO_ID_COLNAME                                   = "SNAPSHOT_TO_ID";

    protected static final String   SNAPSHOT_TO_ID_TOKEN                                     = "<<SNAPSHOT_TO_ID>>";

    private static final String     KEY_COL_NAME_TOKEN                                       = "<<KEY_COL_NAME>>";

    private static final String     COL_NAME_TOKEN                                           = "<<COL_NAME>>";

    private static final String     BASE_TBL_KEY_COL_NAME_TOKEN                              = "<<BASE_TBL_KEY_COL_NAME>>";

    private static final String     SS_TBL_KEY_COL_NAME_TOKEN                                = "<<SS_TBL_KEY_COL_NAME>>";

    private static final String     BASE_TBL_INT_KEY_COL_NAME_TOKEN                          = "<<BASE_TBL_INT_ KEY_COL_NAME>>";

    protected static final String   BASE_TBL_INT_KEY_COL_LOW_VAL_TOKEN                       = "<<BASE_TBL_INT_KEY_COL_LOW_VAL>>";

    protected static final String   BASE_TBL_INT_KEY_COL_HIGH_VAL_TOKEN                      = "<<BASE_TBL_INT_KEY_COL_HIGH_VAL>>";

    protected static final String   DELTA_DETECT_INTERMEDIATE_STMT_TOKEN                     = "<<DELTA_DETECT_INTERMEDIATE_STMT>>";

    protected static final String   SNAPSHOT_TABLE_TOKEN                                     = "<<SNAPSHOT_TABLE_TOKEN>>";

    /**
     * Selects between the two WHERE start templates. Use the chunked form together with the low
     * and high value tokens.
     */
    protected static final int      DELTA_DETECTION_WITH_CHUNKING                            = 1;

    protected static final int      DELTA_DETECTION_WITHOUT_CHUNKING                         = 2;

    /**
     * Kinds of change detected: modifications use the CASE comparison templates, additions use the
     * addedEntities templates, and deletions use the deletedEntities templates.
     */
    protected static final int      DELTA_TYPE_MODIFICATION                                  = 1;

    protected static final int      DELTA_TYPE_ADDITION                                      = 2;

    protected static final int      DELTA_TYPE_DELETION                                      = 3;

    /**
     * Steps of a purge, numbered in the order they are applied. The two UPDATE templates that move
     * SNAPSHOT_ID and SNAPSHOT_TO_ID come before the DELETE, which removes the rows by
     * SNAPSHOT_ID.
     */
    protected static final int      PURGE_OP_UPDATE_SNAPSHOT_ID_TO_BE_DELETED_STEP           = 1;

    protected static final int      PURGE_OP_UPDATE_SNAPSHOT_TO_ID_TO_BE_DELETED_STEP        = 2;

    protected static final int      PURGE_OP_DELETE_STEP                                     = 3;

    /**
     * Boundary selectors for choosing which table lists apply: both lists, one list in either
     * order, or one list only.
     */
    protected static final int      BOUNDARY_ALL                                             = 1;

    protected static final int      BOUNDARY_CR_PM                                           = 2;

    protected static final int      BOUNDARY_PM_CR                                           = 3;

    protected static final int      BOUNDARY_CR                                              = 4;

    protected static final int      BOUNDARY_PM                                              = 5;

    /**
     * Initial capacity used for string buffers when assembling statements.
     */
    protected static final int      DEFAULT_SBUF_SIZE                                        = 100;

    /**
     * Matches the value String.indexOf returns when nothing is found. Compare against it rather
     * than using it as a position.
     */
    private static final int        NO_MATCHING_SUBSTRING                                    = -1; /* WARNING: this is *not* an index */

    /**
     * Table definition rows keep the table name at position 0. Unique ID columns start at position
     * 2 of a row's list of unique ID columns.
     */
    private static final int        TABLE_NAME_COL_IDX                                       = 0;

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
     * Suffixes appended to a base table name in tablesHavingPMSnapshot. They let the same base
     * table appear once per device category as distinct entries.
     */
    protected static final String   PM_SUBSYSTEM_TAG                                         = "_PM_SUBSYSTEM_";

    protected static final String   PM_SWITCH_TAG                                            = "_PM_SWITCH_";

    protected static final String   PM_SONAS_TAG                                             = "_PM_SONAS_";

    protected static final String   PM_IFS_TAG                                               = "_PM_IFS_";

    /**
     * Inserted before a PM tag to mark a second, separate entry for a volume table, so the same
     * table can be listed twice under one tag.
     */
    public static final String      NULL_POOL_TAG                                            = "_NULL_POOL_";

    /**
     * A negative sentinel kept apart from -1, the value that marks an open snapshot row.
     */
    protected static final int      SYSTEM_ID_PARAM_VALUE_DONT_CARE                          = -9;

    /**
     * These values are Java type names, not SQL column types, so compare them against Java-side
     * type names.
     */
    protected static final String   DB_COL_DATA_TYPE_INT                                     = "int";

    protected static final String   DB_COL_DATA_TYPE_SMALLINT                                = "short";

    protected static final String   DB_COL_DATA_TYPE_BIGINT                                  = "long";

    protected static final String   DB_COL_DATA_TYPE_STRING                                  = "String";

    protected static final String   DB_COL_DATA_TYPE_CHAR                                    = "char";

    protected static final String   DB_COL_DATA_TYPE_TIMESTAMP                               = "Timestamp";

    /**
     * The leading space and trailing dot let a column name follow directly after the label inside
     * the CASE templates, giving text such as " L.NAME".
     */
    private static String           BASE_TABLE_LABEL                                         = " L.";

    private static String           SS_TABLE_LABEL                                           = " SS.";

    /**
     * Key list selected from the joined pair of a base table and its snapshot table. L is the base
     * table and SS is the table named by appending SNAPSHOT_TABLE_SUFFIX to the same base name, so
     * both tokens must receive the same base table name.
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
     * Opens the WHERE clause with an unmatched parenthesis that
     * deltaDetectTerminateSelectStmtTemplate closes. Only snapshot rows with SNAPSHOT_TO_ID = -1
     * take part, which is the open state that updateSnapshotToIdStmtTemplate later replaces with a
     * real id. The key token appears twice and must be substituted in both places to pair each
     * base row with its snapshot row.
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
     * Same as the unchunked start, plus a half-open key range (low, high]: the low value is
     * excluded and the high value included. With low 0 and high 1000, key 0 is skipped and keys 1
     * through 1000 are read, so consecutive chunks such as (0,1000] and (1000,2000] neither
     * overlap nor leave gaps. The integer-key token appears twice and both copies must be
     * replaced.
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
     * Begins with AND, so it can only be appended after one of the WHERE start templates. It adds
     * a further equality between a base-table key and a snapshot-table key.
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
     * Appended once for each further compared column after the first, which uses
     * deltaDetectWhereClauseCaseStartStmtTemplate. Each column yields 1 when the base and snapshot
     * values differ and 0 otherwise, and the OR makes the row count as changed if any one column
     * differs. A null on exactly one side counts as a difference. When both sides are null, != is
     * not true, so the ELSE branch gives 0 and the row counts as unchanged. The parentheses are
     * balanced within the fragment, so any number of these can be chained before the terminator.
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
     * Closes the two parentheses left open: one by the WHERE start template and one by the "AND ("
     * in the first CASE template. Exactly one start template and one CASE start template must be
     * used per statement, or the parentheses no longer match.
     */
    private static String           deltaDetectTerminateSelectStmtTemplate                   = " ) ) ";

    /**
     * Groups the result by the snapshot key so that each changed entity is reported once, even if
     * the comparison matches more than one snapshot row for it.
     */
    private static String           deltaDetectGroupByStmtTemplate                           = " GROUP BY ("
                                                                                                     + SS_TBL_KEY_COL_NAME_TOKEN
                                                                                                     + ") ";

    /**
     * Ends inside the ON condition with SS.SNAPSHOT_TO_ID = -1, so further join conditions have to
     * be added with AND. Part 2 closes the statement by grouping on the base key. Base rows with
     * no open snapshot row are the ones treated as added.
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

    private static String           addedEntitiesDetectSelectStmtTemplatePart2               = "  GROUP BY "
                                                                                                     + BASE_TBL_KEY_COL_NAME_TOKEN;

    /**
     * Ends right after INNER JOIN, so the join target and its condition must be appended next.
     */
    private static String           addedEntitiesDetectSelectStmtTemplatePart3               = "  SELECT "
                                                                                                     + BASE_TBL_KEY_COL_NAME_TOKEN
                                                                                                     + " "
                                                                                                     + "  FROM   "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + " L   INNER JOIN ";

    /**
     * The mirror image of the added-entities query. The snapshot table is the left side, so
     * snapshot rows with no matching base row show up, and part 2 limits them to open rows
     * (SNAPSHOT_TO_ID = -1).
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

    private static String           deletedEntitiesDetectStmtTemplatePart2                   = "  WHERE SS. SNAPSHOT_TO_ID = -1";

    private static String           deletedEntitiesDetectStmtTemplatePart3                   = "  GROUP BY "
                                                                                                     + SS_TBL_KEY_COL_NAME_TOKEN;

    /**
     * Ends right after INNER JOIN, so the join target and its condition must be appended next.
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
     * The placeholders BASE_TABLE, COLLIST, QUALIFIED_COLLIST and WHERE_CLAUSE appear only in this
     * string, not as constants. COLLIST and QUALIFIED_COLLIST follow SNAPSHOT_TO_ID with no comma
     * in between, so each column entry must carry its own leading comma. BASE_TABLE appears twice
     * and both copies must be replaced.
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
     * Begins with AND, so the WHERE_CLAUSE value it joins must already hold a condition. Each use
     * adds one ? parameter for the key value.
     */
    private static String           insertStmtRptgWhereClauseStmt                            = "AND L."
                                                                                                     + KEY_COL_NAME_TOKEN
                                                                                                     + " = ? ";

    /**
     * Closes every open snapshot row by replacing -1 with the given id. Run it before inserting
     * the new rows with SNAPSHOT_TO_ID -1, or the freshly inserted rows would be closed as well.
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
     * Returns one row: the row count, the lowest integer key and the highest integer key. The
     * trailing space lets a WHERE clause be appended. These values can seed the low and high
     * tokens of the chunked template.
     */
    private static String           getRecCountAndValueRangeOfIntKeyStmtTemplate             = "SELECT COUNT(*), MIN("
                                                                                                     + BASE_TBL_INT_KEY_COL_NAME_TOKEN
                                                                                                     + "), MAX("
                                                                                                     + BASE_TBL_INT_KEY_COL_NAME_TOKEN
                                                                                                     + ") FROM "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + " ";

    /**
     * Takes three parameters in order: the new SNAPSHOT_ID, the current SNAPSHOT_ID, and a
     * threshold for SNAPSHOT_TO_ID. Open rows (-1) always match the threshold test.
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
     * Takes three parameters in order: the new SNAPSHOT_TO_ID, the current SNAPSHOT_TO_ID, and an
     * upper bound on SNAPSHOT_ID.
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
     * Takes one parameter, the SNAPSHOT_ID whose rows are deleted.
     */
    public static String            deleteStmtTempate4SnapIdDeletion                         = "DELETE FROM "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " WHERE "
                                                                                                     + SNAPSHOT_ID_COLNAME
                                                                                                     + " =  ? ";

    /**
     * The WHERE clause comes entirely from the token, so the token must be replaced with a
     * complete condition.
     */
    public static String            deleteStmtTemplate4SnapIdDeletionViaSystemId             = "DELETE FROM "
                                                                                                     + BASE_TABLENAME_TOKEN
                                                                                                     + SNAPSHOT_TABLE_SUFFIX
                                                                                                     + " WHERE "
                                                                                                     + WHERE_CLAUSE_TOKEN;

    /**
     * Base tables that take a snapshot under the CR boundary. Each entry is a plain base table
     * name with no tag.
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
     * Entries take the form base name + optional NULL_POOL_TAG + category tag. The tag has to be
     * removed to recover the real table name. The names suffixed with LGDISK and PLGDISK split the
     * same logical disk table into two entries per category.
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

}
