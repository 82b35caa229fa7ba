package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResExportProtocolSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ExportProtocolSnapshot is mapped to the database table T_RES_EXPORT_PROTOCOL_SNAPSHOT .
 */
public class ExportProtocolSnapshot  extends TResExportProtocolSnapshotTable
{
	/**
	 * Inner class - cursor for the Object
	 */
	public static class ExportProtocolCursor extends DBCursor
	{
		/**
		 * Single instance reused by getAttributes(), so each call overwrites the object returned
		 * before.
		 */
		private ExportProtocolSnapshot element = new ExportProtocolSnapshot();
		private DBConnection con;

		/**
	     * ExportProtocolCursor() constructor. 
	     * Database WHERE and SELECT conditions can be pushed to this Cursor.
	     *
		 * @param  con DBConnection: database connection to be used
		 * @param  htWhereClause: Hashtable: Column id(DBColumn) and value to be pushed to the "where" clause of the query.
		 * @param  columns: column ids (DBColumn) to be selected or NULL. Optimization, to save memory, 
		 * 			in case only few of the column values are needed.
		 * @throws SQLException
		 */
		public ExportProtocolCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
		{
			// Reads the snapshot table; the class name matches the one in ExportProtocol but this
			// is a separate type.
			super( "T_RES_EXPORT_PROTOCOL_SNAPSHOT", con, htWhereClause, columns);
			 
			// Kept so rows are mapped with the same connection the cursor was opened with.
			this.con = con;
		}

		/**
		 * getObject()  Return the current element as new instance of the object.
		 * 
		 * @return ExportProtocolSnapshot: current element
		 * @throws SQLException
		 */
		public ExportProtocolSnapshot getObject() throws SQLException
		{
			ExportProtocolSnapshot el = null;
			// DBrs is null when there is no current row, and then null is returned.
			if (DBrs != null)
			{
				// A new instance per call, so it stays valid after the cursor moves on.
				el = new ExportProtocolSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * getAttributes()  Return the current element as one instance of the object.
		 * 		Values returned by the getX() access methods should be used by
		 * 		the caller immediately in order to avoid erroneous result.
		 * 
		 *  @return ExportProtocolSnapshot: current element 
		 * @throws SQLException
		 */		
	    public ExportProtocolSnapshot getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				// The shared element is overwritten, so earlier references see the current row's
				// values.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}		
		
	}
	
	/**
		getCursor() returns a Cursor to access multiple rows of database information.
	@param con DBConnection: database connection to be used
	@param htWhereClause: used to pass condition that must true for data to be returned
	@param columns: column names to be selected or null. Needed, if only few of the column values 
	 			  		are needed and memory contraints are tight 
	@return: DBCursor: cursor that allows multiple rows to be accessed in a loop
	@throws SQLException
	*/	
	public static ExportProtocolCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
	{ 
		// The caller owns the returned cursor and must advance and close it.
		return new ExportProtocolCursor(con, htWhereClause, columns);
	}	
	
	/**
     * ExportProtocolSnapshot() the default constructor
     */
    public ExportProtocolSnapshot()
    {
    	super();
        // Starts every field at its unset marker, so only fields the caller assigns are written.
        clear();
    }

    /**
     * ExportProtocolSnapshot() Another constructor
     */
    public ExportProtocolSnapshot(int SnapshotId, 
    							int SnapshotToId,
    							int ExportProtocolId, 
    							int ExportId, 
    							short ProtocolType, 
    							int SubsystemId, 
    							short Detectable, 
    							Timestamp UpdateTimestamp)
    {
        super();
        // Cleared first so a field not assigned below takes the unset marker.
        clear();
        
        m_SnapshotId = SnapshotId;
        m_SnapshotToId = SnapshotToId;
        m_ExportProtocolId = ExportProtocolId;
        m_ExportId = ExportId;
        m_ProtocolType = ProtocolType;
        m_SubsystemId = SubsystemId;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
    }
    
	/**
	 * setNonKeyValues() gives values converted to the String type.
	 * 	Values are put into Hashtable.
	 * 		(not key values)
	 * 
	 * @param htColsAndValues the Hashtable to which the values are put.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// SNAPSHOT_TO_ID is not part of the key, so it is written like any other data column when
		// set.
		if (m_SnapshotToId != Integer.MIN_VALUE)
		{
			// The column info for SNAPSHOT_TO_ID is taken from DevAccessSnapshot, not from this
			// class.
			htColsAndValues.put(DevAccessSnapshot.getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}	
		
		if (m_ExportId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(ExportProtocolSnapshot.getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));
		} 
		
		// -32768 is Short.MIN_VALUE, the unset marker for short fields; such columns are skipped.
		if (m_ProtocolType != -32768)
		{
			htColsAndValues.put(ExportProtocolSnapshot.getColumnInfo("PROTOCOL_TYPE"), String.valueOf(m_ProtocolType));
		} 
		
		if (m_SubsystemId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(ExportProtocolSnapshot.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		} 
		
		if (m_Detectable != -32768)
		{
			htColsAndValues.put(ExportProtocolSnapshot.getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		} 
		
		// Reference comparison against the marker instance, not a comparison of time values.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(ExportProtocolSnapshot.getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		} 
		
	}
	
	/**
	 * insert() stores the object in the database
	 * 			uses internal values with the priority activity 
	 *
	 *@param con The connection to use for database access
	 * @return true if record successfully inserted, else false
	 *@exception SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException 
	{
	
		// The inherited map is reused, so earlier values are cleared before the keys are added.
		htColsAndValues.clear();
			
		if (m_ExportProtocolId != Integer.MIN_VALUE)
		{
			// The key is made of EXPORT_PROTOCOL_ID and SNAPSHOT_ID; both must be set or the
			// insert throws.
			htColsAndValues.put(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID"), String.valueOf(m_ExportProtocolId));
		}
		else
		{
			throw new SQLException("ERROR: key EXPORT_PROTOCOL_ID not found");
		}
		
		if (m_SnapshotId != Integer.MIN_VALUE)
		{
			// SNAPSHOT_ID is put as a boxed Integer, while EXPORT_PROTOCOL_ID above is put as a
			// String.
			htColsAndValues.put(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		}
		else
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		
		// Only set non-key fields are added, after both keys are in place.
		setNonKeyValues(htColsAndValues);
				
		return DBQueryAssistant.performInsert( "T_RES_EXPORT_PROTOCOL_SNAPSHOT", con, htColsAndValues);
	}	
	

	/**
	* insert() stores the object in the database
	* 			uses input values with the priority activity, previously retreved values are ignored.
	* @param con The connection to use for database access.
	* @param htinput  Column names and values passed by the calling object.
	* 		Format:(DBColumn, values)
	* @return true if record successfully inserted, else false
	* @exception SQLException
	*/
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		// Both key columns must be present in htinput; any other entries pass straight to the
		// insert.
		if (htinput.get(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID")) == null)
		{
			throw new SQLException(" ERROR: key EXPORT_PROTOCOL_ID not found");
		}
		
		if (htinput.get(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID")) == null)
		{
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		
		return DBQueryAssistant.performInsert("T_RES_EXPORT_PROTOCOL_SNAPSHOT", con, htinput);
	}
	
		
	/**
	* update()  updates the object in the database
	* 		uses internal values with the priority activity
	* @param con The connection to use for database access.
	* @return number of records updated
	* @exception SQLException
	*/
	@Override
	public int update(DBConnection con) throws SQLException
	{
	
		// Both inherited maps are cleared so nothing from an earlier call enters this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if (m_ExportProtocolId != Integer.MIN_VALUE)
		{
			// Both key parts go into the where clause, so exactly one snapshot row of one export
			// protocol is targeted.
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID"), String.valueOf(m_ExportProtocolId));
		}
		else
		{
			throw new SQLException("ERROR: key EXPORT_PROTOCOL_ID not found");
		}
		
		if (m_SnapshotId != Integer.MIN_VALUE)
		{
			// Boxed Integer for SNAPSHOT_ID, matching how insert() stores it.
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		}
		else
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		
		// The key columns are never added here, so neither key part is changed by this update.
		setNonKeyValues(htColsAndValues);		
		
		/* to avoid accidentally updating all rows of the table */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_RES_EXPORT_PROTOCOL_SNAPSHOT", con, htColsAndValues,htWhereClause);
	}
	

	/**
	* update()  updates the object in the database
	* 		uses input values with the priority activity, previously retreved values are ignored. 
	* @param con The connection to use for database access.
	* @param htinput  Column names and values passed by the calling object.
	* 		Format:(DBColumn, values)
	* @return number of records updated
	* @exception SQLException
	*/	
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		// Cleared before the two key parts from htinput are collected.
		htWhereClause.clear();		
		
		if (htinput.get(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID")) != null)
		{
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID"), htinput.get(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID")));
		}
		else
		{
			throw new SQLException(" ERROR: key EXPORT_PROTOCOL_ID not found");
		}
		
		if (htinput.get(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID")) != null)
		{
			// Both key parts also remain in htinput and so are written to the SET list as well.
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID"), htinput.get(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID")));
		}
		else
		{
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		
		/* to avoid accidentally updating all rows of the table */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// All entries of htinput are updated, the key columns included, for the row matching both
		// keys.
		return DBQueryAssistant.performUpdate("T_RES_EXPORT_PROTOCOL_SNAPSHOT", con, htinput, htWhereClause);		
	}	
	
	
	
	/**
	* delete()  delete the object in the database
	* 		uses internal values with the priority activity
	* @param con The connection to use for database access.
	* @return number of records deleted
	* @exception SQLException
	*/
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Cleared so a leftover condition cannot change which rows are deleted.
		htWhereClause.clear();
		 		
		if (m_ExportProtocolId != Integer.MIN_VALUE)
		{
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID"), String.valueOf(m_ExportProtocolId));
		}
		else
		{
			throw new SQLException("ERROR: key EXPORT_PROTOCOL_ID not found");
		}
		
		if (m_SnapshotId != Integer.MIN_VALUE)
		{
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		}
		else
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		
		/* to avoid accidental removal of all data from the table */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Deletes only the row matching both key parts.
		return DBQueryAssistant.performDelete("T_RES_EXPORT_PROTOCOL_SNAPSHOT", con, htWhereClause );
	}			

	/**
	* delete()  delete the object in the database
	* 		uses input values with the priority activity, previously retreved values are ignored. 
	* @param con The connection to use for database access.
	* @param htinput  Column names and values passed by the calling object.
	* 		Format:(DBColumn, values)
	* @return number of records deleted
	* @exception SQLException
	*/	
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		htWhereClause.clear();	
		
		if (htinput.get(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID")) != null)
		{
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID"), htinput.get(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID")));
		}
		else
		{
			throw new SQLException(" ERROR: key EXPORT_PROTOCOL_ID not found");
		}
		
		if (htinput.get(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID")) != null)
		{
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID"), htinput.get(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID")));
		}
		else
		{
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		
		/* to avoid accidental removal of all data from the table */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Deletes by the two key parts alone; other entries in htinput are ignored.
		return DBQueryAssistant.performDelete("T_RES_EXPORT_PROTOCOL_SNAPSHOT", con, htWhereClause);		
	}		


	/**
	* retrieve()  fetch the corresponding row from the database
	* 		uses internal data with the priority activity
	* @param con The connection to use for database access.
	* @return true if record successfully retrieved, else false
	* @exception SQLException
	*/
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Lookup uses both key parts; other fields on this object are ignored.
		htWhereClause.clear();		
		
		if (m_ExportProtocolId != Integer.MIN_VALUE)
		{
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID"), String.valueOf(m_ExportProtocolId));
		}
		else
		{
			throw new SQLException("ERROR: key EXPORT_PROTOCOL_ID not found");
		}
		
		if (m_SnapshotId != Integer.MIN_VALUE)
		{
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		}
		else
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		
		/* only retrieve by primary key */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}		
		
		// Declared before the try so the finally block can close the statement on every path.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPORT_PROTOCOL_SNAPSHOT", con, htWhereClause, null);
			// Only the first row is mapped; the full key is expected to match at most one.
			if (DBrs.next())
			{
				// Every field, SNAPSHOT_TO_ID included, is overwritten from the row.
				setFields(con, DBrs);
				res = true;
				
			}			
		} 
		finally 
		{
			if (DBrs != null)
			{
				// Closing the statement releases the result set; the connection remains open.
				DBrs.getStatement().close();
			}
		}
		// False when no row matches, and the fields stay unchanged.
		return res;		
	}
	
	
	/**
	* retrieve()  Retrieve one instance of the object attributes
	* 			from the database with the specified primary key. 
	* 		uses input values with the priority activity, previously retreved values 
	*       are ignored.
	* 
	* @param con The connection to use for database access.
	* @param htinput  Column names and values passed by the calling object.
	* 		Format:(DBColumn, values)
	* @return one instance of the object attributes: ExportProtocolSnapshot object's attributes
	* 					with values retrieved from database, or null if no row matches
	* @exception SQLException
	*/
	public static ExportProtocolSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		// Local where map, since this static method has no instance state.
		Hashtable htWhereClause = new Hashtable();
		ExportProtocolSnapshot el = null;
		
		if (htinput.get(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID")) != null)
		{
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID"), htinput.get(ExportProtocolSnapshot.getColumnInfo("EXPORT_PROTOCOL_ID")));
		}
		else
		{
			throw new SQLException(" ERROR: key EXPORT_PROTOCOL_ID not found");
		}
		
		if (htinput.get(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID")) != null)
		{
			htWhereClause.put(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID"), htinput.get(ExportProtocolSnapshot.getColumnInfo("SNAPSHOT_ID")));
		}
		else
		{
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		
		/* only retrieve by primary key */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPORT_PROTOCOL_SNAPSHOT", con, htWhereClause, null);
			if (DBrs.next())
			{
				// Created only when a row exists, so no match gives null.
				el = new ExportProtocolSnapshot();
				el.setFields(con, DBrs); 			
			}			
		} 
		finally 
		{
			if (DBrs != null)
			{
				// Closed even if mapping the row throws.
				DBrs.getStatement().close();
			}
		}
		return el;		
		
	}
	
	/**
	* update()  Method to update records of T_RES_EXPORT_PROTOCOL_SNAPSHOT in the database.
	* 		Updates all records that match the WHERE conditions defined in the "whereClause" 
	* 		object with the values defined in the "htinput" object.
	* 		Column names and values that MUST match and satisfy the database update are passed as separate
	* 		parameters. 
	* 		This method should be used carefully, it can produce desired as 
	* 		well as unexpected results. Both "htinput" and "whereClause" Hashtables must be specified.
	* 
	* @param con The connection to use for database access.
	* @param htinput  Column names and values passed by the calling object.
	* 		Format:(DBColumn, values) that need to be updated for specified WHERE conditions.
	* @param whereClause Hashtable: column ids (DBColumn) and values that have to match and satisfy the
	* 			database update
	* @return number of records updated
	* @exception SQLException
	*/		
	public static int update(DBConnection con, Hashtable htinput, Hashtable whereClause) throws SQLException
	{
		// No key check: the whereClause is used as given, and an empty one can update every row.
		if (con == null || htinput == null || whereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		return DBQueryAssistant.performUpdate("T_RES_EXPORT_PROTOCOL_SNAPSHOT", con, htinput,whereClause);
	}	
	
	/**
	 * deletes()  Method to delete records of T_RES_EXPORT_PROTOCOL_SNAPSHOT from the database.
	 * 		Delete's all records that match the WHERE conditions defined in the "whereClause" 
	 * 		object.
	 * 		This method should be used carefully, it can produce 
	 * 		desired as well as unexpected results.	
	 * 
	 * @param con The connection to use for database access.
	 * @param whereClause Hashtable: column ids (DBColumn) and values that have to match and satisfy the
	 * 			database delete
	 * @return number of records deleted
	 * @exception SQLException
	 */		
	public static int deletes(DBConnection con, Hashtable whereClause) throws SQLException
	{
		// Only null is rejected; an empty whereClause can delete every row.
		if (con == null || whereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		return DBQueryAssistant.performDelete("T_RES_EXPORT_PROTOCOL_SNAPSHOT", con, whereClause );
	}			


	
	
	/**
	 * Maps a row by column name, including the two snapshot columns missing from ExportProtocol.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID")); 
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID")); 
		setExportProtocolId(DBrs.getInt("EXPORT_PROTOCOL_ID")); 
		setExportId(DBrs.getInt("EXPORT_ID")); 
		setProtocolType(DBrs.getShort("PROTOCOL_TYPE")); 
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID")); 
		setDetectable(DBrs.getShort("DETECTABLE")); 
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
			 
	}
}
