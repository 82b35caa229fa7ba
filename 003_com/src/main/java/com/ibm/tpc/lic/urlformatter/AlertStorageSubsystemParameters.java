/*
 * Resolves alerts against storage subsystems, or against one of their storage or physical volumes,
 * into URL parameters. The per-alert query maps the alert's resource to the owning subsystem and
 * selects its name, serial number and ACCESS_INFO. buildParametersList reads the first row and
 * parses ACCESS_INFO as a URL to publish its host and port as separate parameters.
 * constructSQLStmtToDetermineIds lists only alerts whose resource is a subsystem itself. Both
 * builders store their text in the inherited stmt field.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AlertStorageSubsystemParameters extends Parameters {

	public AlertStorageSubsystemParameters(Connection dbc, String schema) {
		super(dbc, schema);
	}
	
	/**
	 * An id that is null or not a decimal long never reaches the SQL; either failure is rethrown
	 * as LICNullDeviceIdException.
	 */
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		if (TraceLogger.enableTrace == true)
			TraceLogger.entry("AlertStorageSubsystemParameters", "constructSQLStmtToBuildParametersList");
		
		if (TraceLogger.enableTrace == true) {
			if (deviceId != null)
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is " + deviceId);
			else
				TraceLogger.traceMessage(3, this.getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is null");
		}
		
		try {
			// The OR lets one query serve three kinds of alert resource. The resource may be the
			// subsystem itself, a storage volume (SVID) of it, or a physical volume of it. Each
			// branch resolves back to the owning SUBSYSTEM_ID in b.
			stmt = "select " + 
					 " b.NAME as NAME, " +
					 " b.SERIAL_NUMBER as SERIAL_NUMBER, " +
					 " b.ACCESS_INFO as ACCESS_INFO " +
					" from " + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_STORAGE_SUBSYSTEM b, " + schema + ".T_RES_STORAGE_VOLUME v, " + schema + ".T_RES_PHYSICAL_VOLUME p " +
					" where" +
					" a.ALERT_LOG_ID = " + toIdLiteral(deviceId) +
					" and ( a.RESOURCE_ID = b.SUBSYSTEM_ID " +
					" OR (a.RESOURCE_ID = v.SVID AND b.SUBSYSTEM_ID = v.SUBSYSTEM_ID ) " +
					" OR (a.RESOURCE_ID = p.PHYSICAL_VOLUME_ID AND b.SUBSYSTEM_ID = p.SUBSYSTEM_ID ) ) ";	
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
			TraceLogger.exit("AlertStorageSubsystemParameters", "constructSQLStmtToBuildParametersList");

		return stmt;
	}

	/**
	 * Trims the id and re-renders it from a long, so "  15 " becomes "15". A null id or
	 * non-numeric text throws, and the caller converts that to LICNullDeviceIdException.
	 */
	private static String toIdLiteral(String deviceId)
	{
		return Long.toString(Long.parseLong(deviceId.trim()));
	}

	protected void buildParametersList(ResultSet results) throws SQLException, MalformedURLException
	{
		String paramValue = null;
		URL tempUrl = null;
		String ip = null;
		String port = null;

		if (TraceLogger.enableTrace == true)
			TraceLogger.entry("AlertStorageSubsystemParameters", "buildParametersList");
		
		// Only the first row is consumed. When the id matches nothing, no parameter is added.
		if (results.next()) {

			// Subsystem name parameter
			paramValue = results.getString("NAME");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("Name", paramValue);
			}
			
			// Subsystem serial number parameter
			paramValue = results.getString("SERIAL_NUMBER");
			if (paramValue != null) {
				if (parameters == null)
					parameters = new LICEntity();
				parameters.addParameter("SerialNumber", paramValue);
			}

			// Subsystem IP address parameter
			// ACCESS_INFO field directly from table will be URL. Need to parse apart and extract IP component.
			paramValue = results.getString("ACCESS_INFO");
			if (paramValue != null) {
				// An ACCESS_INFO that is not a valid URL makes the URL constructor throw
				// MalformedURLException out of this method. Name and SerialNumber, already added,
				// remain in the entity.
				tempUrl = new URL (paramValue);
				if (tempUrl != null) {
					// getHost gives only the host part of the URL, with the scheme, port and path
					// stripped.
					ip = tempUrl.getHost();
				} else {
					TraceLogger.traceMessage (3, getClass().getName(), "buildParametersList", "tempUrl is null");
				}
				if (ip != null) {
					if (parameters == null)
						parameters = new LICEntity();
					parameters.addParameter("IP", ip);
				} else {
					TraceLogger.traceMessage (3, getClass().getName(), "buildParametersList", "tempUrl.getHost returned null");
				}
			}
			
			// Subsystem port parameter
			// ACCESS_INFO field directly from table will be URL.  Need to parse apart and extract PORT component.
			paramValue = results.getString("ACCESS_INFO");
			if (paramValue != null) {
				// ACCESS_INFO is read and parsed a second time here, independently of the IP step
				// above.
				tempUrl = new URL (paramValue);
				if (tempUrl != null) {
					// getPort returns -1 when the URL names no explicit port, so Port is then
					// published as "-1" rather than the scheme's default port.
					port = new Integer(tempUrl.getPort()).toString();
				} else {
					TraceLogger.traceMessage (3, getClass().getName(), "buildParametersList", "tempUrl is null");
				}
				if (port != null) {
					if (parameters == null)
						parameters = new LICEntity();
					parameters.addParameter("Port", port);
				} else {
					TraceLogger.traceMessage (3, getClass().getName(), "buildParametersList", "tempUrl.getPort returned null");
				}
			}
		}
		
		if (TraceLogger.enableTrace == true)
			TraceLogger.exit("AlertStorageSubsystemParameters", "buildParametersList");
	}

	
	protected String getContextSelectorName()
	{
		return "AlertStorageSubsystem";
	}

	protected String constructSQLStmtToDetermineIds()
	{
		if (TraceLogger.enableTrace == true)
			TraceLogger.entry(this.getClass().getName(), "constructSQLStmtToDetermineIds");
		
		try {
			// Unlike the per-alert query, this lists only alerts whose RESOURCE_ID is a subsystem
			// id directly. Alerts on volumes are not returned here.
			stmt = "select " + 
					 " a.ALERT_LOG_ID as ID " +
					" from " + schema + ".T_ALERT_LOG a, " + schema + ".T_RES_STORAGE_SUBSYSTEM b " +
					" where" +					
					" a.RESOURCE_ID = b.SUBSYSTEM_ID ";			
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
