/*
 * Supplies alert lookups for the URL-formatting parameters framework. The alert log is queried by
 * ALERT_LOG_ID for the resource name. buildParametersList then adds the server and port held by
 * the ServerInfoVault singleton. The server entries are added even when no alert row is found, so
 * this class always leaves a non-null parameters entity when the vault call returns. The
 * two-argument overload ignores its flag and delegates.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.cms.ServerInfoVault;
import com.ibm.tpc.lic.cms.UnableToRetrieveTPCRInfoException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TPCRAlertParameters extends Parameters 
{
	public TPCRAlertParameters(Connection dbc, String schema)
	{
		super(dbc, schema);
	}

	@Override
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		boolean enableTrace = TraceLogger.enableTrace;

        if (enableTrace)
            TraceLogger.entry("TPCRAlertParameters", "constructSQLStmtToBuildParametersList");

        if (enableTrace)
        {
        	if (deviceId != null)
        		TraceLogger.traceMessage(3, getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is " + deviceId);
        	else
        		TraceLogger.traceMessage(3, getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is null");
        }
                
		try
		{
			// A null id becomes LICNullDeviceIdException through the NullPointerException from
			// toIdLiteral. A non-numeric id propagates as NumberFormatException.
			stmt = "select " + 
				   " a.RESOURCE_NAME as RESOURCE_NAME " +
				   " from " + 
				   schema + ".T_ALERT_LOG a " +
				   " where a.ALERT_LOG_ID = " + toIdLiteral(deviceId);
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
            TraceLogger.exit("TPCRAlertParameters", "constructSQLStmtToBuildParametersList");

        return stmt;
	}
	
	
	@Override
	protected void buildParametersList(ResultSet results) throws SQLException, UnableToRetrieveTPCRInfoException
	{
		boolean enableTrace = TraceLogger.enableTrace;
         
        if (enableTrace)
            TraceLogger.entry("TPCRAlertParameters", "buildParametersList");
        
        String paramValue = null;
		          
        // At most one row is read. Its RESOURCE_NAME becomes AlertResource only when non-null.
        if( results.next() ) 
		{
            paramValue = results.getString("RESOURCE_NAME");
            if(paramValue != null)
            {
            	if (parameters == null)
					parameters = new LICEntity();
            	
				parameters.addParameter("AlertResource", paramValue);
			}
		}        	
        
        ServerInfoVault serverInfoVault = ServerInfoVault.getInstance();        
        
        // Created here when no alert value was added, so the server entries below always have an
        // entity to go into.
        if (parameters == null)
			parameters = new LICEntity();
        
		// The vault is given this class's connection and schema before its server and port getters
		// are read. A failure surfaces as UnableToRetrieveTPCRInfoException, and in that case
		// neither server entry is added.
		serverInfoVault.retrieveTPCRInfo(dbc, schema);

		parameters.addParameter("TPC-R-SERVER", serverInfoVault.getTpcrServer());
		parameters.addParameter("TPC-R-PORT", serverInfoVault.getTpcrPort());		

		if (enableTrace)
            TraceLogger.exit("TPCRAlertParameters", "buildParametersList");
    }
    
	private static String toIdLiteral(String deviceId)
	{
		return String.valueOf(Long.parseLong(deviceId.trim()));
	}

	protected String getContextSelectorName()
	{
		return "TPCRAlert";
	}
	
	protected String constructSQLStmtToDetermineIds()
	{
		boolean enableTrace = TraceLogger.enableTrace;
		
        if (enableTrace)
            TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");

		try
		{
			// Every alert log id, unfiltered.
			stmt = "select " + 
				   " a.ALERT_LOG_ID as ID " +
				   " from " + 
				   schema + ".T_ALERT_LOG a ";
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
	
	/**
	 * isXIVType has no effect here; the result matches the one-argument form.
	 */
	@Override
	protected void buildParametersList(ResultSet results, boolean isXIVType) throws SQLException, MalformedURLException, UnableToRetrieveTPCRInfoException
	{
		buildParametersList(results);
	}
}
