/*
 * Maps rows of the T_PRF_SWITCH table to and from one object whose fields hold per-interval
 * counters, keyed by TIME_ID and ELEMENT_ID. Instance methods build column maps from the inherited
 * m_ fields, where the type's MIN_VALUE marks a field as unset, and hand them to DBQueryAssistant.
 * The static variants take caller-built maps keyed by getColumnInfo results. The inherited
 * htColsAndValues and htWhereClause maps are reused between calls, so each instance method clears
 * them before filling them. The inner cursor walks a multi-row query and turns each current row
 * into a PrfSwitch through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSwitchTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_SWITCH; the key checks throughout treat TIME_ID and ELEMENT_ID together as
 * the row identity.
 */
public class PrfSwitch extends TPrfSwitchTable {
	
	//inner class which implements a cursor
  public static class PrfSwitchCursor extends DBCursor{
  	/**
  	 * Single instance reused by getAttributes for every row, so each row read overwrites the
  	 * values from the previous one.
  	 */
  	private PrfSwitch element = new PrfSwitch();  
  	/**
  	 * Kept because the inherited DBrs alone is not enough: setFields also takes the connection.
  	 */
  	private DBConnection con;       
  	
  	/**
  	 * Constructor of a cursor over T_PRF_SWITCH
  	 *
  	 * @throws SQLException
  	 */                                                          		
  	public PrfSwitchCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException{
  		// The superclass runs the query on T_PRF_SWITCH with the given where map and column list;
  		// rows are then read through the inherited DBrs.
  		super("T_PRF_SWITCH",con,htWhereClause,columns);
  		this.con=con;
  	}
  
  	/**
  	 * Returns the object representing the current row in the given cursor
  	 *
  	 * @exception SQLException is thrown if an error occurs retrieving the object 
  	 */
  	public PrfSwitch getObject() throws SQLException {
  		// Builds a fresh PrfSwitch per call, so objects returned for earlier rows stay unchanged;
  		// returns null when DBrs is null.
  		PrfSwitch el = null;
  		if (DBrs != null) {              
  			el = new PrfSwitch();
  			el.setFields(con,DBrs);
  		}		
  		return el;
  	}
  	
  	/**
  	 * Returns the object representing the current row in the given cursor
  	 *
  	 * @exception SQLException is thrown if an error occurs retrieving the object 
  	 */
  	public PrfSwitch getAttributes() throws SQLException {
  		// Will use the same element object for all the rows
  		if (DBrs != null) {
  			// Overwrites the shared element in place; a caller that keeps the returned reference
  			// across rows sees it change to the latest row, so copy it if earlier rows are still
  			// needed.
  			element.setFields(con,DBrs);
  			return element;
  		}		
  		return null;
  	}                          
  }
  
  /**
   * Convenience factory; the cursor's query runs in the PrfSwitchCursor constructor, so a failing
   * query surfaces here as SQLException.
   */
  public static PrfSwitchCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException{
  	return new PrfSwitchCursor(con,htWhereClause,columns);
  }
  
  /**
   * Starts from the inherited clear state, which the write methods below test against the
   * MIN_VALUE sentinels before using a field.
   */
  public PrfSwitch(){
	  clear();
  }
  
	/**
	 * Calls clear first and then sets every column field, so an argument equal to its type's
	 * MIN_VALUE still counts as unset and is left out of inserts and updates.
	 */
	public PrfSwitch(int TimeId, int ElementId, int IntervalLen, long SendKb, long RecvKb, long SendPkts, long RecvPkts, long PeakTxRate, long PeakRxRate, long LipCount, long NosCount, long ErrorFrames, long DumpedFrames, long LinkFailures, long LossOfSyncCount, long LossOfSignalCount, long CrcErrors, long PrimitiveSeqPrtErrCnt, long InvalidTransmissionWords, long FramesTooShort, long FramesTooLong, long AddressErrors, long BufferCreditNotPrvd, long BufferCreditNotRcvd, long DelimiterErrors, long EncodingDisparityErrors, long LinkResetsTransmitted, long LinkResetsReceived, long ClassFramesDiscarded, long InvalidOrderedSets, long FbsyFrames, long PbsyFrames, long FrjtFrames, long PrjtFrames, long BbCreditZero, short MSendBndwPerc, short MRecvBndwPerc, long ClassSendFramesTo, long ClassRecvFramesTo, long RdyPriority, long StateChanges, long CrcBadEof, short LinkQuality) {
		clear();
		m_TimeId = TimeId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_SendKb = SendKb;
		m_RecvKb = RecvKb;
		m_SendPkts = SendPkts;
		m_RecvPkts = RecvPkts;
		m_PeakTxRate = PeakTxRate;
		m_PeakRxRate = PeakRxRate;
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
		m_BbCreditZero = BbCreditZero;
		m_MSendBndwPerc = MSendBndwPerc;
		m_MRecvBndwPerc = MRecvBndwPerc;
		m_ClassSendFramesTo = ClassSendFramesTo;
		m_ClassRecvFramesTo = ClassRecvFramesTo;
		m_RdyPriority = RdyPriority;
		m_StateChanges = StateChanges;
		m_CrcBadEof = CrcBadEof;
		m_LinkQuality = LinkQuality;
	}
  
  @Override
  public boolean insert(DBConnection con) throws SQLException {
  	// Empties the shared map so columns from a previous insert or update on this object are not
  	// carried into this statement.
  	htColsAndValues.clear();
  	// Both key fields must be set; an unset key throws before anything reaches the database, so no
  	// partial row is written.
  	if (m_TimeId == Integer.MIN_VALUE) {
  		throw new SQLException("ERROR: key TIME_ID not found");
  	} else {
  		htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
  	}
	if (m_ElementId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key ELEMENT_ID not found");
	} else {
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
	}
	// Adds only the non-key columns that hold a value; unset ones are omitted rather than written
	// as the sentinel.
	setNonKeyValues(htColsAndValues);
	// The map passed here holds column info objects mapped to string values, which is the form
	// DBQueryAssistant is given throughout this class.
	return DBQueryAssistant.performInsert("T_PRF_SWITCH",con,htColsAndValues);
  }                         
                                                                  		
  @Override
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException{
  	// Lookups use getColumnInfo results as keys, so the caller's map must be keyed the same way; a
  	// map keyed by plain column names fails the TIME_ID check.
  	if(con == null || htinput == null){
  		throw new SQLException("ERROR invalid input");
  	} else if (htinput.get(getColumnInfo("TIME_ID")) == null) {
		throw new SQLException(" ERROR: key TIME_ID not found");
	} else if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
		throw new SQLException(" ERROR: key ELEMENT_ID not found");
	}

  	// The caller's map is passed through unchanged, so it alone decides which columns are written.
  	return DBQueryAssistant.performInsert("T_PRF_SWITCH",con,htinput);
  }

  /**
   * Copies each set non-key field into the given map as a string. For example, with m_SendKb =
   * 1200 and m_RecvKb = Long.MIN_VALUE, the map gains SEND_KB mapped to "1200" and has no RECV_KB
   * entry, so that column is left out of the statement.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
  	// Each check compares against the MIN_VALUE of the field's own type: Integer for INTERVAL_LEN,
  	// Long for the counters, and Short for the three short fields.
  	if(m_IntervalLen != Integer.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
	}
	if(m_SendKb != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("SEND_KB"), String.valueOf(m_SendKb));
	}
	if(m_RecvKb != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("RECV_KB"), String.valueOf(m_RecvKb));
	}
	if(m_SendPkts != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("SEND_PKTS"), String.valueOf(m_SendPkts));
	}
	if(m_RecvPkts != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("RECV_PKTS"), String.valueOf(m_RecvPkts));
	}
	if(m_PeakTxRate != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("PEAK_TX_RATE"), String.valueOf(m_PeakTxRate));
	}
	if(m_PeakRxRate != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("PEAK_RX_RATE"), String.valueOf(m_PeakRxRate));
	}
	if(m_LipCount != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("LIP_COUNT"), String.valueOf(m_LipCount));
	}
	if(m_NosCount != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("NOS_COUNT"), String.valueOf(m_NosCount));
	}
	if(m_ErrorFrames != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("ERROR_FRAMES"), String.valueOf(m_ErrorFrames));
	}
	if(m_DumpedFrames != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("DUMPED_FRAMES"), String.valueOf(m_DumpedFrames));
	}
	if(m_LinkFailures != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
	}
	if(m_LossOfSyncCount != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
	}
	if(m_LossOfSignalCount != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
	}
	if(m_CrcErrors != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
	}
	if(m_PrimitiveSeqPrtErrCnt != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
	}
	if(m_InvalidTransmissionWords != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
	}
	if(m_FramesTooShort != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("FRAMES_TOO_SHORT"), String.valueOf(m_FramesTooShort));
	}
	if(m_FramesTooLong != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("FRAMES_TOO_LONG"), String.valueOf(m_FramesTooLong));
	}
	if(m_AddressErrors != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("ADDRESS_ERRORS"), String.valueOf(m_AddressErrors));
	}
	if(m_BufferCreditNotPrvd != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_PRVD"), String.valueOf(m_BufferCreditNotPrvd));
	}
	if(m_BufferCreditNotRcvd != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_RCVD"), String.valueOf(m_BufferCreditNotRcvd));
	}
	if(m_DelimiterErrors != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("DELIMITER_ERRORS"), String.valueOf(m_DelimiterErrors));
	}
	if(m_EncodingDisparityErrors != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("ENCODING_DISPARITY_ERRORS"), String.valueOf(m_EncodingDisparityErrors));
	}
	if(m_LinkResetsTransmitted != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("LINK_RESETS_TRANSMITTED"), String.valueOf(m_LinkResetsTransmitted));
	}
	if(m_LinkResetsReceived != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("LINK_RESETS_RECEIVED"), String.valueOf(m_LinkResetsReceived));
	}
	if(m_ClassFramesDiscarded != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("CLASS_FRAMES_DISCARDED"), String.valueOf(m_ClassFramesDiscarded));
	}
	if(m_InvalidOrderedSets != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("INVALID_ORDERED_SETS"), String.valueOf(m_InvalidOrderedSets));
	}
	if(m_FbsyFrames != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("FBSY_FRAMES"), String.valueOf(m_FbsyFrames));
	}
	if(m_PbsyFrames != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("PBSY_FRAMES"), String.valueOf(m_PbsyFrames));
	}
	if(m_FrjtFrames != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("FRJT_FRAMES"), String.valueOf(m_FrjtFrames));
	}
	if(m_PrjtFrames != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("PRJT_FRAMES"), String.valueOf(m_PrjtFrames));
	}
	if(m_BbCreditZero != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("BB_CREDIT_ZERO"), String.valueOf(m_BbCreditZero));
	}
	// The two bandwidth percentages are shorts, so their sentinel is Short.MIN_VALUE, not
	// Long.MIN_VALUE.
	if(m_MSendBndwPerc != Short.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"), String.valueOf(m_MSendBndwPerc));
	}
	if(m_MRecvBndwPerc != Short.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"), String.valueOf(m_MRecvBndwPerc));
	}
	if(m_ClassSendFramesTo != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("CLASS_SEND_FRAMES_TO"), String.valueOf(m_ClassSendFramesTo));
	}
	if(m_ClassRecvFramesTo != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("CLASS_RECV_FRAMES_TO"), String.valueOf(m_ClassRecvFramesTo));
	}
	if(m_RdyPriority != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("RDY_PRIORITY"), String.valueOf(m_RdyPriority));
	}
	if(m_StateChanges != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("STATE_CHANGES"), String.valueOf(m_StateChanges));
	}
	if(m_CrcBadEof != Long.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("CRC_BAD_EOF"), String.valueOf(m_CrcBadEof));
	}
	// This field is written to the column M_LINK_QUALITY, which setFields also reads back.
	if(m_LinkQuality != Short.MIN_VALUE){ 
		htColsAndValues.put(getColumnInfo("M_LINK_QUALITY"), String.valueOf(m_LinkQuality));
	}
 	}
  		
  	@Override
  	public int update(DBConnection con) throws SQLException{
		// Both shared maps are cleared: the SET map gets only non-key columns, and the keys go
		// only into the where map.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		}
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		}
		// If no non-key field is set, htColsAndValues stays empty and that empty map is what
		// performUpdate receives.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// The int returned is whatever performUpdate reports for T_PRF_SWITCH.
		return DBQueryAssistant.performUpdate("T_PRF_SWITCH",con,htColsAndValues,htWhereClause);
	}       

	@Override
	public int update(DBConnection con,Hashtable htinput) throws SQLException{
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}
		// ZERO out the hashtable for where clause always.
		htWhereClause.clear();
		// The key values are copied as they appear in htinput, without conversion to strings, into
		// the shared where map.
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		} else {
			// Reads the same key twice, once to check it and once to copy it.
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		}
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// htinput is used as the SET map and still holds the key columns, so the key columns are
		// also set to their own values.
		return DBQueryAssistant.performUpdate("T_PRF_SWITCH",con,htinput,htWhereClause);
	}
                          
  	@Override
  	public int delete(DBConnection con) throws SQLException{
		// Only the where map is needed for a delete; htColsAndValues keeps whatever a previous
		// insert or update left in it.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		}
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Deletes the rows matching both keys of this object; the count comes from performDelete.
		return DBQueryAssistant.performDelete("T_PRF_SWITCH",con,htWhereClause);
	}        

	@Override
	public int delete(DBConnection con,Hashtable htinput) throws SQLException{
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}
		// Zero out the hashtable for where clause always.
		htWhereClause.clear();
		// Same key checks as the map-based update, with the where map built only from the two key
		// entries of htinput.
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		}
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_SWITCH",con,htWhereClause);
	}

	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Only the two keys go into the where clause; the other fields of this object do not
		// narrow the lookup.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		}
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// Passes null as the column list, and setFields then reads every column by name, so
			// the query must return all of them.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SWITCH",con,htWhereClause,null);
			// Only the first row is used. If there is none, res stays false and this object's
			// fields keep their earlier values.
			if( DBrs.next() ){ 
			 setFields(con,DBrs);
			 res= true;
			}
		} finally {
			// Closes the statement in finally so it is released even when next or setFields
			// throws; it is skipped if performRetrieve itself failed.
			if(DBrs != null) DBrs.getStatement().close();
		}
		// True only when a row was found and copied into this object.
		return res;
	}
                                                                    		
	public static PrfSwitch retrieve(DBConnection con,Hashtable htinput) throws SQLException {
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}
		// Uses a local where map rather than shared fields, since a static method has no instance
		// state.
		Hashtable htWhereClause = new Hashtable();
		PrfSwitch el = null;
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		}
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SWITCH",con,htWhereClause,null);
			// Returns null instead of throwing when no row matches, so callers must check for
			// null.
			if( DBrs.next() ){
				el = new PrfSwitch();
				el.setFields(con,DBrs);               
			}   
		} finally {
			if(DBrs != null) DBrs.getStatement().close();
		}

		// A new object holds the first matching row; any further matching rows are ignored.
		return el;
	}

	/**
	 * Unlike the instance update, no key is required: the caller's where map alone decides which
	 * rows change.
	 */
	public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException{
		if(con == null || htinput == null || htWhereClause == null){
			throw new SQLException("ERROR invalid input");
		}
			return DBQueryAssistant.performUpdate("T_PRF_SWITCH",con,htinput,htWhereClause);
	}

	/**
	 * No key check either, so a where map that matches many rows deletes them all.
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException{
		if(con == null || htWhereClause == null){
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_SWITCH",con,htWhereClause);
	}

	/**
	 * Copies every column of the current result row into this object through the inherited
	 * setters; used by both retrieve methods and by the cursor.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
			// Columns are read by name, so their order in the result set does not matter, but each
			// name must be present.
			setTimeId(DBrs.getInt("TIME_ID"));
			setElementId(DBrs.getInt("ELEMENT_ID"));
			setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
			setSendKb(DBrs.getLong("SEND_KB"));
			setRecvKb(DBrs.getLong("RECV_KB"));
			setSendPkts(DBrs.getLong("SEND_PKTS"));
			setRecvPkts(DBrs.getLong("RECV_PKTS"));
			setPeakTxRate(DBrs.getLong("PEAK_TX_RATE"));
			setPeakRxRate(DBrs.getLong("PEAK_RX_RATE"));
			setLipCount(DBrs.getLong("LIP_COUNT"));
			setNosCount(DBrs.getLong("NOS_COUNT"));
			setErrorFrames(DBrs.getLong("ERROR_FRAMES"));
			setDumpedFrames(DBrs.getLong("DUMPED_FRAMES"));
			setLinkFailures(DBrs.getLong("LINK_FAILURES"));
			setLossOfSyncCount(DBrs.getLong("LOSS_OF_SYNC_COUNT"));
			setLossOfSignalCount(DBrs.getLong("LOSS_OF_SIGNAL_COUNT"));
			setCrcErrors(DBrs.getLong("CRC_ERRORS"));
			setPrimitiveSeqPrtErrCnt(DBrs.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
			setInvalidTransmissionWords(DBrs.getLong("INVALID_TRANSMISSION_WORDS"));
			setFramesTooShort(DBrs.getLong("FRAMES_TOO_SHORT"));
			setFramesTooLong(DBrs.getLong("FRAMES_TOO_LONG"));
			setAddressErrors(DBrs.getLong("ADDRESS_ERRORS"));
			setBufferCreditNotPrvd(DBrs.getLong("BUFFER_CREDIT_NOT_PRVD"));
			setBufferCreditNotRcvd(DBrs.getLong("BUFFER_CREDIT_NOT_RCVD"));
			setDelimiterErrors(DBrs.getLong("DELIMITER_ERRORS"));
			setEncodingDisparityErrors(DBrs.getLong("ENCODING_DISPARITY_ERRORS"));
			setLinkResetsTransmitted(DBrs.getLong("LINK_RESETS_TRANSMITTED"));
			setLinkResetsReceived(DBrs.getLong("LINK_RESETS_RECEIVED"));
			setClassFramesDiscarded(DBrs.getLong("CLASS_FRAMES_DISCARDED"));
			setInvalidOrderedSets(DBrs.getLong("INVALID_ORDERED_SETS"));
			setFbsyFrames(DBrs.getLong("FBSY_FRAMES"));
			setPbsyFrames(DBrs.getLong("PBSY_FRAMES"));
			setFrjtFrames(DBrs.getLong("FRJT_FRAMES"));
			setPrjtFrames(DBrs.getLong("PRJT_FRAMES"));
			setBbCreditZero(DBrs.getLong("BB_CREDIT_ZERO"));
			// The bandwidth percentages are read with getShort to match their short fields.
			setMSendBndwPerc(DBrs.getShort("M_SEND_BNDW_PERC"));
			setMRecvBndwPerc(DBrs.getShort("M_RECV_BNDW_PERC"));
			setClassSendFramesTo(DBrs.getLong("CLASS_SEND_FRAMES_TO"));
			setClassRecvFramesTo(DBrs.getLong("CLASS_RECV_FRAMES_TO"));
			setRdyPriority(DBrs.getLong("RDY_PRIORITY"));
			setStateChanges(DBrs.getLong("STATE_CHANGES"));
			setCrcBadEof(DBrs.getLong("CRC_BAD_EOF"));
			// Reads M_LINK_QUALITY, the same column name setNonKeyValues writes, so the value read
			// matches the one stored.
			setLinkQuality(DBrs.getShort("M_LINK_QUALITY"));
		}

}
