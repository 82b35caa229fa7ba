/*
 * Recomputes derived pool, volume and vdisk copy figures for one storage subsystem from rows
 * already in the database: capacity sums, solid-state status, volume counts, unallocatable space
 * and the thin-provisioning flag. process looks up the subsystem named in the request parameters,
 * opens one connection and runs a fixed chain of SQL UPDATE helpers on it, each committing its own
 * change. The sums must come first, because the unallocatable-space statements read the pool and
 * volume columns they write. The overloads of process store a logger and a view-refresh flag in
 * instance fields, which process and setCapacity then read.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Physicalvolume2extent;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.VdiskCopy;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMObjectPath;

public class StoragePoolUpdatePostProcess extends DiscoverProcess{
    
    /**
     * construction
     */
    public StoragePoolUpdatePostProcess() {
        // Delegates with the process name that identifies this step when it is registered and
        // logged.
        this("StoragePool Update Post Processing");
    }
    
    /**
     * construction with a process name
     * 
     * @param pName
     *            discovery process name
     */
    protected StoragePoolUpdatePostProcess(String pName) {
        // The two arrays pair up by position, one parameter name with one type name: for example
        // CIMOM is expected as a String[] and TL_CS as a CIMObjectPath, while the other five are
        // Strings.
        super(pName, false, new String[] { "DEVICEID", "SUBSYSTEMID", "CIMOM", "TL_CS", "MODEL", "VENDOR", "CIMOMSWLVL"}, new String[] { String.class.getName(), String.class.getName(), String[].class.getName(), CIMObjectPath.class.getName(), String.class.getName(), String.class.getName(), String.class.getName()});
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "StoragePoolUpdatePostProcess", null);
        mLTH.exit(null);
    }
    
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // Returns a single registration entry under the class's simple name, with every other
        // registration field left null.
        return new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData("StoragePoolUpdatePostProcess", null, null, null, null, null) };
    }
    
    /**
     * Updates the capacity, solid state, volume count, unallocatable space and
     * thin provisioning values of the pools and volumes of a subsystem.
     * 
     * @param pRequest
     *            discover request
     * @param pParameters
     *            <ul>
     *            <li>DEVICEID: the device ID</li>
     *            <li>SUBSYSTEMID: the subsystem key</li>
     *            </ul>
     * @return {@link TPCResult}
     * @throws ParameterException for various parameter errors.
     */
    /** The job's logger and tracer of the caller that hands one in. */
    protected ILoggerAndITracer loggerAndTracer = null;
    /** Whether the report views are refreshed after the update (an event mini probe leaves them). */
    private boolean updateViewTables = true;

    /**
     * Keeps the default of refreshing the report views after the update.
     */
    public TPCResult process(Request pRequest, Map pParameters, ILoggerAndITracer pLoggerAndTracer) throws ParameterException {
        return process(pRequest, pParameters, pLoggerAndTracer, true);
    }

    public TPCResult process(Request pRequest, Map pParameters, ILoggerAndITracer pLoggerAndTracer, boolean pUpdateViewTables) throws ParameterException {
        // Both values are kept in fields rather than passed down, so the two-argument process, and
        // setCapacity through it, use them; a later direct call to the two-argument process on the
        // same instance reuses whatever an earlier call left here.
        loggerAndTracer = pLoggerAndTracer;
        updateViewTables = pUpdateViewTables;
        return process(pRequest, pParameters);
    }

    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pRequest, pParameters });
        // Starts as a failure result; it changes to 0 only after every update step has run without
        // an exception.
        TPCResult mReturn = new TPCResult(1);
	    DBConnection mCon = null;
	    // Stays 0 if DEVICEID cannot be parsed, and that 0 is still what the finally block passes
	    // to the view refresh.
	    int mDeviceID = 0;
   
        try {
            // A missing or non-numeric DEVICEID throws here and is wrapped by the catch block
            // below, like any other failure.
            mDeviceID = Integer.parseInt((String) pParameters.get("DEVICEID"));
            String mSSID = (String) pParameters.get("SUBSYSTEMID");
            
            mCon = ServiceUtils.getConnection();
            
            // The subsystem's numeric id and its type string drive every step below; each step
            // receives the id as decimal text produced by Integer.toString.
            StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);
            
            // Surfaced and unsurfaced capacity, solid-state status and volume count are pool
            // columns computed directly from volume, extent and physical volume rows, so they do
            // not depend on one another.
            setSURFACED_LUN_CAPACITY(Integer.toString(mStorageSubsystem.getSubsystemId()), mCon);
            setUNSURFACED_LUN_CAPACITY(Integer.toString(mStorageSubsystem.getSubsystemId()), mCon);
            setIS_SOLID_STATE(Integer.toString(mStorageSubsystem.getSubsystemId()), mCon);
            setNUMBER_OF_STORAGE_VOLUMES(Integer.toString(mStorageSubsystem.getSubsystemId()), mCon);
            setCapacity(Integer.toString(mStorageSubsystem.getSubsystemId()), mCon);
            //This unallocated space update needs to happen after all pool and volume capacity sums have been updated otherwise the unallocated space numbers will be incorrect
            setStorageVolumesUnallocatableSpace(Integer.toString(mStorageSubsystem.getSubsystemId()), mStorageSubsystem.getType(), mCon);
            // Runs after the volume step so that both read the pool's REMAINING_MANAGED_SPACE in
            // the same pass; this statement does nothing unless the type is one of the three that
            // have vdisk copies.
            setVDiskCopyUnallocatableSpace(Integer.toString(mStorageSubsystem.getSubsystemId()), mStorageSubsystem.getType(), mCon);
            setStoragePoolUnallocatableSpace(Integer.toString(mStorageSubsystem.getSubsystemId()), mStorageSubsystem.getType(), mCon);
            setStoragePoolThinProvisioning(Integer.toString(mStorageSubsystem.getSubsystemId()), mStorageSubsystem.getType(), mCon);
            // Reached only when all nine steps completed, so a success result is never returned
            // for a partial update.
            mReturn = new TPCResult(0);
            // Each helper already committed its own statement, so this commit has nothing of its
            // own left to persist.
            mCon.commit();
        } catch (Exception pEx) {
            // Because every step commits as it goes, the rollback can only discard the uncommitted
            // part of the step that failed; steps completed before it remain in the database.
            if (mCon != null) {
                try {
                    mCon.rollback();
                } catch (SQLException pInnerEx) {
                    // Do nothing, (connection might not be open)
                }
            }
            mReturn = new TPCResult(1);
            // The original exception and its message travel inside the server exception thrown to
            // the caller; the finally block still runs before it leaves.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
        } finally {
            // The connection is closed on both the success and the failure path; a close failure
            // is swallowed so it cannot hide the real outcome.
            if (mCon != null) {
                try {
                    mCon.close();
                } catch (SQLException pInnerEx) {
                    // Do nothing, (connection might not be open)
                }
            }
            // This refresh sits in finally, so when the flag is set it runs after a failed update
            // too, for the device id parsed at the start.
            ViewReportTablesUpdater reportTablesUpdater = new ViewReportTablesUpdater();
            if (updateViewTables)
                reportTablesUpdater.updateViewTables(mDeviceID, (short) 78, true, false);
            mLTH.exit(mReturn);
        }
        
        // Only reached on success; every failure leaves through the exception thrown in the catch
        // block.
        return mReturn;
    }
    
    /**
     * @param mID
     * @param mCon
     * @throws Exception
     */
    public void setCapacity(String mID, DBConnection mCon) throws Exception {
        // Used, real and virtual sums are written before the compression steps, so an overriding
        // compression step can read pool sums for the current pass.
        setUsedCapacitySum(mID, mCon, loggerAndTracer);
        setRealCapacitySum(mID, mCon, loggerAndTracer);
        setVirtualCapacitySum(mID, mCon);
        // In this class the compression steps do nothing, and the used and real steps ignore the
        // logger and fall through to the two-argument versions.
        setCompressedCapacities(mID, mCon, loggerAndTracer);
        setCompressionFactor(mID, mCon, loggerAndTracer);
    }

    /*
     * The steps of the systems that report compression per pool (A9000): the sums go to the
     * updates below, compression does nothing here.
     */
    protected void setUsedCapacitySum(String pSSID, DBConnection pCon, ILoggerAndITracer loggerAndTracer) throws SQLException {
        // Protected hook: an overriding class can replace this step while process keeps calling it
        // at the same point in the order.
        setUsedCapacitySum(pSSID, pCon);
    }

    protected void setRealCapacitySum(String pSSID, DBConnection pCon, ILoggerAndITracer loggerAndTracer) throws SQLException {
        setRealCapacitySum(pSSID, pCon);
    }

    /**
     * Intentionally empty here, so pool compression columns keep whatever values they already had.
     */
    protected void setCompressedCapacities(String pSSID, DBConnection pCon, ILoggerAndITracer loggerAndTracer) throws SQLException {
    }

    protected void setCompressionFactor(String pSSID, DBConnection pCon, ILoggerAndITracer loggerAndTracer) throws SQLException {
    }
    
    
    
    /**
     * @param pSSID
     * @param pCon
     * @throws SQLException
     */
    private void setSURFACED_LUN_CAPACITY(String pSSID, DBConnection pCon) throws SQLException {
        // Sets each pool's SURFACED_LUN_CAP to the total capacity of its detectable volumes whose
        // IS_ASSIGNED is 1.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "SURFACED_LUN_CAPACITY", new Object[] { pCon, pSSID });
        try {
            // COALESCE turns the empty sum of a pool with no matching volume into 0 instead of
            // null; for example a pool holding a detectable assigned volume of 10 and an
            // unassigned one of 20 gets 10 here.
            String mSQLStatement =  "update " + StoragePool.getTablename() + "  AS SP  set " + "SURFACED_LUN_CAP" + " =  (  select COALESCE(sum( " + "CAPACITY" + " ),0) " + " from " + StorageVolume.getTablename() + " AS SV  where SV." +
            "POOL_ID" + "= SP." +  "POOL_ID" + " and SV." +  "IS_ASSIGNED" + " = 1 " + " and SV." +
            "DETECTABLE" + " = 1 " + ")" + "  where " +  "SUBSYSTEM_ID" +  " = " + pSSID;
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            // The subsystem id is written straight into the statement text, so no bind parameters
            // are passed.
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
            // Committing after each statement makes the change durable even if a later step fails
            // and process rolls back.
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
    }
    
    
    /**
     * @param pSSID
     * @param pCon
     * @throws SQLException
     */
    protected void setVirtualCapacitySum(String pSSID, DBConnection pCon) throws SQLException {
        // Sets each pool's VIRTUAL_CAPACITY to the summed CAPACITY of all its detectable volumes,
        // assigned or not; with volumes of 10 (assigned) and 20 (unassigned) the pool gets 30.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "VIRTUAL CAPAYITY SUM", new Object[] { pCon, pSSID });
        try {
            Hashtable params1 = new Hashtable(1);
            params1.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), pSSID);
            // Unlike the surfaced and unsurfaced updates, the subsystem id is bound to the ?
            // placeholder through the parameter table keyed by the pool's SUBSYSTEM_ID column
            // info.
            String mSQLStatement = "update " + StoragePool.getTablename() + "  AS SP  set " + "VIRTUAL_CAPACITY" + " =  (  select COALESCE(sum( " + "CAPACITY" + " ),0) " + " from " + StorageVolume.getTablename() + " AS SV  where SV." +                                      "POOL_ID" + "= SP." +  "POOL_ID" + " and SV." +  "DETECTABLE" + " = 1 " + ")" + "  where " +  "SUBSYSTEM_ID" +  " = ? ";
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, params1);
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * @param pSSID
     * @param pCon
     * @throws SQLException
     */
    protected void setRealCapacitySum(String pSSID, DBConnection pCon) throws SQLException {
        // Sets each pool's REAL_CAPACITY to the sum of its detectable volumes' REAL_CAPACITY, 0
        // when there are none.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "REAL CAPAYITY SUM", new Object[] { pCon, pSSID });
        try {
            Hashtable params1 = new Hashtable(1);
            params1.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), pSSID);            
            String mSQLStatement = "update " + StoragePool.getTablename() + "  AS SP  set " + "REAL_CAPACITY" + " =  (  select COALESCE(sum( " + "REAL_CAPACITY" + " ),0) " + " from " + StorageVolume.getTablename() + " AS SV  where SV." +                                      "POOL_ID" + "= SP." +  "POOL_ID" + " and SV." +  "DETECTABLE" + " = 1 " + ")" + "  where " +  "SUBSYSTEM_ID" +  " = ? ";
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, params1);
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * @param pSSID
     * @param pCon
     * @throws SQLException
     */
    protected void setUsedCapacitySum(String pSSID, DBConnection pCon) throws SQLException {
        // Sets each pool's USED_CAPACITY from the summed USED_SPACE of its detectable volumes; the
        // column names differ between the pool and the volume table.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "USED CAPAYITY SUM", new Object[] { pCon, pSSID });
        try {
            Hashtable params1 = new Hashtable(1);
            params1.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), pSSID);
            
            String mSQLStatement = "update " + StoragePool.getTablename() + "  AS SP  set " + "USED_CAPACITY" + " =  (  select COALESCE(sum( " + "USED_SPACE" + " ),0) " + " from " + StorageVolume.getTablename() + " AS SV  where SV." +                                       "POOL_ID" + "= SP." +  "POOL_ID" + " and SV." +  "DETECTABLE" + " = 1 " + ")" + "  where " +  "SUBSYSTEM_ID" +  " = ? ";
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, params1);
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * @param pSSID
     * @param pCon
     * @throws SQLException
     */
    protected void setUNSURFACED_LUN_CAPACITY(String pSSID, DBConnection pCon) throws SQLException {
        // Counterpart of the surfaced update: pools get the capacity of detectable volumes whose
        // IS_ASSIGNED is 0, so a volume with any other IS_ASSIGNED value, or null, is counted in
        // neither column.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "UNSURFACED_LUN_CAPACITY", new Object[] { pCon, pSSID });
        try {
            
            // The sum is coalesced to 0, so a pool with no unassigned detectable volume gets 0
            // rather than null.
            String mSQLStatement = "update " + StoragePool.getTablename() + "  AS SP  set " + "UNSURFACED_LUN_CAP" + " =  (  select COALESCE(sum( " + "CAPACITY" + " ),0) " + " from " + StorageVolume.getTablename() + " AS SV  where SV." +
            "POOL_ID" + "= SP." +  "POOL_ID" + " and SV." +  "IS_ASSIGNED" + " = 0" + " and SV." +                       
            "DETECTABLE" + " = 1 " + "  )" + "  where " +  "SUBSYSTEM_ID" +  " = " + pSSID;
            
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
        
    }
    
    /**
     * @param pSSID
     * @param pCon
     * @throws SQLException
     */
    private void setIS_SOLID_STATE(String pSSID, DBConnection pCon) throws SQLException {
        // Classifies each pool from the solid-state flags of the physical volumes behind its
        // extents: 1 when all are solid state, 0 when none are, 2 when mixed.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setIS_SOLID_STATE", new Object[] { pCon, pSSID });
        try {
            // Each extent contributes 1 if its joined physical volume is solid state, otherwise 0,
            // including extents with no linked or no detectable physical volume because of the
            // outer joins. If the per-pool MIN and MAX differ (for example 0 and 1) the pool gets
            // 2; otherwise it gets the MIN. A pool with no extents has a null MIN and MAX, the
            // inequality is not true, and the value falls back to the MIN over all extents of the
            // subsystem, or to 0 if the subsystem has none.
            String mSQLStatement =  "update " + StoragePool.getTablename() + " as sp set " + "IS_SOLID_STATE" + 
            " = case when (select min(case when pv." + "IS_SOLID_STATE" + " = 1 then 1 else 0 end)" +
            " from " + StorageExtent.getTablename() + " stext " +
            " left outer join " + Physicalvolume2extent.getTablename() + " pv2ext on " +
            " pv2ext." + "STORAGE_EXTENT_ID" + " = stext." + "STORAGE_EXTENT_ID" +
            " left outer join " + PhysicalVolume.getTablename() + " pv" +
            " on pv2ext." + "PHYSICAL_VOLUME_ID" + " = pv." + "PHYSICAL_VOLUME_ID" +
            " and (pv." + "DETECTABLE" + " = 1 or pv." + "DETECTABLE" + " is null)" +
            " where stext." + "POOL_ID" + " = sp." + "POOL_ID" +
            ")<>" +
            "(select max(case when pv." + "IS_SOLID_STATE" + " = 1 then 1 else 0 end)" +
            " from " + StorageExtent.getTablename() + " stext " +
            " left outer join " + Physicalvolume2extent.getTablename() + " pv2ext on " +
            " pv2ext." + "STORAGE_EXTENT_ID" + " = stext." + "STORAGE_EXTENT_ID" +
            " left outer join " + PhysicalVolume.getTablename() + " pv" +
            " on pv2ext." + "PHYSICAL_VOLUME_ID" + " = pv." + "PHYSICAL_VOLUME_ID" +
            " and (pv." + "DETECTABLE" + " = 1 or pv." + "DETECTABLE" + " is null)" +
            " where stext." + "POOL_ID" + " = sp." + "POOL_ID" +
            ") then 2 else" +
            " coalesce((select min(case when pv." + "IS_SOLID_STATE" + " = 1 then 1 else 0 end)" +
            " from " + StorageExtent.getTablename() + " stext " +
            " left outer join " + Physicalvolume2extent.getTablename() + " pv2ext on " +
            " pv2ext." + "STORAGE_EXTENT_ID" + " = stext." + "STORAGE_EXTENT_ID" +
            " left outer join " + PhysicalVolume.getTablename() + " pv" +
            " on pv2ext." + "PHYSICAL_VOLUME_ID" + " = pv." + "PHYSICAL_VOLUME_ID" +
            " and (pv." + "DETECTABLE" + " = 1 or pv." + "DETECTABLE" + " is null)" +
            " where stext." + "POOL_ID" + " = sp." + "POOL_ID" +
            ")," +
            " coalesce((select min(case when pv1." + "IS_SOLID_STATE" + " = 1 then 1 else 0 end)" +
            " from " + StorageExtent.getTablename() + " stext1 " +
            " left outer join " + Physicalvolume2extent.getTablename() + " pv2ext1 on " +
            " pv2ext1." + "STORAGE_EXTENT_ID" + " = stext1." + "STORAGE_EXTENT_ID" +
            " left outer join " + PhysicalVolume.getTablename() + " pv1" +
            " on pv2ext1." + "PHYSICAL_VOLUME_ID" + " = pv1." + "PHYSICAL_VOLUME_ID" +
            " and (pv1." + "DETECTABLE" + " = 1 or pv1." + "DETECTABLE" + " is null)" +
            " where stext1." + "SUBSYSTEM_ID" + " = sp." + "SUBSYSTEM_ID" +
            "), 0)) end" +
            " where " + "SUBSYSTEM_ID" + " = " + pSSID;
            
            // This and the other concatenated statements depend on pSSID being plain numeric text,
            // which process supplies.
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * @param pSSID
     * @param pCon
     * @throws SQLException
     */
    private void setNUMBER_OF_STORAGE_VOLUMES(String pSSID, DBConnection pCon) throws SQLException {
        // Counts the pool's detectable entries in T_VIEW_VOLUME_VDISK_COPY by non-null SVID; count
        // yields 0 for an empty pool, so no COALESCE is needed.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "NUMBER_OF_STORAGE_VOLUMES", new Object[] { pCon, pSSID });
        try {
            String mSQLStatement = "update " + StoragePool.getTablename() + "  AS SP  set " + "NUMBER_OF_STORAGE_VOLUMES" + " =  (  select count( " + "SVID" + " )  from T_VIEW_VOLUME_VDISK_COPY " + " AS SV  where SV." + "POOL_ID" + "= SP." +  "POOL_ID" + " and SV." + "DETECTABLE" + " = 1 " + ")" + "  where " +  "SUBSYSTEM_ID" +  " = " + pSSID;
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
    }
    
    //**  Call this end of all pool and volume sums
    private void setStorageVolumesUnallocatableSpace(String pSSID, String pSystemType, DBConnection pCon) throws SQLException {
        // Writes each volume's UNALLOCATABLE_SPACE as the part of its capacity not yet backed by
        // storage that the pool's free space also cannot cover, never below 0.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setStorageVolumesUnallocatableSpace", new Object[] { pCon, pSSID, pSystemType });
        try {
            // Worked example: capacity 100, used 30, real 40 and pool remaining space 50 give 100
            // - min(100, max(30, 40)) - 50 = 10; with 80 remaining the result is -20, clamped to
            // 0.
            String mSQLStatement4DS8K_NON_TSE_Volume = "update " + StorageVolume.getTablename() + " AS TV SET "  + 
            "UNALLOCATABLE_SPACE" + " = ( select MAX(0, (TV." + "CAPACITY" +
            " - MIN(TV." + "CAPACITY" +
            ", MAX(TV." + "USED_SPACE" +
            ", tv." + "REAL_CAPACITY" + ")) - " +
            "REMAINING_MANAGED_SPACE" +                                                                                                // Remaining space of the pool
            ")) from " + StoragePool.getTablename() + " where TV." + "POOL_ID" + " = " + "POOL_ID" +
            ") WHERE TV.IS_SE_VOLUME <> 1 and TV." + "SUBSYSTEM_ID" + " = " + pSSID;


            // Same formula, but the free space subtracted is the pool repository's,
            // REPOSITORY_CAPACITY minus USED_REPOSITORY_CAP; for example a repository of 70 with
            // 40 used leaves 30 to subtract.
            String mSQLStatement4DS8K_TSE_Volume = "update " + StorageVolume.getTablename() + " AS TV SET "  +
            "UNALLOCATABLE_SPACE" + " = ( select MAX(0, (TV." + "CAPACITY" +
            " - MIN(TV." + "CAPACITY" +
            ", MAX(TV." + "USED_SPACE" +
            ", tv." + "REAL_CAPACITY" + ")) - (" +
            "REPOSITORY_CAPACITY" + " - " + "USED_REPOSITORY_CAP" +                                // Free space of the pool repository
            "))) from " + StoragePool.getTablename() + " where TV." + "POOL_ID" + " = " + "POOL_ID" +
            ") WHERE TV.IS_SE_VOLUME = 1 and TV." + "SUBSYSTEM_ID" + " = " + pSSID;            
            
            // Used for every type other than DS8000 and covers all volumes of the subsystem; a
            // volume whose POOL_ID matches no pool gets a null from the empty subquery.
            String mSQLStatement4NonDS8KVolume = "update " + StorageVolume.getTablename() + " AS TV SET "  +
            "UNALLOCATABLE_SPACE" + " = ( select MAX(0, (TV." + "CAPACITY" +
            " - MIN(TV." + "CAPACITY" + ", MAX(TV." + "USED_SPACE" +
            ", tv." + "REAL_CAPACITY" + ")) - " + "REMAINING_MANAGED_SPACE" +
            ")) from " + StoragePool.getTablename() + " where TV." + "POOL_ID" + " = " + "POOL_ID" +
            ") WHERE TV." + "SUBSYSTEM_ID" + " = " + pSSID;
            
            int mReturn = -1;
            
            // The type comparison is exact and case sensitive; a null type throws here, and
            // process wraps the exception.
            if (pSystemType.equals("DS8000")) {
            	// track space efficient volumes first, then the other volumes
            	mLTH.traceHigh("Invoking query " + mSQLStatement4DS8K_TSE_Volume);
            	mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement4DS8K_TSE_Volume, null);
            	pCon.commit();
            	mLTH.traceInfo("Updated DS8000 track space efficent volume rows : " + mReturn);
            	
            	// Covers DS8000 volumes whose IS_SE_VOLUME is not 1; a volume with a null flag
            	// matches neither this nor the repository statement and keeps its old value.
            	mLTH.traceHigh("Invoking query " + mSQLStatement4DS8K_NON_TSE_Volume);
            	mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement4DS8K_NON_TSE_Volume, null);
            	pCon.commit();
            	mLTH.traceInfo("Updated DS8000 none track space efficient volume rows : " + mReturn);
            } else {
            	// Other systems have no repository split, so every volume is measured against
            	// REMAINING_MANAGED_SPACE.
            	mLTH.traceHigh("Invoking query " + mSQLStatement4NonDS8KVolume);
            	mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement4NonDS8KVolume, null);
            	pCon.commit();
            	mLTH.traceInfo("Updated volume rows : " + mReturn);
            }
        } finally {
            mLTH.exit(null);
        }
    }
    
    // Only SVC and Storwize subsystems have vdisk copies
    private void setVDiskCopyUnallocatableSpace(String pSSID, String pSystemType, DBConnection pCon) throws SQLException {
        // Computes each vdisk copy's UNALLOCATABLE_SPACE against the size of the volume it belongs
        // to and the free space of the pool that holds the copy.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setVDiskCopyUnallocatableSpace", new Object[] { pCon, pSSID, pSystemType });
        try {
            // Example: volume size 100, copy used 20, copy real 25 and pool remaining 60 give 100
            // - min(100, 25) - 60 = 15; the copy is matched to its volume by SVID and to its pool
            // by the copy's own POOL_ID.
            String mSQLStatement4VDiskCopy =  "update " + VdiskCopy.getTablename() + " AS DC " +
            "SET " + "UNALLOCATABLE_SPACE" + " = (select MAX(0, (SV." +
            "CAPACITY" + " - MIN(SV." + "CAPACITY" +     // The vDisk size
            ", MAX(DC." + "USED_CAPACITY" +                                               // The vDisk copy used capacity
            ", DC." + "REAL_CAPACITY" + ")) - POOL." +                                   // The vDisk copy real capacity
            "REMAINING_MANAGED_SPACE" + ")) " +                                        // The pool remaining capacity
            "FROM " + StoragePool.getTablename() + " POOL, " + StorageVolume.getTablename() + " SV " +
            "WHERE DC." + "POOL_ID" + " = POOL." + "POOL_ID" + " AND " +
            "      DC." + "SVID" + " = SV." + "SVID" + " ) " +
            "WHERE DC." + "SUBSYSTEM_ID" + " = " + pSSID;

            int mReturn = -1;
            
            // For every other type the statement is built but not run, and the copy rows are left
            // unchanged.
            if (pSystemType.equals("SVC") || pSystemType.equals("Storwize") || pSystemType.equals("Storwize V7000U") ) {
                mLTH.traceHigh("Invoking query " + mSQLStatement4VDiskCopy);
                mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement4VDiskCopy, null);
                pCon.commit();
                mLTH.traceInfo("Updated SVC vdisk copy rows : " + mReturn);
            }
        } finally {
            mLTH.exit(null);
        }        
    }
    
    /**
     * Derives the pool-level UNALLOCATABLE_SPACE from the pool sums and volume count written
     * earlier in the same pass.
     */
    private void setStoragePoolUnallocatableSpace(String pSSID, String pSystemType, DBConnection pCon) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setStoragePoolUnallocatableSpace", new Object[] { pCon, pSSID, pSystemType });
        // Pools with IS_SE_POOL 0 or with no volumes get 0. Otherwise, for example, virtual 500,
        // real 200, used 150 and remaining 100 give 500 - min(500, max(200, 150)) = 300, then 300
        // - 100 = 200. This runs before the DS8000 thin-provisioning update, so it reads
        // IS_SE_POOL as it stood before that update.
        String mSQLStatement = 
        		"update " + StoragePool.getTablename() + " AS TP " +
        		"SET " + "UNALLOCATABLE_SPACE" + " = " + // For pools not marked Space Efficient, we just report all 0s (IE Unsupported)
        		"CASE WHEN TP." + "IS_SE_POOL" + " = 0 THEN 0 " +
        		// For pools that are marked Space Efficient, but have no volumes, we report 0
        		"WHEN TP." + "NUMBER_OF_STORAGE_VOLUMES" + " = 0 THEN 0 " +
        		"ELSE (" +
        		"SELECT MAX(0, MAX(0, (" + "VIRTUAL_CAPACITY" + " - MIN(" + "VIRTUAL_CAPACITY" + ", MAX(" + "REAL_CAPACITY" + ", " + "USED_CAPACITY" + ")))) - " + 
        		// minus the remaining space of the pool
        		"REMAINING_MANAGED_SPACE" + ") " +
        		"FROM " + StoragePool.getTablename() + " " +
        		"WHERE TP." + "POOL_ID" + " = " + "POOL_ID" + " " +
        		") END " +
        		"WHERE " +
        		"SUBSYSTEM_ID" + " = " + pSSID;

        int mReturn = -1;
        
        try {
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
            pCon.commit();
            mLTH.traceInfo("Updated pool : " + mReturn);
        } finally {
            mLTH.exit(null);
        }        
    }
    
    /**
     * For DS8000 systems, spreads the thin-provisioning flag across the subsystem: if any of its
     * pools has IS_SE_POOL 1, all of them get 1.
     */
    protected void setStoragePoolThinProvisioning(String pSSID, String pSystemType, DBConnection pCon) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setStoragePoolThinProvisioning", new Object[] { pCon, pSSID, pSystemType });
        // MAX ignores nulls, so pools become null only when every pool of the subsystem has a null
        // flag.
        String mSQLStatement = 
        		"update " + StoragePool.getTablename() + " AS SP " +
        		"SET " + "IS_SE_POOL" + " = " +
        		"(SELECT MAX(" + "IS_SE_POOL" + ") FROM " + StoragePool.getTablename() + " " +
        		"WHERE SP." + "SUBSYSTEM_ID" + " = " + "SUBSYSTEM_ID" + ") " +
        		"WHERE " +
        		"SUBSYSTEM_ID" + " = " + pSSID;
        
        int mReturn = -1;
        
        try {
            if (pSystemType.equals("DS8000")) {
	            mLTH.traceHigh("Invoking query " + mSQLStatement);
	            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
	            pCon.commit();
	            mLTH.traceInfo("Updated pool : " + mReturn);
            } else {
                // Other types keep their per-pool flags as stored; only a trace line is written.
                mLTH.traceInfo("No updated pool for non DS8K subsystem type: " + pSystemType + " with id: " + pSSID );
            }
        } finally {
            mLTH.exit(null);
        }        
    }

    /**
     * Set OVERALLOCATION_PERCENTAGE for the given subsystem.
     * @param pSSID the subsystem id.
     * @param pCon the database connection.
     * @throws SQLException if a database error is occurred.
     */
    @SuppressWarnings("unchecked")
    protected void setOverallocationPercentage(String pSSID, DBConnection pCon) throws SQLException {
        // Sets OVERALLOCATION_PERCENTAGE as virtual capacity over total managed space, times 100,
        // for the subsystem's non-primordial pools whose IS_SE_POOL is 1.
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "setOverallocationPercentage", new Object[] { pSSID, pCon });
        try {
            // The single entry binds the subsystem id to the ? placeholder at the end of the
            // statement.
            final Hashtable params = new Hashtable(1);
            params.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), pSSID);
            // Only set the value for thin provisioning pool.
            final String mSQLStatement =
                "update " + StoragePool.getTablename() 
                + " set " + "OVERALLOCATION_PERCENTAGE"
                + " = case when " + "VIRTUAL_CAPACITY"
                + " is not null and " + "TOTAL_MANAGED_SPACE"
                + " is not null and " + "TOTAL_MANAGED_SPACE"
                + " > 0 then " + "VIRTUAL_CAPACITY"
                + " * 100 / " + "TOTAL_MANAGED_SPACE"
                + " else NULL end"
                + " where " + "PRIMORDIAL"
                + " = 0 and " + "IS_SE_POOL"
                + " = 1 and " + "SUBSYSTEM_ID"
                + " = ?";
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            // For example virtual 300 over total 200 gives 150; a null on either side or a total
            // of 0 gives NULL, and pools outside the WHERE filter keep their old value.
            final int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, params);
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
    }
}
