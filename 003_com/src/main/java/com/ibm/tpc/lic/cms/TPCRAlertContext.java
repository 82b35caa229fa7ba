/*
 * Builds the SQL and context parameters for one alert log entry whose RESOURCE_TYPE is 182, 183,
 * 184 or 202. constructSQLStmtToBuildContext selects that entry's type, and
 * addParametersToContextVector turns the type into an AlertType filter value through
 * mapTPCRAlertTypeToContextFilterValue. constructSQLStmtToDetermineIds lists every alert log id of
 * those four types. The same four codes appear in both queries and in the mapping, so a change to
 * one set must be matched in the others. The statement text is kept in the inherited stmt field,
 * which each builder overwrites.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class retrieves information about a TPC for Replication alert and creates a context vector.
 *
 */
public class TPCRAlertContext extends Context  {
	/**
	 * Creates the context for the given database connection and schema.
	 * 
	 * @param dbc
	 * @param schema
	 */
    public TPCRAlertContext(Connection dbc, String schema) {
        super(dbc, schema);
    }
 
    /**
     * Returns the filter value for a resource type code; for example 184 gives Path, and any code
     * outside the four cases returns null.
     */
    public static String mapTPCRAlertTypeToContextFilterValue(int tpcrAlertType) {
        String contextFilterValue = null;
        switch(tpcrAlertType) {
        case 182:
            contextFilterValue = "Session";
            break;
        case 183:
            contextFilterValue = "Server";
            break;
        case 184:
            contextFilterValue = "Path";
            break;
        case 202:
            contextFilterValue = "Subsystem";
            break;
        default:
            break;
        } 
        return contextFilterValue;
    }
    
    protected String constructSQLStmtToBuildContext(String deviceId) 
            throws LICNullDeviceIdException {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry("TPCRAlertContext",
                               "constructSQLStmtToBuildContext");
        
        // An entry of another resource type matches no row, so addParametersToContextVector later
        // builds no context for it. The id is trimmed and parsed as a long before it is placed in
        // the SQL, and a null id is reported as LICNullDeviceIdException.
        try {
            stmt = "select "
                 + " a.RESOURCE_TYPE as ALERT_TYPE"
                 + " from "
                 + schema
                 + ".T_ALERT_LOG a "
                 + " where a.ALERT_LOG_ID = "
                 + Long.parseLong(deviceId.trim())
                 + " and a.RESOURCE_TYPE in ("
                 + 183
                 + "," 
                 + 182
                 + "," 
                 + 184
                 + "," 
                 + 202
                 + ")";
        } catch (NullPointerException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(getClass().getName(),
                    "constructSQLStmtToBuildContext", e);
            throw new LICNullDeviceIdException();
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit("TPCRAlertContext", "constructSQLStmtToBuildContext", stmt);
     
        return stmt;
    }
    
    protected void addParametersToContextVector(ResultSet results) 
    throws SQLException {

        String paramValue = null;

        if (TraceLogger.enableTrace)
            TraceLogger.entry("TPCRAlertContext", "addParametersToContextVector", "results");
 
        // Only the first row is used; when there is no row, context keeps its earlier value.
        if (results.next())  {
                context = new LICEntity();
                context.addParameter("AlertSource", "TPC-R");
                paramValue = results.getString("ALERT_TYPE");
                if (paramValue!=null) {
                    // ALERT_TYPE arrives as a string and is parsed back to an int. Since the query
                    // admits only the four mapped codes, rows it returns always map to a non-null
                    // value; for example "202" gives Subsystem.
                    context.addParameter("AlertType",
                            mapTPCRAlertTypeToContextFilterValue
                            (Integer.parseInt(paramValue)));
                }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit("TPCRAlertContext", "addParametersToContextVector");
        
    }

    
    protected String constructSQLStmtToDetermineIds() {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(this.getClass().getName(),
                    "constructSQLStmtToDetermineIds");

        try {
            stmt = "select "
                 + " a.ALERT_LOG_ID as ID "
                 + " from "
                 + schema
                 + ".T_ALERT_LOG a "
                 + " where a.RESOURCE_TYPE in ("
                 + 183
                 + ","
                 + 182
                 + ","
                 + 184
                 + ","
                 + 202
                 + ")";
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
