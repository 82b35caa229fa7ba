/*
 * Builds the SQL and the parameter set for alerts raised against a fabric. It joins the alert log
 * to the fabric, and then to the switch whose WWN equals the fabric WWN.
 * constructSQLStmtToBuildParametersList turns one alert log id into a query for that switch's
 * name, WWNs, serial number and management address. buildParametersList copies the first row of
 * that query's result into the inherited parameters entity. constructSQLStmtToDetermineIds builds
 * the same join without an id filter. Both builders write their text into the inherited stmt field
 * before returning it, so each call overwrites the previous statement.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AlertFabricParameters extends Parameters {

	public AlertFabricParameters(Connection dbc, String schema) {
		super(dbc, schema);
	}
	
	/**
	 * A null or non-numeric id is rejected before any SQL is formed. The NullPointerException from
	 * trim and the NumberFormatException from parsing are both rethrown as
	 * LICNullDeviceIdException, so callers see one exception type for any unusable id.
	 */
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		if (TraceLogger.enableTrace == true)
			TraceLogger.entry("AlertFabricParameters", "constructSQLStmtToBuildParametersList");
		
		if (TraceLogger.enableTrace == true) {
			if (deviceId != null)
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is " + deviceId);
			else
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is null");
		}
		
		try {
			// The id is spliced in only after toIdLiteral has re-rendered it from a long, so only
			// an optional minus sign and digits can reach the SQL text.
			stmt = "select " + 
					 " c.LOGICAL_NAME as NAME, " +
					 " b.FABRIC_WWN as FABRIC_WWN, " +
					 " c.SWITCH_WWN as SWITCH_WWN, " +
					 " c.SERIAL_NUMBER as SERIAL_NUMBER, " +
					 " c.MGMT_URL_ADDR as SWITCH_IP " +
					" from " + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_FABRIC b, " + schema + ".T_RES_SWITCH c " +
					" where" +
					" a.ALERT_LOG_ID = " + toIdLiteral(deviceId) +
					" and a.RESOURCE_ID = b.FABRIC_ID " + 
					" and b.FABRIC_WWN = c.SWITCH_WWN ";			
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
			TraceLogger.exit("AlertFabricParameters", "constructSQLStmtToBuildParametersList");

		return stmt;
	}

	/**
	 * Trims the id and round-trips it through Long, so " 0042 " becomes "42". A null id fails in
	 * trim, and "12a" or a value beyond the long range fails in parseLong; the caller maps both
	 * failures.
	 */
	private static String toIdLiteral(String deviceId)
	{
		return Long.toString(Long.parseLong(deviceId.trim()));
	}

	protected void buildParametersList(ResultSet results) throws SQLException
	{
		String paramValue = null;

		if (TraceLogger.enableTrace == true)
			TraceLogger.entry("AlertFabricParameters", "buildParametersList");
		
		// Only the first row is read. If the query matched nothing, parameters is left untouched
		// and may still be null.
		if (results.next()) {

			// Name parameter
			paramValue = results.getString("FABRIC_WWN");
			if (paramValue != null) {
				// The entity is created lazily on the first non-null column, so it stays null when
				// every checked column is null. Null columns are skipped rather than added as
				// empty values.
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("Name", results.getString("NAME"));
			}

			// Fabric WWN parameter
			paramValue = results.getString("FABRIC_WWN");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("FabricWWN", paramValue);
			}

			// Switch WWN parameter
			paramValue = results.getString("SWITCH_WWN");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("SwitchWWN", paramValue);
			}

			// Serial number parameter
			paramValue = results.getString("SERIAL_NUMBER");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("SerialNumber", paramValue);
			}
			
			// Switch IP parameter
			paramValue = results.getString("SWITCH_IP");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("SwitchIP", paramValue);
			}
		}
		
		if (TraceLogger.enableTrace == true)
			TraceLogger.exit("AlertFabricParameters", "buildParametersList");
	}

	
	protected String getContextSelectorName()
	{
		return "AlertFabric";
	}

	protected String constructSQLStmtToDetermineIds()
	{
		if (TraceLogger.enableTrace == true)
			TraceLogger.entry(this.getClass().getName(), "constructSQLStmtToDetermineIds");
		
		try {
			// This is the same three-table join as the per-alert query but without the
			// ALERT_LOG_ID filter. One ID row comes back for each matching alert, fabric and
			// switch combination.
			stmt = "select " + 
					 " a.ALERT_LOG_ID as ID " +
					" from " + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_FABRIC b, " + schema + ".T_RES_SWITCH c " +
					" where" +					
					" a.RESOURCE_ID = b.FABRIC_ID " +
					" and b.FABRIC_WWN = c.SWITCH_WWN ";			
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
