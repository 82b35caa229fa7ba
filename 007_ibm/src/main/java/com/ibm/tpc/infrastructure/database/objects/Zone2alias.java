/*
 * Maps rows of table T_RES_ZONE2ALIAS, which pairs a zone id with an alias id, onto an object with
 * three int fields, and runs insert, update, delete and retrieve through DBQueryAssistant. The
 * instance methods take ZONE_ID and ALIAS_ID from the fields. They treat Integer.MIN_VALUE as
 * unset and throw SQLException before any database call when either key is unset. ZONE2ALIAS_ID is
 * only ever written as an ordinary column. The overloads taking a Hashtable use the caller's
 * column-to-value map instead, and every read fills the fields through setFields, called by both
 * retrieve methods and by the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Concrete class for table T_RES_ZONE2ALIAS.
 */
public class Zone2alias extends TResZone2aliasTable{
	/**
	 * The Zone2aliasCursor class, used for iterating through and retrieving the current Zone2aliass from a T_RES_ZONE2ALIAS table in
	 * a database.
	 */
	public static class Zone2aliasCursor extends DBCursor{
		/**
		 * One instance reused by getAttributes, so each call overwrites and returns the same
		 * object; callers keeping results across rows should use getObject.
		 */
		private Zone2alias element = new Zone2alias();
		/**
		 * Kept because setFields takes the connection as an argument whenever a row is copied into
		 * an object.
		 */
		private DBConnection con;

		/**
		 * Constructor.
		 * @param con
		 * @param htWhereClause
		 * @param columns
		 * @throws SQLException
		 */
		public Zone2aliasCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException{
			super("T_RES_ZONE2ALIAS", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Copies the current row into a new object on every call, so returned objects stay
		 * independent of later cursor moves; returns null when the cursor holds no result set.
		 */
		public Zone2alias getObject() throws SQLException{
			Zone2alias el = null;
			if (DBrs != null){
				el = new Zone2alias();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Copies the current row into the shared element instead of a new object, so the returned
		 * value is only good until the next call; null when there is no result set.
		 */
		public Zone2alias getAttributes() throws SQLException{
			if (DBrs != null){
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	/**
	 * Thin factory; the where clause and column list go straight to DBCursor for table
	 * T_RES_ZONE2ALIAS.
	 */
	public static Zone2aliasCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException{
		return new Zone2aliasCursor(con, htWhereClause, columns);
	}
	/**
	 * Constructor without fields
	 */
	public Zone2alias(){
		clear();
	}
	/**
	 * Constructor initializing all fields (which will include keys)
	 * @param Zone2aliasId
	 * @param ZoneId
	 * @param AliasId
	 */
	public Zone2alias(int Zone2aliasId, int ZoneId, int AliasId){
		// clear runs before the three ids are assigned, so both keys are set afterwards. Example:
		// new Zone2alias(7, 3, 12) has ZONE2ALIAS_ID 7, ZONE_ID 3, ALIAS_ID 12.
		clear();
		m_Zone2aliasId = Zone2aliasId;
		m_ZoneId = ZoneId;
		m_AliasId = AliasId;
	}
	/**
	 * Adds ZONE2ALIAS_ID as a string only when it is not Integer.MIN_VALUE, so an unset id is left
	 * out rather than written as that sentinel.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){
		if (m_Zone2aliasId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ZONE2ALIAS_ID"),			String.valueOf(m_Zone2aliasId));
		}
	}
	@Override
	public boolean insert(DBConnection con) throws SQLException{
		// htColsAndValues is an instance table shared between calls, so it is cleared first to
		// drop columns left by an earlier insert or update. Example: for ids (7, 3, 12) the map
		// ends as ZONE_ID "3", ALIAS_ID "12", ZONE2ALIAS_ID "7".
		htColsAndValues.clear();
		if (m_ZoneId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_ID not found");
		htColsAndValues.put(getColumnInfo("ZONE_ID"), 			String.valueOf(m_ZoneId));
		if (m_AliasId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ALIAS_ID not found");
		htColsAndValues.put(getColumnInfo("ALIAS_ID"), 			String.valueOf(m_AliasId));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_ZONE2ALIAS", con, htColsAndValues);
	}
	/**
	 * Both keys must be present in htinput; the map is then passed unchanged, so it alone decides
	 * which columns are written, ZONE2ALIAS_ID included.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		/* validate the keys are present */
		if (htinput.get(getColumnInfo("ZONE_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_ID not found");
		if (htinput.get(getColumnInfo("ALIAS_ID")) == null)
			throw new SQLException(" ERROR: key ALIAS_ID not found");
		return DBQueryAssistant.performInsert("T_RES_ZONE2ALIAS", con, htinput);
	}
	@Override
	public int update(DBConnection con) throws SQLException{
		// Both shared tables are cleared; the key ids go only into the where clause and only
		// ZONE2ALIAS_ID, when set, into the values.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_ZoneId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				String.valueOf(m_ZoneId));
		if (m_AliasId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ALIAS_ID not found");
		htWhereClause.put(getColumnInfo("ALIAS_ID"), 				String.valueOf(m_AliasId));
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_ZONE2ALIAS", con, htColsAndValues, htWhereClause);
	}
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		// Only the where clause is rebuilt; htinput, which must hold both keys, is passed whole as
		// the values argument.
		htWhereClause.clear();
		/* use the keys from the input values */
		if (htinput.get(getColumnInfo("ZONE_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				htinput.get(getColumnInfo("ZONE_ID")));
		if (htinput.get(getColumnInfo("ALIAS_ID")) == null)
			throw new SQLException(" ERROR: key ALIAS_ID not found");
		htWhereClause.put(getColumnInfo("ALIAS_ID"), 				htinput.get(getColumnInfo("ALIAS_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_ZONE2ALIAS", con, htinput, htWhereClause);
	}
	@Override
	public int delete(DBConnection con) throws SQLException{
		// Matches on both keys from the fields; ZONE2ALIAS_ID plays no part in choosing the row.
		htWhereClause.clear();
		if (m_ZoneId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				String.valueOf(m_ZoneId));
		if (m_AliasId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ALIAS_ID not found");
		htWhereClause.put(getColumnInfo("ALIAS_ID"), 				String.valueOf(m_AliasId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_ZONE2ALIAS", con, htWhereClause);
	}
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		/* use the keys from the input values */
		if (htinput.get(getColumnInfo("ZONE_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				htinput.get(getColumnInfo("ZONE_ID")));
		if (htinput.get(getColumnInfo("ALIAS_ID")) == null)
			throw new SQLException(" ERROR: key ALIAS_ID not found");
		htWhereClause.put(getColumnInfo("ALIAS_ID"), 				htinput.get(getColumnInfo("ALIAS_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_ZONE2ALIAS", con, htWhereClause);
	}
	@Override
	public boolean retrieve(DBConnection con) throws SQLException{
		htWhereClause.clear();
		if (m_ZoneId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				String.valueOf(m_ZoneId));
		if (m_AliasId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ALIAS_ID not found");
		htWhereClause.put(getColumnInfo("ALIAS_ID"), 				String.valueOf(m_AliasId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		/* use DBResultSet from retrieve as this can throw exception */
		DBResultSet DBrs = null;
		// res stays false, and the fields keep their old values, when no row matches; only the
		// first matching row is read.
		boolean res = false;
		try { 
			// DBrs stays null if performRetrieve throws, which is why the finally block checks it
			// before closing the statement.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE2ALIAS", con, htWhereClause, null);
			if (DBrs.next()){
				setFields(con, DBrs);
				res = true;
			}
		}
		/* now ensure the statement is closed */
		finally { if (DBrs != null) {DBrs.getStatement().close();} }
		return res;
	}
	/**
	 * Builds a local where clause, so no instance table is touched; returns a new object for the
	 * first matching row, or null when none match.
	 */
	public static Zone2alias retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		/* set up an empty hashtable for where clause */
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		Zone2alias el = null;
		/* use the keys from the input values (validate the keys are present) */
		if (htinput.get(getColumnInfo("ZONE_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				htinput.get(getColumnInfo("ZONE_ID")));	
		if (htinput.get(getColumnInfo("ALIAS_ID")) == null)
			throw new SQLException(" ERROR: key ALIAS_ID not found");
		htWhereClause.put(getColumnInfo("ALIAS_ID"), 				htinput.get(getColumnInfo("ALIAS_ID")));	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		/* use DBResultSet from retrieve as this can throw exception */
		DBResultSet DBrs = null;
		/* now ensure the statement is closed */
		try { 
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE2ALIAS", con, htWhereClause, null);
			if (DBrs.next()){
				el = new Zone2alias();
				el.setFields(con, DBrs);
			}
		}
		finally { if (DBrs != null) {DBrs.getStatement().close();} }
		return el;
	}
	/**
	 * Passes the caller's values and where clause with no key checks, so the condition may match
	 * any number of rows.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_ZONE2ALIAS", con, htinput, htWhereClause);
	}	
	/**
	 * Deletes whatever rows the given where clause matches; no key is required here.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_ZONE2ALIAS", con, htWhereClause);
	}
	/**
	 * Copies the three int columns of the current row into the fields through their setters.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
		setZone2aliasId(DBrs.getInt("ZONE2ALIAS_ID"));
		setZoneId(DBrs.getInt("ZONE_ID"));
		setAliasId(DBrs.getInt("ALIAS_ID"));
	}
}
