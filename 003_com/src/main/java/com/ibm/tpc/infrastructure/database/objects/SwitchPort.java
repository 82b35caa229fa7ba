/*
 * Maps rows of the T_PRF_SWITCH_PORT table, keyed by TIME_ID and ELEMENT_ID, to and from objects
 * whose per-port counters live in inherited m_ fields. The instance insert, update, delete and
 * retrieve methods build column-to-string maps from those fields in the inherited htColsAndValues
 * and htWhereClause maps and hand them to DBQueryAssistant. The Hashtable overloads and the static
 * helpers take caller-built maps instead. Reads go the other way through setFields, which both
 * retrieve forms and the nested cursor call. A field holding its type's MIN_VALUE counts as unset:
 * a key in that state makes the instance methods throw, and a non-key field in that state is left
 * out of writes.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSwitchPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance reuses the inherited htColsAndValues and htWhereClause maps across calls, so after
 * any write or retrieve they hold only the columns of the most recent call.
 */
public class SwitchPort extends TPrfSwitchPortTable
{
    /**
     * Walks T_PRF_SWITCH_PORT results filtered by a where-clause map and limited to a column list,
     * both passed to DBCursor; the inherited DBrs holds the current row and is checked for null
     * before anything is read.
     */
    public static class SwitchPortCursor extends DBCursor 
    {
        /**
         * A single reusable object filled by getAttributes; every call overwrites it, so a
         * reference kept from an earlier row changes under the caller when the next row is read.
         */
        private SwitchPort element = new SwitchPort();
        /**
         * Kept because setFields takes the connection alongside the result set.
         */
        private DBConnection con;
        
        public SwitchPortCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_PRF_SWITCH_PORT", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Allocates a fresh SwitchPort for the current row, so objects taken from successive rows
         * stay independent of each other; returns null when DBrs is null.
         */
        public SwitchPort getObject() throws SQLException 
        {
            SwitchPort el = null;
            if (DBrs != null)
            {
                el = new SwitchPort();
                el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * Avoids allocation by refilling the shared element, but returns the same instance on
         * every call, so callers that keep rows must copy them or use getObject; returns null when
         * DBrs is null.
         */
        public SwitchPort getAttributes() throws SQLException 
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }            
            return null;
        }
    }
    
    /**
     * Factory matching the cursor constructor; the query itself runs as DBCursor defines it.
     */
    public static SwitchPortCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new SwitchPortCursor(con, htWhereClause, columns);
    }

	/**
	 * Starts from clear(), so callers set at least both keys with setters before using insert,
	 * update, delete or retrieve on this object.
	 */
	public SwitchPort()
	{
		clear();
	}

	/**
	 * Constructor for SwitchPort.
	 * @param TimeId
	 * @param ElementId
	 * @param IntervalLen
	 * @param OperationalStatus
	 * @param SendKb
	 * @param RecvKb
	 * @param SendPkts
	 * @param RecvPkts
	 * @param PeakTxRate
	 * @param PeakRxRate
	 * @param LipCount
	 * @param NosCount
	 * @param ErrorFrames
	 * @param DumpedFrames
	 * @param LinkFailures
	 * @param LossOfSyncCount
	 * @param LossOfSignalCount
	 * @param CrcErrors
	 * @param PrimitiveSeqPrtErrCnt
	 * @param InvalidTransmissionWords
	 * @param FramesTooShort
	 * @param FramesTooLong
	 * @param AddressErrors
	 * @param BufferCreditNotPrvd
	 * @param BufferCreditNotRcvd
	 * @param DelimiterErrors
	 * @param EncodingDisparityErrors
	 * @param LinkResetsTransmitted
	 * @param LinkResetsReceived
	 * @param ClassFramesDiscarded
	 * @param InvalidOrderedSets
	 * @param FbsyFrames
	 * @param PbsyFrames
	 * @param FrjtFrames
	 * @param PrjtFrames
	 * @param BbCreditZero
	 * @param MSendBndwPerc
	 * @param MRecvBndwPerc
	 * @param DevId
	 * @param ClassSendFramesTo
	 * @param ClassRecvFramesTo
	 * @param RdyPriority
	 * @param StateChanges
	 * @param CrcBadEof
	 * @param LinkQuality
	 */
	public SwitchPort(int TimeId, int ElementId, int IntervalLen, int OperationalStatus, long SendKb, long RecvKb, long SendPkts, long RecvPkts, long PeakTxRate, long PeakRxRate, long LipCount, long NosCount, long ErrorFrames, long DumpedFrames, long LinkFailures, long LossOfSyncCount, long LossOfSignalCount, long CrcErrors, long PrimitiveSeqPrtErrCnt, long InvalidTransmissionWords, long FramesTooShort, long FramesTooLong, long AddressErrors, long BufferCreditNotPrvd, long BufferCreditNotRcvd, long DelimiterErrors, long EncodingDisparityErrors, long LinkResetsTransmitted, long LinkResetsReceived, long ClassFramesDiscarded, long InvalidOrderedSets, long FbsyFrames, long PbsyFrames, long FrjtFrames, long PrjtFrames, long BbCreditZero, short MSendBndwPerc, short MRecvBndwPerc, int DevId, long ClassSendFramesTo, long ClassRecvFramesTo, long RdyPriority, long StateChanges, long CrcBadEof, short LinkQuality)
	{
		// clear() runs first so that any inherited state beyond these columns is reset before each
		// parameter overwrites its field; passing a type's MIN_VALUE for a non-key column marks it
		// as unset, so writes skip it.
		clear();

		m_TimeId = TimeId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_OperationalStatus = OperationalStatus;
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
		m_DevId = DevId;
		m_ClassSendFramesTo = ClassSendFramesTo;
		m_ClassRecvFramesTo = ClassRecvFramesTo;
		m_RdyPriority = RdyPriority;
		m_StateChanges = StateChanges;
		m_CrcBadEof = CrcBadEof;
		m_LinkQuality = LinkQuality;
	}

	/**
	 * Adds one entry per non-key column whose field is not at its sentinel, keyed by getColumnInfo
	 * and valued with String.valueOf. Example: SendKb 100 adds SEND_KB -> "100", while SendKb
	 * equal to Long.MIN_VALUE adds nothing, so a reading equal to MIN_VALUE can never be written.
	 * The short columns compare against Short.MIN_VALUE and the int columns against
	 * Integer.MIN_VALUE.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_IntervalLen != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		if (m_OperationalStatus != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if (m_SendKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("SEND_KB"), String.valueOf(m_SendKb));
		if (m_RecvKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("RECV_KB"), String.valueOf(m_RecvKb));
		if (m_SendPkts != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("SEND_PKTS"), String.valueOf(m_SendPkts));
		if (m_RecvPkts != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("RECV_PKTS"), String.valueOf(m_RecvPkts));
		if (m_PeakTxRate != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PEAK_TX_RATE"), String.valueOf(m_PeakTxRate));
		if (m_PeakRxRate != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PEAK_RX_RATE"), String.valueOf(m_PeakRxRate));
		if (m_LipCount != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LIP_COUNT"), String.valueOf(m_LipCount));
		if (m_NosCount != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("NOS_COUNT"), String.valueOf(m_NosCount));
		if (m_ErrorFrames != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("ERROR_FRAMES"), String.valueOf(m_ErrorFrames));
		if (m_DumpedFrames != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("DUMPED_FRAMES"), String.valueOf(m_DumpedFrames));
		if (m_LinkFailures != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
		if (m_LossOfSyncCount != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
		if (m_LossOfSignalCount != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
		if (m_CrcErrors != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
		if (m_PrimitiveSeqPrtErrCnt != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
		if (m_InvalidTransmissionWords != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
		if (m_FramesTooShort != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("FRAMES_TOO_SHORT"), String.valueOf(m_FramesTooShort));
		if (m_FramesTooLong != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("FRAMES_TOO_LONG"), String.valueOf(m_FramesTooLong));
		if (m_AddressErrors != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("ADDRESS_ERRORS"), String.valueOf(m_AddressErrors));
		if (m_BufferCreditNotPrvd != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_PRVD"), String.valueOf(m_BufferCreditNotPrvd));
		if (m_BufferCreditNotRcvd != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_RCVD"), String.valueOf(m_BufferCreditNotRcvd));
		if (m_DelimiterErrors != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("DELIMITER_ERRORS"), String.valueOf(m_DelimiterErrors));
		if (m_EncodingDisparityErrors != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("ENCODING_DISPARITY_ERRORS"), String.valueOf(m_EncodingDisparityErrors));
		if (m_LinkResetsTransmitted != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LINK_RESETS_TRANSMITTED"), String.valueOf(m_LinkResetsTransmitted));
		if (m_LinkResetsReceived != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LINK_RESETS_RECEIVED"), String.valueOf(m_LinkResetsReceived));
		if (m_ClassFramesDiscarded != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("CLASS_FRAMES_DISCARDED"), String.valueOf(m_ClassFramesDiscarded));
		if (m_InvalidOrderedSets != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("INVALID_ORDERED_SETS"), String.valueOf(m_InvalidOrderedSets));
		if (m_FbsyFrames != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("FBSY_FRAMES"), String.valueOf(m_FbsyFrames));
		if (m_PbsyFrames != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PBSY_FRAMES"), String.valueOf(m_PbsyFrames));
		if (m_FrjtFrames != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("FRJT_FRAMES"), String.valueOf(m_FrjtFrames));
		if (m_PrjtFrames != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PRJT_FRAMES"), String.valueOf(m_PrjtFrames));
		if (m_BbCreditZero != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("BB_CREDIT_ZERO"), String.valueOf(m_BbCreditZero));
		if (m_MSendBndwPerc != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"), String.valueOf(m_MSendBndwPerc));
		if (m_MRecvBndwPerc != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"), String.valueOf(m_MRecvBndwPerc));
		if (m_DevId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if (m_ClassSendFramesTo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("CLASS_SEND_FRAMES_TO"), String.valueOf(m_ClassSendFramesTo));
		if (m_ClassRecvFramesTo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("CLASS_RECV_FRAMES_TO"), String.valueOf(m_ClassRecvFramesTo));
		if (m_RdyPriority != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("RDY_PRIORITY"), String.valueOf(m_RdyPriority));
		if (m_StateChanges != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("STATE_CHANGES"), String.valueOf(m_StateChanges));
		if (m_CrcBadEof != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("CRC_BAD_EOF"), String.valueOf(m_CrcBadEof));
		// The LinkQuality field maps to column M_LINK_QUALITY, the same name setFields reads it
		// back from.
		if (m_LinkQuality != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("M_LINK_QUALITY"), String.valueOf(m_LinkQuality));
	}

	/**
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSwitchPortTable#insert(DBConnection)
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// Cleared first because the map is an inherited field shared by every write on this
		// object; without this, columns from an earlier call would be inserted too.
		htColsAndValues.clear();

		// Both keys are checked before any SQL is sent, so a missing key throws rather than
		// inserting a row without it.
		if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		// Example: with TimeId 5, ElementId 7 and only SendKb 100 away from its sentinel, the map
		// sent holds TIME_ID -> "5", ELEMENT_ID -> "7" and SEND_KB -> "100".
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_SWITCH_PORT", con, htColsAndValues);
	}

	/**
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSwitchPortTable#insert(DBConnection, Hashtable)
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Passes the caller's map through untouched; only the presence of the two keys is checked,
		// looked up under the same getColumnInfo keys the instance methods use, and no value is
		// compared to a sentinel.
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");

		return DBQueryAssistant.performInsert("T_PRF_SWITCH_PORT", con, htinput);
	}

	/**
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSwitchPortTable#update(DBConnection)
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both inherited maps are reset: the where clause receives only the keys and
		// htColsAndValues only the non-key columns, so the keys never appear among the values
		// being set.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		// If every non-key field is at its sentinel, an empty value map is passed to
		// performUpdate.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
		// The int from performUpdate is returned as is.
		return DBQueryAssistant.performUpdate("T_PRF_SWITCH_PORT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSwitchPortTable#update(DBConnection, Hashtable)
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Unlike update(con), the whole input map, keys included, is passed as the values to set,
		// while only the two keys are copied into the where clause so that the row is matched on
		// them.
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		// Only the where clause is reset here; htColsAndValues is left alone because htinput
		// supplies the values.
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_SWITCH_PORT", con, htinput, htWhereClause);
	}

	/**
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSwitchPortTable#delete(DBConnection)
	 */
	public int delete(DBConnection con) throws SQLException
	{
		// Matches the single row named by both key fields; the non-key fields take no part in a
		// delete.
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_SWITCH_PORT", con, htWhereClause);
	}

	/**
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSwitchPortTable#delete(DBConnection, Hashtable)
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Keys come from the caller's map; any other entries in htinput are ignored.
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_SWITCH_PORT", con, htWhereClause);
	}
	
	/**
	 * @see com.ibm.tpc.infrastructure.database.tables.TPrfSwitchPortTable#retrieve(DBConnection)
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// The where clause is built from the two key fields, as in delete.
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;

		try 
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SWITCH_PORT", con, htWhereClause, null);

			// Only the first row is read; when none matches, this object's fields keep their
			// previous values and false is returned.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally 
		{
			// The statement behind the result set is closed in finally, both after success and
			// when next or setFields throws; if performRetrieve itself throws, DBrs is still null
			// and nothing is closed.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Static form: builds a local where clause instead of touching an instance's inherited one,
	 * and returns a newly filled SwitchPort, or null when no row matches the two keys.
	 */
	public static SwitchPort retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		SwitchPort el = null;

		// The key values are copied as the caller gave them, without converting them to strings as
		// the instance methods do.
		if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;

		try 
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SWITCH_PORT", con, htWhereClause, null);

			// As in the instance retrieve, only the first matching row is used.
			if (DBrs.next())
			{
				el = new SwitchPort();
				el.setFields(con, DBrs);
			}
		}
		finally 
		{
			// Closed in finally for the same reason as in the instance retrieve.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * No key check is made: the caller's where clause is used as given, so one call changes every
	 * row it matches; returns performUpdate's result.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
		return (DBQueryAssistant.performUpdate("T_PRF_SWITCH_PORT", con, htinput, htWhereClause));
	}

	/**
	 * Bulk delete by any where clause with no key requirement, so a broad clause removes every row
	 * it matches; returns performDelete's result.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_SWITCH_PORT", con, htWhereClause);
	}

	/**
	 * Copies each column of the current row into its field through the setters, using the getInt,
	 * getLong or getShort reader that matches the field's type; the connection parameter is not
	 * read here. Both retrieve forms and the cursor call it, so a column added to the table needs
	 * a line here as well as in setNonKeyValues.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setTimeId(DBrs.getInt("TIME_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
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
		setMSendBndwPerc(DBrs.getShort("M_SEND_BNDW_PERC"));
		setMRecvBndwPerc(DBrs.getShort("M_RECV_BNDW_PERC"));
		setDevId(DBrs.getInt("DEV_ID"));
		setClassSendFramesTo(DBrs.getLong("CLASS_SEND_FRAMES_TO"));
		setClassRecvFramesTo(DBrs.getLong("CLASS_RECV_FRAMES_TO"));
		setRdyPriority(DBrs.getLong("RDY_PRIORITY"));
		setStateChanges(DBrs.getLong("STATE_CHANGES"));
		setCrcBadEof(DBrs.getLong("CRC_BAD_EOF"));
		setLinkQuality(DBrs.getShort("M_LINK_QUALITY"));
	}
}
