package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Builds the context data for storage subsystem devices.
 */
public class SubsystemContext extends Context {
	
	
	
	public SubsystemContext (Connection dbc, String schema)
	{
		super(dbc, schema);
	}

	/**
	 * Construct an SQL query to acquire the context data for the subsystem object
	 * identified by the input ID.
	 */
	protected String constructSQLStmtToBuildContext(String deviceID) throws LICNullDeviceIdException
	{
		
		// Builds context data for a storage subsystem, taking vendor and model through their ID
		// joins.
		String selectString = null;

		if (TraceLogger.enableTrace)
		TraceLogger.entry("SubsystemContext", "constructSQLStmtToBuildContext");
		
		try
		{			
			selectString = "select " + " b.VENDOR_NAME as VENDOR_NAME, " + " a.TYPE as TYPE, " + " c.MODEL_NAME as MODEL_NAME, " + " a.CODE_LEVEL as CODE_LEVEL" + " from " +
							schema + ".T_RES_STORAGE_SUBSYSTEM a, " + schema + ".T_RES_VENDOR b, " + schema + ".T_RES_MODEL c" +
							" where a.SUBSYSTEM_ID = " + numericId(deviceID) + 
							" and a.VENDOR_ID = b.VENDOR_ID " +
							" and a.MODEL_ID = c.MODEL_ID";

		
			stmt = selectString;				
		} 
		catch (NullPointerException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), "constructSQLStmtToBuildContext", e);
			
			throw new LICNullDeviceIdException();
			
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit("SubsystemContext", "constructSQLStmtToBuildContext", stmt);
		
		return stmt;
	}
	
	/**
	 * Parsing to a long and printing it back lets only a plain integer into the SQL; for example
	 * "007" becomes 7.
	 */
	private static String numericId(String deviceID)
	{
		return String.valueOf(Long.parseLong(deviceID.trim()));
	}
	
	/**
	 * Add individual data items to the context vector.
	 */
	protected void addParametersToContextVector(ResultSet results)
		throws SQLException
	{
		String paramValue = null;
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry("SubsystemContext", "addParametersToContextVector", "results");
		
		// There is only one result row
		if (results.next())
		{
			context = new LICEntity();
			
			// Add the device type
			context.addParameter("DeviceType", "Subsystem");

			// Add the device manufacturer, if there is one
			paramValue = results.getString("VENDOR_NAME");
			if (paramValue != null)
			{
				context.addParameter("Manufacturer", paramValue);
			}			

			// Add the device type, if there is one
			paramValue = results.getString("TYPE");
			// TYPE comes from the subsystem table itself and is stored as "Type", separate from
			// "DeviceType".
			if (paramValue != null)
			{
				context.addParameter("Type", paramValue);
			}			
			
			// Add the device model, if there is one
			paramValue = results.getString("MODEL_NAME");
			if (paramValue != null)
			{
				context.addParameter("Model", paramValue);
			}			

			// Add the Fw level, if there is one
			paramValue = results.getString("CODE_LEVEL");
			if (paramValue != null)
			{
				context.addParameter("FWVersion", paramValue);
			}
			
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit("SubsystemContext", "addParametersToContextVector");

	}

	protected String constructSQLStmtToDetermineIds()
	{
		String selectString = null;
		
		if (TraceLogger.enableTrace)
		TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");

		try
		{			
			// Lists every subsystem ID whose vendor and model rows both exist.
			selectString = "select " + " a.SUBSYSTEM_ID as ID " + " from " +
							schema + ".T_RES_STORAGE_SUBSYSTEM a, " + schema + ".T_RES_VENDOR b, " + schema + ".T_RES_MODEL c" +
							" where a.VENDOR_ID = b.VENDOR_ID " +
							" and a.MODEL_ID = c.MODEL_ID";

		
			stmt = selectString;				
		} 
		catch (Exception e)
		{
			if (TraceLogger.enableTrace)
			TraceLogger.exception(getClass().getName(), "constructSQLStmtToDetermineIds", e);
		}
		
		if (TraceLogger.enableTrace)
		TraceLogger.exit(getClass().getName(), "constructSQLStmtToDetermineIds");

		return stmt;
	}	
	
}
