package com.ibm.tpc.infrastructure.database.migration.id;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_IDENTIFIER. ID_TYPE is the key and IDENTIFIER holds the next value to hand out.
 */
public class Identifier extends TIdentifierTable {

	public static class IdentifierCursor extends DBCursor {
		/**
		 * This single instance is reused by getAttributes, so each call overwrites the object
		 * returned by the previous call.
		 */
		private Identifier element = new Identifier();
		private Connection con;

		public IdentifierCursor(Connection con, Hashtable htWheres, 
			Vector columns) throws SQLException {
			super(TIdentifierTable.TABLE_NM, con, htWheres, columns);
			this.con = con;
		}

		/**
		 * Returns the current Identifier object under the cursor
		 **/
		public Identifier getObject() throws SQLException {
			// Unlike getAttributes, this returns a fresh object each time, so the result is still
			// valid after the cursor moves.
			Identifier el = null;
			if (DBrs != null) {
				el = new Identifier();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Returns the DBAttribute object under the cursor
		 **/
		public Identifier getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	
	}

	public static IdentifierCursor getCursor(Connection con, 
		Hashtable htWheres, Vector columns) throws SQLException {
		return new IdentifierCursor(con, htWheres, columns);
	}

	public Identifier() {
		clear();
	}

	/**
	Primary Key:
	<ul><li>ID_TYPE</li></ul>
	**/
	public Identifier(int IdType, int Identifier) {
		clear();
		m_IdType = IdType;
		m_Identifier = Identifier;
	}


//-----------------------------------------------------------------
	/**
	Populates or adds to a Hashtable.
	HashTable of column names and values which have been
	set for this TIdentifierTable object.
	**/
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE means the field is unset (see clear), so an unset identifier is left
		// out of inserts and updates.
		if (m_Identifier != Integer.MIN_VALUE) {
			htColsAndValues.put(TIdentifierTable.getColumnInfo(IDENTIFIER),
				String.valueOf(m_Identifier));
		}
	}
	

	/**
	Inserts this object's key and non-key values as a new row.
	@throw SQLException
	@return boolean specifying whether the insert was successful.
	**/
	public boolean insert(Connection con)
		throws SQLException {       
		htColsAndValues.clear();

		// An unset key is rejected here; otherwise the insert would run without ID_TYPE.
		if (m_IdType == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID_TYPE not found"); 
		}
		htColsAndValues.put(TIdentifierTable.getColumnInfo(ID_TYPE), String.valueOf(m_IdType));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert(this.TABLE_NM, con, htColsAndValues);
	}

	/**
	insert a new row into the table.
	@param input con the connection object to be used for database updates
	@param input htinput the hashtable containing values for the primary keys
	@throws SQLException any exceptions throw by the Database updation 
	operations are propogated
	@return boolean specifying whether the insert was successful.
	**/
	public boolean insert(Connection con, Hashtable htinput) throws SQLException {	
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(TIdentifierTable.getColumnInfo(ID_TYPE)) == null) {
			throw new SQLException(" ERROR: key ID_TYPE not found"); 
		}
		return DBQueryAssistant.performInsert(this.TABLE_NM, con, htinput);
	}

	/**
	Updates the row identified by this object's ID_TYPE with its non-key values.
	@return number of rows updated.
	**/
	public int update(Connection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_IdType == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID_TYPE not found"); 
		}
		htWhereClause.put(TIdentifierTable.getColumnInfo(ID_TYPE), String.valueOf(m_IdType));
		setNonKeyValues(htColsAndValues);
		// The put just above means this check cannot fail. It is a guard shared with the other
		// key-based methods.
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate(this.TABLE_NM, con, htColsAndValues, htWhereClause);
	}

	/**
	TIdentifierTable specific method.
	@throw SQLException
	@return int specifying number of rows which have been updated.
	**/
	public int update(Connection con, Hashtable htinput)
		throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}		
		htWhereClause.clear();
		// The caller's table must contain ID_TYPE. That value becomes the WHERE clause, and the
		// whole table, key included, is used as the SET values.
		if (htinput.get(TIdentifierTable.getColumnInfo(ID_TYPE)) ==
			null) {
			throw new SQLException(" ERROR: key ID_TYPE not found");
		}		
		htWhereClause.put(TIdentifierTable.getColumnInfo(ID_TYPE), 
			htinput.get(TIdentifierTable.getColumnInfo(
			ID_TYPE)));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are " +
				"specified for this table");
		}
		return DBQueryAssistant.performUpdate(this.TABLE_NM, con,
			htinput, htWhereClause);
	}

	public int delete(Connection con)
		throws SQLException {
		htWhereClause.clear();

		if (m_IdType == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID_TYPE not found"); 
		}
		htWhereClause.put(TIdentifierTable.getColumnInfo(ID_TYPE), String.valueOf(m_IdType));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete(this.TABLE_NM, con, htWhereClause);
	}
	
	public int delete(Connection con, Hashtable htinput)
		throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}		
		htWhereClause.clear();
		if (htinput.get(TIdentifierTable.getColumnInfo(ID_TYPE)) ==
			null) {
			throw new SQLException(" ERROR: key ID_TYPE not found");
		}		
		htWhereClause.put(TIdentifierTable.getColumnInfo(ID_TYPE), 
			htinput.get(TIdentifierTable.getColumnInfo(
				ID_TYPE)));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete(this.TABLE_NM, con, htWhereClause);
	}

	/**
	regular objects retrieve method
	Use the primary keys to retrieve a row from the table
	@param input con the connection object to be used for database updates
	@throws  SQLException any exceptions throw by the Database updation operations 
	@return boolean specifying whether the retrieve was successful.
	**/
	public boolean retrieve(Connection con, String schema)
		throws SQLException {
		htWhereClause.clear();

		if (m_IdType == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID_TYPE not found"); 
		}
		htWhereClause.put(TIdentifierTable.getColumnInfo(ID_TYPE), String.valueOf(m_IdType));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		ResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve(
				schema + "." + this.TABLE_NM, con, htWhereClause, null);
			// Only the first row is read. If no row matches, the object keeps its earlier values
			// and false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}		
		} finally {
			if (DBrs != null) {
				// The statement is fetched before the result set is closed, so it can still be
				// closed afterwards.
				Statement stmt = DBrs.getStatement(); 
				DBrs.close();
				if (stmt != null)
					stmt.close();
			}
		}
		return res;
	}



	/**
	TIdentifierTable specific method.
	static Identifier object retrieve. Returns a new object which will be 
	set by this method.
	**/
	public static Identifier retrieve(Connection con, Hashtable htinput)
		throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}		
		Hashtable htWhereClause = new Hashtable();
		Identifier el = null;

		if (htinput.get(TIdentifierTable.getColumnInfo(ID_TYPE)) ==
			null) {
			throw new SQLException(" ERROR: key ID_TYPE not found");
		}		
		htWhereClause.put(TIdentifierTable.getColumnInfo(ID_TYPE), 
			htinput.get(TIdentifierTable.getColumnInfo(
				ID_TYPE)));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		ResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve(TABLE_NM, con,
				htWhereClause, null);
			if (DBrs.next()) {
				el = new Identifier();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				Statement stmt = DBrs.getStatement(); 
				DBrs.close();
				if (stmt != null)
					stmt.close();
			}
		}
		return el;
	}

	/**
	 * Passes any caller-supplied WHERE clause straight through, with no key check.
	 */
	public static int update(Connection con, Hashtable htinput,
		Hashtable htWhereClause) throws SQLException    {
		if (con== null || htinput == null || 
			htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate(TABLE_NM, con, htinput,
			htWhereClause);
	}
	
	public static int deletes (Connection con, Hashtable htWhereClause)
		throws SQLException {
		if (con== null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete(TABLE_NM, con,
			htWhereClause);
	}

	/**
	 * Reads columns by name, so the result set must include both ID_TYPE and IDENTIFIER.
	 */
	protected void setFields(Connection con, ResultSet DBrs)
		throws SQLException {
		setIdType(DBrs.getInt("ID_TYPE"));
		setIdentifier(DBrs.getInt("IDENTIFIER"));
 	}

}
