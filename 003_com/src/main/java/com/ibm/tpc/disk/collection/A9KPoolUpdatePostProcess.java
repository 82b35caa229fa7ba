/*
 * Overrides four pool-rollup steps of XIVPoolUpdatePostProcess with SQL updates on the pool table,
 * each limited to one subsystem. Real and used capacity are summed from detectable volumes, and
 * two compression columns are copied from the pool's own capacities. A compression factor and the
 * compressed capacity derived from it are also computed. setCompressionFactor reads USED_CAPACITY
 * and COMPRESSION_UNCOMPRESSED_CAPACITY, which setUsedCapacitySum and setCompressedCapacities
 * write, so its results depend on those having run first. Every statement goes through the
 * deadlock-retrying helper and is committed on its own.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;

/**
 * - compression_factor is derived from the pool's volumes; with post-1202 firmware only when the pool's used capacity
 *   is unknown, otherwise from the pool's uncompressed and used capacities
 * - Update compression_compressed_capacity = compression_uncompressed_capacity/compression_factor for all pools with compression enabled
 */
public class A9KPoolUpdatePostProcess extends XIVPoolUpdatePostProcess {
    private static final String className = A9KPoolUpdatePostProcess.class.getName();

    public A9KPoolUpdatePostProcess() {
    }

    public A9KPoolUpdatePostProcess(String pName) {
        super(pName);
    }

    @Override
    protected void setRealCapacitySum(String pSSID, DBConnection pCon, ILoggerAndITracer loggerAndTracer) throws SQLException {
        String methodName = "setRealCapacitySum";

        // The count(*)=0 case stores 0 for pools without detectable volumes, where SUM alone would
        // give NULL.
        String mSQLStatement = "update "+StoragePool.getTablename()+" AS SP set REAL_CAPACITY = "
            +"(select case when count(*)=0 then 0 else sum(REAL_CAPACITY) end "
            +"from "+StorageVolume.getTablename()+" AS SV where SV.POOL_ID=SP.POOL_ID and SV.DETECTABLE=1) "
            +"where SUBSYSTEM_ID="+subsystemIdValue(pSSID);

        ITracer.info(loggerAndTracer, className, methodName, "Invoking query " + mSQLStatement ); 
        int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
        pCon.commit();

        ITracer.info(loggerAndTracer, className, methodName, "Updated rows : " + mReturn);
    }

    @Override
    protected void setUsedCapacitySum(String pSSID, DBConnection pCon, ILoggerAndITracer loggerAndTracer) throws SQLException {
        String methodName = "setUsedCapacitySum";

        // Same rollup as setRealCapacitySum, but sums the volumes' USED_SPACE into USED_CAPACITY;
        // pools with no detectable volumes get 0.
        String mSQLStatement = "update "+StoragePool.getTablename()+" AS SP set USED_CAPACITY = "
            +"(select case when count(*)=0 then 0 else sum(USED_SPACE) end "
            +"from "+StorageVolume.getTablename()+" AS SV where SV.POOL_ID=SP.POOL_ID and SV.DETECTABLE=1) "
            +"where SUBSYSTEM_ID="+subsystemIdValue(pSSID);
        
        ITracer.info(loggerAndTracer, className, methodName, "Invoking query " + mSQLStatement ); 
        int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
        pCon.commit();

        ITracer.info(loggerAndTracer, className, methodName, "Updated rows : " + mReturn);
    }

    @Override
    protected void setCompressionFactor(String pSSID, DBConnection pCon, ILoggerAndITracer loggerAndTracer) throws SQLException {

        // Both branches can take the capacity-weighted mean of the volumes' factors: factor 2 on
        // 100 and factor 4 on 300 give (200+1200)/400 = 3.5, and a zero sum gives NULL. With the
        // toggle on, that mean is used only when USED_CAPACITY is NULL, and a zero USED_CAPACITY
        // gives NULL. Otherwise the factor is max(uncompressed, used)/used: 600 over 200 gives
        // 3.0, while 150 over 200 gives 1.0, so it never falls below 1.
        String mSQLStatement = (Toggles.FlashA9K_Post1202Firmware.isToggleOn() ?
            "UPDATE "+StoragePool.getTablename()+" sp set COMPRESSION_FACTOR"
            + "= CASE WHEN USED_CAPACITY is null THEN (" 
                + "\tSELECT CASE WHEN COALESCE(SUM(COMPRESSION_FACTOR * UNREDUCED_CAPACITY),0) != 0 AND "
                + "                    COALESCE(SUM(UNREDUCED_CAPACITY),0) != 0 " 
                + "    \t\tTHEN " 
                + "         \t\tDOUBLE(SUM(COMPRESSION_FACTOR * UNREDUCED_CAPACITY)) / DOUBLE(SUM(UNREDUCED_CAPACITY)) "
                + "           ELSE NULL "
                + "           END "
                + "\tFROM T_RES_STORAGE_VOLUME AS SV "
            + "\tWHERE SV.POOL_ID = SP.POOL_ID"
                + " AND SV.DETECTABLE = 1"
                + " AND SV. UNREDUCED_CAPACITY IS NOT NULL"
                + " AND SV.COMPRESSION_FACTOR IS NOT NULL)"
            + "  WHEN USED_CAPACITY=0 THEN NULL ELSE max(COMPRESSION_UNCOMPRESSED_CAPACITY,USED_CAPACITY)/double(USED_CAPACITY) END"
            :
            " UPDATE "+StoragePool.getTablename()+" sp set COMPRESSION_FACTOR="
                +"(\tSELECT CASE WHEN COALESCE(SUM(COMPRESSION_FACTOR * UNREDUCED_CAPACITY),0) != 0 AND "
                + "                    COALESCE(SUM(UNREDUCED_CAPACITY),0) != 0 " 
                + "    \t\tTHEN " 
                + "         \t\tDOUBLE(SUM(COMPRESSION_FACTOR * UNREDUCED_CAPACITY)) / DOUBLE(SUM(UNREDUCED_CAPACITY)) "
                + "           ELSE NULL "
                + "           END "
                + "\tFROM T_RES_STORAGE_VOLUME AS SV "
            + "\tWHERE SV.POOL_ID = SP.POOL_ID"
                + " AND SV.DETECTABLE = 1"
                + " AND SV. UNREDUCED_CAPACITY IS NOT NULL"
                + " AND SV.COMPRESSION_FACTOR IS NOT NULL) "
            )
            +
            " WHERE PRIMORDIAL=0"
            +" and DETECTABLE=1"
            +" and SUBSYSTEM_ID="+subsystemIdValue(pSSID);
        // The update built above touches only detectable, non-primordial pools of this subsystem.
        int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
        pCon.commit();
        ITracer.info(loggerAndTracer, className, "setCompressionFactor", "Updated compression_factor for "+mReturn+" pools.");

        // Divides in DOUBLE so integer capacities are not truncated; with a factor of 3.0, 600
        // uncompressed gives 200. Pools with a NULL factor or inactive compression keep their
        // previous compressed capacity.
        mSQLStatement = "UPDATE "+StoragePool.getTablename()+" set COMPRESSION_COMPRESSED_CAPACITY=( DOUBLE(COMPRESSION_UNCOMPRESSED_CAPACITY) / COMPRESSION_FACTOR ) where "
            +"DETECTABLE=1"
            +" and IS_COMPRESSION_ACTIVE=1"
            +" and COMPRESSION_FACTOR IS NOT NULL"
            +" and SUBSYSTEM_ID="+subsystemIdValue(pSSID);

        mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
        pCon.commit();
        ITracer.info(loggerAndTracer, className, "setCompressionFactor", "Updated compression_compressed_capacity for "+mReturn+" pools.");

    }

    @Override
    protected void setCompressedCapacities(String pSSID, DBConnection pCon, ILoggerAndITracer loggerAndTracer) throws SQLException {
        String methodName = "setCompressedCapacities";

        // Copies VIRTUAL_CAPACITY and UNREDUCED_CAPACITY into the compression columns only for
        // compression-active pools; other pools keep whatever those columns held.
        String mSQLStatement = "update "+StoragePool.getTablename()+" set "
            +"COMPRESSION_VIRTUAL_CAPACITY = VIRTUAL_CAPACITY , "
            +"COMPRESSION_UNCOMPRESSED_CAPACITY = UNREDUCED_CAPACITY where "
            +"IS_COMPRESSION_ACTIVE= 1 and DETECTABLE= 1 and "
            +"SUBSYSTEM_ID="+subsystemIdValue(pSSID);

        int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
        pCon.commit();

        ITracer.info(loggerAndTracer, className, methodName, "Updated rows : " + mReturn);
    }

    /**
     * Normalizes the id to a plain decimal long before it is spliced into SQL, so " 42 " becomes
     * "42". A non-numeric id throws NumberFormatException and a null id throws
     * NullPointerException, so the update is never run.
     */
    private static String subsystemIdValue(String pSSID) {
        return Long.toString(Long.parseLong(pSSID.trim()));
    }
}
