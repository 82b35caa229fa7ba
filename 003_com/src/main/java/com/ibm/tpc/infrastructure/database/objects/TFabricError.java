/*
 * Maps rows of T_PRF_T_FABRIC_ERROR to Java objects, each instance holding one row's fields
 * (inherited from the table class) under the composite key TIME_ID, ELEMENT_ID and ZONE. Instance
 * methods turn those fields into column/value Hashtables and pass them to DBQueryAssistant to
 * insert, update, delete or fetch one row. The Hashtable overloads instead take caller-built maps
 * whose keys are getColumnInfo results. Values read back go through setFields, which both retrieve
 * methods and the nested cursor use. The inherited maps htColsAndValues and htWhereClause are
 * reused across calls and cleared at the start of the methods that fill them, so concurrent calls
 * on one instance would mix their contents.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTFabricErrorTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the fabric error table; the three key fields must be set before any key-based
 * instance method, or it throws an SQLException naming the missing key.
 */
public class TFabricError extends TPrfTFabricErrorTable {
	/**
	 * Cursor over a filtered, column-limited result set of this table; callers move it through the
	 * DBCursor base and read the current row with getObject or getAttributes.
	 */
	public static class TFabricErrorCursor extends DBCursor {
		/**
		 * Single reusable row object filled by getAttributes; it lives as long as the cursor.
		 */
		private TFabricError element = new TFabricError();
		
		/**
		 * Kept so setFields gets the same connection the cursor was opened with.
		 */
		private DBConnection con;
		
		/**
		 * The where-clause map and column list go straight to DBCursor along with the fixed table
		 * name.
		 */
		public TFabricErrorCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_PRF_T_FABRIC_ERROR", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Builds a fresh TFabricError for each call, so returned objects stay independent as the
		 * cursor moves; returns null when the base class holds no result set.
		 */
		public TFabricError getObject() throws SQLException {
			TFabricError el = null;
			if (DBrs != null) {
				el = new TFabricError();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Refills and returns the one shared element, so an object returned earlier is overwritten
		 * by the next call; cheaper than getObject when rows are used one at a time.
		 */
		public TFabricError getAttributes() throws SQLException {
			if ( DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			else return null;
		}
	}
	
	/**
	 * Static factory that opens a TFabricErrorCursor with the given filter and column list.
	 */
	public static TFabricErrorCursor getCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
		return new TFabricErrorCursor(con, htWhereClause,columns);
	}
	
	/**
	 * Calls the inherited clear() before any field is read.
	 */
	public TFabricError() {
		clear();
	}
	/**
	 * clear() runs first and every field is then overwritten by an argument, so the order of
	 * parameters must follow the field list exactly.
	 */
	public TFabricError( int TimeId, int SnapshotId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, double LipCount, double NosCount, double ErrorFrames, double DumpedFrames, double LinkFailures, double LossOfSyncCount, double LossOfSignalCount, double CrcErrors, double PrimitiveSeqPrtErrCnt, double InvalidTransmissionWords, double FramesTooShort, double FramesTooLong, double AddressErrors, double BufferCreditNotPrvd, double BufferCreditNotRcvd, double DelimiterErrors, double EncodingDisparityErrors, double LinkResetsTransmitted, double LinkResetsReceived, double ClassFramesDiscarded, double InvalidOrderedSets, double FbsyFrames, double PbsyFrames, double FrjtFrames, double PrjtFrames ) {
		clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_LipCount = LipCount;
		m_NosCount = NosCount;
		m_ErrorFrames = ErrorFrames;
		m_DumpedFrames = DumpedFrames;
		m_LinkFailures = LinkFailures;
		m_LossOfSyncCount = LossOfSyncCount;
		m_LossOfSignalCount = LossOfSignalCount;
		m_CrcErrors = CrcErrors;
		m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
		m_InvalidTransmissionWords = InvalidTransmissionWords;
		m_FramesTooShort = FramesTooShort;
		m_FramesTooLong = FramesTooLong;
		m_AddressErrors = AddressErrors;
		m_BufferCreditNotPrvd = BufferCreditNotPrvd;
		m_BufferCreditNotRcvd = BufferCreditNotRcvd;
		m_DelimiterErrors = DelimiterErrors;
		m_EncodingDisparityErrors = EncodingDisparityErrors;
		m_LinkResetsTransmitted = LinkResetsTransmitted;
		m_LinkResetsReceived = LinkResetsReceived;
		m_ClassFramesDiscarded = ClassFramesDiscarded;
		m_InvalidOrderedSets = InvalidOrderedSets;
		m_FbsyFrames = FbsyFrames;
		m_PbsyFrames = PbsyFrames;
		m_FrjtFrames = FrjtFrames;
		m_PrjtFrames = PrjtFrames;
	}
	// Adds only the non-key columns whose value differs from the type's unset marker
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer and short fields are skipped when they equal their type's MIN_VALUE; for
		// example, with m_SnapshotId at Integer.MIN_VALUE no SNAPSHOT_ID entry goes into the map,
		// so that column is never passed to performInsert or performUpdate.
		if (m_SnapshotId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		if (m_IntervalLen != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		if (m_SampleTime != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
		}
		if (m_SampleNum != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
		}
		// Double fields are compared with Double.MIN_VALUE by exact equality, and values are sent
		// as String.valueOf text such as "12.0".
		if (m_LipCount != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LIP_COUNT"), String.valueOf(m_LipCount));
		}
		if (m_NosCount != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NOS_COUNT"), String.valueOf(m_NosCount));
		}
		if (m_ErrorFrames != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ERROR_FRAMES"), String.valueOf(m_ErrorFrames));
		}
		if (m_DumpedFrames != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("DUMPED_FRAMES"), String.valueOf(m_DumpedFrames));
		}
		if (m_LinkFailures != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
		}
		if (m_LossOfSyncCount != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
		}
		if (m_LossOfSignalCount != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
		}
		if (m_CrcErrors != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
		}
		if (m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
		}
		if (m_InvalidTransmissionWords != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
		}
		if (m_FramesTooShort != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRAMES_TOO_SHORT"), String.valueOf(m_FramesTooShort));
		}
		if (m_FramesTooLong != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRAMES_TOO_LONG"), String.valueOf(m_FramesTooLong));
		}
		if (m_AddressErrors != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ADDRESS_ERRORS"), String.valueOf(m_AddressErrors));
		}
		if (m_BufferCreditNotPrvd != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_PRVD"), String.valueOf(m_BufferCreditNotPrvd));
		}
		if (m_BufferCreditNotRcvd != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_RCVD"), String.valueOf(m_BufferCreditNotRcvd));
		}
		if (m_DelimiterErrors != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("DELIMITER_ERRORS"), String.valueOf(m_DelimiterErrors));
		}
		if (m_EncodingDisparityErrors != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ENCODING_DISPARITY_ERRORS"), String.valueOf(m_EncodingDisparityErrors));
		}
		if (m_LinkResetsTransmitted != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LINK_RESETS_TRANSMITTED"), String.valueOf(m_LinkResetsTransmitted));
		}
		if (m_LinkResetsReceived != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LINK_RESETS_RECEIVED"), String.valueOf(m_LinkResetsReceived));
		}
		if (m_ClassFramesDiscarded != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("CLASS_FRAMES_DISCARDED"), String.valueOf(m_ClassFramesDiscarded));
		}
		if (m_InvalidOrderedSets != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("INVALID_ORDERED_SETS"), String.valueOf(m_InvalidOrderedSets));
		}
		if (m_FbsyFrames != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FBSY_FRAMES"), String.valueOf(m_FbsyFrames));
		}
		if (m_PbsyFrames != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PBSY_FRAMES"), String.valueOf(m_PbsyFrames));
		}
		if (m_FrjtFrames != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRJT_FRAMES"), String.valueOf(m_FrjtFrames));
		}
		if (m_PrjtFrames != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PRJT_FRAMES"), String.valueOf(m_PrjtFrames));
		}
	}
	/**
	 * Clears the shared value map, adds the three key columns after checking each is set, then
	 * appends the set non-key columns; the checks stop at the first missing key, leaving the map
	 * partly filled.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		// Example: with m_TimeId 5, m_ElementId 12 and m_Zone 1, the map gets TIME_ID "5",
		// ELEMENT_ID "12" and ZONE "1" before the other columns.
		if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		// Runs after the keys so that a missing key throws before any non-key work is done.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_FABRIC_ERROR", con, htColsAndValues);
	}
	/**
	 * Inserts the caller's map as given; only the presence of the three key entries is checked,
	 * and neither this object's fields nor its shared maps are used.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
			// A key is missing when get returns null; a present value is never checked for type or
			// range.
			if (htinput.get(getColumnInfo("TIME_ID")) == null) 
				throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			if (htinput.get(getColumnInfo("ZONE")) == null) 
				throw new SQLException(" ERROR: key ZONE not found");
		return DBQueryAssistant.performInsert("T_PRF_T_FABRIC_ERROR", con, htinput);
	}
	/**
	 * Keys go into the WHERE map and every set non-key field into the SET map, so one call updates
	 * the row matching this object's key.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		// Key columns are not added to the SET map here, so this method never changes a row's key.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_T_FABRIC_ERROR", con, htColsAndValues, htWhereClause);
	}
	/**
	 * Builds the WHERE map from the key entries of htinput but passes the whole htinput as the SET
	 * values, so the key columns are also written back with the same values.
	 */
	public int update(DBConnection con,Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
				// Clears only the WHERE map; htColsAndValues is not touched by this overload.
				htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null) 
				throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htinput.get(getColumnInfo("ZONE")) == null) 
				throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// The return value is whatever count performUpdate gives back.
		return DBQueryAssistant.performUpdate("T_PRF_T_FABRIC_ERROR", con, htinput, htWhereClause);
	}
	/**
	 * Deletes the row matching this object's three key fields; the non-key fields play no part.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_T_FABRIC_ERROR", con, htWhereClause);
	}
	/**
	 * Copies only the three key entries from htinput into the WHERE map and ignores every other
	 * entry.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
				htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null) 
				throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htinput.get(getColumnInfo("ZONE")) == null) 
				throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_T_FABRIC_ERROR", con, htWhereClause);
	}
	/**
	 * Loads the row matching this object's key into this object; on no match it returns false and
	 * leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// The null column list is passed through to performRetrieve unchanged.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_FABRIC_ERROR", con, htWhereClause, null);
			// Only the first row is read, even if several rows match the key.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it even when next or setFields throws; the
			// null check covers a failure inside performRetrieve.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}
	/**
	 * Static lookup by the key entries of a caller map; returns a new object for the first
	 * matching row, or null if none matches.
	 */
	public static TFabricError retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// A local map is used here because a static method has no access to the instance's shared
		// htWhereClause.
		Hashtable htWhereClause = new Hashtable();
		TFabricError el = null;
			if (htinput.get(getColumnInfo("TIME_ID")) == null) 
				throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htinput.get(getColumnInfo("ZONE")) == null) 
				throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_FABRIC_ERROR", con, htWhereClause, null );
			if (DBrs.next()) {
				el = new TFabricError();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}
	/**
	 * Static update with caller-built SET and WHERE maps; unlike the overloads above, no key
	 * columns are required in the WHERE map.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_T_FABRIC_ERROR", con, htinput, htWhereClause);
	}
	/**
	 * Static delete by any caller-built condition map, which may match many rows; only null inputs
	 * are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_T_FABRIC_ERROR", con, htWhereClause);
	}
	/**
	 * Copies every column of the current result-set row into the fields through the setters; the
	 * caller must already have moved the result set onto a row, as retrieve does with next().
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException {
		// Columns are read by name, so their order here need not match the SELECT list, but each
		// named column must be in the result set.
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setLipCount(DBrs.getDouble("LIP_COUNT"));
		setNosCount(DBrs.getDouble("NOS_COUNT"));
		setErrorFrames(DBrs.getDouble("ERROR_FRAMES"));
		setDumpedFrames(DBrs.getDouble("DUMPED_FRAMES"));
		setLinkFailures(DBrs.getDouble("LINK_FAILURES"));
		setLossOfSyncCount(DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
		setLossOfSignalCount(DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
		setCrcErrors(DBrs.getDouble("CRC_ERRORS"));
		setPrimitiveSeqPrtErrCnt(DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		setInvalidTransmissionWords(DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
		setFramesTooShort(DBrs.getDouble("FRAMES_TOO_SHORT"));
		setFramesTooLong(DBrs.getDouble("FRAMES_TOO_LONG"));
		setAddressErrors(DBrs.getDouble("ADDRESS_ERRORS"));
		setBufferCreditNotPrvd(DBrs.getDouble("BUFFER_CREDIT_NOT_PRVD"));
		setBufferCreditNotRcvd(DBrs.getDouble("BUFFER_CREDIT_NOT_RCVD"));
		setDelimiterErrors(DBrs.getDouble("DELIMITER_ERRORS"));
		setEncodingDisparityErrors(DBrs.getDouble("ENCODING_DISPARITY_ERRORS"));
		setLinkResetsTransmitted(DBrs.getDouble("LINK_RESETS_TRANSMITTED"));
		setLinkResetsReceived(DBrs.getDouble("LINK_RESETS_RECEIVED"));
		setClassFramesDiscarded(DBrs.getDouble("CLASS_FRAMES_DISCARDED"));
		setInvalidOrderedSets(DBrs.getDouble("INVALID_ORDERED_SETS"));
		setFbsyFrames(DBrs.getDouble("FBSY_FRAMES"));
		setPbsyFrames(DBrs.getDouble("PBSY_FRAMES"));
		setFrjtFrames(DBrs.getDouble("FRJT_FRAMES"));
		setPrjtFrames(DBrs.getDouble("PRJT_FRAMES"));
	}
}
