package com.ibm.tpc.optimizer.analysis.collector;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.api.OptimizerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.common.OptimizerDBUtils;
import com.ibm.tpc.optimizer.framework.entity.HardDiskType;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.PoolTypeFlags;
import com.ibm.tpc.optimizer.framework.entity.RaidType;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.planner.util.ReservationManager;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.Vector;

public class OptimizerCollectorDBConfiguration
{
    public static String className = OptimizerService.class.getName();
    protected static ILogger traceLogger = OptimizerConstants.traceLogger;

    protected OptimizerEntityMap iDb = null;
    protected ILogger jobLogger = null;
    protected DBConnection conn = null;
    protected double threshold = 80;

    public void getStoragePoolConfiguration( int poolId ) throws Exception
    {
        final String methodName = "getSubsystemConfiguration";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // A pool already in the entity map is not reloaded, so repeat calls for the same id return
        // at once and add nothing.
        if (iDb.getEntityObject(new Long(poolId)) != null)
        {
            return;
        }

        DBPreparedStatement stmtSelectConfig = null;
        DBResultSet dbrRuns = null;
        DBPreparedStatement stmtSelectConfig2 = null;
        DBPreparedStatement stmtSelectConfig3 = null;
        DBResultSet dbrRuns2 = null;
        DBResultSet dbrRuns3 = null;

        try
        {
            // The join through storage extent and disk group gives one row per matching disk
            // group, and only pools with DETECTABLE = 1 are read. A pool with no disk group rows
            // yields no rows and builds no StoragePool. The last column sums the capacity of the
            // pool's space-efficient volumes and uses coalesce, so a pool without any gives 0.
            stmtSelectConfig = conn.prepareStatement("SELECT "
                + "POOL.SUBSYSTEM_ID, " // 1
                + "POOL.DISPLAY_NAME, " // 2
                + "POOL.RAID_LEVEL, " // 3
                + "POOL.INSTANCE_ID, " // 4
                + "POOL.TOTAL_MANAGED_SPACE, " // 5
                + "POOL.FREE_SPACE, " // 6
                + "POOL.EXTENT_SIZE, " // 7
                + "DISKGROUP.DDM_CAP, " // 8
                + "DISKGROUP.DDM_SPEED, " // 9
                + "POOL.PRIMORDIAL, " // 10
                + "POOL.FORMAT, " // 11
                +"POOL.ENCRYPTION_GROUP_ID, " 
                +"POOL.IS_SOLID_STATE, " 
                +"POOL.VIRTUAL_CAPACITY, "
                +"POOL.TOTAL_AVAILABLE_SPACE, "
                +"POOL.IS_SE_POOL, "
                +"POOL.LOCK_BEHAVIOR, "
                +"POOL.CONFIGURED_SPACE, "
                +"POOL.CONSOLIDATED_STATUS, "
                +"POOL.USED_CAPACITY, "
                + "POOL.OPERATIONAL_STATUS, "
                + "POOL.REPOSITORY_CAPACITY, "
                + "POOL.USED_REPOSITORY_CAP, "
                + "POOL.POOL_TIER_ID, "
                + "(select coalesce(sum(capacity), 0) from t_res_storage_volume sv where sv.pool_id = pool.pool_id and sv.is_se_volume = 1) tse_volume_capacity "
                + "FROM " + "T_RES_DISK_GROUP DISKGROUP, "
                + "T_RES_STORAGE_POOL POOL, " + "T_RES_STORAGE_EXTENT STORAGE_EXTENT "
                + "WHERE " + "DISKGROUP.STORAGE_EXTENT_ID = "
                + "STORAGE_EXTENT.STORAGE_EXTENT_ID "
                + "AND STORAGE_EXTENT.POOL_ID = POOL.POOL_ID " + "AND POOL.POOL_ID = ? "
                + "AND POOL.DETECTABLE = 1 ");

            stmtSelectConfig.setInt(1, poolId);
            dbrRuns = stmtSelectConfig.executeQuery();
            while (dbrRuns.next())
            {
                int subsystemId = dbrRuns.getInt("SUBSYSTEM_ID");
                String poolName = dbrRuns.getString("DISPLAY_NAME");
                String raid = dbrRuns.getString("RAID_LEVEL");
                long totalSpace = dbrRuns.getLong("TOTAL_MANAGED_SPACE");
                long freeSpace = dbrRuns.getLong("FREE_SPACE");
                long totalAvailable = dbrRuns.getLong("TOTAL_AVAILABLE_SPACE");
                long configuredSpace = dbrRuns.getLong("CONFIGURED_SPACE");
                int extentSize = dbrRuns.getInt("EXTENT_SIZE"); 
                long hddCap = dbrRuns.getLong("DDM_CAP");
                long hddRpm = getHddRpm(dbrRuns);
                boolean primordial = dbrRuns.getShort("PRIMORDIAL") == 1 ? true : false;
                short format = dbrRuns.getShort("FORMAT");
                String encryptionGroupId = dbrRuns.getString("ENCRYPTION_GROUP_ID");
                long virtualCapacity = dbrRuns.getLong("VIRTUAL_CAPACITY");
                String tpcInstanceId = dbrRuns.getString("INSTANCE_ID");
                short sPoolDiskType = dbrRuns.getShort("IS_SOLID_STATE");
                short consolidatedStatus = dbrRuns.getShort("CONSOLIDATED_STATUS");
                boolean isConsolidatedStatus = false;
                // Only consolidated status values 0 and 1 count as consolidated. Every other value
                // leaves the flag false.
                if (consolidatedStatus == 0 || consolidatedStatus == 1)
                    isConsolidatedStatus = true;
                // This count runs for every row, including primordial rows that are skipped just
                // below.
                long numDiskArrays = getNumDiskArrays( poolId );
                boolean isSEPool = dbrRuns.getShort("IS_SE_POOL") == 1? true : false ;
                String lockBehavior = dbrRuns.getString("LOCK_BEHAVIOR");

                
                long capacityUsed = dbrRuns.getLong("USED_CAPACITY");
                
                int opStatus = dbrRuns.getInt("OPERATIONAL_STATUS");
                
                long repositoryCapacity = dbrRuns.getLong("REPOSITORY_CAPACITY");
                long repositoryCapacityUsed = dbrRuns.getLong("USED_REPOSITORY_CAP");
                
                int poolTier = dbrRuns.getInt("POOL_TIER_ID");

                long tseVolumeCapacity = dbrRuns.getLong("TSE_VOLUME_CAPACITY");
                
                // Primordial pools are skipped
                if( primordial )
                    continue;

                // All capacity values are read in raw units and converted to megabytes before they
                // reach the StoragePool. Setters below expect megabyte values.
                totalSpace = converSizeToMegaBytes(totalSpace);
                freeSpace = converSizeToMegaBytes(freeSpace);
                totalAvailable = converSizeToMegaBytes(totalAvailable);
                configuredSpace = converSizeToMegaBytes(configuredSpace);
                virtualCapacity = converSizeToMegaBytes(virtualCapacity);
                capacityUsed = converSizeToMegaBytes(capacityUsed);
                repositoryCapacity = converSizeToMegaBytes(repositoryCapacity);
                repositoryCapacityUsed = converSizeToMegaBytes(repositoryCapacityUsed);
                tseVolumeCapacity = converSizeToMegaBytes(tseVolumeCapacity);

                StorageController sc = (StorageController) iDb
                    .getEntityObject(new Long(subsystemId));

                // The owning subsystem is loaded on demand and then looked up again, because
                // getSubsystemConfiguration puts it into the entity map.
                if (sc == null)
                {
                    getSubsystemConfiguration(subsystemId);
                    sc = (StorageController) iDb
                        .getEntityObject(new Long(subsystemId));
                }


                int iNumOfPhyDisksInPool = 0;
                int iNumOfPhyDisksInArray = 0;
                if (sc instanceof SVCCluster)
                {

                    iNumOfPhyDisksInPool = getNumOfPhyDisksInPool(poolId);
                    if(iNumOfPhyDisksInPool>0)
                    {

                        // Disks per array are capped at 16. For example, 40 disks in a pool give
                        // 16, 10 give 10, and 0 leaves both counts at 0.
                        if (iNumOfPhyDisksInPool > 16)
                            iNumOfPhyDisksInArray = 16;
                        else
                            iNumOfPhyDisksInArray = iNumOfPhyDisksInPool;
                    }    
                }

                // For device type 7, the disk group speed and capacity are replaced by fixed
                // defaults of 1024 and 7200. The capacity default is then overwritten by the first
                // physical volume row of the subsystem, converted to gigabytes. The 7200 speed is
                // always kept for this type.
                if (sc.getStorageControllerType().getDevType() == 7)
                {
                    hddCap = 1024;
                    hddRpm = 7200;
                    stmtSelectConfig2 = OptimizerDBUtils
                    .prepareOptimizerDBStatement(
                        "SELECT  CAPACITY FROM T_RES_PHYSICAL_VOLUME " +
                        "\tPHY_VOLUME " +
                        "WHERE PHY_VOLUME.SUBSYSTEM_ID = ? ",
                        conn, this, jobLogger);
                    stmtSelectConfig2.setInt(1, subsystemId);
                    dbrRuns2 = stmtSelectConfig2.executeQuery();
                    if (dbrRuns2.next())
                    {
                        long lDiskCapacity = dbrRuns2.getLong(1);
                        hddCap = converSizeToGigaBytes(lDiskCapacity);

                    }
                }

                // set hdd type information
                HardDiskType hddType = new HardDiskType();
                Vector hddArrVec = new Vector();
                // The pair is ordered as capacity first, then speed. getHDDIndex takes a vector of
                // such pairs, and only the first returned index is used for the pool.
                long[] hddArr = new long[2];
                hddArr[0] = hddCap;
                hddArr[1] = hddRpm;
                hddArrVec.add(hddArr);

                PoolTypeFlags poolTypeFlags;
                // An SVC pool counts as a virtual controller pool only when IS_SOLID_STATE is 0
                // and no physical disks were found for it. Every other pool is treated as a real
                // pool.
                if(sc != null && sc instanceof SVCCluster && sPoolDiskType == 0 && iNumOfPhyDisksInPool <= 0){
                    poolTypeFlags = PoolTypeFlags.VirtualControllerPoolType;
                }else{
                    poolTypeFlags = PoolTypeFlags.RealPoolType;
                }
                short[] index = hddType.getHDDIndex(hddArrVec, sc
                        .getStorageControllerType());

                // The threshold field, 80 unless a subclass changes it, is passed to each pool
                // built here.
                StoragePool sp = new StoragePool(poolId, poolName,
                    (short) 0, poolTypeFlags,sc, iNumOfPhyDisksInPool, iNumOfPhyDisksInArray, index[0],
                    null, RaidType.getRaidIndex(raid), format, totalSpace,
                    freeSpace, threshold, iDb,encryptionGroupId,sPoolDiskType,numDiskArrays,
                    isConsolidatedStatus,poolTier);
                
                sp.setVirtualCapacity(virtualCapacity);
                sp.setTpcInstanceId(tpcInstanceId);
                sp.setSpaceEffecient(isSEPool);
                sp.setConfiguredSpace(configuredSpace);
                sp.setTotalAvailableSpace(totalAvailable);
                sp.setLockBehavior(lockBehavior);
                sp.setUsedCapacity(capacityUsed);
                sp.setRepositoryCapacity(repositoryCapacity);
                sp.setUsedRepositoryCapacity(repositoryCapacityUsed);
                sp.setOperationalStatus(opStatus);
                sp.setExtentSize(extentSize);
                sp.setTseVolumeCapacity(tseVolumeCapacity);

                if (sc.getStorageControllerType().getDevType() == 7)
                {
                    short sNumOfDataModules = 0;
                    stmtSelectConfig3 = OptimizerDBUtils
                    .prepareOptimizerDBStatement(
                        "SELECT  COUNT(REDUNDANCY.REDUNDANCY_ID) FROM T_RES_REDUNDANCY " +
                        "\tREDUNDANCY " +
                        "WHERE REDUNDANCY.SUBSYSTEM_ID = ? ",
                        conn, this, jobLogger);
                    stmtSelectConfig3.setInt(1, subsystemId);
                    dbrRuns3 = stmtSelectConfig3.executeQuery();
                    // COUNT without GROUP BY returns exactly one row, so this loop reads a single
                    // value. It is narrowed to short.
                    while (dbrRuns3.next())
                    {
                        sNumOfDataModules = (short)dbrRuns3.getInt(1);
                    }

                    sp.setNumOfDataModules(sNumOfDataModules);
                }
                // Reserved physical and virtual space come from the reservation data for this pool
                // id. They are set after the pool's other values.
                ReservationManager.ReservationData mReservation = ReservationManager.retrieveTotalReservationForResource(conn, new SMACCPResource(poolId, SMACCPResource.CPResourceType.STORAGE_POOL));
                sp.setReservedPhysicalSpace(mReservation.getPhysicalSpace());
                sp.setReservedVirtualSpace(mReservation.getVirtualSpace());
            }
        }
        catch (SQLException e)
        {
            // On failure the connection is rolled back and the original exception is rethrown. If
            // the rollback itself fails, that error is logged and the original exception is still
            // thrown.
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                e);
            try
            {
                conn.rollback();
            }
            catch (SQLException se)
            {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                    se);
                throw e;
            }
            throw e;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                e);
            try
            {
                conn.rollback();
            }
            catch (SQLException se)
            {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                    se);
                throw e;
            }
            throw e;
        }
        finally
        {

            try
            {
                // Result sets are closed before their statements. The trace exit record is written
                // only if every close succeeds; a close failure is logged and rethrown instead.
                if (dbrRuns != null)
                    dbrRuns.closeAll();
                if (dbrRuns2 != null)
                    dbrRuns2.closeAll();
                if (dbrRuns3 != null)
                    dbrRuns3.closeAll();
                if (stmtSelectConfig != null)
                    stmtSelectConfig.close();
                if (stmtSelectConfig2 != null)
                    stmtSelectConfig2.close();
                if (stmtSelectConfig3 != null)
                    stmtSelectConfig3.close();
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className,
                        methodName);
            }
            catch (SQLException e1)
            {
                e1.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                    e1);
                throw e1;
            }
        }
    }

    /**
     * Returns how many storage extents belong to the pool.
     */
    public long getNumDiskArrays( long poolId ) throws Exception
    {
        final String methodName = "getNumDiskArrays";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        DBPreparedStatement stmtSelectConfig = null;
        DBResultSet dbrRuns = null;
        // The 8 survives only if the query returns no row. COUNT without GROUP BY always returns
        // one row, so a pool with no extents gives 0.
        long numDiskArrays = 8;

        try
        {
            stmtSelectConfig = conn.prepareStatement("SELECT " +
                " COUNT(EXTENT.STORAGE_EXTENT_ID) " +
                " FROM " +
                " T_RES_STORAGE_POOL POOL, T_RES_STORAGE_EXTENT EXTENT " +
                " WHERE " +
                " POOL.POOL_ID = EXTENT.POOL_ID AND " +
                " POOL.POOL_ID = ?");

            stmtSelectConfig.setLong(1, poolId);
            dbrRuns = stmtSelectConfig.executeQuery();

            // Only one row comes back, so the loop keeps that single count.
            while (dbrRuns.next())
            {
                numDiskArrays = dbrRuns.getLong(1);
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                e);
            try
            {
                // Rollback failure is logged, but the query's exception is what propagates.
                conn.rollback();
            }
            catch (SQLException se)
            {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                    se);
                throw e;
            }
            throw e;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                e);
            try
            {
                conn.rollback();
            }
            catch (SQLException se)
            {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                    se);
                throw e;
            }
            throw e;
        }
        finally
        {

            try
            {
                // The exit trace is skipped when closing fails, because the close error is
                // rethrown from here.
                if (dbrRuns != null)
                    dbrRuns.closeAll();
                if (stmtSelectConfig != null)
                    stmtSelectConfig.close();
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            catch (SQLException e1)
            {
                e1.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
                throw e1;
            }
        }
        return numDiskArrays;
    }

    /**
     * Counts physical volumes linked to the pool's extents through the volume-to-extent table. A
     * volume linked to several of the pool's extents is counted once per link.
     */
    public int getNumOfPhyDisksInPool(long poolId) throws Exception
    {
        final String methodName = "getNumOfPhyDisksInPool";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        DBPreparedStatement stmtSelectConfig = null;
        DBResultSet dbrRuns = null;
        int iNumOfPhyDisks = 0;

        try
        {
            // GROUP BY makes the query return no row when the pool has no linked volumes, so the
            // method then returns the default 0.
            stmtSelectConfig = conn.prepareStatement("SELECT COUNT(*) AS NUM_OF_DISKS FROM T_RES_PHYSICAL_VOLUME \t\t\tVOL, T_RES_PHYSICALVOLUME2EXTENT \tVOL2EXT, T_RES_STORAGE_EXTENT \t\t\tEXT WHERE VOL.PHYSICAL_VOLUME_ID \t\t= VOL2EXT.PHYSICAL_VOLUME_ID AND VOL2EXT.STORAGE_EXTENT_ID \t\t= EXT.STORAGE_EXTENT_ID AND EXT.POOL_ID \t\t\t\t\t= ? GROUP BY EXT.POOL_ID ORDER BY EXT.POOL_ID");

            stmtSelectConfig.setLong(1,poolId);
            dbrRuns = stmtSelectConfig.executeQuery();

            // At most one row exists because the filter fixes a single pool id.
            if (dbrRuns.next())
            {
                iNumOfPhyDisks = dbrRuns.getInt(1);
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try
            {
                // As in the other methods, the original exception is rethrown whether or not the
                // rollback succeeds.
                conn.rollback();
            }
            catch (SQLException se)
            {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try
            {
                conn.rollback();
            }
            catch (SQLException se)
            {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        }
        finally
        {

            try
            {
                // Resources are closed result set first, then statement. Exit tracing happens only
                // after both close without error.
                if (dbrRuns != null)
                    dbrRuns.closeAll();
                if (stmtSelectConfig != null)
                    stmtSelectConfig.close();
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            catch (SQLException e1)
            {
                e1.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
                throw e1;
            }
        }
        return iNumOfPhyDisks;
    }
 
}
