package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.storage.resiliency.common.PlannerDataHelper;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.ibm.tpc.rm.server.RMDBManager;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;

public class GlobalMirrorPlanning {

	private static final String className = GlobalMirrorPlanning.class.getName();

	@Deprecated
	private static ILogger traceLogger; 
	@Deprecated
	private static ILogger msgLogger; 
		
	
	// once set, later target data sets only take volumes and pools recorded in the cache
	private static boolean checkCachedTargetPlannerData;
	private static PlannerData cachedTargetPlannerData;
	private static boolean newVolumeMsgIssued;

	/**
	 * Method to create a planner data set for a target subsystem.
	 * This routine adds the logical segment of the selected subsystem to the target planner data.
	 * @param selectedSubsystem - A Planner_Subsystem to be included in the planner data.
	 * @param spInputs - StoragePlannerInputs for the replication job.
	 * @param plannerData - A PlannerData having full landscape.
	 * @param targetPlannerData - A PlannerData to which the logical segment is added.
	 * @return - The target PlannerData.
	 */
	private static PlannerData createPlannerDataFromCandidateSRG(Planner_Subsystem selectedSubsystem, StoragePlannerInputs spInputs, PlannerData plannerData, PlannerData targetPlannerData) {
		// With a valid secondary candidate SRG, only the SRG's volumes and pools are taken, and
		// the subsystem cache is neither read nor filled.
		if (isValidSecondaryCandidateSRG(spInputs)) {
			int candidateSRGID = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();
			ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);
			// The SRG contents list is read positionally: index 0 holds subsystem IDs, 1 holds
			// pool IDs and 2 holds volume IDs.
			ArrayList<Integer> subsystems = srgContents.get(0);
			ArrayList<Integer> pools = srgContents.get(1);
			ArrayList<Integer> volumes = srgContents.get(2);
			
			for (int idx=0; idx<volumes.size(); idx++) {
				int volumeID = volumes.get(idx);
				Planner_StorageVolume vol = PlannerDataHelper.getVolume(volumeID);
				// Each SRG volume has its state reset to 0 before it is added to the target data.
				vol.setState(0);
				int subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(volumeID);
				Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);
				
				// SRG volumes on any other subsystem are skipped, so one SRG can feed several
				// target subsystems.
				if ((subsystem != null) && (subsystem.getId() == selectedSubsystem.getId())) {
					targetPlannerData.add(vol);
					// The subsystem is added at most once, but a Volume2Subsystem link is added
					// for every matching volume.
					if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,subsystem)) 
						targetPlannerData.add(subsystem);
					targetPlannerData.add(new Planner_Volume2Subsystem(vol, subsystem));
				}
			}
			for (int idx=0; idx<pools.size(); idx++) {
				int poolID = pools.get(idx);
				Planner_StoragePool pool = PlannerDataHelper.getPool(poolID);
				int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);
				Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);
				if ((subsystem != null) && (subsystem.getId() == selectedSubsystem.getId())) {
					targetPlannerData.add(pool);
					if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,subsystem))
						targetPlannerData.add(subsystem);
					targetPlannerData.add(new Planner_Pool2Subsystem(pool, subsystem));
				}
			}
			// The selected subsystem is always present in the result, even when no volume or pool
			// of it matched.
			if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,selectedSubsystem))
				targetPlannerData.add(selectedSubsystem);
		}
		else {
			// Without a valid SRG the whole landscape in plannerData is scanned.
			Planner_StorageVolume [] vols = plannerData.getAllStorageVolumes();
			
			for (int idx=0; idx<vols.length; idx++) {
				Planner_StorageVolume vol = vols [idx];
				
				// Volumes in state 1 or 2 are never offered as targets.
				if (vol.getState() == 2 || vol.getState() == 1) {
					continue;
				}
				if (vol.getState() == 2) {
					newVolumeMsgIssued = true;
				}
				Planner_Subsystem [] subsystems = plannerData.getAssociatedSubsystems(vol);
				// Only the first associated subsystem of a volume is compared; a volume with no
				// associated subsystem never matches.
				if (subsystems.length > 0 &&  subsystems[0].getId() == selectedSubsystem.getId()) {
					// After the first call, a volume is taken only if the first call recorded it
					// in cachedTargetPlannerData.
					if(checkCachedTargetPlannerData) {
						Planner_StorageVolume cachedVolume = cachedTargetPlannerData.getVolume(vol.getId());
						if(cachedVolume != null) {
							targetPlannerData.add(vol);
							if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,subsystems[0]))
								targetPlannerData.add(subsystems[0]);
							targetPlannerData.add(new Planner_Volume2Subsystem(vol, subsystems[0]));
						}
					}
					else {
						// On the first call every matching volume is both taken and recorded in
						// the cache.
						targetPlannerData.add(vol);
						cachedTargetPlannerData.add(vol);
						if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,subsystems[0]))
							targetPlannerData.add(subsystems[0]);
						targetPlannerData.add(new Planner_Volume2Subsystem(vol, subsystems[0]));
					}
				}
				else {
					// On the first call non-matching volumes are cached too, so later calls for
					// other target subsystems can still take them.
					if(!checkCachedTargetPlannerData) {
						cachedTargetPlannerData.add(vol);
					}
				}
			}
			
			// Pools follow the same cache rules as volumes: record all on the first call, then
			// accept only recorded ones.
			Planner_StoragePool [] pools = plannerData.getAllStoragePools();
			for (int idx=0; idx<pools.length; idx++) {
				Planner_StoragePool pool = pools [idx];
				Planner_Subsystem [] subsystems = plannerData.getAssociatedSubsystems(pool);
				if (subsystems.length > 0 &&  subsystems [0].getId() == selectedSubsystem.getId()) {
					if(checkCachedTargetPlannerData) {
						Planner_StoragePool cachedPool = cachedTargetPlannerData.getPool(pool.getId());
						if(cachedPool != null) {	
							targetPlannerData.add(pool);
							if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,subsystems[0]))
								targetPlannerData.add(subsystems[0]);
							targetPlannerData.add(new Planner_Pool2Subsystem(pool, subsystems[0]));
						}
					}
					else {
						targetPlannerData.add(pool);
						cachedTargetPlannerData.add(pool);
						if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,subsystems[0]))
							targetPlannerData.add(subsystems[0]);
						targetPlannerData.add(new Planner_Pool2Subsystem(pool, subsystems[0]));
					}
				}
				else {
					if(!checkCachedTargetPlannerData) {
						cachedTargetPlannerData.add(pool);
					}
				}
			}
			if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,selectedSubsystem))
				targetPlannerData.add(selectedSubsystem);
		}
		// The flag is set after every call, including an SRG call, so only the first call of the
		// run fills the cache. If that first call took the SRG path, the cache gets nothing from
		// this method, and later non-SRG calls add no volumes or pools that the cache does not
		// already hold.
		checkCachedTargetPlannerData = true;
		return targetPlannerData;
	}

	/**
	 * This method returns a target SVC subsystem for GM planning applicable to virtualized storage
	 * Selection criteria:
	 * -  A subsystem registered to the replication manager, with partnership to the SVC of the source virtual disk.
	 * @param sourceVol - A Planner_SVCVdisk being planned for GM replication.
	 * @param spInputs - StoragePlannerInputs for the SVC based GM replication job.
	 * @param plannerData - An existing PlannerData.
	 * @param excludeSubsystemList - An ArrayList to enforce specific exclusions.
	 * @return - A Planner_SVC representing a selected target SVC subsystem, or null if none is found.
	 */
	private static Planner_SVC selectValidTargetStorageSubsystemVirtualForGlobalMirror(Planner_SVCVdisk sourceVol, StoragePlannerInputs spInputs, PlannerData plannerData, ArrayList<Planner_SVC> excludeSubsystemList) {	
		// Returns the first SVC that is not excluded, is registered to the replication manager and
		// has a valid virtual path from the source SVC; otherwise null.
		String methodName = "selectValidTargetStorageSubsystemVirtualForGlobalMirror"; //$NON-NLS-1$
		
		if(traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
		DBConnection con = null;
		try {	
			con = ServiceUtils.getConnection();
			Planner_SVC sourceSVC = plannerData.getAssociatedSVC(sourceVol);
			// The source alias is fetched once and compared with each candidate's alias by
			// isValidPathVirtual.
			RMSubSystemBean tpcssSrc = RMDBManager.getStorageSubSystemTPCInfo(sourceSVC.getId(), con);
			// When the storage is not virtualized, no search is done and null is returned.
			if(spInputs.virtualizedStorage)
			{
				if (isValidSecondaryCandidateSRG(spInputs)) {
					int candidateSRGID = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();
					ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);
					ArrayList<Integer> subsystems = srgContents.get(0);
					ArrayList<Integer> pools = srgContents.get(1);
					ArrayList<Integer> volumes = srgContents.get(2);
					
					//look for a pool, subsystem or volume that matches the criteria
					for (int idx=0; idx<pools.size(); idx++) {
						int poolID = pools.get(idx);
						int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);
						Planner_SVC subsystem = PlannerDataHelper.getSVC(subsystemID);
						
						boolean exclude = false;
						//check if this subsystem is to BE EXCLUDED from the selections
						for (int idx2=0; idx2<excludeSubsystemList.size(); idx2++) {
							Planner_SVC excludeSubsystem = excludeSubsystemList.get(idx2);
							if (excludeSubsystem.getId() == subsystem.getId()) {
								exclude = true;
								break;
							}
						}
						if (exclude == false) {							
							//mark the subsystem for exclusion for future searches
							excludeSubsystemList.add(subsystem);
							
							// A replication manager failure for one candidate only traces it and
							// moves on to the next.
							try {
								//validate if the selected subsystem is registered to Replication Manager
								if (ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem) == true) {
									RMSubSystemBean tpcssTgt = RMDBManager.getStorageSubSystemTPCInfo(subsystem.getId(),con);
									
									if (ResiliencyPlannerUtils.isValidPathVirtual(tpcssSrc.getNameAlias(), tpcssTgt.getNameAlias()) == true) {
										//return the found subsystem
										return subsystem;
									}
									else {
										String[] insertArgs = new String[2];
										insertArgs[0] = sourceSVC.getDisplayName();
										insertArgs[1] = subsystem.getDisplayName();
										//issue a message - Subsystem Source - somesubSystem and Target - some subSystem have no partnership
										if(msgLogger != null && msgLogger.isLogging()) msgLogger.text(IRecordType.TYPE_WARNING,className, methodName, "HWNLM817W", insertArgs);  //$NON-NLS-1$
										if(traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARNING,className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not have partnership with source" + sourceSVC.getDisplayName()); //$NON-NLS-1$ //$NON-NLS-2$
									}
								}
								else {
									//issue a message - Subsystem some subSystem is not registered in TPC-R
									if(msgLogger != null && msgLogger.isLogging()) msgLogger.text(IRecordType.TYPE_WARNING,className, methodName, "HWNLM815W", subsystem.getDisplayName());  //$NON-NLS-1$
									if(traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARNING,className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R"); //$NON-NLS-1$ //$NON-NLS-2$
								}								
							} 
							catch (ResiliencyPlannerException rmEx) {
								if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_WARNING,className, methodName, rmEx);
							} 
						}
						else {
							//mark the subsystem for exclusion for future searches
							excludeSubsystemList.add(subsystem);
						}
					}
					
					//look for a subsystem or volume that matches the criteria
					for (int idx=0; idx<subsystems.size(); idx++) {
						int subsystemID = subsystems.get(idx);
						Planner_SVC subsystem = PlannerDataHelper.getSVC(subsystemID);
						
						boolean exclude = false;
						//check if this subsystem is to BE EXCLUDED from the selections
						for (int idx2=0; idx2<excludeSubsystemList.size(); idx2++) {
							Planner_SVC excludeSubsystem = excludeSubsystemList.get(idx2);
							if (excludeSubsystem.getId() == subsystem.getId()) {
								exclude = true;
								break;
							}
						}
						if (exclude == false) {							
							//mark the subsystem for exclusion for future searches
							excludeSubsystemList.add(subsystem);
							
							try {
								//validate if the selected subsystem is registered to Replication Manager
								if (ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem) == true) {
									RMSubSystemBean tpcssTgt = RMDBManager.getStorageSubSystemTPCInfo(subsystem.getId(),con);
									
									if (ResiliencyPlannerUtils.isValidPathVirtual(tpcssSrc.getNameAlias(), tpcssTgt.getNameAlias()) == true) {
										//return the found subsystem
										return subsystem;
									}
									else {
										String[] insertArgs = new String[2];
										insertArgs[0] = sourceSVC.getDisplayName();
										insertArgs[1] = subsystem.getDisplayName();
										Planner_SVC [] totalSVCsProvided = plannerData.getAllSVCs();
										//with exactly two SVCs provided, report the missing partnership as an error
										if(totalSVCsProvided.length == 2) { 
											if(traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARNING,className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not have partnership with source" + sourceSVC.getDisplayName()); //$NON-NLS-1$ //$NON-NLS-2$
											throw new ResiliencyPlannerException("PLNMSG_CLUSTER_PARTNERSHIP_DO_NOT_EXIST",insertArgs,null); //$NON-NLS-1$
										}
										else {
											//issue a message - Subsystem Source - somesubSystem and Target - some subSystem have no partnership
											if(msgLogger != null && msgLogger.isLogging()) msgLogger.text(IRecordType.TYPE_WARNING,className, methodName, "HWNLM817W", insertArgs);  //$NON-NLS-1$
											if(traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARNING,className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not have partnership with source" + sourceSVC.getDisplayName()); //$NON-NLS-1$ //$NON-NLS-2$
										}
									}
								}
								else {
									//issue a message - Subsystem some subSystem is not registered in TPC-R
									if(msgLogger != null && msgLogger.isLogging()) msgLogger.text(IRecordType.TYPE_WARNING,className, methodName, "HWNLM815W", subsystem.getDisplayName());  //$NON-NLS-1$
									if(traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARNING,className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R"); //$NON-NLS-1$ //$NON-NLS-2$
								}
							} 
							catch (ResiliencyPlannerException rmEx) {
								if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_WARNING,className, methodName, rmEx);
							} 
						}
						else {
							//mark the subsystem for exclusion for future searches
							excludeSubsystemList.add(subsystem);
						}
					}
					
					//look for a volume that matches the criteria
					for (int idx=0; idx<volumes.size(); idx++) {
						int volumeID = volumes.get(idx);
						int subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(volumeID);
						Planner_SVC subsystem = PlannerDataHelper.getSVC(subsystemID);
						
						boolean exclude = false;
						//check if this subsystem is to BE EXCLUDED from the selections
						for (int idx2=0; idx2<excludeSubsystemList.size(); idx2++) {
							Planner_SVC excludeSubsystem = excludeSubsystemList.get(idx2);
							if (excludeSubsystem.getId() == subsystem.getId()) {
								exclude = true;
								break;
							}
						}
						if (exclude == false) {							
							//mark the subsystem for exclusion for future searches
							excludeSubsystemList.add(subsystem);
							
							try {
								//validate if the selected subsystem is registered to Replication Manager
								if (ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem) == true) {
									RMSubSystemBean tpcssTgt = RMDBManager.getStorageSubSystemTPCInfo(subsystem.getId(),con);
									
									if (ResiliencyPlannerUtils.isValidPathVirtual(tpcssSrc.getNameAlias(), tpcssTgt.getNameAlias()) == true) {
										//return the found subsystem
										return subsystem;
									}
									else {
										String[] insertArgs = new String[2];
										insertArgs[0] = sourceSVC.getDisplayName();
										insertArgs[1] = subsystem.getDisplayName();
										//issue a message - Subsystem Source - somesubSystem and Target - some subSystem have no partnership
										if(msgLogger != null && msgLogger.isLogging()) msgLogger.text(IRecordType.TYPE_WARNING,className, methodName, "HWNLM817W", insertArgs);  //$NON-NLS-1$
										if(traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARNING,className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not have partnership with source" + sourceSVC.getDisplayName()); //$NON-NLS-1$ //$NON-NLS-2$
									}
								}
								else {
									//issue a message - Subsystem some subSystem is not registered in TPC-R
									if(msgLogger != null && msgLogger.isLogging()) msgLogger.text(IRecordType.TYPE_WARNING,className, methodName, "HWNLM815W", subsystem.getDisplayName());  //$NON-NLS-1$
									if(traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARNING,className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R"); //$NON-NLS-1$ //$NON-NLS-2$
								}
							} 
							catch (ResiliencyPlannerException rmEx) {
								if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_WARNING,className, methodName, rmEx);
							} 
						}
						else {
							//mark the subsystem for exclusion for future searches
							excludeSubsystemList.add(subsystem);
						}
					}
				}
				else {
					// Without a valid SRG every SVC in plannerData is a candidate, in the order
					// plannerData returns them.
					Planner_SVC [] subsystems = plannerData.getAllSVCs();
					
					for (int idx=0; idx<subsystems.length; idx++) {
						Planner_SVC subsystem = subsystems [idx];
						
						boolean exclude = false;
						//check if this subsystem is to BE EXCLUDED from the selections
						for (int idx2=0; idx2<excludeSubsystemList.size(); idx2++) {
							Planner_SVC excludeSubsystem = excludeSubsystemList.get(idx2);
							if (excludeSubsystem.getId() == subsystem.getId()) {
								exclude = true;
								break;
							}
						}
						if (exclude == false) {
							//mark the subsystem for exclusion for future searches
							excludeSubsystemList.add(subsystem);
							
							try {
								//validate if the selected subsystem is registered to Replication Manager
								if (ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem) == true) {
									RMSubSystemBean tpcssTgt = RMDBManager.getStorageSubSystemTPCInfo(subsystem.getId(),con);
									
									if (ResiliencyPlannerUtils.isValidPathVirtual(tpcssSrc.getNameAlias(), tpcssTgt.getNameAlias()) == true) {
										//return the found subsystem
										return subsystem;
									}
									else {
										String[] insertArgs = new String[2];
										insertArgs[0] = sourceSVC.getDisplayName();
										insertArgs[1] = subsystem.getDisplayName();
										// The same two-SVC rule applies here as in the SRG
										// subsystem loop.
										Planner_SVC [] totalSVCsProvided = plannerData.getAllSVCs();
										//with exactly two SVCs provided, report the missing partnership as an error
										if(totalSVCsProvided.length == 2) { 
											if(traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARNING,className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not have partnership with source" + sourceSVC.getDisplayName()); //$NON-NLS-1$ //$NON-NLS-2$
											throw new ResiliencyPlannerException("PLNMSG_CLUSTER_PARTNERSHIP_DO_NOT_EXIST",insertArgs,null); //$NON-NLS-1$
										}
										else {
											//issue a message - Subsystem Source - somesubSystem and Target - some subSystem have no partnership
											if(msgLogger != null && msgLogger.isLogging()) msgLogger.text(IRecordType.TYPE_WARNING,className, methodName, "HWNLM817W", insertArgs);  //$NON-NLS-1$
											if(traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARNING,className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not have partnership with source" + sourceSVC.getDisplayName()); //$NON-NLS-1$ //$NON-NLS-2$
										}
									}
								}
								else {
									//issue a message - Subsystem some subSystem is not registered in TPC-R
									if(msgLogger != null && msgLogger.isLogging()) msgLogger.text(IRecordType.TYPE_WARNING,className, methodName, "HWNLM815W", subsystem.getDisplayName());  //$NON-NLS-1$
									if(traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARNING,className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R"); //$NON-NLS-1$ //$NON-NLS-2$
								}
							} 
							catch (ResiliencyPlannerException rmEx) {
								if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_WARNING,className, methodName, rmEx);
							} 
						}
						else {
							//mark the subsystem for exclusion for future searches
							excludeSubsystemList.add(subsystem);
						}
					}
				}
			}
			
		} catch (Exception ex) {
			// Any other failure, such as a database error or a missing source SVC, ends the whole
			// search, and the method returns null.
			if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_WARNING,className, methodName, ex);
		} finally {
			if (con != null) {
				// Close errors are ignored so they cannot replace the result of the search.
				try { con.close(); } catch (Exception e) {}
			}
		}
		
		// The exit trace is logged only when no target is found, because successful paths return
		// early.
		if(traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);	
		return null;
	}

}
