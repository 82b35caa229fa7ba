/*
 * Resolves alerts raised against a switch into URL parameters. It does this through a direct join
 * of the alert's resource id to the switch id. constructSQLStmtToBuildParametersList builds the
 * query for one alert, selecting the switch's logical name, WWN, serial number and management
 * address. buildParametersList copies the non-null columns of the first row into the inherited
 * parameters entity. constructSQLStmtToDetermineIds builds the unfiltered form of the same join.
 * Each builder writes into the inherited stmt field before returning it.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AlertSwitchParameters extends Parameters {

	public AlertSwitchParameters(Connection dbc, String schema) {
		super(dbc, schema);
	}
	
	/**
	 * The id is validated as a long while the statement is built. A null id and a non-numeric id
	 * both surface as LICNullDeviceIdException.
	 */
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		if (TraceLogger.enableTrace == true)
			TraceLogger.entry("AlertSwitchParameters", "constructSQLStmtToBuildParametersList");
		
		if (TraceLogger.enableTrace == true) {
			if (deviceId != null)
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is " + deviceId);
			else
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is null");
		}
		
		try {
			// Only the normalised numeric form of the id is placed into the WHERE clause. The
			// switch is found by matching RESOURCE_ID to SWITCH_ID.
			stmt = "select " + 
					 " b.LOGICAL_NAME as NAME, " +
					 " b.SWITCH_WWN as SWITCH_WWN, " +
					 " b.SERIAL_NUMBER as SERIAL_NUMBER, " +
					 " b.MGMT_URL_ADDR as SWITCH_IP " +
					" from " + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_SWITCH b " +
					" where" +
					" a.ALERT_LOG_ID = " + toIdLiteral(deviceId) +
					" and a.RESOURCE_ID = b.SWITCH_ID ";			
		}
		catch (NullPointerException e) {
					
			if (TraceLogger.enableTrace == true)
				TraceLogger.exception(this.getClass().getName(), "constructSQLStmtToBuildParametersList", e);
			
			throw new LICNullDeviceIdException();
		}
		catch (NumberFormatException e) {
					
			if (TraceLogger.enableTrace == true)
				TraceLogger.exception(this.getClass().getName(), "constructSQLStmtToBuildParametersList", e);
			
			throw new LICNullDeviceIdException();
		}

		if (TraceLogger.enableTrace == true)
			TraceLogger.exit("AlertSwitchParameters", "constructSQLStmtToBuildParametersList");

		return stmt;
	}

	/**
	 * Example: "\t88 " is trimmed to "88", parsed, and returned as "88". null or "x88" throws
	 * before any SQL is built.
	 */
	private static String toIdLiteral(String deviceId)
	{
		return Long.toString(Long.parseLong(deviceId.trim()));
	}

	protected void buildParametersList(ResultSet results) throws SQLException
	{
		String paramValue = null;

		if (TraceLogger.enableTrace == true)
			TraceLogger.entry("AlertSwitchParameters", "buildParametersList");
		
		// Reads one row at most. An empty result leaves parameters as it was.
		if (results.next()) {

			// Switch name parameter
			paramValue = results.getString("NAME");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("Name", paramValue);
			}

			// Switch WWN parameter
			paramValue = results.getString("SWITCH_WWN");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("SwitchWWN", paramValue);
			}

			// Switch serial number parameter
			paramValue = results.getString("SERIAL_NUMBER");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("SerialNumber", paramValue);
			}
			
			// Switch IP parameter
			paramValue = results.getString("SWITCH_IP");
			// MGMT_URL_ADDR is passed through unparsed under the SwitchIP key.
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("SwitchIP", paramValue);
			}
		}
		
		if (TraceLogger.enableTrace == true)
			TraceLogger.exit("AlertSwitchParameters", "buildParametersList");
	}

	
	protected String getContextSelectorName()
	{
		return "AlertSwitch";
	}

	protected String constructSQLStmtToDetermineIds()
	{
		if (TraceLogger.enableTrace == true)
			TraceLogger.entry(this.getClass().getName(), "constructSQLStmtToDetermineIds");
		
		try {
			// Without an id filter, one ID row comes back for every alert whose resource is a
			// known switch.
			stmt = "select " + 
					 " a.ALERT_LOG_ID as ID " +
					" from " + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_SWITCH b " +
					" where" +
					" a.RESOURCE_ID = b.SWITCH_ID ";			
		}
		catch (Exception e) {
					
			if (TraceLogger.enableTrace == true)
				TraceLogger.exception(this.getClass().getName(), "constructSQLStmtToDetermineIds", e);
		}

		if (TraceLogger.enableTrace == true)
			TraceLogger.exit(this.getClass().getName(), "constructSQLStmtToDetermineIds");

		return stmt;
	}
}
