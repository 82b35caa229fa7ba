package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSwitchTrunkTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class provides a convenient accessor for the Database Table T_PRF_T_SWITCH_TRUNK.
 */

public class TSwitchTrunk extends TPrfTSwitchTrunkTable {
	

/**
* This class is used to assist in the use of Cursor Methods and navigating through instances of this
* particular table.
**/
	public static class TSwitchTrunkCursor extends DBCursor {
		/**
		 * One instance is reused by getAttributes for every row, so a caller that keeps the
		 * returned reference will see it change as the cursor moves.
		 */
		private TSwitchTrunk element = new TSwitchTrunk();
		/**
		 * The connection is kept so that setFields can receive it for each row.
		 */
		private DBConnection con;
		
		/**
		 *  Constructor
		 *  @param con DBConnection instance
		 *  @param htWhereClause a Hashtable with where conditions in the form of <b>COLUMN NAME - COLUMN VALUE</b>
		 *  @throws SQLException
		 **/
		public TSwitchTrunkCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			// The cursor runs over T_PRF_T_SWITCH_TRUNK, filtered by htWhereClause and limited to
			// the given columns.
			super("T_PRF_T_SWITCH_TRUNK", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 *  This method sets up a new instance of TSwitchTrunk with the data of the current tuple in the query.
		 *  @return TSwitchTrunk an instance of TSwitchTrunk with all fields set, or null if there is no result set.
		 *  @throws SQLException 
		 **/
		public TSwitchTrunk getObject() throws SQLException {
			TSwitchTrunk el = null;
			// A null result set means the query produced no cursor, and null is returned instead
			// of an empty object.
			if(DBrs != null) {
				// A fresh instance is made for each call, so each returned object can be kept
				// independently of later rows.
				el = new TSwitchTrunk();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 *  This method loads the attributes of the current selected tuple in the query into a shared instance of 
		 *  TSwitchTrunk. There is only one of these objects, so numerous invocations will modify the same object. This 
		 *  method should be used when you would like to traverse the resultset but do not need a new object with attribute data for each tuple. 
		 *  @return TSwitchTrunk an instance of TSwitchTrunk with all fields set, or null if there is no result set.
		 *  @throws SQLException 
		 **/
		public TSwitchTrunk getAttributes() throws SQLException{
			if(DBrs != null) {
				// This overwrites the shared element. Copy the values out before the next call if
				// they need to outlive the current row.
				element.setFields(con, DBrs);
				return element;
			} 
			return null;
		}
	}
	
	/**
	 *  Static Factory Method for creating a Cursor.
	 *  @param con DBConnection instance
	 *  @param htWhereClause a Hashtable with where conditions in the form of <b>COLUMN NAME - COLUMN VALUE</b>
	 *  @throws SQLException
	 *  @return TSwitchTrunkCursor 
	 **/	
	public static TSwitchTrunkCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		// Equivalent to calling the cursor constructor directly, with the same arguments and the
		// same SQLException behaviour.
		return new TSwitchTrunkCursor(con, htWhereClause, columns);
	}

/**
 * Constructor.
 * Clears all attributes.
 * 
 **/
	public TSwitchTrunk() {
		// Starts from cleared fields, so every column counts as not set until it is assigned.
		super(); 
		clear();
	}
	
	/**
	 * Sets all columns, keys included. A value passed as its type's MIN_VALUE still counts as not
	 * set, and insert or update will skip it or reject it.
	 */
	public TSwitchTrunk(int TimeId, int SnapshotId, int DevId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, double SendKb, double RecvKb, double SendPkts, double RecvPkts, double LipCount, double NosCount, double ErrorFrames, double DumpedFrames, double LinkFailures, double LossOfSyncCount, double LossOfSignalCount, double CrcErrors, double PrimitiveSeqPrtErrCnt, double InvalidTransmissionWords, double FramesTooShort, double FramesTooLong, double AddressErrors, double BufferCreditNotPrvd, double BufferCreditNotRcvd, double DelimiterErrors, double EncodingDisparityErrors, double LinkResetsTransmitted, double LinkResetsReceived, double ClassFramesDiscarded, double InvalidOrderedSets, double FbsyFrames, double PbsyFrames, double FrjtFrames, double PrjtFrames, double BbCreditZero, short MSendBndwPerc, short MRecvBndwPerc, double ClassSendFramesTo, double ClassRecvFramesTo, double RdyPriority, double StateChanges, double CrcBadEof, short MLinkQuality, short NumPorts) {
		// The fields are cleared first and then every one is assigned, so nothing from clear()
		// survives this constructor.
		clear();
		m_TimeId = TimeId ;
		m_SnapshotId = SnapshotId ;
		m_DevId = DevId ;
		m_ElementId = ElementId ;
		m_IntervalLen = IntervalLen ;
		m_Zone = Zone ;
		m_SampleTime = SampleTime ;
		m_SampleNum = SampleNum ;
		m_RecId = RecId ;
		m_SendKb = SendKb ;
		m_RecvKb = RecvKb ;
		m_SendPkts = SendPkts ;
		m_RecvPkts = RecvPkts ;
		m_LipCount = LipCount ;
		m_NosCount = NosCount ;
		m_ErrorFrames = ErrorFrames ;
		m_DumpedFrames = DumpedFrames ;
		m_LinkFailures = LinkFailures ;
		m_LossOfSyncCount = LossOfSyncCount ;
		m_LossOfSignalCount = LossOfSignalCount ;
		m_CrcErrors = CrcErrors ;
		m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt ;
		m_InvalidTransmissionWords = InvalidTransmissionWords ;
		m_FramesTooShort = FramesTooShort ;
		m_FramesTooLong = FramesTooLong ;
		m_AddressErrors = AddressErrors ;
		m_BufferCreditNotPrvd = BufferCreditNotPrvd ;
		m_BufferCreditNotRcvd = BufferCreditNotRcvd ;
		m_DelimiterErrors = DelimiterErrors ;
		m_EncodingDisparityErrors = EncodingDisparityErrors ;
		m_LinkResetsTransmitted = LinkResetsTransmitted ;
		m_LinkResetsReceived = LinkResetsReceived ;
		m_ClassFramesDiscarded = ClassFramesDiscarded ;
		m_InvalidOrderedSets = InvalidOrderedSets ;
		m_FbsyFrames = FbsyFrames ;
		m_PbsyFrames = PbsyFrames ;
		m_FrjtFrames = FrjtFrames ;
		m_PrjtFrames = PrjtFrames ;
		m_BbCreditZero = BbCreditZero ;
		m_MSendBndwPerc = MSendBndwPerc ;
		m_MRecvBndwPerc = MRecvBndwPerc ;
		m_ClassSendFramesTo = ClassSendFramesTo ;
		m_ClassRecvFramesTo = ClassRecvFramesTo ;
		m_RdyPriority = RdyPriority ;
		m_StateChanges = StateChanges ;
		m_CrcBadEof = CrcBadEof ;
		m_MLinkQuality = MLinkQuality ;
		m_NumPorts = NumPorts ;

	}


	/**
	 * Adds every non-key column whose field is not at its type's MIN_VALUE marker to the given
	 * table. A field still at Integer.MIN_VALUE, Short.MIN_VALUE or Double.MIN_VALUE is treated as
	 * not set and is left out. A real value equal to that marker is therefore never written by
	 * insert or update.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		
		if( (m_SnapshotId != Integer.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		}
	
		if( (m_SampleTime != Short.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime));
		}
	
		if( (m_SampleNum != Short.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum));
		}
	
		if( (m_RecId != Integer.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(m_RecId));
		}
	
		// The double columns are compared with Double.MIN_VALUE, the smallest positive double, not
		// the most negative one. Only a value exactly equal to it is skipped, so zero and negative
		// values are still written.
		if( (m_SendKb != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("SEND_KB"),String.valueOf(m_SendKb));
		}
	
		if( (m_RecvKb != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("RECV_KB"),String.valueOf(m_RecvKb));
		}
	
		if( (m_SendPkts != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("SEND_PKTS"),String.valueOf(m_SendPkts));
		}
	
		if( (m_RecvPkts != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("RECV_PKTS"),String.valueOf(m_RecvPkts));
		}
	
		if( (m_LipCount != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("LIP_COUNT"),String.valueOf(m_LipCount));
		}
	
		if( (m_NosCount != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("NOS_COUNT"),String.valueOf(m_NosCount));
		}
	
		if( (m_ErrorFrames != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("ERROR_FRAMES"),String.valueOf(m_ErrorFrames));
		}
	
		if( (m_DumpedFrames != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("DUMPED_FRAMES"),String.valueOf(m_DumpedFrames));
		}
	
		if( (m_LinkFailures != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("LINK_FAILURES"),String.valueOf(m_LinkFailures));
		}
	
		if( (m_LossOfSyncCount != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"),String.valueOf(m_LossOfSyncCount));
		}
	
		if( (m_LossOfSignalCount != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"),String.valueOf(m_LossOfSignalCount));
		}
	
		if( (m_CrcErrors != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("CRC_ERRORS"),String.valueOf(m_CrcErrors));
		}
	
		if( (m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"),String.valueOf(m_PrimitiveSeqPrtErrCnt));
		}
	
		if( (m_InvalidTransmissionWords != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"),String.valueOf(m_InvalidTransmissionWords));
		}
	
		if( (m_FramesTooShort != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("FRAMES_TOO_SHORT"),String.valueOf(m_FramesTooShort));
		}
	
		if( (m_FramesTooLong != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("FRAMES_TOO_LONG"),String.valueOf(m_FramesTooLong));
		}
	
		if( (m_AddressErrors != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("ADDRESS_ERRORS"),String.valueOf(m_AddressErrors));
		}
	
		if( (m_BufferCreditNotPrvd != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_PRVD"),String.valueOf(m_BufferCreditNotPrvd));
		}
	
		if( (m_BufferCreditNotRcvd != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_RCVD"),String.valueOf(m_BufferCreditNotRcvd));
		}
	
		if( (m_DelimiterErrors != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("DELIMITER_ERRORS"),String.valueOf(m_DelimiterErrors));
		}
	
		if( (m_EncodingDisparityErrors != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("ENCODING_DISPARITY_ERRORS"),String.valueOf(m_EncodingDisparityErrors));
		}
	
		if( (m_LinkResetsTransmitted != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("LINK_RESETS_TRANSMITTED"),String.valueOf(m_LinkResetsTransmitted));
		}
	
		if( (m_LinkResetsReceived != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("LINK_RESETS_RECEIVED"),String.valueOf(m_LinkResetsReceived));
		}
	
		if( (m_ClassFramesDiscarded != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("CLASS_FRAMES_DISCARDED"),String.valueOf(m_ClassFramesDiscarded));
		}
	
		if( (m_InvalidOrderedSets != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("INVALID_ORDERED_SETS"),String.valueOf(m_InvalidOrderedSets));
		}
	
		if( (m_FbsyFrames != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("FBSY_FRAMES"),String.valueOf(m_FbsyFrames));
		}
	
		if( (m_PbsyFrames != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("PBSY_FRAMES"),String.valueOf(m_PbsyFrames));
		}
	
		if( (m_FrjtFrames != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("FRJT_FRAMES"),String.valueOf(m_FrjtFrames));
		}
	
		if( (m_PrjtFrames != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("PRJT_FRAMES"),String.valueOf(m_PrjtFrames));
		}
	
		if( (m_BbCreditZero != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("BB_CREDIT_ZERO"),String.valueOf(m_BbCreditZero));
		}
	
		if( (m_MSendBndwPerc != Short.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"),String.valueOf(m_MSendBndwPerc));
		}
	
		if( (m_MRecvBndwPerc != Short.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"),String.valueOf(m_MRecvBndwPerc));
		}
	
		if( (m_ClassSendFramesTo != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("CLASS_SEND_FRAMES_TO"),String.valueOf(m_ClassSendFramesTo));
		}
	
		if( (m_ClassRecvFramesTo != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("CLASS_RECV_FRAMES_TO"),String.valueOf(m_ClassRecvFramesTo));
		}
	
		if( (m_RdyPriority != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("RDY_PRIORITY"),String.valueOf(m_RdyPriority));
		}
	
		if( (m_StateChanges != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("STATE_CHANGES"),String.valueOf(m_StateChanges));
		}
	
		if( (m_CrcBadEof != Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("CRC_BAD_EOF"),String.valueOf(m_CrcBadEof));
		}
	
		if( (m_MLinkQuality != Short.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("M_LINK_QUALITY"),String.valueOf(m_MLinkQuality));
		}
	
		if( (m_NumPorts != Short.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("NUM_PORTS"),String.valueOf(m_NumPorts));
		}
	
	}

/**
 * This method inserts a row in the database for this object.
 * @param con DBConnection instance
 * @throws SQLException 
 * @return a boolean indicating whether or not the operation was successful
 **/

	public boolean insert(DBConnection con) throws SQLException
	{
		// The shared column table is emptied first. Otherwise values left from an earlier insert
		// or update on this instance would be written again.
		htColsAndValues.clear();
		// The five key columns are TIME_ID, ELEMENT_ID, DEV_ID, INTERVAL_LEN and ZONE. Each must
		// be set before a row can be written, and the first missing one raises an SQLException
		// before anything reaches the database.
		if( (m_TimeId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));	
	
		if( (m_ElementId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));	
	
		if( (m_DevId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key DEV_ID not found");
		}
		htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));	
	
		if( (m_IntervalLen == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}
		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));	
	
		if( (m_Zone == Short.MIN_VALUE))
		{
			throw new SQLException("ERROR: key ZONE not found");
		}
		htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));	
	
	
		// Non-key columns are added after the keys are checked, so a missing key fails before any
		// non-key value is gathered.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_SWITCH_TRUNK", con, htColsAndValues );

	}

/**
 * This method inserts a row in the database with the data from the Hashtable.
 * @param con DBConnection instance
 * @param htinput Hashtable with column names and values.
 * @throws SQLException 
 * @return a boolean indicating whether or not the operation was successful
 **/
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException 
	{
		
		// The caller's table is passed to the insert as it is. Only the presence of the five key
		// columns is checked, not their values or any other column.
		if( (con== null) || ( htinput == null))
		{
			throw new SQLException( "ERROR invalid input");
		}
		// htinput is looked up by getColumnInfo keys, so it must be keyed the same way, not by
		// plain column-name strings.
		if( (htinput.get(getColumnInfo("TIME_ID"))== null) )
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
	
		if( (htinput.get(getColumnInfo("ELEMENT_ID"))== null) )
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
	
		if( (htinput.get(getColumnInfo("DEV_ID"))== null) )
		{
			throw new SQLException(" ERROR: key DEV_ID not found");
		}
	
		if( (htinput.get(getColumnInfo("INTERVAL_LEN"))== null) )
		{
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}
	
		if( (htinput.get(getColumnInfo("ZONE"))== null) )
		{
			throw new SQLException(" ERROR: key ZONE not found");
		}
	
		return DBQueryAssistant.performInsert("T_PRF_T_SWITCH_TRUNK", con,htinput );
	}
	
/**
 * This method updates a the row in the database associated with this instance. Primary key
 * information is used in the where clause of the update, and all non-key data is updated.
 * @param con DBConnection instance
 * @throws SQLException 
 * @return an int indicating how many rows were modified.
 **/	
	public int update(DBConnection con) throws SQLException {
		// Both shared tables are emptied, because this instance reuses them across calls. Stale
		// keys would narrow the where clause, and stale values would overwrite columns.
		htColsAndValues.clear();
		htWhereClause.clear();
		if( (m_TimeId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));	
	
		if( (m_ElementId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));	
	
		if( (m_DevId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key DEV_ID not found");
		}
		htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));	
	
		if( (m_IntervalLen == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));	
	
		if( (m_Zone == Short.MIN_VALUE))
		{
			throw new SQLException("ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));	
	

		// Only non-key columns that are set go into the SET part. Keys stay in the where clause,
		// so an update never moves a row to a different key.
		setNonKeyValues(htColsAndValues);

		// After the five key checks above, the where clause always holds five entries, so this
		// check cannot fail here.
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_PRF_T_SWITCH_TRUNK", con, htColsAndValues, htWhereClause );
	}

		
/**
 * This method updates a row in the database with the values specified in the Hashtable.
 * @param con DBConnection instance
 * @param htinput Hashtable with column names and values.
 * @throws SQLException 
 * @return an int indicating how many rows were modified.
 **/	
	public int update(DBConnection con, Hashtable htinput) throws SQLException 
	{
		
		if( (con== null) || ( htinput == null))
		{
			throw new SQLException( "ERROR invalid input");
		}
		// The where clause is rebuilt from the key columns in htinput. htinput itself, keys
		// included, becomes the SET part of the update.
		htWhereClause.clear();
	
		if( (htinput.get(getColumnInfo("TIME_ID"))== null) )
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
	
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if( (htinput.get(getColumnInfo("ELEMENT_ID"))== null) )
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
	
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if( (htinput.get(getColumnInfo("DEV_ID"))== null) )
		{
			throw new SQLException(" ERROR: key DEV_ID not found");
		}
	
		htWhereClause.put(getColumnInfo("DEV_ID"),htinput.get(getColumnInfo("DEV_ID")));
		if( (htinput.get(getColumnInfo("INTERVAL_LEN"))== null) )
		{
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}
	
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
		if( (htinput.get(getColumnInfo("ZONE"))== null) )
		{
			throw new SQLException(" ERROR: key ZONE not found");
		}
	
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
	
		// This check only repeats the guarantee of the five key checks above. It cannot fail once
		// they have passed.
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// htinput is not copied, so a caller that reuses the table will see the same object the
		// update used.
		return DBQueryAssistant.performUpdate("T_PRF_T_SWITCH_TRUNK", con, htinput, htWhereClause );
	}

		
/**
 * This method removes a row in the database that corresponds to the current object.
 * @param con DBConnection instance
 * @throws SQLException 
 * @return an int indicating how many rows were deleted.
 **/	
	public int delete(DBConnection con) throws SQLException {
		// The delete is limited to the single row named by the full five-column key. For a wider
		// delete, use deletes.
		htWhereClause.clear();
		if( (m_TimeId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));	
	
		if( (m_ElementId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));	
	
		if( (m_DevId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key DEV_ID not found");
		}
		htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));	
	
		if( (m_IntervalLen == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));	
	
		if( (m_Zone == Short.MIN_VALUE))
		{
			throw new SQLException("ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));	
	
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performDelete("T_PRF_T_SWITCH_TRUNK", con, htWhereClause);
	}



/**
 * This method removes a row in the database with the values specified in the Hashtable.
 * @param con DBConnection instance
 * @param htinput Hashtable with column names and values.
 * @throws SQLException 
 * @return an int indicating how many rows were deleted.
 **/	
	public int delete(DBConnection con, Hashtable htinput) throws SQLException 
	{
		
		if((con == null) || ( htinput == null))
		{
			throw new SQLException( "ERROR invalid input");
		}
		// Only the key columns of htinput reach the where clause. Any other entries in htinput are
		// ignored.
		htWhereClause.clear();
	
		if( (htinput.get(getColumnInfo("TIME_ID"))== null) )
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
	
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if( (htinput.get(getColumnInfo("ELEMENT_ID"))== null) )
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
	
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if( (htinput.get(getColumnInfo("DEV_ID"))== null) )
		{
			throw new SQLException(" ERROR: key DEV_ID not found");
		}
	
		htWhereClause.put(getColumnInfo("DEV_ID"),htinput.get(getColumnInfo("DEV_ID")));
		if( (htinput.get(getColumnInfo("INTERVAL_LEN"))== null) )
		{
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}
	
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
		if( (htinput.get(getColumnInfo("ZONE"))== null) )
		{
			throw new SQLException(" ERROR: key ZONE not found");
		}
	
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
	
		// With all five keys present, exactly one row can match this delete.
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performDelete("T_PRF_T_SWITCH_TRUNK", con, htWhereClause);
	}


/**
 * This method retrieves a row in the database that corresponds to the current object. If 
 * successful, all values set in the instance are overwritten.
 * @param con DBConnection instance
 * @throws SQLException 
 * @return a boolean indicating success.
 **/	
	public boolean retrieve(DBConnection con) throws SQLException {
		// The where clause is rebuilt from the key fields, so any non-key values in this instance
		// have no effect on the lookup.
		htWhereClause.clear();
		if( (m_TimeId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));	
	
		if( (m_ElementId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));	
	
		if( (m_DevId == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key DEV_ID not found");
		}
		htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));	
	
		if( (m_IntervalLen == Integer.MIN_VALUE))
		{
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));	
	
		if( (m_Zone == Short.MIN_VALUE))
		{
			throw new SQLException("ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));	
	

		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// The statement behind the result set is closed in the finally block, so it is released
		// even when setFields throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs=DBQueryAssistant.performRetrieve("T_PRF_T_SWITCH_TRUNK", con, htWhereClause, null);
			
			// Only the first matching row is read. If no row matches, false is returned and the
			// instance keeps its current field values.
			if (DBrs.next()) {
				// On success, every field, keys included, is overwritten from the row.
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// If performRetrieve throws, DBrs is still null and there is nothing to close.
			if(DBrs != null) 
				DBrs.getStatement().close();
		}
		return res;
	}


/**
 * This method retrieves a row by the values specified in the Hashtable.
 * @param con DBConnection instance
 * @param htinput Hashtable with column names and values.
 * @throws SQLException 
 * @return a TSwitchTrunk instance representing what was queried
 **/	
	
	public static TSwitchTrunk retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(( con== null) || ( htinput == null)) 
		{
			throw new SQLException( "ERROR invalid input");
		}

		// A local where clause is used here because a static method has no instance tables to
		// share.
		Hashtable htWhereClause = new Hashtable();
		TSwitchTrunk el = null;

	
		if( (htinput.get(getColumnInfo("TIME_ID"))== null) )
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
	
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if( (htinput.get(getColumnInfo("ELEMENT_ID"))== null) )
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
	
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if( (htinput.get(getColumnInfo("DEV_ID"))== null) )
		{
			throw new SQLException(" ERROR: key DEV_ID not found");
		}
	
		htWhereClause.put(getColumnInfo("DEV_ID"),htinput.get(getColumnInfo("DEV_ID")));
		if( (htinput.get(getColumnInfo("INTERVAL_LEN"))== null) )
		{
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}
	
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
		if( (htinput.get(getColumnInfo("ZONE"))== null) )
		{
			throw new SQLException(" ERROR: key ZONE not found");
		}
	
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));

		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			DBrs=DBQueryAssistant.performRetrieve("T_PRF_T_SWITCH_TRUNK", con, htWhereClause, null);
			
			// A new instance is created only when a row is found. Without a match the method
			// returns null rather than an empty object.
			if (DBrs.next()) {
				el = new TSwitchTrunk();
				el.setFields(con, DBrs);
			}
		} finally {
			if(DBrs != null) 
				DBrs.getStatement().close();
		}
		return el;	
	}

    /**
     * This method updates the rows matching the where clause with the values specified in the Hashtable.
     * @param con DBConnection instance
     * @param htinput Hashtable with column names and values.
     * @param htWhereClause Hashtable with where conditions in the form of <b>COLUMN NAME - COLUMN VALUE</b>
     * @throws SQLException
     * @return an int indicating how many tuples were updated
     **/
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
    {
        // Both tables go to the update as given. An empty where clause is not rejected here, and
        // its effect depends on DBQueryAssistant.
        if( (con== null) || ( htinput == null) || ( htWhereClause == null)) {
            throw new SQLException( "ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_PRF_T_SWITCH_TRUNK", con, htinput, htWhereClause );
    }

	/**
     * This method deletes the rows matching the values specified in the Hashtable.
     * @param con DBConnection instance
     * @param htWhereClause Hashtable with conditions for deletion.
     * @throws SQLException
     * @return an int indicating how many tuples were deleted
     **/
    public static int deletes(DBConnection con, Hashtable htWhereClause ) throws SQLException
    {
        // Only null is rejected. An empty where clause is passed on to performDelete unchanged.
        if( (con== null) || ( htWhereClause == null)) {
            throw new SQLException( "ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_PRF_T_SWITCH_TRUNK", con, htWhereClause);
    }


	/**
	 *  Loads the attribute values from the current row of the result set.
	 *  @param con DBConnection instance
	 *  @param DBrs Result set instance.
	 *  @throws SQLException 
	 **/

	protected void setFields( DBConnection con, DBResultSet DBrs) throws SQLException
	{

		// Every column is read with the typed getter of its field. What a NULL column produces
		// depends on DBResultSet, so a NULL is not guaranteed to map back to the MIN_VALUE "not
		// set" marker.
		setTimeId( DBrs.getInt("TIME_ID") );
		setSnapshotId( DBrs.getInt("SNAPSHOT_ID") );
		setDevId( DBrs.getInt("DEV_ID") );
		setElementId( DBrs.getInt("ELEMENT_ID") );
		setIntervalLen( DBrs.getInt("INTERVAL_LEN") );
		setZone( DBrs.getShort("ZONE") );
		setSampleTime( DBrs.getShort("SAMPLE_TIME") );
		setSampleNum( DBrs.getShort("SAMPLE_NUM") );
		setRecId( DBrs.getInt("REC_ID") );
		setSendKb( DBrs.getDouble("SEND_KB") );
		setRecvKb( DBrs.getDouble("RECV_KB") );
		setSendPkts( DBrs.getDouble("SEND_PKTS") );
		setRecvPkts( DBrs.getDouble("RECV_PKTS") );
		setLipCount( DBrs.getDouble("LIP_COUNT") );
		setNosCount( DBrs.getDouble("NOS_COUNT") );
		setErrorFrames( DBrs.getDouble("ERROR_FRAMES") );
		setDumpedFrames( DBrs.getDouble("DUMPED_FRAMES") );
		setLinkFailures( DBrs.getDouble("LINK_FAILURES") );
		setLossOfSyncCount( DBrs.getDouble("LOSS_OF_SYNC_COUNT") );
		setLossOfSignalCount( DBrs.getDouble("LOSS_OF_SIGNAL_COUNT") );
		setCrcErrors( DBrs.getDouble("CRC_ERRORS") );
		setPrimitiveSeqPrtErrCnt( DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT") );
		setInvalidTransmissionWords( DBrs.getDouble("INVALID_TRANSMISSION_WORDS") );
		setFramesTooShort( DBrs.getDouble("FRAMES_TOO_SHORT") );
		setFramesTooLong( DBrs.getDouble("FRAMES_TOO_LONG") );
		setAddressErrors( DBrs.getDouble("ADDRESS_ERRORS") );
		setBufferCreditNotPrvd( DBrs.getDouble("BUFFER_CREDIT_NOT_PRVD") );
		setBufferCreditNotRcvd( DBrs.getDouble("BUFFER_CREDIT_NOT_RCVD") );
		setDelimiterErrors( DBrs.getDouble("DELIMITER_ERRORS") );
		setEncodingDisparityErrors( DBrs.getDouble("ENCODING_DISPARITY_ERRORS") );
		setLinkResetsTransmitted( DBrs.getDouble("LINK_RESETS_TRANSMITTED") );
		setLinkResetsReceived( DBrs.getDouble("LINK_RESETS_RECEIVED") );
		setClassFramesDiscarded( DBrs.getDouble("CLASS_FRAMES_DISCARDED") );
		setInvalidOrderedSets( DBrs.getDouble("INVALID_ORDERED_SETS") );
		setFbsyFrames( DBrs.getDouble("FBSY_FRAMES") );
		setPbsyFrames( DBrs.getDouble("PBSY_FRAMES") );
		setFrjtFrames( DBrs.getDouble("FRJT_FRAMES") );
		setPrjtFrames( DBrs.getDouble("PRJT_FRAMES") );
		setBbCreditZero( DBrs.getDouble("BB_CREDIT_ZERO") );
		setMSendBndwPerc( DBrs.getShort("M_SEND_BNDW_PERC") );
		setMRecvBndwPerc( DBrs.getShort("M_RECV_BNDW_PERC") );
		setClassSendFramesTo( DBrs.getDouble("CLASS_SEND_FRAMES_TO") );
		setClassRecvFramesTo( DBrs.getDouble("CLASS_RECV_FRAMES_TO") );
		setRdyPriority( DBrs.getDouble("RDY_PRIORITY") );
		setStateChanges( DBrs.getDouble("STATE_CHANGES") );
		setCrcBadEof( DBrs.getDouble("CRC_BAD_EOF") );
		setMLinkQuality( DBrs.getShort("M_LINK_QUALITY") );
		setNumPorts( DBrs.getShort("NUM_PORTS") );

	}
	
}
