/*
 * Builds the device context for an alert raised on a switch. Context.determineIds runs the ID
 * query built here and collects the alert log IDs whose resource joins to a switch, a vendor and a
 * model. Context.buildContext then runs the per-alert query and passes the result set to
 * addParametersToContextVector, which fills the shared context field from the first row. The
 * inherited stmt field keeps the last SQL built, for getSqlStmt.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Obtains the context of a switch for an alert (log).
 */
public class AlertSwitchContext extends Context {
	/**
	 * Constructs the object.
	 *
	 * @param dbc Database connection
	 * @param schema Schema name
	 */
	public AlertSwitchContext(Connection dbc, String schema) {
		super(dbc, schema);
	}

	/**
	 * @param deviceId Device ID
	 * @return SQL statement to obtain the context for the device
	 */
	@Override
	protected String constructSQLStmtToBuildContext(String deviceId) throws LICNullDeviceIdException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("AlertSwitchContext", "constructSQLStmtToBuildContext");
		}

		if (TraceLogger.enableTrace) {
			if (deviceId != null) {
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildContext", "deviceId is " + deviceId);
			} else {
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildContext", "deviceId is null");
			}
		}

		try {
			// The deviceId is an alert log ID, not a switch ID. It is parsed to a long and joined
			// through RESOURCE_ID to the switch, then to its vendor and model. The aliases must
			// match the column names read in addParametersToContextVector. Example: "0042" is
			// embedded as 42.
			stmt = "select"
					+ "  c.VENDOR_NAME as VENDOR_NAME,"
					+ "  d.MODEL_NAME as MODEL_NAME,"
					+ "  b.VERSION as VERSION "
					+ " from "  + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_SWITCH b, " + schema + ".T_RES_VENDOR c, " + schema + ".T_RES_MODEL d "
					+ " where a.ALERT_LOG_ID = " + Long.parseLong(deviceId)
					+ " and a.RESOURCE_ID = b.SWITCH_ID "
					+ " and b.VENDOR_ID = c.VENDOR_ID "
					+ " and b.MODEL_ID = d.MODEL_ID";
		} catch (NullPointerException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), "constructSQLStmtToBuildContext", e);
			}
			throw new LICNullDeviceIdException();
		} catch (NumberFormatException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), "constructSQLStmtToBuildContext", e);
			}
			// Long.parseLong throws NumberFormatException for both null and non-numeric input, so
			// an ID such as "abc" is also reported as a null device ID.
			throw new LICNullDeviceIdException();
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("AlertSwitchContext", "constructSQLStmtToBuildContext", stmt);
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
			TraceLogger.entry("AlertSwitchContext", "addParametersToContextVector", "results");
		}

		// Only the first row is read. buildContext clears the context before the query, so with no
		// row the context stays null and buildContext throws LICNullContextException.
		if (results.next()) {
			context = new LICEntity();
			context.addParameter("DeviceType", "Switch");

			paramValue = results.getString("VENDOR_NAME");
			// A null column is skipped, so the entity may hold only DeviceType.
			if (paramValue != null) {
				context.addParameter("Manufacturer", paramValue);
			}

			paramValue = results.getString("MODEL_NAME");
			if (paramValue != null) {
				context.addParameter("Model", paramValue);
			}

			paramValue = results.getString("VERSION");
			if (paramValue != null) {
				context.addParameter("FWVersion", paramValue);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("AlertSwitchContext", "addParametersToContextVector");
		}
	}

	/**
	 * @return SQL statement to determine a list of device IDs for TPC
	 */
	@Override
	protected String constructSQLStmtToDetermineIds() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(this.getClass().getName(), "constructSQLStmtToDetermineIds");
		}

		try {
			// Each row yields one alert log ID in the column named ID, which getIds reads. The
			// inner joins leave out alerts whose resource has no matching switch, vendor or model
			// row.
			stmt = "select"
					+ "  a.ALERT_LOG_ID as ID "
					+ " from "  + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_SWITCH b, " + schema + ".T_RES_VENDOR c, " + schema + ".T_RES_MODEL d "
					+ " where a.RESOURCE_ID = b.SWITCH_ID "
					+ " and b.VENDOR_ID = c.VENDOR_ID "
					+ " and b.MODEL_ID = d.MODEL_ID";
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
