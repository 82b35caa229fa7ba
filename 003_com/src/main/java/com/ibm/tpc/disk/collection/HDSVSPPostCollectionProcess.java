package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.sql.SQLException;

/**
 * HDS VSP post collection process for subsystems.
 */
public class HDSVSPPostCollectionProcess extends USPPostCollectionProcess
{


    /**
     * Constructor
     */
    public HDSVSPPostCollectionProcess()
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "HDSVSPPostCollectionProcess", null);
        mLTH.exit(null);
    }

    // @see {DiscoverProcess.getRegistrationData}
    public static DiscoverProcess.RegistrationData[] getRegistrationData()
    {
        return new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess", null, "Array", "Hitachi", "VSP", null),
                new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess", null, "Array", "HITACHI", "VSP", null),
        };
    }

    /**
     * calculate Capacity of Storage Pool according to following formula: Select Sum(capacity) from StoragePool where SubsystemId=XX and Primordial=0 
     * and IsSePool=0 and Detectable=1 (virtual pools excluded);
     * 
     * @param mLTH LogTraceHelper
     * @param mCon DBConnection
     * @param mDeviceID int
     * 
     * @return double
     */
    @Override
    protected double calcVGCapacity(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException
    {
        // The schema is added to the query by hand because ComplexQuery is given raw SQL.
        String mSchema = mCon.getSchema();

        // "select SUM(CAPACITY) from StoragePool where (SUBSYSTEM_ID = 19752 AND PRIMORDIAL = 0 AND IS_SE_POOL = 0 AND DETECTABLE = 1)"
        String mSQL = "select SUM(" + "CAPACITY" + ") from " + mSchema + "."
                + StoragePool.getTablename() + " where ("
                + "SUBSYSTEM_ID" + " = " + mDeviceID + " AND "
                + "PRIMORDIAL" + " = 0 AND "
                + "IS_SE_POOL" + " = 0 AND "
                + "DETECTABLE" + " = 1)";

        mLTH.traceInfo("Sending DB2 complex query for VgCapacity: " + mSQL);
        DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
        double mCapacity = 0;
        // SUM returns one row. If no pools match, SUM is NULL, and the result is 0 as long as
        // getDouble follows JDBC behaviour.
        while (mDBR.next()) {
            mCapacity = mDBR.getDouble(1);
            mLTH.traceInfo("Result: " + Double.toString(mCapacity));
        }
        mDBR.close();
        mCon.commit();

        return mCapacity;
    }

    /**
     * calculate used space for volumes defined in storagesubsystem according to following: 
     *      Select SUM(MIN(Capacity, MAX (UsedSpace, RealCapacity)) from StorageVolume where SubsystemId=XX and Detectable=1
     *      - Select sum(TotalManagedSpace) from StoragePool where SubsystemId=XX and IsSePool=1
     * 
     * @param mLTH LogTraceHelper
     * @param mCon DBConnection
     * @param mDeviceID int
     * @param mSysType String
     */
    @Override
    protected void updateUsedVolumeSpace(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID, String mSysType) throws SQLException
    {
        mLTH.traceEntry(new Object[] {
                "updateUsedVolumeSpace", mDeviceID, mSysType
        });
        // Get used capacity sum and update subsystem record
        String mSQLUsedVolumeSpaceStatement = "UPDATE "
                + StorageSubsystem.getTablename() + " "
                + "SET " + "USED_VOLUME_SPACE" + " = "
                + "(SELECT SUM(" + "MIN(SV." + "CAPACITY"
                + ", " + "MAX(SV." + "USED_SPACE"
                + ", SV." + "REAL_CAPACITY"
                + "))) "
                + "FROM " + StorageVolume.getTablename() + " SV "
                + "WHERE SV." + "SUBSYSTEM_ID" + " = " + mDeviceID
                + " AND SV." + "DETECTABLE" + " = 1 )"
                + " - " // this is now within the update statement
                + "COALESCE((SELECT SUM( SP." + "TOTAL_MANAGED_SPACE" +") "
                    + " FROM " + StoragePool.getTablename() + " SP "
                    + " WHERE SP." + "SUBSYSTEM_ID" + " = " + mDeviceID
                    + " AND SP." + "IS_SE_POOL" + " = 1 ), 0)"
                + "WHERE " + "SUBSYSTEM_ID" + " = " + mDeviceID;

        int mReturn = -1;

        try {
            mLTH.traceHigh("Invoking query " + mSQLUsedVolumeSpaceStatement);
            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQLUsedVolumeSpaceStatement, null);
            mCon.commit();
            mLTH.traceInfo("Updated subsystem: " + mReturn);
        } finally {
            mLTH.exit("" + mReturn);
        }
    }

    /**
     * calculate volume space for volumes defined in storagesubsystem according to following:
     * Select sum(capacity) from StorageVolume where SubsystemId=XX, 
     * - Select sum(TotalManagedSpace) from StoragePool where SubsystemId=XX and IsSePool=1, 
     * =====================================================
     * Update subsystem.VolumeSpace accordingly   
     * 
     * @param mLTH LogTraceHelper
     * @param mCon DBConnection
     * @param mDeviceID int
     * @param mSysType String
     */
    @Override
    protected void updateVolumeSpace(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID, String mSysType) throws SQLException
    {
        mLTH.traceEntry(new Object[] {
                "updateVolumeSpace", mDeviceID, mSysType
        });
        // Unlike the used-space sum, this counts every volume, not only detectable ones. For
        // example, volumes of 100 minus SE pools of 30 gives 70. With no SE pools nothing is
        // subtracted.
        String mSQLVolumeSpaceStatement = "UPDATE "
                + StorageSubsystem.getTablename() + " "
                + "SET " + "VOLUME_SPACE" + " = "
                + "(SELECT SUM( SV." + "CAPACITY" + ") "
                + " FROM " + StorageVolume.getTablename() + " SV "
                + " WHERE SV." + "SUBSYSTEM_ID" + " = " + mDeviceID + ") "
                + " - " // this is now within the update statement
                + "COALESCE((SELECT SUM( SP." + "TOTAL_MANAGED_SPACE" +") "
                    + " FROM " + StoragePool.getTablename() + " SP "
                    + " WHERE SP." + "SUBSYSTEM_ID" + " = " + mDeviceID
                    + " AND SP." + "IS_SE_POOL" + " = 1 ), 0)"
                + "WHERE " + "SUBSYSTEM_ID" + " = " + mDeviceID;

        int mReturn = -1;

        try {
            mLTH.traceHigh("Invoking query " + mSQLVolumeSpaceStatement);
            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQLVolumeSpaceStatement, null);
            mCon.commit();
            mLTH.traceInfo("Updated subsystem: " + mReturn);
        } finally {
            mLTH.exit("" + mReturn);
        }
    }
    
    /**
     * calculate LUN capacity according to the following:
     * Select Sum(capacity) as lun_capacity from storage_volume where subsystem_id=?(SSID) and detectable=1
     * and child_pool_id=-1 and capacity >= 0
     * 
     * @param mLTH LogTraceHelper
     * @param mCon DBConnection
     * @param mDeviceID int
     * 
     * @return long
     */
    @Override
    protected long calcLunCapacity(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException
    {
        // Only volumes that are detectable, not backing a child pool, and of non-negative capacity
        // are counted.
        String mSQL = "(SELECT Sum(capacity) AS lun_capacity " 
                + " FROM " + TResStorageVolumeTable.getTablename()
                + " WHERE  subsystem_id = " + mDeviceID
                + " AND detectable = 1 "
                + " AND child_pool_id = -1 "
                + " AND capacity >= 0) ";

        mLTH.traceInfo("Sending DB2 complex query for LunCapacity: " + mSQL);
        DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
        long mLunCapacity = 0;
        while (mDBR.next()) {
            mLunCapacity = mDBR.getLong(1);
            mLTH.traceInfo("Result: " + Long.toString(mLunCapacity));
        }
        mDBR.close();
        mCon.commit();
        return mLunCapacity;
    }
    
    
    /**
     * Uses the caller's connection and commits on it. The public variant below opens and closes
     * its own connection.
     */
    @Override
    protected void updateUnallocatableSpace(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException
    {        
        mLTH.traceEntry(new Object[] { "updateUnallocatableSpace", mDeviceID});

        String mSQL4UnallocatableSpaceStatement = getSQL4UnallocatableSpaceStatement(mDeviceID);

        int mReturn = -1;
        try {
            mLTH.traceHigh("Invoking query " + mSQL4UnallocatableSpaceStatement);
            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQL4UnallocatableSpaceStatement, null);
            mCon.commit();
            mLTH.traceInfo("Updated subsystem: " + mReturn);
        } finally {
            mLTH.exit("" + mReturn);
        }
    }
    
    // -------------------------------------------------------------------------
    /**
     * calculate UnAllocatable according to the following:
     *    LUN Capacity - Volume Capacity - Real Capacity - AvailableCapacity
     * 
     * @param mDeviceID   int
     * @throws SQLException
     */
    @Override
    public void updateSubsystemUnallocatableSpace(int mDeviceID) throws SQLException 
    {
        // Opens its own connection so it can be called without one. The connection is closed only
        // if it is still open.
        LogTraceHelper mLTH = LogTraceHelper.entry("updateSubsystemUnallocatableSpace",
                                                "updateSubsystemUnallocatableSpace",
                                                     new Object[] { mDeviceID + "" });
        String mSQL4UnallocatableSpaceStatement = getSQL4UnallocatableSpaceStatement(mDeviceID);
        int mReturn = -1;
        DBConnection connection = null;
        try {
            connection = ServiceUtils.getConnection();
            mLTH.traceHigh("Invoking query " + mSQL4UnallocatableSpaceStatement);
            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(connection,
                                     mSQL4UnallocatableSpaceStatement, null);
            connection.commit();
            mLTH.traceInfo("Updated subsystem: " + mReturn);
        } finally {
            try {
                if (null != connection && false == connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException e) {
                mLTH.traceError("Failed to close DBConnection", e);
            }
            mLTH.exit("" + mReturn);
        }
    }
    
    /**
     * Formula: LUN_CAPACITY minus the capacity of detectable non-SE volumes with CHILD_POOL_ID <=
     * 0, minus the real capacity of SE volumes, minus AVAILABLE_CAPACITY. For example, 1000 - 600
     * - 50 - 200 = 150. If the normal-volume subquery finds no rows it returns NULL, and the result
     * is NULL; no space efficient volumes count as 0.
     * LUN_CAPACITY has to be up to date before this runs.
     */
    private String getSQL4UnallocatableSpaceStatement(int mDeviceID) {
        String mSQL4UnallocatableSpaceStatement = "UPDATE " + StorageSubsystem.getTablename() + " "
                + "SET " + "UNALLOCATABLE_SPACE" + " = "
                + "LUN_CAPACITY" +
                // -- Sum up all normal volumes w/ or w/o pool unallocated
                " - (SELECT sum(" + "CAPACITY" + ")" +
                " from "
                + StorageVolume.getTablename()
                + " where "
                + "DETECTABLE" + "=1 and "
                + "SUBSYSTEM_ID" + "= "
                + mDeviceID
                + " and "
                + "CHILD_POOL_ID"
                + "<=0 AND "
                + "IS_SE_VOLUME" + " = 0" + ")" +
                // -- Sum up all space efficient volumes w/ or w/o pool unallocated
                " - " + "COALESCE((SELECT sum(" + "REAL_CAPACITY"
                + ") from  " + StorageVolume.getTablename() + " where "
                + "DETECTABLE" + "=1 and "
                + "SUBSYSTEM_ID" + "= " + mDeviceID
                + " and " + "IS_SE_VOLUME" + " = 1 ), 0)" +
                // -- Sum up all pools unallocated
                " - " + "AVAILABLE_CAPACITY" + " "
                + "WHERE " + "SUBSYSTEM_ID" + " = " + mDeviceID;
        return mSQL4UnallocatableSpaceStatement;
    }

}
