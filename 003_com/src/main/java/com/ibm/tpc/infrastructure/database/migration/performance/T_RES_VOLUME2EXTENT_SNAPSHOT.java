package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Snapshot table of the volume to extent relationship.
 *
 */
public class T_RES_VOLUME2EXTENT_SNAPSHOT extends ATable {
    private final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Northwind Systems\n(C)Copyright Northwind Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
    
    /** New table name. */
    protected static final String targetTableName =
        "T_RES_VOLUME2EXTENT_SNAPSHOT";
    
    /** New table column names. */
    private static String[] targetColNames = null;
    static {
        // Columns are the T_RES_VOLUME2EXTENT columns followed by SNAPSHOT_ID, giving 4 columns.
        String[] arr = T_RES_VOLUME2EXTENT.targetColNames;
        targetColNames = new String [arr.length + 1];
        for (int i = 0; i < arr.length; i++) {
            targetColNames[i] = arr[i];
        }
        targetColNames[arr.length] = "SNAPSHOT_ID";
    }
    
    /** SQL prepared statements. */
    private PreparedStatement ins = null;
    
    
    /**
     *  Set up the object.
     */
    public T_RES_VOLUME2EXTENT_SNAPSHOT() {
        super();
    }
    
    
    /**
     * Initialize the database connection.
     *
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#init(com.ibm.tpc.infrastructure.database.migration.logging.Logger, com.ibm.tpc.infrastructure.database.migration.logging.Tracer, java.sql.Connection, java.lang.String, java.sql.Connection, java.lang.String)
     */
    public void init(Logger l, Tracer t, Connection tConn, String tSchema,
                     Connection sConn, String sSchema){
        super.init(l, t, tConn, tSchema, sConn, sSchema);
        
        // Create the statements we're going to use,
        try {
            // If preparation fails it is only traced, ins stays null, and
            // createVolume3ExtentSnapshot would fail later.
            this.ins =
                prepareInsertStatement(getTargetTableName(),
                                       getTargetColumnNames());
        } catch (SQLException e) {
            getTracer().traceException(this, "init", e);
        }
        return;
        
    }
    
    
    /**
     * Close SQL resources and any other cleanup.
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#destroy()
     */
    public void destroy() {
        super.destroy();
        
        // Destroy this objects resources.
        if (this.ins != null) {
            try {
                this.ins.close();
                this.ins = null;
            } catch (SQLException sqle) {  // Ignore, best effort free.
            }
        }
    }
    
    
    /**
     * Get the table names of this migration group.
     *
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getMigrationGroupTableNames()
     */
    public String getMigrationGroupTableNames() {
        return "T_RES_VOLUME2EXTENT, " +
               "T_RES_VOLUME2EXTENT_SNAPSHOT";
    }
    
    
    /**
     * Creates a volume-extent snapshot.
     *
     * @param snapId Snapshot identifier for this tuple.
     * @param trve Volume-extent (parent) database table tuple.
     * @throws SQLException thrown if there is a SQL problem.
     * @return The number of rows inserted.
     */
    public int createVolume3ExtentSnapshot(int snapId, T_RES_VOLUME2EXTENT.Tuple trve)
        throws SQLException {
        
        // Set up the tuple to insert, insert and clean up.
        int num = 0;
        // The tuple wraps trve and does not copy it, so trve's current values are what get
        // inserted.
        Tuple tuple = new Tuple(trve);
        tuple.setSNAPSHOT_ID(snapId);
        try {
            tuple.store(this.ins);
            this.ins.execute();
            num++;
        } catch (SQLException e1) {
            int code = e1.getErrorCode();
            // -803 means the snapshot row already exists, so the call returns 0 without throwing.
            if (code != -803) {
                throw e1;
            }
        }
        
        
        return num;
    }
    
    
    /**
     * @return Target table's column names.
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetColumnNames()
     */
    public String[] getTargetColumnNames() {
        return targetColNames;
    }
    
    
    /**
     * @return Target table name.
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetTableName()
     */
    public String getTargetTableName() {
        return targetTableName;
    }
    
    
    /**
     * Class used for the snapshot table representation.
     */
    public static class Tuple extends T_RES_VOLUME2EXTENT.Tuple {
        private int SNAPSHOT_ID = 0;
        private T_RES_VOLUME2EXTENT.Tuple parent = null;
        
        public Tuple(T_RES_VOLUME2EXTENT.Tuple pTuple) {
            this.parent = pTuple;
        }
        public void store(PreparedStatement ps) throws SQLException {
            this.parent.store(ps);
            // SNAPSHOT_ID is bound at parameter 4, after the three parent columns.
            ps.setInt(T_RES_VOLUME2EXTENT.targetColNames.length + 1, getSNAPSHOT_ID());
        }
        public void load(ResultSet rs) throws SQLException {}
        public int getSNAPSHOT_ID() {
            return SNAPSHOT_ID;
        }
        public void setSNAPSHOT_ID(int snapshot_id) {
            SNAPSHOT_ID = snapshot_id;
        }
    }
    
}
