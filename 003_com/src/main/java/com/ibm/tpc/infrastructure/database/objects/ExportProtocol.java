package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResExportProtocolTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ExportProtocol is mapped to the database table T_RES_EXPORT_PROTOCOL .
 */
public class ExportProtocol  extends TResExportProtocolTable
{
	/**
	 * Inner class - cursor for the Object
	 */
	public static class ExportProtocolCursor extends DBCursor
	{
		/**
		 * Single instance reused by getAttributes(), so every call overwrites the object handed
		 * out by the previous call.
		 */
		private ExportProtocol element = new ExportProtocol();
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
			// The table name passed here fixes which table the cursor reads, independent of the
			// where clause and column list.
			super( "T_RES_EXPORT_PROTOCOL", con, htWhereClause, columns);
			 
			// Kept so the row mapping in getObject() and getAttributes() uses the same connection
			// the cursor was opened with.
			this.con = con;
		}

		/**
		 * getObject()  Return the current element as new instance of the object.
		 * 
		 * @return ExportProtocol: current element
		 * @throws SQLException
		 */
		public ExportProtocol getObject() throws SQLException
		{
			ExportProtocol el = null;
			// DBrs stays null until the cursor holds a current row, and then null is returned
			// instead of an object.
			if (DBrs != null)
			{
				// A fresh instance per call, so a caller may keep it after the cursor advances,
				// unlike getAttributes().
				el = new ExportProtocol();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * getAttributes()  Return the current element as one instance of the object.
		 * 		Values returned by the getX() access methods should be used by
		 * 		the caller immediately in order to avoid erroneous result.
		 * 
		 *  @return ExportProtocol: current element 
		 * @throws SQLException
		 */		
	    public ExportProtocol getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				// Overwrites the shared element in place, so a reference kept from an earlier call
				// changes with the current row.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
		getCursor() returns a Cursor to access multiple rows of database information.
	@param con DBConnection: database connection to be used
	@param Hashtable whereClause: used to pass condition(s) that must true for data to be returned
	@param Vector cols: column names to be selected or null. Needed, if only few of the column values 
	 			  		are needed and memory contraints are tight 
	@return: DBCursor: cursor that allows multiple rows to be accessed in a 
	 		 loop that calls "next()" in regular intervals
	@throws SQLException
	*/	
	public static ExportProtocolCursor getCursor(DBConnection con, Hashtable whereClause, Vector cols) throws SQLException 
	{ 
		// Creates the cursor; the caller owns it and is responsible for advancing and closing it.
		return new ExportProtocolCursor(con, whereClause, cols);
	}	
	
	/**
     * ExportProtocol() the default constructor
     */
    public ExportProtocol()
    {
    	super();
        // Sets the fields to their unset markers, so the save methods skip values the caller never
        // assigned.
        clear();
    }

    /**
     * ExportProtocol() Another constructor
     */
    public ExportProtocol(int ExportProtocolId, 
    							int ExportId, 
    							short ProtocolType, 
    							int SubsystemId, 
    							short Detectable, 
    							Timestamp UpdateTimestamp)
    {
        super();
        // Clears first so a field takes the unset marker unless it is assigned below.
        clear();
        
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
		// Integer.MIN_VALUE marks an unset int field; such columns are left out of the statement
		// rather than written as that number.
		if (m_ExportId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(ExportProtocol.getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));
		} 
		
		// -32768 equals Short.MIN_VALUE and marks an unset short field, so it is never written to
		// the column.
		if (m_ProtocolType != -32768)
		{
			htColsAndValues.put(ExportProtocol.getColumnInfo("PROTOCOL_TYPE"), String.valueOf(m_ProtocolType));
		} 
		
		if (m_SubsystemId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(ExportProtocol.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		} 
		
		if (m_Detectable != -32768)
		{
			htColsAndValues.put(ExportProtocol.getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		} 
		
		// Reference comparison against the shared marker instance; a different Timestamp object
		// with the same time would still be written.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			// The timestamp is put as a Timestamp object, while the numeric columns above are put
			// as strings.
			htColsAndValues.put(ExportProtocol.getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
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
	
		// The map is an inherited field reused across calls, so values left from an earlier
		// operation must be dropped first.
		htColsAndValues.clear();
			
		if (m_ExportProtocolId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID"), String.valueOf(m_ExportProtocolId));
		}
		else
		{
			// EXPORT_PROTOCOL_ID is the key of this table, so insert refuses to run with it unset.
			throw new SQLException("ERROR: key EXPORT_PROTOCOL_ID not found");
		}
		
		// Only set fields are added, so columns left unset are omitted from the insert.
		setNonKeyValues(htColsAndValues);
				
		return DBQueryAssistant.performInsert( "T_RES_EXPORT_PROTOCOL", con, htColsAndValues);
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
		
		// Only the key is checked; every other entry in htinput is passed through unchanged.
		if (htinput.get(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID")) == null)
		{
			throw new SQLException(" ERROR: key EXPORT_PROTOCOL_ID not found");
		}
		
		return DBQueryAssistant.performInsert("T_RES_EXPORT_PROTOCOL", con, htinput);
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
	
		// Both inherited maps are cleared so no earlier call's columns or conditions leak into
		// this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if (m_ExportProtocolId != Integer.MIN_VALUE)
		{
			// The key goes only into the where clause; setNonKeyValues() never writes it, so the
			// key itself is not changed.
			htWhereClause.put(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID"), String.valueOf(m_ExportProtocolId));
		}
		else
		{
			throw new SQLException("ERROR: key EXPORT_PROTOCOL_ID not found");
		}	
		
		setNonKeyValues(htColsAndValues);		
		
		/* to avoid accidentally updating all rows of the table */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_RES_EXPORT_PROTOCOL", con, htColsAndValues,htWhereClause);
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
		
		// The inherited where map is reused, so it is cleared before the key from htinput is put
		// in.
		htWhereClause.clear();		
		
		if (htinput.get(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID")) != null)
		{
			// The key is copied as given; it also stays in htinput, so it appears in the SET list
			// as well as the where clause.
			htWhereClause.put(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID"), htinput.get(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID")));
		}
		else
		{
			throw new SQLException(" ERROR: key EXPORT_PROTOCOL_ID not found");
		}	
		
		/* to avoid accidentally updating all rows of the table */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Every entry of htinput becomes a SET column, the key included.
		return DBQueryAssistant.performUpdate("T_RES_EXPORT_PROTOCOL", con, htinput, htWhereClause);		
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
		// Cleared so a condition left from an earlier call cannot widen or alter this delete.
		htWhereClause.clear();
		 		
		if (m_ExportProtocolId != Integer.MIN_VALUE)
		{
			htWhereClause.put(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID"), String.valueOf(m_ExportProtocolId));
		}
		else
		{
			throw new SQLException("ERROR: key EXPORT_PROTOCOL_ID not found");
		}	
		
		/* to avoid accidental removal of all data from the table */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Deletes only rows with this EXPORT_PROTOCOL_ID.
		return DBQueryAssistant.performDelete("T_RES_EXPORT_PROTOCOL", con, htWhereClause );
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
		
		if (htinput.get(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID")) != null)
		{
			htWhereClause.put(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID"), htinput.get(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID")));
		}
		else
		{
			throw new SQLException(" ERROR: key EXPORT_PROTOCOL_ID not found");
		}	
		
		/* to avoid accidental removal of all data from the table */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Deletes by the key alone; other entries in htinput are ignored.
		return DBQueryAssistant.performDelete("T_RES_EXPORT_PROTOCOL", con, htWhereClause);		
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
		// Lookup is by key only; other fields set on this object take no part in the search.
		htWhereClause.clear();		
		
		if (m_ExportProtocolId != Integer.MIN_VALUE)
		{
			htWhereClause.put(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID"), String.valueOf(m_ExportProtocolId));
		}
		else
		{
			throw new SQLException("ERROR: key EXPORT_PROTOCOL_ID not found");
		}	
		
		/* only retrieve by primary key */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}		
		
		// Declared outside the try so the finally block can close the statement even when next()
		// or setFields() throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPORT_PROTOCOL", con, htWhereClause, null);
			// Only the first row is read; with the key as the only condition at most one row is
			// expected.
			if (DBrs.next())
			{
				// Overwrites every field of this object with the row's values.
				setFields(con, DBrs);
				res = true;
				
			}			
		} 
		finally 
		{
			if (DBrs != null)
			{
				// Closing the statement releases the result set with it; the connection stays open
				// for the caller.
				DBrs.getStatement().close();
			}
		}
		// False when no row matches; the object's fields are then left as they were.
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
	* @return one instance of the object attributes: ExportProtocol object's attributes
	* 					with values retrieved from database, or null if no row matches
	* @exception SQLException
	*/
	public static ExportProtocol retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		// A local map, since this static method has no instance fields to use.
		Hashtable htWhereClause = new Hashtable();
		ExportProtocol el = null;
		
		if (htinput.get(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID")) != null)
		{
			htWhereClause.put(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID"), htinput.get(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID")));
		}
		else
		{
			throw new SQLException(" ERROR: key EXPORT_PROTOCOL_ID not found");
		}	
		
		/* only retrieve by primary key */
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPORT_PROTOCOL", con, htWhereClause, null);
			if (DBrs.next())
			{
				// A new object is created only when a row exists, so the null from above is
				// returned when nothing matches.
				el = new ExportProtocol();
				el.setFields(con, DBrs); 			
			}			
		} 
		finally 
		{
			if (DBrs != null)
			{
				// The statement is closed on every path, including when mapping the row throws.
				DBrs.getStatement().close();
			}
		}
		return el;		
		
	}
	
	/**
	* update()  Method to update records of T_RES_EXPORT_PROTOCOL in the database.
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
		// No key check here: the whereClause is used as given, and an empty one can match every
		// row.
		if (con == null || htinput == null || whereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		return DBQueryAssistant.performUpdate("T_RES_EXPORT_PROTOCOL", con, htinput,whereClause);
	}	
	
	/**
	 * deletes()  Method to delete records of T_RES_EXPORT_PROTOCOL from the database.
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
		// Only null is rejected; an empty whereClause can delete every row of the table.
		if (con == null || whereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		return DBQueryAssistant.performDelete("T_RES_EXPORT_PROTOCOL", con, whereClause );
	}			


	
	
	/**
	 * Maps a row by column name into the fields; the snapshot subclass reads two further columns.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException  
	{
		
		setExportProtocolId(DBrs.getInt("EXPORT_PROTOCOL_ID")); 
		setExportId(DBrs.getInt("EXPORT_ID")); 
		setProtocolType(DBrs.getShort("PROTOCOL_TYPE")); 
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID")); 
		setDetectable(DBrs.getShort("DETECTABLE")); 
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
			 
	}
}
