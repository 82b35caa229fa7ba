/*
 * Maps rows of the T_RES_NASFS2REDUNDANCY_SNAPSHOT table to objects and runs insert, update,
 * delete and retrieve through DBQueryAssistant. The no-argument instance methods build their key
 * condition from the SNAPSHOT_ID and NASFS2REDUNDANCY_ID fields, treating Integer.MIN_VALUE as
 * "not set". The Hashtable variants instead take column values straight from the caller's map.
 * Rows read back are copied into fields by setFields, and the nested cursor walks multi-row
 * queries. The inherited htColsAndValues and htWhereClause tables are per-object scratch state
 * that each instance call clears and refills.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNasfs2redundancySnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * Database utilities class for NasFileSystem to Redundancy Snapshot rows
 * of the T_RES_NASFS2REDUNDANCY_SNAPSHOT table.
 * 
 * <table border='1' cellspacing='0' cellpadding='2' style='border-collapse: collapse'>
 *  <tr bgcolor=#D0D0D0>
 *  <th>Name</th>
 *  <th>Type</th>
 *  <th>Key</th>
 *  </tr>
 *  <tr>
 *  <td>SNAPSHOT_ID</td>
 *  <td>INTEGER</td>
 *  <td>PRIMARY</td>
 *  </tr>
 *  <tr bgcolor=#f4f4f4>
 *  <td>SNAPSHOT_TO_ID</td>
 *  <td>INTEGER</td>
 *  <td></td>
 *  </tr>
 *  <tr>
 *  <td>NASFS2REDUNDANCY_ID</td>
 *  <td>INTEGER</td>
 *  <td>PRIMARY</td>
 *  </tr>
 *  <tr bgcolor=#f4f4f4>
 *  <td>SUBSYSTEM_ID</td>
 *  <td>INTEGER</td>
 *  <td></td>
 *  </tr>
 *  <tr>
 *  <td>REDUNDANCY_ID</td>
 *  <td>INTEGER</td>
 *  <td></td>
 *  </tr>
 *  <tr bgcolor=#f4f4f4>
 *  <td>FILESYSTEM_ID</td>
 *  <td>INTEGER</td>
 *  <td></td>
 *  </tr>
 *  <tr>
 *  <td>MOUNTMODE</td>
 *  <td>SMALLINT</td>
 *  <td></td>
 *  </tr>
 *  <tr bgcolor=#f4f4f4>
 *  <td>UPDATE_TIMESTAMP</td>
 *  <td>TIMESTAMP</td>
 *  <td></td>
 *  </tr>
 *  <tr>
 *  <td>IS_CLOUD_GATEWAY</td>
 *  <td>SMALLINT</td>
 *  <td></td>
 *  </tr>
 * </table>
 */
public class Nasfs2redundancySnapshot extends TResNasfs2redundancySnapshotTable {

	/**
	 * Cursor over a filtered, column-limited query. getObject builds a fresh object for each row.
	 * getAttributes refills one shared object, so a caller that keeps rows from getAttributes must
	 * copy them before advancing.
	 */
	public static class Nasfs2redundancySnapshotCursor extends DBCursor {

		/**
		 * Single instance reused by every getAttributes call; each call overwrites the values
		 * returned by the previous call.
		 */
		private Nasfs2redundancySnapshot element = new Nasfs2redundancySnapshot();
		private DBConnection con;

		/**
		 * The table name, filter and column list go to DBCursor, which owns the query. The
		 * connection is also kept here because setFields takes it.
		 */
		public Nasfs2redundancySnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_RES_NASFS2REDUNDANCY_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}
		
		public Nasfs2redundancySnapshot getObject() throws SQLException {
			Nasfs2redundancySnapshot el = null;
			// When there is no current result set, the method returns null instead of an object.
			if (DBrs != null) {
				el = new Nasfs2redundancySnapshot();
				el.setFields(con,DBrs);
			}
			return el;
		}

		public Nasfs2redundancySnapshot getAttributes() throws SQLException {
			if (DBrs != null) {
				// Returns the same shared element each time, refilled from the current row.
				element.setFields(con,DBrs);
				return element;
			} else {
				return null;
			}
		}
	}

	/**
	 * Factory that only wraps the cursor constructor, so callers can open a cursor without naming
	 * the nested class.
	 */
	public static Nasfs2redundancySnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new Nasfs2redundancySnapshotCursor(con, htWhereClause, columns);
	}

	//Constructor
	public Nasfs2redundancySnapshot () {
		clear();  //Clear all the values
	}

	/**
	 * Every column field is assigned after clear(), so an object built this way carries all nine
	 * values into insert or update. Passing Integer.MIN_VALUE or Short.MIN_VALUE for a non-key
	 * field still makes setNonKeyValues leave that column out.
	 */
	public Nasfs2redundancySnapshot (int SnapshotId, int SnapshotToId, int Nasfs2redundancyId, int SubsystemId, int RedundancyId, int FilesystemId, short Mountmode, Timestamp UpdateTimestamp, short IsCloudGateway) 
	{
		clear();  //Clear all the values
	
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_Nasfs2redundancyId = Nasfs2redundancyId;
		m_SubsystemId = SubsystemId;
		m_RedundancyId = RedundancyId;
		m_FilesystemId = FilesystemId;
		m_Mountmode = Mountmode;
		m_UpdateTimestamp = UpdateTimestamp;
		m_IsCloudGateway = IsCloudGateway;
	}
	
	/**
	 * Adds only the non-key columns that differ from their sentinel. Ints and shorts are stored as
	 * strings, while the timestamp is stored as a Timestamp object. For example, m_Mountmode = 2
	 * puts "2" under MOUNTMODE, while Short.MIN_VALUE omits MOUNTMODE, so an update leaves that
	 * column untouched. The timestamp test uses !=, which is reference identity, so only that
	 * exact constant object is skipped.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		if (m_SnapshotToId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
		if (m_SubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
		if (m_RedundancyId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REDUNDANCY_ID"),String.valueOf(m_RedundancyId));
		if (m_FilesystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"),String.valueOf(m_FilesystemId));
		if (m_Mountmode != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MOUNTMODE"),String.valueOf(m_Mountmode));
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
		if (m_IsCloudGateway != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IS_CLOUD_GATEWAY"),String.valueOf(m_IsCloudGateway));
	}
	
	/**
	 * Clearing first stops columns from an earlier call on this object from leaking into this
	 * insert. Both key fields must be set, otherwise the method throws before any database access.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		if (m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		else
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		if (m_Nasfs2redundancyId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NASFS2REDUNDANCY_ID"), String.valueOf(m_Nasfs2redundancyId));
		else
			throw new SQLException("ERROR: key NASFS2REDUNDANCY_ID not found");
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_NASFS2REDUNDANCY_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * Only checks that both key columns are present; the map goes to performInsert unchanged, so
	 * the caller supplies every value in its final form.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con != null && htinput != null) {
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			if (htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")) == null)
				throw new SQLException(" ERROR: key NASFS2REDUNDANCY_ID not found");
			return DBQueryAssistant.performInsert("T_RES_NASFS2REDUNDANCY_SNAPSHOT", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Both key fields go into the WHERE condition and the set non-key fields become the SET
	 * values. The return value is the count reported by performUpdate.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_SnapshotId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		else
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		if (m_Nasfs2redundancyId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), String.valueOf(m_Nasfs2redundancyId));
		else
			throw new SQLException("ERROR: key NASFS2REDUNDANCY_ID not found");
		
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_RES_NASFS2REDUNDANCY_SNAPSHOT", con,htColsAndValues,htWhereClause);
	}

	/**
	 * Keys are copied from htinput into the object's WHERE table. htinput, keys included, is then
	 * passed whole as the SET values, so the key columns are written back with the same values
	 * they are matched on.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")) == null)
				throw new SQLException(" ERROR: key NASFS2REDUNDANCY_ID not found");
			htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")));
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performUpdate("T_RES_NASFS2REDUNDANCY_SNAPSHOT", con,htinput,htWhereClause);


		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes the row matched by both key fields and returns the count from performDelete. Non-key
	 * fields play no part.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_SnapshotId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		else
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		if (m_Nasfs2redundancyId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), String.valueOf(m_Nasfs2redundancyId));
		else
			throw new SQLException("ERROR: key NASFS2REDUNDANCY_ID not found");

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_NASFS2REDUNDANCY_SNAPSHOT", con,htWhereClause);

	}

	/**
	 * Same as the field-based delete, but the two key values come from htinput. Any other entries
	 * in htinput are ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")) == null)
				throw new SQLException(" ERROR: key NASFS2REDUNDANCY_ID not found");
			htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")));
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performDelete("T_RES_NASFS2REDUNDANCY_SNAPSHOT", con,htWhereClause);

		} else {
			throw new SQLException("ERROR invalid input");
		}
	}
	/**
	 * On success, setFields replaces every field, keys included, with the row's values, and the
	 * method returns true. Only the first row is read. With no match it returns false and leaves
	 * the fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_SnapshotId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		else
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		if (m_Nasfs2redundancyId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), String.valueOf(m_Nasfs2redundancyId));
		else
			throw new SQLException("ERROR: key NASFS2REDUNDANCY_ID not found");

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		// The finally block closes the result set's statement even when next() or setFields
		// throws, so the statement is not left open.
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_NASFS2REDUNDANCY_SNAPSHOT", con,htWhereClause, null);
			if (DBrs.next()) {
				this.setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Builds a local WHERE table because a static method has no instance scratch tables. Returns
	 * null when both keys are given but no row matches.
	 */
	public static Nasfs2redundancySnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con != null && htinput != null) {
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			Nasfs2redundancySnapshot el = null;
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")) == null)
				throw new SQLException(" ERROR: key NASFS2REDUNDANCY_ID not found");
			htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")));
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_NASFS2REDUNDANCY_SNAPSHOT", con, htWhereClause, null);

				if (DBrs.next()) {
					el = new Nasfs2redundancySnapshot();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			return el;
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Accepts any condition, not just the key columns. Nothing checks which columns the filter
	 * names, so a broad filter can update many rows.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_RES_NASFS2REDUNDANCY_SNAPSHOT", con,htinput,htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes every row matching the caller's condition and returns the count from performDelete.
	 * As with the static update, the filter need not name the keys.
	 */
	static public int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_RES_NASFS2REDUNDANCY_SNAPSHOT", con,htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Reads all nine columns by name through the setters. The result set must therefore contain
	 * every one of these columns, or the named get calls fail.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setNasfs2redundancyId(DBrs.getInt("NASFS2REDUNDANCY_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setRedundancyId(DBrs.getInt("REDUNDANCY_ID"));
		setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
		setMountmode(DBrs.getShort("MOUNTMODE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setIsCloudGateway(DBrs.getShort("IS_CLOUD_GATEWAY"));
	}

}
