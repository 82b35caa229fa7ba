/*
 * Looks up one port by its numeric port id, joins it to its owning storage subsystem on
 * SUBSYSTEM_ID, and turns the row into named parameters on an LICEntity.
 * constructSQLStmtToBuildParametersList builds the query and keeps it in the inherited stmt field.
 * buildParametersList reads that query's first row into the inherited parameters entity. Every
 * alias selected must match a column name read back, or getString fails with SQLException. Besides
 * the subsystem's details, the port's NAME and PORT_NUMBER are reported.
 * constructSQLStmtToDetermineIds lists the ids of ports whose subsystem exists.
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

public class SubsystemPortParameters extends Parameters
{
	public SubsystemPortParameters(Connection dbc, String schema)
	{
		super(dbc, schema);
	}

	/**
	 * A null id is thrown as a NullPointerException on purpose, so the catch traces it and
	 * rethrows LICNullDeviceIdException.
	 */
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry("SubsystemPortParameters", "constructSQLStmtToBuildParametersList");
		}

		if (TraceLogger.enableTrace)
		{
			if (null != deviceId)
			{
				TraceLogger.traceMessage(3,
						this.getClass().getName(), "constructSQLStmtToBuildParametersList", 
						"deviceId is " + deviceId);
			}
			else
			{
				TraceLogger.traceMessage(3,
						this.getClass().getName(), "constructSQLStmtToBuildParametersList", 
						"deviceId is null");
			}
		}

		try
		{
			if (deviceId == null)
			{
				throw new NullPointerException("deviceId is null");
			}

			// The trimmed id is parsed as a long before concatenation, so " 15 " becomes "where
			// b.PORT_ID = 15". A non-numeric value throws an uncaught NumberFormatException, and
			// stmt keeps its prior value.
			stmt = "select " + 
					" a.NAME as NAME, " + 
					" a.SERIAL_NUMBER as SERIAL_NUMBER, " + 
					" a.ACCESS_INFO as ACCESS_INFO, " + 
					" b.NAME as COMPONENT_NAME, " + 
					" b.PORT_NUMBER as PORT_NUMBER, " + 
					" a.IP_ADDRESS as IP_ADDRESS " + 
					" from " + schema + ".T_RES_STORAGE_SUBSYSTEM a, " + schema + ".T_RES_PORT b" + 
					" where b.PORT_ID = " + Long.parseLong(deviceId.trim())   + " and " + 
					"a.SUBSYSTEM_ID =  b.SUBSYSTEM_ID";
		}
		catch (NullPointerException e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(
						this.getClass().getName(),
						"constructSQLStmtToBuildParametersList",
						e);
			}
			throw new LICNullDeviceIdException();
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit("SubsystemPortParameters", "constructSQLStmtToBuildParametersList");
		}
		
		return stmt;
	}

	/**
	 * Reads only the first row, and an empty result adds nothing. Each put first creates the
	 * entity if it is still null.
	 */
	protected void buildParametersList(ResultSet results) throws SQLException, MalformedURLException
	{
		String paramValue = null;
		URL tempUrl = null;
		String ip = null;
		String port = null;
		
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry("SubsystemPortParameters", "buildParametersList");
		}

		if (results.next())
		{
			paramValue = results.getString("NAME");
			if (paramValue != null)
			{
				if (parameters == null)
				{
					parameters = new LICEntity();
				}

				parameters.addParameter("Name", paramValue);
			}

			paramValue = results.getString("SERIAL_NUMBER");
			if (paramValue != null)
			{
				if (parameters == null)
				{
					parameters = new LICEntity();
				}

				parameters.addParameter("SerialNumber", paramValue);
			}

			paramValue = results.getString("ACCESS_INFO");
			if (paramValue != null)
			{
				// A malformed ACCESS_INFO throws MalformedURLException and stops the method, so
				// ComponentName, PortNumber and SubsystemIP are not added.
				tempUrl = new URL(paramValue);
				if (null != tempUrl)
				{
					ip = tempUrl.getHost();
				}
				else
				{
					TraceLogger.traceMessage(3,
							this.getClass().getName(), "buildParametersList", 
							"tempUrl is null");
				}

				if (ip != null)
				{
					if (parameters == null)
					{
						parameters = new LICEntity();
					}

					parameters.addParameter("IP", ip);
				}
				else
				{
					TraceLogger.traceMessage(3,
							this.getClass().getName(), "buildParametersList", 
							"tempUrl.getHost returned null");
				}
			}

			paramValue = results.getString("ACCESS_INFO");
			if (paramValue != null)
			{
				tempUrl = new URL(paramValue);

				// Check to see if the tempUrl is null    
				if (null != tempUrl)
				{
					port = (new Integer(tempUrl.getPort())).toString();
				}
				else
				{
					TraceLogger.traceMessage(3,
							this.getClass().getName(), "buildParametersList", 
							"tempUrl is null");
				}

				if (port != null)
				{
					if (parameters == null)
					{
						parameters = new LICEntity();
					}

					parameters.addParameter("Port", port);
				}
				else
				{
					TraceLogger.traceMessage(3,
							this.getClass().getName(), "buildParametersList", 
							"tempUrl.getPort returned null");
				}
			}

			// COMPONENT_NAME is the port's own NAME, while Name above is the subsystem's.
			paramValue = results.getString("COMPONENT_NAME");
			if (paramValue != null)
			{
				if (parameters == null)
				{
					parameters = new LICEntity();
				}

				parameters.addParameter("ComponentName", paramValue);
			}

			// PORT_NUMBER is read as a string, whatever its column type. It is kept apart from
			// Port, which comes from the access URL.
			paramValue = results.getString("PORT_NUMBER");
			if (paramValue != null)
			{
				if (parameters == null)
				{
					parameters = new LICEntity();
				}

				parameters.addParameter("PortNumber", paramValue);
			}

			paramValue = results.getString("IP_ADDRESS");
			if (paramValue != null)
			{
				if (parameters == null)
				{
					parameters = new LICEntity();
				}

				parameters.addParameter("SubsystemIP", paramValue);
			}
		}
		
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit("SubsystemPortParameters", "buildParametersList");
		}
	}

	protected String getContextSelectorName()
	{
		return "SubsystemPort";
	}

	/**
	 * Because of the inner join, ports without a matching subsystem row are not listed. An
	 * exception is only traced, and stmt is returned unchanged.
	 */
	protected String constructSQLStmtToDetermineIds()
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(this.getClass().getName(), "constructSQLStmtToDetermineIds");
		}
		
		try
		{
			stmt = "select " + 
					" b.PORT_ID as ID " + 
					" from " + schema + ".T_RES_STORAGE_SUBSYSTEM a, " + schema + ".T_RES_PORT b" + 
					" where a.SUBSYSTEM_ID =  b.SUBSYSTEM_ID ";
		}	
		catch (Exception e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(
						this.getClass().getName(),
						"constructSQLStmtToDetermineIds",
						e);
			}
		}
		
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(this.getClass().getName(), "constructSQLStmtToDetermineIds");
		}
		return stmt;
	}
}
