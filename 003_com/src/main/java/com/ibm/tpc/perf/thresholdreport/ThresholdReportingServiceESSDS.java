package com.ibm.tpc.perf.thresholdreport;

import com.ibm.tpc.perf.config.CdRankConfig;
import com.ibm.tpc.perf.config.CdStorageControllerConfig;
import com.ibm.tpc.perf.config.CdStoragePoolConfig;
import com.ibm.tpc.perf.config.CdStoragePoolESSDS;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdGenericData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/**
 * Base for ESS/DS threshold reporting; a concrete subclass supplies the threshold types through
 * getThresholdTypes().
 */
public abstract class ThresholdReportingServiceESSDS extends
    ThresholdReportingService
{
    /**
     * Constructor.
     */
    public ThresholdReportingServiceESSDS()
    {
        String methodName = "ThresholdReportingServiceESSDS";
        logger.traceEntry(this, methodName);
        // Calls an abstract method from the constructor, so the subclass implementation runs
        // before the subclass's own fields are initialized and must not depend on them.
        threshTypes = getThresholdTypes();
        logger.traceExit(this, methodName);
    }
    

    /**
     * Get the ThreshType's.
     * 
     * @return the ThreshType's
     */
    abstract public ThreshType[] getThresholdTypes();
    

    /**
     * Get the volumes that exist in the given target component.
     * 
     * @param internalId the internal id for the threshold being processed
     * @param cid the target component id
     * @return array of volumes for a target component, or null if no storage pool was found for an array.
     */
    @Override
    protected ComponentId[] getVolumesInTargetComponent(int internalId, ComponentId cid)
    {
        String methodName = "getVolumesInTargetComponent";
        logger.traceEntry(this, methodName, "internalId = " + internalId + ",cid = " + cid);
        ComponentId[] volumeIds = null;
        // The target component type selects how volumes are collected: 10 is an array, 3 a storage
        // controller and 2 the whole device. Any other type leaves volumeIds null.
        if (threshTypes[internalId].getTargetComponentType() == 10)
        {   // array
            // An array reaches its volumes only through its rank and then the rank's storage pool,
            // so a missing rank or pool ends the lookup early.
            CdRankConfig rank = getRankAssociatedWithArray(cid);
            CdStoragePoolConfig storagepool = null;
            if(rank != null)
            {
                storagepool = getStoragePoolAssociatedWithRank(cid.getDeviceId(), rank);
            }
            if(storagepool == null)
            {
            	logger.traceExit(this, methodName, "No volumes exist in target component " + cid);
            	// Returns null rather than an empty array, so callers must tell "no pool found"
            	// apart from a pool that holds no volumes.
            	return null;
            }
            volumeIds = getVolumesInStoragePool(storagepool);
        }
        else if (threshTypes[internalId].getTargetComponentType() == 3)
        {   // storage controller
            CdStoragePoolConfig[] storagepools = getStoragePoolsAssociatedWithController(cid);
            volumeIds = getVolumesInStoragePools(storagepools);
        }
        else if (threshTypes[internalId].getTargetComponentType() == 2)
        {   // whole device
            CdStoragePoolConfig[] storagepools = configService.getStoragePoolConfig(cid.getDeviceId());
            volumeIds = getVolumesInStoragePools(storagepools);
        }

        // NOTE: Other target component types are not handled
        
        logger.traceExit(this, methodName);
        
        return volumeIds;
    }

    /**
     * Get the ComponentId's for the top N active volumes.
     * 
     * @param intId the internal id for the threshold being processed
     * @param compId the component id for all the volumes
     * @param maxVols the maximum number of volumes to return
     * @param iter an iterator over the returned historical data
     * @return the componentId's
     */
    @Override
    protected ComponentId[] getTopNActiveVolumesUsingMultipleCounters(int intId, ComponentId compId, int maxVols, Iterator iter)
    {
        String methodName = "getTopNActiveVolumesUsingMultipleCounters";
        logger.traceEntry(this, methodName);
        
        // The device type is read once here because the array IO and data rate thresholds choose
        // between backend and read/write data according to it.
        short devType = compId.getDeviceId().getDeviceType();
        
        // -1 stands for "no cache size", and stays -1 when the threshold is not cache hold time or
        // when no controller matches.
        long cacheSize = -1;
        if(intId == ThreshTypeDS.CONTR_CACHE_HOLD_TIME.getInternalId())
        {
            cacheSize = getCacheSizeForStorageController(compId);
        }
    
        Vector thresData = new Vector();
        while(iter.hasNext())
        {
            PdGenericData perfDatum = (PdGenericData) iter.next();
            // Null entries from the iterator are skipped so they never reach the sort.
            if(perfDatum == null)
            {
                // next PdGenericData object
                continue;
            }
            // determine if all the perf data is 0
            Object[] columnValues = perfDatum.getColumnValues();
            // A row counts as inactive only when every column is zero. For example, values 0, 0.0
            // and 3 make it active, because the loop stops at the first nonzero value.
            boolean noPerfData = true;
            for (int i = 0; i < columnValues.length; i++)
            {
                // Each column is parsed from its string form, so a null column or a non-numeric
                // value throws here instead of being skipped.
                Double perfData = new Double(columnValues[i].toString());
                if(perfData.doubleValue() != 0)
                {
                	noPerfData = false;
                	break;
                }
            }
            if (noPerfData == false)
            {
            	// Determine the ThresholData instance.
            	ThresholdData thresDatum = null;
            	if(intId == ThreshTypeDS.CONTR_CACHE_HOLD_TIME.getInternalId())
            	{
            		thresDatum = new CacheHoldTimeData(perfDatum, cacheSize);
            	}
            	else if(intId == ThreshTypeDS.PORT_TOTAL_RESP_TIME.getInternalId())
            	{
            		thresDatum = new ResponseTimeData(perfDatum);
            	}
            	else if(intId == ThreshTypeDS.ARRAY_TOTAL_IO_RATE.getInternalId() || 
            			intId == ThreshTypeDS.ARRAY_TOTAL_DATA_RATE.getInternalId())
            	{
            		if(devType == 1)
            		{
            			thresDatum = new BackendData(perfDatum);
            		}
            		else
            		{
                        thresDatum = new ReadWriteData(perfDatum);
            		}
            	}
            	// For threshold ids not matched above, thresDatum stays null and a null is still
            	// added. Sorting then relies on how ThresholdData compares.
            	thresData.add(thresDatum);
            }
        }
        // Sort in descending order
        Collections.sort(thresData, Collections.reverseOrder());
        
        // If maxVols > 0 then just return requested amount, 
        // else all volumes will be in the thresData vector		   		
        if(maxVols > 0 && maxVols < thresData.size())
        {
            // Report back the specified number of volumes 
            thresData.setSize(maxVols);
        }
        
        // Copy component ids to array to be returned.
        int numVols = thresData.size();
        ComponentId[] volIdsArray = new ComponentId[numVols];
        for (int i = 0; i < numVols; i++)
        {
            ThresholdData thresDatum = (ThresholdData) thresData.get(i);
            volIdsArray[i] = thresDatum.getComponentId();
        }
        
        logger.traceExit(this, methodName);
   	
        return volIdsArray;
    }

    /**
     * Get the StoragePool's for a StorageController from the controller number
     * for the given controller componentId.
     * 
     * @param cid the StorageController componentId
     * @return array of CdStoragePoolConfig instances
     */
    private CdStoragePoolConfig[] getStoragePoolsAssociatedWithController(ComponentId cid)
    {
        String methodName = "getStoragePoolsAssociatedWithController";
        logger.traceEntry(this, methodName, "cid = " + cid.toString());
        
        CdStorageControllerConfig contr = null;
        ArrayList storagePoolList = new ArrayList();
        // The cast assumes this device's configuration service returns ESS/DS storage pool
        // objects. Any other array type throws ClassCastException.
        CdStoragePoolESSDS[] storagePools = (CdStoragePoolESSDS[]) configService.getStoragePoolConfig(cid.getDeviceId());
        CdStorageControllerConfig[] acscc = configService.getStorageControllerConfig(cid.getDeviceId());
        // First match controller componentId to find the controller number
        for(int i = 0; i < acscc.length && contr == null; i++)
        {
        	if(acscc[i].getComponentId().getCompKey() == cid.getCompKey())
             {
        		contr = acscc[i];	
        	}
        }
        // now add storagepools with same controller number to ArrayList
        for(int i = 0; i < storagePools.length && contr != null; i++)
        {
        	// Pools belong to a controller by controller number, not by component key.
        	if(storagePools[i].getControllerNum() == contr.getControllerNumber())
        	{ 
        		storagePoolList.add(storagePools[i]);
        	}
        }
        // The typed array argument makes toArray return a CdStoragePoolConfig[], which is what
        // makes the cast on return valid.
        Object[] storagePoolArray = storagePoolList.toArray(new CdStoragePoolConfig[storagePoolList.size()]);
        logger.traceExit(this, methodName);
  
        return (CdStoragePoolConfig[]) storagePoolArray;
    }

    /**
     * Get the StoragePool for the given rank.
     * 
     * @param did the device id
     * @param rank the rank
     * @return the StoragePool
     */
    private CdStoragePoolConfig getStoragePoolAssociatedWithRank(DeviceId did, CdRankConfig rank)
    {
        String methodName = "getStoragePoolAssociatedWithRank";
        logger.traceEntry(this, methodName, "did = " + did.toString() + ",rank = " + rank.getRankName());
        
        CdStoragePoolConfig storagePool = null; 
        CdStoragePoolConfig[] storagePools = configService.getStoragePoolConfig(did);
        for (int i = 0; i < storagePools.length; i++)
        {
            // The first pool whose component key equals the rank's storage pool key wins. The
            // result is null when none matches.
            if(storagePools[i].getComponentId().getCompKey() == rank.getStoragePoolKey())
            {
                storagePool = storagePools[i];
                break;
            }
        }
        
        logger.traceExit(this, methodName, "StoragePool = " + (storagePool == null ? null : storagePool.getComponentId()));
        
        return storagePool;
    }

    /**
     * Get the rank that references the given array.
     * 
     * @param cid The array componentId for which to find the associated rank
     * @return the rank referencing the given array
     *
     */
    private CdRankConfig getRankAssociatedWithArray(ComponentId cid)
    {
        String methodName = "getRankAssociatedWithArray";
        logger.traceEntry(this, methodName, "cid = " + cid.toString());
        
        CdRankConfig rank = null; 
        CdRankConfig[] ranks = configService.getRankConfig(cid.getDeviceId());
            for (int i = 0; i < ranks.length; i++)
            {
                int arrays[] = ranks[i].getArrayKeys();
                // A rank without array keys is skipped, and the search goes on with the ranks
                // listed after it.
                if(arrays == null)
                {
                    continue;
                }
                for (int j = 0; j < arrays.length; j++)
                {
                    if(arrays[j] == cid.getCompKey()) 
                    {
                        rank = ranks[i];
                        break;
                    }
                }
                // After a match in the inner loop, this break also leaves the outer loop, so the
                // first rank that references the array wins.
                if (rank != null)
                {
                    break;
                }
            }
        
        logger.traceExit(this, methodName, "rank = " + (rank == null ? null : rank.getRankName()));
        
        return rank;
    }

    /**
     * Get the volume componentId's for each volume in the given StoragePool.
     */
    private ComponentId[] getVolumesInStoragePool(CdStoragePoolConfig storagepool)
    {
        String methodName = "getVolumesInStoragePool";
        logger.traceEntry(this, methodName, "storagepool = " + storagepool.getComponentId());
        
        // Volume ids are built from the pool's device id and the volume keys. Zero keys give an
        // empty array, not null.
        int[] volumeKeys = storagepool.getVolumeKeys();
        ComponentId[] volumeIds = new ComponentId[volumeKeys.length];
        for (int i = 0; i < volumeKeys.length; i++)
        {
            // 12 is the volume component type
            volumeIds[i] = new ComponentId(storagepool.getComponentId().getDeviceId(), (short) 12, volumeKeys[i], null, null);
        }

        logger.traceExit(this, methodName);
            
        return volumeIds;
    }

    /**
     * Get array of volume componentId's for each volume in the StoragePool array.
     * 
     * @param storagepools the StoragePools
     * @return the volume componentId's
     */
    private ComponentId[] getVolumesInStoragePools(CdStoragePoolConfig[] storagepools)
    {
        String methodName = "getVolumesInStoragePools";
        logger.traceEntry(this, methodName);

        ArrayList volumeIds = new ArrayList();
        // Volumes from all pools are joined in pool order. A null or empty pool array leads to a
        // NullPointerException or an empty result, respectively.
        for (int i = 0; i < storagepools.length; i++)
        {
           	int[] volumeKeys = storagepools[i].getVolumeKeys();
            for (int j = 0; j < volumeKeys.length; j++)
            {
                ComponentId volumeId = new ComponentId(storagepools[i].getComponentId().getDeviceId(), (short) 12, volumeKeys[j], null, null);
                volumeIds.add(volumeId);
            }
        }
        
        ComponentId[] volumeIdsArray = convertCompIdListToArray(volumeIds);
        
        logger.traceExit(this, methodName);
            
        return volumeIdsArray;
    }
    
    /**
     * Get the cache size for the controller with the given componentId.
     * 
     * @param cid the controller componentId
     * @return the cache size, or -1 if no controller matches
     */
    private long getCacheSizeForStorageController(ComponentId cid)
    {
        String methodName = "getCacheSizeForStorageController";
        logger.traceEntry(this, methodName, "cid = " + cid.toString());

        long cacheSize = -1;
        CdStorageControllerConfig[] controllers = configService.getStorageControllerConfig(cid.getDeviceId());
        for (int i = 0; i < controllers.length; i++)
        {
            // Controllers are matched by component key. The first match supplies the cache size.
            if(controllers[i].getComponentId().getCompKey() == cid.getCompKey())
            {
                cacheSize = controllers[i].getCache();
                break;
            }
        }

        logger.traceExit(this, methodName, "cacheSize = " + cacheSize);

        return cacheSize;
    }
}
