/*
 * Stores capacity totals for computer groups in t_res_ru_compgroup and reads the disk figures back
 * for a report. The constructor opens one pooled connection, which both statement builders and the
 * select use. setInfo binds values at the position held in the shared m_colIndex field, so each
 * builder resets it to 1 and then binds the key pair and the other columns in the order its SQL
 * lists their placeholders. On an SQLException the SQL and a text rendering of the values are
 * logged. The select builds its SQL from the report request, turns each row into an
 * RUCapacityDiskBean, and hands the statement and connection to close in a finally block.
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

public class TRUComputerGroup extends RUTable 
{
	/**
	 * The 21 placeholders hold the two key columns (tpc_server_id, group_name) first and then the
	 * 19 other columns, in the order setInfo binds them.
	 */
	private static final String INSERT =
	"insert into t_res_ru_compgroup" + 
	" (tpc_server_id, group_name, creator, disk_capacity, " +
	" disk_free_space, disk_owned_capacity, disk_owned_unalloc_cap, fs_capacity, fs_used_capacity, " +
	" fs_filecount, fs_dircount, used_inodes, free_inodes, num_fs, " +
	" other_attached_capacity, other_attached_unalloc, fc_attached_capacity, fc_attached_unalloc, ru_probe_time, detectable, num_disks) " +
	" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * The 19 non-key columns are placeholders 1 to 19, in setInfo order, and the two keys in the
	 * where clause are placeholders 20 and 21, so the update binds non-key columns before keys.
	 */
	private static final String UPDATE =
	"update t_res_ru_compgroup" + 
	" set " + 
	" creator = ?, disk_capacity = ?, disk_free_space = ?, disk_owned_capacity = ?, disk_owned_unalloc_cap = ?, " +
	" fs_capacity = ?, fs_used_capacity = ?, fs_filecount = ?, fs_dircount = ?, used_inodes = ?, free_inodes = ?, num_fs=?, " +
	"other_attached_capacity = ?, other_attached_unalloc = ?, fc_attached_capacity = ?, fc_attached_unalloc = ?, ru_probe_time=?, detectable=?, num_disks=? " +
	" where tpc_server_id = ? and group_name = ?";
	
	/**
	 * Created once in the constructor and returned by getPooledConnection, so every statement of
	 * this instance runs on it.
	 */
	private DBConnection m_dbc = null;
	/**
	 * Next 1-based parameter position; both setInfo calls for one statement share it, so it must
	 * be reset to 1 before binding starts.
	 */
	private int m_colIndex;
	
	public TRUComputerGroup() throws SQLException
	{
		final String method = "TRUComputerGroup";
		
		if ( TraceLogger.enableTrace ) TraceLogger.entry( TRUComputerGroup.class.getName(), method, "dbc" );
		
		m_dbc = createNewPooledConnection();
		
		if ( TraceLogger.enableTrace ) TraceLogger.exit( TRUComputerGroup.class.getName(), method );
	}
	
	protected DBPreparedStatement getPreparedUpdateStatement( Object ruBean ) throws SQLException 
	{
		RUComputerGroup rucg = (RUComputerGroup)ruBean;
		DBPreparedStatement updateStmt = null;
		
		try
		{
			updateStmt = m_dbc.prepareStatement( UPDATE );

			// With the cursor at 1, the non-key values fill positions 1 to 19 and the keys fill 20
			// and 21, matching UPDATE.
			m_colIndex = 1;
			
			this.setInfo( rucg, updateStmt, false );
			this.setInfo( rucg, updateStmt, true );
		}
		catch ( SQLException e )
		{
			// The exception is not rethrown: the caller gets null if prepareStatement failed, or
			// the statement as far as it was bound.
			String[] args = { getUpdateSQL(), getUpdateParams( rucg ) };
			MessageLog.logMessage( "SRV0799I", args );
			
			if ( TraceLogger.enableTrace ) TraceLogger.exception( TRUComputerGroup.class.getName(), "update", e );
		}
		
		return updateStmt;
    }
	
	protected DBPreparedStatement getPreparedInsertStatement( Object ruBean ) throws SQLException 
	{
		RUComputerGroup rucg = (RUComputerGroup)ruBean;
		DBPreparedStatement insertStmt = null;
		
		try
		{
			insertStmt = m_dbc.prepareStatement( INSERT );

			m_colIndex = 1;

			// Keys go first here because INSERT lists them first: keys fill positions 1 and 2, and
			// the other columns fill 3 to 21.
			this.setInfo( rucg, insertStmt, true );
			this.setInfo( rucg, insertStmt, false );
		}
		catch ( SQLException e )
		{
			String[] args = { getInsertSQL(), getInsertParams( rucg ) };
			MessageLog.logMessage( "SRV0799I", args );
						
			if ( TraceLogger.enableTrace ) TraceLogger.exception( TRUComputerGroup.class.getName(), "insert", e );
		}
		
		return insertStmt;
    }
	
	/**
	 * keysOnly picks the key pair or the 19 other columns, and each set call advances m_colIndex;
	 * after binding the keys from position 1, for example, the cursor stands at 3.
	 */
	private void setInfo( RUComputerGroup rucg, DBPreparedStatement stmt, boolean keysOnly ) throws SQLException
	{
		if ( keysOnly )
		{
			stmt.setInt( m_colIndex++, rucg.getTpc_server_id() );
			stmt.setString( m_colIndex++, rucg.getGroup() );
		}
		else
		{
			stmt.setString( m_colIndex++, rucg.getCreator() );
			stmt.setLong( m_colIndex++, rucg.getDisk_capacity() );
			stmt.setLong( m_colIndex++, rucg.getDisk_free_space() );
			stmt.setLong( m_colIndex++, rucg.getDisk_owned_capacity() );
			stmt.setLong( m_colIndex++, rucg.getDisk_owned_free_space() );
	
			stmt.setLong( m_colIndex++, rucg.getFs_capacity() );
			stmt.setLong( m_colIndex++, rucg.getFs_used_capacity() );
			stmt.setLong( m_colIndex++, rucg.getFs_file_count() );
			stmt.setLong( m_colIndex++, rucg.getFs_dir_count() );
			stmt.setLong( m_colIndex++, rucg.getUsed_inodes() );
			stmt.setLong( m_colIndex++, rucg.getFree_inodes() );
			
			stmt.setInt( m_colIndex++, rucg.getNum_fs() );

			stmt.setLong( m_colIndex++, rucg.getOther_attached_capacity() );
			stmt.setLong( m_colIndex++, rucg.getOther_attached_unalloc() );
			stmt.setLong( m_colIndex++, rucg.getFc_attached_capacity() );
			stmt.setLong( m_colIndex++, rucg.getFc_attached_unalloc() );
			stmt.setTimestamp( m_colIndex++, rucg.getRu_probe_time() );
			stmt.setShort( m_colIndex++, (short) 1 ); // the record is marked detectable
			stmt.setInt( m_colIndex++, rucg.getNum_disks() );
		}
	}
	
	public DBConnection getPooledConnection()
	{
		return m_dbc;
	}

	public String getInsertSQL()
    {
		return INSERT;
    }
	
	public String getUpdateSQL()
    {
		return UPDATE;
    }
	
	/**
	* get the parms
	* 
	* @param rucg the ru bean
	* @param isInsert true for the key columns, false for the other columns
	* @return String
	*/
	private String getSQLParams( RUComputerGroup rucg, boolean isInsert )
    {
	    // Each value is preceded by a comma and the text starts with a space, so keys for server 7
	    // and group g1 give " ,7,g1"; the constant detectable value is not included.
	    String sqlString = " ";

		if ( isInsert )
		{
			sqlString = sqlString + "," + rucg.getTpc_server_id();
			sqlString = sqlString + "," + rucg.getGroup();
		}
		else
		{
			sqlString = sqlString + "," + rucg.getCreator();
			sqlString = sqlString + "," + rucg.getDisk_capacity();
			sqlString = sqlString + "," + rucg.getDisk_free_space();
			sqlString = sqlString + "," + rucg.getDisk_owned_capacity();
			sqlString = sqlString + "," + rucg.getDisk_owned_free_space();

			sqlString = sqlString + "," + rucg.getFs_capacity();
			sqlString = sqlString + "," + rucg.getFs_used_capacity();
			sqlString = sqlString + "," + rucg.getFs_file_count();
			sqlString = sqlString + "," + rucg.getFs_dir_count();
			sqlString = sqlString + "," + rucg.getUsed_inodes();
			sqlString = sqlString + "," + rucg.getFree_inodes();
			
			sqlString = sqlString + "," + rucg.getNum_fs();
			
			sqlString = sqlString + "," + rucg.getOther_attached_capacity();
			sqlString = sqlString + "," + rucg.getOther_attached_unalloc();
			sqlString = sqlString + "," + rucg.getFc_attached_capacity();
			sqlString = sqlString + "," + rucg.getFc_attached_unalloc();
			sqlString = sqlString + "," + rucg.getRu_probe_time();
			sqlString = sqlString + "," + rucg.getNum_disks();
		}
		
		return sqlString;
    }

	public String getInsertParams( Object ruBean )
    {
		RUComputerGroup rucg = (RUComputerGroup)ruBean;
		
		// Keys then other columns, the same order the insert binds them.
		return this.getSQLParams( rucg, true ) + this.getSQLParams( rucg, false );
    }
	
	public String getUpdateParams( Object ruBean )
    {
		RUComputerGroup rucg = (RUComputerGroup)ruBean;
		
		// Other columns then keys, matching the update's bind order.
		return this.getSQLParams( rucg, false ) + this.getSQLParams( rucg, true );
    }
	
	/** 
	 * Return the SQL to get the Computer Group capacity for gui report (disk space)
	 * 
	 *		The user may have requested 1 or more specific objects, or 
	 *		may have unchecked 1 or more objects.  The names
	 * 		of the checked/unchecked/selected resources are passed into us.
	 * 
	 * @param grr The GuiReportReq object.
	 * @return the SQL to retrieve all the objects needed for the gui display.
	 */
	public String getCapacityDisksByComputerGroupSql( GuiReportReq grr )
	{   
		// Only the disk-related columns are read; the file system columns stored by INSERT are not
		// selected.
		String s = 
			" select group_name," +
			" disk_capacity, disk_free_space, disk_owned_capacity, disk_owned_unalloc_cap, other_attached_capacity," +
			" other_attached_unalloc, fc_attached_capacity, fc_attached_unalloc, num_disks" +
			" from t_res_ru_compgroup";

		final String ORDER_BY = " order by group_name ";
		
		StringBuffer buf = new StringBuffer();			
        buf.append( s );
     
		// Without selected objects no where clause is added and every group row is returned,
		// sorted by name.
		if ( grr.selectedObjects != null ) 
		{
			buf.append( " where " );
			// appendAND is false because nothing comes before this condition in the where clause.
			this.appendInMyClause( grr, buf, grr.selectedObjects, grr.isResourceInList, false );
		}
		
		buf.append( ORDER_BY );
		
		return buf.toString();
	}

	public Vector selectCapacityDisksByComputerGroup( GuiReportReq grr ) throws SQLException
	{
		final String method = "selectCapacityDisksByComputerGroup"; 
       
		if ( TraceLogger.enableTrace ) TraceLogger.entry( TRUComputer.class.getName(), method, "" );
		
		DBPreparedStatement dbps = null;
		Vector ruds = null;
		String sql = "";

		try
		{
			sql = this.getCapacityDisksByComputerGroupSql( grr );
			dbps = this.getPreparedSelectStatement( sql );
			DBResultSet rs = dbps.executeQuery();
			ruds = this.convertCapacityDisksByComputerGroup( rs );
		}
		finally
		{
			// Runs even when building the SQL, preparing or the query throws; dbps is still null
			// if preparation did not finish.
			this.close( dbps, this.getPooledConnection() );
		}
		
		if ( TraceLogger.enableTrace ) TraceLogger.exit( TRUComputer.class.getName(), method );
       
		return ruds;            
	}

	private Vector convertCapacityDisksByComputerGroup( DBResultSet rs ) throws SQLException
	{                  
		// Returns an empty vector when the query yields no rows.
		Vector assets = new Vector();
        String s;
        long l;
        int i;

		while( rs.next() ) 
		{
			RUCapacityDiskBean rucdb = new RUCapacityDiskBean();
           
			// group name (i.e. display name)
            s = rs.getString( "group_name" );
			rucdb.setComputerGroupName( s );

            // total
            l = rs.getLong( "disk_capacity" );
			rucdb.setTotalCapacity( l );
			
            // unallocated  
            l = rs.getLong( "disk_free_space" );
			rucdb.setTotalUnallocatedSpace( l );
			
			i = rs.getInt( "num_disks" );
			rucdb.setNumDisks( i );

            // owned capacity
            l = rs.getLong( "disk_owned_capacity" );
			rucdb.setOwnedCapacity( l );
			
			// other unallocated
            l = rs.getLong( "disk_owned_unalloc_cap" );
			rucdb.setOtherUnallocatedSpace( l );
			
			// other attached capacity
			l = rs.getLong( "other_attached_capacity" );
			rucdb.setOther_attached_capacity( l );
			
			// other attached unallocated
			l = rs.getLong( "other_attached_unalloc" );
			rucdb.setOther_attached_unalloc( l );
			
			// fc attached capacity
			l = rs.getLong( "fc_attached_capacity" );
			rucdb.setFc_attached_capacity( l );
			
			// fc attached unallocated
			l = rs.getLong( "fc_attached_unalloc" );
			rucdb.setFc_attached_unalloc( l );
			
                           
			assets.add( rucdb );
		}
        
		return assets;
	}
	
	/**
	 * Appends the selected objects as an or-ed list of conditions (and-ed when the
	 * objects are excluded), one per object, on tpc_server_id and group_name.
	 */
	private void appendInMyClause( GuiReportReq grr, StringBuffer buf, Object[] selectedObjects, boolean isResourceInList, 
		boolean appendAND ) 
	{
		if ( TraceLogger.enableTrace ) TraceLogger.entry( TRUComputer.class.getName(), "appendInMyClause", 
			"buf, selectedObjects, isResourceInList, appenAND" );
		
		Object[] temp = selectedObjects;
    	SelectionObjectBean t;
       
		// Each object adds "(" condition ") or " when the resources are included, or ") and " when
		// they are excluded, so an included list of A and B gives "((A) or (B)) ".
		if ( temp != null ) 
		{
			if ( appendAND ) buf.append( " and " );
			
			buf.append( "(" );
 
			for ( int i=0;  i < temp.length;  i++ ) 
			{
				t = (SelectionObjectBean) temp[i];
				buf.append( "(" );
        			
        		// comp grp
        		if ( grr.reportSubtype == 141 ) 
				{
        			SQLUtil.appendInClause( buf, "tpc_server_id", new int[] { t.intIDArray[0] }, isResourceInList, false );
        			SQLUtil.appendInClause( buf, "group_name", new String[] { t.stringIDArray[0] }, isResourceInList, true );
        		}

				buf.append( isResourceInList ? ") or " : ") and " );
			}
     
			// drop the trailing " or " or " and "
			buf.setLength( buf.length() - ( isResourceInList ? 4 : 5 ) );
			buf.append( ") " );
		}
		
		if ( TraceLogger.enableTrace ) TraceLogger.exit( TRUComputer.class.getName(), "appendInMyClause" );
    }
}
