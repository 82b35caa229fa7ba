/*
 * Maps rows of table T_PRF_DSSYSTEM to Dssystem objects and back, on top of the parent table
 * class, which supplies the m_ fields, their setters, getColumnInfo and the two shared maps
 * htColsAndValues and htWhereClause. Each instance-based insert, update, delete and retrieve first
 * requires both key fields, TIME_ID and ELEMENT_ID, to differ from Integer.MIN_VALUE. It then
 * fills those maps and passes them with the table name to DBQueryAssistant. Non-key fields reach
 * the maps through setNonKeyValues, which leaves out any field still at its type's MIN_VALUE. The
 * Hashtable overloads take column values from the caller instead, while DssystemCursor and
 * setFields turn result-set rows back into objects.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfDssystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Table T_PRF_DSSYSTEM information provides measurement information of
          DS SYSTEM
 *
 */
public class Dssystem extends TPrfDssystemTable
{

    // cursor support
    public static class DssystemCursor
            extends com.ibm.tpc.infrastructure.database.DBCursor
    {

        /**
         * Single instance that getAttributes refills on every call, so each object returned by
         * getAttributes is this same reference, and a later call overwrites the values a caller
         * read earlier.
         */
        private Dssystem element = new Dssystem();
        /**
         * Kept here because both getObject and getAttributes must pass the connection on to
         * setFields when they convert the current row.
         */
        private DBConnection con;

        public DssystemCursor(
                DBConnection con,
                Hashtable htWhereClause,
                Vector columns)
                throws SQLException
        {
            // The table name, connection, where-clause map and column list all go to DBCursor,
            // which runs the query; this subclass only adds the conversion of rows into Dssystem
            // objects.
            super("T_PRF_DSSYSTEM", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh Dssystem from the current row on each call, so the caller can keep the
         * results from several rows side by side without them sharing state.
         */
        public Dssystem getObject() // a new object
                throws SQLException
        {
            Dssystem el = null;
            // DBrs is the result set inherited from DBCursor; while it is null there is no row to
            // read, and the method returns null instead of an object.
            if (DBrs != null)
            {
                el = new Dssystem();
                // setFields reads the row the cursor currently points at, so the caller must move
                // the cursor to a row before calling this method.
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * A cheaper alternative to getObject that allocates nothing. It refills and returns the
         * shared element field, so a caller that needs to keep a row's values must copy them
         * before the next call.
         */
        public Dssystem getAttributes() // the internal object
                throws SQLException
        {
            // Same null rule as getObject: with no result set the shared element is left untouched
            // and null is returned.
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    // static method to return a new Cursor
    public static DssystemCursor getCursor(
            DBConnection con,
            Hashtable htWhereClause,
            Vector columns)
            throws SQLException
    {
        // A thin factory that only hides the constructor; the query itself is issued by the
        // DBCursor superclass inside the constructor, so it can throw SQLException.
        return new DssystemCursor(con, htWhereClause, columns);
    }

    /**
     * Default Constructor
     */
    public Dssystem()
    {
        // clear() comes from the parent and is the only setup the default constructor does; the
        // key fields it leaves must be set before insert, update, delete or retrieve, which each
        // throw while TIME_ID or ELEMENT_ID is still Integer.MIN_VALUE.
        clear();
    }

    /**
     * Complete Constructor
     */
    public Dssystem(
        int TimeId,
        int ElementId,
        int IntervalLen,
        short NumPorts,
        short NumArrays,
        int NumVols,
        long PortSendIo,
        long PortRecvIo,
        long PortSendKb,
        long PortRecvKb,
        long PortSendTime,
        long PortRecvTime,
        long PprcSendIo,
        long PprcRecvIo,
        long PprcSendKb,
        long PprcRecvKb,
        long PprcSendTime,
        long PprcRecvTime,
        long BackReadIo,
        long BackWriteIo,
        long BackReadKb,
        long BackWriteKb,
        long BackReadTime,
        long BackWriteTime,
        long FrntReadNrmIo,
        long FrntWriteNrmIo,
        long FrntReadSeqIo,
        long FrntWriteSeqIo,
        long FrntReadNrmHits,
        long FrntWriteNrmHits,
        long FrntReadSeqHits,
        long FrntWriteSeqHits,
        long FrntReadKb,
        long FrntWriteKb,
        long FrntReadTime,
        long FrntWriteTime,
        long FrntD2cNrm,
        long FrntD2cSeq,
        long FrntC2d,
        long FrntDfwNrmIo,
        long FrntDfwSeqIo,
        long FrntDelayIo,
        long FrntRmr,
        long FrntRmrHits,
        long FrntQwp,
        short MAvgHoldTime,
        short MUtilPerc,
        long FrntXrcXfrTrks,
        long FrntHpfReadIo,
        long FrntHpfWriteIo,
        int ErrorFrames,
        int LinkFailures,
        int LossOfSyncCount,
        int LossOfSignalCount,
        int CrcErrors,
        int PrimitiveSeqPrtErrCnt,
        int InvalidTransmissionWords,
        int LinkResetsTransmitted,
        int LinkResetsReceived,
        int OutOfOrderDataCount,
        int OutOfOrderAckCount,
        int DuplicateFrameCount,
        int InvalidRelativeOffsets,
        int SeqTimeoutCount,
        int AbortCnt,
        int ExchgHigh,
        int ExchgBusy,
        int ExchgOverrun,
        int ZbcSendTime,
        int ZbcRecvTime)
    {
        // clear() runs before the assignments so that it cannot overwrite the values passed in.
        // Passing a type's MIN_VALUE for a non-key argument keeps that column out of insert and
        // update, and passing Integer.MIN_VALUE for TimeId or ElementId makes the instance methods
        // throw.
        clear();

        // Every parameter is copied unchanged into its matching m_ field; no range check or
        // conversion happens here, so an out-of-range value only surfaces when the database
        // rejects it.
        m_TimeId = TimeId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_NumPorts = NumPorts;
        m_NumArrays = NumArrays;
        m_NumVols = NumVols;
        m_PortSendIo = PortSendIo;
        m_PortRecvIo = PortRecvIo;
        m_PortSendKb = PortSendKb;
        m_PortRecvKb = PortRecvKb;
        m_PortSendTime = PortSendTime;
        m_PortRecvTime = PortRecvTime;
        m_PprcSendIo = PprcSendIo;
        m_PprcRecvIo = PprcRecvIo;
        m_PprcSendKb = PprcSendKb;
        m_PprcRecvKb = PprcRecvKb;
        m_PprcSendTime = PprcSendTime;
        m_PprcRecvTime = PprcRecvTime;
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
        m_MAvgHoldTime = MAvgHoldTime;
        m_MUtilPerc = MUtilPerc;
        m_FrntXrcXfrTrks = FrntXrcXfrTrks;
        m_FrntHpfReadIo = FrntHpfReadIo;
        m_FrntHpfWriteIo = FrntHpfWriteIo;
        m_ErrorFrames = ErrorFrames;
        m_LinkFailures = LinkFailures;
        m_LossOfSyncCount = LossOfSyncCount;
        m_LossOfSignalCount = LossOfSignalCount;
        m_CrcErrors = CrcErrors;
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
        m_InvalidTransmissionWords = InvalidTransmissionWords;
        m_LinkResetsTransmitted = LinkResetsTransmitted;
        m_LinkResetsReceived = LinkResetsReceived;
        m_OutOfOrderDataCount = OutOfOrderDataCount;
        m_OutOfOrderAckCount = OutOfOrderAckCount;
        m_DuplicateFrameCount = DuplicateFrameCount;
        m_InvalidRelativeOffsets = InvalidRelativeOffsets;
        m_SeqTimeoutCount = SeqTimeoutCount;
        m_AbortCnt = AbortCnt;
        m_ExchgHigh = ExchgHigh;
        m_ExchgBusy = ExchgBusy;
        m_ExchgOverrun = ExchgOverrun;
        m_ZbcSendTime = ZbcSendTime;
        m_ZbcRecvTime = ZbcRecvTime;
    }

    // MIN_VALUE of each type marks a column left NULL
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // can't map NULL value for m_TimeId
        // can't map NULL value for m_ElementId
        if (m_IntervalLen != Integer.MIN_VALUE)
        {
            // Each block below follows the same pattern: the column-info key maps to the field's
            // decimal text. For example, m_IntervalLen = 900 stores "900", while Integer.MIN_VALUE
            // stores nothing, so the column is absent from the map.
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(
                    m_IntervalLen));
        }
        // Short fields use Short.MIN_VALUE as their marker. For example, m_NumPorts = 16 stores
        // "16" under NUM_PORTS, while -32768 skips the column.
        if (m_NumPorts != Short.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(
                    m_NumPorts));
        }
        if (m_NumArrays != Short.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("NUM_ARRAYS"), String.valueOf(
                    m_NumArrays));
        }
        if (m_NumVols != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(
                    m_NumVols));
        }
        // From here the counters are long and are compared against Long.MIN_VALUE. A field holding
        // 0 is still written as "0", because only the marker value is left out.
        if (m_PortSendIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PORT_SEND_IO"), String.valueOf(
                    m_PortSendIo));
        }
        if (m_PortRecvIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PORT_RECV_IO"), String.valueOf(
                    m_PortRecvIo));
        }
        if (m_PortSendKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PORT_SEND_KB"), String.valueOf(
                    m_PortSendKb));
        }
        if (m_PortRecvKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PORT_RECV_KB"), String.valueOf(
                    m_PortRecvKb));
        }
        if (m_PortSendTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PORT_SEND_TIME"), String.
                    valueOf(m_PortSendTime));
        }
        if (m_PortRecvTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PORT_RECV_TIME"), String.
                    valueOf(m_PortRecvTime));
        }
        if (m_PprcSendIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PPRC_SEND_IO"), String.valueOf(
                    m_PprcSendIo));
        }
        if (m_PprcRecvIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PPRC_RECV_IO"), String.valueOf(
                    m_PprcRecvIo));
        }
        if (m_PprcSendKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PPRC_SEND_KB"), String.valueOf(
                    m_PprcSendKb));
        }
        if (m_PprcRecvKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PPRC_RECV_KB"), String.valueOf(
                    m_PprcRecvKb));
        }
        if (m_PprcSendTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PPRC_SEND_TIME"), String.
                    valueOf(m_PprcSendTime));
        }
        if (m_PprcRecvTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PPRC_RECV_TIME"), String.
                    valueOf(m_PprcRecvTime));
        }
        if (m_BackReadIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("BACK_READ_IO"), String.valueOf(
                    m_BackReadIo));
        }
        if (m_BackWriteIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("BACK_WRITE_IO"), String.
                    valueOf(m_BackWriteIo));
        }
        if (m_BackReadKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("BACK_READ_KB"), String.valueOf(
                    m_BackReadKb));
        }
        if (m_BackWriteKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("BACK_WRITE_KB"), String.
                    valueOf(m_BackWriteKb));
        }
        if (m_BackReadTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("BACK_READ_TIME"), String.
                    valueOf(m_BackReadTime));
        }
        if (m_BackWriteTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("BACK_WRITE_TIME"), String.
                    valueOf(m_BackWriteTime));
        }
        if (m_FrntReadNrmIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_IO"), String.
                    valueOf(m_FrntReadNrmIo));
        }
        if (m_FrntWriteNrmIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_IO"), String.
                    valueOf(m_FrntWriteNrmIo));
        }
        if (m_FrntReadSeqIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_IO"), String.
                    valueOf(m_FrntReadSeqIo));
        }
        if (m_FrntWriteSeqIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_IO"), String.
                    valueOf(m_FrntWriteSeqIo));
        }
        if (m_FrntReadNrmHits != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_HITS"), String.
                    valueOf(m_FrntReadNrmHits));
        }
        if (m_FrntWriteNrmHits != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_HITS"), String.
                    valueOf(m_FrntWriteNrmHits));
        }
        if (m_FrntReadSeqHits != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_HITS"), String.
                    valueOf(m_FrntReadSeqHits));
        }
        if (m_FrntWriteSeqHits != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_HITS"), String.
                    valueOf(m_FrntWriteSeqHits));
        }
        if (m_FrntReadKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_READ_KB"), String.valueOf(
                    m_FrntReadKb));
        }
        if (m_FrntWriteKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_KB"), String.valueOf(
                    m_FrntWriteKb));
        }
        if (m_FrntReadTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_READ_TIME"), String.
                    valueOf(m_FrntReadTime));
        }
        if (m_FrntWriteTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_TIME"), String.
                    valueOf(m_FrntWriteTime));
        }
        if (m_FrntD2cNrm != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_D2C_NRM"), String.valueOf(
                    m_FrntD2cNrm));
        }
        if (m_FrntD2cSeq != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_D2C_SEQ"), String.valueOf(
                    m_FrntD2cSeq));
        }
        if (m_FrntC2d != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_C2D"), String.valueOf(
                    m_FrntC2d));
        }
        if (m_FrntDfwNrmIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_DFW_NRM_IO"), String.
                    valueOf(m_FrntDfwNrmIo));
        }
        if (m_FrntDfwSeqIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_DFW_SEQ_IO"), String.
                    valueOf(m_FrntDfwSeqIo));
        }
        if (m_FrntDelayIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_DELAY_IO"), String.valueOf(
                    m_FrntDelayIo));
        }
        if (m_FrntRmr != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_RMR"), String.valueOf(
                    m_FrntRmr));
        }
        if (m_FrntRmrHits != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_RMR_HITS"), String.valueOf(
                    m_FrntRmrHits));
        }
        if (m_FrntQwp != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_QWP"), String.valueOf(
                    m_FrntQwp));
        }
        // Back to Short.MIN_VALUE for the two short-typed fields M_AVG_HOLD_TIME and M_UTIL_PERC;
        // using the wrong type's marker here would let the real NULL marker through as a number.
        if (m_MAvgHoldTime != Short.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("M_AVG_HOLD_TIME"), String.
                    valueOf(m_MAvgHoldTime));
        }
        if (m_MUtilPerc != Short.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("M_UTIL_PERC"), String.valueOf(
                    m_MUtilPerc));
        }
        if (m_FrntXrcXfrTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_XRC_XFR_TRKS"), String.
                    valueOf(m_FrntXrcXfrTrks));
        }
        if (m_FrntHpfReadIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_HPF_READ_IO"), String.
                    valueOf(m_FrntHpfReadIo));
        }
        if (m_FrntHpfWriteIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FRNT_HPF_WRITE_IO"), String.
                    valueOf(m_FrntHpfWriteIo));
        }
        // The error and link counters that follow are int, so Integer.MIN_VALUE is their marker.
        if (m_ErrorFrames != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("ERROR_FRAMES"), String.valueOf(
                    m_ErrorFrames));
        }
        if (m_LinkFailures != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.
                    valueOf(m_LinkFailures));
        }
        if (m_LossOfSyncCount != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.
                    valueOf(m_LossOfSyncCount));
        }
        if (m_LossOfSignalCount != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.
                    valueOf(m_LossOfSignalCount));
        }
        if (m_CrcErrors != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(
                    m_CrcErrors));
        }
        if (m_PrimitiveSeqPrtErrCnt != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.
                    valueOf(m_PrimitiveSeqPrtErrCnt));
        }
        if (m_InvalidTransmissionWords != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.
                    valueOf(m_InvalidTransmissionWords));
        }
        if (m_LinkResetsTransmitted != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("LINK_RESETS_TRANSMITTED"), String.
                    valueOf(m_LinkResetsTransmitted));
        }
        if (m_LinkResetsReceived != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("LINK_RESETS_RECEIVED"), String.
                    valueOf(m_LinkResetsReceived));
        }
        if (m_OutOfOrderDataCount != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("OUT_OF_ORDER_DATA_COUNT"), String.
                    valueOf(m_OutOfOrderDataCount));
        }
        if (m_OutOfOrderAckCount != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("OUT_OF_ORDER_ACK_COUNT"), String.
                    valueOf(m_OutOfOrderAckCount));
        }
        if (m_DuplicateFrameCount != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("DUPLICATE_FRAME_COUNT"), String.
                    valueOf(m_DuplicateFrameCount));
        }
        if (m_InvalidRelativeOffsets != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("INVALID_RELATIVE_OFFSETS"), String.
                    valueOf(m_InvalidRelativeOffsets));
        }
        if (m_SeqTimeoutCount != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SEQ_TIMEOUT_COUNT"), String.
                    valueOf(m_SeqTimeoutCount));
        }
        if (m_AbortCnt != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("ABORT_CNT"), String.valueOf(
                    m_AbortCnt));
        }
        if (m_ExchgHigh != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("EXCHG_HIGH"), String.valueOf(
                    m_ExchgHigh));
        }
        if (m_ExchgBusy != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("EXCHG_BUSY"), String.valueOf(
                    m_ExchgBusy));
        }
        if (m_ExchgOverrun != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("EXCHG_OVERRUN"), String.valueOf(
                    m_ExchgOverrun));
        }
        if (m_ZbcSendTime != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("ZBC_SEND_TIME"), String.valueOf(
                    m_ZbcSendTime));
        }
        // Last column. The map gets one entry per field that is not at its marker, so an object
        // with every non-key field at its marker adds nothing at all.
        if (m_ZbcRecvTime != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("ZBC_RECV_TIME"), String.valueOf(
                    m_ZbcRecvTime));
        }
    }

    /**
     * Inserts one row built from this object's fields. It fails with SQLException before touching
     * the database when either key is unset, and otherwise returns whatever performInsert reports.
     */
    @Override
    public boolean insert(
            DBConnection con)
            throws SQLException
    {
        // htColsAndValues is an instance map shared with update, so it is emptied first; without
        // this, columns from an earlier call on the same object would leak into this insert.
        htColsAndValues.clear();

        // Neither key can use the MIN_VALUE NULL marker. For example, m_TimeId = 12 and
        // m_ElementId = 40 put "12" and "40" in the map, while an unset key stops the insert here.
        if (m_TimeId == Integer.MIN_VALUE)
        {
            throw new java.sql.SQLException(
                    "ERROR: key TIME_ID not found");
        }
        else
        {
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(
                    m_TimeId));
        }
        if (m_ElementId == Integer.MIN_VALUE)
        {
            throw new java.sql.SQLException(
                    "ERROR: key ELEMENT_ID not found");
        }
        else
        {
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(
                    m_ElementId));
        }

        // The non-key columns are added after both keys, so the map sent to the database always
        // holds TIME_ID, ELEMENT_ID and every non-key field that is not at its marker.
        setNonKeyValues(
                htColsAndValues);

        // call database layer
        return DBQueryAssistant.performInsert(
                "T_PRF_DSSYSTEM",
                con,
                htColsAndValues);
    }

    /**
     * Inserts the caller's map as it stands; this object's own fields are neither read nor
     * changed. Keys in htinput must be the objects getColumnInfo returns, because the key checks
     * look them up that way.
     */
    @Override
    public boolean insert(
            DBConnection con,
            Hashtable htinput)
            throws SQLException
    {
        // A null connection or map is rejected up front with SQLException rather than being handed
        // to the database layer.
        if (con == null || htinput == null)
        {
            throw new java.sql.SQLException(
                    "ERROR invalid input");
        }
        else
        {
            // Only the presence of the two key columns is checked. Their values and every other
            // entry go to performInsert without the MIN_VALUE filtering that setNonKeyValues
            // applies.
            if (htinput.get(getColumnInfo("TIME_ID")) == null)
            {
                throw new java.sql.SQLException(
                        " ERROR: key TIME_ID not found");
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            {
                throw new java.sql.SQLException(
                        " ERROR: key ELEMENT_ID not found");
            }
            return DBQueryAssistant.performInsert(
                    "T_PRF_DSSYSTEM",
                    con,
                    htinput);
        }
    }

    /**
     * Updates the row named by this object's two keys, setting each non-key column whose field is
     * not at its marker, and returns the count that performUpdate reports.
     */
    @Override
    public int update(
            DBConnection con)
            throws SQLException
    {
        // Both shared maps are emptied because insert, delete and retrieve also fill them;
        // leftovers would otherwise add unwanted SET columns or where conditions.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE)
        {
            throw new java.sql.SQLException(
                    "ERROR: key TIME_ID not found");
        }
        else
        {
            // Key values go only into the where clause and never into htColsAndValues, so this
            // update never changes TIME_ID or ELEMENT_ID itself.
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(
                    m_TimeId));
        }
        if (m_ElementId == Integer.MIN_VALUE)
        {
            throw new java.sql.SQLException(
                    "ERROR: key ELEMENT_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(
                    m_ElementId));
        }

        // Fields at their MIN_VALUE marker are left out, so those columns keep their stored values
        // instead of being set to NULL. For example, only m_CrcErrors = 3 being set yields one SET
        // column.
        setNonKeyValues(
                htColsAndValues);

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }

        // call database layer
        return DBQueryAssistant.performUpdate(
                "T_PRF_DSSYSTEM",
                con,
                htColsAndValues,
                htWhereClause);
    }

    /**
     * Updates from a caller map. The two key values are looked up in htinput to form the where
     * clause, and htinput itself is passed as the set of new values.
     */
    @Override
    public int update(
            DBConnection con,
            Hashtable htinput)
            throws SQLException
    {
        if (con == null || htinput == null)
        {
            throw new java.sql.SQLException(
                    "ERROR invalid input");
        }
        else
        {
            // Only the where-clause map is cleared and filled; htColsAndValues is not touched,
            // because the new values come from htinput.
            htWhereClause.clear();

            if (htinput.get(getColumnInfo("TIME_ID")) == null)
            {
                throw new java.sql.SQLException(
                        " ERROR: key TIME_ID not found");
            }
            else
            {
                // The key value is copied as the same object found in htinput, not converted to a
                // string, so the where clause carries whatever type the caller stored.
                htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(
                        getColumnInfo("TIME_ID")));
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            {
                throw new java.sql.SQLException(
                        " ERROR: key ELEMENT_ID not found");
            }
            else
            {
                // Because htinput is also the set map, both key columns appear in the SET list as
                // well, holding the same values they are matched on.
                htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(
                        getColumnInfo("ELEMENT_ID")));
            }

            if (htWhereClause.size() == 0)
            {
                throw new java.sql.SQLException(
                        "Method does not work as no primary keys are specified for this table");
            }

            // call database layer
            return DBQueryAssistant.performUpdate(
                    "T_PRF_DSSYSTEM",
                    con,
                    htinput,
                    htWhereClause);

        }
    }

    /**
     * Deletes the row matching this object's two keys and returns performDelete's count; the
     * non-key fields play no part.
     */
    @Override
    public int delete(
            DBConnection con)
            throws SQLException
    {
        // Only htWhereClause is cleared, since delete builds no column-value map.
        htWhereClause.clear();

        // Both keys are required, so an object whose keys are unset can never issue a delete that
        // lacks a key condition.
        if (m_TimeId == Integer.MIN_VALUE)
        {
            throw new java.sql.SQLException(
                    "ERROR: key TIME_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(
                    m_TimeId));
        }
        if (m_ElementId == Integer.MIN_VALUE)
        {
            throw new java.sql.SQLException(
                    "ERROR: key ELEMENT_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(
                    m_ElementId));
        }

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }

        // call database layer
        return DBQueryAssistant.performDelete(
                "T_PRF_DSSYSTEM",
                con,
                htWhereClause);
    }

    /**
     * Deletes by the key values in the caller's map. Any other entries in htinput are ignored,
     * because only the two key columns are copied into the where clause.
     */
    @Override
    public int delete(
            DBConnection con,
            Hashtable htinput)
            throws SQLException
    {
        if (con == null || htinput == null)
        {
            throw new java.sql.SQLException(
                    "ERROR invalid input");
        }
        else
        {
            // Clears the shared where map from this instance's earlier calls before the two keys
            // from htinput are added.
            htWhereClause.clear();

            if (htinput.get(getColumnInfo("TIME_ID")) == null)
            {
                throw new java.sql.SQLException(
                        " ERROR: key TIME_ID not found");
            }
            else
            {
                htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(
                        getColumnInfo("TIME_ID")));
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            {
                throw new java.sql.SQLException(
                        " ERROR: key ELEMENT_ID not found");
            }
            else
            {
                htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(
                        getColumnInfo("ELEMENT_ID")));
            }

            if (htWhereClause.size() == 0)
            {
                throw new java.sql.SQLException(
                        "Method does not work as no primary keys are specified for this table");
            }

            // call database layer
            return DBQueryAssistant.performDelete(
                    "T_PRF_DSSYSTEM",
                    con,
                    htWhereClause);
        }
    }

    /**
     * Loads this object from the row matching its two keys. It returns true and overwrites the
     * fields when a row exists; otherwise it returns false and leaves the fields as they were.
     */
    @Override
    public boolean retrieve(
            DBConnection con)
            throws SQLException
    {
        // The where clause is rebuilt from scratch on each call so that conditions from an earlier
        // update or delete on this object cannot narrow the lookup.
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE)
        {
            throw new java.sql.SQLException(
                    "ERROR: key TIME_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(
                    m_TimeId));
        }
        if (m_ElementId == Integer.MIN_VALUE)
        {
            throw new java.sql.SQLException(
                    "ERROR: key ELEMENT_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(
                    m_ElementId));
        }

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }

        //call database
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            // The null last argument is passed through as the column selection; setFields below
            // reads every column by name, so the query must supply all of them.
            DBrs = DBQueryAssistant.performRetrieve(
                    "T_PRF_DSSYSTEM",
                    con,
                    htWhereClause,
                    null);
            // Only the first row is read; any further rows from the result set are ignored.
            if (DBrs.next())
            {
                // setFields overwrites every field, the two keys included, with the values stored
                // in the database.
                setFields(
                        con,
                        DBrs);

                res = true;
            }
        }
        finally
        {
            // Closing the statement in finally releases it even if next or setFields throws, so a
            // failed read does not leave the statement open.
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Static lookup by the key values in a caller's map. It returns a new Dssystem for the first
     * matching row, or null when no row matches.
     */
    public static Dssystem retrieve(
            DBConnection con,
            Hashtable htinput)
            throws SQLException
    {
        if (con == null || htinput == null)
        {
            throw new java.sql.SQLException(
                    "ERROR invalid input");
        }
        else
        {
            // A local where map is needed because this method is static and cannot reach the
            // instance map, so concurrent callers share no state here.
            Hashtable htWhereClause = new Hashtable();
            Dssystem el = null;

            if (htinput.get(getColumnInfo("TIME_ID")) == null)
            {
                throw new java.sql.SQLException(
                        " ERROR: key TIME_ID not found");
            }
            else
            {
                // As in the instance overloads, the key values are copied as stored in htinput and
                // are not converted to strings.
                htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(
                        getColumnInfo("TIME_ID")));
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            {
                throw new java.sql.SQLException(
                        " ERROR: key ELEMENT_ID not found");
            }
            else
            {
                htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(
                        getColumnInfo("ELEMENT_ID")));
            }

            if (htWhereClause.size() == 0)
            {
                throw new java.sql.SQLException(
                        "Method does not work as no primary keys are specified for this table");
            }

            // call database
            DBResultSet DBrs = null;
            try
            {
                DBrs = DBQueryAssistant.performRetrieve(
                        "T_PRF_DSSYSTEM",
                        con,
                        htWhereClause,
                        null);
                // el stays null unless a row is found, so null means no match, while input
                // problems show up as SQLException instead.
                if (DBrs.next())
                {
                    el = new Dssystem();
                    el.setFields(
                            con,
                            DBrs);

                }
            }
            finally
            {
                if (DBrs != null)
                {
                    // The statement is closed in finally on both the success path and the
                    // exception path, before el is returned.
                    DBrs.getStatement().close();
                }
            }
            return el;
        }
    }

    /**
     * Static update with a where clause supplied by the caller. No key is required here, so the
     * conditions in htWhereClause alone decide which rows change, and the returned count can be
     * more than one.
     */
    public static int update(
            DBConnection con,
            Hashtable htinput,
            Hashtable htWhereClause)
            throws SQLException
    {
        // Only null arguments are rejected; an empty map is passed on to performUpdate as given.
        if (con == null || htinput == null || htWhereClause == null)
        {
            throw new java.sql.SQLException(
                    "ERROR invalid input");
        }
        else
        {
            return DBQueryAssistant.performUpdate(
                    "T_PRF_DSSYSTEM",
                    con,
                    htinput,
                    htWhereClause);
        }
    }

    /**
     * Static delete by an arbitrary where clause; as with the static update, there is no key
     * requirement, and the count from performDelete is returned.
     */
    public static int deletes(
            DBConnection con,
            Hashtable htWhereClause)
            throws SQLException
    {
        // Null checks only; the content of htWhereClause is not examined before performDelete
        // receives it.
        if (con == null || htWhereClause == null)
        {
            throw new java.sql.SQLException(
                    "ERROR invalid input");
        }
        else
        {
            return DBQueryAssistant.performDelete(
                    "T_PRF_DSSYSTEM",
                    con,
                    htWhereClause);
        }
    }

    /**
     * Copies every column of the current row into the matching field through the parent's setters,
     * keys included. retrieve, both static and instance, and the two cursor accessors all rely on
     * it.
     */
    @Override
    protected void setFields(
            DBConnection con,
            DBResultSet DBrs)
            throws SQLException
    {
        // Each column is read with the getter that matches its field type, such as getInt,
        // getShort or getLong, by column name, so the result set must contain every column listed
        // here.
        setTimeId(DBrs.getInt("TIME_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        // NUM_PORTS and NUM_ARRAYS are short fields, so getShort is used; a stored value outside
        // the short range would not fit these fields.
        setNumPorts(DBrs.getShort("NUM_PORTS"));
        setNumArrays(DBrs.getShort("NUM_ARRAYS"));
        setNumVols(DBrs.getInt("NUM_VOLS"));
        setPortSendIo(DBrs.getLong("PORT_SEND_IO"));
        setPortRecvIo(DBrs.getLong("PORT_RECV_IO"));
        setPortSendKb(DBrs.getLong("PORT_SEND_KB"));
        setPortRecvKb(DBrs.getLong("PORT_RECV_KB"));
        setPortSendTime(DBrs.getLong("PORT_SEND_TIME"));
        setPortRecvTime(DBrs.getLong("PORT_RECV_TIME"));
        setPprcSendIo(DBrs.getLong("PPRC_SEND_IO"));
        setPprcRecvIo(DBrs.getLong("PPRC_RECV_IO"));
        setPprcSendKb(DBrs.getLong("PPRC_SEND_KB"));
        setPprcRecvKb(DBrs.getLong("PPRC_RECV_KB"));
        setPprcSendTime(DBrs.getLong("PPRC_SEND_TIME"));
        setPprcRecvTime(DBrs.getLong("PPRC_RECV_TIME"));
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
        // The two short-typed measurement columns, read with getShort to match m_MAvgHoldTime and
        // m_MUtilPerc.
        setMAvgHoldTime(DBrs.getShort("M_AVG_HOLD_TIME"));
        setMUtilPerc(DBrs.getShort("M_UTIL_PERC"));
        setFrntXrcXfrTrks(DBrs.getLong("FRNT_XRC_XFR_TRKS"));
        setFrntHpfReadIo(DBrs.getLong("FRNT_HPF_READ_IO"));
        setFrntHpfWriteIo(DBrs.getLong("FRNT_HPF_WRITE_IO"));
        // The remaining error and link counters are int columns, read with getInt through the last
        // column.
        setErrorFrames(DBrs.getInt("ERROR_FRAMES"));
        setLinkFailures(DBrs.getInt("LINK_FAILURES"));
        setLossOfSyncCount(DBrs.getInt("LOSS_OF_SYNC_COUNT"));
        setLossOfSignalCount(DBrs.getInt("LOSS_OF_SIGNAL_COUNT"));
        setCrcErrors(DBrs.getInt("CRC_ERRORS"));
        setPrimitiveSeqPrtErrCnt(DBrs.getInt("PRIMITIVE_SEQ_PRT_ERR_CNT"));
        setInvalidTransmissionWords(DBrs.getInt("INVALID_TRANSMISSION_WORDS"));
        setLinkResetsTransmitted(DBrs.getInt("LINK_RESETS_TRANSMITTED"));
        setLinkResetsReceived(DBrs.getInt("LINK_RESETS_RECEIVED"));
        setOutOfOrderDataCount(DBrs.getInt("OUT_OF_ORDER_DATA_COUNT"));
        setOutOfOrderAckCount(DBrs.getInt("OUT_OF_ORDER_ACK_COUNT"));
        setDuplicateFrameCount(DBrs.getInt("DUPLICATE_FRAME_COUNT"));
        setInvalidRelativeOffsets(DBrs.getInt("INVALID_RELATIVE_OFFSETS"));
        setSeqTimeoutCount(DBrs.getInt("SEQ_TIMEOUT_COUNT"));
        setAbortCnt(DBrs.getInt("ABORT_CNT"));
        setExchgHigh(DBrs.getInt("EXCHG_HIGH"));
        setExchgBusy(DBrs.getInt("EXCHG_BUSY"));
        setExchgOverrun(DBrs.getInt("EXCHG_OVERRUN"));
        setZbcSendTime(DBrs.getInt("ZBC_SEND_TIME"));
        setZbcRecvTime(DBrs.getInt("ZBC_RECV_TIME"));
    }

}
