package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmFilespaceTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TsmFilespace extends TResTsmFilespaceTable {

	/**
	 * Cursor class.  Retrieves elements from the database one at a time.
	 */
	public static class TsmFilespaceCursor extends DBCursor 
	{
		/**
		 * Shared holder returned by getAttributes and refilled on each call.
		 */
		private TsmFilespace element = new TsmFilespace();
		private DBConnection con = null;
		
		/**
		 * Creates a cursor object used to retrieve object
		 * 
		 * @param con
		 * @param htWhereClause
		 * @param columns  if null all columns are retrieved
		 * @throws SQLException
		 */
		public TsmFilespaceCursor(DBConnection con,
								Hashtable htWhereClause,
						Vector columns) throws SQLException
		{
			super("T_RES_TSM_FILESPACE", con, htWhereClause,columns);
			this.con = con;
		}
		
		/**
		 * Creates and initializes an object with next element's data returned by the current cursor
		 * 
		 * @return TsmFilespace object
		 * @throws SQLException
		 */
		public TsmFilespace getObject() throws SQLException 
		{
			TsmFilespace el = null;
			// A null result set yields null instead of an exception.
			if ( DBrs != null )
			{
				el = new TsmFilespace();					
							 
				// Each call builds a fresh object, so returned rows stay independent of later
				// cursor moves.
				el.setFields(con,DBrs); 
			}
			return el;		
		}		
		
		/**
		 * Returns an object with next element's data returned by the current cursor
		 * 
		 * @return TsmFilespace object
		 * @throws SQLException
		 */
		public TsmFilespace getAttributes() throws SQLException 
		{
			if ( DBrs != null )
			{
				// This reuses one TsmFilespace for every row, so a caller holding the returned
				// object sees it overwritten on the next call. Use getObject when each row must
				// keep its own instance.
				element.setFields(con,DBrs); 
			
				return element;
			}
			else 
				return null;
		}		
		
	}
	
	public static TsmFilespaceCursor getCursor(DBConnection con,
											Hashtable htWhereClause,
											Vector columns) throws SQLException 
	{
		return new TsmFilespaceCursor(con,htWhereClause,columns);
	}

	// Default constructor
	public TsmFilespace(){
		// clear presumably resets every field to its unset marker, so omitted values stay out of
		// inserts and updates.
		clear();
	}

	// Constructor
	public TsmFilespace(int TsmFilespaceId_p,
											int TsmNodeId_p,
											int FilespaceNameId_p,
											int FilesystemId_p,
											String FilespaceType_p,
											double Capacity_p,
											double PctUtil_p,
											Timestamp BackupStart_p,
											Timestamp BackupEnd_p,
											short Detectable_p,
											Timestamp UpdateTimestamp_p
											){
		// Clearing first resets any inherited state not covered by the assignments below.
		clear();
		m_TsmFilespaceId = TsmFilespaceId_p;
		m_TsmNodeId = TsmNodeId_p;
		m_FilespaceNameId = FilespaceNameId_p;
		m_FilesystemId = FilesystemId_p;
		m_FilespaceType = FilespaceType_p;
		m_Capacity = Capacity_p;
		m_PctUtil = PctUtil_p;
		m_BackupStart = BackupStart_p;
		m_BackupEnd = BackupEnd_p;
		m_Detectable = Detectable_p;
		m_UpdateTimestamp = UpdateTimestamp_p;
	}

	/**
	 * Places set non-key column values in given hashtable for use by insert and update methods.
	 * Primary key columns (TSM_NODE_ID, FILESPACE_NAME_ID) are set by the callers.
	 *
	 * @param htColsAndValues
	 */
	private void setNonKeyValues( Hashtable htColsAndValues ){
		
		// Integer.MIN_VALUE, Double.MIN_VALUE, Short.MIN_VALUE and the DBConstants invalid values
		// mark a field as unset, so only fields given a value reach the insert or update. Setting
		// a field to its sentinel leaves that column out rather than writing it.
		if (               m_TsmFilespaceId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TSM_FILESPACE_ID"),String.valueOf(m_TsmFilespaceId));
		if (               m_FilesystemId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"),String.valueOf(m_FilesystemId));
		// This compares references with !=, so only the exact DBConstants.INVALID_STRING_VALUE
		// object counts as unset. An equal string built elsewhere is still written.
		if (               m_FilespaceType != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("FILESPACE_TYPE"),m_FilespaceType);
		// Double.MIN_VALUE is the smallest positive double, not the most negative one, so a
		// capacity of 0.0 or any negative value is still written.
		if (               m_Capacity != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("CAPACITY"),String.valueOf(m_Capacity));
		if (               m_PctUtil != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("PCT_UTIL"),String.valueOf(m_PctUtil));
		// The timestamp checks also compare references, so only the
		// DBConstants.INVALID_TIMESTAMP_VALUE instance itself is skipped.
		if (               m_BackupStart != DBConstants.INVALID_TIMESTAMP_VALUE ) htColsAndValues.put(getColumnInfo("BACKUP_START"),m_BackupStart);
		if (               m_BackupEnd != DBConstants.INVALID_TIMESTAMP_VALUE ) htColsAndValues.put(getColumnInfo("BACKUP_END"),m_BackupEnd);
		if (               m_Detectable != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
		if (               m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE ) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
	}

	/**
	 * Inserts the current column values as a row in the database.
	 *
	 * @param con
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con) throws SQLException {

		// htColsAndValues is an instance field shared by insert and update, so it is cleared first
		// to drop columns left from an earlier call.
		htColsAndValues.clear();
		// The two key columns are required for an insert; a missing one fails before the database
		// is touched.
		if( m_FilespaceNameId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FILESPACE_NAME_ID"), String.valueOf(m_FilespaceNameId));
		} else throw new SQLException("ERROR: key FILESPACE_NAME_ID not found");
		if( m_TsmNodeId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("TSM_NODE_ID"), String.valueOf(m_TsmNodeId));
		} else throw new SQLException("ERROR: key TSM_NODE_ID not found");
		// Key columns are added before the non-key ones; setNonKeyValues never writes either key,
		// so nothing here overwrites them.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_TSM_FILESPACE", con, htColsAndValues);
	}

	/*
	 * Inserts a row using the column values in the given hashtable
	 */
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// The map is passed through unchanged, so besides the two keys it must already hold
		// column-info keys and values in the form performInsert expects.
		if (htinput.get(getColumnInfo("FILESPACE_NAME_ID")) == null) throw new SQLException(" ERROR: key FILESPACE_NAME_ID not found");
		if (htinput.get(getColumnInfo("TSM_NODE_ID")) == null) throw new SQLException(" ERROR: key TSM_NODE_ID not found");
		
		return DBQueryAssistant.performInsert("T_RES_TSM_FILESPACE", con, htinput);
	}

	/**
	 * Updates the current column values in the row matching the primary key in the database.
	 *
	 * @param con
	 * @throws SQLException
	 */
	public int update(DBConnection con) throws SQLException {

			htColsAndValues.clear();
			htWhereClause.clear();
			// The primary key goes only into the where clause, so this update never changes
			// FILESPACE_NAME_ID or TSM_NODE_ID.
			if( m_FilespaceNameId != Integer.MIN_VALUE){
				htWhereClause.put(getColumnInfo("FILESPACE_NAME_ID"), String.valueOf(m_FilespaceNameId));
			} else throw new SQLException("ERROR: key FILESPACE_NAME_ID not found");
			if( m_TsmNodeId != Integer.MIN_VALUE){
				htWhereClause.put(getColumnInfo("TSM_NODE_ID"), String.valueOf(m_TsmNodeId));
			} else throw new SQLException("ERROR: key TSM_NODE_ID not found");
			// Unset fields are left out, so columns not set on this object keep their stored
			// values rather than becoming null.
			setNonKeyValues( htColsAndValues );

			// make sure that primary key column(s) are set for this table
			if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );

			return DBQueryAssistant.performUpdate("T_RES_TSM_FILESPACE", con, htColsAndValues, htWhereClause);
	}

	/*
	 * Updates the row matching the key values in the given hashtable with its column values
	 */
	public int update(DBConnection con,Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// htWhereClause is an instance field, so it is cleared to drop conditions from earlier
		// calls on this object.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("FILESPACE_NAME_ID")) == null) throw new SQLException(" ERROR: key FILESPACE_NAME_ID not found");
		htWhereClause.put(getColumnInfo("FILESPACE_NAME_ID"),htinput.get(getColumnInfo("FILESPACE_NAME_ID")));
		if (htinput.get(getColumnInfo("TSM_NODE_ID")) == null) throw new SQLException(" ERROR: key TSM_NODE_ID not found");
		htWhereClause.put(getColumnInfo("TSM_NODE_ID"),htinput.get(getColumnInfo("TSM_NODE_ID")));

		// make sure that primary key column(s) are set for this table
		if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		// htinput is also the set clause, so its key columns are written back with the same values
		// they are matched on.
		return DBQueryAssistant.performUpdate("T_RES_TSM_FILESPACE", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the row matching the primary key column(s).
	 *
	 * @param con
	 * @throws SQLException
	 */
	public int delete(DBConnection con) throws SQLException {

			htWhereClause.clear();
			if( m_FilespaceNameId != Integer.MIN_VALUE){
				htWhereClause.put(getColumnInfo("FILESPACE_NAME_ID"), String.valueOf(m_FilespaceNameId));
			} else throw new SQLException("ERROR: key FILESPACE_NAME_ID not found");
			if( m_TsmNodeId != Integer.MIN_VALUE){
				htWhereClause.put(getColumnInfo("TSM_NODE_ID"), String.valueOf(m_TsmNodeId));
			} else throw new SQLException("ERROR: key TSM_NODE_ID not found");

			// make sure that primary key column(s) are set for this table
			if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );

			return DBQueryAssistant.performDelete("T_RES_TSM_FILESPACE", con, htWhereClause);
	}

	/*
	 * Deletes the row matching the key values in the given hashtable
	 */
	public int delete(DBConnection con,Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();
		if (htinput.get(getColumnInfo("FILESPACE_NAME_ID")) == null) throw new SQLException(" ERROR: key FILESPACE_NAME_ID not found");
		htWhereClause.put(getColumnInfo("FILESPACE_NAME_ID"),htinput.get(getColumnInfo("FILESPACE_NAME_ID")));
		if (htinput.get(getColumnInfo("TSM_NODE_ID")) == null) throw new SQLException(" ERROR: key TSM_NODE_ID not found");
		htWhereClause.put(getColumnInfo("TSM_NODE_ID"),htinput.get(getColumnInfo("TSM_NODE_ID")));

		// make sure that primary key column(s) are set for this table
		if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		return DBQueryAssistant.performDelete("T_RES_TSM_FILESPACE", con, htWhereClause);
	}

	/**
	 * Retrieves the row matching the primary key column(s) setting current column values. Returns true if a row matched.
	 *
	 * @param con
	 * @return flag indicating if row got matched or not
	 * @throws SQLException
	 */
	public boolean retrieve(DBConnection con) throws SQLException {

        	htWhereClause.clear();
			if( m_FilespaceNameId != Integer.MIN_VALUE){
				htWhereClause.put(getColumnInfo("FILESPACE_NAME_ID"), String.valueOf(m_FilespaceNameId));
			} else throw new SQLException("ERROR: key FILESPACE_NAME_ID not found");
			if( m_TsmNodeId != Integer.MIN_VALUE){
				htWhereClause.put(getColumnInfo("TSM_NODE_ID"), String.valueOf(m_TsmNodeId));
			} else throw new SQLException("ERROR: key TSM_NODE_ID not found");

			// make sure that primary key column(s) are set for this table
			if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );

			// This local DBrs hides the cursor field of the same name; it belongs to this lookup
			// only.
			DBResultSet DBrs = null;
			boolean res = false;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_FILESPACE", con, htWhereClause,
	                                             		null);
				// Only the first matching row is read. With both key columns set, at most one row
				// is expected.
				if (DBrs.next())
				{
					setFields(con,DBrs);
					res = true;
				}
			} finally
			{
				// The statement, not just the result set, is closed so the lookup does not leak
				// it. This runs even when setFields throws.
				if (DBrs!=null)
					DBrs.getStatement().close();
			}
			return res;
		}

	/*
	 * Retrieves the row matching the key values in the given hashtable, or null if none matched
	 */
	public static TsmFilespace retrieve(DBConnection con,Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// The static form cannot use the instance fields, so it builds its own where clause.
		Hashtable htWhereClause = new Hashtable();
		TsmFilespace el = null;
		if (htinput.get(getColumnInfo("FILESPACE_NAME_ID")) == null) throw new SQLException(" ERROR: key FILESPACE_NAME_ID not found");
		htWhereClause.put(getColumnInfo("FILESPACE_NAME_ID"),htinput.get(getColumnInfo("FILESPACE_NAME_ID")));
		if (htinput.get(getColumnInfo("TSM_NODE_ID")) == null) throw new SQLException(" ERROR: key TSM_NODE_ID not found");
		htWhereClause.put(getColumnInfo("TSM_NODE_ID"),htinput.get(getColumnInfo("TSM_NODE_ID")));

		// make sure that primary key column(s) are set for this table
		if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_FILESPACE", con, htWhereClause,
		                                             		null);
			if (DBrs.next())
			{
				el = new TsmFilespace( );
				el.setFields(con,DBrs);
			}
		}
		finally
		{
			if (DBrs!=null)
				DBrs.getStatement().close();
		}
		// This is null when no row matches the keys.
		return el;
	}

	/*
	 * static update
	 */
	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException {

		// The where clause is passed through as given; nothing here checks that it holds key
		// columns. An empty map may therefore reach every row, depending on performUpdate.
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_RES_TSM_FILESPACE", con, htinput, htWhereClause);
	}

	/*
	 * static delete
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {

		// As with the static update, htWhereClause is not checked for key columns before the
		// delete.
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_RES_TSM_FILESPACE", con, htWhereClause);
	}

	/**
	 * Sets the current object values from a result set object
	 *
	 * @param con
	 * @param DBrs
	 * @throws SQLException
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException{

		// Every column is read, so the result set must include all of them. A cursor built with a
		// column subset may fail here.
		setTsmFilespaceId(DBrs.getInt("TSM_FILESPACE_ID"));
		setTsmNodeId(DBrs.getInt("TSM_NODE_ID"));
		setFilespaceNameId(DBrs.getInt("FILESPACE_NAME_ID"));
		setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
		setFilespaceType(DBrs.getString("FILESPACE_TYPE"));
		setCapacity(DBrs.getDouble("CAPACITY"));
		setPctUtil(DBrs.getDouble("PCT_UTIL"));
		setBackupStart(DBrs.getTimestamp("BACKUP_START"));
		setBackupEnd(DBrs.getTimestamp("BACKUP_END"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}

}
