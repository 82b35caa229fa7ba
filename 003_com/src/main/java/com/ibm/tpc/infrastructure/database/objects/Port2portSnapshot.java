package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPort2portSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
* The class <code>"Port2portSnapshot"</code> extends <code>TResPort2portSnapshotTable</code>.
*/
public class Port2portSnapshot extends TResPort2portSnapshotTable {

	/**
	 * Walks the rows of T_RES_PORT2PORT_SNAPSHOT that match the given where table, limited to the
	 * given columns.
	 */
	public static class Port2portSnapshotCursor extends DBCursor {
		private Port2portSnapshot element = new Port2portSnapshot();
		private DBConnection con;

		public Port2portSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_PORT2PORT_SNAPSHOT", con, htWhereClause, columns);
			// The connection is kept because setFields needs it for each row.
			this.con = con;
		}

		public Port2portSnapshot getObject() throws SQLException {
			Port2portSnapshot el = null;
			// DBrs is null when the cursor holds no current row, and then the result is null.
			if (DBrs != null) {
				// Builds a fresh object per call, so rows read earlier stay unchanged when the
				// cursor moves on.
				el = new Port2portSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public Port2portSnapshot getAttributes() throws SQLException {
			if (DBrs != null) {
				// Reuses the one element held by this cursor, so every call overwrites the fields
				// of the object returned earlier. Callers that keep rows across calls should use
				// getObject instead.
				element.setFields(con, DBrs);
				return element;
			} else
				return null;
		}

	}

	/**
	 * Opens a cursor over the rows that match htWhereClause. The caller owns the cursor.
	 */
	public static Port2portSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new Port2portSnapshotCursor(con, htWhereClause, columns);
	}

	/**
	* Cleans the object.
	*/
	public Port2portSnapshot() {
		// clear() sets every field to its unset marker, so a new object writes no columns until
		// setters are called.
		clear();
	}

	/**
	* Sets all the internal values in the object.
	*/
	public Port2portSnapshot(int SnapshotId, int Port2portId, int PortId1, int PortId2, Timestamp UpdateTimestamp, short Detectable, int OperationalStatus, short ConsolidatedStatus, int SnapshotToId, short IsPhysical, int ParentPort2portId, String DisplayName, short AckStatus, short PropagatedStatus, String UserSuppliedName) {
		// Calls clear first and then overwrites every field, so passing a marker value such as
		// Integer.MIN_VALUE leaves that field unset.
		clear();
		m_SnapshotId = SnapshotId;
		m_Port2portId = Port2portId;
		m_PortId1 = PortId1;
		m_PortId2 = PortId2;
		m_UpdateTimestamp = UpdateTimestamp;
		m_Detectable = Detectable;
		m_OperationalStatus = OperationalStatus;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_SnapshotToId = SnapshotToId;
		m_IsPhysical = IsPhysical;
		m_ParentPort2portId = ParentPort2portId;
		m_DisplayName = DisplayName;
		m_AckStatus = AckStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_UserSuppliedName = UserSuppliedName;
	}

	/**
	* Sets only the changed values into the Hashtable for inserts and updates
	* @param htColsAndValues The table the values are put into.
	*/
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE, Short.MIN_VALUE and the DBConstants invalid values mark a field as
		// unset, and unset fields are left out of the column table. For example, an object with
		// only Port2portId = 7 and DisplayName = "a" yields just those two columns. A real column
		// value equal to one of these markers can therefore never be written.
		if (m_Port2portId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT2PORT_ID"), String.valueOf(m_Port2portId));
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_Detectable != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if (m_OperationalStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if (m_ConsolidatedStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		if (m_SnapshotToId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		if (m_IsPhysical != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IS_PHYSICAL"), String.valueOf(m_IsPhysical));
		if (m_ParentPort2portId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_PORT2PORT_ID"), String.valueOf(m_ParentPort2portId));
		// Strings are compared with != against the DBConstants marker itself, so a field is
		// skipped only when it holds that same object, not merely an equal string.
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		if (m_AckStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		if (m_PropagatedStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		if (m_UserSuppliedName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_SUPPLIED_NAME"), m_UserSuppliedName);
	}

	/**
	* Inserts the contents of this object into the database. For this to work,
	* this object should have been filled properly by calling the setValue methods.
	* @param con The <code>DBConnection</code> object to be used in doing this operation.
	* @return True if successful.
	*/
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is shared by this instance, so it is cleared first to drop columns left
		// over from an earlier insert or update.
		htColsAndValues.clear();

		// All three key columns must be set. Otherwise the method throws before touching the
		// database.
		if (m_PortId1 == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PORT_ID1 not found");
		htColsAndValues.put(getColumnInfo("PORT_ID1"), String.valueOf(m_PortId1));

		if (m_PortId2 == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PORT_ID2 not found");
		htColsAndValues.put(getColumnInfo("PORT_ID2"), String.valueOf(m_PortId2));

		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

		// Runs after the key columns go in, so the table holds the keys plus every set non-key
		// column.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_PORT2PORT_SNAPSHOT", con, htColsAndValues);
	}

	/**
	* Inserts the contents of the hashtable into the database.
	* @param htinput The hashtable from where values has to be filled
	* @return True if successful.
	*/
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// A null connection or null table gives an SQLException rather than a
		// NullPointerException.
		if ((con != null && htinput != null)) {
			// Only the presence of the keys is checked. The table is passed on as given, so every
			// entry in it, including the keys, is inserted.
			if (htinput.get(getColumnInfo("PORT_ID1")) == null) {
				throw new SQLException(" ERROR: key PORT_ID1 not found");
			}
			if (htinput.get(getColumnInfo("PORT_ID2")) == null) {
				throw new SQLException(" ERROR: key PORT_ID2 not found");
			}
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			return DBQueryAssistant.performInsert("T_RES_PORT2PORT_SNAPSHOT", con, htinput);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/**
	* Updates the contents of this object into the database. For this to work,
	* this object should have been filled properly by calling the setValue methods.
	* @param con The <code>DBConnection</code> object to be used in doing this operation.
	* @return The number of rows affected (should be 1 if successful).
	*/
	@Override
	public int update(DBConnection con) throws SQLException {

		htColsAndValues.clear();
		// The where table is also shared, so it is cleared to keep keys from an earlier call out
		// of this one.
		htWhereClause.clear();

		if (m_PortId1 == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PORT_ID1 not found");
		htWhereClause.put(getColumnInfo("PORT_ID1"), String.valueOf(m_PortId1));

		if (m_PortId2 == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PORT_ID2 not found");
		htWhereClause.put(getColumnInfo("PORT_ID2"), String.valueOf(m_PortId2));

		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

		// Non-key columns go into the SET part, and the three keys go only into the WHERE part.
		// This means an update never changes PORT_ID1, PORT_ID2 or SNAPSHOT_ID.
		setNonKeyValues(htColsAndValues);

		// The three puts above always run before this point, so the size is 3 here.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_PORT2PORT_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	* Updates the database record identified by the keys in the hashtable with its contents.
	* @param htinput The hashtable from where values has to be filled
	* @return The number of rows affected.
	*/
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con != null && htinput != null)) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("PORT_ID1")) == null) {
				throw new SQLException(" ERROR: key PORT_ID1 not found");
			} else {
				// The key values are copied from htinput unchanged, so they keep whatever type the
				// caller stored.
				htWhereClause.put(getColumnInfo("PORT_ID1"), htinput.get(getColumnInfo("PORT_ID1")));
			}
			if (htinput.get(getColumnInfo("PORT_ID2")) == null) {
				throw new SQLException(" ERROR: key PORT_ID2 not found");
			} else {
				htWhereClause.put(getColumnInfo("PORT_ID2"), htinput.get(getColumnInfo("PORT_ID2")));
			}
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			} else {
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			}
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			// htinput is passed whole as the SET values, so its key entries are written back
			// alongside the other columns as well as being used to match the row.
			return DBQueryAssistant.performUpdate("T_RES_PORT2PORT_SNAPSHOT", con, htinput, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/**
	* Deletes the record represented by this object into the database. For this to work,
	* this object should have been filled properly by calling the setValue methods.
	* @param con The <code>DBConnection</code> object to be used in doing this operation.
	* @return The number of records deleted (should be 1 if successful).
	*/
	@Override
	public int delete(DBConnection con) throws SQLException {

		// Only the where table is needed for a delete, so htColsAndValues is left untouched.
		htWhereClause.clear();

		if (m_PortId1 == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PORT_ID1 not found");
		htWhereClause.put(getColumnInfo("PORT_ID1"), String.valueOf(m_PortId1));

		if (m_PortId2 == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PORT_ID2 not found");
		htWhereClause.put(getColumnInfo("PORT_ID2"), String.valueOf(m_PortId2));

		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Removes the one row identified by the three key fields of this object.
		return DBQueryAssistant.performDelete("T_RES_PORT2PORT_SNAPSHOT", con, htWhereClause);
	}

	/**
	* Deletes the record represented by hashtable from the database. For this to work,
	* the hashtable must contain all the key columns.
	* @param con The <code>DBConnection</code> object to be used in doing this operation.
	* @return The number of records deleted (should be 1 if successful).
	*/
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con != null && htinput != null)) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("PORT_ID1")) == null) {
				throw new SQLException(" ERROR: key PORT_ID1 not found");
			} else {
				htWhereClause.put(getColumnInfo("PORT_ID1"), htinput.get(getColumnInfo("PORT_ID1")));
			}
			if (htinput.get(getColumnInfo("PORT_ID2")) == null) {
				throw new SQLException(" ERROR: key PORT_ID2 not found");
			} else {
				htWhereClause.put(getColumnInfo("PORT_ID2"), htinput.get(getColumnInfo("PORT_ID2")));
			}
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			} else {
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			}
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_RES_PORT2PORT_SNAPSHOT", con, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/**
	* Retrieves the record represented by this object from the database. For this to work,
	* this object should have been filled properly by calling the setValue methods.
	* After this operation, if succeded, this object is filled with values from the record present in the database.
	* @param con The <code>DBConnection</code> object to be used in doing this operation.
	* @return True if successful.
	*/
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Clears the where table from any earlier call before filling it with this object's keys.
		htWhereClause.clear();

		if (m_PortId1 == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PORT_ID1 not found");
		htWhereClause.put(getColumnInfo("PORT_ID1"), String.valueOf(m_PortId1));

		if (m_PortId2 == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PORT_ID2 not found");
		htWhereClause.put(getColumnInfo("PORT_ID2"), String.valueOf(m_PortId2));

		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// A retrieve with null columns reads the row matching all three keys.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_PORT2PORT_SNAPSHOT", con, htWhereClause, null);
			// Fields are loaded only when a row is found, so on a miss this object keeps its key
			// values and false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it even when setFields throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	* Retrieves the record identified by the keys in the hashtable from the database. For this to work,
	* the hashtable must contain all the key columns.
	* @param con The <code>DBConnection</code> object to be used in doing this operation.
	* @param htinput The hashtable from where the values has to be filled
	* @return Retrieved Object if successful else return null.
	*/
	public static Port2portSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {

		if ((con != null && htinput != null)) {
			// A local where table is used, since a static method has no instance table.
			Hashtable htWhereClause = new Hashtable();
			Port2portSnapshot el = null;
			if (htinput.get(getColumnInfo("PORT_ID1")) == null) {
				throw new SQLException(" ERROR: key PORT_ID1 not found");
			} else {
				htWhereClause.put(getColumnInfo("PORT_ID1"), htinput.get(getColumnInfo("PORT_ID1")));
			}
			if (htinput.get(getColumnInfo("PORT_ID2")) == null) {
				throw new SQLException(" ERROR: key PORT_ID2 not found");
			} else {
				htWhereClause.put(getColumnInfo("PORT_ID2"), htinput.get(getColumnInfo("PORT_ID2")));
			}
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			} else {
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			}
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_PORT2PORT_SNAPSHOT", con, htWhereClause, null);
				// Only the first matching row is used. With all three keys given at most one row
				// is expected.
				if (DBrs.next()) {
					el = new Port2portSnapshot();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			// Returns null when no row matches the keys.
			return el;
		} else
			throw new SQLException("ERROR invalid input");
	}

	/**
	* Updates the records matching the where condition with the values in the hashtable.
	* @param con The <code>DBConnection</code> object to be used in doing this operation.
	* @param htinput The Hashtable object to be used in doing this operation.
	* @param htWhereClause where condition.
	* @return No. of rows affected
	*/
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if ((con != null && htinput != null && htWhereClause != null)) {
			// No key check is made, so the where table decides how many rows change. An empty
			// where table is passed on as it is.
			return DBQueryAssistant.performUpdate("T_RES_PORT2PORT_SNAPSHOT", con, htinput, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/**
	* Deletes the records matching the where condition.
	* @param con The <code>DBConnection</code> object to be used in doing this operation.
	* @param htWhereClause where condition.
	* @return No. of rows affected
	*/
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if ((con != null && htWhereClause != null)) {
			// Like the static update, this deletes every row matching htWhereClause and does no
			// key check.
			return DBQueryAssistant.performDelete("T_RES_PORT2PORT_SNAPSHOT", con, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/**
	* This is a helper method used to get the values from a result set and puts it into this object.
	* @param con The connection used (needed in case retrieval of lob has to be done).
	* @param DBrs The formatted <code>DBResultSet</code> to extract information from.
	*/
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Each setter takes the column value read from the current row. The connection is passed
		// along for columns that need a separate read.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setPort2portId(DBrs.getInt("PORT2PORT_ID"));
		setPortId1(DBrs.getInt("PORT_ID1"));
		setPortId2(DBrs.getInt("PORT_ID2"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setIsPhysical(DBrs.getShort("IS_PHYSICAL"));
		setParentPort2portId(DBrs.getInt("PARENT_PORT2PORT_ID"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setUserSuppliedName(DBrs.getString("USER_SUPPLIED_NAME"));
	}
}
