package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResBlade2portAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Provides methods for retrieving application data from database table T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT.
 */

public class Blade2portAttributeSnapshot extends TResBlade2portAttributeSnapshotTable {


	/**
	 * This class represents a cursor into the table
	 */
	public static class Blade2portAttributeSnapshotCursor extends DBCursor {
		/**
		 * The single reused instance handed out by getAttributes; each call overwrites its fields,
		 * so a caller that keeps it across rows sees only the latest row.
		 */
		private Blade2portAttributeSnapshot element = new Blade2portAttributeSnapshot();		
		/**
		 * Kept because the DBCursor constructor receives the connection but setFields needs it
		 * again for every row read.
		 */
		private DBConnection con;

		/**
		 * Constructor
		 * @param con
		 * @param htWhereClause
		 * @param columns
		 * @throws SQLException
		 */
		public Blade2portAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * method returning the object associated with the current record of the cursor
		 */
		public Blade2portAttributeSnapshot getObject() throws SQLException {			
			Blade2portAttributeSnapshot el = null;			
			// DBrs is the cursor's current result set inherited from DBCursor; when it is null
			// there is no row to map and null is returned.
			if (DBrs != null) {
				// A fresh object per call, so results can be stored in a collection without later
				// rows overwriting them.
				el = new Blade2portAttributeSnapshot();				
				el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * method returning the attributes associated with the current record of the cursor
		 */
		public Blade2portAttributeSnapshot getAttributes() throws SQLException {			
			// Unlike getObject, this fills the shared element, avoiding an allocation per row at
			// the cost of aliasing.
			if (DBrs != null) {				
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}



	/**
	 * Get the cursor for this table, with N number of where conditions
	 * @param con
	 * @param htWhereClause - Where conditions of the select statement
	 * @param columns - List of columns to select from
	 * @return The cursor
	 */
	public static Blade2portAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		Blade2portAttributeSnapshotCursor retColumns = new Blade2portAttributeSnapshotCursor(con, htWhereClause, columns);
		return retColumns;
	}


	// constructors
	//-----------------------------------------------------------------------------------

	/**
	 * Constructor
	 */
	public Blade2portAttributeSnapshot() {
		clear();
	}


	/**
	 * Constructor
	 * @param Blade2portId
	 * @param Detectable
	 */
	public Blade2portAttributeSnapshot(int Blade2portId, short Detectable) {
		// clear() runs first so any field not set below keeps its unset marker and is left out of
		// generated queries.
		clear();
		m_Blade2portId = Blade2portId;
		m_Detectable = Detectable;
	}


	// database operations
	//-----------------------------------------------------------------------------------

	/**
	 * This method fills in an internal String hash table with the (column name, column value) pairs
	 * of all non-key column/value pairs of this table object. The hash table is used to prepare queries.
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE marks an unset int field; such columns are left out of the hashtable
		// rather than written as that number.
		if (m_Blade2portId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BLADE2PORT_ID"), String.valueOf(m_Blade2portId));
		}
		// -32768 is Short.MIN_VALUE, the unset marker for short fields, so an unset DETECTABLE is
		// not written.
		if (m_Detectable != -32768) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}
	}


	/**
	 * Insert the object in the database
	 * @param con
	 * @return True if operation succeeded
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is an inherited instance field, so it is cleared to drop values from an
		// earlier call on this object.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		// Every column is written through setNonKeyValues because the table has no key columns; an
		// object with both fields unset yields an empty column map.
		return DBQueryAssistant.performInsert("T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);
	}


	/**
	 * Insert the hashtable's values into the database
	 * @param con
	 * @param htinput
	 * @return True if operation succeeded
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// The hashtable is passed straight through with no key checks, since this table has no
		// required key columns.
		if (con != null && htinput != null) {			
			return DBQueryAssistant.performInsert("T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT", con, htinput);
		}
		throw new SQLException("ERROR invalid input");
	}


	/**
	 * Update the database from the object's current values.
	 * The table has no primary keys, so this always throws.
	 * @param con
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records updated
	 * @throws SQLException
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		// Nothing is ever added to htWhereClause after this clear, so the size check below always
		// throws and the update call is never reached.
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}


	/**
	 * Update the database from the hashtable's values.
	 * The table has no primary keys, so this always throws.
	 * @param con
	 * @param htinput
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records updated
	 * @throws SQLException
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			// The where clause is cleared and never filled, so this throws on every call with
			// valid input; only null input reaches the "invalid input" error instead.
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}


	/**
	 * Delete the object from the database.
	 * The table has no primary keys, so this always throws.
	 * @param con
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records deleted
	 * @throws SQLException
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// The where clause stays empty here, so the delete never runs; rows of this table can be
		// removed only through deletes with an explicit where clause.
		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
	}


	/**
	 * Delete the hashtable's values from the database.
	 * The table has no primary keys, so this always throws.
	 * @param con
	 * @param htinput
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records deleted
	 * @throws SQLException
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}


	/**
	 * Retrieve the object from the database using its primary keys.
	 * The table has no primary keys, so this always throws.
	 * @param con
	 * @return True if operation succeeded
	 * @throws SQLException
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// Because the where clause is always empty at this point, the retrieval and result-set
		// handling below are never executed.
		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
		}
		finally {
			// Closing the statement also releases the result set opened by performRetrieve, even
			// when setFields throws.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}


	/**
	 * Retrieve the object from the database, using the primary key values of the hashtable.
	 * The table has no primary keys, so this always throws.
	 * @param con
	 * @param htinput - key=column name, value-associated the value
	 * @return the object, null if not found
	 * @throws SQLException
	 */
	public static Blade2portAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			Hashtable htWhereClause = new Hashtable();
			Blade2portAttributeSnapshot el = null;
			// A new, empty where clause is checked immediately, so this throws for any non-null
			// input.
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new Blade2portAttributeSnapshot();
					el.setFields(con,DBrs);
				}
			}
			finally {
				if (DBrs != null) DBrs.getStatement().close();
			}
			return el;
		}
		throw new SQLException("ERROR invalid input");
	}


	/**
	 * Update the objects in the database, using htWhereClause as the where clause
	 * @param con
	 * @param htinput
	 * @param htWhereClause
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records updated
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// This static form is the working update path for this table: the caller supplies both the
		// new values and the where clause.
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}





	/**
	 * Delete the objects from the database
	 * @param con
	 * @param htWhereClause
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records deleted
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// The where clause is passed as given; an empty hashtable is not rejected here, so its
		// effect depends on performDelete.
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}


	/**
	 * Copy the attributes of the DBResultSet to the object's values
	 * @param con - the SQL connection
	 * @param DBrs - The DBResultSet object containing the columns retrieved
	 * @throws SQLException
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Column names must match those selected by the cursor; a cursor opened with a narrower
		// columns vector lacking either column makes this read fail.
		setBlade2portId(DBrs.getInt("BLADE2PORT_ID"));
		setDetectable(DBrs.getShort("DETECTABLE"));
	}



}
