/*
 * Supplies the switch lookups for the URL-formatting parameters framework. One statement lists
 * every switch id, and another selects the name, WWN, serial number and management address of one
 * switch. buildParametersList copies the first result row into the inherited parameters entity
 * under fixed keys. The id is parsed as a long before it goes into the SQL, and a null id is
 * reported as LICNullDeviceIdException.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SwitchParameters extends Parameters 
{
	public SwitchParameters(Connection dbc, String schema)
	{
		super(dbc, schema);
	}

	@Override
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		// The flag is read once per call so the entry and exit trace calls of one invocation stay
		// paired.
		boolean enableTrace = TraceLogger.enableTrace;

        if (enableTrace)
            TraceLogger.entry("SwitchParameters", "constructSQLStmtToBuildParametersList");

        if (enableTrace)
        {
        	if (deviceId != null)
        		TraceLogger.traceMessage(3, getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is " + deviceId);
        	else
        		TraceLogger.traceMessage(3, getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is null");
        }
                
		try
		{
			// toIdLiteral runs while the string is built. A null id throws NullPointerException
			// here, which the catch below turns into LICNullDeviceIdException. A non-numeric id
			// throws NumberFormatException, which is not caught and reaches the caller. The
			// management address is aliased IP_ADDRESS because buildParametersList reads that
			// name.
			stmt = "select " + 
				   " a.LOGICAL_NAME as NAME, " +
				   " a.SWITCH_WWN as SWITCH_WWN, " +
				   " a.SERIAL_NUMBER as  SERIAL_NUMBER, "+
				   " a.MGMT_URL_ADDR as IP_ADDRESS "+
				   " from " + 
				   schema + ".T_RES_SWITCH a" + 
				   " where a.SWITCH_ID = " + toIdLiteral(deviceId);
	    }
	    catch (NullPointerException e) 
	    {
		    if (enableTrace)
		    {	    
			    TraceLogger.exception(getClass().getName(), "constructSQLStmtToBuildParametersList", e);
		    }

		    throw new LICNullDeviceIdException();
        }
	    
	    if (enableTrace)
            TraceLogger.exit("SwitchParameters", "constructSQLStmtToBuildParametersList");

        return stmt;
    }
    
	@Override
	protected void buildParametersList(ResultSet results) throws SQLException
	{
		boolean enableTrace = TraceLogger.enableTrace;
         
        if (enableTrace)
            TraceLogger.entry("SwitchParameters", "buildParametersList");

        String paramValue = null;
		          
        // Only the first row is read. With no row, parameters is left as it was and may still be
        // null. Each column adds its key only when non-null, and the entity is created on the
        // first such value.
        if( results.next() ) 
		{
            paramValue = results.getString("NAME");
            if(paramValue != null)
            {
            	if (parameters == null)
					parameters = new LICEntity();
            	
				parameters.addParameter("Name", paramValue);
			}

			paramValue = results.getString("SWITCH_WWN");
            if(paramValue != null)
            {
            	if (parameters == null)
					parameters = new LICEntity();
            	
				parameters.addParameter("SwitchWWN", paramValue);
			}

			paramValue = results.getString("SERIAL_NUMBER");
            if(paramValue != null)
            {
            	if (parameters == null)
					parameters = new LICEntity();
            	
				parameters.addParameter("SerialNumber", paramValue);
			}
			
            paramValue = results.getString("IP_ADDRESS");
            if(paramValue != null)
            {
            	if (parameters == null)
					parameters = new LICEntity();
            	
				parameters.addParameter("SwitchIP", paramValue);
			}
        }
 
		if (enableTrace)
            TraceLogger.exit("SwitchParameters", "buildParametersList");
    }

	/**
	 * Parses and re-renders the id so only a number reaches the SQL, for example " 0042 " becomes
	 * "42". Empty text, non-numeric text and values outside the long range throw
	 * NumberFormatException.
	 */
	private static String toIdLiteral(String deviceId)
	{
		return String.valueOf(Long.parseLong(deviceId.trim()));
	}

	protected String getContextSelectorName()
	{
		return "Switch";
	}
	
	protected String constructSQLStmtToDetermineIds()
	{
		boolean enableTrace = TraceLogger.enableTrace;
		
        if (enableTrace)
        {
            TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");
        }

		try
		{
			// Unfiltered, so every row of the switch table yields one ID.
			stmt = "select " + 
				   " a.SWITCH_ID as ID " +
				   " from " + 
				   schema + ".T_RES_SWITCH a";
	    }
	    catch (Exception e) 
	    {
		    if (enableTrace)
		    {	    
			    TraceLogger.exception(getClass().getName(), "constructSQLStmtToDetermineIds", e);
		    }
	    }

        if (enableTrace)
        {
            TraceLogger.exit(getClass().getName(), "constructSQLStmtToDetermineIds");
        }

        return stmt;
    }
}
