/*
 * Writes one agent record into the t_res_ru_agent table over a pooled connection that the
 * constructor opens and every method shares. upsert tries update first and falls back to insert
 * when the update did not change exactly one row, then commits the connection if either succeeded.
 * insert and update bind their parameters through setInfo, which advances the shared m_colIndex
 * counter. For that reason each statement resets the counter to 1 and calls setInfo in the order
 * its SQL lists columns: keys first for insert, data values first for update. On a SQL failure the
 * statement text and its parameter values are written to the message log under SRV0799I.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;

public class TRUAgent extends RUTable
{
    /**
     * Sixteen placeholders: the two key columns tpc_server_id and computer_id come first, then the
     * fourteen data columns, which matches setInfo being called with keys and then with values.
     */
    private static final String INSERT = "insert into t_res_ru_agent (tpc_server_id, computer_id, agent_name," +
                                 "data_agent_version, fabric_agent_version, os_type, data_agent_status," +
                                 "fabric_agent_status, data_agent_port, fabric_agent_port, ip_address," +
                                 "time_zone, cpu_architecture, ru_probe_time, entity_probe_time, detectable " +
                                 ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * The fourteen set placeholders come before the two key placeholders of the where clause, so
     * update binds data values first and keys last.
     */
    private static final String UPDATE =  "update t_res_ru_agent set agent_name=?," +
                                          "data_agent_version=?, fabric_agent_version=?, os_type=?," +
                                          "data_agent_status=?, fabric_agent_status=?, data_agent_port=?," +
                                          "fabric_agent_port=?, ip_address=?, time_zone=?, cpu_architecture=?, " +
                                          "ru_probe_time=?, entity_probe_time=?, detectable=? where tpc_server_id=? " +
                                          "and computer_id=?" ;

    /**
     * Opens the pooled connection that insert, update and upsert all reuse; a failure to open it
     * propagates to the caller as SQLException.
     */
    public TRUAgent() throws SQLException
    {
        if (TraceLogger.enableTrace){
            TraceLogger.entry(TRUAgent.class.getName(), "TRUAgent", "dbc");
        }
        m_dbc = createNewPooledConnection();

        if (TraceLogger.enableTrace){
            TraceLogger.exit(TRUAgent.class.getName(), "TRUAgent");
        }
    }

    @Override
    public DBConnection getPooledConnection()
    {
        return m_dbc;
    }

   
    /**
     * Returns true only if executeUpdate completes; a SQLException is logged and becomes false
     * instead of propagating. Nothing is committed here; upsert commits.
     */
    public boolean insert(RUAgent rua)
    {
        if (TraceLogger.enableTrace){
            TraceLogger.entry(TRUAgent.class.getName(), "insert", "RUAgent ruc");
        }

        // setInfo numbers parameters from m_colIndex, so without this reset a second call on the
        // same object would start binding past the last placeholder.
        m_colIndex = 1;
        boolean success = false;
        DBPreparedStatement insertStmt = null;
        try
        {
            insertStmt = m_dbc.prepareStatement(INSERT);
            // Keys fill positions 1 and 2, then the data values fill positions 3 to 16.
            setInfo(rua, insertStmt, true);
            setInfo(rua, insertStmt, false);
            insertStmt.executeUpdate();
            success = true;
        }
        catch (SQLException e)
        {
            String[] args = { getInsertSQL(), getInsertParams(rua) };
            MessageLog.logMessage("SRV0799I", args);
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TRUAgent.class.getName(), "insert", e);
            }
        }
        finally
        {
            try
            {
                // Runs whether or not the insert failed; a failure to close is only traced and
                // does not change the result.
                if(insertStmt != null) insertStmt.close();
            }
            catch (SQLException s)
            {
                TraceLogger.exception(TRUAgent.class.getName(), "insert", s);
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TRUAgent.class.getName(), "insert");
        }
        return success;
    }
    
    /**
     * Succeeds only when exactly one row changed. A missing key gives 0 rows and returns false,
     * which is what lets upsert fall back to insert.
     */
    public boolean update(RUAgent rua)
    {
        m = "update";
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(TRUAgent.class.getName(), m, "RUAgent rua");
        }

      
        m_colIndex = 1;
        DBPreparedStatement updateStmt = null;
        
        int updated = 0;
        try
        {
            updateStmt = m_dbc.prepareStatement(UPDATE);
            // Data values fill positions 1 to 14 (the set list), then the keys fill 15 and 16 (the
            // where clause).
            setInfo(rua, updateStmt, false);
            setInfo(rua, updateStmt, true);
            // If preparing or binding throws, updated keeps its initial 0 and the method returns
            // false.
            updated = updateStmt.executeUpdate();
        }
        catch (SQLException e)
        {
            String[] args = { getUpdateSQL(), getUpdateParams(rua) };
            MessageLog.logMessage("SRV0799I", args);
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(TRUAgent.class.getName(), m, e);
            }
        }
        finally
        {
           
            if(updateStmt != null)
            {
                try {
                    updateStmt.close();
                } catch (SQLException ex) {
                    TraceLogger.exception(TRUAgent.class.getName(), m, ex);
                }
            }
        }
        boolean success = false;
        if (updated == 1)
            success = true;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TRUAgent.class.getName(), m, success);
        }
        return success;
    }

   
    /**
     * Update-then-insert: for an agent with no row yet, update changes 0 rows and returns false,
     * so insert adds it; for a known agent the update alone succeeds.
     */
    public boolean upsert(RUAgent rua)
    {
        m = "upsert";
        
        boolean success = false;
        success = update(rua);
        if (!success) {
            success = insert(rua);
        }
        // Commits only after a successful write; if both attempts failed nothing is committed. A
        // commit failure is traced and reported as false.
        if (success)
        {
            try
            {
                m_dbc.commit();
            }
            catch (SQLException se)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception(TRUAgent.class.getName(), m, se);
                }
                return false;
            }
        }
        return success;
    }

   
    /**
     * With keysOnly true binds the two key values, otherwise the fourteen data values; each value
     * goes to the current m_colIndex, which is then incremented, so the caller fixes the starting
     * position.
     */
    private void setInfo(RUAgent rua, DBPreparedStatement stmt, boolean keysOnly) throws SQLException
    {
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(TRUAgent.class.getName(), "setInfo", "(RUAgent rua, PreparedStatement stmt)");
        }

        if (keysOnly)
        {
            stmt.setInt( m_colIndex++, rua.getTpc_server_id());
            stmt.setString( m_colIndex++, rua.getComputer_id());
        }
        else
        {
            stmt.setString( m_colIndex++, rua.getAgent_name());
            stmt.setByteArray( m_colIndex++, rua.getData_agent_version());
            stmt.setString( m_colIndex++, rua.getFabric_agent_version());
            stmt.setShort( m_colIndex++, rua.getOs_type());
            stmt.setString( m_colIndex++, rua.getData_agent_status());
            stmt.setString( m_colIndex++, rua.getFabric_agent_status());
            stmt.setInt( m_colIndex++, rua.getData_agent_port());
            stmt.setInt( m_colIndex++, rua.getFabric_agent_port());
            stmt.setString( m_colIndex++, rua.getIp_addrress());
            stmt.setString( m_colIndex++, rua.getTime_zone());
            stmt.setShort( m_colIndex++, rua.getCpu_architecture());
            stmt.setTimestamp( m_colIndex++, rua.getRu_probe_time());
            stmt.setTimestamp( m_colIndex++, rua.getEntity_probe_time());
            // Each insert and update writes the agent as detectable, whatever the bean holds.
            stmt.setShort(m_colIndex++, (short)1);  //detectable flag
        }
        if(TraceLogger.enableTrace){
            TraceLogger.exit(TRUAgent.class.getName(), "setInfo");
        }
    }
    DBConnection m_dbc = null;
    int m_colIndex;
    
   /**
    * Builds the parameter text for the log message, each value preceded by ", ": true gives the
    * keys, false the data values. For server id 5 and computer id c1, true yields ", 5, c1".
    */
   private String getSQLParams(RUAgent rua, boolean isInsert)
    {
        String sqlString = "";
        
        if (isInsert)
        { sqlString = sqlString + ", " + rua.getTpc_server_id() +
                                    ", " + rua.getComputer_id() 
            ;
        }
        else
        { sqlString = sqlString +
                        ", " + rua.getAgent_name() +
                        ", " + rua.getData_agent_version()+
                        ", " + rua.getFabric_agent_version()+
                        ", " + rua.getOs_type()+
                        ", " + rua.getData_agent_status() +
                        ", " + rua.getFabric_agent_status() +
                        ", " +rua.getData_agent_port() +
                        ", " + rua.getFabric_agent_port() +
                        ", " + rua.getIp_addrress() +
                        ", " + rua.getTime_zone() +
                        ", " + rua.getCpu_architecture() +
                        ", " + rua.getRu_probe_time() +
                        ", " + rua.getEntity_probe_time()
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
        RUAgent ruAgent = (RUAgent)ruBean;
        // Keys then values, the same order as the INSERT placeholders.
        return getSQLParams(ruAgent,true) + getSQLParams(ruAgent,false);
    }


    @Override
    public String getUpdateParams(Object ruBean)
    {
        RUAgent ruAgent = (RUAgent)ruBean;
        // Values then keys, the same order as the UPDATE placeholders.
        return getSQLParams(ruAgent,false) +  getSQLParams(ruAgent,true);
    }
}
