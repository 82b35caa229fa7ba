package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTapeDriveAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TapeDriveAttributeSnapshot extends TResTapeDriveAttributeSnapshotTable {

	// Cursor definition starts here
	/**
	 * The cursor class for this object. The cursor returns TapeDriveAttributeSnapshot class as results
	 */

	static public class TapeDriveAttributeSnapshotCursor extends DBCursor {
		/**
		 * Reused by getAttributes for every row; not safe to hold across rows.
		 */
		private TapeDriveAttributeSnapshot element = new TapeDriveAttributeSnapshot();
		private DBConnection con;

		/**
		 * This is the constructor for the TapeDriveAttributeSnapshot Cursor
		 */
		public TapeDriveAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * This returns a TapeDriveAttributeSnapshot object
		 * 
		 * @return TapeDriveAttributeSnapshot   the object returned by the cursor or null if no object is returned
		 * 
		 */

		public TapeDriveAttributeSnapshot getObject() throws SQLException {
			TapeDriveAttributeSnapshot el = null;
			if (DBrs != null) {
				// A fresh object per call, so results from successive rows can be kept
				// independently.
				el = new TapeDriveAttributeSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * This is a getter method for the object attributes.
		 * 
		 */
		public TapeDriveAttributeSnapshot getAttributes() throws SQLException {
			if (DBrs != null) {
				// Unlike getObject, this refills and returns the same shared instance each call,
				// so a caller that keeps the result sees it change on the next row.
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}

	}

	// Cursor definition ends here
	/**
	 * API to return a TapeDriveAttributeSnapshot cursor.
	 * <p>
	 * This API returns a TapeDriveAttributeSnapshot cursor.
	 */
	public static TapeDriveAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		 
		  return new TapeDriveAttributeSnapshotCursor(con, htWhereClause, columns);
	}

	/**
	 * Default constructor. <b>Use the default constructor to create a new empty object when you intend to persist it to the database.</b>
	 */
	public TapeDriveAttributeSnapshot() {
		// clear() puts every field in its unset marker, which insert and update rely on to tell
		// set fields from unset ones.
		clear();
	}

	/**
	 * Constructs a TapeDriveAttributeSnapshot object. Use when you want to create a complete object incl. the columns that are not intended to be part of the key
	 */
	public TapeDriveAttributeSnapshot(int TapeDriveId, int OperationalStatus, short NeedsCleaning, String FirmwareVersion, short Detectable) {
		// clear() runs first so any field the table adds beyond these five still starts unset.
		clear();
		m_TapeDriveId = TapeDriveId;
		m_OperationalStatus = OperationalStatus;
		m_NeedsCleaning = NeedsCleaning;
		m_FirmwareVersion = FirmwareVersion;
		m_Detectable = Detectable;
	}

	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE marks a field that was never set, so only fields given a value become
		// columns; setting an int field to MIN_VALUE on purpose silently leaves it out of the
		// insert or update.
		if (m_OperationalStatus != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		}

		// -32768 is Short.MIN_VALUE, the unset marker for the short fields; a real value of -32768
		// cannot be written through this path.
		if (m_NeedsCleaning != -32768) {
			htColsAndValues.put(getColumnInfo("NEEDS_CLEANING"), String.valueOf(m_NeedsCleaning));
		}

		// This compares references, not contents, so only the DBConstants.INVALID_STRING_VALUE
		// instance itself is skipped; an equal string built elsewhere is still written.
		if (m_FirmwareVersion != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("FIRMWARE_VERSION"), m_FirmwareVersion);
		}

		if (m_Detectable != -32768) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}

	}

	/**
	 * Insert a TapeDriveAttributeSnapshot object into the database.
	 */

	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is instance state shared by insert and update; clearing first keeps
		// values from an earlier call out of this statement.
		htColsAndValues.clear();

		// The key must be set; an object built with the default constructor and no setTapeDriveId
		// call fails here before any SQL runs.
		if (m_TapeDriveId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key TAPE_DRIVE_ID not found");
		htColsAndValues.put(getColumnInfo("TAPE_DRIVE_ID"), String.valueOf(m_TapeDriveId));

		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);

	}

	/**
	 * Insert a TapeDriveAttributeSnapshot object into the database. Allows the Client to set explicity values
	 * 
	 * <p>
	 * SetNonKeyValues not called in this method.
	 * 
	 * 
	 * @param    con DBConnection Object
	 * @param    The Hashtable param should be in the format <static-variable>, <value>          row information can be retrieved by calling the static methods
	 * 
	 */

	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
		if ((con == null)||(htinput == null)) {
			 throw new SQLException ("ERROR invalid input"); 
		 }
		// Only the key is checked; every other entry in htinput goes to the insert as given.
		if (htinput.get(getColumnInfo("TAPE_DRIVE_ID")) == null)
			throw new SQLException (" ERROR: key TAPE_DRIVE_ID not found"); 		

		return DBQueryAssistant.performInsert("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT", con, htinput);

	}

	@Override
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TapeDriveId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key TAPE_DRIVE_ID not found");
		htWhereClause.put(getColumnInfo("TAPE_DRIVE_ID"), String.valueOf(m_TapeDriveId));

		// If no non-key field is set, htColsAndValues is empty and the update carries no SET
		// columns.
		setNonKeyValues(htColsAndValues);

		// The key was put just above, so this size check can only pass here; it gives a clear
		// error if the key block is ever removed.
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Update the TapeDriveAttributeSnapshot record in the database that matches the primary key given in the Hashtable input.
	 * 
	 * <p>
	 * 
	 * @return    int        The number of rows effected by the query.
	 * 
	 */

	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null)||(htinput == null)) {
			 throw new SQLException ("ERROR invalid input");
		 }
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TAPE_DRIVE_ID")) == null)
			throw new SQLException (" ERROR: key TAPE_DRIVE_ID not found");		
		// Only the key is copied into the where clause, while the whole htinput, key included, is
		// passed as the SET values.
		htWhereClause.put(getColumnInfo("TAPE_DRIVE_ID"), htinput.get(getColumnInfo("TAPE_DRIVE_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
	}

	
	/**
	 * Delete the TapeDriveAttributeSnapshot record in the database that matches your primary key of this TapeDriveAttributeSnapshot object.
	 * 
	 * <p>
	 * 
	 * @return    int        The number of rows effected by the query.
	 * 
	 */

	@Override
	public int delete(DBConnection con) throws SQLException {

		htWhereClause.clear();

		if (m_TapeDriveId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key TAPE_DRIVE_ID not found");
		htWhereClause.put(getColumnInfo("TAPE_DRIVE_ID"), String.valueOf(m_TapeDriveId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Delete the TapeDriveAttributeSnapshot record in the database that matches the primary key given in the Hashtable input.
	 * 
	 * <p>
	 * The function expects a Hashtable input param which contains the primary key of the object which needs to be deleted.
	 * 
	 * 
	 * @return    int        The number of rows effected by the query.
	 * @param    con DBConnection Object
	 * @param    The Hashtable param should be in the format <static-variable>, <value>          row information can be retrieved by calling the static methods
	 * 
	 */

	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {

		if ((con == null)||(htinput == null)) { 
			throw new SQLException ("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TAPE_DRIVE_ID")) == null)
			throw new SQLException (" ERROR: key TAPE_DRIVE_ID not found");		
		htWhereClause.put(getColumnInfo("TAPE_DRIVE_ID"), htinput.get(getColumnInfo("TAPE_DRIVE_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Retrieve the TapeDriveAttributeSnapshot record in the database that matches your primary key of this TapeDriveAttributeSnapshot object.
	 * 
	 * <p>
	 * 
	 * @return    boolean    Returns true if the operation succeeded
	 * 
	 */

	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
				

		if (m_TapeDriveId == Integer.MIN_VALUE )
			throw new SQLException ("ERROR: key TAPE_DRIVE_ID not found");
		htWhereClause.put(getColumnInfo("TAPE_DRIVE_ID"), String.valueOf(m_TapeDriveId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
		boolean res = false;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
			// Only the first matching row is read; when none matches, the object keeps its prior
			// field values and false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it even when next() or setFields throws;
			// if performRetrieve throws, DBrs stays null and nothing is closed.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return res;
	}

	/**
	 * Retrieve the TapeDriveAttributeSnapshot record in the database that matches the primary key given in the Hashtable input.
	 * 
	 * <p>
	 * The returned object is filled from the matching record, <code>null</code> if no record matches in database.
	 * 
	 * 
	 * @return    TapeDriveAttributeSnapshot object
	 * @param    DBConnection Object
	 * @param    Hashtable Object containing the primary key
	 * 
	 */

	public static TapeDriveAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {

		if ((con == null)||(htinput == null)) {
			throw new SQLException ("ERROR invalid input"); 
		}
		Hashtable htWhereClause = new Hashtable();
		TapeDriveAttributeSnapshot el = null;

		if (htinput.get(getColumnInfo("TAPE_DRIVE_ID")) == null) {
			throw new SQLException (" ERROR: key TAPE_DRIVE_ID not found");
		}
		htWhereClause.put(getColumnInfo("TAPE_DRIVE_ID"), htinput.get(getColumnInfo("TAPE_DRIVE_ID")));

		if (htWhereClause.size() == 0) { 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
			// A null return means no row matched, as opposed to an SQLException for bad input or a
			// missing key.
			if (DBrs.next()) {
				el = new TapeDriveAttributeSnapshot();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return el;
	}

	/**
	 * The caller's where clause is passed as is, so any number of rows can be updated; an empty
	 * where clause is not rejected here.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con != null && htinput != null && htWhereClause != null)
			return DBQueryAssistant.performUpdate("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}

  /**
   * Deletes every row matching the given where clause with no key check; an empty Hashtable is
   * passed straight to performDelete.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
	  
	  if ((con == null )||(htWhereClause == null)){
			 throw new SQLException ("ERROR invalid input");
		 }
	  
	  return DBQueryAssistant.performDelete("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);

}
  
	/**
	 * Column names here must match the table; the order is only a matter of layout, each setter
	 * sets one field.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setTapeDriveId(DBrs.getInt("TAPE_DRIVE_ID"));

		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));

		setNeedsCleaning(DBrs.getShort("NEEDS_CLEANING"));

		setFirmwareVersion(DBrs.getString("FIRMWARE_VERSION"));

		setDetectable(DBrs.getShort("DETECTABLE"));

	}

}
