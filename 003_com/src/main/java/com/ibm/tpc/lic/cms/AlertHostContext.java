/*
 * Builds the SQL and the context entity for an alert raised on a host computer.
 * constructSQLStmtToDetermineIds selects every alert log id whose resource is a host with a row in
 * T_STAT_COMPUTER. constructSQLStmtToBuildContext turns one such id into a query for that
 * computer's hardware and OS columns and stores it in the inherited stmt field.
 * addParametersToContextVector expects the result of that query. It copies the first row's columns
 * into a fresh LICEntity held in the inherited context field, renaming them to the keys the
 * context uses.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AlertHostContext extends Context {
	
	public AlertHostContext(Connection dbc, String schema) {
		super(dbc, schema);
	}
	
	/**Constructs the first query to build the context
	 * For an Alert,
	 * the context will be constructed by querying the following information:
	 *     manufacturer              
	 *     model                     
	 *     processorType    
   *     cpuArchitecture   
   *     OSType              
   *     OSVersion  
	 * 
	 *The following tables are used in the query:
	 *    schema.T_ALERT_LOG
	 *        ALERT_LOG_ID
	 *        RESOURCE_ID *
   *    schema.T_RES_HOST
	 *        COMPUTER_ID  **
   *    schema.T_STAT_COMPUTER
	 *        COMPUTER_ID  ***        
	 *        MANUFACTURER
   *        MODEL
   *        PROCESSOR_TYPE
   *        CPU_ARCHITECTURE
   *        OS_TYPE
   *        OS_VERSION
	 *   
	 *
   *The following join conditions exist for the query:
	 *T_ALERT_LOG.RESOURCE_ID=T_RES_HOST.COMPUTER_ID   *=**
	 *T_RES_HOST.COMPUTER_ID=T_STAT_COMPUTER.COMPUTER_ID         **=***
	 *        
	 *To construct the context the alert log id is used. 
	 *@param deviceID Alert Log Id
	 * 
	 *@return sql statement addressing the context data related to a given alert log id
	 * @throws LICNullDeviceIdException 
	 */
	protected String constructSQLStmtToBuildContext(String deviceID) 
                                                throws LICNullDeviceIdException{

		if(TraceLogger.enableTrace)
			TraceLogger.entry("AlertHostContext","constructSQLStmtToBuildContext");
    
    // The id is logged before parsing, so a null or malformed id still shows up in the trace.
    if(TraceLogger.enableTrace){
      if(deviceID!=null)
        TraceLogger.traceMessage(3,this.getClass().getName(),
          "constructSQLStmtToBuildContext","deviceId is "+deviceID);
      else
        TraceLogger.traceMessage(3,this.getClass().getName(),
          "constructSQLStmtToBuildContext","deviceId is null");
    }

		
		// The id is trimmed and parsed to a long before it is placed into the WHERE clause. For
		// example, "7" gives "where a.ALERT_LOG_ID = 7". T_RES_HOST links the alert's RESOURCE_ID
		// to T_STAT_COMPUTER by COMPUTER_ID. Only a NullPointerException is caught, so a
		// non-numeric id surfaces as NumberFormatException.
		try {
		stmt =
			"select  b.MANUFACTURER as MANUFACTURER, " +
			                       " b.MODEL as MODEL, "+
			              " b.PROCESSOR_TYPE as PROCESSOR_TYPE, " +
                  " b.CPU_ARCHITECTURE as CPU_ARCHITECTURE, "+
			                  " b.OS_TYPE as OS_TYPE, " +
				             " b.OS_VERSION as OS_VERSION "+
      " from "+schema+".T_ALERT_LOG a, "+
                schema+".T_STAT_COMPUTER b, "+
                schema+".T_RES_HOST c"+
			" where a.ALERT_LOG_ID = "+Long.parseLong(deviceID.trim())+
			" and a.RESOURCE_ID = c.COMPUTER_ID "+
      " and b.COMPUTER_ID = c.COMPUTER_ID ";
		}
    catch (NullPointerException ex) {
    	
  		if(TraceLogger.enableTrace) {
  			TraceLogger.exception(getClass().getName(),
  				"constructSQLStmtToBuildContext",ex);
  		}
      // A null id is turned into LICNullDeviceIdException, and stmt is left as it was.
      throw new LICNullDeviceIdException();	  
    }

    // Unlike the entry trace, the exit trace also records the finished statement text.
    if(TraceLogger.enableTrace)
      TraceLogger.exit("AlertHostContext","constructSQLStmtToBuildContext",stmt);
    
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
  			TraceLogger.entry("AlertHostContext","addParametersToContextVector","results");
  				        
  		// Only the first row is read. If there are no rows, the context field keeps its earlier
  		// value and no DeviceType is added.
  		if( results .next() ){
  		  context = new LICEntity();
  			context.addParameter("DeviceType", "Host");
         // The column-to-key mapping is MANUFACTURER to Manufacturer, MODEL to Model,
         // PROCESSOR_TYPE to CPUType, CPU_ARCHITECTURE to CPUArchitecture, OS_TYPE to OSType and
         // OS_VERSION to OSVersion. A SQL NULL in any column leaves its key out.
         paramValue=results.getString("MANUFACTURER");
		     if (paramValue!=null)
		        context.addParameter("Manufacturer",paramValue);
			    
         paramValue=results.getString("MODEL");
		     if (paramValue!=null)
		        context.addParameter("Model",paramValue);
         
         paramValue=results.getString("PROCESSOR_TYPE");
         if (paramValue!=null)
          context.addParameter("CPUType",paramValue);
  
         paramValue=results.getString("CPU_ARCHITECTURE");
         if (paramValue!=null)
          context.addParameter("CPUArchitecture",paramValue);
  
         paramValue=results.getString("OS_TYPE");
         if (paramValue!=null)
          context.addParameter("OSType",paramValue);
  
         paramValue=results.getString("OS_VERSION");
         if (paramValue!=null)
          context.addParameter("OSVersion",paramValue);
		} 
		
    if(TraceLogger.enableTrace)
      TraceLogger.exit("AlertHostContext","addParametersToContextVector");
	}
  

   /**
    * Construct the SQL statement identifying the LIC relevant contexts.
    * @return SQL statement string
    */
   protected String constructSQLStmtToDetermineIds() {

      if (TraceLogger.enableTrace)
      	TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");

      try {
  			// This is the same three-table join as the build-context query, without the id filter.
  			// The ID alias is the only column returned.
  			stmt =
  			"select  a.ALERT_LOG_ID as ID " +
        " from "+schema+".T_ALERT_LOG a, "+
                  schema+".T_STAT_COMPUTER b, "+
                  schema+".T_RES_HOST c"+
  			" where a.RESOURCE_ID = c.COMPUTER_ID "+
        " and b.COMPUTER_ID = c.COMPUTER_ID ";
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
