/*
 * Builds the launch parameters for one physical disk and its storage subsystem. The disk row and
 * the subsystem row are joined on SUBSYSTEM_ID, and the first result row becomes named entries.
 * The subsystem's ACCESS_INFO URL is split into a host and a port along the way. The base
 * buildParameters lists SubsystemDiskParameters among its subsystem types, so it adds the TPC-R
 * server and port entries after these and then the device server host and port.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SubsystemDiskParameters extends Parameters {
    
    /**
     * Disk and subsystem specific constructor
     * 
     * @param dbc Connection
     * @param schema String
     */
    public SubsystemDiskParameters(Connection dbc, String schema) {
        super(dbc, schema);
    }
    

    /**
     * Filters on the disk's PHYSICAL_VOLUME_ID and pulls the subsystem columns through the join; a
     * disk whose subsystem row is missing gives an empty result set.
     */
    protected String constructSQLStmtToBuildParametersList(String deviceId)
                                                     throws LICNullDeviceIdException {
            
        if (TraceLogger.enableTrace)
            TraceLogger.entry("SubsystemDiskParameters",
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
        
        try {
            // Throwing NullPointerException on purpose routes a null id into the catch below, so
            // it leaves as LICNullDeviceIdException before toIdLiteral is reached.
            if (deviceId == null)
                throw new NullPointerException("deviceId is null");
        
            stmt= "select"  +
            "  a.NAME as NAME, " +
            " a.SERIAL_NUMBER as SERIAL_NUMBER, " +
            " a.ACCESS_INFO as ACCESS_INFO, " +
            " b.DEVICE_ID as COMPONENT_NAME, " +
            " b.SERIAL_NUMBER as COMPONENT_SERIAL_NUMBER, " +
            " a.IP_ADDRESS as IP_ADDRESS " +
            " from " +
            schema + ".T_RES_STORAGE_SUBSYSTEM" + " a, " +
            schema + ".T_RES_PHYSICAL_VOLUME" + " b" +
            " where b.PHYSICAL_VOLUME_ID"+
            " = "+toIdLiteral(deviceId)+" and "
            +"a.SUBSYSTEM_ID =  b.SUBSYSTEM_ID";        
        }
        catch (NullPointerException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(getClass().getName(), 
                   "constructSQLStmtToBuildParametersList", e);
           
            throw new LICNullDeviceIdException();            
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit("SubsystemDiskParameters",
                             "constructSQLStmtToBuildParametersList");      
        return stmt;                                         

    }
 
    
    /**
     * Reads only the first row, and each column label must match an alias in the SELECT above. The
     * entity is created lazily, so with no row parameters is left as it was.
     */
    protected void buildParametersList(ResultSet results) 
        throws SQLException, MalformedURLException {
        
        String paramValue = null;
        URL tempUrl = null;
        String ip = null;
        String port = null;

        if (TraceLogger.enableTrace)
            TraceLogger.entry("SubsystemDiskParameters",
                              "buildParametersList");
        
        if (results.next()) {
            paramValue = results.getString("NAME");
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
            
            paramValue = results.getString("ACCESS_INFO");
            if (paramValue != null) {
            
                tempUrl = new URL(paramValue);
                if (tempUrl != null)
                    ip = tempUrl.getHost();
                else
                    TraceLogger.traceMessage(3, getClass().getName(),
                        "buildParametersList", "tempUrl is null");
            
                if (ip != null) {
                    if (parameters == null)
                        parameters = new LICEntity();
                    parameters.addParameter("IP", ip);
                }                
                else
                    TraceLogger.traceMessage(3, getClass().getName(),
                        "buildParametersList", "tempUrl.getHost returned null");
            
            }
            
            paramValue = results.getString("ACCESS_INFO");
            if (paramValue != null) {
                tempUrl = new URL(paramValue);
                if (tempUrl != null)
                    port = new Integer(tempUrl.getPort()).toString();
                else
                    TraceLogger.traceMessage(3, getClass().getName(),
                        "buildParametersList", "tempUrl is null");
                if (port != null) {
                    if (parameters == null)
                        parameters = new LICEntity();
                    parameters.addParameter("Port", port);
                }
                else
                    TraceLogger.traceMessage(3, getClass().getName(),
                        "buildParametersList", "tempUrl.getPort returned null");
                
            }

            // COMPONENT_NAME is the alias for the disk's DEVICE_ID column, so the disk's device id
            // is stored under ComponentName.
            paramValue = results.getString("COMPONENT_NAME");
            if (paramValue != null) {
                if (parameters == null)
                    parameters = new LICEntity();
                parameters.addParameter("ComponentName", paramValue);
            }
            
            paramValue = results.getString("COMPONENT_SERIAL_NUMBER");
            if (paramValue != null) {
                if (parameters == null)
                    parameters = new LICEntity();
                parameters.addParameter("ComponentSerialNumber", paramValue);
            }
            
            // SubsystemIP comes from the IP_ADDRESS column and does not depend on the IP entry
            // taken from ACCESS_INFO; both can be present with different values.
            paramValue = results.getString("IP_ADDRESS");
            if (paramValue != null) {
                if (parameters == null)
                    parameters = new LICEntity();
                parameters.addParameter("SubsystemIP", paramValue);
            }

        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit("SubsystemDiskParameters", 
                             "buildParametersList");
        
    }
       

    /** Formats a numeric device id as an SQL literal. */
    private static String toIdLiteral(String deviceId) {
        // Normalises the id to a plain long, e.g. "  0815 " becomes "815"; text that is not a long
        // throws NumberFormatException.
        return String.valueOf(Long.parseLong(deviceId.trim()));
    }


    /** Name of the context selector for subsystem disk launches. */
    protected String getContextSelectorName() {
        return "SubsystemDisk";
    }

    /** Builds the sql statement that determines the physical volume ids. */
    protected String constructSQLStmtToDetermineIds() {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), "constructSQLStmtToDetermineIds");      

        try {
        // Has no id filter, so it lists every physical volume whose subsystem row exists, one row
        // per volume.
        stmt= "select"  +
        "  b.PHYSICAL_VOLUME_ID as ID " +
        " from " +
        schema + ".T_RES_STORAGE_SUBSYSTEM" + " a, " +
        schema + ".T_RES_PHYSICAL_VOLUME" + " b" +
        " where a.SUBSYSTEM_ID =  b.SUBSYSTEM_ID ";        
        }
        catch (Exception e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(getClass().getName(), 
                   "constructSQLStmtToDetermineIds", e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), "constructSQLStmtToDetermineIds");              
        // Returns the shared stmt field, which this method has just overwritten, so getSqlStmt
        // afterwards reports this query.
        return stmt;                                         

    }
    
}
