package com.ibm.tpc.planner.storage.volume;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorPerformance;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.model.SystemStats;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.data.PlannerData;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class VolumeAdvisor {
	private StoragePlannerInputs inputs;
	
    private int[] subsystemIDs;

    private OptimizerEntityMap iDb; //the entity object map with all the entities
    private boolean haveCorrectConfig = false;//if the iDb already has what we need

    @Deprecated
    HashMap<Long, EntityStats> originalStats; //stats from before we moved anything
    @Deprecated
    HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>> originalWpds;
    @Deprecated
    HashMap<Long,EntityStats> newStats;
    private HashMap<Long, Boolean> unacceptablePools; //can't consider these entities in planning (for any reason)
    private HashMap<Long, Boolean> unacceptableCreatePools; //can't create volumes in these pools
    private HashMap<Long, Boolean> unacceptableSubsystems; //can't consider these entities in planning (for any reason)
    private HashMap<Long, String> unacceptableExplanations; //their reasons for each 
    private HashMap<Long, String> unacceptableCreateExplanations; //their reasons for each 
    private final ArrayList<SubsystemAllocationPlan> originalPlans; //accepted plans
    private ArrayList<SubsystemAllocationPlan> plans; // the current (running) plans; will go into originalPlans if accepted

    private ArrayList<StorageVolume> usableVols; // usable volumes


    private boolean _explanationsAreGood = false;//whether the explanations have been set up

    @Deprecated
    private HashMap<PerformanceDataCacheObject,Boolean> havePerformanceDataForSubsystems;
    @Deprecated
    private boolean haveRunModels = false;
    private static final String className = VolumeAdvisor.class.getName();
    private static ILogger traceLogger;
    private static ILogger msgLogger;
    private static boolean msgLogging;
    private static boolean traceLogging;
    private void printConfiguration()
    {
        for (int i=0;i<subsystemIDs.length;i++)
        {
            StorageController svc =(StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));
            System.out.println("StorageController: "+svc.getName()+" (DevType= "+svc.getStorageControllerType().getDevType()+")");
            System.out.println("\tPools:");
            List<StoragePool> mdgs = svc.getStoragePools();
            for (int j=0;j<mdgs.size();j++)
            {
                StoragePool sp = (StoragePool)mdgs.get(j);
                // The volume lists passed 1 and 7 are shown as Vol and MD; the figures are free
                // real, free virtual, allocatable and total space.
                System.out.println("\t\t|"+sp.getEntityId()+"|"+sp.getName()+"|Vol:"+sp.getStorageVolumes(1).size()+"|MD:"+sp.getStorageVolumes(7).size()+"|FRS:"+sp.getFreeRealSpace()+"|FVS:"+sp.getFreeVirtualSpace()+"|AS:"+getAllocatableSpace(sp)+"|TS:"+sp.getTotalSpace());
                System.out.println("\n\t\t\tVOLUMES:");
                List<StorageVolume> vols = sp.getStorageVolumes(1);
                for (int k=0;k<vols.size();k++)
                {
                    StorageVolume vol = vols.get(k);
                    System.out.println("\t\t\t\t|"+vol.getEntityId()+"|"+vol.getName()+"|"+vol.getSize());
                    // The check comes after printing, so at most 11 volumes are printed per pool,
                    // indices 0 through 10.
                    if (k==10)
                        break;
                }


            }
            System.out.println();
        }
    }
    @Deprecated
    private void populatePortUtilMap(StoragePool pool,HashMap id2PortUtil)
    {
        String methodName = "populatePortUtilMap";
        Iterator<StorageVolume> iter = pool.getStorageVolumes(3).iterator();
        while (iter.hasNext())
        {
            StorageVolume sv = (StorageVolume)iter.next();
            HashMap<Double,WorkloadProfileData> wpdMap = sv.getWpdMap();
            Iterator<Double> iter1 = wpdMap.keySet().iterator();
            while (iter1.hasNext())
            {
                Double time = (Double)iter1.next();
                // Port utilization maps are grouped by sample time; volumes that share a time add
                // to the same map.
                HashMap portUtilMap = (HashMap)id2PortUtil.get(time);
                if (portUtilMap == null)
                    portUtilMap = new HashMap();
                sv.calculatePortUtilizationMap(portUtilMap,sv.getPortList(),(WorkloadProfileData)wpdMap.get(time));
                id2PortUtil.put(time,portUtilMap);
            }
        }
    }
    @Deprecated
    private SystemStats[] getStatsAnalyzerPool(StoragePool sp,Vector<WorkloadProfileData> wpds,EntityStats poolDB,EntityStats scDB,int iogroupId) throws Exception
    {
        String methodName = "getStatsAnalyzerPool";

        Vector<SystemStats>  resultVec = new Vector<SystemStats>();
        HashMap id2PortUtil = new HashMap();
        populatePortUtilMap(sp,id2PortUtil);
        SystemStats sout= null;
        // An ID of -1 means no I/O group, so the model runs at the controller level.
        if (iogroupId != -1){ 
            IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(iogroupId));
            sout = igrp.modelRun(wpds,sp,0.0,0.0,false,null);
        }
        else{
            
            sout = sp.getStorageController().modelRun(wpds,sp,0.0,0.0,false,null);
        }
        resultVec.add(sout);

        SystemStats[] sArray = new SystemStats[resultVec.size()];
        resultVec.toArray(sArray);

        for (int l=0;l<sArray.length;l++)
        {
            SystemStats results = sArray[l];
            if (results != null)
            {
                double time = results.getStart();
                sp.saveStats(new Double(time),poolDB,scDB,results);
                // register the pool path configuration changes in the pool's statsHashMap
                sp.getStatsDB(iogroupId).updateStatsMapSpaceUtilization(sp.getBaseUsedSpace(),sp.getTotalSpace(),0.0); 
            }
        }
        return sArray;   
    }
    /**
     * Mark a subsystem and all of its pools as unacceptable.
     * 
     * @param svc
     */
    private void markUnacceptable(StorageController svc)
    {

        // Marking a subsystem also marks each of its pools, so pool checks reject them without
        // looking up the owning subsystem.
        unacceptableSubsystems.put(new Long(svc.getEntityId()),Boolean.TRUE);
        Iterator<StoragePool> iter = svc.getStoragePools().iterator();
        while (iter.hasNext())
            markUnacceptable(iter.next());
    }
    /**
     * Mark a pool as unacceptable.
     * 
     * @param sp
     */
    private void markUnacceptable(StoragePool sp)
    {
        unacceptablePools.put(new Long(sp.getEntityId()),Boolean.TRUE);
    }
    /**
     * Mark a pool as unacceptable for creation purposes. This is different than the general unacceptability
     * that means a pool can't be considered for move OUT of.
     * 
     * @param sp
     */
    private void markUnacceptableCreate(StoragePool sp)
    {
        unacceptableCreatePools.put(new Long(sp.getEntityId()),Boolean.TRUE);
    }
    /**
     * A null subsystem, for example one whose ID has no entity, counts as unacceptable.
     */
    private boolean isUnacceptable(StorageController svc)
    {
        if (svc == null)
            return true;
        return unacceptableSubsystems.containsKey(new Long(svc.getEntityId()));
    }
    private boolean isUnacceptable(StoragePool sp)
    {
        if (sp == null)
            return true;
        return unacceptablePools.containsKey(new Long(sp.getEntityId()));
    }
    private boolean isUnacceptableCreate(StoragePool sp)
    {
        if (sp == null)
            return true;
        return unacceptableCreatePools.containsKey(new Long(sp.getEntityId()));
    }
    private void markUnacceptable(StorageController svc, String reason)
    {
        markUnacceptable(svc);
        // Only the first reason given is kept; later calls still mark the entity but do not
        // replace that reason.
        if (!unacceptableExplanations.containsKey(new Long(svc.getEntityId())))
            unacceptableExplanations.put(new Long(svc.getEntityId()),reason);
    }

    private void markUnacceptable(StoragePool sp, String reason)
    {
        markUnacceptable(sp);
        if (!unacceptableExplanations.containsKey(new Long(sp.getEntityId())))
            unacceptableExplanations.put(new Long(sp.getEntityId()),reason);
    }
    private void markUnacceptableCreate(StoragePool sp, String reason)
    {
        markUnacceptableCreate(sp);
        if (!unacceptableCreateExplanations.containsKey(new Long(sp.getEntityId())))
            unacceptableCreateExplanations.put(new Long(sp.getEntityId()),reason);
    }
    /**
     * Copies the create-specific reason, when one exists, into the general explanations and
     * overwrites any reason already there, unlike the other mark methods, which keep the first
     * reason given.
     */
    private void markUnacceptableCreatePool(StoragePool sp)
    {
        markUnacceptable(sp);
        String reason = (String)unacceptableCreateExplanations.get(new Long(sp.getEntityId()));
        if (reason != null)
            unacceptableExplanations.put(new Long(sp.getEntityId()),reason);
        else
            unacceptableExplanations.put(sp.getEntityId(),"unable to create volumes in storage pool");
    }
    /**
     * Volumes are never put in an unacceptable set; only the explanation is stored, and
     * getExplanations lists such volumes as selected or unassigned.
     */
    private void markUnacceptable(StorageVolume vol, String reason)
    {
        unacceptableExplanations.put(new Long(vol.getEntityId()),reason);
    }
    /**
     * Get explanations on subsystems, pools and volumes.
     * Also includes data on the allocation plans selected and holding.
     *
     *@return
     */
    public String getExplanations()
    {
        return getExplanations(false);
    }
    /**
     * Get explanations on subsystems, pools and volumes.
     * Also includes data on the allocation plans selected and holding.
     *
     * @param force Use this if an advise() failed with an exception, but you still want to see what choices
     * were made before the exception happened.
     * @return
     */
    public String getExplanations(boolean force)
    {
        String ret = "";
        ret += "\nACCEPTED PLANS\n";
        for (int i=0;i<originalPlans.size();i++)
            ret += originalPlans.get(i).toString() + "\n";
        ret += "\nRUNNING PLANS\n";
        for (int i=0;i<plans.size();i++)
            ret += plans.get(i).toString() + "\n";
        ret += "\nEXPLANTION FOR PLANNING: \n\n";

        // The accepted and running plans are always listed; the per-entity detail appears only
        // after the explanations are set up, or when force is given.
        if (!force && !_explanationsAreGood)
        {
            ret += "To get accurate explanations, this should either be called after mapConfig with combinedPlanner=0 or after an advise() call. If you are calling in one of these two modes, it is possible that some other exception prevented appropriate explanation setup.\n";
            return ret;
        }

        for (int i=0;i<subsystemIDs.length;i++)
        {
            StorageController svc =(StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));
            // IDs with no entity in the map are left out of the output; the closing note covers
            // that case.
            if (svc == null)
                continue;
            String explanation = "Subsystem: "+svc.getName()+" -- ";
            if (unacceptableExplanations.containsKey(svc.getEntityId()))
                explanation += unacceptableExplanations.get(new Long(svc.getEntityId())) + "\n";
            else
            {
                explanation += "CANDIDATE";
                List<StoragePool> mdgs = svc.getStoragePools();
                Iterator<StoragePool> iter = mdgs.iterator();
                while (iter.hasNext())
                {
                    StoragePool sp = iter.next();                
                    if (sp == null)//should NEVER happen
                        continue;
                    explanation += "\n\tPool: "+sp.getName()+" -- ";
                    if (unacceptableExplanations.containsKey(sp.getEntityId()))
                        explanation += unacceptableExplanations.get(new Long(sp.getEntityId()));
                    else
                    {
                        explanation += "CANDIDATE";
                        List<StorageVolume> vols = sp.getStorageVolumes(1);
                        Iterator<StorageVolume> iter2 = vols.iterator();
                        while (iter2.hasNext())
                        {
                            StorageVolume vol = iter2.next();                
                            // Volumes share the explanation map with subsystems and pools, keyed
                            // by entity ID, so this lookup relies on the IDs being distinct across
                            // entity kinds.
                            if (unacceptableExplanations.containsKey(vol.getEntityId()))
                                explanation += "\n\t\t SELECTED/UNASSIGNED VOL:"+vol.getName()+" -- "+unacceptableExplanations.get(new Long(vol.getEntityId()));                        

                        }
                    }
                }
                explanation += "\n";
            }
            ret += explanation;
        }
        ret += "\nNOTE: If there were other input Subsystem IDs than those present in explanations, then it is possible that either that ID was wrong, or the Subsystem was undetectable in TPC.\n";

        return ret;
    }
    @Deprecated
    class PerformanceDataCacheObject
    {
        static final long serialVersionUID = 3086362000029871169L;
        long subsystemId;
        Calendar startTime;
        Calendar endTime;

        public PerformanceDataCacheObject(long sid, Calendar st, Calendar et)
        {
            this.subsystemId = sid;
            this.startTime = st;
            this.endTime =et;        
        }
        @Override
        public int hashCode()
        {
            int hash = 7;

            // Built the usual 31-multiplier way from the ID and both times; a null time adds 0.
            // The hash stays consistent with equals, which compares times by milliseconds.
            hash = 31 * hash + (new Long(this.subsystemId).hashCode());
            hash = 31 * hash + ((null == this.startTime) ? 0 : this.startTime.hashCode());
            hash = 31 * hash + ((null == this.endTime) ? 0 : this.endTime.hashCode());

            return hash;
        }
        @Override
        public boolean equals(Object otherO)
        {
            if (this == otherO) return true;
            if ((otherO == null) || (otherO.getClass() != this.getClass()) )
                return false;
            PerformanceDataCacheObject other = (PerformanceDataCacheObject) otherO; // De-reference is safe as classes match
            // Times are compared by their millisecond value, so two Calendars for the same instant
            // match. A null start or end time throws here, even though hashCode accepts null.
            return ((this.subsystemId == other.subsystemId) &&
            ((this.startTime.getTimeInMillis() == other.startTime.getTimeInMillis()) ) &&
            ((this.endTime.getTimeInMillis() == other.endTime.getTimeInMillis())) );
        }
    }	
    /**
     * Deletes the internal model and resets the planning state.
     */
    private void cleanUp()
    {        
        iDb = new OptimizerEntityMap();
        originalStats = new HashMap<Long, EntityStats>();
        newStats = new HashMap<Long, EntityStats>();
        havePerformanceDataForSubsystems = new HashMap<PerformanceDataCacheObject,Boolean>();
        unacceptablePools = new HashMap<Long,Boolean>(); 
        unacceptableSubsystems = new HashMap<Long,Boolean>();
        plans = new ArrayList<SubsystemAllocationPlan>();
        usableVols = new ArrayList<StorageVolume>();
        haveCorrectConfig = false;
    }

    /**
     * Makes whatever the current plans are into accepted plans.
     * This is essentially used simultaneously accept the choice made in advise
     * and as the function to use if one is doing a manual, iterative planning process
     * based on non-advise function (eg, customPlans).
     */
    public void acceptAdvice()
    {
        // Running plans are appended to the accepted list in order, then cleared, so calling this
        // twice in a row adds nothing the second time.
        for (int i=0;i<plans.size();i++)
            originalPlans.add(plans.get(i));
        plans = new ArrayList<SubsystemAllocationPlan>();
    }
    @Deprecated
    public HashMap<Long, EntityStats> clonePoolStatsMap(HashMap<Long, EntityStats> toClone)
    {
        HashMap<Long, EntityStats> ret = new HashMap<Long, EntityStats>();

        // A null input gives null, not an empty map.
        if (toClone == null)
            return null;
        
        EntityStats value = null;
        Iterator<Long> iter = toClone.keySet().iterator();
        while (iter.hasNext())
        {
            Long key = (Long)iter.next();
            value = toClone.get(key);
            // Only the stats stored under time 0 are copied; entries with no stats at that time
            // are left out of the result.
            HashMap map = (HashMap)value.getStats((new Double(0)).doubleValue());
            if (map == null)
                continue;
            Iterator iter2 = map.keySet().iterator();
            HashMap<String,Double> clonedMap = new HashMap<String,Double>();
            while (iter2.hasNext())
            {
                String key2 = (String)iter2.next();                
                Double value2 = (Double)map.get(key2);
                // Each key and value is copied, so changing the clone leaves the original stats
                // untouched.
                clonedMap.put(new String(key2),new Double(value2.doubleValue()));
            }
            EntityStats clonedStats = new EntityStats();
            clonedStats.putStats(new Double(0),clonedMap);
            ret.put(new Long(key.longValue()), clonedStats);
        }
        return ret;
    }

    @Deprecated
    public Vector<WorkloadProfileData> cloneWpdVector(Vector<WorkloadProfileData> toClone)
    {
        Vector<WorkloadProfileData> ret = new Vector<WorkloadProfileData>();
        if (toClone == null)
            return null;
        for (int i=0;i<toClone.size();i++)
        {
            WorkloadProfileData wpd = (WorkloadProfileData)toClone.get(i);
            // The I/O rate is set again after the copy constructor so the clone carries the
            // source's rate.
            WorkloadProfileData cloned = new WorkloadProfileData(wpd);
            cloned.setIoRate(wpd.getIoRate());
           
            ret.add(cloned);
        }
        return ret;
    }



    /** Adds subsystem and pool candidate messages to the output.
     *@param pdIn
     *@return The given plannerData with the messages added.
     */
    private PlannerData addPlannerMessages(PlannerData pdIn)
    {
        for (int i=0;i<subsystemIDs.length;i++)
        {
        	// When a subsystem is unacceptable, only its own warning is added; its pools get no
        	// messages.
        	boolean goOn = true;
            StorageController svc = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));
            if (svc != null)
            {
                String ssName = svc.getDisplayName();
                if (unacceptableExplanations.containsKey(svc.getEntityId()))
                {
                    String reason = unacceptableExplanations.get(svc.getEntityId());
                    PlannerDataUtil.addMessage(pdIn,"WARNING","PLNMSG_SS_UNACCEPTABLE_EXPL",new String[]{ssName,reason});
                    goOn = false;
                }
                else
                    PlannerDataUtil.addMessage(pdIn,"INFO","PLNMSG_SS_VALID_CANDIDATE",new String[]{ssName});                
                if (goOn)
                {
                List<StoragePool> mdgs = svc.getStoragePools();
                Iterator<StoragePool> iter = mdgs.iterator();
                while (iter.hasNext())
                {
                    StoragePool sp = iter.next();                
                    if (sp == null)//should NEVER happen
                        continue;
                    String poolName = sp.getName();
                    if (unacceptableExplanations.containsKey(sp.getEntityId()))
                    {
                        String reason = unacceptableExplanations.get(sp.getEntityId());
                        PlannerDataUtil.addMessage(pdIn,"WARNING","PLNMSG_POOL_UNACCEPTABLE_EXPL",new String[]{poolName,reason});
                    }
                    else
                        PlannerDataUtil.addMessage(pdIn,"INFO","PLNMSG_POOL_VALID_CANDIDATE",new String[]{poolName});                                        
                }
                }
            }
        }
        return pdIn;
    }
    /**
     * Get all performance data into memory for the stats queries the need to be done.
     * @throws InsufficientSpaceException 
     */
    @Deprecated
    private void collectPerformance() throws InsufficientSpaceException
    {
        String methodName = "collectPerformance";
        if (traceLogging)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
        }
        boolean cacheMiss = false;
        for (int k = 0; k < subsystemIDs.length; k++)
        {
            StorageController subsys = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[k]));
            if (isUnacceptable(subsys))
                continue;
           
            boolean hasPerfData = false;
            PerformanceDataCacheObject cacheO 
            = new PerformanceDataCacheObject(subsystemIDs[k], inputs.startTimeForPerfAnalysis,inputs.endTimeForPerfAnalysis);
            // A missing key here counts as a miss, and the loop moves on, so only the last
            // acceptable subsystem decides whether the cache is rebuilt below; an earlier miss is
            // overwritten by a later hit.
            cacheMiss = !havePerformanceDataForSubsystems.containsKey(cacheO);

            if (cacheMiss)
                continue;
            hasPerfData = ((Boolean)havePerformanceDataForSubsystems.get(cacheO)).booleanValue();
        }
        // Returning here keeps every cached stats, workload and plan map untouched; past this
        // point all of them are discarded together so that no map can be left describing an older
        // time window.
        if (!cacheMiss)
            return;
        // Clearing the cache means every acceptable subsystem is queried again below, including
        // those that were hits before.
        havePerformanceDataForSubsystems = new HashMap<PerformanceDataCacheObject,Boolean>();
        originalStats = new HashMap<Long, EntityStats>(); //stats from before we moved anything
        originalWpds = new HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>>();
        plans = new ArrayList<SubsystemAllocationPlan>();
        newStats = new HashMap<Long,EntityStats>();
        resetEntityWpds();

        long start = System.currentTimeMillis();

        try
        {
            OptimizerCollectorPerformance perfData = new OptimizerCollectorPerformance(iDb,null);
            for (int k = 0; k < subsystemIDs.length; k++)
            {
                StorageController subsys = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[k]));
                if (isUnacceptable(subsys))
                    continue;

                boolean hasPerfData = false;
                PerformanceDataCacheObject cacheO = 
                    new PerformanceDataCacheObject(subsystemIDs[k], inputs.startTimeForPerfAnalysis, inputs.endTimeForPerfAnalysis);
                // The cache key joins the subsystem ID with both analysis times, so changing
                // either time counts as a different entry.
                Boolean value = (Boolean)havePerformanceDataForSubsystems.get(cacheO);
                if (value != null)
                    hasPerfData = (boolean)value;
                else
                {
                    // The result is stored even when it is false, so a subsystem without data is
                    // recorded and not queried again for the same time window.
                    hasPerfData = perfData.getFastPerformanceDataForSubsystem(subsystemIDs[k], inputs.startTimeForPerfAnalysis, 
                            inputs.endTimeForPerfAnalysis,
                            (short) 3,0);
                    havePerformanceDataForSubsystems.put(cacheO,new Boolean(hasPerfData));
                    // Each pool gets an empty hard-set workload map, so workloads from an earlier
                    // collection do not carry over.
                    for (int x=0;x<subsys.getStoragePools().size();x++)
                    {
                        StoragePool sp = (StoragePool)subsys.getStoragePools().get(x);
                        sp.setHardSetWpdsMap(new HashMap<Double,Vector<WorkloadProfileData>>());
                    }
                    haveRunModels = false;
                    // A subsystem without data is marked unacceptable together with all of its
                    // pools, so later loops skip it.
                    if (!hasPerfData)
                    {
                        String reason = subsys.getName()+" does not have performance data for the specified time interval.";
                        markUnacceptable(subsys,reason);
                        if (traceLogging)
                            traceLogger.text(IRecordType.TYPE_WARN,className,methodName,reason);
                        if (msgLogging)
                            msgLogger.message(IRecordType.TYPE_WARN,className,methodName,"HWNLM0529W",subsys.getDisplayName());

                    }

                    if (!haveRunModels)
                        setOriginalWpds();
                }
            }
            long stop = System.currentTimeMillis();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,ex);
        }
        // The count compares input IDs with marked subsystems; IDs marked for other reasons, or
        // IDs not found, also affect it.
        if (subsystemIDs.length == unacceptableSubsystems.size())
        {
            traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"No subsystem has performance data in the date range provided");
        }

        if (traceLogging)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }
    }
		
}
