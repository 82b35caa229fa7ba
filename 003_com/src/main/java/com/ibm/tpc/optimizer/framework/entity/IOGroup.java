/*
 * IOGroup models one I/O group of an SVC cluster as a storage controller whose controller-wide
 * state lives in the parent cluster. Most getters and setters forward to parentSVCCluster. Without
 * a parent, setters do nothing and getters return null, 0 or false, except getUsedSpace and
 * getNumAffectedPoolsMap, which fall back to the inherited fields. Per-group statistics are looked
 * up in the inherited stats maps under this entity's id, and the group keeps its own node map,
 * mirroring memory figures and compression flag. modelRun turns a vector of workload profiles into
 * system statistics for a pool, and private helpers split an aggregated workload across backend
 * pools, model each pool and take the worst response time.
 */
package com.ibm.tpc.optimizer.framework.entity;

import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.aggregator.SumWorkloadProfileDataAggregator;
import com.ibm.tpc.optimizer.framework.aggregator.WorkloadProfileDataAggregator;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.model.OptimizerDiskMagicUtility;
import com.ibm.tpc.optimizer.framework.model.SystemStats;
import com.ibm.tpc.optimizer.framework.model.TableBasedStatsTuple;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class IOGroup extends StorageController {
    public static String className = IOGroup.class.getName();

    private SVCCluster parentSVCCluster = null;
    // it is a map <SVCNode.svcId, SVCNode>
    // it should contain at most two SVCNodes;
    private HashMap svcNodeMap = new HashMap();
    private String groupId = null;
    /**
     * The mirroring memory figures are stored exactly as set; nothing in this class computes or
     * checks them, and both start at 0.
     */
    private long mirroringTotalMemory = 0;
    private long mirroringFreeMemory = 0;
    private short compressionActive = 0;

    public IOGroup(long id, String name,
                    String groupId, double threshold,
                    SVCCluster svcCluster, OptimizerEntityMap iDb, short compressionActive) throws Exception
    {
        // Capacity, cost, cache and pool arguments go to the superclass as zero or null because
        // the overrides below read them from the parent cluster instead.
        super(id, name, (short)0, null, null, 0, 0, null, threshold, null, null, iDb);
        this.groupId = groupId;
        this.compressionActive = compressionActive;
        this.parentSVCCluster = svcCluster;
    }
    
    /**
     * The switch is recorded on the parent cluster, so every I/O group of that cluster sees it;
     * with no parent the call has no effect.
     */
    public void addSwitch(Switch sw)
    {
        if(parentSVCCluster != null)
        {
            parentSVCCluster.addSwitch(sw);
        }
    }

    public List getFabricList()
    {
        if(parentSVCCluster != null)
        {
            return parentSVCCluster.getFabricList();
        }
        else
        {
            return null;
        }
    }

    // get various format stats records from this object
    public EntityStats getStatsDB()
    {
        // The key is the entity id cast to int, the same key setStatsDB writes under; returns null
        // when nothing was stored for this id.
        return (EntityStats)scStats.get(new Integer((int)getEntityId()));
    }

    public void setStatsDB(EntityStats statsDB)
    {
        scStats.put(new Integer((int)getEntityId()), statsDB);
    }

    public EntityStats getAggrStatsDB()
    {
        return (EntityStats)scAggrStats.get(new Integer((int)getEntityId()));
    }

    public EntityStats getFutureStatsDB()
    {
        // Unlike the current and aggregated stats, future stats are a single inherited object
        // rather than an entry keyed by this id.
        return scFutureStats;
    }

    public EntityStats getWhatifStatsDB()
    {
        return (EntityStats)scWhatifStats.get(new Integer((int)getEntityId()));
    }

    public EntityStats getWhatifAggrStatsDB()
    {
        return (EntityStats)scWhatifAggrStats.get(new Integer((int)getEntityId()));
    }

    public EntityStats getWhatifFutureStatsDB()
    {
        return scWhatifFutureStats;
    }
    
    public List getStoragePools()
    {
        if(parentSVCCluster != null)
        {
            return parentSVCCluster.getStoragePools();
        }
        else
        {
            return null;
        }
    }

    public ControllerType getStorageControllerType()
    {
        if(parentSVCCluster != null)
        {
            return parentSVCCluster.getStorageControllerType();
        }
        else
        {
            return null;
        }
    }

    public double getStorageControllerCost()
    {
        if(parentSVCCluster != null)
        {
            return parentSVCCluster.getStorageControllerCost();
        }
        else
        {
            // A group with no parent cluster reports zero cost.
            return 0.0;
        }
    }

    public String toString()
    {
        return "[" + this.getName() + "]";
    }

    public void addStoragePool(StoragePool epool) throws Exception {
        if(parentSVCCluster != null)
        {
            parentSVCCluster.addStoragePool(epool);
        }
    }

    public void removeStoragePool(StoragePool epool) throws Exception
    {
        if(parentSVCCluster != null)
        {
            parentSVCCluster.removeStoragePool(epool);
        }
    }

    public void setStorageControllerCost(double cost)
    {
        if(parentSVCCluster != null)
        {
            parentSVCCluster.setStorageControllerCost(cost);
        }
    }

    public void addPort(Port port)
    {
        if(parentSVCCluster != null)
        {
            parentSVCCluster.addPort(port);
        }
    }
    public List getPortList()
    {
        if(parentSVCCluster != null)
        {
            return parentSVCCluster.getPortList();
        }
        else
        {
            return null;
        }
    }
    

    public boolean intersectFabricList(List fabricList2)
    {
        if(parentSVCCluster != null)
        {
            return parentSVCCluster.intersectFabricList(fabricList2);
        }
        else
        {
            return false;
        }
    }

    public long getCacheSize()
    {
        if(parentSVCCluster != null)
        {
            return parentSVCCluster.getCacheSize();
        }
        else
        {
            return 0;
        }
    }

    public void setCacheSize(long cacheSize)
    {
        if(parentSVCCluster != null)
        {
            parentSVCCluster.setCacheSize(cacheSize);
        }
    }
    
    public long getNvsSize()
    {
        if(parentSVCCluster != null)
        {
            return parentSVCCluster.getNvsSize();
        }
        
        return 0;
    }

    public void setNvsSize(long nvsSize)
    {
        if(parentSVCCluster != null)
        {
            parentSVCCluster.setNvsSize(nvsSize);
        }
    }
    
    /**
     * Unlike most forwarded getters, a detached group returns the inherited usedSpace field rather
     * than 0, while setUsedSpace only writes to the parent, so that field is not changed here.
     */
    public long getUsedSpace()
    {
        if(parentSVCCluster != null)
        {
            return parentSVCCluster.getUsedSpace();
        }
        else
        {
            return usedSpace;
        }
    }

    public void setUsedSpace(long usedSpace)
    {
        if(parentSVCCluster != null)
        {
            parentSVCCluster.setUsedSpace(usedSpace);
        }
    }
    
    public long getUnassignedSpace()
    {
        if(parentSVCCluster != null)
        {
            return parentSVCCluster.getUnassignedSpace();
        }
        else
        {
            return 0;
        }
    }

    public void setUnassignedSpace(long unassignedSpace)
    {
        if(parentSVCCluster != null)
        {
            parentSVCCluster.setUnassignedSpace(unassignedSpace);
        }
    }
    
    /**
     * A detached group returns the inherited numAffectedPoolsMap instead of null; the setter below
     * still writes only to the parent.
     */
    public HashMap getNumAffectedPoolsMap()
    {
        if(parentSVCCluster != null)
        {
            return parentSVCCluster.getNumAffectedPoolsMap();
        }
        else
        {
            return numAffectedPoolsMap;
        }
    }

    public void setNumAffectedPoolsMap(HashMap numAffectedPoolsMap)
    {
        if(parentSVCCluster != null)
        {
            parentSVCCluster.setNumAffectedPoolsMap(numAffectedPoolsMap);
        }
    }
    
    /**
     * The compression flag is kept per group and is not forwarded to the cluster.
     */
    public void setCompressionActive(short compressionActive)
    {
        this.compressionActive = compressionActive;
    }
    
    public short getCompressionActive()
    {
        return this.compressionActive;
    }

    /**
     * Gives the profiles time keys 1.0, 2.0, 3.0 and so on, in vector order, passes that map to
     * the aggregator and tags the result with this group's id as a string.
     */
    private WorkloadProfileData getAggregatedWpds(Vector wpds)
    {
        HashMap wpdMap = new HashMap();
        double time = 1.0;
        Iterator wpdsVecIter = wpds.iterator();
        while(wpdsVecIter.hasNext()) {
            WorkloadProfileData wpd = (WorkloadProfileData)wpdsVecIter.next();
            wpdMap.put(new Double(time++), wpd);
        }
        WorkloadProfileDataAggregator sumWpdAgg = new SumWorkloadProfileDataAggregator();
        WorkloadProfileData wpd = sumWpdAgg.wpdAggregator(wpdMap);
        wpd.setId(new Long(getEntityId()).toString());
        return wpd;
    }
    /**
     * Builds a map from each backend storage pool to its workload vector, with the IO rate of
     * aggWpds spread evenly over the mdisks. For every mdisk whose backend volume is found in the
     * entity map, that pool's time-0 vector is copied once, the backend volume's own time-0
     * profile is removed from it and the striped profile is added. Mdisks with an unknown backend
     * volume are skipped, and a null or empty list gives an empty map.
     */
    private HashMap getBackendStoragePoolWpdMap(List mdiskList,
                    WorkloadProfileData aggWpds) 
    {
        HashMap retPoolWpdMap = new HashMap();
        Double dTime = new Double(0);
        if(mdiskList == null || mdiskList.size() == 0) {
            /* No backing storage pools to split the aggWpds amongst.. */
            return retPoolWpdMap;
        }
        /* Split the workload evenly across the managed disks.. */
        WorkloadProfileData stripedAggWpds = (WorkloadProfileData)aggWpds.clone();
        // Works on the clone, so aggWpds keeps its full rate; the list is non-empty here, so the
        // divisor is at least 1. For example, 4 mdisks and a rate of 1000 give 250 per share.
        stripedAggWpds.setIoRate(stripedAggWpds.getIoRate() / mdiskList.size());

        Iterator mdiskListIter = mdiskList.iterator();
        while(mdiskListIter.hasNext()) {
            Mdisk mdisk = (Mdisk)mdiskListIter.next();
            long backendVolumeId = mdisk.getBackendVolumeId();
            StorageVolume backendVolume = (StorageVolume)db.getEntityObject(new Long(backendVolumeId));
            if(backendVolume != null) {
                StoragePool sp = backendVolume.getStoragePool();
                Vector poolWpdVec = (Vector)retPoolWpdMap.get(sp);
                if(poolWpdVec == null)
                {
                    // The pool must have a time-0 entry in getWpdMap(-1) or this chain throws.
                    // Vector.clone makes a shallow copy, so the removals and additions below leave
                    // the pool's stored vector unchanged, and later mdisks on the same pool reuse
                    // this copy.
                    poolWpdVec = (Vector)((Vector)sp.getWpdMap(-1).get(dTime)).clone();
                    retPoolWpdMap.put(sp, poolWpdVec);
                }
                poolWpdVec.remove(backendVolume.getWpdMap().get(dTime));
                // The same striped object is added once per mdisk, so a pool behind two mdisks
                // receives two shares, for example 2 x 250 in the case above.
                poolWpdVec.add(stripedAggWpds);
            }
        }
        return retPoolWpdMap;
   }

    /**
     * Runs each backend pool's own controller model on its workload vector, with start and end
     * both 0.0, and collects the results in HashMap key order; an empty map yields an empty
     * vector.
     */
    private Vector getBackendPoolSystemStats(HashMap beStoragePoolWpdMap, OptimizerJob nJob)
                        throws Exception
    {
        Vector beSystemStatsVec = new Vector();
        double time = 0.0;
        Iterator iter = beStoragePoolWpdMap.keySet().iterator();
        while(iter.hasNext()) {
            StoragePool sp = (StoragePool)iter.next();
            Vector spWpdVec = (Vector)beStoragePoolWpdMap.get(sp);
            SystemStats sout = sp.getStorageController().modelRun(spWpdVec, sp, time, time, false, nJob);
            beSystemStatsVec.add(sout);
        }
        return beSystemStatsVec;
    }

    /**
     * Scans every tuple of every SystemStats for the largest response time; an empty vector, or
     * tuples all at or below zero, give 0.0.
     */
    private double getBackendMaxResponseTime(Vector beSystemStatsVec) {
        Iterator iter = beSystemStatsVec.iterator();
        double maxResponseTime = 0.0;
        while(iter.hasNext()) {
            SystemStats ss = (SystemStats)iter.next();
            List ssTupleList = ss.getList();
            Iterator ssTupleListIter = ssTupleList.iterator();
            while(ssTupleListIter.hasNext()) {
                TableBasedStatsTuple tuple = (TableBasedStatsTuple)ssTupleListIter.next();
                if(maxResponseTime < tuple.getResponseTime())
                    maxResponseTime = tuple.getResponseTime();
            }
        }
        return maxResponseTime;
    }
 
   /**
    * A non-empty profile vector is modelled for pool mdg over start to end by the disk-magic
    * utility; an empty vector yields the default SystemStats.
    */
   public SystemStats modelRun(Vector wpds, StoragePool mdg, double start, double end,
                               boolean isRecompute, OptimizerJob nJob) throws Exception
   {
       SystemStats sout = null;
       getAggregatedWpds(wpds);
       if(wpds.size() > 0)
       {
           OptimizerDiskMagicUtility optDmu = new OptimizerDiskMagicUtility();
           sout = optDmu.getDiskMagicSystemStatsForStoragePool(wpds, mdg, start, end, nJob);
       }
       else
       {
           sout = SystemStats.getDefSystemStats();
       }
       return sout;
   }

    public SVCCluster getParentSVCCluster() {
        return parentSVCCluster;
    }

    public void setParentSVCCluster(SVCCluster parentSVCCluster) {
        this.parentSVCCluster = parentSVCCluster;
    }

    /**
     * Keys must be Integer, because getNodes casts every key to Integer.
     */
    public void putSVCNode(Object mapId, Object svcNode) {
        this.svcNodeMap.put(mapId, svcNode);
    }

    public Object getSVCNode(Object mapId) {
        return this.svcNodeMap.get(mapId);
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the group id, the same value getGroupId gives.
     */
    public String getSvcId() {
        return this.groupId;
    }

    /**
     * Returns null unless exactly two nodes are registered. The two are filled in HashMap
     * iteration order, so which node comes first is not fixed.
     */
    public SVCNode[] getNodes()
    {
        Iterator iter = svcNodeMap.keySet().iterator();
        if(svcNodeMap.size() != 2)
            return null;
        SVCNode[] ret = new SVCNode[2];
        int n =0;
        while(iter.hasNext())
        {
            Integer nodeSvcId = (Integer)iter.next();
            ret[n++] = (SVCNode)svcNodeMap.get(nodeSvcId);
        }
        return ret;
    }

    public long getMirroringFreeMemory() {
        return mirroringFreeMemory;
    }
    
    public void setMirroringFreeMemory(long mirroringFreeMemory) {
        this.mirroringFreeMemory = mirroringFreeMemory;
    }
    
    public long getMirroringTotalMemory() {
        return mirroringTotalMemory;
    }
    
    public void setMirroringTotalMemory(long mirroringTotalMemory) {
        this.mirroringTotalMemory = mirroringTotalMemory;
    }
}
