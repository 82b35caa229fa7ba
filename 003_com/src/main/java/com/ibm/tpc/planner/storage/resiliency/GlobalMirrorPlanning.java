/*
 * Plans global mirror targets for a set of source volumes and returns the enriched PlannerData.
 * The public entry point globalMirrorPlanning first resets the shared static state. For planning
 * task types 2 and 3 it picks a target subsystem or SVC other than the source's own, builds a
 * reduced PlannerData for that candidate and hands it to the orchestrator's provisioning planner,
 * moving to the next candidate after each failure. Each successful target is renamed, given a
 * volume role and copied into the main PlannerData with its pool, subsystem, link and
 * synchronized-pair objects. Plans containing an XIV subsystem take separate paths that size one
 * plan for the whole volume set first, and a replication session object plus summary messages are
 * appended last.
 */
package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.csm.common.CSMException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.api.SanPlannerOrchestrator;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_ReplicationSession;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerExceptionCode;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.storage.resiliency.common.PlannerDataHelper;
import com.ibm.tpc.rm.server.RMDBManager;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode2Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;

/**
 * Holds only static members, and all per-run state lives in the static fields below. A run
 * therefore depends on the reset at the top of globalMirrorPlanning, and the helpers read and
 * change those fields as a side effect of building and naming targets.
 */
public class GlobalMirrorPlanning
{
	/**
	 * Passed as the class argument of every trace and message record written by the methods below.
	 */
	private static final String className = GlobalMirrorPlanning.class.getName();
	
	/**
	 * Trace output for diagnostics. Most call sites check that it is non-null and logging before
	 * building their message strings, so string concatenation is skipped when tracing is off.
	 */
	@Deprecated
	private static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
	/**
	 * Message logger for warnings identified by message ids rather than literal text. The static
	 * block below sets the message file those ids are looked up in.
	 */
	@Deprecated
	private static ILogger msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");

	/**
	 * Maps a subsystem key string, framed from a target pool's DMID, to volume names known on that
	 * subsystem. The primary-site path fills entries lazily and adds the source name to them. The
	 * map is handed to setPotentialName together with lastVSuffix whenever a new target is named.
	 */
	private static HashMap<String, Vector<String>> existingVNames = new HashMap<String, Vector<String>>();
	/**
	 * Second cache handed to setPotentialName alongside existingVNames. Like the other statics it
	 * is replaced with an empty map at the start of every run, so values from an earlier plan do
	 * not affect naming.
	 */
	private static HashMap<String, Integer> lastVSuffix = new HashMap<String, Integer>();
	/**
	 * False until the first candidate build of a run. Both candidate builders set it to true on
	 * exit, after which they copy only volumes and pools whose ids are already in
	 * cachedTargetPlannerData.
	 */
	private static boolean checkCachedTargetPlannerData = false;
    /**
     * Filled during the first candidate build of a run with every candidate volume and pool the
     * builder scans, whether or not it belongs to the chosen subsystem. Later builds in the same
     * run only consult it.
     */
    private static PlannerData cachedTargetPlannerData = new PlannerData();
	/**
	 * Set when a source volume in state 2 is processed. Together with targetVolCreated it decides
	 * whether the final PLNMSG_VolumeNameIsPotential message is added.
	 */
	private static boolean newVolumeMsgIssued = false;
	/**
	 * Set by the naming code whenever a target in state 2 receives a generated name during this
	 * run.
	 */
	private static boolean targetVolCreated = false;


    static 
    {
        // Runs once when the class is loaded, so msgLogger already has its message file before any
        // selector issues a message id.
        msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }

	/**
	 * Returns the PlannerData with targets, links, synchronized pairs, messages and one session
	 * object added. It throws ResiliencyPlannerException when a source check fails or no candidate
	 * can host a target. Planning task types other than 2 and 3 skip target planning and go
	 * straight to adding the session object.
	 */
	public static PlannerData globalMirrorPlanning(SanPlannerOrchestrator spOrchestrator, PlannerData plannerData, StoragePlannerInputs spInputs) throws ResiliencyPlannerException 
		{
		String methodName = "globalMirrorPlanning";
		
		// Shared list of synchronized pairs handed to the update helpers for every source volume
		// processed by this method.
		ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList<Planner_StorageVolumeSynchronized>();

		// Every static field is replaced or reset before any helper runs, so names, suffixes, the
		// candidate cache and the message flags from an earlier call do not carry into this one.
		existingVNames = new HashMap<String, Vector<String>>();
		lastVSuffix = new HashMap<String, Integer>();
		checkCachedTargetPlannerData = false;
		cachedTargetPlannerData = new PlannerData();
		newVolumeMsgIssued = false;
		targetVolCreated = false;

		// One subsystem of type XIV, compared case-insensitively, marks the whole plan as XIV. For
		// task 2 that routes non-virtualized planning to processNewXivTargetPlan, and for task 3
		// the XIV check comes before the virtualized check.
		boolean isXivPlan = false;
		Planner_Subsystem[] checkSubsystems = plannerData.getAllSubsystems();
		for(int ssIdx=0;ssIdx<checkSubsystems.length;ssIdx++)
		{
			if(checkSubsystems[ssIdx].getType().equalsIgnoreCase("XIV") == true)
			{
				isXivPlan = true;
				break;
			}
		}

		if(traceLogger != null && traceLogger.isLogging() == true)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		/* planning task 2: new target volumes */
		if(spInputs.planningTaskType.intValue() == 2)
		{
			/* if virtualized storage */
			if(spInputs.virtualizedStorage == true)
			{
				/* session type 6 is not supported for virtualized storage,
				 * so an exception is thrown that the flow is not supported
				 */
				if(spInputs.resiliencyPlannerInput.getSessionType().intValue() == 6)
				{
					// Session type 6 is refused for virtualized storage before any volume is
					// examined. The message insert is the session type as rendered by
					// getCopyTypeRMStyle, which also receives the XIV flag computed above.
					String insertArgs[] = null;
					insertArgs = new String[1];
					String sessionTypeRMStyle = ResiliencyPlannerUtils.getCopyTypeRMStyle(spInputs.virtualizedStorage, isXivPlan, spInputs.resiliencyPlannerInput.getSessionType());
					insertArgs[0] = sessionTypeRMStyle;
					throw new ResiliencyPlannerException("PLNMSG_ReplicationSessionTypeNotSupported", insertArgs, null);
				}

				// Every vdisk in the data is scanned, but only those in state 2 or 1 become
				// sources. The rest are left in place and later serve as placement data in
				// createPlannerDataFromCandidateSRGVirtual, which skips states 2 and 1.
				Planner_SVCVdisk[] toBeCreatedVols = plannerData.getAllSVCVdisks();

				/* for each source volume in plannerData, create target volumes */
				for(int idx=0;idx<toBeCreatedVols.length;idx++)
				{
					/* get handle to source volume */
					Planner_SVCVdisk sourceVol = toBeCreatedVols[idx];

					/* if source volume need to be created or has been provisioned in this flow then only add source volume information to PlannerData */
					if(sourceVol.getState() == 2 || sourceVol.getState() == 1)
					{
						// A source in state 2 sets newVolumeMsgIssued, which later suppresses the
						// potential-name information message.
						if(sourceVol.getState() == 2)
                                                {
                                                        newVolumeMsgIssued = true;
                                                }

						if(traceLogger != null && traceLogger.isLogging() == true)
						{
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getName());
						}

						/* define data structures needed for target provisioning */
						PlannerData targetPlannerData = new PlannerData();

						/* create clone of the spInputs so that it can be modified as per the needs of target provisioning */
						StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();
						// Sizes the clone for site 2. Capacity becomes the site-2 target count for
						// the session type times the source size in GiB, and the planning task
						// type of the clone becomes 1.
						targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 2, sourceVol.getSize(), false);

						// With a secondary candidate SRG id present, label prefix, performance
						// profile and RAID level come from the secondary provisioning profile, but
						// only when that profile id is also set.
						if(isValidSecondaryCandidateSRG(spInputs) == true)
						{
							/* create spInputs which will be used for target volume provisioning */
							targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);

						}

						// The source's own SVC is excluded up front, so the selector cannot return
						// it. The selector appends every SVC it examines to this same list, which
						// is how each later call moves on to a different candidate.
						ArrayList<Planner_SVC> excludeSubsystemList = new ArrayList<Planner_SVC>();
						excludeSubsystemList.add(plannerData.getAssociatedSVC(sourceVol));

						// Tells a loop exit through break (a candidate worked) apart from an exit
						// because the selector ran out and returned null.
						boolean targetPlanningSuccess = false;

						/* choose storage subsystem suitable for target volume creation */
						Planner_SVC selectedSubsystem = null;
						
						// A null result here means the loop below never runs and the failure
						// handling after it applies at once.
						selectedSubsystem = selectValidTargetStorageSubsystemVirtualForGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
						if(selectedSubsystem != null && traceLogger != null && traceLogger.isLogging() == true)
						{
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
						}

						// Keyed by PlannerException message code, keeping only the first exception
						// for each code. After every candidate fails, exactly one distinct code
						// lets that exception become the cause of the thrown error, while zero or
						// several codes give a generic error with an empty insert.
						HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();

						/* loop until target volume provisioning is successful or suitable subsystem is not available */
						while(selectedSubsystem != null)
						{
								// The builder adds to the object it receives, and a failed planner
								// call leaves targetPlannerData as built, so on a retry objects
								// added for earlier candidates are still present alongside those
								// for the new SVC.
								targetPlannerData = createPlannerDataFromCandidateSRGVirtual(selectedSubsystem, spInputs, plannerData, targetPlannerData);

								if(traceLogger != null && traceLogger.isLogging() == true)
								{
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
								}

								// Planning and acceptAdvice share one try block. If accepting the
								// advice throws, the candidate counts as failed and the next SVC
								// is tried just as if planning itself had failed.
								try
								{
									/* provision target volume and execute source and target volume binding */
									targetPlannerData = spOrchestrator.virtualizedStoragePlanner(targetPlannerData, targetSPInputs);

									/* accept advice */
									spOrchestrator.getVirtPlanSvc().acceptAdvice();

									/* if we reach here it means target planning is successful */
									targetPlanningSuccess = true;

									/* exit loop in this case */
									break;
								}
								catch(Exception ex)
								{
									if(traceLogger != null && traceLogger.isLogging() == true)
									{
										traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
									}
									
									// Only PlannerException feeds msgMap; any other exception is
									// traced and then treated as a plain candidate failure.
									if(ex instanceof PlannerException)
									{
										PlannerException pEx = (PlannerException)ex;
										String msgID = pEx.getMessageCode();
										PlannerException tmpEx = msgMap.get(msgID);
										if(tmpEx == null)
										{
											msgMap.put(msgID, pEx);
										}
									}

									/* hit an exception, check if there are any more subsystems that can be used for target creation */
									selectedSubsystem = selectValidTargetStorageSubsystemVirtualForGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
									// Called with the grown exclusion list, the selector either
									// returns an SVC not tried before or null, and null ends the
									// loop with targetPlanningSuccess still false.
									if(selectedSubsystem != null && traceLogger != null && traceLogger.isLogging() == true)
									{
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
									}
								}

						}

						/* throw exception if target planning was not successful */
						if(targetPlanningSuccess == false)
						{
							// Example: two candidates both failing with the same message code
							// leave one map entry, so that code becomes the insert and its
							// exception the cause of the thrown error.
							if (msgMap.size() == 1)
							{
								Collection<PlannerException> vals = msgMap.values();
								PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
								PlannerException pEx = pExs[0];
								String [] insertArgs = null;
						        insertArgs = new String[1];
						        insertArgs[0] = pEx.getMessageCode();

						        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());

								throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
							}

						    // With or without a secondary candidate SRG the thrown error is the
						    // same generic one with an empty insert; the branches differ only in
						    // the trace text built before it.
						    if(isValidSecondaryCandidateSRG(spInputs) == true)
						    {
						    	if(traceLogger != null && traceLogger.isLogging() == true)
								{
						    		/* get mdisk group associated with source volume */
									Planner_Mdiskgroup[] mDiskGroups = plannerData.getAssociatedMdiskgroups(sourceVol);
									// The mdisk group and SVC lookups happen only when tracing is
									// on, and only the first associated group is reported.
									if(mDiskGroups.length > 0)
									{
										Planner_Mdiskgroup mDiskGroup = mDiskGroups[0];

										/* get svc associated with mdisk group */
							    		Planner_SVC svc = plannerData.getAssociatedSVC(mDiskGroup);

							    		/* trace pool and subsystem names */
							    		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk : " + sourceVol.getName() + ", MDiskGroup = " + mDiskGroup.getDisplayName() + ", SVC = " + svc.getName());
									}							    								    		
								}

								String [] insertArgs = null;
								insertArgs = new String[1];
								insertArgs[0] = "";
								throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
						    }
						    else
						    {
						    	if(traceLogger != null && traceLogger.isLogging() == true)
								{
						    		/* get mdisk groups associated with source volume */
									Planner_Mdiskgroup[] mDiskGroups = plannerData.getAssociatedMdiskgroups(sourceVol);
									if(mDiskGroups.length > 0)
									{
										Planner_Mdiskgroup mDiskGroup = mDiskGroups[0];

										/* get svc associated with mdisk group */
							    		Planner_SVC svc = plannerData.getAssociatedSVC(mDiskGroup);

							    		/* trace mdisk group and svc names */
							    		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk : " + sourceVol.getName() + ", MDiskGroup = " + mDiskGroup.getDisplayName() + ", SVC = " + svc.getName());
									}
								}		
	
								String [] insertArgs = null;
								insertArgs = new String[1];
								insertArgs[0] = "";
								throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
						    }
						}

						/* the source and target volumes were successfully provisioned and bound, so add all the data objects created to plannerData */
						plannerData = updatePlannerDataWithResiliencyDetailsVirtual(sourceVol, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData);

					}
				}
			}
			else if(isXivPlan)
			{
				// The XIV helper handles all source volumes in one call instead of one per loop
				// pass.
				plannerData = processNewXivTargetPlan(spOrchestrator, plannerData, spInputs);
			}
			else	/* not virtualized storage */
			{
				// Same per-source flow as the virtualized branch, but over storage volumes, pools
				// and subsystems, using the integrated SAN planner instead of the virtualized one.
				Planner_StorageVolume[] toBeCreatedVols = plannerData.getAllStorageVolumes();

				/* for each source volume in plannerData, create target volumes */
				for(int idx=0;idx<toBeCreatedVols.length;idx++)
				{
					/* get handle to source volume */
					Planner_StorageVolume sourceVol = toBeCreatedVols[idx];

					/* if source volume need to be created or has been provisioned in this flow then only add source volume information to PlannerData */
					if(sourceVol.getState() == 2 || sourceVol.getState() == 1)
					{
						// A state-2 source sets newVolumeMsgIssued here as in the virtualized
						// branch.
						if(sourceVol.getState() == 2)
						{
							newVolumeMsgIssued = true;
						}

						if(traceLogger != null && traceLogger.isLogging() == true)
						{
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getName());
						}

						/* define data structures needed for target provisioning */
						PlannerData targetPlannerData = new PlannerData();

						/* create clone of the spInputs so that it can be modified as per the needs of target provisioning */
						StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();

						/* if session type is active-active, then selected secondary candidate will be used to create
						 * primary volume for active-active
						 */
						if(spInputs.resiliencyPlannerInput.getSessionType().intValue() == 6)
						{
							// For session type 6 the clone is first sized for site 1 and
							// provisioned on the source's own subsystem. This produces the site-1
							// companion volumes before the site-2 targets are planned.
							targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 1, sourceVol.getSize(), false);

							/* get storage pool associated with source volume */
							Planner_StoragePool[] storagePools = plannerData.getAssociatedPools(sourceVol);

							/* get storage subsystem associated with source volume */
							Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(sourceVol);
							// Without both a pool and a subsystem for the source there is nowhere
							// to place the site-1 volumes, so the else branch fails the whole
							// plan.
							if(storagePools.length > 0 && subsystems.length > 0)
							{
								// Candidate data comes from the source's first pool and subsystem,
								// filtered by the secondary candidate SRG when its id is non-null.
								targetPlannerData = createPlannerDataFromCandidateSRGForPrimarySite(plannerData, targetPlannerData, sourceVol, storagePools[0], subsystems[0], spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID());

								if(traceLogger != null && traceLogger.isLogging() == true)
								{
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
								}

								// Unlike the site-2 loop below, a site-1 failure is not retried on
								// another subsystem; any exception becomes
								// UNABLE_TO_PROVISION_TARGET for this source.
								try
								{
									/* provision target volume and execute source and target volume binding */
									targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage(targetPlannerData, targetSPInputs);

									/* accept advice */
									spOrchestrator.getSp().acceptAdvice();
								}
								catch(Exception ex)
								{
									if(traceLogger != null && traceLogger.isLogging() == true)
									{
										traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
									}							
									throw new ResiliencyPlannerException("Unable to provision Target for source : " + sourceVol.getName(), ResiliencyPlannerExceptionCode.UNABLE_TO_PROVISION_TARGET);
								}

								// Names the site-1 volumes, sets their roles and adds them with
								// their pairs to plannerData.
								plannerData = updatePlannerDataWithResiliencyDetailsPrimarySite(sourceVol, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData);

							}
							else
							{
								throw new ResiliencyPlannerException("Unable to provision Target for source : " + sourceVol.getName(), ResiliencyPlannerExceptionCode.UNABLE_TO_PROVISION_TARGET);
							}

							// A fresh PlannerData and a fresh clone keep the site-1 volumes and
							// the site-1 sizing out of the site-2 request that follows.
							targetPlannerData = new PlannerData();
							targetSPInputs = (StoragePlannerInputs)spInputs.clone();
						}

						// Site-2 sizing applies to every session type, including type 6 after its
						// site-1 step above.
						targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 2, sourceVol.getSize(), false);

						if(isValidSecondaryCandidateSRG(spInputs) == true)
						{
							/* create spInputs which will be used for target volume provisioning */
							targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);

						}

						// Only the first subsystem associated with the source is excluded. A
						// source with no subsystem association leaves the list empty, so any
						// subsystem, the source's own included, may be selected.
						ArrayList<Planner_Subsystem> excludeSubsystemList = new ArrayList<Planner_Subsystem>();
						Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(sourceVol);
						if(subsystems.length > 0)
						{
							excludeSubsystemList.add(subsystems[0]);
						}

						boolean targetPlanningSuccess = false;

						/* choose storage subsystem suitable for target volume creation */
						Planner_Subsystem selectedSubsystem = null;

						// The non-virtual selector checks only registration with replication
						// management before returning a candidate.
						selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
						if(selectedSubsystem != null && traceLogger != null && traceLogger.isLogging() == true)
						{
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
						}

						HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();

						/* loop until target volume provisioning is successful or suitable subsystem is not available */
						while(selectedSubsystem != null)
						{
								// The builder adds this subsystem's volumes, pools and links to
								// the same targetPlannerData, narrowed by the first-build cache
								// after the first call of the run.
								targetPlannerData = createPlannerDataFromCandidateSRG(selectedSubsystem, spInputs, plannerData, targetPlannerData);

								if(traceLogger != null && traceLogger.isLogging() == true)
								{
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
								}

								// As in the virtualized loop, a failure in either the planner call
								// or acceptAdvice moves on to the next candidate.
								try
								{
									/* provision target volume and execute source and target volume binding */
									targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage(targetPlannerData, targetSPInputs);

									/* accept advice */
									spOrchestrator.getSp().acceptAdvice();

									/* if we reach here it means target planning is successful */
									targetPlanningSuccess = true;

									/* exit loop in this case */
									break;
								}
								catch(Exception ex)
								{
									if(traceLogger != null && traceLogger.isLogging() == true)
									{
										traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
									}
									
									// Only PlannerException codes are recorded; other exception
									// types are traced and otherwise ignored.
									if(ex instanceof PlannerException)
									{
										PlannerException pEx = (PlannerException)ex;
										String msgID = pEx.getMessageCode();
										PlannerException tmpEx = msgMap.get(msgID);
										if(tmpEx == null)
										{
											msgMap.put(msgID, pEx);
										}
									}

									/* hit an exception, check if there are any more subsystems that can be used for target creation */
									selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
									if(selectedSubsystem != null && traceLogger != null && traceLogger.isLogging() == true)
									{
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
									}
								}

						}

						/* throw exception if target planning was not successful */
						if(targetPlanningSuccess == false)
						{
							// A single distinct failure code is surfaced as the insert and cause
							// of the thrown error.
							if (msgMap.size() == 1)
							{
								Collection<PlannerException> vals = msgMap.values();
								PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
								PlannerException pEx = pExs[0];
								String [] insertArgs = null;
						        insertArgs = new String[1];
						        insertArgs[0] = pEx.getMessageCode();

						        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());

								throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
							}

						    // Several distinct codes, or failures that were not PlannerException,
						    // end in the generic error with an empty insert.
						    if(isValidSecondaryCandidateSRG(spInputs) == true)
						    {
						    	if(traceLogger != null && traceLogger.isLogging() == true)
								{
						    		/* get storage pools associated with source volume */
									Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
									if(pools.length > 0)
									{
										Planner_StoragePool pool = pools[0];

										/* get storage subsystem associated with storage pool */
							    		Planner_Subsystem[] storageSubsystems = plannerData.getAssociatedSubsystems(pool);
							    		if(storageSubsystems.length > 0)
							    		{
							    			Planner_Subsystem subsystem = storageSubsystems[0];

							    			/* trace pool and subsystem names */
							    			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source volume : " + sourceVol.getName() + ", Pool = " + pool.getDisplayName() + ", Subsystem = " + subsystem.getName());
							    		}
									}							    								    		
								}

								String [] insertArgs = null;
								insertArgs = new String[1];
								insertArgs[0] = "";
								throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
						    }
						    else
						    {
						    	if(traceLogger != null && traceLogger.isLogging() == true)
								{
						    		/* get storage pools associated with source volume */
									Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
									if(pools.length > 0)
									{
										Planner_StoragePool pool = pools[0];

										/* get storage subsystem associated with storage pool */
							    		Planner_Subsystem[] storageSubsystems = plannerData.getAssociatedSubsystems(pool);
							    		if(storageSubsystems.length > 0)
							    		{
							    			Planner_Subsystem subsystem = storageSubsystems[0];

							    			/* trace pool and subsystem names */
							    			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source volume : " + sourceVol.getName() + ", Pool = " + pool.getDisplayName() + ", Subsystem = " + subsystem.getName());
							    		}
									}
								}		
	
								String [] insertArgs = null;
								insertArgs = new String[1];
								insertArgs[0] = "";
								throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
						    }
						}

						/* the source and target volumes were successfully provisioned and bound, so add all the data objects created to plannerData */
						plannerData = updatePlannerDataWithResiliencyDetails(sourceVol, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData, idx);

					}
				}
			}
		}
		/* planning task 3: existing target volumes */
		else if(spInputs.planningTaskType.intValue() == 3 && isXivPlan == true)
		{
			// Task 3 on an XIV plan validates sources and provisions all targets through the XIV
			// helper, ahead of the virtualized check below.
			plannerData = processExistingXivTargetPlan(spOrchestrator, plannerData, spInputs);
		}
		else if(spInputs.planningTaskType.intValue() == 3)
		{
			// Holds either vdisks or storage volumes. Each pass copies id, name, id string and
			// size into common locals so the checks and sizing can share code.
			Object[] toBeCreatedVols = null;

			/* if virtualized storage */
			if(spInputs.virtualizedStorage == true)
			{
				toBeCreatedVols = plannerData.getAllSVCVdisks();
			}
			else
			{
				// Task 3 does not filter by volume state: every storage volume or vdisk in the
				// data is treated as a source.
				toBeCreatedVols = plannerData.getAllStorageVolumes();
			}

			/* for each source volume in plannerData, create target volumes */
			for(int idx=0;idx<toBeCreatedVols.length;idx++)
			{
				// Exactly one of sourceVol and sourceVdisk is set per pass, chosen by
				// virtualizedStorage; the other stays null and must not be used in that mode.
				Planner_StorageVolume sourceVol = null;
				Planner_SVCVdisk sourceVdisk = null;
				int volId = 0;
				String volName = null;
				String volIdString = null;
				long volSize = 0;

				/* if virtualized storage */
				if(spInputs.virtualizedStorage == true)
				{
					sourceVdisk = (Planner_SVCVdisk)toBeCreatedVols[idx];
					volId = sourceVdisk.getId();
					volName = sourceVdisk.getName();
					volIdString = sourceVdisk.getIdStr();
					volSize = sourceVdisk.getSize();
				}
				else
				{
					sourceVol = (Planner_StorageVolume)toBeCreatedVols[idx];
					volId = sourceVol.getId();
					volName = sourceVol.getName();
					volIdString = sourceVol.getIdStr();
					volSize = sourceVol.getSize();
				}

				if(traceLogger != null && traceLogger.isLogging() == true)
				{
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + volId + " - " + volName);
				}

				/* do perform validation checks for source volume */
				try
				{
					// Checks run in order and the first hard failure throws. The volume must be
					// detectable and must not already be in the named session, while being a
					// continuous-copy or flash-copy target only adds a WARNING message and
					// planning goes on.
					if(ReplicationManager.isVolumeDetectable(volId) == false)
					{
						throw new ResiliencyPlannerException("PLNMSG_InputVolumeNotDetectable", new String[]{volName}, null);
					}

					if(ReplicationManager.isVolumeInCurrentSession(spInputs.resiliencyPlannerInput.getSessionName(), volId) == true)
					{
						throw new ResiliencyPlannerException("PLNMSG_VolumeAlreadyInCurrentSession", new String[]{volName}, null);
					}

					/* if the volume selected as source is already a target in a continuous copy relationship,
					 * issue a warning message
					 */
					if(ReplicationManager.isVolumeInContinuousCopyTargetRole(volId) == true)
					{
						// Warning inserts are the volume id in decimal and the volume name, for
						// example "42" and "vol_a".
						plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_CONTINUOUS_MESSAGE_5", new String[]{new Integer(volId).toString(), volName});
					}

					if(ReplicationManager.isVolumeInFlashCopyTargetRole(volId, true))
					{
						plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_GLOBAL_MIRROR_MESSAGE_6", new String[]{new Integer(volId).toString(), volName});						
					}

				}
				catch(IDParseException ex)
				{
					// Each checked exception from the replication checks is traced with the volume
					// id string and converted into the same internal error. The thrown error
					// carries no cause, so the trace is the only record of the original.
					if(traceLogger != null && traceLogger.isLogging() == true)
					{
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + volId + " - " + volIdString);
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
					}

					throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
				}
				catch(RMException ex)
				{
					if(traceLogger != null && traceLogger.isLogging() == true)
					{
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + volId + " - " + volIdString);
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
					}

					throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
				}
				catch(SQLException ex)
				{
					if(traceLogger != null && traceLogger.isLogging() == true)
					{
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + volId + " - " + volIdString);
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
					}

					throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
				}
				catch(CSMException ex)
				{
					if(traceLogger != null && traceLogger.isLogging() == true)
					{
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + volId + " - " + volIdString);
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
					}

					throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
				}

				/* define data structures needed for target provisioning */
				PlannerData targetPlannerData = new PlannerData();

				/* create clone of the spInputs so that it can be modified as per the needs of target provisioning */
				StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();

				/* if session type is active-active, then selected secondary candidate will be used to create
				 * primary volume for active-active
				 */
				if((spInputs.resiliencyPlannerInput.getSessionType().intValue() == 6) && (spInputs.virtualizedStorage == false))
				{
					// Runs only for non-virtualized storage, so sourceVol is set here; the site-1
					// step mirrors the one in task 2.
					targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 1, sourceVol.getSize(), false);

					/* get storage pool associated with source volume */
					Planner_StoragePool[] storagePools = plannerData.getAssociatedPools(sourceVol);

					/* get storage subsystem associated with source volume */
					Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(sourceVol);
					// Missing pool or subsystem for the source ends planning for the whole set
					// with UNABLE_TO_PROVISION_TARGET.
					if(storagePools.length > 0 && subsystems.length > 0)
					{
						targetPlannerData = createPlannerDataFromCandidateSRGForPrimarySite(plannerData, targetPlannerData, sourceVol, storagePools[0], subsystems[0], spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID());

						if(traceLogger != null && traceLogger.isLogging() == true)
						{
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
						}

						// A site-1 failure is final for this source; there is no retry on another
						// subsystem.
						try
						{
							/* provision target volume and execute source and target volume binding */
							targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage(targetPlannerData, targetSPInputs);

							/* accept advice */
							spOrchestrator.getSp().acceptAdvice();
						}
						catch(Exception ex)
						{
							if(traceLogger != null && traceLogger.isLogging() == true)
							{
								traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
							}							
							throw new ResiliencyPlannerException("Unable to provision Target for source : " + sourceVol.getName(), ResiliencyPlannerExceptionCode.UNABLE_TO_PROVISION_TARGET);
						}

						plannerData = updatePlannerDataWithResiliencyDetailsPrimarySite(sourceVol, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData);

					}
					else
					{
						throw new ResiliencyPlannerException("Unable to provision Target for source : " + sourceVol.getName(), ResiliencyPlannerExceptionCode.UNABLE_TO_PROVISION_TARGET);
					}

					// Clears the site-1 data and sizing so the site-2 request starts from the
					// original inputs.
					targetPlannerData = new PlannerData();
					targetSPInputs = (StoragePlannerInputs)spInputs.clone();
				}

				// Uses the common volSize local so one call covers both vdisks and storage
				// volumes.
				targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 2, volSize, false);

				// Secondary profile fields are copied in only when a secondary candidate SRG id is
				// set.
				if(isValidSecondaryCandidateSRG(spInputs) == true)
				{
					/* create spInputs which will be used for target volume provisioning */
					targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);

				}

				// Raw list holding SVCs or subsystems, matching whichever selector is called
				// below; one variable can serve both modes only because it is unparameterized.
				ArrayList subsystemList = null;
				
				/* if virtualized storage, then prepare list of storage subsystems to exclude */
				if(spInputs.virtualizedStorage == true)
				{
					subsystemList = new ArrayList<Planner_SVC>();
					// A null SVC is not added, leaving the exclusion list empty so the selector
					// may consider every SVC.
					Planner_SVC svc = plannerData.getAssociatedSVC(sourceVdisk);
					if(svc != null)
					{
						subsystemList.add(svc);
					}
				}
				else
				{
					subsystemList = new ArrayList<Planner_Subsystem>();
					Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(sourceVol);
					// Only the first associated subsystem is excluded, and a null or empty result
					// leaves the list empty.
					if(subsystems != null && subsystems.length > 0)
					{
						subsystemList.add(subsystems[0]);
					}
				}

				// Records whether a candidate succeeded, since the loop below can also end because
				// no candidate is left.
				boolean targetPlanningSuccess = false;

				/* choose storage subsystem suitable for target volume creation */
				Object selectedSubsystem = null;

				/* if virtualized storage */
				if(spInputs.virtualizedStorage == true)
				{
					/* select target svc for target volume provisioning */
					selectedSubsystem = selectValidTargetStorageSubsystemVirtualForGlobalMirror(sourceVdisk, spInputs, plannerData, subsystemList);
					// The virtual selector returns a Planner_SVC or null, so the cast is valid in
					// this branch.
					Planner_SVC selectedSVC = (Planner_SVC)selectedSubsystem;

					if(selectedSVC != null && traceLogger != null && traceLogger.isLogging() == true)
					{
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSVC.getId() + " - " + selectedSVC.getDisplayName());
					}
				}
				else
				{
					/* select target storage subsystem for target volume provisioning */
					selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVol, spInputs, plannerData, subsystemList);
					// The non-virtual selector returns a Planner_Subsystem or null, so this cast
					// is valid in this branch.
					Planner_Subsystem selSubsystem = (Planner_Subsystem)selectedSubsystem;

					if(selSubsystem != null && traceLogger != null && traceLogger.isLogging() == true)
					{
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selSubsystem.getId() + " - " + selSubsystem.getDisplayName());
					}
				}

				// Collects one PlannerException per message code across all candidates tried for
				// this source.
				HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();

				/* loop until target volume provisioning is successful or suitable subsystem is not available */
				while(selectedSubsystem != null)
				{
					/* if virtualized storage */
					if(spInputs.virtualizedStorage == true)
					{
						// The virtualized builder narrows by the first-build cache; it does not
						// consult the secondary candidate SRG.
						targetPlannerData = createPlannerDataFromCandidateSRGVirtual((Planner_SVC)selectedSubsystem, spInputs, plannerData, targetPlannerData);
					}
					else
					{
						// The non-virtual builder uses the SRG contents when a secondary candidate
						// SRG id is set, otherwise the planner data narrowed by the cache.
						targetPlannerData = createPlannerDataFromCandidateSRG((Planner_Subsystem)selectedSubsystem, spInputs, plannerData, targetPlannerData);
					}

					if(traceLogger != null && traceLogger.isLogging() == true)
					{
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
					}

					// The candidate fails if either the planner call or acceptAdvice throws, and
					// the catch then chooses the next candidate.
					try
					{
						/* if virtualized storage */
						if(spInputs.virtualizedStorage == true)
						{
							/* provision target volume */
							targetPlannerData = spOrchestrator.virtualizedStoragePlanner(targetPlannerData, targetSPInputs);

							/* accept advice */
							spOrchestrator.getVirtPlanSvc().acceptAdvice();
						}
						else
						{
							/* provision target volume */
							targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage(targetPlannerData, targetSPInputs);

							/* accept advice */
							spOrchestrator.getSp().acceptAdvice();
						}

						/* if we reach here it means target planning is successful */
						targetPlanningSuccess = true;

						/* exit loop in this case */
						break;
					}
					catch(Exception ex)
					{
						if(traceLogger != null && traceLogger.isLogging() == true)
						{
							traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
						}

						// Exceptions other than PlannerException are traced but leave msgMap
						// unchanged.
						if(ex instanceof PlannerException)
						{
							PlannerException pEx = (PlannerException)ex;
							String msgID = pEx.getMessageCode();
							PlannerException tmpEx = msgMap.get(msgID);
							if(tmpEx == null)
							{
								msgMap.put(msgID, pEx);
							}
						}

						/* if virtualized storage */
						if(spInputs.virtualizedStorage == true)
						{
							/* hit an exception, check if there are any more subsystems that can be used for target creation */
							selectedSubsystem = selectValidTargetStorageSubsystemVirtualForGlobalMirror(sourceVdisk, spInputs, plannerData, subsystemList);
							Planner_SVC selectedSVC = (Planner_SVC)selectedSubsystem;

							if(selectedSVC != null && traceLogger != null && traceLogger.isLogging() == true)
							{
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSVC.getId() + " - " + selectedSVC.getDisplayName());
							}
						}
						else
						{
							/* hit an exception, check if there are any more subsystems that can be used for target creation */
							selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVol, spInputs, plannerData, subsystemList);
							Planner_Subsystem selSubsystem = (Planner_Subsystem)selectedSubsystem;

							if(selSubsystem != null && traceLogger != null && traceLogger.isLogging() == true)
							{
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selSubsystem.getId() + " - " + selSubsystem.getDisplayName());
							}
						}
					}
				}

				// Only a successful candidate reaches the update helpers; failure falls to the
				// error handling below.
				if(targetPlanningSuccess == true)
				{
					/* if virtualized storage */
					if(spInputs.virtualizedStorage == true)
					{
						/* the source and target volumes were successfully provisioned and bound, so add all the data objects created to plannerData */
						plannerData = updatePlannerDataWithResiliencyDetailsVirtual(sourceVdisk, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData);
					}
					else
					{
						/* the source and target volumes were successfully provisioned and bound, so add all the data objects created to plannerData */
						plannerData = updatePlannerDataWithResiliencyDetails(sourceVol, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData, idx);
					}
				}
				else
				{
					// One distinct message code becomes the insert and the cause of the thrown
					// error.
					if (msgMap.size() == 1)
					{
						Collection<PlannerException> vals = msgMap.values();
						PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
						PlannerException pEx = pExs[0];
						String [] insertArgs = null;
				        insertArgs = new String[1];
				        insertArgs[0] = pEx.getMessageCode();

				        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());

						throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
					}

					// Non-virtual failure traces the source's first pool and subsystem before
					// throwing the generic error.
					if(spInputs.virtualizedStorage == false)
					{
						if(traceLogger != null && traceLogger.isLogging() == true)
						{
							/* get storage pools associated with source volume */
							Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
							if(pools.length > 0)
							{
								Planner_StoragePool pool = pools[0];

								/* get storage subsystem associated with storage pool */
								Planner_Subsystem[] storageSubsystems = plannerData.getAssociatedSubsystems(pool);
								if(storageSubsystems.length > 0)
								{
									Planner_Subsystem subsystem = storageSubsystems[0];

									/* trace pool and subsystem names */
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source volume : " + sourceVol.getName() + ", Pool = " + pool.getDisplayName() + ", Subsystem = " + subsystem.getName());
								}
							}
						}

						// Empty insert: no single underlying code explains the failure.
						String [] insertArgs = null;
						insertArgs = new String[1];
						insertArgs[0] = "";
						throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
					}
					else
					{
					    // This virtualized branch traces the source details and then throws the
					    // generic exception, as the non-virtualized branch does.
					    if(traceLogger != null && traceLogger.isLogging() == true)
					    {
					    	/* get mdisk groups associated with source volume */
					    	Planner_Mdiskgroup[] pools = plannerData.getAssociatedMdiskgroups(sourceVdisk);
					    	// Only the first mdisk group and its SVC are traced, and only when
					    	// tracing is on.
					    	if(pools.length > 0)
					    	{
					    		Planner_Mdiskgroup pool = pools[0];

					    		/* get svc associated with mdisk group */
					    		Planner_SVC svc = plannerData.getAssociatedSVC(pool);

					    		if(svc != null)
					    		{
					    			/* trace mdisk group and svc names */
					    			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source volume : " + sourceVdisk.getName() + ", Pool = " + pool.getDisplayName() + ", Subsystem = " + svc.getDisplayName());
					    		}
					    	}
					    }

					    // Same generic error with empty insert as the non-virtual branch.
					    String [] insertArgs = null;
					    insertArgs = new String[1];
					    insertArgs[0] = "";
					    throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
					}
				}
			}

		}


		/* update plannerData with replication session */
		if(spInputs.resiliencyPlannerInput.getSessionID() == null)
		{
			// With no session id supplied, a new session object gets id -1, state 1 and the given
			// name, or GM_SESSION when none is given, and an INFO message is added.
			Planner_ReplicationSession session = new Planner_ReplicationSession();
			session.setID(-1);
			session.setType(spInputs.resiliencyPlannerInput.getSessionType());
			if(spInputs.resiliencyPlannerInput.getSessionName() != null)
			{
				session.setName(spInputs.resiliencyPlannerInput.getSessionName());
			}
			else
			{
				session.setName("GM_SESSION");
			}
			session.setState(1);

			plannerData.add(session);
			plannerData = PlannerDataUtil.addMessage(plannerData, "INFO", "PLNMSG_CONNECTIVITY_MESSAGE_7", null);
		}
		else
		{
			Planner_ReplicationSession session = new Planner_ReplicationSession();
			// An existing session id must be a decimal string, since Integer.parseInt throws
			// NumberFormatException otherwise and it is not caught here. This session object gets
			// driver 2 and no message.
			session.setID(Integer.parseInt(spInputs.resiliencyPlannerInput.getSessionID()));
			session.setType(spInputs.resiliencyPlannerInput.getSessionType());
			session.setName(spInputs.resiliencyPlannerInput.getSessionName());
			session.setDriver(2);

			plannerData.add(session);
		}
		
		// The message is added only when some state-2 target was named in this run and
		// newVolumeMsgIssued is still false. For example, one existing source with one newly
		// created target adds it, while a new state-2 source suppresses it.
		if(newVolumeMsgIssued == false && targetVolCreated == true)
		{
			plannerData = PlannerDataUtil.addMessage(plannerData, "INFO", "PLNMSG_VolumeNameIsPotential", null);
		}

		if(traceLogger != null && traceLogger.isLogging() == true)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		// The returned reference is the caller's object as reassigned by the helpers along the
		// way.
		return plannerData;
	}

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
		// With a secondary candidate SRG, the contents come back as three id lists in the fixed
		// order subsystems, pools, volumes. Only volumes and pools whose owning subsystem id
		// equals the selected one are copied, and the subsystem id list is not read in this
		// branch.
		if (isValidSecondaryCandidateSRG(spInputs)) {
			int candidateSRGID = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();
			ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);
			ArrayList<Integer> subsystems = srgContents.get(0);
			ArrayList<Integer> pools = srgContents.get(1);
			ArrayList<Integer> volumes = srgContents.get(2);
			
			for (int idx=0; idx<volumes.size(); idx++) {
				int volumeID = volumes.get(idx);
				Planner_StorageVolume vol = PlannerDataHelper.getVolume(volumeID);
				// Each SRG volume is fetched fresh and set to state 0, whether or not it matches
				// the selected subsystem.
				vol.setState(0);
				int subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(volumeID);
				Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);
				
				// A volume whose owning subsystem cannot be resolved is skipped rather than added.
				if ((subsystem != null) && (subsystem.getId() == selectedSubsystem.getId())) {
					targetPlannerData.add(vol);
					// The subsystem is added once, but a volume-to-subsystem link is added for
					// every matching volume.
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
				// Pools follow the same rule as volumes: resolvable subsystem with the selected
				// id, subsystem added once, and one link per pool.
				if ((subsystem != null) && (subsystem.getId() == selectedSubsystem.getId())) {
					targetPlannerData.add(pool);
					if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,subsystem))
						targetPlannerData.add(subsystem);
					targetPlannerData.add(new Planner_Pool2Subsystem(pool, subsystem));
				}
			}
			// The selected subsystem is present in the result even when no SRG volume or pool
			// matched it.
			if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,selectedSubsystem))
				targetPlannerData.add(selectedSubsystem);
		}
		else {
			// Volumes in state 2 or 1 are the ones being planned, so they are skipped and never
			// offered as placement candidates.
			Planner_StorageVolume [] vols = plannerData.getAllStorageVolumes();
			
			for (int idx=0; idx<vols.length; idx++) {
				Planner_StorageVolume vol = vols [idx];
				
				if (vol.getState() == 2 || vol.getState() == 1) {
					continue;
				}
				if (vol.getState() == 2) {
					newVolumeMsgIssued = true;
				}
				// Only the first associated subsystem of a volume is compared with the selected
				// one.
				Planner_Subsystem [] subsystems = plannerData.getAssociatedSubsystems(vol);
				if (subsystems.length > 0 &&  subsystems[0].getId() == selectedSubsystem.getId()) {
					// On the first build of a run every scanned volume goes into the cache, and
					// matching ones also go into the target data. Later builds add a matching
					// volume only if the cache holds its id.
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
						targetPlannerData.add(vol);
						cachedTargetPlannerData.add(vol);
						if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,subsystems[0]))
							targetPlannerData.add(subsystems[0]);
						targetPlannerData.add(new Planner_Volume2Subsystem(vol, subsystems[0]));
					}
				}
				else {
					// Non-matching volumes are cached only during the first build, so later calls
					// for other subsystems still find them.
					if(!checkCachedTargetPlannerData) {
						cachedTargetPlannerData.add(vol);
					}
				}
			}
			
			// Pools pass through the same first-build cache logic as volumes, with a
			// pool-to-subsystem link added for each match.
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
					// As with volumes, non-matching pools are recorded only while the cache is
					// being filled.
					if(!checkCachedTargetPlannerData) {
						cachedTargetPlannerData.add(pool);
					}
				}
			}
			// Guarantees the selected subsystem is in the result even when none of its volumes or
			// pools was added.
			if(!PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,selectedSubsystem))
				targetPlannerData.add(selectedSubsystem);
		}
		// Set on both branches, so the cache contents are fixed after the first build of the run.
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
		String methodName = "selectValidTargetStorageSubsystemVirtualForGlobalMirror"; //$NON-NLS-1$
		
		if(traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
		// One connection serves every lookup, and the finally block closes it on every exit path,
		// including the early returns inside the loops.
		DBConnection con = null;
		try {	
			con = ServiceUtils.getConnection();
			Planner_SVC sourceSVC = plannerData.getAssociatedSVC(sourceVol);
			// The source SVC's replication info is read once, and its name alias is paired with
			// each candidate's alias when the path is checked.
			RMSubSystemBean tpcssSrc = RMDBManager.getStorageSubSystemTPCInfo(sourceSVC.getId(), con);
			// When virtualizedStorage is false nothing is searched and the method returns null.
			if(spInputs.virtualizedStorage)
			{
				// With a secondary candidate SRG, its pools, then its subsystems, then its volumes
				// are resolved to SVCs. The first SVC not yet excluded that is registered and has
				// a valid path to the source is returned.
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
						
						// Every SVC reached is appended to the exclusion list, whether or not it
						// was already there. Repeated SRG entries for one SVC are therefore
						// examined once, and an SVC rejected here is not examined again by later
						// calls.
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
							
							// A ResiliencyPlannerException from the registration or path check is
							// traced, and the scan continues with the next entry.
							try {
								//validate if the selected subsystem is registered to Replication Manager
								if (ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem) == true) {
									RMSubSystemBean tpcssTgt = RMDBManager.getStorageSubSystemTPCInfo(subsystem.getId(),con);
									
									// Path validity is judged from the name aliases of the source
									// and candidate SVCs.
									if (ResiliencyPlannerUtils.isValidPathVirtual(tpcssSrc.getNameAlias(), tpcssTgt.getNameAlias()) == true) {
										//return the found subsystem
										return subsystem;
									}
									else {
										// Warning inserts are the source SVC's display name
										// followed by the candidate's.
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
						// Subsystem-level SRG entries are already SVC ids, so no pool or volume
						// lookup is needed.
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
										// How a missing partnership is reported depends on how
										// many SVCs the whole planner data holds.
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
						// Volume-level SRG entries are resolved to their owning SVC before the
						// same checks run.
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
					// Without a secondary candidate SRG, every SVC in the planner data is
					// considered in the order the data returns them.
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
			// Any other failure, such as from the database lookups, is traced and the method then
			// returns null, so the caller treats it as having no candidate left.
			if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_WARNING,className, methodName, ex);
		} finally {
			// Errors while closing the connection are ignored so they cannot replace the result.
			if (con != null) {
				try { con.close(); } catch (Exception e) {}
			}
		}
		
		// Reached only when no SVC qualified or an exception ended the search.
		if(traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);	
		return null;
	}

    /**
     * Selects a valid storage subsystem for creating the target volumes.
     * 
     * @param sourceVol
     *            The source volume.
     * @param spInputs
     *            The planning inputs associated with the source volume.
     * @param plannerData
     *            PlannerData object which in turn has all the planner entities
     *            like the subsystems, pools, volumes, etc.
     * @param excludeSubsystemList
     *            List of subsystems that should be skipped if they are encountered;
     *            every subsystem looked at is added to it.
     * 
     * @return
     *            The target subsystem, or null if none is found.
     * 
     */
    private static Planner_Subsystem selectValidTargetStorageSubsystemForGlobalMirror(Planner_StorageVolume sourceVol, StoragePlannerInputs spInputs, PlannerData plannerData, ArrayList<Planner_Subsystem> excludeSubsystemList) {
        final String methodName = "selectValidTargetStorageSubsystemForGlobalMirror";

        // Determine if the subsystem is registered with TPC-R. If it is not
        // registered then log the appropriate warning.
        // If secondaryCandidateSRGID is specified then we should use one of the
        // subsystemID on which the secondaryCandidateSRGID resources reside.

        // Pick the Subsystem that is associated
        // with the secondaryCandidateSRGID.
        int candidateSRGID;
        // With a secondary candidate SRG, its pools, then its subsystems, then its volumes are
        // resolved to subsystems. Only registration with replication management is checked here;
        // there is no partnership or path check.
        if (isValidSecondaryCandidateSRG(spInputs)) {
            candidateSRGID = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID().intValue();
            ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);

            ArrayList<Integer> subsystems = srgContents.get(0);
            ArrayList<Integer> pools = srgContents.get(1);
            ArrayList<Integer> volumes = srgContents.get(2);
            // Scratch variable reused by all three loops below.
            int subsystemID = -1;

            // First check for the pool IDs of the scope objects. This is for a pool level SRG.
            for (int idx = 0; idx < pools.size(); idx++) {
                int poolID = pools.get(idx).intValue();
                subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);
                Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);

                // Determine if this subsystem is is one of the excluded subsystem list.
                boolean exclude = false;
                for (int idx2 = 0; idx2 < excludeSubsystemList.size(); idx2++) {
                    Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
                    if (excludeSubsystem.getId() == subsystem.getId()) {
                        exclude = true;
                        break;
                    }
                }
                // Both branches append the subsystem. The returned subsystem is therefore already
                // excluded when the caller asks again, and a duplicate simply lengthens the list.
                if (exclude == false) {
                    excludeSubsystemList.add(subsystem);
                } else {
                    excludeSubsystemList.add(subsystem);
                    continue;
                }

                try {
                    // Registration failure and a thrown check both move on to the next entry; only
                    // a registered subsystem ends the search.
                    boolean registered = ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem);
                    if (!registered) {
                        if (msgLogger != null && msgLogger.isLogging()) {
                            msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
                        }
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R");
                        }
                    } else {
                        // The first registered subsystem not excluded wins, in the order the SRG
                        // lists pools.
                        return subsystem;
                    }
                } catch (ResiliencyPlannerException rmEx) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
                    }
                }
            }

            // Also check for the subsystem IDs of the scope objects. This is for a subsystem level SRG.
            for (int idx = 0; idx < subsystems.size(); idx++) {
                // Subsystem-level SRG entries are used directly as subsystem ids.
                subsystemID = subsystems.get(idx).intValue();
                Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);

                // Determine if this subsystem is is one of the excluded subsystem list.
                boolean exclude = false;
                for (int idx2 = 0; idx2 < excludeSubsystemList.size(); idx2++) {
                    Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
                    if (excludeSubsystem.getId() == subsystem.getId()) {
                        exclude = true;
                        break;
                    }
                }
                if (exclude == false) {
                    excludeSubsystemList.add(subsystem);
                } else {
                    excludeSubsystemList.add(subsystem);
                    continue;
                }

                try {
                    boolean registered = ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem);
                    if (!registered) {
                        if (msgLogger != null && msgLogger.isLogging()) {
                            msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
                        }
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R");
                        }
                    } else {
                        return subsystem;
                    }
                } catch (ResiliencyPlannerException rmEx) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
                    }
                }
            }

            // Also check for the subsystem IDs of the scope objects. This is for a volume level SRG.
            for (int idx = 0; idx < volumes.size(); idx++) {
                int volumeID = volumes.get(idx).intValue();
                // Volume-level SRG entries are resolved to their owning subsystem before the same
                // check runs.
                subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(volumeID);
                Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);

                // Determine if this subsystem is is one of the excluded subsystem list.
                boolean exclude = false;
                for (int idx2 = 0; idx2 < excludeSubsystemList.size(); idx2++) {
                    Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
                    if (excludeSubsystem.getId() == subsystem.getId()) {
                        exclude = true;
                        break;
                    }
                }
                if (exclude == false) {
                    excludeSubsystemList.add(subsystem);
                } else {
                    excludeSubsystemList.add(subsystem);
                    continue;
                }

                try {
                    boolean registered = ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem);
                    if (!registered) {
                        if (msgLogger != null && msgLogger.isLogging()) {
                            msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
                        }
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R");
                        }
                    } else {
                        return subsystem;
                    }
                } catch (ResiliencyPlannerException rmEx) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
                    }
                }
            }
        } else {
            // If the secondaryCandidateSRGID is not specified, then we should check for the
            // subsystem on which the secondary could be placed.
            Planner_Subsystem[] subsystems = plannerData.getAllSubsystems();
            // Without a secondary candidate SRG, all subsystems in the planner data are scanned in
            // the order the data returns them.
            for (int idx = 0; idx < subsystems.length; idx++) {
                Planner_Subsystem subsystem = subsystems[idx];

                // Determine if this subsystem is is one of the excluded subsystem list.
                boolean exclude = false;
                for (int idx2 = 0; idx2 < excludeSubsystemList.size(); idx2++) {
                    Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
                    if (excludeSubsystem.getId() == subsystem.getId()) {
                        exclude = true;
                        break;
                    }
                }
                if (exclude == false) {
                    excludeSubsystemList.add(subsystem);
                } else {
                    excludeSubsystemList.add(subsystem);
                    continue;
                }

                try {
                    boolean registered = ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem);
                    if (!registered) {
                        if (msgLogger != null && msgLogger.isLogging()) {
                            msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
                        }
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R");
                        }
                    } else {
                        return subsystem;
                    }
                } catch (ResiliencyPlannerException rmEx) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
                    }
                }
            }
        }
        // Null tells the caller that every candidate has been examined.
        return null;
    }
    
    /**
     * Creates the planner inputs for passing to planner to select storage for
     * the target volumes.
     * 
     * @param spInputs
     *            The planing inputs for which the secondary volumes need to be
     *            generated.
     * @param targetSPInputs
     *            The target planning inputs to be filled in.
     * @param site
     *            The site of the target volumes.
     * @param size
     *            Size of the source volume.
     * @param isXiv
     *            Whether the storage is XIV.
     * 
     * @return A StoragePlannerInputs object that can be passed on to the storage planner.
     *            
     */
    private static StoragePlannerInputs createStoragePlannerInputsForTargetVolume(StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs, int site, long size, boolean isXiv) {
        // Default the number of volumes created on the primary site.
        int numTargetsPerSource = 1;
        // First pass sizes the request for one target; the values below are overwritten once the
        // real target count is known. Thin and extent-space-efficient volume kinds are excluded
        // through the two flags, which the second pass leaves as set.
        double dSize = size;
        Double srcVolSizeInGB = new Double(dSize / 1.073741824E09);
        targetSPInputs.capacity = srcVolSizeInGB;
        targetSPInputs.divideCapacity = new Integer(0);
        targetSPInputs.hiEndNumVol = new Integer(numTargetsPerSource);
        targetSPInputs.lowEndNumVol = new Integer(numTargetsPerSource);
        targetSPInputs.excludeTSEVolumes = true;
        targetSPInputs.excludeESEVolumes = true;
        
        Integer sessionType = spInputs.resiliencyPlannerInput.getSessionType();
        // The count depends on session type, site (1 or 2), the virtualized flag and the XIV flag.
        numTargetsPerSource = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(sessionType, site, spInputs.virtualizedStorage, isXiv);
        
        // Now use the size and the numTargetsPerSource to allocate space for
        // all the target volumes.
        srcVolSizeInGB = new Double(numTargetsPerSource * (dSize / 1.073741824E09));
        // Capacity is the target count times the source size in GiB, where size is in bytes
        // divided by 2^30. Example: a 10737418240-byte source with 3 targets gives 3 * 10.0 =
        // 30.0, and both volume counts become 3.
        targetSPInputs.capacity = srcVolSizeInGB;
        targetSPInputs.divideCapacity = new Integer(0);
        targetSPInputs.hiEndNumVol = new Integer(numTargetsPerSource);
        targetSPInputs.lowEndNumVol = new Integer(numTargetsPerSource);
        // Overwrites the planning task type copied from the caller with 1 for the target request.
        // The same object passed in is returned.
        targetSPInputs.planningTaskType = 1;
        return targetSPInputs;
    }

    /** 
     * Creates the StoragePlannerInputs for the secondary volume provisioning profile
     * 
     * @param spInputs
     *            The planing inputs for the primary volume for which the secondary volumes need to generated.
     * @param targetSPInputs
     *            The target planing inputs to be created.
     * 
     * @return A StoragePlannerInputs object that can be passed on to the storage planner.
     * 
     */
    private static StoragePlannerInputs createStoragePlannerInputsFromCandidateSRG(StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs) {

        // Fill the StoragePlannerInputs for the secondary volume provisioning profile
        if (spInputs.resiliencyPlannerInput.getSecondaryProvisioningProfileID() != null) {
            // Only three fields are copied from the secondary profile; the rest of targetSPInputs,
            // capacity included, is left as set by the caller.
            StoragePlannerInputs spInputsTargetTmp = PlannerDataHelper.createStoragePlannerInputs(spInputs.resiliencyPlannerInput.getSecondaryProvisioningProfileID());
            targetSPInputs.perfProfileName = spInputsTargetTmp.perfProfileName;
            targetSPInputs.RAIDLevel = spInputsTargetTmp.RAIDLevel;
            targetSPInputs.userDefinedVolumeLabelPrefix = spInputsTargetTmp.userDefinedVolumeLabelPrefix;
        }
        return targetSPInputs;
    }

    /**
     * Checks if the secondaryCandidateSRG id is null or not. This indicates whether the planning inputs have
     * an associated secondary candidate SRG.
     * 
     * @param spInputs
     *            The planing inputs for which the secondary volumes need to generated.
     * 
     * @return Whether the plannerInputs has an secondary candidate SRG associated with it or not.
     * 
     */
    private static boolean isValidSecondaryCandidateSRG(StoragePlannerInputs spInputs) {
        boolean result = false;
        // Checks only that the id is non-null; the id itself is not looked up here.
        if (spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID() != null) {
            result = true;
        }
        return result;
    }

	/**
	 * Names, gives roles to and links the site-2 targets that the planner returned for one
	 * non-virtual source. Session types 8 and 6 read three targets, 9 and 7 read two, and other
	 * types change nothing after the count check. The volume count in targetPlannerData must equal
	 * the site-2 target count for the session type, or the generic error is thrown.
	 */
	private static PlannerData updatePlannerDataWithResiliencyDetails(
			Planner_StorageVolume sourceVol,
			ArrayList<Planner_StorageVolumeSynchronized> volSyncs,
			StoragePlannerInputs spInputs,
			StoragePlannerInputs targetSPInputs, PlannerData plannerData,
			PlannerData targetPlannerData, int idx)
			throws ResiliencyPlannerException {

		String methodName = "updatePlannerDataWithResiliencyDetails";

		Planner_StorageVolume[] newTargets = targetPlannerData
				.getAllStorageVolumes();
		int numTargetsPerSource = ResiliencyPlannerUtils
				.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput
						.getSessionType(), 2,
						spInputs.virtualizedStorage, false);

		// Example: session type 8 with two volumes returned when three are expected throws here
		// before any target is renamed.
		if (newTargets.length != numTargetsPerSource) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger
						.text(
								IRecordType.TYPE_INFO,
								className,
								methodName,
								"Number of targets created is not equal to number of target per source for this copy type");
			String[] insertArgs = null;
			insertArgs = new String[1];
			insertArgs[0] = "";
			throw new ResiliencyPlannerException(
					"PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
		}

		if (spInputs.resiliencyPlannerInput.getSessionType().intValue() == 8
				|| spInputs.resiliencyPlannerInput.getSessionType()
						.intValue() == 6) {

			// Roles follow the order the planner returned the targets: index 0 gets 5, index 1
			// gets 4, index 2 gets 6.
			newTargets[0].setVolumeRole((short) 5);
			newTargets[1].setVolumeRole((short) 4);
			newTargets[2].setVolumeRole((short) 6);

			// The prefix is limited to the maximum name length minus 2, leaving room for the
			// two-character suffix appended below.
			String srcPrefix = ResiliencyPlannerUtils
					.generatePrefixName(sourceVol.getName(),
							targetSPInputs.userDefinedVolumeLabelPrefix,
							targetPlannerData.getMaxVolumeLengthAllowed() - 2);

			// check if target at 0 index is not existing, that means we need to
			// create
			// target
			if (newTargets[0].getState() == 2) {
				// Only a target in state 2 is renamed and sets targetVolCreated; a target in any
				// other state keeps its name.
				targetVolCreated = true;
				String targetRoleI2Suffix = "I2";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[0].getName() == null) {
					// A target with no name gets the bare suffix, while a named one has its name
					// replaced by the prefix plus suffix.
					newTargets[0].setName(targetRoleI2Suffix); // set default
					// name H/I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-I2
					newTargets[0].setName(srcPrefix + targetRoleI2Suffix);
				}

				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[0]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						// The subsystem key is framed from the pool DMID, and setPotentialName
						// receives false for non-virtual storage along with both shared name
						// caches. A null or empty result keeps the prefix-plus-suffix name.
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[0]
										.getName(), targetRoleI2Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());
						if (potentialName != null && potentialName.length() > 0) {
							newTargets[0].setName(potentialName);
						}

					} catch (Exception e) {
						// Any naming failure is traced and the prefix-plus-suffix name stands.
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					// Without a pool the method returns before establishStorageSynchronized. No
					// target or pair of this source reaches plannerData, though names and roles
					// already set on the target objects remain.
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume I2.");
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume I2 TPC_ID = " + newTargets[0].getId()
						+ " - " + newTargets[0].getName());

			// target at 1 index is not existing, then create target volume
			if (newTargets[1].getState() == 2) {
				// Second target of types 8 and 6 gets the H2 suffix and the same naming steps as
				// the first.
				targetVolCreated = true;
				String targetRoleH2Suffix = "H2";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[1].getName() == null) {
					newTargets[1].setName(targetRoleH2Suffix); // set default
					// name H/I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-H2
					newTargets[1].setName(srcPrefix + targetRoleH2Suffix);
				}
				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[1]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);

						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[1]
										.getName(), targetRoleH2Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[1].setName(potentialName);
						}

					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume H2.");
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume H2 TPC_ID = " + newTargets[1].getId()
						+ " - " + newTargets[1].getName());

			// target at 2 index is not existing, then create target volume
			if (newTargets[2].getState() == 2) {
				// Third target of types 8 and 6 gets the J2 suffix.
				targetVolCreated = true;
				String targetRoleJ2Suffix = "J2";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[2].getName() == null) {
					newTargets[2].setName(targetRoleJ2Suffix); // set default
					// name H/I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-J2
					newTargets[2].setName(srcPrefix + targetRoleJ2Suffix);
				}
				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[2]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[2]
										.getName(), targetRoleJ2Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[2].setName(potentialName);
						}

					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume J2.");
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume J2 TPC_ID = " + newTargets[2].getId()
						+ " - " + newTargets[2].getName());

			// Site 2 selects the two-hop pair layout for the session type inside
			// establishStorageSynchronized.
			plannerData = establishStorageSynchronized(sourceVol,
					volSyncs, spInputs, targetSPInputs, plannerData,
					targetPlannerData, newTargets,
					2);

		} // end for copy types 6 and 8

		else if (spInputs.resiliencyPlannerInput.getSessionType().intValue() == 9
				|| spInputs.resiliencyPlannerInput.getSessionType()
						.intValue() == 7) {
			// Types 9 and 7 use two targets: index 0 with role 4 and suffix H2, index 1 with role
			// 6 and suffix J2.
			newTargets[0].setVolumeRole((short) 4);
			newTargets[1].setVolumeRole((short) 6);

			String srcPrefix = ResiliencyPlannerUtils
					.generatePrefixName(sourceVol.getName(),
							targetSPInputs.userDefinedVolumeLabelPrefix,
							targetPlannerData.getMaxVolumeLengthAllowed() - 2);

			// target at 0 index is not existing, then create target volume
			if (newTargets[0].getState() == 2) {
				// Same naming rules as above; only a state-2 target is renamed.
				targetVolCreated = true;
				String targetRoleH2Suffix = "H2";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[0].getName() == null) {
					newTargets[0].setName(targetRoleH2Suffix); // set default
					// name H/I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-H2
					newTargets[0].setName(srcPrefix + targetRoleH2Suffix);
				}
				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[0]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[0]
										.getName(), targetRoleH2Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[0].setName(potentialName);
						}
					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume H2.");
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume H2 TPC_ID = " + newTargets[0].getId()
						+ " - " + newTargets[0].getName());

			// target at 1 index is not existing, then create target volume
			if (newTargets[1].getState() == 2) {
				targetVolCreated = true;
				String targetRoleJ2Suffix = "J2";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[1].getName() == null) {
					newTargets[1].setName(targetRoleJ2Suffix); // set default
					// name H/I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-J2
					newTargets[1].setName(srcPrefix + targetRoleJ2Suffix);
				}
				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[1]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[1]
										.getName(), targetRoleJ2Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[1].setName(potentialName);
						}
					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume J2.");
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume J2 TPC_ID = " + newTargets[1].getId()
						+ " - " + newTargets[1].getName());

			// With site 2 and types 9 or 7, two pairs are added: source to target 0 and target 0
			// to target 1.
			plannerData = establishStorageSynchronized(sourceVol,
					volSyncs, spInputs, targetSPInputs, plannerData,
					targetPlannerData, newTargets,
					2);

		}

		return plannerData;
	}

	/**
	 * Site-1 counterpart of updatePlannerDataWithResiliencyDetails, used only for session type 6.
	 * It names two targets I1 and J1, sets roles 2 and 3, and adds them with their pairs. Other
	 * session types return plannerData unchanged after the count check.
	 */
	private static PlannerData updatePlannerDataWithResiliencyDetailsPrimarySite(
			Planner_StorageVolume sourceVol,
			ArrayList<Planner_StorageVolumeSynchronized> volSyncs,
			StoragePlannerInputs spInputs,
			StoragePlannerInputs targetSPInputs, PlannerData plannerData,
			PlannerData targetPlannerData) throws ResiliencyPlannerException {

		String methodName = "updatePlannerDataWithResiliencyDetailsPrimarySite";
		Planner_StorageVolume[] newTargets = targetPlannerData
				.getAllStorageVolumes();

		int numTargetsPerSource = ResiliencyPlannerUtils
				.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput
						.getSessionType(), 1,
						spInputs.virtualizedStorage, false);

		// The expected count comes from the site-1 target count for the session type.
		if (newTargets.length != numTargetsPerSource) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger
						.text(
								IRecordType.TYPE_INFO,
								className,
								methodName,
								"Number of targets created is not equal to number of target per source for this copy type");
			String[] insertArgs = null;
			insertArgs = new String[1];
			insertArgs[0] = "";
			throw new ResiliencyPlannerException(
					"PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
		}

		if (spInputs.resiliencyPlannerInput.getSessionType().intValue() == 6) {

			// for primary site, the target volumes created in this call are
			// I1 and J1, this code is to set the role appropriately.

			newTargets[0].setVolumeRole((short) 2);
			newTargets[1].setVolumeRole((short) 3);

			// As at site 2, the prefix leaves two characters for the role suffix.
			String srcPrefix = ResiliencyPlannerUtils
					.generatePrefixName(sourceVol.getName(),
							targetSPInputs.userDefinedVolumeLabelPrefix,
							targetPlannerData.getMaxVolumeLengthAllowed() - 2);
			// target at 0 index is not existing, then create target volume
			if (newTargets[0].getState() == 2) {
				targetVolCreated = true;
				String targetRoleI1Suffix = "I1";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[0].getName() == null) {
					newTargets[0].setName(targetRoleI1Suffix); // set default
					// name I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-I1
					newTargets[0].setName(srcPrefix + targetRoleI1Suffix);
				}

				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[0]);

				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						// The name list for this subsystem key is loaded once per run and cached.
						// The source name is added in lower case, for example DB01 as db01, so
						// that list includes the source name when setPotentialName consults it.
						Vector<String> v = existingVNames.get(ssId);
						if (v == null) {
							v = ResiliencyPlannerUtils.getExistingVNames(ssId,
									false);
							existingVNames.put(ssId, v);
						}
						v.add(sourceVol.getName().toLowerCase());
						// If the potential name is empty string, then don't set
						// a name
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[0]
										.getName(), targetRoleI1Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[0].setName(potentialName);
						}

					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}

				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume I1.");
					// Missing pool: return before establishStorageSynchronized, so no site-1
					// target or pair is added.
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume I1 TPC_ID = " + newTargets[0].getId()
						+ " - " + newTargets[0].getName());

			// target at 1 index is not existing, then create target volume
			if (newTargets[1].getState() == 2) {
				targetVolCreated = true;
				String targetRoleJ1Suffix = "J1";

				if (newTargets[1].getName() == null) {
					newTargets[1].setName(targetRoleJ1Suffix); // set default
					// name I/J/H
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-J1
					newTargets[1].setName(srcPrefix + targetRoleJ1Suffix);
				}
				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[1]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						// Same lazy load as for I1; this time the source name is added only if
						// absent, so the first target's entry is not duplicated.
						Vector<String> v = existingVNames.get(ssId);
						if (v == null) {
							v = ResiliencyPlannerUtils.getExistingVNames(ssId,
									false);
							existingVNames.put(ssId, v);
						}
						// In case this is same as Source, add the name to list
						// in order to prevent problem
						if (!v.contains(sourceVol.getName().toLowerCase()))
							v.add(sourceVol.getName().toLowerCase());
						// If the potential name is empty string, then don't
						// set a name
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[1]
										.getName(), targetRoleJ1Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[1].setName(potentialName);
						}

					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume J1.");
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume J1 TPC_ID = " + newTargets[1].getId()
						+ " - " + newTargets[1].getName());

			// Site 1 with session type 6 adds the pairs from the source to target 0 and from
			// target 0 to target 1.
			plannerData = establishStorageSynchronized(sourceVol, volSyncs,
					spInputs, targetSPInputs, plannerData, targetPlannerData,
					newTargets, 1);

		} // end for copy type 6

		return plannerData;
	}

	 /**
	  * Copies each target with its first pool and subsystem from targetPlannerData into
	  * plannerData, then adds synchronized pairs whose copy type is the session type. Which pairs
	  * and roles are added depends on the site and session type. Pools, subsystems and
	  * pool-to-subsystem links are deduplicated, while volume links are always added; volSyncs is
	  * not appended to here.
	  */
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
        
        
		// Site 2 handles session types 8, 6, 9 and 7; other types add nothing.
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
					
					// A target lacking a pool or subsystem ends the method. Targets copied before
					// it stay in plannerData, but no pairs are added.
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
						// The pool-to-subsystem link is looked up first, so the same pair is not
						// added twice when several targets share a pool.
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
				// Pairs for types 8 and 6 are source to target 0 with role 7, target 0 to target 1
				// with role 9, and target 0 to target 2 with role 8.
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
					
					// Same copy and early-return rule as for types 8 and 6.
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
				// Pairs for types 9 and 7 are source to target 0 with role 5 and target 0 to
				// target 1 with role 6.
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

		// Site 1 applies only to session type 6.
		if (site == 1) {
			// Establish the primary targets for session type 6
			if (spInputs.resiliencyPlannerInput.getSessionType().intValue() == 6) {
				// add the primary target pool, subsystem, volume2pool, volume2sub and volsync
				for (int i = 0; i < newTargets.length; i++) {
					// grab the target pool and subsystem objects
					targetPools = targetPlannerData.getAssociatedPools(newTargets[i]);
					targetSubsystems = targetPlannerData.getAssociatedSubsystems(newTargets[i]);

					// A site-1 target without pool or subsystem also ends the method with no pairs
					// added.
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
				// Site-1 pairs are source to target 0 with role 10 and target 0 to target 1 with
				// role 11.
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
		// Without an SRG id only the source's first subsystem is added, with no pools or volumes.
		if (iCandidateSRGID == null) {
			Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(srcVol);

			if (subsystems.length > 0) {
				targetCandidatePlannerData.add(subsystems[0]);
			}
		}
		else {
			int candidateSRGID = iCandidateSRGID.intValue();
			// SRG contents arrive as subsystem, pool and volume id lists in that fixed order.
			ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);
			ArrayList<Integer> subsystems = srgContents.get(0);
			ArrayList<Integer> pools = srgContents.get(1);
			ArrayList<Integer> volumes = srgContents.get(2);

			// Removing while iterating steps idx back so the element shifted into the current slot
			// is not skipped. Example: ids [5, 7, 5] with source id 5 remove 7 at idx 1, the list
			// becomes [5, 5], and idx returns to 1 to check the second 5.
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

			// Pools are kept only when their owning subsystem is the source's, using the same
			// step-back removal.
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

			// Volume ids are passed through unfiltered.
			int[] volumesArray = new int[volumes.size()];
			for (int idx = 0; idx < volumes.size(); idx += 1) {
				volumesArray[idx] = volumes.get(idx).intValue();
			}

			// The helper's result replaces the passed object as the return value.
			targetCandidatePlannerData = PlannerDataHelper.createPlannerData(targetCandidatePlannerData, subsystemsArray, poolsArray, volumesArray);
		}

		return targetCandidatePlannerData;
	}
		 
	/**
	 * Virtual counterpart of the non-SRG branch of createPlannerDataFromCandidateSRG. It copies
	 * into targetPlannerData the vdisks and mdisk groups owned by the selected SVC, with the SVC
	 * and deduplicated group-to-SVC links, using the same first-build cache. spInputs is not read,
	 * so a secondary candidate SRG does not narrow the data here.
	 */
	private static PlannerData createPlannerDataFromCandidateSRGVirtual(Planner_SVC selectedSubsystem, StoragePlannerInputs spInputs, PlannerData plannerData, PlannerData targetPlannerData)
	{
		Planner_SVCVdisk[] vols = plannerData.getAllSVCVdisks();

		for (int idx = 0; idx < vols.length; idx += 1) {
			Planner_SVCVdisk vol = vols[idx];
			// Vdisks in state 2 or 1 are the ones being planned, so they are not offered as
			// placement candidates.
			if (vol.getState() == 2 || vol.getState() == 1) {
				continue; // skip virtual disks in state 2 or 1
			}

			if (vol.getState() == 2) {
				newVolumeMsgIssued = true;
			}

			Planner_SVC subsystem = plannerData.getAssociatedSVC(vol);

			// Each vdisk and mdisk group is expected to have an associated SVC, since the result
			// is dereferenced directly.
			if (subsystem.getId() == selectedSubsystem.getId()) {
				// After the first build only vdisks present in the cache are copied; during the
				// first build every scanned vdisk is cached.
				if (checkCachedTargetPlannerData == true) {
					Planner_SVCVdisk cachedVolume = cachedTargetPlannerData.getSVCVdisk(vol.getId());

					if (cachedVolume != null) {
						targetPlannerData.add(vol);

						// The SVC is added once, checked by id, however many of its vdisks are
						// copied.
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

						// The group-to-SVC link is looked up before adding, so repeated builds
						// into the same target data do not duplicate it.
						Planner_Mdiskgroup2SVC mDG2Subsystem = new Planner_Mdiskgroup2SVC(pool, subsystem);

						Planner_Mdiskgroup2SVC tmpMDG2Subsystem = targetPlannerData.getMdiskgroup2SVC(mDG2Subsystem);
						if (tmpMDG2Subsystem == null) {
							targetPlannerData.add(new Planner_Mdiskgroup2SVC(pool, subsystem));
						}
					}
				} else {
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
				// Non-matching groups are cached only during the first build.
				cachedTargetPlannerData.add(pool);
			}

		}			
		// The selected SVC is in the result even when none of its vdisks or groups were copied.
		Planner_SVC tmpSubsystem = targetPlannerData.getSVC(selectedSubsystem.getId());
		if (tmpSubsystem == null) {
			targetPlannerData.add(selectedSubsystem);
		}

		// From here on, later builds in this run only read the cache.
		checkCachedTargetPlannerData = true;
		return targetPlannerData;
	}

    /**
     * Names, gives roles to and links the targets returned by the virtualized planner for one
     * source vdisk. An empty target list returns plannerData unchanged. Session type 8 expects two
     * targets and adds two pairs, while any other type uses only the first target and one pair.
     */
    private static PlannerData updatePlannerDataWithResiliencyDetailsVirtual(Planner_SVCVdisk sourceVol, ArrayList<Planner_StorageVolumeSynchronized> volSyncs, StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs, PlannerData plannerData,
            PlannerData targetPlannerData) throws ResiliencyPlannerException {
        final String methodName = "updatePlannerDataWithResiliencyDetailsVirtual";
        Planner_SVCVdisk[] newTargets = targetPlannerData.getAllSVCVdisks();
        if (newTargets.length > 0) {
            if (targetSPInputs.resiliencyPlannerInput.getSessionType().intValue() == 8) {
                // The count is checked only for session type 8; other types read index 0 without a
                // count check.
                int numTargetsPerSource = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput.getSessionType(), 2, spInputs.virtualizedStorage, false);
                if (newTargets.length != numTargetsPerSource) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Number of targets created is not equal to number of target per source for this copy type");
                    }
                    String[] insertArgs = null;
                    insertArgs = new String[1];
                    insertArgs[0] = "";
                    throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
                }
                // Index 0 is taken as H2 with role 4 and index 1 as I2 with role 5, in the order
                // the planner returned them.
                Planner_SVCVdisk targetVolH2 = newTargets[0];
                targetVolH2.setVolumeRole((short) 4);
                Planner_SVCVdisk targetVolI2 = newTargets[1];
                targetVolI2.setVolumeRole((short) 5);
                String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix, targetPlannerData.getMaxVolumeLengthAllowed() - 2);
                if (targetVolH2.getState() == 2) {
                    targetVolCreated = true;
                    String targetRoleH2Suffix = "H2";
                    if (targetVolH2.getName() == null) {
                        targetVolH2.setName(targetRoleH2Suffix);
                    } else if (srcPrefix != null && srcPrefix.length() >= 0) {
                        targetVolH2.setName(srcPrefix + targetRoleH2Suffix);
                    }
                    Planner_Mdiskgroup[] targetAssocPools = targetPlannerData.getAssociatedMdiskgroups(targetVolH2);
                    // A new H2 target without an mdisk group ends the method before anything is
                    // copied into plannerData.
                    if (targetAssocPools.length <= 0) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume H2.");
                        }
                        return plannerData;
                    }
                    Planner_Mdiskgroup pool = targetAssocPools[0];
                    try {
                    	String svcId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
                    	
                        // The true argument selects virtual naming; a null or empty result keeps
                        // the prefix-plus-suffix name.
                        String potentialName = ResiliencyPlannerUtils.setPotentialName(svcId, targetVolH2.getName(), targetRoleH2Suffix, true, existingVNames, lastVSuffix, srcPrefix,
                                targetPlannerData.getMaxVolumeLengthAllowed());
                        if (potentialName != null && potentialName.length() > 0) {
                            targetVolH2.setName(potentialName);
                        }
                    } catch (Exception e) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
                        }
                    }

                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume H2 TPC_ID = " + targetVolH2.getId() + " - " + targetVolH2.getName());
                }
                if (targetVolI2.getState() == 2) {
                    targetVolCreated = true;
                    String targetRoleI2Suffix = "I2";
                    if (targetVolI2.getName() == null) {
                        targetVolI2.setName(targetRoleI2Suffix);
                    } else if (srcPrefix != null && srcPrefix.length() >= 0) {
                        targetVolI2.setName(srcPrefix + targetRoleI2Suffix);
                    }
                    Planner_Mdiskgroup[] targetAssocPools = targetPlannerData.getAssociatedMdiskgroups(targetVolI2);
                    if (targetAssocPools.length <= 0) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume I2.");
                        }
                        return plannerData;
                    }
                    Planner_Mdiskgroup pool =   targetAssocPools[0];
                    try {
                    	String svcId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
                    	
                        String potentialName = ResiliencyPlannerUtils.setPotentialName(svcId, targetVolI2.getName(), targetRoleI2Suffix, true, existingVNames, lastVSuffix, srcPrefix,
                                targetPlannerData.getMaxVolumeLengthAllowed());
                        if (potentialName != null && potentialName.length() > 0) {
                            targetVolI2.setName(potentialName);
                        }
                    } catch (Exception e) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
                        }
                    }
                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume I2 TPC_ID = " + targetVolI2.getId() + " - " + targetVolI2.getName());
                }

                // The group is read again here because this step also runs for targets that were
                // not renamed above.
                Planner_Mdiskgroup[] mDiskgroups = targetPlannerData.getAssociatedMdiskgroups(targetVolH2);
                if (mDiskgroups.length <= 0) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume H2.");
                    }
                    return plannerData;
                }
                Planner_Mdiskgroup targetAssocPoolH2 = mDiskgroups[0];
                // The target's SVC is expected to exist, since its id is read directly below.
                Planner_SVC targetSubsystemH2 = targetPlannerData.getAssociatedSVC(targetVolH2);
                Planner_Mdiskgroup2SVC targetPool2SubsystemH2 = new Planner_Mdiskgroup2SVC(targetAssocPoolH2, targetSubsystemH2);
                Planner_SVCVdisk2Mdiskgroup targetVol2PoolH2 = new Planner_SVCVdisk2Mdiskgroup(targetVolH2, targetAssocPoolH2);
                Planner_SVCNode[] svcNodesH2 = targetPlannerData.getAssociatedSVCNodes(targetVolH2);
                plannerData.add(targetVolH2);
                Planner_Mdiskgroup tmpMDiskGroupH2 = plannerData.getMdiskgroup(targetAssocPoolH2.getId());
                Planner_SVC tmpSVCH2 = plannerData.getSVC(targetSubsystemH2.getId());

                if (tmpMDiskGroupH2 == null) {
                    plannerData.add(targetAssocPoolH2);
                }
                if (tmpSVCH2 == null) {
                    plannerData.add(targetSubsystemH2);
                }
                Planner_Mdiskgroup2SVC tmpMDiskGrp2SVCH2 = plannerData.getMdiskgroup2SVC(targetPool2SubsystemH2);
                if (tmpMDiskGrp2SVCH2 == null) {
                    plannerData.add(targetPool2SubsystemH2);
                }
                plannerData.add(targetVol2PoolH2);

                // For each node of the target, the node and its IO group are added once, checked
                // by id. The vdisk-to-node, node-to-group and group-to-SVC links are added on
                // every pass without a lookup.
                for (int idx = 0; idx < svcNodesH2.length; idx++) {
                    Planner_SVCNode tmpSVCNodeH2 = plannerData.getSVCNode(svcNodesH2[idx].getId());
                    if (tmpSVCNodeH2 == null) {
                        plannerData.add(svcNodesH2[idx]);
                    }

                    Planner_SVCVdisk2SVCNode svcVDisk2SVCNodeH2 = new Planner_SVCVdisk2SVCNode(targetVolH2, svcNodesH2[idx]);
                    plannerData.add(svcVDisk2SVCNodeH2);

                    Planner_Iogroup ioGroupH2 = targetPlannerData.getAssociatedIogroup(svcNodesH2[idx]);
                    // The IO group is taken from targetPlannerData and must exist for every node.
                    Planner_Iogroup tmpIOGroupH2 = plannerData.getIogroup(ioGroupH2.getId());
                    if (tmpIOGroupH2 == null) {
                        plannerData.add(ioGroupH2);
                    }

                    Planner_SVCNode2Iogroup svcNode2IOGroupH2 = new Planner_SVCNode2Iogroup(svcNodesH2[idx], ioGroupH2);
                    plannerData.add(svcNode2IOGroupH2);

                    Planner_Iogroup2SVC ioGroup2SVCH2 = new Planner_Iogroup2SVC(ioGroupH2, targetSubsystemH2);
                    plannerData.add(ioGroup2SVCH2);
                }

                // Missing group for I2 returns after H2 has already been copied, leaving no pairs
                // for this source.
                mDiskgroups = targetPlannerData.getAssociatedMdiskgroups(targetVolI2);
                if (mDiskgroups.length <= 0) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume I2.");
                    }
                    return plannerData;
                }
                Planner_Mdiskgroup targetAssocPoolI2 = mDiskgroups[0];
                Planner_SVC targetSubsystemI2 = targetPlannerData.getAssociatedSVC(targetVolI2);
                Planner_Mdiskgroup2SVC targetPool2SubsystemI2 = new Planner_Mdiskgroup2SVC(targetAssocPoolI2, targetSubsystemI2);
                Planner_SVCVdisk2Mdiskgroup targetVol2PoolI2 = new Planner_SVCVdisk2Mdiskgroup(targetVolI2, targetAssocPoolI2);
                Planner_SVCNode[] svcNodesI2 = targetPlannerData.getAssociatedSVCNodes(targetVolI2);
                plannerData.add(targetVolI2);
                Planner_Mdiskgroup tmpMDiskGroupI2 = plannerData.getMdiskgroup(targetAssocPoolI2.getId());
                Planner_SVC tmpSVCI2 = plannerData.getSVC(targetSubsystemI2.getId());

                if (tmpMDiskGroupI2 == null) {
                    plannerData.add(targetAssocPoolI2);
                }
                if (tmpSVCI2 == null) {
                    plannerData.add(targetSubsystemI2);
                }
                Planner_Mdiskgroup2SVC tmpMDiskGrp2SVCI2 = plannerData.getMdiskgroup2SVC(targetPool2SubsystemI2);
                if (tmpMDiskGrp2SVCI2 == null) {
                    plannerData.add(targetPool2SubsystemI2);
                }
                plannerData.add(targetVol2PoolI2);

                for (int idx = 0; idx < svcNodesI2.length; idx++) {

                    Planner_SVCNode tmpSVCNodeI2 = plannerData.getSVCNode(svcNodesI2[idx].getId());
                    if (tmpSVCNodeI2 == null) {
                        plannerData.add(svcNodesI2[idx]);
                    }
                    Planner_SVCVdisk2SVCNode svcVDisk2SVCNodeI2 = new Planner_SVCVdisk2SVCNode(targetVolI2, svcNodesI2[idx]);
                    plannerData.add(svcVDisk2SVCNodeI2);

                    Planner_Iogroup ioGroupI2 = targetPlannerData.getAssociatedIogroup(svcNodesI2[idx]);
                    Planner_Iogroup tmpIOGroupI2 = plannerData.getIogroup(ioGroupI2.getId());
                    if (tmpIOGroupI2 == null) {
                        plannerData.add(ioGroupI2);
                    }

                    Planner_SVCNode2Iogroup svcNode2IOGroupI2 = new Planner_SVCNode2Iogroup(svcNodesI2[idx], ioGroupI2);
                    plannerData.add(svcNode2IOGroupI2);

                    Planner_Iogroup2SVC ioGroup2SVCI2 = new Planner_Iogroup2SVC(ioGroupI2, targetSubsystemI2);
                    plannerData.add(ioGroup2SVCI2);
                }

                // Pairs are source to I2 with role 7 and I2 to H2 with role 9, both in state 1.
                Planner_SVCVdiskSynchronized vSync1 = new Planner_SVCVdiskSynchronized(sourceVol, targetVolI2);
                vSync1.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
                vSync1.setRole((short) 7);
                vSync1.setState(1);
                plannerData.add(vSync1);

                Planner_SVCVdiskSynchronized vSync2 = new Planner_SVCVdiskSynchronized(targetVolI2, targetVolH2);
                vSync2.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
                vSync2.setRole((short) 9);
                vSync2.setState(1);

                plannerData.add(vSync2);



            } else {
                // Non-8 session types use only index 0, as H2 with role 4; any further returned
                // targets are ignored.
                Planner_SVCVdisk targetVol = newTargets[0];
                targetVol.setVolumeRole((short) 4);

                if (targetVol.getState() == 2) {
                    targetVolCreated = true;
                    String targetRoleH2Suffix = "H2";
                    // The prefix is computed only for a new target, since only then is the name
                    // changed.
                    String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix,
                            targetPlannerData.getMaxVolumeLengthAllowed() - 2);
                    if (targetVol.getName() == null) {
                        targetVol.setName(targetRoleH2Suffix);
                    } else if (srcPrefix != null && srcPrefix.length() >= 0) {
                        targetVol.setName(srcPrefix + targetRoleH2Suffix);
                    } 
                    Planner_Mdiskgroup[] targetAssocPools = targetPlannerData.getAssociatedMdiskgroups(targetVol);
                    if (targetAssocPools.length <= 0) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume H2.");
                        }
                        return plannerData;
                    }
                    Planner_Mdiskgroup pool = targetAssocPools[0];
                    try {
                    	String svcId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
                    	
                        String potentialName = ResiliencyPlannerUtils.setPotentialName(svcId, targetVol.getName(), targetRoleH2Suffix, true, existingVNames, lastVSuffix, srcPrefix,
                                targetPlannerData.getMaxVolumeLengthAllowed());
                        if (potentialName != null && potentialName.length() > 0) {
                            targetVol.setName(potentialName);
                        }
                    } catch (Exception e) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
                        }
                    }

                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume TPC_ID = " + targetVol.getId() + " - " + targetVol.getName());
                }

                Planner_Mdiskgroup[] mDiskgroups = targetPlannerData.getAssociatedMdiskgroups(targetVol);
                // Missing group ends the method before the target or its pair is added.
                if (mDiskgroups.length <= 0) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume.");
                    }
                    return plannerData;
                }
                Planner_Mdiskgroup targetAssocPool = mDiskgroups[0];
                Planner_SVC targetSubsystem = targetPlannerData.getAssociatedSVC(targetVol);
                Planner_Mdiskgroup2SVC targetPool2Subsystem = new Planner_Mdiskgroup2SVC(targetAssocPool, targetSubsystem);
                Planner_SVCVdisk2Mdiskgroup targetVol2Pool = new Planner_SVCVdisk2Mdiskgroup(targetVol, targetAssocPool);
                Planner_SVCNode[] svcNodes = targetPlannerData.getAssociatedSVCNodes(targetVol);
                plannerData.add(targetVol);
                Planner_Mdiskgroup tmpMDiskGroup = plannerData.getMdiskgroup(targetAssocPool.getId());
                Planner_SVC tmpSVC = plannerData.getSVC(targetSubsystem.getId());

                if (tmpMDiskGroup == null) {
                    plannerData.add(targetAssocPool);
                }
                if (tmpSVC == null) {
                    plannerData.add(targetSubsystem);
                }
                Planner_Mdiskgroup2SVC tmpMDiskGrp2SVC = plannerData.getMdiskgroup2SVC(targetPool2Subsystem);
                if (tmpMDiskGrp2SVC == null) {
                    plannerData.add(targetPool2Subsystem);
                }
                plannerData.add(targetVol2Pool);

                // Same node, IO group and link copying as for H2 and I2 above.
                for (int idx = 0; idx < svcNodes.length; idx++) {
                    Planner_SVCNode tmpSVCNode = plannerData.getSVCNode(svcNodes[idx].getId());
                    if (tmpSVCNode == null) {
                        plannerData.add(svcNodes[idx]);
                    }

                    Planner_SVCVdisk2SVCNode svcVDisk2SVCNode = new Planner_SVCVdisk2SVCNode(targetVol, svcNodes[idx]);
                    plannerData.add(svcVDisk2SVCNode);

                    Planner_Iogroup ioGroup = targetPlannerData.getAssociatedIogroup(svcNodes[idx]);
                    Planner_Iogroup tmpIOGroup = plannerData.getIogroup(ioGroup.getId());
                    if (tmpIOGroup == null) {
                        plannerData.add(ioGroup);
                    }

                    Planner_SVCNode2Iogroup svcNode2IOGroup = new Planner_SVCNode2Iogroup(svcNodes[idx], ioGroup);
                    plannerData.add(svcNode2IOGroup);

                    Planner_Iogroup2SVC ioGroup2SVC = new Planner_Iogroup2SVC(ioGroup, targetSubsystem);
                    plannerData.add(ioGroup2SVC);

                }

                // Single pair from the source to the target with role 5 in state 1.
                Planner_SVCVdiskSynchronized vSync = new Planner_SVCVdiskSynchronized(sourceVol, targetVol);
                vSync.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
                vSync.setRole((short) 5);
                vSync.setState(1);
                plannerData.add(vSync);


            }
        }

        return plannerData;
    }

    /**
     * Plans targets for all source volumes of an XIV plan in one request. The target inputs are a
     * plain clone of the caller's inputs, plus optional secondary profile fields, and the
     * candidate subsystem is chosen from the first source volume only. On success each source is
     * paired by index with a returned target; failure handling follows the per-volume loops.
     */
    private static PlannerData processNewXivTargetPlan(SanPlannerOrchestrator spOrchestrator, PlannerData plannerData,
                                                       StoragePlannerInputs spInputs) throws ResiliencyPlannerException {
        String methodName = "processNewXivTargetPlan";

        ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList();
        com.ibm.tpc.planner.data.spec.Planner_StorageVolume[] sourceVols = plannerData.getAllStorageVolumes();


        PlannerData targetPlannerData = new PlannerData();
        StoragePlannerInputs targetSPInputs = (StoragePlannerInputs) spInputs.clone();
        if (isValidSecondaryCandidateSRG(spInputs)) {
            targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);
        }

        ArrayList<Planner_Subsystem> excludeSubsystemList = new ArrayList();
        // Requires at least one source volume with an associated subsystem, since both arrays are
        // indexed at 0 without a length check.
        excludeSubsystemList.add(plannerData.getAssociatedSubsystems(sourceVols[0])[0]);

        boolean targetPlanningSuccess = false;
        Planner_Subsystem selectedSubsystem = null;
        selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVols[0], spInputs,
                plannerData,
                excludeSubsystemList);
        if ((selectedSubsystem != null) && (traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
        }

        HashMap<String, com.ibm.tpc.planner.api.PlannerException> msgMap = new HashMap();
        // Each retry builds into the same targetPlannerData, so data from failed candidates
        // remains.
        while (selectedSubsystem != null) {
            targetPlannerData = createPlannerDataFromCandidateSRG(selectedSubsystem, spInputs, plannerData, targetPlannerData);


            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
            }
            try {
                Planner_StoragePool[] inPools = targetPlannerData.getAllStoragePools();
                // The XIV session plan is given the candidate pools. A null result is turned into
                // a PlannerException so it is counted in msgMap like a planner failure.
                PlannerData xivPlannerData = XIVVolCopyPlanning.generateXivSessionPlan(spOrchestrator, targetPlannerData,
                        targetSPInputs,
                        inPools, false);
                if (xivPlannerData == null) {
                    // The insert is capacity times 1024 times the high-end volume count,
                    // truncated. Example: capacity 2.5 and 4 volumes give 10240.
                    long size = (long) (targetSPInputs.capacity * 1024.0D * targetSPInputs.hiEndNumVol.intValue());
                    String[] totalSize = {new Long(size).toString()};
                    throw new com.ibm.tpc.planner.api.PlannerException("PLNMSG_CannotSatisfySnapshotInSinglePool", totalSize, null);
                }
                targetPlannerData = xivPlannerData;
                // Advice is accepted through the integrated planner, and a failure here also moves
                // on to the next candidate.
                spOrchestrator.getSp().acceptAdvice();
                targetPlanningSuccess = true;
                break;
            } catch (Exception ex) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                }
                if ((ex instanceof com.ibm.tpc.planner.api.PlannerException)) {
                    com.ibm.tpc.planner.api.PlannerException pEx = (com.ibm.tpc.planner.api.PlannerException) ex;
                    String msgID = pEx.getMessageCode();
                    com.ibm.tpc.planner.api.PlannerException tmpEx = msgMap.get(msgID);
                    if (tmpEx == null) {
                        msgMap.put(msgID, pEx);
                    }
                }
                selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVols[0], spInputs,
                        plannerData,
                        excludeSubsystemList);
            }
        }

        // Success pairs sources and targets by index; failure throws with the same single-code
        // rule as elsewhere.
        if (targetPlanningSuccess) {
            plannerData = updateXivPlannerDataWithResiliencyDetails(volSyncs, spInputs, targetSPInputs, plannerData,
                    targetPlannerData);
        } else {
            if (msgMap.size() == 1) {
                Collection<PlannerException> vals = msgMap.values();
                PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
                PlannerException pEx = pExs[0];
                String[] insertArgs = null;
                insertArgs = new String[1];
                insertArgs[0] = pEx.getMessageCode();
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
                throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
            }

            if ((traceLogger != null) && (traceLogger.isLogging())) {
                Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVols[0]);
                if (pools.length > 0) {
                    Planner_StoragePool pool = pools[0];
                    Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
                    if (subsystems.length > 0) {
                        Planner_Subsystem subsystem = subsystems[0];
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source volume : " + sourceVols[0].getName() + ", Pool = " + pool.getDisplayName() + ", Subsystem = " + subsystem.getName());
                    }
                }
            }

            String[] insertArgs = null;
            insertArgs = new String[1];
            insertArgs[0] = "";
            throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
        }
        return plannerData;
    }

    /**
     * Handles task 3 on an XIV plan in two phases. It first sizes one XIV plan for the total
     * source capacity to pick a subsystem and pools, then strips the planned volumes from that
     * plan. It then provisions one target per source on that layout, without retrying other
     * candidates. The source volumes must share one pool, and the session's pool when a session id
     * is given.
     */
    private static PlannerData processExistingXivTargetPlan(SanPlannerOrchestrator spOrchestrator,
                                                            PlannerData plannerData,
                                                            StoragePlannerInputs spInputs) throws ResiliencyPlannerException {
        String methodName = "processExistingXivTargetPlan";
        ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList();
        Planner_StorageVolume[] sourceVols = plannerData.getAllStorageVolumes();
        Planner_Volume2Pool[] v2ps = plannerData.getAllVolume2Pools();
        // Example: volume-to-pool links with pool ids 11, 11 and 12 fail at the third link. Zero
        // or one link skips the check.
        if (v2ps.length > 1) {
            int poolId = v2ps[0].getPool().getId();
            boolean samePool = true;
            for (int i = 1; i < v2ps.length; i++) {
                if (poolId != v2ps[i].getPool().getId()) {
                    samePool = false;
                    break;
                }
            }
            if (!samePool) {
                throw new ResiliencyPlannerException("PLNMSG_VolumesMustBeInSamePool", null, null);
            }
        }
        // The session's pool id is compared only when it is non-negative; a negative id skips the
        // comparison.
        if (spInputs.resiliencyPlannerInput.getSessionID() != null) {
            int poolId = ReplicationManager.getPoolIdFromXivSession(spInputs.resiliencyPlannerInput.getSessionName(), true);
            boolean samePool = true;
            if (poolId >= 0) {
                for (int i = 0; i < v2ps.length; i++) {
                    if (poolId != v2ps[i].getPool().getId()) {
                        samePool = false;
                        break;
                    }
                }
            }
            if (!samePool) {
                throw new ResiliencyPlannerException("PLNMSG_VolumesMustBeInSameSessionPool", null, null);
            }
        }
        // Example: sources of 10 GiB and 20 GiB give 30 GiB in bytes, so the single request asks
        // for 30.0 times the site-2 target count.
        long totalSize = 0L;
        for (int volIdx = 0; volIdx < sourceVols.length; volIdx++) {
            totalSize += sourceVols[volIdx].getSize();
        }

        PlannerData singlePlannerData = new PlannerData();
        StoragePlannerInputs singleSPInputs = (StoragePlannerInputs) spInputs.clone();
        // The XIV flag is passed as true here, unlike the non-XIV paths, which pass false.
        singleSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, singleSPInputs, 2, totalSize, true);
        if (isValidSecondaryCandidateSRG(spInputs)) {
            singleSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, singleSPInputs);
        }
        ArrayList<Planner_Subsystem> excludeSubsystemList = new ArrayList();
        // Same precondition as the new-target helper: the first source must have a subsystem
        // association.
        excludeSubsystemList.add(plannerData.getAssociatedSubsystems(sourceVols[0])[0]);
        boolean targetPlanningSuccess = false;
        Planner_Subsystem selectedSubsystem = null;
        selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVols[0], spInputs,
                plannerData,
                excludeSubsystemList);
        if ((selectedSubsystem != null) && (traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
        }

        HashMap<String, com.ibm.tpc.planner.api.PlannerException> msgMap = new HashMap();
        while (selectedSubsystem != null) {
            singlePlannerData = createPlannerDataFromCandidateSRG(selectedSubsystem, spInputs, plannerData, singlePlannerData);

            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
            }
            try {
                Planner_StoragePool[] inPools = singlePlannerData.getAllStoragePools();
                PlannerData xivPlannerData = XIVVolCopyPlanning.generateXivSessionPlan(spOrchestrator, singlePlannerData,
                        singleSPInputs,
                        inPools, false);
                if (xivPlannerData == null) {
                    long size = (long) (singleSPInputs.capacity * 1024.0D * singleSPInputs.hiEndNumVol.intValue());
                    String[] totalSizeP = {new Long(size).toString()};
                    throw new com.ibm.tpc.planner.api.PlannerException("PLNMSG_CannotSatisfySnapshotInSinglePool", totalSizeP, null);
                }
                // This sizing plan is not accepted; its subsystems and pools serve as the layout
                // for the per-volume requests below.
                singlePlannerData = xivPlannerData;
                targetPlanningSuccess = true;
                break;
            } catch (Exception ex) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                }
                if ((ex instanceof com.ibm.tpc.planner.api.PlannerException)) {
                    com.ibm.tpc.planner.api.PlannerException pEx = (com.ibm.tpc.planner.api.PlannerException) ex;
                    String msgID = pEx.getMessageCode();
                    com.ibm.tpc.planner.api.PlannerException tmpEx = msgMap.get(msgID);
                    if (tmpEx == null) {
                        msgMap.put(msgID, pEx);
                    }
                }
                selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVols[0], spInputs,
                        plannerData,
                        excludeSubsystemList);
            }
        }
        // Removing volumes in state 2 or 1 and their links leaves only subsystems, pools and pool
        // links of the chosen layout. The link arrays are read again for each removed volume.
        if (targetPlanningSuccess) {
            // Drop the planned volumes in state 1 or 2, with their pool and subsystem links, keeping only the layout
            Planner_StorageVolume[] singleVols = singlePlannerData.getAllStorageVolumes();
            for (int i = 0; i < singleVols.length; i++) {
                if ((singleVols[i].getState() == 2) || (singleVols[i].getState() == 1)) {
                    Planner_Volume2Pool[] vol2ps;
                    vol2ps = singlePlannerData.getAllVolume2Pools();
                    for (int j = 0; j < vol2ps.length; j++) {
                        if (vol2ps[j].getVolume().getId() == singleVols[i].getId()) {
                            singlePlannerData.getData().remove(vol2ps[j]);
                        }
                    }
                    Planner_Volume2Subsystem[] vol2ss;
                    vol2ss = singlePlannerData.getAllVolume2Subsystems();
                    for (int j = 0; j < vol2ss.length; j++) {
                        if (vol2ss[j].getVolume().getId() == singleVols[i].getId()) {
                            singlePlannerData.getData().remove(vol2ss[j]);
                        }
                    }
                    singlePlannerData.getData().remove(singleVols[i]);
                }
            }
            // idx advances only after a successful target; every failure path throws, so the loop
            // ends either with all sources done or with an exception.
            int idx = 0;
            while (idx < sourceVols.length) {
                Planner_StorageVolume sourceVol = sourceVols[idx];
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getName());
                }
                // Detectable, not in the current session and not a snapshot target are hard
                // requirements. Being a continuous-copy target or in an existing snapshot session
                // only adds a WARNING.
                try {
                    if (!ReplicationManager.isVolumeDetectable(sourceVol.getId())) {
                        throw new ResiliencyPlannerException("PLNMSG_InputVolumeNotDetectable", new String[]{sourceVol.getName()}, null);
                    }

                    if (ReplicationManager.isVolumeInCurrentSession(spInputs.resiliencyPlannerInput.getSessionName(), sourceVol.getId())) {
                        throw new ResiliencyPlannerException("PLNMSG_VolumeAlreadyInCurrentSession", new String[]{sourceVol.getName()}, null);
                    }


                    if (ReplicationManager.isVolumeInSnapshotCopyTargetRole(sourceVol.getId())) {
                        throw new ResiliencyPlannerException("PLNMSG_VolumeDefinedInSnapshotRole", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()}, null);
                    }


                    if (ReplicationManager.isVolumeInContinuousCopyTargetRole(sourceVol.getId())) {
                        plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_CONTINUOUS_MESSAGE_5", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()});
                    }


                    if (ReplicationManager.isVolumeInExistingSnapshotSession(sourceVol.getId())) {
                        plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_ContinuousVolumeAlreadyDefinedInSnapshotRole", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()});
                    }
                }
                catch (IDParseException ex) {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr());
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                    }
                    throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);


                }
                catch (RMException ex) {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr());
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                    }
                    // One specific replication-manager message id maps to
                    // PLNMSG_VolumeCannotBeInSnapshotRole; other ids give the internal error.
                    if (ex.getMessageId().equalsIgnoreCase("HWNRM0108E")) {
                        throw new ResiliencyPlannerException("PLNMSG_VolumeCannotBeInSnapshotRole", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()}, null);


                    }

                    throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);

                }
                catch (SQLException ex)
                {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr());
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                    }
                    throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
                }
                catch (CSMException ex)
                {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr());
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                    }
                    throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
                }

                PlannerData targetPlannerData = new PlannerData();
                StoragePlannerInputs targetSPInputs = (StoragePlannerInputs) spInputs.clone();
                // Each source is sized on its own with the XIV flag set.
                targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 2, sourceVol.getSize(), true);
                if (isValidSecondaryCandidateSRG(spInputs)) {
                    targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);
                }

                // selectedSubsystem still holds the subsystem from the sizing loop and is not
                // selected again per volume.
                targetPlanningSuccess = false;
                if ((selectedSubsystem != null) && (traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
                }

                // Failure codes are collected per source, so an earlier volume's codes do not
                // affect this one.
                msgMap = new HashMap();
                Planner_Subsystem[] ss = singlePlannerData.getAllSubsystems();
                Planner_StoragePool[] ps = singlePlannerData.getAllStoragePools();
                Planner_Pool2Subsystem[] p2s = singlePlannerData.getAllPool2Subsystems();

                // Only subsystems, pools and pool links of the stripped layout are copied, the
                // same set for every source.
                for (int i = 0; i < ss.length; i++) {
                    targetPlannerData.add(ss[i]);
                }
                for (int i = 0; i < ps.length; i++) {
                    targetPlannerData.add(ps[i]);
                }
                for (int i = 0; i < p2s.length; i++) {
                    targetPlannerData.add(p2s[i]);
                }

                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
                }
                try
                {
                    // A single attempt per source; a failure is not retried on another subsystem.
                    targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage(targetPlannerData, targetSPInputs);

                    spOrchestrator.getSp().acceptAdvice();
                    targetPlanningSuccess = true;
                } catch (Exception ex) {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                    }
                    if ((ex instanceof com.ibm.tpc.planner.api.PlannerException)) {
                        com.ibm.tpc.planner.api.PlannerException pEx = (com.ibm.tpc.planner.api.PlannerException) ex;
                        String msgID = pEx.getMessageCode();
                        com.ibm.tpc.planner.api.PlannerException tmpEx = msgMap.get(msgID);
                        if (tmpEx == null) {
                            msgMap.put(msgID, pEx);
                        }
                    }
                }

                if (targetPlanningSuccess) {
                    Planner_StorageVolume[] newTargets = targetPlannerData.getAllStorageVolumes();
                    // The first volume returned by the planner becomes this source's target.
                    plannerData = updateXivPlannerDataForGlobalMirror(volSyncs, sourceVol, newTargets[0], spInputs,
                            targetSPInputs, plannerData,
                            targetPlannerData);
                    idx++;
                    continue;
                }
                // One distinct code gives it as insert and cause; otherwise the generic error is
                // thrown.
                if (msgMap.size() == 1) {
                    Collection<PlannerException> vals = msgMap.values();
                    PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
                    PlannerException pEx = pExs[0];
                    String[] insertArgs = null;
                    insertArgs = new String[1];
                    insertArgs[0] = pEx.getMessageCode();
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
                    throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
                }

                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
                    if (pools.length > 0) {
                        Planner_StoragePool pool = pools[0];
                        Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
                        if (subsystems.length > 0) {
                            Planner_Subsystem subsystem = subsystems[0];
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source volume : " + sourceVol.getName() + ", Pool = " + pool.getDisplayName() + ", Subsystem = " + subsystem.getDisplayName());
                        }
                    }
                }
                String[] insertArgs = null;
                insertArgs = new String[1];
                insertArgs[0] = "";
                throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
            }
        }
        else {
            // Reached when the sizing loop found no candidate subsystem at all.
            if (msgMap.size() == 1) {
                Collection<PlannerException> vals = msgMap.values();
                PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
                PlannerException pEx = pExs[0];
                String[] insertArgs = null;
                insertArgs = new String[1];
                insertArgs[0] = pEx.getMessageCode();
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
                throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
            }

            if ((traceLogger != null) && (traceLogger.isLogging())) {
                Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVols[0]);
                if (pools.length > 0) {
                    Planner_StoragePool pool = pools[0];
                    Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
                    if (subsystems.length > 0) {
                        Planner_Subsystem subsystem = subsystems[0];
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source volume : " + sourceVols[0].getName() + ", Pool = " + pool.getDisplayName() + ", Subsystem = " + subsystem.getName());
                    }
                }
            }

            String[] insertArgs = null;
            insertArgs = new String[1];
            insertArgs[0] = "";
            throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
        }

        return plannerData;
    }


    /**
     * update the planner data information with global mirror related elements for every source volume
     *
     * @param spInputs
     * @param plannerData
     * @param targetPlannerData
     */
    private static PlannerData updateXivPlannerDataWithResiliencyDetails(ArrayList<Planner_StorageVolumeSynchronized> volSyncs,
                                                                         StoragePlannerInputs spInputs,
                                                                         StoragePlannerInputs targetSPInputs,
                                                                         PlannerData plannerData, PlannerData targetPlannerData)
            throws ResiliencyPlannerException {

        // Pairs sources and targets by index, so targetPlannerData must hold at least as many
        // storage volumes as plannerData. Example: sources A and B with targets T0 and T1 pair A
        // with T0 and B with T1.
        Planner_StorageVolume[] sourceVols = plannerData.getAllStorageVolumes();
        Planner_StorageVolume[] targetVols = targetPlannerData.getAllStorageVolumes();

        for (int volIdx = 0; volIdx < sourceVols.length; volIdx++) {
            // targetSPInputs is passed in both input positions; the callee reads only its
            // targetSPInputs parameter.
            plannerData = updateXivPlannerDataForGlobalMirror(volSyncs, sourceVols[volIdx], targetVols[volIdx], targetSPInputs, targetSPInputs, plannerData, targetPlannerData);
        }

        return plannerData;
    }


    /**
     * update the information with resiliency(global mirroring) related elements
     *
     * @param spInputs
     * @param sourceVol
     * @param targetVol
     * @param plannerData
     * @param targetPlannerData
     */
    private static PlannerData updateXivPlannerDataForGlobalMirror(ArrayList<Planner_StorageVolumeSynchronized> volSyncs, Planner_StorageVolume sourceVol, Planner_StorageVolume targetVol,
                                                                   StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs, PlannerData plannerData,
                                                                   PlannerData targetPlannerData) throws ResiliencyPlannerException {
        String methodName = "updateXivPlannerDataForGlobalMirror";

        // check the source volume, if it is a new source volume set the newVolumeMsgIssued to true
        if (sourceVol.getState() == 2) {
            // A state-2 source suppresses the final potential-name message.
            newVolumeMsgIssued = true;
        }

        // The target gets role 4 whether or not it is new.
        targetVol.setVolumeRole((short) 4);

        // The prefix leaves two characters for the H2 suffix.
        String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix, targetPlannerData.getMaxVolumeLengthAllowed() - 2);

        // check if the target volume is a new volume set the targetVolCreated to true, and name the volume
        if (targetVol.getState() == 2) {
            // this is new volume
            targetVolCreated = true;

            // add the suffix to the new volume
            String targetRoleH2Suffix = "H2";

            // Unnamed new targets get the bare suffix, while named ones get the prefix plus
            // suffix.
            if (targetVol.getName() == null) {
                targetVol.setName(targetRoleH2Suffix);
            } else {
                if (srcPrefix != null && srcPrefix.length() >= 0) {
                    // prepend the prefix to the target volume suffix
                    targetVol.setName(srcPrefix + targetRoleH2Suffix);
                }
            }

            Planner_StoragePool[] targetAssocPools = targetPlannerData.getAssociatedPools(targetVol);
            // A new target without a pool ends the method before anything is added.
            if (targetAssocPools.length <= 0) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume H2.");
                return plannerData;
            }

            // use the first associated pool
            Planner_StoragePool pool = targetAssocPools[0];
            // parse subsystem id from pool Id for naming the volume
            try {
                // The subsystem key comes from the pool DMID; a null or empty generated name keeps
                // the current one.
                String ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
                // check whether volume names do not exist in the same storage subsystem
                String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId, targetVol.getName(), targetRoleH2Suffix,
                        false, existingVNames,
                        lastVSuffix, srcPrefix,
                        targetPlannerData.getMaxVolumeLengthAllowed());
                if (potentialName != null && potentialName.length() > 0) {
                    targetVol.setName(potentialName);
                }
            } catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
            }

        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume TPC_ID = " + targetVol.getId() + " - " + targetVol.getName());
        // Add the target relationship
        Planner_StoragePool[] targetPools = targetPlannerData.getAssociatedPools(targetVol);


        // The pool is read again so existing targets, which skip the naming block, are also
        // checked.
        if (targetPools.length <= 0) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume.");
            return plannerData;
        }

        // Setup planner_pool2sub and store it
        Planner_StoragePool targetAssocPool = targetPools[0];
        Planner_Subsystem[] targetSubsystems = targetPlannerData.getAssociatedSubsystems(targetVol);

        // Without a subsystem the target is not added and no pair is created.
        if (targetSubsystems.length <= 0) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve subsystem for target volume.");

            return plannerData;
        }

        // use the first associated subsystem
        Planner_Subsystem targetSubsystem = targetSubsystems[0];
        Planner_Pool2Subsystem targetPool2Subsystem = new Planner_Pool2Subsystem(targetAssocPool, targetSubsystem);

        Planner_Volume2Subsystem targetVol2Subsystem = new Planner_Volume2Subsystem(targetVol, targetSubsystem);
        Planner_Volume2Pool targetVol2Pool = new Planner_Volume2Pool(targetVol, targetAssocPool);

        // add the entire planner data objects
        plannerData.add(targetVol);

        // make sure the pool is not duplicated
        if (!PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPool)) {
            // Pool, subsystem and pool link are added once; volume links are always added.
            plannerData.add(targetAssocPool);
        }

        // make sure the subsystem is not duplicated
        if (!PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystem)) {
            plannerData.add(targetSubsystem);
        }

        // make sure the PoolSubsystem is not duplicated
        Planner_Pool2Subsystem tmpPool2SS = plannerData.getPool2Subsystem(targetPool2Subsystem);
        if (tmpPool2SS == null) {
            plannerData.add(targetPool2Subsystem);
        }

        plannerData.add(targetVol2Subsystem);
        plannerData.add(targetVol2Pool);

        Planner_StorageVolumeSynchronized vSync = new Planner_StorageVolumeSynchronized(sourceVol, targetVol);
        // The pair from source to target has role 5 and state 1 and is recorded in both
        // plannerData and volSyncs.
        vSync.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
        vSync.setRole((short) 5);
        vSync.setState(1);
        plannerData.add(vSync);
        volSyncs.add(vSync);

        return plannerData;
    }

}
