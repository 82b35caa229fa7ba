/*
 * Acts as a StatGatherer that keeps per-table sizes for the tables selected by its filters. Scan
 * adds filters through addTableFilter, then calls openTablespace for each database. openTablespace
 * loads the table list from sysobjects and sysindexes, keeps the tables that any filter accepts,
 * links them onto the tablespace and indexes them by database.owner.name. analyzeTableIndex adds
 * each scanned sysindexes row to the matching table and passes the row to every filter. Filters
 * must be added before openTablespace, since a table no filter accepts is dropped.
 */
package com.syrerio.itsrm.Db.agent.sqlserver;

import com.syrerio.itsrm.Db.agent.common.LargestTableFilter;
import com.syrerio.itsrm.Db.agent.common.MonitoredTableFilter;
import com.syrerio.itsrm.Db.agent.common.StatGatherer;
import com.syrerio.itsrm.Db.agent.common.TableFilter;
import com.syrerio.itsrm.Db.agent.common.TableIndex;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.common.GeneralException;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class TableStatGatherer extends StatGatherer {
    private HashMap tableMap;
    private Scan scanner;
    private TableFilter tableFilterList;
    private StringBuffer buffer = new StringBuffer(1000);
    private Tablespace tablespace;
    /**
     * Set once in the constructor, so every table discovered in the scan gets the same time.
     */
    private long discDate;   // time the tables were discovered


    private static final String TB_SELECT =
        "select user_name(o.uid), o.name, o.id, i.indid, i.rows " +
        " from  sysobjects o, sysindexes i " +
        " where o.id = i.id " +
        " and   i.indid < 2";                // only reporting table data.

    public TableStatGatherer(Connection dbc, Rdbms rdbms, AgentDbScan scanDef, Scan scanner) throws GeneralException {
        super(dbc, null, rdbms, scanDef);

        tableMap = new HashMap();
        this.scanner = scanner;

        discDate = new Date().getTime();
    }

    public void openTablespace(Tablespace tablespace) throws GeneralException {
        this.tablespace = tablespace;

        loadTableMap();

        for (TableFilter filter = tableFilterList; filter != null; filter = filter.next)
            filter.openTablespace(tablespace);
    }

    public void analyzeTableIndex(TableIndex tbix) throws GeneralException {
        // tiCreator comes from user_name(o.uid) in Scan, the same value loadTableMap stores as
        // tbCreator, so the keys match.
        String hashKey = makeHashKey(tablespace.tsName, tbix.tiCreator, tbix.tiName);

        Table table = (Table) tableMap.get(hashKey);

        if (table == null)
            return;             // ignore; table was not selected.

        // Only indid 0 and 1 add size and unused space. Indid 1 also counts one index and adds
        // tiIxReserved; indid 2 to 254 only adds to the index count.
        if (tbix.tiIndid == 0) {
            // Heap table.
            table.tbTotalSize += tbix.tiSize;
            table.tbUnusedSpace += tbix.tiUnused;
        } else if (tbix.tiIndid == 1) {
            // Clustered index.
            table.tbTotalSize += tbix.tiSize;
            table.tbUnusedSpace += tbix.tiUnused;
            table.tbIndexes++;
            table.tbIndexSize += tbix.tiIxReserved;
        } else if (tbix.tiIndid < 255) {
            // Non-clustered index.
            table.tbIndexes++;
        }

        // indid 255 is not counted here.

        for (TableFilter filter = tableFilterList; filter != null; filter = filter.next)
            filter.analyzeTableIndex(tbix, table);
    }

    /**
     *  Cleanup after a tablespace scan.
     */
    public void closeTablespace() {
        tableMap.clear();
    }

    public void addTableFilter(CuStatDef statDef) {
        // A null definition adds a monitored-table filter, and a positive sdLargestDirectories
        // adds a largest-table filter. Any other definition adds nothing.
        if (statDef == null) {
            TableFilter tableFilter = new MonitoredTableFilter(rdbms, scanDef);
            addTableFilter(tableFilter);
        } else if (statDef.sdLargestDirectories > 0) {
            TableFilter tableFilter = new LargestTableFilter(statDef, rdbms, scanDef);

            addTableFilter(tableFilter);
        }
    }

    private void addTableFilter(TableFilter tableFilter) {
        // Prepends, so filters run in reverse order of addition.
        tableFilter.next = tableFilterList;
        tableFilterList = tableFilter;
    }

    /**
     * Called when the scan ends; completes the filters and resets the
     * statistic ids of the remaining tables.
     */
    public void scanComplete() {
        // Releases the inherited resources, then completes every filter and zeroes the statistic
        // ID of any table still in the map.
        cleanup();

        for (TableFilter filter = tableFilterList; filter != null; filter = filter.next)
            filter.scanComplete();

        Iterator i = tableMap.values().iterator();
        while (i.hasNext()) {
            Table t = (Table) i.next();

            t.tbStatisticID = 0;
        }
    }

    private void loadTableMap() throws GeneralException {
        Table table;

        // A fresh map for each database, so keys never carry over from the previous one.
        tableMap = new HashMap();
        staticStmt = createStatement();
        tableName = "sysobjects-sysindexes-systabstats";

        try {
            stmtPhase = 3;
            resultSet = staticStmt.executeQuery(TB_SELECT);

            while (nextResult()) {
                table = fetchTable(resultSet);

                // Selected tables are pushed onto the head of tsTable. A duplicate key replaces
                // the map entry, but both tables stay on the list.
                if (tableSelected(table)) {
                    table.tbNext = tablespace.tsTable;
                    tablespace.tsTable = table;

                    String hashKey = makeHashKey(tablespace.tsName, table.tbCreator, table.tbName);

                    tableMap.put(hashKey, table);
                }
            }
            closeResultSet();
        } catch (SQLException e) {
            stmtType = 0;
            sqlError(e);
        }
    }

    private Table fetchTable(ResultSet rs) throws SQLException {
        Table table = new Table();

        table.tbType = 1;
        table.tbTablespaceID = tablespace.ID;

        table.tbDbmsType = 1;
        getPhase();

        // tbDB takes the tablespace name, which ProbeTablespace sets to the database name.
        table.tbDB = tablespace.tsName;
        // Reads follow TB_SELECT order: owner as creator, name, id, indid and rows.
        table.tbCreator = getString(rs);
        table.tbName = getString(rs);
        table.tbOID = getInt(rs);

        getInt(rs);                      // skip indid
        table.tbRowCount = getInt(rs);

        table.tbInitialExtent = 0;
        table.tbNextExtent = 0;
        table.tbMinExtents = 0;
        table.tbMaxExtents = 0;
        table.tbExtents = 0;
        table.tbChainedRows = 0;
        table.tbAvgRowLength = 0;

        table.tbDiscoveredTime = discDate;

        return table;
    }

    private String makeHashKey(String dbname, Serializable owner, String name) {
        // Reuses one buffer, so each key is built from empty, for example sales.dbo.orders. The
        // owner must be a String, or the cast throws ClassCastException.
        buffer.setLength(0);
        buffer.append(dbname);
        buffer.append('.');
        buffer.append((String) owner);
        buffer.append('.');
        buffer.append(name);

        return buffer.toString();
    }

    private boolean tableSelected(Table table) {
        boolean selected = false;

        // Every filter is asked about every table with no early exit, and the table is kept if any
        // filter accepts it.
        for (TableFilter filter = tableFilterList; filter != null; filter = filter.next) {
            if (filter.filter(table))
                selected = true;
        }

        return selected;
    }

    public void closeSelect() throws com.syrerio.itsrm.common.GeneralSQLException {
        super.closeSelect();
    }
}
