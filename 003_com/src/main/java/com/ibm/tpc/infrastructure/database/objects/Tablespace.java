/*
 * Maps one row of the T_RES_TABLESPACE table onto the inherited m_ fields, and moves it to and
 * from the database through DBQueryAssistant. Writes go through setNonKeyValues, which turns each
 * field not holding its unset marker into a column-to-value entry in the inherited htColsAndValues
 * map; insert then hands that map to performInsert. Reads come back through setFields, which
 * copies the columns of the current DBResultSet row into the fields, and the nested cursor calls
 * it for the row it is on. Static update and deletes ignore the fields and pass the caller's own
 * value and where maps straight through.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTablespaceTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Tablespace extends TResTablespaceTable {
	/**
	 * Cursor over the T_RES_TABLESPACE rows matching htWhereClause, limited to the given columns.
	 * The result set DBrs and its movement come from DBCursor; this class only turns the row DBrs
	 * is on into a Tablespace.
	 */
	public static class TablespaceCursor extends DBCursor {
		/**
		 * getAttributes reuses this one object for every row, so each call overwrites the object
		 * handed out by the previous call; callers that keep several rows at once should use
		 * getObject instead.
		 */
		private Tablespace element = new Tablespace();

		/**
		 * Kept because setFields takes the connection alongside the result set.
		 */
		private DBConnection con;

		public TablespaceCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			super("T_RES_TABLESPACE", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh Tablespace from the current row on each call, so the returned objects
		 * stay independent of one another; returns null while DBrs is null.
		 */
		public Tablespace getObject() throws SQLException {
			Tablespace el = null;
			if (DBrs != null) {
				el = new Tablespace();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fills the shared element from the current row and returns that same instance every time;
		 * returns null while DBrs is null.
		 */
		public Tablespace getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static TablespaceCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new TablespaceCursor(con, htWhereClause, columns);
	}

	public Tablespace() {
		clear();
	}

	// constructor
	public Tablespace(int DatabaseId, int OwnerId, int TablespaceId,
			int GroupId, int Oid, short DataFiles, String Name, String Status,
			String TemporaryTs, int TableCount, int IndexCount,
			int OtherCount, double UnusedSpace, int MinExtentSize,
			int InitialExtent, int NextExtent, int MinExtents, int MaxExtents,
			short PctIncrease, String Logging, double TotalSize,
			double Freespace, int FreeExtents, int CoalescedExtents,
			int MinFreeExtent, int MaxFreeExtent, Timestamp ScanTime,
			Timestamp DiscoverTime, Timestamp RemovedTime, int BlockSize,
			double LogSize, double LogOnlySize, double Logfreesp,
			double MirrorSize, Timestamp LastDumpTime, String DbmsType) {
		// clear() runs before the assignments. Every argument is then stored as given, including
		// values equal to the unset markers, which setNonKeyValues later leaves out of the column
		// map.
		clear();
		m_DatabaseId = DatabaseId;
		m_OwnerId = OwnerId;
		m_TablespaceId = TablespaceId;
		m_GroupId = GroupId;
		m_Oid = Oid;
		m_DataFiles = DataFiles;
		m_Name = Name;
		m_Status = Status;
		m_TemporaryTs = TemporaryTs;
		m_TableCount = TableCount;
		m_IndexCount = IndexCount;
		m_OtherCount = OtherCount;
		m_UnusedSpace = UnusedSpace;
		m_MinExtentSize = MinExtentSize;
		m_InitialExtent = InitialExtent;
		m_NextExtent = NextExtent;
		m_MinExtents = MinExtents;
		m_MaxExtents = MaxExtents;
		m_PctIncrease = PctIncrease;
		m_Logging = Logging;
		m_TotalSize = TotalSize;
		m_Freespace = Freespace;
		m_FreeExtents = FreeExtents;
		m_CoalescedExtents = CoalescedExtents;
		m_MinFreeExtent = MinFreeExtent;
		m_MaxFreeExtent = MaxFreeExtent;
		m_ScanTime = ScanTime;
		m_DiscoverTime = DiscoverTime;
		m_RemovedTime = RemovedTime;
		m_BlockSize = BlockSize;
		m_LogSize = LogSize;
		m_LogOnlySize = LogOnlySize;
		m_Logfreesp = Logfreesp;
		m_MirrorSize = MirrorSize;
		m_LastDumpTime = LastDumpTime;
		m_DbmsType = DbmsType;
	}

	/**
	 * Adds one entry per field whose value differs from its unset marker: Integer.MIN_VALUE for
	 * int fields, -32768 for short fields, Double.MIN_VALUE for double fields, and the DBConstants
	 * invalid constants for strings and timestamps. Numbers are stored as their String.valueOf
	 * text, while strings and timestamps go in as objects. Entries already in the map stay unless
	 * the same column key is put again, so callers clear it first.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		// For example, m_DatabaseId = 42 puts the text "42" under the DATABASE_ID column info,
		// while Integer.MIN_VALUE puts no DATABASE_ID entry at all.
		if (m_DatabaseId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DATABASE_ID"), String.valueOf(m_DatabaseId));
		}

		if (m_OwnerId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OWNER_ID"), String.valueOf(m_OwnerId));
		}

		if (m_TablespaceId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TABLESPACE_ID"), String.valueOf(m_TablespaceId));
		}

		if (m_GroupId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		}

		if (m_Oid != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OID"), String.valueOf(m_Oid));
		}

		// -32768 is Short.MIN_VALUE, the unset marker for the two short fields, DATA_FILES and
		// PCT_INCREASE.
		if (m_DataFiles != -32768) {
			htColsAndValues.put(getColumnInfo("DATA_FILES"), String.valueOf(m_DataFiles));
		}

		// String fields are compared with != by reference, so only the
		// DBConstants.INVALID_STRING_VALUE object itself counts as unset; an equal string built
		// elsewhere is still written.
		if (m_Name != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}

		if (m_Status != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("STATUS"), m_Status);
		}

		if (m_TemporaryTs != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TEMPORARY_TS"), m_TemporaryTs);
		}

		if (m_TableCount != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TABLE_COUNT"), String.valueOf(m_TableCount));
		}

		if (m_IndexCount != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INDEX_COUNT"), String.valueOf(m_IndexCount));
		}

		if (m_OtherCount != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OTHER_COUNT"), String.valueOf(m_OtherCount));
		}

		// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, so 0.0 and negative
		// sizes count as set and are written.
		if (m_UnusedSpace != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("UNUSED_SPACE"), String.valueOf(m_UnusedSpace));
		}

		if (m_MinExtentSize != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MIN_EXTENT_SIZE"), String.valueOf(m_MinExtentSize));
		}

		if (m_InitialExtent != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INITIAL_EXTENT"), String.valueOf(m_InitialExtent));
		}

		if (m_NextExtent != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NEXT_EXTENT"), String.valueOf(m_NextExtent));
		}

		if (m_MinExtents != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MIN_EXTENTS"), String.valueOf(m_MinExtents));
		}

		if (m_MaxExtents != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MAX_EXTENTS"), String.valueOf(m_MaxExtents));
		}

		if (m_PctIncrease != -32768) {
			htColsAndValues.put(getColumnInfo("PCT_INCREASE"), String.valueOf(m_PctIncrease));
		}

		if (m_Logging != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("LOGGING"), m_Logging);
		}

		if (m_TotalSize != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));
		}

		if (m_Freespace != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FREESPACE"), String.valueOf(m_Freespace));
		}

		if (m_FreeExtents != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FREE_EXTENTS"), String.valueOf(m_FreeExtents));
		}

		if (m_CoalescedExtents != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COALESCED_EXTENTS"), String.valueOf(m_CoalescedExtents));
		}

		if (m_MinFreeExtent != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MIN_FREE_EXTENT"), String.valueOf(m_MinFreeExtent));
		}

		if (m_MaxFreeExtent != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MAX_FREE_EXTENT"), String.valueOf(m_MaxFreeExtent));
		}

		// Timestamps are also compared by reference, against DBConstants.INVALID_TIMESTAMP_VALUE,
		// and are stored as Timestamp objects rather than text.
		if (m_ScanTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("SCAN_TIME"), m_ScanTime);
		}

		if (m_DiscoverTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("DISCOVER_TIME"), m_DiscoverTime);
		}

		if (m_RemovedTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("REMOVED_TIME"), m_RemovedTime);
		}

		if (m_BlockSize != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BLOCK_SIZE"), String.valueOf(m_BlockSize));
		}

		if (m_LogSize != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOG_SIZE"), String.valueOf(m_LogSize));
		}

		if (m_LogOnlySize != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOG_ONLY_SIZE"), String.valueOf(m_LogOnlySize));
		}

		if (m_Logfreesp != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOGFREESP"), String.valueOf(m_Logfreesp));
		}

		if (m_MirrorSize != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MIRROR_SIZE"), String.valueOf(m_MirrorSize));
		}

		if (m_LastDumpTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("LAST_DUMP_TIME"), m_LastDumpTime);
		}

		if (m_DbmsType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DBMS_TYPE"), m_DbmsType);
		}
	}

	/**
	 * htColsAndValues is inherited state shared by the calls on this object. It is cleared first
	 * so that entries left by an earlier insert or update are not sent again.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_TABLESPACE", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's column map exactly as given, bypassing the fields and their unset
	 * markers. A null connection or map is rejected with SQLException before any database call.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			return DBQueryAssistant.performInsert("T_RES_TABLESPACE", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	@Override
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_TABLESPACE", con, htColsAndValues, htWhereClause);
	}

	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_RES_TABLESPACE", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_TABLESPACE", con, htWhereClause);
	}

	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_RES_TABLESPACE", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TABLESPACE", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	public static Tablespace retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			Hashtable htWhereClause = new Hashtable();
			Tablespace el = null;
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_TABLESPACE", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new Tablespace();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Updates using value and where maps built by the caller, not the fields of any instance. Each
	 * of the three arguments must be non-null, or SQLException is thrown before DBQueryAssistant
	 * is reached.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_RES_TABLESPACE", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes the rows matched by the caller's where map. A null connection or map throws
	 * SQLException before DBQueryAssistant is reached.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_RES_TABLESPACE", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	// default method to set the values
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Overwrites every field from the row DBrs is currently on, reading each column by name.
		// DATA_FILES and PCT_INCREASE are read with getShort to match their short fields. Because
		// all fields are replaced, the cursor's shared element only ever reflects the latest row
		// read.
		setDatabaseId(DBrs.getInt("DATABASE_ID"));
		setOwnerId(DBrs.getInt("OWNER_ID"));
		setTablespaceId(DBrs.getInt("TABLESPACE_ID"));
		setGroupId(DBrs.getInt("GROUP_ID"));
		setOid(DBrs.getInt("OID"));
		setDataFiles(DBrs.getShort("DATA_FILES"));
		setName(DBrs.getString("NAME"));
		setStatus(DBrs.getString("STATUS"));
		setTemporaryTs(DBrs.getString("TEMPORARY_TS"));
		setTableCount(DBrs.getInt("TABLE_COUNT"));
		setIndexCount(DBrs.getInt("INDEX_COUNT"));
		setOtherCount(DBrs.getInt("OTHER_COUNT"));
		setUnusedSpace(DBrs.getDouble("UNUSED_SPACE"));
		setMinExtentSize(DBrs.getInt("MIN_EXTENT_SIZE"));
		setInitialExtent(DBrs.getInt("INITIAL_EXTENT"));
		setNextExtent(DBrs.getInt("NEXT_EXTENT"));
		setMinExtents(DBrs.getInt("MIN_EXTENTS"));
		setMaxExtents(DBrs.getInt("MAX_EXTENTS"));
		setPctIncrease(DBrs.getShort("PCT_INCREASE"));
		setLogging(DBrs.getString("LOGGING"));
		setTotalSize(DBrs.getDouble("TOTAL_SIZE"));
		setFreespace(DBrs.getDouble("FREESPACE"));
		setFreeExtents(DBrs.getInt("FREE_EXTENTS"));
		setCoalescedExtents(DBrs.getInt("COALESCED_EXTENTS"));
		setMinFreeExtent(DBrs.getInt("MIN_FREE_EXTENT"));
		setMaxFreeExtent(DBrs.getInt("MAX_FREE_EXTENT"));
		// Timestamps are stored as returned. The only unset marker setNonKeyValues recognises is
		// the DBConstants object, so a timestamp read here is written again on a later insert
		// unless it is that exact object.
		setScanTime(DBrs.getTimestamp("SCAN_TIME"));
		setDiscoverTime(DBrs.getTimestamp("DISCOVER_TIME"));
		setRemovedTime(DBrs.getTimestamp("REMOVED_TIME"));
		setBlockSize(DBrs.getInt("BLOCK_SIZE"));
		setLogSize(DBrs.getDouble("LOG_SIZE"));
		setLogOnlySize(DBrs.getDouble("LOG_ONLY_SIZE"));
		setLogfreesp(DBrs.getDouble("LOGFREESP"));
		setMirrorSize(DBrs.getDouble("MIRROR_SIZE"));
		setLastDumpTime(DBrs.getTimestamp("LAST_DUMP_TIME"));
		setDbmsType(DBrs.getString("DBMS_TYPE"));
	}
}
