/*
 * Maps rows of the T_PRF_DSARRAY table to Dsarray objects and back, and runs insert, update,
 * delete and retrieve against that table through DBQueryAssistant. The instance methods read the
 * inherited m_ fields, treat a MIN_VALUE of the field's type as "unset", and build column-to-value
 * maps keyed by getColumnInfo results, with values as decimal strings. TIME_ID and ELEMENT_ID are
 * the key columns, and every keyed operation checks both before touching the database. The
 * Hashtable overloads take caller-built maps instead of the fields. DsarrayCursor walks a
 * multi-row query and turns each current row into a Dsarray through setFields, the same method
 * retrieve uses.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfDsarrayTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Dsarray extends TPrfDsarrayTable {

	/**
	 * Cursor over T_PRF_DSARRAY rows; the inherited DBrs holds the current row, and both accessors
	 * return null while it is null.
	 */
	public static class DsarrayCursor extends DBCursor {
		
		/**
		 * Single reusable instance that getAttributes refills on every call, so a reference kept
		 * from an earlier call shows the later row's values.
		 */
		private Dsarray element;
		
		/**
		 * Kept because setFields takes the connection along with the result set.
		 */
		private DBConnection con;
		
		/**
		 * The Hashtable filters rows and the Vector selects columns; both go unchanged to the
		 * DBCursor constructor with the table name.
		 */
		public DsarrayCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_PRF_DSARRAY", con, htWhereClause, columns);
			element = new Dsarray();
			this.con = con;
		}
		
		/**
		 * Builds a fresh Dsarray for the current row on each call, so results from earlier rows
		 * stay intact; use this rather than getAttributes when rows are collected.
		 */
		public Dsarray getObject() throws java.sql.SQLException {
			Dsarray el = null;
			if (DBrs != null){
				el = new Dsarray();
				el.setFields(con, DBrs);
			}
			return (el);
		}
		
		/**
		 * Cheaper than getObject because it allocates nothing, but every call overwrites and
		 * returns the same shared element.
		 */
		public Dsarray getAttributes() throws SQLException {
			if (DBrs != null){
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
	}

	/**
	 * Factory that only wraps the cursor constructor.
	 */
	public static DsarrayCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new DsarrayCursor(con, htWhereClause, columns);
	}
	/**
	 * clear() runs right after the parent constructor so the object starts in the reset state that
	 * the MIN_VALUE checks below rely on.
	 */
	public Dsarray(){
		super();
		clear();
	}
	
	/**
	 * Copies every argument into its field after clear(). Passing a MIN_VALUE for a non-key
	 * argument means that column is left out of insert and update maps, and passing one for TimeId
	 * or ElementId makes the keyed methods throw.
	 */
	public Dsarray(int TimeId, int ElementId, int IntervalLen, int NumVols, long BackReadIo,
			long BackWriteIo, long BackReadKb, long BackWriteKb, long BackReadTime, long BackWriteTime,
			long FrntReadNrmIo, long FrntWriteNrmIo, long FrntReadSeqIo, long FrntWriteSeqIo,
			long FrntReadNrmHits, long FrntWriteNrmHits, long FrntReadSeqHits, long FrntWriteSeqHits,
			long FrntReadKb, long FrntWriteKb, long FrntReadTime, long FrntWriteTime, long FrntD2cNrm,
			long FrntD2cSeq, long FrntC2d, long FrntDfwNrmIo, long FrntDfwSeqIo, long FrntDelayIo, long FrntRmr,
			long FrntRmrHits, long FrntQwp, short MUtilPerc, long FrntXrcXfrTrks, long FrntHpfReadIo,
			long FrntHpfWriteIo, int DevId){
		super();
		clear();
		m_TimeId = TimeId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_NumVols = NumVols;
		m_BackReadIo = BackReadIo;
		m_BackWriteIo = BackWriteIo;
		m_BackReadKb = BackReadKb;
		m_BackWriteKb = BackWriteKb;
		m_BackReadTime = BackReadTime;
		m_BackWriteTime = BackWriteTime;
		m_FrntReadNrmIo = FrntReadNrmIo;
		m_FrntWriteNrmIo = FrntWriteNrmIo;
		m_FrntReadSeqIo = FrntReadSeqIo;
		m_FrntWriteSeqIo = FrntWriteSeqIo;
		m_FrntReadNrmHits = FrntReadNrmHits;
		m_FrntWriteNrmHits = FrntWriteNrmHits;
		m_FrntReadSeqHits = FrntReadSeqHits;
		m_FrntWriteSeqHits = FrntWriteSeqHits;
		m_FrntReadKb = FrntReadKb;
		m_FrntWriteKb = FrntWriteKb;
		m_FrntReadTime = FrntReadTime;
		m_FrntWriteTime = FrntWriteTime;
		m_FrntD2cNrm = FrntD2cNrm;
		m_FrntD2cSeq = FrntD2cSeq;
		m_FrntC2d = FrntC2d;
		m_FrntDfwNrmIo = FrntDfwNrmIo;
		m_FrntDfwSeqIo = FrntDfwSeqIo;
		m_FrntDelayIo = FrntDelayIo;
		m_FrntRmr = FrntRmr;
		m_FrntRmrHits = FrntRmrHits;
		m_FrntQwp = FrntQwp;
		m_MUtilPerc = MUtilPerc;
		m_FrntXrcXfrTrks = FrntXrcXfrTrks;
		m_FrntHpfReadIo = FrntHpfReadIo;
		m_FrntHpfWriteIo = FrntHpfWriteIo;
		m_DevId = DevId;
	}
	
	
	/**
	 * Adds a column only when its field differs from the MIN_VALUE of its type. For example, with
	 * m_NumVols = 12 and m_BackReadIo = Long.MIN_VALUE, NUM_VOLS maps to "12" and BACK_READ_IO is
	 * not added at all, so insert omits it and update leaves it out of the SET list. The key
	 * columns are never added here; callers place them themselves.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){
		if (m_IntervalLen != Integer.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}	
		if (m_NumVols != Integer.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols));
		}	
		if (m_BackReadIo != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("BACK_READ_IO"), String.valueOf(m_BackReadIo));
		}	
		if (m_BackWriteIo != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("BACK_WRITE_IO"), String.valueOf(m_BackWriteIo));
		}	
		if (m_BackReadKb != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("BACK_READ_KB"), String.valueOf(m_BackReadKb));
		}	
		if (m_BackWriteKb != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("BACK_WRITE_KB"), String.valueOf(m_BackWriteKb));
		}	
		if (m_BackReadTime != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("BACK_READ_TIME"), String.valueOf(m_BackReadTime));
		}	
		if (m_BackWriteTime != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("BACK_WRITE_TIME"), String.valueOf(m_BackWriteTime));
		}	
		if (m_FrntReadNrmIo != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_READ_NRM_IO"), String.valueOf(m_FrntReadNrmIo));
		}	
		if (m_FrntWriteNrmIo != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_WRITE_NRM_IO"), String.valueOf(m_FrntWriteNrmIo));
		}	
		if (m_FrntReadSeqIo != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_READ_SEQ_IO"), String.valueOf(m_FrntReadSeqIo));
		}	
		if (m_FrntWriteSeqIo != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_WRITE_SEQ_IO"), String.valueOf(m_FrntWriteSeqIo));
		}	
		if (m_FrntReadNrmHits != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_READ_NRM_HITS"), String.valueOf(m_FrntReadNrmHits));
		}	
		if (m_FrntWriteNrmHits != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_WRITE_NRM_HITS"), String.valueOf(m_FrntWriteNrmHits));
		}	
		if (m_FrntReadSeqHits != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_READ_SEQ_HITS"), String.valueOf(m_FrntReadSeqHits));
		}	
		if (m_FrntWriteSeqHits != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_WRITE_SEQ_HITS"), String.valueOf(m_FrntWriteSeqHits));
		}	
		if (m_FrntReadKb != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_READ_KB"), String.valueOf(m_FrntReadKb));
		}	
		if (m_FrntWriteKb != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_WRITE_KB"), String.valueOf(m_FrntWriteKb));
		}	
		if (m_FrntReadTime != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_READ_TIME"), String.valueOf(m_FrntReadTime));
		}	
		if (m_FrntWriteTime != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_WRITE_TIME"), String.valueOf(m_FrntWriteTime));
		}	
		if (m_FrntD2cNrm != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_D2C_NRM"), String.valueOf(m_FrntD2cNrm));
		}	
		if (m_FrntD2cSeq != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_D2C_SEQ"), String.valueOf(m_FrntD2cSeq));
		}	
		if (m_FrntC2d != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_C2D"), String.valueOf(m_FrntC2d));
		}	
		if (m_FrntDfwNrmIo != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_DFW_NRM_IO"), String.valueOf(m_FrntDfwNrmIo));
		}	
		if (m_FrntDfwSeqIo != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_DFW_SEQ_IO"), String.valueOf(m_FrntDfwSeqIo));
		}	
		if (m_FrntDelayIo != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_DELAY_IO"), String.valueOf(m_FrntDelayIo));
		}	
		if (m_FrntRmr != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_RMR"), String.valueOf(m_FrntRmr));
		}	
		if (m_FrntRmrHits != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_RMR_HITS"), String.valueOf(m_FrntRmrHits));
		}	
		if (m_FrntQwp != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_QWP"), String.valueOf(m_FrntQwp));
		}	
		// M_UTIL_PERC is a short, so its sentinel is Short.MIN_VALUE rather than Long.MIN_VALUE.
		if (m_MUtilPerc != Short.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("M_UTIL_PERC"), String.valueOf(m_MUtilPerc));
		}	
		if (m_FrntXrcXfrTrks != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_XRC_XFR_TRKS"), String.valueOf(m_FrntXrcXfrTrks));
		}	
		if (m_FrntHpfReadIo != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_HPF_READ_IO"), String.valueOf(m_FrntHpfReadIo));
		}	
		if (m_FrntHpfWriteIo != Long.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("FRNT_HPF_WRITE_IO"), String.valueOf(m_FrntHpfWriteIo));
		}	
		// DEV_ID is an int field, so Integer.MIN_VALUE is the sentinel here.
		if (m_DevId != Integer.MIN_VALUE){
			htColsAndValues.put (getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		}	
	}
	

	
	/**
	 * Inserts this object's fields as one row and returns performInsert's result.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// The map is an inherited field reused by insert and update, so entries left by an earlier
		// call must be removed first.
		htColsAndValues.clear();
		//column values
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key TIME_ID not found");
		// Each key is checked before it is put, so a missing key throws before the map holds any
		// non-key values.
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		setNonKeyValues(htColsAndValues);
		//EXECUTION
		return DBQueryAssistant.performInsert("T_PRF_DSARRAY", con, htColsAndValues);
	}
	
	/**
	 * Inserts the caller's map as given: only TIME_ID and ELEMENT_ID presence is checked, and
	 * neither this object's fields nor its shared maps are used.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}
		else{
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			return DBQueryAssistant.performInsert("T_PRF_DSARRAY", con, htinput);
		}
	}
	
	/**
	 * Updates the row whose TIME_ID and ELEMENT_ID equal this object's keys, writing only the
	 * non-key fields that are set. Returns performUpdate's result.
	 */
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are reset so keys or values from an earlier call cannot leak into this
		// statement.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Keys go only into the WHERE map and non-key values only into the SET map, so the keys
		// themselves are never rewritten.
		setNonKeyValues(htColsAndValues);
		//EXECUTION
		if (htWhereClause.size() == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_DSARRAY", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * Builds the WHERE map from the key entries of htinput, then passes the whole of htinput, key
	 * columns included, as the values to set.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}
		else{
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			// The key value is copied as the caller stored it, not converted with String.valueOf.
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htWhereClause.size() == 0)
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_PRF_DSARRAY", con, htinput, htWhereClause);
		}
	}
	
	/**
	 * Deletes the single row matching this object's two keys; no other fields are read.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		//EXECUTION
		if (htWhereClause.size() == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_DSARRAY", con, htWhereClause);
	}
	
	/**
	 * Only the two key entries of htinput form the WHERE clause; any other entries in it are
	 * ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}
		else{
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htWhereClause.size() == 0)
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_PRF_DSARRAY", con, htWhereClause);
		}
	}
	
	/**
	 * Loads the row matching this object's keys into its fields and returns true, or returns false
	 * and leaves the fields as they were when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		//EXECUTION
		if (htWhereClause.size() == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try{
			// A null column list is passed, and setFields then reads every column by name, so the
			// query must return them all.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSARRAY", con, htWhereClause, null);
			// Only the first matching row is read; with both keys given, at most one is expected.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		}finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}
	
	/**
	 * Static form of retrieve: returns a new Dsarray for the matching row, or null when none
	 * matches.
	 */
	public static Dsarray retrieve(DBConnection con, Hashtable htinput) throws SQLException{
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}
		else{
			// A local map is used because a static method cannot reach the inherited instance
			// htWhereClause.
			Hashtable htWhereClause = new Hashtable();
			Dsarray el = null;
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htWhereClause.size() == 0)
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try{
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSARRAY", con, htWhereClause,null);
				if (DBrs.next()) {
					el = new Dsarray();
					el.setFields(con, DBrs);
				}
			}finally{
				if (DBrs != null){
					DBrs.getStatement().close();
				}
			}
			return el;
		}
	}
	
	/**
	 * Pass-through update for any SET and WHERE maps. Unlike the instance update, it does not
	 * require the key columns, so the WHERE map alone decides how many rows change.
	 */
	@SuppressWarnings("rawtypes")
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		else
			return DBQueryAssistant.performUpdate("T_PRF_DSARRAY", con, htinput, htWhereClause);
	}

	/**
	 * Pass-through delete for any WHERE map. With no key check, it can remove several rows at
	 * once, and it returns performDelete's count.
	 */
	@SuppressWarnings("rawtypes")
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		else
			return DBQueryAssistant.performDelete("T_PRF_DSARRAY", con, htWhereClause);
	}

	/**
	 * Copies every column of the current row into the fields through the setters, reading each
	 * column with the getter matching the field's type (getInt, getLong or getShort). The caller
	 * must have positioned the result set on a row first, as retrieve does with next().
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setTimeId(DBrs.getInt("TIME_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setNumVols(DBrs.getInt("NUM_VOLS"));
		setBackReadIo(DBrs.getLong("BACK_READ_IO"));
		setBackWriteIo(DBrs.getLong("BACK_WRITE_IO"));
		setBackReadKb(DBrs.getLong("BACK_READ_KB"));
		setBackWriteKb(DBrs.getLong("BACK_WRITE_KB"));
		setBackReadTime(DBrs.getLong("BACK_READ_TIME"));
		setBackWriteTime(DBrs.getLong("BACK_WRITE_TIME"));
		setFrntReadNrmIo(DBrs.getLong("FRNT_READ_NRM_IO"));
		setFrntWriteNrmIo(DBrs.getLong("FRNT_WRITE_NRM_IO"));
		setFrntReadSeqIo(DBrs.getLong("FRNT_READ_SEQ_IO"));
		setFrntWriteSeqIo(DBrs.getLong("FRNT_WRITE_SEQ_IO"));
		setFrntReadNrmHits(DBrs.getLong("FRNT_READ_NRM_HITS"));
		setFrntWriteNrmHits(DBrs.getLong("FRNT_WRITE_NRM_HITS"));
		setFrntReadSeqHits(DBrs.getLong("FRNT_READ_SEQ_HITS"));
		setFrntWriteSeqHits(DBrs.getLong("FRNT_WRITE_SEQ_HITS"));
		setFrntReadKb(DBrs.getLong("FRNT_READ_KB"));
		setFrntWriteKb(DBrs.getLong("FRNT_WRITE_KB"));
		setFrntReadTime(DBrs.getLong("FRNT_READ_TIME"));
		setFrntWriteTime(DBrs.getLong("FRNT_WRITE_TIME"));
		setFrntD2cNrm(DBrs.getLong("FRNT_D2C_NRM"));
		setFrntD2cSeq(DBrs.getLong("FRNT_D2C_SEQ"));
		setFrntC2d(DBrs.getLong("FRNT_C2D"));
		setFrntDfwNrmIo(DBrs.getLong("FRNT_DFW_NRM_IO"));
		setFrntDfwSeqIo(DBrs.getLong("FRNT_DFW_SEQ_IO"));
		setFrntDelayIo(DBrs.getLong("FRNT_DELAY_IO"));
		setFrntRmr(DBrs.getLong("FRNT_RMR"));
		setFrntRmrHits(DBrs.getLong("FRNT_RMR_HITS"));
		setFrntQwp(DBrs.getLong("FRNT_QWP"));
		// M_UTIL_PERC is the only column read as a short, matching the short field and its
		// Short.MIN_VALUE sentinel.
		setMUtilPerc(DBrs.getShort("M_UTIL_PERC"));
		setFrntXrcXfrTrks(DBrs.getLong("FRNT_XRC_XFR_TRKS"));
		setFrntHpfReadIo(DBrs.getLong("FRNT_HPF_READ_IO"));
		setFrntHpfWriteIo(DBrs.getLong("FRNT_HPF_WRITE_IO"));
		setDevId(DBrs.getInt("DEV_ID"));
	}
}
