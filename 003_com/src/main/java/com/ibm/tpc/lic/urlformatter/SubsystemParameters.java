/*
 * Looks up one storage subsystem by its numeric id and turns its table row into named parameters
 * on an LICEntity. constructSQLStmtToBuildParametersList builds the detail query and keeps it in
 * the inherited stmt field. buildParametersList then reads the first row of that query's ResultSet
 * into the inherited parameters entity, so the column aliases in the query must match the names
 * read there. constructSQLStmtToDetermineIds gives a separate query listing every subsystem id,
 * aliased ID, from the same schema-qualified table.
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

public class SubsystemParameters extends Parameters
{
	public SubsystemParameters(Connection dbc, String schema)
	{
		super(dbc, schema);
	}

	/**
	 * A null id is thrown as an explicit NullPointerException so that the catch below traces it
	 * and rethrows it as LICNullDeviceIdException. The caller only ever sees the checked
	 * exception.
	 */
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry("SubsystemParameters", "constructSQLStmtToBuildParametersList");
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
			
			// The id is trimmed and parsed as a long before it is concatenated, so only a number
			// reaches the where clause: " 42 " becomes "where a.SUBSYSTEM_ID = 42". A non-numeric
			// id throws NumberFormatException, which the catch below does not handle, and stmt
			// keeps its previous value.
			stmt = "select " + 
					" a.NAME as NAME, " + 
					" a.SERIAL_NUMBER as SERIAL_NUMBER, " + 
					" a.ACCESS_INFO as ACCESS_INFO, " + 
					" a.IP_ADDRESS as IP_ADDRESS " + 
					" from " + schema + ".T_RES_STORAGE_SUBSYSTEM a " + 
					" where a.SUBSYSTEM_ID = " + Long.parseLong(deviceId.trim());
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
			TraceLogger.exit("SubsystemParameters", "constructSQLStmtToBuildParametersList");
		}
		return stmt;
	}

	/**
	 * Passes false, so ACCESS_INFO is parsed for IP and Port whenever it is present.
	 */
	protected void buildParametersList(ResultSet results) throws SQLException, MalformedURLException
	{
		buildParametersList(results, false);
	}

	/**
	 * Only the first row is read, and an empty result adds nothing, leaving parameters as it was,
	 * possibly null. Each value creates the entity on first use, so the entity only comes into
	 * being once some column is non-null.
	 */
	protected void buildParametersList(ResultSet results, boolean isXIVType) throws SQLException, MalformedURLException
	{
		String paramValue = null;
		URL tempUrl = null;
		String ip = null;
		String port = null;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry("SubsystemParameters", "buildParametersList");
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

			// When isXIVType is true, ACCESS_INFO is never read, so neither IP nor Port is added.
			if (!isXIVType)
			{
				paramValue = results.getString("ACCESS_INFO");
				if (paramValue != null)
				{
					// ACCESS_INFO must parse as a URL. Otherwise MalformedURLException leaves the
					// method after Name and SerialNumber are added but before SubsystemIP.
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
						if (port.equals("-1"))
						{
							port = new String();
						}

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
			}

			paramValue = results.getString("IP_ADDRESS");
			if (paramValue != null)
			{
				if (parameters == null)
				{
					parameters = new LICEntity();
				}

				// IP_ADDRESS is stored as read, under a key separate from the host parsed out of
				// ACCESS_INFO.
				parameters.addParameter("SubsystemIP", paramValue);
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit("SubsystemParameters", "buildParametersList");
		}
	}

	protected String getContextSelectorName()
	{
		return "Subsystem";
	}

	/**
	 * The id list needs no device id. An exception here is only traced, and stmt is returned as it
	 * then stands.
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
					" a.SUBSYSTEM_ID as ID " + 
					" from " + schema + ".T_RES_STORAGE_SUBSYSTEM a ";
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
