/*
 * Maps rows of the T_PRF_T_SVC_PORT table onto objects and runs insert, update, delete and select
 * statements for them through DBQueryAssistant. A row is keyed by TIME_ID, ZONE and ELEMENT_ID.
 * Each object-based method first checks that those three fields are set, puts them into the
 * inherited htColsAndValues or htWhereClause tables, and only then passes the tables to the
 * assistant. Non-key fields pass through setNonKeyValues, which leaves out any field still holding
 * its "not set" value. The Hashtable overloads skip the object fields and forward caller maps, and
 * the nested cursor turns the current result row into an object through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/*
 * This class provides access to database table T_PRF_T_SVC_PORT.
 */

public class TSvcPort extends TPrfTSvcPortTable {

	/**
	 * Cursor over T_PRF_T_SVC_PORT that relies on the inherited DBrs field as the current row.
	 * When DBrs is null both accessors return null rather than reading columns.
	 */
	public static class TSvcPortCursor extends DBCursor {
			/**
			 * One shared instance that getAttributes refills for every row, so each call
			 * overwrites the object returned by the previous call.
			 */
			private TSvcPort element	= new TSvcPort();
			private DBConnection con;
			
			public TSvcPortCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
				super("T_PRF_T_SVC_PORT", con, htWhereClause, columns);
				this.con = con;
			}
	
			/**
			 * Builds a fresh object for each call, so the results of successive rows can be kept
			 * side by side, unlike getAttributes.
			 */
			public TSvcPort getObject() throws SQLException {
				TSvcPort el = null;
				
				if (DBrs != null) {
					el = new TSvcPort();
					el.setFields(con, DBrs);
				}
				return el;
			}
	
			/**
			 * Reuses the single element field instead of allocating one per row. A caller that
			 * stores the result must copy it before moving the cursor, or the stored reference
			 * will show the next row's values.
			 */
			public TSvcPort getAttributes() throws SQLException {
				if (DBrs != null) {	
					element.setFields(con, DBrs);
					return element;
				}
				return null;
			}
	}
	
	/**
	 * Static factory that only forwards to the cursor constructor. The where-clause map and column
	 * vector are handed over unchanged.
	 */
	public static TSvcPortCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return (new TSvcPortCursor(con, htWhereClause, columns));
	}

	
	/**
	 * Leaves every field in the state set by clear(). Key fields must be set through setters
	 * before insert, update, delete or retrieve, or those methods throw.
	 */
	public TSvcPort() {
		clear();
	}
	
	
	/**
	 * Calls clear() first and then assigns every column from the arguments in table order. Passing
	 * a sentinel for a non-key argument (Integer.MIN_VALUE, (short) 0x8000, Double.MIN_VALUE)
	 * keeps that column out of later inserts and updates.
	 */
	public TSvcPort (		int TimeId,		int SnapshotId,		int ElementId,		int IntervalLen,		short Zone,		short SampleTime,		short SampleNum,		int RecId,		double HostSendIo,		double HostRecvIo,		double HostSendKb,		double HostRecvKb,		double DiskSendIo,		double DiskRecvIo,		double DiskSendKb,		double DiskRecvKb,		double LoclSendIo,		double LoclRecvIo,		double LoclSendKb,		double LoclRecvKb,		double RmotSendIo,		double RmotRecvIo,		double RmotSendKb,		double RmotRecvKb,		short MSendBndwPerc,		short MRecvBndwPerc,		int DevId,		double LinkFailures,		double LossOfSyncCount,		double LossOfSignalCount,		double CrcErrors,		double PrimitiveSeqPrtErrCnt,		double InvalidTransmissionWords,		double ZeroBbCreditTime	) {
		clear();
		m_TimeId	 = TimeId;
		m_SnapshotId	 = SnapshotId;
		m_ElementId	 = ElementId;
		m_IntervalLen	 = IntervalLen;
		m_Zone	 = Zone;
		m_SampleTime	 = SampleTime;
		m_SampleNum	 = SampleNum;
		m_RecId	 = RecId;
		m_HostSendIo	 = HostSendIo;
		m_HostRecvIo	 = HostRecvIo;
		m_HostSendKb	 = HostSendKb;
		m_HostRecvKb	 = HostRecvKb;
		m_DiskSendIo	 = DiskSendIo;
		m_DiskRecvIo	 = DiskRecvIo;
		m_DiskSendKb	 = DiskSendKb;
		m_DiskRecvKb	 = DiskRecvKb;
		m_LoclSendIo	 = LoclSendIo;
		m_LoclRecvIo	 = LoclRecvIo;
		m_LoclSendKb	 = LoclSendKb;
		m_LoclRecvKb	 = LoclRecvKb;
		m_RmotSendIo	 = RmotSendIo;
		m_RmotRecvIo	 = RmotRecvIo;
		m_RmotSendKb	 = RmotSendKb;
		m_RmotRecvKb	 = RmotRecvKb;
		m_MSendBndwPerc	 = MSendBndwPerc;
		m_MRecvBndwPerc	 = MRecvBndwPerc;
		m_DevId	 = DevId;
		m_LinkFailures	 = LinkFailures;
		m_LossOfSyncCount	 = LossOfSyncCount;
		m_LossOfSignalCount	 = LossOfSignalCount;
		m_CrcErrors	 = CrcErrors;
		m_PrimitiveSeqPrtErrCnt	 = PrimitiveSeqPrtErrCnt;
		m_InvalidTransmissionWords	 = InvalidTransmissionWords;
		m_ZeroBbCreditTime	 = ZeroBbCreditTime;
	}

	/**
	 * Adds each non-key column as a String value unless the field equals its type's sentinel. For
	 * example, with only m_HostSendIo = 12.5 set beyond the keys, an update writes HOST_SEND_IO =
	 * "12.5" and leaves every other column untouched. A real value equal to a sentinel can never
	 * be written through this path.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
				if (m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),	String.valueOf(m_SnapshotId));

				if (m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),	String.valueOf(m_IntervalLen));

				// (short) 0x8000 is -32768, the lowest short, and serves as the unset marker for
				// every short column.
				if (m_SampleTime != (short) 0x8000)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),	String.valueOf(m_SampleTime));

				if (m_SampleNum != (short) 0x8000)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),	String.valueOf(m_SampleNum));

				if (m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"),	String.valueOf(m_RecId));

				// Double.MIN_VALUE is the smallest positive double, so zero and negative
				// measurements are still written.
				if (m_HostSendIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_SEND_IO"),	String.valueOf(m_HostSendIo));

				if (m_HostRecvIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_RECV_IO"),	String.valueOf(m_HostRecvIo));

				if (m_HostSendKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_SEND_KB"),	String.valueOf(m_HostSendKb));

				if (m_HostRecvKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_RECV_KB"),	String.valueOf(m_HostRecvKb));

				if (m_DiskSendIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_SEND_IO"),	String.valueOf(m_DiskSendIo));

				if (m_DiskRecvIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_RECV_IO"),	String.valueOf(m_DiskRecvIo));

				if (m_DiskSendKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_SEND_KB"),	String.valueOf(m_DiskSendKb));

				if (m_DiskRecvKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_RECV_KB"),	String.valueOf(m_DiskRecvKb));

				if (m_LoclSendIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOCL_SEND_IO"),	String.valueOf(m_LoclSendIo));

				if (m_LoclRecvIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOCL_RECV_IO"),	String.valueOf(m_LoclRecvIo));

				if (m_LoclSendKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOCL_SEND_KB"),	String.valueOf(m_LoclSendKb));

				if (m_LoclRecvKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOCL_RECV_KB"),	String.valueOf(m_LoclRecvKb));

				if (m_RmotSendIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RMOT_SEND_IO"),	String.valueOf(m_RmotSendIo));

				if (m_RmotRecvIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RMOT_RECV_IO"),	String.valueOf(m_RmotRecvIo));

				if (m_RmotSendKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RMOT_SEND_KB"),	String.valueOf(m_RmotSendKb));

				if (m_RmotRecvKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RMOT_RECV_KB"),	String.valueOf(m_RmotRecvKb));

				if (m_MSendBndwPerc != (short) 0x8000)
			htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"),	String.valueOf(m_MSendBndwPerc));

				if (m_MRecvBndwPerc != (short) 0x8000)
			htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"),	String.valueOf(m_MRecvBndwPerc));

				if (m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"),	String.valueOf(m_DevId));

				if (m_LinkFailures != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LINK_FAILURES"),	String.valueOf(m_LinkFailures));

				if (m_LossOfSyncCount != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"),	String.valueOf(m_LossOfSyncCount));

				if (m_LossOfSignalCount != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"),	String.valueOf(m_LossOfSignalCount));

				if (m_CrcErrors != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CRC_ERRORS"),	String.valueOf(m_CrcErrors));

				if (m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"),	String.valueOf(m_PrimitiveSeqPrtErrCnt));

				if (m_InvalidTransmissionWords != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"),	String.valueOf(m_InvalidTransmissionWords));

				if (m_ZeroBbCreditTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"),	String.valueOf(m_ZeroBbCreditTime));
}

	/**
	 * Clears the shared column map so entries from an earlier call on this object do not leak in.
	 * Each key is checked and added in turn; the first missing key throws before the database is
	 * touched.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
				// Key values are sent as decimal strings, e.g. a TIME_ID of 42 becomes "42".
				htColsAndValues.put(getColumnInfo("TIME_ID"),
								String.valueOf(m_TimeId));
		if (m_Zone == (short) 0x8000) {
			throw new SQLException("ERROR: key ZONE not found");
		}
				htColsAndValues.put(getColumnInfo("ZONE"),
								String.valueOf(m_Zone));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
				htColsAndValues.put(getColumnInfo("ELEMENT_ID"),
								String.valueOf(m_ElementId));
		
		// Non-key columns are added after the keys, so an object with only keys set inserts a row
		// holding just those three columns.
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_PRF_T_SVC_PORT", con, htColsAndValues);
	}	
	
	/**
	 * Only the presence of the three key columns in htinput is checked. Their values and all other
	 * entries are forwarded as given, with getColumnInfo results as the map keys.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
	
		if (con==null || htinput==null) {
			throw new SQLException("ERROR" + " invalid input");
		}
		
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		
		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		
		return DBQueryAssistant.performInsert("T_PRF_T_SVC_PORT", con, htinput);
	}	

	/**
	 * Keys go to htWhereClause and non-key values to htColsAndValues, so the keys identify the row
	 * and are never rewritten. Both shared maps are cleared first because this object may have run
	 * other statements.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
				htWhereClause.put(getColumnInfo("TIME_ID"),
				String.valueOf(m_TimeId));
		if (m_Zone == (short) 0x8000) {
			throw new SQLException("ERROR: key ZONE not found");
		}
				htWhereClause.put(getColumnInfo("ZONE"),
				String.valueOf(m_Zone));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),
				String.valueOf(m_ElementId));
		
		// Only fields that differ from their sentinel are put into the SET list. Columns not set
		// on this object keep their stored values.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_T_SVC_PORT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The key values are copied from htinput into the where clause. htinput itself, keys included,
	 * is still passed as the SET map, so the key columns are written back with the same values.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
	
		if (con==null || htinput==null) {
			throw new SQLException("ERROR" + " invalid input");
		}
		
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		 else {
			 htWhereClause.put(getColumnInfo("TIME_ID"),
										htinput.get(getColumnInfo("TIME_ID")));
		}

		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		 else {
			 htWhereClause.put(getColumnInfo("ZONE"),
										htinput.get(getColumnInfo("ZONE")));
		}

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		 else {
			 htWhereClause.put(getColumnInfo("ELEMENT_ID"),
										htinput.get(getColumnInfo("ELEMENT_ID")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Returns whatever row count performUpdate reports.
		return DBQueryAssistant.performUpdate("T_PRF_T_SVC_PORT", con, htinput, htWhereClause);
	}

    /**
     * Builds the where clause from the three key fields only. Non-key fields on this object play
     * no part in choosing the row.
     */
    public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
				htWhereClause.put(getColumnInfo("TIME_ID"),
		String.valueOf(m_TimeId));
		if (m_Zone == (short) 0x8000) {
			throw new SQLException("ERROR: key ZONE not found");
		}
				htWhereClause.put(getColumnInfo("ZONE"),
		String.valueOf(m_Zone));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),
		String.valueOf(m_ElementId));
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

    	return DBQueryAssistant.performDelete("T_PRF_T_SVC_PORT", con, htWhereClause);
    }
    
	/**
	 * Same key checks as the object form, but the key values come from htinput. Every other entry
	 * in htinput is ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	
		if (con==null || htinput==null) {
			throw new SQLException("ERROR" + " invalid input");
		}
		
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		 else {
			 htWhereClause.put(getColumnInfo("TIME_ID"),
										htinput.get(getColumnInfo("TIME_ID")));
		}

		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		 else {
			 htWhereClause.put(getColumnInfo("ZONE"),
										htinput.get(getColumnInfo("ZONE")));
		}

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		 else {
			 htWhereClause.put(getColumnInfo("ELEMENT_ID"),
										htinput.get(getColumnInfo("ELEMENT_ID")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

    	return DBQueryAssistant.performDelete("T_PRF_T_SVC_PORT", con, htWhereClause);
    }

	/**
	 * Looks up the row matching this object's three keys and, if found, overwrites every field of
	 * this object from it. Returns false and leaves the fields as they were when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
				htWhereClause.put(getColumnInfo("TIME_ID"),
				String.valueOf(m_TimeId));
		if (m_Zone == (short) 0x8000) {
			throw new SQLException("ERROR: key ZONE not found");
		}
				htWhereClause.put(getColumnInfo("ZONE"),
				String.valueOf(m_Zone));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),
				String.valueOf(m_ElementId));
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;

		try {
			// A null column list is passed, so the query is not restricted to chosen columns, and
			// setFields then reads each column by name.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_PORT", con, htWhereClause, null);
			// Only the first row is read. With all three keys in the where clause, at most one
			// match is expected.
			if (DBrs.next()) {
				setFields (con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally frees it whether setFields succeeds or throws. It
			// is skipped when performRetrieve itself failed and DBrs was never assigned.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}

		return res;
	}

	/**
	 * Static lookup that builds its own local where clause instead of using the inherited map,
	 * since there is no instance. Returns a new object for the first matching row, or null when
	 * none matches.
	 */
	public static TSvcPort retrieve (DBConnection con, Hashtable htinput) throws SQLException {
	
		if (con==null || htinput==null) {
			throw new SQLException("ERROR" + " invalid input");
		}
		
		TSvcPort el= null;
		// A local map is used because the static method has no object whose htWhereClause could be
		// borrowed.
		Hashtable htWhereClause = new Hashtable();

		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		 else {
			 htWhereClause.put(getColumnInfo("TIME_ID"),
										htinput.get(getColumnInfo("TIME_ID")));
		}

		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		 else {
			 htWhereClause.put(getColumnInfo("ZONE"),
										htinput.get(getColumnInfo("ZONE")));
		}

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		 else {
			 htWhereClause.put(getColumnInfo("ELEMENT_ID"),
										htinput.get(getColumnInfo("ELEMENT_ID")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_PORT", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new TSvcPort();
				el.setFields (con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}

		return el;
	}
	/**
	 * Unlike the instance updates, the where clause is used exactly as given with no key checks.
	 * It may match and change many rows at once.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con==null || htinput==null || htWhereClause==null) {
			throw new SQLException("ERROR" + " invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_T_SVC_PORT", con, htinput, htWhereClause);
	}
	/**
	 * Deletes every row matching an arbitrary caller-supplied where clause. Only null arguments
	 * are rejected; the clause's contents are not checked for key columns.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con==null || htWhereClause==null) {
			throw new SQLException("ERROR" + " invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_T_SVC_PORT", con, htWhereClause);
	}

	
	/**
	 * Copies the current result-set row into this object through the setters, reading each column
	 * by name with a getter matching its Java type (int, short or double). It is used by both
	 * retrieve methods and the cursor, so a column added to the table must be added here too, or
	 * it will never be loaded.
	 */
	protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException {
		
				setTimeId(DBrs.getInt("TIME_ID"));
		
				setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		
				setElementId(DBrs.getInt("ELEMENT_ID"));
		
				setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		
				setZone(DBrs.getShort("ZONE"));
		
				setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		
				setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		
				setRecId(DBrs.getInt("REC_ID"));
		
				setHostSendIo(DBrs.getDouble("HOST_SEND_IO"));
		
				setHostRecvIo(DBrs.getDouble("HOST_RECV_IO"));
		
				setHostSendKb(DBrs.getDouble("HOST_SEND_KB"));
		
				setHostRecvKb(DBrs.getDouble("HOST_RECV_KB"));
		
				setDiskSendIo(DBrs.getDouble("DISK_SEND_IO"));
		
				setDiskRecvIo(DBrs.getDouble("DISK_RECV_IO"));
		
				setDiskSendKb(DBrs.getDouble("DISK_SEND_KB"));
		
				setDiskRecvKb(DBrs.getDouble("DISK_RECV_KB"));
		
				setLoclSendIo(DBrs.getDouble("LOCL_SEND_IO"));
		
				setLoclRecvIo(DBrs.getDouble("LOCL_RECV_IO"));
		
				setLoclSendKb(DBrs.getDouble("LOCL_SEND_KB"));
		
				setLoclRecvKb(DBrs.getDouble("LOCL_RECV_KB"));
		
				setRmotSendIo(DBrs.getDouble("RMOT_SEND_IO"));
		
				setRmotRecvIo(DBrs.getDouble("RMOT_RECV_IO"));
		
				setRmotSendKb(DBrs.getDouble("RMOT_SEND_KB"));
		
				setRmotRecvKb(DBrs.getDouble("RMOT_RECV_KB"));
		
				setMSendBndwPerc(DBrs.getShort("M_SEND_BNDW_PERC"));
		
				setMRecvBndwPerc(DBrs.getShort("M_RECV_BNDW_PERC"));
		
				setDevId(DBrs.getInt("DEV_ID"));
		
				setLinkFailures(DBrs.getDouble("LINK_FAILURES"));
		
				setLossOfSyncCount(DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
		
				setLossOfSignalCount(DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
		
				setCrcErrors(DBrs.getDouble("CRC_ERRORS"));
		
				setPrimitiveSeqPrtErrCnt(DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		
				setInvalidTransmissionWords(DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
		
				setZeroBbCreditTime(DBrs.getDouble("ZERO_BB_CREDIT_TIME"));
		
	}

}
