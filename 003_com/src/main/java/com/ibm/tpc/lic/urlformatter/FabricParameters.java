/*
 * Builds the launch parameters for a single fabric. The inherited buildParameters asks
 * constructSQLStmtToBuildParametersList for a query keyed by the fabric id, runs it, and hands the
 * result set to buildParametersList. That method copies the first row's non-null columns into the
 * shared parameters entity, and the base class then appends the device server host and port. Both
 * SQL builders here write into the inherited stmt field, so getSqlStmt returns the text of
 * whichever one ran last.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class FabricParameters extends Parameters {


	/**
	 * Constructor
	 * 
	 * @param dbc Connection
	 * @param schema String
	 */
	public FabricParameters(Connection dbc, String schema) {
		super(dbc, schema);
	}


	/**
	 * Joins the fabric to the switch whose WWN equals the fabric WWN, so a fabric with no such
	 * switch row gives an empty result set and no fabric entries.
	 */
	protected String constructSQLStmtToBuildParametersList(String deviceId)
	throws LICNullDeviceIdException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry("FabricParameters",
			"constructSQLStmtToBuildParametersList");

		if (TraceLogger.enableTrace) {
			if (deviceId != null)
				TraceLogger.traceMessage(3, getClass().getName(),
				"constructSQLStmtToBuildParametersList",
				"deviceId is "+deviceId);
			else
				TraceLogger.traceMessage(3, getClass().getName(),
				"constructSQLStmtToBuildParametersList",
				"deviceId is null");
		}

		// A null deviceId makes toIdLiteral throw NullPointerException on trim, which the catch
		// below turns into LICNullDeviceIdException; a non-numeric id throws
		// NumberFormatException, which is not caught here.
		try {
			stmt= "select" +
					"  b.LOGICAL_NAME as NAME, " +
					" a.FABRIC_WWN as FABRIC_WWN, " +
					" b.SWITCH_WWN as SWITCH_WWN, " +
					" b.SERIAL_NUMBER as  SERIAL_NUMBER, " +
					" b.MGMT_URL_ADDR as IP_ADDRESS " +
					" from " +
					schema + ".T_RES_FABRIC" + " a, " +
					schema + ".T_RES_SWITCH" + " b" +
					" where a.FABRIC_ID"+
					" = "+toIdLiteral(deviceId)+" and "
					+"a.FABRIC_WWN =  b.SWITCH_WWN";
		}
		catch (NullPointerException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(),
				"constructSQLStmtToBuildParametersList", e);

			throw new LICNullDeviceIdException();
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit("FabricParameters",
			"constructSQLStmtToBuildParametersList");
		return stmt;
	}


	/**
	 * Reads only the first row, and each column label must match an alias in the SELECT above. The
	 * entity is created lazily, so with no row or all-null columns parameters is left as it was.
	 */
	protected void buildParametersList(ResultSet results) throws SQLException {

		String paramValue = null;

		if (TraceLogger.enableTrace)
			TraceLogger.entry("FabricParameters",
			"buildParametersList");

		if (results.next()) {
			paramValue = results.getString("NAME");
			if (paramValue != null) {
				if (parameters == null)
				parameters = new LICEntity();
				parameters.addParameter("Name", paramValue);
			}


			paramValue = results.getString("FABRIC_WWN");
			if (paramValue != null) {
				if (parameters == null)
				parameters = new LICEntity();
				parameters.addParameter("FabricWWN", paramValue);
			}


			paramValue = results.getString("SWITCH_WWN");
			if (paramValue != null) {
				if (parameters == null)
				parameters = new LICEntity();
				parameters.addParameter("SwitchWWN", paramValue);
			}


			paramValue = results.getString("SERIAL_NUMBER");
			if (paramValue != null) {
				if (parameters == null)
				parameters = new LICEntity();
				parameters.addParameter("SerialNumber", paramValue);
			}


			paramValue = results.getString("IP_ADDRESS");
			if (paramValue != null) {
				if (parameters == null)
				parameters = new LICEntity();
				parameters.addParameter("SwitchIP", paramValue);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit("FabricParameters",
			"buildParametersList");

	}


	/** Formats a numeric device id as an SQL literal. */
	private static String toIdLiteral(String deviceId) {
		// Parsing and re-printing puts only a plain long into the SQL text, e.g. " 0042 " becomes
		// "42"; anything else fails in parseLong.
		return String.valueOf(Long.parseLong(deviceId.trim()));
	}


	/** Name of the context selector for fabric launches. */
	protected String getContextSelectorName() {
		return "Fabric";
	}

	/** Builds the sql statement that determines the fabric ids. */
	protected String constructSQLStmtToDetermineIds() {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(),
			"constructSQLStmtToDetermineIds");

		try {
			// Has no id filter, so it yields one row per fabric that has a switch with the same
			// WWN, and it replaces whatever stmt held before.
			stmt= "select" +
						 "  a.FABRIC_ID as ID, "+
						 " a.FABRIC_WWN as FABRIC_WWN, " +
					" b.SWITCH_WWN as SWITCH_WWN, " +
					" b.SERIAL_NUMBER as  SERIAL_NUMBER, " +
					" b.MGMT_URL_ADDR as IP_ADDRESS " +
					" from " +
					schema + ".T_RES_FABRIC" + " a, " +
					schema + ".T_RES_SWITCH" + " b" +
					" where a.FABRIC_WWN =  b.SWITCH_WWN ";
		}
		catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(),
				"constructSQLStmtToDetermineIds", e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "constructSQLStmtToDetermineIds");
		return stmt;
	}

}
