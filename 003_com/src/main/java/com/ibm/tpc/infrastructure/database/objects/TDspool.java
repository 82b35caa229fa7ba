/*
 * Maps one row of the T_PRF_T_DSPOOL table to an object of mostly numeric fields and moves it to
 * and from the database through DBQueryAssistant. The instance methods read the object's fields
 * and treat a field equal to its type's MIN_VALUE as unset. The three key columns TIME_ID, ZONE
 * and ELEMENT_ID must be set, or an SQLException is thrown before any query runs, and unset
 * non-key columns are left out. The Hashtable variants take column-to-value maps instead of
 * fields, and the static ones need no instance. Rows read back, by retrieve or by the nested
 * cursor, are copied into the fields by setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTDspoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The key and measurement fields, the htColsAndValues and htWhereClause maps, getColumnInfo and
 * the setters all come from TPrfTDspoolTable. Each method here clears the map it fills before
 * using it, so entries left from an earlier call never reach the next query.
 */
public class TDspool extends TPrfTDspoolTable {
	
	/**
	 * Opens a cursor over T_PRF_T_DSPOOL, filtered by htWhereClause and limited to the given
	 * columns. How those are turned into SQL is decided by DBCursor.
	 */
	public static TDspoolCursor getCursor(DBConnection con, 
												Hashtable htWhereClause,
												Vector columns) throws SQLException {
		return new TDspoolCursor(con, htWhereClause, columns);
	}
	
	/**
	 * DBCursor embedded class
	 */
	public static class TDspoolCursor extends DBCursor {
		/**
		 * Reused holder that getAttributes refills on each call, so every object that method
		 * returns is this same instance.
		 */
		private TDspool element = new TDspool();
		/**
		 * Kept here so both getters can pass it on to setFields.
		 */
		private DBConnection con;
		
		public TDspoolCursor(DBConnection con, 
								Hashtable htWhereClause,
								Vector columns) throws SQLException {
			// The table name tells DBCursor which table this cursor reads.
			super("T_PRF_T_DSPOOL", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Builds a fresh TDspool from the cursor's current row, so the caller may keep each
		 * result. Returns null when DBrs, the result set held by DBCursor, is null.
		 */
		public TDspool getObject() throws SQLException {
			TDspool el = null;
			if (DBrs != null) {
				el = new TDspool();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Works like getObject but refills the shared element instead of allocating a new one. A
		 * reference kept from an earlier call therefore changes when the cursor moves on and this
		 * is called again, so copy the values out if they must survive.
		 */
		public TDspool getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
	}
	
	/**
	 * Calls clear() so the object starts from the superclass's reset state before any setter runs.
	 */
	public TDspool() {
		clear();
	}
	
	/**
	 * Fills every column in one step, in table column order. Passing a type's MIN_VALUE for an
	 * argument marks that column as unset for insert and update. For TimeId, Zone or ElementId, it
	 * makes those methods and delete and retrieve throw.
	 */
	public TDspool(int TimeId,
							int SnapshotId,
							int DevId,
							int ElementId,
							int IntervalLen,
							short Zone,
							short SampleTime,
							short SampleNum,
							int RecId,
							short NumArrays,
							int NumVols,
							double BackReadIo,
							double BackWriteIo,
							double BackReadKb,
							double BackWriteKb,
							double BackReadTime,
							double BackWriteTime,
							double FrntReadNrmIo,
							double FrntWriteNrmIo,
							double FrntReadSeqIo,
							double FrntWriteSeqIo,
							double FrntReadNrmHits,
							double FrntWriteNrmHits,
							double FrntReadSeqHits,
							double FrntWriteSeqHits,
							double FrntReadKb,
							double FrntWriteKb,
							double FrntReadTime,
							double FrntWriteTime,
							double FrntD2cNrm,
							double FrntD2cSeq,
							double FrntC2d,
							double FrntDfwNrmIo,
							double FrntDfwSeqIo,
							double FrntDelayIo,
							double FrntRmr,
							double FrntRmrHits,
							double FrntQwp,
							double FrntXrcXfrTrks,
							double FrntHpfReadIo,
							double FrntHpfWriteIo,
							int MHaUtil,
							int MSmpUtil,
							int MBusUtil,
							int MDaUtil,
							int MHddUtil,
							int MSsdUtil,
							int MActivity) {
		clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_RecId = RecId;
		m_NumArrays = NumArrays;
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
		m_FrntXrcXfrTrks = FrntXrcXfrTrks;
		m_FrntHpfReadIo = FrntHpfReadIo;
		m_FrntHpfWriteIo = FrntHpfWriteIo;
		m_MHaUtil = MHaUtil;
		m_MSmpUtil = MSmpUtil;
		m_MBusUtil = MBusUtil;
		m_MDaUtil = MDaUtil;
		m_MHddUtil = MHddUtil;
		m_MSsdUtil = MSsdUtil;
		m_MActivity = MActivity;
	}
	
	/**
	 * Adds each non-key column whose field is set to the given map, keyed by getColumnInfo and
	 * stringified with String.valueOf. The three key columns are left to the callers. For example,
	 * m_NumVols = 12 adds NUM_VOLS with the value "12", while m_RecId = Integer.MIN_VALUE adds
	 * nothing for REC_ID.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {		
		if (m_SnapshotId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		if (m_DevId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		}
		if (m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		if (m_SampleTime != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
		}
		if (m_SampleNum != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
		}
		if (m_RecId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		}
		if (m_NumArrays != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_ARRAYS"), String.valueOf(m_NumArrays));
		}
		if (m_NumVols != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols));
		}
		// Double fields are compared with Double.MIN_VALUE, the smallest positive double, not the
		// most negative one. A field holding 0.0 or a negative value therefore passes and is sent,
		// for example as "0.0".
		if (m_BackReadIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BACK_READ_IO"), String.valueOf(m_BackReadIo));
		}
		if (m_BackWriteIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BACK_WRITE_IO"), String.valueOf(m_BackWriteIo));
		}
		if (m_BackReadKb != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BACK_READ_KB"), String.valueOf(m_BackReadKb));
		}
		if (m_BackWriteKb != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BACK_WRITE_KB"), String.valueOf(m_BackWriteKb));
		}
		if (m_BackReadTime != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BACK_READ_TIME"), String.valueOf(m_BackReadTime));
		}
		if (m_BackWriteTime != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BACK_WRITE_TIME"), String.valueOf(m_BackWriteTime));
		}
		if (m_FrntReadNrmIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_IO"), String.valueOf(m_FrntReadNrmIo));
		}
		if (m_FrntWriteNrmIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_IO"), String.valueOf(m_FrntWriteNrmIo));
		}
		if (m_FrntReadSeqIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_IO"), String.valueOf(m_FrntReadSeqIo));
		}
		if (m_FrntWriteSeqIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_IO"), String.valueOf(m_FrntWriteSeqIo));
		}
		if (m_FrntReadNrmHits != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_HITS"), String.valueOf(m_FrntReadNrmHits));
		}
		if (m_FrntWriteNrmHits != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_HITS"), String.valueOf(m_FrntWriteNrmHits));
		}
		if (m_FrntReadSeqHits != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_HITS"), String.valueOf(m_FrntReadSeqHits));
		}
		if (m_FrntWriteSeqHits != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_HITS"), String.valueOf(m_FrntWriteSeqHits));
		}
		if (m_FrntReadKb != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_READ_KB"), String.valueOf(m_FrntReadKb));
		}
		if (m_FrntWriteKb != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_KB"), String.valueOf(m_FrntWriteKb));
		}
		if (m_FrntReadTime != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_READ_TIME"), String.valueOf(m_FrntReadTime));
		}
		if (m_FrntWriteTime != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_TIME"), String.valueOf(m_FrntWriteTime));
		}
		if (m_FrntD2cNrm != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_D2C_NRM"), String.valueOf(m_FrntD2cNrm));
		}
		if (m_FrntD2cSeq != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_D2C_SEQ"), String.valueOf(m_FrntD2cSeq));
		}
		if (m_FrntC2d != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_C2D"), String.valueOf(m_FrntC2d));
		}
		if (m_FrntDfwNrmIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_DFW_NRM_IO"), String.valueOf(m_FrntDfwNrmIo));
		}
		if (m_FrntDfwSeqIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_DFW_SEQ_IO"), String.valueOf(m_FrntDfwSeqIo));
		}
		if (m_FrntDelayIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_DELAY_IO"), String.valueOf(m_FrntDelayIo));
		}
		if (m_FrntRmr != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_RMR"), String.valueOf(m_FrntRmr));
		}
		if (m_FrntRmrHits != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_RMR_HITS"), String.valueOf(m_FrntRmrHits));
		}
		if (m_FrntQwp != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_QWP"), String.valueOf(m_FrntQwp));
		}
		if (m_FrntXrcXfrTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_XRC_XFR_TRKS"), String.valueOf(m_FrntXrcXfrTrks));
		}
		if (m_FrntHpfReadIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_HPF_READ_IO"), String.valueOf(m_FrntHpfReadIo));
		}
		if (m_FrntHpfWriteIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FRNT_HPF_WRITE_IO"), String.valueOf(m_FrntHpfWriteIo));
		}
		// The utilization and activity columns are ints again and use the Integer sentinel.
		if (m_MHaUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_HA_UTIL"), String.valueOf(m_MHaUtil));
		}
		if (m_MSmpUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_SMP_UTIL"), String.valueOf(m_MSmpUtil));
		}
		if (m_MBusUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_BUS_UTIL"), String.valueOf(m_MBusUtil));
		}
		if (m_MDaUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_DA_UTIL"), String.valueOf(m_MDaUtil));
		}
		if (m_MHddUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_HDD_UTIL"), String.valueOf(m_MHddUtil));
		}
		if (m_MSsdUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_SSD_UTIL"), String.valueOf(m_MSsdUtil));
		}
		if (m_MActivity != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_ACTIVITY"), String.valueOf(m_MActivity));
		}
	}
	
	/**
	 * Inserts this object as one row. The three key columns are required and the other columns are
	 * included only when set. Returns whatever DBQueryAssistant.performInsert reports.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// The map may still hold columns from an earlier call on this object, and clearing it
		// stops them leaking into this insert.
		htColsAndValues.clear();
		if (m_TimeId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		} else {
			// Because the keys are checked before setNonKeyValues and before performInsert, no
			// query is sent when any key is unset.
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_Zone != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		} else {
			throw new SQLException("ERROR: key ZONE not found");
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		} else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_PRF_T_DSPOOL", con, htColsAndValues);
	}
	
	/**
	 * Inserts the caller's map as it is. It only checks that the three key columns map to non-null
	 * values under their getColumnInfo keys. Other entries are neither stringified nor filtered.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		return DBQueryAssistant.performInsert("T_PRF_T_DSPOOL", con, htinput);
		
	}
	
	/**
	 * Updates the row identified by this object's three key fields, setting every non-key column
	 * that is set. Key columns go only into the WHERE map, so this never changes a row's key.
	 * Returns performUpdate's result.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		// Both maps are cleared because both are filled below. Stale entries left in htWhereClause
		// would add conditions to the WHERE clause.
		htWhereClause.clear();
		
		if (m_TimeId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		} else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_Zone != Short.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		} else {
			throw new SQLException("ERROR: key ZONE not found");
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		} else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		
		setNonKeyValues(htColsAndValues);
		
		if (htWhereClause.size() != 0) {
			return DBQueryAssistant.performUpdate("T_PRF_T_DSPOOL", con, htColsAndValues, htWhereClause);
		} else {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	}
	
	/**
	 * Takes the key values from htinput for the WHERE map but passes the whole of htinput as the
	 * new values. The key columns are therefore written back as well, with the same values they
	 * were matched on.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		// Key values are copied from htinput exactly as stored there, without String.valueOf.
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() != 0) {
			return DBQueryAssistant.performUpdate("T_PRF_T_DSPOOL", con, htinput, htWhereClause);
		} else {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	}

	/**
	 * Deletes the row matching all three key fields. Unlike update, it leaves htColsAndValues
	 * untouched.
	 */
	public int delete(DBConnection con) throws SQLException {

		htWhereClause.clear();
		if (m_TimeId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		} else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_Zone != Short.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		} else {
			throw new SQLException("ERROR: key ZONE not found");
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		} else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		
		if (htWhereClause.size() != 0) {
			return DBQueryAssistant.performDelete("T_PRF_T_DSPOOL", con, htWhereClause);
		} else {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	}
	
	/**
	 * Uses the same key checks as the map form of update. Entries in htinput other than the three
	 * keys are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() != 0) {
			return DBQueryAssistant.performDelete("T_PRF_T_DSPOOL", con, htWhereClause);
		} else {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	}

	/**
	 * Loads this object from the row matching its three key fields. When a row is found, it
	 * overwrites every field through setFields and returns true. When none is found, it returns
	 * false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		
		if (m_TimeId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		} else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_Zone != Short.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		} else {
			throw new SQLException("ERROR: key ZONE not found");
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		} else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		// Declared outside the try so the finally block can close its statement.
		DBResultSet DBrs = null;
		boolean res = false;
		if (htWhereClause.size() != 0) {
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSPOOL", con, htWhereClause, null);
				// Only the first row is read, and any further matches are ignored.
				if (DBrs.next()) {
					setFields(con, DBrs);
					res = true;
				}
			} finally {
				// Closing the statement in finally releases it whether setFields succeeds or
				// throws.
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
		} else {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return res;
	}
	
	/**
	 * Static form of retrieve. It builds a local WHERE map, so no instance state is used. Returns
	 * a new TDspool for the first matching row, or null when there is none.
	 */
	public static TDspool retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();
		DBResultSet DBrs = null;
		TDspool el = null;
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSPOOL", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new TDspool();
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
	 * Updates every row matching the caller's WHERE map with htinput's values. No key columns are
	 * required, so a broad map can change many rows. Only null arguments are rejected.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_T_DSPOOL", con, htinput, htWhereClause);
	}
	
	/**
	 * Deletes every row matching htWhereClause, with no key checks. Only null arguments are
	 * rejected. Returns performDelete's result.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_T_DSPOOL", con, htWhereClause);
	}
	
	/**
	 * Copies each column of the result set's current row into the matching field through its
	 * setter. It reads by column name, using the getter that matches the field's type. It does not
	 * advance DBrs, so the caller must already have positioned it on a row. Both cursor getters
	 * and both retrieve methods rely on it.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// TIME_ID, ZONE and ELEMENT_ID are read too. After this call the object carries the row's
		// key and can be passed straight to update or delete.
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setRecId(DBrs.getInt("REC_ID"));
		setNumArrays(DBrs.getShort("NUM_ARRAYS"));
		setNumVols(DBrs.getInt("NUM_VOLS"));
		setBackReadIo(DBrs.getDouble("BACK_READ_IO"));
		setBackWriteIo(DBrs.getDouble("BACK_WRITE_IO"));
		setBackReadKb(DBrs.getDouble("BACK_READ_KB"));
		setBackWriteKb(DBrs.getDouble("BACK_WRITE_KB"));
		setBackReadTime(DBrs.getDouble("BACK_READ_TIME"));
		setBackWriteTime(DBrs.getDouble("BACK_WRITE_TIME"));
		setFrntReadNrmIo(DBrs.getDouble("FRNT_READ_NRM_IO"));
		setFrntWriteNrmIo(DBrs.getDouble("FRNT_WRITE_NRM_IO"));
		setFrntReadSeqIo(DBrs.getDouble("FRNT_READ_SEQ_IO"));
		setFrntWriteSeqIo(DBrs.getDouble("FRNT_WRITE_SEQ_IO"));
		setFrntReadNrmHits(DBrs.getDouble("FRNT_READ_NRM_HITS"));
		setFrntWriteNrmHits(DBrs.getDouble("FRNT_WRITE_NRM_HITS"));
		setFrntReadSeqHits(DBrs.getDouble("FRNT_READ_SEQ_HITS"));
		setFrntWriteSeqHits(DBrs.getDouble("FRNT_WRITE_SEQ_HITS"));
		setFrntReadKb(DBrs.getDouble("FRNT_READ_KB"));
		setFrntWriteKb(DBrs.getDouble("FRNT_WRITE_KB"));
		setFrntReadTime(DBrs.getDouble("FRNT_READ_TIME"));
		setFrntWriteTime(DBrs.getDouble("FRNT_WRITE_TIME"));
		setFrntD2cNrm(DBrs.getDouble("FRNT_D2C_NRM"));
		setFrntD2cSeq(DBrs.getDouble("FRNT_D2C_SEQ"));
		setFrntC2d(DBrs.getDouble("FRNT_C2D"));
		setFrntDfwNrmIo(DBrs.getDouble("FRNT_DFW_NRM_IO"));
		setFrntDfwSeqIo(DBrs.getDouble("FRNT_DFW_SEQ_IO"));
		setFrntDelayIo(DBrs.getDouble("FRNT_DELAY_IO"));
		setFrntRmr(DBrs.getDouble("FRNT_RMR"));
		setFrntRmrHits(DBrs.getDouble("FRNT_RMR_HITS"));
		setFrntQwp(DBrs.getDouble("FRNT_QWP"));
		setFrntXrcXfrTrks(DBrs.getDouble("FRNT_XRC_XFR_TRKS"));
		setFrntHpfReadIo(DBrs.getDouble("FRNT_HPF_READ_IO"));
		setFrntHpfWriteIo(DBrs.getDouble("FRNT_HPF_WRITE_IO"));
		setMHaUtil(DBrs.getInt("M_HA_UTIL"));
		setMSmpUtil(DBrs.getInt("M_SMP_UTIL"));
		setMBusUtil(DBrs.getInt("M_BUS_UTIL"));
		setMDaUtil(DBrs.getInt("M_DA_UTIL"));
		setMHddUtil(DBrs.getInt("M_HDD_UTIL"));
		setMSsdUtil(DBrs.getInt("M_SSD_UTIL"));
		setMActivity(DBrs.getInt("M_ACTIVITY"));
	}
	
}
