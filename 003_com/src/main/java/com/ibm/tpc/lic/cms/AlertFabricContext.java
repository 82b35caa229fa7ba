/*
 * Builds the SQL and the context entity for an alert raised on a fabric. The fabric's details are
 * taken from the switches that share its WWN. constructSQLStmtToDetermineIds lists every alert log
 * id whose resource joins through to a fabric, switch, vendor and model.
 * constructSQLStmtToBuildContext builds the query for one such id and stores it in the inherited
 * stmt field. addParametersToContextVector then reads that query's VENDOR_NAME, MODEL_NAME and
 * VERSION columns into a new LICEntity in the inherited context field.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AlertFabricContext extends Context {

	public AlertFabricContext(Connection dbc, String schema) {
		super(dbc, schema);
	}
		
	/**Constructs the first query to build the context
	 * For an Alert,
	 * the context will be constructed by querying the following information:
	 *     Vendor Name       
	 *     Model Name        
	 *     Version             
	 * 
	 *The following tables are used in the query:
	 *    schema.T_ALERT_LOG
	 *        ALERT_LOG_ID
	 *        RESOURCE_ID *
	 *    schema.T_RES_FABRIC
	 *        FABRIC_ID **
	 *        FABRIC_WWN
	 *    schema.T_RES_SWITCH
	 *        VENDOR_ID
	 *        MODEL_ID
	 *        VERSION
	 *        SWITCH_WWN *** 
	 *    schema.T_RES_VENDOR
	 *        VENDOR_NAME
	 *    schema.T_RES_MODEL
	 *        MODEL_NAME
	 *
	 *The following join conditions exist for the query:
	 *T_ALERT_LOG.RESOURCE_ID=T_RES_FABRIC.FABRIC_ID     *=**
	 *T_RES_FABRIC.FABRIC_WWN=T_RES_SWITCH.SWITCH_WWN    **=***
	 *T_RES_SWITCH.VENDOR_ID=T_RES_VENDOR.VENDOR_ID           
	 *T_RES_SWITCH.MODEL_ID=T_RES_MODEL.MODEL_ID
	 *       
	 *To construct the context the alert log id is used. 
	 *@param deviceID Alert Log id
	 * 
	 *@return sql statement addressing the context data related to a given alert log id
	 * @throws LICNullDeviceIdException 
	 */
   protected String constructSQLStmtToBuildContext(String deviceID) 
                                                throws LICNullDeviceIdException {

		// Every trace call sits behind enableTrace, so no message strings are built when tracing
		// is off.
		if(TraceLogger.enableTrace)
			TraceLogger.entry("AlertFabricContext","constructSQLStmtToBuildContext");
		
		if(TraceLogger.enableTrace){
			if(deviceID!=null)
				TraceLogger.traceMessage(3,this.getClass().getName(),
					"constructSQLStmtToBuildContext","deviceId is "+deviceID);
			else
				TraceLogger.traceMessage(3,this.getClass().getName(),
					"constructSQLStmtToBuildContext","deviceId is null");
		}

		  
		// Trimming and then parsing as a long means only a number is put into the SQL. For
		// example, " 42 " becomes "where a.ALERT_LOG_ID = 42". A null id fails at trim(). A
		// non-numeric id throws NumberFormatException, which is not caught here and so leaves the
		// method unchanged.
		try {
		stmt =
			"select  c.VENDOR_NAME as VENDOR_NAME,  d.MODEL_NAME as MODEL_NAME,  e.VERSION as VERSION " +      
      " from "+schema+".T_ALERT_LOG a, "+schema+".T_RES_FABRIC b, "+
                 schema+".T_RES_VENDOR c, "+schema+".T_RES_MODEL d, "+
                 schema+".T_RES_SWITCH e "+
				 " where a.ALERT_LOG_ID = " + Long.parseLong(deviceID.trim()) +
				 " and a.RESOURCE_ID = b.FABRIC_ID "+
				 " and b.FABRIC_WWN = e.SWITCH_WWN "+
				 " and e.VENDOR_ID = c.VENDOR_ID "+
				 " and e.MODEL_ID = d.MODEL_ID";
		}
    catch (NullPointerException ex) {
    	
  		if(TraceLogger.enableTrace) {
  			TraceLogger.exception(getClass().getName(),
  				"constructSQLStmtToBuildContext",ex);
  		}
      // A null id is reported as LICNullDeviceIdException, and stmt keeps whatever value it held
      // before.
      throw new LICNullDeviceIdException();	  
    }

		if(TraceLogger.enableTrace)
			TraceLogger.exit("AlertFabricContext","constructSQLStmtToBuildContext");
		
		return stmt;
	}
	
	/**Adds the context data to the context vector,
	 * using the first row of the result set of the first context query.
	 * If no row is found, the context is left unchanged.
	 *@param results result set of the first context query
	 */
	protected void addParametersToContextVector(ResultSet results) throws SQLException {

		String paramValue=null;
		
		if(TraceLogger.enableTrace)
			TraceLogger.entry("AlertFabricContext","addParametersToContextVector");
		        
		// The fabric joins to every switch with the same WWN, so one alert can yield several rows.
		// Only the first row is read, and the query has no ORDER BY. With no row, the previous
		// context object is kept.
		if( results.next() ){
		  context = new LICEntity();
			// DeviceType is set whenever a row exists, even if every other column is SQL NULL.
			context.addParameter("DeviceType","Fabric");
		
		   // SQL NULL columns are skipped, so the entity has no key for them rather than a null
		   // value.
		   paramValue = results.getString("VENDOR_NAME");
	     if (paramValue!=null)
	        context.addParameter("Manufacturer",paramValue);
			    
		   paramValue = results.getString("MODEL_NAME");
	     if (paramValue!=null)
			    context.addParameter("Model",paramValue);
			    
       // The switch VERSION column is stored under the key FWVersion.
       paramValue = results.getString("VERSION");
	     if (paramValue!=null)
			    context.addParameter("FWVersion",paramValue);
	 }
		
		if(TraceLogger.enableTrace)
			TraceLogger.exit("AlertFabricContext","addParametersToContextVector");
	}
	
   /**
    * Construct the SQL statement identifying the LIC relevant contexts.
    * @return SQL statement string
    */
   protected String constructSQLStmtToDetermineIds() {

      if (TraceLogger.enableTrace)
      	TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");

      try {
      	// This uses the same joins as the build-context query, but without the id filter. An alert
      	// on a fabric with several matching switches therefore appears once per switch.
      	stmt =
      	 "select  a.ALERT_LOG_ID as ID " +      
         " from "+schema+".T_ALERT_LOG a, "+schema+".T_RES_FABRIC b, "+
                   schema+".T_RES_VENDOR c, "+schema+".T_RES_MODEL d, "+
                   schema+".T_RES_SWITCH e "+
         " where a.RESOURCE_ID = b.FABRIC_ID "+
         " and b.FABRIC_WWN = e.SWITCH_WWN "+
         " and e.VENDOR_ID = c.VENDOR_ID "+
         " and e.MODEL_ID = d.MODEL_ID";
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
