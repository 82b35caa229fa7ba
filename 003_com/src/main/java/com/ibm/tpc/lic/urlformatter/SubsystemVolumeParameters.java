/*
 * Looks up one storage volume by its numeric SVID, joins it to its owning subsystem on
 * SUBSYSTEM_ID, and turns the row into named parameters on an LICEntity.
 * constructSQLStmtToBuildParametersList builds the query and keeps it in the inherited stmt field.
 * buildParametersList reads that query's first row into the inherited parameters entity. The
 * aliases selected and the names read must match, since getString throws SQLException for an
 * unknown column. The volume's NAME is reported as ComponentName next to the subsystem's name,
 * serial number, access URL and address. constructSQLStmtToDetermineIds lists the SVIDs of volumes
 * with a matching subsystem.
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

public class SubsystemVolumeParameters extends Parameters
{
	public SubsystemVolumeParameters(Connection dbc, String schema)
	{
		super(dbc, schema);
	}

	/**
	 * A null id becomes an explicit NullPointerException, which the catch below traces and turns
	 * into LICNullDeviceIdException.
	 */
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry("SubsystemVolumeParameters", "constructSQLStmtToBuildParametersList");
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
			
			// The id is trimmed and parsed as a long, so " 301 " becomes "where b.SVID = 301". A
			// non-numeric id throws NumberFormatException, which is not caught here and leaves
			// stmt as it was.
			stmt = "select " + 
					" a.NAME as NAME, " + 
					" a.SERIAL_NUMBER as SERIAL_NUMBER, " + 
					" a.ACCESS_INFO as ACCESS_INFO, " + 
					" b.NAME as COMPONENT_NAME, " + 
					" a.IP_ADDRESS as IP_ADDRESS " + 
					" from " + schema + ".T_RES_STORAGE_SUBSYSTEM a, " + schema + ".T_RES_STORAGE_VOLUME b" + 
					" where b.SVID = " + Long.parseLong(deviceId.trim())   + " and " + 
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
			TraceLogger.exit("SubsystemVolumeParameters", "constructSQLStmtToBuildParametersList");
		}
		
		return stmt;
	}

	/**
	 * Only the first row matters, and an empty result adds nothing. The entity is created at the
	 * first non-null value, so parameters may remain null.
	 */
	protected void buildParametersList(ResultSet results) throws SQLException, MalformedURLException
	{
		String paramValue = null;
		URL tempUrl = null;
		String ip = null;
		String port = null;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry("SubsystemVolumeParameters", "buildParametersList");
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
				// If ACCESS_INFO is not a valid URL, MalformedURLException ends the method, and
				// ComponentName and SubsystemIP are not added.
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

			paramValue = results.getString("COMPONENT_NAME");
			if (paramValue != null)
			{
				if (parameters == null)
				{
					parameters = new LICEntity();
				}

				// ComponentName is the volume's NAME, distinct from the subsystem's Name.
				parameters.addParameter("ComponentName", paramValue);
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
			TraceLogger.exit("SubsystemVolumeParameters", "buildParametersList");
		}
	}

	protected String getContextSelectorName()
	{
		return "SubsystemVolume";
	}

	/**
	 * Because of the inner join, volumes whose subsystem row is missing are omitted. An exception
	 * is only traced, and stmt is returned as it stands.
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
					" b.SVID as ID " + 
					" from " + schema + ".T_RES_STORAGE_SUBSYSTEM a, " + schema + ".T_RES_STORAGE_VOLUME b" + 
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
