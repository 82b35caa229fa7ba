/*
 * Builds the SQL and context parameters for a tape library by joining T_RES_TAPE_LIBRARY to its
 * vendor and model rows. constructSQLStmtToBuildContext selects the vendor name, model name and
 * firmware version for one library id. addParametersToContextVector copies the first result row
 * into a new LICEntity tagged as a TapeLibrary device. constructSQLStmtToDetermineIds uses the
 * same joins without the id filter to list library ids under the alias ID. Both builders store
 * their text in the inherited stmt field and return it.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class retrieves information about a tape library and creates a context vector.
 *
 */
public class TapeLibraryContext extends Context {
	/**
	 * Creates the context for the given database connection and schema.
	 * 
	 * @param dbc
	 * @param schema
	 */
    public TapeLibraryContext(Connection dbc, String schema) {
        super(dbc, schema);
    }

    /**
     * The trimmed id is parsed as a long, and only that number enters the where clause; for
     * example "7" gives a.TAPE_LIBRARY_ID = 7. A null id becomes LICNullDeviceIdException, while a
     * non-numeric one throws NumberFormatException uncaught.
     */
    protected String constructSQLStmtToBuildContext(String deviceId) 
            throws LICNullDeviceIdException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry("TapeLibraryContext",
                    "constructSQLStmtToBuildContext");
        
        try {
            stmt = "select "
                 + " b.VENDOR_NAME as VENDOR_NAME, "
                 + " c.MODEL_NAME as MODEL_NAME, "
                 + " a.FIRMWARE_VERSION as CODE_LEVEL"
                 + " from "
                 + schema 
                 + ".T_RES_TAPE_LIBRARY a, "
                 + schema 
                 + ".T_RES_VENDOR b, "
                 + schema 
                 + ".T_RES_MODEL c"
                 + " where a.TAPE_LIBRARY_ID = " 
                 + Long.parseLong(deviceId.trim())
                 + " and a.VENDOR_ID = b.VENDOR_ID "
                 + " and a.MODEL_ID = c.MODEL_ID" ;
        } catch (NullPointerException e) {
            if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(),
                    "constructSQLStmtToBuildContext", e);
            throw new LICNullDeviceIdException();
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit("TapeLibraryContext", "constructSQLStmtToBuildContext", stmt);
     
        return stmt;

    }
    
    protected void addParametersToContextVector(ResultSet results) 
    throws SQLException {

        String paramValue = null;

        if (TraceLogger.enableTrace)
            TraceLogger.entry("TapeLibraryContext", "addParametersToContextVector", "results");
 
        // Only the first row is read, and with no rows the context field keeps its earlier value.
        if (results.next())  {
                context = new LICEntity();
                context.addParameter("DeviceType", "TapeLibrary");
                paramValue = results.getString("VENDOR_NAME");
                if (paramValue!=null) {
                    context.addParameter("Manufacturer",paramValue);
                }
                paramValue = results.getString("MODEL_NAME");
                if (paramValue!=null) {
                    context.addParameter("Model",paramValue);
                }
                // FIRMWARE_VERSION, aliased CODE_LEVEL, is stored under OSVersion rather than
                // FWVersion; a null value is left out.
                paramValue = results.getString("CODE_LEVEL");
                if (paramValue!=null) {
                    context.addParameter("OSVersion",paramValue);
                }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit("TapeLibraryContext", "addParametersToContextVector");
        
    }

    protected String constructSQLStmtToDetermineIds() {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(this.getClass().getName(),
                    "constructSQLStmtToDetermineIds");

        try {
            // A library is listed only when both its vendor and model rows exist, because the
            // joins are inner.
            stmt = "select "
                 + " a.TAPE_LIBRARY_ID as ID "
                 + " from "
                 + schema
                 + ".T_RES_TAPE_LIBRARY a, "
                 + schema
                 + ".T_RES_VENDOR b, "
                 + schema
                 + ".T_RES_MODEL c"
                 + " where a.VENDOR_ID = b.VENDOR_ID "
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
