/*
 * Holds every framework entity under its Long id and, through refresh, copies workload and
 * statistics data from a newer map into the objects already registered here. Registration is
 * first-come, so refresh updates each existing object in place instead of swapping it, and
 * references to it held elsewhere stay valid.
 */
package com.ibm.tpc.optimizer.framework.entity;

import com.ibm.tpc.optimizer.framework.stats.EntityStats;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OptimizerEntityMap
{    
    private Map<Long, Object> entityMap = null;
    
    public OptimizerEntityMap()
    {
        entityMap = new HashMap<Long, Object>();
    }
    
    /**
     * Returns false and keeps the stored object when the id is already present; HashMap accepts a
     * null id or entity like any other.
     */
    public boolean addObjectToEntityMap(Long id, Object entity)
    {
        if (entityMap.containsKey(id))
        {
            return false; // don't allow replacing an existing entity
        }
        entityMap.put(id, entity);
        return true;
    }
    
    public Object getEntityObject(Long id)
    {
    	return entityMap.get(id);
    }
    
    public boolean isExists(Long id)
    {
        return entityMap.containsKey(id);
    }

    /**
     * Returns the HashMap's live key view, so removing a key from it also removes that entry.
     */
    public Set<Long> entityMapKeySet()
    {
    	return entityMap.keySet();
    }
    
    /**
     * Walks only this map's ids: ids missing from iDb are left untouched, and ids found only in
     * iDb are not added. The local object is cast to the same kind as iDb's object, so both maps
     * must hold matching types per id. Pools and controllers get their EntityStats maps refilled,
     * while volumes take iDb's utilization cache and workload map by reference.
     */
    public void refresh(OptimizerEntityMap iDb, boolean useLegacy) 
    {
    	for (Long id : entityMap.keySet())
        {
    		Object updatedEntity = iDb.getEntityObject(id);
    		if (updatedEntity != null)
    		{
    		    if (updatedEntity instanceof StoragePool)
        		{
        			StoragePool sp = (StoragePool) entityMap.get(id);
        			sp.clearEntityStats();
        			HashMap<Integer, EntityStats> newStatistics = ((StoragePool)updatedEntity).getEntityStats();
        			HashMap<Integer, EntityStats> currentStatistics = sp.getEntityStats();

        			for(Integer integer : newStatistics.keySet()){
        			    int ioGroupID = integer.intValue();
        			    // Legacy mode copies every entry, including key -1. Otherwise each non -1
        			    // entry is stored under its own id and also under -1, so -1 ends with
        			    // whichever group is visited last; for example, new keys {-1, 3} give {-1:
        			    // stats3, 3: stats3}.
        			    if (useLegacy)
        			    {
        			        currentStatistics.putAll(newStatistics);
        			    }
        			    else
        			    {
        			        if (ioGroupID != -1) 
        			        {
            			        currentStatistics.put(-1, newStatistics.get(ioGroupID));
            			        currentStatistics.put(ioGroupID, newStatistics.get(ioGroupID));
        			        }
        			    }
        			}
        		}
        		else if (updatedEntity instanceof StorageVolume)
        		{
            		StorageVolume sv = (StorageVolume) entityMap.get(id);
            		sv.setutilizationDataCache(((StorageVolume)updatedEntity).getutilizationDataCache());
            		sv.setWpdMap(((StorageVolume)updatedEntity).getWpdMap());
        		}
        		else if (updatedEntity instanceof StorageController)
        		{
            		StorageController sc = (StorageController) entityMap.get(id);
        		    HashMap<Integer, EntityStats> newStatistics = ((StorageController) updatedEntity).getEntityStats();
        		    HashMap<Integer, EntityStats> currentStatistics = sc.getEntityStats();
        		    // Cleared first, so groups that are absent from the new statistics do not
        		    // remain.
        		    currentStatistics.clear();
        		    
        		    for(Integer integer : newStatistics.keySet()){
        		                int ioGroupID = integer.intValue();
        		                if (useLegacy)
        		                {
        		                    currentStatistics.putAll(newStatistics);
        		                }
        		                else
        		                {
        		                    if (ioGroupID != -1) 
        		                    {
        		                        currentStatistics.put(-1, newStatistics.get(ioGroupID));
        		                        currentStatistics.put(ioGroupID, newStatistics.get(ioGroupID));
        		                    }
        		                }
        		    }
    		    } // end of (updatedEntity instanceof StorageController)
    		} // end of (updatedEntity != null)
    	} // end of (for)
    	
    }
    
}
