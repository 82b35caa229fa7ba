package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPort2redundancySnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents an instance of the row from T_RES_PORT2REDUNDANCY_SNAPSHOT table
 * Provides assess to the table column header attributes through standard set/get routines.
 * General table operations, such as creating a Cursor for the table and deletion, creation 
 * and updation of the row is provided  through static methods.
 */
public class Port2redundancySnapshot extends TResPort2redundancySnapshotTable
{ 
	/**
	 * 
	 * Cursor for T_RES_PORT2REDUNDANCY_SNAPSHOT table. Provides forward 
	 * traversal along the table record set and access to column header
	 * attributes through standard set/get routines.
	 * Wraps DBCursor, giving access to cursor operations on the table.
	 * 
	 */
	public static class Port2redundancySnapshotCursor extends DBCursor
	{
		/** buffer to hold table row data*/
		private Port2redundancySnapshot 	element = new Port2redundancySnapshot();
		/** Connection to the database*/
		private DBConnection 		con;	
		
		/**
		 * Creates a new instance of Port2redundancySnapshotCursor. 
		 * Cursor is positioned before the first row in the table
		 * @param con An open connection to the database
		 * @param htWhereClause Empty hashtable indicating no constraints for the cursor.
		 * @param columns List of columns to be selected.
		 * @exception SQLException thrown if there was an error when accessing the database.
		 */
		public Port2redundancySnapshotCursor (DBConnection con, Hashtable htWhereClause, Vector columns) 
			throws SQLException 	
		{
			super("T_RES_PORT2REDUNDANCY_SNAPSHOT", con, htWhereClause, columns);
			this.con	= con;
		}
		
		/**
		 * Returns the current row of the T_RES_PORT2REDUNDANCY_SNAPSHOT table data
		 * This method can only be used if no columns have been excluded in the 
		 * constructor. If columns have been excluded this method will result in
		 * an exception.
		 * Every call creates a new object in memory.
		 * @return Column header attributes in new Port2redundancySnapshot object, null if no row at current cursor position.
		 * @exception SQLException thrown if there was an error
		 * while fetching the data from the database
		 */	
		public Port2redundancySnapshot 	getObject() throws SQLException 
		{
			Port2redundancySnapshot el = null;
			// A fresh object per call, so the caller may keep the result across cursor moves. A
			// null DBrs gives null rather than an exception.
			if (DBrs!=null)
			{
				el = new Port2redundancySnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/** 
		 * Returns the current row of the T_RES_PORT2REDUNDANCY_SNAPSHOT table data
		 * This method takes the columns selected with the cursor in the constructor.
		 * The filled Port2redundancySnapshot object is stored in a buffer.
		 * Returns the buffer, ie. the same object is returned over and over again.
		 * If the user of this object wants to store the data is must be copied using 
		 * the copy constructor or cloned.
		 * @return Column header attributes in Port2redundancySnapshot object, null if no row at current cursor position.
		 * @exception SQLException thrown if there was an error
		 * while fetching the data from the database
		 */
		public Port2redundancySnapshot 	getAttributes() throws SQLException
		{
			if (DBrs!=null)
			{
				// This overwrites the shared buffer in place. Any reference handed out by an
				// earlier call will now show this row's values.
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}	
	}
	
	/**
	 * Creates a new Cursor Object (T_RES_PORT2REDUNDANCY_SNAPSHOT table).
	 * The query result cursor is returned.
	 * Throws exception if cursor could not be created due to SQLexception.
	 * @param con An open connection to the database
	 * @param htWhereClause The where clause of the query to define query restrictions. Stored as column name, value pairs.
	 * @param columns List of columns to be selected.
	 * @return Cursor to T_RES_PORT2REDUNDANCY_SNAPSHOT table.
	 * @exception SQLException thrown if cursor cannont be opened or data cannot be retrieved
	 * from the database. 	
	 */
	public static Port2redundancySnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException	{
			return new Port2redundancySnapshotCursor(con, htWhereClause, columns );
		}
	
	/**
 	* Class Constructor. Calls clear() method of super class
 	*/
	public Port2redundancySnapshot() {
		clear();
	}
	
	/**
	 * Class Constructor, including key columns
	 * Calls clear() method of super class.
	 * @param SnapshotId set if Snapshot ID
	 * @param PortId set if Port ID
	 * @param RedundancyId set if Redundancy ID
	 * @param SubsystemId set if Subsystem ID
	 * @param UpdateTimestamp set if timestamp of update
	 * @param SnapshotToId set if Snapshot To ID
	 */
	public Port2redundancySnapshot(int SnapshotId, int PortId, int RedundancyId,
		int SubsystemId, Timestamp UpdateTimestamp, int SnapshotToId)	{
			clear();
			m_SnapshotId		= SnapshotId;
			m_PortId		= PortId;
			m_RedundancyId		= RedundancyId;
			m_SubsystemId		= SubsystemId;
			m_UpdateTimestamp		= UpdateTimestamp;
			m_SnapshotToId		= SnapshotToId;
		}
		
	/**
	 * Inserts non primary key column values into hashtable
	 * @param htColsAndValues Holds non primary key values, indexed by column name
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{	
		// UPDATE_TIMESTAMP is sent only when it differs from the invalid-timestamp marker. A field
		// left at its cleared value leaves the column out of the statement, so the database keeps
		// or defaults it.
		if(m_UpdateTimestamp != null && m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		// Integer.MIN_VALUE marks an unset integer field. A SNAPSHOT_TO_ID left unset is not
		// written.
		if(m_SnapshotToId!=java.lang.Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
	}
	
	/**
	 * Inserts buffered data as row into the database.
	 * This class needs to be instantiated, fields set with desired values and then 
	 * insert called.
	 *  @param con An open connection to the database
	 *  @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The column map is a field reused by every call. It must be emptied first, or values from
		// an earlier insert or update would be sent again.
		htColsAndValues.clear();
		
		// All four key columns must be set before anything is inserted. The first one still at
		// Integer.MIN_VALUE aborts the insert with no database call.
		if(m_SnapshotId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_PortId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key PORT_ID not found");
		else
			htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		if(m_RedundancyId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key REDUNDANCY_ID not found");
		else
			htColsAndValues.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId));
		if(m_SubsystemId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		else
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		// Non-key columns are added after the keys. Unset ones are skipped, so the row may be
		// inserted with only its four key columns.
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_RES_PORT2REDUNDANCY_SNAPSHOT", con, htColsAndValues);
	}
	
	/**
	 * Inserts input data as row into the database.
	 * Inserted data is in the input hashtable indexed by column names.
	 * Method does not work on underlying object fields. 
	 *  @param con An open connection to the database
	 *  @param htinput A hashtable with the values to be inserted into database table, indexed by column names.(not null)
	 *  @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// Only the presence of the four key columns is checked. Their values and any other entries
		// pass to the insert unchanged.
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		else
		{
			if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null )
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			if(htinput.get(getColumnInfo("PORT_ID"))==null )
				throw new SQLException(" ERROR: key PORT_ID not found");
			if(htinput.get(getColumnInfo("REDUNDANCY_ID"))==null )
				throw new SQLException(" ERROR: key REDUNDANCY_ID not found");
			if(htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null )
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			return DBQueryAssistant.performInsert("T_RES_PORT2REDUNDANCY_SNAPSHOT", con, htinput);
		}
	}	/**
	 * Updates underlying table row with the values in the objects fields. The row is identified by the values of all 
	 * primary keys in the column header attributes. All constraints are connected by AND.
	 * @param con An open connection to the database
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con) throws SQLException	{
		
		// Both reused maps are emptied. The keys go to the where clause and the non-key values go
		// to the set list, so the key columns themselves are never changed by this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if(m_SnapshotId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_PortId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key PORT_ID not found");
		else
			htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		if(m_RedundancyId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key REDUNDANCY_ID not found");
		else
			htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId));
		if(m_SubsystemId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		else
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		// If both non-key fields are unset, the set list is empty. What performUpdate does then is
		// up to DBQueryAssistant.
		setNonKeyValues(htColsAndValues);

		// After the four checks above the where clause always holds four entries. This check only
		// triggers for a table with no keys.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate("T_RES_PORT2REDUNDANCY_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * Updates row, with the values of the input hashtable indexed by column names.
	 * Method does not work on underlying object fields. All constraints are connected by AND. 
	 * @param con An open connection to the database
	 * @param htinput A hashtable with the values to be inserted into database table, indexed by column names.
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException	{
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		else {
			// The where clause is rebuilt from the key entries of htinput. htinput itself, keys
			// included, is passed as the set list, so the key columns are written back with the
			// same values.
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null )
					throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
				else
					htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if(htinput.get(getColumnInfo("PORT_ID"))==null )
					throw new SQLException(" ERROR: key PORT_ID not found");
				else
					htWhereClause.put(getColumnInfo("PORT_ID"), htinput.get(getColumnInfo("PORT_ID")));
			if(htinput.get(getColumnInfo("REDUNDANCY_ID"))==null )
					throw new SQLException(" ERROR: key REDUNDANCY_ID not found");
				else
					htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), htinput.get(getColumnInfo("REDUNDANCY_ID")));
			if(htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null )
					throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
				else
					htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			return DBQueryAssistant.performUpdate("T_RES_PORT2REDUNDANCY_SNAPSHOT", con, htinput, htWhereClause);
		}
	}
	
	/**
	 * Deletes underlying table row. The row is determined by the values of all primary keys in the object's column
	 * header attributes.All constraints are connected by AND.
	 * @param con An open connection to the database
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con) throws SQLException 
	{
		// Deletion uses all four key columns joined by AND, so at most the one matching row is
		// removed.
		htWhereClause.clear();
		
		if(m_SnapshotId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_PortId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key PORT_ID not found");
		else
			htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		if(m_RedundancyId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key REDUNDANCY_ID not found");
		else
			htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId));
		if(m_SubsystemId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		else
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_RES_PORT2REDUNDANCY_SNAPSHOT", con, htWhereClause);
	}
	
	/**
	 * Deletes row, with the values of the input hashtable indexed by column names. 
	 * All constraints are connected by AND.
 	 * @param con An open connection to the database
 	 * @param htinput A hashtable specifying the rows to be deleted, indexed by column names.(not null)
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException 
	{
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		else {		
			// Only the four key entries of htinput reach the where clause. Any other columns in
			// htinput are ignored and do not narrow the delete.
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null )
					throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
				else
					htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if(htinput.get(getColumnInfo("PORT_ID"))==null )
					throw new SQLException(" ERROR: key PORT_ID not found");
				else
					htWhereClause.put(getColumnInfo("PORT_ID"), htinput.get(getColumnInfo("PORT_ID")));
			if(htinput.get(getColumnInfo("REDUNDANCY_ID"))==null )
					throw new SQLException(" ERROR: key REDUNDANCY_ID not found");
				else
					htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), htinput.get(getColumnInfo("REDUNDANCY_ID")));
			if(htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null )
					throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
				else
					htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			return DBQueryAssistant.performDelete("T_RES_PORT2REDUNDANCY_SNAPSHOT", con, htWhereClause);
		}
	}
	/** Retrieves and sets fields from one table
	 * Retrieves a row from the database and sets the contents of the column header attributes in the corresponding object fields.
	 @param con An open connection to the database
	 @return boolean indication weather or not a row was retrieved
	 @throws SQLException
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// The where clause is a field shared with update and delete on this object. It is cleared
		// so no earlier constraint leaks into this lookup.
		htWhereClause.clear();	
		boolean res=false;
		if(m_SnapshotId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_PortId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key PORT_ID not found");
		else
			htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		if(m_RedundancyId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key REDUNDANCY_ID not found");
		else
			htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId));
		if(m_SubsystemId == java.lang.Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		else
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;	
		try{
			// The column list is null here, so the whole row is requested. setFields needs every
			// column.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_PORT2REDUNDANCY_SNAPSHOT", con, htWhereClause, null);
			// Only the first row is read. With all four keys fixed, at most one row is expected to
			// match.
			if(DBrs.next()){
				// Every field, keys included, is overwritten from the row. If no row matches, the
				// object is left unchanged and false is returned.
				setFields(con, DBrs);
				res=true;
			}	
		}
		finally{
			// The statement behind the result set is closed even when reading fails. Otherwise
			// each retrieve would leave a statement open on the connection.
			if (DBrs!=null)
				DBrs.getStatement().close();
		}
		return res;
	}
	
	/** Retrieves and sets fields from one table
	 * Retrieves a row from the database and sets the contents of the column header attributes in a new object. 
	 * The input hashtable is indexed by column names and has to specifie all the tables primary keys.
	 * Method does not work on underlying object fields. 
	 @param con An open connection to the database
	 @param htinput input hashtable of columns and their values to retrieve.
	 @return Retrieved Port2redundancySnapshot object, null if no row was found
	 @throws SQLException
	 */
 	public static Port2redundancySnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		else {
			// A local map is used because this method is static and cannot use the instance where
			// clause.
			Hashtable htWhereClause = new Hashtable();
			Port2redundancySnapshot el = null;
			
			// A missing key is an error, not a wildcard. Without the check the lookup could match
			// several rows and silently return the first.
			if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null )
					throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
				else
					htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if(htinput.get(getColumnInfo("PORT_ID"))==null )
					throw new SQLException(" ERROR: key PORT_ID not found");
				else
					htWhereClause.put(getColumnInfo("PORT_ID"), htinput.get(getColumnInfo("PORT_ID")));
			if(htinput.get(getColumnInfo("REDUNDANCY_ID"))==null )
					throw new SQLException(" ERROR: key REDUNDANCY_ID not found");
				else
					htWhereClause.put(getColumnInfo("REDUNDANCY_ID"), htinput.get(getColumnInfo("REDUNDANCY_ID")));
			if(htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null )
					throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
				else
					htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			DBResultSet DBrs = null;	
			try{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_PORT2REDUNDANCY_SNAPSHOT", con, htWhereClause, null);
				if(DBrs.next()){
					el = new Port2redundancySnapshot();
					el.setFields(con,DBrs);
				}	
			}
			finally{
				if (DBrs!=null)
					DBrs.getStatement().close();
			}
			// The result is null when no row matches. The key values in htinput are not copied
			// into a new object in that case.
			return el;
		}
	}
	
	/**
	 * Updates row, with the values of the input hashtable indexed by column names.
	 * Constraints for the update have to be specified in a Hashtable, keys being column names and 
	 * values being the corresponding constraints.  
	 * All constraints are connected by AND. 
	 * @param con An open connection to the database
	 * @param htinput A hashtable with the values to be inserted into database table, indexed by column names.
	 * @param htWhereClause A hashtable specifying the rows to be updated, indexed by column names.
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException	{
		// No key check here. An empty htWhereClause is passed through unchanged, and how
		// DBQueryAssistant treats it decides how many rows change.
		if(con==null || htinput==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");
		else {
			return DBQueryAssistant.performUpdate("T_RES_PORT2REDUNDANCY_SNAPSHOT", con, htinput, htWhereClause);
		}
	}

	/**
	 * Deletes rows, with the values of the input hashtable indexed by column names. 
	 * Constraints for the deletion have to be specified in a Hashtable, keys being column names and 
	 * values being the corresponding constraints.  
	 * All constraints are connected by AND.
 	 * @param con An open connection to the database
 	 * @param htWhereClause A hashtable specifying the rows to be deleted, indexed by column names.
 	 * @return number of rows deleted
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException 
	{
		// No key check here either. htWhereClause may constrain any columns, so several rows may
		// be deleted; an empty map is passed through unchanged.
		if(con==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");
		else {		
			return DBQueryAssistant.performDelete("T_RES_PORT2REDUNDANCY_SNAPSHOT", con, htWhereClause);
		}
	}
	
	/** Sets Port2redundancySnapshot internal fields from database used by internal methods */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Every column is read by name, so the result set must hold all six columns. A cursor
		// opened with fewer columns fails here.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setPortId(DBrs.getInt("PORT_ID"));
		setRedundancyId(DBrs.getInt("REDUNDANCY_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		// The timestamp is stored as read from the row. The invalid-timestamp marker is not
		// substituted for a null value here.
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
	}
}
