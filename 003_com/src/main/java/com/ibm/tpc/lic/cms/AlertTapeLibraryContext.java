/*
 * Builds the device context for an alert raised on a tape library, reaching the vendor and model
 * through the library's tape frames. Context.determineIds runs the ID query built here and gathers
 * alert log IDs. Context.buildContext runs the per-alert query and passes the result set to
 * addParametersToContextVector, which fills the shared context field from the first row. The
 * inherited stmt field keeps the last SQL built.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Obtains the context of a tape library for an alert (log).
 */
public class AlertTapeLibraryContext extends Context {
	/**
	 * Constructs the object.
	 *
	 * @param dbc Database connection
	 * @param schema Schema name
	 */
	public AlertTapeLibraryContext(Connection dbc, String schema) {
		super(dbc, schema);
	}

	/**
	 * @param deviceId Device ID
	 * @return SQL statement to obtain the context for the given device
	 */
	@Override
	protected String constructSQLStmtToBuildContext(String deviceId) throws LICNullDeviceIdException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("AlertTapeLibraryContext", "constructSQLStmtToBuildContext");
		}

		if (TraceLogger.enableTrace) {
			if (deviceId != null) {
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildContext", "deviceId is " + deviceId);
			} else {
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildContext", "deviceId is null");
			}
		}

		try {
			// Vendor and model come from T_RES_TAPE_FRAME rows, not from the library row, so a
			// library with several frames gives one row per frame. FIRMWARE_VERSION is aliased
			// VERSION so that the reader below uses the same column name as the switch context.
			// The ID is embedded as the parsed long.
			stmt = "select"
					+ "  c.VENDOR_NAME as VENDOR_NAME,"
					+ "  d.MODEL_NAME as MODEL_NAME,"
					+ "  b.FIRMWARE_VERSION as VERSION "
					+ " from "  + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_TAPE_LIBRARY b, " + schema + ".T_RES_VENDOR c, " + schema + ".T_RES_MODEL d, " + schema+ ".T_RES_TAPE_FRAME e "
					+ " where a.ALERT_LOG_ID = " + Long.parseLong(deviceId)
					+ " and a.RESOURCE_ID = b.TAPE_LIBRARY_ID "
					+ " and b.TAPE_LIBRARY_ID = e.TAPE_LIBRARY_ID "
					+ " and e.VENDOR_ID = c.VENDOR_ID "
					+ " and e.MODEL_ID = d.MODEL_ID";
		} catch (NullPointerException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), "constructSQLStmtToBuildContext", e);
			}
			throw new LICNullDeviceIdException();
		} catch (NumberFormatException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), "constructSQLStmtToBuildContext", e);
			}
			// A null or non-numeric ID makes Long.parseLong throw NumberFormatException, and both
			// are reported here as LICNullDeviceIdException.
			throw new LICNullDeviceIdException();
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("AlertTapeLibraryContext", "constructSQLStmtToBuildContext", stmt);
		}

		return stmt;
	}

	/**
	 * @param results Database query result
	 * @throws SQLException if fails to read results
	 */
	@Override
	protected void addParametersToContextVector(ResultSet results) throws SQLException {
		String paramValue = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("AlertTapeLibraryContext", "addParametersToContextVector", "results");
		}

		// Only the first row is used, so with several frames the first frame's vendor and model
		// are taken. With no row the context stays null, and buildContext throws
		// LICNullContextException.
		if (results.next()) {
			context = new LICEntity();
			context.addParameter("DeviceType", "TapeLibrary");

			paramValue = results.getString("VENDOR_NAME");
			if (paramValue != null) {
				context.addParameter("Manufacturer", paramValue);
			}

			paramValue = results.getString("MODEL_NAME");
			if (paramValue != null) {
				context.addParameter("Model", paramValue);
			}

			// Each parameter is added only when its column is non-null.
			paramValue = results.getString("VERSION");
			if (paramValue != null) {
				context.addParameter("FWVersion", paramValue);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("AlertTapeLibraryContext", "addParametersToContextVector");
		}
	}

	/**
	 * @return SQL statement to obtain a list of tape library IDs for TPC
	 */ 
	@Override
	protected String constructSQLStmtToDetermineIds() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(this.getClass().getName(), "constructSQLStmtToDetermineIds");
		}

		try {
			// Because of the frame join, an alert on a library with several frames appears once
			// per frame. The same alert log ID can therefore occur more than once in the list that
			// getIds builds from column ID.
			stmt = "select"
					+ "  a.ALERT_LOG_ID as ID "
					+ " from "  + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_TAPE_LIBRARY b, " + schema + ".T_RES_VENDOR c, " + schema + ".T_RES_MODEL d, " + schema+ ".T_RES_TAPE_FRAME e "
					+ " where a.RESOURCE_ID = b.TAPE_LIBRARY_ID "
					+ " and b.TAPE_LIBRARY_ID = e.TAPE_LIBRARY_ID "
					+ " and e.VENDOR_ID = c.VENDOR_ID "
					+ " and e.MODEL_ID = d.MODEL_ID";
		} catch(Exception e) {
			if(TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), "constructSQLStmtToDetermineIds", e);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(this.getClass().getName(), "constructSQLStmtToDetermineIds");
		}

		return stmt;
	}
}
