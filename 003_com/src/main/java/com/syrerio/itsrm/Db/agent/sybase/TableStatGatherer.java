package com.syrerio.itsrm.Db.agent.sybase;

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
import com.syrerio.itsrm.common.GeneralSQLException;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Called by a <code>Scan</code> object to load a table hash map
 * for the current tablespace and to analyze the associated table indexes.
 *
 */
public class TableStatGatherer extends StatGatherer {

    private HashMap tableMap = new HashMap();
    private Scan scanner;
    private TableFilter tableFilterList;
    private StringBuffer buffer = new StringBuffer(300);
    private Tablespace tablespace;
    private long discDate;

    private static final String TB_SELECT =
        "select user_name(o.uid), o.name, o.id, "
            + "      i.maxrowsperpage, i.fill_factor, i.res_page_gap, i.exp_rowsize, "
            + "      rowcnt(i.doampg), t.forwrowcnt, t.delrowcnt, "
            + "      t.datarowsize, t.emptypgcnt"
            + " from  sysobjects o, sysindexes i, systabstats t"
            + " where o.id = t.id"
            + "   and o.id = i.id"
            + "   and i.indid < 2"
            + "   and t.indid < 2";

    /**
     * TableStatGatherer constructor.
     *
     */
    public TableStatGatherer(
        Connection db,
        Rdbms rdb,
        AgentDbScan agentScan,
        Scan scn)
        throws GeneralException {

        super(db, null, rdb, agentScan);

        scanner = scn;
        discDate = new Date().getTime();
    }

    public void openTablespace(Tablespace tbs) throws GeneralException {

        tablespace = tbs;
        // The map must be loaded before the filters are told about the tablespace. Otherwise
        // analyzeTableIndex would find no tables.
        loadTableMap();

        // Let all table filters know about the new tablespace.
        //
        TableFilter filter = tableFilterList;
        while (filter != null) {
            filter.openTablespace(tbs);
            filter = filter.next;
        }
    }

    public void analyzeTableIndex(TableIndex tbix) throws GeneralException {

        // Look up the associated table.  If we can't find it,
        // ignore this indexid.
        String hashKey = makeHashKey(tablespace.tsName, tbix.tiCreator, tbix.tiName);
        Table table = (Table) tableMap.get(hashKey);

        // Indexes whose table was not selected by any filter, or was not returned by the query,
        // are skipped silently.
        if (table == null) {
            return;
        }

        // Classify the table space.  Indexid 0 = data pages.
        // Indexid 1 = clustered index, >1 = non-clustered index.
        if (tbix.tiIndid == 0) {
            table.tbTotalSize += tbix.tiSize;
            table.tbUnusedSpace += tbix.tiUnused;

        } else if (tbix.tiIndid == 1) {
            table.tbTotalSize += tbix.tiSize;
            table.tbUnusedSpace += tbix.tiUnused;
            table.tbIndexes++;
            table.tbIndexSize += tbix.tiIxUsed;

        } else if (tbix.tiIndid < 255) {
            table.tbTotalSize += tbix.tiSize;
            table.tbUnusedSpace += tbix.tiUnused;
            table.tbIndexes++;
            table.tbIndexSize += tbix.tiIxUsed;

        } else {
            table.tbTotalSize += tbix.tiSize;
            table.tbUnusedSpace += tbix.tiUnused;
            table.tbIndexSize += tbix.tiUsed;
        }

        // Let all table filters know about this new index.
        //
        TableFilter filter = tableFilterList;
        while (filter != null) {
            filter.analyzeTableIndex(tbix, table);
            filter = filter.next;
        }
    }

    public void closeTablespace() {

        // Clear out the previous table map.
        //
        tableMap.clear();
    }

    public void addTableFilter(CuStatDef catalogUpdate) {

        if (catalogUpdate == null) {
            addTableFilter(new MonitoredTableFilter(rdbms, scanDef));
        } else {
            // Filtering by largest directories
            if (catalogUpdate.sdLargestDirectories > 0) {
                addTableFilter(
                    new LargestTableFilter(catalogUpdate, rdbms, scanDef));
            }
        }
    }

    private void addTableFilter(TableFilter filter) {

        // Filters are pushed on the front of the list, so they are visited in the reverse of the
        // order they were added.
        filter.next = tableFilterList;
        tableFilterList = filter;
    }

    public void scanComplete() {

        // Cleanup runs before the filters are told the scan is complete.
        cleanup();

        // Tell the table filters that the scan is complete.
        //
        TableFilter filter = tableFilterList;
        while (filter != null) {
            filter.scanComplete();
            filter = filter.next;
        }

        // Clear the statistic ID of the mapped tables.
        Iterator i = tableMap.values().iterator();
        while (i.hasNext()) {
            Table t = (Table) i.next();
            t.tbStatisticID = 0;
        }
    }

    /**
     * Load the table hash map with tables on the current tablespace.
     *
     */
    private void loadTableMap() throws GeneralException {

        staticStmt = createStatement();
        tableName = "sysobjects-sysindexes-systabstats";

        try {

            // The phase value and the table name are set before executing so that sqlError can
            // report where the failure happened.
            stmtPhase = 3;
            resultSet = staticStmt.executeQuery(TB_SELECT);
            while (nextResult()) {

                Table table = fetchTable(resultSet);

                // Let all the table filters have a look at the table.
                if (tableSelected(table)) {

                    // Save the table in a linked list.
                    table.tbNext = tablespace.tsTable;
                    tablespace.tsTable = table;

                    // Save the table in a map for quick lookup when
                    // analyzing table indexes.
                    String hashKey = makeHashKey(tablespace.tsName, table.tbCreator, table.tbName);
                    tableMap.put(hashKey, table);
                }
            }
            closeResultSet();

        } catch (SQLException exc) {
            // Errors go to sqlError rather than propagating as SQLException. When sqlError
            // returns, any tables loaded so far stay in place.
            stmtType = 0;
            sqlError(exc);
        }
    }

    /**
     * Build a new Table object from its result set rows.
     *
     */
    private Table fetchTable(ResultSet rs) throws SQLException {

        // Columns are read in the exact order of TB_SELECT, so reordering either side shifts every
        // field. The query's fill_factor goes into tbNextExtent, for example.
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

        // Reported by the rowcnt function.
        table.tbRowCount = getLong(rs);
        table.tbChainedRows = getLong(rs);

        table.tbAvgFreeSpace = getInt(rs);
        table.tbAvgRowLength = getLong(rs);
        table.tbAvgFreelistSpace = getInt(rs);

        // Every table found in one gatherer's lifetime shares the timestamp taken in the
        // constructor.
        table.tbDiscoveredTime = discDate;

        return table;
    }

    /**
     * Make a hash key out of several fields.
     *
     */
    private String makeHashKey(String dbname, Serializable owner, String name) {
        // The buffer is shared and reset on every call, so the returned String must be taken
        // before the next call and this object must not be used from more than one thread.
        buffer.setLength(0);
        buffer.append(dbname);
        buffer.append('.');
        // The owner is cast to String, so a creator that is not a String throws ClassCastException
        // here.
        buffer.append((String) owner);
        buffer.append('.');
        buffer.append(name);
        return buffer.toString();
    }

    /**
     * A table is kept if any filter accepts it, and every filter still sees every table. With no
     * filters added, nothing is selected and the map stays empty.
     */
    private boolean tableSelected(Table table) {

        boolean selected = false;
        TableFilter filter = tableFilterList;
        while (filter != null) {
            if (filter.filter(table)) {
                selected = true;
            }
            filter = filter.next;
        }
        return selected;
    }

    public void closeSelect() throws GeneralSQLException {
        super.closeSelect();
    }
}
