/*
 * Looks up one storage pool by its numeric pool id and joins it to its owning subsystem on
 * SUBSYSTEM_ID. The joined row becomes named parameters on an LICEntity.
 * constructSQLStmtToBuildParametersList produces the query and keeps it in the inherited stmt
 * field. buildParametersList reads that query's first row into the inherited parameters entity, so
 * the aliases here and the names read there must change together. The subsystem's name, serial
 * number, access URL and address are reported alongside the pool's INSTANCE_ID.
 * constructSQLStmtToDetermineIds lists the ids of pools that have a matching subsystem.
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

public class SubsystemPoolParameters extends Parameters
{
	public SubsystemPoolParameters(Connection dbc, String schema)
	{
		super(dbc, schema);
	}

	/**
	 * A null id is raised as a NullPointerException only so the catch below can trace it and
	 * convert it to LICNullDeviceIdException.
	 */
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry("SubsystemPoolParameters", "constructSQLStmtToBuildParametersList");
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

			// Only the pool id varies, and it is trimmed and parsed as a long first: " 7 " becomes
			// "where b.POOL_ID = 7". A non-numeric id throws NumberFormatException, which is not
			// caught here. A pool with no matching subsystem gives no rows.
			stmt = "select " + 
					" a.NAME as NAME, " + 
					" a.SERIAL_NUMBER as SERIAL_NUMBER, " + 
					" a.ACCESS_INFO as ACCESS_INFO, " + 
					" b.INSTANCE_ID as COMPONENT_NAME, " + 
					" a.IP_ADDRESS as IP_ADDRESS " + 
					" from " + schema + ".T_RES_STORAGE_SUBSYSTEM a, " + schema + ".T_RES_STORAGE_POOL b" + 
					" where b.POOL_ID = " + Long.parseLong(deviceId.trim())   + " and " + 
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
			TraceLogger.exit("SubsystemPoolParameters", "constructSQLStmtToBuildParametersList");
		}
		
		return stmt;
	}

	/**
	 * Only the first row is used, and an empty result adds nothing. The entity is created lazily
	 * at the first non-null value, so parameters can stay null.
	 */
	protected void buildParametersList(ResultSet results) throws SQLException, MalformedURLException
	{
		String paramValue = null;
		URL tempUrl = null;
		String ip = null;
		String port = null;
		
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry("SubsystemPoolParameters", "buildParametersList");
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
				// An ACCESS_INFO that is not a valid URL throws MalformedURLException out of the
				// method, skipping ComponentName and SubsystemIP.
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

				// ComponentName carries the pool's INSTANCE_ID column.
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
			TraceLogger.exit("SubsystemPoolParameters", "buildParametersList");
		}
	}

	protected String getContextSelectorName()
	{
		return "SubsystemPool";
	}

	/**
	 * Because of the inner join, a pool whose SUBSYSTEM_ID has no subsystem row is left out of the
	 * id list. An exception is only traced, and stmt is returned as it stands.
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
					" b.POOL_ID " + 
					" as ID "  + 
					" from " + schema + ".T_RES_STORAGE_SUBSYSTEM a, " + schema + ".T_RES_STORAGE_POOL b" + 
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
