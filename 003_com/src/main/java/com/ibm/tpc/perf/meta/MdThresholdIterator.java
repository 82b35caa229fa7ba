package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Iterates over threshold exception rows, building one MdThresholdException per row. The iterator
 * owns the connection and closes it once the data ends or a read fails.
 */
public class MdThresholdIterator implements Iterator {

	// the logging service
	private ILoggingService ils;

	// the DB connection for this iterator or NULL
	private DBConnection con;

	// the DB result set to iterate through
	private DBResultSet rs;

	// there is no more data
	private boolean eod;

	// the MdThresholdException prefetched by hasNext() or NULL
	private MdThresholdException nextMdThresholdException;

	// an element was prefetched by hasNext() and not yet returned by next()
	private boolean firstFetch;

	// message numbers for cursor and general failures
	private static final int cursor = 4506;
	private static final int general = 4509;

	/**
	 * Constructor
	 * 
	 * @param ils
	 *            the Logging Service that you want this iterator to use
	 * @param con
	 *            the Database Connection that you want this iterator to use
	 * @param rs
	 *            the result set to iterate through
	 */
	public MdThresholdIterator(ILoggingService ils, DBConnection con, DBResultSet rs) {
		this.ils = ils;
		this.con = con;
		this.rs = rs;

		nextMdThresholdException = null;
		eod = false;
		firstFetch = false;
	}

	/**
	 * Returns TRUE iff there are more elements (MdThresholdException instances) to return with #next()
	 * 
	 * @return hasNext; true if there is another MdThresholdException to return
	 */
	public boolean hasNext() {
		ils.debugMax(this, "hasNext()", "Method Entry");

		if (eod) {
			ils.debugMax(this, "hasNext()", "Method Exit: eod=true");
			return false;
		}

		if (nextMdThresholdException != null) {
			ils.debugMax(this, "hasNext()", "Method Exit: nextMdThresholdException=" + nextMdThresholdException);
			return true;
		}

		// Prefetches one row so that a repeated hasNext() does not consume rows. The row is kept
		// in nextMdThresholdException until next() hands it out.
		try {
			nextMdThresholdException = getNext();
			firstFetch = true;
		} catch (SQLException e) {
			// After a failed read the iterator is finished. The statement and connection are
			// released before the error is rethrown as a server message.
			eod = true;
			try {
				rs.getStatement().close();
			} catch (SQLException e2) {
			}
			rs = null;
			closeDbConnection(con);
			ils.traceException(this, "hasNext()", e, "getNext() failed");

			TPCMessage tm = MsgUtil.getMsg(cursor, 'E');
			throw new TPCServerException(tm);
		}

		// A null from getNext() means the result set is exhausted. getNext() has already set eod
		// and closed the resources.
		if (nextMdThresholdException == null) {
			ils.debugMax(this, "hasNext()", "Method Exit: nextMdThresholdException=null");
			return false;
		}

		ils.debugMax(this, "hasNext", "Method Exit: true");

		return true;
	}

	/**
	 * Returns the next element (MdThresholdException instance) in the iterator
	 * 
	 * @return the next MdThresholdException instance
	 */
	public Object next() {
		ils.debugMax(this, "next()", "Method Entry");

		if (eod) {
			ils.debugMax(this, "next()", "Method Exit: already eod");
			return null;
		}

		// Hands out the element that hasNext() prefetched, so the row is not read twice.
		if (firstFetch) {
			firstFetch = false;
			// The prefetched field is cleared here, so a later hasNext() reads a new row.
			MdThresholdException prefetched = nextMdThresholdException;
			nextMdThresholdException = null;
			return prefetched;
		}

		MdThresholdException te = null;
		PerfTimestamp ptsDev, ptsSrv, ptsUtc;
		DeviceId did;

		// next() without a prior hasNext() reads the row directly. It uses the same column mapping
		// as getNext().
		try {
			if (!rs.next()) {
				// At the end of the data only the connection is closed here; the statement is left
				// as it is.
				eod = true;
				closeDbConnection(con);
				ils.debugMax(this, "next()", "Method Exit: eod");
				return null;
			}

			// save off most of the data
			int utcDate = rs.getInt("START_DATE_UTC");
			int utcTime = rs.getInt("START_TIME_UTC");

			// timestamps in device, server and UTC time
			ptsDev = PerfTimestamp.convertDateTimeEncToTimestamp(utcDate, utcTime, rs.getShort("TZ_OFFSET_DEV"), true);
			ptsSrv = PerfTimestamp.convertDateTimeEncToTimestamp(utcDate, utcTime, rs.getShort("TZ_OFFSET_SRV"), true);
			ptsUtc = PerfTimestamp.convertDateTimeEncToTimestamp(utcDate, utcTime, 0, true);

			// create a DeviceId object for this threshold exception
			did = new DeviceId(rs.getInt("SNAPSHOT_ID"), rs.getShort("DEV_TYPE"), rs.getInt("DEV_ID"), (short) 0, null,
					null);

			te = new MdThresholdException(ptsDev.getTimeAsCalendar(), ptsSrv.getTimeAsCalendar(),
					ptsUtc.getTimeAsCalendar(), did, rs.getShort("COMP_TYPE"), rs.getInt("COMP_ID"),
					rs.getShort("THRESH_TYPE"), rs.getInt("INTERVAL_LEN"), rs.getString("METRIC_VAL"),
					rs.getShort("BOUND_TYPE"), rs.getDouble("CRIT_STRESS"), rs.getDouble("WARN_STRESS"),
					rs.getDouble("WARN_IDLE"), rs.getDouble("CRIT_IDLE"));
		} catch (SQLException e) {
			eod = true;
			closeDbConnection(con);
			ils.traceException(this, "next()", e, "failed on next()");
			TPCMessage tm = MsgUtil.getMsg(general, 'E');
			throw new TPCServerException(tm);
		}

		ils.debugMax(this, "next", "Method Exit: MdThresholdException Created = " + te);

		return te;
	}

	/**
	 * Reads the next row into an MdThresholdException; at the end of the data, closes the statement and connection
	 * and returns null.
	 * 
	 * @return the next element or null
	 */
	private MdThresholdException getNext() throws SQLException {
		ils.debugMax(this, "getNext()", "Method Entry");

		int utcDate;
		int utcTime;
		PerfTimestamp ptsDev, ptsSrv, ptsUtc;
		DeviceId did;
		MdThresholdException te = null;

		if (rs.next()) {
			// save off most of the data
			utcDate = rs.getInt("START_DATE_UTC");
			utcTime = rs.getInt("START_TIME_UTC");

			// timestamps in device, server and UTC time
			ptsDev = PerfTimestamp.convertDateTimeEncToTimestamp(utcDate, utcTime, rs.getShort("TZ_OFFSET_DEV"), true);
			ptsSrv = PerfTimestamp.convertDateTimeEncToTimestamp(utcDate, utcTime, rs.getShort("TZ_OFFSET_SRV"), true);
			ptsUtc = PerfTimestamp.convertDateTimeEncToTimestamp(utcDate, utcTime, 0, true);

			// create a DeviceId object for this threshold exception
			did = new DeviceId(rs.getInt("SNAPSHOT_ID"), rs.getShort("DEV_TYPE"), rs.getInt("DEV_ID"), (short) 0, null,
					null);

			te = new MdThresholdException(ptsDev.getTimeAsCalendar(), ptsSrv.getTimeAsCalendar(),
					ptsUtc.getTimeAsCalendar(), did, rs.getShort("COMP_TYPE"), rs.getInt("COMP_ID"),
					rs.getShort("THRESH_TYPE"), rs.getInt("INTERVAL_LEN"), rs.getString("METRIC_VAL"),
					rs.getShort("BOUND_TYPE"), rs.getDouble("CRIT_STRESS"), rs.getDouble("WARN_STRESS"),
					rs.getDouble("WARN_IDLE"), rs.getDouble("CRIT_IDLE"));

			ils.debugMax(this, "getNext()", "Method Exit: MdThresholdException=" + te);

			return te;
		}

		// End of data: the statement and connection are closed and rs is cleared, so any later
		// call stops at the eod check.
		eod = true;
		try {
			rs.getStatement().close();
		} catch (SQLException e2) {
		}
		rs = null;
		closeDbConnection(con);
		con = null;
		ils.debugMax(this, "getNext()", "Method Exit: eod");

		return null;
	}

	/**
	 * Not supported; does nothing.
	 */
	public void remove() {
	}

	/**
	 * Closes the DB connection.
	 * 
	 * @param con
	 *            the DB connection
	 */
	private void closeDbConnection(DBConnection con) {
		// A failed close is only traced and never propagates, so the end-of-data and error paths
		// still finish.
		String methodName = "closeDbConnection(DBConnection)";
		try {
			con.close();
		} catch (SQLException e) {
			ils.traceException(this, methodName, e);
		}
	}
}
