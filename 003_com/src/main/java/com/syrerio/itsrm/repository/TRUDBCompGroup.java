/*
 * Stores capacity totals for database computer groups in t_res_ru_dbcompgroup. The constructor
 * opens one pooled connection for the statements. setInfo binds either the three keys (server id,
 * group, rdbms type) or the nine other columns, starting at the shared m_colIndex cursor, and each
 * builder resets the cursor and binds the two groups in the order its SQL needs. On an
 * SQLException the SQL and a text rendering of the values are logged and the statement, possibly
 * null, is still returned.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;

public class TRUDBCompGroup extends RUTable 
{
	/**
	 * The 12 placeholders hold the three keys first and then the nine other columns, in setInfo
	 * order.
	 */
	private static final String INSERT =
	"insert into t_res_ru_dbcompgroup" + 
	" (tpc_server_id, group, rdbms_type, creator, total_capacity, file_capacity, file_freespace, tbsp_count, " +
	"file_count, log_file_count, ru_probe_time, detectable ) values (?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * The nine set columns take placeholders 1 to 9 and the keys in the where clause take 10 to
	 * 12, so the update binds non-key columns first.
	 */
	private static final String UPDATE =
	"update t_res_ru_dbcompgroup" + 
	" set " + 
	" creator = ?, total_capacity = ?, file_capacity = ?, file_freespace = ?, tbsp_count = ?, " +
	" file_count = ?, log_file_count = ?, ru_probe_time=?, detectable=?" +
	" where tpc_server_id = ? and group = ? and rdbms_type = ?";
	
	private DBConnection m_dbc = null;
	private int m_colIndex;
	
	public TRUDBCompGroup() throws SQLException
	{
		final String method = "TRUDBCompGroup";
		
		if ( TraceLogger.enableTrace ) TraceLogger.entry( TRUDBCompGroup.class.getName(), method, "dbc" );
		
		m_dbc = createNewPooledConnection();
		
		if ( TraceLogger.enableTrace ) TraceLogger.exit( TRUDBCompGroup.class.getName(), method );
	}
	
	protected DBPreparedStatement getPreparedUpdateStatement( Object ruBean ) throws SQLException 
	{
		RUDBCompGroup ruDbCompGroup = (RUDBCompGroup)ruBean;
		DBPreparedStatement updateStmt = null;
		
		try
		{
			updateStmt = m_dbc.prepareStatement( UPDATE );

			// Reset so that the non-key values fill positions 1 to 9 and the keys fill 10 to 12.
			m_colIndex = 1;
			
			this.setInfo( ruDbCompGroup, updateStmt, false );
			this.setInfo( ruDbCompGroup, updateStmt, true );
		}
		catch ( SQLException e )
		{
			// Not rethrown: the caller gets null if prepareStatement failed, or a statement bound
			// only as far as binding got.
			String[] args = { getUpdateSQL(), getUpdateParams( ruDbCompGroup ) };
			MessageLog.logMessage( "SRV0799I", args );
			
			if ( TraceLogger.enableTrace ) TraceLogger.exception( TRUDBCompGroup.class.getName(), "update", e );
		}
		
		return updateStmt;
    }
	
	protected DBPreparedStatement getPreparedInsertStatement( Object ruBean ) throws SQLException 
	{
		RUDBCompGroup ruDbCompGroup = (RUDBCompGroup)ruBean;
		DBPreparedStatement insertStmt = null;
		
		try
		{
			insertStmt = m_dbc.prepareStatement( INSERT );

			m_colIndex = 1;

			// Keys fill positions 1 to 3 and the other columns 4 to 12, matching INSERT's column
			// list.
			this.setInfo( ruDbCompGroup, insertStmt, true );
			this.setInfo( ruDbCompGroup, insertStmt, false );
		}
		catch ( SQLException e )
		{
			String[] args = { getInsertSQL(), getInsertParams( ruDbCompGroup ) };
			MessageLog.logMessage( "SRV0799I", args );
						
			if ( TraceLogger.enableTrace ) TraceLogger.exception( TRUDBCompGroup.class.getName(), "insert", e );
		}
		
		return insertStmt;
    }
	
	/**
	 * Each set call advances m_colIndex, so the order of calls here must follow the column order
	 * in INSERT and UPDATE; binding the keys from 1 leaves the cursor at 4.
	 */
	private void setInfo( RUDBCompGroup ruDbCompGroup, DBPreparedStatement stmt, boolean keysOnly ) throws SQLException
	{
		if ( keysOnly )
		{
			stmt.setInt( m_colIndex++, ruDbCompGroup.getTpc_server_id() );
			stmt.setString( m_colIndex++, ruDbCompGroup.getGroup() );
			// rdbms_type is bound as a short, the type its getter returns.
			stmt.setShort( m_colIndex++, ruDbCompGroup.getRdbms_type() );
		}
		else
		{
			stmt.setString( m_colIndex++, ruDbCompGroup.getCreator() );
			stmt.setLong( m_colIndex++, ruDbCompGroup.getTotal_capacity() );
			stmt.setLong( m_colIndex++, ruDbCompGroup.getFile_capacity() );
			stmt.setLong( m_colIndex++, ruDbCompGroup.getFile_free_space() );
			stmt.setLong( m_colIndex++, ruDbCompGroup.getTbsp_count() );

			stmt.setLong( m_colIndex++, ruDbCompGroup.getFile_count() );
			stmt.setLong( m_colIndex++, ruDbCompGroup.getLog_file_count() );			
			stmt.setTimestamp( m_colIndex++, ruDbCompGroup.getRu_probe_time() );
			stmt.setShort( m_colIndex++, (short) 1 ); // the record is marked detectable
		}
	}
	
	public DBConnection getPooledConnection()
	{
		return m_dbc;
	}
	
	/**
	* get the parms
	* 
	* @param ruDbCompGroup the ru bean
	* @param isInsert true for the key columns, false for the other columns
	* @return String
	*/
	private String getSQLParams( RUDBCompGroup ruDbCompGroup, boolean isInsert )
    {
	    // The text starts with a space and each value is preceded by a comma, e.g. " ,7,g1,2" for
	    // the keys; the constant detectable value is left out.
	    String sqlString = " ";

		if ( isInsert )
		{
			sqlString = sqlString + "," + ruDbCompGroup.getTpc_server_id();
			sqlString = sqlString + "," + ruDbCompGroup.getGroup();
			sqlString = sqlString + "," + ruDbCompGroup.getRdbms_type();
		}
		else
		{
			sqlString = sqlString + "," + ruDbCompGroup.getCreator();
			sqlString = sqlString + "," + ruDbCompGroup.getTotal_capacity();
			sqlString = sqlString + "," + ruDbCompGroup.getFile_capacity();
			sqlString = sqlString + "," + ruDbCompGroup.getFile_free_space();
			sqlString = sqlString + "," + ruDbCompGroup.getTbsp_count();

			sqlString = sqlString + "," + ruDbCompGroup.getFile_count();
			sqlString = sqlString + "," + ruDbCompGroup.getLog_file_count();			
			sqlString = sqlString + "," + ruDbCompGroup.getRu_probe_time();
		}
		
		return sqlString;
    }

	public String getInsertSQL()
    {
		return INSERT;
    }
	
	public String getUpdateSQL()
    {
		return UPDATE;
    }
	
	public String getInsertParams( Object ruBean )
    {
		RUDBCompGroup ruDbCompGroup = (RUDBCompGroup)ruBean;
		
		// Keys then other columns, as the insert binds them.
		return this.getSQLParams( ruDbCompGroup, true ) + this.getSQLParams( ruDbCompGroup, false );
    }
	
	public String getUpdateParams( Object ruBean )
    {
		RUDBCompGroup ruDbCompGroup = (RUDBCompGroup)ruBean;
		
		// Other columns then keys, as the update binds them.
		return this.getSQLParams( ruDbCompGroup, false ) + this.getSQLParams( ruDbCompGroup, true );
    }
}
