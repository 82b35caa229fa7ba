/*
 * Copies a model's name from T_RES_MODEL into T_RES_MODEL_SNAPSHOT under a given snapshot ID. The
 * caller builds the object with the target connection, logger and tracer, then calls migrateRow
 * once per snapshot and model pair. migrateRow stores both IDs in fields, and createTuple reads
 * those fields to build an INSERT ... SELECT statement that it runs on the target connection.
 * getCount reports how many pairs migrateRow has handled. cleanup must come last, because it sets
 * the statement buffer to null and any later createTuple would fail.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;

public class TResModelSnapshot {

    //  Member vars
    private int snapshotID;
    private short modelID;
    private String modelDescription;

    // connection related members.
    private DBConnection sourceConnection;
    private DBConnection targetConnection;
    private ResultSet rs;

    // counters, inserts etc.
    private int rowCounter = 0;

    /**
     * Reused for every statement; createTuple empties it with setLength(0) before appending, so no
     * text from an earlier insert is left behind.
     */
    StringBuffer sql = new StringBuffer(50);
    // Repository info
    private String sourceTables[] = {"T_RES_SNAPSHOT_METADATA", "T_RES_MODEL"};
    private String [] sourceColumns = {"SNAPSHOT_ID", "MODEL_ID", "MODEL_NAME"};
    // Logging/ Tracing stuff
    // -- the caller supplies these already allocated.
    private Logger logger;
    private Tracer tracer;
    /**
     * Used for constructor and cleanup tracing, and also passed to trace in createTuple, so insert
     * messages carry the constructor's name until cleanup overwrites it.
     */
    private String METHOD;
    private String METHOD_MR  = "migrateRow";
    private String METHOD_CT  = "createTuple";

    //  +--------------------------------------------------------------
    //  | Constructor
    //  +--------------------------------------------------------------
    public TResModelSnapshot(DBConnection sConnection, DBConnection tConnection,
                            Logger log, Tracer trac)
                throws com.ibm.tpc.infrastructure.database.migration.MigrationException{
        logger = log;
        tracer = trac;
        METHOD = "TResModelSnapshot";
        tracer.traceEntry(this, METHOD);
        sourceConnection = sConnection;
        targetConnection = tConnection;
        tracer.traceExit(this, METHOD);
    }

    /**
    * Builds the insert statement, copying the model name from
    * T_RES_MODEL, and then executes it.
    */
    public void createTuple() throws com.ibm.tpc.infrastructure.database.migration.MigrationException {
        tracer.traceEntry(this, METHOD_CT);
        int result;
        sql.setLength(0);

        sql.append("INSERT INTO t_res_model_snapshot (snapshot_id, model_id, model_name) ");
        // With snapshotID 7 and modelID 3 the statement reads "INSERT INTO t_res_model_snapshot
        // (snapshot_id, model_id, model_name) SELECT 7, model_id, model_name FROM t_res_model
        // WHERE model_id = 3". The snapshot ID is a constant column, and every matching model row
        // supplies the name.
        sql.append("SELECT ").append(snapshotID).append(", model_id, model_name ");
        sql.append("FROM t_res_model WHERE model_id = ").append(modelID);

        // doUpdate's count is only used to decide whether to trace. When no model row matches,
        // nothing is inserted and nothing is traced.
        result = targetConnection.doUpdate(sql.toString());
        if (result > 0){
            // rowCounter has not yet been raised for this call, since migrateRow increments it
            // after createTuple returns, so the first insert is logged as row 0.
            tracer.trace(8, this, METHOD, "Inserted row : " + rowCounter + " SNAPSHOT_ID = " + snapshotID + " MODEL_ID = " + modelID);
        }

        tracer.traceExit(this, METHOD_CT);
    }

    /**
    * Migrates one row for the given snapshot and model.
    */
    public void migrateRow(int snapshot, short modelID) throws com.ibm.tpc.infrastructure.database.migration.MigrationException {
        tracer.traceEntry(this, METHOD_MR);
        // createTuple reads these fields rather than parameters, so they must be set before it is
        // called.
        snapshotID = snapshot;
        this.modelID = modelID;

        // create it !
        createTuple();
        // Counts calls that got through createTuple, not inserted rows: a call matching no model
        // row still counts, and a call whose createTuple throws does not.
        rowCounter++;
        tracer.traceExit(this, METHOD_MR);
    }

    /**
    * try to clean up everything after we are finished.
    */
    public void cleanup() throws com.ibm.tpc.infrastructure.database.migration.MigrationException {
        METHOD = "cleanup";
        tracer.traceEntry(this, METHOD);
        try{
           // Closes the statement behind rs only if a result set was stored; an SQLException from
           // that close is rethrown as MigrationException code 20 and skips the exit trace.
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
     * Returns the number of completed migrateRow calls.
     */
    public int getCount(){
        return rowCounter;
    }
}
