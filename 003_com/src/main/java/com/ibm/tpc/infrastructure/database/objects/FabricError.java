/*
 * Maps rows of the T_PRF_FABRIC_ERROR table, keyed by TIME_ID and ELEMENT_ID, onto FabricError
 * objects and back, for inserting, updating, deleting and reading single rows, or scanning many
 * through a cursor. Instance methods build their column and where maps from the object's m_
 * fields, read a field equal to Integer.MIN_VALUE or Long.MIN_VALUE as unset, and hand the maps to
 * DBQueryAssistant. Overloads taking a Hashtable ignore the fields and use the caller's
 * column-to-value map instead; all but the static update and deletes still demand both key
 * columns. Reads go the other way through setFields, which copies every column of the current
 * result row into the object. The instance methods reuse the inherited htColsAndValues and
 * htWhereClause maps and clear them at the start of each call, so those maps hold only the latest
 * call's state.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfFabricErrorTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_FABRIC_ERROR; the m_ fields and the htColsAndValues and htWhereClause maps
 * used below are inherited from TPrfFabricErrorTable.
 */
public class FabricError extends TPrfFabricErrorTable {

	/**
	 * Cursor over rows of the table selected by htWhereClause and limited to columns; both getters
	 * read the inherited DBrs and return null whenever it is null.
	 */
	public static class FabricErrorCursor extends DBCursor {
		/**
		 * Reused by getAttributes for every row, so a reference returned by an earlier call is
		 * overwritten by the next one.
		 */
		private FabricError element = new FabricError();
		/**
		 * Kept so each setFields call receives the same connection the cursor was opened on.
		 */
		private DBConnection con;
		public FabricErrorCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			// The table name is fixed here, so this cursor reads only T_PRF_FABRIC_ERROR; the
			// columns given should include all those setFields reads, since both getters call it
			// for every row.
			super("T_PRF_FABRIC_ERROR", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Builds a fresh FabricError for the current row, so returned objects stay independent as
		 * the cursor moves on.
		 */
		public FabricError getObject() throws SQLException {
			FabricError el = null;
			if (DBrs != null) {
				el = new FabricError();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Fills the single shared element instead of allocating, which saves an object per row but
		 * returns the same instance each time; copy any values needed beyond the next call.
		 */
		public FabricError getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
	}

	/**
	 * Factory for the cursor; any SQLException from the cursor constructor passes straight
	 * through.
	 */
	public static FabricErrorCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new FabricErrorCursor(con, htWhereClause, columns);
	}

	//constructor
	public FabricError() {
		// Calls clear() first; insert and update then skip every non-key field still equal to
		// Integer.MIN_VALUE or Long.MIN_VALUE, and the key checks reject such keys.
		clear();
	}

	//another constructor
	//use only if you are sure that you know all the field values for the object being inserted (in order)
	public FabricError( int TimeId,  int ElementId,  int IntervalLen,  int OperationalStatus,  long LipCount,  long NosCount,  long ErrorFrames,  long DumpedFrames,  long LinkFailures,  long LossOfSyncCount,  long LossOfSignalCount,  long CrcErrors,  long PrimitiveSeqPrtErrCnt,  long InvalidTransmissionWords,  long FramesTooShort,  long FramesTooLong,  long AddressErrors,  long BufferCreditNotPrvd,  long BufferCreditNotRcvd,  long DelimiterErrors,  long EncodingDisparityErrors,  long LinkResetsTransmitted,  long LinkResetsReceived,  long ClassFramesDiscarded,  long InvalidOrderedSets,  long FbsyFrames,  long PbsyFrames,  long FrjtFrames,  long PrjtFrames) {
		// clear() runs first, then each of the 29 fields is assigned in parameter order; passing
		// the MIN_VALUE of a field's type makes insert and update treat it as unset, e.g. LipCount
		// = Long.MIN_VALUE leaves LIP_COUNT out of the insert.
		clear();

		m_TimeId = TimeId;

		m_ElementId = ElementId;

		m_IntervalLen = IntervalLen;

		m_OperationalStatus = OperationalStatus;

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

	/**
	 * Adds every non-key column whose field differs from its MIN_VALUE sentinel, as a String made
	 * by String.valueOf; keys are left to the caller. Example: with only CrcErrors = 3 set, the
	 * map gains just CRC_ERRORS -> "3". Zero counts as a real value and is written.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if(m_IntervalLen!= Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		if(m_OperationalStatus!= Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if(m_LipCount!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LIP_COUNT"), String.valueOf(m_LipCount));
		if(m_NosCount!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NOS_COUNT"), String.valueOf(m_NosCount));
		if(m_ErrorFrames!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ERROR_FRAMES"), String.valueOf(m_ErrorFrames));
		if(m_DumpedFrames!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DUMPED_FRAMES"), String.valueOf(m_DumpedFrames));
		if(m_LinkFailures!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
		if(m_LossOfSyncCount!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
		if(m_LossOfSignalCount!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
		if(m_CrcErrors!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
		if(m_PrimitiveSeqPrtErrCnt!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
		if(m_InvalidTransmissionWords!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
		if(m_FramesTooShort!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRAMES_TOO_SHORT"), String.valueOf(m_FramesTooShort));
		if(m_FramesTooLong!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRAMES_TOO_LONG"), String.valueOf(m_FramesTooLong));
		if(m_AddressErrors!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ADDRESS_ERRORS"), String.valueOf(m_AddressErrors));
		if(m_BufferCreditNotPrvd!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_PRVD"), String.valueOf(m_BufferCreditNotPrvd));
		if(m_BufferCreditNotRcvd!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_RCVD"), String.valueOf(m_BufferCreditNotRcvd));
		if(m_DelimiterErrors!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DELIMITER_ERRORS"), String.valueOf(m_DelimiterErrors));
		if(m_EncodingDisparityErrors!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ENCODING_DISPARITY_ERRORS"), String.valueOf(m_EncodingDisparityErrors));
		if(m_LinkResetsTransmitted!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LINK_RESETS_TRANSMITTED"), String.valueOf(m_LinkResetsTransmitted));
		if(m_LinkResetsReceived!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LINK_RESETS_RECEIVED"), String.valueOf(m_LinkResetsReceived));
		if(m_ClassFramesDiscarded!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CLASS_FRAMES_DISCARDED"), String.valueOf(m_ClassFramesDiscarded));
		if(m_InvalidOrderedSets!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INVALID_ORDERED_SETS"), String.valueOf(m_InvalidOrderedSets));
		if(m_FbsyFrames!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FBSY_FRAMES"), String.valueOf(m_FbsyFrames));
		if(m_PbsyFrames!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PBSY_FRAMES"), String.valueOf(m_PbsyFrames));
		if(m_FrjtFrames!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRJT_FRAMES"), String.valueOf(m_FrjtFrames));
		if(m_PrjtFrames!= Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRJT_FRAMES"), String.valueOf(m_PrjtFrames));
	}

	//insert statement
	//only set values will be inserted
	public boolean insert(DBConnection  con)  throws  SQLException {
		// Cleared first so columns from an earlier insert or update on this object do not leak
		// into this statement.
		htColsAndValues.clear();

		// Both key fields must be set; an unset key fails before any database call, possibly
		// leaving htColsAndValues partly filled.
		if(m_TimeId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Example: TimeId 10, ElementId 4 and CrcErrors 3 set, all else unset, sends three
		// columns: TIME_ID "10", ELEMENT_ID "4", CRC_ERRORS "3".
		setNonKeyValues(htColsAndValues);
		return(DBQueryAssistant.performInsert("T_PRF_FABRIC_ERROR", con, htColsAndValues));

	}

	//insert statement
	//htinput contains the columns and values to be inserted; both keys are required
	public boolean insert(DBConnection  con, Hashtable htinput)  throws  SQLException {
		// htinput goes to the insert unchanged, so every entry in it, not only the keys, becomes a
		// column; this object's fields are ignored.
		if(con== null || htinput==null) {
			throw new SQLException("ERROR invalid input");		
		}
		// Lookups use getColumnInfo results as keys, so htinput must be keyed the same way for
		// these checks to find the key columns.
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		return(DBQueryAssistant.performInsert("T_PRF_FABRIC_ERROR", con, htinput));

	}

	//for updating an existing row 
	//update statement
	//only set values will be updated

	public int update(DBConnection con)  throws SQLException {
		// Both shared maps are cleared: htColsAndValues receives the SET columns and htWhereClause
		// the key match.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_TimeId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Only set non-key fields are written; the keys go only to the where clause, so this
		// overload cannot change a row's TIME_ID or ELEMENT_ID.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return(DBQueryAssistant.performUpdate("T_PRF_FABRIC_ERROR", con, htColsAndValues, htWhereClause));	
	}	

	//update statement
	//the htinput object contains primary key values as name=value pairs and the updated column values as name=value pairs 		
	public int update(DBConnection con,Hashtable htinput)  throws SQLException {
		if(con== null || htinput==null) {
			throw new SQLException("ERROR invalid input");		
		}
		// Only htWhereClause is cleared; htColsAndValues is left as it was because htinput itself
		// serves as the SET map.
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// htinput, key entries included, is passed whole as the column map, so the key columns are
		// also set to the values they are matched on.
		return(DBQueryAssistant.performUpdate("T_PRF_FABRIC_ERROR", con, htinput, htWhereClause));	
	}	

	//delete statement
	public int delete(DBConnection con) throws SQLException {

		// Reuses the shared where map; htColsAndValues keeps whatever an earlier call left in it.
		htWhereClause.clear();

		if(m_TimeId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// The row is chosen by the two key fields alone; other fields of this object play no part.
		return(DBQueryAssistant.performDelete("T_PRF_FABRIC_ERROR", con, htWhereClause));

	}

	//for deleting a row from the table
	//delete statement
	//the htinput object contains the primary key values of the row to delete

	public int delete(DBConnection con, Hashtable htinput) throws SQLException {

		if(con== null || htinput==null) {
			throw new SQLException("ERROR invalid input");		
		}
		// Only the two key values are copied into the where clause; any other entries in htinput
		// are ignored by this delete.
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}	
		return(DBQueryAssistant.performDelete("T_PRF_FABRIC_ERROR", con, htWhereClause));	

	}

	//select statement
	// ONLY primary keys in the key fields will be used for creating a where clause
	//only one record will be returned
	//throws exception if no primary keys are specified
	public  boolean retrieve(DBConnection con) throws SQLException {

		// The row is looked up by the object's key fields only; other set fields are not used as
		// filters.
		htWhereClause.clear();

		if(m_TimeId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		boolean res = false;
		try {
			// setFields below reads every column by name, so the result set must include them all.
			DBrs=DBQueryAssistant.performRetrieve("T_PRF_FABRIC_ERROR", con, htWhereClause, null);
			// Only the first row is read; if none matches, the object keeps its current fields and
			// false is returned.
			if(DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement behind the result set is closed even when setFields throws; if
			// performRetrieve itself throws, DBrs stays null and nothing is closed here.
			if(DBrs!=null) {
				DBrs.getStatement().close();
			}
		}

		return(res);

	}

	//select statement
	//the where clause only contains primary keys
	//the htinput object contains primary key values as name=value pairs for the record you want to retrieve

	public static FabricError retrieve(DBConnection con, Hashtable htinput)  throws SQLException {

		if(con== null || htinput==null) {
			throw new SQLException("ERROR invalid input");		
		}
		// A local where map is used because this method is static and has no shared maps, so no
		// FabricError's state is touched.
		Hashtable htWhereClause = new Hashtable();
		FabricError el = null;
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		try {
			DBrs=DBQueryAssistant.performRetrieve("T_PRF_FABRIC_ERROR", con, htWhereClause, null);
			// A new object is made only when a row matches, so callers get null for a missing row
			// rather than an empty object.
			if(DBrs.next()) {
				el = new FabricError();
				el.setFields(con, DBrs);
			}
		} finally {
			if(DBrs!=null) {
				DBrs.getStatement().close();
			}
		}

		return(el);

	}

	//update statement
	//htinput holds the new column values, htWhereClause selects the rows to update

	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause)  throws SQLException {
		// No key columns are required, so htWhereClause alone decides which rows change, and it
		// may match several.
		if(con== null || htinput==null || htWhereClause==null) {
			throw new SQLException("ERROR invalid input");
		}
		return(DBQueryAssistant.performUpdate("T_PRF_FABRIC_ERROR", con, htinput, htWhereClause));	
	}	
	//delete statement
	//htWhereClause selects the rows to delete

	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

		if(con== null || htWhereClause==null) {
			throw new SQLException("ERROR invalid input");
		}
		// Unlike the instance delete methods, no key columns are checked, so every row matching
		// htWhereClause is handed to performDelete.
		return(DBQueryAssistant.performDelete("T_PRF_FABRIC_ERROR", con, htWhereClause));

	}

	//method to set all the data in the table into this object
	protected void setFields(DBConnection con, DBResultSet DBrs)  throws SQLException {

		// Each column is read by name into its setter, keys included, so the result row must carry
		// all 29 columns; the con parameter is not used in this body.
		setTimeId((int)DBrs.getInt("TIME_ID"));

		setElementId((int)DBrs.getInt("ELEMENT_ID"));

		setIntervalLen((int)DBrs.getInt("INTERVAL_LEN"));

		setOperationalStatus((int)DBrs.getInt("OPERATIONAL_STATUS"));

		setLipCount((long)DBrs.getLong("LIP_COUNT"));

		setNosCount((long)DBrs.getLong("NOS_COUNT"));

		setErrorFrames((long)DBrs.getLong("ERROR_FRAMES"));

		setDumpedFrames((long)DBrs.getLong("DUMPED_FRAMES"));

		setLinkFailures((long)DBrs.getLong("LINK_FAILURES"));

		setLossOfSyncCount((long)DBrs.getLong("LOSS_OF_SYNC_COUNT"));

		setLossOfSignalCount((long)DBrs.getLong("LOSS_OF_SIGNAL_COUNT"));

		setCrcErrors((long)DBrs.getLong("CRC_ERRORS"));

		setPrimitiveSeqPrtErrCnt((long)DBrs.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));

		setInvalidTransmissionWords((long)DBrs.getLong("INVALID_TRANSMISSION_WORDS"));

		setFramesTooShort((long)DBrs.getLong("FRAMES_TOO_SHORT"));

		setFramesTooLong((long)DBrs.getLong("FRAMES_TOO_LONG"));

		setAddressErrors((long)DBrs.getLong("ADDRESS_ERRORS"));

		setBufferCreditNotPrvd((long)DBrs.getLong("BUFFER_CREDIT_NOT_PRVD"));

		setBufferCreditNotRcvd((long)DBrs.getLong("BUFFER_CREDIT_NOT_RCVD"));

		setDelimiterErrors((long)DBrs.getLong("DELIMITER_ERRORS"));

		setEncodingDisparityErrors((long)DBrs.getLong("ENCODING_DISPARITY_ERRORS"));

		setLinkResetsTransmitted((long)DBrs.getLong("LINK_RESETS_TRANSMITTED"));

		setLinkResetsReceived((long)DBrs.getLong("LINK_RESETS_RECEIVED"));

		setClassFramesDiscarded((long)DBrs.getLong("CLASS_FRAMES_DISCARDED"));

		setInvalidOrderedSets((long)DBrs.getLong("INVALID_ORDERED_SETS"));

		setFbsyFrames((long)DBrs.getLong("FBSY_FRAMES"));

		setPbsyFrames((long)DBrs.getLong("PBSY_FRAMES"));

		setFrjtFrames((long)DBrs.getLong("FRJT_FRAMES"));

		setPrjtFrames((long)DBrs.getLong("PRJT_FRAMES"));

	}

}
