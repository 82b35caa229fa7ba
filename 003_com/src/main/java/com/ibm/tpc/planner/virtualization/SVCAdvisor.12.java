package com.ibm.tpc.planner.virtualization;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.planner.VolNameAndCapacity;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.planner.thinprovisioning.SVCThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Plans the placement of volumes across SVC storage pools and I/O groups,
 * evaluating utilization and colocation before building each allocation plan.
 */
public class SVCAdvisor 
{
	public StoragePlannerInputs inputs;
    protected boolean useSpecifiedVolumeNames = false;
    protected List<VolNameAndCapacity> userDefinedVolumesAttrs = null;
    protected PlannerData planIn;
    protected int[] svcSubsystemIDs;
    protected double size;
    protected int number;
    
    private ThinProvisioningProfile tpProfile = null;

    //workload profile of the volumes being planned
    protected Planner_WorkloadProfile pwpd = null;

    private String userDefinedVolumeLabelPrefix = null;
    /**
     *  The entity map to be used with the optimizer APIs
     */
    protected OptimizerEntityMap iDb;
   
    @Deprecated
    private HashMap<Long,EntityStats> originalStats;
    @Deprecated
    private HashMap<Long,HashMap<Long,EntityStats>> originalMdgStats;
    @Deprecated
    private HashMap<Long,EntityStats> newStats;
    @Deprecated
    private HashMap<Long,HashMap<Long,EntityStats>> newMdgStats;
    //maps MDG entity Ids to a message explaining the highest utilization if it were chosen
    protected HashMap<Long,String> acceptableExplanations;
    
    //Cache the allocatable space per pool.  The cache needs to be cleared after a storage pool assignment
    private HashMap<Long,Double> allocatableSpaceCache = new HashMap<Long,Double>();
    
    //Output 
    protected ArrayList<SVCAllocationPlan> plans = null;
    private ArrayList<StorageVolume> usableVols;
    
    private boolean _mirrorTargetPlanning = false;
    
    //default to space-based
    public boolean _spaceOnlyUtilizationLogic = true;

    private static final String className = SVCAdvisor.class.getName();

    protected static ILogger traceLogger;

    private boolean volumeSizeAdjusted = false;

	private WorkloadProfileData volWpdToUse = null;

	@Deprecated
	private	void runPerfAlgo(int sageUsage) throws InsufficientSpaceException, InvalidParameterException, PlannerException
	{
		String methodName = "runPerfAlgo";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		initializeColocationInfo();

		/*
		 * The colocation policy allocation criteria is:
		 * For each eligible mdg determine the mdg/ioGrp that would add the 
		 * lowest utilization to all the storage controller components after
		 * the potential allocation
		 */
		allocatableSpaceCache.clear();
		double totalRequired = calculateTotalRequired();
		resetEntityWpds();
		
		try{
			initializeStats(sageUsage);
		}
		catch (Exception e){
			throw new PlannerException("PLNMSG_PlanFailUnknownError", new String[0], e);
		}
		
		//Get a hashmap with the entries impactedPools.get(mdg id) = {ssp id, # of volumes allocated to ssp}
		HashMap<Long, HashMap<Long, Integer>> impactedPools = new HashMap<Long, HashMap<Long, Integer>>();

		//track whether we are planning both vdisks and corresponding mirror copies 
		if (planningBothVdiskAndMirror()){
			findMDGsBackendSubsystems();
		}
		// The plan works on copies of the baseline stats so that each round can update them
		// without changing the originals.
		newStats = clonePoolStatsMap(originalStats);
		newMdgStats = cloneMdgStatsMap(originalMdgStats);
		impactedPools = getImpactedPoolsHashMap();
		
		HashMap<Long,HashMap<String,Boolean>> existingVdiskNames = new HashMap<Long,HashMap<String,Boolean>>();
		
		//iterate through needed volume allocations
		for (int count=0;count<number;count++) //iterate through volume as one by one assignments helps updating wpd stats correctly
		{
			// The space cache is cleared on every round because the previous assignment changed
			// pool space.
			allocatableSpaceCache.clear();
			// if we are using user defined volume name then need to update the size variable before any thing else
			if (useSpecifiedVolumeNames) {
				// With user-named volumes, each volume has its own capacity, which must be set
				// before any space or workload calculation below.
				size = userDefinedVolumesAttrs.get(count).getCapacity();
			}
			// min starts high so that the first acceptable MDG always replaces it.
			// bestColocationScore starts at -1 so that any score is accepted at first.
			double min = 100000000;//arbitrarily large value
			int bestColocationScore = -1; //arbitrary low value

			boolean newMin = false;

			StoragePool chosenMdg = null;
			IOGroup chosenIogroup = null;

			HashMap<Long,EntityStats> minStats = null;
			HashMap<Long,HashMap<Long,EntityStats>> minMdgStats = null;

			//iterate through the eligible SVC clusters
			for (int i=0;i<svcSubsystemIDs.length;i++) 
			{
				SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

				if (isUnacceptable(svc))
					continue;
				//Get the iogroup that is the best for this  cluster from the assignment standpoint.
				
				// if mirror target planning then we supply only one iogroup
				// if not mirror then iogroup is selected from the cluster iogroups.
				IOGroup bestIgrp = null;
				if (_mirrorTargetPlanning) {
					// Mirror-target planning ignores the cluster's own I/O groups and uses the
					// first supplied one.
					bestIgrp = (IOGroup) iDb.getEntityObject(new Long(planIn.getAllIogroups()[0].getId()));
				} else {
					bestIgrp = chooseIogroup(svc);
				}
				
				List<StoragePool> mdgs = svc.getStoragePools();

				for (int j=0;j<mdgs.size();j++)
				{
					StoragePool mdg = mdgs.get(j);

					if (isUnacceptable(mdg)) {
						continue;
					}

					//The mdg is acceptable as long as it has enough space to hold a single volume of 'size'
					//unless the pool has a usable volume
					if ( (getAllocatableSpace(mdg) < adjustedSize(size,mdg)) &&
							!hasUsableVol(mdg))
						continue;
					if (!planningBothVdiskAndMirror() || haveEnoughSpaceForMirrorCopy(mdg, adjustedSize(size, mdg))) {
						// getting here means either we are NOT planning mirror copies, or we are, and enough space was found.
						// We will make a second placement decision for the mirror copy later, but that has to wait until we have a placement for the 
						// "primary" (VDisk) copy, because we have to pass it as an argument to findBestPlacementForMirrorCopy method.

						// find the SSPs for which we change the wpds
						HashMap<Long,Integer> impactedPools4Mdg = impactedPools.get(new Long(mdg.getEntityId()));

						double max = -1.0;
						String maxComponent = "";

						// storing all the changes applied to backend statistics from this MDG
						// otherwise will have to revert the wpd changes on each iteration. 
						HashMap<Long,EntityStats> tempStats = new HashMap<Long,EntityStats>();
						// storing the wpd changes applied to mdgs and iogrps
						// otherwise will have to revert the wpd changes on each iteration. 
						HashMap<Long,HashMap<Long,EntityStats>> tempMdgStats = new HashMap<Long,HashMap<Long,EntityStats>>();

						Iterator<Long> iter = impactedPools4Mdg.keySet().iterator();
						while(iter.hasNext()){
							// for each pool apply a % of the total demand.
							Long l = iter.next();
							StoragePool sp = (StoragePool) iDb.getEntityObject(l);

							int numberOfVolsFromThisPool =  impactedPools4Mdg.get(l).intValue();

							// A pool's share of the demand scales with how many of this MDG's
							// volumes come from it. For example, with size 2048, an I/O demand of
							// 10 and 3 of 6 volumes drawn from this pool, the share is 2 * 10 * 3
							// / 6 = 10. An MDG with no volumes of type 4 divides by zero here.
							double iorate = (size/1024.0) * pwpd.getIoDemand() * numberOfVolsFromThisPool / mdg.getStorageVolumes(4).size();

							//create wpd with the impact from this pool
							long wpdId = -1-1000*numberOfVolsFromThisPool;
							WorkloadProfileData wpdSplit = null;
							
							// use the user-specified customized wpd, if any, and apply the impact using that
							if (volWpdToUse != null) {
								wpdSplit = new WorkloadProfileData(volWpdToUse);
								wpdSplit.setIoRate(volWpdToUse.getIoRate() * numberOfVolsFromThisPool / mdg.getStorageVolumes(4).size()); 
							} else {
								wpdSplit = new WorkloadProfileData("" + wpdId,
										pwpd.getDescription(), iorate, pwpd.getAverageTransferSize(),
										pwpd.getAverageTransferSize(), pwpd.getRandomReadPerc(),
										pwpd.getRandomWritePerc(), pwpd.getSequentialReadPerc(),
										pwpd.getSequentialWritePerc(), pwpd.getReadCacheHitPerc(), 
										pwpd.getWriteDestagePerc(), pwpd.getAverageCacheHoldTime(),
										pwpd.isCustom());
							}

							// The vector is fetched from the pool's workload map and changed in
							// place, so every add must be paired with the remove below.
							Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(0.0);
							volWpd.add(wpdSplit);
							
							EntityStats poolDB = new EntityStats();
							EntityStats scDB = new EntityStats();
							try{
								getStatsAnalyzerPool(sp, volWpd,poolDB,scDB,-1);
							}
							catch (Exception e){
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
								}
							}
							// The trial workload is removed straight after analysis so that the
							// pool's shared workload vector reflects only committed volumes when
							// the next candidate MDG is evaluated.
							volWpd.remove(volWpd.size()-1);

							// storing the changes back into the new stats (delta / old + new) to prepare for the new round test
							EntityStats old = newStats.get(l);
							EntityStats subsystemDB=tempStats.get(new Long(sp.getStorageController().getEntityId()));
							if (subsystemDB==null)
							{
								subsystemDB=newStats.get(new Long(sp.getStorageController().getEntityId()));

							}
							// Subsystem stats accumulate across pools on the same controller
							// within one MDG trial by reading tempStats first.
							EntityStats newSubsystemDB = updateSCStats(old, poolDB,subsystemDB);
							tempStats.put(new Long(sp.getStorageController().getEntityId()),newSubsystemDB);
							tempStats.put(l, poolDB);
							
							// find the maximum utilization for the subsystem and for this pool
							ArrayList<Object> utilal = getMaxUtilization(newSubsystemDB,0.0);
							double maxPool = ((Double)utilal.get(1)).doubleValue();

							if (max<maxPool){
								max = maxPool;
								maxComponent= "SUBSYS:"+sp.getStorageController().getName()+"-"+(String)utilal.get(0);
							}
							utilal = getMaxUtilization(poolDB,0.0);
							maxPool = ((Double)utilal.get(1)).doubleValue();
							if (max<maxPool){
								max = maxPool;
								maxComponent= "POOL:"+sp.getName()+"("+sp.getStorageController().getName()+")-"+(String)utilal.get(0);
							}
						}

						//now we need to collect the stats for the iogroup and the mdg
						long wpdId = -101L;
						WorkloadProfileData wpdWhole = null;
						if (volWpdToUse != null) {
							wpdWhole = new WorkloadProfileData(volWpdToUse);
							wpdWhole.setIoRate(volWpdToUse.getIoRate());
						} else {
							wpdWhole = new WorkloadProfileData(wpdId+"",
									pwpd.getDescription(), (size/1024.0) * pwpd.getIoDemand(), pwpd.getAverageTransferSize(),
									pwpd.getAverageTransferSize(), pwpd.getRandomReadPerc(),
									pwpd.getRandomWritePerc(), pwpd.getSequentialReadPerc(),
									pwpd.getSequentialWritePerc(), pwpd.getReadCacheHitPerc(), 
									pwpd.getWriteDestagePerc(), pwpd.getAverageCacheHoldTime(),
									pwpd.isCustom());
						}

						int iogrpId = (int)bestIgrp.getEntityId();
						Vector<WorkloadProfileData> mdgWpd = (Vector<WorkloadProfileData>)mdg.getWpdMap(iogrpId).get(0.0);
						mdgWpd.add(wpdWhole);


						EntityStats mdgIgrpDB = new EntityStats();
						EntityStats igrpDB = new EntityStats();

						try{
							getStatsAnalyzerPool(mdg, mdgWpd, mdgIgrpDB, igrpDB,iogrpId);
						}
						catch (Exception e){
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
							}
						}
						// The whole-volume trial workload is removed again so that only the chosen
						// MDG keeps it, through the hard-set maps applied after the candidate
						// loop.
						mdgWpd.remove(mdgWpd.size()-1);

						// storing the changes back into the new stats (delta / old + new) to prepare for the new round test
						EntityStats old = null;
						EntityStats iogrpDB = newStats.get(new Long(iogrpId));
						EntityStats newIgrpDB = updateSCStats(old, mdgIgrpDB, iogrpDB);

						tempStats.put(new Long(iogrpId),newIgrpDB);

						HashMap<Long,EntityStats> map = new HashMap<Long,EntityStats>();
						map.put(new Long(iogrpId), mdgIgrpDB);
						tempMdgStats.put(new Long(mdg.getEntityId()), map);

						ArrayList<Object> utilal = getMaxUtilization(newIgrpDB,0.0);
						double maxUtil4Igrp = ((Double)utilal.get(1)).doubleValue();
						
						if(max<maxUtil4Igrp){
							IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogrpId));
							max = maxUtil4Igrp;
							maxComponent = "IGRP:"+igrp.getName()+"-"+(String)utilal.get(0);
						}

						//determine the colocation score from this mdg
						int colocationScore = evaluateColocationScore(mdg);

			            String message = "For MDG: " + mdg.getName() + " (of SVC: " + svc.getName() + "), if chosen, max utilization of an impacted component (per Disk Magic) will be " + max + " for COMPONENT:" + maxComponent; 
			            String sageMessage = "If chosen, max utilization of an impacted component (per Disk Magic) would have been " + max + " for COMPONENT:" + maxComponent;
						if (traceLogger != null && traceLogger.isLogging()) {
			                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, message);
			            }
						
						acceptableExplanations.put(new Long(mdg.getEntityId()), sageMessage);
			
						boolean toChange=false;
						// Colocation score wins outright; on an equal score the lower peak
						// utilization wins.
						if(colocationScore>bestColocationScore || 
								(colocationScore==bestColocationScore && min>max))
							toChange=true;
						else if (colocationScore==bestColocationScore && min==max) {
							boolean mdgHasUsableVol1 = hasUsableVol(mdg);
							// chosenMdg can still be null here only if min equals max at the
							// starting value, which the initial min makes unlikely.
							boolean mdgHasUsableVol2 = hasUsableVol(chosenMdg);
							
							if (mdgHasUsableVol1 == mdgHasUsableVol2) {
								//choose by relative remaining space or by absolute allocatable space
								if (_spaceOnlyUtilizationLogic) {
									// With space-only logic the MDG left relatively fuller after
									// allocation is chosen, which packs pools tightly. Otherwise
									// the pool with the most absolute allocatable space wins.
									double as1 = (getAllocatableSpace(mdg) - adjustedSize(size, mdg)) / mdg.getTotalSpace();
									double as2 = (getAllocatableSpace(chosenMdg) - adjustedSize(size, chosenMdg)) / chosenMdg.getTotalSpace();

									if (as1 < as2) {
										toChange = true;
									}
								} else {
									if (getAllocatableSpace(mdg) > getAllocatableSpace(chosenMdg)) {
										toChange = true;
									}
								}
							} else if (mdgHasUsableVol1) {
								toChange = true;
							}
						}
						if(toChange){
							newMin=true;

							// update the rest of the parameters
							chosenMdg = mdg;
							chosenIogroup = bestIgrp;

							minStats = tempStats;
							minMdgStats = tempMdgStats;
							min = max;
							bestColocationScore = colocationScore;
						}
					}
				} //end of iterate through mdg	
				
			} //end of iterate through svc

			//use the best mdg and iogroup (cluster is used only for port allocations
			// After this assignment the wpds shouldn't be repeated in the subsequent rounds
			if (newMin)
			{		
				// update the stats with the new values (delta/old+new)
				Iterator<Long> iter = minStats.keySet().iterator();
				while(iter.hasNext()){
					Long l = iter.next();
					
					EntityStats db = minStats.get(l);
					if (db != null)
						newStats.put(l,db);
				}
				// return from the container the actual mdgStats used
				iter = minMdgStats.keySet().iterator();
				while(iter.hasNext()){
					Long l = iter.next();
					HashMap<Long,EntityStats> map = minMdgStats.get(l);
					if (map != null){
						// Per-I/O-group MDG stats are merged into any existing entry rather than
						// replacing the whole map.
						if (!newMdgStats.containsKey(l)){
							newMdgStats.put(l,map);
						}
						else{
							HashMap<Long,EntityStats> newMdgMap = newMdgStats.get(l);
							if (newMdgMap != null){
								Iterator<Long> iter2 = map.keySet().iterator();
								while(iter2.hasNext()){
									Long l2 = iter2.next();
									newMdgMap.put(l2, map.get(l2));
								}
							}
							else
								newMdgStats.put(l,map);
						}
					}
				}

				//need to update the wpds with the changes from the last round
				// find the SSPs for which we change the wpds
				Long chosenMdgId = new Long(chosenMdg.getEntityId());
				HashMap<Long,Integer> impactedPools4Mdg = impactedPools.get(chosenMdgId);
				iter = impactedPools4Mdg.keySet().iterator();
				
				while(iter.hasNext()){
					// for each pool apply a % of the total demand.
					Long l = iter.next();
					StoragePool sp = (StoragePool) iDb.getEntityObject(l);

					int numberOfVolsFromThisPool =  impactedPools4Mdg.get(l).intValue();
					
					double iorate = (size/1024.0) * pwpd.getIoDemand() * numberOfVolsFromThisPool / chosenMdg.getStorageVolumes(4).size();          
					//create wpd with the impact from this pool
					long wpdId = -1-1000*numberOfVolsFromThisPool;
					WorkloadProfileData wpdSplit = null;
					
					// use the user-specified customized wpd, if any, and apply the impact using that
					if (volWpdToUse != null) {
						wpdSplit = new WorkloadProfileData(volWpdToUse);
						wpdSplit.setIoRate(volWpdToUse.getIoRate() * numberOfVolsFromThisPool / chosenMdg.getStorageVolumes(4).size()); 
					} else {
						wpdSplit = new WorkloadProfileData("" +wpdId,
								pwpd.getDescription(), iorate, pwpd.getAverageTransferSize(),
								pwpd.getAverageTransferSize(), pwpd.getRandomReadPerc(),
								pwpd.getRandomWritePerc(), pwpd.getSequentialReadPerc(),
								pwpd.getSequentialWritePerc(), pwpd.getReadCacheHitPerc(), 
								pwpd.getWriteDestagePerc(), pwpd.getAverageCacheHoldTime(),
								pwpd.isCustom());
					}

					Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(0.0);
					
					volWpd.add(wpdSplit);
					
					HashMap<Double,Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double,Vector<WorkloadProfileData>>();
					newWpdMap4igrp.put(0.0, volWpd);
				
					HashMap<Long,HashMap<Double,Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long,HashMap<Double,Vector<WorkloadProfileData>>>();
					newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
					// The pool's workload map is hard-set so that this volume's share persists
					// into later rounds.
					sp.setHardSetWpdsMap(newSpWpdMap);
				}
				
				//update the iogroup and the mdg
				long wpdId = -101L;

				WorkloadProfileData wpdWhole = null;
				if (volWpdToUse != null) {
					wpdWhole = new WorkloadProfileData(volWpdToUse);
					wpdWhole.setIoRate(volWpdToUse.getIoRate());
				} else {
					wpdWhole = new WorkloadProfileData(wpdId+"",
							pwpd.getDescription(), (size/1024.0) * pwpd.getIoDemand(), pwpd.getAverageTransferSize(),
							pwpd.getAverageTransferSize(), pwpd.getRandomReadPerc(),
							pwpd.getRandomWritePerc(), pwpd.getSequentialReadPerc(),
							pwpd.getSequentialWritePerc(), pwpd.getReadCacheHitPerc(), 
							pwpd.getWriteDestagePerc(), pwpd.getAverageCacheHoldTime(),
							pwpd.isCustom());
				}

				Vector<WorkloadProfileData> mdgWpd = (Vector<WorkloadProfileData>) chosenMdg.getWpdMap((int)chosenIogroup.getEntityId()).get(0.0);
               
				mdgWpd.add(wpdWhole);
				
				HashMap<Double,Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double,Vector<WorkloadProfileData>>();
				newWpdMap4igrp.put(0.0, mdgWpd);
				HashMap<Long,HashMap<Double,Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long,HashMap<Double,Vector<WorkloadProfileData>>>();
				newSpWpdMap.put(new Long(chosenIogroup.getEntityId()), newWpdMap4igrp);
				
				chosenMdg.setHardSetWpdsMap(newSpWpdMap);
			}
			// Utilization is in percent, so a best peak above 100 means no component can take the
			// volume. The sage path still records a plan in that case.
			if (min<=100 || sageUsage!=0) {
				SVCAllocationPlan plan = new SVCAllocationPlan(count);
				
				SVCAllocationPlan mirrorPlan = null;
				
				boolean set =false;
				
				
				int chosenIndex = -1;
			
				// Pre-existing unassigned volumes in the chosen MDG are reused before any new
				// VDisk is planned.
				if (usableVols.size()>0) {
					// is there a usable volume that we can use here from our pool of previously existing but currently unassigned volumes?
					// use a pre-existing previously unassigned volume as a first choice
					for (int j=0;j<usableVols.size();j++)
					{
						StorageVolume vol = usableVols.get(j);
						
						if (vol.getStoragePool().getEntityId() == chosenMdg.getEntityId()) {
							plan.setSvc((SVCCluster) vol.getStoragePool().getStorageController());
							plan.setMdiskgroup(vol.getStoragePool());
							
							plan.setExistingUnassigned(vol);
							plan.setName(vol.getElementName());
							plan.setIoGroup(getIogroup4Volume(vol));
							plan.setPreferredNode(getPreferredNode4Volume(vol));
							
							plan.setVolumeSize(vol.getSize());
							plan.setMin(min);
							plan.setCompressed(vol.getCompressed() == 1);
							
							/*
							 * do a second placement decision for the mirror copy (if needed) 
							 */
							if (planningBothVdiskAndMirror() && vol.getMirrorCount() < 2) {
								mirrorPlan = findBestPlacementForMirrorCopy(plan);
							
								if (mirrorPlan == null) {
									//placement for the mirror copy failed, this existing VDisk is not a candidate
									continue;
								}
							}
							
							//removed after the loop so that indices don't shift while iterating
							chosenIndex = j;
							set = true;
							break;
						}
					}
				}
				if (!set) {

					// This can be reached with chosenMdg null only in sage mode, when no candidate
					// passed the filters.
					if(chosenMdg==null)	{
						String me="No whitebox MDG solution found";
						throw new PlannerException("PLNMSG_PlanFailInsufficientLUN",null,null);
					}

					SVCCluster svc = (SVCCluster)chosenMdg.getStorageController();
					
					plan.setSvc(svc);
					plan.setMdiskgroup(chosenMdg);
					plan.setMin(min);
					plan.setCompressed(inputs.compressVolumes);
					
					// Existing VDisk names are collected once per cluster per run and lower-cased,
					// so name collisions are checked case-insensitively.
					HashMap<String,Boolean> thisSVCvdisks = existingVdiskNames.get(new Long(svc.getEntityId()));
					if(thisSVCvdisks==null)	{
						thisSVCvdisks = new HashMap<String,Boolean>();
						List<StoragePool> sps= svc.getStoragePools();
						
						for (int j=0;j<sps.size();j++)
						{
							StoragePool sp= sps.get(j);
							
							List<StorageVolume> vdisks = sp.getStorageVolumes(2);
							for (int k=0;k<vdisks.size();k++){
								
								StorageVolume vdisk = vdisks.get(k);

								thisSVCvdisks.put(vdisk.getDisplayName().toLowerCase(),Boolean.TRUE);
							}
						}
						existingVdiskNames.put(new Long(svc.getEntityId()),thisSVCvdisks);
					}
					
					String potentialName=null;
					// generate a name from the prefix unless the user specified the volume names
					if (!useSpecifiedVolumeNames){
						int ipostfix=0;
						potentialName = userDefinedVolumeLabelPrefix + PlannerDataUtil.suffix(ipostfix);
						// A name counts as taken both as itself and with a leading "*". The suffix
						// number is raised until neither form is in use.
						while(thisSVCvdisks.containsKey(potentialName.toLowerCase())||
								thisSVCvdisks.containsKey("*"+potentialName.toLowerCase()))
						{
							ipostfix++;
							potentialName=userDefinedVolumeLabelPrefix+PlannerDataUtil.suffix(ipostfix);
						}	
					}
					else
					{
						potentialName=userDefinedVolumesAttrs.get(count).getName();
					}
					

					plan.setName(potentialName);
					// The name is recorded so that later volumes in this run on the same cluster
					// cannot pick it.
					thisSVCvdisks.put(potentialName.toLowerCase(), Boolean.TRUE); //reserve this for this run

					if(tpProfile!=null)	{
						SVCThinProvisioningArgs args=(SVCThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("SVC");
						plan.setTpArgs(args);
					}
					
					if (!_mirrorTargetPlanning) {
						// then iogroup is selected from the cluster
						plan.setIoGroup(chosenIogroup);
						selectPreferredNodePerf(chosenIogroup, plan);
					} else {
						//instead of iogroup selected from cluster we supply the iogroup
						plan.setMirrorTarget(true);
						// Mirror-target planning always uses the first supplied I/O group and the
						// first supplied node.
						IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(planIn.getAllIogroups()[0].getId()));
						plan.setIoGroup(igrp);
						
						SVCNode node =  (SVCNode) iDb.getEntityObject(new Long(planIn.getAllSVCNodes()[0].getId()));
						plan.setPreferredNode(node);
					}
					
					plan.setVolumeSize(adjustedSize(size, chosenMdg));
					// This flag only ever accumulates, so it reports whether any volume in the run
					// had its size adjusted.
					volumeSizeAdjusted |= wasVolumeSizeAdjusted(size,chosenMdg);
					
					if (planningBothVdiskAndMirror()) {
						mirrorPlan = findBestPlacementForMirrorCopy(plan);
					
						// Space for the mirror copy was already checked with
						// haveEnoughSpaceForMirrorCopy, so failure here is treated as an error.
						if (mirrorPlan == null) {
							//found space while checking whether mirror copies should be planned
							//but didn't find space now.  This shouldn't happen, but to be safe throw an error
				            if (traceLogger != null && traceLogger.isLogging()) {
				                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
				                		"The findBestPlacementForMirrorCopy(...) method was not able to find a placement for the mirror copy (VDisk: "
												+ plan.getName() + ", size: "+ size + ", vdiskgroup: " + plan.getMdiskgroup().getName() + ")"+
											" even if we had previously verified that space exists, by invoking haveEnoughSpaceForMirrorCopy(...)."
										);
							}
				            throw new PlannerException("HWN021503E", null, null);
						}
					}
				}
				else 
					usableVols.remove(chosenIndex);	
				promoteColocationScore(plan);

				plans.add(plan);
				if (mirrorPlan != null) {
					plans.add(mirrorPlan);
				}
			}
			// If it is planning for sage and no volume gets suitable plan then just skip it.
			else if (sageUsage==0){
				// the volume could not be allocated in any of the groups, so the whole plan fails
				if (traceLogger != null && traceLogger.isLogging()) {
	                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not generate a valid plan from possible candidate resources" );
				}

				// State is cleaned up before the exception, whose message encodes the required and
				// promised capacity, separated by ";" and ending in "#".
				cleanUp();
				//The plan came up short, return invalid.
				double allocationPromised = calculateTotalPlansCapacity();
				String messageCode = "PLNMSG_PlanFailExceededFreeSpace;";
				String me=messageCode+(long)totalRequired+";"+(long)allocationPromised+"#";
				throw new InsufficientSpaceException((long)allocationPromised,me);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
}
