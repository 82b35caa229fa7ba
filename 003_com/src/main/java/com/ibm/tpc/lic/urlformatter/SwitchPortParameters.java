/*
 * Supplies the switch-port lookups for the URL-formatting parameters framework. A three-table join
 * links a port to its switch through the switch-to-port table, which is matched on switch WWN. One
 * statement lists the ids of linked ports, and another selects the switch and port details of one
 * port. buildParametersList copies the first row into the inherited parameters entity. The id
 * handling matches the switch class: a null id becomes LICNullDeviceIdException, and a non-numeric
 * id propagates as NumberFormatException.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SwitchPortParameters extends Parameters 
{
	public SwitchPortParameters(Connection dbc, String schema)
	{
		super(dbc, schema);
	}
	
	@Override
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		// Read once so the entry and exit traces of this call agree.
		boolean enableTrace = TraceLogger.enableTrace;

        if (enableTrace)
            TraceLogger.entry("SwitchPortParameters", "constructSQLStmtToBuildParametersList");

        if (enableTrace)
        {
        	if (deviceId != null)
        		TraceLogger.traceMessage(3, getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is " + deviceId);
        	else
        		TraceLogger.traceMessage(3, getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is null");
        }
                
		try
		{
			// The port is found by PORT_ID, then joined to c by PORT_ID and to a by SWITCH_WWN. A
			// port with no link row gives no rows. A port linked to several switches gives one row
			// per switch, and only the first is used. Unlike the switch class, the address here
			// comes from the IP_ADDRESS column.
			stmt = "select " + 
				   " a.LOGICAL_NAME as LOGICAL_NAME, " +
				   " a.SWITCH_WWN as SWITCH_WWN, " +
				   " a.SERIAL_NUMBER as SERIAL_NUMBER, " +
				   " a.IP_ADDRESS as IP_ADDRESS, " +
				   " b.NAME as PORT_NAME, " +
				   " b.PORT_NUMBER as PORT_NUMBER " + 
				   " from " + 
				   schema + ".T_RES_SWITCH a, " +
				   schema + ".T_RES_PORT b, " +
				   schema + ".T_RES_SWITCH2PORT c" +
				   " where b.PORT_ID = " + toIdLiteral(deviceId) +
				   " and " + 
				   " b.PORT_ID = c.PORT_ID " +
				   " and c.SWITCH_WWN = a.SWITCH_WWN";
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
            TraceLogger.exit("SwitchPortParameters", "constructSQLStmtToBuildParametersList");

        return stmt;
	}

	@Override
	protected void buildParametersList(ResultSet results) throws SQLException
	{
		boolean enableTrace = TraceLogger.enableTrace;
         
        if (enableTrace)
            TraceLogger.entry("SwitchPortParameters", "buildParametersList");
        
        String paramValue = null;
		          
        // Only the first row counts. Each non-null column is added under its key: LOGICAL_NAME as
        // Name, PORT_NAME as ComponentName, and so on. The entity is created lazily, so it stays
        // null if no row or no value arrives.
        if( results.next() ) 
		{
            paramValue = results.getString("LOGICAL_NAME");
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

            paramValue = results.getString("PORT_NAME");
            if(paramValue != null)
            {
            	if (parameters == null)
					parameters = new LICEntity();
            	
				parameters.addParameter("ComponentName", paramValue);
			}

			// getString returns the port number as text, so the parameter value is a string
			// whatever the column type.
			paramValue = results.getString("PORT_NUMBER");
            if(paramValue != null)
            {
            	if (parameters == null)
					parameters = new LICEntity();
            	
				parameters.addParameter("PortNumber", paramValue);
			}
        }
 
		if (enableTrace)
            TraceLogger.exit("SwitchPortParameters", "buildParametersList");
    }

	/**
	 * Canonical decimal form of the id, for example "+17" becomes "17". Null throws
	 * NullPointerException from trim(), which the caller converts.
	 */
	private static String toIdLiteral(String deviceId)
	{
		return String.valueOf(Long.parseLong(deviceId.trim()));
	}

	protected String getContextSelectorName()
	{
		return "SwitchPort";
	}
	
	protected String constructSQLStmtToDetermineIds()
	{
		boolean enableTrace = TraceLogger.enableTrace;
		
        if (enableTrace)
            TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");

		try
		{
			// Lists only ports that join to a switch. A port linked through several rows appears
			// once per row.
			stmt = "select " + 
				   " b.PORT_ID as ID " +
				   " from " + 
				   schema + ".T_RES_SWITCH a, " +
				   schema + ".T_RES_PORT b, " +
				   schema + ".T_RES_SWITCH2PORT c" +
				   " where b.PORT_ID = c.PORT_ID " +
				   " and c.SWITCH_WWN = a.SWITCH_WWN";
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
