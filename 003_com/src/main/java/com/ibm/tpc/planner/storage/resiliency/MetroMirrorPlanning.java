/*
 * Plans Metro Mirror target volumes for a set of source volumes and merges them into the caller's
 * PlannerData. metroMirrorPlanning resets the class's static naming maps, flags and cache, then
 * picks a path by planning task type (2 or 3), by whether storage is virtualized, and by whether
 * any subsystem has the type string "XIV". On the generic paths each source volume gets its own
 * retry loop: a selector returns the next candidate subsystem or SVC not yet in an exclusion list,
 * a builder fills a target PlannerData with that candidate's pools and reusable volumes, and the
 * orchestrator provisions on it, moving to the next candidate on failure. A successful target is
 * named, linked to its pool and subsystem or SVC, paired with its source through synchronization
 * objects, and added to the caller's data. A replication session object and info messages are then
 * appended; because all state is static and reset only in metroMirrorPlanning, the private methods
 * rely on that entry point having run first.
 */
package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.csm.common.CSMException;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.api.SanPlannerOrchestrator;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_ReplicationSession;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode2Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.storage.resiliency.common.PlannerDataHelper;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.rm.server.RMDBManager;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

/**
 * Holds only static members. The per-run state (name maps, message flags, candidate cache) lives
 * in static fields that metroMirrorPlanning re-creates on entry, so the private helpers are meant
 * to be reached only through that method.
 */
public class MetroMirrorPlanning {
	/**
	 * Passed as the class argument of every trace, entry and exit call so records from all methods
	 * carry the same class tag.
	 */
	private static final String className = MetroMirrorPlanning.class.getName();

	@Deprecated
	private static ILogger traceLogger=null;
	@Deprecated
	private static ILogger msgLogger=null;
	static {
		// Both loggers are fetched once when the class loads and shared by every method. Most
		// logging calls test for null and isLogging first so tracing can be switched off without
		// changing behaviour.
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
		msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
		// The message logger is bound to a message file; the warning ids passed to msgLogger.text
		// later in the selectors are looked up through this logger.
		msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
	}

	// existing volume names used when choosing unique target volume names.
	private static HashMap<String, Vector<String>> existingVNames = new HashMap<String, Vector<String>>();

	// last suffix added to make a target volume name unique
	private static HashMap<String, Integer> lastVSuffix = new HashMap<String, Integer>();	
	
	// flag used to decide if new volume message needs to be set in planner data  
	private static boolean newVolumeMsgIssued = false;
	
	// flag to check if atleast one target volume as been created, if no target 
	// volume is created naming template message "VolumeNameIsPotential" will not
	// be set in planner data.
	private static boolean targetVolCreated = false;

	// flag used to check if candidate SRG based plan cached data is to be used. 
	private static boolean checkCachedTargetPlannerData = false;
	/**
	 * Snapshot of candidate volumes and pools taken on the first builder call of a run. While
	 * checkCachedTargetPlannerData is false, both builders copy every non-source volume and every
	 * pool they see into it; once the flag is true they only pass on items whose id is found here.
	 * Example: if plannerData holds volumes A and B and pools P1 and P2 at the first call, a
	 * volume C merged into plannerData after that first call is never offered as a candidate, even
	 * when it sits on the selected subsystem.
	 */
	private static PlannerData cachedTargetPlannerData = new PlannerData();
	
	/**
	 * Entry point. Returns the caller's PlannerData extended with target volumes, their pool and
	 * subsystem or SVC links, synchronization objects, warnings and a session object. Any source
	 * for which no candidate can be provisioned throws ResiliencyPlannerException, so the whole
	 * plan fails rather than returning a partial result. A planningTaskType other than 2 or 3
	 * skips target planning and only adds the session and messages.
	 */
	public static PlannerData metroMirrorPlanning(SanPlannerOrchestrator spOrchestrator, PlannerData plannerData, StoragePlannerInputs spInputs) throws ResiliencyPlannerException{
		String methodName = "metroMirrorPlanning";
		boolean isXivPlan = false;
		// Collects the synchronization objects created by the non-virtual merge method; the
		// virtual merge method receives it but adds its objects only to plannerData.
		ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList<Planner_StorageVolumeSynchronized>();
		
		// re-initalise flags. 
		existingVNames = new HashMap<String, Vector<String>>();
		lastVSuffix = new HashMap<String, Integer>();
		// These resets must happen before any builder runs; a cache or flag left over from an
		// earlier call would otherwise filter this run's volumes and pools and suppress this run's
		// messages.
		checkCachedTargetPlannerData = false;
		cachedTargetPlannerData = new PlannerData();
		newVolumeMsgIssued = false;
		// targetVolCreated and newVolumeMsgIssued start false each run; the merge methods and the
		// source loops may set them, and the final info message depends on their combination.
		targetVolCreated = false;
		
		if(traceLogger!=null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		// Decides between the XIV paths and the generic paths. The test checks every element of
		// the subsystem array.
		Planner_Subsystem[] checkSubsystems = plannerData.getAllSubsystems();
		// One subsystem whose type matches "XIV", compared without regard to case, is enough; the
		// break skips the rest. isXivPlan then selects processNewXivTargetPlan for task type 2
		// without virtualization, and processExistingXivTargetPlan for task type 3 whether or not
		// storage is virtualized.
		for(int ssIdx=0; ssIdx<checkSubsystems.length; ssIdx++){
			if(checkSubsystems[ssIdx].getType().equalsIgnoreCase("XIV")){
				isXivPlan = true;
				break;
			}
		}

		// Task type 2 treats only volumes in state 2 or 1 as sources. Task type 3, below, treats
		// every volume or vdisk in plannerData as a source and first checks it against the
		// replication manager.
		if(spInputs.planningTaskType.intValue() == 2){
			if(spInputs.virtualizedStorage){
				// The virtual branch works on vdisks and SVC clusters instead of storage volumes
				// and subsystems, using the ...Virtual variants of the selector, builder and merge
				// methods.
				Planner_SVCVdisk[] toBeCreatedVols = plannerData.getAllSVCVdisks();
				for(int idx=0; idx<toBeCreatedVols.length; idx++){
					Planner_SVCVdisk sourceVol = toBeCreatedVols[idx];
					// Vdisks in any other state are not sources here;
					// createPlannerDataFromCandidateSRGVirtual uses exactly those other vdisks as
					// reusable candidates on the target SVC.
					if (sourceVol.getState() == 2 ||	sourceVol.getState() == 1){
						// A state 2 source sets newVolumeMsgIssued, which later keeps the "volume
						// name is potential" info message from being added.
						if (sourceVol.getState() == 2)
							newVolumeMsgIssued = true;
						
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+sourceVol.getId()+" - "+sourceVol.getName());
						
						// create Planner Data Structure for Target Storage Volume Creation
						PlannerData targetPlannerData = new PlannerData();
						// The target request starts from a clone of the caller's inputs and is
						// then overwritten for one source: capacity and volume counts from the
						// source size, task type 1, and optionally profile fields.
						StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();
						// Capacity is derived from the source size in bytes; for session type 4 it
						// is multiplied by the number of targets per source (see
						// createStoragePlannerInputsForTargetVolume).
						targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs,targetSPInputs, sourceVol.getSize());
						// With a secondary candidate SRG id, performance profile, RAID level and
						// label prefix may be replaced from the secondary provisioning profile,
						// when one is set.
						if(spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID() != null){
							targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs,targetSPInputs);
						}
						ArrayList<Planner_SVC> excludeSubsystemList = new ArrayList<Planner_SVC>();
						// Seeding the exclusion list with the source's own SVC keeps the target
						// off the source cluster. The selector appends every cluster it examines,
						// so the list grows with each retry and the loop below ends once
						// candidates run out.
						excludeSubsystemList.add(plannerData.getAssociatedSVC(sourceVol));
						boolean targetPlanningSuccess = false;
						Planner_SVC selectedSubsystem = null;
						selectedSubsystem = selectValidTargetStorageSubsystemVirtualForMetroMirror(sourceVol,spInputs,plannerData, excludeSubsystemList);
						if(selectedSubsystem!=null && traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
									"Selected Subsystem TPC_ID = "+selectedSubsystem.getId()
									+ " - " + selectedSubsystem.getDisplayName());
						// Keyed by PlannerException message code and keeps only the first
						// exception per code; its size after the loop decides whether one specific
						// failure reason can be reported.
						HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();						
						// Each pass builds target data for the current candidate and provisions on
						// it; success breaks out, any exception falls through to selecting the
						// next candidate. A null from the selector, including when it hits an
						// exception of its own, ends the loop.
						while(selectedSubsystem != null){
							// targetPlannerData is passed back in, so the builder adds to the
							// object left by the previous pass (a fresh PlannerData only on the
							// first pass).
							targetPlannerData = createPlannerDataFromCandidateSRGVirtual(selectedSubsystem,spInputs,plannerData, targetPlannerData);
							
							if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
							try {
								// Advice is accepted only after the virtual planner returns
								// without throwing; an exception in either call counts as a failed
								// candidate.
								targetPlannerData = spOrchestrator.virtualizedStoragePlanner(targetPlannerData, targetSPInputs);
								spOrchestrator.getVirtPlanSvc().acceptAdvice();
								targetPlanningSuccess = true;								
								break;
							}catch (Exception ex) {								
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
								// Only PlannerExceptions are recorded for reporting; other
								// exceptions are traced and the next candidate is tried.
								if(ex instanceof PlannerException) {
									PlannerException pEx = (PlannerException)ex;
									String msgID = pEx.getMessageCode();
									PlannerException tmpEx = msgMap.get(msgID);
									if(tmpEx == null)
										msgMap.put(msgID,pEx);
								}
							}
							selectedSubsystem = selectValidTargetStorageSubsystemVirtualForMetroMirror(sourceVol,spInputs,plannerData, excludeSubsystemList);
							if (selectedSubsystem != null && traceLogger!=null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"Selected Subsystem TPC_ID = "+selectedSubsystem.getId()
										+ " - " + selectedSubsystem.getDisplayName());						
						}
						// Failure reporting. Example: two candidates both fail with code X, so
						// msgMap has one entry and X is reported with the original exception as
						// cause. Failures with codes X and Y, no candidate at all, or only
						// non-PlannerException failures leave msgMap with a size other than 1 and
						// produce the generic message with an empty insert.
						if(!targetPlanningSuccess){
							if(msgMap.size()==1) {
								Collection<PlannerException> vals = msgMap.values();
								PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
								PlannerException pEx = pExs[0];
											
								String[] insertArgs = null; 
								insertArgs = new String[1];
								insertArgs[0]=pEx.getMessageCode();
								
								traceLogger.text(IRecordType.TYPE_INFO,
										className,
										methodName,
										"Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
								
								throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
											
							}
							// Diagnostic trace only; it names the source, its first MDisk group
							// and that group's SVC before the generic exception is thrown.
							if(traceLogger!=null && traceLogger.isLogging()){
								Planner_Mdiskgroup[] mDiskgroups = plannerData.getAssociatedMdiskgroups(sourceVol);
								if(mDiskgroups.length > 0){
									Planner_Mdiskgroup mDiskGroup = mDiskgroups[0];
									Planner_SVC svc = plannerData.getAssociatedSVC(mDiskGroup);
									traceLogger.text(IRecordType.TYPE_INFO, 
											className, 
											methodName, 
											"Unable to provision Target for source vDisk : "+
											sourceVol.getName()+", MDiskGroup = "+mDiskGroup.getDisplayName()+
											", SVC = "+svc.getName()						
									);	
								}
							}	
							String[] insertArgs = null; 
							insertArgs = new String[1];
							insertArgs[0]="";
							throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget",insertArgs,null);							
						}
						// Merges the provisioned target into plannerData; the returned object is
						// used for the next source, so later builder calls see targets merged
						// earlier (filtered by the candidate cache).
						plannerData = updatePlannerDataWithResiliencyDetailsVirtual(sourceVol, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData);
					}
				}	
			} else {
				if (isXivPlan) {
					// The Xiv path picks one target subsystem for all sources and returns the
					// merged plan in a single call.
					plannerData = processNewXivTargetPlan(spOrchestrator, plannerData, spInputs);
				} else {
					// The non-virtual generic path mirrors the virtual one above with storage
					// volumes, pools and subsystems.
					Planner_StorageVolume[] toBeCreatedVols = plannerData.getAllStorageVolumes();				
					for(int idx=0; idx<toBeCreatedVols.length; idx++){
						Planner_StorageVolume sourceVol = toBeCreatedVols[idx];					
						if (sourceVol.getState() == 2 || sourceVol.getState() == 1){				
							if (sourceVol.getState() == 2)
								newVolumeMsgIssued = true;
					
							if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+sourceVol.getId()+" - "+sourceVol.getName());
					
							// create Planner Data Structure for Target Storage Volume Creation
							PlannerData targetPlannerData = new PlannerData();
							StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();	
							targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs,targetSPInputs, sourceVol.getSize());
							if(spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID() != null){
								targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs,targetSPInputs);
							}
							ArrayList<Planner_Subsystem> excludeSubsystemList = new ArrayList<Planner_Subsystem>();
					
							// Requires each state 1 or 2 source volume to have at least one
							// associated subsystem; the first one is excluded so the target lands
							// on another subsystem.
							excludeSubsystemList.add(plannerData.getAssociatedSubsystems(sourceVol)[0]);
							boolean targetPlanningSuccess = false;
							Planner_Subsystem selectedSubsystem = null;
					
							selectedSubsystem = selectValidTargetStorageSubsystemForMetroMirror(sourceVol,spInputs,plannerData, excludeSubsystemList);
							if(selectedSubsystem!=null && traceLogger!=null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"Selected Subsystem TPC_ID = "+selectedSubsystem.getId()
										+ " - " + selectedSubsystem.getDisplayName());
										
							HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();
							while(selectedSubsystem != null){
								// Builds target data from the candidate subsystem's pools and
								// reusable volumes, or from the secondary candidate SRG when one
								// is given.
								targetPlannerData = createPlannerDataFromCandidateSRG(selectedSubsystem,spInputs,plannerData,targetPlannerData);
					
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
								try {						
									// Provisioning here goes through the integrated SAN planner
									// and its advice is accepted on the orchestrator's storage
									// planner, unlike the virtual branch.
									targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage(targetPlannerData, targetSPInputs);
									spOrchestrator.getSp().acceptAdvice();
									targetPlanningSuccess = true;								
									break;
								}catch (Exception ex) {								
									if(traceLogger!=null && traceLogger.isLogging())
										traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
									if(ex instanceof PlannerException) {
										PlannerException pEx = (PlannerException)ex;
										String msgID = pEx.getMessageCode();
										PlannerException tmpEx = msgMap.get(msgID);
										if(tmpEx == null)
									 		msgMap.put(msgID,pEx);	
									}
								}
								selectedSubsystem = selectValidTargetStorageSubsystemForMetroMirror(sourceVol,spInputs,plannerData, excludeSubsystemList);
							}
							// Same reporting rule as the virtual branch: one distinct
							// PlannerException code is reported with that exception as cause,
							// anything else ends in the generic message.
							if(!targetPlanningSuccess){
								if(msgMap.size()==1) {
									Collection<PlannerException> vals = msgMap.values();
									PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
									PlannerException pEx = pExs[0];		
							
									String[] insertArgs = null; 
									insertArgs = new String[1];
									insertArgs[0]=pEx.getMessageCode();
							
									traceLogger.text(IRecordType.TYPE_INFO,
												className,
												methodName,
												"Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
							
									throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
									
								}
						
								// Diagnostic trace only; it uses the source's first pool and that
								// pool's first subsystem, and assumes the pool has a subsystem.
								if(traceLogger!=null && traceLogger.isLogging()){
									Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
									if(pools.length > 0){
										Planner_StoragePool pool = pools[0];
										Planner_Subsystem subsystem = plannerData.getAssociatedSubsystems(pool)[0];
										traceLogger.text(IRecordType.TYPE_INFO, 
												className, 
												methodName, 
												"Unable to provision Target for source volume : "+
												sourceVol.getName()+", Pool = "+pool.getDisplayName()+
												", Subsystem = "+subsystem.getName()						
										);	
									}
								}	
								String[] insertArgs = null; 
								insertArgs = new String[1];
								insertArgs[0]="";
								throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget",insertArgs,null);
							}
							// The index is passed along to the merge method together with the
							// shared volSyncs list.
							plannerData = updatePlannerDataWithResiliencyDetails(sourceVol, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData, idx);
						}
					}
				}
			}
		} else if(spInputs.planningTaskType.intValue() == 3 && isXivPlan) {
			// Task type 3 with any Xiv-typed subsystem goes here even when storage is virtualized,
			// so the virtual task type 3 branch below is reached only without such a subsystem.
			plannerData = processExistingXivTargetPlan(spOrchestrator, plannerData, spInputs);
		} else if(spInputs.planningTaskType.intValue() == 3) {
			// Declared as Object[] so one loop serves both vdisks and storage volumes; each
			// element is cast according to virtualizedStorage.
			Object[] toBeCreatedVols = null;
			if(spInputs.virtualizedStorage)
				toBeCreatedVols = plannerData.getAllSVCVdisks();
			else
				toBeCreatedVols = plannerData.getAllStorageVolumes();				
		
			for(int idx=0; idx<toBeCreatedVols.length; idx++){
				Planner_StorageVolume sourceVol = null;
				Planner_SVCVdisk sourceVdisk = null;
				int volId = 0; 
				String volName = null;
				String volIdString = null; 
				long volSize = 0;
			
				// Id, name, id string and size are copied out once so the checks and traces below
				// work the same for both kinds of volume.
				if(spInputs.virtualizedStorage){
					sourceVdisk = (Planner_SVCVdisk)toBeCreatedVols[idx];
					volId = sourceVdisk.getId();
					volName = sourceVdisk.getName();
					volIdString = sourceVdisk.getIdStr();
					volSize = sourceVdisk.getSize();
				} else {
					sourceVol = (Planner_StorageVolume)toBeCreatedVols[idx];					
					volId = sourceVol.getId();
					volName = sourceVol.getName();
					volIdString = sourceVol.getIdStr();
					volSize = sourceVol.getSize();
				}	
				if(traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+volId+" - "+volName);
					
				try{
					// Replication manager checks on the existing source: an undetectable volume or
					// one already in the named session stops the whole plan, while continuous copy
					// or flash copy target roles only add a warning and planning continues.
					if(! ReplicationManager.isVolumeDetectable(volId))
						throw new ResiliencyPlannerException("PLNMSG_InputVolumeNotDetectable", new String[]{volName}, null);
				
					if(ReplicationManager.isVolumeInCurrentSession(spInputs.resiliencyPlannerInput.getSessionName(), volId)){
						throw new ResiliencyPlannerException("PLNMSG_VolumeAlreadyInCurrentSession", new String[]{volName}, null);
					}
				
					if(ReplicationManager.isVolumeInContinuousCopyTargetRole(volId)){
						// addMessage returns the updated data, so plannerData must be reassigned
						// for the warning to be kept.
						plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_CONTINUOUS_MESSAGE_5", new String[]{new Integer(volId).toString(), volName});
					}
				
					if(ReplicationManager.isVolumeInFlashCopyTargetRole(volId, true)){
						plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_FLASH_COPY_MESSAGE_4", new String[]{new Integer(volId).toString(), volName});
					}
				
				} catch(IDParseException ex1) {
					if(traceLogger!=null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+volId+" - "+volIdString);
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex1);
					}
					// The four checked exceptions all become the same internal error; the original
					// exception appears only in the trace and is not attached as cause.
					throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError",null,null);
				} catch(RMException ex2) {
					if(traceLogger!=null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+volId+" - "+volIdString);
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex2);
					}	
					throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError",null,null);						
				} catch(SQLException ex3) {
					if(traceLogger!=null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+volId+" - "+volIdString);
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex3);
					}	
					throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError",null,null);
				} catch(CSMException ex4){
					if(traceLogger!=null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+volId+" - "+volIdString);
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex4);
					}	
					throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError",null,null);
				}
			
			
				// create Planner Data Structure for Target Storage Volume Creation
				PlannerData targetPlannerData = new PlannerData();
				StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone(); 
			
				// Same per-source request setup as task type 2, sized from the size captured
				// above.
				targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs,targetSPInputs, volSize);
				if(isValidSecondaryCandidateSRG(spInputs)){
					targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs,targetSPInputs);
				}
			
				// Raw ArrayList so the same variable can carry Planner_SVC or Planner_Subsystem
				// items; the matching selector treats it with its own element type.
				ArrayList excludeSubsystemList = null;
				if(spInputs.virtualizedStorage){
					excludeSubsystemList = new ArrayList<Planner_SVC>();
					Planner_SVC svc = plannerData.getAssociatedSVC(sourceVdisk);
					// Unlike task type 2, a source without an associated SVC or subsystem is
					// allowed here; the exclusion list then starts empty and the source's own
					// system may be offered as a candidate.
					if(svc != null)
						excludeSubsystemList.add(svc);
				} else {
					excludeSubsystemList = new ArrayList<Planner_Subsystem>();
					Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(sourceVol);
					if(subsystems!=null && subsystems.length>0)
						excludeSubsystemList.add(subsystems[0]);
				}
			
				boolean targetPlanningSuccess = false;
				// Held as Object and cast back to Planner_SVC or Planner_Subsystem on each use,
				// depending on virtualizedStorage.
				Object selectedSubsystem = null;
				if(spInputs.virtualizedStorage){
					selectedSubsystem = selectValidTargetStorageSubsystemVirtualForMetroMirror(sourceVdisk,spInputs,plannerData, excludeSubsystemList);
					Planner_SVC selectedSVC = (Planner_SVC) selectedSubsystem;
					if(selectedSVC!=null && traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
								"Selected Subsystem TPC_ID = "+selectedSVC.getId()
								+ " - " + selectedSVC.getDisplayName());					
				} else {
					selectedSubsystem = selectValidTargetStorageSubsystemForMetroMirror(sourceVol,spInputs,plannerData, excludeSubsystemList);
					Planner_Subsystem selSubsystem = (Planner_Subsystem) selectedSubsystem;
					if(selSubsystem!=null && traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
								"Selected Subsystem TPC_ID = "+selSubsystem.getId()
								+ " - " + selSubsystem.getDisplayName());
				}
				
				HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();
				// One retry loop for both kinds; the same flag is checked on each step to pick the
				// builder, the planner call and the selector.
				while(selectedSubsystem != null){
					if(spInputs.virtualizedStorage){
						targetPlannerData = createPlannerDataFromCandidateSRGVirtual((Planner_SVC)selectedSubsystem,spInputs,plannerData, targetPlannerData);
					} else {
						targetPlannerData = createPlannerDataFromCandidateSRG((Planner_Subsystem) selectedSubsystem,spInputs,plannerData,targetPlannerData);
					}
				
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
					try {				
						if(spInputs.virtualizedStorage){
							targetPlannerData = spOrchestrator.virtualizedStoragePlanner(targetPlannerData, targetSPInputs);
							spOrchestrator.getVirtPlanSvc().acceptAdvice();
						} else {
							targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage(targetPlannerData, targetSPInputs);
							spOrchestrator.getSp().acceptAdvice();
						}					
						targetPlanningSuccess = true;								
						break;
					}catch (Exception ex) {								
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
						if(ex instanceof PlannerException) {
							PlannerException pEx = (PlannerException)ex;
							String msgID = pEx.getMessageCode();
							PlannerException tmpEx = msgMap.get(msgID);
							if(tmpEx == null)
								msgMap.put(msgID,pEx);
						}
					}
					if(spInputs.virtualizedStorage){
						selectedSubsystem = selectValidTargetStorageSubsystemVirtualForMetroMirror(sourceVdisk,spInputs,plannerData, excludeSubsystemList);
						Planner_SVC selectedSVC = (Planner_SVC) selectedSubsystem;
						if(selectedSVC!=null && traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
									"Selected Subsystem TPC_ID = "+selectedSVC.getId()
									+ " - " + selectedSVC.getDisplayName());					
					} else {
						selectedSubsystem = selectValidTargetStorageSubsystemForMetroMirror(sourceVol,spInputs,plannerData, excludeSubsystemList);
						Planner_Subsystem selSubsystem = (Planner_Subsystem) selectedSubsystem;
						if(selSubsystem!=null && traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
									"Selected Subsystem TPC_ID = "+selSubsystem.getId()
									+ " - " + selSubsystem.getDisplayName());
					}
				}				
				// Failure handling as in task type 2; the trace lookup here also tolerates a pool
				// without an SVC or subsystem.
				if(!targetPlanningSuccess){
					if(msgMap.size()==1) {
						Collection<PlannerException> vals = msgMap.values();
						PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
						PlannerException pEx = pExs[0];
											
						String[] insertArgs = null; 
						insertArgs = new String[1];
						insertArgs[0]=pEx.getMessageCode();
											
						traceLogger.text(IRecordType.TYPE_INFO,
								className,
								methodName,
								"Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
											
						throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
											
					}
									
					if(traceLogger!=null && traceLogger.isLogging()){
						if(spInputs.virtualizedStorage){
							Planner_Mdiskgroup[] pools = plannerData.getAssociatedMdiskgroups(sourceVdisk);
							if(pools.length > 0){
								Planner_Mdiskgroup pool = pools[0];	
								Planner_SVC svc = plannerData.getAssociatedSVC(pool);
								if(svc != null){
									traceLogger.text(IRecordType.TYPE_INFO, 
										className, 
										methodName, 
										"Unable to provision Target for source volume : "+
										sourceVdisk.getName()+", Pool = "+pool.getDisplayName()+
										", Subsystem = "+svc.getDisplayName());											
								}
							}							
						} else {
							Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
							if(pools.length > 0){
								Planner_StoragePool pool = pools[0];
								Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
								if(subsystems.length>0){
									Planner_Subsystem subsystem = subsystems[0];
									traceLogger.text(IRecordType.TYPE_INFO, 
											className, 
											methodName, 
											"Unable to provision Target for source volume : "+
											sourceVol.getName()+", Pool = "+pool.getDisplayName()+
											", Subsystem = "+subsystem.getDisplayName());					
								}
							}
						}						
					}	
					String[] insertArgs = null; 
					insertArgs = new String[1];
					insertArgs[0]="";					
					throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget",insertArgs,null);
				}
				// Each source is merged before the next one is planned, so the next builder call
				// receives plannerData including this target.
				if(spInputs.virtualizedStorage){
					plannerData = updatePlannerDataWithResiliencyDetailsVirtual(sourceVdisk, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData);
				} else {
					plannerData = updatePlannerDataWithResiliencyDetails(sourceVol, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData,idx);
				}
			}
		}
		
		// Without a session id a new inactive session with id -1 is proposed.
		if(spInputs.resiliencyPlannerInput.getSessionID() == null){			
			// With no session id a new session is proposed with id -1 and state 1, named from the
			// input or "MM_SESSION" when no name is given, and a connectivity info message is
			// added.
			Planner_ReplicationSession session = new Planner_ReplicationSession();
			session.setID(-1);
			session.setType(spInputs.resiliencyPlannerInput.getSessionType());
			if(spInputs.resiliencyPlannerInput.getSessionName()!=null)
				session.setName(spInputs.resiliencyPlannerInput.getSessionName());
			else
				session.setName("MM_SESSION");
			session.setState(1);
			plannerData.add(session);
			plannerData = PlannerDataUtil.addMessage(plannerData, "INFO", "PLNMSG_CONNECTIVITY_MESSAGE_7", null);	
		} else {
			Planner_ReplicationSession session = new Planner_ReplicationSession();
	        // An existing session id comes in as a string; Integer.parseInt throws
	        // NumberFormatException for text that is not a decimal integer. Only this branch sets
	        // driver 2 and leaves state unset.
	        session.setID(Integer.parseInt(spInputs.resiliencyPlannerInput.getSessionID()));
	        session.setType(spInputs.resiliencyPlannerInput.getSessionType());
	        session.setName(spInputs.resiliencyPlannerInput.getSessionName());
	        session.setDriver(2);
	        plannerData.add(session);
		}

		
		// add message that volume name is a potential name, only when 
		// newVolumeMsgIssued = false and targetVolCreated = true        
		if(!newVolumeMsgIssued && targetVolCreated){
            // targetVolCreated is set by the merge methods whenever a target in state 2 is
            // renamed; newVolumeMsgIssued is set when a source in state 2 was seen.
            plannerData = PlannerDataUtil.addMessage(plannerData, "INFO", "PLNMSG_VolumeNameIsPotential",null);
		}

		if(traceLogger!=null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return plannerData;
	}
	
	/*
	 * Method to create Planner Data for target Vol Creation when non-virtual planning
	 * needs to be performed for a single source volume 
	 */
	private static PlannerData createPlannerDataFromCandidateSRG(Planner_Subsystem selectedSubsystem,StoragePlannerInputs spInputs,PlannerData plannerData, PlannerData targetPlannerData){
		// Two modes. With a secondary candidate SRG, volumes and pools are looked up from the
		// SRG's contents rather than from plannerData and the cache is not consulted. Without one,
		// candidates come from plannerData's non-source volumes and all its pools, filtered
		// through the cache after the first call of the run.
		if(isValidSecondaryCandidateSRG(spInputs)){
			int candidateSRGID = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();
			// The SRG contents are read as three lists by position: subsystem ids at 0, pool ids
			// at 1 and volume ids at 2.
			ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);
			ArrayList<Integer> subsystems = (ArrayList<Integer>)srgContents.get(0);
			ArrayList<Integer> pools = (ArrayList<Integer>)srgContents.get(1);
			ArrayList<Integer> volumes = (ArrayList<Integer>)srgContents.get(2);
			
			for(int idx=0; idx<volumes.size(); idx++){
				int volumeID = volumes.get(idx).intValue();
				Planner_StorageVolume vol = PlannerDataHelper.getVolume(volumeID);
				// Each SRG volume is fetched through the helper and set to state 0 before it can
				// be added to the target data.
				vol.setState(0); 
				int subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(volumeID);
				Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);
				// A volume whose subsystem cannot be found is skipped; otherwise it is kept only
				// when its subsystem id equals the candidate's id.
				if(subsystem!=null && subsystem.getId() == selectedSubsystem.getId()){
					targetPlannerData.add(vol);
					// Several volumes and pools can share a subsystem, so it is added only once,
					// with a Volume2Subsystem link for each volume.
					if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystem))
						targetPlannerData.add(subsystem);
					targetPlannerData.add(new Planner_Volume2Subsystem(vol,subsystem));
				}
			}				
			// Pools are filtered the same way, each getting a Pool2Subsystem link to its
			// subsystem.
			for(int idx=0; idx<pools.size(); idx++){
				int poolID = pools.get(idx).intValue();
				Planner_StoragePool pool = PlannerDataHelper.getPool(poolID);
				int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);
				Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);
				if(subsystem!=null && subsystem.getId() == selectedSubsystem.getId()){
					targetPlannerData.add(pool);
					if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystem))
						targetPlannerData.add(subsystem);
					targetPlannerData.add(new Planner_Pool2Subsystem(pool,subsystem));
				}
			}
			// Guarantees the candidate subsystem is in the target data even when the SRG holds no
			// volume or pool on it.
			if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, selectedSubsystem))
				targetPlannerData.add(selectedSubsystem);					
		} else {
			Planner_StorageVolume[] vols = plannerData.getAllStorageVolumes();
			for(int idx=0; idx<vols.length; idx++){
				Planner_StorageVolume vol = vols[idx];
				
				// Source volumes (state 2 or 1) are never offered as reusable targets; every other
				// volume is considered.
				if (vol.getState() != 2 && vol.getState() != 1){
					if (vol.getState() == 2)
						newVolumeMsgIssued = true;
					
					Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(vol);
					// Only the first associated subsystem is compared; a volume with none is
					// skipped and is not cached.
					if(subsystems.length > 0 && subsystems[0].getId() == selectedSubsystem.getId()){
						// After the first call of the run only volumes present in the cache are
						// passed on; during the first call each matching volume is added and
						// cached.
						if(checkCachedTargetPlannerData){
							Planner_StorageVolume cachedVolume = cachedTargetPlannerData.getVolume(vol.getId());
							if(cachedVolume!=null){
								targetPlannerData.add(vol);
								if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystems[0]))
									targetPlannerData.add(subsystems[0]);
								targetPlannerData.add(new Planner_Volume2Subsystem(vol,subsystems[0]));
							}
						} else {
							// First-call path: the volume is added and cached; non-matching
							// volumes are cached in the else-if below so later calls for other
							// candidates can still use them.
							targetPlannerData.add(vol);
							cachedTargetPlannerData.add(vol);
							if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystems[0]))
								targetPlannerData.add(subsystems[0]);
							targetPlannerData.add(new Planner_Volume2Subsystem(vol,subsystems[0]));
						}
					}
					else if (!checkCachedTargetPlannerData)
						cachedTargetPlannerData.add(vol);
				}
			}
			// Pools go through the same filter and cache as volumes, but without any state test.
			Planner_StoragePool[] pools = plannerData.getAllStoragePools();
			for(int idx=0; idx<pools.length; idx++){
				Planner_StoragePool pool = pools[idx];				
				Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
				if(subsystems.length > 0 && subsystems[0].getId() == selectedSubsystem.getId()){
					if(checkCachedTargetPlannerData){
						Planner_StoragePool cachedPool = cachedTargetPlannerData.getPool(pool.getId());
						if(cachedPool!=null){
							targetPlannerData.add(pool);
							if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystems[0]))
								targetPlannerData.add(subsystems[0]);
							targetPlannerData.add(new Planner_Pool2Subsystem(pool,subsystems[0]));
						}
					} else {
						targetPlannerData.add(pool);
						cachedTargetPlannerData.add(pool);
						if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystems[0]))
							targetPlannerData.add(subsystems[0]);
						targetPlannerData.add(new Planner_Pool2Subsystem(pool,subsystems[0]));
					}
				}
				else if (!checkCachedTargetPlannerData)
					cachedTargetPlannerData.add(pool);
			}
			// Makes sure the candidate is present even when it has no pools or reusable volumes in
			// plannerData.
			if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, selectedSubsystem))
				targetPlannerData.add(selectedSubsystem);				
		}
		// Set after every call, in both modes, so from the second call of the run on the cache
		// filters candidates; only metroMirrorPlanning clears it.
		checkCachedTargetPlannerData = true;
		return targetPlannerData;
	}

	/*
	 * Method to create Planner Data for target Vol Creation when virtual planning
	 * needs to be performed for a single source volume 
	 */
	private static PlannerData createPlannerDataFromCandidateSRGVirtual(Planner_SVC selectedSubsystem,StoragePlannerInputs spInputs,PlannerData plannerData, PlannerData targetPlannerData){
		Planner_SVCVdisk[] vols = plannerData.getAllSVCVdisks();
		for(int idx=0; idx<vols.length; idx++){
			Planner_SVCVdisk vol = vols[idx];
			if (vol.getState() != 2 && vol.getState() != 1){
				if (vol.getState() == 2)
					newVolumeMsgIssued = true;
					
				Planner_SVC subsystem = plannerData.getAssociatedSVC(vol);
				// Every non-source vdisk here must have an associated SVC, since the result is
				// dereferenced before the id comparison.
				if(subsystem.getId() == selectedSubsystem.getId()){
					if(checkCachedTargetPlannerData){
						Planner_SVCVdisk cachedVolume = cachedTargetPlannerData.getSVCVdisk(vol.getId());
						if(cachedVolume!=null){
							targetPlannerData.add(vol);
							// The SVC is looked up by id in the target data and added only when
							// absent, so several vdisks on one cluster add it once.
							Planner_SVC tmpSubsystem = targetPlannerData.getSVC(subsystem.getId());
							if(tmpSubsystem == null)
								targetPlannerData.add(subsystem);
						}
					} else {
						targetPlannerData.add(vol);
						cachedTargetPlannerData.add(vol);
						Planner_SVC tmpSubsystem = targetPlannerData.getSVC(subsystem.getId());
						if(tmpSubsystem == null)
							targetPlannerData.add(subsystem);
					}
				}
				else if (!checkCachedTargetPlannerData)
					cachedTargetPlannerData.add(vol);
			}
		}
			
		Planner_Mdiskgroup[] pools = plannerData.getAllMdiskgroups();
		for(int idx=0; idx<pools.length; idx++){
			Planner_Mdiskgroup pool = pools[idx];				
			Planner_SVC subsystem = plannerData.getAssociatedSVC(pool);
			// Every MDisk group must likewise have an associated SVC; groups on other clusters are
			// only cached on the first call.
			if(subsystem.getId() == selectedSubsystem.getId()){
				if(checkCachedTargetPlannerData){
					Planner_Mdiskgroup cachedPool = cachedTargetPlannerData.getMdiskgroup(pool.getId());
					if(cachedPool!=null){
						targetPlannerData.add(pool);
						Planner_SVC tmpSubsystem = targetPlannerData.getSVC(subsystem.getId());
						if(tmpSubsystem == null)
							targetPlannerData.add(subsystem);
						// The link is searched for with an equal link object and, if not found, a
						// new equal one is added, so each group-to-SVC pair appears once.
						Planner_Mdiskgroup2SVC mDG2Subsystem = new Planner_Mdiskgroup2SVC(pool, subsystem);
						Planner_Mdiskgroup2SVC tmpMDG2Subsystem = targetPlannerData.getMdiskgroup2SVC(mDG2Subsystem);
						if(tmpMDG2Subsystem == null)
							targetPlannerData.add(new Planner_Mdiskgroup2SVC(pool, subsystem));
					}
				} else {
					targetPlannerData.add(pool);
					cachedTargetPlannerData.add(pool);
					Planner_SVC tmpSubsystem = targetPlannerData.getSVC(subsystem.getId());
					if(tmpSubsystem == null)
						targetPlannerData.add(subsystem);
					Planner_Mdiskgroup2SVC mDG2Subsystem = new Planner_Mdiskgroup2SVC(pool, subsystem);
					Planner_Mdiskgroup2SVC tmpMDG2Subsystem = targetPlannerData.getMdiskgroup2SVC(mDG2Subsystem);
					if(tmpMDG2Subsystem == null)
						targetPlannerData.add(new Planner_Mdiskgroup2SVC(pool, subsystem));
				}
			}
			else if (!checkCachedTargetPlannerData)
				cachedTargetPlannerData.add(pool);
		}
		// Ensures the candidate SVC is in the target data even when none of its groups or vdisks
		// matched.
		Planner_SVC tmpSubsystem = targetPlannerData.getSVC(selectedSubsystem.getId());
		if(tmpSubsystem == null)
			targetPlannerData.add(selectedSubsystem);			
		// Shares the same flag as the non-virtual builder, so whichever builder runs first takes
		// the snapshot for the run.
		checkCachedTargetPlannerData = true;			
		return targetPlannerData;
	}
	/*
	 * Method to select target storage subsystem Planner_Subsystem for the 
	 * picked up source storage volume. 
	 */
	private static Planner_Subsystem selectValidTargetStorageSubsystemForMetroMirror(Planner_StorageVolume sourceVol, StoragePlannerInputs spInputs, PlannerData plannerData, ArrayList<Planner_Subsystem> excludeSubsystemList){
		// Returns the next usable target subsystem and records every subsystem it examines in
		// excludeSubsystemList, which is how repeated calls advance. A subsystem qualifies when it
		// is not yet in the list and is registered to the replication manager. Returns null when
		// candidates run out, and also whenever virtualizedStorage is true.
		String methodName = "selectValidTargetStorageSubsystemForMetroMirror";
		
		if(traceLogger!=null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		if(isValidSecondaryCandidateSRG(spInputs)){
			if(!spInputs.virtualizedStorage){
				// SRG contents are read by position: subsystem ids at 0, pool ids at 1 and volume
				// ids at 2.
				int candidateSRGID = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();
				ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);
				ArrayList<Integer> subsystems = (ArrayList<Integer>)srgContents.get(0);
				ArrayList<Integer> pools = (ArrayList<Integer>)srgContents.get(1);
				ArrayList<Integer> volumes = (ArrayList<Integer>)srgContents.get(2);
			
				Planner_Subsystem subsystem = null;		
				/*
				 * Search order:
				 * 1. 	subsystems of the pools in the SRG,
				 * 2.	subsystems in the SRG,
				 * 3.	subsystems of the volumes in the SRG.
				 * The first subsystem that is not excluded and is registered to the
				 * replication manager is returned.
				 */
			
				// 1. check pools, find SS and is not to be excluded, should return SS registered to RM.
				for(int idx=0; idx<pools.size(); idx++){
					int poolID = pools.get(idx).intValue();
					// The subsystem is resolved from each pool id; the lookup result is
					// dereferenced in the id comparison.
					int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);
					subsystem = PlannerDataHelper.getSubSystem(subsystemID);
					boolean exclude = false;
					for(int idx2=0; idx2<excludeSubsystemList.size(); idx2++){
						Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
						if(excludeSubsystem.getId() == subsystem.getId()){
							exclude = true;
							break;
						}
					}
					// The subsystem is added to the list before the registration check, so a
					// registered one that is returned is skipped by the next call and an
					// unregistered one is never checked twice. Example: list [S1], SRG pools on
					// S1, S2 and S2 with S2 unregistered, SRG subsystem S3 registered. Call 1
					// appends S1, S2 (logs a warning), S2 again, then S3 and returns S3; call 2
					// finds every id in the list and returns null.
					if(!exclude){
						excludeSubsystemList.add(subsystem);
						try{
							if(ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem))
								return subsystem;
							else {
								if(msgLogger!=null && msgLogger.isLogging())
									msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());						
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
							}
								
						} catch(ResiliencyPlannerException rmEx) {
							// A failing registration check is treated like an unregistered
							// subsystem: traced and skipped.
							if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
						}
					} else {
						// Appending an id that is already in the list leaves membership unchanged;
						// the list is only ever searched by id.
						excludeSubsystemList.add(subsystem);
					}
				}			
				// 2. check subsystems, find SS and is not to be excluded, should return SS registered to RM.
				for(int idx=0; idx<subsystems.size(); idx++){
					// Second pass over the SRG's own subsystem ids, same rules as the pool pass.
					int subsystemID = subsystems.get(idx).intValue();
					subsystem = PlannerDataHelper.getSubSystem(subsystemID);
					boolean exclude = false;
					for(int idx2=0; idx2<excludeSubsystemList.size(); idx2++){
						Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
						if(excludeSubsystem.getId() == subsystem.getId()){
							exclude = true;
							break;
						}
					}
					if(!exclude){
						excludeSubsystemList.add(subsystem);
						try{
							if(ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem))
								return subsystem;
							else 
							{
								if(msgLogger!=null && msgLogger.isLogging())
									msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());						
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
							}
						} catch(ResiliencyPlannerException rmEx) {
							if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
						}
					} else {
						excludeSubsystemList.add(subsystem);
					}
				}			
				// 3. check volumes, find SS and is not to be excluded, should return SS registered to RM.
				for(int idx=0; idx<volumes.size(); idx++){
					// Third pass resolves subsystems from the SRG's volume ids, same rules.
					int volumeID = volumes.get(idx).intValue();
					int subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(volumeID);
					subsystem = PlannerDataHelper.getSubSystem(subsystemID);
					boolean exclude = false;
					for(int idx2=0; idx2<excludeSubsystemList.size(); idx2++){
						Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
						if(excludeSubsystem.getId() == subsystem.getId()){
							exclude = true;
							break;
						}
					}
					if(!exclude){
						excludeSubsystemList.add(subsystem);
						try{
							if(ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem))
								return subsystem;
							else 
							{
								if(msgLogger!=null && msgLogger.isLogging())
									msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());						
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
							}
						} catch(ResiliencyPlannerException rmEx) {
							if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
						}
					} else {
						excludeSubsystemList.add(subsystem);
					}
				}			
			}// end if(!spInputs.virtualizedStorage)
		} else {
			if(!spInputs.virtualizedStorage){
				// Without an SRG, candidates are plannerData's subsystems in their array order,
				// filtered by the same exclusion and registration rules.
				Planner_Subsystem[] subsystems = plannerData.getAllSubsystems();
				for(int idx=0; idx<subsystems.length; idx++){
					Planner_Subsystem subsystem = subsystems[idx];
					boolean exclude = false;
					for(int idx2=0; idx2<excludeSubsystemList.size(); idx2++){
						Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
						if(excludeSubsystem.getId() == subsystem.getId()){
							exclude = true;
							break;
						}
					}
					if(!exclude){
						excludeSubsystemList.add(subsystem);
						try{
							if(ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem))
								return subsystem;
							else 
							{
								if(msgLogger!=null && msgLogger.isLogging())
									msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());						
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
							}
						}catch(ResiliencyPlannerException rmEx) {
							if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
						}
					}
					else {
						excludeSubsystemList.add(subsystem);
					}
				}			
			}
		}
		if(traceLogger!=null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		// Reached when no candidate qualifies; callers treat null as the end of their retry loop.
		return null;
	}
	
	/*
	 * Method to select target SVC cluster Planner_SVC for the 
	 * picked up source vdisk. 
	 */
	private static Planner_SVC selectValidTargetStorageSubsystemVirtualForMetroMirror(Planner_SVCVdisk sourceVol, StoragePlannerInputs spInputs, PlannerData plannerData, ArrayList<Planner_SVC> excludeSubsystemList){
		// Virtual counterpart returning the next Planner_SVC. Besides exclusion and registration,
		// a candidate must pass a partnership test between the source SVC's name alias and its
		// own, both read through RMDBManager on one database connection. Every examined SVC is
		// appended to excludeSubsystemList, and any exception escaping the selection returns null.
		String methodName = "selectValidTargetStorageSubsystemVirtualForMetroMirror";
		
		if(traceLogger!=null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		// One connection is opened per call and closed in finally; errors while closing are
		// ignored.
		DBConnection con = null;	
		try {
			con = ServiceUtils.getConnection();		
			
			Planner_SVC sourceSVC = plannerData.getAssociatedSVC(sourceVol);
			RMSubSystemBean tpcssSrc = null;

			// The source SVC's record is read once and its alias is compared with each candidate's
			// alias below.
			tpcssSrc = RMDBManager.getStorageSubSystemTPCInfo(sourceSVC.getId(), con);
			
			// With virtualizedStorage false nothing is examined and the method returns null.
			if(spInputs.virtualizedStorage){
				if(isValidSecondaryCandidateSRG(spInputs)){
					int candidateSRGID = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();
					ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);
					ArrayList<Integer> subsystems = (ArrayList<Integer>)srgContents.get(0);
					ArrayList<Integer> pools = (ArrayList<Integer>)srgContents.get(1);
					ArrayList<Integer> volumes = (ArrayList<Integer>)srgContents.get(2);
					
					Planner_SVC subsystem = null;		
					/*
					 * Search order:
					 * 1. 	SVC clusters of the MDisk groups in the SRG,
					 * 2.	SVC clusters in the SRG,
					 * 3.	SVC clusters of the volumes in the SRG.
					 * The first cluster that is not excluded, is registered to the
					 * replication manager and has a partnership with the source is returned.
					 */
							
					// 1. check pools, find SS and is not to be excluded, should return SS registered to RM.
					for(int idx=0; idx<pools.size(); idx++){
						int poolID = pools.get(idx).intValue();
						int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);
						subsystem = PlannerDataHelper.getSVC(subsystemID);
						boolean exclude = false;
						for(int idx2=0; idx2<excludeSubsystemList.size(); idx2++){
							Planner_SVC excludeSubsystem = excludeSubsystemList.get(idx2);
							if(excludeSubsystem.getId() == subsystem.getId()){
								exclude = true;
								break;
							}
						}
						if(!exclude){
							excludeSubsystemList.add(subsystem);
							try{
								if(ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem)) {
									RMSubSystemBean tpcssTgt = RMDBManager.getStorageSubSystemTPCInfo(subsystem.getId(), con);
									// A registered SVC without a valid path to the source is
									// skipped with warning HWNLM817W carrying both display names.
									if (ResiliencyPlannerUtils.isValidPathVirtual(tpcssSrc.getNameAlias(), tpcssTgt.getNameAlias())){
										return subsystem;
									} else {
										String[] insertArgs = new String[2];
										insertArgs[0] = sourceSVC.getDisplayName();
										insertArgs[1] = subsystem.getDisplayName();
										if(msgLogger!=null && msgLogger.isLogging())
											msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM817W", insertArgs);						
										if(traceLogger!=null && traceLogger.isLogging())
											traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not have partnership with source" + sourceSVC.getDisplayName());
									}
								}
								else {
									if(msgLogger!=null && msgLogger.isLogging())
										msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());						
									if(traceLogger!=null && traceLogger.isLogging())
										traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
								}
							} catch(ResiliencyPlannerException rmEx) {
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
							}
						} else {
							excludeSubsystemList.add(subsystem);
						}
					}		
									
					// 2. check subsystems, find SS and is not to be excluded, should return SS registered to RM.
					for(int idx=0; idx<subsystems.size(); idx++){
						int subsystemID = subsystems.get(idx).intValue();
						subsystem = PlannerDataHelper.getSVC(subsystemID);
						boolean exclude = false;
						for(int idx2=0; idx2<excludeSubsystemList.size(); idx2++){
							Planner_SVC excludeSubsystem = excludeSubsystemList.get(idx2);
							if(excludeSubsystem.getId() == subsystem.getId()){
								exclude = true;
								break;
							}
						}
						if(!exclude){
							excludeSubsystemList.add(subsystem);
							try{
								if(ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem)) {
									RMSubSystemBean tpcssTgt = RMDBManager.getStorageSubSystemTPCInfo(subsystem.getId(), con);
									if (ResiliencyPlannerUtils.isValidPathVirtual(tpcssSrc.getNameAlias(), tpcssTgt.getNameAlias())){
										return subsystem;
									} else {
										String[] insertArgs = new String[2];
										insertArgs[0] = sourceSVC.getDisplayName();
										insertArgs[1] = subsystem.getDisplayName();
										
										// With exactly two SVCs in plannerData a missing
										// partnership throws, but the throw sits inside the try
										// whose catch just below handles
										// ResiliencyPlannerException, so the cluster ends up
										// traced and skipped without the message-log warning.
										Planner_SVC[] totalSVCsProvided = plannerData.getAllSVCs();
										if(totalSVCsProvided.length == 2){
											// with only 2 clusters, report the missing partnership
											if(traceLogger!=null && traceLogger.isLogging())
												traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not have partnership with source" + sourceSVC.getDisplayName());	
											throw new ResiliencyPlannerException("PLNMSG_CLUSTER_PARTNERSHIP_DO_NOT_EXIST", insertArgs, null);
										}
										if(msgLogger!=null && msgLogger.isLogging())
											msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM817W", insertArgs);						
										if(traceLogger!=null && traceLogger.isLogging())
											traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not have partnership with source" + sourceSVC.getDisplayName());
									}
								}
								else {
									if(msgLogger!=null && msgLogger.isLogging())
										msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());						
									if(traceLogger!=null && traceLogger.isLogging())
										traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
								}
							} catch(ResiliencyPlannerException rmEx) {
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
							}
						} else {
							excludeSubsystemList.add(subsystem);
						}
					}		
					
					// 3. check volumes, find SS and is not to be excluded, should return SS registered to RM.
					for(int idx=0; idx<volumes.size(); idx++){
						// Third pass resolves SVCs from the SRG's volume ids; in this pass a
						// missing partnership only logs a warning, whatever the SVC count.
						int volumeID = volumes.get(idx).intValue();
						int subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(volumeID);
						subsystem = PlannerDataHelper.getSVC(subsystemID);
						boolean exclude = false;
						for(int idx2=0; idx2<excludeSubsystemList.size(); idx2++){
							Planner_SVC excludeSubsystem = excludeSubsystemList.get(idx2);
							if(excludeSubsystem.getId() == subsystem.getId()){
								exclude = true;
								break;
							}
						}
						if(!exclude){
							excludeSubsystemList.add(subsystem);
							try{
								if(ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem)){
									RMSubSystemBean tpcssTgt = RMDBManager.getStorageSubSystemTPCInfo(subsystem.getId(), con);
									if (ResiliencyPlannerUtils.isValidPathVirtual(tpcssSrc.getNameAlias(), tpcssTgt.getNameAlias())){
										return subsystem;
									} else {
										String[] insertArgs = new String[2];
										insertArgs[0] = sourceSVC.getDisplayName();
										insertArgs[1] = subsystem.getDisplayName();
										if(msgLogger!=null && msgLogger.isLogging())
											msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM817W", insertArgs);						
										if(traceLogger!=null && traceLogger.isLogging())
											traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not have partnership with source" + sourceSVC.getDisplayName());
									}
								}
								else {
									if(msgLogger!=null && msgLogger.isLogging())
										msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());						
									if(traceLogger!=null && traceLogger.isLogging())
										traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
								}
							} catch(ResiliencyPlannerException rmEx) {
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
							}
						} else {
							excludeSubsystemList.add(subsystem);
						}
					}		
				} else {
					/*
					 * if valid candidate SRG not provided then 
					 *   1. check all subsystems and choose which are not in exclude list 
					 */						
					Planner_SVC[] subsystems = plannerData.getAllSVCs();
					for(int idx=0; idx<subsystems.length; idx++){
						Planner_SVC subsystem = subsystems[idx];
						boolean exclude = false;
						for(int idx2=0; idx2<excludeSubsystemList.size(); idx2++){
							Planner_SVC excludeSubsystem = excludeSubsystemList.get(idx2);
							if(excludeSubsystem.getId() == subsystem.getId()){
								exclude = true;
								break;
							}
						}
						if(!exclude){
							excludeSubsystemList.add(subsystem);
							try{
								if(ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem)){
									RMSubSystemBean tpcssTgt = RMDBManager.getStorageSubSystemTPCInfo(subsystem.getId(), con);
									if (ResiliencyPlannerUtils.isValidPathVirtual(tpcssSrc.getNameAlias(), tpcssTgt.getNameAlias())){
										return subsystem;
									} else {
										String[] insertArgs = new String[2];
										insertArgs[0] = sourceSVC.getDisplayName();
										insertArgs[1] = subsystem.getDisplayName();
										
										Planner_SVC[] totalSVCsProvided = plannerData.getAllSVCs();
										if(totalSVCsProvided.length == 2){
											// with only 2 clusters, report the missing partnership
											if(traceLogger!=null && traceLogger.isLogging())
												traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not have partnership with source" + sourceSVC.getDisplayName());	
											throw new ResiliencyPlannerException("PLNMSG_CLUSTER_PARTNERSHIP_DO_NOT_EXIST", insertArgs, null);
										}
										if(msgLogger!=null && msgLogger.isLogging())
											msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM817W", insertArgs);						
										if(traceLogger!=null && traceLogger.isLogging())
											traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not have partnership with source" + sourceSVC.getDisplayName());
									}
								}
								else {
									if(msgLogger!=null && msgLogger.isLogging())
										msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());						
									if(traceLogger!=null && traceLogger.isLogging())
										traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
								}
							} catch(ResiliencyPlannerException rmEx) {
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
							}
						} else {
							excludeSubsystemList.add(subsystem);
						}
					}		
				}
			} // end of if(spInputs.virtualizedStorage)
		} catch (Exception ex) {	
			// Any other exception, such as a database failure while reading aliases, ends
			// selection; the null returned below looks to the caller like no more candidates.
			if(traceLogger!=null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, ex);
		} finally {
			if (con != null)
				try {
					con.close();
				} catch (Exception ex) {
				}
		}
	
		if(traceLogger!=null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return null;
	}

	/*
	 * Util method to create Storage Planner Inputs for Target Volume Provisioning request
	 * 
	 */
	private static StoragePlannerInputs createStoragePlannerInputsForTargetVolume(StoragePlannerInputs spInputs,StoragePlannerInputs targetSPInputs, long size){
		// Converts the source size from bytes to GB as a double. Example: 10737418240 bytes /
		// 1073741824 = 10.0. The divisor 1024 * 1024 * 1024 is evaluated as an int and fits, since
		// 1073741824 is below Integer.MAX_VALUE.
		double dSize = (double)size;
		Double srcVolSizeInGB = new Double((dSize/(1024 * 1024 * 1024)));
		targetSPInputs.capacity = srcVolSizeInGB;
		targetSPInputs.divideCapacity = new Integer(0);
		// One target volume is requested with capacity not divided (divideCapacity 0); thin volume
		// types are excluded by the next two settings.
		targetSPInputs.hiEndNumVol = new Integer(1);
		targetSPInputs.lowEndNumVol = new Integer(1);
		// Exclude TSE Volumes
		targetSPInputs.excludeTSEVolumes = true;
		// Exclude ESE Volumes
		targetSPInputs.excludeESEVolumes = true;
		// Example for session type 4: if the helper returns 2 targets per source, a 5.0 GB source
		// gives capacity 10.0 with high and low volume counts of 2.
		if(spInputs.resiliencyPlannerInput.getSessionType().intValue() == 4) {
			// independent copy needs several target volumes per source volume
			int numTargetsPerSource = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput.getSessionType(),
																						2, spInputs.virtualizedStorage, false);
			srcVolSizeInGB = new Double(numTargetsPerSource*(dSize/(1024 * 1024 * 1024)));
			targetSPInputs.capacity = srcVolSizeInGB;
			targetSPInputs.divideCapacity = new Integer(0);
			targetSPInputs.hiEndNumVol = new Integer(numTargetsPerSource);
			targetSPInputs.lowEndNumVol = new Integer(numTargetsPerSource);
		}
		// The nested provisioning request is always given task type 1, separate from the 2 and 3
		// this class dispatches on.
		targetSPInputs.planningTaskType = 1;
		return targetSPInputs;
	}

	/*
	 * Util method to create Storage Planner Inputs for Target Volume Provisioning request
	 * if SRG is specified while creating session.
	 * 
	 */
	private static StoragePlannerInputs createStoragePlannerInputsFromCandidateSRG(StoragePlannerInputs spInputs,StoragePlannerInputs targetSPInputs){
		// Applies only when a secondary provisioning profile id is set; an SRG without a profile
		// leaves the inputs unchanged. Three fields are copied from the profile-based inputs:
		// performance profile name, RAID level and user-defined label prefix.
		if(spInputs.resiliencyPlannerInput.getSecondaryProvisioningProfileID() != null){
			StoragePlannerInputs spInputsTargetTmp = PlannerDataHelper.createStoragePlannerInputs(spInputs.resiliencyPlannerInput.getSecondaryProvisioningProfileID());
			targetSPInputs.perfProfileName = spInputsTargetTmp.perfProfileName;
			targetSPInputs.RAIDLevel = spInputsTargetTmp.RAIDLevel;
			targetSPInputs.userDefinedVolumeLabelPrefix = spInputsTargetTmp.userDefinedVolumeLabelPrefix;
		}
		
		return targetSPInputs;
	}
	/*
	 * Util method to check if valid secondary candidate SRG has been specified by user
	 */
	private static boolean isValidSecondaryCandidateSRG(StoragePlannerInputs spInputs){
		// True exactly when a secondary candidate SRG id is present; whether that SRG exists or
		// has contents is not checked here.
		boolean result = false;
		if(spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID() != null){
			result = true;
		}
		return result;
	}
	
	/*
	 * Method to update Planner Data with the Target Volume and other details associated with it 
	 * (Subsystem, Pool) to the original Planner Data received and sent out from API initially.
	 * Resiliency related structures are also created and updated with apt data. 
	 */
	private static PlannerData updatePlannerDataWithResiliencyDetailsVirtual(Planner_SVCVdisk sourceVol, 
				ArrayList<Planner_StorageVolumeSynchronized> volSyncs,
				StoragePlannerInputs spInputs,
				StoragePlannerInputs targetSPInputs,
				PlannerData plannerData,
				PlannerData targetPlannerData)
				throws ResiliencyPlannerException{
		// Merges the vdisks from the provisioning result into plannerData. Session type 4 expects
		// a pair of targets, the first taking role 4 with suffix H2 and the second role 5 with
		// suffix I2, chained source to I2 to H2. Other session types use only the first target and
		// one synchronization. An empty result leaves plannerData unchanged, and a missing MDisk
		// group ends the merge early without synchronization objects.
		String methodName = "updatePlannerDataWithResiliencyDetailsVirtual";	
		if(traceLogger!=null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	
		
		Planner_SVCVdisk[] newTargets = targetPlannerData.getAllSVCVdisks();
		if(newTargets.length>0){
			// getSessionType is unboxed with intValue, so the session type must be set on the
			// cloned inputs.
			if(targetSPInputs.resiliencyPlannerInput.getSessionType().intValue() == 4){
				// here we should get 2 target vdisks back and create 2 Planner_SVCVdiskSynchronized objects
				// Planner_SVCVdiskSynchronized (source, targetVolI2)
				// Planner_SVCVdiskSynchronized (targetVolI2, targetVolH2)	
				int numTargetsPerSource = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput.getSessionType(),
																							2, spInputs.virtualizedStorage, false);
				// A different count than the helper's number per source fails the whole plan, even
				// when some targets were provisioned.
				if(newTargets.length!=numTargetsPerSource){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Number of targets created is not equal to number of target per source for this copy type");	
					
					String[] insertArgs = null; 
					insertArgs = new String[1];
					insertArgs[0]="";
					throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget",insertArgs,null);
				}
 
				// Role assignment follows the order getAllSVCVdisks returns, so which vdisk
				// becomes H2 and which I2 depends only on that order.
				Planner_SVCVdisk targetVolH2 = newTargets[0]; 
				targetVolH2.setVolumeRole((short) 4);
				Planner_SVCVdisk targetVolI2 = newTargets[1]; 
				targetVolI2.setVolumeRole((short) 5);
				
				// The prefix limit is the maximum volume name length minus 2, which leaves room
				// for the two-character suffix. Example: a limit of 15 allows a prefix of at most
				// 13 characters, plus H2, giving 15.
				String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix,(targetPlannerData.getMaxVolumeLengthAllowed()-2));
			
				// Only a target in state 2 is renamed and counts as created; a reused target keeps
				// its name. A null name becomes the bare suffix, otherwise prefix plus suffix.
				if(targetVolH2.getState() == 2){
					targetVolCreated = true;
					String targetRoleH2Suffix = "H2";
					if(targetVolH2.getName() == null){
						targetVolH2.setName(targetRoleH2Suffix);						
					}else{
						if(srcPrefix != null && srcPrefix.length()>=0)
							targetVolH2.setName(srcPrefix+targetRoleH2Suffix);	
					}
					Planner_Mdiskgroup[] targetAssocPools = targetPlannerData.getAssociatedMdiskgroups(targetVolH2);
					if(targetAssocPools.length<=0){
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume H2.");	
						return plannerData;
					}
					
					Planner_Mdiskgroup pool = targetAssocPools[0];
					try{
						// The subsystem key is derived from the pool's DM id, and setPotentialName
						// uses it with existingVNames and lastVSuffix so names chosen earlier in
						// the same run on the same key are not reused. The true argument marks the
						// virtual case. Any exception keeps the prefix plus suffix name.
						String svcId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);		
						String potentialName = ResiliencyPlannerUtils.setPotentialName(svcId, targetVolH2.getName(), targetRoleH2Suffix, true, 
								existingVNames, lastVSuffix, srcPrefix, targetPlannerData.getMaxVolumeLengthAllowed());
						if(potentialName != null && potentialName.length()>0)					
							targetVolH2.setName(potentialName);
					} catch(Exception e) {
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
					}
				} 
				if(traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume H2 TPC_ID = "+targetVolH2.getId()+" - "+targetVolH2.getName());
				
				if(targetVolI2.getState() == 2){
					targetVolCreated = true;
					String targetRoleI2Suffix = "I2";
					if(targetVolI2.getName() == null){
						targetVolI2.setName(targetRoleI2Suffix);						
					}else{
						if(srcPrefix != null && srcPrefix.length()>=0)
							targetVolI2.setName(srcPrefix+targetRoleI2Suffix);	
					}
					Planner_Mdiskgroup[] targetAssocPools = targetPlannerData.getAssociatedMdiskgroups(targetVolI2);
					if(targetAssocPools.length<=0){
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume I2.");	
						return plannerData;
					}
				
					Planner_Mdiskgroup pool = targetAssocPools[0];
					try{
						String svcId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);		
						String potentialName = ResiliencyPlannerUtils.setPotentialName(svcId, targetVolI2.getName(), targetRoleI2Suffix, true, 
								existingVNames, lastVSuffix, srcPrefix, targetPlannerData.getMaxVolumeLengthAllowed());
						if(potentialName != null && potentialName.length()>0)					
							targetVolI2.setName(potentialName);
					} catch(Exception e) {
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
					}
				}
				if(traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume I2 TPC_ID = "+targetVolI2.getId()+" - "+targetVolI2.getName());
				
				// The MDisk group is looked up again for the merge; a missing one returns early
				// before anything is added for this source.
				Planner_Mdiskgroup[] mDiskgroups = targetPlannerData.getAssociatedMdiskgroups(targetVolH2);
				if(mDiskgroups.length<=0){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume H2.");	
					return plannerData;
				}
				Planner_Mdiskgroup targetAssocPoolH2 = mDiskgroups[0];				
			
				// Link objects are built from the target data's associations before any of them is
				// added to plannerData.
				Planner_SVC targetSubsystemH2 = targetPlannerData.getAssociatedSVC(targetVolH2);		
				Planner_Mdiskgroup2SVC targetPool2SubsystemH2 = new Planner_Mdiskgroup2SVC(targetAssocPoolH2,targetSubsystemH2);
				Planner_SVCVdisk2Mdiskgroup targetVol2PoolH2 = new Planner_SVCVdisk2Mdiskgroup(targetVolH2,targetAssocPoolH2);
				Planner_SVCNode[] svcNodesH2 = targetPlannerData.getAssociatedSVCNodes(targetVolH2);
			
				// Add new H2 Volume and connectivity path to original PlannerData object				
				plannerData.add(targetVolH2);	
				// Group and SVC are added only when not already present by id, since several
				// sources can be placed on the same group or cluster.
				Planner_Mdiskgroup tmpMDiskGroupH2 = plannerData.getMdiskgroup(targetAssocPoolH2.getId());
				Planner_SVC tmpSVCH2 = plannerData.getSVC(targetSubsystemH2.getId());
				if(tmpMDiskGroupH2 == null)
					plannerData.add(targetAssocPoolH2);
				if(tmpSVCH2 == null)
					plannerData.add(targetSubsystemH2);
				
				Planner_Mdiskgroup2SVC tmpMDiskGrp2SVCH2 = plannerData.getMdiskgroup2SVC(targetPool2SubsystemH2);				
				if(tmpMDiskGrp2SVCH2 == null)
					plannerData.add(targetPool2SubsystemH2);	
				// The vdisk-to-group link is added without a lookup because the vdisk itself was
				// just added.
				plannerData.add(targetVol2PoolH2);
				// For each node serving the target: the node is added once by id, the
				// vdisk-to-node link is always added, the I/O group is added once by id, and the
				// node-to-group and group-to-SVC links are added without a lookup.
				for(int idx=0; idx<svcNodesH2.length; idx++){
					Planner_SVCNode tmpSVCNodeH2 = plannerData.getSVCNode(svcNodesH2[idx].getId());
					if(tmpSVCNodeH2 == null) {
						plannerData.add(svcNodesH2[idx]);
					}
				
					Planner_SVCVdisk2SVCNode svcVDisk2SVCNodeH2 = new Planner_SVCVdisk2SVCNode(targetVolH2,svcNodesH2[idx]);
					plannerData.add(svcVDisk2SVCNodeH2);
				
					// Each node must have an associated I/O group in the target data, since the
					// result is dereferenced.
					Planner_Iogroup ioGroupH2 = targetPlannerData.getAssociatedIogroup(svcNodesH2[idx]);
					Planner_Iogroup tmpIOGroupH2 = plannerData.getIogroup(ioGroupH2.getId());
					if(tmpIOGroupH2 == null)
						plannerData.add(ioGroupH2);
	            
					Planner_SVCNode2Iogroup svcNode2IOGroupH2 = new Planner_SVCNode2Iogroup(svcNodesH2[idx], ioGroupH2);
					plannerData.add(svcNode2IOGroupH2);

					Planner_Iogroup2SVC ioGroup2SVCH2 = new Planner_Iogroup2SVC(ioGroupH2, targetSubsystemH2);
					plannerData.add(ioGroup2SVCH2);
				}
			
				// H2 and its paths are already merged at this point, so a return here keeps H2 in
				// plannerData without any synchronization object.
				mDiskgroups = targetPlannerData.getAssociatedMdiskgroups(targetVolI2);
				if(mDiskgroups.length<=0){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume I2.");	
					return plannerData;
				}
				Planner_Mdiskgroup targetAssocPoolI2 = mDiskgroups[0];
				
				Planner_SVC targetSubsystemI2 = targetPlannerData.getAssociatedSVC(targetVolI2);		
				Planner_Mdiskgroup2SVC targetPool2SubsystemI2 = new Planner_Mdiskgroup2SVC(targetAssocPoolI2,targetSubsystemI2);
				Planner_SVCVdisk2Mdiskgroup targetVol2PoolI2 = new Planner_SVCVdisk2Mdiskgroup(targetVolI2,targetAssocPoolI2);
				Planner_SVCNode[] svcNodesI2 = targetPlannerData.getAssociatedSVCNodes(targetVolI2);
			
				// Add new I2 Volume and connectivity path to original PlannerData object
				plannerData.add(targetVolI2);
				Planner_Mdiskgroup tmpMDiskGroupI2 = plannerData.getMdiskgroup(targetAssocPoolI2.getId());
				Planner_SVC tmpSVCI2 = plannerData.getSVC(targetSubsystemI2.getId());
				if(tmpMDiskGroupI2 == null)
					plannerData.add(targetAssocPoolI2);
				if(tmpSVCI2 == null)
					plannerData.add(targetSubsystemI2);
				
				Planner_Mdiskgroup2SVC tmpMDiskGrp2SVCI2 = plannerData.getMdiskgroup2SVC(targetPool2SubsystemI2);				
				if(tmpMDiskGrp2SVCI2 == null)
					plannerData.add(targetPool2SubsystemI2);	
				plannerData.add(targetVol2PoolI2);
			
				for(int idx=0; idx<svcNodesI2.length; idx++){
					Planner_SVCNode tmpSVCNodeI2 = plannerData.getSVCNode(svcNodesI2[idx].getId());
					if(tmpSVCNodeI2 == null) {
						plannerData.add(svcNodesI2[idx]);
					}
				
					Planner_SVCVdisk2SVCNode svcVDisk2SVCNodeI2 = new Planner_SVCVdisk2SVCNode(targetVolI2,svcNodesI2[idx]);
					plannerData.add(svcVDisk2SVCNodeI2);
				
					Planner_Iogroup ioGroupI2 = targetPlannerData.getAssociatedIogroup(svcNodesI2[idx]);
					Planner_Iogroup tmpIOGroupI2 = plannerData.getIogroup(ioGroupI2.getId());
					if(tmpIOGroupI2 == null)
						plannerData.add(ioGroupI2);
	            
					Planner_SVCNode2Iogroup svcNode2IOGroupI2 = new Planner_SVCNode2Iogroup(svcNodesI2[idx], ioGroupI2);
					plannerData.add(svcNode2IOGroupI2);
	            	
	            	Planner_Iogroup2SVC ioGroup2SVCI2 = new Planner_Iogroup2SVC(ioGroupI2, targetSubsystemI2);
	            	plannerData.add(ioGroup2SVCI2);
                                  	
				}      	
				// Source to I2 gets role 3 and I2 to H2 gets role 4, both with the session type as
				// copy type and state 1.
				Planner_SVCVdiskSynchronized vSync1 = new Planner_SVCVdiskSynchronized(sourceVol, targetVolI2);
				vSync1.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync1.setRole((short) 3);
				vSync1.setState(1);
				plannerData.add(vSync1);
			
				Planner_SVCVdiskSynchronized vSync2 = new Planner_SVCVdiskSynchronized(targetVolI2, targetVolH2);
				vSync2.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync2.setRole((short) 4);
				vSync2.setState(1);
				plannerData.add(vSync2);
			}else{
				// PRI and 2-way, all other copy types should get 
				// 1 target vdisk and 
				// 1 Planner_SVCVdiskSynchronized object
				// 
				Planner_SVCVdisk targetVol = newTargets[0]; 
				// Every session type other than 4 uses only the first returned vdisk, gives it
				// role 4 and the H2 suffix, and pairs it with the source in a role 2
				// synchronization.
				targetVol.setVolumeRole((short) 4);
				String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix,(targetPlannerData.getMaxVolumeLengthAllowed()-2));

				if(targetVol.getState() == 2){
					targetVolCreated = true;
					String targetRoleH2Suffix = "H2";
				
					if(targetVol.getName() == null){
						targetVol.setName(targetRoleH2Suffix);						
					}else{
						if(srcPrefix != null && srcPrefix.length()>=0)
							targetVol.setName(srcPrefix+targetRoleH2Suffix);
					}
					Planner_Mdiskgroup[] targetAssocPools = targetPlannerData.getAssociatedMdiskgroups(targetVol);
					if(targetAssocPools.length<=0){
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume H2.");	
						return plannerData;
					}
					Planner_Mdiskgroup pool = targetAssocPools[0];
					try{
						String svcId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
						String potentialName = ResiliencyPlannerUtils.setPotentialName(svcId, targetVol.getName(), targetRoleH2Suffix, true, 
								existingVNames, lastVSuffix, srcPrefix, targetPlannerData.getMaxVolumeLengthAllowed());
						if(potentialName != null && potentialName.length()>0)					
							targetVol.setName(potentialName);
					} catch(Exception e) {
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
					}
				}				
				if(traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume TPC_ID = "+targetVol.getId()+" - "+targetVol.getName());
				
				// Checked again after renaming; a missing group returns before any object for this
				// source is added.
				Planner_Mdiskgroup[] mDiskgroups = targetPlannerData.getAssociatedMdiskgroups(targetVol);
				if(mDiskgroups.length<=0){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume.");	
					return plannerData;
				}
				Planner_Mdiskgroup targetAssocPool = mDiskgroups[0];			
			
				
				Planner_SVC targetSubsystem = targetPlannerData.getAssociatedSVC(targetVol);		
				Planner_Mdiskgroup2SVC targetPool2Subsystem = new Planner_Mdiskgroup2SVC(targetAssocPool,targetSubsystem);
				Planner_SVCVdisk2Mdiskgroup targetVol2Pool = new Planner_SVCVdisk2Mdiskgroup(targetVol,targetAssocPool);
				Planner_SVCNode[] svcNodes = targetPlannerData.getAssociatedSVCNodes(targetVol);
			
				// Add new H2 Volume and connectivity path to original PlannerData object				
				plannerData.add(targetVol);	
				Planner_Mdiskgroup tmpMDiskGroup = plannerData.getMdiskgroup(targetAssocPool.getId());
				Planner_SVC tmpSVC = plannerData.getSVC(targetSubsystem.getId());
				if(tmpMDiskGroup == null)
					plannerData.add(targetAssocPool);
				if(tmpSVC == null)
					plannerData.add(targetSubsystem);
				
				Planner_Mdiskgroup2SVC tmpMDiskGrp2SVC = plannerData.getMdiskgroup2SVC(targetPool2Subsystem);				
				if(tmpMDiskGrp2SVC == null)
					plannerData.add(targetPool2Subsystem);	
				plannerData.add(targetVol2Pool);
				for(int idx=0; idx<svcNodes.length; idx++){
					Planner_SVCNode tmpSVCNode = plannerData.getSVCNode(svcNodes[idx].getId());
					if(tmpSVCNode == null) {
						plannerData.add(svcNodes[idx]);
					}
				
					Planner_SVCVdisk2SVCNode svcVDisk2SVCNode = new Planner_SVCVdisk2SVCNode(targetVol,svcNodes[idx]);
					plannerData.add(svcVDisk2SVCNode);
				
					Planner_Iogroup ioGroup = targetPlannerData.getAssociatedIogroup(svcNodes[idx]);
					Planner_Iogroup tmpIOGroup = plannerData.getIogroup(ioGroup.getId());
					if(tmpIOGroup == null)
						plannerData.add(ioGroup);
	            
					Planner_SVCNode2Iogroup svcNode2IOGroup = new Planner_SVCNode2Iogroup(svcNodes[idx], ioGroup);
					plannerData.add(svcNode2IOGroup);
	            	
					Planner_Iogroup2SVC ioGroup2SVC = new Planner_Iogroup2SVC(ioGroup, targetSubsystem);
					plannerData.add(ioGroup2SVC);
				}
				// Single synchronization from source to target with the session type as copy type
				// and state 1.
				Planner_SVCVdiskSynchronized vSync = new Planner_SVCVdiskSynchronized(sourceVol, targetVol);
				vSync.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync.setRole((short) 2);
				vSync.setState(1);
				plannerData.add(vSync);
			}
		}
		
		if(traceLogger!=null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return plannerData;
	}

	/*
	 * Method to update Planner Data with the Target Volume and other details associated with it 
	 * (Subsystem, Pool) to the original Planner Data received and sent out from API initially.
	 * Resiliency related structures are also created and updated with apt data. 
	 */
	private static PlannerData updatePlannerDataWithResiliencyDetails(Planner_StorageVolume sourceVol, 
				ArrayList<Planner_StorageVolumeSynchronized> volSyncs, 	
				StoragePlannerInputs spInputs,
				StoragePlannerInputs targetSPInputs,
				PlannerData plannerData,
				PlannerData targetPlannerData,
				int idx)
				throws ResiliencyPlannerException{
		// Non-virtual counterpart of updatePlannerDataWithResiliencyDetailsVirtual for storage
		// volumes, pools and subsystems. Besides plannerData, each synchronization object is also
		// appended to volSyncs. Targets also get a Volume2Subsystem link, and pool and subsystem
		// presence is tested through PlannerDataHelper.
		String methodName = "updatePlannerDataWithResiliencyDetails";
		Planner_StorageVolume[] newTargets = targetPlannerData.getAllStorageVolumes();
		if(newTargets.length>0){
			if(targetSPInputs.resiliencyPlannerInput.getSessionType().intValue() == 4){
				// here we should get 2 Planner_StorageVolume objects back and create 2 Planner_StorageVolumeSyncronized objects
				// Planner_StorageVolumeSynchronized (source, targetVolI2)	
				// Planner_StorageVolumeSynchronized (targetVolI2, targetVolH2)	
				int numTargetsPerSource = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput.getSessionType(),
																							2, spInputs.virtualizedStorage, false);
				// A count other than the number of targets per source fails the whole plan.
				if(newTargets.length!=numTargetsPerSource){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Number of targets created is not equal to number of target per source for this copy type");	
					
					String[] insertArgs = null; 
					insertArgs = new String[1];
					insertArgs[0]="";
					throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget",insertArgs,null);
				}
			
				Planner_StorageVolume targetVolH2 = newTargets[0]; 
				targetVolH2.setVolumeRole((short) 4);
				Planner_StorageVolume targetVolI2 = newTargets[1]; 
				targetVolI2.setVolumeRole((short) 5);
		
				String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix,(targetPlannerData.getMaxVolumeLengthAllowed()-2));
				if(targetVolH2.getState() == 2){
					targetVolCreated = true;
					String targetRoleH2Suffix = "H2";
					if(targetVolH2.getName() == null){
						targetVolH2.setName(targetRoleH2Suffix);						
					}else{
						if(srcPrefix != null && srcPrefix.length()>=0)
							targetVolH2.setName(srcPrefix+targetRoleH2Suffix);
					}
					Planner_StoragePool[] targetAssocPools = targetPlannerData.getAssociatedPools(targetVolH2);
					if(targetAssocPools.length<=0){
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume H2.");	
						return plannerData;
					}
					
					Planner_StoragePool pool = targetAssocPools[0];
					try{
						String ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
						// The false argument marks the non-virtual case for the naming helper;
						// uniqueness is kept per subsystem key through the shared static maps.
						String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId, targetVolH2.getName(), targetRoleH2Suffix, false, 
								existingVNames, lastVSuffix, srcPrefix, targetPlannerData.getMaxVolumeLengthAllowed());
						if(potentialName != null && potentialName.length()>0)					
							targetVolH2.setName(potentialName);
					} catch(Exception e) {
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
					}
				}
				if(traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume H2 TPC_ID = "+targetVolH2.getId()+" - "+targetVolH2.getName());
				
				if(targetVolI2.getState() == 2){
					targetVolCreated = true;
					String targetRoleI2Suffix = "I2";
					if(targetVolI2.getName() == null){
						targetVolI2.setName(targetRoleI2Suffix);						
					}else{
						if(srcPrefix != null && srcPrefix.length()>=0)
							targetVolI2.setName(srcPrefix+targetRoleI2Suffix);
					}
					Planner_StoragePool[] targetAssocPools = targetPlannerData.getAssociatedPools(targetVolI2);
					if(targetAssocPools.length<=0){
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume H2.");	
						return plannerData;
					}
				
					Planner_StoragePool pool = targetAssocPools[0];
					try{
						String ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
						String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId, targetVolI2.getName(), targetRoleI2Suffix, false,
								existingVNames, lastVSuffix, srcPrefix, targetPlannerData.getMaxVolumeLengthAllowed());
						if(potentialName != null && potentialName.length()>0)					
							targetVolI2.setName(potentialName);
					} catch(Exception e) {
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
					}
				}
				if(traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume I2 TPC_ID = "+targetVolI2.getId()+" - "+targetVolI2.getName());
				
				// For session type 4 both targets' pools and subsystems are looked up before
				// anything is added, so an early return here leaves plannerData without any part
				// of this pair.
				Planner_StoragePool[] targetPools = targetPlannerData.getAssociatedPools(targetVolH2);
				if(targetPools.length<=0){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume H2.");	
					return plannerData;
				}
				Planner_StoragePool targetAssocPoolH2 = targetPools[0];
			
				Planner_Subsystem[] targetSubsystems = targetPlannerData.getAssociatedSubsystems(targetVolH2);
				if(targetSubsystems.length<=0){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve subsystem for target volume H2.");	
					return plannerData;
				}
				Planner_Subsystem targetSubsystemH2 = targetSubsystems[0];
			
				Planner_Pool2Subsystem targetPool2SubsystemH2 = new Planner_Pool2Subsystem(targetAssocPoolH2,targetSubsystemH2);
				Planner_Volume2Subsystem targetVol2SubsystemH2 = new Planner_Volume2Subsystem(targetVolH2,targetSubsystemH2);
				Planner_Volume2Pool targetVol2PoolH2 = new Planner_Volume2Pool(targetVolH2,targetAssocPoolH2);
			
				targetPools = targetPlannerData.getAssociatedPools(targetVolI2);
				if(targetPools.length<=0){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume I2.");	
					return plannerData;
				}
				Planner_StoragePool targetAssocPoolI2 = targetPools[0];
			
				targetSubsystems = targetPlannerData.getAssociatedSubsystems(targetVolI2);
				if(targetSubsystems.length<=0){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve subsystem for target volume I2.");	
					return plannerData;
				}
				Planner_Subsystem targetSubsystemI2 = targetSubsystems[0];
			
				Planner_Pool2Subsystem targetPool2SubsystemI2 = new Planner_Pool2Subsystem(targetAssocPoolI2,targetSubsystemI2);
				Planner_Volume2Subsystem targetVol2SubsystemI2 = new Planner_Volume2Subsystem(targetVolI2,targetSubsystemI2);
				Planner_Volume2Pool targetVol2PoolI2 = new Planner_Volume2Pool(targetVolI2,targetAssocPoolI2);
			
				// Add new H2 Volume and connectivity path to original PlannerData object				
				plannerData.add(targetVolH2);	
				// Pool and subsystem are added once each; the pool-to-subsystem link is searched
				// for with an equal link object before it is added.
				if(!PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPoolH2))
					plannerData.add(targetAssocPoolH2);
				if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystemH2))
					plannerData.add(targetSubsystemH2);
				Planner_Pool2Subsystem tmpPool2SS = plannerData.getPool2Subsystem(targetPool2SubsystemH2);
				if(tmpPool2SS == null)
					plannerData.add(targetPool2SubsystemH2);	
				plannerData.add(targetVol2SubsystemH2);
				plannerData.add(targetVol2PoolH2);
			
				// Add new I2 Volume and connectivity path to original PlannerData object
				plannerData.add(targetVolI2);
				if(!PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPoolI2))
					plannerData.add(targetAssocPoolI2);
				if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystemI2))
					plannerData.add(targetSubsystemI2);
				tmpPool2SS = plannerData.getPool2Subsystem(targetPool2SubsystemI2);
				if(tmpPool2SS == null)
					plannerData.add(targetPool2SubsystemI2);	
				plannerData.add(targetVol2SubsystemI2);
				plannerData.add(targetVol2PoolI2);

				// Cascade as in the virtual merge: source to I2 with role 3, then I2 to H2 with
				// role 4, each also recorded in volSyncs.
				Planner_StorageVolumeSynchronized vSync1 = new Planner_StorageVolumeSynchronized(sourceVol, targetVolI2);
				vSync1.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync1.setRole((short) 3);
				vSync1.setState(1);
				plannerData.add(vSync1);
				volSyncs.add(vSync1);
			
				Planner_StorageVolumeSynchronized vSync2 = new Planner_StorageVolumeSynchronized(targetVolI2, targetVolH2);
				vSync2.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync2.setRole((short) 4);
				vSync2.setState(1);
				plannerData.add(vSync2);
				volSyncs.add(vSync2);
			}else{
				// PRI and 2-way, all other copy types should get 
				// 1 Planner_StorageVolume object and 
				// 1 Planner_StorageVolumeSynchronized object
				// 
				Planner_StorageVolume targetVol = newTargets[0]; 
				// Single-target case: role 4, H2 suffix, one role 2 synchronization from source to
				// target.
				targetVol.setVolumeRole((short) 4);
		
				String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix,(targetPlannerData.getMaxVolumeLengthAllowed()-2));
				
				if(targetVol.getState() == 2){
					targetVolCreated = true;
					String targetRoleH2Suffix = "H2";
					if(targetVol.getName() == null){
						targetVol.setName(targetRoleH2Suffix);						
					}else{
						if(srcPrefix != null && srcPrefix.length()>=0)
							targetVol.setName(srcPrefix+targetRoleH2Suffix);
					}
					Planner_StoragePool[] targetAssocPools = targetPlannerData.getAssociatedPools(targetVol);
					if(targetAssocPools.length<=0){
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume H2.");	
						return plannerData;
					}
					Planner_StoragePool pool = targetAssocPools[0];
					try{
						String ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
						String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId, targetVol.getName(), targetRoleH2Suffix, false,
								existingVNames, lastVSuffix, srcPrefix, targetPlannerData.getMaxVolumeLengthAllowed());
						if(potentialName != null && potentialName.length()>0)					
							targetVol.setName(potentialName);
					} catch(Exception e) {
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
					}
				}
				if(traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume TPC_ID = "+targetVol.getId()+" - "+targetVol.getName());
				
				// All lookups for the single target happen before any add, so a missing pool or
				// subsystem leaves plannerData unchanged for this source.
				Planner_StoragePool[] targetPools = targetPlannerData.getAssociatedPools(targetVol);
				if(targetPools.length<=0){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume.");	
					return plannerData;
				}
				Planner_StoragePool targetAssocPool = targetPools[0];
				Planner_Subsystem[] targetSubsystems = targetPlannerData.getAssociatedSubsystems(targetVol);
			
				if(targetSubsystems.length<=0){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve subsystem for target volume.");	
					return plannerData;
				}
				
				Planner_Subsystem targetSubsystem = targetSubsystems[0];			
				Planner_Pool2Subsystem targetPool2Subsystem = new Planner_Pool2Subsystem(targetAssocPool,targetSubsystem);
				Planner_Volume2Subsystem targetVol2Subsystem = new Planner_Volume2Subsystem(targetVol,targetSubsystem);
				Planner_Volume2Pool targetVol2Pool = new Planner_Volume2Pool(targetVol,targetAssocPool);			
			
				// Add new H2 Volume and connectivity path to original PlannerData object				
				plannerData.add(targetVol);	
				if(!PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPool))
					plannerData.add(targetAssocPool);
				if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystem))
					plannerData.add(targetSubsystem);
				Planner_Pool2Subsystem tmpPool2SS = plannerData.getPool2Subsystem(targetPool2Subsystem);
				if(tmpPool2SS == null)
					plannerData.add(targetPool2Subsystem);	
				plannerData.add(targetVol2Subsystem);
				plannerData.add(targetVol2Pool);
			
				// Planner_StorageVolumeSynchronized (source, targetVol)	
				Planner_StorageVolumeSynchronized vSync = new Planner_StorageVolumeSynchronized(sourceVol, targetVol);
				vSync.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
				vSync.setRole((short) 2);
				vSync.setState(1);
				plannerData.add(vSync);
				volSyncs.add(vSync);
			}
		}
		return plannerData;

	}
	
	private static PlannerData processNewXivTargetPlan(SanPlannerOrchestrator spOrchestrator,
									PlannerData plannerData, StoragePlannerInputs spInputs) throws ResiliencyPlannerException {
		// Plans all sources on one target subsystem in a single Xiv session plan. The subsystem is
		// chosen using the first source only, and the target inputs are not resized: capacity and
		// volume counts stay as the caller gave them, with profile fields applied when an SRG is
		// set. A successful plan is merged by index through
		// updateXivPlannerDataWithResiliencyDetails.
		String methodName = "processNewXivTargetPlan";
		ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList<Planner_StorageVolumeSynchronized>();
		Planner_StorageVolume[] sourceVols = plannerData.getAllStorageVolumes();				
		
		// create Planner Data Structure for Target Storage Volume Creation
		PlannerData targetPlannerData = new PlannerData();
		StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();	
		if(isValidSecondaryCandidateSRG(spInputs)){
			targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs,targetSPInputs);
		}
		
		// Use the first volume to select the target subsystem.
		ArrayList<Planner_Subsystem> excludeSubsystemList = new ArrayList<Planner_Subsystem>();							
		// Requires at least one source volume with an associated subsystem; that subsystem is
		// excluded as a target.
		excludeSubsystemList.add(plannerData.getAssociatedSubsystems(sourceVols[0])[0]);
		boolean targetPlanningSuccess = false;
		Planner_Subsystem selectedSubsystem = null;

		selectedSubsystem = selectValidTargetStorageSubsystemForMetroMirror(sourceVols[0],spInputs,plannerData, excludeSubsystemList);
		if(selectedSubsystem!=null && traceLogger!=null && traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
					"Selected Subsystem TPC_ID = "+selectedSubsystem.getId()
					+ " - " + selectedSubsystem.getDisplayName());
		
		HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();
		while(selectedSubsystem != null){
			// Builds the candidate's pools and reusable volumes into targetPlannerData, reusing
			// the object left by the previous pass.
			targetPlannerData = createPlannerDataFromCandidateSRG(selectedSubsystem,spInputs,plannerData,targetPlannerData);

			if(traceLogger!=null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
			try {						
				Planner_StoragePool[] inPools = targetPlannerData.getAllStoragePools();
				// Pools are taken from the built target data and handed to the Xiv planner
				// together with the target data itself.
				PlannerData xivPlannerData = XIVVolCopyPlanning.generateXivSessionPlan(spOrchestrator, targetPlannerData, targetSPInputs, inPools, false);
				if(xivPlannerData == null) {
					// A null plan becomes a PlannerException so it is collected like any other
					// failure. Example: capacity 10.0 and hiEndNumVol 3 give size 10.0 * 1024 * 3
					// = 30720 in the message insert.
					long size = (long)(targetSPInputs.capacity * 1024 * targetSPInputs.hiEndNumVol.intValue());
					String[] totalSizeP = { new Long(size).toString() };
					throw new PlannerException("PLNMSG_CannotSatisfySnapshotInSinglePool", totalSizeP, null);
				}
				targetPlannerData = xivPlannerData;
				// Advice is accepted on the storage planner only after a non-null plan is
				// returned.
				spOrchestrator.getSp().acceptAdvice();
				targetPlanningSuccess = true;								
				break;
			}catch (Exception ex) {								
				if(traceLogger!=null && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
				if(ex instanceof PlannerException) {
					PlannerException pEx = (PlannerException)ex;
					String msgID = pEx.getMessageCode();
					PlannerException tmpEx = msgMap.get(msgID);
					if(tmpEx == null)
				 		msgMap.put(msgID,pEx);	
				}
			}
			// The next candidate is chosen by the first source again; the exclusion list keeps
			// every subsystem already examined.
			selectedSubsystem = selectValidTargetStorageSubsystemForMetroMirror(sourceVols[0],spInputs,plannerData, excludeSubsystemList);
			
		}
		if(targetPlanningSuccess){		
			plannerData = updateXivPlannerDataWithResiliencyDetails(volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData);
			return plannerData;
		}
		
		// Same reporting rule as the generic paths: one distinct PlannerException code is reported
		// with its exception as cause, otherwise the generic message.
		if(msgMap.size()==1) {
			Collection<PlannerException> vals = msgMap.values();
			PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
			PlannerException pEx = pExs[0];
				
			String[] insertArgs = null; 
			insertArgs = new String[1];
			insertArgs[0]=pEx.getMessageCode();
			
			traceLogger.text(IRecordType.TYPE_INFO,
					className,
					methodName,
					"Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
			
			throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
				
		}
			
		if(traceLogger!=null && traceLogger.isLogging()){
			Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVols[0]);
			if(pools.length > 0){
				Planner_StoragePool pool = pools[0];
				Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
				if(subsystems.length > 0){
					Planner_Subsystem subsystem = subsystems[0];
					traceLogger.text(IRecordType.TYPE_INFO, 
						className, 
						methodName, 
						"Unable to provision Target for source volume : "+
						sourceVols[0].getName()+", Pool = "+pool.getDisplayName()+
							", Subsystem = "+subsystem.getName());
				}
			}
		}
		
		String[] insertArgs = null; 
		insertArgs = new String[1];
		insertArgs[0]="";
		throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget",insertArgs,null);
	}
	
	private static PlannerData processExistingXivTargetPlan(SanPlannerOrchestrator spOrchestrator,
			PlannerData plannerData, StoragePlannerInputs spInputs) throws ResiliencyPlannerException {
			// Plans targets for existing Xiv volumes in two stages. First all source volumes must
			// share one pool, which must also match the pool of the named session when a session
			// id is given; then one request sized for the total capacity finds a subsystem and its
			// usable pools. Each source is then provisioned on those pools individually, and any
			// failure ends the whole plan.
			String methodName = "processExistingXivTargetPlan";
			ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList<Planner_StorageVolumeSynchronized>();
			Planner_StorageVolume[] sourceVols = plannerData.getAllStorageVolumes();
			Planner_Volume2Pool[] v2ps = plannerData.getAllVolume2Pools();
			
			// The pool check applies only with more than one volume-to-pool link; the first link's
			// pool id is the reference.
			if(v2ps.length>1){
				int poolId = v2ps[0].getPool().getId();
				boolean samePool = true;
				for(int i=1; i<v2ps.length; i++){
					if(poolId != v2ps[i].getPool().getId()){
						samePool = false;
						break;
					}
				}
				if(!samePool){
					throw new ResiliencyPlannerException("PLNMSG_VolumesMustBeInSamePool",null,null);
				}
			}
			
			if(spInputs.resiliencyPlannerInput.getSessionID() != null){
				// Pool id from the existing session; a negative id skips the comparison, so such a
				// session does not restrict the pool.
				int poolId = ReplicationManager.getPoolIdFromXivSession(spInputs.resiliencyPlannerInput.getSessionName(), true);
				boolean samePool = true;
				if(poolId>=0){
					for(int i=0; i<v2ps.length; i++){
						if(poolId != v2ps[i].getPool().getId()){
							samePool = false;
							break;
						}
					}
				}
				if(!samePool){
					throw new ResiliencyPlannerException("PLNMSG_VolumesMustBeInSameSessionPool",null,null);
				}	
			}
					
			// calculate total needed size for the pool "target."
			long totalSize = 0;
			// Sizes are summed in bytes. Example: sources of 10, 20 and 30 GB total 60 GB, so the
			// first-stage request asks for capacity 60.0.
			for(int volIdx=0; volIdx<sourceVols.length; volIdx++){
				totalSize += sourceVols[volIdx].getSize();
			}
		
			// create Planner Data Structure for Target Storage Volume Creation
			PlannerData singlePlannerData = new PlannerData();
			StoragePlannerInputs singleSPInputs = (StoragePlannerInputs)spInputs.clone();	
		
			singleSPInputs = createStoragePlannerInputsForTargetVolume(spInputs,singleSPInputs, totalSize);
			if(isValidSecondaryCandidateSRG(spInputs)){
				singleSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs,singleSPInputs);
			}
		
			ArrayList<Planner_Subsystem> excludeSubsystemList = new ArrayList<Planner_Subsystem>();				
			// As in processNewXivTargetPlan, the first source's first subsystem is excluded and
			// that source drives candidate selection.
			excludeSubsystemList.add(plannerData.getAssociatedSubsystems(sourceVols[0])[0]);
			boolean targetPlanningSuccess = false;
			Planner_Subsystem selectedSubsystem = null;
		
			selectedSubsystem = selectValidTargetStorageSubsystemForMetroMirror(sourceVols[0],spInputs,plannerData, excludeSubsystemList);
			if(selectedSubsystem!=null && traceLogger!=null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
						"Selected Subsystem TPC_ID = "+selectedSubsystem.getId()
						+ " - " + selectedSubsystem.getDisplayName());
			
			HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();
			while(selectedSubsystem != null){
				singlePlannerData = createPlannerDataFromCandidateSRG(selectedSubsystem,spInputs,plannerData,singlePlannerData);
				
		
				if(traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
				try {						
					Planner_StoragePool[] inPools = singlePlannerData.getAllStoragePools();
					// Unlike processNewXivTargetPlan, the first stage does not accept advice; only
					// the per-volume provisioning below does.
					PlannerData xivPlannerData = XIVVolCopyPlanning.generateXivSessionPlan(spOrchestrator, singlePlannerData, singleSPInputs, inPools, false);
					if(xivPlannerData == null) {
						long size = (long)(singleSPInputs.capacity * 1024 * singleSPInputs.hiEndNumVol.intValue());
						String[] totalSizeP = { new Long(size).toString() };
						throw new PlannerException("PLNMSG_CannotSatisfySnapshotInSinglePool", totalSizeP, null);
					}
					singlePlannerData = xivPlannerData;
					targetPlanningSuccess = true;								
					break;
				}catch (Exception ex) {								
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
					if(ex instanceof PlannerException) {
						PlannerException pEx = (PlannerException)ex;
						String msgID = pEx.getMessageCode();
						PlannerException tmpEx = msgMap.get(msgID);
						if(tmpEx == null)
					 		msgMap.put(msgID,pEx);	
					}
				}
				selectedSubsystem = selectValidTargetStorageSubsystemForMetroMirror(sourceVols[0],spInputs,plannerData, excludeSubsystemList);
				
			}
			if(targetPlanningSuccess){		
				// now plan a target for each input volume using the pools found above.
				Planner_StorageVolume[] singleVols = singlePlannerData.getAllStorageVolumes();
				// remove new and unassigned volumes from singlePlannerData.
				for(int i=0; i<singleVols.length; i++){
					// Links are removed first, matched by volume id, then the volume itself, so no
					// removed volume is left referenced by a link in singlePlannerData.
					if (singleVols[i].getState() == 2 || singleVols[i].getState() == 1){
						Planner_Volume2Pool[] vol2ps = singlePlannerData.getAllVolume2Pools();
						for(int j=0; j<vol2ps.length; j++){
							if(vol2ps[j].getVolume().getId() == singleVols[i].getId())
								singlePlannerData.getData().remove(vol2ps[j]);
						}
						Planner_Volume2Subsystem[] vol2ss = singlePlannerData.getAllVolume2Subsystems();
						for(int j=0; j<vol2ss.length; j++){
							if(vol2ss[j].getVolume().getId() == singleVols[i].getId())
								singlePlannerData.getData().remove(vol2ss[j]);
						}
						singlePlannerData.getData().remove(singleVols[i]);
					}
				}
		 		// ok, now single volume planner data does not have any new volumes.  Just any available pools.
				
				for(int volIdx=0; volIdx<sourceVols.length; volIdx++){
					Planner_StorageVolume sourceVol = sourceVols[volIdx];
					
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+sourceVol.getId()+" - "+sourceVol.getName());
						
					// Checks per existing source: undetectable, already in the session, or already
					// a snapshot copy target stops the plan; a continuous copy target role or
					// membership in an existing snapshot session only adds a warning.
					try{
						if(! ReplicationManager.isVolumeDetectable(sourceVol.getId()))
							throw new ResiliencyPlannerException("PLNMSG_InputVolumeNotDetectable", new String[]{sourceVol.getName()}, null);
						
						if(ReplicationManager.isVolumeInCurrentSession(spInputs.resiliencyPlannerInput.getSessionName(), sourceVol.getId()))
							throw new ResiliencyPlannerException("PLNMSG_VolumeAlreadyInCurrentSession", new String[]{sourceVol.getName()}, null);
					
						if(ReplicationManager.isVolumeInSnapshotCopyTargetRole(sourceVol.getId()))
							throw new ResiliencyPlannerException("PLNMSG_VolumeDefinedInSnapshotRole", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()}, null);		
					
						if(ReplicationManager.isVolumeInContinuousCopyTargetRole(sourceVol.getId())){
							plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_CONTINUOUS_MESSAGE_5", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()});
						}
					
						if(ReplicationManager.isVolumeInExistingSnapshotSession(sourceVol.getId())){
							plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_ContinuousVolumeAlreadyDefinedInSnapshotRole", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()});
						}
					
					} catch(IDParseException ex1) {
						if(traceLogger!=null && traceLogger.isLogging()){
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+sourceVol.getId()+" - "+sourceVol.getIdStr());
							traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex1);
						}
						throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError",null,null);
					} catch(RMException ex2) {
						if(traceLogger!=null && traceLogger.isLogging()){
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+sourceVol.getId()+" - "+sourceVol.getIdStr());
							traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex2);
						}
						// An RMException carrying id HWNRM0108E becomes a snapshot-role error
						// naming the volume; any other id becomes the internal error.
						if(ex2.getMessageId().equalsIgnoreCase("HWNRM0108E")){
							throw new ResiliencyPlannerException("PLNMSG_VolumeCannotBeInSnapshotRole", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()}, null);									
						} else {
							throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
						}
					} catch(SQLException ex3) {
						if(traceLogger!=null && traceLogger.isLogging()){
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+sourceVol.getId()+" - "+sourceVol.getIdStr());
							traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex3);
						}	
						throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError",null,null);
					} catch(CSMException ex4){
							if(traceLogger!=null && traceLogger.isLogging()){
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Source Volume TPC_ID = "+sourceVol.getId()+" - "+sourceVol.getIdStr());
							traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex4);
						}	
						throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError",null,null);
					}
			
					// create Planner Data Structure for Target Storage Volume Creation
					PlannerData targetPlannerData = new PlannerData();
					StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();
					
					// Each source gets its own request sized from its own size, not the total used
					// in the first stage.
					targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs,targetSPInputs, sourceVol.getSize());
					if(isValidSecondaryCandidateSRG(spInputs)){
						targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs,targetSPInputs);
					}
					
					targetPlanningSuccess = false;
			
					// selectedSubsystem still holds the candidate that succeeded in the first
					// stage, because the loop broke before selecting again.
					if(selectedSubsystem!=null && traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
								"Selected Subsystem TPC_ID = "+selectedSubsystem.getId()
								+ " - " + selectedSubsystem.getDisplayName());
					
					msgMap = new HashMap<String, PlannerException>();
					
					// copy the subsystems, pools and their associations found above into the target plan
					Planner_Subsystem[] ss = singlePlannerData.getAllSubsystems();
					Planner_StoragePool[] ps = singlePlannerData.getAllStoragePools();
					Planner_Pool2Subsystem[] p2s = singlePlannerData.getAllPool2Subsystems();
					for(int i=0; i<ss.length; i++){
						targetPlannerData.add(ss[i]);
					}
					for(int i=0; i<ps.length; i++){
						targetPlannerData.add(ps[i]);
					}
					for(int i=0; i<p2s.length; i++){
						targetPlannerData.add(p2s[i]);
					}
					
			
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
					// There is a single attempt per source; no other candidate is tried, and
					// failure is reported immediately below.
					try {				
						targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage(targetPlannerData, targetSPInputs);
						spOrchestrator.getSp().acceptAdvice();				
								
						targetPlanningSuccess = true;								
					}catch (Exception ex) {								
						if(traceLogger!=null && traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
						if(ex instanceof PlannerException) {
							PlannerException pEx = (PlannerException)ex;
							String msgID = pEx.getMessageCode();
							PlannerException tmpEx = msgMap.get(msgID);
							if(tmpEx == null)
								msgMap.put(msgID,pEx);
						}
					}
											
					if(targetPlanningSuccess){
						// Merged through the non-virtual merge method, so naming, roles and
						// synchronization follow that method's rules for the session type.
						plannerData = updatePlannerDataWithResiliencyDetails(sourceVol, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData,volIdx);
					} else {				
						if(msgMap.size()==1) {
							Collection<PlannerException> vals = msgMap.values();
							PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
							PlannerException pEx = pExs[0];
											
							String[] insertArgs = null; 
							insertArgs = new String[1];
							insertArgs[0]=pEx.getMessageCode();
											
							traceLogger.text(IRecordType.TYPE_INFO,
									className,
									methodName,
									"Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
											
							throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
											
						}
									
						if(traceLogger!=null && traceLogger.isLogging()){
							Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
							if(pools.length > 0){
								Planner_StoragePool pool = pools[0];
								Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
								if(subsystems.length>0){
									Planner_Subsystem subsystem = subsystems[0];
									traceLogger.text(IRecordType.TYPE_INFO, 
										className, 
										methodName, 
										"Unable to provision Target for source volume : "+
										sourceVol.getName()+", Pool = "+pool.getDisplayName()+
											", Subsystem = "+subsystem.getDisplayName());					
								}
							}
						}						
						String[] insertArgs = null;
						insertArgs = new String[1];
						insertArgs[0]="";					
						throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget",insertArgs,null);
					}
				}
				return plannerData;
			} else {		
				// No candidate succeeded in the first stage; reporting follows the same one-code
				// rule as the other paths.
				if(msgMap.size()==1) {
					Collection<PlannerException> vals = msgMap.values();
					PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
					PlannerException pEx = pExs[0];
											
					String[] insertArgs = null; 
					insertArgs = new String[1];
					insertArgs[0]=pEx.getMessageCode();
											
					traceLogger.text(IRecordType.TYPE_INFO,
							className,
							methodName,
							"Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
											
					throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
											
				}
						
				if(traceLogger!=null && traceLogger.isLogging()){
					Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVols[0]);
					if(pools.length > 0){
						Planner_StoragePool pool = pools[0];
						Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
						if(subsystems.length > 0){
							Planner_Subsystem subsystem = subsystems[0];
							traceLogger.text(IRecordType.TYPE_INFO, 
									className, 
									methodName, 
									"Unable to provision Target for source volume : "+
									sourceVols[0].getName()+", Pool = "+pool.getDisplayName()+
										", Subsystem = "+subsystem.getName());
						}
					}
				}
				
				String[] insertArgs = null; 
				insertArgs = new String[1];
				insertArgs[0]="";
				throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget",insertArgs,null);
			}
		}
	
	@SuppressWarnings("deprecation")
	private static PlannerData updateXivPlannerDataWithResiliencyDetails(
											ArrayList<Planner_StorageVolumeSynchronized> volSyncs, 	
		 									StoragePlannerInputs spInputs,
											StoragePlannerInputs targetSPInputs,
		 									PlannerData plannerData,
		 									PlannerData targetPlannerData)
											throws ResiliencyPlannerException {
		// Pairs source and target purely by array position: source i with the i-th volume returned
		// by the target data. The target data must therefore hold at least as many volumes as
		// plannerData, in matching order. Each pair gets role 4 on the target, H2 naming for a
		// target in state 2, pool and subsystem links, and a role 2 synchronization recorded in
		// plannerData and volSyncs.
		String methodName = "updateXivPlannerDataWithResiliencyDetails";
		Planner_StorageVolume[] sourceVols = plannerData.getAllStorageVolumes();
		Planner_StorageVolume[] targetVols = targetPlannerData.getAllStorageVolumes();
		
		for(int volIdx=0; volIdx<sourceVols.length; volIdx++){
			Planner_StorageVolume sourceVol = sourceVols[volIdx];			
			Planner_StorageVolume targetVol = targetVols[volIdx];
			// Sources are not filtered by state in this path, so the new-volume flag is set from
			// the source here instead of in the caller.
			if(sourceVol.getState() == 2){
				newVolumeMsgIssued = true;
			}
	
			targetVol.setVolumeRole((short) 4);
			// The prefix is built from the paired source's name, limited to the maximum name
			// length minus 2 for the suffix.
			String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVols[volIdx].getName(), targetSPInputs.userDefinedVolumeLabelPrefix,(targetPlannerData.getMaxVolumeLengthAllowed()-2));
			if(targetVol.getState() == 2){
				targetVolCreated = true;
				String targetRoleH2Suffix = "H2";			
				if(targetVol.getName() == null){
					targetVol.setName(targetRoleH2Suffix);						
				}else{
					if(srcPrefix != null && srcPrefix.length()>=0)
						targetVol.setName(srcPrefix+targetRoleH2Suffix);	
				}
				Planner_StoragePool[] targetAssocPools = targetPlannerData.getAssociatedPools(targetVol);
				if(targetAssocPools.length<=0){
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume H2.");	
					return plannerData;
				}
				Planner_StoragePool pool = targetAssocPools[0];
				try{
					String ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
					// The false argument marks the non-virtual case; the shared static maps keep
					// names unique across all pairs of the run.
					String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId, targetVol.getName(), targetRoleH2Suffix, false, 
							existingVNames, lastVSuffix, srcPrefix, targetPlannerData.getMaxVolumeLengthAllowed());
					if(potentialName != null && potentialName.length()>0)					
						targetVol.setName(potentialName);
				} catch(Exception e) {
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
				}			
			}				
			if(traceLogger!=null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume TPC_ID = "+targetVol.getId()+" - "+targetVol.getName());
			Planner_StoragePool[] targetPools = targetPlannerData.getAssociatedPools(targetVol);
			// A missing pool or subsystem returns at once, leaving later pairs unmerged while
			// earlier pairs stay in plannerData.
			if(targetPools.length <= 0) {
				if(traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume.");	
				return plannerData;
			}
			Planner_StoragePool targetAssocPool = targetPools[0];			
			Planner_Subsystem[] targetSubsystems = targetPlannerData.getAssociatedSubsystems(targetVol);
			if(targetSubsystems.length<=0) {
				if(traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve subsystem for target volume.");	
				return plannerData;
			}
			
			Planner_Subsystem targetSubsystem = targetSubsystems[0];						
			Planner_Pool2Subsystem targetPool2Subsystem = new Planner_Pool2Subsystem(targetAssocPool,targetSubsystem);
			Planner_Volume2Subsystem targetVol2Subsystem = new Planner_Volume2Subsystem(targetVol,targetSubsystem);
			Planner_Volume2Pool targetVol2Pool = new Planner_Volume2Pool(targetVol,targetAssocPool);					
			// Add new H2 Volume and connectivity path to original PlannerData object				
			plannerData.add(targetVol);	
			// Pool and subsystem are shared by all Xiv targets, so they are added once; each
			// volume still gets its own links.
			if(!PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPool))
				plannerData.add(targetAssocPool);
			if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystem))
				plannerData.add(targetSubsystem);
			Planner_Pool2Subsystem tmpPool2SS = plannerData.getPool2Subsystem(targetPool2Subsystem);
			if(tmpPool2SS == null)
				plannerData.add(targetPool2Subsystem);	
			plannerData.add(targetVol2Subsystem);
			plannerData.add(targetVol2Pool);
			// Planner_StorageVolumeSynchronized (source, targetVol)	
			Planner_StorageVolumeSynchronized vSync = new Planner_StorageVolumeSynchronized(sourceVol, targetVol);
			vSync.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
			vSync.setRole((short) 2);
			vSync.setState(1);
			plannerData.add(vSync);
			volSyncs.add(vSync);		
		}
		return plannerData;
	}
}
