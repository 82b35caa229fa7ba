/*
 * Maps rows of the T_RES_PWD table (resource id, user name, password) to Pwd objects and writes
 * them back through DBQueryAssistant. The instance insert builds a column/value map from the m_
 * fields inherited from TResPwdTable and skips any field still holding its unset marker. The
 * static methods and the Hashtable overloads take maps built by the caller instead. Rows are read
 * either by retrieve or through PwdCursor, and both fill objects with setFields. The
 * htColsAndValues and htWhereClause maps are inherited instance state that the instance methods
 * clear and refill on each call, so two calls on one object at the same time would overwrite each
 * other's maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPwdTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Pwd extends TResPwdTable {
	/**
	 * Cursor over T_RES_PWD rows. It hands the table name, connection, filter map and column list
	 * to DBCursor, then turns the current row, DBrs, into Pwd objects.
	 */
	public static class PwdCursor extends DBCursor {

		/**
		 * attribute data
		 */
		private Pwd element = new Pwd();

		/**
		 * Kept because setFields takes the connection as well as the row.
		 */
		private DBConnection con;

		public PwdCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_PWD", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Creates a new Pwd on each call, so a returned object stays valid after the cursor moves
		 * on. Returns null when there is no result set.
		 */
		public Pwd getObject() throws SQLException {
			Pwd el = null;
			if (DBrs != null) {
				el = new Pwd();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * getAttributes
		 *
		 * returns a previously fetched element, effective only as long as you did not call next()
		 *
		 * @return stored Pwd or null
		 * @throws SQLException
		 */
		public Pwd getAttributes() throws SQLException {
			// Refills the one shared element instead of allocating, so a caller holding an earlier
			// result sees it change on the next call.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}

	}
	;

	/**
	 * Factory that does the same as calling the PwdCursor constructor directly.
	 */
	public static PwdCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new PwdCursor(con, htWhereClause, columns);
	}

	/**
	 * Starts from clear(), so fields never set later keep what clear() gives them. setNonKeyValues
	 * leaves out any field equal to its marker (Integer.MIN_VALUE or
	 * DBConstants.INVALID_STRING_VALUE).
	 */
	public Pwd() {
		clear();
	}

	public Pwd(int ResourceId, String UserName, String Pwd) {
		clear();
		m_ResourceId = ResourceId;
		m_UserName = UserName;
		m_Pwd = Pwd;
	}

	/**
	 * Adds an entry for each field that differs from its unset marker and stores the int as a
	 * decimal string. For example, ResourceId 7 with UserName left unset yields RESOURCE_ID ->
	 * "7", plus PWD if that is set. The string checks compare by reference, so only the exact
	 * DBConstants.INVALID_STRING_VALUE object counts as unset.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_ResourceId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		}
		if (m_UserName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_NAME"), m_UserName);
		}
		if (m_Pwd != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PWD"), m_Pwd);
		}
	}

	/**
	 * Inserts every set field with no required columns, and returns performInsert's result
	 * unchanged.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_PWD", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map as given, without the marker filtering done by insert(con). A null
	 * connection or map raises SQLException before any database call.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			return DBQueryAssistant.performInsert("T_RES_PWD", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_PWD", con, htColsAndValues, htWhereClause);
	}

	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_RES_PWD", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_PWD", con, htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_RES_PWD", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_PWD", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	public static Pwd retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			Hashtable htWhereClause = new Hashtable();
			Pwd el = null;
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;

			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_PWD", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new Pwd();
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
	 * Passes the caller's values and filter straight to performUpdate and returns its int result.
	 * There are no key checks.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_RES_PWD", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes with only the caller's filter map. The map is passed on as is, even when empty, so
	 * what it matches depends on performDelete.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_RES_PWD", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Copies the three columns of the current row into this object through the setters. The cursor
	 * and retrieve paths share this method.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setResourceId(DBrs.getInt("RESOURCE_ID"));
		setUserName(DBrs.getString("USER_NAME"));
		setPwd(DBrs.getString("PWD"));

	}

} // class
