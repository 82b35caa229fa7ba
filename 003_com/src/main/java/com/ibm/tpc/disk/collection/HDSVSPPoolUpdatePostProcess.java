/*
 * Handles pool updates for VSP arrays and is registered under both spellings of the vendor. It
 * overrides hooks of the pool update process: thin provisioning is left alone, and the capacity
 * step also sets the over-allocation percentage. Two pool columns are rebuilt with one UPDATE per
 * subsystem, each using a correlated subquery over that pool's volumes. Both updates commit on the
 * connection the caller passes in.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

public class HDSVSPPoolUpdatePostProcess extends StoragePoolUpdatePostProcess 
{

    public static DiscoverProcess.RegistrationData[] getRegistrationData()
    {
        // The two entries differ only in the case of the vendor name, so either spelling reported
        // by a device matches.
        return new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData("StoragePoolUpdatePostProcess", null, "Array", "Hitachi", "VSP", null),
                new DiscoverProcess.RegistrationData("StoragePoolUpdatePostProcess", null, "Array", "HITACHI", "VSP", null),
        };
    }
    
        
    /**
     * This body is empty, so no pool rows change for thin provisioning on these arrays.
     */
    @Override
    protected void setStoragePoolThinProvisioning(String pSSID, String pSystemType, DBConnection pCon)
            throws SQLException
    {
        // thin provisioning is not set for VSP pools
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess.setCapacity(java.lang.String, com.ibm.tpc.infrastructure.database.DBConnection)
     */
    @Override
    public void setCapacity(String pSSID, DBConnection pCon)
            throws Exception
    {
        // The base capacities are set first, and the over-allocation percentage is computed
        // afterwards on the same connection.
        super.setCapacity(pSSID, pCon);
        
        // also set the over allocation percentage
        setOverallocationPercentage(pSSID, pCon);
    }


    /**
     * Sets the virtual_capacity field to represent the sum of all virtual
     * volume capacities.
     * 
     * @param pSSID
     *            String
     * @param pCon
     *            DBConnection
     * @throws SQLException
     */
    @Override
    protected void setVirtualCapacitySum(String pSSID, DBConnection pCon)
            throws SQLException
    {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "VIRTUAL CAPAYITY SUM", new Object[] {
                pCon, pSSID
        });
        try {
            String mSQLStatement;
            // The single criterion binds pSSID to the one "?" placeholder in the statement.
            Hashtable mCriteria = new Hashtable(1);

            mCriteria.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), pSSID);

            // For each pool of the subsystem, the subquery sums CAPACITY over its volumes with
            // CHILD_POOL_ID -1 and DETECTABLE 1. For example, volumes of 40 and 60 give 100, and a
            // volume with CHILD_POOL_ID 5 is left out. COALESCE gives a pool with no matching
            // volume 0 rather than NULL.
            mSQLStatement = "update " + StoragePool.getTablename() + "  AS SP "
                    + " set " + "VIRTUAL_CAPACITY" + " = " + " ( "
                    + " select " + "COALESCE(sum( " + "CAPACITY" 
                    + " ),0) "
                    + " from " + StorageVolume.getTablename() + " AS SV "
                    + " where SV." + "POOL_ID" + "= SP." + "POOL_ID"
                    + " and SV." + "CHILD_POOL_ID" + " = -1 "
                    + " and SV." + "DETECTABLE" + " = 1 "
                    + ") "
                    + " where " + "SUBSYSTEM_ID" + " = ? "
                    ;

            mLTH.traceHigh("Invoking query " + mSQLStatement);

            int mReturn = 0;

            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, mCriteria);

            // The update is committed at once, so the caller's connection holds no pending work
            // from this step; if the update throws, nothing is committed.
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }

    }

    
    /**
     * Sets the UNSURFACED_LUN_CAP field to represent the sum of all capacities of the unsurfaced volumes.
     * 
     * @param pSSID
     *            String
     * @param pCon
     *            DBConnection
     * @throws SQLException
     */
    @Override
    protected void setUNSURFACED_LUN_CAPACITY(String pSSID, DBConnection pCon)
            throws SQLException
    {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "UNSURFACED_LUN_CAPACITY", new Object[] {
                pCon, pSSID
        });
        try {
            String mSQLStatement;
            Hashtable mCriteria = new Hashtable(1);

            mCriteria.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), pSSID);

            // This is the same pattern as the virtual capacity sum, narrowed to volumes with
            // IS_ASSIGNED 0. For example, pool volumes of 50 (assigned), 30 and 20 (unassigned)
            // give 50.
            mSQLStatement = "update " + StoragePool.getTablename() + "  AS SP "
                    + " set " + "UNSURFACED_LUN_CAP" + " = " + " ( "
                    + " select " + "COALESCE(sum( " + "CAPACITY"
                    + " ),0) "
                    + " from " + StorageVolume.getTablename() + " AS SV "
                    + " where SV." + "POOL_ID" + "= SP." + "POOL_ID"
                    + " and SV." + "IS_ASSIGNED" + " = " + "0"
                    + " and SV." + "CHILD_POOL_ID" + " = " + "-1" 
                    + " and SV." + "DETECTABLE" + " = " + "1 "
                    + "  ) "
                    + " where " + "SUBSYSTEM_ID" + " = ? "
                    ;

            mLTH.traceHigh("Invoking query " + mSQLStatement);

            int mReturn = 0;

            // The returned count of updated rows is only traced.
            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, mCriteria);

            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }

    }

}
