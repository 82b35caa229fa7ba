/*
 * Maps rows of table T_RES_ZONE2MEMBER, linking a zone member id to a zone id, onto an object with
 * three int fields, and sends its inserts, updates, deletes and lookups through DBQueryAssistant.
 * The key pair is ZONE_MEMBER_ID and ZONE_ID, checked in that order, so the error message names
 * the first key that is missing. Integer.MIN_VALUE marks an unset field. ZONE2MEMBER_ID is treated
 * as a non-key column. Instance methods build their maps from the fields in the inherited
 * htColsAndValues and htWhereClause tables, while the Hashtable overloads and static methods work
 * from caller-supplied maps; setFields is the single path from a result row into an object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Concrete class for table T_RES_ZONE2MEMBER.
 */
public class Zone2member extends TResZone2memberTable{
	/**
	 * The Zone2memberCursor class, used for iterating through and retrieving the current Zone2members from a T_RES_ZONE2MEMBER table in
	 * a database.
	 */
	public static class Zone2memberCursor extends DBCursor{
		/**
		 * Shared by every getAttributes call on this cursor; each call refills it from the current
		 * row, so earlier returned references change too.
		 */
		private Zone2member element = new Zone2member();
		/**
		 * Stored for setFields, which receives the connection along with the result set.
		 */
		private DBConnection con;

		/**
		 * Constructor.
		 * @param con
		 * @param htWhereClause
		 * @param columns
		 * @throws SQLException
		 */
		public Zone2memberCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException{
			super("T_RES_ZONE2MEMBER", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Allocates a fresh object per call, so results can be collected safely while the cursor
		 * advances; null when no result set is held.
		 */
		public Zone2member getObject() throws SQLException{
			Zone2member el = null;
			if (DBrs != null){
				el = new Zone2member();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Reuses the single element to avoid an allocation per row; returns null when no result
		 * set is held.
		 */
		public Zone2member getAttributes() throws SQLException{
			if (DBrs != null){
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	/**
	 * Creates a cursor over T_RES_ZONE2MEMBER with the given filter and columns.
	 */
	public static Zone2memberCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException{
		return new Zone2memberCursor(con, htWhereClause, columns);
	}
	/**
	 * Constructor without fields
	 */
	public Zone2member(){
		clear();
	}
	/**
	 * Constructor initializing all fields (which will include keys)
	 * @param Zone2memberId
	 * @param ZoneMemberId
	 * @param ZoneId
	 */
	public Zone2member(int Zone2memberId, int ZoneMemberId, int ZoneId){
		// Resets through clear and then assigns all three ids. Example: new Zone2member(5, 9, 3)
		// sets ZONE2MEMBER_ID 5, ZONE_MEMBER_ID 9 and ZONE_ID 3, so both keys are ready for the
		// key-based methods.
		clear();
		m_Zone2memberId = Zone2memberId;
		m_ZoneMemberId = ZoneMemberId;
		m_ZoneId = ZoneId;
	}
	/**
	 * ZONE2MEMBER_ID is included only when set; for an object whose id is still Integer.MIN_VALUE
	 * nothing is added.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){
		if (m_Zone2memberId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ZONE2MEMBER_ID"),			String.valueOf(m_Zone2memberId));
		}
	}
	@Override
	public boolean insert(DBConnection con) throws SQLException{
		// Clears the shared values table, then fails fast on an unset key before any database
		// call. Example: for ids (5, 9, 3) the insert values are ZONE_MEMBER_ID "9", ZONE_ID "3",
		// ZONE2MEMBER_ID "5".
		htColsAndValues.clear();
		if (m_ZoneMemberId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
		htColsAndValues.put(getColumnInfo("ZONE_MEMBER_ID"), 			String.valueOf(m_ZoneMemberId));
		if (m_ZoneId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_ID not found");
		htColsAndValues.put(getColumnInfo("ZONE_ID"), 			String.valueOf(m_ZoneId));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_ZONE2MEMBER", con, htColsAndValues);
	}
	/**
	 * Checks only that both keys exist in htinput; every entry of htinput, including any extra
	 * columns, is sent to the insert as given.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		/* validate the keys are present */
		if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
		if (htinput.get(getColumnInfo("ZONE_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_ID not found");
		return DBQueryAssistant.performInsert("T_RES_ZONE2MEMBER", con, htinput);
	}
	@Override
	public int update(DBConnection con) throws SQLException{
		// Keys feed only the where clause; the values hold at most ZONE2MEMBER_ID, so the key
		// columns are used for matching and are not written.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_ZoneMemberId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), 				String.valueOf(m_ZoneMemberId));
		if (m_ZoneId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				String.valueOf(m_ZoneId));
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_ZONE2MEMBER", con, htColsAndValues, htWhereClause);
	}
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		// The where clause is rebuilt from the two keys in htinput; all of htinput, keys included,
		// is passed as the values.
		htWhereClause.clear();
		/* use the keys from the input values */
		if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), 				htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
		if (htinput.get(getColumnInfo("ZONE_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				htinput.get(getColumnInfo("ZONE_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_ZONE2MEMBER", con, htinput, htWhereClause);
	}
	@Override
	public int delete(DBConnection con) throws SQLException{
		// Matches on both keys from the fields; the non-key id does not affect which row is
		// deleted.
		htWhereClause.clear();
		if (m_ZoneMemberId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), 				String.valueOf(m_ZoneMemberId));
		if (m_ZoneId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				String.valueOf(m_ZoneId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_ZONE2MEMBER", con, htWhereClause);
	}
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		// Only the two key entries of htinput matter; any other entries are ignored for a delete.
		htWhereClause.clear();
		/* use the keys from the input values */
		if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), 				htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
		if (htinput.get(getColumnInfo("ZONE_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				htinput.get(getColumnInfo("ZONE_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_ZONE2MEMBER", con, htWhereClause);
	}
	@Override
	public boolean retrieve(DBConnection con) throws SQLException{
		htWhereClause.clear();
		if (m_ZoneMemberId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), 				String.valueOf(m_ZoneMemberId));
		if (m_ZoneId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				String.valueOf(m_ZoneId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		/* use DBResultSet from retrieve as this can throw exception */
		DBResultSet DBrs = null;
		// Returns true only when a row was found and copied into this object; with no match the
		// fields are left as they were.
		boolean res = false;
		try { 
			// If this call throws, DBrs is still null and the finally block skips closing;
			// otherwise the statement is closed even when next or setFields throws.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE2MEMBER", con, htWhereClause, null);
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
	 * Uses its own where clause rather than the instance table, since a static method has none;
	 * returns the first matching row as a new object, or null.
	 */
	public static Zone2member retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		/* set up an empty hashtable for where clause */
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		Zone2member el = null;
		/* use the keys from the input values (validate the keys are present) */
		if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), 				htinput.get(getColumnInfo("ZONE_MEMBER_ID")));	
		if (htinput.get(getColumnInfo("ZONE_ID")) == null)
			throw new SQLException(" ERROR: key ZONE_ID not found");
		htWhereClause.put(getColumnInfo("ZONE_ID"), 				htinput.get(getColumnInfo("ZONE_ID")));	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		/* use DBResultSet from retrieve as this can throw exception */
		DBResultSet DBrs = null;
		/* now ensure the statement is closed */
		try { 
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE2MEMBER", con, htWhereClause, null);
			if (DBrs.next()){
				el = new Zone2member();
				el.setFields(con, DBrs);
			}
		}
		finally { if (DBrs != null) {DBrs.getStatement().close();} }
		return el;
	}
	/**
	 * No key checks, unlike the instance update; the caller's where clause decides which rows
	 * change.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_ZONE2MEMBER", con, htinput, htWhereClause);
	}	
	/**
	 * Removes all rows matching the caller's condition; only null arguments are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		/* validate parameters */
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_ZONE2MEMBER", con, htWhereClause);
	}
	/**
	 * Reads ZONE2MEMBER_ID, ZONE_MEMBER_ID and ZONE_ID from the current row into the fields, so
	 * callers must position the result set on a row first.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
		setZone2memberId(DBrs.getInt("ZONE2MEMBER_ID"));
		setZoneMemberId(DBrs.getInt("ZONE_MEMBER_ID"));
		setZoneId(DBrs.getInt("ZONE_ID"));
	}
}
