/*
 * Plans storage provisioning and replication across a SAN by handing one shared PlannerData object
 * through a chain of planner services and trimming or enriching it between steps. mapConfig and
 * integratedSANAdvise are the entry points, and each splits on whether the inputs ask for
 * virtualized storage. integratedSANAdvise then branches on the planning task type, where 1 or 4
 * means plain provisioning, 2 means provisioning plus resiliency and 3 means resiliency only. For
 * the resiliency branches it pairs source and target SVCs, plans the source, and then asks
 * ResiliencyPlannerOrchestrator for the target side. The plan is mutated in place and returned,
 * and switch and port-to-path data are filled in at the end.
 */
package com.ibm.tpc.planner.api;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.perf.vpa.config.Logger;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_AdviseZoningArgs;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Cluster;
import com.ibm.tpc.planner.data.spec.Planner_Volume2DAPair;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.host.HostPlannerServiceAPI;
import com.ibm.tpc.planner.securityAPI.SecurityPlannerServiceAPI;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.StoragePlannerServiceAPI;
import com.ibm.tpc.planner.storage.resiliency.ResiliencyPlannerOrchestrator;
import com.ibm.tpc.planner.storage.resiliency.XIVVolCopyPlanning;
import com.ibm.tpc.planner.storage.resiliency.common.PlannerDataHelper;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.planner.thinprovisioning.DS8KThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfileDBHelper;
import com.ibm.tpc.planner.virtualization.VirtualizerPlannerServiceAPI;
import com.ibm.tpc.rm.server.RMDBManager;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps one storage planner and one virtualizer planner per instance, and passes itself to
 * ResiliencyPlannerOrchestrator and XIVVolCopyPlanning so they can call back into the planning
 * methods below.
 */
public class SanPlannerOrchestrator {
	
	
	/**
	 * Class name passed to every traceLogger call, so trace records can be traced back to this
	 * class.
	 */
	private static final String className	= SanPlannerOrchestrator.class.getName();
	
	
	private static SanPlannerOrchestrator plannerOrchestrator = null;
	
	/**
	 * Storage planner used for non-virtualized mapping, combined storage planning and
	 * acceptAdvice; getSp hands the same instance to callers.
	 */
	private StoragePlannerServiceAPI sp = null;
	/**
	 * Virtualizer planner used for virtualized mapping, vdisk planning, mirroring and acceptAdvice
	 * after a successful source plan; getVirtPlanSvc exposes it.
	 */
	private VirtualizerPlannerServiceAPI virtPlanSvc = null;

	/**
	 * Set once in the static block at class load; it is shared by every instance.
	 */
	@Deprecated
	private static ILogger traceLogger = null;
    /**
     * True only when the static block finds a logger that is actively logging; almost every trace
     * call is guarded by this flag.
     */
    @Deprecated
	private static boolean traceLogging = false;

	
    /**
     * Each orchestrator gets its own planner service instances, so any state those services keep
     * between calls, such as pending advice, is per orchestrator.
     */
    public SanPlannerOrchestrator() {
		this.sp = new StoragePlannerServiceAPI();
		this.virtPlanSvc = new VirtualizerPlannerServiceAPI();
	}
	

	/**
	 * Maps the existing configuration into the plan without provisioning anything new.
	 * combinedPlanner is passed through unchanged to whichever planner service runs. The same plan
	 * object that was passed in is returned.
	 */
	public PlannerData mapConfig(final PlannerData plan, final StoragePlannerInputs spinputs,
			int combinedPlanner) throws AccessDeniedException,
			InsufficientSpaceException, MinSizeTooLargeException,
			MaxSizeTooSmallException, HostAssignmentException,
			InvalidParameterException, DeviceCfgDataException, SQLException, PlannerConfigException, PlannerException{
		
		Logger.MethodTracer log = new Logger.MethodTracer("SanPlannerOrchestrator.mapConfig");
		log.entry();

		// virtualizedStorage is a Boolean, so a null value is handled the same as false and takes
		// the storage path.
		if (spinputs.virtualizedStorage != null && spinputs.virtualizedStorage) {
			virtPlanSvc.mapConfig(plan, spinputs, combinedPlanner);			
		} else {
			// Fails fast with PlannerConfigException before the storage planner runs when the
			// backend monitoring check reports a problem.
			performConfCheck(plan, spinputs);
			sp.mapConfig(plan, spinputs, combinedPlanner);
			// Fills in missing pool display names from the database once storage mapping has added
			// its pools to the plan.
			populateStoragePoolNames(plan);
		}
		
		log.exit();
		return plan;
	}
	

	/**
	 * Main advice entry point. It dispatches on the virtualized flag and then on planningTaskType
	 * (1 or 4, 2 or 3), runs the matching provisioning and resiliency steps, and finishes with
	 * switch and port-path enrichment. A task type outside 1 to 4 skips straight to that
	 * enrichment. Exceptions from the planners propagate, except in the SVC pair loops, which keep
	 * trying other pairs before throwing.
	 */
	public PlannerData integratedSANAdvise(PlannerData plan,
			StoragePlannerInputs spinputs)throws AccessDeniedException,
			InsufficientSpaceException, MinSizeTooLargeException,
			MaxSizeTooSmallException, HostAssignmentException,
			InvalidParameterException, DeviceCfgDataException, SQLException, RemoteException, TPCRemoteException, 
			TPCServerException, PlannerConfigException, ResiliencyPlannerException, PlannerException {

		String methodName = "integratedSANAdvise";
		
		Logger.MethodTracer log = new Logger.MethodTracer("SanPlannerOrchestrator.integratedSANAdvise");
		log.entry();

		// Virtualized branch. In these cases planning works on SVC vdisks and mdisk groups instead
		// of plain storage volumes.
		if (spinputs.virtualizedStorage != null && spinputs.virtualizedStorage) {
			
			//Regular provisioning only
			if(spinputs.planningTaskType.equals(1)
					|| spinputs.planningTaskType.equals(4)){
				
				integratedSANAdviseProvisioning(plan, spinputs);
				// Vdisks of a plain provisioning plan get role 0; the resiliency paths below use
				// role 1 for source volumes.
				setSourceVolumeRole(plan, (short) 0, true);
				
			}
			//Provision with Storage Resiliency Planning
			else if(spinputs.planningTaskType.equals(2)) {
				if (traceLogging) 
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
							"SanPlannerOrchestrator.integratedSANAdvise Provision Storage with Resiliency");
				
				plan.getAllMdiskgroups();
				// The input SVC list is captured before any planning changes the plan, and it
				// drives the session matching and pairing below.
				Planner_SVC[] inputSVCs = plan.getAllSVCs();
				plan.getAllMdiskgroup2SVCs();
				// Session type 2 is the vdisk mirroring case, judging by its trace text; mirrors
				// are planned together with the vdisks in one provisioning pass instead of through
				// SVC pairing.
				if(spinputs.resiliencyPlannerInput.getSessionType().equals(2)) {
					
					if (traceLogging) 
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
								"SanPlannerOrchestrator.integratedSANAdvise Provision Storage with Resiliency vDisk Mirroring");
					
					// The caller's value of this flag is saved so it can be put back once
					// provisioning returns; only this mirroring pass plans vdisks and mirrors
					// together.
					boolean savedFlag = spinputs.simultaneouslyPlanVdisksAndMirrors; 
					spinputs.simultaneouslyPlanVdisksAndMirrors = true;

					integratedSANAdviseProvisioning(plan, spinputs);
					
					//reset it
					spinputs.simultaneouslyPlanVdisksAndMirrors = savedFlag;
					
					// Passing skipMirrorCopies=true leaves mirrored vdisks with the role the
					// mirroring planner gave them; only the other vdisks get role 1.
					setSourceVolumeRole(plan, (short) 1, true,
							true);
					
					// remove unused volumes and subsystems
					plan = pruneStorageVolumesAfterPlan(plan);
					// Each prune helper returns the plan it was given, so these reassignments keep
					// plan pointing at the same object.
					plan = pruneStorageSubsystemsAfterPlan(plan);
					plan = populateStoragePoolNames(plan);

				}else{
					
					// These hold the most recent failure of each kind from the pair loop; after
					// the loop they decide which exception is reported when no pair succeeds.
					InsufficientSpaceException noSpaceException = null;
					PlannerException planException = null;
					ResiliencyPlannerException resPlannerException = null;
					// Both registration checks throw ResiliencyPlannerException unless at least
					// one input SVC, and at least one SVC in the candidate resource group if one
					// is given, is registered to the replication manager.
					checkInputSVCRegistrationToReplicationManager(inputSVCs);
					checkCandidateSVCRegistrationToReplicationManager(plan, spinputs);

					if (traceLogging) 
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
								"SanPlannerOrchestrator.integratedSANAdvise Provision Storage with Resiliency Replication OTHER THAN vDisk Mirroring");
					for(int idx = 0; idx < inputSVCs.length; idx++) {
						if (traceLogging) 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
									"SanPlannerOrchestrator.integratedSANAdvise Before Pairing : Virtual-provisioning&resiliency "
											+ "input SVC TPC_ID = "+inputSVCs[idx].getId()+", Name = " +inputSVCs[idx].getName());
					}
					
					// Stays null unless an existing replication session is named; when it is set,
					// pairing is restricted to the session's source and target subsystems.
					RMSubSystemBean[] srcTgtPair = null;
					try {
						
						// Only a non-null session ID other than "0" triggers the session lookup;
						// otherwise pairing falls through to the defaults below.
						if(spinputs.resiliencyPlannerInput.getSessionID() != null){
							
							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"Existing session ID = "+spinputs.resiliencyPlannerInput.getSessionID());
							if(!spinputs.resiliencyPlannerInput.getSessionID().equals("0")){ 
								if (traceLogging) 
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
											"Existing session ID = "+spinputs.resiliencyPlannerInput.getSessionID()
											+", Existing session Name = "+spinputs.resiliencyPlannerInput.getSessionName());
								// The session is looked up by name, not by ID. Index 0 is used as
								// the session's source subsystem and index 1 as its target.
								srcTgtPair =
										ReplicationManager.getSessionVirtualSourceTargetSubsystemPair(spinputs.resiliencyPlannerInput.getSessionName());
								if(srcTgtPair != null && srcTgtPair.length >= 2) {
									if (traceLogging) 
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
												"Existing session ID = "+spinputs.resiliencyPlannerInput.getSessionID()
												+", Existing session Name = "+spinputs.resiliencyPlannerInput.getSessionName()
												+", Source SVC  = " +srcTgtPair[0].getSerialNumber() +", Source Tgt  = " +srcTgtPair[1].getSerialNumber());
								}
							}
						}
					} catch (Exception  ex1) {

						if (traceLogging) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex1);

						// Any failure while reading the session is reported as a generic internal
						// resiliency error, and the original exception only reaches the trace log.
						throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);

					}

					// Each entry is a two-element array holding the source SVC at index 0 and the
					// target SVC at index 1.
					ArrayList<Planner_SVC[]> svcPairs = new ArrayList<Planner_SVC[]>();

					// Session type 1 keeps source and target within one cluster, per the
					// one-to-one comment below, so a pair may hold the same SVC twice.
					if(spinputs.resiliencyPlannerInput.getSessionType().intValue() == 1){
						
						if(srcTgtPair != null){
							if(srcTgtPair.length >= 2){
								// A single pair is filled by scanning every input SVC. If two
								// inputs match the same serial, the later one wins.
								Planner_SVC[] svcPair = new Planner_SVC[2];
								for(int inpSVCIdx = 0; inpSVCIdx < inputSVCs.length; inpSVCIdx++){
									String nameLowerCase=null;
									DBConnection dbCon = null;
									try{
										// A new connection is opened and closed for each SVC, only
										// to read its name alias from the replication tables.
										dbCon = ServiceUtils.getConnection();
										RMSubSystemBean rmSSBean = RMDBManager.getStorageSubSystemTPCInfo(inputSVCs[inpSVCIdx].getId(), dbCon);
										nameLowerCase = rmSSBean.getNameAlias();
									}catch(SQLException sqlEX){
										if (traceLogging) 
											traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEX);
										throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
									}finally{
										if(dbCon != null){
											try {
												dbCon.close();
											} catch (Exception ex) {

												if (traceLogging) 
													traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);

											}
										}
									}
									// Matching is a case-insensitive suffix test of the alias
									// against each serial. For example, alias "Cluster_AB12"
									// lowercased to "cluster_ab12" ends with serial "AB12"
									// lowercased to "ab12", so that SVC fills the slot.
									nameLowerCase= nameLowerCase.toLowerCase();
									String serialLowerCaseSrc= srcTgtPair[0].getSerialNumber().toLowerCase();
									String serialLowerCaseTgt= srcTgtPair[1].getSerialNumber().toLowerCase();
									// One SVC can fill both slots when its alias ends with both
									// serials, which is expected for type 1 where source and
									// target are the same cluster.
									if(nameLowerCase.endsWith(serialLowerCaseSrc)){
										svcPair[0] = inputSVCs[inpSVCIdx]; 
									}
									if(nameLowerCase.endsWith(serialLowerCaseTgt)){
										svcPair[1] = inputSVCs[inpSVCIdx]; 
									}
								}

								// In this type 1 case the pair is added even if a slot stayed
								// null; the validation loop further down then rejects it with
								// PLNMSG_UnableToProvisionSuitableTarget.
								svcPairs.add(svcPair);
							}
						}else{
							// get all SVC Pairs 
							for(int inpSVCIdx = 0; inpSVCIdx < inputSVCs.length; inpSVCIdx++){
								// Without an existing session, each input SVC becomes its own
								// source and target, giving one candidate pair per input SVC in
								// input order.
								Planner_SVC[] svcPair = new Planner_SVC[2];

								// If its within one cluster - one to one mapping
								svcPair[0] = inputSVCs[inpSVCIdx];
								svcPair[1] = inputSVCs[inpSVCIdx];

								svcPairs.add(svcPair);
							}
						}
					}else{

						/* check if the current session spread across the cluster*/
						if(srcTgtPair != null){
							if(srcTgtPair.length >= 2){
								// Same alias-to-serial suffix matching as the type 1 branch, but
								// here the pair is kept only when both the source and the target
								// were found.
								Planner_SVC[] svcPair = new Planner_SVC[2];
								for(int inpSVCIdx = 0; inpSVCIdx < inputSVCs.length; inpSVCIdx++){
									String nameLowerCase=null;
									DBConnection dbCon = null; 
									try{
										dbCon = ServiceUtils.getConnection();
										RMSubSystemBean rmSSBean = RMDBManager.getStorageSubSystemTPCInfo(inputSVCs[inpSVCIdx].getId(), dbCon);
										nameLowerCase = rmSSBean.getNameAlias();
									}catch(SQLException sqlEX){
										if (traceLogging) 
											traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEX);
										throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
									}finally{
										if(dbCon != null){
											try {
												dbCon.close();
											} catch (Exception ex) {

												if (traceLogging) 
													traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);

											}
										}
									}
									nameLowerCase= nameLowerCase.toLowerCase();
									String serialLowerCaseSrc= srcTgtPair[0].getSerialNumber().toLowerCase();
									String serialLowerCaseTgt= srcTgtPair[1].getSerialNumber().toLowerCase();
									if(nameLowerCase.endsWith(serialLowerCaseSrc)){
										svcPair[0] = inputSVCs[inpSVCIdx]; 
									}
									if(nameLowerCase.endsWith(serialLowerCaseTgt)){
										svcPair[1] = inputSVCs[inpSVCIdx]; 
									}
								}
								if(svcPair[0] != null && svcPair[1] != null){
									svcPairs.add(svcPair);
								}
							}
						}

						// If there is no session, or its subsystems did not match any input SVC,
						// the pairs come from the cluster partnerships that ResiliencyPlannerUtils
						// finds for the plan and inputs.
						if(srcTgtPair == null || svcPairs.size() == 0){
							svcPairs = ResiliencyPlannerUtils.getSVCClusterPairsForResiliency(plan, spinputs);
						}

						if (traceLogging) 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
									"Total SVC Cluster partnership paths found = "+svcPairs.size());
						// With no partnership pair at all, planning stops here with a dedicated
						// error. Its two insert arguments are blank strings.
						if(svcPairs.size() == 0){
							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"No SVC Cluster partnership paths found. Also check if subsystems are registered to replication manager");

							String[] insertArgs = new String[2];
							insertArgs[0] = "";
							insertArgs[1] = "";
							// The message key names missing cluster partnerships; the trace text
							// also points at replication manager registration as a possible cause.
							throw new ResiliencyPlannerException("PLNMSG_CLUSTER_PARTNERSHIP_DO_NOT_EXIST", insertArgs, null);
						}
					}

					// Validates every pair before any planning starts. A single pair with a null
					// slot aborts the whole request, even if other pairs are complete.
					for (int idx=0; idx < svcPairs.size(); idx++) {
						Planner_SVC[] aPair = svcPairs.get(idx);
						if(aPair != null && aPair.length >= 2 && aPair[0] != null && aPair[1] != null) {

							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"SanPlannerOrchestrator.integratedSANAdvise after"
												+ " pairing : Virtual-provisioning&resiliency"
												+ " Source SVC TPC_ID = "+aPair[0].getId() +" Name = " +aPair[0].getName()+ "Target SVC TPC_ID"
												+ " = "+aPair[1].getId()+" Name = " +aPair[1].getName());
						}
						else {

							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"SanPlannerOrchestrator.integratedSANAdvise : No suitable cluster pairs"
												+ " in cluster partnerships to place vDisks provisioning with resiliency");
							// This is the same error thrown later when no pair can be planned, so
							// callers see one message for both cases.
							throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", new String[] {""}, null);
						}

					}

					/* plan source and target on the SVC pairs until source planning succeeds */ 
					ArrayList<Planner_SVC> plannerDiscardedSrcSVCs = new ArrayList<Planner_SVC>();
					// Discard lists hold SVCs whose planning already failed, so later pairs that
					// reuse them skip the failed side. Entries are compared by getId.
					ArrayList<Planner_SVC> plannerDiscardedTgtSVCs = new ArrayList<Planner_SVC>();
					// sourcePlanning becomes true after the first successful source provisioning;
					// targetPlanning becomes true only when the resiliency plan for the target
					// also succeeds.
					boolean sourcePlanning = false;
					boolean targetPlanning = false;
					PlannerData srcInputPlannerData = null;
					PlannerData targetPlanningInpData = null;

					for (int idx = 0; idx < svcPairs.size(); idx++) {

						// The loop stops after the first pair whose source plans successfully,
						// even if that pair's target planning then fails. For example, if pair 1's
						// source succeeds and its target throws, pair 2 is never tried and the
						// stored target exception is rethrown after the loop.
						if(sourcePlanning || targetPlanning){
							break;
						}

						Planner_SVC[] aPair = svcPairs.get(idx);

						if (traceLogging)
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
									"SanPlannerOrchestrator.integratedSANAdvise "
											+ "considering pair : Source SVC TPC_ID = "+aPair[0].getId() +" Name = "
											+aPair[0].getName()+ "Target SVC TPC_ID = "+aPair[1].getId()+" Name = " +aPair[1].getName());

						Planner_SVC sourceSVC = null;
						Planner_SVC targetSVC = null;

						if (traceLogging)
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
									"SanPlannerOrchestrator.integratedSANAdvise "
											+ "considering source : Source SVC TPC_ID = "+aPair[0].getId() +" Name = "
											+aPair[0].getName());

						boolean srcFoundInDiscardList = false;
						boolean tgtFoundInDiscardList = false;

						// A source SVC that already failed on an earlier pair stays null here, so
						// the pair is skipped by the null test below.
						for(int discardIdx=0; discardIdx < plannerDiscardedSrcSVCs.size(); discardIdx++){
							Planner_SVC discardedSVC = plannerDiscardedSrcSVCs.get(discardIdx);
							if(aPair[0].getId() == discardedSVC.getId()){

								if (traceLogging) 
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
											"SanPlannerOrchestrator.integratedSANAdvise "
													+ "considering source : Source SVC TPC_ID = "+aPair[0].getId() +" Name = "
													+aPair[0].getName()
													+" found in discard list");
								srcFoundInDiscardList = true;
								break;
							}
						}

						// A discarded target likewise leaves targetSVC null and the pair is
						// skipped, unless session type 1 sets the target below.
						for(int discardIdx=0; discardIdx < plannerDiscardedTgtSVCs.size(); discardIdx++){
							Planner_SVC discardedSVC = plannerDiscardedTgtSVCs.get(discardIdx);
							if(aPair[1].getId() == discardedSVC.getId()){	


								if (traceLogging) 
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
											"SanPlannerOrchestrator.integratedSANAdvise "
													+ "considering source : Target SVC TPC_ID = "+aPair[0].getId() +" Name = "
													+aPair[0].getName()
													+" found in discard list");
								tgtFoundInDiscardList = true;
								break;
							}
						}

						// sourceSVC is only set here, so it stays null whenever the pair's source
						// is in the discard list.
						if(!srcFoundInDiscardList){


							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"SanPlannerOrchestrator.integratedSANAdvise "
												+ "selecting source : Source SVC TPC_ID = "+aPair[0].getId() +" Name = "
												+aPair[0].getName()
												+ " to pass to SVC Planner");
							sourceSVC = aPair[0];

						}

						if(!tgtFoundInDiscardList){


							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"SanPlannerOrchestrator.integratedSANAdvise "
												+ "selecting source : Target SVC TPC_ID = "+aPair[1].getId() +" Name = "
												+aPair[1].getName()
												+ " to pass to SVC Planner");
							targetSVC = aPair[1];

						}
						// For session type 1, the target is forced to the source SVC, because
						// replication stays within one cluster. This also overrides a discarded
						// target.
						if (sourceSVC != null && spinputs.resiliencyPlannerInput.getSessionType().intValue() == 1){

							targetSVC = aPair[0];
						}
						// Planning runs only when both sides are usable. A pair with a null side
						// is passed over silently and the loop moves on.
						if(sourceSVC != null && targetSVC != null){

							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"Source SVC ID="+sourceSVC.getId() +", Source SVC Name = " +sourceSVC.getName()+ ", "
												+ "Target SVC ID="+targetSVC.getId() +", Target SVC Name = " +targetSVC.getName());

							if(sourceSVC != null){

								// SVC-SVC Planning for Source SVC
								srcInputPlannerData = ResiliencyPlannerUtils.filterAndPreparePlannerData(plan, sourceSVC);

								// trace the input passed to integratedSANAdviseProvisioning
								Planner_SVC[] inpSVCs = srcInputPlannerData.getAllSVCs();
								Planner_Mdiskgroup[] inpMDGs = srcInputPlannerData.getAllMdiskgroups();
								Planner_Mdiskgroup2SVC[] inpMDG2SVCs = srcInputPlannerData.getAllMdiskgroup2SVCs();
								Planner_Policy[] inpPolicies = srcInputPlannerData.getAllPolicies();
								Planner_Host[] inpHosts = srcInputPlannerData.getAllHosts();

								for(int tmpIdx=0; tmpIdx < inpSVCs.length; tmpIdx++){

									if (traceLogging) 
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
												"SanPlannerOrchestrator.integratedSANAdvise : Passing SVC "
														+ "to SVC Planner for Source planning : ID = "+inpSVCs[tmpIdx].getId()
														+ ", Name = " +inpSVCs[tmpIdx].getName());
								}
								for(int tmpIdx=0; tmpIdx < inpHosts.length; tmpIdx++){

									if (traceLogging) 
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
												"SanPlannerOrchestrator.integratedSANAdvise : Passing Host "
														+ "to SVC Planner for Source planning : ID = "+inpHosts[tmpIdx].getHostID()
														+ ", Name = " +inpHosts[tmpIdx].getName());
								}
								for(int tmpIdx=0; tmpIdx < inpMDGs.length; tmpIdx++){

									if (traceLogging) 
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
												"SanPlannerOrchestrator.integratedSANAdvise : Passing MDiskGroup "
														+ "to SVC Planner for Source planning : ID = "+inpMDGs[tmpIdx].getId()
														+ ", Name = " +inpMDGs[tmpIdx].getPoolIDStr());
								}
								for(int tmpIdx=0; tmpIdx < inpMDG2SVCs.length; tmpIdx++){
									if (traceLogging) 
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
												"SanPlannerOrchestrator.integratedSANAdvise : Passing "
														+ "MDiskGroup2SVC to SVC Planner for Source planning : SVC = "
														+inpMDG2SVCs[tmpIdx].getSvc().getId()
														+ ", MDiskGroup = " +inpMDG2SVCs[tmpIdx].getMdg().getId());
								}

								if (traceLogging) 
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
											"SanPlannerOrchestrator.integratedSANAdvise : Passing "
													+ inpPolicies.length+ " policies to SVC Planner for Source planning ");

								// Source provisioning runs on data filtered down to the source
								// SVC. Advice is accepted right away, so the vdisks it plans are
								// committed before target planning starts.
								try {

									srcInputPlannerData = integratedSANAdviseProvisioning(srcInputPlannerData,spinputs);

									//Accept advice
									virtPlanSvc.acceptAdvice();
									// Source vdisks of the filtered plan get role 1, the role used
									// for sources throughout this method.
									setSourceVolumeRole(srcInputPlannerData, (short) 1, true);

									if (traceLogging) 
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
												"SanPlannerOrchestrator.integratedSANAdvise source planning successful on SVC"
														+ " : SVC TPC_ID = "+aPair[0].getId() +" Name = " +aPair[0].getName());
									// Setting this makes the for loop end at its next check,
									// whether or not target planning below succeeds.
									sourcePlanning = true;

								} catch (Exception ex) {
									// Only PlannerException and InsufficientSpaceException are
									// kept for reporting; any other failure just marks the source
									// as discarded and moves on to the next pair.
									if(ex instanceof PlannerException){
										planException = (PlannerException) ex;
									}
									if(ex instanceof InsufficientSpaceException){
										noSpaceException = (InsufficientSpaceException) ex;
									}
									sourcePlanning = false;
									// The failed source SVC is recorded so that later pairs
									// sharing it skip straight past.
									plannerDiscardedSrcSVCs.add(sourceSVC);
									if (traceLogging) 
										traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);

								}

								// Target planning needs a successful source, because
								// appendAndPreparePlannerData adds the target SVC's data onto the
								// source planning result.
								if(sourcePlanning && targetSVC != null){
									if (traceLogging) 
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
												"SanPlannerOrchestrator.integratedSANAdvise source setting target planning "
														+ "for SVC : SVC TPC_ID = "+targetSVC.getId() +" Name = " +targetSVC.getName());

									//Target SVC Pool Plannning
									try{
										//add the target SVC data to the source planning result
										targetPlanningInpData = ResiliencyPlannerUtils.appendAndPreparePlannerData(plan, srcInputPlannerData,targetSVC,spinputs);

										// trace the input passed to target planning
										inpSVCs = targetPlanningInpData.getAllSVCs();
										inpMDGs = targetPlanningInpData.getAllMdiskgroups();
										inpMDG2SVCs = targetPlanningInpData.getAllMdiskgroup2SVCs();
										for(int tmpIdx=0; tmpIdx < inpSVCs.length; tmpIdx++){

											if (traceLogging) 
												traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
														"SanPlannerOrchestrator.integratedSANAdvise : Passing SVC "
																+ "to SVC Planner for Target planning : ID = "+inpSVCs[tmpIdx].getId()
																+ ", Name = " +inpSVCs[tmpIdx].getName());
										}
										for(int tmpIdx=0; tmpIdx < inpMDGs.length; tmpIdx++){

											if (traceLogging) 
												traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
														"SanPlannerOrchestrator.integratedSANAdvise : Passing MDiskGroup "
																+ "to SVC Planner for Target planning : ID = "+inpMDGs[tmpIdx].getId()
																+ ", Name = " +inpMDGs[tmpIdx].getPoolIDStr());
										}
										for(int tmpIdx=0; tmpIdx < inpMDG2SVCs.length; tmpIdx++){

											if (traceLogging) 
												traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
														"SanPlannerOrchestrator.integratedSANAdvise : Passing MDiskGroup2SVC "
																+ "to SVC Planner for Target planning : SVC = "
																+inpMDG2SVCs[tmpIdx].getSvc().getId()
																+ ", MDiskGroup = " +inpMDG2SVCs[tmpIdx].getMdg().getId());
										}

										ResiliencyPlannerOrchestrator resPlanningOrchestrator = null;
										resPlanningOrchestrator = ResiliencyPlannerOrchestrator.getInstance();

										// The resiliency orchestrator receives this instance and
										// the combined source-plus-target data, and its returned
										// data replaces the combined data.
										targetPlanningInpData = resPlanningOrchestrator.adviseResiliencyPlan(this,targetPlanningInpData,spinputs);

										// remove unused volumes and subsystems
										plan = pruneStorageVolumesAfterPlan(targetPlanningInpData);
										// Each prune returns the object it was given, so plan ends
										// up as the pruned target planning data, with its pool
										// names filled in.
										plan = pruneStorageSubsystemsAfterPlan(targetPlanningInpData);
										plan = populateStoragePoolNames(targetPlanningInpData);

										if (traceLogging) 
											traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
													"SanPlannerOrchestrator.integratedSANAdvise : Planning completed for both source and target");

										targetPlanning = true;
									}catch(Exception ex){

										if(ex instanceof ResiliencyPlannerException){
											resPlannerException = (ResiliencyPlannerException) ex;
										}
										targetPlanning = false;
										// A failed target adds aPair[1] to the source discard
										// list, not the target one, so the target SVC of this pair
										// is skipped only where it later appears as a source.
										plannerDiscardedSrcSVCs.add(aPair[1]);
										if (traceLogging) 
											traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);

									}
								}
							}
						}
					}
					// With no successful target, the reported exception depends on which stage
					// failed and what was caught there; otherwise a generic error is thrown.
					if(!targetPlanning){
						if (traceLogging) 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
									"SanPlannerOrchestrator.integratedSANAdvise : No suitable cluster pairs in cluster"
											+ " partnerships to place vDisks provisioning with resiliency");
						// Order of precedence: a failed source reports its PlannerException first,
						// then its InsufficientSpaceException. A succeeded source with a failed
						// target reports the stored ResiliencyPlannerException.
						if(!sourcePlanning && planException != null){
							throw planException;
						}else if(!sourcePlanning && noSpaceException != null){
							throw noSpaceException;
						}else if(sourcePlanning && resPlannerException != null){
							throw resPlannerException;
						}else{
							// This covers every other case, for example when the source succeeded
							// but the target failed with an exception that is not a
							// ResiliencyPlannerException.
							throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", new String[] {""}, null);
						}
					}
				}
			}
			//Storage Resiliency planning ONLY
			else if(spinputs.planningTaskType.equals(3)){
				
				// For mirroring (session type 2), extending resiliency needs no SVC pairing; the
				// whole plan goes straight to the resiliency orchestrator.
				if(spinputs.resiliencyPlannerInput.getSessionType().equals(2)) {
					
					ResiliencyPlannerOrchestrator resPlanningOrchestrator = null;
					resPlanningOrchestrator = ResiliencyPlannerOrchestrator.getInstance();
					// The orchestrator result replaces plan. Switch and port-path enrichment still
					// run on it at the end of the method.
					plan = resPlanningOrchestrator.adviseResiliencyPlan(this,plan,spinputs);
					
				}else{
					
					// Holds the last ResiliencyPlannerException from the target loop, so it can be
					// rethrown if no pair works.
					ResiliencyPlannerException resPlannerException = null;
					plan.getAllMdiskgroups();
					Planner_SVC[] inputSVCs = plan.getAllSVCs();
					plan.getAllMdiskgroup2SVCs();

					// Rejects the request when the input vdisks sit on more than one SVC, before
					// any session lookup or pairing.
					checkForSVCConsistencyGroupConstraint(plan,spinputs);
					
					// Session lookup works as in the provisioning branch: it needs a non-null ID
					// other than "0", resolves the session by name, and turns any failure into an
					// internal error.
					RMSubSystemBean[] srcTgtPair = null;
					try {
						if(spinputs.resiliencyPlannerInput.getSessionID() != null){
							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"Existing session ID = "+spinputs.resiliencyPlannerInput.getSessionID());
							if(!spinputs.resiliencyPlannerInput.getSessionID().equals("0")){
								if (traceLogging) 
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
											"Existing session ID = "+spinputs.resiliencyPlannerInput.getSessionID()
											+", Existing session Name = "+spinputs.resiliencyPlannerInput.getSessionName());
								srcTgtPair =
										ReplicationManager.getSessionVirtualSourceTargetSubsystemPair(spinputs.resiliencyPlannerInput.getSessionName());
								if(srcTgtPair != null && srcTgtPair.length >= 2)
									if (traceLogging) 
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
												"Existing session ID = "+spinputs.resiliencyPlannerInput.getSessionID()
												+", Existing session Name = "+spinputs.resiliencyPlannerInput.getSessionName()
												+", Source SVC  = " +srcTgtPair[0].getSerialNumber() +", Source Tgt  = "
												+srcTgtPair[1].getSerialNumber());
							}
						}
					} catch (Exception  ex1) {

						if (traceLogging) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex1);

						throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);

					}


					ArrayList<Planner_SVC[]> svcPairs = new ArrayList<Planner_SVC[]>();

					// Unlike the provisioning branch, type 1 here keeps a session-matched pair
					// only when both slots are filled, and otherwise falls back to self-pairs.
					if(spinputs.resiliencyPlannerInput.getSessionType().intValue() == 1){
						if(srcTgtPair != null){
							if(srcTgtPair.length >= 2){
								// Suffix matching of each input SVC's alias against the session
								// serials fills this single pair; the last matching SVC wins each
								// slot.
								Planner_SVC[] svcPair = new Planner_SVC[2];
								for(int inpSVCIdx = 0; inpSVCIdx < inputSVCs.length; inpSVCIdx++){
									String nameLowerCase=null;
									DBConnection dbCon = null;
									try{
										dbCon = ServiceUtils.getConnection();
										RMSubSystemBean rmSSBean = RMDBManager.getStorageSubSystemTPCInfo(inputSVCs[inpSVCIdx].getId(), dbCon);
										nameLowerCase = rmSSBean.getNameAlias();
									}catch(SQLException sqlEX){
										if (traceLogging) 
											traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEX);
										throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
									}finally{
										if(dbCon != null){
											try {
												dbCon.close();
											} catch (Exception ex) {

												if (traceLogging) 
													traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);

											}
										}
									}
									nameLowerCase= nameLowerCase.toLowerCase();
									String serialLowerCaseSrc= srcTgtPair[0].getSerialNumber().toLowerCase();
									String serialLowerCaseTgt= srcTgtPair[1].getSerialNumber().toLowerCase();
									if(nameLowerCase.endsWith(serialLowerCaseSrc)){
										svcPair[0] = inputSVCs[inpSVCIdx]; 
									}
									if(nameLowerCase.endsWith(serialLowerCaseTgt)){
										svcPair[1] = inputSVCs[inpSVCIdx];

									}
								}
								// An incomplete match is dropped, so svcPairs stays empty and the
								// self-pairing fallback below takes over.
								if(svcPair[0] != null && svcPair[1] != null){
									svcPairs.add(svcPair);
								}
							}
						}
						// Fallback for type 1: every input SVC is paired with itself, in input
						// order.
						if(srcTgtPair == null || svcPairs.size() == 0){
							for(int inpSVCIdx = 0; inpSVCIdx < inputSVCs.length; inpSVCIdx++){
								Planner_SVC[] svcPair = new Planner_SVC[2];
								svcPair[0] = inputSVCs[inpSVCIdx];
								svcPair[1] = inputSVCs[inpSVCIdx];
								svcPairs.add(svcPair);
							}
						}
					}else{
						if(srcTgtPair != null){
							// For other session types, a matched session pair is used only when
							// both its source and target were found among the input SVCs.
							if(srcTgtPair.length >= 2){
								Planner_SVC[] svcPair = new Planner_SVC[2];
								for(int inpSVCIdx = 0; inpSVCIdx < inputSVCs.length; inpSVCIdx++){
									String nameLowerCase=null;
									DBConnection dbCon = null;
									try{
										dbCon = ServiceUtils.getConnection();
										RMSubSystemBean rmSSBean = RMDBManager.getStorageSubSystemTPCInfo(inputSVCs[inpSVCIdx].getId(), dbCon);
										nameLowerCase = rmSSBean.getNameAlias();
									}catch(SQLException sqlEX){
										if (traceLogging) 
											traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEX);
										throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
									}finally{
										if(dbCon != null){
											try {
												dbCon.close();
											} catch (Exception ex) {

												if (traceLogging) 
													traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);

											}
										}
									}
									nameLowerCase= nameLowerCase.toLowerCase();
									String serialLowerCaseSrc= srcTgtPair[0].getSerialNumber().toLowerCase();
									String serialLowerCaseTgt= srcTgtPair[1].getSerialNumber().toLowerCase();
									if(nameLowerCase.endsWith(serialLowerCaseSrc)){
										svcPair[0] = inputSVCs[inpSVCIdx]; 
									}
									if(nameLowerCase.endsWith(serialLowerCaseTgt)){
										svcPair[1] = inputSVCs[inpSVCIdx];

									}
								}
								if(svcPair[0] != null && svcPair[1] != null){
									svcPairs.add(svcPair);
								}
							}
						}
						// Fallback to partnership pairs. Unlike the provisioning branch, an empty
						// result is not rejected here; the loop below then simply does nothing and
						// the generic error is thrown.
						if(srcTgtPair == null || svcPairs.size() == 0){
							svcPairs = ResiliencyPlannerUtils.getSVCClusterPairsForResiliency(plan, spinputs);
						}
					}

					// Trace-only loop. It indexes both slots of each pair, so it relies on every
					// pair being two non-null SVCs.
					for (int idx=0; idx < svcPairs.size(); idx++) {
						Planner_SVC[] aPair = svcPairs.get(idx);
						if (traceLogging) 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
									"SanPlannerOrchestrator.integratedSANAdvise after "
											+ "pairing : Virtual- extend resiliency"
											+ " Source SVC TPC_ID = "+aPair[0].getId() +" Name = " +aPair[0].getName()
											+ "Target SVC TPC_ID = "+aPair[1].getId() +" Name = " +aPair[1].getName());

					}

					// Only targets can be discarded in this branch, because the source vdisks
					// already exist and their SVC is not re-planned.
					ArrayList<Planner_SVC> plannerDiscardedTgtSVCs = new ArrayList<Planner_SVC>();

					boolean targetPlanning = false;
					// Once one pair succeeds, the remaining pairs are skipped by the
					// targetPlanning test.
					for (int idx = 0; idx < svcPairs.size(); idx++) {
						if(!targetPlanning){
							Planner_SVC[] aPair = svcPairs.get(idx);

							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"SanPlannerOrchestrator.integratedSANAdvise "
												+ "considering pair : Source SVC TPC_ID = "+aPair[0].getId() +" Name = "
												+aPair[0].getName()+ "Target SVC TPC_ID = "+aPair[1].getId()+" Name = " +aPair[1].getName());

							// The source is always the pair's first SVC; here the source side is
							// never filtered.
							Planner_SVC sourceSVC = aPair[0];
							Planner_SVC targetSVC = null;

							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"SanPlannerOrchestrator.integratedSANAdvise considering source : Source SVC TPC_ID = "+aPair[0].getId() +" Name = "
												+aPair[0].getName());

							// A target that already failed on an earlier pair leaves targetSVC
							// null, unless session type 1 forces it to the source SVC below.
							boolean tgtFoundInDiscardList = false;
							for(int discardIdx=0; discardIdx < plannerDiscardedTgtSVCs.size(); discardIdx++){
								Planner_SVC discardedSVC = plannerDiscardedTgtSVCs.get(discardIdx);

								if(aPair[1].getId() == discardedSVC.getId()){

									if (traceLogging) 
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
												"SanPlannerOrchestrator.integratedSANAdvise "
														+ "considering source : Target SVC TPC_ID = "+aPair[0].getId() +" Name = "+aPair[0].getName()+" found in discard list");

									tgtFoundInDiscardList = true;
									break;
								}
							}

							if(!tgtFoundInDiscardList){

								if (traceLogging) 
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
											"SanPlannerOrchestrator.integratedSANAdvise "
													+ "selecting source : Target SVC TPC_ID = "+aPair[1].getId() +" Name = "+aPair[1].getName()
													+ " to pass to SVC Planner");

								targetSVC = aPair[1];
							}


							// Session type 1 replicates within the same SVC, so the target becomes
							// the source cluster, even when the original target was discarded.
							if (sourceSVC != null && spinputs.resiliencyPlannerInput.getSessionType().intValue() == 1){

								targetSVC = aPair[0];
							}
							PlannerData tgtPlannerData = null;

							// Pairs without a usable target are skipped, and the loop moves on to
							// the next pair.
							if(targetSVC != null){

								//Source-Target Planning
								try{

									// The plan is rebuilt from the source-side replication data
									// plus the chosen target SVC, so each attempt starts from the
									// original plan and not from an earlier attempt.
									tgtPlannerData = PlannerDataHelper.
											filterPlannerDataVirtualReplicationOnlySrc(plan, spinputs);
									tgtPlannerData = ResiliencyPlannerUtils.appendAndPreparePlannerData(plan,
											tgtPlannerData, targetSVC, spinputs);

									// Role 1 marks the existing vdisks as sources before the
									// resiliency orchestrator plans the targets.
									setSourceVolumeRole(tgtPlannerData, (short) 1, true);

									ResiliencyPlannerOrchestrator resPlanningOrchestrator = null;
									resPlanningOrchestrator = ResiliencyPlannerOrchestrator.getInstance();
									// Success is recorded only if the orchestrator returns without
									// throwing.
									plan = resPlanningOrchestrator.adviseResiliencyPlan(this,tgtPlannerData,spinputs);

									targetPlanning = true;

								}catch(Exception ex){
									if(ex instanceof ResiliencyPlannerException){
										resPlannerException = (ResiliencyPlannerException) ex;
									}
									targetPlanning = false;
									// The failed target is discarded, so later pairs naming the
									// same target SVC are skipped.
									plannerDiscardedTgtSVCs.add(targetSVC);
									if (traceLogging) 
										traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
								}
							}

							if(targetPlanning){

								// Subsystem pruning runs on tgtPlannerData, and since it returns
								// its argument, plan becomes that pruned data, not the
								// orchestrator's returned object.
								plan = pruneStorageSubsystemsAfterPlan(tgtPlannerData);
								plan = populateStoragePoolNames(plan);

							}
						}
					}
					// Reached when every pair was skipped or failed, including when there were no
					// pairs at all.
					if(!targetPlanning){
						if (traceLogging) 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
									"SanPlannerOrchestrator.integratedSANAdvise : No suitable cluster pairs "
											+ "in cluster partnerships to place vDisks provisioning with resiliency");

						// A stored resiliency failure is preferred over the generic message, so
						// callers see the most specific known cause.
						if(resPlannerException != null){
							throw resPlannerException;
						}else{
							throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", new String[] {""}, null);
						}
					}

				}
			}
		} else {
			
			// Non-virtualized plain provisioning. Volumes get role 0, and volume labels are then
			// adjusted for prefix length and uniqueness.
			if(spinputs.planningTaskType.equals(1) || spinputs.planningTaskType.equals(4)) {
				integratedSANAdviseProvisioning(plan, spinputs);
				// isVirtual=false makes the role apply to plain storage volumes, not vdisks.
				setSourceVolumeRole(plan, (short) 0, false);
		
				// The final argument, false, is the non-virtual setting; the virtual planners
				// below pass true.
				PlannerDataUtil.setMaxAllowedPrefixLength(
						plan, spinputs.userDefinedVolumeLabelPrefix, false);
		
				// Names are made unique only when the inputs do not ask to use the specified
				// volume names as given.
				if (!PlannerDataUtil.useSpecifiedVolumeNames(spinputs)) {
					PlannerDataUtil.uniqifyVolumeNames(plan, spinputs);
				}
		
				PlannerDataUtil.printPlannerData(plan);
		
			}
			else if(spinputs.planningTaskType.equals(2)){
				
				// The input pools, subsystems and pool-to-subsystem links are captured before
				// provisioning, so that reinstaneInput can restore them into the plan before
				// resiliency planning.
				Planner_StoragePool[] inPools = plan.getAllStoragePools();
				Planner_Subsystem[] inputSSs = plan.getAllSubsystems();
				Planner_Pool2Subsystem[] inputPool2SS = plan.getAllPool2Subsystems();
				
				boolean checkThinProvisioningConstraints = false;
				
				// Any one input subsystem whose type matches the literal tested here is enough to
				// turn on the thin-provisioning constraint check; the loop stops at the first
				// match.
				for (int i = 0; i < inputSSs.length; i++) {
					if (inputSSs[i].getType().equalsIgnoreCase("DS8000")) {
						checkThinProvisioningConstraints = true;
						break;
					}
				} 
				
				// This check also switches on volume exclusion flags in spinputs, which the
				// provisioning below then sees.
				if (checkThinProvisioningConstraints) {
					checkThinProvisioningConstraintForResiliency (spinputs);
				}
				
				if (inputSSs[0].getType().equalsIgnoreCase("XIV")) {
					// call volume copy plan for XIV
					plan = XIVVolCopyPlanning.generateXivSessionPlan(this, 
							plan, spinputs, inPools, true);
	
					// A null plan from the volume-copy planner means no single pool could hold the
					// snapshot. The message reports the total size as capacity*1024*hiEndNumVol.
					if (plan == null) {
						// For example, capacity 2.5 with hiEndNumVol 4 gives 2.5*1024*4 = 10240,
						// truncated to a long.
						long size = (long)(spinputs.capacity*1024.0*spinputs.hiEndNumVol);
						String[] totalSize = new String[1];
						totalSize[0] = new Long(size).toString();
						throw new PlannerException("PLNMSG_CannotSatisfySnapshotInSinglePool", totalSize, null);
					}
	
					// The volume-copy advice is accepted on the storage planner before the
					// resiliency step reads the plan.
					sp.acceptAdvice();
				}
				else {
					integratedSANAdviseProvisioning(plan, spinputs);
					// Accepting the provisioning advice commits the source volumes before the
					// resiliency orchestrator plans their targets.
					sp.acceptAdvice();
					
				}
				
				//Set local H1 as source
				setSourceVolumeRole(plan, (short) 1, false);
				
				// Prefix length is fixed after the role change, so the labels used by resiliency
				// planning follow the same length rule as plain provisioning.
				PlannerDataUtil.setMaxAllowedPrefixLength(
						plan, spinputs.userDefinedVolumeLabelPrefix, false);
				
				PlannerDataUtil.printPlannerData(plan);
				
				// Restores the input pools, subsystems and links captured before provisioning, so
				// the resiliency orchestrator can choose targets among all the original inputs.
				PlannerDataUtil.reinstaneInput(plan, inputSSs, inPools, inputPool2SS);
				
				ResiliencyPlannerOrchestrator resPlanningOrchestrator = null;
				resPlanningOrchestrator = ResiliencyPlannerOrchestrator.getInstance();
				// Only the orchestrator's returned plan continues, and the prune steps then drop
				// leftovers from the inputs restored above.
				plan = resPlanningOrchestrator.adviseResiliencyPlan(this,plan,spinputs);
				
				// remove unused volumes and subsystems
				plan = pruneStorageVolumesAfterPlan(plan);
				// Volume pruning runs first, so subsystems whose only volumes were removed are
				// then pruned as empty.
				plan = pruneStorageSubsystemsAfterPlan(plan);
				plan = populateStoragePoolNames(plan);
			}
			else if(spinputs.planningTaskType.equals(3)){
					// storage planning - extend existing resiliency
					setSourceVolumeRole(plan, (short) 1, false);
					// Existing source volumes on the matching subsystem type get their device
					// volume serial from the replication tables before resiliency planning.
					setExistingSourceDSVolumeID(plan);
					
					PlannerDataUtil.setMaxAllowedPrefixLength(
							plan, spinputs.userDefinedVolumeLabelPrefix, false);
			
					PlannerDataUtil.printPlannerData(plan);
					ResiliencyPlannerOrchestrator resPlanningOrchestrator = null;
					resPlanningOrchestrator = ResiliencyPlannerOrchestrator.getInstance();
					// Extending resiliency plans targets only; no new source volumes are
					// provisioned in this branch.
					plan = resPlanningOrchestrator.adviseResiliencyPlan(this,plan,spinputs);
					
					// remove unused subsystems
					plan = pruneStorageSubsystemsAfterPlan(plan);
					// Only subsystems are pruned here, because this branch adds no provisional
					// source volumes that would need removing.
					plan = populateStoragePoolNames(plan);
			}
		}

		// Runs for every task type that returns normally, so each data path gets its
		// fabric-to-switch map and the port-to-path links are refreshed on the final plan.
		populateSwitchInfo(plan);
		
		
		// update port to path data
		PlannerUtil.updateAllPorts2Paths(plan);

		log.exit();
		return plan;
	}
	
	
	/**
	 * Runs storage or vdisk provisioning, then host policy planning when the plan holds policies,
	 * then zoning when zoning arguments are present. Zoning always needs a host plan first, so a
	 * default policy is added when none ran. The plan reference may be replaced by each planner's
	 * return value.
	 */
	private PlannerData integratedSANAdviseProvisioning(PlannerData plan,
			StoragePlannerInputs spinputs) throws AccessDeniedException,
			InsufficientSpaceException, MinSizeTooLargeException,
			MaxSizeTooSmallException, HostAssignmentException,
			InvalidParameterException, DeviceCfgDataException, SQLException, 
			RemoteException, TPCRemoteException, TPCServerException, PlannerConfigException, PlannerException {
	
		Logger.MethodTracer log = new Logger.MethodTracer("SanPlannerOrchestrator.integratedSANAdviseProvisioning");
		log.entry();

		// The virtualized branch plans vdisks; the other branch runs the combined storage planner,
		// including the configuration check.
		if (spinputs.virtualizedStorage != null && spinputs.virtualizedStorage) {
			virtualizedStoragePlanner(plan, spinputs);			
		} else {
			integratedSANAdviseProvisioningStorage(plan, spinputs);
		}
		
		/* begin policy planning */
		boolean useHostPlanner = false;
		// Host planning runs only when the plan already holds at least one policy; a null or empty
		// policy array skips it.
		Planner_Policy[] thisPolicy = plan.getAllPolicies();	
		if (thisPolicy != null && thisPolicy.length > 0) {
			// try-with-resources closes the host planner service after each use.
			try(HostPlannerServiceAPI hp = new HostPlannerServiceAPI()){
				// bypassChecks selects the variant of host planning that does not take the inputs.
				if (!spinputs.bypassChecks) {
					plan = hp.adviseHostPlan(plan, spinputs);
				} else {
					plan = hp.adviseHostPlanBypassChecks(plan);
				}
				// Tells the zoning step that a host plan already exists, so it does not add the
				// default policy below.
				useHostPlanner = true;
			}
		}

		/* begin zoning planning */
		Planner_AdviseZoningArgs zoningAdviseArgs = plan.getAdviseZoningArgs();	
		// Zoning is planned only when the plan carries zoning arguments.
		if (zoningAdviseArgs != null) { 
			if (!useHostPlanner) {
				// Zoning needs a host plan. When none ran, a default policy is added: multipathing
				// off, multipath mode 2, no redundant path and one preferred path. Host planning
				// then runs with it.
				Planner_Policy PlanPolicy = new Planner_Policy(1);
				PlanPolicy.setMultiPath(false);
				PlanPolicy.setMultiPathMode(2);
				PlanPolicy.setRedPath(false);
				PlanPolicy.setPrefPaths(1);
				plan.add(PlanPolicy);
	
				try(HostPlannerServiceAPI hp = new HostPlannerServiceAPI()){
					plan = hp.adviseHostPlan(plan, spinputs);
				}
			}
	
			// This local sp is a SecurityPlannerServiceAPI and shadows the storage planner field
			// of the same name only inside this block.
			SecurityPlannerServiceAPI sp = new SecurityPlannerServiceAPI();
			plan = sp.adviseZoning(plan);

		}

		log.exit();
		return plan;
	}

	/**
	 * Runs the combined storage planner and normalizes volume label prefix lengths. A null
	 * spinputs skips everything and returns the plan untouched.
	 */
	public PlannerData integratedSANAdviseProvisioningStorage(PlannerData plan,
			StoragePlannerInputs spinputs) throws AccessDeniedException,
			InsufficientSpaceException, MinSizeTooLargeException,
			MaxSizeTooSmallException, HostAssignmentException,
			InvalidParameterException, DeviceCfgDataException, SQLException, 
			RemoteException, TPCRemoteException, TPCServerException, PlannerConfigException, PlannerException {

		Logger.MethodTracer log = new Logger.MethodTracer("SanPlannerOrchestrator.integratedSANAdviseProvisioningStorage");
		log.entry();

		/* begin storage planning */
		if (spinputs != null) {

			// The configuration check is skipped when the mapConfig flag is set, so a caller that
			// already checked the configuration does not repeat it.
			if (!spinputs.mapConfig)
				performConfCheck(plan, spinputs);
			
			// The combined planner's result replaces the plan reference for the steps that follow.
			plan = sp.combinedStoragePlanner(plan, spinputs);
			// The flag is cleared after every run, so a later call on the same inputs performs the
			// configuration check again.
			spinputs.mapConfig = false;

			PlannerDataUtil.setMaxAllowedPrefixLength(
					plan, spinputs.userDefinedVolumeLabelPrefix, false);
			
			PlannerDataUtil.printPlannerData(plan);
		}
			
		log.exit();
		return plan;
	}
	
	
	/**
	 * Throws only when the backend monitoring check returns a non-null message; a null result
	 * means the check passed.
	 */
	private void performConfCheck(final PlannerData plan, final StoragePlannerInputs spinputs) throws PlannerConfigException {
		String rc = com.ibm.tpc.gui.planner.BackendChecking.Checking.confMonitorCheckPass(plan);
		if (rc != null) {
			// The returned text is embedded between the message key and a trailing "#". For
			// example, rc "abc" gives "PLNMSG_PlanFailNoStoragePool;abc#".
			throw new PlannerConfigException("PLNMSG_PlanFailNoStoragePool;" + rc + "#");					
		} 
	}


	/**
	 * Removes from the plan data every subsystem that has no associated volumes, and returns the
	 * same plan object.
	 */
	private PlannerData pruneStorageSubsystemsAfterPlan(PlannerData plan) {
		// remove subsystems with no volumes
		Planner_Subsystem[] pSubsys = plan.getAllSubsystems();
		for (int i = 0; i < pSubsys.length; i++) {
			Planner_StorageVolume[] pSubsysVol = plan.getAssociatedVolumes(pSubsys[i]);
			// A subsystem counts as unused only when getAssociatedVolumes returns an empty array.
			if (pSubsysVol.length == 0) {
				plan.getData().remove(pSubsys[i]);
			}
		}
		return plan;
	}

	/**
	 * Drops volumes whose state is 0 together with their link entries, then removes links left
	 * pointing to volumes no longer in the plan. Returns the same plan object.
	 */
	private PlannerData pruneStorageVolumesAfterPlan(PlannerData plan) {
		//remove volumes with state == 0 
		Vector<Planner_StorageVolume> volumes = new Vector<Planner_StorageVolume>();
		Planner_StorageVolume[] oldVolumes = plan.getAllStorageVolumes();
		for(int i = 0; i < oldVolumes.length; i++) {
			// removeLunNode removes each of the volume's cluster, DA pair, subsystem and pool
			// links before the volume itself.
			if(oldVolumes[i].getState() == 0) {
				removeLunNode(plan, oldVolumes[i]);
			}
		}

		// The volume list is re-read after removal, so only volumes still in the plan count as
		// present below.
		Planner_StorageVolume[] newVolumes = plan.getAllStorageVolumes();
		for(int i = 0; i < newVolumes.length; i++) {
			volumes.add(newVolumes[i]);
		}
		
		// remove vol2ss entries whose volume is no longer in the plan
		Planner_Volume2Subsystem[] arrs = plan.getAllVolume2Subsystems();
		// A subsystem link whose volume is missing is cleaned up through removeLunNode.
		// Vector.contains compares with equals, while removeLunNode matches links by reference.
		for(int j = 0; j < arrs.length; j++) {
			if(!volumes.contains(arrs[j].getVolume())) {
				removeLunNode(plan, arrs[j].getVolume());
			}
		}
		return plan;
	}


	/**
	 * Removes at most one link of each kind (cluster, DA pair, subsystem, pool) that references
	 * vol by identity, then removes vol itself from the plan data.
	 */
	private void removeLunNode(PlannerData plan, Planner_StorageVolume vol) {
		boolean found = false;
		int index = 0;
		Planner_Volume2Cluster[] arr = plan.getAllVolume2Clusters();
		// After a full loop without a match, index equals the array length, so the found flag
		// guards the removal.
		for(index = 0; index < arr.length; index++) {
			if(arr[index].getVolume() == vol) {
				found = true;
				break;
			}
		}
		
		// Only the first matching cluster link is removed; a second link to the same volume would
		// stay in the plan.
		if(found) {
			plan.getData().remove(arr[index]);
		}
		
		Planner_Volume2DAPair[] arrd = plan.getAllVolume2DAPairs();
		// DA pair links are looked up only when the plan has any, so found is reset inside this
		// block.
		if(arrd.length > 0) {
			found = false;
			for(index = 0; index < arrd.length; index++) {
				if(arrd[index].getVolume() == vol) {
					found = true;
					break;
				}
			}
			
			if(found) {
				plan.getData().remove(arrd[index]);
			}
		}
		
		found = false;
		//remove vol2ss
		Planner_Volume2Subsystem[] arrs = plan.getAllVolume2Subsystems();
		// found is reset before each search so that a match from an earlier link type does not
		// trigger a removal.
		for(index = 0; index < arrs.length; index++) {
			if(arrs[index].getVolume() == vol) {
				found = true;
				break;
			}
		}
		
		if(found) {
			plan.getData().remove(arrs[index]);
		}
		
		found = false;
		//remove vol2pool
		Planner_Volume2Pool[] arrp = plan.getAllVolume2Pools();
		// Pool links are searched last, and the volume object itself is removed after every link
		// type has been handled.
		for(index = 0; index < arrp.length; index++) {
			if(arrp[index].getVolume() == vol) {
				found = true;
				break;
			}
		}
		
		if(found) {
			plan.getData().remove(arrp[index]);
		}
		
		//remove volume
		plan.getData().remove(vol);		
	}

	/**
	 * For each pool without a display name, looks up its row by POOL_ID and copies the stored
	 * display name onto it. Database errors are logged, not thrown, and the plan is returned
	 * either way.
	 */
	private PlannerData populateStoragePoolNames(PlannerData plan) {
		DBConnection dbc = null;
		StoragePool storagePool = null;
		StoragePool.StoragePoolCursor cursor = null;
		
		Logger.MethodTracer log = new Logger.MethodTracer("SanPlannerOrchestrator.populateStoragePoolNames");
		log.entry();

		try {
			dbc = ServiceUtils.getConnection();

			Planner_StoragePool[] poolArr = plan.getAllStoragePools();

			for (int i = 0; i < poolArr.length; i++) {
				Planner_StoragePool pool = poolArr[i];
				// Pools that already have a display name are skipped, so repeated calls do not
				// query them again.
				if (pool.getDisplayName() == null) {
					Hashtable queryHT = new Hashtable();
					// The pool ID is matched as a string built from the numeric ID.
					queryHT.put(StoragePool.getColumnInfo("POOL_ID"), pool.getId() + "");
					cursor = StoragePool.getCursor(dbc, queryHT, null);

					// If several rows match, the last one read sets the name; with no rows the
					// name stays null.
					while (cursor.next()) {
						storagePool = cursor.getObject();
						pool.setDisplayName(storagePool.getDisplayName());
					}	
				}
			}

		} catch(SQLException e) {
			// A SQLException stops the remaining lookups but is only logged, so pools not reached
			// yet keep a null display name.
			log.msg(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}

				if (dbc != null) {
					// The connection is committed before it is closed, even though the lookups
					// above only read.
					dbc.commit();
					dbc.close();
				}
			} catch(SQLException e) {
				log.msg(e);
			}
		}

		log.exit();
		return plan;
	}

	public SanPlannerOrchestrator getPlannerOrchestrator() {
		return plannerOrchestrator;
	}

	/**
	 * Exposes the storage planner so the resiliency planners that receive this orchestrator can
	 * accept advice on it.
	 */
	public StoragePlannerServiceAPI getSp() {
		return sp;
	}

	/**
	 * Plans vdisk mirror copies on the given candidate mdisk groups, then normalizes label prefix
	 * length using the virtual setting (true).
	 */
	public PlannerData vdiskMirroringPlanner(PlannerData plan, StoragePlannerInputs spinputs,
			Planner_Mdiskgroup[] candidates)	throws AccessDeniedException, 
			InsufficientSpaceException, InvalidParameterException, DeviceCfgDataException, SQLException, PlannerException {
		
		Logger.MethodTracer log = new Logger.MethodTracer("SanPlannerOrchestrator.vdiskMirroringPlanner");
		log.entry();

		// The candidate mdisk groups are passed straight through to the virtualizer planner, so
		// their order and filtering are decided by the caller.
		virtPlanSvc.vdiskMirroringPlanner(plan, spinputs, candidates);
		
		// The final argument is true here, unlike the storage paths, which pass false.
		PlannerDataUtil.setMaxAllowedPrefixLength(
				plan, spinputs.userDefinedVolumeLabelPrefix, true);
		
		PlannerDataUtil.printPlannerData(plan);

		log.exit();
		return plan;
	}

	/**
	 * Plans new vdisks through the virtualizer planner, then adjusts vdisk labels: prefix length
	 * always, and uniqueness unless the inputs ask to use the given names.
	 */
	public PlannerData  virtualizedStoragePlanner(PlannerData plan, StoragePlannerInputs spinputs)
			throws AccessDeniedException, 
			InsufficientSpaceException, InvalidParameterException, DeviceCfgDataException, SQLException, PlannerException {
		
		Logger.MethodTracer log = new Logger.MethodTracer("SanPlannerOrchestrator.virtualizedStoragePlanner");
		log.entry();

		virtPlanSvc.virtualizedStoragePlanner(plan, spinputs);
		// Prefix length is fixed before uniqueness is applied, so the unique names are built from
		// the shortened prefix.
		PlannerDataUtil.setMaxAllowedPrefixLength(
				plan, spinputs.userDefinedVolumeLabelPrefix, true);
		
		// Uses the vdisk variant of uniqueness, unlike the storage path, which uses
		// uniqifyVolumeNames.
		if (!PlannerDataUtil.useSpecifiedVolumeNames(spinputs)) {
			PlannerDataUtil.uniqifyVdiskNames(plan, spinputs);
		}
		
		PlannerDataUtil.printPlannerData(plan);
		
		log.exit();
		return plan;
	}

	/**
	 * Exposes the virtualizer planner whose acceptAdvice the source planning above depends on.
	 */
	public VirtualizerPlannerServiceAPI getVirtPlanSvc() {
		return virtPlanSvc;
	}
	
	
	/* Since we use the same plan a lot of inputs got added to the plan.
	 * lets re instantiate the plan with input configuration */
	private void reinstaneInput(PlannerData plan,
			Planner_SVC[] inputSVCs, Planner_Mdiskgroup[] inputMdgs,
			Planner_Mdiskgroup2SVC[] inputMdg2Svc) {
		// Presence is tested by ID against the plan's current SVCs; each missing input SVC is
		// added back as its original object.
		Planner_SVC[] capPlannerSvcs = plan.getAllSVCs();
		for(int i=0; i < inputSVCs.length; i++){
			boolean isThere = false;
			for(int j=0; j < capPlannerSvcs.length; j++){
				if(inputSVCs[i].getId() == capPlannerSvcs[j].getId()){
					isThere = true;
					break;
				}
			}
			if(!isThere){
				plan.add(inputSVCs[i]);
			}
		}
		
		
		Planner_Mdiskgroup[] capPlannerMdgs = plan.getAllMdiskgroups();
		for(int i=0; i < inputMdgs.length; i++){
			boolean isThere = false;
			for(int j=0; j < capPlannerMdgs.length; j++){
				if(inputMdgs[i].getId() == capPlannerMdgs[j].getId()){
					isThere = true;
					break;
				}
			}
			if(!isThere){
				plan.add(inputMdgs[i]);
				// Mdisk-group-to-SVC links are restored only for mdisk groups that were themselves
				// missing; groups still in the plan keep whatever links they have.
				for(int j=0; j < inputMdg2Svc.length; j++){
					if(inputMdg2Svc[j].getMdg().getId() == inputMdgs[i].getId()){
						plan.add(inputMdg2Svc[j]);
					}
				}
			}
		}
	}
	
	
	/**
	 * Sets the role on all volumes, with no exception for mirrored vdisks.
	 */
	private void setSourceVolumeRole(PlannerData plan,short role, boolean isVirtual) {
		setSourceVolumeRole(plan, role, isVirtual, false);
	}
	
	//Set the role of the source volume
	private void setSourceVolumeRole(PlannerData plan,short role, boolean isVirtual, boolean skipMirrorCopies) {
		String method = "setSourceVolumeRole";
		// isVirtual selects vdisks; otherwise plain storage volumes are used, and mirrored status
		// is never checked for them.
		Planner_StorageVolume[] volumes = null;
		if(isVirtual)
			volumes = plan.getAllSVCVdisks();
		else
			volumes = plan.getAllStorageVolumes();
		// The cast to Planner_SVCVdisk is evaluated only when both flags are true, because &&
		// short-circuits, so storage volumes are never cast.
		for(int idx = 0; idx < volumes.length; idx++) {	
			
			/* when skipping mirror copies, mirrored vdisks keep their role */
			if(!(skipMirrorCopies && isVirtual && ((Planner_SVCVdisk)volumes[idx]).isMirrored())) {
			
				volumes[idx].setVolumeRole(role);
				if (traceLogging) 
					traceLogger.text(IRecordType.TYPE_INFO, className, method,
							"Setting role "+role+ " for " +volumes[idx].getName()); 
			}
		}
	}
	
	/**
	 * After planning is successful. populate the switches for each data path.
	 */
	private void populateSwitchInfo(PlannerData plan){
		String methodName = "populateSwitchInfo";
		
		// Returns early when there are no data paths or when the fabric service cannot be bound,
		// leaving the paths unchanged.
		Planner_DataPath[] dataPaths = plan.getAllDataPaths();
		
		// if no data paths nothing to do
		if(dataPaths == null || dataPaths.length == 0){
			return;
		}

		// A null service means no fabric manager is registered locally; in that case switch data
		// is simply not filled in.
		IFabricManagerService fabService = getFabricService();
		if(fabService == null){			
			return;
		}
		
		// for each data path, find associate switches
		try {
			// The try surrounds the whole loop, so an exception on one path leaves that path and
			// all later paths without switch maps, while earlier paths keep theirs.
			for(int i=0; i<dataPaths.length; i++) {
				// A new map is built for each data path and always assigned below, even when it
				// stays empty.
				HashMap<String,String[]> fabric2Switch = new HashMap<String,String[]>();
				Vector<String> fabricWWNs = dataPaths[i].getFabricWWN();
				
				if(fabricWWNs == null || fabricWWNs.size() == 0){
					continue;
				}
								
				for(int j=0; j<fabricWWNs.size();j++){	
					
					if (traceLogging) 
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
								"Getting switches for fabric "+fabricWWNs.get(j));
					
					// An empty options map is passed with every switch query.
					String[] switchWWNs 
						= fabService.getSwitches(fabricWWNs.get(j), new HashMap<>());
					
					// Fabrics that return no switches are left out of the map, not stored with an
					// empty array.
					if(switchWWNs != null && switchWWNs.length > 0){
						
						fabric2Switch.put(fabricWWNs.get(j), switchWWNs);

						if (traceLogging) 
							for(int k=0; k<switchWWNs.length;k++){
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
										"Switch "+switchWWNs[k]+" for fabric "+fabricWWNs.get(j));
							}
					}
				}

				// Overwrites any switch map the path already had with the freshly built one.
				dataPaths[i].setFabric2Switch(fabric2Switch);					
			}
		} catch (TPCServerException e) {
			// Fabric service failures are printed and not rethrown, so overall planning still
			// succeeds without switch information.
			e.printStackTrace();
		} catch (com.ibm.tpc.common.api.InvalidParameterException e) {
			e.printStackTrace();
		} catch (MissingParameterException e) {
			e.printStackTrace();
		} catch (TPCRemoteException e) {
			e.printStackTrace();
		}
	}
	
	
	private IFabricManagerService getFabricService() {
		String methodName = "getFabricService";
		
		// Binds the locally registered service named "FabricManagerService"; the result may be
		// null when nothing is bound, and callers check for that.
		IFabricManagerService mReturn = (IFabricManagerService) ServiceRegistry
		.bindLocal("FabricManagerService", IFabricManagerService.class);

		if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
				"Returning FabricManagerService "+mReturn);

		return mReturn;
	}
	
	
	private void checkThinProvisioningConstraintForResiliency (StoragePlannerInputs spinputs) throws PlannerException {
		
		// Forces thin-provisioned volume types to be excluded for resiliency. It then rejects any
		// named thin-provisioning profile whose subsystem settings request one of those excluded
		// types.
		String methodName = "checkThinProvisioningConstraintForResiliency";
		
		if (traceLogging) 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		//exclude TSE and ESE volumes for resiliency planning
		spinputs.excludeTSEVolumes = true;
		// These flags are set on the shared inputs and stay set for the provisioning that follows
		// this check.
		spinputs.excludeESEVolumes = true;
		
		
		ThinProvisioningProfile tpProfile = null;

		if (spinputs.thinProvisioningProfileName != null) {

			// A blank or whitespace-only profile name is treated as no profile, so there is
			// nothing to check.
			if(spinputs.thinProvisioningProfileName.trim().length() == 0) {

				//empty profile name means no profile
				tpProfile = null;

			}else {

				try { 

					// The profile is looked up by its trimmed name.
					tpProfile = ThinProvisioningProfileDBHelper.
							getThinProvisioningProfile(traceLogger, spinputs.thinProvisioningProfileName.trim());

				} catch(Exception ex) {

					// A failed lookup is printed and treated as no profile, so the check passes.
					tpProfile = null;
					ex.printStackTrace();

				}

				if(tpProfile != null) {
					// Only the profile's settings for the subsystem type tested earlier are
					// examined; a profile without them passes.
					DS8KThinProvisioningArgs ds8kTPArgs  = 
							(DS8KThinProvisioningArgs) tpProfile.
								getThinProvisioningArgs4Subsystem("DS8000");

					if (ds8kTPArgs != null) {

						// Both exclusion flags were set to true above, so the conflict test comes
						// down to the type being 1 or 0.
						int seType = ds8kTPArgs.getSEType();

						//check for conflict
						if ((spinputs.excludeTSEVolumes && seType == 1) ||
								(spinputs.excludeESEVolumes && seType == 0)) {
							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_ERROR, className, 
										"checkThinProvisioningTSEConstraint", 
										"ESE and TSE is not supported for H1 Volumes for resileincy.");

							// The conflict is reported as a PlannerException with no insert
							// arguments, which stops resiliency planning before any provisioning.
							throw new PlannerException("PLNMSG_ConflictingThinProvisioningProfileWithResiliency", null, null);
						}

					} 
				}
			}
		} 
		
		if (traceLogging) 
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
	}
	
	/**
	 * Fills in the device volume serial for existing source volumes that lack it, using the
	 * replication tables; other volumes are left as they are.
	 */
	private void setExistingSourceDSVolumeID(PlannerData plan) {
		
		String methodName = "setExistingSourceDSVolumeID";	
		
		Planner_StorageVolume[] volumes = plan.getAllStorageVolumes();
		for(int idx = 0; idx < volumes.length; idx++) {	
			// Only volumes with no serial yet and a non-negative ID are looked up.
			if(volumes[idx].getDsVolumeID() == null && volumes[idx].getId() >= 0) {
				// The first associated subsystem is taken as the source, so each such volume must
				// have at least one.
				Planner_Subsystem srcSS = plan.getAssociatedSubsystems(volumes[idx])[0];
				if (srcSS.getType().equalsIgnoreCase("DS8000")) {

					try {
						RMVolumeBean vb = 
								RMDBManager.getVolumeTPCInfo(volumes[idx].getId()+"");
						volumes[idx].setDsVolumeID(vb.getVolumeSerial());
						
						if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
								"Setting dsVolID "+vb.getVolumeSerial()+ " for " + volumes[idx].getName());
					} catch(SQLException e) {
						// A failed lookup is printed, and that volume keeps a null serial while
						// the loop goes on.
						e.printStackTrace();
					}
				} 
			}

		}
		
	}

	/**
	 * Enforces that, for virtualized task type 3, all input vdisks belong to one SVC. The other
	 * case passes without any check.
	 */
	public void checkForSVCConsistencyGroupConstraint(PlannerData plannerData,StoragePlannerInputs sPInputs) throws ResiliencyPlannerException{
		
		String methodName = "checkForSVCConsistencyGroupConstraint";
		
		// virtualizedStorage is unboxed here without a null test, unlike the guarded checks in
		// mapConfig and integratedSANAdvise.
		if(sPInputs.virtualizedStorage && 
				sPInputs.planningTaskType.equals(3)){

			/* if input spinputs contains multiple vDisks spreaded on multiple SVC */
			Planner_SVCVdisk[] inputVols = plannerData.getAllSVCVdisks();
			// Distinct SVCs are collected by ID, so the same SVC reached through several vdisks
			// counts once.
			ArrayList<Planner_SVC> inputDistinctSVCs = new ArrayList<Planner_SVC>();
			for(int idx = 0; idx < inputVols.length;idx++){
				Planner_SVC inputSVC = plannerData.getAssociatedSVC(inputVols[idx]);
				/*finding distinct svcs in input */
				boolean found=false;
				for(int idx2 = 0; idx2 < inputDistinctSVCs.size();idx2++){
					Planner_SVC aSVC = inputDistinctSVCs.get(idx2);
					// SVCs are compared by ID, not by object identity, because getAssociatedSVC
					// may return different objects for the same SVC.
					if(aSVC.getId() == inputSVC.getId()){
						found = true;
						break;
					}
				}
				if(!found){
					inputDistinctSVCs.add(inputSVC);
				}
			}
			// Two or more distinct SVCs fail the check; zero or one pass. An input with no vdisks
			// therefore passes.
			if(inputDistinctSVCs.size() > 1){
				/* we cannot choose */
				if (traceLogging) 
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
							"Specified input vDisks are spreaded on more than one SVC. For consistency of replication session, all source vDisks of a session have to be on one SVC");
				throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", new String[] {""}, null);

			}
		}
	
	}
	
	
	/**
	 * Passes as soon as one input SVC is registered to the replication manager. Otherwise it
	 * throws, listing the names of the unregistered SVCs. A null or empty array also throws, with
	 * an empty name list.
	 */
	public void checkInputSVCRegistrationToReplicationManager(Planner_SVC[] inputSVCs) throws ResiliencyPlannerException {
		String methodName = "checkInputSVCRegistrationToReplicationManager";
		// The connection is obtained before the try, and the finally block closes it on every exit
		// path.
		DBConnection con = ServiceUtils.getConnection();
		boolean someRegistered = false;
		String svcNames= "";
		try {
			
			// Each SVC is resolved first to its subsystem record in the replication tables, then
			// to its enabled entry in the replication manager.
			if(inputSVCs != null && inputSVCs.length > 0){
				for(int idx=0; idx<inputSVCs.length; idx++){
					
					RMSubSystemBean rmSubsystem = RMDBManager.getStorageSubSystemTPCInfo(inputSVCs[idx].getId(), con);
					// A null result here means the subsystem is not enabled in the replication
					// manager.
					rmSubsystem = ReplicationManager.getRMEnabledSubSystemInfo(rmSubsystem.getSubsystemKey());
					
					// The loop stops at the first registered SVC, so SVCs after it are never
					// checked.
					if(rmSubsystem != null){
						someRegistered = true;
						break;
					}
					else{
						if (traceLogging) 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
									"SVC "+inputSVCs[idx].getName() + "not registered to replication Manager");
						// Each name is followed by ", ". For example, SVCs A and B give "A, B, ".
						svcNames = svcNames + inputSVCs[idx].getName() + ", ";
					}
				}
			}
			
			// If no SVC was found registered, the request fails, with the collected names as the
			// message's single insert argument.
			if(!someRegistered){
				if (traceLogging) 
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
							"None of the specified SVCs in the input are registered to Replication Manager");

				String[] insertArgs = new String[1];
				insertArgs[0] = svcNames;
				
				throw new ResiliencyPlannerException("PLNMSG_SubsystemNotRegisteredToTPCR", insertArgs, null);
			}
					
		} catch (RMException rmEx) {
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, rmEx);
			// Replication manager and database failures are both turned into the generic internal
			// error; the cause reaches only the trace log.
			throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
		} catch (SQLException rmEx2) {
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, rmEx2);
			throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
		} finally {
			try {
				if (con != null) {
					con.close();
				}
			} catch (SQLException sqlEx) {
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, sqlEx);
			}
		}
		
	}

	
	/**
	 * Does the same registration check as for the input SVCs, but on the subsystems in the
	 * secondary candidate storage resource group. Without a group ID it passes without checking
	 * anything.
	 */
	public void checkCandidateSVCRegistrationToReplicationManager(PlannerData plan, StoragePlannerInputs spinputs) throws ResiliencyPlannerException {
		
		String methodName = "checkCandidateSVCRegistrationToReplicationManager";
		DBConnection con = ServiceUtils.getConnection();
		boolean someRegistered = false;
		String svcNames= "";
		try {
			// The check runs only when a secondary candidate group is given; a null ID means there
			// are no candidates to verify.
			if(spinputs.resiliencyPlannerInput.getSecondaryCandidateSRGID() != null){

				int candidateSRGID = spinputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();
				// The group contents are read positionally: index 0 holds subsystem IDs, index 1
				// pool IDs and index 2 vdisk IDs.
				ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);

				// The unchecked casts rely on each element being a list of Integer IDs.
				ArrayList<Integer> subsystems = (ArrayList<Integer>) srgContents.get(0);
				ArrayList<Integer> pools = (ArrayList<Integer>) srgContents.get(1);
				ArrayList<Integer> vdisks = (ArrayList<Integer>) srgContents.get(2);

				ArrayList<Integer> allSubsystems = new ArrayList<Integer>();
				Planner_SVC[] inputSVCs = null;
				
				for(int idx=0; idx<subsystems.size(); idx++){
					int subsystemID = (int)subsystems.get(idx);
					allSubsystems.add(subsystemID);
				}
				// Pools and vdisks are mapped to their owning subsystem. contains compares boxed
				// Integers by value, so each subsystem is listed once.
				for(int idx=0; idx<pools.size(); idx++){
					int poolID = (int)pools.get(idx);
					int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);
					// For example, subsystem 7 listed directly and also owning pool 12 is added
					// only once.
					if(!allSubsystems.contains(subsystemID)){
						allSubsystems.add(subsystemID);
					}
				}
				for(int idx=0; idx<vdisks.size(); idx++){
					int vdiskID = (int)vdisks.get(idx);
					int subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(vdiskID);
					if(!allSubsystems.contains(subsystemID)){
						allSubsystems.add(subsystemID);
					}
				}
				// Each collected subsystem ID is turned into a Planner_SVC through
				// PlannerDataHelper before the registration lookups.
				inputSVCs = new Planner_SVC[allSubsystems.size()];
				for(int idx=0; idx<allSubsystems.size(); idx++){
					int subsystemID = (int)allSubsystems.get(idx);
					Planner_SVC subsystem = PlannerDataHelper.getSVC(subsystemID);
					inputSVCs[idx] = subsystem;
				}
	
				// Same first-match rule as for the input SVCs: the first registered SVC ends the
				// loop.
				if(inputSVCs != null && inputSVCs.length > 0){
					for(int idx=0; idx<inputSVCs.length; idx++){
						
						RMSubSystemBean rmSubsystem = RMDBManager.getStorageSubSystemTPCInfo(inputSVCs[idx].getId(), con);
						rmSubsystem = ReplicationManager.getRMEnabledSubSystemInfo(rmSubsystem.getSubsystemKey());
						
						if(rmSubsystem != null){
							someRegistered = true;
							break;
						}
						else{
							if (traceLogging) 
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"Candidate SVC "+inputSVCs[idx].getName() + "not registered to replication Manager");
							svcNames = svcNames + inputSVCs[idx].getName() + ", ";
						}
					}
				}
				
				// The request fails only when no candidate SVC is registered, with the
				// unregistered names as the insert argument.
				if(!someRegistered){
					if (traceLogging) 
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
								"None of the specified SVCs in the candidate SRG are registered to Replication Manager");
	
					String[] insertArgs = new String[1];
					insertArgs[0] = svcNames;
					
					throw new ResiliencyPlannerException("PLNMSG_SubsystemNotRegisteredToTPCR", insertArgs, null);
				}
				
			}
					
		} catch (RMException rmEx) {
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, rmEx);
			throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
		} catch (SQLException rmEx2) {
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, rmEx2);
			throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
		} finally {
			try {
				if (con != null) {
					con.close();
				}
			} catch (SQLException sqlEx) {
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, sqlEx);
			}
		}
		
	}
	
	/**
	 * Start off logging
	 */
	static 
	{
	    // Runs once at class load. It fetches the named trace logger shared by every instance.
	    traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
	    // Tracing is turned on only when a logger was returned and it is currently logging;
	    // otherwise traceLogging stays false.
	    if (traceLogger!= null && traceLogger.isLogging()) {
	        traceLogging = true;
	    } 
	}

}
