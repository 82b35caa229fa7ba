package com.ibm.tpc.planner.virtualization;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.RaidType;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.model.SystemStats;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.data.spec.Planner_Component;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SVCAdvisor
{
	public StoragePlannerInputs inputs;
	protected int[] svcSubsystemIDs;       // The selected SVC subsystems
	protected double size;                 // size of the volume
	
	
	// Information obtained from CollectData
    protected OptimizerEntityMap iDb;
    @SuppressWarnings("unused")
	@Deprecated
	private HashMap<Long, ArrayList<Long>> backendSubsystems;

    
    // Recommendation stuff
    @SuppressWarnings("unused")
	@Deprecated
    private HashMap<Long, EntityStats>                  originalOrigStats;    // Original stats of pools
    @SuppressWarnings("unused")
	@Deprecated
    private HashMap<Long, HashMap<Long, EntityStats>>   originalOrigMdgStats; // mdg stats for every igrp
    @SuppressWarnings("unused")
	@Deprecated
    private HashMap<Long, EntityStats>                  originalStats;        // Same as above but updated during planning process (after different plans, etc.)
    @SuppressWarnings("unused")
	@Deprecated
    private HashMap<Long, HashMap<Long, EntityStats>>   originalMdgStats;     // mdg stats for every igrp (updated ...)
    @SuppressWarnings("unused")
	@Deprecated
    private HashMap<Long, EntityStats>                  newStats;             // The stats for each running planning task
 
    
    
    // Used for performance only tasks
    private HashMap<Long, Boolean>                      unacceptableMDGs;              // Unacceptable pools base on marked constraints 
    private HashMap<Long, String>                       userSpecifiedUnacceptableMDGs;  // Mdisk Groups explicitly set unacceptable by user
    private HashMap<Long, Boolean>                      unacceptableIogrps;            // Unacceptable iogroups based on marked constraints
    protected HashMap<Long, Boolean>                    unacceptableSVCs;              // Unacceptable svcs based on marked constraints
    protected HashMap<Long, String>                     unacceptableExplanations;      // Unable to find room for vols because of some factor(s)
    private ArrayList<SVCAllocationPlan> originalPlans = null; //volumes which already exist on the selected SVCs
    protected ArrayList<SVCAllocationPlan> plans = null;         // Plans are used to keep volumes in an svc and during planning process
    @Deprecated
    private boolean haveRunModels = false;
    private HashMap<Integer, Boolean>  haveModelForSVC;             //used for marking that models have been run already for the given subsystemID
    private boolean _workingOnExistingStorage = false;
    

    // Trace facility
    private static final String className = SVCAdvisor.class.getName();
    protected static ILogger traceLogger;
    protected static boolean msgLogging;
    
    
    /**
     * Prints information about current backend subsystems, Mdisk groups, I/O groups, preferred nodes, etc...
     * What it does in detail is:
     *      Print everything in each SVC cluster
     *      Print everything in each Mdisk group of the SVC clusters
     *      Print everything about each I/O group of the SVC clusters
     *      When printing information about each I/O group, print each node
     */
    public void printConfiguration()
    {
    	// Print information about the SVC clusters
        for(int i = 0 ; i < svcSubsystemIDs.length ; i++)
        {
            SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
            System.out.println("SVC: " + svc.getName() + " (DevType= " + svc.getStorageControllerType().getDevType() + ")");
            
            // Print information about each pool
            System.out.println("\tMDISKGROUPS:");
            List<StoragePool> mdgs = svc.getStoragePools();
            for(int j = 0 ; j < mdgs.size() ; j++)
            {
                StoragePool sp = mdgs.get(j);
                System.out.println("\t\t|" + sp.getEntityId() + "|" + sp.getName() + "|VD:" + sp.getStorageVolumes(2).size() + "|MD:" + sp.getStorageVolumes(4).size() + "|FRS:" +
                                   sp.getFreeRealSpace() + "|FVS:" + sp.getFreeVirtualSpace() + "|AS:" + this.getAllocatableSpace(sp) + "|TS:" + sp.getTotalSpace());
                System.out.println("\n\t\t\tVOLUMES:");
                List<StorageVolume> vols = sp.getStorageVolumes(2);
                for(int k = 0 ; k < vols.size(); k++)
                {
                    StorageVolume vol = vols.get(k);
                    System.out.println("\t\t\t\t|" + vol.getEntityId() + "|" + vol.getName() + "|" + vol.getSize() + "|" + vol.getPreferredNode());
                    // Only the first eleven volumes of a pool (indexes 0 to 10) are printed, which
                    // keeps the output bounded for large pools.
                    if(k == 10)  break;
                }
            }
            
            // Print information about each I/O group
            Vector<Integer> iogrps = svc.getIoGroupVec();
            System.out.println("\tIOGROUPS:");
            for(int j = 0 ; j < iogrps.size() ; j++)
            {
                IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogrps.get(j).longValue()));
                System.out.println("\t\t|" + igrp.getEntityId() + "|" + igrp.getName() + "|" + igrp.getSvcId() + "|");
                // Now print information about the nodes in this I/O group
                SVCNode[] nodes = igrp.getNodes();
                // Both node slots are checked before the loop because the loop dereferences every
                // element, so a half-populated I/O group is skipped entirely rather than printed
                // in part.
                if(nodes != null && nodes[0] != null && nodes[1] != null)
                {
                    for(int k = 0 ; k < nodes.length ; k++)
                    {
                        System.out.println("\t\t\t|" + nodes[k].getEntityId() + "|NODE: " + nodes[k].getName() + "|" + nodes[k].getSvcId() + "|");
                    }
                }
               
            }
            
            // Print information about the backend subsystems
            System.out.println("\nBACKEND SUBSYSTEMS\n");
            // This map is only read here and never filled in this class, so the call depends on it
            // having been populated with an entry for every selected cluster.
            ArrayList<Long> beSubsystems = backendSubsystems.get(svc.getEntityId());
            for(int j = 0 ; j < beSubsystems.size() ; j++)
            {
                StorageController sc = (StorageController) iDb.getEntityObject(beSubsystems.get(j));
                System.out.println("SUBSYS: " + sc.getName() + "|" + sc.getStorageControllerType() + "|");
            }
            
            System.out.println();
        }
    }
    
    /*
     * The following methods convert optimizer entities into the planner data
     * objects, reusing an existing planner object with the same id if one is given.
     */
    private Planner_Mdiskgroup getPlannerData(Planner_Component [] inputMdgs, StoragePool mdgIn){
    	
    	if(mdgIn == null){
    		return null;
    	}
    	Planner_Mdiskgroup mdgOut = null;
    	Planner_Component [] mdgs = inputMdgs;
    	if(inputMdgs != null){
    	
    		for( int i =0; i < mdgs.length;i++){
    			
    			// Ids are matched by value against the pool's entity id, so the first planner
    			// component with an equal id is reused and later duplicates are ignored.
    			if(mdgs[i].getId() == mdgIn.getEntityId()){
    			
    				// yes, we have already seen the MDG
    				mdgOut = (Planner_Mdiskgroup )mdgs[i];
    				break;
    			}
    		}
    	}

    	// When no planner object with this id exists, a new one is built, and the attribute
    	// setting below runs on both reused and new objects.
    	if(mdgOut == null){
    		// no, we haven't seen this MDG yet.  create a new one
    		mdgOut = new Planner_Mdiskgroup((int)mdgIn.getEntityId());
    		mdgOut.setDisplayName(mdgIn.getName());
    	}
    	 
        // Build the external key of the pool
		String poolIDString = com.ibm.tpc.disk.common.util.ExternalKeyConverter.frameKeyStoragePool(mdgIn.getTpcInstanceId(),
                                                                                                    mdgIn.getStorageController().getName(),
                                                                                                    mdgIn.getStorageController().getNameFormat());

    	// set attributes on this set
    	mdgOut.poolDMID = poolIDString;
    	// Optimizer space values are scaled by 1024*1024 for the planner object; the multipliers
    	// are long, so the product is computed in long arithmetic and does not overflow int.
    	mdgOut.setAvailableRealSpace(mdgIn.getFreeRealSpace()*1024L*1024L);
    	mdgOut.setAvailableSpace(mdgIn.getTotalAvailableSpace()*1024L*1024L);
    	mdgOut.setConfiguredRealSpace(mdgIn.getConfiguredSpace()*1024L*1024L);
    	// A pool counts as encryptable only when it has an encryption group id that is not blank
    	// after trimming; a null id is treated the same as an empty one.
    	mdgOut.setEncryptable((mdgIn.getEncryptionGroupId() == null ||mdgIn.getEncryptionGroupId().trim().equals(""))?false:true);
    	mdgOut.setNumberOfVolumes(mdgIn.getNumVolumes(2));
    	mdgOut.setOnline(mdgIn.isOnline());
    	mdgOut.setPoolDiskType(mdgIn.getPoolDiskType());
    	mdgOut.setTotalManagedSpace(mdgIn.getTotalSpace()*1024L*1024L);
    	mdgOut.setVirtualCapacity(mdgIn.getVirtualCapacity()*1024L*1024L);
    	mdgOut.setOperationalStatus(mdgIn.getOperationalStatus());
    	
    	RaidType r = RaidType.getRaidType(mdgIn.getRaidType());
    	mdgOut.setRaidLevel(r.getTpcDbRaidStr());

		mdgOut.getReservationCurrent().setPhysicalSpace(mdgIn.getReservedPhysicalSpace());
		mdgOut.getReservationCurrent().setVirtualSpace(mdgIn.getReservedVirtualSpace());
    	
    	return mdgOut;
   
    }
    private Planner_SVC getPlannerData(Planner_Component [] inputSvcs, SVCCluster svcIn){
    	
    	if(svcIn == null){
    		
    		
    		return null;
    	}
    
    	Planner_SVC svcOut = null;
    	
    	Planner_Component [] svcs = inputSvcs;
    	
    	if(inputSvcs != null){
    	
    		for( int i =0; i < svcs.length;i++){
    			
    			// Each array element is cast to the requested planner type once its id matches, so
    			// a component of another type with the same id would cause a ClassCastException.
    			if(svcs[i].getId() == svcIn.getEntityId()){
    				svcOut = (Planner_SVC )svcs[i];
    				
    				break;
    			}
    		}
    	}
    	
    	// Unlike the pool, I/O group, node and volume overloads, no SVC object is created here;
    	// the result may be null even when the cluster itself is not null.
    	if (svcOut == null) {
    		
    		traceLogger.text(IRecordType.TYPE_INFO, className, "getPlannerData","WEIRD!!!! COULDNT FIND SVC IN PLANNERDATA. SHOULD NEVER HAPPEN");

    	}
    	
    	return svcOut;
    	
    }
    
    private Planner_Iogroup getPlannerData(Planner_Component [] inputIogrps, IOGroup igIn){
      	
    	if(igIn == null){
    		
    		return null;
   		}
       	Planner_Iogroup igOut = null;
       	Planner_Component [] igrps = inputIogrps;
       	
       	if(inputIogrps != null){
       		for( int i =0; i < igrps.length;i++){
       			if(igrps[i].getId() == igIn.getEntityId()){
                    igOut = (Planner_Iogroup)inputIogrps[i];
       				
       				break;
       			}
       		}
       	}
       	if (igOut == null) {
       		// we didn't find this IO group in the XML. Lets make it up from IoGroup data.
       		igOut = new Planner_Iogroup((int)igIn.getEntityId(), igIn.getSvcId(), igIn.getName());
       	}
       	
       	return igOut;
    
   }
    
    private Planner_SVCNode getPlannerData(Planner_Component [] inputNodes, SVCNode nodeIn){
    	if(nodeIn == null){
    		return null;
    	}
    	Planner_SVCNode nodeOut = null;
    	
    	Planner_Component [] nodes = inputNodes;
    	if(inputNodes != null){
    		
    		for( int i =0; i < nodes.length;i++){
    			
    			if(nodes[i].getId() == nodeIn.getEntityId()){
    				
    				nodeOut = (Planner_SVCNode )inputNodes[i];
    				break;
    			}
    		}
    	}
    	if (nodeOut == null) {
    		// we didn't find this node in the XML. Lets make it up.
    		nodeOut = new Planner_SVCNode((int)nodeIn.getEntityId(), nodeIn.getSvcId(), nodeIn.getName());
    	}
    	
    	return nodeOut;
  	
    }
    
    private Planner_SVCVdisk getPlannerData(Planner_Component [] inputVdisks, StorageVolume vdiskIn){
    	
    	if(vdiskIn == null){
    		
    		return null;
    	}
    	Planner_SVCVdisk vdiskOut = null;
    	
    	Planner_Component [] vdisks = inputVdisks;
    	if(inputVdisks != null){
    		for( int i =0; i < vdisks.length;i++){
    			
    			if(vdisks[i].getId() == vdiskIn.getEntityId()){
    				vdiskOut = (Planner_SVCVdisk )inputVdisks[i];
    				
    				break;
    			}
    		}
    	}
    	if(vdiskOut == null){
    		// didn't find this in the xml, make it up.
    		vdiskOut = new Planner_SVCVdisk((int)vdiskIn.getEntityId());
    	}
    	return vdiskOut;
    }
    
    
    @Deprecated
	private void initializeStats(int sageUsage) throws Exception
    {
        String methodName = "initializeStats";
        if(traceLogger!=null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        // Without sage usage the models run only once per advisor; with sage usage they rerun each
        // time, subject to the per-SVC check below.
        if(haveRunModels && sageUsage==0)   
            return;
        
        for(int i = 0 ; i < svcSubsystemIDs.length ; i++)  // For each selected SVC ...
        {
        	Long svcLong = new Long(svcSubsystemIDs[i]);
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(svcLong);

			try
            {
            if(isUnacceptable(svc))      continue;
            
            // Have we already gotten the models
            if(haveModelForSVC.containsKey(new Integer(svcSubsystemIDs[i])))
            {
                // A cluster whose models are already recorded as run is skipped, so each selected
                // SVC is modelled once.
                if(haveModelForSVC.get(new Integer(svcSubsystemIDs[i])).booleanValue()) continue;
            }

            // Get the Subsystems underneath the SVC
            ArrayList<Long> beSubsys4SVC = backendSubsystems.get(svcLong);
            // With no back-end subsystems and no sage usage there is nothing to model, so the
            // cluster is skipped before the loop below would dereference the null list.
            if(beSubsys4SVC == null && sageUsage == 0)  continue;
            
            if(sageUsage == 0)
            {
                for(int j = 0 ; j < beSubsys4SVC.size() ; j++)
                {
                    Long beLong = (Long) beSubsys4SVC.get(j);
                    StorageController sc = (StorageController) iDb.getEntityObject(beLong);
                
                    EntityStats scDB = originalStats.get(beLong);
                    if(scDB == null)  scDB = new EntityStats();
                
                	for(int k = 0 ; k < sc.getStoragePools().size() ; k++)
                	{
                    	StoragePool sp = (StoragePool) sc.getStoragePools().get(k);
                    	EntityStats poolDB = new EntityStats();
                    
                    	try{
		                    // Each pool is modelled with the workload data at time 0.0 under key
		                    // -1, which tells getStatsAnalyzerPool to run the controller model
		                    // instead of an I/O group model.
		                    getStatsAnalyzerPool(sp, (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(0.0), poolDB, scDB, -1);
        	    		} catch(Exception e) { e.printStackTrace(); if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e); }
            		
                   		// Pool and controller stats share one map keyed by entity id, so the ids
                   		// of pools, controllers and I/O groups must not collide.
                   		originalStats.put(new Long(sp.getEntityId()), poolDB);
                	}
                	originalStats.put(beLong, scDB);
            	}
        	}
            
            // I/O Groups
            List<StoragePool> mdgs = svc.getStoragePools();
            Vector<Integer>   igrps = svc.getIoGroupVec();
            
            for(int j = 0 ; j < mdgs.size() ; j++)
            {
                StoragePool mdg = mdgs.get(j);
                HashMap<Long, EntityStats> igrpStats4Mdg = new HashMap<Long, EntityStats>();
                for(int k = 0 ; k < igrps.size() ; k++)
                {
                    int iogrp_id = igrps.get(k).intValue();
                    IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogrp_id));
        
                    if(isUnacceptable(igrp))    continue;
                    
                    EntityStats mdgIgrpDB = new EntityStats();
                    EntityStats igrpDB = originalStats.get(new Long(iogrp_id));
                    if(igrpDB == null)      igrpDB = new EntityStats();
                    
                    try{
                        SystemStats [] stats;
                        stats = getStatsAnalyzerPool(mdg, (Vector<WorkloadProfileData>)mdg.getWpdMap(iogrp_id).get(0.0), mdgIgrpDB, igrpDB, iogrp_id);
                        if(traceLogger!=null && traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_INFO, className, "initializeStats", "Storage Pool: " + mdg.getName() + " has response time of " + stats[0]);
                    } catch(Exception e){ e.printStackTrace(); if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR,this,methodName,e); }
                    originalStats.put(new Long(iogrp_id), igrpDB);
                    igrpStats4Mdg.put(new Long(iogrp_id), mdgIgrpDB);
                    // The same per-pool map is stored again on every I/O group pass; it is the
                    // same object, so the last put holds all groups seen for this pool.
                    originalMdgStats.put(new Long(mdg.getEntityId()), igrpStats4Mdg);
                    }
            }
            
            if(sageUsage == 0)  haveRunModels = true;
            // Snapshots of the stats are taken after every cluster, so the stored originals always
            // reflect all clusters modelled so far.
            originalOrigStats = clonePoolStatsMap(originalStats);
            originalOrigMdgStats = cloneMdgStatsMap(originalMdgStats);
            haveModelForSVC.put(new Integer(svcSubsystemIDs[i]), new Boolean(true));
        } catch(Exception e) { 
        		if(sageUsage == 0)
        			throw e;
        		else {
        			markUnacceptable(svc);
        			traceLogger.exception(IRecordType.TYPE_INFO, className, methodName, e,  "SVC: " + svc.getName() + " is not usable.");
        			
        		}
        			
        	}
        }
    }
    
    
    /**
     * Choose an iogroup based on current information in newStats data structure
     */
    @Deprecated
	private IOGroup chooseIogroup(SVCCluster svc)
    {
        IOGroup bestIgrp = null;
        double minIg = 100000000;	// default a big number
        Vector igrps = svc.getIoGroupVec();
        for(int j = 0 ; j < igrps.size() ; j++)
        {
            IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(((Integer)igrps.get(j)).intValue()));
            if(isUnacceptable(igrp))     continue;
            
            // Now check if this iGRP has enough mirror memory to work with
            if( (inputs.planningTaskType.equals(2) && inputs.resiliencyPlannerInput.getSessionType().equals(2) ) || _workingOnExistingStorage)
            {
                // Iteratively reduce the mirror free memory amount
                double avlFreeMemory = igrp.getMirroringFreeMemory() * 1.0;  // this value will be iteratively reduced
                // Both the existing volumes and the volumes planned so far on this I/O group
                // consume mirror memory, so both lists are subtracted before testing the new
                // volume.
                for(int k = 0 ; k < originalPlans.size() ; k++)
                {
                    if( originalPlans.get(k).getIoGroup().getEntityId() == igrp.getEntityId())
                    {
                    	double memoryRequired = this.requiredFreeMirrorMemory(originalPlans.get(k).getVolumeSize());
                        avlFreeMemory -= memoryRequired;
                    }
                }
                for(int k = 0 ; k < plans.size() ; k++)
                {
                    if( plans.get(k).getIoGroup().getEntityId() == igrp.getEntityId())
                    {
                    	double memoryRequired = this.requiredFreeMirrorMemory(plans.get(k).getVolumeSize());
                        avlFreeMemory -= memoryRequired;
                    } 
                }
                
                // Now check if the free mirror memory is less than what needed
                double memoryRequired = this.requiredFreeMirrorMemory(size);
                if(avlFreeMemory < memoryRequired)
                        continue;
            }
            
            // A group with no stats gets a utilization of 1000000, which is below the starting
            // minimum of 100000000, so it can still be chosen when no modelled group is lighter.
            double util = 1000000;
            if(newStats.get(new Long(igrp.getEntityId())) != null)
            		util = igrp.getMaxUtilization(newStats.get(new Long(igrp.getEntityId())), 0.0);
           // Strict less-than keeps the earliest group when utilizations are equal.
           if(util < minIg)
           {
                bestIgrp = igrp;
                minIg = util;
           }
        }
        return bestIgrp;
    }
    
    

    /**
     * Find preferred node based on highest CPU headroom
     */
    @Deprecated
	private void selectPreferredNodePerf(IOGroup igrp, SVCAllocationPlan plan)
    {
        // High CPU
        SVCNode [] nodes = igrp.getNodes();
        
        SVCNode chosen = null;

        // On equal CPU use the first node wins; the code assumes the I/O group has exactly two
        // nodes.
        if(nodes[0].getCpuUtil() <= nodes[1].getCpuUtil())        chosen = nodes[0];
        else        chosen = nodes[1];

        // The following modifies the CPU % of the tentative preferred node.
        HashMap stats = (HashMap) ((EntityStats)newStats.get(new Long(igrp.getEntityId()))).getStats(0.0);
        // The chosen node's CPU use is raised by the I/O group's modelled SMP value, so later
        // choices in the same run see the added load.
        chosen.setCpuUtil(chosen.getCpuUtil() + ((Double)stats.get("SMP")).doubleValue());
        
        plan.setPreferredNode(chosen);
    }
    
	@Deprecated
	protected void runFastPerfAlgo() throws InvalidParameterException, InsufficientSpaceException
	{
	  String methodName = "runFastPerfAlgo";
       
       if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
       
       this.initializeColocationInfo();
      
       if(traceLogger != null && traceLogger.isLogging())
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
    
    /**
     * Collects the port utilization of the pool's volumes, keyed by time.
     */
    @Deprecated
    private void populatePortUtilMap(StoragePool pool, HashMap id2PortUtil)
    {
        String methodName = "populatePortUtilMap";
        Iterator<StorageVolume> iter = pool.getStorageVolumes(3).iterator();
        while(iter.hasNext())
        {
            StorageVolume sv = iter.next();
            HashMap<Double, WorkloadProfileData> wpdMap = sv.getWpdMap();
            Iterator<Double> iter1 = wpdMap.keySet().iterator();
            while(iter1.hasNext())
            {
                Double time = iter1.next();
                // Port utilizations from all volumes are merged into one map per time key; the map
                // is created the first time a time is seen and is reused after that.
                HashMap portUtilMap = (HashMap) id2PortUtil.get(time);
                if(portUtilMap == null)  portUtilMap = new HashMap();
                sv.calculatePortUtilizationMap(portUtilMap, sv.getPortList(), wpdMap.get(time));
                id2PortUtil.put(time, portUtilMap);
            }
        }
    }
    
    /**
     * Runs the model for the pool, on the given I/O group or, with -1, on the
     * pool's storage controller, and saves the results in the given stats.
     */
    @Deprecated
    private SystemStats[] getStatsAnalyzerPool(StoragePool sp, Vector<WorkloadProfileData> wpds, EntityStats poolDB,
            EntityStats scDB, int iogroupId) throws Exception
    {
        String methodName = "getStatsAnalyzerPool";
        Vector<SystemStats> resultVec = new Vector<SystemStats>();
        HashMap id2PortUtil = new HashMap();
        populatePortUtilMap(sp, id2PortUtil);
        
        SystemStats sout = null;
        // An I/O group id of -1 means the pool is modelled on its own storage controller; any
        // other value is looked up as an I/O group.
        if(iogroupId != -1)
        {
            IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogroupId));
            sout = igrp.modelRun(wpds, sp, 0.0, 0.0, false, null);
        }
        else
        {
            sout = sp.getStorageController().modelRun(wpds, sp, 0.0, 0.0, false, null);
        }
        resultVec.add(sout);
        
        SystemStats[] sArray = new SystemStats[resultVec.size()];
        resultVec.toArray(sArray);
        for(int l = 0 ; l < sArray.length ; l++)
        {
            SystemStats results = sArray[l];
            if(results != null)
            {
                double time = results.getStart();
                sp.saveStats(new Double(time), poolDB, scDB, results);
                // Space utilization is updated in the stats of the given I/O group id, including
                // -1, for every non-null result.
                sp.getStatsDB(iogroupId).updateStatsMapSpaceUtilization(sp.getBaseUsedSpace(), sp.getTotalSpace(), 0.0);
            }
        }
        return sArray;
    }
    
    public void setMessageLogging(boolean val)
    {
        msgLogging = val;
    }
    
    private void markUnacceptable(SVCCluster svc)
    {
        // Marking a cluster cascades to all its pools and I/O groups, so the later checks on those
        // entities also reject them.
        unacceptableSVCs.put(new Long(svc.getEntityId()), new Boolean(true));
        Iterator<StoragePool> iter = svc.getStoragePools().iterator();
        while(iter.hasNext())
            markUnacceptable((StoragePool) iter.next());
        Vector igrps = svc.getIoGroupVec();
        // A cluster without an I/O group list still has its pools marked, because the pools are
        // handled first.
        if(igrps == null)    return;
        for(int i = 0 ; i < igrps.size() ; i++)
        {
            IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(((Integer)igrps.get(i)).longValue()));
            markUnacceptable(igrp);
        }
    }
    
    private void markUnacceptable(StoragePool sp)
    {
        unacceptableMDGs.put(new Long(sp.getEntityId()), new Boolean(true));
    }
    
    private void markUnacceptable(IOGroup igrp)
    {
        unacceptableIogrps.put(new Long(igrp.getEntityId()), new Boolean(true));
    }
    
    private void markUnacceptable(StorageVolume vol, String reason)
    {
        unacceptableExplanations.put(new Long(vol.getEntityId()), reason);
    }
    
    protected boolean isUnacceptable(SVCCluster svc)
    {
    	// A null entity counts as unacceptable, so lookups that return nothing are skipped by
    	// callers and never dereferenced.
    	if(svc == null)   return true;
        return (unacceptableSVCs.containsKey(new Long(svc.getEntityId())));
    }
    
    protected boolean isUnacceptable(StoragePool sp)
    {
    	if(sp == null)   return true;
        // A pool is rejected if either constraint marking or the user's explicit choice excludes
        // it; the user map is only checked here and never written to.
        return (unacceptableMDGs.containsKey(new Long(sp.getEntityId()))
        		||  userSpecifiedUnacceptableMDGs.containsKey(new Long(sp.getEntityId())) );
    }
    
    private boolean isUnacceptable(IOGroup igrp)
    {
    	if(igrp == null)   return true;
        return (unacceptableIogrps.containsKey(new Long(igrp.getEntityId())));
    }
    
  
}
