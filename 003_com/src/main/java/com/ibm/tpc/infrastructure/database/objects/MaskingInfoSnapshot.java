/*
 * Maps rows of the T_RES_MASKING_INFO_SNAPSHOT table to objects and back, keyed by the pair
 * SNAPSHOT_ID and MASKING_INFO_ID. Instance methods build column maps from the m_ fields and hand
 * them, with the table name, to DBQueryAssistant. In those fields Integer.MIN_VALUE or a
 * DBConstants invalid value means unset. The Hashtable overloads take caller-built maps instead.
 * Reads go the other way: setFields copies one result row into the fields through the setters, for
 * both retrieve methods and the nested cursor. Instance operations reuse the inherited
 * htColsAndValues and htWhereClause maps and clear them first, so each call overwrites what the
 * previous call left there.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class MaskingInfoSnapshot extends TResMaskingInfoSnapshotTable
{
	/**
	 * Walks a query over the table through the inherited DBrs result set; both getters turn the
	 * current row into a MaskingInfoSnapshot and return null when DBrs is null.
	 */
	static public class MaskingInfoSnapshotCursor extends DBCursor
	{
		/**
		 * Single instance reused by getAttributes and refilled on every call.
		 */
		private MaskingInfoSnapshot element = new MaskingInfoSnapshot();
		private DBConnection con;

		public MaskingInfoSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		    throws SQLException
		{
			super("T_RES_MASKING_INFO_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new object per call, so results can be kept across rows, unlike getAttributes.
		 */
		public MaskingInfoSnapshot getObject() throws SQLException
		{
			MaskingInfoSnapshot el = null;
			if (DBrs != null)
			{
				el = new MaskingInfoSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Returns the same shared element each time, so a caller holding an earlier result sees it
		 * overwritten by the next row.
		 */
		public MaskingInfoSnapshot getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
			{
				return null;
			}
		}
	}

	/**
	 * Opens a cursor filtered by htWhereClause and limited to columns; turning these arguments
	 * into a query is left to DBCursor.
	 */
	static public MaskingInfoSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause,
	    Vector columns) throws SQLException
	{
		return new MaskingInfoSnapshotCursor(con, htWhereClause, columns);
	}

	public MaskingInfoSnapshot()
	{
		clear();
	}

	/**
	 * Passing Integer.MIN_VALUE or a DBConstants invalid value for a field marks it unset, so
	 * insert and update leave that column out.
	 */
	public MaskingInfoSnapshot(int SnapshotId, int MaskingInfoId, String HostId, String HostCaption,
	    String HostElementName, String CollectionId, String CollectionName, String ContollerCop,
	    int SubsystemId, int SettingDataId, Timestamp UpdateTimestamp, int SnapshotToId, String Wwpn)
	{
		clear();
		m_SnapshotId = SnapshotId;
		m_MaskingInfoId = MaskingInfoId;
		m_HostId = HostId;
		m_HostCaption = HostCaption;
		m_HostElementName = HostElementName;
		m_CollectionId = CollectionId;
		m_CollectionName = CollectionName;
		m_ContollerCop = ContollerCop;
		m_SubsystemId = SubsystemId;
		m_SettingDataId = SettingDataId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_SnapshotToId = SnapshotToId;
		m_Wwpn = Wwpn;
	}

	/**
	 * Adds each non-key field that is not at its unset marker. Ints are converted with
	 * String.valueOf; strings and the timestamp are put as they are. Key columns are left out so
	 * that update keeps them in the where map only.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_HostId != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HOST_ID"), m_HostId);
		}
		if (m_HostCaption != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HOST_CAPTION"), m_HostCaption);
		}
		if (m_HostElementName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HOST_ELEMENT_NAME"), m_HostElementName);
		}
		if (m_CollectionId != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COLLECTION_ID"), m_CollectionId);
		}
		if (m_CollectionName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COLLECTION_NAME"), m_CollectionName);
		}
		if (m_ContollerCop != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CONTOLLER_COP"), m_ContollerCop);
		}
		if (m_SubsystemId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		if (m_SettingDataId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SETTING_DATA_ID"), String.valueOf(m_SettingDataId));
		}
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
		if (m_SnapshotToId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}
		if (m_Wwpn != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WWPN"), m_Wwpn);
		}
	}

	/**
	 * Both key fields must be set, or an SQLException is thrown before anything runs. Example:
	 * SnapshotId 12, MaskingInfoId 3 and SubsystemId at Integer.MIN_VALUE give a map with
	 * SNAPSHOT_ID "12", MASKING_INFO_ID "3" and no SUBSYSTEM_ID entry.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// The map is shared with earlier calls, so it is emptied first to drop their columns.
		htColsAndValues.clear();
		if (m_SnapshotId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		else
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		if (m_MaskingInfoId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
		}
		else
		{
			throw new SQLException("ERROR: key MASKING_INFO_ID not found");
		}
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_MASKING_INFO_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * htinput is passed on unchanged, so it must be keyed by the getColumnInfo objects and hold
	 * both key columns; other columns are not checked.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			{
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null)
			{
				throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
			}
			return DBQueryAssistant.performInsert("T_RES_MASKING_INFO_SNAPSHOT", con, htinput);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Key fields go only into the where map and non-key fields only into the set map, so this
	 * method never changes the row's keys.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_SnapshotId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		else
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		if (m_MaskingInfoId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
		}
		else
		{
			throw new SQLException("ERROR: key MASKING_INFO_ID not found");
		}
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
			    "Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_MASKING_INFO_SNAPSHOT", con, htColsAndValues,
		    htWhereClause);
	}

	/**
	 * htinput serves as both the set map and the key source. With SNAPSHOT_ID 5, MASKING_INFO_ID 7
	 * and HOST_ID h, the where map holds the two keys while the set map holds all three entries,
	 * keys included.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			{
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null)
			{
				throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
			}
			htWhereClause.put(getColumnInfo("MASKING_INFO_ID"),
			    htinput.get(getColumnInfo("MASKING_INFO_ID")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException(
				    "Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_RES_MASKING_INFO_SNAPSHOT", con, htinput,
			    htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes the one row matching both key fields; a missing key throws before the delete runs.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (m_SnapshotId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		else
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		if (m_MaskingInfoId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
		}
		else
		{
			throw new SQLException("ERROR: key MASKING_INFO_ID not found");
		}
		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
			    "Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_MASKING_INFO_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Only the two key entries of htinput are copied into the where map; any other entries are
	 * ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			{
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null)
			{
				throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
			}
			htWhereClause.put(getColumnInfo("MASKING_INFO_ID"),
			    htinput.get(getColumnInfo("MASKING_INFO_ID")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException(
				    "Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_RES_MASKING_INFO_SNAPSHOT", con,
			    htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Loads the row matching both keys into this object. Only the first row is read; on no match
	 * it returns false and leaves the fields unchanged.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (m_SnapshotId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		else
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		if (m_MaskingInfoId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
		}
		else
		{
			throw new SQLException("ERROR: key MASKING_INFO_ID not found");
		}
		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
			    "Method does not work as no primary keys are specified for this table");
		}
		// DBrs starts as null so the finally block skips closing when performRetrieve throws
		// before returning.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_MASKING_INFO_SNAPSHOT", con, htWhereClause,
			    null);
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closes the statement behind DBrs on both the normal and the failing path.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Static lookup that returns a new object for the matching row, or null when none matches. It
	 * builds its own where map, since a static method cannot use the instance maps.
	 */
	public static MaskingInfoSnapshot retrieve(DBConnection con, Hashtable htinput)
	    throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			Hashtable htWhereClause = new Hashtable();
			MaskingInfoSnapshot el = null;
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			{
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null)
			{
				throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
			}
			htWhereClause.put(getColumnInfo("MASKING_INFO_ID"),
			    htinput.get(getColumnInfo("MASKING_INFO_ID")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException(
				    "Method does not work as no primary keys are specified for this table");
			}

			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant
				    .performRetrieve("T_RES_MASKING_INFO_SNAPSHOT", con, htWhereClause, null);
				if (DBrs.next())
				{
					el = new MaskingInfoSnapshot();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Passes both maps straight through with only null checks, so the caller chooses the where
	 * clause and no key is required.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
	    throws SQLException
	{
		if ((con != null) && (htinput != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performUpdate("T_RES_MASKING_INFO_SNAPSHOT", con, htinput,
			    htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes every row the where map matches, with no key check; this is the multi-row
	 * counterpart of delete.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if ((con != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performDelete("T_RES_MASKING_INFO_SNAPSHOT", con, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Copies one row into the fields by column name through the setters; retrieve and the cursor
	 * call it with DBrs already on a row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setMaskingInfoId(DBrs.getInt("MASKING_INFO_ID"));
		setHostId(DBrs.getString("HOST_ID"));
		setHostCaption(DBrs.getString("HOST_CAPTION"));
		setHostElementName(DBrs.getString("HOST_ELEMENT_NAME"));
		setCollectionId(DBrs.getString("COLLECTION_ID"));
		setCollectionName(DBrs.getString("COLLECTION_NAME"));
		setContollerCop(DBrs.getString("CONTOLLER_COP"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setSettingDataId(DBrs.getInt("SETTING_DATA_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setWwpn(DBrs.getString("WWPN"));
	}
}
