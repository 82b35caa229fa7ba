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

/**
 * Plans Global Mirror replication. For each selected source volume it provisions a matching target
 * volume on a different subsystem or SVC, then records the pairs and a replication session in the
 * returned PlannerData. All working state lives in static fields, so runs are not isolated across
 * threads.
 */
public class GlobalMirrorPlanning
{
	private static final String className = GlobalMirrorPlanning.class.getName();
	
	@Deprecated
	private static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
	@Deprecated
	private static ILogger msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");

	/**
	 * Cache of volume names, keyed by string, that is rebuilt empty at the start of each
	 * globalMirrorPlanning call.
	 */
	private static HashMap<String, Vector<String>> existingVNames = new HashMap<String, Vector<String>>();
	/**
	 * Last numeric suffix used per key, kept alongside existingVNames. It is cleared at the start
	 * of each run, so suffix numbering starts over for every call.
	 */
	private static HashMap<String, Integer> lastVSuffix = new HashMap<String, Integer>();
	/**
	 * This flag and cachedTargetPlannerData below are reset together at the start of each run. The
	 * flag is cleared whenever the cache is replaced.
	 */
	private static boolean checkCachedTargetPlannerData = false;
    private static PlannerData cachedTargetPlannerData = new PlannerData();
	/**
	 * Set when any source volume in this run has state 2. When still false at the end, and a
	 * target volume was created, the closing INFO message about potential volume names is added.
	 */
	private static boolean newVolumeMsgIssued = false;
	/**
	 * Nothing shown in this method sets this flag, so the closing INFO message depends on helpers
	 * that run during target planning.
	 */
	private static boolean targetVolCreated = false;


    static 
    {
        // Points the message logger at the planner resource bundle once, when the class loads,
        // before any method can log a message.
        msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }

	/**
	 * Entry point. Task type 2 provisions new targets and task type 3 uses existing source
	 * volumes. Any other task type skips volume work and only adds the session. Failing to place a
	 * target for any single source volume aborts the whole plan with a ResiliencyPlannerException.
	 * Nothing is rolled back for volumes already accepted earlier in the loop.
	 */
	public static PlannerData globalMirrorPlanning(SanPlannerOrchestrator spOrchestrator, PlannerData plannerData, StoragePlannerInputs spInputs) throws ResiliencyPlannerException 
		{
		String methodName = "globalMirrorPlanning";
		
		ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList<Planner_StorageVolumeSynchronized>();

		// Resets every piece of per-run static state so a previous call cannot leak cached names,
		// suffixes, target data or message flags into this run. These fields are shared by the
		// whole class, so two overlapping calls would overwrite each other's state.
		existingVNames = new HashMap<String, Vector<String>>();
		lastVSuffix = new HashMap<String, Integer>();
		checkCachedTargetPlannerData = false;
		cachedTargetPlannerData = new PlannerData();
		newVolumeMsgIssued = false;
		targetVolCreated = false;

		// A plan is treated as XIV if any subsystem in the input has type "XIV", compared without
		// regard to case. A single XIV subsystem is enough to route task 2 (non-virtualized) and
		// task 3 into the XIV-specific handlers.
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
					// Session type 6 is rejected for virtualized storage before any volume is
					// touched. The message argument is the session type converted to the
					// replication manager's naming.
					String insertArgs[] = null;
					insertArgs = new String[1];
					String sessionTypeRMStyle = ResiliencyPlannerUtils.getCopyTypeRMStyle(spInputs.virtualizedStorage, isXivPlan, spInputs.resiliencyPlannerInput.getSessionType());
					insertArgs[0] = sessionTypeRMStyle;
					throw new ResiliencyPlannerException("PLNMSG_ReplicationSessionTypeNotSupported", insertArgs, null);
				}

				Planner_SVCVdisk[] toBeCreatedVols = plannerData.getAllSVCVdisks();

				/* for each source volume in plannerData, create target volumes */
				for(int idx=0;idx<toBeCreatedVols.length;idx++)
				{
					/* get handle to source volume */
					Planner_SVCVdisk sourceVol = toBeCreatedVols[idx];

					/* if source volume need to be created or has been provisioned in this flow then only add source volume information to PlannerData */
					if(sourceVol.getState() == 2 || sourceVol.getState() == 1)
					{
						// Only state-2 sources mark that a new-volume message applies. State-1
						// sources still get targets, but do not suppress the closing
						// potential-name message.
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
						// Role 2 and the source size are passed so the target inputs request a
						// volume of the same size as the source. Any secondary candidate group
						// then overrides these inputs.
						targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 2, sourceVol.getSize(), false);

						if(isValidSecondaryCandidateSRG(spInputs) == true)
						{
							/* create spInputs which will be used for target volume provisioning */
							targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);

						}

						ArrayList<Planner_SVC> excludeSubsystemList = new ArrayList<Planner_SVC>();
						// The source's own SVC is excluded so the target never lands on the same
						// SVC as its source. The selector is handed this same list on every retry;
						// whether it grows between retries depends on that helper.
						excludeSubsystemList.add(plannerData.getAssociatedSVC(sourceVol));

						boolean targetPlanningSuccess = false;

						/* choose storage subsystem suitable for target volume creation */
						Planner_SVC selectedSubsystem = null;
						
						// The first candidate is chosen before the loop. A null result skips the
						// loop entirely and goes straight to the failure handling below.
						selectedSubsystem = selectValidTargetStorageSubsystemVirtualForGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
						if(selectedSubsystem != null && traceLogger != null && traceLogger.isLogging() == true)
						{
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
						}

						// Keeps the first exception seen for each distinct message code across all
						// failed candidates. This lets the failure report name the specific cause
						// when every attempt failed for the same reason.
						HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();

						/* loop until target volume provisioning is successful or suitable subsystem is not available */
						while(selectedSubsystem != null)
						{
								// targetPlannerData is passed back in, so each retry builds on the
								// data left by the previous candidate rather than starting empty.
								targetPlannerData = createPlannerDataFromCandidateSRGVirtual(selectedSubsystem, spInputs, plannerData, targetPlannerData);

								if(traceLogger != null && traceLogger.isLogging() == true)
								{
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
								}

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
									
									// Non-PlannerException failures are traced but not recorded. A
									// run that fails only with other exception types leaves msgMap
									// empty and ends in the generic failure message.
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
									if(selectedSubsystem != null && traceLogger != null && traceLogger.isLogging() == true)
									{
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
									}
								}

						}

						/* throw exception if target planning was not successful */
						if(targetPlanningSuccess == false)
						{
							// Exactly one distinct failure cause is reported with its message code
							// and the original exception attached. Zero or several causes fall
							// through to the generic message with an empty argument. This trace
							// call does not check traceLogger for null, unlike the others.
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

						    // Both branches below log the same details and throw the same generic
						    // exception. The candidate-group check only changes nothing observable
						    // here.
						    if(isValidSecondaryCandidateSRG(spInputs) == true)
						    {
						    	if(traceLogger != null && traceLogger.isLogging() == true)
								{
						    		/* get mdisk group associated with source volume */
									Planner_Mdiskgroup[] mDiskGroups = plannerData.getAssociatedMdiskgroups(sourceVol);
									// Only the first mdisk group is traced. An empty array skips
									// the trace, but the exception is still thrown.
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
				// XIV plans for new targets are handled entirely by the XIV-specific routine,
				// which bypasses the per-volume loop.
				plannerData = processNewXivTargetPlan(spOrchestrator, plannerData, spInputs);
			}
			else	/* not virtualized storage */
			{
				Planner_StorageVolume[] toBeCreatedVols = plannerData.getAllStorageVolumes();

				/* for each source volume in plannerData, create target volumes */
				for(int idx=0;idx<toBeCreatedVols.length;idx++)
				{
					/* get handle to source volume */
					Planner_StorageVolume sourceVol = toBeCreatedVols[idx];

					/* if source volume need to be created or has been provisioned in this flow then only add source volume information to PlannerData */
					if(sourceVol.getState() == 2 || sourceVol.getState() == 1)
					{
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
							// For active-active (type 6), a primary-site counterpart is
							// provisioned first, using role 1 and the source's first pool and
							// subsystem. Only after that is the usual target provisioned.
							targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 1, sourceVol.getSize(), false);

							/* get storage pool associated with source volume */
							Planner_StoragePool[] storagePools = plannerData.getAssociatedPools(sourceVol);

							/* get storage subsystem associated with source volume */
							Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(sourceVol);
							if(storagePools.length > 0 && subsystems.length > 0)
							{
								targetPlannerData = createPlannerDataFromCandidateSRGForPrimarySite(plannerData, targetPlannerData, sourceVol, storagePools[0], subsystems[0], spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID());

								if(traceLogger != null && traceLogger.isLogging() == true)
								{
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
								}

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
									// Unlike the target loop, primary-site provisioning has no
									// retry. Any failure aborts at once with the source name, and
									// the cause is only traced.
									throw new ResiliencyPlannerException("Unable to provision Target for source : " + sourceVol.getName(), ResiliencyPlannerExceptionCode.UNABLE_TO_PROVISION_TARGET);
								}

								plannerData = updatePlannerDataWithResiliencyDetailsPrimarySite(sourceVol, volSyncs, spInputs, targetSPInputs, plannerData, targetPlannerData);

							}
							else
							{
								throw new ResiliencyPlannerException("Unable to provision Target for source : " + sourceVol.getName(), ResiliencyPlannerExceptionCode.UNABLE_TO_PROVISION_TARGET);
							}

							// Fresh data and a new clone of the inputs are needed because the
							// primary-site step changed both. Reusing them would carry the role 1
							// settings into the role 2 target request.
							targetPlannerData = new PlannerData();
							targetSPInputs = (StoragePlannerInputs)spInputs.clone();
						}

						targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 2, sourceVol.getSize(), false);

						if(isValidSecondaryCandidateSRG(spInputs) == true)
						{
							/* create spInputs which will be used for target volume provisioning */
							targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);

						}

						ArrayList<Planner_Subsystem> excludeSubsystemList = new ArrayList<Planner_Subsystem>();
						// If the source has no associated subsystem, the exclusion list stays
						// empty, so the target could be placed on the source's own subsystem.
						Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(sourceVol);
						if(subsystems.length > 0)
						{
							excludeSubsystemList.add(subsystems[0]);
						}

						boolean targetPlanningSuccess = false;

						/* choose storage subsystem suitable for target volume creation */
						Planner_Subsystem selectedSubsystem = null;

						selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
						if(selectedSubsystem != null && traceLogger != null && traceLogger.isLogging() == true)
						{
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
						}

						HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();

						/* loop until target volume provisioning is successful or suitable subsystem is not available */
						while(selectedSubsystem != null)
						{
								targetPlannerData = createPlannerDataFromCandidateSRG(selectedSubsystem, spInputs, plannerData, targetPlannerData);

								if(traceLogger != null && traceLogger.isLogging() == true)
								{
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
								}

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
			// Existing-target XIV plans are delegated whole. XIV takes precedence over the
			// virtualized flag for task 3.
			plannerData = processExistingXivTargetPlan(spOrchestrator, plannerData, spInputs);
		}
		else if(spInputs.planningTaskType.intValue() == 3)
		{
			// Holds either SVC vdisks or storage volumes, depending on the virtualized flag. Every
			// later cast depends on that flag staying the same through the loop.
			Object[] toBeCreatedVols = null;

			/* if virtualized storage */
			if(spInputs.virtualizedStorage == true)
			{
				toBeCreatedVols = plannerData.getAllSVCVdisks();
			}
			else
			{
				toBeCreatedVols = plannerData.getAllStorageVolumes();
			}

			/* for each source volume in plannerData, create target volumes */
			for(int idx=0;idx<toBeCreatedVols.length;idx++)
			{
				Planner_StorageVolume sourceVol = null;
				Planner_SVCVdisk sourceVdisk = null;
				// Exactly one of sourceVol and sourceVdisk is set, depending on the virtualized
				// flag. The other stays null, and the active-active branch below relies on
				// sourceVol being set.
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
					// Existing sources must be known to the replication manager and not already in
					// the chosen session. Either problem stops the whole plan. Being a target in
					// another copy relationship only adds a warning.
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
						plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_CONTINUOUS_MESSAGE_5", new String[]{new Integer(volId).toString(), volName});
					}

					if(ReplicationManager.isVolumeInFlashCopyTargetRole(volId, true))
					{
						plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_GLOBAL_MIRROR_MESSAGE_6", new String[]{new Integer(volId).toString(), volName});						
					}

				}
				catch(IDParseException ex)
				{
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
					targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 1, sourceVol.getSize(), false);

					/* get storage pool associated with source volume */
					Planner_StoragePool[] storagePools = plannerData.getAssociatedPools(sourceVol);

					/* get storage subsystem associated with source volume */
					Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(sourceVol);
					if(storagePools.length > 0 && subsystems.length > 0)
					{
						targetPlannerData = createPlannerDataFromCandidateSRGForPrimarySite(plannerData, targetPlannerData, sourceVol, storagePools[0], subsystems[0], spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID());

						if(traceLogger != null && traceLogger.isLogging() == true)
						{
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
						}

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

					targetPlannerData = new PlannerData();
					targetSPInputs = (StoragePlannerInputs)spInputs.clone();
				}

				// volSize comes from whichever source type is active. The active-active branch
				// above reads sourceVol directly.
				targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 2, volSize, false);

				if(isValidSecondaryCandidateSRG(spInputs) == true)
				{
					/* create spInputs which will be used for target volume provisioning */
					targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);

				}

				// A raw list is used so the same variable can hold SVCs or subsystems. The element
				// type matches the selector called for the current storage kind.
				ArrayList subsystemList = null;
				
				/* if virtualized storage, then prepare list of storage subsystems to exclude */
				if(spInputs.virtualizedStorage == true)
				{
					subsystemList = new ArrayList<Planner_SVC>();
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
					if(subsystems != null && subsystems.length > 0)
					{
						subsystemList.add(subsystems[0]);
					}
				}

				boolean targetPlanningSuccess = false;

				/* choose storage subsystem suitable for target volume creation */
				Object selectedSubsystem = null;

				/* if virtualized storage */
				if(spInputs.virtualizedStorage == true)
				{
					/* select target svc for target volume provisioning */
					selectedSubsystem = selectValidTargetStorageSubsystemVirtualForGlobalMirror(sourceVdisk, spInputs, plannerData, subsystemList);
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
					Planner_Subsystem selSubsystem = (Planner_Subsystem)selectedSubsystem;

					if(selSubsystem != null && traceLogger != null && traceLogger.isLogging() == true)
					{
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selSubsystem.getId() + " - " + selSubsystem.getDisplayName());
					}
				}

				HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();

				/* loop until target volume provisioning is successful or suitable subsystem is not available */
				while(selectedSubsystem != null)
				{
					/* if virtualized storage */
					if(spInputs.virtualizedStorage == true)
					{
						targetPlannerData = createPlannerDataFromCandidateSRGVirtual((Planner_SVC)selectedSubsystem, spInputs, plannerData, targetPlannerData);
					}
					else
					{
						targetPlannerData = createPlannerDataFromCandidateSRG((Planner_Subsystem)selectedSubsystem, spInputs, plannerData, targetPlannerData);
					}

					if(traceLogger != null && traceLogger.isLogging() == true)
					{
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
					}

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

				// Unlike task 2, success and failure are handled in one if/else after the loop.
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

					// For non-virtualized sources with several or no recorded causes, the generic
					// exception is thrown.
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

						String [] insertArgs = null;
						insertArgs = new String[1];
						insertArgs[0] = "";
						throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
					}
					else
					{
					    // This virtualized branch only traces and does not throw. A virtualized
					    // source with zero or several failure causes is skipped silently, and the
					    // loop moves on to the next source.
					    if(traceLogger != null && traceLogger.isLogging() == true)
					    {
					    	/* get mdisk groups associated with source volume */
					    	Planner_Mdiskgroup[] pools = plannerData.getAssociatedMdiskgroups(sourceVdisk);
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
					}
				}
			}

		}


		/* update plannerData with replication session */
		if(spInputs.resiliencyPlannerInput.getSessionID() == null)
		{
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
			// An existing session ID must be a decimal integer string. Anything else throws
			// NumberFormatException, which is not wrapped. Driver 2 is set only for existing
			// sessions.
			session.setID(Integer.parseInt(spInputs.resiliencyPlannerInput.getSessionID()));
			session.setType(spInputs.resiliencyPlannerInput.getSessionType());
			session.setName(spInputs.resiliencyPlannerInput.getSessionName());
			session.setDriver(2);

			plannerData.add(session);
		}
		
		// The potential-name message appears only when a target was created and no source in this
		// run was in state 2.
		if(newVolumeMsgIssued == false && targetVolCreated == true)
		{
			plannerData = PlannerDataUtil.addMessage(plannerData, "INFO", "PLNMSG_VolumeNameIsPotential", null);
		}

		if(traceLogger != null && traceLogger.isLogging() == true)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return plannerData;
	}

}
