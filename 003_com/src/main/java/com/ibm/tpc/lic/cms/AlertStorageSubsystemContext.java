/*
 * Builds the SQL and the context entity for an alert raised on a storage subsystem, or on one of
 * its storage or physical volumes. constructSQLStmtToDetermineIds lists alert log ids whose
 * resource is a subsystem. constructSQLStmtToBuildContext builds the query for one id into the
 * inherited stmt field, resolving a volume resource to the subsystem that owns it.
 * addParametersToContextVector reads that query's VENDOR_NAME, TYPE, MODEL_NAME and CODE_LEVEL
 * columns. It places them in a new LICEntity in the inherited context field, and it always
 * replaces that field, even when no row comes back.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AlertStorageSubsystemContext extends Context {

	public AlertStorageSubsystemContext(Connection dbc, String schema) {
		super(dbc, schema);
	}
	
	/**Constructs the first query to build the context
	 * For an Alert,
	 * the context will be constructed by querying the following information:
	 *     Vendor_Name       
	 *     Type              
	 *     Model           
	 *     Code Level                
	 * 
	 *The following tables are used in the query:
	 *    schema.T_ALERT_LOG
	 *        ALERT_LOG_ID
	 *        RESOURCE_ID *
	 *    schema.T_RES_STORAGE_SUBSYSTEM
	 *        SUBSYSTEM_ID **
   *        VENDOR_ID
   *        TYPE
   *        MODEL_ID
	 *        CODE_LEVEL
	 *    schema.T_RES_VENDOR
	 *        VENDOR_NAME
	 *    schema.T_RES_MODEL
	 *        MODEL_NAME
	 *    schema.T_RES_STORAGE_VOLUME
   *        SVID  ***        
   *        SUBSYSTEM_ID
	 *    schema.T_RES_PHYSICAL_VOLUME
   *        PHYSICAL_VOLUME_ID  ****        
   *        SUBSYSTEM_ID
	 *
	 *The following join conditions exist for the query:
	 *T_ALERT_LOG.RESOURCE_ID=T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID *=**
   *or T_ALERT_LOG.RESOURCE_ID=T_RES_STORAGE_VOLUME.SVID *=***
   *   and T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID=T_RES_STORAGE_VOLUME.SUBSYSTEM_ID
   *or T_ALERT_LOG.RESOURCE_ID=T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID *=****
   *   and T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID=T_RES_PHYSICAL_VOLUME.SUBSYSTEM_ID
	 *T_RES_STORAGE_SUBSYSTEM.VENDOR_ID=T_RES_VENDOR.VENDOR_ID
	 *T_RES_STORAGE_SUBSYSTEM.MODEL_ID=T_RES_MODEL.MODEL_ID
	 * 
	 *To construct the context the alert log id is used. 
	 *@param deviceID Alert Log id
	 * 
	 *@return sql statement addressing the context data related to a given alert log id
	 * @throws LICNullDeviceIdException 
	 */
    protected String constructSQLStmtToBuildContext(String deviceID) 
                                                throws LICNullDeviceIdException {
		if(TraceLogger.enableTrace)
			TraceLogger.entry("AlertStorageSubsystemContext","constructSQLStmtToBuildContext");
		
	    if(TraceLogger.enableTrace){
    	  if(deviceID!=null)
  	        TraceLogger.traceMessage(3,this.getClass().getName(),
  		        "constructSQLStmtToBuildContext","deviceId is "+deviceID);
		  else
			TraceLogger.traceMessage(3,this.getClass().getName(),
				"constructSQLStmtToBuildContext","deviceId is null");
	    }
	
		      
		// Parsing the trimmed id as a long means only digits reach the WHERE clause. A null id is
		// caught below, while a non-numeric id propagates as NumberFormatException. The OR accepts
		// a subsystem in any of three ways. Its SUBSYSTEM_ID can equal the alert's RESOURCE_ID. It
		// can own a storage volume whose SVID equals it. Or it can own a physical volume whose
		// PHYSICAL_VOLUME_ID equals it.
		try {
		stmt =
			"select  c.VENDOR_NAME as VENDOR_NAME, " +
			                      " b.TYPE as TYPE, "+
			                " d.MODEL_NAME as MODEL_NAME, "+
           " b.CODE_LEVEL as CODE_LEVEL "+
      " from "+schema+".T_ALERT_LOG a, "+
                schema+".T_RES_STORAGE_SUBSYSTEM b, "+
                schema+".T_RES_VENDOR c, "+
                schema+".T_RES_MODEL d "+
			" where a.ALERT_LOG_ID = "+Long.parseLong(deviceID.trim())+
			" and ( a.RESOURCE_ID = b.SUBSYSTEM_ID "+
			" OR b.SUBSYSTEM_ID IN (select v.SUBSYSTEM_ID from "+schema+".T_RES_STORAGE_VOLUME v where v.SVID = a.RESOURCE_ID ) "+
			" OR b.SUBSYSTEM_ID IN (select p.SUBSYSTEM_ID from "+schema+".T_RES_PHYSICAL_VOLUME p where p.PHYSICAL_VOLUME_ID = a.RESOURCE_ID ) ) "+ 
			" and b.VENDOR_ID = c.VENDOR_ID "+
			" and b.MODEL_ID = d.MODEL_ID";
		}
	    catch (NullPointerException ex) {
    	
	  		if(TraceLogger.enableTrace) {
	  			TraceLogger.exception(getClass().getName(),
	  				"constructSQLStmtToBuildContext",ex);
	  		}
	      // A null id is reported as LICNullDeviceIdException, and stmt keeps its previous value.
	      throw new LICNullDeviceIdException();	  
		}
		
		if(TraceLogger.enableTrace)
		  TraceLogger.exit("AlertStorageSubsystemContext","constructSQLStmtToBuildContext",stmt);

		return stmt;
	}
	
	/**Adds the context data to the context vector,
	 * using the first row of the result set of the first context query.
	 * If no row is found, an empty context is created.
	 *@param results result set of the first context query
	 */
	protected void addParametersToContextVector(ResultSet results) throws SQLException {
		String paramValue=null;
	
  		if(TraceLogger.enableTrace)
  			TraceLogger.entry("AlertStorageSubsystemContext","addParametersToContextVector","results");
		
        // the row number of the last row is the number of rows
        results.last();
        // last() and first() need a scrollable result set; a forward-only set makes them throw
        // SQLException. On an empty set last() finds no row and getRow() returns 0. With 3 rows,
        // last() lands on row 3, so csize is 3.
        int csize = results.getRow();
        if (csize == 0) {
			// With no rows the context is still replaced, by an empty entity that has not even a
			// DeviceType key.
			context = new LICEntity();
        } else {
        	// The cursor moves back to row 1. Only that row is read, and any further matching
        	// subsystems are ignored.
        	results.first();
  				         
			context = new LICEntity();
			context.addParameter("DeviceType","Subsystem");
		
		   // SQL NULL columns are skipped. CODE_LEVEL is stored under the key FWVersion, and TYPE
		   // is stored under Type.
		   paramValue = results.getString("VENDOR_NAME");
	     if (paramValue!=null)
	        context.addParameter("Manufacturer",paramValue);		       
		    
           paramValue = results.getString("TYPE");
	     if (paramValue!=null)
			    context.addParameter("Type",paramValue);
			    
       paramValue = results.getString("MODEL_NAME");
	     if (paramValue!=null)
			    context.addParameter("Model",paramValue);

           paramValue = results.getString("CODE_LEVEL");
	     if (paramValue!=null)
			    context.addParameter("FWVersion",paramValue);
        }

		if(TraceLogger.enableTrace)
		  TraceLogger.exit("AlertStorageSubsystemContext","addParametersToContextVector");
	}
  

   /**
    * Construct the SQL statement identifying the LIC relevant contexts.
    * @return SQL statement string
    */
   protected String constructSQLStmtToDetermineIds() {

      if (TraceLogger.enableTrace)
      	TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");

      try {
  		// Only alerts whose RESOURCE_ID is the subsystem itself are listed. The volume-based
  		// matches that the build-context query accepts are not part of this selection.
  		stmt =
  			"select  a.ALERT_LOG_ID as ID " +
          " from "+schema+".T_ALERT_LOG a, "+
                    schema+".T_RES_STORAGE_SUBSYSTEM b, "+
                    schema+".T_RES_VENDOR c, "+
                    schema+".T_RES_MODEL d "+
  			" where a.RESOURCE_ID = b.SUBSYSTEM_ID "+
  			" and b.VENDOR_ID = c.VENDOR_ID "+
  			" and b.MODEL_ID = d.MODEL_ID";
      } catch (Exception e) {	  
  		if(TraceLogger.enableTrace) {
  			TraceLogger.exception(getClass().getName(),
  				"constructSQLStmtToDetermineIds",e);
  		}
      }

      if (TraceLogger.enableTrace)
      	TraceLogger.exit(getClass().getName(), "constructSQLStmtToDetermineIds");

      return stmt;
   }

}
