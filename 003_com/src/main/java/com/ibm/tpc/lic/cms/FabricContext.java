/*
 * Builds SQL text that reads a fabric's vendor, model and switch firmware version, then turns the
 * first result row into an LICEntity of named parameters. Both queries reach vendor and model
 * through a switch whose WWN equals the fabric's WWN, so a fabric without such a switch yields no
 * row. Each query is stored in the inherited stmt field as well as returned, and the inherited
 * schema prefixes every table name.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class FabricContext extends Context {
	

	
	public FabricContext (Connection dbc, String schema)
	{
		super(dbc, schema);
	}

	/**
	 * Construct an SQL query to acquire the context data for the fabric object
	 * identified by the input ID.
	 */
	protected String constructSQLStmtToBuildContext(String deviceID) throws LICNullDeviceIdException
	{
		String selectString = null;
		
		if (TraceLogger.enableTrace)
		TraceLogger.entry("FabricContext", "constructSQLStmtToBuildContext");

		try
		{	
			// The ID enters the text only after numericId reduces it to a plain decimal long, so "
			// 0042 " becomes "42". A non-numeric ID throws NumberFormatException, which this catch
			// does not handle, so it reaches the caller.
			selectString = "select " + " b.VENDOR_NAME as VENDOR_NAME, " + " c.MODEL_NAME as MODEL_NAME, " + " d.VERSION as CODE_LEVEL" + " from " +
				schema + ".T_RES_FABRIC a, " + schema + ".T_RES_VENDOR b, " + schema + ".T_RES_MODEL c, " + schema + ".T_RES_SWITCH d" +
				" where a.FABRIC_ID = " + numericId(deviceID) + " and " + "a.FABRIC_WWN =  d.SWITCH_WWN" +
				" and d.VENDOR_ID = b.VENDOR_ID " + " and d.MODEL_ID = c.MODEL_ID";

			stmt = selectString;				
		} 
		catch (NullPointerException e)
		{
			if (TraceLogger.enableTrace)
			TraceLogger.exception(getClass().getName(), "constructSQLStmtToBuildContext", e);
			
			// A null deviceID makes trim throw NullPointerException inside numericId, and callers
			// see it as LICNullDeviceIdException.
			throw new LICNullDeviceIdException();
		}
		
		if (TraceLogger.enableTrace)
		TraceLogger.exit("FabricContext", "constructSQLStmtToBuildContext", stmt);
		
		return stmt;
	}
	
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
			TraceLogger.entry("FabricContext", "addParametersToContextVector", "results");
		
		// There is only one result row
		if (results.next())
		{
			// A new entity is made only when a row exists; with no row the inherited context keeps
			// whatever value it already had.
			context = new LICEntity();
			
			// Add the device type
			context.addParameter("DeviceType", "Fabric");

			// Add the device manufacturer, if there is one
			paramValue = results.getString("VENDOR_NAME");
			// Null columns are skipped, so the entity holds only keys that have values, plus
			// DeviceType, which every built entity has.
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

			// Add the Fw level, if there is one
			paramValue = results.getString("CODE_LEVEL");
			if (paramValue != null)
			{
				context.addParameter("FWVersion", paramValue);
			}
			
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit("FabricContext", "addParametersToContextVector");
	}	
	
	protected String constructSQLStmtToDetermineIds()
	{
		String selectString = null;
		
		if (TraceLogger.enableTrace)
		TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");

		try
		{			
			// Same joins as the build query but with no ID filter, so it lists the ID of every
			// fabric that has a matching switch, vendor and model.
			selectString = "select " + " a.FABRIC_ID as ID " + " from " +
				schema + ".T_RES_FABRIC a, " + schema + ".T_RES_VENDOR b, " + schema + ".T_RES_MODEL c, " + schema + ".T_RES_SWITCH d" +
				" where a.FABRIC_WWN =  d.SWITCH_WWN" +
				" and d.VENDOR_ID = b.VENDOR_ID " + " and d.MODEL_ID = c.MODEL_ID";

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
