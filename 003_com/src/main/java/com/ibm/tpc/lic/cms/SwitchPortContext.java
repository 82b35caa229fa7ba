/*
 * Builds the SQL and context parameters for a single switch port by joining the port to its switch
 * through T_RES_SWITCH2PORT, then to the switch's vendor and model rows.
 * constructSQLStmtToBuildContext selects the vendor name, model name and switch version for one
 * port id. addParametersToContextVector reads those three aliased columns into a new LICEntity.
 * constructSQLStmtToDetermineIds runs the same join without the id filter and returns every such
 * port id under the alias ID. Both builders write their text into the inherited stmt field and
 * return it, so each call replaces the previous statement.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class retrieves information about a switch port and creates a context vector.
 *
 */
public class SwitchPortContext extends Context {
	/**
	 * Creates the context for the given database connection and schema.
	 * 
	 * @param dbc
	 * @param schema
	 */
    public SwitchPortContext(Connection dbc, String schema) {
        super(dbc, schema);
    }
    
    /**
     * The id is trimmed and parsed as a long, and only the parsed number is placed in the where
     * clause; for example " 42 " becomes d.PORT_ID = 42. A non-numeric id throws
     * NumberFormatException, which this method does not catch.
     */
    protected String constructSQLStmtToBuildContext(String deviceId) 
            throws LICNullDeviceIdException {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry("SwitchPortContext",
                    "constructSQLStmtToBuildContext");
        
        try {
            stmt = "select "
                 + " b.VENDOR_NAME as VENDOR_NAME, "
                 + " c.MODEL_NAME as MODEL_NAME, "
                 + " a.VERSION as CODE_LEVEL"
                 + " from "
                 + schema 
                 + ".T_RES_SWITCH a, "
                 + schema 
                 + ".T_RES_VENDOR b, "
                 + schema 
                 + ".T_RES_MODEL c, "
                 + schema 
                 + ".T_RES_PORT d, "
                 + schema 
                 + ".T_RES_SWITCH2PORT e"
                 + " where d.PORT_ID = " + Long.parseLong(deviceId.trim())
                 + " and "
                 + " d.PORT_ID = e.PORT_ID "
                 + " and e.SWITCH_WWN = a.SWITCH_WWN"
                 + " and a.VENDOR_ID = b.VENDOR_ID "
                 + " and a.MODEL_ID = c.MODEL_ID";
        } catch (NullPointerException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(getClass().getName(),
                    "constructSQLStmtToBuildContext", e);
            // A null deviceId fails at trim(), and that NullPointerException is turned into
            // LICNullDeviceIdException so callers get a checked error instead.
            throw new LICNullDeviceIdException();
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit("SwitchPortContext", "constructSQLStmtToBuildContext", stmt);
     
        return stmt;
 

    }
    
    protected void addParametersToContextVector(ResultSet results) 
    throws SQLException {

        String paramValue = null;

        if (TraceLogger.enableTrace)
            TraceLogger.entry("SwitchPortContext", "addParametersToContextVector", "results");
 
        // Only the first row is read; with no rows the context field is left as it was and nothing
        // is added.
        if (results.next())  {
                context = new LICEntity();
                context.addParameter("DeviceType", "Switch");
                paramValue = results.getString("VENDOR_NAME");
                if (paramValue!=null) {
                    context.addParameter("Manufacturer",paramValue);
                }
                paramValue = results.getString("MODEL_NAME");
                if (paramValue!=null) {
                    context.addParameter("Model",paramValue);
                }
                // The switch's VERSION column, aliased CODE_LEVEL, is stored under FWVersion; null
                // columns are skipped, so absent values never appear as parameters.
                paramValue = results.getString("CODE_LEVEL");
                if (paramValue!=null) {
                    context.addParameter("FWVersion",paramValue);
                }
                context.addParameter("ComponentType", "Port");
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit("SwitchPortContext", "addParametersToContextVector");
        
    }

    /**
     * Because the joins are inner, a port is listed only if it is linked to a switch that has
     * matching vendor and model rows, and a port linked to several switches appears once per link
     * row.
     */
    protected String constructSQLStmtToDetermineIds() {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(this.getClass().getName(),
                    "constructSQLStmtToDetermineIds");

        try {
            stmt = "select "
                 + " d.PORT_ID as ID "
                 + " from "
                 + schema
                 + ".T_RES_SWITCH a, "
                 + schema
                 + ".T_RES_VENDOR b, "
                 + schema
                 + ".T_RES_MODEL c, "
                 + schema
                 + ".T_RES_PORT d, "
                 + schema
                 + ".T_RES_SWITCH2PORT e"
                 + " where e.SWITCH_WWN = a.SWITCH_WWN "
                 + " and "
                 + " d.PORT_ID = e.PORT_ID "
                 + " and a.VENDOR_ID = b.VENDOR_ID "
                 + " and a.MODEL_ID = c.MODEL_ID";
        } catch (Exception e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(this.getClass().getName(),
                        "constructSQLStmtToDetermineIds", e);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(this.getClass().getName(),
                    "constructSQLStmtToDetermineIds");

        return stmt;

    }
}
