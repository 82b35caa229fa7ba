/*
 * Maps rows of T_RES_TIERING_INFO_SNAPSHOT to objects and runs insert, update, delete and retrieve
 * on them through DBQueryAssistant. Each row is identified by four columns, SNAPSHOT_ID,
 * ENTITY_ID, SUBSYSTEM_ID and TIER; the instance methods take these from the object's fields,
 * while the Hashtable overloads take them from a caller-built column-to-value table. A field
 * holding a sentinel (Integer.MIN_VALUE, Long.MIN_VALUE or the DBConstants invalid string and
 * timestamp values) counts as unset: an unset key aborts the call with an SQLException, and an
 * unset non-key column is left out of the statement. Rows read back always pass through setFields,
 * either from retrieve or from the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTieringInfoSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TieringInfoSnapshot
	extends TResTieringInfoSnapshotTable
{

	/**
	 * Steps through a multi-row query on the table; the DBCursor superclass holds the current
	 * result set DBrs, and the two accessors differ only in whether each call gets a fresh object.
	 */
	static public class TieringInfoSnapshotCursor extends DBCursor
	{
		/**
		 * Refilled by getAttributes for every row, so a reference kept from one call sees its
		 * values replaced on the next.
		 */
		private  TieringInfoSnapshot element = new TieringInfoSnapshot();
		/**
		 * Kept because setFields takes the connection as well as the result set.
		 */
		private DBConnection con;
		public TieringInfoSnapshotCursor(DBConnection con,Hashtable htWhereClause, Vector selectedColumns)
		  throws java.sql.SQLException
		{
		  // The table name, filter and column list go to DBCursor, which builds and runs the
		  // query.
		  super("T_RES_TIERING_INFO_SNAPSHOT", con, htWhereClause, selectedColumns);
		  this.con = con;
		}

		/**
		 * Builds a new object per call from the current row, or returns null when there is no
		 * result set, so objects from different rows can be kept side by side.
		 */
		public TieringInfoSnapshot getObject() throws java.sql.SQLException
		{
			TieringInfoSnapshot el = null;

			if (DBrs != null) {
				el = new TieringInfoSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Allocation-free variant of getObject: it overwrites the single shared element, so
		 * callers must copy any values they need before reading the next row.
		 */
		public TieringInfoSnapshot getAttributes() throws java.sql.SQLException
		{
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}
	/**
	 * Static entry point that only forwards to the cursor constructor.
	 */
	public static TieringInfoSnapshotCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector selectedColumns)
        	throws java.sql.SQLException
	{
        	return new TieringInfoSnapshotCursor(con, htWhereClause, selectedColumns);
	}

	/**
	 * clear() puts every field into its reset state so the object can then be filled through
	 * setters or setFields.
	 */
	public TieringInfoSnapshot() {
		super();
		clear();
	}
	/**
	 * Takes all twelve column values without checking them, so a sentinel passed here is kept and
	 * later treated as unset by insert, update, delete and retrieve.
	 */
	public TieringInfoSnapshot(int SnapshotId, int SnapshotToId, int TieringInfoId, int EntityId, int SubsystemId, String EasyTier, String EasyTierStatus, String Tier, int TierMdiskCount, long TierCapacity, long TierFreeCapacity,Timestamp UpdateTimestamp) {
		super();
		clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_TieringInfoId = TieringInfoId;
		m_EntityId = EntityId;
		m_SubsystemId = SubsystemId;
		m_EasyTier = EasyTier;
		m_EasyTierStatus = EasyTierStatus;
		m_Tier = Tier;
		m_TierMdiskCount = TierMdiskCount;
		m_TierCapacity = TierCapacity;
		m_TierFreeCapacity = TierFreeCapacity;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Adds each non-key column whose field is not at its sentinel, turning ints and longs into
	 * strings and passing the timestamp as is. Example: with m_TierMdiskCount at 3 and
	 * m_TierCapacity at Long.MIN_VALUE, TIER_MDISK_COUNT is sent as "3" and TIER_CAPACITY is
	 * omitted, so update leaves that column unchanged. Key columns are never added here; insert
	 * and update handle them first.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
	    if (m_SnapshotToId != Integer.MIN_VALUE) {
		htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
	    }
	    if (m_TieringInfoId != Integer.MIN_VALUE) {
		htColsAndValues.put(getColumnInfo("TIERING_INFO_ID"), String.valueOf(m_TieringInfoId));
	    }
	    if (m_EasyTier != DBConstants.INVALID_STRING_VALUE) {
		htColsAndValues.put(getColumnInfo("EASY_TIER"), m_EasyTier);
	    }
	    if (m_EasyTierStatus != DBConstants.INVALID_STRING_VALUE) {
		htColsAndValues.put(getColumnInfo("EASY_TIER_STATUS"), m_EasyTierStatus);
	    }
	    if (m_TierMdiskCount != Integer.MIN_VALUE) {
		htColsAndValues.put(getColumnInfo("TIER_MDISK_COUNT"), String.valueOf(m_TierMdiskCount));
	    }
	    if (m_TierCapacity != Long.MIN_VALUE) {
		htColsAndValues.put(getColumnInfo("TIER_CAPACITY"), String.valueOf(m_TierCapacity));
	    }
	    if (m_TierFreeCapacity != Long.MIN_VALUE) {
		htColsAndValues.put(getColumnInfo("TIER_FREE_CAPACITY"), String.valueOf(m_TierFreeCapacity));
	    }
	    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
		htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	    }
	}

	/**
	 * Rebuilds the shared htColsAndValues from scratch so nothing from an earlier call leaks in.
	 * The keys are checked in the order SNAPSHOT_ID, ENTITY_ID, SUBSYSTEM_ID, TIER and the first
	 * unset one throws before anything reaches the database; the result is whatever performInsert
	 * reports.
	 */
	public boolean insert(DBConnection con) throws java.sql.SQLException {
		htColsAndValues.clear();

		if (m_SnapshotId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		} else {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		if (m_EntityId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
		} else {
			throw new SQLException("ERROR: key ENTITY_ID not found");
		}
		if (m_SubsystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		} else {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		if (m_Tier != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TIER"), m_Tier);
		} else {
			throw new SQLException("ERROR: key TIER not found");
		}

		// Non-key columns are added only after all four keys have passed their checks.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_TIERING_INFO_SNAPSHOT" , con, htColsAndValues);

	}

	/**
	 * Checks only that the four key columns are present; htinput goes to performInsert unchanged,
	 * so its keys must be the objects getColumnInfo returns and its non-key values are not
	 * validated.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws java.sql.SQLException {
		if (con == null || htinput == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		if (htinput.get(getColumnInfo("ENTITY_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key ENTITY_ID not found");
		}
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		if (htinput.get(getColumnInfo("TIER")) == null) {
			throw new java.sql.SQLException(" ERROR: key TIER not found");
		}

		return DBQueryAssistant.performInsert("T_RES_TIERING_INFO_SNAPSHOT" , con, htinput );

	}

	/**
	 * Keys go into the where clause and only non-key columns into the set list, so the row is
	 * found by its four keys and the keys themselves never change here; changing a key needs the
	 * static update with a hand-built where clause.
	 */
	public int update(DBConnection con) throws java.sql.SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_SnapshotId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		} else {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		if (m_EntityId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
		} else {
			throw new SQLException("ERROR: key ENTITY_ID not found");
		}
		if (m_SubsystemId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		} else {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		if (m_Tier != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("TIER"), m_Tier);
		} else {
			throw new SQLException("ERROR: key TIER not found");
		}

		// Filled after the where clause so a missing key throws before any column values are
		// gathered.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_TIERING_INFO_SNAPSHOT" , con, htColsAndValues, htWhereClause );

	}

	/**
	 * Copies the four key values into the where clause but passes all of htinput as the set list,
	 * so the key columns are also assigned, to the same values they are matched on, together with
	 * any other entries the caller supplied.
	 */
	public int update(DBConnection con, Hashtable htinput) throws java.sql.SQLException {
		if (con == null || htinput == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            		throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
        	} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		}
		if (htinput.get(getColumnInfo("ENTITY_ID")) == null) {
            		throw new java.sql.SQLException(" ERROR: key ENTITY_ID not found");
        	} else {
			htWhereClause.put(getColumnInfo("ENTITY_ID"), htinput.get(getColumnInfo("ENTITY_ID")));
		}
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            		throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
        	} else {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		}
		if (htinput.get(getColumnInfo("TIER")) == null) {
            		throw new java.sql.SQLException(" ERROR: key TIER not found");
        	} else {
			htWhereClause.put(getColumnInfo("TIER"), htinput.get(getColumnInfo("TIER")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_RES_TIERING_INFO_SNAPSHOT" , con, htinput, htWhereClause );

	}

	/**
	 * Removes the row matching this object's four keys; the returned count comes from
	 * performDelete.
	 */
	public int delete(DBConnection con) throws java.sql.SQLException {
		htWhereClause.clear();

		if (m_SnapshotId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		} else {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		if (m_EntityId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
		} else {
			throw new SQLException("ERROR: key ENTITY_ID not found");
		}
		if (m_SubsystemId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		} else {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		if (m_Tier != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("TIER"), m_Tier);
		} else {
			throw new SQLException("ERROR: key TIER not found");
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_TIERING_INFO_SNAPSHOT" , con, htWhereClause );
	}

	/**
	 * Same as the field-based delete, but the keys come from htinput and any other entries in it
	 * are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws java.sql.SQLException {
		if (con == null || htinput == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            		throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
        	} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		}
		if (htinput.get(getColumnInfo("ENTITY_ID")) == null) {
            		throw new java.sql.SQLException(" ERROR: key ENTITY_ID not found");
        	} else {
			htWhereClause.put(getColumnInfo("ENTITY_ID"), htinput.get(getColumnInfo("ENTITY_ID")));
		}
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            		throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
        	} else {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		}
		if (htinput.get(getColumnInfo("TIER")) == null) {
            		throw new java.sql.SQLException(" ERROR: key TIER not found");
        	} else {
			htWhereClause.put(getColumnInfo("TIER"), htinput.get(getColumnInfo("TIER")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_TIERING_INFO_SNAPSHOT" , con, htWhereClause );

	}

	/**
	 * Looks up the row with this object's four keys; if found, all twelve fields are overwritten
	 * from it and true is returned, otherwise the fields stay as they were and false is returned.
	 * Only the first row of the result is read.
	 */
	public boolean retrieve(DBConnection con) throws java.sql.SQLException {

		htWhereClause.clear();

		if (m_SnapshotId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		} else {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		if (m_EntityId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
		} else {
			throw new SQLException("ERROR: key ENTITY_ID not found");
		}
		if (m_SubsystemId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		} else {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		if (m_Tier != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("TIER"), m_Tier);
		} else {
			throw new SQLException("ERROR: key TIER not found");
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;

		try {

			DBrs = DBQueryAssistant.performRetrieve("T_RES_TIERING_INFO_SNAPSHOT", con, htWhereClause, null);

			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}

		} finally {
			// Closes the statement behind the result set whether or not next() or setFields
			// throws; if performRetrieve itself threw, DBrs is still null and there is nothing to
			// close.
			if (DBrs != null) { DBrs.getStatement().close(); }
		}

		return res;
	}

	/**
	 * Builds its own local where clause because it runs without an instance; returns a new object
	 * filled from the first matching row, or null when no row matches.
	 */
	public static TieringInfoSnapshot retrieve(DBConnection con, Hashtable htinput) throws java.sql.SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		TieringInfoSnapshot el = null;

	    	if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
        		throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
    		} else {
        		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
    		}
	    	if (htinput.get(getColumnInfo("ENTITY_ID")) == null) {
        		throw new java.sql.SQLException(" ERROR: key ENTITY_ID not found");
    		} else {
        		htWhereClause.put(getColumnInfo("ENTITY_ID"), htinput.get(getColumnInfo("ENTITY_ID")));
    		}
	    	if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
        		throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
    		} else {
        		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
    		}
	    	if (htinput.get(getColumnInfo("TIER")) == null) {
        		throw new java.sql.SQLException(" ERROR: key TIER not found");
    		} else {
        		htWhereClause.put(getColumnInfo("TIER"), htinput.get(getColumnInfo("TIER")));
    		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;

		try {

			DBrs = DBQueryAssistant.performRetrieve("T_RES_TIERING_INFO_SNAPSHOT" , con, htWhereClause, null);

			if (DBrs.next()) {
				el = new TieringInfoSnapshot();
				el.setFields(con, DBrs);
			}


		} finally {

			if (DBrs != null) { DBrs.getStatement().close(); }
		}

		return el;
	}

	/**
	 * Passes both tables straight through with no key checks, so the where clause decides how many
	 * rows change and key columns in htinput are updated too; returns performUpdate's count.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException {
		if (con == null || htinput == null || htWhereClause == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_RES_TIERING_INFO_SNAPSHOT" , con, htinput, htWhereClause);
	}

	/**
	 * Like the static update, no key columns are required, so the where clause alone decides which
	 * rows are removed.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException {

		if (con == null || htWhereClause == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_RES_TIERING_INFO_SNAPSHOT" , con, htWhereClause);
	}

	/**
	 * Shared by both retrieve methods and the cursor; reads each of the twelve columns by name
	 * from the current row, so the result set it is given is expected to contain all of them.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws java.sql.SQLException
	{
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setTieringInfoId(DBrs.getInt("TIERING_INFO_ID"));
		setEntityId(DBrs.getInt("ENTITY_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setEasyTier(DBrs.getString("EASY_TIER"));
		setEasyTierStatus(DBrs.getString("EASY_TIER_STATUS"));
		setTier(DBrs.getString("TIER"));
		setTierMdiskCount(DBrs.getInt("TIER_MDISK_COUNT"));
		setTierCapacity(DBrs.getLong("TIER_CAPACITY"));
		setTierFreeCapacity(DBrs.getLong("TIER_FREE_CAPACITY"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}

}
