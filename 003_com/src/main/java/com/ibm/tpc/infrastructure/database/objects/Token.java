/*
 * Maps one row of the T_RES_TOKEN table to a Java object and back, with RES_TYPE and RES_ID acting
 * as the key that every instance-based insert, update, delete and retrieve checks first. Instance
 * methods build column-to-value maps from the object's fields and hand them to DBQueryAssistant.
 * Overloads that take a Hashtable use the caller's map instead. setFields fills an object from a
 * result row, and TokenCursor uses it to walk a multi-row query. The where-clause and column maps
 * are shared fields, so each method clears them before refilling them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTokenTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Token extends TResTokenTable {
	
	/**
	 * Iterates query results over T_RES_TOKEN. The caller moves the cursor through DBCursor and
	 * reads the current row with getObject or getAttributes.
	 */
	public static class TokenCursor extends DBCursor {
		/**
		 * A single Token reused by getAttributes, so each call overwrites the same instance.
		 */
		private Token element = new Token();
		private DBConnection con = null;
		
		public TokenCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_TOKEN",con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Builds a new Token from the current row, so references kept from earlier rows stay
		 * unchanged. Returns null when the cursor holds no result set.
		 */
		public Token getObject() throws SQLException {
			Token el = null;
			if (DBrs != null) {
				el = new Token();
				el.setFields(con , DBrs);
			}
			return el;
		}
		
		/**
		 * Unlike getObject, this fills and returns the shared element. A caller that keeps the
		 * returned reference will see it change on the next call.
		 */
		public Token getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con , DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Opens a cursor with the given where clause and column list. Building a TokenCursor directly
	 * does the same.
	 */
	public static TokenCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new TokenCursor(con,htWhereClause,columns);
	}
	
	public Token() {
		clear();
	};
	
	/**
	 * clear() runs first, and then each of the seven given values overwrites its field.
	 */
	public Token(int TokenId, Timestamp Tstamp, String ResType, 
			String ResId, int ResourceId, String UserId, Timestamp InitialTstamp) {
		clear();
		m_TokenId = TokenId;
		m_Tstamp = Tstamp;
		m_ResType = ResType;
		m_ResId = ResId;
		m_ResourceId = ResourceId;
		m_UserId = UserId;
		m_InitialTstamp = InitialTstamp;
	};
	
	/**
	 * Adds only the fields that differ from their "unset" sentinel. For example, with m_TokenId =
	 * 5 and m_ResourceId = Integer.MIN_VALUE, TOKEN_ID maps to "5" and RESOURCE_ID is left out, so
	 * an update leaves that column as it is. The string and timestamp sentinels are compared by
	 * reference. A null value that is not the sentinel would make Hashtable.put throw
	 * NullPointerException.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_TokenId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOKEN_ID"),String.valueOf(m_TokenId));
		}
		if (m_ResourceId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RESOURCE_ID"),String.valueOf(m_ResourceId));
		}
		if (m_Tstamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("TSTAMP"),m_Tstamp);
		}
		if (m_UserId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_ID"),m_UserId);
		}
		if (m_InitialTstamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("INITIAL_TSTAMP"),m_InitialTstamp);
		}
	}
	public boolean insert(DBConnection con) throws SQLException {
		
		// The column map is a shared field, so clearing it keeps columns from an earlier call out
		// of this insert.
		htColsAndValues.clear();
		
		// Handling primary keys
		// Check all specified primary keys exist
		if (m_ResType == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key RES_TYPE not found");
		}
		htColsAndValues.put(getColumnInfo("RES_TYPE"),m_ResType);
		if (m_ResId == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key RES_ID not found");
		}
		htColsAndValues.put(getColumnInfo("RES_ID"),m_ResId);
		
		setNonKeyValues(htColsAndValues);
		
		// The result comes straight from DBQueryAssistant.performInsert, and the keys are stored
		// along with the non-key columns.
		return DBQueryAssistant.performInsert("T_RES_TOKEN",con,htColsAndValues);
	}
	
	/**
	 * Inserts the caller's map as it is. Only the presence of the two key columns is checked, and
	 * a null connection or map throws an SQLException.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
		// Handling primary keys
		// Check all specified primary keys exist
			if (htinput.get(getColumnInfo("RES_TYPE")) == null) {
				throw new SQLException(" ERROR: key RES_TYPE not found");
			}
			if (htinput.get(getColumnInfo("RES_ID")) == null) {
				throw new SQLException(" ERROR: key RES_ID not found");
			}
			return DBQueryAssistant.performInsert("T_RES_TOKEN",con,htinput);
		}
		throw new SQLException("ERROR invalid input");
	}
		
	/**
	 * Updates the row found by the object's RES_TYPE and RES_ID and returns the count from
	 * performUpdate.
	 */
	public int update(DBConnection con) throws SQLException {
		
		htColsAndValues.clear();
		
		// Both shared maps are cleared so that no column or condition from an earlier call is
		// carried into this update.
		htWhereClause.clear();
		
		// Handling primary keys
		// Check all specified primary keys exist
		if (m_ResType == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key RES_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("RES_TYPE"),m_ResType);
		if (m_ResId == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key RES_ID not found");
		}
		htWhereClause.put(getColumnInfo("RES_ID"),m_ResId);
		
		// The key fields go only into the where clause, so this update never changes RES_TYPE or
		// RES_ID.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_TOKEN",con,htColsAndValues,htWhereClause);
	}
	
	/**
	 * The whole input map becomes the SET list, key columns included, and its RES_TYPE and RES_ID
	 * values also form the where clause.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
		htWhereClause.clear();
		
		// Handling primary keys
		// Check all specified primary keys exist
		if (htinput.get(getColumnInfo("RES_TYPE")) == null) {
			throw new SQLException(" ERROR: key RES_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("RES_TYPE"),htinput.get(getColumnInfo("RES_TYPE")));
		if (htinput.get(getColumnInfo("RES_ID")) == null) {
			throw new SQLException(" ERROR: key RES_ID not found");
		}
		htWhereClause.put(getColumnInfo("RES_ID"),htinput.get(getColumnInfo("RES_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_TOKEN",con,htinput,htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Deletes the row matching the object's two key fields and returns the count from
	 * performDelete.
	 */
	public int delete(DBConnection con) throws SQLException {
		
		htWhereClause.clear();
		
		// Handling primary keys
		// Check all specified primary keys exist
		if (m_ResType == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key RES_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("RES_TYPE"),m_ResType);
		if (m_ResId == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key RES_ID not found");
		}
		htWhereClause.put(getColumnInfo("RES_ID"),m_ResId);
		
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_TOKEN",con,htWhereClause);
	}
	
	/**
	 * Takes the where clause from the key columns of the input map. Any other entries in the map
	 * are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
		htWhereClause.clear();
		
		// Handling primary keys
		// Check all specified primary keys exist
		if (htinput.get(getColumnInfo("RES_TYPE")) == null) {
			throw new SQLException(" ERROR: key RES_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("RES_TYPE"),htinput.get(getColumnInfo("RES_TYPE")));
		if (htinput.get(getColumnInfo("RES_ID")) == null) {
			throw new SQLException(" ERROR: key RES_ID not found");
		}
		htWhereClause.put(getColumnInfo("RES_ID"),htinput.get(getColumnInfo("RES_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_TOKEN",con,htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Loads the object's other fields from the row matching its key. It returns false, with the
	 * fields left unchanged, when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		
		htWhereClause.clear();
		
		// Handling primary keys
		// Check all specified primary keys exist
		if (m_ResType == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key RES_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("RES_TYPE"),m_ResType);
		if (m_ResId == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key RES_ID not found");
		}
		htWhereClause.put(getColumnInfo("RES_ID"),m_ResId);
		
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TOKEN",con,htWhereClause,null);
			// Only the first row is read. Its setFields call also overwrites the key fields with
			// the stored values.
			if (DBrs.next()) {
				setFields(con , DBrs);
				res = true;}
		}
		finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	/**
	 * Being static, this uses a local where-clause map instead of the shared field. It returns a
	 * new Token, or null when no row matches.
	 */
	public static Token retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
		Hashtable htWhereClause = new Hashtable();
		Token el = null;
		// Handling primary keys
		// Check all specified primary keys exist
		if ( htinput.get(getColumnInfo("RES_TYPE")) == null) {
			throw new SQLException(" ERROR: key RES_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("RES_TYPE"),htinput.get(getColumnInfo("RES_TYPE")));
		if ( htinput.get(getColumnInfo("RES_ID")) == null) {
			throw new SQLException(" ERROR: key RES_ID not found");
		}
		htWhereClause.put(getColumnInfo("RES_ID"),htinput.get(getColumnInfo("RES_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TOKEN",
						con,htWhereClause,null);
			if (DBrs.next()) {
				el = new Token();
				el.setFields(con ,DBrs);
			}
		}
		finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Passes both maps through with only null checks. Unlike the instance update, it does not
	 * require key columns in the where clause.
	 */
	public static int update(DBConnection con, Hashtable htinput,
								Hashtable htWhereClause) throws SQLException {
		if (con != null && htinput != null && htWhereClause != null)
			return DBQueryAssistant.performUpdate("T_RES_TOKEN",con,htinput,
													htWhereClause);
		throw new SQLException("ERROR invalid input");
	};

	/**
	 * Deletes every row matching the given conditions, with no key check, and returns the count
	 * from performDelete.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
								throws SQLException {
		if (con != null && htWhereClause != null)
			return DBQueryAssistant.performDelete("T_RES_TOKEN",con,htWhereClause);
		throw new SQLException("ERROR invalid input");
	};

	
	/**
	 * Reads all seven columns by name from the current row and sets each field through its setter.
	 * Every field is therefore replaced, including the keys.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
								throws SQLException {
		setTokenId(DBrs.getInt("TOKEN_ID"));
		setTstamp(DBrs.getTimestamp("TSTAMP"));
		setResType(DBrs.getString("RES_TYPE"));
		setResId(DBrs.getString("RES_ID"));
		setResourceId(DBrs.getInt("RESOURCE_ID"));
		setUserId(DBrs.getString("USER_ID"));
		setInitialTstamp(DBrs.getTimestamp("INITIAL_TSTAMP"));
	};
}
