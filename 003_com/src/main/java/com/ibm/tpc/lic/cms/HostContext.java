package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Builds context data for a host from its computer statistics row.
 */
public class HostContext extends Context {
	

	public HostContext (Connection dbc, String schema)
	{
		super(dbc, schema);
	}

	/**
	 * Construct an SQL query to acquire the context data for the host object
	 * identified by the input ID.
	 */
	protected String constructSQLStmtToBuildContext(String deviceID) throws LICNullDeviceIdException
	{
		String selectString = null;
        
        if (TraceLogger.enableTrace)
			TraceLogger.entry("HostContext", "constructSQLStmtToBuildContext");

		try
		{
			selectString = "select " + " a.MANUFACTURER as VENDOR_NAME, " + " a.MODEL as MODEL_NAME, " + " a.PROCESSOR_TYPE as PROCESSOR_TYPE, "
				+ " a.CPU_ARCHITECTURE as CPU_ARCHITECTURE, " + " a.OS_TYPE as OS_TYPE, " + " a.OS_VERSION as OS_VERSION" + " from " +
				schema + ".T_STAT_COMPUTER a, " + schema + ".T_RES_VENDOR b, " + schema + ".T_RES_MODEL c, " + schema + ".T_RES_HOST d " +
				" where d.COMPUTER_ID = " + numericId(deviceID) + " and a.COMPUTER_ID = d.COMPUTER_ID " +
				" and d.VENDOR_ID = b.VENDOR_ID ";

			stmt = selectString;				

		} 
		catch (NullPointerException e)
		{
			if (TraceLogger.enableTrace)
	            TraceLogger.exception(getClass().getName(), "constructSQLStmtToBuildContext", e);
            throw new LICNullDeviceIdException();
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit("HostContext", "addParametersToContextVector");
		
		return stmt;
	}
	
	/**
	 * Parsing to a long and printing it back lets only a plain integer into the SQL; null gives
	 * NullPointerException and non-numeric text gives NumberFormatException.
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
			TraceLogger.entry("HostContext", "addParametersToContextVector", "results");
		
		// There is only one result row
		if (results.next())
		{
			context = new LICEntity();
			
			// Add the device type
			context.addParameter("DeviceType", "Host");

			// Add the device manufacturer, if there is one
			paramValue = results.getString("VENDOR_NAME");
			// Each column is added only when not null, so absent values leave no parameter at all.
			if (paramValue != null)
			{
				context.addParameter("Manufacturer", paramValue);

			}			

			// Add the device model, if there is one
			paramValue = results.getString("MODEL_NAME");
			if (paramValue != null)
			{
				context.addParameter("Model", paramValue);
			}			
			
			// Add the device CPU Type, if there is one
			paramValue = results.getString("PROCESSOR_TYPE");
			if (paramValue != null)
			{
				context.addParameter("CPUType", paramValue);
			}			
			
			// Add the device CPU Architecture, if there is one
			paramValue = results.getString("CPU_ARCHITECTURE");
			if (paramValue != null)
			{
				context.addParameter("CPUArchitecture", paramValue);
			}			
			
			// Add the operating system type, if there is one
			paramValue = results.getString("OS_TYPE");
			if (paramValue != null)
			{
				context.addParameter("OSType", paramValue);
			}			
			
			// Add the operating system version, if there is one
			paramValue = results.getString("OS_VERSION");
			if (paramValue != null)
			{
				context.addParameter("OSVersion", paramValue);
			}
			
		}
        
        if (TraceLogger.enableTrace)
			TraceLogger.exit("HostContext", "addParametersToContextVector");
	}
	
	protected String constructSQLStmtToDetermineIds()
	{
		String selectString = null;
        
        if (TraceLogger.enableTrace)
		TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");

        try
        {
        	// Lists every host ID with a statistics row and a known vendor; because the model
        	// table is unjoined, IDs can appear more than once.
        	selectString = "select " + " d.COMPUTER_ID as ID " + " from " +
				            schema + ".T_STAT_COMPUTER a, " + schema + ".T_RES_VENDOR b, " + schema + ".T_RES_MODEL c, " + schema + ".T_RES_HOST d " +
				            " where a.COMPUTER_ID = d.COMPUTER_ID " +
				            " and d.VENDOR_ID = b.VENDOR_ID ";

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
