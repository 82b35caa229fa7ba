package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewPort2zoneTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents an instance of the row from T_VIEW_PORT2ZONE table
 * Provides assess to the table column header attributes through standard set/get routines.
 * General table operations, such as creating a Cursor for the table and deletion, creation 
 * and updation of the row is provided  through static methods.
 */
public class Port2zone extends TViewPort2zoneTable
{ 
	/**
	 * 
	 * Cursor for T_VIEW_PORT2ZONE table. Provides forward 
	 * traversal along the table record set and access to column header
	 * attributes through standard set/get routines.
	 * Wraps DBCursor, giving access to cursor operations on the table.
	 * 
	 */
	public static class Port2zoneCursor extends DBCursor
	{
		/** buffer to hold table row data*/
		private Port2zone 	element = new Port2zone();
		/** Connection to the database*/
		private DBConnection 		con;	
		
		/**
		 * Creates a new instance of Port2zoneCursor. 
		 * Cursor is positioned before the first row in the table
		 * @param con An open connection to the database
		 * @param htWhereClause Empty hashtable indicating no constraints for the cursor.
		 * @param columns List of columns to be selected.
		 * @exception SQLException thrown if there was an error when accessing the database.
		 */
		public Port2zoneCursor (DBConnection con, Hashtable htWhereClause, Vector columns) 
			throws SQLException 	
		{
			// The view name is fixed. htWhereClause and columns are passed to DBCursor as given.
			super("T_VIEW_PORT2ZONE", con, htWhereClause, columns);
			this.con	= con;
		}
		
		/**
		 * Returns the current row of the T_VIEW_PORT2ZONE table data
		 * This method can only be used if no columns have been excluded in the 
		 * constructor. If columns have been excluded this method will result in
		 * an exception.
		 * Every call creates a new object in memory.
		 * @return Column header attributes in new Port2zone object, null if no row at current cursor position.
		 * @exception SQLException thrown if there was an error
		 * while fetching the data from the database
		 */	
		public Port2zone 	getObject() throws SQLException 
		{
			Port2zone el = null;
			// Each call builds a new object, so results can be kept after the cursor moves. A null
			// DBrs yields null.
			if (DBrs!=null)
			{
				el = new Port2zone();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/** 
		 * Returns the current row of the T_VIEW_PORT2ZONE table data
		 * This method takes the columns selected with the cursor in the constructor.
		 * The filled Port2zone object is stored in a buffer.
		 * Returns the buffer, ie. the same object is returned over and over again.
		 * If the user of this object wants to store the data is must be copied using 
		 * the copy constructor or cloned.
		 * @return Column header attributes in Port2zone object, null if no row at current cursor position.
		 * @exception SQLException thrown if there was an error
		 * while fetching the data from the database
		 */
		public Port2zone 	getAttributes() throws SQLException
		{
			if (DBrs!=null)
			{
				// The same buffer object is refilled on every call. Callers that keep it see it
				// change with the next row.
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}	
	}
	
	/**
	 * Creates a new Cursor Object (T_VIEW_PORT2ZONE table).
	 * The query result cursor is returned.
	 * Throws exception if cursor could not be created due to SQLexception.
	 * @param con An open connection to the database
	 * @param htWhereClause The where clause of the query to define query restrictions. Stored as column name, value pairs.
	 * @param columns List of columns to be selected.
	 * @return Cursor to T_VIEW_PORT2ZONE table.
	 * @exception SQLException thrown if cursor cannont be opened or data cannot be retrieved
	 * from the database. 	
	 */
	public static Port2zoneCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException	{
			return new Port2zoneCursor(con, htWhereClause, columns );
		}
	
	/**
 	* Class Constructor. Calls clear() method of super class
 	*/
	public Port2zone() {
		clear();
	}
	
	/**
	 * Class Constructor, including all columns
	 * Calls clear() method of super class.
	 * @param ZoneMemberId set if Zone Member ID
	 * @param MemberName set if Member Name
	 * @param PortId set if Port ID
	 * @param ZoneId set if Zone ID
	 */
	public Port2zone(int ZoneMemberId, String MemberName, int PortId,
		int ZoneId)	{
			clear();
			m_ZoneMemberId		= ZoneMemberId;
			m_MemberName		= MemberName;
			m_PortId		= PortId;
			m_ZoneId		= ZoneId;
		}
		
	/**
	 * Inserts non primary key column values into hashtable
	 * @param htColsAndValues Holds non primary key values, indexed by column name
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{	
		// Integer.MIN_VALUE marks an unset integer field. Only fields that were set are sent.
		if(m_ZoneMemberId!=java.lang.Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(m_ZoneMemberId));
		// MEMBER_NAME is skipped when it holds the invalid-string marker; the comparison is by
		// reference, not by content.
		if(m_MemberName!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("MEMBER_NAME"), m_MemberName);
		// PORT_ID and ZONE_ID are ordinary columns here. This table declares no primary key, so
		// every column goes through this method.
		if(m_PortId!=java.lang.Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		if(m_ZoneId!=java.lang.Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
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
		// The shared column map is emptied so values from an earlier call are not sent again.
		htColsAndValues.clear();
		
		// No key check precedes the insert, because the table declares no key columns. A fully
		// cleared object inserts with an empty column map.
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_VIEW_PORT2ZONE", con, htColsAndValues);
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
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		else
		{
			// htinput goes to the insert unchanged. No column is required to be present.
			return DBQueryAssistant.performInsert("T_VIEW_PORT2ZONE", con, htinput);
		}
	}	/**
	 * Updates underlying table row with the values in the objects fields. The row is identified by the values of all 
	 * primary keys in the column header attributes; as this table has none, an exception is always thrown.
	 * @param con An open connection to the database
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con) throws SQLException	{
		
		htColsAndValues.clear();
		// Nothing ever adds to the where clause in this class, so the size check below always
		// throws and the update never runs.
		htWhereClause.clear();
		
		// The set list is built before the check, but it is discarded when the exception is
		// thrown.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate("T_VIEW_PORT2ZONE", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * Updates row, with the values of the input hashtable indexed by column names.
	 * Method does not work on underlying object fields. 
	 * As this table has no primary keys, an exception is always thrown for valid input.
	 * @param con An open connection to the database
	 * @param htinput A hashtable with the values to be inserted into database table, indexed by column names.
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException	{
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		else {
			// With no key columns to copy from htinput, the where clause stays empty and the next
			// check always throws.
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			return DBQueryAssistant.performUpdate("T_VIEW_PORT2ZONE", con, htinput, htWhereClause);
		}
	}
	
	/**
	 * Deletes underlying table row. The row is determined by the values of all primary keys in the object's column
	 * header attributes; as this table has none, an exception is always thrown.
	 * @param con An open connection to the database
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con) throws SQLException 
	{
		// The where clause stays empty, so this delete always throws before reaching the database.
		// Use the static deletes with explicit constraints instead.
		htWhereClause.clear();
		

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_VIEW_PORT2ZONE", con, htWhereClause);
	}
	
	/**
	 * Deletes row, with the values of the input hashtable indexed by column names. 
	 * As this table has no primary keys, an exception is always thrown for valid input.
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
			// htinput is never read. The where clause stays empty and the check below always
			// throws.
			htWhereClause.clear();
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			return DBQueryAssistant.performDelete("T_VIEW_PORT2ZONE", con, htWhereClause);
		}
	}
	/** Retrieves and sets fields from one table
	 * Retrieves a row from the database and sets the contents of the column header attributes in the corresponding object fields.
	 * As this table has no primary keys, an exception is always thrown.
	 @param con An open connection to the database
	 @return boolean indication weather or not a row was retrieved
	 @throws SQLException
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// The where clause is never filled in this class, so retrieve always throws and the
		// object's fields stay as they were.
		htWhereClause.clear();	
		boolean res=false;
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;	
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORT2ZONE", con, htWhereClause, null);
			if(DBrs.next()){
				setFields(con, DBrs);
				res=true;
			}	
		}
		finally{
			if (DBrs!=null)
				DBrs.getStatement().close();
		}
		return res;
	}
	
	/** Retrieves and sets fields from one table
	 * Retrieves a row from the database and sets the contents of the column header attributes in a new object. 
	 * As this table has no primary keys, an exception is always thrown for valid input.
	 * Method does not work on underlying object fields. 
	 @param con An open connection to the database
	 @param htinput input hashtable of columns and their values to retrieve.
	 @return Retrieved Port2zone object, null if no row was found
	 @throws SQLException
	 */
 	public static Port2zone retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		else {
			// The local where clause is never filled from htinput, so the check below always
			// throws for non-null input.
			Hashtable htWhereClause = new Hashtable();
			Port2zone el = null;
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			DBResultSet DBrs = null;	
			try{
				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORT2ZONE", con, htWhereClause, null);
				if(DBrs.next()){
					el = new Port2zone();
					el.setFields(con,DBrs);
				}	
			}
			finally{
				if (DBrs!=null)
					DBrs.getStatement().close();
			}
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
		// This static form takes explicit constraints, so it works on this key-less view, unlike
		// the instance update methods.
		if(con==null || htinput==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");
		else {
			return DBQueryAssistant.performUpdate("T_VIEW_PORT2ZONE", con, htinput, htWhereClause);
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
		// This is the only delete path here that reaches the database, since the constraints come
		// from the caller.
		if(con==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");
		else {		
			return DBQueryAssistant.performDelete("T_VIEW_PORT2ZONE", con, htWhereClause);
		}
	}
	
	/** Sets Port2zone internal fields from database used by internal methods */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// All four columns are read by name, so the result set must include every column of the
		// view.
		setZoneMemberId(DBrs.getInt("ZONE_MEMBER_ID"));
		setMemberName(DBrs.getString("MEMBER_NAME"));
		setPortId(DBrs.getInt("PORT_ID"));
		setZoneId(DBrs.getInt("ZONE_ID"));
	}
}
