/*
 * Writes a row into T_RES_SNAPSHOT_METADATA for each migrateRow call, holding the snapshot ID,
 * snapshot time and subsystem ID. The three type and consistency columns are fixed at 1.
 * migrateRow copies its arguments into fields, sets the constants, raises the counter and then
 * calls createTuple. createTuple formats those fields into a literal VALUES statement and runs it
 * on the target connection. getCount gives the number of migrateRow calls. cleanup releases the
 * buffer and names, so it must be the last call.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.Timestamp;

/**
* This inserts one row into T_RES_SNAPSHOT_METADATA.
*
* <ul><li>SNAPSHOT_ID: the snapshot ID passed in.
*     </li>
*     <li>SYSTEM_ID: the subsystem ID passed in.
*     </li>
*     <li>SYSTEM_TYPE: A constant value of 1
*     </li>
*     <li>SNAPSHOT_CONSISTENT: A constant value of 1
*     </li>
*     <li>SNAPSHOT_TYPE: A constant value of 1
*     </li>
* </ul>
*/
public class TResSnapshotMetadata {

    //-------------------------------------
    //  Member vars
    //-------------------------------------
    private int snapshotID;
    /**
     * Starts at epoch time zero, so a createTuple call made before any migrateRow still has a
     * non-null time to format.
     */
    private java.sql.Timestamp snapshotTime = new Timestamp(0);
    private int systemID;
    private short systemType;
    private short snapshotConsistent;
    private short snapshotType;

    //-------------------------------------
    //  SQL/Connection
    //-------------------------------------
    private ResultSet rs;
    private int rowCounter = 0;
    private String [] sourceTables = {"VMPDX"};
    private String [] sourceColumns = {"I_VSM_SN", "I_VSM_TYPE"};
    /**
     * One buffer serves every insert; createTuple empties it before building each statement.
     */
    StringBuffer sql = new StringBuffer();


    // connection related members.
    private DBConnection sourceConnection;
    private DBConnection targetConnection;

    //  +-----------------------------------------------------------------
    //  | Logging / Tracing
    //  +-----------------------------------------------------------------
    private Logger logger;
    private Tracer tracer;
    private String METHOD;
    private String METHOD_MR  = "migrateRow";
    private String METHOD_CT  = "createTuple";

    //  +--------------------------------------------------------------
    //  | Constructor
    //  +--------------------------------------------------------------
    public TResSnapshotMetadata(DBConnection sConnection, DBConnection tConnection,
                            Logger log, Tracer trac)
                throws com.ibm.tpc.infrastructure.database.migration.MigrationException{
        logger = log;
        tracer = trac;
        METHOD = "TResSnapshotMetadata";
        tracer.traceEntry(this, METHOD);
        sourceConnection = sConnection;
        targetConnection = tConnection;
        tracer.traceExit(this, METHOD);
    }

    /**
    * Builds the insert statement and then executes it.
    */
    public void createTuple() throws com.ibm.tpc.infrastructure.database.migration.MigrationException {
        tracer.traceEntry(this, METHOD_CT);
        int result;
        // Emptying the buffer keeps the previous statement's text from being prepended to this
        // one.
        sql.delete(0, sql.length());
        sql.append("INSERT INTO T_RES_SNAPSHOT_METADATA (SNAPSHOT_ID, SNAPSHOT_TIME, SYSTEM_ID, SYSTEM_TYPE, SNAPSHOT_TYPE, SNAPSHOT_CONSISTENT) VALUES (");
        // The snapshot ID goes in unquoted as a number; the time that follows is written with
        // Timestamp.toString inside single quotes.
        sql.append(snapshotID).append(", '");
        sql.append(snapshotTime).append("', ");
        sql.append(systemID).append(", ").append(systemType).append(", ");
        // SNAPSHOT_TYPE is appended before SNAPSHOT_CONSISTENT to match the column list. With
        // snapshot 5 and subsystem 12 the statement ends "VALUES (5, '<time>', 12, 1, 1, 1)".
        sql.append(snapshotType).append(", ").append(snapshotConsistent).append(")");

        // doUpdate returns the affected row count, which here only decides whether the insert is
        // traced.
        result = targetConnection.doUpdate(sql.toString());

        if (result > 0){
            // rowCounter was already raised in migrateRow, so the first insert is logged as row 1.
            tracer.trace(8, this, METHOD, "Inserted row : " + rowCounter + " SNAPSHOT_ID = " + snapshotID);
        }
        tracer.traceExit(this, METHOD_CT);
    }

    /**
    * Migrates one snapshot row; type and consistency are always 1.
    */
    public void migrateRow(int snapshot, java.sql.Timestamp time, int subsystemID)
            throws com.ibm.tpc.infrastructure.database.migration.MigrationException {
        tracer.traceEntry(this, METHOD_MR);
        snapshotID = snapshot;
        // Copies the caller's Timestamp through getTime, so later changes to the argument do not
        // alter the stored time. The copy keeps only millisecond precision, and a null time throws
        // before anything is counted.
        snapshotTime = new Timestamp(time.getTime());
        systemID = subsystemID;
        systemType = 1;
        snapshotType = 1;
        snapshotConsistent = 1;
        // Incremented before createTuple, so a call whose insert throws is still counted.
        rowCounter++;
        createTuple();
        tracer.traceExit(this, METHOD_MR);
    }

    public void cleanup() throws com.ibm.tpc.infrastructure.database.migration.MigrationException {
        METHOD = "cleanup";
        tracer.traceEntry(this, METHOD);
        try{
           // Closes the statement behind rs only when one was stored; a close failure becomes
           // MigrationException code 20.
           if (rs != null)
            rs.getStatement().close();
           sql = null;
           sourceTables = null;
           sourceColumns = null;
           METHOD = null;
           METHOD_MR = null;
           METHOD_CT = null;
        }catch (java.sql.SQLException se){
            throw new com.ibm.tpc.infrastructure.database.migration.MigrationException(se, (short) 20);
        }
        tracer.traceExit(this, METHOD);
    }

    /**
     * Returns the number of migrateRow calls that got past their argument copies.
     */
    public int getCount(){
        return rowCounter;
    }
}
