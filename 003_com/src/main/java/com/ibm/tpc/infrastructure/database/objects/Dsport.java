/*
 * Maps rows of table T_PRF_DSPORT, keyed by TIME_ID and ELEMENT_ID, to Dsport objects and runs
 * insert, update, delete and select for them through DBQueryAssistant. The instance methods build
 * column-to-value and where-clause Hashtables from the object's fields, with Integer.MIN_VALUE (or
 * Short.MIN_VALUE for the short fields) meaning "unset". The overloads that take a Hashtable use
 * the caller's map directly and only check that both key columns are present. setFields copies one
 * result row into the fields and is shared by retrieve and by the nested cursor, which walks
 * multi-row selects.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfDsportTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class extends the database access table class implementation and
 * specifies the behavior in the database. All additional methods in this class
 * must retain the fields fetched from the database. Standard Database Object
 * definition
 *
 */

public class Dsport extends TPrfDsportTable {

    /**
     * Cursor over a select on T_PRF_DSPORT that turns the current row of the inherited result set
     * DBrs into Dsport objects; both accessors return null when DBrs is null.
     */
    public static class DsportCursor extends DBCursor {

        /**
         * Single reusable holder for getAttributes; every call overwrites it, so a reference kept
         * from an earlier call shows the newest row.
         */
        private Dsport element = new Dsport();

        /**
         * Kept because setFields needs the connection along with the result set.
         */
        private DBConnection con;

        public DsportCursor(DBConnection con, Hashtable htWhereClause,
                Vector columns) throws SQLException {
            // The where-clause map and column list go straight to DBCursor, which runs the select
            // on T_PRF_DSPORT.
            super("T_PRF_DSPORT", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh Dsport for each call, so results stay independent while the cursor moves;
         * use this when rows are collected into a list.
         */
        public Dsport getObject() throws SQLException {
            Dsport el = null;
            if (DBrs != null) {
                el = new Dsport();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because it allocates nothing, but it returns the same shared
         * element each time with its fields replaced by the current row.
         */
        public Dsport getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }
    }

    /**
     * Starts from the state set by clear(), so fields not set afterwards keep those defaults.
     */
    public Dsport() {
        clear();
    }

    /**
     * Factory for a cursor; the caller supplies filter columns in htWhereClause and the columns to
     * fetch in columns.
     */
    public static DsportCursor getCursor(DBConnection con, Hashtable htWhereClause,
            Vector columns)
            throws SQLException {
        return new DsportCursor(con, htWhereClause, columns);
    }

	/**
	 * Builds a fully populated row in memory without touching the database; pass Integer.MIN_VALUE
	 * or Short.MIN_VALUE for any column that insert or update should leave out.
	 */
	public Dsport(
        int TimeId,
        int DevId,
        int ElementId,
        int IntervalLen,
        int FbSendIo,
        int FbRecvIo,
        int FbSendKb,
        int FbRecvKb,
        int FbSendTime,
        int FbRecvTime,
        int CkdSendIo,
        int CkdRecvIo,
        int CkdSendKb,
        int CkdRecvKb,
        int CkdSendTime,
        int CkdRecvTime,
        int PprcSendIo,
        int PprcRecvIo,
        int PprcSendKb,
        int PprcRecvKb,
        int PprcSendTime,
        int PprcRecvTime,
        short MSendUtilPerc,
        short MRecvUtilPerc,
        short MSendBndwPerc,
        short MRecvBndwPerc,
        int ErrorFrames,
        int LinkFailures,
        int LossOfSyncCount,
        int LossOfSignalCount,
        int CrcErrors,
        int PrimitiveSeqPrtErrCnt,
        int LinkResetsTransmitted,
        int LinkResetsReceived,
        int OutOfOrderDataCount,
        int OutOfOrderAckCount,
        int DuplicateFrameCount,
        int InvalidRelativeOffsets,
        int SeqTimeoutCount,
        int InvalidTransmissionWords,
        short CpuUtilPerc,
        int AbortCnt,
        int ExchgHigh,
        int ExchgBusy,
        int ExchgOverrun,
        int ZbcSendTime,
        int ZbcRecvTime
        ) {
        // clear() runs first so any state defined by the parent beyond these fields is reset
        // before the arguments are copied in.
        clear();
        m_TimeId = TimeId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_FbSendIo = FbSendIo;
        m_FbRecvIo = FbRecvIo;
        m_FbSendKb = FbSendKb;
        m_FbRecvKb = FbRecvKb;
        m_FbSendTime = FbSendTime;
        m_FbRecvTime = FbRecvTime;
        m_CkdSendIo = CkdSendIo;
        m_CkdRecvIo = CkdRecvIo;
        m_CkdSendKb = CkdSendKb;
        m_CkdRecvKb = CkdRecvKb;
        m_CkdSendTime = CkdSendTime;
        m_CkdRecvTime = CkdRecvTime;
        m_PprcSendIo = PprcSendIo;
        m_PprcRecvIo = PprcRecvIo;
        m_PprcSendKb = PprcSendKb;
        m_PprcRecvKb = PprcRecvKb;
        m_PprcSendTime = PprcSendTime;
        m_PprcRecvTime = PprcRecvTime;
        m_MSendUtilPerc = MSendUtilPerc;
        m_MRecvUtilPerc = MRecvUtilPerc;
        m_MSendBndwPerc = MSendBndwPerc;
        m_MRecvBndwPerc = MRecvBndwPerc;
        m_ErrorFrames = ErrorFrames;
        m_LinkFailures = LinkFailures;
        m_LossOfSyncCount = LossOfSyncCount;
        m_LossOfSignalCount = LossOfSignalCount;
        m_CrcErrors = CrcErrors;
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
        m_LinkResetsTransmitted = LinkResetsTransmitted;
        m_LinkResetsReceived = LinkResetsReceived;
        m_OutOfOrderDataCount = OutOfOrderDataCount;
        m_OutOfOrderAckCount = OutOfOrderAckCount;
        m_DuplicateFrameCount = DuplicateFrameCount;
        m_InvalidRelativeOffsets = InvalidRelativeOffsets;
        m_SeqTimeoutCount = SeqTimeoutCount;
        m_InvalidTransmissionWords = InvalidTransmissionWords;
        m_CpuUtilPerc = CpuUtilPerc;
        m_AbortCnt = AbortCnt;
        m_ExchgHigh = ExchgHigh;
        m_ExchgBusy = ExchgBusy;
        m_ExchgOverrun = ExchgOverrun;
        m_ZbcSendTime = ZbcSendTime;
        m_ZbcRecvTime = ZbcRecvTime;
	}

    /**
     * Adds every non-key field that is not the sentinel to the given map as column info mapped to
     * a decimal string. For example, m_FbSendIo = 120 adds FB_SEND_IO -> "120", while m_FbSendIo =
     * Integer.MIN_VALUE adds nothing. DEV_ID is written here, so it is never part of a where
     * clause.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // A field equal to Integer.MIN_VALUE is treated as unset and left out, so that value
        // itself can never be written to a column.
        if (m_DevId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        }
        if (m_IntervalLen != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        }
        if (m_FbSendIo != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FB_SEND_IO"), String.valueOf(m_FbSendIo));
        }
        if (m_FbRecvIo != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FB_RECV_IO"), String.valueOf(m_FbRecvIo));
        }
        if (m_FbSendKb != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FB_SEND_KB"), String.valueOf(m_FbSendKb));
        }
        if (m_FbRecvKb != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FB_RECV_KB"), String.valueOf(m_FbRecvKb));
        }
        if (m_FbSendTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FB_SEND_TIME"), String.valueOf(m_FbSendTime));
        }
        if (m_FbRecvTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FB_RECV_TIME"), String.valueOf(m_FbRecvTime));
        }
        if (m_CkdSendIo != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CKD_SEND_IO"), String.valueOf(m_CkdSendIo));
        }
        if (m_CkdRecvIo != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CKD_RECV_IO"), String.valueOf(m_CkdRecvIo));
        }
        if (m_CkdSendKb != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CKD_SEND_KB"), String.valueOf(m_CkdSendKb));
        }
        if (m_CkdRecvKb != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CKD_RECV_KB"), String.valueOf(m_CkdRecvKb));
        }
        if (m_CkdSendTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CKD_SEND_TIME"), String.valueOf(m_CkdSendTime));
        }
        if (m_CkdRecvTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CKD_RECV_TIME"), String.valueOf(m_CkdRecvTime));
        }
        if (m_PprcSendIo != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PPRC_SEND_IO"), String.valueOf(m_PprcSendIo));
        }
        if (m_PprcRecvIo != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PPRC_RECV_IO"), String.valueOf(m_PprcRecvIo));
        }
        if (m_PprcSendKb != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PPRC_SEND_KB"), String.valueOf(m_PprcSendKb));
        }
        if (m_PprcRecvKb != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PPRC_RECV_KB"), String.valueOf(m_PprcRecvKb));
        }
        if (m_PprcSendTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PPRC_SEND_TIME"), String.valueOf(m_PprcSendTime));
        }
        if (m_PprcRecvTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PPRC_RECV_TIME"), String.valueOf(m_PprcRecvTime));
        }
        // The four percentage fields and CPU_UTIL_PERC are shorts, so their sentinel is
        // Short.MIN_VALUE (-32768), not Integer.MIN_VALUE.
        if (m_MSendUtilPerc != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_SEND_UTIL_PERC"), String.valueOf(m_MSendUtilPerc));
        }
        if (m_MRecvUtilPerc != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_RECV_UTIL_PERC"), String.valueOf(m_MRecvUtilPerc));
        }
        if (m_MSendBndwPerc != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"), String.valueOf(m_MSendBndwPerc));
        }
        if (m_MRecvBndwPerc != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"), String.valueOf(m_MRecvBndwPerc));
        }
        if (m_ErrorFrames != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ERROR_FRAMES"), String.valueOf(m_ErrorFrames));
        }
        if (m_LinkFailures != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
        }
        if (m_LossOfSyncCount != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
        }
        if (m_LossOfSignalCount != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
        }
        if (m_CrcErrors != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
        }
        if (m_PrimitiveSeqPrtErrCnt != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
        }
        if (m_LinkResetsTransmitted != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LINK_RESETS_TRANSMITTED"), String.valueOf(m_LinkResetsTransmitted));
        }
        if (m_LinkResetsReceived != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LINK_RESETS_RECEIVED"), String.valueOf(m_LinkResetsReceived));
        }
        if (m_OutOfOrderDataCount != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OUT_OF_ORDER_DATA_COUNT"), String.valueOf(m_OutOfOrderDataCount));
        }
        if (m_OutOfOrderAckCount != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OUT_OF_ORDER_ACK_COUNT"), String.valueOf(m_OutOfOrderAckCount));
        }
        if (m_DuplicateFrameCount != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DUPLICATE_FRAME_COUNT"), String.valueOf(m_DuplicateFrameCount));
        }
        if (m_InvalidRelativeOffsets != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INVALID_RELATIVE_OFFSETS"), String.valueOf(m_InvalidRelativeOffsets));
        }
        if (m_SeqTimeoutCount != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SEQ_TIMEOUT_COUNT"), String.valueOf(m_SeqTimeoutCount));
        }
        if (m_InvalidTransmissionWords != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
        }
        if (m_CpuUtilPerc != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"), String.valueOf(m_CpuUtilPerc));
        }
        if (m_AbortCnt != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ABORT_CNT"), String.valueOf(m_AbortCnt));
        }
        if (m_ExchgHigh != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("EXCHG_HIGH"), String.valueOf(m_ExchgHigh));
        }
        if (m_ExchgBusy != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("EXCHG_BUSY"), String.valueOf(m_ExchgBusy));
        }
        if (m_ExchgOverrun != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("EXCHG_OVERRUN"), String.valueOf(m_ExchgOverrun));
        }
        if (m_ZbcSendTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ZBC_SEND_TIME"), String.valueOf(m_ZbcSendTime));
        }
        if (m_ZbcRecvTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ZBC_RECV_TIME"), String.valueOf(m_ZbcRecvTime));
        }
    }

	/**
	 * Inserts this object's fields as one row; both keys must be set, otherwise an SQLException is
	 * thrown and nothing is inserted. Returns the boolean from performInsert.
	 */
	public boolean insert( DBConnection con) throws SQLException{
		// The map is an instance field reused by every call, so it must be emptied or values from
		// an earlier insert or update would leak into this row.
		htColsAndValues.clear();

        if (m_TimeId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        } else {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        if (m_ElementId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        } else {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        // Unlike update, insert puts the key columns and the non-key columns into the same map,
        // because all of them form the new row.
        setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_DSPORT", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map as is; only the presence of the two key columns is checked, and
	 * neither their values nor any other entry is validated.
	 */
	public boolean insert( DBConnection con, Hashtable htinput) throws SQLException{

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
        // The lookup uses getColumnInfo(...) as the key, so the caller's map must be keyed the
        // same way setNonKeyValues keys it, not by plain column names.
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
		return DBQueryAssistant.performInsert("T_PRF_DSPORT", con, htinput);
	}

	/**
	 * Updates the row chosen by TIME_ID and ELEMENT_ID, setting only the non-key fields that are
	 * not the sentinel. For example, m_TimeId = 7, m_ElementId = 3, m_FbSendIo = 120 and
	 * everything else unset gives where {TIME_ID:"7", ELEMENT_ID:"3"} and set {FB_SEND_IO:"120"}.
	 * Returns the int from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException {

		htColsAndValues.clear();
		htWhereClause.clear();

        // Keys go only into the where clause here, so this method never changes a row's TIME_ID or
        // ELEMENT_ID.
        if (m_TimeId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        } else {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        if (m_ElementId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        } else {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        // Both maps are cleared above, so only this call's values reach performUpdate.
        setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		} else {
			return DBQueryAssistant.performUpdate("T_PRF_DSPORT",con,  htColsAndValues, htWhereClause);
		}
	}

	/**
	 * Uses the caller's map both as the SET values and as the source of the two key values for the
	 * where clause, so the key columns also appear in the SET list with the same values.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        // The value object from htinput is copied as is, not converted to a string, unlike the
        // instance-field path.
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		} else {
			// htinput is passed whole, so every entry in it, keys included, is written to the
			// matched row.
			return DBQueryAssistant.performUpdate("T_PRF_DSPORT",con, htinput, htWhereClause);
		}
	}

	/**
	 * Deletes the row identified by this object's two keys; a missing key throws before any
	 * database call. Returns the int from performDelete.
	 */
	public int delete( DBConnection con) throws SQLException {

		htWhereClause.clear();
        if (m_TimeId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        } else {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        if (m_ElementId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        } else {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }

		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		} else {
			return DBQueryAssistant.performDelete("T_PRF_DSPORT",con,  htWhereClause);
		}
	}

	/**
	 * Deletes by the two key values taken from the caller's map; every other entry in htinput is
	 * ignored.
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
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		} else {
			return DBQueryAssistant.performDelete("T_PRF_DSPORT",con,  htWhereClause);
		}
	}

	/**
	 * Loads the row matching this object's two keys into its fields and returns true, or returns
	 * false and leaves the fields unchanged when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		DBResultSet DBrs = null;
		boolean res = false;
		htWhereClause.clear();
        if (m_TimeId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        } else {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        if (m_ElementId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        } else {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		} else {
			try {
				// A null column list is passed, so the select fetches whatever performRetrieve
				// selects by default, and setFields then reads every column by name.
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSPORT",con, htWhereClause, null);
				// Only the first row is read; with both key columns in the where clause at most
				// one row is expected.
				if (DBrs.next()) {
					setFields(con, DBrs);
					res = true;
				}

			} finally {
				// The statement is closed in finally so it is released even when next() or
				// setFields throws.
				if (DBrs != null)
					DBrs.getStatement().close();
			}

		}

		return res;
	}

	/**
	 * Static form of retrieve that returns a new Dsport for the matching row, or null when none
	 * matches; both key entries must be present in htinput.
	 */
	public static Dsport retrieve(DBConnection con, Hashtable htinput) throws
			SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// A local map is needed because a static method cannot use the instance htWhereClause; it
		// also keeps concurrent calls from sharing state.
		Hashtable htWhereClause = new Hashtable();
        Dsport el = null;

        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		} else {
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSPORT",con, htWhereClause, null);
				// el stays null when no row matches, and that null is what the caller receives.
				if (DBrs.next()) {
					el = new Dsport();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
		}

		return el;
	}

	/**
	 * Passes the caller's SET map and where clause straight to performUpdate after null checks; no
	 * key columns are required, so the where clause decides how many rows change.
	 */
	public static int update( DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_DSPORT",con,  htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching the caller's where clause; as with the static update, no key
	 * column is required.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_DSPORT", con, htWhereClause);
	}

	/**
	 * Copies the current row of DBrs into every field through the setters, reading each column by
	 * name; callers must have positioned DBrs on a row first, as retrieve does with next().
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException{
		// TIME_ID and ELEMENT_ID are read like any other column, so after this the object holds
		// the row's own keys and can be passed straight to update or delete.
		setTimeId(DBrs.getInt("TIME_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setFbSendIo(DBrs.getInt("FB_SEND_IO"));
		setFbRecvIo(DBrs.getInt("FB_RECV_IO"));
		setFbSendKb(DBrs.getInt("FB_SEND_KB"));
		setFbRecvKb(DBrs.getInt("FB_RECV_KB"));
		setFbSendTime(DBrs.getInt("FB_SEND_TIME"));
		setFbRecvTime(DBrs.getInt("FB_RECV_TIME"));
		setCkdSendIo(DBrs.getInt("CKD_SEND_IO"));
		setCkdRecvIo(DBrs.getInt("CKD_RECV_IO"));
		setCkdSendKb(DBrs.getInt("CKD_SEND_KB"));
		setCkdRecvKb(DBrs.getInt("CKD_RECV_KB"));
		setCkdSendTime(DBrs.getInt("CKD_SEND_TIME"));
		setCkdRecvTime(DBrs.getInt("CKD_RECV_TIME"));
		setPprcSendIo(DBrs.getInt("PPRC_SEND_IO"));
		setPprcRecvIo(DBrs.getInt("PPRC_RECV_IO"));
		setPprcSendKb(DBrs.getInt("PPRC_SEND_KB"));
		setPprcRecvKb(DBrs.getInt("PPRC_RECV_KB"));
		setPprcSendTime(DBrs.getInt("PPRC_SEND_TIME"));
		setPprcRecvTime(DBrs.getInt("PPRC_RECV_TIME"));
		// These four columns and CPU_UTIL_PERC are read with getShort to match their short fields;
		// the rest use getInt.
		setMSendUtilPerc(DBrs.getShort("M_SEND_UTIL_PERC"));
		setMRecvUtilPerc(DBrs.getShort("M_RECV_UTIL_PERC"));
		setMSendBndwPerc(DBrs.getShort("M_SEND_BNDW_PERC"));
		setMRecvBndwPerc(DBrs.getShort("M_RECV_BNDW_PERC"));
		setErrorFrames(DBrs.getInt("ERROR_FRAMES"));
		setLinkFailures(DBrs.getInt("LINK_FAILURES"));
		setLossOfSyncCount(DBrs.getInt("LOSS_OF_SYNC_COUNT"));
		setLossOfSignalCount(DBrs.getInt("LOSS_OF_SIGNAL_COUNT"));
		setCrcErrors(DBrs.getInt("CRC_ERRORS"));
		setPrimitiveSeqPrtErrCnt(DBrs.getInt("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		setLinkResetsTransmitted(DBrs.getInt("LINK_RESETS_TRANSMITTED"));
		setLinkResetsReceived(DBrs.getInt("LINK_RESETS_RECEIVED"));
		setOutOfOrderDataCount(DBrs.getInt("OUT_OF_ORDER_DATA_COUNT"));
		setOutOfOrderAckCount(DBrs.getInt("OUT_OF_ORDER_ACK_COUNT"));
		setDuplicateFrameCount(DBrs.getInt("DUPLICATE_FRAME_COUNT"));
		setInvalidRelativeOffsets(DBrs.getInt("INVALID_RELATIVE_OFFSETS"));
		setSeqTimeoutCount(DBrs.getInt("SEQ_TIMEOUT_COUNT"));
		setInvalidTransmissionWords(DBrs.getInt("INVALID_TRANSMISSION_WORDS"));
		setCpuUtilPerc(DBrs.getShort("CPU_UTIL_PERC"));
		setAbortCnt(DBrs.getInt("ABORT_CNT"));
		setExchgHigh(DBrs.getInt("EXCHG_HIGH"));
		setExchgBusy(DBrs.getInt("EXCHG_BUSY"));
		setExchgOverrun(DBrs.getInt("EXCHG_OVERRUN"));
		setZbcSendTime(DBrs.getInt("ZBC_SEND_TIME"));
		setZbcRecvTime(DBrs.getInt("ZBC_RECV_TIME"));
	}
}
