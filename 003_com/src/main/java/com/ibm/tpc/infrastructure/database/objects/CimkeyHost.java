/*
 * Maps one row of the T_RES_CIMKEY_HOST table, keyed by HOST_ID and CIM_NAMESPACE_ID, to an object
 * and back. It inserts, updates, deletes and retrieves either from the object's own fields or from
 * a Hashtable of column-to-value entries. Each path builds column maps keyed by getColumnInfo(...)
 * and hands them to DBQueryAssistant, which runs the statement. The creation class travels as a
 * name string outside the table: before a write or lookup, Normalizer turns the name into its
 * numeric id, and after a read setFields turns the id back into a name. Instance methods reuse the
 * inherited htColsAndValues and htWhereClause maps and clear them first, so concurrent calls on
 * one object would mix their entries.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyHostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_CIMKEY_HOST. The column fields and the shared maps are inherited from
 * TResCimkeyHostTable; this class adds the creation class name and the database operations.
 */
public class CimkeyHost
	extends TResCimkeyHostTable
{
	// ------------------------------------------------------------------
	// nonexisting nonkeys
	// ------------------------------------------------------------------
	//
	private String m_CreationClassNameId_str;

	/**
	 * Only stores the name, held beside the numeric m_CreationClassNameId. When the name is
	 * non-null it wins: insert, update, delete and retrieve overwrite the id from it through
	 * Normalizer before building their maps, so the id keeps its old value until one of those
	 * runs.
	 */
	public void setCreationClassName(String el) {
		m_CreationClassNameId_str = el;
	}

	/**
	 * Returns the name as last set, or as filled in by setFields from the id read from the
	 * database.
	 */
	public String getCreationClassName() {
		return m_CreationClassNameId_str;
	}
	//
	// ------------------------------------------------------------------
	// end of nonexisting nonkeys
	// ------------------------------------------------------------------

	public static class CimkeyHostCursor extends DBCursor {
		/**
		 * Single instance reused by getAttributes for every row, so a caller still holding it sees
		 * its fields replaced when the cursor moves and getAttributes is called again.
		 */
		private CimkeyHost element = new CimkeyHost();
		/**
		 * Kept for setFields, which needs the connection to turn the creation class id back into a
		 * name.
		 */
		private DBConnection con;
		/**
		 * Static because it runs as an argument to the super(...) call, before the instance
		 * exists. It rewrites the caller's map in place: a creation class name under
		 * CREATION_CLASS_NAME_ID becomes its id as a string, e.g. a name that maps to 12 becomes
		 * "12". A null map passes through as null.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
			if (htWhereClause == null)
				return null;

			// ------------------------------------------------------------------
			// nonexisting nonkeys
			// ------------------------------------------------------------------
			//
			if (htWhereClause.get(TResCimkeyHostTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(
						TResCimkeyHostTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
						String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeyHostTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			//
			// ------------------------------------------------------------------
			// end of nonexisting nonkeys
			// ------------------------------------------------------------------

			return htWhereClause;
		}
		/**
		 * The where map is converted before DBCursor sees it, so callers can filter by creation
		 * class name rather than by id.
		 */
		public CimkeyHostCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_CIMKEY_HOST", con, normalize(con, htWhereClause), columns);
			this.con = con;
		}
		/**
		 * Builds a fresh CimkeyHost from the current row on each call, so returned objects stay
		 * independent of later rows; returns null when DBrs is null.
		 */
		public CimkeyHost getObject() throws SQLException {
			CimkeyHost el = null;
			if (DBrs != null) {
				el = new CimkeyHost();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Refills the shared element instead of allocating a new one, so every call returns the
		 * same object with the current row's values.
		 */
		public CimkeyHost getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Factory for CimkeyHostCursor; the where map goes through the same in-place name-to-id
	 * conversion.
	 */
	public static CimkeyHostCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new CimkeyHostCursor(con, htWhereClause, columns);
	}

	public CimkeyHost () {
		// create new object and set empty values for all
		//  - FIELDS, meaning not the access-tools
		this.clear();
	}

	/**
	 * Sets both keys and the four non-key columns directly. This constructor sets no creation
	 * class name, so writes use CreationClassNameId as given unless setCreationClassName is
	 * called.
	 */
	public CimkeyHost (
		int HostId,
		int CimNamespaceId,
		String Name,
		short NameFormat,
		short CreationClassNameId,
		short Active) {

		// Called first so that anything not among these parameters keeps the value clear() gives
		// it.
		this.clear();

		m_HostId = HostId;
		m_CimNamespaceId = CimNamespaceId;
		m_Name = Name;
		m_NameFormat = NameFormat;
		m_CreationClassNameId = CreationClassNameId;
		m_Active = Active;

	}

	// INTERNAL:
	// stores the correct values for all nonkey-fields
	private void setNonKeyValues(Hashtable htColsAndValues) {

		// Each non-key column is written only when it differs from its unset marker, so insert
		// omits such columns and update leaves them unchanged in the database. The string check
		// compares against the DBConstants.INVALID_STRING_VALUE object itself.
		if (m_Name != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}

		// -32768 is Short.MIN_VALUE, used as the unset marker for the short columns; a set value
		// such as 3 goes into the map as the string "3".
		if (m_NameFormat != -32768) {
			htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		}

		if (m_CreationClassNameId != -32768) {
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
		}

		if (m_Active != -32768) {
			htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
		}

	}


	// inserts the object into the database
	public boolean insert(DBConnection con) throws SQLException {

		// Cleared because the map is an inherited field shared by every instance method; otherwise
		// stale entries from an earlier call would be inserted. Before the keys are read, a set
		// creation class name replaces m_CreationClassNameId.
		htColsAndValues.clear();

		// ------------------------------------------------------------------
		// nonexisting nonkeys
		// ------------------------------------------------------------------
		//
		if (m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		//
		// ------------------------------------------------------------------
		// end of nonexisting nonkeys
		// ------------------------------------------------------------------
		if (m_HostId == Integer.MIN_VALUE) {
			// Both key columns are required. Integer.MIN_VALUE marks a key that was never set, and
			// in that case nothing is written.
			throw new SQLException("ERROR: key " + "HOST_ID" + " not found");
		} else {
			// Keys go into the map as decimal strings, e.g. host id 42 becomes "42".
			htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
		}

		if (m_CimNamespaceId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key " + "CIM_NAMESPACE_ID" + " not found");
		} else {
			htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
		}

		// Non-key columns are added after the keys; any still at their unset markers are absent
		// from the INSERT.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_CIMKEY_HOST",  con, htColsAndValues);
	}


	// inserts the given values into the database
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

		// The caller's map is checked and also modified in place: a creation class name in it is
		// replaced by its id before the insert.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		// ------------------------------------------------------------------
		// nonexisting nonkeys
		// ------------------------------------------------------------------
		//
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		//
		// ------------------------------------------------------------------
		// end of nonexisting nonkeys
		// ------------------------------------------------------------------
		if (htinput.get(getColumnInfo("HOST_ID")) == null)
			throw new SQLException(" ERROR: key " + "HOST_ID" + " not found");
		// Key presence is checked only after the name conversion. Values pass through as given,
		// with no type check here.
		if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
			throw new SQLException(" ERROR: key " + "CIM_NAMESPACE_ID" + " not found");

		return DBQueryAssistant.performInsert("T_RES_CIMKEY_HOST",  con, htinput);
	}


	// Updates the _existing_ nonkey-value(s) in the database
	public int update(DBConnection con) throws SQLException {

		// Both shared maps are cleared, because this method fills htColsAndValues with the SET
		// values and htWhereClause with the WHERE values.
		htColsAndValues.clear();
		htWhereClause.clear();

		// ------------------------------------------------------------------
		// nonexisting nonkeys
		// ------------------------------------------------------------------
		//
		if (m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		//
		// ------------------------------------------------------------------
		// end of nonexisting nonkeys
		// ------------------------------------------------------------------
		if (m_HostId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key " + "HOST_ID" + " not found");
		} else {
			// Keys go only into the where map, so this update can never change HOST_ID or
			// CIM_NAMESPACE_ID.
			htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
		}

		if (m_CimNamespaceId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key " + "CIM_NAMESPACE_ID" + " not found");
		} else {
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
		}

		// Columns still at their unset markers are left out, so an object with only its keys set
		// produces an empty SET map.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_HOST",  con, htColsAndValues, htWhereClause);
	}


	// Updates the _existing_ value(s) in the database from the given values
	public int update(DBConnection con, Hashtable htinput) throws SQLException {

		// Only the where map is cleared; htinput itself supplies the SET values.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		// ------------------------------------------------------------------
		// nonexisting nonkeys
		// ------------------------------------------------------------------
		//
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		//
		// ------------------------------------------------------------------
		// end of nonexisting nonkeys
		// ------------------------------------------------------------------
		if (htinput.get(getColumnInfo("HOST_ID")) == null) {
			throw new SQLException(" ERROR: key " + "HOST_ID" + " not found");
		} else {
			// Key values are copied into the where map but also stay in htinput, so they are
			// passed as SET values too and write the same key values back.
			htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));
		}
		if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
			throw new SQLException(" ERROR: key " + "CIM_NAMESPACE_ID" + " not found");
		} else {
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
		}

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_HOST",  con, htinput, htWhereClause);
	}


	// deletes _this_ object from the database
	public int delete(DBConnection con) throws SQLException {

		// Only the two keys reach the where map. The creation class name is still converted into
		// m_CreationClassNameId, but that does not affect which row is deleted.
		htWhereClause.clear();

		// ------------------------------------------------------------------
		// nonexisting nonkeys
		// ------------------------------------------------------------------
		//
		if (m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		//
		// ------------------------------------------------------------------
		// end of nonexisting nonkeys
		// ------------------------------------------------------------------
		if (m_HostId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key " + "HOST_ID" + " not found");
		} else {
			htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
		}

		if (m_CimNamespaceId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key " + "CIM_NAMESPACE_ID" + " not found");
		} else {
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
		}

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_CIMKEY_HOST",  con, htWhereClause);
	}


	// deletes the row identified by the given key values from the database
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {

		// A creation class name in htinput is converted in place, even though only the two key
		// entries reach the where map.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		// ------------------------------------------------------------------
		// nonexisting nonkeys
		// ------------------------------------------------------------------
		//
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		//
		// ------------------------------------------------------------------
		// end of nonexisting nonkeys
		// ------------------------------------------------------------------
		if (htinput.get(getColumnInfo("HOST_ID")) == null) {
			throw new SQLException(" ERROR: key " + "HOST_ID" + " not found");
		} else {
			htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));
		}
		if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
			throw new SQLException(" ERROR: key " + "CIM_NAMESPACE_ID" + " not found");
		} else {
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
		}

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");


		return DBQueryAssistant.performDelete("T_RES_CIMKEY_HOST",  con, htWhereClause);

	}


	// gets the requested object from the DB into _this_
	public boolean retrieve(DBConnection con) throws SQLException {

		// Looks up the row by this object's two keys. On a hit it overwrites every column field of
		// this object and returns true; on a miss the fields stay as they were and it returns
		// false.
		htWhereClause.clear();

		// ------------------------------------------------------------------
		// nonexisting nonkeys
		// ------------------------------------------------------------------
		//
		if (m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		//
		// ------------------------------------------------------------------
		// end of nonexisting nonkeys
		// ------------------------------------------------------------------
		if (m_HostId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key " + "HOST_ID" + " not found");
		} else {
			htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
		}

		if (m_CimNamespaceId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key " + "CIM_NAMESPACE_ID" + " not found");
		} else {
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
		}

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;

		boolean res = false;


		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_HOST",  con, htWhereClause, null);
			// Only the first matching row is read.
			if (DBrs.next()) {
				// retrieved from database successfully, now store the values in the object
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it even when next() or setFields throws;
			// DBrs is still null if performRetrieve itself threw.
			if (DBrs != null)
				DBrs.getStatement().close();
		}


		return res;

	}




	// gets the requested object from the DB (creates a new one in memory)
	public static CimkeyHost retrieve(DBConnection con, Hashtable htinput) throws SQLException {

		// Static counterpart that returns a new object, or null when nothing matches, and never
		// touches an existing instance. It uses a local where map because there is no instance map
		// to borrow.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();

		CimkeyHost el = null;

		// ------------------------------------------------------------------
		// nonexisting nonkeys
		// ------------------------------------------------------------------
		//
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		//
		// ------------------------------------------------------------------
		// end of nonexisting nonkeys
		// ------------------------------------------------------------------
		if (htinput.get(getColumnInfo("HOST_ID")) == null) {
			throw new SQLException(" ERROR: key " + "HOST_ID" + " not found");
		} else {
			htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));
		}
		if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
			throw new SQLException(" ERROR: key " + "CIM_NAMESPACE_ID" + " not found");
		} else {
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
		}

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;


		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_HOST",  con, htWhereClause, null);
			if (DBrs.next()) {
				// retrieved from database successfully, now store the values in the object
				el = new CimkeyHost();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}


		return el;

	}


	/**
	 * Bulk update with a where map built by the caller. No key check is made, so the where map may
	 * match any number of rows. A creation class name is converted to its id in both maps, each
	 * modified in place.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");



		// ------------------------------------------------------------------
		// nonexisting nonkeys
		// ------------------------------------------------------------------
		//
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		//
		// ------------------------------------------------------------------
		// end of nonexisting nonkeys
		// ------------------------------------------------------------------
		if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_HOST",  con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching the given map, after the same in-place conversion of a creation
	 * class name; no key column is required.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		// ------------------------------------------------------------------
		// nonexisting nonkeys
		// ------------------------------------------------------------------
		//
		if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		//
		// ------------------------------------------------------------------
		// end of nonexisting nonkeys
		// ------------------------------------------------------------------

		return DBQueryAssistant.performDelete("T_RES_CIMKEY_HOST",  con, htWhereClause);
	}

	// setFields takes a result set and
	// sets the values of the object accordingly
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		// Column values are read by name from the current row, so the caller must already have
		// positioned DBrs on a row.
		setHostId(DBrs.getInt("HOST_ID"));

		setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));

		setName(DBrs.getString("NAME"));

		setNameFormat(DBrs.getShort("NAME_FORMAT"));

		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));

		// Must follow the id setter, because the name is looked up from the m_CreationClassNameId
		// just read; an id of 12 yields whatever name Normalizer maps to 12.
		setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));

		setActive(DBrs.getShort("ACTIVE"));

	}

}
