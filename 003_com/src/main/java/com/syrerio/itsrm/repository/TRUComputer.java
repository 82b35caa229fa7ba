/*
 * Reads and writes rows of the t_res_ru_computer table, one row per computer, and turns report
 * queries over it into Vectors of beans. The report path builds a SQL string with one of the
 * get...Sql methods, runs it through the inherited getPreparedSelectStatement, and maps the result
 * set with the matching convert... method. The connection is closed in a finally block. The write
 * path is called through the overridden getPreparedInsertStatement and getPreparedUpdateStatement,
 * which use setInfo to bind values to positional parameters. setInfo relies on the shared
 * m_colIndex counter, so the key columns and the other columns must be bound in the order each SQL
 * text lists them. One pooled connection, created in the constructor, serves all prepares and
 * closes on an instance.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.TStorm.common.RUAssetDiskByUnallocatedSpace;
import com.syrerio.itsrm.TStorm.common.RUCapacityDiskBean;
import com.syrerio.itsrm.TStorm.common.RUComputer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.SelectionObjectBean;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.Vector;

public class TRUComputer extends RUTable {
    /**
     * Binds 41 placeholders: the two key columns come first, then the 39 data columns in the order
     * setInfo(..., false) writes them. Any column added here needs a matching setter at the same
     * position in setInfo.
     */
    private final static String INSERT =
        "insert into t_res_ru_computer "
            + "(tpc_server_id, computer_id, host_name, guid, os_type, "
            + "network_name, domain_name, "
            + "ip_address, manufacturer_name, model_name, "
            + "serial_number, disk_capacity, disk_freespace, "
            + "fs_capacity, fs_freespace, "
            + "fs_usedspace,vg_capacity, vg_freespace, vg_num_disks,"
            + " num_disks, num_fs, num_vg, ru_probe_time, "
            + "entity_probe_time, cpu_architecture, proc_count, "
            + "proc_type,"
            + " proc_speed, os_version, ram, swap_space, time_zone, "
            + "owned_disk_cap, owned_disk_free_sp, latest,"
            + " tot_other_attached_cap, tot_other_attached_unalloc_sp,"
            + " tot_fc_attached_cap, tot_fc_attached_unalloc_sp, is_vm,"
            + " detectable) "
            + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Lists the 39 data columns first and the two key columns last in the where clause. That is
     * why getPreparedUpdateStatement calls setInfo with false before true, the reverse of the
     * insert order.
     */
    private final static String UPDATE =
        "update t_res_ru_computer set "
            + "host_name=?, guid=?, os_type=?, network_name=?, domain_name=?, "
            + "ip_address=?, manufacturer_name=?, model_name=?, "
            + "serial_number=?, disk_capacity=?, disk_freespace=?, "
            + "fs_capacity=?, fs_freespace=?, fs_usedspace=?, vg_capacity=?, "
            + "vg_freespace=?, vg_num_disks=?, num_disks=?, "
            + "num_fs=?, num_vg=?, ru_probe_time=?, entity_probe_time=?, "
            + "cpu_architecture=?, proc_count=?, proc_type=?, proc_speed=?, "
            + "os_version=?, ram=?, swap_space=?, time_zone=?,"
            + " owned_disk_cap=?, owned_disk_free_sp=?, latest=?,"
            + " tot_other_attached_cap=?, tot_other_attached_unalloc_sp=?,"
            + " tot_fc_attached_cap=?, tot_fc_attached_unalloc_sp=?, is_vm=?,"
            + " detectable=? where tpc_server_id=? and computer_id=?";

    /**
     * Ends with "= " so the caller must append the numeric server id right after it. It also
     * starts with " and ", so it can only follow a where clause that already has a condition.
     */
    private final static String WHERE_TPC_SERVER = " and tpc_server_id = ";

    /**
     * Every report query here includes this condition to leave out rows whose os_type is one of
     * the listed codes. It has no "and" of its own, so callers supply the joining keyword.
     */
    private final static String NOT_AGENTLESS_SERVERS =
        " os_type not in (46, 47, 48, 49, 50, 51) ";

    /**
     * Lists every current computer, marked by latest = 'Y', across all TPC servers, and takes the
     * result columns directly from the per-computer totals. Smallest unallocated space comes
     * first, and ties are broken by host name.
     */
    public String getAssetDisksByUnallocatedSpaceSql() {
        String s =
            "select host_name as system_name, os_type, disk_freespace"
                + " as total_unallocated_space, disk_capacity as"
                + " total_capacity , num_disks as number_of_disks, is_vm"
                + " from t_res_ru_computer where latest = 'Y' "
                + " and "
                + NOT_AGENTLESS_SERVERS
                + " order by total_unallocated_space, system_name";

        return s;
    }

    /**
     * Joins to t_res_ru_slave_servers and keeps only the computers of the given server id, which
     * is concatenated into the text as a number. Rows here are not filtered on the latest flag,
     * unlike the no-argument form.
     */
    public String getAssetDisksByUnallocatedSpaceSql(int tpcServerId) {
        String s =
            "select c.host_name as system_name, c.os_type,"
                + " c.disk_freespace"
                + " as total_unallocated_space, c.disk_capacity as"
                + " total_capacity , c.num_disks as number_of_disks, c.is_vm as is_vm"
                + " from t_res_ru_computer c, t_res_ru_slave_servers sl"
                + " where c.tpc_server_id = sl.server_id and sl.server_id = "
                + tpcServerId
                + " and "
                + NOT_AGENTLESS_SERVERS
                + " order by total_unallocated_space, system_name";

        return s;
    }

    /**
     * Produces one row per TPC server. Free space and disk count are summed over that server's
     * computers that pass the os_type filter. total_capacity comes from a correlated subquery that
     * sums disk_capacity only over computers with is_vm = 0 on the same server, so virtual
     * machines count toward free space but not capacity. sl.server_id is in the group by so the
     * subquery can refer to it.
     */
    public String getAssetDisksByTPCServerSql() {
        String s =
            " select c.tpc_server_id, sl.server_name as tpc_server_name, sl.display_name as"
                + " tpc_display_name,"
                + " sum(c.disk_freespace) as total_unallocated_space,"
                + " (select sum(comp.disk_capacity) from t_res_ru_computer comp where"
                + " comp.is_vm = 0 and comp.tpc_server_id = sl.server_id) as "
                + " total_capacity , sum(c.num_disks) as number_of_disks"
                + " from t_res_ru_computer c, t_res_ru_slave_servers sl where"
                + " c.tpc_server_id = sl.server_id and "
                + NOT_AGENTLESS_SERVERS
                + " group by sl.display_name, server_name, tpc_server_id, sl.server_id order by "
                + "tpc_display_name, tpc_server_name";

        return s;
    }

    /**
     * Builds the query in three optional layers: the base current-computer filter, then a
     * single-server restriction, then the per-selection clause from appendInMyClause. Each layer
     * after the base starts with " and ". The order by is appended last, after all conditions.
     */
    public String getCapacityDisksByComputerSql(GuiReportReq grr) {
        String s =
        "select host_name , disk_capacity , disk_freespace , num_disks , owned_disk_cap , owned_disk_free_sp , "
            +
            "tot_other_attached_cap, tot_other_attached_unalloc_sp, " +
                "tot_fc_attached_cap, tot_fc_attached_unalloc_sp, is_vm "
            + "from t_res_ru_computer where latest = 'Y' and " +
                NOT_AGENTLESS_SERVERS;
        // Must be appended after every condition, because the where clause is still open until
        // this point.
        String ORDER_BY = " order by host_name ";
        StringBuffer buf = new StringBuffer();

        buf.append(s);

        // Restrict to a single TPC server for this report subtype
        if (grr.idSubtype == 149) {
            // For example, grrID1 = 7 yields "... and tpc_server_id = 7".
            buf.append(WHERE_TPC_SERVER);
            buf.append(grr.grrID1);
        }

        // Passes true for appendAND because the base where clause already ends with a condition.
        if (grr.selectedObjects != null) {
            appendInMyClause(
                grr,
                buf,
                grr.selectedObjects,
                grr.isResourceInList,
                true);
        }

        buf.append(ORDER_BY);

        return buf.toString();
    }

    /**
     * Uses a left join, so computers whose server has no t_res_ru_slave_servers row still produce
     * a group, with a null server name and display name. The capacity subquery counts only
     * computers with is_vm = 0, while the other columns sum over every computer that passes the
     * os_type filter.
     */
    public String getCapacityDisksByTPCServerSql(GuiReportReq grr) {
        String s =
            " select c.tpc_server_id as tpc_server_id, sl.server_name , " +
                "sl.display_name as tpc_display_name, (select sum(comp.disk_capacity) from t_res_ru_computer comp where " +
                "comp.is_vm = 0 and comp.tpc_server_id = sl.server_id) as  total_capacity ," +
                " sum(c.disk_freespace) total_unallocated_space, sum(c.num_disks) number_of_disks, " +
                "sum(c.tot_other_attached_cap) tot_other_attached_cap, sum(c.tot_other_attached_unalloc_sp) tot_other_attached_unalloc_sp, " +
                "sum(c.tot_fc_attached_cap) tot_fc_attached_cap, sum(c.tot_fc_attached_unalloc_sp) tot_fc_attached_unalloc_sp from t_res_ru_computer c left join " +
                "t_res_ru_slave_servers sl on c.tpc_server_id = sl.server_id where c." +
                NOT_AGENTLESS_SERVERS;
        // sl.server_id must be grouped so the correlated capacity subquery in the select list is
        // valid for each group.
        String GROUP_BY =
            " group by server_name, sl.display_name, tpc_server_id, sl.server_id ";
        String ORDER_BY = " order by sl.display_name, server_name";
        String HAVING = " having ";

        StringBuffer buf = new StringBuffer();

        buf.append(s);
        buf.append(GROUP_BY);

        // The server filter is added as a having clause after the group by, so whole groups are
        // kept or dropped by their tpc_server_id. false is passed because nothing precedes the
        // condition after " having ".
        if (grr.selectedResources != null) {
            buf.append(HAVING);
            SQLUtil.appendInClause(
                buf,
                "tpc_server_id",
                grr.selectedResources,
                grr.isResourceInList,
                false);
        }

        buf.append(ORDER_BY);

        return buf.toString();
    }

    /**
     * Each select method follows the same steps: build the SQL, prepare it, execute it, convert
     * the rows, and close in finally. Any SQLException reaches the caller after the close, and the
     * exit trace runs only on success.
     */
    public Vector selectCapacityDisksByTPCServer(GuiReportReq grr)
        throws SQLException {
        String method = "selectCapacityDisksByTPCServer";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TRUComputer.class.getName(), method, "");
        }

        DBPreparedStatement dbps = null;
        Vector ruds = null;
        String sql = "";

        try {
            sql = getCapacityDisksByTPCServerSql(grr);

            // Prepares with the inherited helper, which is assumed to use this instance's
            // connection, since the finally block closes against getPooledConnection().
            dbps = getPreparedSelectStatement(sql);

            DBResultSet rs = dbps.executeQuery();

            ruds = convertCapacityDisksByTPCServer(rs);
        } finally {
            // Runs even when the prepare or the query throws. dbps may still be null at that
            // point, so the inherited close has to accept a null statement.
            close(dbps, getPooledConnection());
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TRUComputer.class.getName(), method);
        }

        return ruds;
    }

    public Vector selectCapacityDisksByComputer(GuiReportReq grr)
        throws SQLException {
        // The trace name is the generic "select", shared with the two asset methods below, so
        // trace output does not tell these three apart.
        String method = "select";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TRUComputer.class.getName(), method, "");
        }

        DBPreparedStatement dbps = null;
        Vector ruds = null;
        String sql = "";

        try {
            // Generate the SQL statement required to get the rows
            sql = getCapacityDisksByComputerSql(grr);

            //  Initialize and populate prepared statement for getting rows
            dbps = getPreparedSelectStatement(sql);

            DBResultSet rs = dbps.executeQuery();

            // Returns one RUCapacityDiskBean per computer row, in host-name order.
            ruds = convertCapacityDisksByComputer(rs);
        } finally {
            close(dbps, getPooledConnection());
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TRUComputer.class.getName(), method);
        }

        return ruds;
    }

    /**
     * Execute SQL to get Rows ordered by unallocated space, optionally
     * restricted to one TPC Server.
     *
     * @return vector of Instance Asset entity database beans
     */
    public Vector selectAssetDisksByUnallocatedSpace(Integer id)
        throws SQLException {
        // A null id selects every current computer without the server join. A non-null id is
        // unboxed and restricts the query to that server.
        String method = "select";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TRUComputer.class.getName(), method, "");
        }

        DBPreparedStatement psRows = null;
        Vector ruads = null;
        String sqlRows = "";

        // Generate the SQL statement required to get the rows
        if (id != null) {
            sqlRows = getAssetDisksByUnallocatedSpaceSql(id.intValue());
        } else {
            sqlRows = getAssetDisksByUnallocatedSpaceSql();
        }

        try {
            //  Initialize and populate prepared statement for getting rows
            psRows = getPreparedSelectStatement(sqlRows);

            DBResultSet rs = psRows.executeQuery();

            // Returns an empty Vector, not null, when no rows match, because the converter always
            // creates the Vector.
            ruads = convertAssetDisksByUnallocatedSpace(rs);
        } finally {
            close(psRows, getPooledConnection());
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TRUComputer.class.getName(), method);
        }

        return ruads;
    }

    /**
     * Execute SQL to get Rows to return based on TPC Server.
     *
     * @return vector of Instance Asset entity database beans
     */
    public Vector selectAssetDisksByTPCServer() throws SQLException {
        // Takes no filter, so every TPC server that has at least one matching computer appears
        // once.
        String method = "select";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TRUComputer.class.getName(), method, "");
        }

        DBPreparedStatement dbps = null;
        Vector ruds = null;
        String sql = "";

        try {
            sql = getAssetDisksByTPCServerSql();

            dbps = getPreparedSelectStatement(sql);

            DBResultSet rs = dbps.executeQuery();

            ruds = convertAssetDisksByTPCServer(rs);
        } finally {
            close(dbps, getPooledConnection());
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TRUComputer.class.getName(), method);
        }

        return ruds;
    }

    /**
     * Object containing the DBConnection being used
     */
    private DBConnection m_dbc = null;

    /**
     * Column index (used for inserting/updating into database)
     */
    private int m_colIndex;

    /**
     * Opens the pooled connection in the constructor, and the instance then holds it for all later
     * statements. A failure to get it surfaces as the SQLException on construction.
     */
    public TRUComputer() throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                TRUComputer.class.getName(),
                "TRUComputer",
                "dbc");
        }

        // Stored in m_dbc, which getPooledConnection returns, so the prepares and closes on this
        // instance all use this one connection.
        m_dbc = createNewPooledConnection();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TRUComputer.class.getName(), "TRUComputer");
        }
    }
    /**
     * Creates a prepared statement to update a row in the
     * "t_res_ru_computer" table.
     *
     * @param o RUComputer to be updated in the table.
     * @return The prepared statement with values set in (if possible).
     */
    @Override
    protected DBPreparedStatement getPreparedUpdateStatement(Object o)
        throws SQLException {

        // The cast throws ClassCastException for anything other than an RUComputer. That exception
        // is not caught by the SQLException handler below.
        RUComputer russ = (RUComputer) o;
        DBPreparedStatement updateStmt = null;
        try {
            //  Initialise and populate a Prepared Statement for updating
            //  a row in the table

            updateStmt = m_dbc.prepareStatement(UPDATE);

            //  Set the values in the prepared update statement
            m_colIndex = 1;

            // m_colIndex is reset to 1 just above, then this call fills positions 1 to 39 with the
            // data columns. The next call continues at 40 and 41 with tpc_server_id and
            // computer_id, matching the where clause of UPDATE.
            setInfo(russ, updateStmt, false);
            setInfo(russ, updateStmt, true);

        } catch (SQLException e) {
            // Error: Failed to prepare update statement
            String[] args = { getUpdateSQL(), getUpdateParams(russ)};
            // On failure the error is logged with the SQL text and parameter values, and not
            // rethrown. The method then returns whatever updateStmt holds, which is null if
            // prepareStatement itself threw, or a partly bound statement if a setter threw.
            MessageLog.logMessage("SRV0799I", args); 
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(
                    TRUComputer.class.getName(),
                    "update",
                    e);
            }
        }

        //  Return the prepared update statement
        return updateStmt;
    }

    /**
     * Creates a prepared statement to insert a row into the
     * "t_res_ru_computer" table.
     *
     * @param o RUComputer to be inserted into the table.
     * @return The prepared statement with values set in (if possible).
     */
    @Override
    protected DBPreparedStatement getPreparedInsertStatement(Object o)
        throws SQLException {

        // The cast throws ClassCastException for a non-RUComputer argument, which the SQLException
        // handler does not catch.
        RUComputer russ = (RUComputer) o;

        DBPreparedStatement insertStmt = null;
        try {
            insertStmt = m_dbc.prepareStatement(INSERT);
            m_colIndex = 1;
            // Keys go first here because INSERT lists tpc_server_id and computer_id first. The
            // second call then continues at position 3 for the 39 data columns, ending at 41.
            setInfo(russ, insertStmt, true);
            setInfo(russ, insertStmt, false);

        } catch (SQLException e) {
            // Error: Failed to prepare insert statement
            String[] args = { getInsertSQL(), getInsertParams(russ)};
            // Same handling as the update path: log and return the statement as it stands,
            // possibly null, and do not rethrow.
            MessageLog.logMessage("SRV0799I", args); 
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(
                    TRUComputer.class.getName(),
                    "insert",
                    e);
            }
        }

        //  Return the prepared insert statement
        return insertStmt;
    }

    /**
     * Sets either the key values or the remaining column values in the
     * prepared statement, advancing the column index.
     *
     * @param ruc - RUComputer object used to acquire values needed to
     *            set in prepared statement
     * @param stmt - Prepared statement to set values in
     * @param keysFirst - boolean flag indicating whether to set the keys
     *            or the other columns
     */
    private void setInfo(
        RUComputer ruc,
        DBPreparedStatement stmt,
        boolean keysFirst)
        throws SQLException {

        //  If keysFirst, then set the keys values
        if (keysFirst) {
            // Each setter uses the current m_colIndex and then advances it by one. The caller must
            // reset it to 1 before the first call for a statement, or the values land in the wrong
            // positions.
            stmt.setInt(m_colIndex++, ruc.getTpc_server_id());
            stmt.setString(m_colIndex++, ruc.getComputer_id());

        } else {
            // Binds 39 values in the exact column order shared by INSERT's column list and
            // UPDATE's set list. Reordering a line here without changing both SQL texts would put
            // values into the wrong columns.
            stmt.setString(m_colIndex++, ruc.getName());
            stmt.setString(m_colIndex++, ruc.getGUID());
            stmt.setShort(m_colIndex++, ruc.getOs_type());
            stmt.setString(m_colIndex++, ruc.getNetwork_name());
            stmt.setString(m_colIndex++, ruc.getDomain_name());
            stmt.setString(m_colIndex++, ruc.getIp_address());
            stmt.setString(m_colIndex++, ruc.getManufacturer_name());
            stmt.setString(m_colIndex++, ruc.getModel_name());
            stmt.setString(m_colIndex++, ruc.getSerial_number());
            // disk_capacity is bound as a double while disk_freespace and the other size columns
            // are bound as longs, following the getter types of RUComputer.
            stmt.setDouble(m_colIndex++, ruc.getDisk_capacity());
            stmt.setLong(m_colIndex++, ruc.getDisk_freespace());
            stmt.setLong(m_colIndex++, ruc.getFs_capacity());
            stmt.setLong(m_colIndex++, ruc.getFs_freespace());
            stmt.setLong(m_colIndex++, ruc.getFs_usedspace());
            stmt.setLong(m_colIndex++, ruc.getVg_capacity());
            stmt.setLong(m_colIndex++, ruc.getVg_freespace());
            stmt.setInt(m_colIndex++, ruc.getVg_num_disks());
            stmt.setInt(m_colIndex++, ruc.getNum_disks());
            stmt.setInt(m_colIndex++, ruc.getNum_fs());
            stmt.setInt(m_colIndex++, ruc.getNum_vg());
            // ru_probe_time and entity_probe_time are bound as timestamps. Whether a null getter
            // value is accepted depends on the driver's setTimestamp.
            stmt.setTimestamp(m_colIndex++, ruc.getRu_probe_time());
            stmt.setTimestamp(m_colIndex++, ruc.getEntity_probe_time());
            stmt.setShort(m_colIndex++, ruc.getCpu_architecture());
            stmt.setShort(m_colIndex++, ruc.getProc_count());
            stmt.setString(m_colIndex++, ruc.getProc_type());
            stmt.setShort(m_colIndex++, ruc.getProc_speed());
            stmt.setString(m_colIndex++, ruc.getOs_version());
            stmt.setInt(m_colIndex++, ruc.getRam());
            stmt.setInt(m_colIndex++, ruc.getSwap_space());
            stmt.setString(m_colIndex++, ruc.getTime_zone());
            stmt.setDouble(m_colIndex++, ruc.getOwned_disk_cap());
            stmt.setDouble(m_colIndex++, ruc.getOwned_disk_free_sp());
            // latest is always written as 'Y', whatever the bean holds. The report queries that
            // filter on latest = 'Y' therefore see every row this class writes.
            stmt.setString(m_colIndex++, "Y");
            stmt.setLong(m_colIndex++, ruc.getTot_other_attached_cap());
            stmt.setLong(
                m_colIndex++,
                ruc.getTot_other_attached_unalloc_sp());
            stmt.setLong(m_colIndex++, ruc.getTot_fc_attached_cap());
            stmt.setLong(
                m_colIndex++,
                ruc.getTot_fc_attached_unalloc_sp());
            stmt.setShort(m_colIndex++, ruc.getIs_vm());
            // detectable is always written as 1, and is_vm on the line above is the last value
            // taken from the bean.
            stmt.setShort(m_colIndex++, (short) 1);
        }
    }
    
    /**
     * Converts the Result set of instance asset entity informaion into a
     * vector of database beans
     *
     * @param rs Result set of instance asset entity information
     * @return vector of Instance Asset entity database beans
     */
    private Vector convertAssetDisksByUnallocatedSpace(DBResultSet rs)
        throws SQLException {

        // Builds a new Vector for each call and fills it in result-set order. A query with no rows
        // gives an empty Vector.
        Vector assets = new Vector();

        // Reads the columns by the aliases set in the two getAssetDisksByUnallocatedSpaceSql
        // forms, so those aliases must stay in step with the names used here.
        while (rs.next()) {

            RUAssetDiskByUnallocatedSpace rudbus =
                new RUAssetDiskByUnallocatedSpace();
            
            String s = rs.getString("system_name");
            rudbus.setSystemName(s);

            int i = rs.getInt("os_type");
            rudbus.setComputerSystemType(i);

            long l = rs.getLong("total_unallocated_space");
            rudbus.setTotalUnallocatedSpace(l);

            l = rs.getLong("total_capacity");
            rudbus.setTotalCapacity(l);

            i = rs.getInt("number_of_disks");
            rudbus.setNumberOfDisks(i);
            
            short sh = rs.getShort("is_vm");
            rudbus.setIs_vm(sh);

            assets.add(rudbus);
        }

        return assets;
    }

    /**
     * Maps the per-server summary rows from getAssetDisksByTPCServerSql into the same bean type
     * used for per-computer rows. Only the server id, name and totals are set, and the
     * per-computer fields are left unset.
     */
    private Vector convertAssetDisksByTPCServer(DBResultSet rs)
        throws SQLException {

        Vector assets = new Vector();

        while (rs.next()) {
            RUAssetDiskByUnallocatedSpace rudbus =
                new RUAssetDiskByUnallocatedSpace();

            int i = rs.getInt("tpc_server_id");
            rudbus.setTpcServerId(i);
            
            String s = rs.getString("tpc_server_name"); 
            String displayName = rs.getString("tpc_display_name");
            
            // The display name wins when it is present. For example, server_name "srv01" with
            // display_name "Main" gives "Main", and with a null or "" display name it gives
            // "srv01".
            if (displayName == null || displayName.length() ==0 ) {
            	rudbus.setTpcServerName(s);
            } else {
            	rudbus.setTpcServerName(displayName);
            }

            long l = rs.getLong("total_unallocated_space");
            rudbus.setTotalUnallocatedSpace(l);

            l = rs.getLong("total_capacity");
            rudbus.setTotalCapacity(l);

            i = rs.getInt("number_of_disks");
            rudbus.setNumberOfDisks(i);

            assets.add(rudbus);
        }

        return assets;
    }

    /**
     * Maps each per-computer row from getCapacityDisksByComputerSql into an RUCapacityDiskBean.
     */
    private Vector convertCapacityDisksByComputer(DBResultSet rs)
        throws SQLException {
        Vector assets = new Vector();

        while (rs.next()) {
            RUCapacityDiskBean rucdb = new RUCapacityDiskBean();

            String s = rs.getString("host_name");
            rucdb.setComputerName(s);

            long l = rs.getLong("disk_capacity");
            rucdb.setTotalCapacity(l);

            l = rs.getLong("disk_freespace");
            rucdb.setTotalUnallocatedSpace(l);

            int i = rs.getInt("num_disks");
            rucdb.setNumDisks(i);
            
            double d = rs.getDouble("owned_disk_cap");
            rucdb.setOwnedCapacity(d);
            
            // The owned_disk_free_sp value is stored as the bean's other unallocated space, not
            // under an "owned" name.
            d = rs.getDouble("owned_disk_free_sp");
            rucdb.setOtherUnallocatedSpace(d);

            l = rs.getLong("tot_other_attached_cap");
            rucdb.setOther_attached_capacity(l);

            l = rs.getLong("tot_other_attached_unalloc_sp");
            rucdb.setOther_attached_unalloc(l);

            l = rs.getLong("tot_fc_attached_cap");
            rucdb.setFc_attached_capacity(l);

            l = rs.getLong("tot_fc_attached_unalloc_sp");
            rucdb.setFc_attached_unalloc(l);
            
            short sh = rs.getShort("is_vm");
            rucdb.setIs_vm(sh);

            assets.add(rucdb);
        }

        return assets;
    }

    /**
     * Maps the grouped rows from getCapacityDisksByTPCServerSql. That query aliases the name
     * column as plain server_name, unlike the asset query, which uses tpc_server_name.
     */
    private Vector convertCapacityDisksByTPCServer(DBResultSet rs)
        throws SQLException {
        Vector assets = new Vector();

        while (rs.next()) {
            RUCapacityDiskBean rucdb = new RUCapacityDiskBean();

            int i = rs.getInt("tpc_server_id");
            rucdb.setTpcServerId(i);
            
            String s = rs.getString("server_name");
            String displayName = rs.getString("tpc_display_name");
            
            // Falls back to server_name when the display name is null or empty. With the left join
            // both can be null, in which case the bean gets a null server name.
            if (displayName == null || displayName.length() ==0 ) {
            	rucdb.setTpcServer(s);
            } else {
            	rucdb.setTpcServer(displayName);
            }

            long l = rs.getLong("total_capacity");
            rucdb.setTotalCapacity(l);

            l = rs.getLong("total_unallocated_space");
            rucdb.setTotalUnallocatedSpace(l);

            i = rs.getInt("number_of_disks");
            rucdb.setNumDisks(i);

            l = rs.getLong("tot_other_attached_cap");
            rucdb.setOther_attached_capacity(l);

            l = rs.getLong("tot_other_attached_unalloc_sp");
            rucdb.setOther_attached_unalloc(l);

            l = rs.getLong("tot_fc_attached_cap");
            rucdb.setFc_attached_capacity(l);

            l = rs.getLong("tot_fc_attached_unalloc_sp");
            rucdb.setFc_attached_unalloc(l);
            
            assets.add(rucdb);
        }

        return assets;
    }

    /**
     * Return the pooled connection.
     *
     * @return connection object (DBConnection).
     */
    @Override
    public DBConnection getPooledConnection() {
        // Returns the connection opened in the constructor. The select methods pass it to close,
        // so each select closes against this same shared connection.
        return m_dbc;
    }

    /**
     * Appends one parenthesised group with a term per selected object. Terms are joined with " or
     * " when the list is inclusive and with " and " when it is exclusive. For example, two
     * included computers give " and ((A) or (B)) ", where each term holds conditions on
     * tpc_server_id and computer_id.
     */
    private void appendInMyClause(
        GuiReportReq grr,
        StringBuffer buf,
        Object[] selectedObjects,
        boolean isResourceInList,
        boolean appendAND) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                TRUComputer.class.getName(),
                "appendInMyClause",
                "buf, selectedObjects, isResourceInList, appenAND");
        }

        // selectedObjects is expected to hold SelectionObjectBean instances. Any other element
        // type fails at the cast in the loop.
        Object[] temp = selectedObjects;

        if (temp != null) {
            // Pass true only when the buffer already ends with a condition that this group should
            // extend.
            if (appendAND) {
                buf.append(" and ");
            }

            // Each selection becomes a parenthesised term, and the terms are ORed (ANDed when the
            // selections are excluded) inside one outer group.
            buf.append("(");

            for (int i = 0; i < temp.length; i++) {
                SelectionObjectBean t = (SelectionObjectBean) temp[i];
                buf.append("(");

                // Computer selections are keyed by TPC server id and computer id
                if (grr.reportSubtype == 128) {
                    // Only the first entry of each bean's int and string id arrays is used. The
                    // computer_id clause gets true as its last argument, so SQLUtil joins it after
                    // the server-id condition in the same term.
                    SQLUtil.appendInClause(
                        buf,
                        "tpc_server_id",
                        new int[] { t.intIDArray[0]},
                        isResourceInList,
                        false);
                    SQLUtil.appendInClause(
                        buf,
                        "computer_id",
                        new String[] { t.stringIDArray[0]},
                        isResourceInList,
                        true);
                }

                // A joiner is appended after every term, including the last, and is trimmed once
                // the loop ends.
                buf.append(isResourceInList ? ") or " : ") and ");
            }

            // Drop the trailing " or " or " and "
            buf.setLength(buf.length() - (isResourceInList ? 4 : 5));
            // " or " is 4 characters and " and " is 5, so the cut removes exactly the last joiner
            // before the outer group is closed.
            buf.append(") ");
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                TRUComputer.class.getName(),
                "appendInMyClause");
        }
    }

    /**
     * Prepares and returns a String containing the string representation of the
     * values of the SQL parameters.
     *
     * @param ruc  The RUComputer containing the values
     * @param isInsert Whether to list the key parameters or the other parameters.
     *
     * @return The list of SQL parameters.
     */
    private String getSQLParams(RUComputer ruc, boolean isInsert) {
        // Builds the text for error logging only, and never for binding. Each part starts with a
        // comma, so joining the key part and the other part gives one comma-separated list with a
        // leading comma.
        String sqlString = "";

        // Despite its name, the flag only chooses the two key values over the other columns.
        // Insert and update logging both call this method once with each value.
        if (isInsert) {
            sqlString += (","
                + ruc.getTpc_server_id()
                + ","
                + ruc.getComputer_id());
        } else {
            // The values appear in the same order as the setInfo data columns, with 'Y' shown for
            // latest as setInfo writes it. Nulls show as "null" through string concatenation.
            sqlString += (","
                + ruc.getName()
                + ","
                + ruc.getGUID()
                + ","
                + ruc.getOs_type()
                + ","
                + ruc.getNetwork_name()
                + ","
                + ruc.getDomain_name()
                + ","
                + ruc.getIp_address()
                + ","
                + ruc.getManufacturer_name()
                + ","
                + ruc.getModel_name()
                + ","
                + ruc.getSerial_number()
                + ","
                + ruc.getDisk_capacity()
                + ","
                + ruc.getDisk_freespace()
                + ","
                + ruc.getFs_capacity()
                + ","
                + ruc.getFs_freespace()
                + ","
                + ruc.getFs_usedspace()
                + ","
                + ruc.getVg_capacity()
                + ","
                + ruc.getVg_freespace()
                + ","
                + ruc.getVg_num_disks()
                + ","
                + ruc.getNum_disks()
                + ","
                + ruc.getNum_fs()
                + ","
                + ruc.getNum_vg()
                + ","
                + ruc.getRu_probe_time()
                + ","
                + ruc.getEntity_probe_time()
                + ","
                + ruc.getCpu_architecture()
                + ","
                + ruc.getProc_count()
                + ","
                + ruc.getProc_type()
                + ","
                + ruc.getProc_speed()
                + ","
                + ruc.getOs_version()
                + ","
                + ruc.getRam()
                + ","
                + ruc.getSwap_space()
                + ","
                + ruc.getTime_zone()
                + ","
                + ruc.getOwned_disk_cap()
                + ","
                + ruc.getOwned_disk_free_sp()
                + ","
                + "Y"
                + ","
                + ruc.getTot_other_attached_cap()
                + ","
                + ruc.getTot_other_attached_unalloc_sp()
                + ","
                + ruc.getTot_fc_attached_cap()
                + ","
                + ruc.getTot_fc_attached_unalloc_sp());
        }

        return sqlString;
    }

    /**
     * Prepares and returns the SQL INSERT query needed to add a new row to the
     * table.  This is used for logging when an error occurs.
     *
     * @return The SQL insert query.
     */
    @Override
    public String getInsertSQL() {
        // Returns the constant itself, which has placeholders rather than values. It is paired
        // with getInsertParams in the failure log.
        return INSERT;
    }

    /**
     * Prepares and returns the SQL UPDATE query needed to update a row to the
     * table.  This is used for logging when an error occurs.
     *
     * @return The SQL update query.
     */
    @Override
    public String getUpdateSQL() {
        // Returns the UPDATE text with placeholders. The failure handler in
        // getPreparedUpdateStatement logs it next to getUpdateParams.
        return UPDATE;
    }

    /**
     * Prepares and returns a String of the list of parameters for the SQL
     * INSERT query.  This is used for logging when an error occurs.
     *
     * @param ruBean The RUComputer
     *
     * @return The list of SQL parameters.
     */
    @Override
    public String getInsertParams(Object ruBean) {
        RUComputer ruc = (RUComputer) ruBean;
        // Keys first, then the other values, following INSERT's column order.
        return getSQLParams(ruc, true) + getSQLParams(ruc, false);
    }

    /**
     * Prepares and returns a String of the list of parameters for the SQL
     * UPDATE query.  This is used for logging when an error occurs.
     *
     * @param ruBean The RUComputer
     *
     * @return The list of SQL parameters.
     */
    @Override
    public String getUpdateParams(Object ruBean) {
        RUComputer ruc = (RUComputer) ruBean;
        // The other values first, then the keys, following UPDATE's set list and where clause.
        return getSQLParams(ruc, false) + getSQLParams(ruc, true);
    }
}
