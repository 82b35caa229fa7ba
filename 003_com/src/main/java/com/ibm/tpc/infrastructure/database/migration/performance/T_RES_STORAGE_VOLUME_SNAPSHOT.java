package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Storage volume snapshot table.
 * Table:  T_RES_STORAGE_VOLUME_SNAPSHOT
 *
 */
public class T_RES_STORAGE_VOLUME_SNAPSHOT extends ATable {
    private static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Northwind Systems\n(C)Copyright Northwind Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
    
    /** Newly created table name. */
    protected static final String targetTableName =
        "T_RES_STORAGE_VOLUME_SNAPSHOT";
    
    /** Column names for the newly created table. */
    private static String[] targetColNames = null;
    static {
        // The snapshot table repeats every column of T_RES_STORAGE_VOLUME in the same order and
        // adds SNAPSHOT_ID last. With a parent of N columns, this array holds N + 1 names.
        String[] arr = T_RES_STORAGE_VOLUME.targetColNames;
        targetColNames = new String [arr.length + 1];
        for (int i = 0; i < arr.length; i++) {
            targetColNames[i] = arr[i];
        }
        // This must stay the final position, because Tuple.store binds SNAPSHOT_ID at parameter N
        // + 1.
        targetColNames[arr.length] = "SNAPSHOT_ID";
    }
    
    /** SQL prepared statements. */
    private PreparedStatement ins = null;
    
    
    /**
     *  Set up the object.
     */
    public T_RES_STORAGE_VOLUME_SNAPSHOT() {
        super();
    }
    
    /**
     * Prepare SQL statements.
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#init(Logger, Tracer, Connection, String, Connection, String)
     */
    public void init(Logger l, Tracer t, Connection tConn, String tSchema,
                     Connection sConn, String sSchema) {
        super.init(l, t, tConn, tSchema, sConn, sSchema);
        
        // Create the statements we're going to use,
        try {
            // If preparing fails, the exception is only traced and ins stays null, so
            // createSVSnapshot would then fail when it uses the statement.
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
        if (ins != null) {
            try {
                ins.close();
               ins = null;
            } catch (SQLException e2) {
                // ignore.
            }
        }
        return;
    }
    
    
    /**
     * @return This target table name.
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetTableName()
     */
    public String getTargetTableName() {
        return targetTableName;
    }
    
    
    /**
     * @return Column names for this target table.
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetColumnNames()
     */
    public String[] getTargetColumnNames() {
        return targetColNames;
    }
    
    
    /**
     * Create a storage volume snapshot table entry.
     *
     * @param trsv Database storage volume tuple.
     * @param snapId Snapshot identifier to associated the volume with.
     * @return Number of rows inserted.
     * @throws SQLException thrown if there was a SQL problem.
     */
    protected int createSVSnapshot(T_RES_STORAGE_VOLUME.Tuple trsv, int snapId)
        throws SQLException {
        
        // Set up the tuple to insert, insert and clean up.
        int num = 0;
        // The tuple wraps the given parent tuple and does not copy it. The parent's fields decide
        // the first N bound values.
        Tuple tuple = new Tuple(trsv);
        tuple.setSNAPSHOT_ID(snapId);
        try {
            // store binds the parent's columns first, then SNAPSHOT_ID, matching the column order
            // given to prepareInsertStatement.
            tuple.store(this.ins);
            this.ins.execute();
            num++;
        } catch (SQLException e1) {
            // Error code -803 is treated as a row that already exists. It counts as zero rows
            // rather than failing, which lets a rerun insert the same snapshot again without
            // error.
            int code = e1.getErrorCode();
            if (code != -803) {
                throw e1;
            }
        }
        
        return num;
    }
    
    
    /**
     * Gets a relational representation of the 
     * STORAGE_VOLUME entity for this table. 
     */
    public static class Tuple extends T_RES_STORAGE_VOLUME.Tuple {
        /**
         * Stays -1 unless setSNAPSHOT_ID is called. createSVSnapshot always sets it before
         * storing.
         */
        private int SNAPSHOT_ID = -1;
        private T_RES_STORAGE_VOLUME.Tuple parent = null;
        
        public Tuple(T_RES_STORAGE_VOLUME.Tuple tparent) {
            this.parent = tparent;
        }
        
        /**
         * Load the tuple with values from the result set.
         * @param rs Result set to use to update this object's values.
         * @throws SQLException thrown if there is a SQL problem.
         */
        public void load(ResultSet rs) throws SQLException {
            // Load the attributes of the parent.
            this.parent.load(rs);
            // The snapshot id is read from the column right after the parent's columns. With 10
            // parent columns, that is column 11.
            setSNAPSHOT_ID(rs.getInt(T_RES_STORAGE_VOLUME.targetColNames.length + 1));
        }
        
        /**
         * Set the values for the statements into the prepared statement.
         * @param ps The statement to set the values of.
         * @throws SQLException thrown if there is a SQL problem.
         */
        public void store(PreparedStatement ps) throws SQLException {
            // Store the attributes of this entity's parent.
            this.parent.store(ps);
            // The parameter index is the parent's column count plus one. It has to match where
            // SNAPSHOT_ID sits in targetColNames.
            ps.setInt(T_RES_STORAGE_VOLUME.targetColNames.length + 1, getSNAPSHOT_ID());
        }
        
        public T_RES_STORAGE_VOLUME.Tuple getParent() {
            return parent;
        }
        public int getSNAPSHOT_ID() {
            return SNAPSHOT_ID;
        }
        public void setSNAPSHOT_ID(int snapshot_id) {
            SNAPSHOT_ID = snapshot_id;
        }
    }
    
}
