/*
 * Maps rows of the T_PRF_SVC_NODE_VDISK table to objects and back, using a three-part key of
 * TIME_ID, ELEMENT_ID and VDISK_ID. The instance methods read the inherited m_ fields, treat a
 * field holding its type's minimum value as unset, and build the column maps that DBQueryAssistant
 * turns into insert, update, delete and retrieve statements. The Hashtable overloads skip the
 * fields and take caller-built maps keyed by getColumnInfo results. Rows come back through
 * setFields, which is called by retrieve and by the nested cursor for each row. The instance
 * methods reuse the inherited htColsAndValues and htWhereClause maps, so each one clears them
 * before filling.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcNodeVdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every data method in this class first checks the three key columns and throws an SQLException
 * naming the first missing key before any database call is made.
 */
public class SvcNodeVdisk extends TPrfSvcNodeVdiskTable {

    /**
     * Walks the rows returned by a filtered query on the same table, turning the current row into
     * an SvcNodeVdisk through setFields.
     */
    public static class SvcNodeVdiskCursor extends DBCursor {
		/**
		 * A single instance that getAttributes refills on every call, so callers get the same
		 * object back for every row.
		 */
		private SvcNodeVdisk element = new SvcNodeVdisk();
		private DBConnection con;

		public SvcNodeVdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_PRF_SVC_NODE_VDISK", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new object for the current row, so results from earlier rows stay intact.
		 * Returns null when the inherited DBrs result set is null.
		 */
		public SvcNodeVdisk getObject() throws SQLException {
			SvcNodeVdisk el = null;
			if (DBrs != null) {
			    el = new SvcNodeVdisk();
			    el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Overwrites the shared element with the current row and returns it. A reference kept from
		 * an earlier call will show the newer row's values, so copy it or use getObject if several
		 * rows must be held at once.
		 */
		public SvcNodeVdisk getAttributes() throws SQLException {
			if (DBrs != null) {
			    element.setFields(con, DBrs);
			    return element;
			} else return null;
		}
    }
    
	/**
	 * Returns a cursor for SvcNodeVdisk objects that match the given search criteria.
	 * @param con A database connection object
	 * @param htWhereClause A Hashtable containing the columns and values to be
	 * used for the searching.
	 * @param columns The output columns you wish to see.
	 */
	public static SvcNodeVdiskCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
        throws SQLException{

		// htWhereClause selects the rows and columns limits which columns are read. Both maps go
		// straight to the DBCursor constructor.
		return new SvcNodeVdiskCursor(con, htWhereClause, columns);
	}
    
    /**
     * Relies on clear() to put every field into the state that the unset checks below look for.
     */
    public SvcNodeVdisk() {
		clear();
    }

    /**
     * Takes a value for every column, in table order, so one call fills a whole row ready for
     * insert.
     */
    public SvcNodeVdisk(int TimeId, int ElementId, int VdiskId, int IntervalLen,
			long ReadIo, long WriteIo, long ReadKb, long WriteKb, long ReadTime,
			long WriteTime, int PeakReadTime, int PeakWriteTime, long GmWrites,
			long GmWriteOlaps, long GmWriteTime, long ReadCacheKb,
			long WriteCacheKb, long ReadTrks, long WriteTrks, long WriteFastTrks,
			long WriteThruTrks, long WriteFlshTrks, long WriteOflwTrks,
			long PrestageTrks, long DestageTrks, long ReadHitTrks,
			long PrestageHitTrks, long DirtyWriteHitTrks, long ReadSec,
			long WriteSec, long WriteFastSec, long WriteThruSec, long WriteFlshSec,
			long WriteOflwSec, long PrestageSec, long DestageSec, long ReadHitSec,
			long PrestageHitSec, long DirtyWriteHitSec, long HostTime,
			short MVolUtil, int DevId) {	    

		// Runs before the assignments, so every field ends up with the value passed in. Passing a
		// type's minimum value, such as Long.MIN_VALUE for ReadIo, leaves that column treated as
		// unset by insert and update.
		clear();
	
		m_TimeId = TimeId;
		m_ElementId = ElementId;
		m_VdiskId = VdiskId;
		m_IntervalLen = IntervalLen;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
		m_ReadKb = ReadKb;
		m_WriteKb = WriteKb;
		m_ReadTime = ReadTime;
		m_WriteTime = WriteTime;
		m_PeakReadTime = PeakReadTime;
		m_PeakWriteTime = PeakWriteTime;
		m_GmWrites = GmWrites;
		m_GmWriteOlaps = GmWriteOlaps;
		m_GmWriteTime = GmWriteTime;
		m_ReadCacheKb = ReadCacheKb;
		m_WriteCacheKb = WriteCacheKb;
		m_ReadTrks = ReadTrks;
		m_WriteTrks = WriteTrks;
		m_WriteFastTrks = WriteFastTrks;
		m_WriteThruTrks = WriteThruTrks;
		m_WriteFlshTrks = WriteFlshTrks;
		m_WriteOflwTrks = WriteOflwTrks;
		m_PrestageTrks = PrestageTrks;
		m_DestageTrks = DestageTrks;
		m_ReadHitTrks = ReadHitTrks;
		m_PrestageHitTrks = PrestageHitTrks;
		m_DirtyWriteHitTrks = DirtyWriteHitTrks;
		m_ReadSec = ReadSec;
		m_WriteSec = WriteSec;
		m_WriteFastSec = WriteFastSec;
		m_WriteThruSec = WriteThruSec;
		m_WriteFlshSec = WriteFlshSec;
		m_WriteOflwSec = WriteOflwSec;
		m_PrestageSec = PrestageSec;
		m_DestageSec = DestageSec;
		m_ReadHitSec = ReadHitSec;
		m_PrestageHitSec = PrestageHitSec;
		m_DirtyWriteHitSec = DirtyWriteHitSec;
		m_HostTime = HostTime;
		m_MVolUtil = MVolUtil;
		m_DevId = DevId;
    }


	/**
	 * This method takes all the non-primary key fields that are set and puts the
	 * column/value information into the input Hashtable.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){

		// Adds one entry per non-key field whose value is not its type's minimum, mapping the
		// column to the value's decimal text. For example, with only m_ReadIo = 300 set, the map
		// gains READ_IO -> "300" and nothing else. Keys are handled by the callers, so the same
		// helper fills both the insert column list and the update SET list without touching the
		// where clause.
		if (m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), 
									String.valueOf(m_IntervalLen));

		if (m_ReadIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"), 
									String.valueOf(m_ReadIo));

		if (m_WriteIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"), 
									String.valueOf(m_WriteIo));

		if (m_ReadKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_KB"), 
									String.valueOf(m_ReadKb));

		if (m_WriteKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_KB"), 
									String.valueOf(m_WriteKb));

		if (m_ReadTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_TIME"), 
									String.valueOf(m_ReadTime));

		if (m_WriteTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_TIME"), 
									String.valueOf(m_WriteTime));

		if (m_PeakReadTime != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PEAK_READ_TIME"), 
									String.valueOf(m_PeakReadTime));

		if (m_PeakWriteTime != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PEAK_WRITE_TIME"), 
									String.valueOf(m_PeakWriteTime));

		if (m_GmWrites != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GM_WRITES"), 
									String.valueOf(m_GmWrites));

		if (m_GmWriteOlaps != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GM_WRITE_OLAPS"), 
									String.valueOf(m_GmWriteOlaps));

		if (m_GmWriteTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GM_WRITE_TIME"), 
									String.valueOf(m_GmWriteTime));

		if (m_ReadCacheKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_CACHE_KB"), 
									String.valueOf(m_ReadCacheKb));

		if (m_WriteCacheKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_CACHE_KB"), 
									String.valueOf(m_WriteCacheKb));

		if (m_ReadTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_TRKS"), 
									String.valueOf(m_ReadTrks));

		if (m_WriteTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_TRKS"), 
									String.valueOf(m_WriteTrks));

		if (m_WriteFastTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_FAST_TRKS"), 
									String.valueOf(m_WriteFastTrks));

		if (m_WriteThruTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_THRU_TRKS"), 
									String.valueOf(m_WriteThruTrks));

		if (m_WriteFlshTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_FLSH_TRKS"), 
									String.valueOf(m_WriteFlshTrks));

		if (m_WriteOflwTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_OFLW_TRKS"), 
									String.valueOf(m_WriteOflwTrks));

		if (m_PrestageTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRESTAGE_TRKS"), 
									String.valueOf(m_PrestageTrks));

		if (m_DestageTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DESTAGE_TRKS"), 
									String.valueOf(m_DestageTrks));

		if (m_ReadHitTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_HIT_TRKS"), 
									String.valueOf(m_ReadHitTrks));

		if (m_PrestageHitTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRESTAGE_HIT_TRKS"), 
									String.valueOf(m_PrestageHitTrks));

		if (m_DirtyWriteHitTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DIRTY_WRITE_HIT_TRKS"), 
									String.valueOf(m_DirtyWriteHitTrks));

		if (m_ReadSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_SEC"), 
									String.valueOf(m_ReadSec));

		if (m_WriteSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_SEC"), 
									String.valueOf(m_WriteSec));

		if (m_WriteFastSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_FAST_SEC"), 
									String.valueOf(m_WriteFastSec));

		if (m_WriteThruSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_THRU_SEC"), 
									String.valueOf(m_WriteThruSec));

		if (m_WriteFlshSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_FLSH_SEC"), 
									String.valueOf(m_WriteFlshSec));

		if (m_WriteOflwSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_OFLW_SEC"), 
									String.valueOf(m_WriteOflwSec));

		if (m_PrestageSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRESTAGE_SEC"), 
									String.valueOf(m_PrestageSec));

		if (m_DestageSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DESTAGE_SEC"), 
									String.valueOf(m_DestageSec));

		if (m_ReadHitSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_HIT_SEC"), 
									String.valueOf(m_ReadHitSec));

		if (m_PrestageHitSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRESTAGE_HIT_SEC"), 
									String.valueOf(m_PrestageHitSec));

		if (m_DirtyWriteHitSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DIRTY_WRITE_HIT_SEC"), 
									String.valueOf(m_DirtyWriteHitSec));

		if (m_HostTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_TIME"), 
									String.valueOf(m_HostTime));

		// -32768 is Short.MIN_VALUE, the unset marker for the short M_VOL_UTIL field, matching the
		// int and long fields above.
		if (m_MVolUtil != -32768)
			htColsAndValues.put(getColumnInfo("M_VOL_UTIL"), 
									String.valueOf(m_MVolUtil));

		if (m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"), 
									String.valueOf(m_DevId));

	}


	/**
	 * The insert method uses this object to perform an insert into the database
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException{

		// Clears the shared map so columns left over from an earlier insert or update on this
		// object are not sent again.
		htColsAndValues.clear();

		// Each key is checked and added in turn. If TIME_ID and ELEMENT_ID are set but VDISK_ID is
		// not, the map already holds two entries when the exception is thrown, and the next call's
		// clear removes them.
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"),  String.valueOf(m_ElementId));

		if (m_VdiskId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VDISK_ID not found");
		htColsAndValues.put(getColumnInfo("VDISK_ID"),  String.valueOf(m_VdiskId));
		// Non-key columns go into the same map as the keys, so the insert names only the key
		// columns plus the fields that are set.
		setNonKeyValues(htColsAndValues);

		// The boolean result comes straight from DBQueryAssistant.performInsert. This object's
		// state is not changed by the insert.
		return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_VDISK", con, htColsAndValues);
	}


	/**
	 * Checks that the key information has been filled out in the input
	 * Hashtable and inserts it.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{


		// Uses only the caller's map and never reads this object's fields. The map must hold a
		// value for each key column, looked up under the getColumnInfo key for that column name.
		if (con == null || htinput == null) 
		     throw new SQLException("ERROR invalid input");

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		if (htinput.get(getColumnInfo("VDISK_ID")) == null)
			throw new SQLException(" ERROR: key VDISK_ID not found");

		// Every entry in htinput becomes an inserted column, including any the caller added beyond
		// the keys.
		return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_VDISK", con, htinput);
	}


	/**
	 * The update method uses this object to perform the update
	 * @return the number of rows affected by the update.
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con) throws SQLException{

		// Both shared maps are cleared because this method fills both of them: the SET values and
		// the key filter.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		// Keys go only into the where clause, so an update through this method changes non-key
		// columns and never the row's key.
		htWhereClause.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),  String.valueOf(m_ElementId));

		if (m_VdiskId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VDISK_ID not found");
		htWhereClause.put(getColumnInfo("VDISK_ID"),  String.valueOf(m_VdiskId));
		// Only fields that are set are written, so unset fields keep their stored values. If no
		// non-key field is set, an empty SET map is passed on.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Returns the affected row count from performUpdate. With all three keys in the filter,
		// that count is normally zero or one.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_VDISK", con, htColsAndValues, htWhereClause);
	}


	/**
	 * Checks that the keys are all filled out in the input Hashtable and
	 * updates the matching row with its values.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException{

		// Fails fast on a null connection or map, before the shared where map is touched.
		if (con == null || htinput == null) 
		     throw new SQLException("ERROR invalid input");

		// Only the where map is cleared here, because the caller's htinput serves as the SET list.
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),  htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),  htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("VDISK_ID")) == null)
			throw new SQLException(" ERROR: key VDISK_ID not found");
		htWhereClause.put(getColumnInfo("VDISK_ID"),  htinput.get(getColumnInfo("VDISK_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// All of htinput, key entries included, becomes the SET list, so the key columns are
		// written back with the same values that the where clause matches on.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_VDISK", con, htinput, htWhereClause);
	}


	/**
	 * The delete method uses this object to perform the delete.  The method
	 * specifies all primary keys are included in the where clause.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException{

		// The where clause is rebuilt from this object's keys, and non-key fields play no part in
		// choosing the row.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),  String.valueOf(m_ElementId));

		if (m_VdiskId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VDISK_ID not found");
		htWhereClause.put(getColumnInfo("VDISK_ID"),  String.valueOf(m_VdiskId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Returns the count of deleted rows from performDelete.
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_VDISK", con, htWhereClause);
	}


	/**
	 * The delete method differs from the object implementation of this same
	 * function in that it checks the input parameter for primary keys.  If
	 * all primary keys are found, the delete is done.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException{

		// Only the three key entries are copied out of htinput. Any other columns it holds are
		// ignored, so they cannot widen or narrow the delete.
		if (con == null || htinput == null) 
		     throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),  htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),  htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("VDISK_ID")) == null)
			throw new SQLException(" ERROR: key VDISK_ID not found");
		htWhereClause.put(getColumnInfo("VDISK_ID"),  htinput.get(getColumnInfo("VDISK_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// The filter always holds exactly the three key columns, so the delete targets one key's
		// row.
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_VDISK", con, htWhereClause);
	}


	/**
	 * The retrieve method take this object and retrieves the data
	 * into it.  The return value is true only if a matching row was found.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException{

		// Declared outside the try so the finally block can close its statement whether or not
		// reading the row fails.
		DBResultSet DBrs = null;
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),  String.valueOf(m_ElementId));

		if (m_VdiskId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VDISK_ID not found");
		htWhereClause.put(getColumnInfo("VDISK_ID"),  String.valueOf(m_VdiskId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Stays false when no row matches, and in that case this object's fields are left as they
		// were.
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_VDISK", con, htWhereClause, null);

			// Only the first row is read, because the full key identifies a single row. setFields
			// then overwrites every field, keys included, with the stored values.
			if (DBrs.next()){
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closes the statement behind the result set on both the success and the exception
			// path. If performRetrieve itself throws, DBrs is still null and nothing is closed
			// here.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}


	/**
	 * The retrieve method takes this input hashtable and retrieves
	 * the corresponding instance of this table from the DB.  If
	 * the instance is not found, it returns null.
	 */
	public static SvcNodeVdisk retrieve(DBConnection con, Hashtable htinput) throws SQLException{

		if (con == null || htinput == null) 
		     throw new SQLException("ERROR invalid input");

		// A local map is used because the method is static and has no instance maps. Calls to it
		// therefore share no state.
		Hashtable htWhereClause = new Hashtable();
		DBResultSet DBrs = null;
		SvcNodeVdisk el = null;

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),  htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),  htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("VDISK_ID")) == null)
			throw new SQLException(" ERROR: key VDISK_ID not found");
		htWhereClause.put(getColumnInfo("VDISK_ID"),  htinput.get(getColumnInfo("VDISK_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		try { 
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_VDISK", con, htWhereClause, null);

			// A new object is built only when a row matches, so a null return means no row has the
			// given key.
			if (DBrs.next()){
			    el = new SvcNodeVdisk();
			    el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}	
		}
		return el;
	}


	/**
	 * Executes an update with arbitrary input and where clause
	 * @return The return value is the number of rows affected by the
	 * update.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
			throws SQLException {

		if (con == null || htinput == null || htWhereClause == null) 
		     throw new SQLException("ERROR invalid input");

		// No key checks are made. The caller's where map alone decides which rows are changed, and
		// htinput supplies the new values.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_VDISK", con, htinput, htWhereClause);
	}


	/**
	 * deletes all rows from the table that match the given criteria.
	 * @return the return value is the number of rows affected by the delete.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{

		// Like the static update, this checks only for nulls. Whatever filter the caller passes is
		// handed to performDelete without any key check.
		if (con == null || htWhereClause == null) 
		     throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_VDISK", con, htWhereClause);
	}


	/**
	 * Sets the member variables to the column values of the current
	 * row of the input DBResultSet.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{

		// Reads each column from the current row through its setter, converting by column type:
		// getInt for int columns, getLong for counters and times, and getShort for M_VOL_UTIL. The
		// result set must already be positioned on a row, which retrieve ensures with next() and
		// the cursor ensures through DBCursor.
		setTimeId( DBrs.getInt("TIME_ID") );
		setElementId( DBrs.getInt("ELEMENT_ID") );
		setVdiskId( DBrs.getInt("VDISK_ID") );
		setIntervalLen( DBrs.getInt("INTERVAL_LEN") );
		setReadIo( DBrs.getLong("READ_IO") );
		setWriteIo( DBrs.getLong("WRITE_IO") );
		setReadKb( DBrs.getLong("READ_KB") );
		setWriteKb( DBrs.getLong("WRITE_KB") );
		setReadTime( DBrs.getLong("READ_TIME") );
		setWriteTime( DBrs.getLong("WRITE_TIME") );
		setPeakReadTime( DBrs.getInt("PEAK_READ_TIME") );
		setPeakWriteTime( DBrs.getInt("PEAK_WRITE_TIME") );
		setGmWrites( DBrs.getLong("GM_WRITES") );
		setGmWriteOlaps( DBrs.getLong("GM_WRITE_OLAPS") );
		setGmWriteTime( DBrs.getLong("GM_WRITE_TIME") );
		setReadCacheKb( DBrs.getLong("READ_CACHE_KB") );
		setWriteCacheKb( DBrs.getLong("WRITE_CACHE_KB") );
		setReadTrks( DBrs.getLong("READ_TRKS") );
		setWriteTrks( DBrs.getLong("WRITE_TRKS") );
		setWriteFastTrks( DBrs.getLong("WRITE_FAST_TRKS") );
		setWriteThruTrks( DBrs.getLong("WRITE_THRU_TRKS") );
		setWriteFlshTrks( DBrs.getLong("WRITE_FLSH_TRKS") );
		setWriteOflwTrks( DBrs.getLong("WRITE_OFLW_TRKS") );
		setPrestageTrks( DBrs.getLong("PRESTAGE_TRKS") );
		setDestageTrks( DBrs.getLong("DESTAGE_TRKS") );
		setReadHitTrks( DBrs.getLong("READ_HIT_TRKS") );
		setPrestageHitTrks( DBrs.getLong("PRESTAGE_HIT_TRKS") );
		setDirtyWriteHitTrks( DBrs.getLong("DIRTY_WRITE_HIT_TRKS") );
		setReadSec( DBrs.getLong("READ_SEC") );
		setWriteSec( DBrs.getLong("WRITE_SEC") );
		setWriteFastSec( DBrs.getLong("WRITE_FAST_SEC") );
		setWriteThruSec( DBrs.getLong("WRITE_THRU_SEC") );
		setWriteFlshSec( DBrs.getLong("WRITE_FLSH_SEC") );
		setWriteOflwSec( DBrs.getLong("WRITE_OFLW_SEC") );
		setPrestageSec( DBrs.getLong("PRESTAGE_SEC") );
		setDestageSec( DBrs.getLong("DESTAGE_SEC") );
		setReadHitSec( DBrs.getLong("READ_HIT_SEC") );
		setPrestageHitSec( DBrs.getLong("PRESTAGE_HIT_SEC") );
		setDirtyWriteHitSec( DBrs.getLong("DIRTY_WRITE_HIT_SEC") );
		setHostTime( DBrs.getLong("HOST_TIME") );
		// M_VOL_UTIL is the only column read as a short, matching the -32768 unset check in
		// setNonKeyValues.
		setMVolUtil( DBrs.getShort("M_VOL_UTIL") );
		// DEV_ID is read last. After this, every field holds the stored row's values, so a
		// following update(con) would write all of them back.
		setDevId( DBrs.getInt("DEV_ID") );
	}
}
