package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSonasNsdSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SonasNsdSnapshot Data Access Object
 * 
 */ 

public class SonasNsdSnapshot extends TResSonasNsdSnapshotTable
{

    
    /**
     * Returns a cursor for browsing SonasNsdSnapshot rows.
     *
     * @param con any connection object
     * @param htWhereClause 
     *   a Hashtable with keys in the form of column names 
     *   of the table and the values to filter on
     * @param columns Vector of the columns to select
     *
     * @return a SonasNsdCursor
     *
     * @exception SQLException from DB-layer
     */ 
    public static SonasNsdCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
        return (new SonasNsdCursor(con,htWhereClause,columns));
    }

    
    /**
     * Creates and initializes a new object
     */
    public SonasNsdSnapshot()
	{
		clear();
	}

	/**
	 * Creates and initializes a new object with column values
	 */

	public SonasNsdSnapshot(int iSnapshotId, int iSnapshotToId, int iLogicalDiskId, String sFailureGroup, short aType,long lAvailFragments, int iSubsystemId, short aDetectable, Timestamp dtUpdateTimestamp, int iSvId)
	{
		// clear() runs first so that the constructor starts from the reset state, and the
		// assignments below then overwrite every column field.
		clear();

		m_SnapshotId	= iSnapshotId;
		m_SnapshotToId	= iSnapshotToId;
		m_LogicalDiskId	= iLogicalDiskId;
		m_FailureGroup = sFailureGroup;
		m_Type = aType;
		m_AvailFragments = lAvailFragments;
		m_SubsystemId = iSubsystemId;
		m_Detectable = aDetectable;
		m_UpdateTimestamp = dtUpdateTimestamp;
		m_SvId = iSvId;
	}

	/**
	 * Each field is written only when it differs from its "unset" marker. Fields left at the value
	 * clear() gives them are then omitted from the column list, so an update never overwrites
	 * those columns. A field that was never set is left out instead of being written as a marker
	 * value such as -32768.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){
		// This is where all non-key column value pairs are put into the input table
		// for inserts or updates
		if (m_SnapshotToId!=Integer.MIN_VALUE) htColsAndValues.put(DevAccessSnapshot.getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		if (m_FailureGroup!=DBConstants.INVALID_STRING_VALUE && m_FailureGroup!=null) htColsAndValues.put(getColumnInfo("FAILURE_GROUP"), m_FailureGroup);
		// -32768 is Short.MIN_VALUE, the "unset" marker for short columns; TYPE and DETECTABLE use
		// it.
		if(m_Type!=-32768) htColsAndValues.put(getColumnInfo("TYPE"),String.valueOf(m_Type));
		if(m_AvailFragments!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("AVAIL_FRAGMENTS"),String.valueOf(m_AvailFragments));
		if(m_SubsystemId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
		if(m_Detectable!=-32768) htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
		// The Timestamp is stored as an object instead of a String, so the DB layer receives it
		// with its type intact.
		if(m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE)htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
		if(m_SvId!=Integer.MIN_VALUE) htColsAndValues.put(SonasNsd.getColumnInfo("SVID"), String.valueOf(m_SvId));	
	}

	/**
	 * Insert the data in this object to the table as a row in the DB.
	 *
	 * @param con  	A JDBC connection object
	 * 
	 * @throws java.sql.SQLException 
	 *		Standard exception from JDBC operations
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The Hashtable is a reused instance field, so it is cleared to drop columns left over
		// from an earlier call on this object.
		htColsAndValues.clear();

		// Both key columns must be set before anything is sent to the database; a missing key
		// raises SQLException and nothing is inserted.
		if(m_LogicalDiskId!=Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
		} else { 
			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
		}
		
		if(m_SnapshotId!=Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		} else { 
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		// Non-key columns are added after the key checks, so a failed key check leaves
		// htColsAndValues holding at most the keys.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_SONAS_NSD_SNAPSHOT", con,htColsAndValues);

	}

	/**
	 * This inserts a row in the database with the column values
	 * provided in the Hashtable.
	 * @param	con JDBC connection object
	 * 
	 * @throws java.sql.SQLException
	 *		if the input is invalid, a key column is missing, or from JDBC operations
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// validate both con and htinput are non null
		if (con==null||htinput==null)
			throw new SQLException("ERROR invalid input");
		
		// check that key columns are set
		if (htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null) throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");

		// check that key columns are set
		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		return DBQueryAssistant.performInsert("T_RES_SONAS_NSD_SNAPSHOT", con, htinput);
	}


	/**
	 * Update the object in the database
	 *
	 * @throws java.sql.SQLException 
	 *		Standard exception from JDBC operations
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both reused tables are cleared so that no key or value from an earlier operation on this
		// object leaks into this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		// The keys go into the WHERE clause, not the SET list, so this update changes only non-key
		// columns of the one row identified by LOGICAL_DISK_ID and SNAPSHOT_ID.
		if(m_LogicalDiskId!=Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
		} else { 
			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
		}
		
		if(m_SnapshotId!=Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		} else { 
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_SONAS_NSD_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * This updates the required columns in a row in the database with the values
	 * provided in the Hashtable.
	 * @param		con JDBC connection object
	 * 
	 * @throws
	 * java.sql.SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{	
		// validate both con and htinput are non null
		if (con==null||htinput==null)
			throw new SQLException("ERROR invalid input");

		// The caller's htinput is passed whole as the SET list, including its key columns. The
		// keys are also copied into the WHERE clause, so the row is matched on the values given.
		htWhereClause.clear();
		// check that key columns are set and set the WHERE clause info
		if (htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null) throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"),htinput.get(getColumnInfo("LOGICAL_DISK_ID")));

		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_SONAS_NSD_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**
	 * Delete the object in the database
	 *
	 * @throws java.sql.SQLException 
	 *		Standard exception from JDBC operations
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Deletes at most the row matched by both keys; either key missing throws before any SQL
		// is issued.
		htWhereClause.clear();

		if (m_LogicalDiskId!=Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
		} else { 
			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
		}
		
		if (m_SnapshotId!=Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		} else { 
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		
		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		return  DBQueryAssistant.performDelete("T_RES_SONAS_NSD_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Delete the required columns in a row in the database
	 * @param		con JDBC connection object
	 * 
	 * @throws java.sql.SQLException 
	 *		Standard exception from JDBC operations
	 */
	@Override
	public int delete(	DBConnection con, 
					Hashtable htinput) throws SQLException
	{
		// validate both con and htinput are non null
		if (con==null||htinput==null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		// check that key columns are set and set the WHERE clause info
		if (htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null) throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"),htinput.get(getColumnInfo("LOGICAL_DISK_ID")));

		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return  DBQueryAssistant.performDelete("T_RES_SONAS_NSD_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * This fetches all the column information from the database for the primary key
	 * specified by the user.
	 * @param	con JDBC connection object
	 *
	 * @return 	true - a row was found
	 *	     	false - no row found
	 * @throws java.sql.SQLException 
	 *		Standard exception from JDBC operations
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException{

		// When a row is found, setFields overwrites every field of this object. When no row is
		// found, the fields keep their previous values and false is returned.
		htWhereClause.clear();

		if (m_LogicalDiskId!=Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
		} else { 
			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
		}

		if (m_SnapshotId!=Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		} else { 
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}

		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		DBResultSet DBrs=null;
		boolean res=false;
		// The statement is closed in finally, so it is released even when next() or setFields
		// throws.
		try {
			DBrs=DBQueryAssistant.performRetrieve("T_RES_SONAS_NSD_SNAPSHOT", con, htWhereClause, null);
			if(DBrs.next()) {
				setFields(con, DBrs);
				res=true;
			}
		} finally {
			if(DBrs!=null) {
				// Close the stmt which also closes the DBrs
				DBrs.getStatement().close();
			}
		}
		return res;
	}

/**
 * Static lookup by key columns taken from htinput. Returns a new object, or null when no row
 * matches; unlike the instance retrieve, it never changes an existing object.
 */
public static SonasNsdSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		// validate both con and htinput are non null
		if (con==null||htinput==null)
			throw new SQLException("ERROR invalid input");
			
		// A local table is used because this method is static and cannot use the instance's
		// htWhereClause.
		Hashtable htWhereClause=new Hashtable();
			
		SonasNsdSnapshot el=null;
			
		// check that key columns are set and set the WHERE clause info
		if (htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null) throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"),htinput.get(getColumnInfo("LOGICAL_DISK_ID")));

		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if (htWhereClause.size()==0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		DBResultSet DBrs=null;
		try {
			DBrs=DBQueryAssistant.performRetrieve("T_RES_SONAS_NSD_SNAPSHOT", con, htWhereClause, null);
			if(DBrs.next()) {
				el=new SonasNsdSnapshot();  
				el.setFields(con,DBrs);
			} 
		} finally {
			if(DBrs!=null) {
				// Close the stmt which also closes the DBrs
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * This updates the rows in the table if the conditions are satisfied
	 * @param	con JDBC connection object
	 * @param	htinput Hashtable containing the cloumn value pairs to be updated into the table
	 * @param	htWhereClause Hashtable containing the conditions on which the update is to be done
	 *  
	 * @throws
	 * java.sql.SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
		// validate all parameters are non null
		if (con==null||htinput==null||htWhereClause==null)
			throw new SQLException("ERROR invalid input");		
		return DBQueryAssistant.performUpdate("T_RES_SONAS_NSD_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**
	 * This deletes the rows in the table if all the caonditions specified are satisfied
	 * @param	con JDBC connection object
	 * @param	htWhereClause Hashtable containing the conditions based on which the rows are to be deleted
     * 
     * @throws
     * java.sql.SQLException
     */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
		// validate all parameters are non null
		if (con==null||htWhereClause==null)
			throw new SQLException("ERROR invalid input");		

		return DBQueryAssistant.performDelete("T_RES_SONAS_NSD_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Reads all ten columns by name, so the result set must contain each of them; passing a narrow
	 * column list to the cursor before calling getObject or getAttributes makes this fail.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{     
		setSnapshotId(	DBrs.getInt("SNAPSHOT_ID")) ;
		setSnapshotToId( DBrs.getInt("SNAPSHOT_TO_ID")) ;
		setLogicalDiskId( DBrs.getInt("LOGICAL_DISK_ID")) ;
		setFailureGroup( DBrs.getString("FAILURE_GROUP"));    
		setType( DBrs.getShort("TYPE"));
		setAvailFragments( DBrs.getLong("AVAIL_FRAGMENTS"));
		setSubsystemId( DBrs.getInt("SUBSYSTEM_ID"));
		setDetectable( DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp( DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setSvId( DBrs.getInt("SVID"));
	}


	
    /*
    * Defines an extended DBCursor specific for this object
    *
    */
	public static class SonasNsdCursor extends DBCursor
    {
		/**
		 * One reusable instance backs getAttributes(), so every call overwrites the same object.
		 */
		private  SonasNsdSnapshot element = new SonasNsdSnapshot();		
		private DBConnection con;
		
		/**
		 * Cursor Constructor
		 * 
		 * @param con
		 * @param htWhereClause
		 * @param columns
		 * @throws SQLException
		 */
        public SonasNsdCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
            // The table name is fixed here so that the filter and column list passed by the caller
            // apply only to T_RES_SONAS_NSD_SNAPSHOT.
            super("T_RES_SONAS_NSD_SNAPSHOT",con,htWhereClause,columns);
			this.con = con;
        }
		
        /**
         * Gets the SonasNsdSnapshot object
         * 
         * @return - object or null if does not exist
         */        
        public SonasNsdSnapshot getObject() throws SQLException  {
			SonasNsdSnapshot el = null;
			// DBrs is null when no row is positioned, so callers get null rather than an object
			// with cleared fields.
			if (DBrs != null) {
				el=new SonasNsdSnapshot();
				el.setFields(con,DBrs);
			}
			return el;
		}
		
		/**
		 * Gets the SonasNsdSnapshot object but returns the same instance so 
		 * only the expensive creation of the object is eliminated
		 * 
		 * @return SonasNsdSnapshot
		 */
		public SonasNsdSnapshot getAttributes() throws SQLException {
			// Reads the current row into the shared element instead of allocating. A caller that
			// keeps the result across cursor moves sees its fields replaced by the next row, so it
			// must copy values it needs to keep. Use getObject() when each row must stay a
			// separate object.
			if (DBrs != null) {
				element.setFields(con,DBrs);
				return element;
			} else {
				return null;
			}
		}
		
    }
	
	
	
	
}
