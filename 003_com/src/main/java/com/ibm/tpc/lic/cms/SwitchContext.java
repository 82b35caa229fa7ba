/*
 * Supplies switch-specific SQL and result mapping for a Context subclass. Unlike the subsystem
 * contexts, it queries T_RES_SWITCH directly, with no component table in between. The per-switch
 * query returns vendor name, model name and the switch VERSION column aliased as CODE_LEVEL. The
 * first row becomes a new LICEntity with DeviceType Switch and no Type or ComponentType entry. The
 * ID query lists every switch with matching vendor and model rows, and both builders keep their
 * SQL in the inherited stmt field.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SwitchContext extends Context
{
	public SwitchContext(Connection dbc, String schema) {
		super(dbc, schema);
	}

	protected String constructSQLStmtToBuildContext(String deviceId) throws LICNullDeviceIdException{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("SwitchContext", "constructSQLStmtToBuildContext");
		}	
		try {
		    // VERSION is aliased as CODE_LEVEL so the mapping method can read it under the same
		    // name the subsystem contexts use. The ID is trimmed and parsed, so "15 " gives "where
		    // a.SWITCH_ID = 15".
		    stmt = "select " + " b.VENDOR_NAME as VENDOR_NAME, "
		    + " c.MODEL_NAME as MODEL_NAME, " + " a.VERSION as CODE_LEVEL "
		    + "from "+schema+".T_RES_SWITCH a, "+ schema+".T_RES_VENDOR b, "+ schema+".T_RES_MODEL c "
		    + "where a.SWITCH_ID = " + Long.parseLong(deviceId.trim())+ " and "+ "a.VENDOR_ID = b.VENDOR_ID "
		    + " and a.MODEL_ID = c.MODEL_ID";
		    }catch (NullPointerException e) {
			// Reached only for a null deviceId, which is turned into LICNullDeviceIdException. A
			// non-numeric ID instead propagates NumberFormatException.
			if(TraceLogger.enableTrace) {
				TraceLogger.exception(getClass().getName(),"constructSQLStmtToBuildContext",e);
			}
			throw new LICNullDeviceIdException();
		}
		if(TraceLogger.enableTrace) {
			TraceLogger.exit("SwitchContext", "constructSQLStmtToBuildContext",stmt);
		}
		return stmt;
	}
	
	protected void addParametersToContextVector(ResultSet results)
	throws SQLException {
		String paramValue = null;
		if(TraceLogger.enableTrace) {
			TraceLogger.entry("SwitchContext", "addParametersToContextVector", "results");
		}
		// Only the first row is mapped, and an empty result leaves context unchanged. Null column
		// values are not added, so FWVersion is absent when VERSION is NULL.
		if(results.next()){
			context = new LICEntity();
			context.addParameter("DeviceType", "Switch");
			paramValue = results.getString("VENDOR_NAME");
			if(paramValue != null){
				context.addParameter("Manufacturer", paramValue);
			}
			paramValue = results.getString("MODEL_NAME");
			if(paramValue != null){
				context.addParameter("Model", paramValue);
			}
			paramValue = results.getString("CODE_LEVEL");
			if(paramValue != null){
				context.addParameter("FWVersion", paramValue);
			}
		}
		if(TraceLogger.enableTrace) {
			TraceLogger.exit("SwitchContext", "addParametersToContextVector");
		}
	}
	
	protected String constructSQLStmtToDetermineIds()
	{
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");
		}
		try
		{
			// Switch IDs come back under the alias ID. Joining vendor and model excludes switches
			// that lack either row.
			stmt = "select " + " a.SWITCH_ID as ID "+ " from "+schema+".T_RES_SWITCH a, "+ schema+".T_RES_VENDOR b, "
			+ schema+".T_RES_MODEL c"+ " where a.VENDOR_ID = b.VENDOR_ID "+ 
			" and a.MODEL_ID = c.MODEL_ID" ;	
		}  catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(getClass().getName(), "constructSQLStmtToDetermineIds", e);
			}
		}
		if(TraceLogger.enableTrace) {
			TraceLogger.exit(getClass().getName(), "constructSQLStmtToDetermineIds");
		}
		return stmt;
	}

}
