package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSwitchTrunkTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SwitchTrunk class is a subclass of TPrfSwitchTrunkTable. 
 * SwitchTrunk implements Delete, Update, Retrieve, Insert
 * operations on the database.
*/

public class SwitchTrunk extends TPrfSwitchTrunkTable {



/**
 * SwitchTrunkCursor is static subclass of DBCursor. 
 * This cursor is used in case of retrieving multiple rows from the
 * db table attached to this class. It extends DBCursor to implement Cursor functionality.
 *
 */

public static class SwitchTrunkCursor extends DBCursor
{

	/**
	 * This single instance is refilled by every getAttributes call, so a caller holding an earlier
	 * result sees it overwritten on the next fetch. Use getObject when rows must be kept apart.
	 */
	private SwitchTrunk element = new SwitchTrunk();
	private DBConnection con;
	
	/**
	 * Public SwitchTrunkCursor constructor
	 * @param htWhereClause - Conditions to be used in the select statement 
	 *		where clause. Conditions to be separated by Hashtable,
	 *		key-(ql part)value.
	 * @param vOrderByCols - List of columns passed to the cursor.
	 * @param con - Connection object
	 * @throws SQLException
	 */

	public SwitchTrunkCursor(DBConnection con, Hashtable htWhereClause, Vector vOrderByCols) throws SQLException
	{
		super("T_PRF_SWITCH_TRUNK", con, htWhereClause, vOrderByCols);
		this.con = con;
	}

	/**
	 * Fetches the rows from the retrieved and returns SwitchTrunk object by
	 * populating all the columns of of this class.
	 * @return Returns null on EOF.
	 * @throws SQLException
	 */

	public SwitchTrunk getObject() throws SQLException
	{
		// Unlike getAttributes, this builds a fresh object for each row, so returned objects stay
		// independent of later fetches.
		SwitchTrunk el = null;

		if (DBrs != null)
		{
			el = new SwitchTrunk();
			// The cursor's own connection is passed on, so setFields reads with the same
			// connection that opened the cursor.
			el.setFields(con, DBrs);
		}
		return el;
	}

	/**
	 * Fetches the rows from the retrieved and populates them in SwitchTrunk object.
	 * @return Returns SwitchTrunk object on success, returns null on EOF.
	 * @throws SQLException
	 */
	 public SwitchTrunk getAttributes() throws SQLException
	 {
		// When a current row exists, the shared element is refilled and the same reference is
		// returned each time. Copy its values before fetching again if they must survive.
		if (DBrs != null) {
			element.setFields(con, DBrs);
			return element;
		}
		return null;
	 }
}
/**
 * Public Cursor.
 * This method searches for instances of this class 
 * present in db table depending on conditions 
 * specified by the where clause.
 * @param con - Connection object
 * @param htWhereClause - Conditions to be used in the select statement 
 *		where clause. Conditions to be separated by Hashtable,
 *		key-(ql part)value.
 * @param vOrderByCols - List of columns passed to the cursor.
 * @throws SQLException
 */

public static SwitchTrunkCursor getCursor(
	DBConnection con,
	Hashtable htWhereClause,
	Vector vOrderByCols)
	throws SQLException
{
	// Ordering and filtering are handed unchanged to DBCursor. This method adds no key checks, so
	// any column conditions, or none, may be passed.
	return new SwitchTrunkCursor(con, htWhereClause, vOrderByCols);

}

public SwitchTrunk()
{
	// A no-argument object starts from clear(). Its key fields must then be set before insert,
	// update, delete or retrieve, which reject a key equal to Integer.MIN_VALUE.
	clear();
}

/**
 * Public SwitchTrunk constructor
 * @param TimeId - int (key)
 * @param DevId - int (key)
 * @param ElementId - int (key)
 * @param IntervalLen - int.
 * @param SendKb - long.
 * @param RecvKb - long.
 * @param SendPkts - long.
 * @param RecvPkts - long.
 * @param LipCount - long.
 * @param NosCount - long.
 * @param ErrorFrames - long.
 * @param DumpedFrames - long.
 * @param LinkFailures - long.
 * @param LossOfSyncCount - long.
 * @param LossOfSignalCount - long.
 * @param CrcErrors - long.
 * @param PrimitiveSeqPrtErrCnt - long.
 * @param InvalidTransmissionWords - long.
 * @param FramesTooShort - long.
 * @param FramesTooLong - long.
 * @param AddressErrors - long.
 * @param BufferCreditNotPrvd - long.
 * @param BufferCreditNotRcvd - long.
 * @param DelimiterErrors - long.
 * @param EncodingDisparityErrors - long.
 * @param LinkResetsTransmitted - long.
 * @param LinkResetsReceived - long.
 * @param ClassFramesDiscarded - long.
 * @param InvalidOrderedSets - long.
 * @param FbsyFrames - long.
 * @param PbsyFrames - long.
 * @param FrjtFrames - long.
 * @param PrjtFrames - long.
 * @param BbCreditZero - long.
 * @param MSendBndwPerc - short.
 * @param MRecvBndwPerc - short.
 * @param ClassSendFramesTo - long.
 * @param ClassRecvFramesTo - long.
 * @param RdyPriority - long.
 * @param StateChanges - long.
 * @param CrcBadEof - long.
 * @param MLinkQuality - short.
 * @param NumPorts - short.
 */

public SwitchTrunk(
 int TimeId, 
	int DevId, 
	int ElementId, 
	int IntervalLen, 
	long SendKb, 
	long RecvKb, 
	long SendPkts, 
	long RecvPkts, 
	long LipCount, 
	long NosCount, 
	long ErrorFrames, 
	long DumpedFrames, 
	long LinkFailures, 
	long LossOfSyncCount, 
	long LossOfSignalCount, 
	long CrcErrors, 
	long PrimitiveSeqPrtErrCnt, 
	long InvalidTransmissionWords, 
	long FramesTooShort, 
	long FramesTooLong, 
	long AddressErrors, 
	long BufferCreditNotPrvd, 
	long BufferCreditNotRcvd, 
	long DelimiterErrors, 
	long EncodingDisparityErrors, 
	long LinkResetsTransmitted, 
	long LinkResetsReceived, 
	long ClassFramesDiscarded, 
	long InvalidOrderedSets, 
	long FbsyFrames, 
	long PbsyFrames, 
	long FrjtFrames, 
	long PrjtFrames, 
	long BbCreditZero, 
	short MSendBndwPerc, 
	short MRecvBndwPerc, 
	long ClassSendFramesTo, 
	long ClassRecvFramesTo, 
	long RdyPriority, 
	long StateChanges, 
	long CrcBadEof, 
	short MLinkQuality, 
	short NumPorts )
{
	// clear() runs first so the object starts from the same base state as the no-argument
	// constructor, after which every field is overwritten by the arguments.
	clear();
	m_TimeId = TimeId;
	m_DevId = DevId;
	m_ElementId = ElementId;
	m_IntervalLen = IntervalLen;
	m_SendKb = SendKb;
	m_RecvKb = RecvKb;
	m_SendPkts = SendPkts;
	m_RecvPkts = RecvPkts;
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
	m_MLinkQuality = MLinkQuality;
	m_NumPorts = NumPorts;
}

/**
 * Each field equal to its type's MIN_VALUE is treated as unset and left out of the map. Such a
 * column is then not written by insert or update, so the database default or the existing value
 * stays. A real measured value equal to MIN_VALUE cannot be stored through these paths. Key
 * columns are never added here; callers handle them.
 */
private void setNonKeyValues( Hashtable htColsAndValues )
{

	// Example: m_IntervalLen = 300 adds the INTERVAL_LEN entry with the value "300", while
	// Integer.MIN_VALUE adds nothing.
	if( m_IntervalLen != Integer.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "INTERVAL_LEN" ), String.valueOf( m_IntervalLen ) );
	if( m_SendKb != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "SEND_KB" ), String.valueOf( m_SendKb ) );
	if( m_RecvKb != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "RECV_KB" ), String.valueOf( m_RecvKb ) );
	if( m_SendPkts != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "SEND_PKTS" ), String.valueOf( m_SendPkts ) );
	if( m_RecvPkts != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "RECV_PKTS" ), String.valueOf( m_RecvPkts ) );
	if( m_LipCount != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "LIP_COUNT" ), String.valueOf( m_LipCount ) );
	if( m_NosCount != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "NOS_COUNT" ), String.valueOf( m_NosCount ) );
	if( m_ErrorFrames != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "ERROR_FRAMES" ), String.valueOf( m_ErrorFrames ) );
	if( m_DumpedFrames != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "DUMPED_FRAMES" ), String.valueOf( m_DumpedFrames ) );
	if( m_LinkFailures != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "LINK_FAILURES" ), String.valueOf( m_LinkFailures ) );
	if( m_LossOfSyncCount != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "LOSS_OF_SYNC_COUNT" ), String.valueOf( m_LossOfSyncCount ) );
	if( m_LossOfSignalCount != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "LOSS_OF_SIGNAL_COUNT" ), String.valueOf( m_LossOfSignalCount ) );
	if( m_CrcErrors != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "CRC_ERRORS" ), String.valueOf( m_CrcErrors ) );
	if( m_PrimitiveSeqPrtErrCnt != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "PRIMITIVE_SEQ_PRT_ERR_CNT" ), String.valueOf( m_PrimitiveSeqPrtErrCnt ) );
	if( m_InvalidTransmissionWords != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "INVALID_TRANSMISSION_WORDS" ), String.valueOf( m_InvalidTransmissionWords ) );
	if( m_FramesTooShort != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "FRAMES_TOO_SHORT" ), String.valueOf( m_FramesTooShort ) );
	if( m_FramesTooLong != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "FRAMES_TOO_LONG" ), String.valueOf( m_FramesTooLong ) );
	if( m_AddressErrors != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "ADDRESS_ERRORS" ), String.valueOf( m_AddressErrors ) );
	if( m_BufferCreditNotPrvd != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "BUFFER_CREDIT_NOT_PRVD" ), String.valueOf( m_BufferCreditNotPrvd ) );
	if( m_BufferCreditNotRcvd != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "BUFFER_CREDIT_NOT_RCVD" ), String.valueOf( m_BufferCreditNotRcvd ) );
	if( m_DelimiterErrors != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "DELIMITER_ERRORS" ), String.valueOf( m_DelimiterErrors ) );
	if( m_EncodingDisparityErrors != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "ENCODING_DISPARITY_ERRORS" ), String.valueOf( m_EncodingDisparityErrors ) );
	if( m_LinkResetsTransmitted != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "LINK_RESETS_TRANSMITTED" ), String.valueOf( m_LinkResetsTransmitted ) );
	if( m_LinkResetsReceived != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "LINK_RESETS_RECEIVED" ), String.valueOf( m_LinkResetsReceived ) );
	if( m_ClassFramesDiscarded != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "CLASS_FRAMES_DISCARDED" ), String.valueOf( m_ClassFramesDiscarded ) );
	if( m_InvalidOrderedSets != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "INVALID_ORDERED_SETS" ), String.valueOf( m_InvalidOrderedSets ) );
	if( m_FbsyFrames != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "FBSY_FRAMES" ), String.valueOf( m_FbsyFrames ) );
	if( m_PbsyFrames != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "PBSY_FRAMES" ), String.valueOf( m_PbsyFrames ) );
	if( m_FrjtFrames != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "FRJT_FRAMES" ), String.valueOf( m_FrjtFrames ) );
	if( m_PrjtFrames != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "PRJT_FRAMES" ), String.valueOf( m_PrjtFrames ) );
	if( m_BbCreditZero != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "BB_CREDIT_ZERO" ), String.valueOf( m_BbCreditZero ) );
	// The short columns are compared against Short.MIN_VALUE, not Long.MIN_VALUE, to match their
	// field type.
	if( m_MSendBndwPerc != Short.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "M_SEND_BNDW_PERC" ), String.valueOf( m_MSendBndwPerc ) );
	if( m_MRecvBndwPerc != Short.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "M_RECV_BNDW_PERC" ), String.valueOf( m_MRecvBndwPerc ) );
	if( m_ClassSendFramesTo != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "CLASS_SEND_FRAMES_TO" ), String.valueOf( m_ClassSendFramesTo ) );
	if( m_ClassRecvFramesTo != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "CLASS_RECV_FRAMES_TO" ), String.valueOf( m_ClassRecvFramesTo ) );
	if( m_RdyPriority != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "RDY_PRIORITY" ), String.valueOf( m_RdyPriority ) );
	if( m_StateChanges != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "STATE_CHANGES" ), String.valueOf( m_StateChanges ) );
	if( m_CrcBadEof != Long.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "CRC_BAD_EOF" ), String.valueOf( m_CrcBadEof ) );
	if( m_MLinkQuality != Short.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "M_LINK_QUALITY" ), String.valueOf( m_MLinkQuality ) );
	if( m_NumPorts != Short.MIN_VALUE )
		htColsAndValues.put( getColumnInfo( "NUM_PORTS" ), String.valueOf( m_NumPorts ) );
}


/**
 * Method that inserts this object into the table t_prf_switch_trunk
 * But only for the non-null field values. Always inserts Key columns in to the table.
 * @param con - Active database connection.
 * @throws SQLException on Database errors.
 */
 public  boolean insert( DBConnection con ) throws SQLException
{
	// htColsAndValues is shared by every call on this object, so it is emptied first. Otherwise
	// values from an earlier insert or update would leak into this statement.
	htColsAndValues.clear();

		//The key column TIME_ID is mandatory for insert. Set it here.
		if( m_TimeId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key TIME_ID not found" );
		else
			htColsAndValues.put( getColumnInfo( "TIME_ID" ), String.valueOf( m_TimeId ) );

		//The key column ELEMENT_ID is mandatory for insert. Set it here.
		if( m_ElementId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key ELEMENT_ID not found" );
		else
			htColsAndValues.put( getColumnInfo( "ELEMENT_ID" ), String.valueOf( m_ElementId ) );

		//The key column DEV_ID is mandatory for insert. Set it here.
		if( m_DevId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key DEV_ID not found" );
		else
			htColsAndValues.put( getColumnInfo( "DEV_ID" ), String.valueOf( m_DevId ) );

	// Non-key values are added only after all three keys pass their checks. A missing key
	// therefore throws before any column map is sent to the database.
	setNonKeyValues(htColsAndValues);

	// The returned boolean comes straight from DBQueryAssistant.performInsert.
	return( DBQueryAssistant.performInsert( "T_PRF_SWITCH_TRUNK", con, htColsAndValues ) );

}

/**
 * Method to insert a new instance of this element into the db table.
 * @param con - Active database connection.
 * @param htinput - contains mapping of table column names to values.
 * 		This includes values for both key and non-key columns.
 * @throws SQLException on Database errors.
 */
public boolean insert( DBConnection con, Hashtable htinput )throws SQLException
{

	// A null connection or map is reported as SQLException rather than failing later inside the
	// query helper.
	if( con == null || htinput == null )
		throw new SQLException( "ERROR invalid input" );

	// Only the presence of each key is checked, never its type or value. Every other entry in
	// htinput is inserted as given. The checks run in the order TIME_ID, ELEMENT_ID, DEV_ID, so
	// only the first missing key is named.
	if( htinput.get( getColumnInfo( "TIME_ID" ) ) == null )
		throw new SQLException( " ERROR: key TIME_ID not found" );

	if( htinput.get( getColumnInfo( "ELEMENT_ID" ) ) == null )
		throw new SQLException( " ERROR: key ELEMENT_ID not found" );

	if( htinput.get( getColumnInfo( "DEV_ID" ) ) == null )
		throw new SQLException( " ERROR: key DEV_ID not found" );


	// htinput is passed directly, so its contents decide the whole column list of the insert.
	return( DBQueryAssistant.performInsert( "T_PRF_SWITCH_TRUNK", con, htinput ) );

}

/**
 * Method that updates this object into the table t_prf_switch_trunk
 * But only for the non-null field values.
 * Always specifies Key columns in the where clause of SQL update statement.
 * @param con - Active database connection.
 * @throws SQLException on Database errors.
 */
public int update( DBConnection con ) throws SQLException
{

	// Both shared maps are cleared so no SET values or conditions from an earlier call on this
	// object survive into this update.
	htColsAndValues.clear();

	htWhereClause.clear();

		//The key column TIME_ID is mandatory for update. Set it here.
		if( m_TimeId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key TIME_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "TIME_ID" ), String.valueOf( m_TimeId) );

		//The key column ELEMENT_ID is mandatory for update. Set it here.
		if( m_ElementId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key ELEMENT_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), String.valueOf( m_ElementId) );

		//The key column DEV_ID is mandatory for update. Set it here.
		if( m_DevId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key DEV_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "DEV_ID" ), String.valueOf( m_DevId) );

	// The three keys go only into the where clause, so this update never changes them. Only
	// non-key fields not equal to MIN_VALUE are set.
	setNonKeyValues(htColsAndValues);

	if( htWhereClause.size() == 0 )
		throw new SQLException( "Method does not work as no primary keys are specified for this table" );

	// The returned int is whatever performUpdate reports for T_PRF_SWITCH_TRUNK.
	return( DBQueryAssistant.performUpdate( "T_PRF_SWITCH_TRUNK", con, htColsAndValues, htWhereClause ) );

}


/**
 * Method to update existing instance of this element in the db table.
 * @param con - Active database connection.
 * @param htinput - contains mapping of table columns names to values.
 * 		This includes values to be set and values to be put in where clause inorder to
 * 		perform the update.
 * @throws SQLException on Database errors.
 */

public int update( DBConnection con, Hashtable htinput )throws SQLException
{
	if( con == null || htinput == null )
		throw new SQLException( "ERROR invalid input" );

	// Only the where clause is rebuilt here. htColsAndValues is not used, because the SET values
	// come from htinput.
	htWhereClause.clear();

		//Set the key for TIME_ID for update.
		if( htinput.get( getColumnInfo( "TIME_ID" ) ) ==  null )
			throw new SQLException( " ERROR: key TIME_ID not found" );
		else{

			// The key value is copied as the caller gave it, with no conversion to String as in
			// the field-based methods.
			htWhereClause.put( getColumnInfo( "TIME_ID" ), htinput.get( getColumnInfo( "TIME_ID" ) ) );
		}

		//Set the key for ELEMENT_ID for update.
		if( htinput.get( getColumnInfo( "ELEMENT_ID" ) ) ==  null )
			throw new SQLException( " ERROR: key ELEMENT_ID not found" );
		else{

			htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), htinput.get( getColumnInfo( "ELEMENT_ID" ) ) );
		}

		//Set the key for DEV_ID for update.
		if( htinput.get( getColumnInfo( "DEV_ID" ) ) ==  null )
			throw new SQLException( " ERROR: key DEV_ID not found" );
		else{

			htWhereClause.put( getColumnInfo( "DEV_ID" ), htinput.get( getColumnInfo( "DEV_ID" ) ) );
		}

	if( htWhereClause.size() == 0 )
		throw new SQLException( "Method does not work as no primary keys are specified for this table" );

	// htinput is passed whole as the SET list, so the key columns also appear among the values
	// being set, with the same values they are matched on.
	return( DBQueryAssistant.performUpdate( "T_PRF_SWITCH_TRUNK", con, htinput, htWhereClause ) );

}

/**
 * Method that deletes this existing instance of this object.
 * @param con - Active database connection.
 * @throws SQLException on Database errors.
 */
public  int delete( DBConnection con ) throws SQLException
{

	// The where clause is rebuilt from the key fields only. Non-key fields play no part in
	// choosing the row to delete.
	htWhereClause.clear();

		//The key column TIME_ID is mandatory for delete. Set it here.
		if( m_TimeId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key TIME_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "TIME_ID" ), String.valueOf( m_TimeId) );

		//The key column ELEMENT_ID is mandatory for delete. Set it here.
		if( m_ElementId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key ELEMENT_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), String.valueOf( m_ElementId) );

		//The key column DEV_ID is mandatory for delete. Set it here.
		if( m_DevId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key DEV_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "DEV_ID" ), String.valueOf( m_DevId) );

	if( htWhereClause.size() == 0 )
		throw new SQLException( "Method does not work as no primary keys are specified for this table" );

	return( DBQueryAssistant.performDelete( "T_PRF_SWITCH_TRUNK", con, htWhereClause ) );

}

/**
 * Method to delete an existing instance of this element  from the db table.
 * To Delete on the basis of Key condition
 *
 * @param con - Active database connection.
 * @param htinput - contains mapping of table columns names to values.
 * 		This includes the key values to be put in where clause inorder to
 * 		perform the delete.
 * @throws SQLException on Database errors.
 */

public int delete( DBConnection con, Hashtable htinput )throws SQLException
{
	if( con == null || htinput == null )
		throw new SQLException( "ERROR invalid input" );

	// Only the three key entries of htinput are used. Any other columns in the map are ignored for
	// the delete.
	htWhereClause.clear();

		//Set the key for TIME_ID for delete.
		if( htinput.get( getColumnInfo( "TIME_ID" ) ) ==  null )
			throw new SQLException( " ERROR: key TIME_ID not found" );
		else{

			htWhereClause.put( getColumnInfo( "TIME_ID" ), htinput.get( getColumnInfo( "TIME_ID" ) ) );
		}

		//Set the key for ELEMENT_ID for delete.
		if( htinput.get( getColumnInfo( "ELEMENT_ID" ) ) ==  null )
			throw new SQLException( " ERROR: key ELEMENT_ID not found" );
		else{

			htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), htinput.get( getColumnInfo( "ELEMENT_ID" ) ) );
		}

		//Set the key for DEV_ID for delete.
		if( htinput.get( getColumnInfo( "DEV_ID" ) ) ==  null )
			throw new SQLException( " ERROR: key DEV_ID not found" );
		else{

			htWhereClause.put( getColumnInfo( "DEV_ID" ), htinput.get( getColumnInfo( "DEV_ID" ) ) );
		}

	if( htWhereClause.size() == 0 )
		throw new SQLException( "Method does not work as no primary keys are specified for this table" );

	return( DBQueryAssistant.performDelete( "T_PRF_SWITCH_TRUNK", con, htWhereClause ) );

}

/**
 * Method to retreive all the attributes from the database.
 * @param con - Active database connection.
 * @throws SQLException if SQL query fails.
 */
public boolean retrieve(DBConnection con)
	throws SQLException
{

	// The lookup uses only the three key fields. On a match, setFields then overwrites every field
	// of this object, keys included.
	htWhereClause.clear();

		//The key column TIME_ID is mandatory for retrieve. Set it here.
		if( m_TimeId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key TIME_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "TIME_ID" ), String.valueOf( m_TimeId) );

		//The key column ELEMENT_ID is mandatory for retrieve. Set it here.
		if( m_ElementId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key ELEMENT_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), String.valueOf( m_ElementId) );

		//The key column DEV_ID is mandatory for retrieve. Set it here.
		if( m_DevId == Integer.MIN_VALUE )
			throw new SQLException( "ERROR: key DEV_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "DEV_ID" ), String.valueOf( m_DevId) );

	if( htWhereClause.size() == 0 )
		throw new SQLException( "Method does not work as no primary keys are specified for this table" );

	// These stay local so the finally block can tell whether a result set was ever obtained.
	DBResultSet DBrs = null;
	boolean res = false;
	try{
		// The null argument passes no ordering columns.
		DBrs = DBQueryAssistant.performRetrieve( "T_PRF_SWITCH_TRUNK", con, htWhereClause, null );
		// Only the first matching row is read. If none matches, this object is left unchanged and
		// false is returned.
		if( DBrs.next() )
		{
					setFields( con,DBrs );
			res = true;
		}

	}
	finally
	{
		// The null check matters when performRetrieve throws, since DBrs is then still null.
		// Closing the statement rather than only the result set releases the statement as well.
		if( DBrs != null )
		{
			DBrs.getStatement().close();
		}
	}

	return res;

}

	/**
	 * Static Method to retreive all the attributes from the database.
	 * @param con - Active database connection.
	 * @param htinput - contains mapping of table columns names to values.
	 * 		This includes values that indicate the object to be retrieved.
	 * @throws SQLException if SQL query fails.
	 */
	public static SwitchTrunk retrieve( DBConnection con, Hashtable htinput )
		throws SQLException
	{
		if( con == null || htinput == null )
			throw new SQLException( "ERROR invalid input" );

	// A static method cannot use the inherited instance map, so a fresh local Hashtable holds the
	// conditions.
	Hashtable	htWhereClause = new Hashtable();

	// This stays null when no row matches, which is how callers tell a miss from a hit.
	SwitchTrunk el = null;

		//Set the key for TIME_ID for retrieve.
		if( htinput.get( getColumnInfo( "TIME_ID" ) ) ==  null )
			throw new SQLException( " ERROR: key TIME_ID not found" );
		else{

			htWhereClause.put( getColumnInfo( "TIME_ID" ), htinput.get( getColumnInfo( "TIME_ID" ) ) );
		}

		//Set the key for ELEMENT_ID for retrieve.
		if( htinput.get( getColumnInfo( "ELEMENT_ID" ) ) ==  null )
			throw new SQLException( " ERROR: key ELEMENT_ID not found" );
		else{

			htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), htinput.get( getColumnInfo( "ELEMENT_ID" ) ) );
		}

		//Set the key for DEV_ID for retrieve.
		if( htinput.get( getColumnInfo( "DEV_ID" ) ) ==  null )
			throw new SQLException( " ERROR: key DEV_ID not found" );
		else{

			htWhereClause.put( getColumnInfo( "DEV_ID" ), htinput.get( getColumnInfo( "DEV_ID" ) ) );
		}

	if( htWhereClause.size() == 0 )
		throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		DBResultSet DBrs = null;
		try{
			// The keys from htinput form the only conditions. Other entries in htinput do not
			// narrow the lookup.
			DBrs = DBQueryAssistant.performRetrieve( "T_PRF_SWITCH_TRUNK", con, htWhereClause, null );
			if( DBrs.next() )
			{
				el = new SwitchTrunk();
				// A new object is filled only after a row is found, so a miss allocates nothing.
				el.setFields( con,DBrs );
			}

		}
		finally
		{
			if( DBrs != null )
			{
				// The statement is closed on both success and exception paths whenever a result
				// set was returned.
				DBrs.getStatement().close();
			}
		}

			return el;
	}

/**
 * Static Method to update attributes in the database.
 * @param con - Active database connection.
 * @param htinput - contains mapping of table columns names to values to be updated. 
 * @param htWhereClause - Conditions to be used in the update statement
 *		where clause. Conditions to be separated by Hashtable,
 *		key-(ql part)value. 
 * @throws SQLException if SQL query fails.
 */

public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause )
		throws SQLException
	{
		// Unlike the instance update methods, no key columns are required here. htWhereClause is
		// used exactly as given, so it can match many rows.
		if( con == null || htinput == null || htWhereClause == null )
			throw new SQLException( "ERROR invalid input" );

		return( DBQueryAssistant.performUpdate( "T_PRF_SWITCH_TRUNK", con, htinput, htWhereClause ) );

	}

/**
 * Static Method to delete attributes from the database.
 * @param con - Active database connection.
 * @param htWhereClause - Conditions to be used in the delete statement
 *		where clause. Conditions to be separated by Hashtable,
 *		key-(ql part)value.
 * @throws SQLException if SQL query fails.
 */

public static int deletes( DBConnection con, Hashtable htWhereClause )
		throws SQLException
	{
		// No key check is made here either. The given conditions alone decide which rows are
		// removed.
		if( con == null || htWhereClause == null )
			throw new SQLException( "ERROR invalid input" );

		return( DBQueryAssistant.performDelete( "T_PRF_SWITCH_TRUNK", con, htWhereClause ) );

	}


/**
 * Fetches the rows from the retrieved and populates them in SwitchTrunk object.
 * @param con - Active database connection
 * @param DBrs - The DBResultSet for getting the feild values
 */
protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Columns are read by name, so the order of these calls does not depend on the select's
		// column order. Every field, keys included, is overwritten from the current row.
		setTimeId(DBrs.getInt("TIME_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN") );
		setSendKb(DBrs.getLong("SEND_KB") );
		setRecvKb(DBrs.getLong("RECV_KB") );
		setSendPkts(DBrs.getLong("SEND_PKTS") );
		setRecvPkts(DBrs.getLong("RECV_PKTS") );
		setLipCount(DBrs.getLong("LIP_COUNT") );
		setNosCount(DBrs.getLong("NOS_COUNT") );
		setErrorFrames(DBrs.getLong("ERROR_FRAMES") );
		setDumpedFrames(DBrs.getLong("DUMPED_FRAMES") );
		setLinkFailures(DBrs.getLong("LINK_FAILURES") );
		setLossOfSyncCount(DBrs.getLong("LOSS_OF_SYNC_COUNT") );
		setLossOfSignalCount(DBrs.getLong("LOSS_OF_SIGNAL_COUNT") );
		setCrcErrors(DBrs.getLong("CRC_ERRORS") );
		setPrimitiveSeqPrtErrCnt(DBrs.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT") );
		setInvalidTransmissionWords(DBrs.getLong("INVALID_TRANSMISSION_WORDS") );
		setFramesTooShort(DBrs.getLong("FRAMES_TOO_SHORT") );
		setFramesTooLong(DBrs.getLong("FRAMES_TOO_LONG") );
		setAddressErrors(DBrs.getLong("ADDRESS_ERRORS") );
		setBufferCreditNotPrvd(DBrs.getLong("BUFFER_CREDIT_NOT_PRVD") );
		setBufferCreditNotRcvd(DBrs.getLong("BUFFER_CREDIT_NOT_RCVD") );
		setDelimiterErrors(DBrs.getLong("DELIMITER_ERRORS") );
		setEncodingDisparityErrors(DBrs.getLong("ENCODING_DISPARITY_ERRORS") );
		setLinkResetsTransmitted(DBrs.getLong("LINK_RESETS_TRANSMITTED") );
		setLinkResetsReceived(DBrs.getLong("LINK_RESETS_RECEIVED") );
		setClassFramesDiscarded(DBrs.getLong("CLASS_FRAMES_DISCARDED") );
		setInvalidOrderedSets(DBrs.getLong("INVALID_ORDERED_SETS") );
		setFbsyFrames(DBrs.getLong("FBSY_FRAMES") );
		setPbsyFrames(DBrs.getLong("PBSY_FRAMES") );
		setFrjtFrames(DBrs.getLong("FRJT_FRAMES") );
		setPrjtFrames(DBrs.getLong("PRJT_FRAMES") );
		setBbCreditZero(DBrs.getLong("BB_CREDIT_ZERO") );
		// The percentage and count columns use getShort to match their short fields. A value
		// outside the short range would not fit these fields.
		setMSendBndwPerc(DBrs.getShort("M_SEND_BNDW_PERC") );
		setMRecvBndwPerc(DBrs.getShort("M_RECV_BNDW_PERC") );
		setClassSendFramesTo(DBrs.getLong("CLASS_SEND_FRAMES_TO") );
		setClassRecvFramesTo(DBrs.getLong("CLASS_RECV_FRAMES_TO") );
		setRdyPriority(DBrs.getLong("RDY_PRIORITY") );
		setStateChanges(DBrs.getLong("STATE_CHANGES") );
		setCrcBadEof(DBrs.getLong("CRC_BAD_EOF") );
		setMLinkQuality(DBrs.getShort("M_LINK_QUALITY") );
		setNumPorts(DBrs.getShort("NUM_PORTS") );
	}

}
