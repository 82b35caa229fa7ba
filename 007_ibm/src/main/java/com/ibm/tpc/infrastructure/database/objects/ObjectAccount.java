/*
 * Maps rows of the T_RES_OBJECT_ACCOUNT table to objects and back, keyed by OBJECT_ACCOUNT_ID.
 * Instance methods build column maps from the object's own fields, while the overloads taking a
 * Hashtable use caller-supplied column maps; both hand the maps to DBQueryAssistant for the
 * insert, update, delete or select. Rows read back go through setFields, which copies each column
 * into the inherited fields, and the nested cursor uses the same routine for the row it is
 * positioned on. The inherited htColsAndValues and htWhereClause maps are shared by the instance
 * calls on one object and cleared at the start of each call that fills them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectAccountTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectAccount extends TResObjectAccountTable {

	/**
	 * Cursor over T_RES_OBJECT_ACCOUNT rows matching a where clause; the connection is kept so
	 * setFields can be called with it for each row.
	 */
	public static class ObjectAccountCursor extends DBCursor {
	

		/**
		 * Single reusable instance handed out by getAttributes, so each call overwrites the values
		 * returned by the previous one.
		 */
		private ObjectAccount element = new ObjectAccount();
		private DBConnection con = null;

		public ObjectAccountCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_RES_OBJECT_ACCOUNT",con,htWhereClause,columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object from the current row, so results can be kept after the cursor
		 * moves; returns null when the inherited result set is null.
		 */
		public ObjectAccount getObject() throws SQLException {
			ObjectAccount el = null;
			if(DBrs!=null){
				el  = new ObjectAccount();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fills the shared element instead of allocating; callers that need to keep a row must
		 * copy it or use getObject.
		 */
		public ObjectAccount getAttributes() throws SQLException {
			if(DBrs!=null){
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	
	public static ObjectAccountCursor getCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new ObjectAccountCursor(con, htWhereClause, columns);
	}

	public ObjectAccount() {
		clear();
	}

	public ObjectAccount(
			int ObjectAccountId,
	int SubsystemId,
	int NasFilesetId,
	String NasFilesetName,
	String AccountUuid,
	String Name,
	String Domain,
	Timestamp UpdateTimestamp,
	double QuotaBytes,
	double FilesetCapacity,
	double NumContainers,
	double NumObjects,
	double TotalUsedBytes) {
		clear();
		m_ObjectAccountId = ObjectAccountId;
		m_SubsystemId = SubsystemId;
		m_NasFilesetId = NasFilesetId;
		m_NasFilesetName = NasFilesetName;
		m_AccountUuid = AccountUuid;
		m_Name = Name;
		m_Domain = Domain;
		m_UpdateTimestamp = UpdateTimestamp;
		m_QuotaBytes = QuotaBytes;
		m_FilesetCapacity = FilesetCapacity;
		m_NumContainers = NumContainers;
		m_NumObjects = NumObjects;
		m_TotalUsedBytes = TotalUsedBytes;

	}


	/**
	 * Adds each non-key field to the map only when it differs from its unset sentinel, so unset
	 * columns are left out of an insert or update. Numbers are stored as their String.valueOf
	 * text, for example 1024.0 for a quota of 1024 bytes, while the timestamp is stored as the
	 * Timestamp object itself.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		if (m_SubsystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}

		if (m_NasFilesetId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NAS_FILESET_ID"), String.valueOf(m_NasFilesetId));
		}

		if (m_NasFilesetName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAS_FILESET_NAME"), String.valueOf(m_NasFilesetName));
		}

		if (m_AccountUuid != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("ACCOUNT_UUID"), String.valueOf(m_AccountUuid));
		}

		if (m_Name != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAME"), String.valueOf(m_Name));
		}

		if (m_Domain != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DOMAIN"), String.valueOf(m_Domain));
		}

		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}

		if (m_QuotaBytes != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("QUOTA_BYTES"), String.valueOf(m_QuotaBytes));
		}

		if (m_FilesetCapacity != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FILESET_CAPACITY"), String.valueOf(m_FilesetCapacity));
		}

		if (m_NumContainers != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_CONTAINERS"), String.valueOf(m_NumContainers));
		}

		if (m_NumObjects != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_OBJECTS"), String.valueOf(m_NumObjects));
		}

		if (m_TotalUsedBytes != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_USED_BYTES"), String.valueOf(m_TotalUsedBytes));
		}

	}


	/**
	 * Requires the key to be set, then inserts the key plus every set non-key field; returns
	 * DBQueryAssistant's result.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();

		if (m_ObjectAccountId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_ACCOUNT_ID not found");
		}
		// A key of 42 goes in as the string "42" under the OBJECT_ACCOUNT_ID column.
		htColsAndValues.put(getColumnInfo("OBJECT_ACCOUNT_ID"), String.valueOf(m_ObjectAccountId));

		setNonKeyValues(htColsAndValues);


		return DBQueryAssistant.performInsert("T_RES_OBJECT_ACCOUNT",con,htColsAndValues);

	}

	/**
	 * Inserts the caller's map as given; only the presence of the key column is checked, and a
	 * null connection or map is rejected.
	 */
	public boolean insert(DBConnection con,  Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con!=null && htinput!=null) {

			if (htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID")) == null) {
				throw new SQLException(" ERROR: key OBJECT_ACCOUNT_ID not found");
			}

			return DBQueryAssistant.performInsert("T_RES_OBJECT_ACCOUNT",con,htinput);    	  


		} else {
			throw new SQLException("ERROR invalid input");
		}    	

	}

	/**
	 * Updates the row whose key equals this object's id, writing only the non-key fields that are
	 * set; returns the count reported by performUpdate.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_ObjectAccountId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_ACCOUNT_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"), String.valueOf(m_ObjectAccountId));

		setNonKeyValues(htColsAndValues);


		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCOUNT",con,htColsAndValues,htWhereClause);

	}

	/**
	 * Uses the caller's map both as the SET values and as the source of the key for the where
	 * clause, so the key column is also written back with its own value.
	 */
	public int update(DBConnection con,  Hashtable<ColumnInfo, Object> htinput ) throws SQLException {
		if(con!=null && htinput!=null) {

			htWhereClause.clear();

			if (htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID")) == null) {
				throw new SQLException(" ERROR: key OBJECT_ACCOUNT_ID not found");
			}
			htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"), htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID")));

			if(htWhereClause.size()==0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

			return DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCOUNT",con,htinput,htWhereClause);    	  


		} else {
			throw new SQLException("ERROR invalid input");
		}
	}


	/**
	 * Deletes by this object's key only; the other fields are ignored.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_ObjectAccountId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_ACCOUNT_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"), String.valueOf(m_ObjectAccountId));


		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_OBJECT_ACCOUNT",con,htWhereClause);

	}

	/**
	 * Takes only the key entry from the caller's map for the where clause; any other entries are
	 * not used.
	 */
	public int delete(DBConnection con,  Hashtable<ColumnInfo, Object> htinput ) throws SQLException {
		if(con!=null && htinput!=null) {
			htWhereClause.clear();

			if (htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID")) == null) {
				throw new SQLException(" ERROR: key OBJECT_ACCOUNT_ID not found");
			}
			htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"), htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID")));


			if(htWhereClause.size()==0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

			return DBQueryAssistant.performDelete("T_RES_OBJECT_ACCOUNT",con,htWhereClause);    	  


		} else {
			throw new SQLException("ERROR invalid input");
		}    	

	}

	/**
	 * Selects by this object's key and, if a row exists, overwrites every field from it. Returns
	 * false and leaves the fields unchanged when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_ObjectAccountId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_ACCOUNT_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"), String.valueOf(m_ObjectAccountId));


		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_ACCOUNT",con,htWhereClause,null);
			// Only the first row is read; the key should match at most one row.
			if(DBrs.next()){
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if(DBrs!=null){
				DBrs.getStatement().close();
			}
		}

		return res;
	}

	/**
	 * Static lookup that builds its own where clause instead of the shared one, so it works
	 * without an instance; returns null when no row matches.
	 */
	public static ObjectAccount retrieve(DBConnection con,  Hashtable<ColumnInfo, Object> htinput )  throws SQLException {

		if(con!=null && htinput!=null) {
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();    
			ObjectAccount el = null;

			if (htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID")) == null) {
				throw new SQLException(" ERROR: key OBJECT_ACCOUNT_ID not found");
			}
			htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"), htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID")));


			if(htWhereClause.size()==0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_ACCOUNT",con,htWhereClause,null);
				if(DBrs.next()){
					el  = new ObjectAccount();
					el.setFields(con, DBrs);
				}
			} finally {
				if(DBrs!=null){
					DBrs.getStatement().close();
				}
			}
			return el;	  
		} else {
			throw new SQLException("ERROR invalid input");
		}


	}    

	/**
	 * Updates any rows matching an arbitrary caller-built where clause; unlike the instance
	 * overloads no key column is required.
	 */
	public static int update(DBConnection con,  Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause ) throws SQLException {
		if(con!=null && htinput!=null && htWhereClause!=null) {
			return DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCOUNT",con,htinput,htWhereClause);
    	} else {
    		throw new SQLException("ERROR invalid input");
    	}
    }

	/**
	 * Deletes any rows matching the caller's where clause, with no key check; only null arguments
	 * are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause ) throws SQLException {
		if(con!=null && htWhereClause!=null) {
			return DBQueryAssistant.performDelete("T_RES_OBJECT_ACCOUNT",con,htWhereClause);    	  
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}


	/**
	 * Copies every column of the current row into this object through its setters; the connection
	 * parameter is not used here. Called by both retrieve methods and by the cursor.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		setObjectAccountId(DBrs.getInt("OBJECT_ACCOUNT_ID"));

		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));

		setNasFilesetId(DBrs.getInt("NAS_FILESET_ID"));

		setNasFilesetName(DBrs.getString("NAS_FILESET_NAME"));

		setAccountUuid(DBrs.getString("ACCOUNT_UUID"));

		setName(DBrs.getString("NAME"));

		setDomain(DBrs.getString("DOMAIN"));

		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

		setQuotaBytes(DBrs.getDouble("QUOTA_BYTES"));

		setFilesetCapacity(DBrs.getDouble("FILESET_CAPACITY"));

		setNumContainers(DBrs.getDouble("NUM_CONTAINERS"));

		setNumObjects(DBrs.getDouble("NUM_OBJECTS"));

		setTotalUsedBytes(DBrs.getDouble("TOTAL_USED_BYTES"));

	}


}
