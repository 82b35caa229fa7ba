package com.ibm.tpc.optimizer.framework.entity;

import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.aggregator.SumWorkloadProfileDataAggregator;
import com.ibm.tpc.optimizer.framework.aggregator.WorkloadProfileDataAggregator;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.model.OptimizerDiskMagicUtility;
import com.ibm.tpc.optimizer.framework.model.SystemStats;
import com.ibm.tpc.optimizer.framework.model.TableBasedStatsTuple;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * SVC cluster controller that also tracks vdisks per IO group, unmapped mdisks, and the io group
 * ids it holds.
 */
public class SVCCluster extends StorageController {

	
  public static String className = SVCCluster.class.getName();
    
    private int num_io_groups = 0;

    /**
     * Map of IO Group and list of it's vdisks
     * elements are of type StorageVolume
     */
    private final HashMap ioGrpVdiskMap;
    /**
     * List of mdisks of this cluster that are not mapped to any vdisk
     * elements are of type StorageVolume
     */
    private final List mdiskFreeList;
    
    /**
     * Io group ids appended by addIoGroup; duplicates are kept and nothing ties its size to
     * num_io_groups.
     */
    private Vector<Integer> ioGroupVec;
    

    /**
     * Creates a cluster with the given controller attributes and number of io groups
     * @param niogroups number of io groups of this cluster
     */
    public SVCCluster(long id, String name, short nameFormat, String iType, String iVendor, long iCacheSize, long iNvsSize,
    		ControllerType cType, double threshold, String serialNum, String displayName, OptimizerEntityMap iDb, int niogroups) throws Exception {
        super(id, name, nameFormat, iType, iVendor, iCacheSize, iNvsSize, cType, threshold, serialNum, displayName, iDb);
        ioGrpVdiskMap = new HashMap();
        mdiskFreeList = new LinkedList();

        ioGroupVec = new Vector<Integer>();
        
        num_io_groups = niogroups;

    }

    /**
     * add vdisk <code>vdisk</code> to io group <code>iogroup</code>
     * @param vdisk
     * @param iogroup
     */
    public void addVdisk2IOGrp(StorageVolume vdisk, Integer iogroup) {
        // A missing group gets a new list; put is repeated even for an existing list, which is
        // harmless since it is the same object.
        List vdiskList = (List)ioGrpVdiskMap.get(iogroup);
        if (vdiskList == null)
            vdiskList = new LinkedList();
        vdiskList.add(vdisk);
        ioGrpVdiskMap.put(iogroup, vdiskList);
    }

    /**
     * add mdisk
     * @param mdisk
     */
    public void addMdisk2SVCCl(StorageVolume mdisk) {
        mdiskFreeList.add(mdisk);
    }
    
    /**
     * For a vector of WorkloadProfileData create a single WorkloadProfileData
     * @param wpds
     * @return
     */
    private WorkloadProfileData getAggregatedWpds(Vector wpds) {
        // Keys are synthetic times 1.0, 2.0, 3.0, ... one per entry, so each profile lands under a
        // distinct key and none overwrite one another before summing.
        HashMap wpdMap = new HashMap();
        double time = 1.0;
        Iterator wpdsVecIter = wpds.iterator();
        while (wpdsVecIter.hasNext()) {
            WorkloadProfileData wpd = (WorkloadProfileData)wpdsVecIter.next();
            wpdMap.put(new Double(time++),wpd);
        }
        WorkloadProfileDataAggregator sumWpdAgg = new SumWorkloadProfileDataAggregator();
        WorkloadProfileData wpd = sumWpdAgg.wpdAggregator(wpdMap);
        return wpd;
    }
    
    /**
     * returns all unique backedn stroage pools and there workload profile as seen for a given vdisk
     * @param mdiskList
     * @param aggWpds
     * @return
     */
    private HashMap getBackendStoragePoolWpdMap(List mdiskList, WorkloadProfileData aggWpds) {
        // Keys are backend StoragePool objects, values are copies of each pool's profile vector at
        // time 0.0 with the backend volume's own profile swapped for the striped share.
        HashMap retPoolWpdMap = new HashMap();
        Double dTime = new Double(0.0);
        // Returning before the division keeps the per-mdisk split from dividing by zero.
        if (mdiskList == null || mdiskList.size() == 0)
            return retPoolWpdMap;

        // assume all mdisks are equal sized
        WorkloadProfileData stripedAggWpds = (WorkloadProfileData)aggWpds.clone();
        // divide io rate by number of mdisks
        stripedAggWpds.setIoRate(stripedAggWpds.getIoRate() / mdiskList.size());
        
        // figure out list of unique backend pools
        Iterator mdiskListIter = mdiskList.iterator();
        while (mdiskListIter.hasNext()) {
            Mdisk mdisk = (Mdisk)mdiskListIter.next();
            
            // Each mdisk gets an equal share of the io rate: three mdisks and 900 IO/s gives 300
            // per mdisk.
            long backendVolumeId = mdisk.getBackendVolumeId();
            
            // Backend volumes that are unknown to the entity map, or whose controller type does
            // not support the model, are skipped; they still counted in the divisor above.
            StorageVolume backendVolume = (StorageVolume) db.getEntityObject(new Long(backendVolumeId));
            
            boolean bSOSupported = false;
            if (backendVolume != null)
            	 bSOSupported = backendVolume.getStoragePool().getStorageController().getStorageControllerType().isBSOSupported();
            
            if (backendVolume == null || !bSOSupported)
                continue;
            StoragePool sp = backendVolume.getStoragePool();
            Vector poolWpdVec = (Vector)retPoolWpdMap.get(sp);
            if (poolWpdVec == null) {
                // The pool vector is cloned so editing it here leaves the pool's stored profile
                // untouched; the first mdisk seen for a pool creates the copy and later mdisks
                // reuse it.
                poolWpdVec = (Vector)((Vector)sp.getWpdMap(-1).get(dTime)).clone();
                retPoolWpdMap.put(sp,poolWpdVec);
            }
            // We have poolWpdVec, now remove existing backende volume WPD and add aggrWpd
            // remove existing backend vol wpd vec
            poolWpdVec.remove(backendVolume.getWpdMap().get(dTime));
            // pool wpd vec
            poolWpdVec.add(stripedAggWpds);
        }        
        // Each qualifying mdisk adds one more striped profile to its pool, so a pool backing two
        // mdisks gets two shares.
        return retPoolWpdMap;
    }
    
    
    /**
     * Based on each backend storage pool get it's current stats, also modfy the workload profile associated with the storage pool
     * @param beStoragePoolWpdMap
     * @param nJob
     * @return
     * @throws Exception
     */
    private Vector getBackendPoolSystemStats(HashMap beStoragePoolWpdMap, OptimizerJob nJob) throws Exception {
        Vector beSystemStatsVec = new Vector();
        double time = 0.0;
        Iterator iter = beStoragePoolWpdMap.keySet().iterator();
        while (iter.hasNext()) {
            StoragePool sp = (StoragePool)iter.next();
            Vector spWpdVec = (Vector)beStoragePoolWpdMap.get(sp);
            // Every pool is modelled at time 0.0, matching the time key used when the pool vectors
            // were built.
            SystemStats sout = sp.getStorageController().modelRun(spWpdVec,sp,time,time,false,nJob);
            beSystemStatsVec.add(sout);
        }
        return beSystemStatsVec;
    }
    
    /**
     * find the max response time seen among the backend storage pool stats
     * @param beSystemStatsVec
     * @return
     */
    private double getBackendMaxResponseTime(Vector beSystemStatsVec) {
        Iterator iter = beSystemStatsVec.iterator();
        // Starting at 0.0 means an empty stats vector, or one with no tuples, yields 0.0.
        double maxResponseTime = 0.0;
        while (iter.hasNext()) {
            SystemStats ss = (SystemStats)iter.next();
            List ssTupleList = ss.getList();
            Iterator ssTupleListIter = ssTupleList.iterator();
            while (ssTupleListIter.hasNext()) {
                TableBasedStatsTuple tuple = (TableBasedStatsTuple)ssTupleListIter.next();
                if (maxResponseTime < tuple.getResponseTime())
                    maxResponseTime = tuple.getResponseTime();
            }
        }
        return maxResponseTime;
    }
    
    @Override
    public SystemStats modelRun(Vector wpds, StoragePool mdg, double start, double end, boolean isRecompute, OptimizerJob nJob) throws Exception {
        // The aggregated profile is computed but not passed on; the result comes only from the
        // original per-volume profiles for the given pool.
        SystemStats sout = null;
        
        // Find aggregated workload profile i.e. single workload profile for a vdisk
        WorkloadProfileData aggWpds = getAggregatedWpds(wpds);
        // Call diskmagic for the storage pool with the original workload profiles
        OptimizerDiskMagicUtility optDmu = new OptimizerDiskMagicUtility();
        sout = optDmu.getDiskMagicSystemStatsForStoragePool(wpds,mdg,start,end,nJob);
        
        return sout;
    }  
    
    
    public int getNum_io_groups() {
        return num_io_groups;
    }

    public void setNum_io_groups(int num_io_groups) {
        this.num_io_groups = num_io_groups;
    }

	public Vector<Integer> getIoGroupVec() {
		return ioGroupVec;
	}

	public void setIoGroupVec(Vector<Integer> ioGroupVec) {
		this.ioGroupVec = ioGroupVec;
	}

	public void addIoGroup(Integer ioGrp) {
		ioGroupVec.add(ioGrp);
		
	}
    
}
