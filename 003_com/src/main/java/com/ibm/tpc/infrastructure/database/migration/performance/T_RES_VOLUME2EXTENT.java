package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Representation of the volume to extent relationship.
 *
 */
public class T_RES_VOLUME2EXTENT extends ATable {
    private final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Northwind Systems\n(C)Copyright Northwind Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
    
    /** New table name. */
    protected static final String targetTableName =
        "T_RES_VOLUME2EXTENT";
    
    /** New table column names. */
    protected static final String[] targetColNames = {
        "VOLUME_ID", "STORAGE_EXTENT_ID", "UPDATE_TIMESTAMP"
    };
    
    /** SQL prepared statements. */
    private PreparedStatement ins = null;
    private PreparedStatement selectId = null;
    
    /** Auxiliary helper tables. */
    private T_RES_VOLUME2EXTENT_SNAPSHOT trvs = new T_RES_VOLUME2EXTENT_SNAPSHOT();
    /**
     * The extent helper is used to find the extents that belong to a volume's pool.
     */
    private T_RES_STORAGE_EXTENT trse = new T_RES_STORAGE_EXTENT();
    /**
     * This helper is initialised and destroyed here, but this class calls none of its other
     * methods.
     */
    private T_RES_STORAGE_VOLUME_SNAPSHOT trsvs = new T_RES_STORAGE_VOLUME_SNAPSHOT();
    
    
    /**
     *  Set up the object.
     */
    public T_RES_VOLUME2EXTENT() {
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
        
        // Call init on the helper classes to initialize those tables.
        this.trvs.init(l, t, tConn, tSchema, sConn, sSchema);
        this.trse.init(l, t, tConn, tSchema, sConn, sSchema);
        this.trsvs.init(l, t, tConn, tSchema, sConn, sSchema);
        
        // Create the statements we're going to use,
        try {
            this.ins =
                prepareInsertStatement(getTargetTableName(),
                                       getTargetColumnNames());
            // Selects VOLUME_ID where STORAGE_EXTENT_ID equals the bound value, which
            // getVolIdsPerExtentId uses.
            this.selectId =
                prepareQueryStatement(getTargetConnection(), getTargetSchema(),
                                      getTargetTableName(),
                                      new String[] {this.getTargetColumnNames()[0]},
                                      new String[] {this.getTargetColumnNames()[1]});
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
        
        // Call their destroy methods to free those resources.
        this.trvs.destroy();
        this.trse.destroy();
        this.trsvs.destroy();
        
        // Destroy this objects resources.
        if (this.ins != null) {
            try {
                this.ins.close();
                this.ins = null;
            } catch (SQLException sqle) {  // Ignore, best effort free.
            }
        }
        if (this.selectId != null) {
            try {
                this.selectId.close();
                this.selectId = null;
            } catch (SQLException sqle) {  // Ignore, best effort free.
            }
        }
    }
    
    
    /**
     * Get the table names as a comma separated string.
     *
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getMigrationGroupTableNames()
     */
    public String getMigrationGroupTableNames() {
        return "T_RES_VOLUME2EXTENT, T_RES_VOLUME2EXTENT_SNAPSHOT";
    }
    
    
    /**
     * For the specified DSESS storage volume resource, map it to the extent of its pool.
     *
     * @param sv Database StorageVolume corresonding to the LUN being mapped.
     * @param tuple Tuple object to use to insert rows.
     * @param snapId Snapshot ID for this LUN's snapshot object.
     * @return Number of rows inserted.
     * @throws SQLException thrown if there is a SQL problem.
     */
    public int createDSESSVol2Extent(T_RES_STORAGE_VOLUME.Tuple sv,
                                     Tuple tuple, int snapId)
        throws SQLException {
        
        final String method = "createDSESSVol2Extent";
        int num = 0;
        
        /**
         * The volume is mapped only if exactly one extent belongs to its
         * pool; otherwise the situation is traced and nothing is inserted.
         */
        int poolId = -1;  // Pool Id
        int svid = -1;    // Database ID
        Timestamp ut = null;     // Update Timestamp
        int[] extentIds = null;  // Destination extent identifiers
        int extentId = -1;       // Extent we're back ref to
        
        // Get the database ID for this resource.
        svid = sv.getSVID();
        
        // Get the pool ID.
        poolId = sv.getPOOL_ID();
        
        // Get the update timestamp.
        ut = sv.getUPDATE_TIMESTAMP();
        
        // Get the extent ID for the volume we're linking to.
        // There should only be one corresponding extent.
        extentIds = this.trse.getExtentIdsPerPoolId(poolId);
        // A pool with no extents, or with more than one, inserts nothing and returns 0. Only a
        // pool with exactly one extent produces rows.
        if (extentIds.length == 0) {
            String txt = "Volume belongs to pool, " + poolId +
                ", but no extents appear to belong to this pool.";
            getTracer().trace(9, this, method, txt);
        } else if (extentIds.length == 1) {
            extentId = extentIds[0];
            tuple.setSTORAGE_EXTENT_ID(extentId);
            // The caller's tuple is filled in and reused. After the call it keeps the values of
            // the last mapped volume.
            tuple.setUPDATE_TIMESTAMPS(ut);
            tuple.setVOLUME_ID(svid);
            
            // Insert this mapped LUN now.
            try {
                tuple.store(this.ins);
                // On -803 the main row already exists, but the snapshot row is still attempted.
                this.ins.execute();
                num++;
            } catch (SQLException e) {
                if (e.getErrorCode() != -803) {
                    throw e;
                }
            }
            
            // Create the snapshot with this update timestamp.
            num += this.trvs.createVolume3ExtentSnapshot(snapId, tuple);
        } else {
            String txt = "Volume belongs to pool, " + poolId +
                ", and multiple extents appear to belong to this pool.  " +
                "We cannot map the volume to the extent";
            getTracer().trace(9, this, method, txt);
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
     * For a specific storageExtentId get all VOLUME_IDs
     *
     * @param extentId Extent identifier
     * @return All VOLUME_IDs or  {}.
     * @throws SQLException for any database problems.
     */
    protected int[] getVolIdsPerExtentId(int extentId)
        throws SQLException {
        
        final String methodName = "getVolIdsPerExtentId";
        ArrayList al = new ArrayList();
        int[] ids = null;
        ResultSet rss = null;
        try {
            // Volume ids are collected in the order the result set returns them. No match gives an
            // empty array, not null.
            this.selectId.setInt(1, extentId);
            this.selectId.execute();
            rss = this.selectId.getResultSet();
            int i = 0;
            while (rss.next()) {
                al.add(i++, new Integer(rss.getInt(1)));
            }
            ids = new int[al.size()];
            for (int j = 0; j < ids.length; j++) {
                ids[j] = ((Integer) al.get(j)).intValue();
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            if (rss != null) {
                try {
                    rss.close();
                } catch (SQLException e1) {
                    getTracer().traceException(this, methodName, e1);
                }
                rss = null;
            }
        }
        
        return ids;
    }
    
    
    /**
     * Defines a relational representation of the 
     * volume-extent cross reference table. 
     */
    public static class Tuple implements TupleBean {
        private int VOLUME_ID = -1;
        private int STORAGE_EXTENT_ID = -1;
        private Timestamp UPDATE_TIMESTAMPS = null;
        
        public Tuple() {}
        
        /**
         * Bind order follows targetColNames: VOLUME_ID, STORAGE_EXTENT_ID, UPDATE_TIMESTAMP.
         */
        public void store(PreparedStatement ps) throws SQLException {
            int i = 1;
            ps.setInt(i++, getVOLUME_ID());
            ps.setInt(i++, getSTORAGE_EXTENT_ID());
            ps.setTimestamp(i++, getUPDATE_TIMESTAMPS());
        }
        public void load(ResultSet rs) throws SQLException {
            // Nothing to do.
        }
        public int getSTORAGE_EXTENT_ID() {
            return STORAGE_EXTENT_ID;
        }
        public void setSTORAGE_EXTENT_ID(int storage_extent_id) {
            STORAGE_EXTENT_ID = storage_extent_id;
        }
        public Timestamp getUPDATE_TIMESTAMPS() {
            return UPDATE_TIMESTAMPS;
        }
        public void setUPDATE_TIMESTAMPS(Timestamp update_timestamps) {
            UPDATE_TIMESTAMPS = update_timestamps;
        }
        public int getVOLUME_ID() {
            return VOLUME_ID;
        }
        public void setVOLUME_ID(int volume_id) {
            VOLUME_ID = volume_id;
        }
    }
    
}
