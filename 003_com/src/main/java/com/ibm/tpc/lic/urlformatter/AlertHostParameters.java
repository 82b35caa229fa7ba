/*
 * Resolves alerts raised against a host into URL parameters. It joins the alert log to the host
 * table on computer id, and the host to its computer statistics row. The per-alert query selects
 * name, serial, IP, CPU architecture and OS details. buildParametersList publishes only the name,
 * serial number and IP, from the first row. constructSQLStmtToDetermineIds repeats the join
 * without an id filter to list the alert ids this selector covers. Both builders store their
 * result in the inherited stmt field.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AlertHostParameters extends Parameters {

	public AlertHostParameters(Connection dbc, String schema) {
		super(dbc, schema);
	}
	
	/**
	 * Both a null id and an unparsable id end in LICNullDeviceIdException, after the cause is
	 * traced when tracing is on.
	 */
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		if (TraceLogger.enableTrace == true)
			TraceLogger.entry("AlertHostParameters", "constructSQLStmtToBuildParametersList");
		
		if (TraceLogger.enableTrace == true) {
			if (deviceId != null)
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is " + deviceId);
			else
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is null");
		}

		try {
			// The alert's RESOURCE_ID is matched against the host's COMPUTER_ID, and the
			// statistics row is tied to the same COMPUTER_ID. An alert whose host has no
			// statistics row therefore yields no row.
			stmt = "select " + 
					 " c.HOST_NAME as HOST_NAME, " +
					 " b.SERIAL_NUMBER as SERIAL_NUMBER, " +
					 " c.IP_ADDRESS as IP_ADDRESS, " +
					 " b.CPU_ARCHITECTURE as CPU_ARCHITECTURE, " +
					 " b.OS_TYPE as OS_TYPE, " +
					 " b.OS_VERSION as OS_VERSION " +
					" from " + schema + ".T_ALERT_LOG a, " + schema + ".T_STAT_COMPUTER b, " + schema + ".T_RES_HOST c" +
					" where" +
					" a.ALERT_LOG_ID = " + toIdLiteral(deviceId) +
					" and a.RESOURCE_ID = c.COMPUTER_ID " +
					" and b.COMPUTER_ID = c.COMPUTER_ID ";			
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
			TraceLogger.exit("AlertHostParameters", "constructSQLStmtToBuildParametersList");

		return stmt;
	}

	/**
	 * Normalises the id through Long.parseLong, so " 7" becomes "7". A null id throws from trim
	 * and a non-numeric id throws from parsing.
	 */
	private static String toIdLiteral(String deviceId)
	{
		return Long.toString(Long.parseLong(deviceId.trim()));
	}

	protected void buildParametersList(ResultSet results) throws SQLException
	{
		String paramValue = null;

		if (TraceLogger.enableTrace == true)
			TraceLogger.entry("AlertHostParameters", "buildParametersList");
		
		// Only the first matching row is used. With no row, parameters keeps whatever value it
		// already had.
		if (results.next()) {

			// Host Name parameter
			paramValue = results.getString("HOST_NAME");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				// HOST_NAME is published under the key "Name", the same key the other alert
				// selectors in this package use for the device name.
				parameters.addParameter("Name", paramValue);
			}

			// Serial Number parameter
			paramValue = results.getString("SERIAL_NUMBER");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("SerialNumber", paramValue);
			}

			// Host IP parameter
			paramValue = results.getString("IP_ADDRESS");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("HostIP", paramValue);
			}
		}
		
		if (TraceLogger.enableTrace == true)
			TraceLogger.exit("AlertHostParameters", "buildParametersList");
	}

	
	protected String getContextSelectorName()
	{
		return "AlertHost";
	}

	protected String constructSQLStmtToDetermineIds()
	{
		if (TraceLogger.enableTrace == true)
			TraceLogger.entry(this.getClass().getName(), "constructSQLStmtToDetermineIds");
		
		try {
			// No alert id filter here, so every alert whose resource is a host with a statistics
			// row contributes an ID.
			stmt = "select " + 
					 " a.ALERT_LOG_ID as ID " +
					" from " + schema + ".T_ALERT_LOG a, " + schema + ".T_STAT_COMPUTER b, " + schema + ".T_RES_HOST c" +
					" where" +
					" a.RESOURCE_ID = c.COMPUTER_ID " +
					" and b.COMPUTER_ID = c.COMPUTER_ID ";			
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
