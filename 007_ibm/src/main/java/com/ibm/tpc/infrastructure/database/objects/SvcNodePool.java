/*
 * Maps rows of the T_PRF_SVC_NODE_POOL table to objects and back. Instance methods take the
 * three-column key TIME_ID, ELEMENT_ID and MDG_ID from the object's own fields, build
 * column-to-value maps through getColumnInfo, and pass them to DBQueryAssistant to insert, update,
 * delete or retrieve. The Hashtable overloads take that key from a caller's map instead. A
 * MIN_VALUE of the field's type marks a field as not set: a missing key raises SQLException, and
 * an unset non-key field is left out of writes. Reading a row into an object always goes through
 * setFields, which both retrieve and the nested cursor use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcNodePoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One instance holds one row; the htColsAndValues and htWhereClause maps it fills are fields of
 * the object, so each method clears the map it uses before filling it.
 */
public class SvcNodePool extends TPrfSvcNodePoolTable{
	
	/**
	 * Cursor over the rows matched by a where map, limited to the columns in the request list; it
	 * reads the current row from the inherited DBrs.
	 */
	public static class SvcNodePoolCursor extends DBCursor{
		/**
		 * Reused by getAttributes for every row, so it always holds the most recent row read.
		 */
		private SvcNodePool element = new SvcNodePool();
		private DBConnection con  = null;
		public SvcNodePoolCursor(DBConnection con, Hashtable htWhereClause,Vector vRequestList) throws SQLException {
			super("T_PRF_SVC_NODE_POOL",con, htWhereClause, vRequestList);
			this.con = con;
		}
		/**
		 * Builds a new object for the current row, so a caller can keep it after the cursor moves
		 * on; returns null when there is no result set.
		 */
		public SvcNodePool getObject() throws SQLException{
			SvcNodePool el = null;
			if(DBrs!=null){
				el = new SvcNodePool();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Unlike getObject, this refills and returns the same shared element each time, so a
		 * reference kept from one row shows the next row's values after the next call.
		 */
		public SvcNodePool getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	
	/**
	 * Factory that only wraps the cursor constructor; the query itself is set up in DBCursor.
	 */
	public static SvcNodePoolCursor getCursor(DBConnection con, Hashtable htWhereClause,Vector vRequestList) throws SQLException{
		return new SvcNodePoolCursor(con, htWhereClause, vRequestList);
	}	
	
	public SvcNodePool() {
		clear();
	}

	/**
	 * Takes every column, keys included; the short fields take the fullness and pinned-percentage
	 * columns.
	 */
	public SvcNodePool(int TimeId, int DevId, int ElementId, int IntervalLen, 
			long UcDestageIo, long LcDestageIo, long UcDestageTime, long LcDestageTime, 
			int UcPinnedSz, int LcPinnedSz, short UcPartFullness, short LcPartFullness,
			short UcPinnedPerc, short LcPinnedPerc, int MdgId) {   
		
		// Runs clear() first so the object starts from a known state before each field is
		// assigned.
		clear();
		
		m_TimeId = TimeId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_UcDestageIo = UcDestageIo;
		m_LcDestageIo = LcDestageIo;
		m_UcDestageTime = UcDestageTime;
		m_LcDestageTime = LcDestageTime;
		m_UcPinnedSz = UcPinnedSz;
		m_LcPinnedSz = LcPinnedSz;
		m_UcPartFullness = UcPartFullness;
		m_LcPartFullness = LcPartFullness;
		m_UcPinnedPerc = UcPinnedPerc;
		m_LcPinnedPerc = LcPinnedPerc;
		m_MdgId = MdgId;

	}

	// Only fields that are set (not MIN_VALUE) are written
	private void setNonKeyValues(Hashtable htColsAndValues){
		// Example: with m_DevId = 5 and m_IntervalLen = Integer.MIN_VALUE, DEV_ID maps to "5" and
		// INTERVAL_LEN gets no entry, so it is left out of the map handed to DBQueryAssistant.
		// Each value is stored as its decimal string.
		if(m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
		if(m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if(m_UcDestageIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"),String.valueOf(m_UcDestageIo));
		if(m_LcDestageIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"),String.valueOf(m_LcDestageIo));
		if(m_UcDestageTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"),String.valueOf(m_UcDestageTime));
		if(m_LcDestageTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"),String.valueOf(m_LcDestageTime));
		if(m_UcPinnedSz != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UC_PINNED_SZ"),String.valueOf(m_UcPinnedSz));
		if(m_LcPinnedSz != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LC_PINNED_SZ"),String.valueOf(m_LcPinnedSz));
		
		 
		if(m_UcPartFullness != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UC_PART_FULLNESS"),String.valueOf(m_UcPartFullness));
		if(m_LcPartFullness != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LC_PART_FULLNESS"),String.valueOf(m_LcPartFullness));
		if(m_UcPinnedPerc != Short.MIN_VALUE)
		   htColsAndValues.put(getColumnInfo("UC_PINNED_PERC"),String.valueOf(m_UcPinnedPerc));
		if(m_LcPinnedPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LC_PINNED_PERC"),String.valueOf(m_LcPinnedPerc));
		
	}
	
	/**
	 * Returns whatever DBQueryAssistant.performInsert reports for the built map.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		
		// Keys are checked in the order TIME_ID, ELEMENT_ID, MDG_ID, and the first one that is
		// unset throws. Any keys already put stay in the map until the next call clears it.
		if(m_TimeId == Integer.MIN_VALUE){
			throw new SQLException ("ERROR: key TIME_ID not found");
		}
		htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
	
		if(m_ElementId == Integer.MIN_VALUE){
			throw new SQLException ("ERROR: key ELEMENT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(m_MdgId == Integer.MIN_VALUE){
			throw new SQLException ("ERROR: key MDG_ID not found");
		}
		htColsAndValues.put(getColumnInfo("MDG_ID"),String.valueOf(m_MdgId));

		// Key columns go in first and the set non-key columns follow, so one map carries the whole
		// row.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_POOL",con, htColsAndValues);
	}
	
	/**
	 * Checks only that the three key columns are present. The caller's map is inserted as it is,
	 * with values passed through unchanged, not turned into strings here.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if(con==null||htinput==null)	throw new SQLException("ERROR invalid input");
	
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
	
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");

        if(htinput.get(getColumnInfo("MDG_ID"))==null)
            throw new SQLException(" ERROR: key MDG_ID not found");

		return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_POOL",con,htinput);		
	}
	
	/**
	 * Returns the count from performUpdate. The keys go into the where map, and only the set
	 * non-key fields go into the SET map, so unset columns keep their stored values.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
	
		if(m_TimeId == Integer.MIN_VALUE){
			throw new SQLException ("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
	
		if(m_ElementId == Integer.MIN_VALUE){
			throw new SQLException ("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(m_MdgId == Integer.MIN_VALUE){
			throw new SQLException ("ERROR: key MDG_ID not found");
		}
		htWhereClause.put(getColumnInfo("MDG_ID"),String.valueOf(m_MdgId));

		// Uses the same MIN_VALUE rule as insert; if no non-key field is set, the SET map handed
		// on is empty.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size()==0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_POOL", con,htColsAndValues, htWhereClause);		
	}
	
	/**
	 * The caller's map serves both as the SET values and as the source of the three key values
	 * copied into the where map, so the key columns are also written back with their own values.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if(con==null||htinput==null)	throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if(htinput.get(getColumnInfo("MDG_ID"))==null)
            throw new SQLException(" ERROR: key MDG_ID not found");
        htWhereClause.put(getColumnInfo("MDG_ID"), htinput.get(getColumnInfo("MDG_ID")));

		if(htWhereClause.size()==0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_POOL", con,htinput, htWhereClause);		
	}
	
	/**
	 * Deletes by the object's three key fields and returns the count from performDelete. An unset
	 * key throws before any call is made.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(m_MdgId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key MDG_ID not found");
		htWhereClause.put(getColumnInfo("MDG_ID"),String.valueOf(m_MdgId));

		if(htWhereClause.size()==0)	throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_POOL",con, htWhereClause);	
	}
	
	/**
	 * Same as the instance delete, but each key value is copied from htinput as given; other
	 * entries in htinput are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if(con==null||htinput==null)	throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));

        if(htinput.get(getColumnInfo("MDG_ID"))==null)
            throw new SQLException(" ERROR: key MDG_ID not found");
        htWhereClause.put(getColumnInfo("MDG_ID"),htinput.get(getColumnInfo("MDG_ID")));

		if(htWhereClause.size()==0)	throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_POOL",con, htWhereClause);	
	}
	
	/**
	 * Fills this object from the first matching row and returns true; it returns false and leaves
	 * the fields as they were when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
	
		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

        if(m_MdgId == Integer.MIN_VALUE)
            throw new SQLException ("ERROR: key MDG_ID not found");
        htWhereClause.put(getColumnInfo("MDG_ID"),String.valueOf(m_MdgId));
	
		if(htWhereClause.size()==0)	throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		boolean res = false;
		DBResultSet DBrs = null;
		try {
			// A null request list is passed, and setFields then reads all fifteen columns by name.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_POOL", con, htWhereClause,null);
			// Only the first row is read; the full key is expected to match at most one row.
			if(DBrs.next()){
				setFields(con, DBrs);
				res = true;
			}
		} finally {	
            // Closes the statement behind the result set in finally, so it is released even when
            // setFields throws.
            if(DBrs!=null)
                DBrs.getStatement().close();
		}
		return res;
	}
	
	/**
	 * Static lookup by a key map; returns a new object for the first matching row, or null when
	 * none matches.
	 */
	public static SvcNodePool retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if(con==null||htinput==null)	throw new SQLException("ERROR invalid input");
		// Uses a local where map because a static method has no instance maps to reuse.
		Hashtable htWhereClause = new Hashtable();
	
		SvcNodePool el = null;
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));

        if(htinput.get(getColumnInfo("MDG_ID"))==null)
            throw new SQLException(" ERROR: key MDG_ID not found");
        htWhereClause.put(getColumnInfo("MDG_ID"),htinput.get(getColumnInfo("MDG_ID")));

		if(htWhereClause.size()==0)	throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		try{			
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_POOL", con, htWhereClause,null);
			if(DBrs.next()){
				el = new SvcNodePool();
				el.setFields(con, DBrs);
			}
		} finally{
			if(DBrs!=null)
				DBrs.getStatement().close();
		}
		return el;
	}	

	/**
	 * Only null-checks its arguments. The where map can name any columns, so one call may update
	 * many rows, and the key columns are not required.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if(con==null||htinput==null||htWhereClause==null)	throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_POOL", con,htinput, htWhereClause);		
	}
	/**
	 * Bulk delete by any caller-supplied where map, with the same null-only checks; it returns the
	 * count from performDelete.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if(con==null||htWhereClause==null)	throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_POOL",con, htWhereClause);	
	}
	

	/**
	 * Copies each column of the current row into its field through the setters. It is used by both
	 * retrieve methods and by both cursor accessors, so a column added to the table needs to be
	 * added here too.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)throws SQLException{
		setTimeId(DBrs.getInt("TIME_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setUcDestageIo(DBrs.getLong("UC_DESTAGE_IO"));
		setLcDestageIo(DBrs.getLong("LC_DESTAGE_IO"));
		setUcDestageTime(DBrs.getLong("UC_DESTAGE_TIME"));
		setLcDestageTime(DBrs.getLong("LC_DESTAGE_TIME"));
		setUcPinnedSz(DBrs.getInt("UC_PINNED_SZ"));
		setLcPinnedSz(DBrs.getInt("LC_PINNED_SZ"));
		setUcPartFullness(DBrs.getShort("UC_PART_FULLNESS"));
		setLcPartFullness(DBrs.getShort("LC_PART_FULLNESS"));
		setUcPinnedPerc(DBrs.getShort("UC_PINNED_PERC"));
		setLcPinnedPerc(DBrs.getShort("LC_PINNED_PERC"));
		setMdgId(DBrs.getInt("MDG_ID"));

	}
	
}
