/*
 * Maps one row of table T_PRF_SVC_PORT, keyed by TIME_ID and ELEMENT_ID, onto the inherited m_
 * fields and reads or writes it through DBQueryAssistant. The instance methods build the inherited
 * htColsAndValues and htWhereClause maps from those fields. A field equal to its type's MIN_VALUE
 * counts as unset, and its column is left out. The Hashtable overloads skip the fields and pass
 * caller-built maps whose keys come from getColumnInfo. Reads copy a DBResultSet row into the
 * fields through setFields, which the nested cursor also uses to walk multi-row queries. Both key
 * columns must be present, or the method throws SQLException before any database call.
 */
package com.ibm.tpc.infrastructure.database.objects;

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
	 * Walks the rows of T_PRF_SVC_PORT picked by a where-clause map and column list, using the
	 * DBCursor superclass; DBrs is that superclass's current result set and is null when there is
	 * no row to read.
	 */
	public static class SvcPortCursor extends DBCursor {
		/**
		 * Single object reused by getAttributes, so each call overwrites the same instance and
		 * changes any reference a caller kept from an earlier row.
		 */
		private SvcPort element = new SvcPort();

		/**
		 * Kept only so it can be handed to setFields when a row is converted.
		 */
		private DBConnection con;

		public SvcPortCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_PRF_SVC_PORT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh SvcPort for each call, so objects kept from earlier rows are not changed
		 * by later ones; returns null when there is no current result set.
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
		 * Cheaper than getObject because no object is created, but the returned instance is the
		 * shared element and is refilled on the next call.
		 */
		public SvcPort getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}
	}

	/**
	 * Plain factory; the cursor runs its query when it is constructed.
	 */
	public static SvcPortCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new SvcPortCursor(con, htWhereClause, columns);
	}

	/**
	 * The result has the state clear() leaves; insert, update, delete and retrieve throw until
	 * both key fields are given values other than MIN_VALUE.
	 */
	public SvcPort() {
		clear();
	}

	/**
	 * Sets all 29 columns in table order after clear(); passing a type's MIN_VALUE for any
	 * argument leaves that column unset, so writes skip it.
	 */
	public SvcPort(int TimeId, int ElementId, int IntervalLen, long HostSendIo, long HostRecvIo, long HostSendKb, long HostRecvKb, long DiskSendIo, long DiskRecvIo, long DiskSendKb, long DiskRecvKb, long LoclSendIo, long LoclRecvIo, long LoclSendKb, long LoclRecvKb, long RmotSendIo, long RmotRecvIo, long RmotSendKb, long RmotRecvKb, short MSendBndwPerc, short MRecvBndwPerc, int DevId, long LinkFailures, long LossOfSyncCount, long LossOfSignalCount, long CrcErrors, long PrimitiveSeqPrtErrCnt, long InvalidTransmissionWords, long ZeroBbCreditTime) {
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
		m_DevId = DevId;
		m_LinkFailures = LinkFailures;
		m_LossOfSyncCount = LossOfSyncCount;
		m_LossOfSignalCount = LossOfSignalCount;
		m_CrcErrors = CrcErrors;
		m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
		m_InvalidTransmissionWords = InvalidTransmissionWords;
		m_ZeroBbCreditTime= ZeroBbCreditTime ;
	}

	/**
	 * Adds every non-key column whose field is not its type's MIN_VALUE, turned into a string with
	 * String.valueOf. For example, m_IntervalLen = 900 puts "900" under INTERVAL_LEN, while
	 * m_HostSendIo = Long.MIN_VALUE adds nothing for HOST_SEND_IO. As a result, no real MIN_VALUE
	 * can ever be stored through the instance methods.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		if (m_HostSendIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_SEND_IO"), String.valueOf(m_HostSendIo));
		if (m_HostRecvIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_RECV_IO"), String.valueOf(m_HostRecvIo));
		if (m_HostSendKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_SEND_KB"), String.valueOf(m_HostSendKb));
		if (m_HostRecvKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_RECV_KB"), String.valueOf(m_HostRecvKb));
		if (m_DiskSendIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_SEND_IO"), String.valueOf(m_DiskSendIo));
		if (m_DiskRecvIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_RECV_IO"), String.valueOf(m_DiskRecvIo));
		if (m_DiskSendKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_SEND_KB"), String.valueOf(m_DiskSendKb));
		if (m_DiskRecvKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_RECV_KB"), String.valueOf(m_DiskRecvKb));
		if (m_LoclSendIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOCL_SEND_IO"), String.valueOf(m_LoclSendIo));
		if (m_LoclRecvIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOCL_RECV_IO"), String.valueOf(m_LoclRecvIo));
		if (m_LoclSendKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOCL_SEND_KB"), String.valueOf(m_LoclSendKb));
		if (m_LoclRecvKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOCL_RECV_KB"), String.valueOf(m_LoclRecvKb));
		if (m_RmotSendIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RMOT_SEND_IO"), String.valueOf(m_RmotSendIo));
		if (m_RmotRecvIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RMOT_RECV_IO"), String.valueOf(m_RmotRecvIo));
		if (m_RmotSendKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RMOT_SEND_KB"), String.valueOf(m_RmotSendKb));
		if (m_RmotRecvKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RMOT_RECV_KB"), String.valueOf(m_RmotRecvKb));
		// The two percentage fields are shorts, so their unset mark is Short.MIN_VALUE, not
		// Long.MIN_VALUE.
		if (m_MSendBndwPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"), String.valueOf(m_MSendBndwPerc));
		if (m_MRecvBndwPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"), String.valueOf(m_MRecvBndwPerc));
		// DEV_ID is an int and uses Integer.MIN_VALUE, unlike the long counters around it.
		if (m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if (m_LinkFailures != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
		if (m_LossOfSyncCount != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
		if (m_LossOfSignalCount != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
		if (m_CrcErrors != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
		if (m_PrimitiveSeqPrtErrCnt != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
		if (m_InvalidTransmissionWords != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
		if (m_ZeroBbCreditTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"), String.valueOf(m_ZeroBbCreditTime));
	}

	/**
	 * Inserts this object's set fields as one row and returns performInsert's result. The shared
	 * map is cleared first so columns from an earlier call on the same object are not carried into
	 * this insert.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();

		if (m_TimeId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found");
		if (m_ElementId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");

		// Runs only after both key checks pass, so a missing key throws before any non-key work.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_SVC_PORT", con, htColsAndValues);
	}

	/**
	 * Passes the caller's map to performInsert unchanged. Only the two key entries are checked,
	 * and the map's keys must be the getColumnInfo objects for the lookups to find them.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");

		return DBQueryAssistant.performInsert("T_PRF_SVC_PORT", con, htinput);
	}

	/**
	 * Key fields go into the where clause and set non-key fields into the update's values, so
	 * unset columns keep their stored values; returns performUpdate's count.
	 */
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are cleared because earlier calls on this object may have filled either
		// one.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found");
		if (m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_SVC_PORT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The where clause is built from the key entries of htinput, while htinput itself, key entries
	 * included, is passed as the values to write. The key columns are therefore set to the same
	 * values that select the row.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_SVC_PORT", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the row matching this object's two key fields and returns performDelete's count;
	 * non-key fields play no part.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found");
		if (m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_SVC_PORT", con, htWhereClause);
	}

	/**
	 * Only the TIME_ID and ELEMENT_ID entries of htinput are copied into the where clause; any
	 * other entries are ignored.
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

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_SVC_PORT", con, htWhereClause);
	}

	/**
	 * Loads the row matching this object's keys into its fields and returns true. It returns false
	 * when no row matches, and then the fields are left as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found");
		if (m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_PORT", con, htWhereClause, null);

			// Only the first row is read, since the two keys are expected to name at most one row.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it even if setFields throws; DBrs is still
			// null here when performRetrieve itself threw.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}

		return res;
	}

	/**
	 * A static method cannot reach the inherited htWhereClause, so it builds a local map. It
	 * returns a new filled object, or null when no row matches.
	 */
	public static SvcPort retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		SvcPort el = null;

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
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
	 * Takes an arbitrary where clause and checks for no keys, so it can update any number of rows,
	 * including every row if performUpdate accepts an empty clause.
	 */
	public static int update(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput, java.util.Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_PRF_SVC_PORT", con, htinput, htWhereClause);
	}

	/**
	 * Deletes all rows matching the caller's where clause, with no key requirement, and returns
	 * performDelete's count.
	 */
	public static int deletes(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_PRF_SVC_PORT", con, htWhereClause);
	}

	/**
	 * Overwrites all 29 fields, keys included, from the current row, reading each column by name
	 * with the getter that matches the field's type.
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
		setDevId(DBrs.getInt("DEV_ID"));
		setLinkFailures(DBrs.getLong("LINK_FAILURES"));
		setLossOfSyncCount(DBrs.getLong("LOSS_OF_SYNC_COUNT"));
		setLossOfSignalCount(DBrs.getLong("LOSS_OF_SIGNAL_COUNT"));
		setCrcErrors(DBrs.getLong("CRC_ERRORS"));
		setPrimitiveSeqPrtErrCnt(DBrs.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		setInvalidTransmissionWords(DBrs.getLong("INVALID_TRANSMISSION_WORDS"));
		setZeroBbCreditTime(DBrs.getLong("ZERO_BB_CREDIT_TIME"));
	}
}
