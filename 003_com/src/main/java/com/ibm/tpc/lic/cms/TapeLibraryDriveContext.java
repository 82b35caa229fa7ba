/*
 * Builds the SQL and context parameters for one tape drive by joining T_RES_TAPE_DRIVE to its
 * library, the library's frames, the vendor and the model. constructSQLStmtToBuildContext selects
 * the vendor and model names plus both the library firmware and the drive firmware.
 * addParametersToContextVector copies them into a new LICEntity that describes a TapeLibrary
 * device with a TapeDrive component. constructSQLStmtToDetermineIds lists drive ids through the
 * same joins. Each builder writes its statement into the inherited stmt field and returns it.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class retrieves information about a tape library drive and creates a context vector.
 *
 */
public class TapeLibraryDriveContext extends Context {
	/**
	 * Creates the context for the given database connection and schema.
	 * 
	 * @param dbc
	 * @param schema
	 */
    public TapeLibraryDriveContext(Connection dbc, String schema) {
        super(dbc, schema);
    }
 

    /**
     * The vendor comes from the frame row d, while the model comes from the library row a. Frames
     * are matched only by library id, so a library with three frames gives three rows for one
     * drive.
     */
    protected String constructSQLStmtToBuildContext(String deviceId) 
            throws LICNullDeviceIdException {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry("TapeLibraryDriveContext",
                    "constructSQLStmtToBuildContext");
        
        // The trimmed id is parsed as a long before it enters the SQL; a null id surfaces as
        // LICNullDeviceIdException and a non-numeric one as an uncaught NumberFormatException.
        try {
            stmt = "select "
                 + " b.VENDOR_NAME as VENDOR_NAME, "
                 + " c.MODEL_NAME as MODEL_NAME, "
                 + " a.FIRMWARE_VERSION as FW_VERSION, "
                 + " e.FIRMWARE_VERSION as DRIVE_FW_VERSION "
                 + " from "
                 + schema
                 + ".T_RES_TAPE_LIBRARY a, "
                 + schema
                 + ".T_RES_VENDOR b, "
                 + schema
                 + ".T_RES_MODEL c, "
                 + schema
                 + ".T_RES_TAPE_FRAME d, "
                 + schema
                 + ".T_RES_TAPE_DRIVE e"
                 + " where e.TAPE_DRIVE_ID = "
                 + Long.parseLong(deviceId.trim())
                 + " and a.TAPE_LIBRARY_ID = d.TAPE_LIBRARY_ID "
                 + " and a.TAPE_LIBRARY_ID = e.TAPE_LIBRARY_ID "
                 + " and d.VENDOR_ID = b.VENDOR_ID "
                 + " and a.MODEL_ID = c.MODEL_ID";
        } catch (NullPointerException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(getClass().getName(),
                    "constructSQLStmtToBuildContext", e);
            throw new LICNullDeviceIdException();
        }

        return stmt;
 

    }
    
    protected void addParametersToContextVector(ResultSet results) 
    throws SQLException {

        String paramValue = null;

        if (TraceLogger.enableTrace)
            TraceLogger.entry("TapeLibraryDriveContext", "addParametersToContextVector", "results");
 
        // Only the first row is read, so with several frames the vendor is taken from whichever
        // frame row comes first; with no rows context is not replaced.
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
                // FW_VERSION is the library's firmware and DRIVE_FW_VERSION is the drive's own;
                // each is added only when it is not null.
                paramValue = results.getString("FW_VERSION");
                if (paramValue!=null) {
                    context.addParameter("FWVersion",paramValue);
                }
                context.addParameter("ComponentType", "TapeDrive");
                paramValue = results.getString("DRIVE_FW_VERSION");
                if (paramValue!=null) {
                    context.addParameter("DriveFWVersion",paramValue);
                }
                
                if (TraceLogger.enableTrace)
                    TraceLogger.exit("TapeLibraryDriveContext", "addParametersToContextVector");
                
        }
    }

    protected String constructSQLStmtToDetermineIds() {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(this.getClass().getName(),
                    "constructSQLStmtToDetermineIds");

        try {
            // Because of the frame join, a drive id is returned once per frame of its library, and
            // drives whose library lacks frame, vendor or model rows are not returned at all.
            stmt = "select "
                 + " e.TAPE_DRIVE_ID as ID "
                 + " from "
                 + schema
                 + ".T_RES_TAPE_LIBRARY a, "
                 + schema
                 + ".T_RES_VENDOR b, "
                 + schema
                 + ".T_RES_MODEL c, "
                 + schema
                 + ".T_RES_TAPE_FRAME d, "
                 + schema
                 + ".T_RES_TAPE_DRIVE e"
                 + " where a.TAPE_LIBRARY_ID = d.TAPE_LIBRARY_ID  "
                 + " and a.TAPE_LIBRARY_ID = e.TAPE_LIBRARY_ID "
                 + " and d.VENDOR_ID = b.VENDOR_ID "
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
