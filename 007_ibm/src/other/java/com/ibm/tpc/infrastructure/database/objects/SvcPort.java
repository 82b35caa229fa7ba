/*
 * Maps one row of the T_PRF_SVC_PORT table, keyed by TIME_ID and ELEMENT_ID, onto an object whose
 * column fields come from TPrfSvcPortTable, and runs insert, update, delete and retrieve against
 * that table through DBQueryAssistant. Instance methods build their column and key maps from the
 * object's fields, reusing the inherited htColsAndValues and htWhereClause maps, which each method
 * clears before filling. The overloads taking a Hashtable pass the caller's column-to-value map
 * through after checking that both keys are present. setFields is the path from a result row back
 * into the fields, used by both retrieve methods and by the nested cursor. A field holding its
 * type's MIN_VALUE is treated as having no value.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SvcPort extends TPrfSvcPortTable {

	/**
	 * Opens a query on T_PRF_SVC_PORT filtered by the given where map and limited to the given
	 * columns, and turns the row held in the inherited DBrs into SvcPort objects.
	 */
	public static class SvcPortCursor extends DBCursor {

		/**
		 * One instance reused by getAttributes, so each call overwrites the object that the
		 * previous call returned.
		 */
		private SvcPort element = new SvcPort();
		/**
		 * Kept so setFields can be given the same connection the cursor was opened on.
		 */
		private DBConnection con = null;

		public SvcPortCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
				throws SQLException {

			super("T_PRF_SVC_PORT", con, htWhereClause, columns);
			this.con = con;

		}

		/**
		 * Builds a fresh SvcPort from the current row, so objects taken from earlier rows keep
		 * their values; returns null when DBrs is null.
		 */
		public SvcPort getObject() throws SQLException {

			SvcPort el = null;
			if (DBrs != null) {
				el = new SvcPort();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fills and returns the shared element rather than a new object, so there is no allocation
		 * per row. A caller that keeps a result across rows must copy it first, since the next
		 * call rewrites the same fields. Returns null when DBrs is null.
		 */
		public SvcPort getAttributes() throws SQLException {

			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}

		}

	}

	/**
	 * Static factory that only forwards its arguments to the cursor constructor, which starts the
	 * query.
	 */
	public static SvcPortCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
			Vector<String> columns) throws SQLException {
		return new SvcPortCursor(con, htWhereClause, columns);
	}

	/**
	 * Runs clear() so the object starts from the state that method sets before any field is read
	 * or written.
	 */
	public SvcPort() {
		super();
		clear();
	}

	/**
	 * clear() runs first, then each of the 32 column fields is assigned from its argument in the
	 * order listed. Passing the type's MIN_VALUE for a non-key field makes insert and update skip
	 * that column.
	 */
	public SvcPort(int TimeId, int ElementId, int IntervalLen, long HostSendIo, long HostRecvIo, long HostSendKb,
			long HostRecvKb, long DiskSendIo, long DiskRecvIo, long DiskSendKb, long DiskRecvKb, long LoclSendIo,
			long LoclRecvIo, long LoclSendKb, long LoclRecvKb, long RmotSendIo, long RmotRecvIo, long RmotSendKb,
			long RmotRecvKb, short MSendBndwPerc, short MRecvBndwPerc, long LinkFailures, long LossOfSyncCount,
			long LossOfSignalCount, long CrcErrors, long PrimitiveSeqPrtErrCnt, long InvalidTransmissionWords,
			long ZeroBbCreditTime, int DevId, long XmitDelayTime, long XmitDelayCnt, long XmitDelayMsr) {
		clear();
		m_TimeId = TimeId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_HostSendIo = HostSendIo;
		m_HostRecvIo = HostRecvIo;
		m_HostSendKb = HostSendKb;
		m_HostRecvKb = HostRecvKb;
		m_DiskSendIo = DiskSendIo;
		m_DiskRecvIo = DiskRecvIo;
		m_DiskSendKb = DiskSendKb;
		m_DiskRecvKb = DiskRecvKb;
		m_LoclSendIo = LoclSendIo;
		m_LoclRecvIo = LoclRecvIo;
		m_LoclSendKb = LoclSendKb;
		m_LoclRecvKb = LoclRecvKb;
		m_RmotSendIo = RmotSendIo;
		m_RmotRecvIo = RmotRecvIo;
		m_RmotSendKb = RmotSendKb;
		m_RmotRecvKb = RmotRecvKb;
		m_MSendBndwPerc = MSendBndwPerc;
		m_MRecvBndwPerc = MRecvBndwPerc;
		m_LinkFailures = LinkFailures;
		m_LossOfSyncCount = LossOfSyncCount;
		m_LossOfSignalCount = LossOfSignalCount;
		m_CrcErrors = CrcErrors;
		m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
		m_InvalidTransmissionWords = InvalidTransmissionWords;
		m_ZeroBbCreditTime = ZeroBbCreditTime;
		m_DevId = DevId;
		m_XmitDelayTime = XmitDelayTime;
		m_XmitDelayCnt = XmitDelayCnt;
		m_XmitDelayMsr = XmitDelayMsr;
	}

	/**
	 * Adds each non-key column whose field is not its type's MIN_VALUE, as a decimal string. For
	 * example, m_IntervalLen of 300 puts "300" under INTERVAL_LEN, while m_HostSendIo equal to
	 * Long.MIN_VALUE adds nothing, so an insert omits HOST_SEND_IO and an update leaves its stored
	 * value alone. Key columns are not added here; each caller puts them in the map that suits its
	 * statement.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

		if (m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		if (m_HostSendIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("HOST_SEND_IO"), String.valueOf(m_HostSendIo));
		}
		if (m_HostRecvIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("HOST_RECV_IO"), String.valueOf(m_HostRecvIo));
		}
		if (m_HostSendKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("HOST_SEND_KB"), String.valueOf(m_HostSendKb));
		}
		if (m_HostRecvKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("HOST_RECV_KB"), String.valueOf(m_HostRecvKb));
		}
		if (m_DiskSendIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_SEND_IO"), String.valueOf(m_DiskSendIo));
		}
		if (m_DiskRecvIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_RECV_IO"), String.valueOf(m_DiskRecvIo));
		}
		if (m_DiskSendKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_SEND_KB"), String.valueOf(m_DiskSendKb));
		}
		if (m_DiskRecvKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_RECV_KB"), String.valueOf(m_DiskRecvKb));
		}
		if (m_LoclSendIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOCL_SEND_IO"), String.valueOf(m_LoclSendIo));
		}
		if (m_LoclRecvIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOCL_RECV_IO"), String.valueOf(m_LoclRecvIo));
		}
		if (m_LoclSendKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOCL_SEND_KB"), String.valueOf(m_LoclSendKb));
		}
		if (m_LoclRecvKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOCL_RECV_KB"), String.valueOf(m_LoclRecvKb));
		}
		if (m_RmotSendIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RMOT_SEND_IO"), String.valueOf(m_RmotSendIo));
		}
		if (m_RmotRecvIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RMOT_RECV_IO"), String.valueOf(m_RmotRecvIo));
		}
		if (m_RmotSendKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RMOT_SEND_KB"), String.valueOf(m_RmotSendKb));
		}
		if (m_RmotRecvKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RMOT_RECV_KB"), String.valueOf(m_RmotRecvKb));
		}
		// The two percentage fields are short, so their marker is Short.MIN_VALUE rather than
		// Long.MIN_VALUE.
		if (m_MSendBndwPerc != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"), String.valueOf(m_MSendBndwPerc));
		}
		if (m_MRecvBndwPerc != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"), String.valueOf(m_MRecvBndwPerc));
		}
		if (m_LinkFailures != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
		}
		if (m_LossOfSyncCount != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
		}
		if (m_LossOfSignalCount != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
		}
		if (m_CrcErrors != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
		}
		if (m_PrimitiveSeqPrtErrCnt != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
		}
		if (m_InvalidTransmissionWords != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"),
					String.valueOf(m_InvalidTransmissionWords));
		}
		if (m_ZeroBbCreditTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"), String.valueOf(m_ZeroBbCreditTime));
		}
		// DEV_ID is an int field, so it is checked against Integer.MIN_VALUE.
		if (m_DevId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		}
		if (m_XmitDelayTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("XMIT_DELAY_TIME"), String.valueOf(m_XmitDelayTime));
		}
		if (m_XmitDelayCnt != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("XMIT_DELAY_CNT"), String.valueOf(m_XmitDelayCnt));
		}
		if (m_XmitDelayMsr != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("XMIT_DELAY_MSR"), String.valueOf(m_XmitDelayMsr));
		}
	}

	/**
	 * Both keys go into the column map alongside the non-key values, because an insert must supply
	 * them. A missing key throws before DBQueryAssistant is called, and the result of
	 * performInsert is returned.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// Clearing drops columns left over from an earlier call on this object, so a field since
		// reset to MIN_VALUE is not sent again.
		htColsAndValues.clear();

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_SVC_PORT", con, htColsAndValues);
	}

	/**
	 * The caller's map is passed through unchanged, so it must already hold both keys and every
	 * column to write. Only the presence of TIME_ID and ELEMENT_ID is checked, not their values or
	 * types, and the object's own fields and maps are not touched.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// Hashtable cannot store null values, so a null from get means the key column is absent
		// from the map.
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		return DBQueryAssistant.performInsert("T_PRF_SVC_PORT", con, htinput);

	}

	/**
	 * Keys go only into the where map and non-key fields only into the set map, so the row is
	 * found by TIME_ID and ELEMENT_ID and those two columns are not among the values written. The
	 * int from performUpdate is returned as is.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_SVC_PORT", con, htColsAndValues, htWhereClause);

	}

	/**
	 * The keys are copied from the caller's map into the where map, while the whole caller map,
	 * keys included, is handed over as the values to set; htColsAndValues is not used here.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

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
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_SVC_PORT", con, htinput, htWhereClause);

	}

	/**
	 * Deletes by the two key fields only, so non-key fields are ignored and need not be loaded
	 * first.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_SVC_PORT", con, htWhereClause);
	}

	/**
	 * Reads only TIME_ID and ELEMENT_ID from the caller's map, and any other entries are ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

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
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_SVC_PORT", con, htWhereClause);

	}

	/**
	 * Looks up the row matching this object's two keys and, when one exists, overwrites every
	 * field from it through setFields and returns true. With no match the fields stay as they were
	 * and false is returned.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {

			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_PORT", con, htWhereClause, null);

			// Only the first row read is used, even if more rows match.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}

		} finally {
			// The statement is closed in finally, so it is released whether or not setFields
			// throws.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Static form that builds its own where map instead of using an instance's, so it needs no
	 * existing object. It returns a new SvcPort for the first matching row, or null when no row
	 * matches.
	 */
	public static SvcPort retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		SvcPort el = null;

		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {

			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_PORT", con, htWhereClause, null);

			if (DBrs.next()) {
				el = new SvcPort();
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
	 * Passes both maps straight through with no key check, so the caller's where map alone decides
	 * which rows change.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_PRF_SVC_PORT", con, htinput, htWhereClause);

	}

	/**
	 * Unlike delete, this makes no key check, so the where map may name any columns and can select
	 * many rows.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_PRF_SVC_PORT", con, htWhereClause);

	}

	/**
	 * Copies every column of the current row into the fields through their setters, reading each
	 * with the getter that matches the field's type: getInt for the int fields, getShort for the
	 * two percentages and getLong for the rest. It reads whatever row DBrs is positioned on, so
	 * callers must move to a row first, as both retrieve methods do with next().
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setTimeId(DBrs.getInt("TIME_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setHostSendIo(DBrs.getLong("HOST_SEND_IO"));
		setHostRecvIo(DBrs.getLong("HOST_RECV_IO"));
		setHostSendKb(DBrs.getLong("HOST_SEND_KB"));
		setHostRecvKb(DBrs.getLong("HOST_RECV_KB"));
		setDiskSendIo(DBrs.getLong("DISK_SEND_IO"));
		setDiskRecvIo(DBrs.getLong("DISK_RECV_IO"));
		setDiskSendKb(DBrs.getLong("DISK_SEND_KB"));
		setDiskRecvKb(DBrs.getLong("DISK_RECV_KB"));
		setLoclSendIo(DBrs.getLong("LOCL_SEND_IO"));
		setLoclRecvIo(DBrs.getLong("LOCL_RECV_IO"));
		setLoclSendKb(DBrs.getLong("LOCL_SEND_KB"));
		setLoclRecvKb(DBrs.getLong("LOCL_RECV_KB"));
		setRmotSendIo(DBrs.getLong("RMOT_SEND_IO"));
		setRmotRecvIo(DBrs.getLong("RMOT_RECV_IO"));
		setRmotSendKb(DBrs.getLong("RMOT_SEND_KB"));
		setRmotRecvKb(DBrs.getLong("RMOT_RECV_KB"));
		setMSendBndwPerc(DBrs.getShort("M_SEND_BNDW_PERC"));
		setMRecvBndwPerc(DBrs.getShort("M_RECV_BNDW_PERC"));
		setLinkFailures(DBrs.getLong("LINK_FAILURES"));
		setLossOfSyncCount(DBrs.getLong("LOSS_OF_SYNC_COUNT"));
		setLossOfSignalCount(DBrs.getLong("LOSS_OF_SIGNAL_COUNT"));
		setCrcErrors(DBrs.getLong("CRC_ERRORS"));
		setPrimitiveSeqPrtErrCnt(DBrs.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		setInvalidTransmissionWords(DBrs.getLong("INVALID_TRANSMISSION_WORDS"));
		setZeroBbCreditTime(DBrs.getLong("ZERO_BB_CREDIT_TIME"));
		setDevId(DBrs.getInt("DEV_ID"));
		setXmitDelayTime(DBrs.getLong("XMIT_DELAY_TIME"));
		setXmitDelayCnt(DBrs.getLong("XMIT_DELAY_CNT"));
		setXmitDelayMsr(DBrs.getLong("XMIT_DELAY_MSR"));
	}

}
