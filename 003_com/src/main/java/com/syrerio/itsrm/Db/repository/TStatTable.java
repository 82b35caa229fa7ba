package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.DbNameList;
import com.syrerio.itsrm.Db.common.DbUtil;
import com.syrerio.itsrm.Db.common.DroppedResource;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResStatDir;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.svp.ScanSpoorRow;
import com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.QueryBySchedule;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Reads and writes t_stat_table rows for tables, their directory joins and segments, and serves
 * GUI and summary queries. Most methods share the prepared-statement, result-set and column-index
 * state of the superclass. A caller must not interleave two of these methods that use the same
 * statement slot.
 */
public class TStatTable extends RepositoryAccessor
                                implements NameListQueryable {
    
    /** Timestamp objects passed to setTimestamp for the time columns.
     */
    private Timestamp tsAnalyze = new Timestamp(0);
    /**
     * These three Timestamp objects are reused for every insert and update, so no new object is
     * created per row. Each one belongs to a single time column, and a value set for one column
     * never spills into another.
     */
    private Timestamp tsDisc = new Timestamp(0);
    private Timestamp tsRemoved = new Timestamp(0);
    
    /**
     * Start of linked list of removed tables.
     */
    private DroppedResource droppedTableList;
    
    
    /**
     * The time of the current scan.
     */
    private long scanTime;

    /**
     * An instance of TResStatDir to save resource-directory joins.
     */
    private TResStatDir joinAccessor;

    /**
     * Fetcher for {@link #initQueryByAttrType(int, Iterator)} and
     * {@link #fetchQueryByAttrType(NameList)}.
     */
    private QueryBySchedule queryBySchedule;

    /**
     * Buffer for query strings and fetched names, reused by several methods.
     */
    private StringBuffer buffer;

    /**
     * Name of the key column of t_stat_table.
     */
    public static final String ID_COLUMN_NAME = "statistic_id";

    /**
     * The 33 placeholders follow the column list in order. insert(Table) binds them in exactly
     * this sequence, so any column added or moved here must be matched there.
     */
    private static final String INSERT_STAT =
        "insert into t_stat_table (" +
            "statistic_id, statistic_type, tablespace_id, creator_id, " +
            "name, table_type, partitions, indexes, segments, " +
            "extents, pct_free, pct_used, ini_transactions, " +
            "max_transactions, initial_extent, next_extent, min_extents, " +
            "max_extents, pct_increase, total_size, unused_space, " +
            "index_size, freelist_blocks, analyze_time, number_analyzed, " +
            "user_stats, avg_row_length, row_count, chained_row_count, " +
            "avg_free_space, avg_freelist_sp, discovered_time, removed_time" +
        ") values (" +
            "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?,?,?,?,?" +
        ")";

    /**
     * Fetches the monitored tables (statistic_type '1') of one database, with the directory group
     * of each one. A table that sits in several groups returns one row per group, and getTableIDs
     * relies on that when it checks each group in turn.
     */
    private static final String SELECT_MON_TABLE_BY_DB =
        "select distinct " +
            "t.statistic_id, " +
            "t.creator_id, " +
            "t.name, " +
            "t.table_type, " +
            "t.tablespace_id, " +
            "t.removed_time, " +
            "s.dbms_type, " +
            "d.dir_group_id " +
        "from " +
            "t_stat_table t, " +
            "t_res_tablespace s, " +
            "t_res_stat_dir d " +
        "where t.statistic_type = '1' " +
        "and t.tablespace_id = s.tablespace_id " +
        "and s.database_id = ? " +
        "and t.statistic_id = d.directory_id";


    /**
     * Finds the tables of a directory group in a tablespace that are not
     * monitored by the groups of other schedules.
     */
    private static final String SELECT_UNMONITORED_BY_TS =
        "select distinct d.directory_id " +
        "from " +
        "t_res_stat_dir d, " +
        "t_stat_table t " +
        "where d.dir_group_id = ? " +                        // 1
        "and d.directory_id = t.statistic_id " +
        "and t.tablespace_id = ? " +                         // 2
        "and d.directory_id not in " +
        "(select e.directory_id " +
        "from " +
        "t_res_stat_dir e, " +
        "t_stat_scan_spoor s, " +
        "t_stat_table u " +
        "where u.tablespace_id = ? " +                   // 3
        "and u.statistic_type = '1'  " +
        "and u.statistic_id = e.directory_id " +
        "and e.dir_group_id = s.dir_group_id " +
        "and s.schedule_id <> ? " +                      // 4
        "and s.filesystem_id = ?)";                      // 5

    /**
     * The where parameter, statistic_id, is bound last in update(Table), after the 27 set-list
     * values.
     */
    private static final String SCAN_UPDATE =
        "update t_stat_table set " +
        "tablespace_id = ?, partitions = ?, indexes = ?, segments = ?, " +
        "extents = ?, pct_free = ?, pct_used = ?, ini_transactions = ?, " +
        "max_transactions = ?, initial_extent = ?, next_extent = ?, " +
        "min_extents = ?, max_extents = ?, pct_increase = ?, total_size = ?, " +
        "unused_space = ?, index_size = ?, freelist_blocks = ?, " +
        "analyze_time = ?, number_analyzed = ?, user_stats = ?, " +
        "avg_row_length = ?, row_count = ?, chained_row_count = ?, " +
        "avg_free_space = ?, avg_freelist_sp = ?, removed_time = ? " +
        "where statistic_id = ?";

    /**
     * Deletes the tables of a statistic in a tablespace.
     */
    private static final String DELETE_BY_TS_STAT =
        "delete from t_stat_table where statistic_id = ? and " +
        "tablespace_id = ?";
    
    /**
     * Update removed_time in t_stat_table.
     */
    private static final String SET_REMOVED_TIME = 
        "update t_stat_table set removed_time = ? where statistic_id = ?";


    /**
     * Constructor.
     * @param dbc an open DB connection
     */
    public TStatTable(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "TStatTable",
                "dbc");
        tableName = "T_STAT_TABLE";
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "TStatTable");
    }

    /**
     * A list of statements for removing dropped tables. The table IDs
     * are in the parameter.
     */
    private static final String REMOVE_DROPPED_TABLE[] = {
        "delete from t_stat_db_sum_hist where object_id = ?",
        "delete from t_stat_dep_table where table_id = ?",
        "delete from t_stat_segment where statistic_id = ?",
        "delete from t_res_attribute where resource_id = ?",
        "delete from t_res_stat_dir where directory_id = ?",
        "delete from t_stat_table where statistic_id = ?"
    };
    
    private static final String FETCH_MON_TB_SUMMARY =
        "select statistic_id, row_count, total_size, unused_space " +
        "from t_stat_table where statistic_type = '1'";
    
    private static final String FETCH_DELETED = 
        "select distinct directory_id from t_res_stat_dir " +
        "where dir_group_id = ";

    private static final String SELECT_BY_GROUP = 
        "select distinct " +
            "d.directory_id, " +
            "r.rdbms_id, " +
            "r.computer_id, " +
            "r.rdbms_type, " +
            "r.rdbms_name, " +
            "b.name, " +
            "u.full_name, " +
            "s.name " +
        "from " +
            "t_res_stat_dir d, " +
            "t_stat_table s, " +
            "t_res_tablespace t, " +
            "t_res_database b, " +
            "t_res_rdbms r, " +
            "t_res_comp_user u " +
        "where d.directory_id = s.statistic_id " + 
            "and s.tablespace_id = t.tablespace_id " +
            "and t.database_id = b.database_id " +
            "and b.rdbms_id = r.rdbms_id " +
            "and s.creator_id = u.user_id " +
            "and d.dir_group_id = ";
    
    /**
     * Select part of the statements for fetching name and
     * instance.
     */
    private static final String FETCH_NAMES_SELECT =
        "select s.statistic_id, r.rdbms_id, r.computer_id, r.rdbms_type, " +
        "r.rdbms_name, b.name, u.full_name, s.name";
    
    /**
     * From part of the statements for fetching name and
     * instance.
     */
    private static final String FETCH_NAMES_FROM =
        " from t_stat_table s, t_res_comp_user u, t_res_tablespace t, " +
        "t_res_database b, t_res_rdbms r";
    
    /**
     * Where part of the statements for fetching name and
     * instance.
     */
    private static final String FETCH_NAMES_WHERE =
        " where s.statistic_type = '1' and "+
        " s.tablespace_id = t.tablespace_id and t.database_id = b.database_id and " +
        "b.rdbms_id = r.rdbms_id and s.creator_id = u.user_id";
    
    /**
     * Order part of the statements for fetching name and
     * instance.
     */
    private static final String FETCH_NAMES_ORDER =
        " order by r.computer_id, r.rdbms_name, r.rdbms_id, b.name," +
        "          u.full_name, s.name";
    
    /**
     * First part of the select statement of
     * {@link #initQueryByAttrType(int, Iterator)}, up to the list of
     * tablespace IDs.
     */
    private static final String SELECT_BY_ATTR_TYPE_I =
        "select distinct a.attribute_id, t.statistic_id, a.exclude " +
        "from t_stat_table t, t_res_attribute a, t_res_stat_dir r " +
        "where a.attribute_type = ? " +                  // 1
        "and t.statistic_type = '1' " +
        "and t.tablespace_id in (";
    
    /**
     * Second part of the select statement of
     * {@link #initQueryByAttrType(int, Iterator)}, closing the list of
     * tablespace IDs.
     */
    private static final String SELECT_BY_ATTR_TYPE_II =
            ") "+
            "and t.statistic_id = r.directory_id and" +
            "(t.statistic_id = a.resource_id and a.resource_type = 51 or " +
            "r.dir_group_id = a.resource_id and a.resource_type = 50 or " +
            "a.resource_type = 13) order by 1, 2, 3 desc";

  
    /**
     * Select statement for fetching table info by ID.
     */
    private static final String SELECT_BY_ID =
        " select c.host_name, r.rdbms_name, r.rdbms_type, d.name, s.name, t.name, " +
            "u.full_name, t.table_type, t.partitions, t.indexes, t.segments, t.extents, t.pct_free, " +
            "t.pct_used, t.ini_transactions, t.max_transactions, t.initial_extent, t.next_extent, " +
            "t.min_extents, t.max_extents, t.pct_increase, t.total_size, t.unused_space, t.index_size, " +
            "t.freelist_blocks, t.analyze_time, t.number_analyzed, t.user_stats, t.avg_row_length, " +
            "t.row_count, t.chained_row_count, t.avg_free_space, t.avg_freelist_sp, t.discovered_time, " +
            "t.removed_time " +
        "from   t_res_host   c, " +
            "t_res_rdbms      r, " +
            "t_res_database   d, " +
            "t_res_tablespace s, " +
            "t_res_comp_user  u, " +
            "t_stat_table     t " +
        "where  c.computer_id   = r.computer_id and " +
            " r.rdbms_id      = d.rdbms_id and "+
            " d.database_id   = s.database_id and "+
            " s.tablespace_id = t.tablespace_id and " +
            " t.creator_id    = u.user_id and " +
            " t.statistic_id  = ";

    /**
     * Select statement for fetching orphaned
     * items.
     */
    private static final String FETCH_ORPHANED =
        "select statistic_id from t_stat_table " +
        "where statistic_id not in (select directory_id from t_res_stat_dir)";
    
    
    /**
     * Prepares statements for saving tables.
     * @throws GeneralException on DB error
     */
    public void prepStatSave() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "prepStatSave","");

        deleteStmt = prepareStmt(DELETE_BY_TS_STAT);
        insertStmt = prepareStmt(INSERT_STAT);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "prepStatSave");
    }


    /**
     * Saves a list of tables into the t_stat_table table.
     * @param statisticID statistic ID to use
     * @param statisticType statistic type to use
     * @param tablespaceID tablespace ID to use
     * @param tbArray array of {@link Table} to save
     * @throws GeneralException on DB error
     */
    public void saveStats(int statisticID, byte statisticType,
            int tablespaceID, Table[] tbArray)
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "saveStats",
                "statisticID, statisticType, tablespaceID, tbArray");

        try {
            setPhase();
            // The bind order matches DELETE_BY_TS_STAT: statistic ID first, then tablespace ID.
            setInt(deleteStmt, statisticID);
            setInt(deleteStmt, tablespaceID);
            executeUpdate(deleteStmt);
            commit();

            int i;
            Table tb;
            // The array is walked from the end. The delete of the existing rows for this statistic
            // and tablespace is committed before any insert. If an insert fails, the old rows are
            // already gone.
            for (i = tbArray.length - 1; i >= 0; i--) {
                tb = tbArray[i];
                tb.tbStatisticID = statisticID;
                tb.tbStatisticType = statisticType;
                insert(tb);
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(), "saveStats", e);
            // stmtType tells sqlError which kind of statement failed. The values are used the same
            // way throughout this class.
            stmtType = 3;
            sqlError(e);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "saveStats");
    }

    
    /**
     * Finds the tables to be monitored and saves them into the database.
     * <ol>
     * <li> Uses method {@link #getTableIDs(MonTableSpec, Rdbms, HashMap)} to
     * find the IDs of the tables, and the tables that were dropped.
     * <li> Saves the directory joins and the tables, inserting new tables
     * and updating existing ones.
     * <li> Saves the segments of the saved tables.
     * </ol>
     * @param filterList         list of tablespaces to process
     * @param rdbmsTree          resource tree containing the tables to be processed
     * @param tsMap              map of tablespaces that have been monitored
     * @return                   a linked list of the dropped tables
     * @throws GeneralException  when something goes wrong in the DB
     */
    public DroppedResource saveMonitoredTables(MonTableSpec filterList,
            Rdbms rdbmsTree, HashMap tsMap)
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(),
                "saveMonitoredTables", "filterList, rdbmsList, tsMap");

        try {
            // scanTime comes from the database clock, not the local one. It is both written as the
            // discovered time and compared with it, so the two must come from the same clock. If
            // the time cannot be read, nothing is saved and null is returned.
            this.scanTime = SQLUtil.getTimestamp(this.dbc).getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(),
                    "saveMonitoredTables", ex);
            return null;
        }
        
        // Even when no tables are found, the dropped tables collected during the ID lookup are
        // still returned.
        if (!getTableIDs(filterList, rdbmsTree, tsMap)) {
            DroppedResource traceResult = droppedTableList;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(TStatTable.class.getName(), "saveMonitoredTables",
                    traceResult);
            return traceResult;        
        }

        // Prepare the statements for saving monitored tables
        // --------------------------------------------------
        joinAccessor = new TResStatDir(dbc);
        // The join and table statements stay open for the whole loop. closeUpdate also closes the
        // join inserter.
        joinAccessor.prepInsert();
        this.updateStmt = prepareStmt(SCAN_UPDATE);
        this.insertStmt = prepareStmt(INSERT_STAT);

        // Save monitored Table objects
        // ----------------------------
        Iterator tbIter;
        Table monTable;
        for (MonTableSpec mts = filterList; mts != null; mts = mts.mtsNext) {
            if (mts.mtsTableList == null)
                continue;       // no tables for this tablespace
            tbIter = mts.mtsTableList.iterator();
            while (tbIter.hasNext()) {
                monTable = ((Table) tbIter.next());
                // A table that appears in more than one MonTableSpec is saved only on its first
                // visit. The flag set below stops it from being inserted twice and from getting
                // duplicate join rows.
                if (!monTable.tbMonitored) {
                    try {
                        joinAccessor.insert(
                            monTable.tbStatisticID, mts.mtsID,
                            mts.mtsGroupID);
                    } catch (GeneralException ge) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exception(TStatTable.class.getName(),
                                "saveMonitoredTables", ge);
                        // On a join insert failure the prepared statements are released before the
                        // exception is passed on.
                        cleanup();
                        if (TraceLogger.enableTrace) 
                            TraceLogger.exit(TStatTable.class.getName(), "saveMonitoredTables");
                        throw ge;
                    }
                    monTable.tbStatisticType = 1;
                    // getTableIDs sets tbDiscoveredTime to scanTime only for tables that got a new
                    // ID. Equality with scanTime therefore marks a table that has no row yet. Any
                    // other table already has a row and is updated instead.
                    if (monTable.tbDiscoveredTime == scanTime)
                        this.insert(monTable);
                    else
                        this.update(monTable);
                    monTable.tbMonitored = true;
                }
            }
        }
        // closeUpdate also closes and clears joinAccessor.
        this.closeUpdate();
        this.closeInsert();

        // Save segments of tables
        // -----------------------
        TStatSegment segAccessor = new TStatSegment(dbc);
        segAccessor.prepTableSegments();
        for (MonTableSpec mts = filterList; mts != null; mts = mts.mtsNext) {
            if (mts.mtsTableList == null)
                continue;       // no tables for this tablespace
            tbIter = mts.mtsTableList.iterator();
            while (tbIter.hasNext()) {
                monTable = (Table) tbIter.next();
                // tbMonitored was set true in the loop above for each table saved in this pass. It
                // is cleared here so the same Table objects are processed again on the next scan.
                // A table listed under several specs is handled only once, because after the first
                // visit the flag is already false.
                if (!monTable.tbMonitored)
                    continue;   // segments already saved
                monTable.tbMonitored = false;
                if (monTable.tbSegmentList == null)
                    continue;       // no segments of this table
                segAccessor.saveTableSegments(monTable.tbStatisticID,
                    monTable.tbTablespaceID,
                    (Segment []) monTable.tbSegmentList);
            }
        }
        segAccessor.closeTableSegments();

        DroppedResource traceResult = droppedTableList;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "saveMonitoredTables",
                traceResult);
        return traceResult;
    }
    
    /**
     * Inserts a table.
     * @param table Object holding the table column values
     * @throws GeneralException DB error
     */
    private void insert(Table table) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "insert", "table");
        
        // tbCreator is expected to hold a UserOrGroup, and its ugID is stored as creator_id.
        UserOrGroup user = (UserOrGroup) table.tbCreator;
        try {
            setPhase();
            setInt(this.insertStmt, table.tbStatisticID);
            setByte(this.insertStmt, table.tbStatisticType);
            setInt(this.insertStmt, table.tbTablespaceID);
            setInt(this.insertStmt, user.ugID);
            setString(this.insertStmt, table.tbName);
            setByte(this.insertStmt, table.tbType);
            setShort(this.insertStmt, table.tbPartitions);
            setShort(this.insertStmt, table.tbIndexes);
            setShort(this.insertStmt, table.tbSegments);
            setInt(this.insertStmt, table.tbExtents);
            setShort(this.insertStmt, table.tbPctFree);
            setShort(this.insertStmt, table.tbPctUsed);
            setShort(this.insertStmt, table.tbIniTrans);
            setShort(this.insertStmt, table.tbMaxTrans);
            setInt(this.insertStmt, table.tbInitialExtent);
            setInt(this.insertStmt, table.tbNextExtent);
            setInt(this.insertStmt, table.tbMinExtents);
            setInt(this.insertStmt, table.tbMaxExtents);
            setShort(this.insertStmt, table.tbPctIncrease);
            setLong(this.insertStmt, table.tbTotalSize);
            setLong(this.insertStmt, table.tbUnusedSpace);
            setLong(this.insertStmt, table.tbIndexSize);
            setInt(this.insertStmt, table.tbFreelistBlks);
            setTimestamp(this.insertStmt, table.tbAnalyzeTime, tsAnalyze);
            setShort(this.insertStmt, table.tbNumAnalyzed);
            setBoolean(this.insertStmt, table.tbUserStats);
            // The average row length is narrowed to int for the column.
            setInt(this.insertStmt, (int) table.tbAvgRowLength);
            setLong(this.insertStmt, table.tbRowCount);
            setLong(this.insertStmt, table.tbChainedRows);
            setInt(this.insertStmt, table.tbAvgFreeSpace);
            setInt(this.insertStmt, table.tbAvgFreelistSpace);
            setTimestamp(this.insertStmt, table.tbDiscoveredTime, tsDisc); 
            setTimestamp(this.insertStmt, table.tbRemovedTime, tsRemoved);

            executeUpdate(this.insertStmt);
            // Every single row is committed on its own.
            dbc.commit();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(), "insert", e);
            stmtType = 1;
            sqlError(e);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "insert");
    }

    /**
     * The first phase in a scan. Finds the IDs and the discovered time
     * of the tables that must be monitored. Table IDs that exist in
     * the database are fetched, others get a new one. Monitored tables
     * of the processed groups that are no longer found are added to
     * {@link #droppedTableList}.
     * @param filterList list with info about to be monitored tablespaces
     * @param rdbmsTree resource tree with tables to monitor
     * @param tsMap map to find tablespaces in the resource tree
     * @return true if there are tables to process
     * @throws GeneralException on DB error
     */
    private boolean getTableIDs(MonTableSpec filterList, Rdbms rdbmsTree,
            HashMap tsMap) 
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "getTableIDs",
                "filterList, rdbmsList, tsMap");
        
        // Build the tablespace and table lists, and get a list of
        // group IDs.
        //
        LinkedInteger groups = buildTsTbLists(tsMap, filterList);
        // A null group list means filterList was empty, so there is nothing to look up.
        if (groups == null) {
            boolean traceResult = false;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(TStatTable.class.getName(), "getTableIDs",
                    traceResult);
            return traceResult;
        }
        LinkedInteger group;
        boolean returnValue = false;
     
        HashMap oracleList = new HashMap();
        int n = 0;
        Table table;
        
        // buffer for the fetched rows
        Table tabl = new Table();
        UserOrGroup creator = new UserOrGroup();
        tabl.tbCreator = creator;
        StringBuffer res = new StringBuffer();
        res.append(SELECT_MON_TABLE_BY_DB);

        MutableInteger tablespaceID = new MutableInteger();
        Tablespace tablespace;
        try {
            this.selectStmt = prepareStmt(res.toString());
            Database database;
            Database databases[];
            Tablespace [] tablespaces;
            Rdbms rdbms;
            for (rdbms = rdbmsTree; rdbms != null; rdbms = rdbms.rdbNext) {
                databases = rdbms.rdbPackedDb;
                for (int i = databases.length-1; i >= 0; i--) {
                    database = databases[i];
                    // oracleList is rebuilt for each database. Each fetch therefore matches only
                    // the tables of that database's tablespaces.
                    oracleList.clear();
                    tablespaces = database.dbPackedTs;
                    for(int j = tablespaces.length - 1; j >= 0; j--) {
                        tablespace = tablespaces[j];
                        for(table = tablespace.tsTable; table != null;
                            table = table.tbNext) {
                            oracleList.put(table, table);
                        }
                    }
                    // The result is true if any database has tables in the tree, even if all of
                    // them got new IDs.
                    if (! oracleList.isEmpty())
                        returnValue = true;         // there are tables to fetch
                    setPhase();
                    setInt(this.selectStmt, database.ID);
                    
                    this.resultSet = this.selectStmt.executeQuery();
                    while (nextResult()) {
                        getPhase();
                        tabl.tbStatisticID = getInt(this.resultSet);  //set table id
                        creator.ugID       = getInt(this.resultSet);
                        tabl.tbName        = getString(this.resultSet);
                        tabl.tbType        = getByte(this.resultSet);
                        tabl.tbTablespaceID= getInt(this.resultSet);
                        tabl.tbRemovedTime = getTimestamp(this.resultSet); 

                        tabl.tbDbmsType    = getByte(this.resultSet);
                        int groupID        = getInt(this.resultSet);
                        for (group = groups; group != null; group = group.next)
                            if (groupID == group.value)
                                break;
                        // Only rows of the groups being scanned take a table out of oracleList. A
                        // row from another group only reads the map, so the table keeps its stored
                        // ID. It stays in the map, though, so it is still counted in n.
                        if (group != null)
                            table = (Table) oracleList.remove(tabl);
                        else
                            table = (Table) oracleList.get(tabl);

                        // an existing table
                        if (table != null) {
                            table.tbStatisticID = tabl.tbStatisticID; // reuse the stored ID
                        
                        // a deleted table
                        } else if (group != null) {
                            tablespaceID.value = tabl.tbTablespaceID;
                            tablespace = (Tablespace) tsMap.get(tablespaceID);
                            if (tablespace != null) {
                                DroppedResource droppedTb = new DroppedResource();
                                droppedTb.ID = tabl.tbStatisticID;
                                droppedTb.drParentID = tablespace.ID;    
                                droppedTb.drOwnerID = creator.ugID;   
                                droppedTb.drName = tabl.tbName;      
                                droppedTb.drType = tabl.tbType;    
                                droppedTb.drRemovedTime = tabl.tbRemovedTime;

                                // Dropped tables are pushed on the front of the list, which this
                                // method never clears. Entries from earlier calls on the same
                                // instance stay in the list.
                                droppedTb.next = droppedTableList;
                                droppedTableList = droppedTb;
                            }
                        }
                    } //while
                    closeResultSet();
                    // n counts the map entries left after the fetch. This is the number of IDs
                    // reserved below, and it can be larger than the number of tables that still
                    // have ID -1.
                    n += oracleList.size();
                } // for i
            } // for rdbms
            closeSelect();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(), "getTableIDs", e);
            stmtType = 0;
            sqlError(e);
        }

        if (n > 0) {
            // reserve IDs for the new tables
            // ------------------------------
            int id = RepositoryAccess.getIdentifier(1, n, this.dbc);
            // Assign IDs for missing tables
            for (Rdbms rdbms = rdbmsTree; rdbms != null; rdbms = rdbms.rdbNext) {
                Database [] databases = rdbms.rdbPackedDb;
                for (int i = databases.length - 1; i >= 0; i--) {
                    Database database = databases[i];
                    Tablespace [] tablespaces = database.dbPackedTs;
                    for (int j = tablespaces.length - 1; j >= 0; j--) {
                        Tablespace ts = tablespaces[j];
                        for (Table tb = ts.tsTable; tb != null; tb = tb.tbNext) {
                            // An ID of -1, set by buildTsTbLists, means no stored row matched the
                            // table. These tables get a fresh ID, and scanTime as discovered time,
                            // which later makes saveMonitoredTables insert them.
                            if (tb.tbStatisticID == -1) {
                                tb.tbStatisticID = id++;
                                tb.tbDiscoveredTime = this.scanTime;
                            }
                        }
                    }
                }
            }
        }
        boolean traceResult = returnValue;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "getTableIDs",
                traceResult);
        return traceResult;
    }

    /**
     * Processes the tablespace list and the list of tables to monitor. The
     * tables are linked to their tablespaces, and their IDs are reset to -1.
     * <ol>
     * <li> The last group processed is tracked, for building the group list.
     * <li> For each table, its tablespace ID is compared with that of the
     * (current) tablespace to see if it can be reused for the table.
     * If not, the tablespace map is searched, and the (new) tablespace used.
     * <li> The table is connected to the tablespace
     * with linked list {@link Table#tbNext}
     * </ol>
     * @param tsMap map of tablespace objects, indexed to IDs
     * @param filterList list with info about to be monitored tablespaces
     * @return a linked list of the group IDs of filterList, in reverse order
     */
    private LinkedInteger buildTsTbLists(HashMap tsMap, MonTableSpec filterList) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "buildTsTbLists",
                "tsMap, filterList");

        // Group IDs are compared only with the previous spec's group. The list skips repeats only
        // when specs of a group are next to each other, so a group whose specs are scattered
        // appears several times.
        int prevGroupID = -1;
        LinkedInteger groups = null;
        MonTableSpec mts;
        Table tb;
        Tablespace ts = null;
        Iterator tbIter;
        MutableInteger hashKey = new MutableInteger();
        
        for (mts = filterList; mts != null; mts = mts.mtsNext) {
            //generating a list of group ids
            if (mts.mtsGroupID != prevGroupID) {
                prevGroupID = mts.mtsGroupID;
                LinkedInteger group = new LinkedInteger(mts.mtsGroupID);
                group.next = groups;
                groups = group;
            }
            
            if (mts.mtsTableList == null)
                continue;       // no tables for this tablespace
            tbIter = mts.mtsTableList.iterator();
            while (tbIter.hasNext()) {
                tb = (Table) tbIter.next();
                // tables already linked are skipped
                if (tb.tbStatisticID != -1) {
                    // connects Tables to Tablespaces
                    tb.tbStatisticID = -1;
                    // The last tablespace found is reused while consecutive tables share its ID.
                    // The map is searched only when the ID changes.
                    if (ts == null || ts.ID != tb.tbTablespaceID) {
                        hashKey.value = tb.tbTablespaceID;
                        ts = (Tablespace) tsMap.get(hashKey);
                    }
                    // The table is pushed on the front of the tablespace's tsTable chain, so the
                    // chain is in reverse order of arrival.
                    tb.tbNext = ts.tsTable;
                    ts.tsTable = tb;
                }
            }
        }
        LinkedInteger traceResult = groups;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "buildTsTbLists",
                traceResult);
        return traceResult;
    }


    
    /**
     * Updates a monitored table.
     * @param table Object holding the table column values
     * @throws GeneralException DB error
     */
    private void update(Table table) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "update", "table");

        try {
            setPhase();
            setInt(this.updateStmt, table.tbTablespaceID);
            setShort(this.updateStmt, table.tbPartitions);
            setShort(this.updateStmt, table.tbIndexes);
            setShort(this.updateStmt, table.tbSegments);
            setInt(this.updateStmt, table.tbExtents);
            setShort(this.updateStmt, table.tbPctFree);
            setShort(this.updateStmt, table.tbPctUsed);
            setShort(this.updateStmt, table.tbIniTrans);
            setShort(this.updateStmt, table.tbMaxTrans);
            setInt(this.updateStmt, table.tbInitialExtent);
            setInt(this.updateStmt, table.tbNextExtent);
            setInt(this.updateStmt, table.tbMinExtents);
            setInt(this.updateStmt, table.tbMaxExtents);
            setShort(this.updateStmt, table.tbPctIncrease);
            setLong(this.updateStmt, table.tbTotalSize);
            setLong(this.updateStmt, table.tbUnusedSpace);
            setLong(this.updateStmt, table.tbIndexSize);
            setInt(this.updateStmt, table.tbFreelistBlks);
            setTimestamp(this.updateStmt, table.tbAnalyzeTime, tsAnalyze);
            setShort(this.updateStmt, table.tbNumAnalyzed);
            setBoolean(this.updateStmt, table.tbUserStats);
            setInt(this.updateStmt, (int) table.tbAvgRowLength);
            setLong(this.updateStmt, table.tbRowCount);
            setLong(this.updateStmt, table.tbChainedRows);
            setInt(this.updateStmt, table.tbAvgFreeSpace);
            setInt(this.updateStmt, table.tbAvgFreelistSpace);
            setTimestamp(this.updateStmt, table.tbRemovedTime, tsRemoved);

            // The last parameter is the statistic_id of the where clause.
            setInt(this.updateStmt, table.tbStatisticID);
            executeUpdate(this.updateStmt);
            dbc.commit();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(), "update", e);
            stmtType = 2;
            sqlError(e);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "update");
    }


    
    /**
     * Finds the tables of the scanned directory groups that are not
     * monitored by the groups of other schedules.
     * <br>
     * For each row of <code>spoorList</code> it executes
     * {@link #SELECT_UNMONITORED_BY_TS} with the directory group ID, the
     * file system ID (three times) and the schedule ID.
     * @param spoorList a list with monitored nodes and file system IDs
     * @param scheduleID the ID of the current schedule
     * @return a List of DroppedResource objects holding the table IDs
     * @throws GeneralException when there is a db error
     */
     public List selectUnMonitored(
            ScanSpoorRow spoorList, int scheduleID) 
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "selectUnMonitored",
                "spoorList, scheduleID");

        DroppedResource table;
        ArrayList list = new ArrayList();
        try {
            this.selectStmt = prepareStmt(
                    SELECT_UNMONITORED_BY_TS);
            // The binding follows the markers in SELECT_UNMONITORED_BY_TS. Marker 1 gets the
            // directory group. Markers 2 and 3, the tablespace_id comparisons, get
            // ssrFilesystemID. Marker 4 gets the schedule ID and marker 5 gets ssrFilesystemID
            // again.
            for (ScanSpoorRow spoor = spoorList; spoor != null; spoor = spoor.ssrNext) {
            	setPhase();
                setInt(this.selectStmt, spoor.ssrDirGroupID);
                setInt(this.selectStmt, spoor.ssrFilesystemID);
                setInt(this.selectStmt, spoor.ssrFilesystemID);
                setInt(this.selectStmt, scheduleID);
                setInt(this.selectStmt, spoor.ssrFilesystemID);
                
                stmtPhase = 3;
                this.resultSet = this.selectStmt.executeQuery();
                while (nextResult()) {
                    table = new DroppedResource();
                    getPhase();
                    table.ID = getInt(this.resultSet);

                    // Only the ID of each returned DroppedResource is filled. IDs are not merged
                    // across spoor rows, so the same table can appear more than once.
                    list.add(table);
                }
            }
            closeSelect();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(), "selectUnMonitored", e);
            stmtType = 0;
            sqlError(e);
        }
        List traceResult = list;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "selectUnMonitored",
                traceResult);
        return traceResult;
    }



    /**
     * Removes dropped tables, given as a linked list.
     * For explanation see {@link #removeDropped(Settings, List)}.
     * @param settings a class wrapping the dbscan parameters
     * @param droppedTbList a linked list of DroppedResources that
     *    identify the dropped tables
     * @throws GeneralException if DB errors occur
     */
    public void removeDropped(Settings settings,
            DroppedResource droppedTbList)
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "removeDropped","settings, droppedTbList");

        // The linked list is copied into a List so both overloads share one deletion path.
        ArrayList tbList  = new ArrayList();
        LinkedResource node;
        for (node = droppedTbList; node != null; node = node.next) {
            tbList.add(node);
        }
        
        this.removeDropped(settings, tbList);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "removeDropped");
    }


    /**
     * Removes dropped tables. A {@link Deleter} uses the settings to either
     * delete the tables with their dependent rows (summary history,
     * dependent tables, segments, attributes and directory entries), or
     * set their removed time.
     * @param settings a class wrapping the dbscan parameters
     * @param droppedTbList a list wrapping the DroppedResource objects that
     *    identify the dropped tables
     * @throws GeneralException if DB errors occur
     */
    public void removeDropped(Settings settings,
            List droppedTbList) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "removeDropped","settings, droppedTbList");

        Deleter deleter = new Deleter(this.dbc);
        long systemTime = 0;

        // Get time from DB
        try {
            systemTime = SQLUtil.getTimestamp(dbc).getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(),
                    "removeDropped", ex);
            return;
        }
        // seKeepRemovedTb selects between deleting rows through REMOVE_DROPPED_TABLE and stamping
        // removed_time through SET_REMOVED_TIME. systemTime is the database clock read above. If
        // it cannot be read, nothing is removed.
        deleter.removeResources(
                settings.seKeepRemovedTb, 
                droppedTbList,
                REMOVE_DROPPED_TABLE,
                SET_REMOVED_TIME, this.tableName,
                systemTime);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "removeDropped");
    }

   
    /** (Extends {@link RepositoryAccessor#closeUpdate()}).
     * Also closes {@link #joinAccessor}.
     */
    @Override
    public void closeUpdate() throws GeneralSQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "closeUpdate","");

        // A failure to close the join inserter is only traced, so the superclass close still runs.
        // The field is cleared so a second call does nothing.
        if (this.joinAccessor != null) {
            try {
                this.joinAccessor.closeInsert();
            } catch(GeneralException ignored) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TStatTable.class.getName(),
                        "closeUpdate", ignored);
            }
            this.joinAccessor = null;
        }
        super.closeUpdate();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "closeUpdate");
    }

    
    /**
     * Fetches the IDs of the tables in a directory group from the
     * t_res_stat_dir table.
     * 
     * @param groupID               group ID to build a list for
     * @return                      a linked list of the tables
     * @throws GeneralException     when something goes wrong with the DB-stuff
     */
    public DroppedResource fetchDeleted(int groupID) 
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "fetchDeleted", 
                "groupID");
        
        DroppedResource head = null, node = null;
        
        try {
            this.staticStmt = createStatement();
            this.resultSet = 
                this.staticStmt.executeQuery(FETCH_DELETED + groupID);
            this.stmtPhase = 1;
            while (nextResult()) {
                node = new DroppedResource();
                this.colIndex = 1;
                node.ID = getInt(this.resultSet);
                node.next = head;
                head = node;
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(),
                    "fetchDeleted", e);
            this.stmtType = 0;
            sqlError(e);
        }
        closeStaticStmt();
        DroppedResource traceResult = head;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "fetchDeleted",
                traceResult);
        return traceResult;
    }
    
    


    /***************************** GUI support *******************/

    /**
     * Executes a query to select the tables an attribute refers to,
     * with their exclude flag.
     * @param attributeID the ID of the attribute
     * @return the first node of the list of selected tables, or null
     * @throws GeneralException when something goes wrong fetching
     */
    public NameList queryDependents(int attributeID)
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "queryDependents",
                "attributeID");
        
        // The exclude column is placed after the eight name columns, where nameListFetch reads it
        // when hasExclude is true.
        String select =
            FETCH_NAMES_SELECT + ", a.exclude " +
            FETCH_NAMES_FROM + ", t_res_attribute a" +
            FETCH_NAMES_WHERE +
            " and a.attribute_id = " + attributeID +
            " and s.statistic_id = a.resource_id " +
            FETCH_NAMES_ORDER;
        NameList traceResult = nameListQuery(select, true);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "queryDependents",
                traceResult);
        return traceResult;                
    }
    
    
    /**
     * Creates prepared statement for method
     * {@link #getNameAndInstance(DbNameList, int)}. Called before
     * that method is first called.
     * @throws GeneralException on DB error
     */
    public void prepNameAndInstance() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "prepNameAndInstance",
                "");
        
        // The buffer is built here because nameListFetch writes the dotted name into it during
        // getNameAndInstance.
        this.buffer = new StringBuffer(64);
        String select =
            FETCH_NAMES_SELECT +
            FETCH_NAMES_FROM +
            FETCH_NAMES_WHERE + " and s.statistic_id = ?";
        this.selectStmt = prepareStmt(select);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "prepNameAndInstance");
    }

    
    /**
     * Gets the name and instance of a table with a given ID.
     * @param nameList NameList info holder for the table
     * @param tableID the ID of the table to find
     * @return true if the table is found
     * @throws GeneralException on DB error
     */
    public boolean getNameAndInstance(DbNameList nameList, int tableID)
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "getNameAndInstance",
                "nameList, tableID");
 
        // This relies on the statement prepared by prepNameAndInstance having been run with
        // tableID.
        execQueryByID(tableID);
        
        // there is max. 1 record for the table ID
        if (nextResult()) {
            try {
                nameListFetch(nameList, false);
                // Only the result set is closed. The prepared statement stays open for the next
                // lookup by ID.
                this.resultSet.close(); //no closeStaticStmt
                boolean traceResult = true;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(TStatTable.class.getName(),
                        "getNameAndInstance", traceResult);
                return traceResult;
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TStatTable.class.getName(),
                        "getNameAndInstance", e);
                this.stmtType = 0;
                sqlError(e);
            }
        }
        boolean traceResult = false;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "getNameAndInstance",
                traceResult);
        return traceResult;
    }


       /**
     * Fetches names and instances of objects from the DB. Used as an
     * entry point for fetching.
     * @param req the request the GUI sent for the selection
     * @return head pointer of the fetched NameList nodes
     * @throws GeneralException on SQL error
     */
    public NameList selectNames(GuiListReq req)
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "selectNames",
                "req");
        
        // qualifier 58 selects by rdbms type
        NameList headNode;
        // Qualifier 58 selects by rdbms type. Such requests, and those without a group, go to
        // selectLots even when a group is given.
        if (req.groupID > -1 && req.qualifier != 58)
            headNode = selectIDs(req);
        else
            headNode = this.selectLots(req);      
        
        NameList traceResult = headNode;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "selectNames",
                traceResult);
        return traceResult;        

    }


    /**
     * Selects the IDs of the tables in the directory group of the request.
     * @param req the request the GUI sent for the selection
     * @return a NameList linked list, or null if there are no tables found
     * @throws GeneralException when something goes wrong in the DB
     */
    public NameList selectIDs(GuiListReq req)
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "selectIDs", "req");
        
        NameList node = null, headNode = null, prev = null;
        
        String select =
            "select distinct directory_id from t_res_stat_dir " +
            "where dir_group_id = " + req.groupID;
        
        try {
            this.staticStmt = createStatement();
            this.resultSet = this.staticStmt.executeQuery(select);
            this.stmtPhase = 1;
            while (nextResult()) {
                node = new NameList();
                // 51 is the resource type these methods use for tables, and the same value as in
                // nameListFetch. It matches a.resource_type 51 in SELECT_BY_ATTR_TYPE_II.
                node.nlInfo = 51;
                this.colIndex = 1;
                node.nlID = getInt(this.resultSet);
                // Nodes are appended at the tail, so the list keeps the order of the fetch.
                if (prev != null)
                    prev.nlNext = node;
                else
                    headNode = node;
                prev = node;
            }
            closeStaticStmt();
        } catch (SQLException ex) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(),
                    "selectIDs", ex);
            this.stmtType = 0;
            sqlError(ex);
        }
        NameList traceResult = headNode;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "selectIDs",
                traceResult);
        return traceResult;
    }


    
    
            
    /**
     * Fetches Table IDs and names from the DB, either for a directory
     * group or for all monitored tables, optionally restricted to an
     * rdbms type or an rdbms.
     * @param req A class of type GuiListReq holding the selection arguments
     * @return a linked list of NameList objects
     * @throws GeneralException on DB error
     */
    public NameList selectLots(GuiListReq req)
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "selectLots","req");

        this.buffer = new StringBuffer(512);
        
        // Only a group ID above 0 restricts to a group, whereas selectNames tests above -1. A
        // request with group 0 and qualifier 58 lists all tables of that rdbms type.
        if (req.groupID > 0) {
            this.buffer.append(SELECT_BY_GROUP);
            this.buffer.append(req.groupID);
            if (req.qualifier == 58
                && req.qualifierID > -1) {
                this.buffer.append(" and r.rdbms_type = '");
                this.buffer.append(req.qualifierID);
                this.buffer.append("'");
            }
        } else {
            this.buffer.append(FETCH_NAMES_SELECT);
            this.buffer.append(FETCH_NAMES_FROM);
            this.buffer.append(FETCH_NAMES_WHERE);
            if (req.qualifier == 58
                    && req.qualifierID > -1) {
                this.buffer.append(" and r.rdbms_type = '");
                this.buffer.append(req.qualifierID);
                this.buffer.append("'");
            } else if (req.qualifierID > 0) {
                this.buffer.append(" and r.rdbms_id = ");
                this.buffer.append(req.qualifierID);
            }
        }
        // The group branch also takes FETCH_NAMES_ORDER, whose aliases r, b, u and s match those
        // in SELECT_BY_GROUP.
        this.buffer.append(FETCH_NAMES_ORDER);

        NameList traceResult = nameListQuery(this.buffer.toString(), false);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "selectLots",
                traceResult);
        return traceResult;
    }
    
    
    /**
     * Executes a query and puts the result in a new NameList.
     * @param sqlText the text of the statement to execute; it must be
     *    a query, since it is a 'select'.
     * @param hasExclude true if the select queries include an
     *     'exclude' column
     * @return the first node of the list of selected tables, or null
     * @throws GeneralException when something goes wrong fetching
     */
    private NameList nameListQuery(String sqlText, boolean hasExclude)
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "nameListQuery",
                "sqlText, hasExclude");

        NameList head = null, table, prev = null;
        // The buffer is replaced here because nameListFetch writes each name into it.
        this.buffer = new StringBuffer(128);
        
        try {
            this.staticStmt = createStatement();
            this.resultSet = this.staticStmt.executeQuery(sqlText);
            while (nextResult()) {
                table = new DbNameList();
                nameListFetch((DbNameList) table, hasExclude);
                if (prev != null)
                    prev.nlNext = table;
                else
                    head = table;
                prev = table;
            }
            closeStaticStmt();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(),
                    "nameListQuery", e);
            this.stmtType = 0;
            sqlError(e);
        }
        NameList traceResult = head;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "nameListQuery",
                traceResult);
        return traceResult;
    }
    

    /**
     * Fetches the current query result row into a NameList element. The
     * row must have the 'exclude' boolean at its end, if
     * <code>hasExclude</code> is true.
     * @param element the NameList element to fill
     * @param hasExclude true if the fetched row has the 'exclude' column.
     * @throws SQLException when things go wrong fetching
     */
    private void nameListFetch(DbNameList element, boolean hasExclude)
        throws SQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "nameListFetch",
                "element, hasExclude");

        // The column order must be statistic_id, rdbms_id, computer_id, rdbms_type, rdbms_name,
        // database name, creator name and table name, with exclude optionally at the end. rdbms_id
        // goes to nlID3 and computer_id to nlID2.
        getPhase();
        element.nlInfo = 51;
        element.nlID = getInt(this.resultSet);
        element.nlID3 = getInt(this.resultSet);
        element.nlID2 = getInt(this.resultSet);
        element.nlSubProductID = getByte(this.resultSet);
        element.dnlParentName = getString(this.resultSet);
        element.dnlParentNameTagged = DbUtil.tagInstance(element.dnlParentName, element.nlSubProductID);
        
        // name is database.creator.table
        this.buffer.setLength(0);
        this.buffer.append(getString(this.resultSet));
        this.buffer.append('.');
        this.buffer.append(getString(this.resultSet));
        this.buffer.append('.');
        this.buffer.append(getString(this.resultSet));
        element.nlName = this.buffer.toString();

        // nlState is set only when exclude is true. Otherwise it keeps whatever value the element
        // already had.
        if (hasExclude && getBoolean(this.resultSet))
            element.nlState = 1;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "nameListFetch");
    }


    /**
     * Prepares a query for the tables in the given tablespaces that have
     * attributes of a type, directly or by their directory group.
     * @param attributeType the attribute type to query for
     * @param tsIterator an Iterator on a Set of Tablespaces
     * @throws GeneralException on DB error
     */
    public void initQueryByAttrType(int attributeType, Iterator tsIterator)
            throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "initQueryByAttrType", 
            "attributeType, tsIterator");        
        
       // Build the statement in a StringBuffer
        StringBuffer sql = new StringBuffer(1024);
        sql.append(SELECT_BY_ATTR_TYPE_I);
        Tablespace ts;
        while (tsIterator.hasNext()) {
            ts = (Tablespace) tsIterator.next();
            // The IDs are joined as "1,2,3,". The trailing comma is cut off before the closing
            // part is appended.
            sql.append(ts.ID).append(',');
        }
        sql.setLength(sql.length() - 1);    // drop the last comma
        sql.append(SELECT_BY_ATTR_TYPE_II);

        // A new fetcher replaces any earlier one. fetchQueryByAttrType reads from the most recent
        // init.
        queryBySchedule = new QueryBySchedule(this);
        queryBySchedule.init(sql.toString(), attributeType);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "initQueryByAttrType");        
    }
    
    
    /**
     * Returns the next row of the query set up by initQueryByAttrType, filled into element. It
     * returns false when no rows are left. initQueryByAttrType must be called first.
     */
    public boolean fetchQueryByAttrType(NameList element)
        throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "fetchQueryByAttrType", 
            "element");
        boolean traceResult = queryBySchedule.fetch(element, false);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "fetchQueryByAttrType",
                traceResult);
        return traceResult;
    }

    

    /**
     * Gets a record with a table as a Serializable object with
     * information by table ID, for the GUI.
     * It also includes the removed_time.
     * @param ID the ID of the table
     * @return a Serializable object with table data
     * @throws GeneralException on SQL error
     */
    public Serializable getByID(int ID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "getByID", "ID");
        // If no row matches, an empty RespTable is returned, not null.
        RespTable node = new RespTable();

        try {
            this.staticStmt = createStatement();
            this.resultSet = this.staticStmt.executeQuery(
                SELECT_BY_ID + ID);
            if (nextResult()) {
                getPhase();

                node.computer = getString(resultSet);   
                node.instance = getString(resultSet);
                node.dbmsType = getByte(resultSet);
                node.database = getString(resultSet);
                node.tablespace = getString(resultSet);
                node.table = getString(resultSet);      // the name of the table
                node.creator = getString(resultSet);
                node.tableType = getByte(resultSet);
                node.partitions = getShort(resultSet);
                node.indexes = getShort(resultSet);
                node.segments = getShort(resultSet);
                node.extents = getInt(resultSet);
                node.pctFree = getShort(resultSet);
                node.pctUsed = getShort(resultSet);
                node.iniTransactions = getShort(resultSet);
                node.maxTransactions = getShort(resultSet);
                // dbms type 0 has its extent sizes in 512-byte blocks
                if (node.dbmsType == 0) {
                    node.initialExtent = getInt(resultSet) * 512;
                    node.nextExtent = getInt(resultSet)  * 512;
                } else {
                    node.initialExtent = getInt(resultSet);
                    node.nextExtent = getInt(resultSet);
                }
                node.minExtents = getInt(resultSet);
                node.maxExtents = getInt(resultSet);
                node.pctIncrease = getShort(resultSet);
                // sizes are stored in 512-byte blocks
                node.totalSize = getLong(resultSet) * 512;
                node.unusedSpace = getLong(resultSet) * 512;
                node.indexSize = getLong(resultSet) * 512;
                node.freelistBlocks = getInt(resultSet);
                node.analyzeTime = getTimestamp(resultSet);
                node.numberAnalyzed = getShort(resultSet);
                node.userStats = getBoolean(resultSet);
                node.avgRowLength = getInt(resultSet);
                node.rowCount = getLong(resultSet);
                node.chainedRowCount = getLong(resultSet);
                node.avgFreeSpace = getInt(resultSet);
                node.avgFreelistSp = getInt(resultSet);
                node.discoveredTime = getTimestamp(resultSet);
                node.removedTime = getTimestamp(resultSet);
            }
            closeStaticStmt();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(), "getByID", e);
            stmtType = 0;
            sqlError(e);
        }
        Serializable traceResult = node;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "getByID",
                traceResult);
        return traceResult;
    }
    
    /************************** Summary support *******************/

    /**
     * Prepares and executes the select statement that fetches the summary
     * data of the monitored tables.
     * @throws GeneralException on DB error
     */
    public void prepFetchMonTbSummary() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(),
               "prepFetchMonTbSummary", "");
        // The statement runs at once. The caller then calls fetchMonTbSummary until it returns
        // false.
        this.selectStmt = prepareStmt(FETCH_MON_TB_SUMMARY);
        try {
            this.stmtPhase = 3;
            this.resultSet = this.selectStmt.executeQuery();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(),
                    "prepFetchMonTbSummary", e);
            this.stmtType = 0;
            sqlError(e);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(),
                "prepFetchMonTbSummary");
    }
    
    /**
     * Fetches the next result row from {@link #prepFetchMonTbSummary()}.
     * The result set is closed when there are no more rows.
     * @param buffer SummaryAggregation object in which data is to be returned
     * @return true if data was fetched, false if no more rows were fetched
     * @throws GeneralException on DB error
     */
    public boolean fetchMonTbSummary(SummaryAggregation buffer)
            throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(),
                "fetchMonTbSummary", "buffer");
        boolean rowFetched = nextResult();

        try {
            if (rowFetched) {
                this.colIndex = 1;

                buffer.agResourceID  = getInt(this.resultSet);
                // row_count is carried in the file-count field of the aggregation.
                buffer.agFileCount   = getLong(this.resultSet);
                // Avoid a negative row count.
                if (buffer.agFileCount < 0L)
                    buffer.agFileCount = 0L;
                buffer.agTotalSize   = getLong(this.resultSet);
                buffer.agFreeSpace   = getLong(this.resultSet);

            } else {
                // After the last row the result set is closed, so a later call must run
                // prepFetchMonTbSummary again first.
                closeResultSet();
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(),
                    "fetchMonTbSummary", e);
            stmtType = 0;
            this.stmtPhase = 1;
            sqlError(e);
        }
        boolean traceResult = rowFetched;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "fetchMonTbSummary",
                traceResult);
        return traceResult;
    }

    /************************** Other Dependency support ********************/

    
    /**
     * Finds table IDs from t_stat_table that no longer have a
     * directory dependency in t_res_stat_dir.
     * @return a linked list of orphaned tables
     * @throws GeneralException on DB error
     */
    public DroppedResource fetchOrphaned() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatTable.class.getName(), "fetchOrphaned", "");
        
        DroppedResource head = null, node = null;

        try {
            this.staticStmt = createStatement();
            // Lists every t_stat_table row that has no t_res_stat_dir entry, whatever its
            // statistic type. Like fetchDeleted, the list comes out in reverse fetch order.
            this.resultSet = this.staticStmt.executeQuery(FETCH_ORPHANED);
            this.stmtPhase = 1;
            while (nextResult()) {
                node = new DroppedResource();
                this.colIndex = 1;
                node.ID = getInt(this.resultSet);
                node.next = head;
                head = node;
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatTable.class.getName(), "fetchOrphaned", e);
            this.stmtType = 0;
            sqlError(e);
        }
        closeStaticStmt();
        DroppedResource traceResult = head;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTable.class.getName(), "fetchOrphaned",
                traceResult);
        return traceResult;
    }


    
  } // TStatTable
