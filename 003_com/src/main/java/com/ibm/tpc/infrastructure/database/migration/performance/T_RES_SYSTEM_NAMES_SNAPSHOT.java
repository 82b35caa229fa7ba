package com.ibm.tpc.infrastructure.database.migration.performance;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * System names snapshot table.
 * Table:  T_RES_SYSTEM_NAMES_SNAPSHOT
 *
 */
public class T_RES_SYSTEM_NAMES_SNAPSHOT extends ATable {
    private static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Northwind Systems\n(C)Copyright Northwind Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
    
    /** Newly created table name. */
    protected static final String targetTableName =
        "T_RES_SYSTEM_NAMES_SNAPSHOT";
    
    /** Column names for the newly created table. */
    private static String[] targetColNames = null;
    static {
        // Columns are the T_RES_SYSTEM_NAMES columns plus SNAPSHOT_ID, so there are 3 in total.
        String[] arr = T_RES_SYSTEM_NAMES.targetColNames;
        targetColNames = new String [arr.length + 1];
        for (int i = 0; i < arr.length; i++) {
            targetColNames[i] = arr[i];
        }
        targetColNames[arr.length] = "SNAPSHOT_ID";
    }
    
    /** Related table's parent tuple. */
    private  T_RES_SYSTEM_NAMES.Tuple parent = null;
    
    
    /**
     *  Set up the object.
     */
    public T_RES_SYSTEM_NAMES_SNAPSHOT() {
        super();
        // One parent tuple is reused and overwritten on every createSystemNameSnapshot call, so
        // this object is not safe to share across threads.
        this.parent = new T_RES_SYSTEM_NAMES.Tuple();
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
     * Creates a System Name snapshot, given identifiers and a snapshot id.
     *
     * @param sysId System name identifier.
     * @param sn System name.
     * @param snapId Snapshot identifier for this System Name.
     * @param ins Insert PreparedStatement for multiple commands.
     * @return Number of rows inserted.
     * @throws SQLException thrown if there is a SQL problem.
     */
    protected int createSystemNameSnapshot(short sysId, String sn,
                                           int snapId, PreparedStatement ins)
        throws SQLException {
        
        // Set up the tuple to insert, insert and clean up.
        int num = 0;
        // The shared parent is overwritten here, and the bean below refers to it rather than
        // copying it.
        this.parent.setSYSTEM_NAME(sn);
        this.parent.setSYSTEM_NAMES_ID(sysId);
        Tuple bean = new Tuple(this.parent);
        bean.setSNAPSHOT_ID(snapId);
        try {
            bean.setSNAPSHOT_ID(snapId);
            bean.store(ins);
            ins.execute();
            num++;
        } catch (SQLException e1) {
            // -803 is treated as an existing snapshot row and returns 0 instead of failing.
            int code = e1.getErrorCode();
            if (code != -803) {
                throw e1;
            }
        }
        
        return num;
    }
    
    
    /**
     * Extension of the T_RES_SYSTEM_NAMES Tuple class for
     * inclusion of the SNAPSHOT_ID value in the resource table.
     */
    public static class Tuple extends T_RES_SYSTEM_NAMES.Tuple {
        private int SNAPSHOT_ID = 0;
        T_RES_SYSTEM_NAMES.Tuple parent = null;
        
        public Tuple(T_RES_SYSTEM_NAMES.Tuple pTuple) {
            this.parent = pTuple;
        }
        
        public void load(ResultSet rs) throws SQLException {}
        
        public void store(PreparedStatement ps) throws SQLException {
            this.parent.store(ps);
            // SNAPSHOT_ID is bound at parameter 3, straight after the two parent columns.
            ps.setInt(T_RES_SYSTEM_NAMES.targetColNames.length + 1, getSNAPSHOT_ID());
        }
        public int getSNAPSHOT_ID() {
            return SNAPSHOT_ID;
        }
        public void setSNAPSHOT_ID(int snapshot_id) {
            SNAPSHOT_ID = snapshot_id;
        }
    }
    
}
