package com.ibm.tpc.planner.storage.resiliency;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.storage.resiliency.common.PlannerDataHelper;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;

public class GlobalMirrorPlanning  {

	private final static String className = GlobalMirrorPlanning.class.getName();
	
	/**
	 * Set to true after the first call of createPlannerDataFromCandidateSRGVirtual.
	 * <p> 
	 * While this field is false, the objects of "plannerData" that belong to the 
	 * "selectedSubsystem" object are added to "targetPlannerData", and the scanned 
	 * objects are added to "cachedTargetPlannerData".
	 * <p> 
	 * Once this field is true, only the objects that are also found in 
	 * "cachedTargetPlannerData" are added to "targetPlannerData".
	 */
	private static boolean checkCachedTargetPlannerData = false;
	private static PlannerData cachedTargetPlannerData;
	
	
	/**
	 * Set when the message about new volumes has been issued.
	 */
	private static boolean newVolumeMsgIssued = false;

	@Deprecated
	private static ILogger traceLogger = null;

	 @SuppressWarnings("unused")
	private static PlannerData establishStorageSynchronized(Planner_StorageVolume sourceVol,
			ArrayList<Planner_StorageVolumeSynchronized> volSyncs, StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs, PlannerData plannerData, 
			PlannerData targetPlannerData, Planner_StorageVolume[] newTargets, int site) throws ResiliencyPlannerException
	{
		String methodName = "establishStorageSynchronized";
		
		Planner_StoragePool[] targetPools;
        
        Planner_Subsystem[] targetSubsystems;
        
        Planner_StoragePool targetAssocPool;
        
        Planner_Subsystem targetSubsystem;
        
        Planner_Pool2Subsystem targetPool2Subsystem;
        
        Planner_Volume2Subsystem targetVol2Subsystem;
        
        Planner_Volume2Pool targetVol2Pool;
        
        Planner_StorageVolumeSynchronized vSync1;
        
        Planner_StorageVolumeSynchronized vSync2;
        
        Planner_StorageVolumeSynchronized vSync3;
        
        
		// The site value picks the branch: 2 adds secondary targets, 1 adds primary targets, and
		// any other value returns plannerData unchanged.
		if(site == 2)
		{
			// session types 8 and 6 get three synchronized relationships
			if(spInputs.resiliencyPlannerInput.getSessionType().intValue() == 8 || spInputs.resiliencyPlannerInput.getSessionType().intValue() == 6)
			{
				// add the secondary target pool, subsystem, volume2pool, volume2sub and volsync
				for(int i=0; i < newTargets.length; i++)
				{
					// grab the target pool and subsystem objects
					targetPools = targetPlannerData.getAssociatedPools(newTargets[i]);
					
					targetSubsystems = targetPlannerData.getAssociatedSubsystems(newTargets[i]);
					
					// Only the first associated pool and the first associated subsystem are used,
					// even when targetPlannerData holds more than one.
					if(targetPools.length > 0 && targetSubsystems.length > 0)
					{
						targetAssocPool = targetPools[0];
						
						targetSubsystem = targetSubsystems[0];
						
						// add the secondary target pool, subsystem, volume2pool, volume2sub and volsync
						targetPool2Subsystem = new Planner_Pool2Subsystem(targetAssocPool, targetSubsystem);
						
						targetVol2Subsystem = new Planner_Volume2Subsystem(newTargets[i], targetSubsystem);
						
						targetVol2Pool = new Planner_Volume2Pool(newTargets[i], targetAssocPool);
						
						// add them to planner data
						plannerData.add(newTargets[i]);
						
						// check to see if a pool with the same ID and name exists in planner data already or not
						if(!PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPool))
							plannerData.add(targetAssocPool);
						
						// check to see if a subsystem with the same ID and name exists in planner data already or not
						if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystem))
							plannerData.add(targetSubsystem);
						
						// check if a pool2subsystem object also exists already, then don't add it again
						Planner_Pool2Subsystem tmpPool2SS = plannerData.getPool2Subsystem(targetPool2Subsystem);
						// Only the pool-to-subsystem link is checked for duplicates. The volume
						// links are always added, so calling this twice for the same target adds
						// them twice.
						if(tmpPool2SS == null)
							plannerData.add(targetPool2Subsystem);
						plannerData.add(targetVol2Subsystem);
						plannerData.add(targetVol2Pool);
						
					}
					else
					{
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage subsystem and/or storage pool for secondary target " + newTargets[i].getName() + ".");
						
						return plannerData;
					}
					
				}
				
				
				// establish the synchronized relationships between the primary and secondary objects
				// 1) source volume to A target
				vSync1 = new Planner_StorageVolumeSynchronized(sourceVol, newTargets[0]);
				vSync1.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync1.setRole((short) 7);
				
				plannerData.add(vSync1);
				
				// 2) A target to B target
				vSync2 = new Planner_StorageVolumeSynchronized(newTargets[0], newTargets[1]);
				vSync2.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync2.setRole((short) 9);
				
				plannerData.add(vSync2);
				
				// 3) A target to C target
				vSync3 = new Planner_StorageVolumeSynchronized(newTargets[0], newTargets[2]);
				vSync3.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync3.setRole((short) 8);
				
				plannerData.add(vSync3);
				
			}
			// session types 9 and 7 get two synchronized relationships
			else if(spInputs.resiliencyPlannerInput.getSessionType().intValue() == 9 || spInputs.resiliencyPlannerInput.getSessionType().intValue() == 7)
			{
				// add the secondary target pool, subsystem, volume2pool, volume2sub and volsync
				for(int i=0; i < newTargets.length; i++)
				{
					// grab the target pool and subsystem objects
					targetPools = targetPlannerData.getAssociatedPools(newTargets[i]);
					
					targetSubsystems = targetPlannerData.getAssociatedSubsystems(newTargets[i]);
					
					if(targetPools.length > 0 && targetSubsystems.length > 0)
					{
						targetAssocPool = targetPools[0];
						
						targetSubsystem = targetSubsystems[0];
						
						// add the secondary target pool, subsystem, volume2pool, volume2sub and volsync
						targetPool2Subsystem = new Planner_Pool2Subsystem(targetAssocPool, targetSubsystem);
						
						targetVol2Subsystem = new Planner_Volume2Subsystem(newTargets[i], targetSubsystem);
						
						targetVol2Pool = new Planner_Volume2Pool(newTargets[i], targetAssocPool);
						
						// add them to planner data
						plannerData.add(newTargets[i]);
						
						// check to see if a pool with the same ID and name exists in planner data already or not
						if(!PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPool))
							plannerData.add(targetAssocPool);
						
						// check to see if a subsystem with the same ID and name exists in planner data already or not
						if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystem))
							plannerData.add(targetSubsystem);
						
						// check if a pool2subsystem object also exists already, then don't add it again
						Planner_Pool2Subsystem tmpPool2SS = plannerData.getPool2Subsystem(targetPool2Subsystem);
						if(tmpPool2SS == null)
							plannerData.add(targetPool2Subsystem);
						plannerData.add(targetVol2Subsystem);
						plannerData.add(targetVol2Pool);
						
					}
					else
					{
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage subsystem and/or storage pool for secondary target " + newTargets[i].getName() + ".");
						
						return plannerData;
					}
					
				}
				
				
				// establish the synchronized relationships between the primary and secondary objects
				// 1) source volume to A target
				vSync1 = new Planner_StorageVolumeSynchronized(sourceVol, newTargets[0]);
				vSync1.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync1.setRole((short) 5);
				
				plannerData.add(vSync1);
				
				// 2) A target to B target
				vSync2 = new Planner_StorageVolumeSynchronized(newTargets[0], newTargets[1]);
				vSync2.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync2.setRole((short) 6);
				
				plannerData.add(vSync2);
			}
		}

		if (site == 1) {
			// Establish the primary targets for session type 6
			if (spInputs.resiliencyPlannerInput.getSessionType().intValue() == 6) {
				// add the primary target pool, subsystem, volume2pool, volume2sub and volsync
				for (int i = 0; i < newTargets.length; i++) {
					// grab the target pool and subsystem objects
					targetPools = targetPlannerData.getAssociatedPools(newTargets[i]);
					targetSubsystems = targetPlannerData.getAssociatedSubsystems(newTargets[i]);

					if (targetPools.length > 0 && targetSubsystems.length > 0) {
						targetAssocPool = targetPools[0];
						targetSubsystem = targetSubsystems[0];

						// add the primary target pool, subsystem, volume2pool, volume2sub and volsync
						targetPool2Subsystem = new Planner_Pool2Subsystem(targetAssocPool, targetSubsystem);
						targetVol2Subsystem = new Planner_Volume2Subsystem(newTargets[i], targetSubsystem);
						targetVol2Pool = new Planner_Volume2Pool(newTargets[i], targetAssocPool);
						// add them to planner data
						plannerData.add(newTargets[i]);
						// check to see if a pool with the same ID and name exists in planner data already or not
						if (!PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPool)) {
							plannerData.add(targetAssocPool);
						}
						// check to see if a subsystem with the same ID and name exists in planner data already or not
						if (!PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystem)) {
							plannerData.add(targetSubsystem);
						}

						// check if a pool2subsystem object also exists already, then don't add it again
						Planner_Pool2Subsystem tmpPool2SS = plannerData.getPool2Subsystem(targetPool2Subsystem);
						if (tmpPool2SS == null) {
							plannerData.add(targetPool2Subsystem);
						}
						plannerData.add(targetVol2Subsystem);
						plannerData.add(targetVol2Pool);
					} else {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage subsystem and/or storage pool for primary target " + newTargets[i].getName() + ".");
						}
						return plannerData;
					}
				}
				// establish the synchronized relationships between the source and the primary targets
				// 1) source volume to A-primary target
				vSync1 = new Planner_StorageVolumeSynchronized(sourceVol, newTargets[0]);
				vSync1.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync1.setRole((short) 10);
				plannerData.add(vSync1);
				
				// 2) A-primary target to B-primary target
				vSync2 = new Planner_StorageVolumeSynchronized(newTargets[0], newTargets[1]);
				vSync2.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync2.setRole((short) 11);
				plannerData.add(vSync2);
			}
		}
		return plannerData;
	}
	 
	/**
	 * Builds the candidate planner data for the primary site. Without a storage 
	 * resource group identifier, the subsystem of the source volume is added to 
	 * "targetCandidatePlannerData". Otherwise the contents of the storage resource 
	 * group are used, keeping only the subsystems and pools of the source subsystem.
	 */
	private static PlannerData createPlannerDataFromCandidateSRGForPrimarySite(PlannerData plannerData, PlannerData targetCandidatePlannerData, 
			Planner_StorageVolume srcVol, Planner_StoragePool srcPool, Planner_Subsystem srcSubsystem, Integer iCandidateSRGID)
	{
		// Without an SRG id, only the first subsystem associated with srcVol is added. If there is
		// none, nothing is added. srcPool is not used on either path.
		if (iCandidateSRGID == null) {
			Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(srcVol);

			if (subsystems.length > 0) {
				targetCandidatePlannerData.add(subsystems[0]);
			}
		}
		else {
			int candidateSRGID = iCandidateSRGID.intValue();
			// The contents are read by position: index 0 holds subsystem ids, 1 holds pool ids,
			// and 2 holds volume ids. These lists are changed in place by the filtering below.
			ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);
			ArrayList<Integer> subsystems = srgContents.get(0);
			ArrayList<Integer> pools = srgContents.get(1);
			ArrayList<Integer> volumes = srgContents.get(2);

			// Removing an element and stepping idx back by one re-examines the element that
			// shifted into its slot. For example, [5, 7, 5] with source 5 removes 7 at idx 1, goes
			// back to 0, then checks the second 5 at idx 1, leaving [5, 5].
			for (int idx = 0; idx < subsystems.size(); idx += 1) {
				int subsystemID = subsystems.get(idx).intValue();

				if (srcSubsystem.getId() != subsystemID) {
					subsystems.remove(idx);
					idx -= 1;
				}
			}

			int[] subsystemsArray = new int[subsystems.size()];
			for (int idx = 0; idx < subsystems.size(); idx += 1) {
				subsystemsArray[idx] = subsystems.get(idx).intValue();
			}

			// Pools are kept only when their owning subsystem, looked up by pool id, is the source
			// subsystem. The same remove-and-step-back rule applies.
			for (int idx = 0; idx < pools.size(); idx += 1) {
				int poolID = pools.get(idx).intValue();
				int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);

				if (srcSubsystem.getId() != subsystemID) {
					pools.remove(idx);
					idx -= 1;
				}
			}

			int[] poolsArray = new int[pools.size()];
			for (int idx = 0; idx < pools.size(); idx += 1) {
				poolsArray[idx] = pools.get(idx).intValue();
			}

			// Volumes are not filtered by subsystem. Every volume id in the group is passed on.
			int[] volumesArray = new int[volumes.size()];
			for (int idx = 0; idx < volumes.size(); idx += 1) {
				volumesArray[idx] = volumes.get(idx).intValue();
			}

			targetCandidatePlannerData = PlannerDataHelper.createPlannerData(targetCandidatePlannerData, subsystemsArray, poolsArray, volumesArray);
		}

		return targetCandidatePlannerData;
	}
		 
	/**
	 * This method uses static state across calls. The first call fills cachedTargetPlannerData
	 * with every vdisk and mdisk group seen, whatever SVC owns them. Later calls add only the
	 * selected SVC's objects whose ids were cached by that first call. The cache must be non-null
	 * before the first call.
	 */
	private static PlannerData createPlannerDataFromCandidateSRGVirtual(Planner_SVC selectedSubsystem, StoragePlannerInputs spInputs, PlannerData plannerData, PlannerData targetPlannerData)
	{
		Planner_SVCVdisk[] vols = plannerData.getAllSVCVdisks();

		for (int idx = 0; idx < vols.length; idx += 1) {
			Planner_SVCVdisk vol = vols[idx];
			// Vdisks in state 1 or 2 never reach the target or the cache.
			if (vol.getState() == 2 || vol.getState() == 1) {
				continue; // skip virtual disks in state 2 or 1
			}

			if (vol.getState() == 2) {
				newVolumeMsgIssued = true;
			}

			Planner_SVC subsystem = plannerData.getAssociatedSVC(vol);

			// SVCs are matched by id, not by object identity.
			if (subsystem.getId() == selectedSubsystem.getId()) {
				if (checkCachedTargetPlannerData == true) {
					Planner_SVCVdisk cachedVolume = cachedTargetPlannerData.getSVCVdisk(vol.getId());

					if (cachedVolume != null) {
						targetPlannerData.add(vol);

						// The SVC is added only once, however many of its vdisks or groups
						// qualify.
						Planner_SVC tmpSubsystem = targetPlannerData.getSVC(subsystem.getId());
						if (tmpSubsystem == null) {
							targetPlannerData.add(subsystem);
						}
					}
				} else {
					targetPlannerData.add(vol);
					cachedTargetPlannerData.add(vol);

					Planner_SVC tmpSubsystem = targetPlannerData.getSVC(subsystem.getId());
					if (tmpSubsystem == null) {
						targetPlannerData.add(subsystem);
					}
				}
			} else if (checkCachedTargetPlannerData == false) {
				cachedTargetPlannerData.add(vol);
			}
		}

		Planner_Mdiskgroup[] pools = plannerData.getAllMdiskgroups();

		for (int idx = 0; idx < pools.length; idx += 1) {
			Planner_Mdiskgroup pool = pools[idx];

			Planner_SVC subsystem = plannerData.getAssociatedSVC(pool);

			if (subsystem.getId() == selectedSubsystem.getId()) {
				if (checkCachedTargetPlannerData == true) {
					Planner_Mdiskgroup cachedPool = cachedTargetPlannerData.getMdiskgroup(pool.getId());

					if (cachedPool != null) {
						targetPlannerData.add(pool);

						Planner_SVC tmpSubsystem = targetPlannerData.getSVC(subsystem.getId());

						if (tmpSubsystem == null) {
							targetPlannerData.add(subsystem);
						}

						// The lookup uses a temporary link object. A new link is added only when
						// an equal one is not already present.
						Planner_Mdiskgroup2SVC mDG2Subsystem = new Planner_Mdiskgroup2SVC(pool, subsystem);

						Planner_Mdiskgroup2SVC tmpMDG2Subsystem = targetPlannerData.getMdiskgroup2SVC(mDG2Subsystem);
						if (tmpMDG2Subsystem == null) {
							targetPlannerData.add(new Planner_Mdiskgroup2SVC(pool, subsystem));
						}
					}
				} else {
					// On the first call, every group of the selected SVC is both added and cached,
					// so later calls will accept it.
					targetPlannerData.add(pool);
					cachedTargetPlannerData.add(pool);

					Planner_SVC tmpSubsystem = targetPlannerData.getSVC(subsystem.getId());
					if (tmpSubsystem == null) {
						targetPlannerData.add(subsystem);
					}

					Planner_Mdiskgroup2SVC mDG2Subsystem = new Planner_Mdiskgroup2SVC(pool, subsystem);

					Planner_Mdiskgroup2SVC tmpMDG2Subsystem = targetPlannerData.getMdiskgroup2SVC(mDG2Subsystem);
					if (tmpMDG2Subsystem == null) {
						targetPlannerData.add(new Planner_Mdiskgroup2SVC(pool, subsystem));
					}

				}

			} else if (checkCachedTargetPlannerData == false) {
				cachedTargetPlannerData.add(pool);
			}

		}			
		// The selected SVC is always present in the result, even when it has no qualifying vdisks
		// or groups.
		Planner_SVC tmpSubsystem = targetPlannerData.getSVC(selectedSubsystem.getId());
		if (tmpSubsystem == null) {
			targetPlannerData.add(selectedSubsystem);
		}

		// This flag is set only at the end, so the whole first call runs in caching mode. It is
		// never reset here, so every later call filters against that first cache.
		checkCachedTargetPlannerData = true;
		return targetPlannerData;
	}

}
