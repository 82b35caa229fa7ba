/*
 * Supplies tape-library lookups for the URL-formatting parameters framework. The library table is
 * joined to its frames on TAPE_LIBRARY_ID. One statement lists library ids, and another selects
 * one library's name and frame serial number. buildParametersList copies the first row into the
 * inherited parameters entity. A null id becomes LICNullDeviceIdException, and a non-numeric id
 * propagates as NumberFormatException.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TapeLibraryParameters extends Parameters 
{
	public TapeLibraryParameters(Connection dbc, String schema)
	{
		super(dbc, schema);
	}
	
	@Override
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		// Read once so this call's entry and exit traces agree.
		boolean enableTrace = TraceLogger.enableTrace;

        if (enableTrace)
            TraceLogger.entry("TapeLibraryParameters", "constructSQLStmtToBuildParametersList");

        if (enableTrace)
        {
        	if (deviceId != null)
        		TraceLogger.traceMessage(3, getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is " + deviceId);
        	else
        		TraceLogger.traceMessage(3, getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is null");
        }
                
		try
		{
			// A library with several frames yields one row per frame, and a library with no frame
			// yields no row at all.
			stmt = "select " + 
				   " a.NAME as NAME, " +
				   " b.SERIAL_NUMBER as SERIAL_NUMBER " +
				   " from " + 
				   schema + ".T_RES_TAPE_LIBRARY a, " +
				   schema + ".T_RES_TAPE_FRAME b " +
				   " where a.TAPE_LIBRARY_ID = " + toIdLiteral(deviceId) +
				   " and a.TAPE_LIBRARY_ID = b.TAPE_LIBRARY_ID ";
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
            TraceLogger.exit("TapeLibraryParameters", "constructSQLStmtToBuildParametersList");

        return stmt;
	}

	@Override
	protected void buildParametersList(ResultSet results) throws SQLException
	{
		boolean enableTrace = TraceLogger.enableTrace;
         
        if (enableTrace)
            TraceLogger.entry("TapeLibraryParameters", "buildParametersList");

        String paramValue = null;
		          
        // Only the first row is read, so SerialNumber is the first returned frame's value. Keys
        // are added only for non-null values, creating the entity lazily.
        if( results.next() ) 
		{
            paramValue = results.getString("NAME");
            if(paramValue != null)
            {
            	if (parameters == null)
					parameters = new LICEntity();
            	
				parameters.addParameter("Name", paramValue);
			}

            paramValue = results.getString("SERIAL_NUMBER");
            if(paramValue != null)
            {
            	if (parameters == null)
					parameters = new LICEntity();
            	
				parameters.addParameter("SerialNumber", paramValue);
			}
        }
		
		if (enableTrace)
            TraceLogger.exit("TapeLibraryParameters", "buildParametersList");
    }

	/**
	 * Turns the trimmed id into a long and back, for example "0005" becomes "5". Null throws
	 * NullPointerException, which the caller converts.
	 */
	private static String toIdLiteral(String deviceId)
	{
		return String.valueOf(Long.parseLong(deviceId.trim()));
	}

	protected String getContextSelectorName()
	{
		return "TapeLibrary";
	}
	
	protected String constructSQLStmtToDetermineIds()
	{
		boolean enableTrace = TraceLogger.enableTrace;
		
        if (enableTrace)
            TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");

		try
		{
			// A library id repeats once per frame, for example three times for three frames.
			// Libraries without frames are omitted.
			stmt = "select " + 
				   " a.TAPE_LIBRARY_ID as ID " +
				   " from " + 
				   schema + ".T_RES_TAPE_LIBRARY a, " +
				   schema + ".T_RES_TAPE_FRAME b " +
				   " where a.TAPE_LIBRARY_ID = b.TAPE_LIBRARY_ID ";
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
