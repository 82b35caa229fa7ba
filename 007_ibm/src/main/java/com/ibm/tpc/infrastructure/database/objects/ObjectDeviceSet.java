package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectDeviceSetTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the data object that corresponds to an entry in table
 * T_RES_OBJECT_DEVICE_SET.
 * 
 */
public class ObjectDeviceSet extends TResObjectDeviceSetTable {

	/**
	 * Cursor class for TResObjectDeviceSet
	 * 
	 * 
	 */
	public static class ObjectDeviceSetCursor extends DBCursor {
		
		/**
		 * The cursor keeps the connection so that each row's setFields call can use the same
		 * connection the query ran on.
		 */
		private DBConnection con;
		
	    // returns ObjectDeviceSet as the element in this cursor
	    private ObjectDeviceSet element = new ObjectDeviceSet();

	    /**
	     * The where clause and column list go straight to the DBCursor constructor against
	     * T_RES_OBJECT_DEVICE_SET. Passing null for columns selects every column.
	     */
	    public ObjectDeviceSetCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
	        super("T_RES_OBJECT_DEVICE_SET", con, htWhereClause, columns);
	        this.con = con;
	    }
	    
	    /**
	     * Builds a new ObjectDeviceSet for the current row, so each returned object stays valid
	     * after the cursor moves on. Returns null when there is no result set.
	     */
	    public ObjectDeviceSet getObject() throws SQLException {
	    	ObjectDeviceSet el = null;
	        if (DBrs != null) {
	            el = new ObjectDeviceSet();
	            el.setFields(con, DBrs);
	        }
	        return el;
	    }

	    /**
	     * Refills and returns the same element instance on every call. A caller that keeps rows
	     * must copy them or use getObject, because the next call overwrites the earlier values.
	     * Returns null when there is no result set.
	     */
	    public ObjectDeviceSet getAttributes() throws SQLException {
	        if (DBrs != null) {
	        	element.setFields(con, DBrs);
	            return element;
	        }
	        else {
	            return null;
	        }
	    }
	    
	}

	/**
	 * Gets a cursor (of type ObjectDeviceSetCursor) for the table
	 * 
	 * @param con
	 *          An open database connection
	 * @param htWhereClause
	 *          key value pairs of the form <ColumnInfo, Object value> pairs
	 *          for where clause
	 * @param columns
	 *          columns to be selected in the result set. May pass null to select
	 *          all columns
	 * @return Cursor ObjectDeviceSetCursor
	 * @throws SQLException
	 */
	public static ObjectDeviceSetCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
	    return new ObjectDeviceSetCursor(con, htWhereClause, columns);
	}

	/**
	 * Constructor
	 */
	public ObjectDeviceSet() {
		// Starts from the clear() state so that fields not loaded later still hold their unset
		// markers.
		clear();
	}
	
    /**
     * Constructor with all arguments.
     */
    public ObjectDeviceSet(
    		int ObjectDeviceSetId,
    		int ObjectStoragePoolId,
    		int ObjectSiteId,
    		String Name,
    		short ConsolidatedStatus,
    		short PropagatedStatus,
    		short AckStatus,
    		int OperationalStatus,
    		long AllocatedCapacity,
    		long TotalCapacity,
    		short SlicestorsCount,
    		int SubsystemId,
    		Timestamp UpdateTimestamp,
    		int UniqueId
    		) {
        // Every field is assigned here, so the clear() call only matters for fields that clear()
        // sets outside this list.
        clear();
		m_ObjectDeviceSetId = ObjectDeviceSetId;
		m_ObjectStoragePoolId = ObjectStoragePoolId;
		m_ObjectSiteId = ObjectSiteId;
		m_Name = Name;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_AckStatus = AckStatus;
		m_OperationalStatus = OperationalStatus;
		m_AllocatedCapacity = AllocatedCapacity;
		m_TotalCapacity = TotalCapacity;
		m_SlicestorsCount = SlicestorsCount;
		m_SubsystemId = SubsystemId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_UniqueId = UniqueId;
    }	

	/**
	 * set the non key values to htColsAndValues
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// MIN_VALUE of each field's type marks "unset", and only set fields are written. For
		// example, m_TotalCapacity = 500 puts "500" under TOTAL_CAPACITY, while Long.MIN_VALUE
		// leaves the column out. A real value equal to the type's minimum can therefore never be
		// stored through this path. SUBSYSTEM_ID and UNIQUE_ID are not added here, because the
		// callers place them as keys.
		if (m_ObjectDeviceSetId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OBJECT_DEVICE_SET_ID"), String.valueOf(m_ObjectDeviceSetId));
		}
		if (m_ObjectStoragePoolId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OBJECT_STORAGE_POOL_ID"), String.valueOf(m_ObjectStoragePoolId));
		}
		if (m_ObjectSiteId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OBJECT_SITE_ID"), String.valueOf(m_ObjectSiteId));
		}
		if (m_Name != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}
		// -32768 is Short.MIN_VALUE, the unset marker for the short columns.
		if (m_ConsolidatedStatus != -32768) {
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		}
		if (m_PropagatedStatus != -32768) {
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		}
		if (m_AckStatus != -32768) {
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}
		if (m_OperationalStatus != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		}
		if (m_AllocatedCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));
		}
		if (m_TotalCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity));
		}
		if (m_SlicestorsCount != -32768) {
			htColsAndValues.put(getColumnInfo("SLICESTORS_COUNT"), String.valueOf(m_SlicestorsCount));
		}
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
	}

	/**
	 * Insert the current dataobject into table
	 * 
	 * @param con
	 *          An open database connection
	 * @return true if successful; false otherwise 
	 * @throws SQLException
	 */
	@Override
	public boolean insert( DBConnection con ) throws SQLException {
		// htColsAndValues is an instance field shared by insert and update. It is cleared so that
		// entries from an earlier call do not carry into this statement.
		htColsAndValues.clear();

		/**
		 * check for primary/foreign key columns
		 */
		if (m_SubsystemId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		else throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		// Both key columns must be set before anything else is added. A missing key throws before
		// the database is touched.
		if (m_UniqueId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		else throw new SQLException("ERROR: key UNIQUE_ID not found");

		/**
		 * set non-key columns
		 */
		setNonKeyValues(htColsAndValues);

		// Numeric values are passed as strings, while NAME and UPDATE_TIMESTAMP are passed as
		// their own objects.
		return DBQueryAssistant.performInsert("T_RES_OBJECT_DEVICE_SET", con, htColsAndValues);
	}

	/**
	 * Insert the input values into the table
	 * 
	 * @param con
	 *          An open database connection
	 * @param htinput
	 *          Contains key value pairs of the form <ColumnInfo, Object
	 *          value> pairs
	 * @return true if successful, false otherwise
	 * @throws SQLException
	 */
	@Override
	public boolean insert( DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// htinput is used as given for the insert. Only the presence of the two key columns is
		// checked, not their types or any other column.
		if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
		
		/**
		 * check for primary/foreign key columns
		 */
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) throw new SQLException(" ERROR: key UNIQUE_ID not found");

		return DBQueryAssistant.performInsert("T_RES_OBJECT_DEVICE_SET", con, htinput);
	}

	/**
	 * update the current data object in the table
	 * 
	 * @param con
	 *          An open database connection
	 * @return the number of updated rows. Should be 0 or 1.
	 * @throws SQLException
	 */
	@Override
	public int update( DBConnection con ) throws SQLException {
		// Both shared maps are cleared so that earlier calls cannot add stale columns or
		// conditions.
		htColsAndValues.clear();
		htWhereClause.clear();

		/**
		 * check for primary key columns
		 */
		if (m_SubsystemId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		else throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		// The keys go into the where clause only, so update(con) never changes SUBSYSTEM_ID or
		// UNIQUE_ID on the row.
		if (m_UniqueId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		else throw new SQLException("ERROR: key UNIQUE_ID not found");

		/**
		 * set non-key columns
		 */
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Unset fields are left out of the SET list and keep their stored values.
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_DEVICE_SET", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Update the table using values in htinput
	 * 
	 * @param con
	 *          An open database connection
	 * @param htinput
	 *          Contains key value pairs of the form <ColumnInfo, Object
	 *          value> pairs
	 * @return the number of updated rows. Should be 0 or 1.
	 * @throws SQLException
	 */
	@Override
	public int update(  DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
		// The where clause is rebuilt from htinput's key entries. htinput itself, keys included,
		// becomes the SET list.
		htWhereClause.clear();
		
		/**
		 * check for primary key columns
		 */
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) throw new SQLException(" ERROR: key UNIQUE_ID not found");
		else htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// With this overload, the key columns are also written back with the same values they
		// match on.
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_DEVICE_SET", con, htinput, htWhereClause);
	}

	/**
	 * delete the current data object in the table
	 * 
	 * @param con
	 *          An open database connection
	 * @return the number of deleted rows. Should be 0 or 1.
	 * @throws SQLException
	 */
	@Override
	public int delete( DBConnection con ) throws SQLException {
		// A delete by this object's key pair alone. The other fields do not affect which row is
		// removed.
		htWhereClause.clear();

		/**
		 * check for primary key columns
		 */
		if (m_SubsystemId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		else throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		if (m_UniqueId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		else throw new SQLException("ERROR: key UNIQUE_ID not found");

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_OBJECT_DEVICE_SET", con, htWhereClause);
	}

	/**
	 * delete rows from the table specified by the given input
	 * 
	 * @param con
	 *          An open database connection
	 * @param htinput
	 *          Contains key value pairs of the form <ColumnInfo, Object
	 *          value> pairs for the where clause
	 * @return the number of deleted rows. Should be 0 or 1.
	 * @throws SQLException
	 */
	@Override
	public int delete( DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
		// Only SUBSYSTEM_ID and UNIQUE_ID from htinput form the where clause. Any other entries in
		// htinput are ignored.
		htWhereClause.clear();

		/**
		 * check for primary key columns
		 */
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) throw new SQLException(" ERROR: key UNIQUE_ID not found");
		else htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_OBJECT_DEVICE_SET", con, htWhereClause);
	}

	/**
	 * retrieve the current data object in the table
	 * 
	 * @param con
	 *          An open database connection
	 * @return true if successful; false if not found
	 * @throws SQLException
	 */
	@Override
	public boolean retrieve( DBConnection con) throws SQLException {
		// This loads the row whose keys match this object's SUBSYSTEM_ID and UNIQUE_ID into this
		// object. When no row is found, the fields keep their current values.
		htWhereClause.clear();

		/**
		 * check for primary key columns
		 */
		if (m_SubsystemId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		else throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		if (m_UniqueId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		else throw new SQLException("ERROR: key UNIQUE_ID not found");

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// A null column list selects all columns, which setFields needs because it reads every
			// column.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_DEVICE_SET", con, htWhereClause, null);

			// Only the first row is read, since the where clause uses the full key pair.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		}
		finally {
			// The statement is closed in finally, so it is released even when setFields throws.
			if (DBrs != null) DBrs.getStatement().close();
		}

		return res;
	}

	/**
	 * retrieve a data object from the table using the given input
	 * 
	 * @param con
	 *          An open database connection
	 * @param htinput
	 *          Contains key value pairs of the form <ColumnInfo, Object
	 *          value> pairs for the where clause
	 * @return the data object if successful, null otherwise
	 * @throws SQLException
	 */
	public static ObjectDeviceSet retrieve( DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		ObjectDeviceSet el = null;
		// This uses a local map, so the static lookup does not share state with any instance.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		
		if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");

		/**
		 * check for primary key columns
		 */
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) throw new SQLException(" ERROR: key UNIQUE_ID not found");
		else htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		try {
			// Only the key entries of htinput filter the query. Its other entries do not narrow
			// the result.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_DEVICE_SET", con, htWhereClause, null);

			if (DBrs.next()) {
				el = new ObjectDeviceSet();
				el.setFields(con, DBrs);
			}
		}
		finally {
			if (DBrs != null) DBrs.getStatement().close();
		}

		// Returns null when no row matches the keys.
		return el;
	}

	/**
	 * Update the table using values in htinput based on where condition in htWhereClause
	 * 
	 * @param con
	 *          An open database connection
	 * @param htinput
	 *          Contains key value pairs of the form <ColumnInfo, Object
	 *          value> pairs
	 * @param htWhereClause
	 *          Specify the where clause for the update.
	 * @return the number of updated rows
	 * @throws SQLException
	 */
	public static int update( DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		// There is no key check here. The rows changed are whatever htWhereClause selects, so the
		// count can be greater than 1.
		if ((con == null) || (htinput == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_DEVICE_SET", con, htinput, htWhereClause);
	}

	/**
	 * deletes from the table based on the where clause
	 * 
	 * @param con
	 *          An open database connection
	 * @param htWhereClause
	 *          Specify the where clause
	 * @return the number of rows deleted from the table
	 * @throws SQLException
	 */
	public static int deletes( DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		// As with the static update, no key columns are required. Every row matched by
		// htWhereClause is deleted.
		if ((con == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_OBJECT_DEVICE_SET", con, htWhereClause);
	}

	/**
	 * Retrieves the values from DBrs and assigns them to the respective
	 * member variables of this class.
	 * 
	 * @param con
	 *          An open database connection
	 * @param DBrs
	 *          Result Set of a database query from which one row is
	 *          retrieved
	 * @throws SQLException
	 */
	@Override
	protected void setFields( DBConnection con, DBResultSet DBrs) throws SQLException {
		// Every column is read by name, so the result set must contain all of these columns; a
		// partial column list fails here.
		setObjectDeviceSetId(DBrs.getInt("OBJECT_DEVICE_SET_ID"));
		setObjectStoragePoolId(DBrs.getInt("OBJECT_STORAGE_POOL_ID"));
		setObjectSiteId(DBrs.getInt("OBJECT_SITE_ID"));
		setName(DBrs.getString("NAME"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
		setTotalCapacity(DBrs.getLong("TOTAL_CAPACITY"));
		setSlicestorsCount(DBrs.getShort("SLICESTORS_COUNT"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		// UPDATE_TIMESTAMP is loaded as a Timestamp object, the same type that setNonKeyValues
		// writes for it.
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setUniqueId(DBrs.getInt("UNIQUE_ID"));
	}

}
