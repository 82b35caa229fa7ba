package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZoneTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class Zone extends TResZoneTable {
	/**
	 * Constructor
	 */
	public Zone() {
		// clear() puts every field into its unset state, so a field the caller never assigns is
		// left out of inserts and updates.
		clear();
	}

	/**
	 * Constructor
	 * 
	 * @param ZoneId
	 * @param FabricWwn
	 * @param ZoneType
	 * @param Active
	 * @param ZoneName
	 * @param ZoneSubtype
	 * @param VendorType
	 * @param VendorSubtype
	 * @param Description
	 * @param SwitchWwn
	 */
	/**
	 * A zone of the fabric as a whole: its switch is the one whose WWN names the fabric (the
	 * principal switch), SWITCH_WWN being a key that the insert needs.
	 */
	public Zone(int ZoneId, String FabricWwn, short ZoneType, short Active, String ZoneName, short ZoneSubtype,
			short VendorType, short VendorSubtype, String Description) {
		this(ZoneId, FabricWwn, ZoneType, Active, ZoneName, ZoneSubtype, VendorType, VendorSubtype, Description,
				FabricWwn);
	}

	public Zone(int ZoneId, String FabricWwn, short ZoneType, short Active,
			String ZoneName, short ZoneSubtype, short VendorType,
			short VendorSubtype, String Description, String SwitchWwn) {
		// Starting from clear() means any field added to the table later and not listed in this
		// constructor stays unset rather than taking a Java default such as 0.
		clear();
		m_ZoneId = ZoneId;
		m_FabricWwn = FabricWwn;
		m_ZoneType = ZoneType;
		m_Active = Active;
		m_ZoneName = ZoneName;
		m_ZoneSubtype = ZoneSubtype;
		m_VendorType = VendorType;
		m_VendorSubtype = VendorSubtype;
		m_Description = Description;
		m_SwitchWwn = SwitchWwn;
	}

	/**
	 * Returns a cursor over the rows of the table represented by this object
	 * that match the where clause.
	 * 
	 * @param con
	 * @param htWhereClause
	 * @param columns
	 * @return cursor
	 * @throws SQLException
	 */
	public static ZoneCursor getCursor(DBConnection con,
			java.util.Hashtable<com.ibm.tpc.infrastructure.database.ColumnInfo, Object> htWhereClause,
			java.util.Vector<String> columns) throws SQLException {
		return new ZoneCursor(con, htWhereClause, columns);
	}

	/**
	 * Put the set non-key values into the hashtable
	 * 
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// Integer.MIN_VALUE and Short.MIN_VALUE mark an unset numeric field, so a column whose
		// genuine value is the type's minimum is never written. Only set columns go into the map;
		// the rest are left out of the SQL.
		if (m_ZoneId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZONE_ID"),
					String.valueOf(m_ZoneId));

		if (m_ZoneType != java.lang.Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZONE_TYPE"),
					String.valueOf(m_ZoneType));

		if (m_ZoneSubtype != java.lang.Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZONE_SUBTYPE"),
					String.valueOf(m_ZoneSubtype));

		if (m_VendorType != java.lang.Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VENDOR_TYPE"),
					String.valueOf(m_VendorType));

		if (m_VendorSubtype != java.lang.Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VENDOR_SUBTYPE"),
					String.valueOf(m_VendorSubtype));

		// Compared by reference, not equals(): only the exact INVALID_STRING_VALUE object counts
		// as unset, so an equal string built elsewhere is still written as a real description.
		if (m_Description != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
	}

	/**
	 * This method inserts the values of this class to the table. The values of
	 * this class act as the insert values.
	 * 
	 * @param con
	 *            DBConnection object.
	 * @throws SQLException
	 *             exception
	 * @return boolean indicating whether insertion succeeded.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// clear the hashtables for storing the columns and column values.
		java.util.Hashtable<ColumnInfo, Object> htColsAndValues = this.htColsAndValues;

		htColsAndValues.clear(); // local reference to that of super class

		// Reference comparison against the unset marker; an unset key aborts the insert before any
		// database call, leaving htColsAndValues partly filled with the keys checked so far.
		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		htColsAndValues.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);

		if (m_Active == java.lang.Short.MIN_VALUE) {
			throw new SQLException("ERROR: key ACTIVE not found");
		}
		// ACTIVE is a key column, so an unset value fails the insert instead of being dropped like
		// the non-key columns.
		htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));

		if (m_ZoneName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key ZONE_NAME not found");
		}
		htColsAndValues.put(getColumnInfo("ZONE_NAME"), m_ZoneName);

		if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}
		htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);

		// set non-key values
		setNonKeyValues(htColsAndValues);

		// perform database insert
		return DBQueryAssistant.performInsert("T_RES_ZONE", con,
				htColsAndValues);
	}

	/**
	 * This method inserts the given values into the table. All primary key
	 * columns must be present in htinput.
	 * 
	 * @param con
	 *            DBConnection object.
	 * @param htinput
	 *            Input values to be inserted.
	 * @throws SQLException
	 *             exception
	 * @return boolean indicating whether insertion succeeded.
	 */
	@Override
	public boolean insert(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		// Checked first so a null map fails with an SQLException rather than a
		// NullPointerException on the key lookups below.
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// A key counts as present when its map value is non-null; Hashtable cannot hold null
		// values, so this is the same as checking that the key is in the map.
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) // check the
																// existence of
																// key
		{ // Nonexistence of primary key will result in insertion failure
			throw new SQLException(" ERROR: key FABRIC_WWN not found");
		}

		if (htinput.get(getColumnInfo("ACTIVE")) == null) // check the existence
															// of key
		{ // Nonexistence of primary key will result in insertion failure
			throw new SQLException(" ERROR: key ACTIVE not found");
		}

		if (htinput.get(getColumnInfo("ZONE_NAME")) == null) // check the
																// existence of
																// key
		{ // Nonexistence of primary key will result in insertion failure
			throw new SQLException(" ERROR: key ZONE_NAME not found");
		}

		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) // check the
																// existence of
																// key
		{ // Nonexistence of primary key will result in insertion failure
			throw new SQLException(" ERROR: key SWITCH_WWN not found");
		}

		return DBQueryAssistant.performInsert("T_RES_ZONE", con, htinput);
	}

	/**
	 * This method updates this class into the table. The primary keys specified
	 * in this class are used to identify the row.
	 * 
	 * @param con
	 *            DBConnection object.
	 * @throws SQLException
	 *             exception
	 * @return integer indicating the number of rows affected.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// clear the hashtables for storing the columns and column values.
		java.util.Hashtable<ColumnInfo, Object> htColsAndValues = this.htColsAndValues;
		// These maps are fields inherited from the superclass and are shared by every call on this
		// instance, so two threads using one Zone at once would overwrite each other's columns and
		// conditions.
		java.util.Hashtable<ColumnInfo, Object> htWhereClause = this.htWhereClause;

		htColsAndValues.clear(); // local reference to that of super class
		htWhereClause.clear();

		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);

		if (m_Active == java.lang.Short.MIN_VALUE) {
			throw new SQLException("ERROR: key ACTIVE not found");
		}
		htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));

		if (m_ZoneName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key ZONE_NAME not found");
		}
		htWhereClause.put(getColumnInfo("ZONE_NAME"), m_ZoneName);

		if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}
		htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);

		// set non-key values
		setNonKeyValues(htColsAndValues);

		// update the table
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// If no non-key fields are set, htColsAndValues is empty and the update has nothing to
		// SET; that case is left to performUpdate.
		return DBQueryAssistant.performUpdate("T_RES_ZONE", con, htColsAndValues,
				htWhereClause);
	}

	/**
	 * This method updates rows of the table with the values in htinput. The
	 * primary keys in htinput are used to identify the rows.
	 * 
	 * @param con
	 *            DBConnection object.
	 * @param htinput
	 *            Input values of primary keys to update.
	 * @throws SQLException
	 *             exception
	 * @return integer indicating the number of rows affected.
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// Clears the inherited where-clause map only; the SET values come straight from htinput,
		// so htColsAndValues is not touched.
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) // check the
																// existence of
																// key
		{ // Existence of primary key is required to filter the tuples to
			// update
			throw new SQLException(" ERROR: key FABRIC_WWN not found");
		} else
			htWhereClause.put(getColumnInfo("FABRIC_WWN"),
					htinput.get(getColumnInfo("FABRIC_WWN")));

		if (htinput.get(getColumnInfo("ACTIVE")) == null) // check the existence
															// of key
		{ // Existence of primary key is required to filter the tuples to
			// update
			throw new SQLException(" ERROR: key ACTIVE not found");
		} else
			htWhereClause.put(getColumnInfo("ACTIVE"),
					htinput.get(getColumnInfo("ACTIVE")));

		if (htinput.get(getColumnInfo("ZONE_NAME")) == null) // check the
																// existence of
																// key
		{ // Existence of primary key is required to filter the tuples to
			// update
			throw new SQLException(" ERROR: key ZONE_NAME not found");
		} else
			htWhereClause.put(getColumnInfo("ZONE_NAME"),
					htinput.get(getColumnInfo("ZONE_NAME")));

		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) // check the
																// existence of
																// key
		{ // Existence of primary key is required to filter the tuples to
			// update
			throw new SQLException(" ERROR: key SWITCH_WWN not found");
		} else
			htWhereClause.put(getColumnInfo("SWITCH_WWN"),
					htinput.get(getColumnInfo("SWITCH_WWN")));

		// update the table
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// The whole of htinput is passed as the SET values, key columns included, so the keys are
		// also rewritten with the values they were matched on.
		return DBQueryAssistant.performUpdate("T_RES_ZONE", con, htinput,
				htWhereClause);
	}

	/**
	 * This method deletes this class from the table. The primary keys specified
	 * in this class are used to remove the row.
	 * 
	 * @param con
	 *            DBConnection object.
	 * @throws SQLException
	 *             exception
	 * @return integer indicating the number of rows affected.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// clear the hashtables for storing the columns and column values.
		java.util.Hashtable<ColumnInfo, Object> htWhereClause = this.htWhereClause;

		htWhereClause.clear(); // local reference to that of super class

		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);

		if (m_Active == java.lang.Short.MIN_VALUE) {
			throw new SQLException("ERROR: key ACTIVE not found");
		}
		htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));

		if (m_ZoneName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key ZONE_NAME not found");
		}
		htWhereClause.put(getColumnInfo("ZONE_NAME"), m_ZoneName);

		if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}
		htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);

		// delete from the table
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_ZONE", con, htWhereClause);
	}

	/**
	 * This method deletes rows from the table. The primary keys specified
	 * in the passed hashtable identify the tuples to delete from the table.
	 * 
	 * @param con
	 *            DBConnection object.
	 * @param htinput
	 *            Input values of primary keys to delete.
	 * @throws SQLException
	 *             exception
	 * @return integer indicating the number of rows affected.
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) // check the
																// existence of
																// key
		{ // Existence of primary key is required to filter the tuples to
			// delete
			throw new SQLException(" ERROR: key FABRIC_WWN not found");
		} else
			htWhereClause.put(getColumnInfo("FABRIC_WWN"),
					htinput.get(getColumnInfo("FABRIC_WWN")));

		if (htinput.get(getColumnInfo("ACTIVE")) == null) // check the existence
															// of key
		{ // Existence of primary key is required to filter the tuples to
			// delete
			throw new SQLException(" ERROR: key ACTIVE not found");
		} else
			htWhereClause.put(getColumnInfo("ACTIVE"),
					htinput.get(getColumnInfo("ACTIVE")));

		if (htinput.get(getColumnInfo("ZONE_NAME")) == null) // check the
																// existence of
																// key
		{ // Existence of primary key is required to filter the tuples to
			// delete
			throw new SQLException(" ERROR: key ZONE_NAME not found");
		} else
			htWhereClause.put(getColumnInfo("ZONE_NAME"),
					htinput.get(getColumnInfo("ZONE_NAME")));

		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) // check the
																// existence of
																// key
		{ // Existence of primary key is required to filter the tuples to
			// delete
			throw new SQLException(" ERROR: key SWITCH_WWN not found");
		} else
			htWhereClause.put(getColumnInfo("SWITCH_WWN"),
					htinput.get(getColumnInfo("SWITCH_WWN")));

		// delete from the table
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_ZONE", con, htWhereClause);
	}

	/**
	 * This method retrieves values from the table into this class. The
	 * primary keys specified in this class are used to retrieve the row to
	 * represent as values.
	 * 
	 * @param con
	 *            DBConnection object.
	 * @throws SQLException
	 *             exception
	 * @return boolean indicating whether retrieval succeeded.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// clear the hashtables for storing the columns and column values.
		java.util.Hashtable<ColumnInfo, Object> htWhereClause = this.htWhereClause;

		htWhereClause.clear(); // local reference to that of super class

		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);

		if (m_Active == java.lang.Short.MIN_VALUE) {
			throw new SQLException("ERROR: key ACTIVE not found");
		}
		htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));

		if (m_ZoneName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key ZONE_NAME not found");
		}
		htWhereClause.put(getColumnInfo("ZONE_NAME"), m_ZoneName);

		if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}
		htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// retrieve from the table
		DBResultSet DBrs = null;
		boolean res = false;

		try {
			// call the Database API and get the table
			DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performRetrieve("T_RES_ZONE", con, htWhereClause, null);

			// Only the first matching row is read; with all four key columns in the condition at
			// most one row is expected. When no row matches, the fields keep their previous values
			// and false is returned.
			if (DBrs.next()) {
				// populate this object with values from the cursor
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				// Closing the statement that produced DBrs is what releases the query; it runs in
				// finally so an exception from next() or setFields still frees it. A null DBrs
				// means performRetrieve threw before assigning, so there is nothing to close.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * This method retrieves a row from the table. The primary keys specified
	 * in htinput are used to identify the row.
	 * 
	 * @param con
	 *            DBConnection object.
	 * @param htinput
	 *            Input values of primary keys to retrieve.
	 * @throws SQLException
	 *             exception
	 * @return the retrieved object, or null if no row matched.
	 */
	public static Zone retrieve(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// A fresh local map rather than the inherited field, since this static method has no
		// instance to borrow one from.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		Zone el = null;

		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) // check the
																// existence of
																// key
		{ // Existence of primary key is required to filter the tuples to
			// retrieve
			throw new SQLException(" ERROR: key FABRIC_WWN not found");
		} else
			htWhereClause.put(getColumnInfo("FABRIC_WWN"),
					htinput.get(getColumnInfo("FABRIC_WWN")));

		if (htinput.get(getColumnInfo("ACTIVE")) == null) // check the existence
															// of key
		{ // Existence of primary key is required to filter the tuples to
			// retrieve
			throw new SQLException(" ERROR: key ACTIVE not found");
		} else
			htWhereClause.put(getColumnInfo("ACTIVE"),
					htinput.get(getColumnInfo("ACTIVE")));

		if (htinput.get(getColumnInfo("ZONE_NAME")) == null) // check the
																// existence of
																// key
		{ // Existence of primary key is required to filter the tuples to
			// retrieve
			throw new SQLException(" ERROR: key ZONE_NAME not found");
		} else
			htWhereClause.put(getColumnInfo("ZONE_NAME"),
					htinput.get(getColumnInfo("ZONE_NAME")));

		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) // check the
																// existence of
																// key
		{ // Existence of primary key is required to filter the tuples to
			// retrieve
			throw new SQLException(" ERROR: key SWITCH_WWN not found");
		} else
			htWhereClause.put(getColumnInfo("SWITCH_WWN"),
					htinput.get(getColumnInfo("SWITCH_WWN")));

		// retrieve from the table
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;

		try {
			// call the Database API and get the table
			DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performRetrieve("T_RES_ZONE", con, htWhereClause, null);

			// el stays null when no row matches, which is how callers tell a missing row from a
			// found one.
			if (DBrs.next()) {
				el = new Zone();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * This method updates tuples in this table. The input is specified via two
	 * hashtables: the first holds the new values, the second the where
	 * clause identifying the rows.
	 * 
	 * @param con
	 *            DBConnection object.
	 * @param htinput
	 * @param htWhereClause
	 * @throws SQLException
	 *             exception
	 * @return integer indicating the number of rows affected.
	 */
	public static int update(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		// No key columns are required here: an empty htWhereClause is handed to performUpdate
		// unchanged, and what it does with an empty condition is up to DBQueryAssistant.
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		// update the table
		return DBQueryAssistant
				.performUpdate("T_RES_ZONE", con, htinput, htWhereClause);

	}

	/**
	 * This method deletes tuples from the table. The rows to delete are
	 * identified by the where clause hashtable.
	 * 
	 * @param con
	 *            DBConnection object.
	 * @param htWhereClause
	 * @throws SQLException
	 *             exception
	 * @return integer indicating the number of rows affected.
	 */
	public static int deletes(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		// Like the static update, nothing checks that htWhereClause names key columns; an empty
		// map goes straight to performDelete.
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		// delete from the table
		return DBQueryAssistant
				.performDelete("T_RES_ZONE", con, htWhereClause);
	}

	/**
	 * Set fields for this object
	 * 
	 * @param con
	 *            DB connection
	 * @param DBrs
	 *            DB result set
	 * @throws SQLException
	 *             exception
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		// Every column is overwritten from the current row, including any a caller had set
		// beforehand.
		setZoneId(DBrs.getInt("ZONE_ID"));
		setFabricWwn(DBrs.getString("FABRIC_WWN"));
		setZoneType(DBrs.getShort("ZONE_TYPE"));
		setActive(DBrs.getShort("ACTIVE"));
		setZoneName(DBrs.getString("ZONE_NAME"));
		setZoneSubtype(DBrs.getShort("ZONE_SUBTYPE"));
		setVendorType(DBrs.getShort("VENDOR_TYPE"));
		setVendorSubtype(DBrs.getShort("VENDOR_SUBTYPE"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setSwitchWwn(DBrs.getString("SWITCH_WWN"));
	}

	// *************************ZONE_CURSOR***************************** //
	/**
	 * Class defining a cursor for this table.
	 */
	public static class ZoneCursor extends DBCursor {
		/**
		 * One Zone shared by every getAttributes call; each call overwrites its fields, so a
		 * caller that keeps the reference will see it change on the next row.
		 */
		private Zone element = new Zone(); // element to represent attributes of
											// table

		private DBConnection con;

		/**
		 * Constructor
		 * 
		 * @param con
		 * @param htWhereClause
		 * @param columns
		 * @throws SQLException
		 */
		public ZoneCursor(
				DBConnection con,
				java.util.Hashtable<com.ibm.tpc.infrastructure.database.ColumnInfo, Object> htWhereClause,
				java.util.Vector<String> columns) throws SQLException {
			super("T_RES_ZONE", con, htWhereClause, columns);
			// Kept here because setFields takes the connection and the cursor builds Zone objects
			// after construction.
			this.con = con;
		}

		/**
		 * Returns a new object that represents the current position of cursor.
		 * Returns null if the cursor has no result set.
		 */
		public Zone getObject() throws SQLException {
			Zone el = null;

			// DBrs is the cursor's result set from DBCursor; when it is null this returns null
			// rather than an empty Zone.
			if (DBrs != null) {
				el = new Zone();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Returns the object that represents the attributes of the current
		 * position of cursor. The same object is reused on every call.
		 */
		public Zone getAttributes() throws SQLException {
			// Unlike getObject, this returns the shared element, so it allocates nothing per row
			// but its contents are only valid until the next call.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else
				return null;
		}
	}
}
