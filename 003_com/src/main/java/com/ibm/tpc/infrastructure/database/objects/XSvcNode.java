/*
 * Maps rows of T_PRF_X_SVC_NODE, whose key is REC_ID plus TYPE, to objects carrying MIN, MAX, IDLE
 * and STRESS doubles, and performs insert, update, delete and lookup through DBQueryAssistant.
 * Each keyed operation comes in an object-driven form, which builds maps from the fields, and a
 * map-driven form, which takes a caller Hashtable keyed by getColumnInfo. Static update and
 * deletes accept any where map. Every read path feeds a result row to setFields, whether through
 * retrieve or the nested cursor. The inherited htColsAndValues and htWhereClause are cleared and
 * refilled on each instance call, so they hold only the last call's entries.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXSvcNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class XSvcNode
			extends TPrfXSvcNodeTable {

	/**
	 * A cursor over T_PRF_X_SVC_NODE, filtered by the given where map and column list, that
	 * exposes the current row as an XSvcNode.
	 */
	public static class XSvcNodeCursor extends DBCursor {
		private XSvcNode element = new XSvcNode();
		private DBConnection con;
		
		public XSvcNodeCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException  {
			super("T_PRF_X_SVC_NODE", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Each call yields a separate object, so rows gathered into a collection stay distinct.
		 */
		public XSvcNode getObject() throws SQLException {
			XSvcNode el = null;
			if (DBrs != null) {
				el = new XSvcNode();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Refills the one element owned by the cursor and hands it back, avoiding an allocation
		 * per row; storing these references would leave every stored entry showing the last row
		 * read.
		 */
		public XSvcNode getAttributes() throws SQLException {
			if (DBrs != null)
			{		
				element.setFields(con, DBrs);
				return element;
			}

			return null;
		}
	}

	public static XSvcNodeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException {
		return new XSvcNodeCursor(con, htWhereClause, columns);
	}

	public XSvcNode() {
		clear();
	}

	/**
	 * Sets both key parts and the four measures directly; a key left at Integer.MIN_VALUE or
	 * Short.MIN_VALUE makes the keyed operations throw.
	 */
	public XSvcNode(int RecId, short Type, double Min, double Max, double Idle, double Stress) {
		clear();
		m_RecId = RecId;
		m_Type = Type;
		m_Min = Min;
		m_Max = Max;
		m_Idle = Idle;
		m_Stress = Stress;
	}

	/**
	 * Skips any measure equal to Double.MIN_VALUE, the unset marker. With Max 80.0 and Idle 2.0
	 * set and Min and Stress at the marker, only MAX "80.0" and IDLE "2.0" go into the map, so the
	 * other two columns are neither inserted nor updated.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){
		if (m_Min != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("MIN"), String.valueOf(m_Min)); }
		if (m_Max != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("MAX"), String.valueOf(m_Max)); }
		if (m_Idle != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("IDLE"), String.valueOf(m_Idle)); }
		if (m_Stress != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("STRESS"), String.valueOf(m_Stress)); }
	}
	
	/**
	 * Rejects the insert before touching the database when either key part is unset, then adds the
	 * key strings and any set measures to the shared value map.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// Check input
		htColsAndValues.clear();

		// Set the attributes to be inserted

	    if (m_RecId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key REC_ID not found");
	    } else {
		htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
	    }
		if (m_Type == Short.MIN_VALUE) {
		throw new SQLException("ERROR: key TYPE not found");
	    } else {
		htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
	    }

		setNonKeyValues(htColsAndValues);

		// Perform insert
		return DBQueryAssistant.performInsert("T_PRF_X_SVC_NODE", con, htColsAndValues);

	}

	/**
	 * Passes the caller's map straight to performInsert after confirming that both key columns
	 * have non-null entries; no other columns are checked.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((null == con) || (null == htinput)) {
			throw new SQLException("ERROR invalid input");
		}

	    if (null == htinput.get(getColumnInfo("REC_ID"))) {
		throw new SQLException(" ERROR: key REC_ID not found");
	    }
	    if (null == htinput.get(getColumnInfo("TYPE"))) {
		throw new SQLException(" ERROR: key TYPE not found");
	    }

		return DBQueryAssistant.performInsert("T_PRF_X_SVC_NODE", con, htinput);
	}

	/**
	 * Keys fill the where map and only the set measures fill the value map, so an object holding
	 * nothing but keys produces an empty value map.
	 */
	public int update(DBConnection con) throws SQLException {
		// Check input
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_RecId == Integer.MIN_VALUE ) {
			throw new SQLException("ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		}
		if (m_Type == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		}

		setNonKeyValues(htColsAndValues);

	
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_X_SVC_NODE", con, htColsAndValues,
				htWhereClause);
	}

	/**
	 * The caller's map serves both as the values to write and as the source of the key values
	 * copied, unconverted, into the where map.
	 */
	public int update(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((null == con) || (null == htinput)) {
			throw new SQLException("ERROR invalid input");
		}


		htWhereClause.clear();

		if (null == htinput.get(getColumnInfo("REC_ID"))) {
			throw new SQLException(" ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
		}
		if (null == htinput.get(getColumnInfo("TYPE"))) {
			throw new SQLException(" ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_X_SVC_NODE", con, htinput, htWhereClause);
	}

	/**
	 * Deletes by the object's composite key and returns the count from performDelete.
	 */
	public int delete(DBConnection con) throws SQLException {
		// Check input
		htWhereClause.clear();

		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		}
		if (m_Type == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_X_SVC_NODE", con, htWhereClause);
	}

	/**
	 * Takes both key values from the caller's map; any other entries in it are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((null == con) || (null == htinput)) {
			throw new SQLException("ERROR invalid input");
		}
		
		htWhereClause.clear();

		if (null == htinput.get(getColumnInfo("REC_ID"))) {
			throw new SQLException(" ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
		}
		if (null == htinput.get(getColumnInfo("TYPE"))) {
			throw new SQLException(" ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_X_SVC_NODE", con, htWhereClause);
	}

	/**
	 * Overwrites this object's fields from the first matching row and reports whether one was
	 * found; the returns sit inside try, and the finally still closes the statement before either
	 * value reaches the caller.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		// Check input
		htWhereClause.clear();

		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		}
		if (m_Type == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}	
			
			

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_SVC_NODE", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con,DBrs);
				return true;
			} else {
				return false;
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}

	}

	/**
	 * Uses a local where map because a static method has no inherited one, and returns a new
	 * object for the first matching row or null.
	 */
	public static XSvcNode retrieve(DBConnection con,
			Hashtable htinput) throws SQLException {
		if ((null == con) || (null == htinput)) {
			throw new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();

		if (null == htinput.get(getColumnInfo("REC_ID"))) {
			throw new SQLException(" ERROR: key REC_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
		}
		if (null == htinput.get(getColumnInfo("TYPE"))) {
			throw new SQLException(" ERROR: key TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}	

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_SVC_NODE", con, htWhereClause, null);
			if (DBrs.next()) {
				XSvcNode el = new XSvcNode();
				el.setFields(con, DBrs);
				return el;
			} else {
				return null;
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
				
	}

	/**
	 * Updates every row matching the caller's where map, with no key requirement.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		if ((null == con) || (null == htinput) || (null == htWhereClause)) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_X_SVC_NODE", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching the caller's where map, with no key requirement.
	 */
	public static int deletes(DBConnection con,
			Hashtable htWhereClause) throws SQLException {
		if ((null == con) || (null == htWhereClause)) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_X_SVC_NODE", con, htWhereClause);
	}
	
	//to be used by Factory functions when creating an object
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		
		// Reads REC_ID as int, TYPE as short and the four measures as doubles, overwriting all six
		// fields.
		setRecId(DBrs.getInt("REC_ID"));
		setType(DBrs.getShort("TYPE"));
		setMin(DBrs.getDouble("MIN"));
		setMax(DBrs.getDouble("MAX"));
		setIdle(DBrs.getDouble("IDLE"));
		setStress(DBrs.getDouble("STRESS"));
	}
}
