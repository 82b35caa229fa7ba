/*
 * Copies storage subsystem snapshots from two source tables into T_RES_STORAGE_SUBSYSTEM_SNAPSHOT,
 * and adds a model snapshot row and a vendor snapshot row for each one. migrate makes two passes.
 * The first reads VPVPD rows, whose snapshot id comes from the task field. The second reads
 * LCLUSTER rows for SVC clusters, whose snapshot id comes from trsm using the task timestamp and
 * subsystem id. Each row takes the subsystem tuple from trss, overrides a few fields and wraps it
 * in the inner Tuple, which appends SNAPSHOT_ID and inserts through a statement prepared once in
 * init. init must run before migrate, and destroy frees the helpers and both statements.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class T_RES_STORAGE_SUBSYSTEM_SNAPSHOT extends ATable {

    private static final String COPYRIGHT = "\n" +
    "\n" +
    "Licensed Materials - Property of IBM\n" +
    "(C)Copyright IBM Corporation 2004.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
    "\n";

    protected final static String targetTableName = "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT";

    private static String[] targetColNames = null;
    /**
     * Builds the column list as every T_RES_STORAGE_SUBSYSTEM column followed by SNAPSHOT_ID, so
     * SNAPSHOT_ID is always last. With 10 parent columns the array has 11 entries, and Tuple.store
     * binds SNAPSHOT_ID to parameter 11.
     */
    static
    {
        String[] arr = T_RES_STORAGE_SUBSYSTEM.targetColNames;
        targetColNames = new String[arr.length+1];
        for(int i=0; i<arr.length; i++)
            targetColNames[i] = arr[i];
        targetColNames[arr.length] = "SNAPSHOT_ID";
    }

    /**
     * Helper tables that share this object's connections and schemas. trms writes model snapshots
     * through insModel, trss supplies the subsystem tuple for an id, and trsm resolves SVC
     * snapshot ids.
     */
    private T_RES_MODEL_SNAPSHOT trms = new T_RES_MODEL_SNAPSHOT();
    T_RES_STORAGE_SUBSYSTEM    trss = new T_RES_STORAGE_SUBSYSTEM();
    T_RES_SNAPSHOT_METADATA    trsm = new T_RES_SNAPSHOT_METADATA();


    /**
     * Both statements are prepared in init and reused for every source row. ins targets this table
     * and insModel targets the model snapshot table.
     */
    private PreparedStatement ins = null;
    private PreparedStatement insModel = null;

    public void init(Logger logger, Tracer tracer,
            Connection targetConnection, String targetSchema, Connection sourceConnection,
            String sourceSchema) {

        super.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
         
        trms.init(logger, tracer,targetConnection, targetSchema, sourceConnection, sourceSchema);
        trss.init(logger, tracer,targetConnection, targetSchema, sourceConnection, sourceSchema);
        trsm.init(logger, tracer,targetConnection, targetSchema, sourceConnection, sourceSchema);
        
        // An SQLException while preparing is only traced and not rethrown, so ins or insModel
        // stays null.
        try {
        
            ins = prepareInsertStatement(this.getTargetTableName(), getTargetColumnNames());
            insModel = prepareInsertStatement(trms.getTargetTableName(), trms.getTargetColumnNames());
            
        } catch (SQLException e) {
            getTracer().traceException(this, "init", e);
        }

    }

    /**
     * Helpers are destroyed first, then both statements are closed. A close failure is ignored,
     * and the field is set to null only when close succeeds.
     */
    public void destroy() {
        super.destroy();
        trms.destroy();
        trss.destroy();
        trsm.destroy();
        if (ins != null) {
            try {
                ins.close();
                ins = null;
            } catch (SQLException e) {
                // do nothing ...
            }
        }
        if (insModel != null) {
            try {
                insModel.close();
                insModel = null;
            } catch (SQLException e) {
                // do nothing ...
            }
        }
    }

    /**
     * Lists the three tables this class writes to: its own table, the model snapshot table and the
     * vendor snapshot table.
     */
    public String getMigrationGroupTableNames() {
        return "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT, T_RES_MODEL_SNAPSHOT, T_RES_VENDOR_SNAPSHOT";
    }

    /**
     * Returns the combined row count of both passes. The VPVPD pass runs before the SVC pass, and
     * an exception in the first pass stops the second.
     */
    public int migrate() throws MigrationException {
        
        String methodName = "migrate";
        getTracer().traceEntry(this, methodName);
        int numTuples = 0;

        numTuples += migrateSubsystem();
        numTuples += migrateSVCSubsystem();
        return numTuples;
    }
    
    public int migrateSubsystem() throws MigrationException {

        String methodName = "migrateSubsystem";
        getTracer().traceEntry(this, methodName);
        
        int numTuples = 0;
        ResultSet rs = null;
        try {
            
            // One VPVPD.Tuple is created once and reloaded from each result row, so it holds only
            // the current row's values.
            rs = getAll(getSourceConnection(), getSourceSchema(), new VPVPD(getLogger(), getTracer()));
            VPVPD.Tuple vpTuple = new VPVPD.Tuple();
            while (rs.next()) {
                vpTuple.load(rs);
                numTuples += createSubsystemSnapshot(vpTuple);
            }//while loop
            
        } catch (SQLException e) {
            // Any SQLException is logged and rethrown as MigrationException with code 26. The
            // finally block still closes the result set and its statement.
            getLogger().logException((short) 3, this, methodName, e);
            throw new MigrationException(e.getLocalizedMessage(), (short) 26);
        } finally {

            if (rs != null) {
                try {
                    // The statement is fetched before rs.close, because JDBC methods on a closed
                    // result set throw SQLException.
                    Statement  stmt = rs.getStatement();
                    rs.close();
                    stmt.close();
                } catch (SQLException e) {
                    getTracer().traceException(this, methodName, e);
                }
                rs = null;
            }

        }//finally
        getTracer().traceExit(this, methodName, new Integer(numTuples));
        return numTuples;
        
    }
    
    /**
     * Works like migrateSubsystem, but reads LCLUSTER rows and creates one SVC snapshot per
     * cluster row.
     */
    public int migrateSVCSubsystem() throws MigrationException {

        String methodName = "migrateSVCSubsystem";
        getTracer().traceEntry(this, methodName);
        
        int numTuples = 0;
        ResultSet rs = null;
        try {
            
            rs = getAll(getSourceConnection(), getSourceSchema(), new LCLUSTER(getLogger(), getTracer()));
            LCLUSTER.Tuple clusterTuple = new LCLUSTER.Tuple();
            while (rs.next()) {
                clusterTuple.load(rs);
                numTuples += createSVCSubsystemSnapshot(clusterTuple);
            }//while loop
            
        } catch (SQLException e) {
            getLogger().logException((short) 3, this, methodName, e);
            throw new MigrationException(e.getLocalizedMessage(), (short) 26);
        } finally {

            if (rs != null) {
                try {
                    Statement  stmt = rs.getStatement();
                    rs.close();
                    stmt.close();
                } catch (SQLException e) {
                    getTracer().traceException(this, methodName, e);
                }
                rs = null;
            }

        }//finally
        getTracer().traceExit(this, methodName, new Integer(numTuples));
        return numTuples;
        
    }
    
    /**
     * Returns how many rows were inserted, from 0 to 3: the subsystem snapshot, plus whatever the
     * model and vendor inserts report.
     */
    protected int createSubsystemSnapshot(VPVPD.Tuple vp) throws SQLException {
        
        int num = 0;
        
        String name = vp.getM_MACH_SN().trim();
        int sysId = KeyMappings.getSubsystemIdFromMachSN(name);
        // The snapshot id comes from the VPVPD task value through KeyMappings, while the subsystem
        // id comes from the trimmed machine serial.
        int snapId = KeyMappings.getSnapshotId(vp.getP_TASK());
        T_RES_STORAGE_SUBSYSTEM.Tuple parent = null;

        // The tuple from trss is changed in place, so these overrides apply to whatever object
        // trss returns for sysId.
        parent = trss.getSubsystem(sysId);
        // The source NVS value is scaled by 1,000,000 before it is stored, so 2 becomes 2000000.
        parent.setNVS(vp.getM_NVS() * 1000000);
        parent.setUPDATE_TIMESTAMP(getTimestamp(vp.getP_CDATE(), vp.getP_CTIME()));
        parent.setCACHE(vp.getM_RAM());

        Tuple bean = new Tuple(parent);
        bean.setSNAPSHOT_ID(snapId);
        try {

            // num rises only when the insert succeeds. Error code -803 leaves num unchanged and
            // the method continues, and any other error goes to the caller.
            bean.store(ins);
            ins.execute();
            num++;
            
        } catch (SQLException e1) {

            int code = e1.getErrorCode();
            
            if (code == -803) {
                // duplicate key
            } else {
                throw e1;
            }
            
        }
        
        String modelName = vp.getM_MODEL_N();
        
        // Model and vendor snapshots are attempted even when the subsystem row was a duplicate, so
        // a rerun can still fill them in.
        num += trms.createResModelIdSnap(insModel, parent.getMODEL_ID(), modelName, snapId);
        num += processT_RES_VENDOR_SNAPSHOT(snapId);

        return num;
    }
    
    /**
     * Builds an SVC snapshot. Only UPDATE_TIMESTAMP is overridden on the subsystem tuple. NVS and
     * cache keep the values trss returns.
     */
    protected int createSVCSubsystemSnapshot(LCLUSTER.Tuple vp) throws SQLException {
        
        int num = 0;
        int snapId = -1;
        
        String sn = vp.getI_CL_SN().trim();
        int subId = KeyMappings.getSubsystemIdFromMachSN(sn);       
        Timestamp ts = getTimestamp(vp.getD_TASK_DATE(), vp.getT_TASK_TIME());
        // The SVC snapshot id is resolved by trsm from the cluster task timestamp and subsystem
        // id, not from a task field as in the VPVPD pass.
        snapId = trsm.getSVCSnapshotId(ts, subId);
        
        T_RES_STORAGE_SUBSYSTEM.Tuple parent = trss.getSubsystem(subId);
        parent.setUPDATE_TIMESTAMP(ts);

        Tuple bean = new Tuple(parent);
        bean.setSNAPSHOT_ID(snapId);
        
        try {

            bean.store(ins);
            ins.execute();
            num++;
            
        } catch (SQLException e1) {

            int code = e1.getErrorCode();
            
            if (code == -803) {
                // duplicate key
            } else {
                throw e1;
            }
            
        }
        
        // Every SVC snapshot gets this fixed model name instead of one read from the source row.
        String modelName = "IBM TotalStorage SAN Volume Controller";
        
        num += trms.createResModelIdSnap(insModel, parent.getMODEL_ID(), modelName, snapId);
        num += processT_RES_VENDOR_SNAPSHOT(snapId);

        return num;
    }
    

    public String[] getTargetColumnNames() {
        return targetColNames;
    }

    public String getTargetTableName() {
        return targetTableName;
    }

    /**
     * Inserts a vendor row with fixed id 301 and name 'IBM' for the given snapshot, and returns 1,
     * or 0 when the row already exists (-803). A new statement is prepared and closed on every
     * call. Other SQL errors are traced and rethrown.
     */
    private int processT_RES_VENDOR_SNAPSHOT(int snapId) throws SQLException {

    	int num = 0;
    	
        String method = "processT_RES_VENDOR_SNAPSHOT";
        
        getTracer().traceEntry(this, method);

        getTracer().trace(8, this, method, "Adding to T_RES_VENDOR_SNAPSHOT..");

        String sql = "INSERT INTO " + getTargetSchema() + ".T_RES_VENDOR_SNAPSHOT (VENDOR_ID, VENDOR_NAME, SNAPSHOT_ID) VALUES (301, 'IBM', ?)";       
        PreparedStatement ps = null;
        try {

            ps = getTargetConnection().prepareStatement(sql);

            ps.setInt(1, snapId);

            ps.execute();
            num++;
            
            getTracer().trace(8, this, method, new StringBuffer("T_RES_VENDOR snapshot for IBM created.  SNAPSHOT_ID = ").append(snapId).toString());

        } catch (SQLException e) {
            
            if (e.getErrorCode() == -803) {
                // duplicate entry
            } else {
                getTracer().traceException(this, method, e);
                throw e;
            }
            
        } finally {

            if (ps != null) {
                try {
                    ps.close();
                    ps = null;
                } catch (SQLException e) {
                    // do nothing
                }
            }

        }//finally
        
        getTracer().traceEntry(this, method);

        return num;
    }

    /**
     * Wraps a subsystem tuple and adds SNAPSHOT_ID. The parent fills every column except the last,
     * so the parent's values are written unchanged.
     */
    private class Tuple extends T_RES_STORAGE_SUBSYSTEM.Tuple {

        private int SNAPSHOT_ID = -1;
        private T_RES_STORAGE_SUBSYSTEM.Tuple parent = null;

        public Tuple(T_RES_STORAGE_SUBSYSTEM.Tuple tuple){
            parent = tuple;
        }

        // we can't load from the resultset
        public void load(ResultSet rs) throws SQLException {}

        /**
         * The parent binds parameters 1 to N, where N is the parent column count, and SNAPSHOT_ID
         * is bound at N+1. This matches the order of targetColNames used to prepare ins.
         */
        public void store(PreparedStatement ps) throws SQLException {
            parent.store(ps);
            ps.setInt((T_RES_STORAGE_SUBSYSTEM.targetColNames.length+1), getSNAPSHOT_ID());
        }

        public int getSNAPSHOT_ID() {
            return SNAPSHOT_ID;
        }

        public void setSNAPSHOT_ID(int snapshot_id) {
            SNAPSHOT_ID = snapshot_id;
        }

        public T_RES_STORAGE_SUBSYSTEM.Tuple getParent() {
            return parent;
        }

        public void setParent(T_RES_STORAGE_SUBSYSTEM.Tuple parent) {
            this.parent = parent;
        }
    }

}
