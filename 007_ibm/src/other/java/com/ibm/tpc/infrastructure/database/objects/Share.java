/*
 * Maps rows of T_RES_SHARE to Share objects and back, with T_RES_SHARE_ID as the key. The instance
 * methods build a column-to-value table from the fields and pass it to DBQueryAssistant. Numbers
 * go in as text, and timestamps and strings go in as they are. Where a key is needed, they also
 * pass a where clause on the key. The overloads that take a hashtable send the caller's table
 * instead and only check that the key is present. Reads go through setFields, which copies the
 * current result row into the fields and is used by retrieve and by the nested ShareCursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResShareTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * Wrapper for adding, deleting, updating and retrieving data in the T_RES_SHARE table.
 * 
 */
public class Share extends TResShareTable {
	
	
//	public constructors
	
	/**
	 * Share - constructor
	 */
	public Share() {
		// Key-based calls such as insert, update, delete and retrieve throw unless T_RES_SHARE_ID
		// holds a value other than Integer.MIN_VALUE, so set it before calling them.
		clear();
	}
	
	/**
	 * Share - constructor
	 */
	public Share(int ComputerId, int ResourceId, short ResourceType, Timestamp ScanTime, Timestamp RemovedTime, String Path, String Name, Timestamp UpdateTimestamp, String RollupUid, int TResShareId) {
		// clear() runs before the assignments, so every field then takes the argument given.
		// Passing Integer.MIN_VALUE, Short.MIN_VALUE or a DBConstants invalid value marks that
		// column as not to be written.
		clear();
		m_ComputerId = ComputerId;
		m_ResourceId = ResourceId;
		m_ResourceType = ResourceType;
		m_ScanTime = ScanTime;
		m_RemovedTime = RemovedTime;
		m_Path = Path;
		m_Name = Name;
		m_UpdateTimestamp = UpdateTimestamp;
		m_RollupUid = RollupUid;
		m_TResShareId = TResShareId;
	}
	
//	private methods
	
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// A column is added only if its field differs from its sentinel. The sentinels are
		// Integer.MIN_VALUE or Short.MIN_VALUE for numbers, and the DBConstants invalid values,
		// compared by reference with !=, for timestamps and strings. A ComputerId of 42 is stored
		// as "42". The key T_RES_SHARE_ID is left to the callers.
		if (m_ComputerId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
		if (m_ResourceId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		if (m_ResourceType != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("RESOURCE_TYPE"), String.valueOf(m_ResourceType));
		if (m_ScanTime != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("SCAN_TIME"), m_ScanTime);
		if (m_RemovedTime != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("REMOVED_TIME"), m_RemovedTime);
		if (m_Path != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("PATH"), m_Path);
		if (m_Name != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_RollupUid != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("ROLLUP_UID"), m_RollupUid);
	}
	
//	public methods
	
	/**
	 * @return Returns the Cursor which traverses through T_RES_SHARE results
	 */
	public static ShareCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		// The DBCursor constructor runs the query from this where clause and column list, so the
		// cursor is ready to traverse once returned.
		return new ShareCursor(con, htWhereClause, columns);
	}
	
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is inherited and reused across calls, so it is emptied first to keep
		// values from an earlier insert or update out of this one.
		htColsAndValues.clear();
		if (m_TResShareId == Integer.MIN_VALUE) throw new SQLException("ERROR: key T_RES_SHARE_ID not found");
		htColsAndValues.put(getColumnInfo("T_RES_SHARE_ID"), String.valueOf(m_TResShareId));
		setNonKeyValues(htColsAndValues);
		// The row sent holds the key plus every non-key field that is not at its sentinel.
		return DBQueryAssistant.performInsert("T_RES_SHARE", con, htColsAndValues);
	}
	
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) throw new SQLException ("ERROR invalid input");
		// Only the presence of the key is checked; the caller's table is sent as is, and this
		// object's fields play no part.
		if (htinput.get(getColumnInfo("T_RES_SHARE_ID")) == null) throw new SQLException(" ERROR: key T_RES_SHARE_ID not found");
		return DBQueryAssistant.performInsert("T_RES_SHARE", con, htinput);
	}
	
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both inherited tables are reused, so both are cleared before this call fills them.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_TResShareId == Integer.MIN_VALUE) throw new SQLException("ERROR: key T_RES_SHARE_ID not found");
		// The set clause holds only non-key fields that are not at their sentinel, so unset
		// columns keep their stored values.
		htWhereClause.put(getColumnInfo("T_RES_SHARE_ID"), String.valueOf(m_TResShareId));
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_SHARE", con, htColsAndValues, htWhereClause);
	}
	
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) throw new SQLException ("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("T_RES_SHARE_ID")) == null) throw new SQLException(" ERROR: key T_RES_SHARE_ID not found");
		// The key value is copied into the where clause but stays in htinput, so it is also sent
		// among the values to set.
		htWhereClause.put(getColumnInfo("T_RES_SHARE_ID"), htinput.get(getColumnInfo("T_RES_SHARE_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_SHARE", con, htinput, htWhereClause);
	}
	
	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_TResShareId == Integer.MIN_VALUE) throw new SQLException("ERROR: key T_RES_SHARE_ID not found");
		// Rows are chosen by the key alone; the other fields are not consulted.
		htWhereClause.put(getColumnInfo("T_RES_SHARE_ID"), String.valueOf(m_TResShareId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_SHARE", con, htWhereClause);
	}
	
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) throw new SQLException ("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("T_RES_SHARE_ID")) == null) throw new SQLException(" ERROR: key T_RES_SHARE_ID not found");
		htWhereClause.put(getColumnInfo("T_RES_SHARE_ID"), htinput.get(getColumnInfo("T_RES_SHARE_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_SHARE", con, htWhereClause);
	}
	
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_TResShareId == Integer.MIN_VALUE) throw new SQLException("ERROR: key T_RES_SHARE_ID not found");
		htWhereClause.put(getColumnInfo("T_RES_SHARE_ID"), String.valueOf(m_TResShareId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SHARE", con, htWhereClause, null);
			// Only the first row is read. When none matches, the fields are left as they were and
			// false is returned.
			if(DBrs.next()){
		    	setFields(con, DBrs);
		    	res = true;
		    }
		}
		finally {
			// Closing the statement in finally frees it whether setFields succeeds or throws.
			if (DBrs!=null) DBrs.getStatement().close();
		}
		return res;
	}
	
	/**
	 * Builds its own local where clause, so no instance's tables are touched. Returns a new Share
	 * filled from the first matching row, or null when none matches.
	 */
	public static Share retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) throw new SQLException ("ERROR invalid input");
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		Share el = null;
		if (htinput.get(getColumnInfo("T_RES_SHARE_ID")) == null) throw new SQLException(" ERROR: key T_RES_SHARE_ID not found");
		htWhereClause.put(getColumnInfo("T_RES_SHARE_ID"), htinput.get(getColumnInfo("T_RES_SHARE_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SHARE", con, htWhereClause, null);
			if(DBrs.next()){
		    	el = new Share();
		    	el.setFields(con, DBrs);
		    }
		}
		finally {
			if (DBrs!=null) DBrs.getStatement().close();
		}
		return el;
	}
	
	/**
	 * Unlike the instance overloads, no key is required. The caller's where clause alone decides
	 * which rows change, and the int from performUpdate is returned.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null) throw new SQLException ("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_SHARE", con, htinput, htWhereClause);
	}
	
	/**
	 * Removes the rows matching the caller's where clause, with no key check, and returns the int
	 * from performDelete.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null) throw new SQLException ("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_SHARE", con, htWhereClause);
	}
	
//	method from TResShareTable
	
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Copies each column of the current row into the fields through the setters, looked up by
		// column name; con is not read here.
		setComputerId(DBrs.getInt("COMPUTER_ID"));
		setResourceId(DBrs.getInt("RESOURCE_ID"));
		setResourceType(DBrs.getShort("RESOURCE_TYPE"));
		setScanTime(DBrs.getTimestamp("SCAN_TIME"));
		setRemovedTime(DBrs.getTimestamp("REMOVED_TIME"));
		setPath(DBrs.getString("PATH"));
		setName(DBrs.getString("NAME"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setRollupUid(DBrs.getString("ROLLUP_UID"));
		setTResShareId(DBrs.getInt("T_RES_SHARE_ID"));
	}
	
//	public static class ShareCursor
	
	/**
     * This class implements a Cursor which traverses over T_RES_SHARE results.
     *
     */
	public static class ShareCursor extends DBCursor {

		/**
		 * The one Share reused by getAttributes, so each call overwrites the object that the
		 * previous call returned.
		 */
		private Share element = new Share();
		/**
		 * Kept because setFields takes the connection when filling a Share from the current row.
		 */
		private DBConnection con;
		
		/**
		 * Construct a ShareCursor traversing over T_RES_SHARE results.
		 * 
		 * @param con database connection
		 * @param htWhereClause hashtable - The search columns as keys and their values
		 * @param columns specifies the column values to be retrieved.
		 * @throws SQLException
		 */
		public ShareCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_RES_SHARE", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Create a Share object.
		 * 
		 * @return Returns a new object for the current row in the cursor, or null if there is no result set.
		 */
		public Share getObject() throws SQLException {
			Share el = null;
			// DBrs is the cursor's inherited result set. A fresh Share per call keeps earlier
			// results intact as the cursor moves on.
			if(DBrs != null){
				el = new Share();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Reuse the current Share object to hold attributes from the current row.
		 * 
		 * @return Returns the reused Share filled from the current row, or null if there is no result set.
		 */
		public Share getAttributes() throws SQLException {
			// No object is made here, unlike getObject, so callers must copy what they need before
			// calling again.
			if(DBrs != null){
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
		
	}
	
}
