/*
 * Stores cluster records in t_res_ru_cluster and reads the latest cluster capacities for a report.
 * For writes it only prepares and binds statements: getPreparedInsertStatement and
 * getPreparedUpdateStatement bind values through setInfo and the shared m_colIndex counter, then
 * hand the statement back to the caller to execute. A cluster is keyed by server id, cluster name
 * and domain name, and setInfo writes the keys and the eighteen data values in the column order of
 * each SQL string. selectCapacityByCluster builds a select over rows flagged latest = 'Y'. It
 * narrows that select with a filter built from the report's selected objects, orders it by cluster
 * name and turns each row into a RUCapacityDiskBean.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.TStorm.common.RUCapacityDiskBean;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.SelectionObjectBean;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.Vector;

public class TRUCluster extends RUTable
{
    /**
     * Twenty-one placeholders: the three key columns first, then eighteen data columns, in the
     * order setInfo binds them when called with keys and then with values.
     */
    private static final String INSERT = "insert into t_res_ru_cluster (tpc_server_id, cluster_name, domain_name, total_capacity," +
                                 " total_unallocated_space, num_disks, ip_address, cluster_type, ru_probe_time, entity_probe_time," +
                                 " latest, disk_owned_capacity, disk_owned_unalloc_cap,other_attached_capacity, other_attached_unalloc," +
                                 " fc_attached_capacity, fc_attached_unalloc, detectable, fs_capacity, fs_free_space, fs_used_space)" +
                                 " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


    /**
     * The eighteen set placeholders precede the three key placeholders of the where clause, so
     * update binds data first and keys last.
     */
    private static final String UPDATE =  "update t_res_ru_cluster set total_capacity=?," +
                                          " total_unallocated_space=?, num_disks=?, ip_address=?, cluster_type=?," +
                                          " ru_probe_time=?, entity_probe_time=?, latest=?, disk_owned_capacity=?, disk_owned_unalloc_cap=?," +
                                          "other_attached_capacity=?, other_attached_unalloc=?, fc_attached_capacity=?, fc_attached_unalloc=?," +
                                          " detectable=?, fs_capacity=?, fs_free_space=?, fs_used_space=?"+       
                                          " where tpc_server_id=? and cluster_name=? and domain_name=?" ;


    /**
     * Opens the pooled connection that every statement in this class is prepared on; failure
     * propagates as SQLException.
     */
    public TRUCluster() throws SQLException
    {
        if (TraceLogger.enableTrace){
            TraceLogger.entry(TRUCluster.class.getName(), "TRUCluster", "dbc");
        }
        m_dbc = createNewPooledConnection();

        if (TraceLogger.enableTrace){
            TraceLogger.exit(TRUCluster.class.getName(), "TRUCluster");
        }
    }

    @Override
    public DBConnection getPooledConnection()
    {
        return m_dbc;
    }

    /**
     * A SQLException from preparing or binding is logged, not rethrown. If prepareStatement itself
     * threw, the method returns null, so callers must check the result before executing it.
     */
    @Override
    protected DBPreparedStatement getPreparedInsertStatement(Object o) throws SQLException
    {
        RUCluster ruclust = (RUCluster)o;
        DBPreparedStatement insertStmt = null;
        try
        {
            insertStmt = m_dbc.prepareStatement(INSERT);
            // The counter is reset before binding, so positions start at 1 for this statement
            // whatever an earlier call left in m_colIndex.
            m_colIndex = 1;
            setInfo(ruclust, insertStmt, true);
            // Keys take positions 1 to 3 and the data values take 4 to 21.
            setInfo(ruclust, insertStmt, false);
        }
        catch (SQLException e)
        {
            String[] args = { getInsertSQL(), getInsertParams(ruclust) };
            MessageLog.logMessage("SRV0799I", args);
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TRUCluster.class.getName(), "insert", e);
            }
        }
        return insertStmt;
    }
 
    @Override
    protected DBPreparedStatement getPreparedUpdateStatement(Object o) throws SQLException
    {
        // Same error handling as the insert path: on failure it logs SRV0799I with the update SQL
        // and returns the statement or null.
        RUCluster ruclust = (RUCluster)o;
        DBPreparedStatement updateStmt = null;
        try
        {
            updateStmt = m_dbc.prepareStatement(UPDATE);
            m_colIndex = 1;
            setInfo(ruclust, updateStmt, false);
            // Data values take positions 1 to 18 for the set list, and the keys take 19 to 21 for
            // the where clause.
            setInfo(ruclust, updateStmt, true);
        }
        catch (SQLException e)
        {
            String[] args = { getUpdateSQL(), getUpdateParams(ruclust) };
            MessageLog.logMessage("SRV0799I", args);
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(TRUCluster.class.getName(), "update", e);
            }
        }
        return updateStmt;
    }
    
    /**
     * The key columns identify a cluster:
     * TPC_SERVER_ID, CLUSTER_NAME, DOMAIN_NAME 
     */ 
    private void setInfo(RUCluster ruclust, DBPreparedStatement stmt, boolean keysOnly) throws SQLException
    {
        // Binds three values when keysOnly is true and eighteen otherwise, each at the current
        // m_colIndex, which then advances by one.
        if (keysOnly)
        {
            stmt.setInt( m_colIndex++, ruclust.getTpc_server_id());
            stmt.setString( m_colIndex++, ruclust.getCluster_name());
            stmt.setString( m_colIndex++, ruclust.getDomain_name());
        }
        else
        {
            // The order here must match both the INSERT column list after the keys and the UPDATE
            // set list; moving one line shifts every later value into the wrong column.
            stmt.setLong( m_colIndex++, ruclust.getTotal_capacity());
            stmt.setLong( m_colIndex++, ruclust.getTotal_unallocated_space());
            stmt.setInt( m_colIndex++, ruclust.getNum_disks());
            stmt.setString( m_colIndex++, ruclust.getIp_address());
            stmt.setShort( m_colIndex++, ruclust.getCluster_type());
            stmt.setTimestamp( m_colIndex++, ruclust.getRu_probe_time());
            stmt.setTimestamp( m_colIndex++, ruclust.getEntity_probe_time());
            stmt.setString( m_colIndex++,"Y");          //By default a cluster is "latest"
            stmt.setLong( m_colIndex++, ruclust.getDisk_owned_capacity());
            stmt.setLong(m_colIndex++, ruclust.getDisk_owned_unalloc_cap());
            stmt.setLong(m_colIndex++, ruclust.getOther_attached_capacity());
            stmt.setLong(m_colIndex++, ruclust.getOther_attached_unalloc());
            stmt.setLong(m_colIndex++, ruclust.getFc_attached_capacity());
            stmt.setLong(m_colIndex++, ruclust.getFc_attached_unalloc());
            stmt.setShort(m_colIndex++,(short)1); //detectable flag
            stmt.setLong(m_colIndex++, ruclust.getFs_capacity());
            stmt.setLong(m_colIndex++, ruclust.getFs_free_space());
            stmt.setLong(m_colIndex++, ruclust.getFs_used_space());
        }
    }

    /**
     * The base query already ends in a where clause on latest, so any added filter must begin with
     * "and", which is why selectCapacityByCluster passes appendAND as true.
     */
    private static final String GET_DISK_CAP_BY_CLUSTER =
		"select cluster_name, total_capacity, total_unallocated_space,"
		+ " disk_owned_capacity, disk_owned_unalloc_cap,"
		+" other_attached_capacity, other_attached_unalloc, fc_attached_capacity, fc_attached_unalloc"
		+ " from t_res_ru_cluster where latest = 'Y'";

    private static final String ORDER_BY_CLUSTER
		= " order by cluster_name";
    

    /**
     * Appends a filter on the selected clusters to the query.
     * @param grr
     * @param buf
     * @param selectedObjects
     * @param isResourceInList
     * @param appendAND
     */
    private void appendInMyClause(GuiReportReq grr, StringBuffer buf, Object[] selectedObjects, boolean isResourceInList, boolean appendAND)
    {
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TRUCluster.class.getName(), "appendInMyClause", "buf, selectedObjects, isResourceInList, appenAND");
        }
        // Each selected bean becomes a parenthesised group joined by " or " when isResourceInList
        // is true and by " and " otherwise. With two beans and an include list the result is " and
        // ((group1) or (group2)) ".
        Object[] temp = selectedObjects;
        if (temp != null)
        {
            if (appendAND)
            {
                buf.append(" and ");
            }
            buf.append("(");
            for (int i = 0; i < temp.length; i++)
            {
                SelectionObjectBean t = (SelectionObjectBean) temp[i];
                buf.append("(");
                // cluster report subtype
                if(grr.reportSubtype == 142){
                    SQLUtil.appendInClause(buf, "tpc_server_id", new int[] { t.intIDArray[0] }, isResourceInList,false);
                    SQLUtil.appendInClause(buf, "cluster_name", new String[] { t.stringIDArray[0] }, isResourceInList,true);
                }
                buf.append(isResourceInList ? ") or " : ") and ");
            }
            // Removes the trailing " or " (4 characters, or " and ", 5) left by the loop; with an empty array
            // this removes the just-added "(" and more, so callers must pass at least one entry.
            buf.setLength(buf.length() - (isResourceInList ? 4 : 5));
            buf.append(") ");
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TRUCluster.class.getName(), "appendInMyClause");
    }
    
    /**
     * Returns one RUCapacityDiskBean per latest cluster row, ordered by cluster name. The returned
     * Vector is empty if no rows match, and SQL errors propagate to the caller after cleanup.
     */
    public Vector selectCapacityByCluster(GuiReportReq grr) throws SQLException
    {
        String method = "selectCapacityByCluster";
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TRUCluster.class.getName(), method, "");
        }
        DBPreparedStatement dbps = null;
        Vector rucls = new Vector();
        try {
            StringBuffer buf = new StringBuffer();
            buf.append(GET_DISK_CAP_BY_CLUSTER);
            // With no selection, every latest cluster is returned.
            if(grr.selectedObjects != null)
                appendInMyClause(grr, buf, grr.selectedObjects, grr.isResourceInList,true);
            buf.append(ORDER_BY_CLUSTER);
            dbps = getPreparedSelectStatement(buf.toString());
            DBResultSet rs = dbps.executeQuery();
            // Each row is copied column by column into a new bean. The file system columns are not
            // selected, so they are not set on the bean.
            while (rs.next())
            {
                RUCapacityDiskBean rucdb = new RUCapacityDiskBean();
                String s = rs.getString("cluster_name");
                rucdb.setClusterName(s);
                
                long l = rs.getLong("total_capacity");
                rucdb.setTotalCapacity(l);
                
                l = rs.getLong("total_unallocated_space");
                rucdb.setTotalUnallocatedSpace(l);
                
                l = rs.getLong("disk_owned_capacity");
                rucdb.setOwnedCapacity(l);
                
                l = rs.getLong("disk_owned_unalloc_cap");
                rucdb.setOtherUnallocatedSpace(l);
                
                l = rs.getLong("other_attached_capacity");
                rucdb.setOther_attached_capacity(l);
                
                l = rs.getLong("other_attached_unalloc");
                rucdb.setOther_attached_unalloc(l);
                
                l = rs.getLong("fc_attached_capacity");
                rucdb.setFc_attached_capacity(l);
                
                l = rs.getLong("fc_attached_unalloc");
                rucdb.setFc_attached_unalloc(l);
                
                rucls.add(rucdb);
            }
        }finally{
            // Closes the statement together with the pooled connection in finally, so cleanup also
            // runs when the query throws.
            close(dbps, getPooledConnection());
        }
        
        if(TraceLogger.enableTrace){
            TraceLogger.exit(TRUCluster.class.getName(), method);
        }
        
        return rucls;
    }
    
  
    private DBConnection m_dbc = null;
    private int m_colIndex;
    
    
    /**
     * Builds the comma-separated parameter text for the SRV0799I log message: true gives the three
     * keys and false the data values. For example, server 3, cluster c and domain d give ",3,c,d".
     */
    private String getSQLParams(RUCluster ruclust, boolean isInsert)
    {
        String sqlString = "";
        
        if (isInsert)
        { sqlString = sqlString + "," + ruclust.getTpc_server_id()+
                                    "," + ruclust.getCluster_name() +
                                    "," + ruclust.getDomain_name();
        }
        else
        { sqlString = sqlString + "," + ruclust.getTotal_capacity() +
                        "," + ruclust.getTotal_unallocated_space()+
                        "," + ruclust.getNum_disks()+
                        "," + ruclust.getIp_address() +
                        "," + ruclust.getCluster_type()+
                        "," + ruclust.getRu_probe_time()+
                        "," + ruclust.getEntity_probe_time()+
                        "," + "Y"+         //A cluster is by default probed "latest"
                        "," + ruclust.getDisk_owned_capacity()+
                        "," + ruclust.getDisk_owned_unalloc_cap()+
                        "," + ruclust.getOther_attached_capacity()+
                        "," + ruclust.getOther_attached_unalloc() +
                        "," + ruclust.getFc_attached_capacity() +
                        "," + ruclust.getFc_attached_unalloc() + 
                        "," + ruclust.getFs_capacity() +
                        "," + ruclust.getFs_free_space() +
                        "," + ruclust.getFs_used_space()
            ;
        }
        return sqlString;
    }   
   
    @Override
    public String getInsertSQL()
    {
        return INSERT;
    }

    @Override
    public String getUpdateSQL()
    {
        return UPDATE;
    }

   
    @Override
    public String getInsertParams(Object ruBean)
    {
        RUCluster rucluster = (RUCluster)ruBean;
        // Keys then values, the same order as the INSERT placeholders.
        return getSQLParams(rucluster,true) + getSQLParams(rucluster,false);
    }

    @Override
    public String getUpdateParams(Object ruBean)
    {
        RUCluster rucluster = (RUCluster)ruBean;
        // Values then keys, the same order as the UPDATE placeholders.
        return getSQLParams(rucluster,false) +  getSQLParams(rucluster,true);
    }

}
