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
import java.util.HashMap;
import java.util.Vector;

public class OptimizerCollectorDBConfiguration {
    public static String className = OptimizerService.class.getName();
    protected HashMap<Long, Long> pool2Rpm = new HashMap<>();
    protected static ILogger traceLogger = OptimizerConstants.traceLogger;
    protected OptimizerEntityMap iDb = null;
    protected ILogger jobLogger = null;
    protected DBConnection conn = null;
    protected double threshold = 80.0;

/**
 * Loads the storage pools of one subsystem from the database and builds the pool objects,
 * including their disk type, RPM, capacity figures and reservations.
 */
public void getStoragePoolConfigurationFromSubSystem(int subsystemId) throws Exception {
    final String methodName = "getStoragePoolConfigurationFromSubsystem";

    if ((traceLogger != null) && (traceLogger.isLogging())){
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    // If the subsystem is not yet in the entity map, its configuration is loaded first. If it is
    // still missing after that, the method returns without loading any pools.
    StorageController sc = (StorageController)iDb.getEntityObject(new Long(subsystemId));
    if (sc == null) {
        getSubsystemConfiguration(subsystemId);
        sc = (StorageController) iDb.getEntityObject(new Long(subsystemId));
        if (sc == null) {
            return;
        }
    }

    DBPreparedStatement stmtSelectConfig = null;
    DBResultSet dbrRuns = null;

    DBPreparedStatement stmtSelectConfig2 = null;
    DBResultSet dbrRuns2 = null;
    DBPreparedStatement stmtSelectConfig3 = null;
    DBResultSet dbrRuns3 = null;
    try
    {
        StringBuilder mSQL = new StringBuilder("SELECT POOL.POOL_ID, POOL.DISPLAY_NAME, POOL.INSTANCE_ID, POOL.RAID_LEVEL, POOL.TOTAL_MANAGED_SPACE, POOL.FREE_SPACE, POOL.EXTENT_SIZE, POOL.DISK_GROUP_ID, POOL.PRIMORDIAL, POOL.FORMAT, "
                + "POOL.ENCRYPTION_GROUP_ID, POOL.IS_SOLID_STATE, POOL.VIRTUAL_CAPACITY, POOL.TOTAL_AVAILABLE_SPACE, POOL.IS_SE_POOL, POOL.LOCK_BEHAVIOR, POOL.CONFIGURED_SPACE, POOL.CONSOLIDATED_STATUS, "
                + "POOL.USED_CAPACITY, POOL.OPERATIONAL_STATUS, POOL.REPOSITORY_CAPACITY, POOL.USED_REPOSITORY_CAP, "
                + "POOL_TIER_ID, ");
        // Only device type 3 sums the capacity of the space-efficient volumes in each pool.
        // COALESCE turns a pool without such volumes into 0 instead of NULL. Other types get a
        // constant 0 in the same column.
        if(sc.getType().getDevType() == 3){
        	mSQL.append("(select coalesce(sum(capacity), 0) from t_res_storage_volume sv where sv.pool_id = pool.pool_id and sv.is_se_volume = 1) tse_volume_capacity ");
        }else{
        	mSQL.append("0 tse_volume_capacity ");
        }       
        mSQL.append("FROM T_RES_STORAGE_POOL POOL "
               + "WHERE POOL.SUBSYSTEM_ID = ? AND POOL.DETECTABLE = 1 "
               + "GROUP BY POOL.POOL_ID, POOL.DISPLAY_NAME, POOL.INSTANCE_ID, POOL.RAID_LEVEL, POOL.TOTAL_MANAGED_SPACE, POOL.FREE_SPACE, POOL.EXTENT_SIZE, POOL.DISK_GROUP_ID, POOL.PRIMORDIAL, POOL.FORMAT, "
               + "POOL.ENCRYPTION_GROUP_ID, POOL.IS_SOLID_STATE, POOL.VIRTUAL_CAPACITY, POOL.TOTAL_AVAILABLE_SPACE, POOL.IS_SE_POOL, POOL.LOCK_BEHAVIOR, POOL.CONFIGURED_SPACE, POOL.CONSOLIDATED_STATUS, "
               + "POOL.USED_CAPACITY, POOL.OPERATIONAL_STATUS, POOL.REPOSITORY_CAPACITY, POOL.USED_REPOSITORY_CAP, "
               + "POOL_TIER_ID "
               + "ORDER BY POOL.POOL_ID ");
        stmtSelectConfig = conn.prepareStatement(mSQL.toString());

        stmtSelectConfig.setInt(1, subsystemId);
        dbrRuns = stmtSelectConfig.executeQuery();
        while (dbrRuns.next()) // Loop through every pool of this subsystem
        {
            long poolId = dbrRuns.getLong("POOL_ID");
            String poolName = dbrRuns.getString("DISPLAY_NAME");
            String raid = dbrRuns.getString("RAID_LEVEL");
            long totalSpace = (long) (dbrRuns.getLong("TOTAL_MANAGED_SPACE"));
            long freeSpace = (long) (dbrRuns.getLong("FREE_SPACE"));
            int extentSize = (int) (dbrRuns.getInt("EXTENT_SIZE"));
            long totalAvailable = (long) (dbrRuns.getLong("TOTAL_AVAILABLE_SPACE"));
            long configuredSpace = (long) (dbrRuns.getLong("CONFIGURED_SPACE"));
            dbrRuns.getLong("DISK_GROUP_ID");

            boolean primordial = dbrRuns.getShort("PRIMORDIAL") == 1 ? true : false;
            short format = dbrRuns.getShort("FORMAT");
            String encryptionGroupgId = dbrRuns.getString("ENCRYPTION_GROUP_ID");
            short sPoolDiskType = dbrRuns.getShort("IS_SOLID_STATE");
            long virtualCapacity = (long) dbrRuns.getLong("VIRTUAL_CAPACITY");
            String tpcInstanceId = dbrRuns.getString("INSTANCE_ID");            
            short consolidatedStatus = dbrRuns.getShort("CONSOLIDATED_STATUS");
            // A consolidated status of 0 or 1 counts as true. Any other value counts as false.
            boolean isConsolidatedStatus =  ((consolidatedStatus==0)||(consolidatedStatus==1));
            long numDiskArrays = getNumDiskArrays(poolId);
            boolean isSEPool = dbrRuns.getShort("IS_SE_POOL") == 1 ? true : false;
            String lockBehavior = dbrRuns.getString("LOCK_BEHAVIOR");
            long capacityUsed = (long) dbrRuns.getLong("USED_CAPACITY");
            long repositoryCapacity = (long) dbrRuns.getLong("REPOSITORY_CAPACITY");
            long repositoryCapacityUsed = (long) dbrRuns.getLong("USED_REPOSITORY_CAP");
            int opStatus = dbrRuns.getInt("OPERATIONAL_STATUS");
            int poolTier = dbrRuns.getInt("POOL_TIER_ID");   
            long tseVolumeCapacity = (long)dbrRuns.getLong("TSE_VOLUME_CAPACITY");
            
            // Add information about pools to the job log
                    if (jobLogger != null)
                    {                   
                          String logMessage = new String("Pool:" + poolName);
                      jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0016I", logMessage);
                    }

            // Filter out the primordial pools
            if (primordial)
            {
                continue;
            }
            // All capacity values are normalised to megabytes after the primordial check, so
            // skipped pools are never converted.
            totalSpace = converSizeToMegaBytes(totalSpace);
            freeSpace = converSizeToMegaBytes(freeSpace);
            totalAvailable = converSizeToMegaBytes(totalAvailable);
            configuredSpace = converSizeToMegaBytes(configuredSpace);
            capacityUsed = converSizeToMegaBytes(capacityUsed);
            repositoryCapacity = converSizeToMegaBytes(repositoryCapacity);
            repositoryCapacityUsed = converSizeToMegaBytes(repositoryCapacityUsed);
            virtualCapacity = converSizeToMegaBytes(virtualCapacity);
            tseVolumeCapacity = converSizeToMegaBytes(tseVolumeCapacity);
            
            int iNumOfPhyDisksInPool = 0;
            int iNumOfPhyDisksInArray = 0; // number of physical disks per array, at most 16

            // Only SVC clusters count physical disks per pool. The per-array count is the pool
            // count capped at 16, so a pool of 40 disks gives 16 and a pool of 10 gives 10. Other
            // controllers keep both counts at 0.
            if (sc instanceof SVCCluster) {
            	iNumOfPhyDisksInPool = getNumOfPhyDisksInPool(poolId);		
            	if (iNumOfPhyDisksInPool > 0) {
            		if (iNumOfPhyDisksInPool > 16) {
            			iNumOfPhyDisksInArray = 16;
            		} else {
            			iNumOfPhyDisksInArray = iNumOfPhyDisksInPool;
            		}
            	}
            }
            // Determine the disk data used to identify the pool's drive type
            long hddRpm = 0;
            Vector hddArrVec;
    		// Device type 5, and device type 4 when the pool is solid-state or has physical disks,
    		// take drive data from the physical volumes. Other types, except 7, take it from the
    		// disk group.
    		if ((sc.getStorageControllerType().getDevType() == 5)
    				|| (((sc.getStorageControllerType().getDevType() == 4)) 
        			&& ((sPoolDiskType == 1) || (iNumOfPhyDisksInPool > 0)))) {				
    				hddArrVec = getPhysicalVolumeData((int) poolId);
            } else if (sc.getStorageControllerType().getDevType() == 7) {
            	long[] hddArr = new long[2];
    			hddArr[0] = 1024;
    			hddArr[1] = 7200;
    			hddArrVec = new Vector();
    			hddArrVec.add(hddArr);
    			// For device type 7, the drive data defaults to {1024, 7200}. If the subsystem has
    			// physical volumes, the first row's capacity, in gigabytes, replaces the 1024. The
    			// 7200 RPM is never changed.
    			stmtSelectConfig2 = OptimizerDBUtils.prepareOptimizerDBStatement("SELECT  CAPACITY " +
                        "FROM T_RES_PHYSICAL_VOLUME \tPHY_VOLUME " +
                        "WHERE PHY_VOLUME.SUBSYSTEM_ID = ? ", conn, this, jobLogger);
    			stmtSelectConfig2.setInt(1, subsystemId);
    			dbrRuns2 = stmtSelectConfig2.executeQuery();
    			if (dbrRuns2.next()) 
                {                    
                  long lDiskCapacity = dbrRuns2.getLong(1);                  
                  hddArr[0] = converSizeToGigaBytes(lDiskCapacity);
                 }                 
    		} else {
    			hddArrVec = getDiskGroupData((int) poolId);
    		}
            // The RPM is taken only from the first entry of the vector. It is recorded even for
            // pools that already exist in the entity map. No entry is stored when no drive data is
            // found.
            if (hddArrVec != null && hddArrVec.size() > 0) {
                long[] hddArr = (long[]) hddArrVec.get(0);
                hddRpm = hddArr[1];
                
                // save off the rpm, the other code uses for the pool rpm
                pool2Rpm.put(poolId, hddRpm);
            }

            HardDiskType hddType = new HardDiskType();
            
            // Only add the pool if it is not already in the entity map
            if (iDb.getEntityObject(new Long(poolId)) == null)
            {
            	// A pool counts as a virtual-controller pool only on an SVC cluster, when it is
            	// not solid-state and has no physical disks behind it.
            	PoolTypeFlags poolTypeFlags = ((sc != null) && (sc instanceof SVCCluster) && (sPoolDiskType == 0) && (iNumOfPhyDisksInPool <= 0)) 
            					? PoolTypeFlags.VirtualControllerPoolType : PoolTypeFlags.RealPoolType;
            	short[] index = hddType.getHDDIndex(hddArrVec, sc.getStorageControllerType());
            	StoragePool sp = new StoragePool(
            			poolId,
            			poolName,
            			(short)0, // pool device type index
            			poolTypeFlags,
            			sc,
            			iNumOfPhyDisksInPool,
            			iNumOfPhyDisksInArray,
            			index[0],
            			null,// hard drive
            			RaidType.getRaidIndex(raid),
            			format,
            			totalSpace,
            			freeSpace,
            			threshold,
            			iDb,
            			encryptionGroupgId,
            			sPoolDiskType, 
            			numDiskArrays,
            			isConsolidatedStatus,
            			poolTier);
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
          
            	if(sc.getStorageControllerType().getDevType() == 7)
            	{ 
            		short sNumOfDataModules = 0;
            		// The redundancy count covers the whole subsystem, not just this pool. It is
            		// queried again for every new pool. Each run replaces the previous statement
            		// and result set, and only the last ones are closed in the finally block.
            		stmtSelectConfig3 = OptimizerDBUtils.prepareOptimizerDBStatement("SELECT  COUNT(REDUNDANCY.REDUNDANCY_ID) " +
            				"FROM T_RES_REDUNDANCY \tREDUNDANCY " +
            				"WHERE REDUNDANCY.SUBSYSTEM_ID = ? ", conn, this, jobLogger);
            		stmtSelectConfig3.setInt(1, subsystemId);
            		dbrRuns3 = stmtSelectConfig3.executeQuery();

            		// COUNT returns exactly one row, so this loop assigns once. A count above
            		// Short.MAX_VALUE would wrap when cast to short.
            		while (dbrRuns3.next()) 
            		{                    
            			sNumOfDataModules =(short)dbrRuns3.getInt(1);
            		}
            		sp.setNumOfDataModules(sNumOfDataModules);

            	}
            	 ReservationManager.ReservationData mReservation = null;
                 
                 // The reservations found for this pool are copied as physical and virtual
                 // reserved space onto the new pool.
                 mReservation = ReservationManager.retrieveTotalReservationForResource(conn, new SMACCPResource((int) poolId,
        		     SMACCPResource.CPResourceType.STORAGE_POOL));
                 sp.setReservedPhysicalSpace(mReservation.getPhysicalSpace());
                 sp.setReservedVirtualSpace(mReservation.getVirtualSpace());
            }
        }

        // The first statement is not closed before this reference is replaced, so only the second
        // statement is closed in the finally block.
        stmtSelectConfig = null;
        dbrRuns = null;

        // This pass reads every extent row of the subsystem's detectable pools, sorted by pool ID.
        // It relies on that order so that all extents of one pool come together.
        stmtSelectConfig = conn.prepareStatement("SELECT POOL.POOL_ID, EXTENT.IS_VIRTUAL FROM T_RES_STORAGE_POOL POOL, T_RES_STORAGE_EXTENT EXTENT WHERE POOL.SUBSYSTEM_ID = ? AND POOL.DETECTABLE = 1 AND EXTENT.POOL_ID=POOL.POOL_ID ORDER BY POOL.POOL_ID ");

        stmtSelectConfig.setInt(1, subsystemId);
        dbrRuns = stmtSelectConfig.executeQuery();

        if (dbrRuns.next())
        {
            short initialVirtual = dbrRuns.getShort("IS_VIRTUAL");
            long initialPoolId = dbrRuns.getLong("POOL_ID");
            short currentVirtual = 0;
            long currentPoolId = 0;
            StoragePool sp = null;

            // Each row is compared only with the first row of its pool. Any extent whose virtual
            // flag differs from that first extent marks the pool as disk type 3, and the change
            // can be applied more than once. A pool with a single extent row is never marked.
            while(dbrRuns.next())
            {
                currentVirtual = (short) dbrRuns.getShort("IS_VIRTUAL");
                currentPoolId = dbrRuns.getLong("POOL_ID");

                if (currentPoolId == initialPoolId)
                {
                    // same pool with both virtual and non-virtual extents: mark it as hybrid
                    if (initialVirtual != currentVirtual )
                    {
                        // The lookup goes through the controller, so pools that were skipped or
                        // not built above (primordial pools, or pools already in the entity map)
                        // are matched only if the controller already holds them.
                        sp = (StoragePool)sc.getStoragePoolByPoolID(currentPoolId);

                        if (sp != null)
                        {
                            sp.setPoolDiskType((short) 3);
                        }
                    }
                }
                else
                {
                    // A new pool ID starts a new comparison group, and its first row becomes the
                    // reference for the rows that follow.
                    initialPoolId = currentPoolId;
                    initialVirtual = currentVirtual;

                    continue;
                }
            }
        }
    }
    catch (SQLException e)
    {
        e.printStackTrace();
        traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
        try
        {
            conn.rollback();
        }
        catch (SQLException e1)
        {
            e1.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
                // Rethrow the original exception
            throw e;
        }
        // Rethrow the original exception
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
        catch (SQLException e1)
        {
            e1.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
                // Rethrow the original exception
            throw e;
        }
        // Rethrow the original exception
        throw e;
    }
    finally
    {
        // Result sets are closed before their statements. A close failure is rethrown and replaces
        // any exception already propagating.
        try
        {
            if (dbrRuns != null) dbrRuns.closeAll();
            if (dbrRuns2 != null) dbrRuns2.closeAll();
             if (dbrRuns3 != null) dbrRuns3.closeAll();
            if (stmtSelectConfig != null) stmtSelectConfig.close();
            if (stmtSelectConfig2 != null) stmtSelectConfig2.close();
             if (stmtSelectConfig3 != null) stmtSelectConfig3.close();
            if ((traceLogger != null) && (traceLogger.isLogging())){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        catch (SQLException e1)
        {
            e1.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
            throw e1;
        }
    }
}
}
