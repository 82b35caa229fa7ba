package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResProtocolOptionsTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ProtocolOptions extends TResProtocolOptionsTable {

	/************************************************************************/
	/*																		 */
	/* Cursor for ProtocolOptions											*/
	/*																		 */
	/************************************************************************/

	public static class ProtocolOptionsCursor extends DBCursor {
		/**
		 * One shared instance that getAttributes refills for every row, so references handed out
		 * earlier change when the cursor moves.
		 */
		private ProtocolOptions element = new ProtocolOptions();
		private DBConnection con;

		/**
		 * The connection is kept because setFields needs it for every row the cursor returns.
		 */
		public ProtocolOptionsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_PROTOCOL_OPTIONS", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Instantiates a new object from the resultset.
		 * This method may be called multiple times for the same object,
		 * however other objects will not be changed.
		 *
		 * @return a new ProtocolOptions (or null)

		 */

		public ProtocolOptions getObject() throws SQLException {
			ProtocolOptions el = null;
			// DBrs is null when the cursor has no current row, and callers then get null instead
			// of an exception.
			if (DBrs != null) {
				el = new ProtocolOptions();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Returns the current row as an object.
		 * This feature is more efficient, since no new objects are instantiated.
		 * Hence, this method should be used with caution,
		 * and the object will be changed after calling this method again.
		 *
		 * @return the reused ProtocolOptions of this cursor (or null)
		 */

		public ProtocolOptions getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}


	/************************************************************************/
	/*																		 */
	/* Static methods for ProtocolOptions									*/
	/*																		 */
	/************************************************************************/

	/**
	 * Returns a ProtocolOptions Cursor.
	 *
	 * @param con The DBConnection to be used for the Cursor
	 * @param htWhereClause A hashtable containing the columns to be used in the where clause
	 * @param columns A Vector of columns passed to the Cursor
	 * @return ProtocolOptionsCursor
	 */

	public static ProtocolOptionsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new ProtocolOptionsCursor(con, htWhereClause, columns);
	}


	/************************************************************************/
	/*																		 */
	/* The ProtocolOptions object											 */
	/*																		 */
	/************************************************************************/

	/**
	 * Instantiates a new empty object of this type.
	 */

	public ProtocolOptions() {
		// Puts every field into its unset marker, so setNonKeyValues leaves out any column that
		// was never assigned.
		clear();
	}


	public ProtocolOptions(
		int ProtocolOptionsId,
		int ExportProtocolId,
		String AnonGid,
		String AnonUid,
		int SubsystemId,
		int protocolOptions,
		short Detectable,
		Timestamp UpdateTimestamp,
		String ClientName,
		String AccessControl,
		String Comment,
		String Redirect,
		String Uri,
		int Position
	) {
		// Clearing first is redundant while all fields are assigned below, but it keeps any field
		// added to the table later in its unset state.
		clear();
		m_ProtocolOptionsId = ProtocolOptionsId;
		m_ExportProtocolId = ExportProtocolId;
		m_AnonGid = AnonGid;
		m_AnonUid = AnonUid;
		m_SubsystemId = SubsystemId;
		m_ProtocolOptions = protocolOptions;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
		m_ClientName = ClientName;
		m_AccessControl = AccessControl;
		m_Comment = Comment;
		m_Redirect = Redirect;
		m_Uri = Uri;
		m_Position = Position;
	}


	/**
	 * Builds the SET/VALUES map for the non-key columns only. A field is skipped when it still
	 * holds its "unset" marker: Integer.MIN_VALUE for ints, -32768 (Short.MIN_VALUE) for the
	 * short, and the DBConstants invalid values for strings and timestamps. A row value that
	 * really equals one of these markers is therefore never written.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		if (m_ExportProtocolId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("EXPORT_PROTOCOL_ID"), String.valueOf(m_ExportProtocolId));
		// Strings and timestamps are compared by reference, so only the exact DBConstants instance
		// counts as unset; an equal but distinct string is written.
		if (m_AnonGid != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ANON_GID"), m_AnonGid);
		if (m_AnonUid != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ANON_UID"), m_AnonUid);
		if (m_SubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_ProtocolOptions != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROTOCOL_OPTIONS"), String.valueOf(m_ProtocolOptions));
		if (m_Detectable != -32768)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_ClientName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("CLIENT_NAME"), m_ClientName);
		if (m_AccessControl != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ACCESS_CONTROL"), m_AccessControl);
		if (m_Comment != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("COMMENT"), m_Comment);
		if (m_Redirect != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("REDIRECT"), m_Redirect);
		if (m_Uri != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("URI"), m_Uri);
		if (m_Position != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("POSITION"), String.valueOf(m_Position));
	}

	/**
	 * Inserts this object into the database.
	 */

	@Override
	public boolean insert(DBConnection con) throws SQLException {

		// htColsAndValues is an inherited member reused across calls and must be emptied, or
		// columns from an earlier operation would leak into this insert.
		htColsAndValues.clear();

		// Insert refuses to run without the key, so the database never assigns PROTOCOL_OPTIONS_ID
		// itself through this path.
		if (m_ProtocolOptionsId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PROTOCOL_OPTIONS_ID not found");
		htColsAndValues.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), String.valueOf(m_ProtocolOptionsId));
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_PROTOCOL_OPTIONS", con, htColsAndValues);
	}

	/**
	 * Inserts an ProtocolOptions to the database with input from a Hashtable.
	 *
	 * @param con The DBConnection to be used for the insert
	 * @param htinput A hashtable containing the columns and their values
	 */

	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			// Only the key column is checked; the other entries of htinput are passed through as
			// given.
			if (htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")) == null)
				throw new SQLException(" ERROR: key PROTOCOL_OPTIONS_ID not found");
			return DBQueryAssistant.performInsert("T_RES_PROTOCOL_OPTIONS", con, htinput);
		}
	}

	/**
	 * Update this object in the database.
	 */

	@Override
	public int update(DBConnection con) throws SQLException {

		// Both reused maps are cleared so the SET list and the WHERE clause hold only this call's
		// values.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_ProtocolOptionsId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PROTOCOL_OPTIONS_ID not found");
		htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), String.valueOf(m_ProtocolOptionsId));
		// Unset fields are left out of the SET list, so update changes only the assigned columns.
		// If every non-key field is unset, the SET list is empty.
		setNonKeyValues(htColsAndValues);

		// After the key put above this map always holds one entry, so this check cannot fire here;
		// the same holds for the later methods.
		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_PROTOCOL_OPTIONS", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Update the ProtocolOptions by putting the data into a Hashtable.
	 *
	 * @param con The DBConnection to be used for the update
	 * @param htinput A hashtable containing the columns and their values
	 */

	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")) == null)
				throw new SQLException(" ERROR: key PROTOCOL_OPTIONS_ID not found");
			// The key value is copied as given, and htinput still contains the key, so the SET
			// list also assigns the key its current value.
			htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")));
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			// htinput is passed unchanged as the SET list.
			return DBQueryAssistant.performUpdate("T_RES_PROTOCOL_OPTIONS", con, htinput, htWhereClause);
        }
	}

	/**
	 * Delete this object in the database.
	 */

	@Override
	public int delete(DBConnection con) throws SQLException {

		// Only the key goes into the WHERE clause, so at most the one row with this id is deleted.
		htWhereClause.clear();

		if (m_ProtocolOptionsId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PROTOCOL_OPTIONS_ID not found");

		htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), String.valueOf(m_ProtocolOptionsId));

		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_PROTOCOL_OPTIONS", con, htWhereClause);
	}

	/**
	 * Delete the ProtocolOptions by putting the data into a Hashtable.
	 *
	 * @param con The DBConnection to be used for the delete
	 * @param htinput A hashtable containing the columns and their values
	 */

	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")) == null)
				throw new SQLException(" ERROR: key PROTOCOL_OPTIONS_ID not found");
			htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")));
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_PROTOCOL_OPTIONS", con, htWhereClause);
        }
	}

	/**
	 * Retrieves the object from the database into this object.
	 */

	@Override
	public boolean retrieve(DBConnection con) throws SQLException {

		htWhereClause.clear();

		if (m_ProtocolOptionsId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PROTOCOL_OPTIONS_ID not found");

		htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), String.valueOf(m_ProtocolOptionsId));

		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;

		try {
			// A null WHERE-column argument is passed, which this code uses when retrieving whole
			// rows.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_PROTOCOL_OPTIONS", con, htWhereClause, null);

			// A missing row leaves every field of this object as it was and returns false, so
			// callers must check the result before trusting the fields.
			if (DBrs.next() == true) {
				setFields(con, DBrs);
				res = true;
			}
    	} finally {
			if (DBrs != null) {
        		// The statement behind the result set is closed even if setFields throws, so no
        		// cursor stays open on the connection.
        		DBrs.getStatement().close();
			}
    	}

		return res;
	}

	/**
	 * Retrieves and returns the object whose key is given in a Hashtable.
	 *
	 * @param con The DBConnection to be used for the retrieve
	 * @param htinput A hashtable containing the key column and its value
	 * @return ProtocolOptions (or null if not found)
	 */

	public static ProtocolOptions retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			// A local map is used because a static method cannot reach the inherited htWhereClause
			// member.
			Hashtable htWhereClause = new Hashtable();
			ProtocolOptions el = null;
			if (htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")) == null)
			throw new SQLException(" ERROR: key PROTOCOL_OPTIONS_ID not found");
			htWhereClause.put(getColumnInfo("PROTOCOL_OPTIONS_ID"), htinput.get(getColumnInfo("PROTOCOL_OPTIONS_ID")));
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;

			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_PROTOCOL_OPTIONS", con, htWhereClause, null);
				if (DBrs.next() == true) {
					// A new object is created only when a row matches, so a missing key returns
					// null instead of an empty object.
					el = new ProtocolOptions();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}

			return el;
		}
	}

	/**
	 * Misc. update method for ProtocolOptions.
	 *
	 * @param con The DBConnection to be used for the update
	 * @param htinput A hashtable containing the columns with their updated values
	 * @param htWhereClause A hashtable containing the columns to be used in the where clause
	 */

	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// No key check is made here, so whatever htWhereClause matches is updated; an empty map is
		// passed on as it is.
		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			return DBQueryAssistant.performUpdate("T_RES_PROTOCOL_OPTIONS", con, htinput, htWhereClause);
        }
	}

	/**
	 * Misc. delete method for ProtocolOptions.
	 *
	 * @param con The DBConnection to be used for the delete
	 * @param htWhereClause A hashtable containing the columns to be used in the where clause
	 */

	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// Any number of rows may be deleted; only null arguments are rejected.
		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			return DBQueryAssistant.performDelete("T_RES_PROTOCOL_OPTIONS", con, htWhereClause);
		}
	}

	/**
	 * Sets the object over the given resultset.
	 */

	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		// Nulls in the row are not mapped back to the unset markers here; the getInt, getShort and
		// getString results pass straight into the setters.
		setProtocolOptionsId(DBrs.getInt("PROTOCOL_OPTIONS_ID"));
		setExportProtocolId(DBrs.getInt("EXPORT_PROTOCOL_ID"));
		setAnonGid(DBrs.getString("ANON_GID"));
		setAnonUid(DBrs.getString("ANON_UID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setProtocolOptions(DBrs.getInt("PROTOCOL_OPTIONS"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setClientName(DBrs.getString("CLIENT_NAME"));
		setAccessControl(DBrs.getString("ACCESS_CONTROL"));
		setComment(DBrs.getString("COMMENT"));
		setRedirect(DBrs.getString("REDIRECT"));
		setUri(DBrs.getString("URI"));
		setPosition(DBrs.getInt("POSITION"));

	}
}
