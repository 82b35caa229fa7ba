/*
 * Maps rows of the T_RES_EXPORT_SNAPSHOT table to objects and runs insert, update, delete and
 * select statements on it through DBQueryAssistant. Each row is identified by EXPORT_ID together
 * with SNAPSHOT_ID. Instance methods build the column map and the where clause from the object's
 * own fields, while the overloads taking a Hashtable work from maps the caller builds. Fields that
 * hold a sentinel (Integer.MIN_VALUE, -32768, or a DBConstants invalid value) count as unset and
 * are left out of statements. Rows come back through setFields, which both retrieve and the nested
 * cursor call for each row they read.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResExportSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ExportSnapshot extends TResExportSnapshotTable
{
	/**
	 * Cursor over the T_RES_EXPORT_SNAPSHOT rows that match a where clause. DBrs is the result set
	 * held by DBCursor, and each accessor turns its current row into an ExportSnapshot.
	 */
	public static class ExportSnapshotCursor extends DBCursor
	{
		/**
		 * Kept so that each row conversion can pass the connection on to setFields.
		 */
		private DBConnection con;
		public ExportSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector  columns) throws SQLException
		{
			super("T_RES_EXPORT_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Builds a new object on every call, so objects already returned stay valid as the cursor
		 * moves on. Returns null when there is no result set.
		 */
		public ExportSnapshot getObject() throws SQLException
		{

			ExportSnapshot el = null;
			if (DBrs != null)
			{
				el = new ExportSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * One instance shared by every getAttributes call on this cursor.
		 */
		private ExportSnapshot element = new ExportSnapshot();
		/**
		 * Refills and returns the same instance each time, so an object returned earlier changes
		 * after the next call. Copy it, or use getObject, when rows must be kept.
		 */
		public ExportSnapshot getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}
	}
	/**
	 * Factory for a cursor. The columns vector is handed to DBCursor to choose which columns are
	 * fetched.
	 */
	public static ExportSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector  columns) throws SQLException
	{
		return new ExportSnapshotCursor(con, htWhereClause, columns);
	}

	/**
	 * clear() puts the fields into their unset state, so an object built this way writes nothing
	 * until its fields are set.
	 */
	public ExportSnapshot()
	{
		clear();
	}
	/**
	 * Calls clear() first, so any field not assigned below starts out unset.
	 */
	public ExportSnapshot(
		int SnapshotId,
		int SnapshotToId,
		int ExportId,
		int ComputerId,
		int FilesystemId,
		String Path,
		String ExportName,
		Timestamp DiscoveredTime,
		short State,
		short Detectable,
		Timestamp UpdateTimestamp,
		Timestamp  ExportTime)
		{
		clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_ExportId = ExportId;
		m_ComputerId = ComputerId;
		m_FilesystemId = FilesystemId;
		m_Path = Path;
		m_ExportName = ExportName;
		m_DiscoveredTime = DiscoveredTime;
		m_State = State;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
	}
	/**
	 * Adds one entry for each non-key field that is not at its sentinel, so unset fields are never
	 * written. For example, with State = 2 and every other non-key field unset, the result is the
	 * single entry STATE -> "2". Ints and shorts are stored as strings and timestamps as Timestamp
	 * objects.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if ( m_SnapshotToId != Integer.MIN_VALUE )
		{
			htColsAndValues.put(DevAccessSnapshot.getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}

		if ( m_ComputerId != Integer.MIN_VALUE )
		{
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
		}

		if ( m_FilesystemId != Integer.MIN_VALUE )
		{
			htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		}

		// This is a reference comparison, so a field is skipped only when it holds the sentinel
		// instance itself.
		if ( m_Path != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put(getColumnInfo("PATH"), m_Path);
		}

		if ( m_ExportName != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put(getColumnInfo("EXPORT_NAME"), m_ExportName);
		}

		if ( m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE )
		{
			htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
		}

		// -32768 is the smallest short and marks a short field as unset.
		if ( m_State != -32768 )
		{
			htColsAndValues.put(getColumnInfo("STATE"), String.valueOf(m_State));
		}

		if ( m_Detectable != -32768 )
		{
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}

		if ( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE )
		{
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}

	}
	/**
     * performs insert operation on ExportSnapshot table
     */
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is reused across calls on this object, so it is emptied first to drop
		// the values from an earlier statement.
		htColsAndValues.clear();
		// Both key fields must be set, and this check fails before any database call is made.
		if ( m_ExportId == Integer.MIN_VALUE )
			throw new SQLException("ERROR: key EXPORT_ID not found");
		htColsAndValues.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));
		if ( m_SnapshotId == Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_EXPORT_SNAPSHOT",con, htColsAndValues);
	}

	/**
	 * performs insert operation on ExportSnapshot table
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Rejects a null connection or map. After that, only the presence of the two key columns
		// is checked, and the map is inserted as given.
		if (con != null && htinput!= null)
		{
			if ( htinput.get(getColumnInfo("EXPORT_ID")) == null )
				throw new SQLException(" ERROR: key EXPORT_ID not found");
			if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null )
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			return DBQueryAssistant.performInsert("T_RES_EXPORT_SNAPSHOT",con, htinput);
		}
		else
			throw  new SQLException("ERROR invalid input");
	}

	/**
	 * performs update operation on ExportSnapshot table
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are emptied so that neither SET values nor conditions from an earlier
		// call leak into this statement.
		htColsAndValues.clear();
		htWhereClause.clear();
		if ( m_ExportId == Integer.MIN_VALUE )
			throw new SQLException("ERROR: key EXPORT_ID not found");
		// Keys go into the where clause and the other set fields into the SET list. For example,
		// with ExportId 5, SnapshotId 7 and only State 2 set, the row with EXPORT_ID 5 and
		// SNAPSHOT_ID 7 gets STATE 2, and its other columns keep their values.
		htWhereClause.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));
		if ( m_SnapshotId == Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Returns the count reported by performUpdate.
		return DBQueryAssistant.performUpdate("T_RES_EXPORT_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}
	/**
	 * performs update operation on ExportSnapshot table
	 */
	public int update(DBConnection con,Hashtable htinput) throws SQLException
	{
		// The where clause is built from the key entries in htinput. The whole map, keys included,
		// becomes the SET list, so the key columns are written back with the same values.
		if (con != null && htinput!=null)
		{
			htWhereClause.clear();
			if ( htinput.get(getColumnInfo("EXPORT_ID")) == null )
				throw new SQLException(" ERROR: key EXPORT_ID not found");
			htWhereClause.put(getColumnInfo("EXPORT_ID"), htinput.get(getColumnInfo("EXPORT_ID")));
			if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null )
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_RES_EXPORT_SNAPSHOT",con, htinput, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * performs delete operation on ExportSnapshot table
	 */
	public int delete(DBConnection con) throws SQLException
	{
		// Deletes by the object's two key fields only. Non-key fields play no part.
		htWhereClause.clear();
		if ( m_ExportId == Integer.MIN_VALUE )
			throw new SQLException("ERROR: key EXPORT_ID not found");
		htWhereClause.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));
		if ( m_SnapshotId == Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_EXPORT_SNAPSHOT",con, htWhereClause);
	}
	/**
	 * performs delete operation on ExportSnapshot table
	 */
	public int delete(DBConnection con,Hashtable htinput) throws SQLException
	{
		// The key values are copied from htinput unchanged, and every other entry in htinput is
		// ignored by the delete.
		if (con != null && htinput!=null)
		{
			htWhereClause.clear();
			if ( htinput.get(getColumnInfo("EXPORT_ID")) == null )
				throw new SQLException(" ERROR: key EXPORT_ID not found");
			htWhereClause.put(getColumnInfo("EXPORT_ID"), htinput.get(getColumnInfo("EXPORT_ID")));
			if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null )
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_RES_EXPORT_SNAPSHOT",con, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * loads the first matching record from ExportSnapshot table into this object if it exists
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Looks up the row by the two key fields and, on a match, overwrites every field from it.
		// When nothing matches, the object is left as it was and false is returned.
		htWhereClause.clear();
		if ( m_ExportId == Integer.MIN_VALUE )
			throw new SQLException("ERROR: key EXPORT_ID not found");
		htWhereClause.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));
		if ( m_SnapshotId == Integer.MIN_VALUE )
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPORT_SNAPSHOT",con,htWhereClause,null);
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement in finally frees it even when reading the row throws. DBrs is
			// still null if performRetrieve itself failed.
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	/**
	 * selects the first record from  ExportSnapshot table and creates object of ExportSnapshot if it exists
	 */
	public static  ExportSnapshot retrieve(DBConnection con,Hashtable htinput) throws SQLException
	{
		// Builds a local where clause, so this method touches none of the shared instance maps. It
		// returns null when no row matches.
		if (con != null && htinput!=null)
		{

			Hashtable htWhereClause = new Hashtable();
			ExportSnapshot el = null;
			if ( htinput.get(getColumnInfo("EXPORT_ID")) == null )
				throw new SQLException(" ERROR: key EXPORT_ID not found");
			htWhereClause.put(getColumnInfo("EXPORT_ID"), htinput.get(getColumnInfo("EXPORT_ID")));
			if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null )
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;

			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPORT_SNAPSHOT",con,htWhereClause,null);
				// Only the first row is read, even when several rows match.
				if (DBrs.next())
				{
					el = new ExportSnapshot();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				if (DBrs != null)
				{
					DBrs.getStatement().close();
				}
			}
			return el;
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * performs update operation on ExportSnapshot table
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// Passes both maps straight through with no key check, so the caller's where clause alone
		// decides which rows change.
		if (con != null && htinput!=null && htWhereClause != null )
		{
			return DBQueryAssistant.performUpdate("T_RES_EXPORT_SNAPSHOT",con, htinput, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	/**
	 * performs delete operation on ExportSnapshot table
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// Deletes every row that matches the caller's where clause. No key columns are required.
		if (con != null  && htWhereClause != null)
		{
			return DBQueryAssistant.performDelete("T_RES_EXPORT_SNAPSHOT",con, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Copies the row DBrs is positioned on into this object through the setters, reading each
	 * column by name. The caller must move the result set onto a row first.
	 */
	protected void setFields(DBConnection con, DBResultSet  DBrs) throws SQLException
	{

		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setExportId(DBrs.getInt("EXPORT_ID"));
		setComputerId(DBrs.getInt("COMPUTER_ID"));
		setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
		setPath(DBrs.getString("PATH"));
		setExportName(DBrs.getString("EXPORT_NAME"));
		setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
		setState(DBrs.getShort("STATE"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}
}
