/*
 * Builds the launch parameters for a single host computer. It joins the computer statistics table
 * to the host table on COMPUTER_ID. The inherited buildParameters runs the query from
 * constructSQLStmtToBuildParametersList and passes the result to buildParametersList, which fills
 * the keys Name, SerialNumber and HostIP. HostParameters is not among the subsystem types the base
 * class checks, so only the device server host and port are appended afterwards. Both SQL builders
 * store their text in the inherited stmt field.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class HostParameters extends Parameters {

    /**
     *  Host specific constructor
     *
     *  @param dbc Connection
     *  @param schema String
     */ 
    public HostParameters(Connection dbc, String schema) {
        super(dbc, schema);
    }
    

    /**
     * Filters on the host's COMPUTER_ID and needs a matching row in both tables; an id present in
     * only one of them gives an empty result set.
     */
    protected String constructSQLStmtToBuildParametersList(String deviceId)
                                                     throws LICNullDeviceIdException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry("HostParameters",       
                              "constructSQLStmtToBuildParametersList");      
         
        if (TraceLogger.enableTrace) { 
            if (deviceId != null)
                TraceLogger.traceMessage(3, getClass().getName(),
                    "constructSQLStmtToBuildParametersList",
                    "deviceId is "+deviceId);
            else
                TraceLogger.traceMessage(3, getClass().getName(),
                    "constructSQLStmtToBuildParametersList",
                    "deviceId is null");
        }
        
        // Null reaches toIdLiteral, throws NullPointerException there and is mapped below to
        // LICNullDeviceIdException; non-numeric text throws NumberFormatException, which passes
        // straight out.
        try {
        stmt= "select"  +
        "  b.HOST_NAME as HOST_NAME, " +
        " a.SERIAL_NUMBER as SERIAL_NUMBER, " +
        " b.IP_ADDRESS as IP_ADDRESS " +
        " from " +
        schema + ".T_STAT_COMPUTER" + " a, " +
        schema + ".T_RES_HOST" + " b " +
        " where b.COMPUTER_ID"+
        " = "+toIdLiteral(deviceId)+" and a.COMPUTER_ID =" + " b.COMPUTER_ID ";
        }
        catch (NullPointerException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(getClass().getName(), 
                   "constructSQLStmtToBuildParametersList", e);
           
            throw new LICNullDeviceIdException();            
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit("HostParameters",
                             "constructSQLStmtToBuildParametersList");      
        return stmt;                                         

    }

    
    /**
     * Only the first row is used. HOST_NAME is stored under the key Name, the same key the other
     * parameter types use for their display name.
     */
    protected void buildParametersList(ResultSet results) throws SQLException {
        
        String paramValue = null;
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry("HostParameters",
                              "buildParametersList");
        
        // With no row nothing is added, and parameters may still be null when the base class goes
        // on to add the device server entries.
        if (results.next()) {
            paramValue = results.getString("HOST_NAME");
            if (paramValue != null) {
                if (parameters == null)
                    parameters = new LICEntity();
                parameters.addParameter("Name", paramValue);
            }
            
            paramValue = results.getString("SERIAL_NUMBER");
            if (paramValue != null) {
                if (parameters == null)
                    parameters = new LICEntity();
                parameters.addParameter("SerialNumber", paramValue);
            }

            paramValue = results.getString("IP_ADDRESS");
            if (paramValue != null) {
                if (parameters == null)
                    parameters = new LICEntity();
                parameters.addParameter("HostIP", paramValue);
            }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit("HostParameters", 
                             "buildParametersList");
        
    }

    
    /** Formats a numeric device id as an SQL literal. */
    private static String toIdLiteral(String deviceId) {
        // Parsing through long normalises the id, e.g. "-7" stays "-7" and " 015" becomes "15",
        // while a value beyond the long range such as "99999999999999999999" throws
        // NumberFormatException.
        return String.valueOf(Long.parseLong(deviceId.trim()));
    }


    /** Name of the context selector for host launches. */
    protected String getContextSelectorName() {
        return "Host";
    }

    /** Builds the sql statement that determines the host ids. */
    protected String constructSQLStmtToDetermineIds() {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), 
                              "constructSQLStmtToDetermineIds");      

        try {
        // Has no id filter and no DISTINCT, so a computer id appears once for each pair of joined
        // rows from the two tables.
        stmt= "select"  +
        "  b.COMPUTER_ID as ID " +
        " from " +
        schema + ".T_STAT_COMPUTER" + " a, " +
        schema + ".T_RES_HOST" + " b " +
        " where a.COMPUTER_ID = b.COMPUTER_ID ";
        }
        catch (Exception e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(getClass().getName(), 
                   "constructSQLStmtToDetermineIds", e);       
           
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), 
            "constructSQLStmtToDetermineIds");              

        
        // Returns the shared stmt field, so a later getSqlStmt call reports this query rather than
        // the parameter query.
        return stmt;                                         

    }

    
}
