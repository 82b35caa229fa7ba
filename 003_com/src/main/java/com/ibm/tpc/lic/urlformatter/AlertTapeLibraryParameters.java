/*
 * Resolves alerts raised against a tape library into URL parameters. The library name comes from
 * the library table and the serial number from its tape frame rows. The per-alert query filters on
 * one alert log id, and buildParametersList publishes Name and SerialNumber from the first row
 * only. A library with several frames therefore contributes the serial number of whichever frame
 * row comes first. constructSQLStmtToDetermineIds lists the matching alert ids with the same join.
 * Both builders store their result in the inherited stmt field.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AlertTapeLibraryParameters extends Parameters {

	public AlertTapeLibraryParameters(Connection dbc, String schema) {
		super(dbc, schema);
	}
	
	/**
	 * A null id and an id that is not a decimal long are both reported as
	 * LICNullDeviceIdException. The underlying exception is traced first when tracing is on.
	 */
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		if (TraceLogger.enableTrace == true)
			TraceLogger.entry("AlertTapeLibraryParameters", "constructSQLStmtToBuildParametersList");
		
		if (TraceLogger.enableTrace == true) {
			if (deviceId != null)
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is " + deviceId);
			else
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is null");
		}
		
		try {
			// Joining through T_RES_TAPE_FRAME means a library without any frame row yields no
			// result. A library with many frames yields one row per frame.
			stmt = "select " + 
					" b.NAME  as NAME, " +
					" c.SERIAL_NUMBER as SERIAL_NUMBER " +
					" from " + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_TAPE_LIBRARY b, " + schema + ".T_RES_TAPE_FRAME c "  +
					" where" +
					" a.ALERT_LOG_ID = " + toIdLiteral(deviceId) +
					" and a.RESOURCE_ID = b.TAPE_LIBRARY_ID " +
					" and b.TAPE_LIBRARY_ID = c.TAPE_LIBRARY_ID ";
			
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
			TraceLogger.exit("AlertTapeLibraryParameters", "constructSQLStmtToBuildParametersList");

		return stmt;
	}

	/**
	 * Normalises the id through Long, so " 300" becomes "300". null or non-numeric text throws
	 * here.
	 */
	private static String toIdLiteral(String deviceId)
	{
		return Long.toString(Long.parseLong(deviceId.trim()));
	}


	protected void buildParametersList(ResultSet results) throws SQLException
	{
		String paramValue = null;

		if (TraceLogger.enableTrace == true)
			TraceLogger.entry("AlertTapeLibraryParameters", "buildParametersList");
		
		// Only the first row is read. With no match, parameters is not touched, and any null
		// column is skipped.
		if (results.next()) {

			// Tape Library name parameter
			paramValue = results.getString("NAME");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("Name", paramValue);
			}
			
			// Tape library serial number parameter
			paramValue = results.getString("SERIAL_NUMBER");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("SerialNumber", paramValue);
			}
		}
		
		if (TraceLogger.enableTrace == true)
			TraceLogger.exit("AlertTapeLibraryParameters", "buildParametersList");
	}

	
	protected String getContextSelectorName()
	{
		return "AlertTapeLibrary";
	}

	protected String constructSQLStmtToDetermineIds()
	{
		if (TraceLogger.enableTrace == true)
			TraceLogger.entry(this.getClass().getName(), "constructSQLStmtToDetermineIds");
		
		try {
			// This is the same library-to-frame join as the per-alert query without the id filter.
			// An alert on a library with several frames appears once per frame.
			stmt = "select " + 
					" a.ALERT_LOG_ID  as ID " + 
					" from " + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_TAPE_LIBRARY b, " + schema + ".T_RES_TAPE_FRAME c " +
					" where" +
					" a.RESOURCE_ID = b.TAPE_LIBRARY_ID " +
					" and b.TAPE_LIBRARY_ID = c.TAPE_LIBRARY_ID ";						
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
