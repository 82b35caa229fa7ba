/*
 * Supplies tape-drive lookups for the URL-formatting parameters framework. The library, frame and
 * drive tables are joined on TAPE_LIBRARY_ID. One statement lists drive ids, and another selects
 * the library name, frame serial number, drive element name and drive device id for one drive.
 * buildParametersList copies the first row into the inherited parameters entity. A null id becomes
 * LICNullDeviceIdException, and a non-numeric id propagates as NumberFormatException.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TapeLibraryDriveParameters extends Parameters 
{
	public TapeLibraryDriveParameters(Connection dbc, String schema)
	{
		super(dbc, schema);
	}

	@Override
	protected String constructSQLStmtToBuildParametersList(String deviceId) throws LICNullDeviceIdException
	{
		// Read once so entry and exit tracing of this call match.
		boolean enableTrace = TraceLogger.enableTrace;

        if (enableTrace)
            TraceLogger.entry("TapeLibraryDriveParameters", "constructSQLStmtToBuildParametersList");

        if (enableTrace)
        {
        	if (deviceId != null)
        		TraceLogger.traceMessage(3, getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is " + deviceId);
        	else
        		TraceLogger.traceMessage(3, getClass().getName(), "constructSQLStmtToBuildParametersList", "deviceId is null");
        }
                
		try
		{
			// Frames join through the library, not through the drive. A library with three frames
			// therefore returns three rows for one drive, and nothing in the statement orders
			// them. A library with no frame row returns none.
			stmt = "select " + 
				   " a.NAME as NAME, " +
				   " b.SERIAL_NUMBER as SERIAL_NUMBER, " +
				   " c.ELEMENT_NAME as DRIVE_NAME, " +
				   " c.DEVICE_ID as DEVICE_ID " +
				   " from " + 
				   schema + ".T_RES_TAPE_LIBRARY a, " +
				   schema + ".T_RES_TAPE_FRAME b, " +
				   schema + ".T_RES_TAPE_DRIVE c " +
				   " where c.TAPE_DRIVE_ID = " + toIdLiteral(deviceId) +
				   " and a.TAPE_LIBRARY_ID = b.TAPE_LIBRARY_ID " +
				   " and a.TAPE_LIBRARY_ID = c.TAPE_LIBRARY_ID ";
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
            TraceLogger.exit("TapeLibraryDriveParameters", "constructSQLStmtToBuildParametersList");

        return stmt;
	}

	@Override
	protected void buildParametersList(ResultSet results) throws SQLException
	{
		boolean enableTrace = TraceLogger.enableTrace;
         
        if (enableTrace)
            TraceLogger.entry("TapeLibraryDriveParameters", "buildParametersList");

        String paramValue = null;
		          
        // Only the first row is used, so SerialNumber comes from whichever frame row is returned
        // first. Non-null columns map to Name, SerialNumber, DriveName and DriveID, and the entity
        // is created on the first such value.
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

            paramValue = results.getString("DRIVE_NAME");
            if(paramValue != null)
            {
            	if (parameters == null)
					parameters = new LICEntity();
            	
				parameters.addParameter("DriveName", paramValue);
			}
			
            paramValue = results.getString("DEVICE_ID");
            if(paramValue != null)
            {
            	if (parameters == null)
					parameters = new LICEntity();
            	
				parameters.addParameter("DriveID", paramValue);
			}
        }
		
		if (enableTrace)
            TraceLogger.exit("TapeLibraryDriveParameters", "buildParametersList");
    }

	/**
	 * Parses the id as a long and re-renders it, for example " 9 " becomes "9". Null fails at
	 * trim(), and non-numeric text fails in parseLong.
	 */
	private static String toIdLiteral(String deviceId)
	{
		return String.valueOf(Long.parseLong(deviceId.trim()));
	}

	protected String getContextSelectorName()
	{
		return "TapeLibraryDrive";
	}
	
	protected String constructSQLStmtToDetermineIds()
	{
		boolean enableTrace = TraceLogger.enableTrace;
		
        if (enableTrace)
            TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");

		try
		{
			// Because of the frame join, a drive appears once per frame of its library, for
			// example twice for a library with two frames. Drives of a library without frames are
			// left out.
			stmt = "select " + 
				   " c.TAPE_DRIVE_ID as ID " +
				   " from " + 
				   schema + ".T_RES_TAPE_LIBRARY a, " +
				   schema + ".T_RES_TAPE_FRAME b, " +
				   schema + ".T_RES_TAPE_DRIVE c " +
				   " where a.TAPE_LIBRARY_ID = b.TAPE_LIBRARY_ID " +
				   " and a.TAPE_LIBRARY_ID = c.TAPE_LIBRARY_ID ";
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
