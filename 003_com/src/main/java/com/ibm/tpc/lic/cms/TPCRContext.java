/*
 * Supplies a fixed context vector naming the TPC-R application and its main menu, with no SQL
 * built. The constructor clears the inherited makeDbCall flag, and both SQL builders return null.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class retrieves information about TPC for Replication and creates a context vector.
 *
 */
public class TPCRContext extends Context {

    /**
     * The class constructor.
     * 
     * @param dbc
     * @param schema
     */
    public TPCRContext(Connection dbc, String schema) {

        super(dbc, schema);
        this.makeDbCall=false;
    }

    protected String constructSQLStmtToBuildContext(String deviceId) {

        return null;

    }

    protected void addParametersToContextVector(ResultSet results)
    		throws SQLException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry("TPCRContext", "addParametersToContextVector",
                    "results");
        // A fresh entity replaces any earlier context, so repeated calls never pile up parameters.
        // The results argument is never read, so a null or empty result set gives the same two
        // entries.
        context = new LICEntity();
        context.addParameter("Application", "TPC-R");
        context.addParameter("Menu", "MainMenu");
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit("TPCRContext", "addParametersToContextVector");
    }

    protected String constructSQLStmtToDetermineIds() {

        return null;
    }

}
