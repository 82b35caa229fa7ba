/*
 * Gathers per-table statistics for a UDB database by folding each segment into one Table record
 * per parent table. openTablespace must run before analyzeSegment because it sets the tablespace
 * and database that key building and new tables read. setConnection must also run first because it
 * prepares the column query that getRowSize runs. analyzeSegment finds or creates the Table, asks
 * the filter chain whether to keep it, and links kept tables into the tablespace and into
 * tableMap. It then adds the segment's sizes to the table. scanComplete tells every filter the
 * scan has ended and zeroes the statistic ID of each kept table.
 */
package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.agent.common.LargestTableFilter;
import com.syrerio.itsrm.Db.agent.common.StatGatherer;
import com.syrerio.itsrm.Db.agent.common.TableFilter;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

// UDB
public class TableStatGatherer extends StatGatherer {

    /**
     * Constructor for TableStatGatherer.
     *
     * @param dbc
     * @param rdbms
     * @param scanDef
     * @param scanner
     * @throws GeneralException
     */
    public TableStatGatherer(Connection dbc,
                             Rdbms rdbms,
                             AgentDbScan scanDef,
                             Scan scanner) throws GeneralException {
        super(dbc, null, rdbms, scanDef);

        this.scanner = scanner;
        // Taken once here, so every Table this gatherer creates carries the same discovered time
        // in milliseconds since the epoch.
        discDate = (new Date()).getTime();
    }


    /* (non-Javadoc)
     * @see com.syrerio.itsrm.Db.agent.common.StatGatherer#setConnection(Connection)
     */
    public void setConnection(Connection dbc) throws GeneralException {
        super.setConnection(dbc);
        tableName = "sysibm.columns";
        stmtPhase = 3;
        // The column query is prepared again on each new connection, so selectStmt always belongs
        // to the current connection.
        selectStmt = prepareStmt(SELECT_COLUMNS);
    }


    /* (non-Javadoc)
     * @see com.syrerio.itsrm.Db.agent.common.StatGatherer#openTablespace(Tablespace)
     */
    public void openTablespace(Tablespace tablespace) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TableStatGatherer.class.getName(),
                              "openTablespace",
                              "tablespace");

        this.tablespace = tablespace;
        // Both fields must be set before any analyzeSegment call: makeHashKey reads
        // database.dbName, and new tables copy the tablespace ID.
        database = tablespace.tsDatabase;

        // Each filter in the chain, newest first, is told about the tablespace being opened.
        for (TableFilter filter = tableFilterList; filter != null; filter = filter.next) {
            filter.openTablespace(tablespace);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TableStatGatherer.class.getName(),
                             "openTablespace");
    }


    /* (non-Javadoc)
     * @see com.syrerio.itsrm.Db.agent.common.StatGatherer#analyzeSegment(Segment)
     */
    public void analyzeSegment(Segment segment) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TableStatGatherer.class.getName(),
                              "analyzeSegment",
                              "segment");

        // Segments of the same parent table (data, index or lob) share the key
        // database.owner.name, for example "SAMPLE.DB2INST1.EMPLOYEE", so they all add to one
        // Table.
        String hashKey = makeHashKey(segment.sgParentOwner, segment.sgParentName);

        Table table = (Table)tableMap.get(hashKey);

        // Only the first segment seen builds the table, so tbRowCount comes from that segment
        // alone.
        if (table == null) {
            table = new Table();
            table.tbType = 1;
            table.tbDbmsType = 3;
            table.tbDB = database.dbName;
            table.tbTablespaceID = tablespace.ID;
            table.tbRowCount = segment.sgRowCount;
            table.tbName = segment.sgParentName;
            table.tbCreator = segment.sgParentOwner;
            // -1 means the index free percent is unknown until an index segment with sgBlockID -1
            // sets it.
            table.tbPctIncrease = -1;
            table.tbDiscoveredTime = discDate;

            // The table is a concrete table.
            // If it's not selected, we're finished.
            if (!tableSelected(table)) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(TableStatGatherer.class.getName(),
                                     "analyzeSegment");
                // A rejected table is not stored, so each later segment of it rebuilds the table,
                // fails the filter again and adds nothing.
                return;
            }

            // Add the table to the tablespace.
            table.tbNext = tablespace.tsTable;
            // The new table is pushed onto the front of the tablespace's table list.
            tablespace.tsTable = table;

            // Add the table to the hash map.
            tableMap.put(hashKey, table);

            // Runs once per kept table, after it is linked, using the first segment's page counts.
            getRowSize(table, segment);
        }

        // accumulate the total size of the table and indexes.
        table.tbTotalSize += segment.sgSize;
        table.tbUnusedSpace += segment.sgUnusedSpace;

        if (segment.isTable()) {
            table.tbAnalyzeTime = segment.sgStatsTime;
            table.tbChainedRows = segment.sgMaxExtents; // Only date available

            // from table table.
            table.tbPctFree = segment.sgPctIncrease; // percent free space on
            // table
        }

        else if (segment.isIndex()) {
            table.tbIndexes++;
            table.tbIndexSize += segment.sgSize;

            // Only an index segment whose sgBlockID is -1 sets the index free percent; other index
            // segments add only to the count and size.
            if (segment.sgBlockID == -1)
                table.tbPctIncrease = segment.sgFreelistGroups; // percent free
            // space on
            // index
        }

        else if (segment.isLob()) {
            // I do not think the non-inlined size of lobs is relevant to the
            // row size, so here we do nothing.
        }

        // Filters see every segment of a kept table, including the one that created it.
        for (TableFilter filter = tableFilterList; filter != null; filter = filter.next) {
            filter.analyzeSegment(segment, table);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TableStatGatherer.class.getName(),
                             "analyzeSegment");
    }


    /**
     * Estimates the average row length as 10 bytes plus each column's avgcollen, counting 4 bytes
     * for a negative avgcollen. For example, columns of 8, 20 and -1 give 10+8+20+4 = 42. It then
     * derives two percentages from the segment's page counts.
     */
    private void getRowSize(Table table, Segment segment) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TableStatGatherer.class.getName(),
                              "getRowSize",
                              "table, segment");

        table.tbAvgRowLength += 10; // 10 bytes overhead per row

        try {
            setPhase();
            setString(selectStmt, (String)table.tbCreator);
            // Binds the schema first and the name second, matching the placeholder order in
            // SELECT_COLUMNS.
            setString(selectStmt, table.tbName);

            resultSet = selectStmt.executeQuery();

            while (nextResult()) {
                stmtPhase = 1;
                // Phase and column index are reset before each row, so getLong reads column 1 of
                // every row.
                colIndex = 1;
                long avgColLen = getLong(resultSet);
                if (avgColLen < 0)
                    table.tbAvgRowLength += 4;
                else
                    table.tbAvgRowLength += avgColLen;
            }

        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TableStatGatherer.class.getName(),
                                      "getRowSize",
                                      e);

            stmtType = 0;

            // If sqlError returns, the columns summed before the failure stay in tbAvgRowLength,
            // and the percentages below are still computed.
            sqlError(e);
        }

        closeResultSet(resultSet);

        long freePct = -1;
        long tbSize = table.tbAvgRowLength * table.tbRowCount;

        // The result stays -1 unless there are rows, more than one page and a positive size.
        // Example: 1000 rows of 42 bytes give 42000; with 11 pages and a 4096 block size, 4200000
        // / (10 * 4020) = 104, which is clamped to 100.
        if (table.tbRowCount > 0 && segment.sgFPages > 1 && tbSize > 0) {
            long l1 = 100 * tbSize;
            long l2 = (segment.sgFPages - 1) * (tablespace.tsBlockSize - 76);

            freePct = l1 / l2;

            if (freePct < 0)
                freePct = 0;
            else if (freePct > 100)
                freePct = 100;
        }

        // tbMaxTrans holds this percent, clamped to 0..100, or -1 when it was not computed.
        table.tbMaxTrans = (short)freePct;

        freePct = -1;

        // The percent is 100 * sgNPages / sgFPages, clamped to 0..100. For example, 8 of 10 pages
        // gives 80. It stays -1 when there are no rows or either page count is 0.
        if (table.tbRowCount > 0 && segment.sgFPages > 0 && segment.sgNPages > 0) {
            if (segment.sgNPages > 0) {
                freePct = (100 * segment.sgNPages) / segment.sgFPages;

                if (freePct < 0)
                    freePct = 0;
                else if (freePct > 100)
                    freePct = 100;
            }

            else {
                freePct = 0;
            }
        }

        table.tbIniTrans = (short)freePct;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TableStatGatherer.class.getName(),
                             "getRowSize");
    }


    /* (non-Javadoc)
     * @see com.syrerio.itsrm.Db.agent.common.StatGatherer#closeTablespace()
     */
    public void closeTablespace() {
    }


    /**
     * A null statDef adds the monitored-table filter. A statDef with a positive
     * sdLargestDirectories adds a largest-table filter. Any other statDef adds nothing.
     */
    public void addTableFilter(CuStatDef statDef) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TableStatGatherer.class.getName(),
                              "addTableFilter",
                              "statDef");

        if (statDef == null) {
            TableFilter tableFilter = new UdbMonitoredTableFilter(rdbms, scanDef);
            addTableFilter(tableFilter);
        }

        else if (statDef.sdLargestDirectories > 0) {
            TableFilter tableFilter = new LargestTableFilter(statDef,
                                                             rdbms,
                                                             scanDef);
            addTableFilter(tableFilter);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TableStatGatherer.class.getName(),
                             "addTableFilter");
    }


    private void addTableFilter(TableFilter tableFilter) {
        // Add the filter of the list of filters to be applied to each table.
        tableFilter.next = tableFilterList;
        // Filters are pushed onto the front of the list, so the chain runs them in reverse order
        // of addition.
        tableFilterList = tableFilter;
    }


    public void scanComplete() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TableStatGatherer.class.getName(),
                              "scanComplete",
                              "");

        cleanup();

        // Filters are told the scan is complete only after cleanup has run.
        for (TableFilter filter = tableFilterList; filter != null; filter = filter.next) {
            filter.scanComplete();
        }

        // Only tables that passed a filter are in tableMap, and the map keeps tables from every
        // tablespace opened during this gatherer's life.
        Iterator i = tableMap.values().iterator();

        while (i.hasNext()) {
            Table t = (Table)i.next();
            t.tbStatisticID = 0;
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TableStatGatherer.class.getName(),
                             "scanComplete");
    }


    /**
     * Builds a Table from the current result-set row by reading twelve values in order after
     * getPhase, so the select's column order must match these reads exactly. Unlike
     * analyzeSegment, it sets tbDB to the tablespace name and uses DBMS type 2.
     */
    private Table fetchTable(ResultSet rs) throws SQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TableStatGatherer.class.getName(),
                              "fetchTable",
                              "rs");

        Table table = new Table();
        table.tbType = 1;
        table.tbDB = tablespace.tsName;
        table.tbTablespaceID = tablespace.ID;
        table.tbDbmsType = 2;

        getPhase();
        table.tbCreator = getString(rs);
        table.tbName = getString(rs);
        table.tbOID = getInt(rs);
        table.tbInitialExtent = getInt(rs);
        table.tbNextExtent = getInt(rs);
        table.tbMinExtents = getInt(rs);
        table.tbMaxExtents = getInt(rs);
        table.tbRowCount = getLong(rs);
        table.tbChainedRows = getLong(rs);
        table.tbAvgFreeSpace = getInt(rs);
        table.tbAvgRowLength = getLong(rs);
        table.tbAvgFreelistSpace = getInt(rs);
        table.tbDiscoveredTime = discDate;

        Table traceResult = table;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TableStatGatherer.class.getName(),
                             "fetchTable");

        return traceResult;
    }


    /**
     * Reuses one buffer, cleared first, and returns a new String each call. The owner is cast to
     * String, and database must already be set by openTablespace.
     */
    private String makeHashKey(Serializable owner, String name) {
        buffer.setLength(0);
        buffer.append(database.dbName);
        buffer.append('.');
        buffer.append(((String)owner));
        buffer.append('.');
        buffer.append(name);

        return buffer.toString();
    }


    /**
     * Returns true as soon as any filter accepts the table; later filters are not asked. With an
     * empty filter list no table is selected.
     */
    private boolean tableSelected(Table table) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TableStatGatherer.class.getName(),
                              "tableSelected",
                              "table");

        boolean selected = false;

        for (TableFilter filter = tableFilterList; filter != null; filter = filter.next)
            if (filter.filter(table)) {
                selected = true;
                break;
            }

        boolean traceResult = selected;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TableStatGatherer.class.getName(),
                             "tableSelected",
                             traceResult);

        return traceResult;
    }


    /* (non-Javadoc)
     * @see com.syrerio.itsrm.Db.agent.common.StatGatherer#closeSelect()
     */
    public void closeSelect() throws GeneralSQLException {
        super.closeSelect();
    }


    /**
     * Maps each database.owner.name key to its Table.
     */
    private HashMap tableMap = new HashMap();
    private Scan scanner;
    /**
     * Head of the singly linked filter chain, linked through TableFilter.next.
     */
    private TableFilter tableFilterList;
    /**
     * Scratch buffer used only by makeHashKey.
     */
    private StringBuffer buffer = new StringBuffer(300);
    private Tablespace tablespace;
    private Database database;
    private long discDate;

    /**
     * Returns one row per column of the table; the placeholders are schema, then table name.
     */
    private static final String SELECT_COLUMNS = "select avgcollen from syscat.columns "
            + "where tabschema = ? "
            + "  and tabname = ?";
}
