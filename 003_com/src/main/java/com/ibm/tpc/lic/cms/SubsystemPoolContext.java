/*
 * Gives a Context subclass the SQL and result mapping for storage pools. The ID query returns
 * every pool whose owning subsystem has matching vendor and model rows. The per-pool query reaches
 * the subsystem through the pool's SUBSYSTEM_ID and selects its vendor name, type, model name and
 * code level. The mapping method copies those four aliased columns from the first result row into
 * a new LICEntity tagged with DeviceType Subsystem and ComponentType Pool. Each builder leaves its
 * SQL in the inherited stmt field as well as returning it.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SubsystemPoolContext extends Context {

	public SubsystemPoolContext(Connection dbc, String schema) {
		super(dbc, schema);
	}

	/**
	 * The pool ID must be a decimal number, optionally padded with whitespace. For example, "7"
	 * becomes "where d.POOL_ID = 7", and text such as "abc" raises NumberFormatException, which
	 * passes through uncaught.
	 */
	protected String constructSQLStmtToBuildContext(String deviceId) throws LICNullDeviceIdException{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("SubsystemPoolContext", "constructSQLStmtToBuildContext");
		}	
		try {
		    stmt = "select " + " b.VENDOR_NAME as VENDOR_NAME, " + " a.TYPE as TYPE, "
		    + " c.MODEL_NAME as MODEL_NAME, " + " a.CODE_LEVEL as CODE_LEVEL from "+ schema+".T_RES_STORAGE_SUBSYSTEM a, "
		    + schema+".T_RES_VENDOR b, "+ schema+".T_RES_MODEL c, "+ schema+".T_RES_STORAGE_POOL d"
		    + " where d.POOL_ID = " + Long.parseLong(deviceId.trim())+ " and " + "d.SUBSYSTEM_ID =  a.SUBSYSTEM_ID"
		    + " and a.VENDOR_ID = b.VENDOR_ID " + " and a.MODEL_ID = c.MODEL_ID";
		} catch (NullPointerException e) {
			// Only a null argument reaches this handler, via deviceId.trim(). It is converted to
			// the checked LICNullDeviceIdException that the signature declares.
			if(TraceLogger.enableTrace) {
				TraceLogger.exception(getClass().getName(),"constructSQLStmtToBuildContext",e);
			}
			throw new LICNullDeviceIdException();
		}
		if(TraceLogger.enableTrace) {
			TraceLogger.exit("SubsystemPoolContext", "constructSQLStmtToBuildContext",stmt);
		}
		return stmt;
	}
	
	/**
	 * Adds parameter key/value pairs to the context object by 
	 * parsing the results in the jdbc connection result object
	 * , copying the values and then inserting the key/value pair
	 * into the context object.
	 */
	protected void addParametersToContextVector(ResultSet results) throws SQLException {
		String paramValue = null;
		if(TraceLogger.enableTrace) {
			TraceLogger.entry("SubsystemPoolContext", "addParametersToContextVector", "results");
		}
		// At most one row is consumed even if the join matches several. With an empty result, the
		// context field is left untouched.
		if(results.next()){
			context = new LICEntity();
			context.addParameter("DeviceType", "Subsystem");
			paramValue = results.getString("VENDOR_NAME");
				// Null checks keep missing column values out of the entity instead of storing null
				// parameters.
				if(paramValue != null){
					context.addParameter("Manufacturer", paramValue);
				}
			paramValue = results.getString("TYPE");
				if(paramValue != null){
					context.addParameter("Type", paramValue);
				}
			paramValue = results.getString("MODEL_NAME");
				if(paramValue != null){
					context.addParameter("Model", paramValue);
				}
			paramValue = results.getString("CODE_LEVEL");
				if(paramValue != null){
					context.addParameter("FWVersion", paramValue);
				}
			// The component tag is the only value that differs from the disk, port and volume
			// mappings, which use the same subsystem columns.
			context.addParameter("ComponentType", "Pool");
		}
		if(TraceLogger.enableTrace) {
			TraceLogger.exit("SubsystemPoolContext", "addParametersToContextVector");
		}
	}
	
	/**
	 * constructSQLStmtToDetermineIds - method to construct SQL statement to
	 *  determine the storage pool IDs
	 * @return	SQL Statement to get the list of pool id's
	 */

	protected String constructSQLStmtToDetermineIds()
	{
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");
		}
		try
		{
			// The pool ID is aliased as ID. The vendor and model tables act only as inner-join
			// filters, so pools of subsystems lacking either row are omitted.
			stmt = "select " + " d.POOL_ID as ID "+ " from "+schema+".T_RES_STORAGE_SUBSYSTEM a, "+ schema+".T_RES_VENDOR b, "
					+ schema+".T_RES_MODEL c, "+ schema+".T_RES_STORAGE_POOL d"+ " where a.VENDOR_ID = b.VENDOR_ID "
					+ " and " + "d.SUBSYSTEM_ID =  a.SUBSYSTEM_ID" + " and a.MODEL_ID = c.MODEL_ID" ;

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
