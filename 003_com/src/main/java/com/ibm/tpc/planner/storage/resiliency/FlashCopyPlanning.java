package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.csm.common.CSMException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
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
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerExceptionCode;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class FlashCopyPlanning
{
	private static final String className = FlashCopyPlanning.class.getName();
	//Tracing related members.
	@Deprecated
	private static ILogger traceLogger = null;
	@Deprecated
	private static ILogger msgLogger = null;
	/**
	 * These four statics are per-run naming state. They are reset at the start of every
	 * flashCopyPlanning call and shared by all calls made while it runs.
	 */
	private static HashMap<String, Vector<String>> existingVNames = new HashMap<String, Vector<String>>();
	/**
	 * This holds the last numeric suffix chosen per subsystem key. setPotentialName reads and
	 * updates it so that repeated targets on one subsystem get distinct names.
	 */
	private static HashMap<String, Integer> lastVSuffix = new HashMap<String, Integer>();
	/**
	 * This is set when any source volume in state 2 is planned. It suppresses the "potential name"
	 * info message at the end of the run.
	 */
	private static boolean newVolumeMsgIssued = false;
	/**
	 * This is set when a new target volume (state 2) is produced. Together with newVolumeMsgIssued
	 * it decides whether the "potential name" message is added.
	 */
	private static boolean targetVolCreated = false;
	

	static
	{
		//Initialize tracer and logger
		traceLogger = 	LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
		msgLogger = 	LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
		msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
	}
	
	
	
	/**
	 * This plans one FlashCopy target per source volume. Task type 2 plans for sources in state 1
	 * or 2. Task type 3 plans for existing sources that pass replication-manager checks first. Any
	 * other type adds only the session and the messages. Each source runs its own provisioning
	 * pass, and the result is merged back into plannerData. The method then records either a new
	 * replication session (ID -1) or the existing one.
	 */
	public static PlannerData flashCopyPlanning(SanPlannerOrchestrator spOrchestrator,PlannerData plannerData,StoragePlannerInputs spInputs) throws ResiliencyPlannerException
	{
		final String methodName = "flashCopyPlanning";
		
		Planner_StorageVolume[] toBeCreatedVols = null;
		ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList<Planner_StorageVolumeSynchronized>();

		PlannerData targetPlannerData = null;
		StoragePlannerInputs targetSPInputs = null;
		
		// The naming caches and flags are cleared here so that names and suffixes from an earlier
		// run do not leak into this one.
		existingVNames = new HashMap<String, Vector<String>>();
		lastVSuffix = new HashMap<String, Integer>();
		newVolumeMsgIssued = false;
		targetVolCreated = false;
		
		
		if(traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
	
		// Create target volumes for the source volumes in the passed PlannerData and attach them to it
		if(spInputs.planningTaskType.intValue() == 2)
		{
			if(spInputs.virtualizedStorage == true)
			{
				toBeCreatedVols = plannerData.getAllSVCVdisks();
				
				// For each source volume, call StoragePlanner to get provisioning
				// specification for its target volume
				for(int i = 0 ; i < toBeCreatedVols.length ; i++)
    			{
		 			// The cast assumes getAllSVCVdisks returns only SVCVdisk instances when
		 			// virtualizedStorage is set.
		 			Planner_SVCVdisk sourceVolLocal = (Planner_SVCVdisk)toBeCreatedVols[i];
        			// Only plan for volumes that are to be created or plannable
		 			if((sourceVolLocal.getState() == 2) ||
		 					(sourceVolLocal.getState() == 1)) 
					{
		 				// Remember that at least one source volume is to be created
		 				if (sourceVolLocal.getState() == 2) {
		 					newVolumeMsgIssued = true;
		 				}
		 				if(traceLogger != null && traceLogger.isLogging())
		 					traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Source Volume TPC_ID = " + sourceVolLocal.getId() + " - " + sourceVolLocal.getName());
						// Output : PlannerData with Target Volume and its corresponding Pool and StorageSubsystem
						targetPlannerData = new PlannerData();
    					// First, copy over all corresponding Subsystem and Pool information for the chosen Volume from Candidate SRG
    					targetPlannerData =  createPlannerDataFromCandidateSRG(plannerData, targetPlannerData, sourceVolLocal, spInputs.lssBestPractices, null, null,null);
                 
                    	// Next, update the StoragePlannerInputs for the target volumes of this source:
                    	// quantity of target volumes per source, capacity equal to Source Volume Capacity
		 				targetSPInputs = (StoragePlannerInputs)spInputs.clone();
		 				// Capacity is set to the source size, and the volume count to the number
		 				// of targets for the session type.
		 				targetSPInputs = createStoragePlannerInputsForOneTargetVolume(spInputs, targetSPInputs, sourceVolLocal.getSize());
        
                    	// Update the StoragePlannerInputs from Secondary Candidate SRG
		 				targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);
                    	
		 				// Call createPlannerDataFromCandidateSRG to fill in all subsystems, pools and volumes in Candidate SRG to targetPlannerData
		 				targetPlannerData = createPlannerDataFromCandidateSRG(sourceVolLocal, spInputs, plannerData, targetPlannerData);
                    	
                    	// Call StoragePlanning Service for Target Volume Provisioning
		                 if(traceLogger != null && traceLogger.isLogging())
                          traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Invoke Volume Provisioning Planner for target volume creation");
		                 try {
		                	 // The result replaces targetPlannerData. The advice is accepted
		                	 // straight away so the provisioned target is committed before the
		                	 // next source is planned.
		                	 targetPlannerData = spOrchestrator.virtualizedStoragePlanner(targetPlannerData, targetSPInputs);
		                	 spOrchestrator.getVirtPlanSvc().acceptAdvice();
		                 } catch (Exception ex) {
		    					if(traceLogger != null && traceLogger.isLogging())
		    						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,ex);
		                    	// Only TPCRemoteException carries a localized message to insert.
		                    	// Every other failure is reported with an empty insert but keeps
		                    	// the cause.
		                    	String[] insertArgs = null;
		                    	insertArgs = new String[1];
		                    	if(ex instanceof TPCRemoteException){
		                    		TPCRemoteException tpcEx = (TPCRemoteException)ex;
		                        	insertArgs[0] = tpcEx.getTPCMessage().getLocalizedMessage();
		                    	} else
		                    		insertArgs[0] = "";

		                    	// Any provisioning failure aborts the whole run. Targets already
		                    	// merged for earlier sources stay in plannerData, but that object
		                    	// is not returned.
		                    	throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget",insertArgs, ex);
		                 }
                    	
                    	// Add the Target Volume and the new pool and storage subsystem to plannerData
                    	plannerData = updatePlannerDataWithResiliencyDetailsVirtual(sourceVolLocal, volSyncs, targetSPInputs, plannerData, targetPlannerData);
					}  //End of if loop for State = to be created or exist plannable
				} // End of FOR loop over the source volumes
			} else {
				toBeCreatedVols = plannerData.getAllStorageVolumes();
				
				// For each source volume, call StoragePlanner to get provisioning
				// specification for its target volume
				for(int i = 0 ; i < toBeCreatedVols.length ; i++)
    			{
		 			Planner_StorageVolume sourceVolLocal = toBeCreatedVols[i];
        			// Only plan for volumes that are to be created or plannable
		 			if((sourceVolLocal.getState() == 2) ||
		 					(sourceVolLocal.getState() == 1)) 
					{
		 				// Remember that at least one source volume is to be created
		 				if (sourceVolLocal.getState() == 2) {
		 					newVolumeMsgIssued = true;
		 				}

		 				if(traceLogger != null && traceLogger.isLogging())
		 					traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Source Volume TPC_ID = " + sourceVolLocal.getId() + " - " + sourceVolLocal.getName());
						// Output : PlannerData with Target Volume and its corresponding Pool and StorageSubsystem
						targetPlannerData = new PlannerData();
    					// First, copy over all corresponding Subsystem and Pool information for the chosen Volume from Candidate SRG
    					targetPlannerData =  createPlannerDataFromCandidateSRG(plannerData, targetPlannerData, sourceVolLocal, spInputs.lssBestPractices, null, null,null);
                 
                    	// Next, update the StoragePlannerInputs for the target volumes of this source:
                    	// quantity of target volumes per source, capacity equal to Source Volume Capacity
		 				targetSPInputs = (StoragePlannerInputs)spInputs.clone();
		 				targetSPInputs = createStoragePlannerInputsForOneTargetVolume(spInputs, targetSPInputs, sourceVolLocal.getSize());
        
                    	// Update the StoragePlannerInputs from Secondary Candidate SRG
		 				targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);
                    	
		 				// Call createPlannerDataFromCandidateSRG to fill in all subsystems, pools and volumes in Candidate SRG to targetPlannerData
		 				targetPlannerData = createPlannerDataFromCandidateSRG(sourceVolLocal, spInputs, plannerData, targetPlannerData);
                    	
                    	// Call StoragePlanning Service for Target Volume Provisioning
		                 if(traceLogger != null && traceLogger.isLogging())
                          traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Invoke Volume Provisioning Planner for target volume creation");
		                 try {
		                	 // For non-virtualized storage, the integrated SAN planner is used
		                	 // with its own acceptAdvice path, instead of the virtualization
		                	 // service.
		                	 targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage(targetPlannerData, targetSPInputs);
		                	 spOrchestrator.getSp().acceptAdvice();
		                 } catch (Exception ex) {
		    					if(traceLogger != null && traceLogger.isLogging())
		    						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,ex);
		                    	String[] insertArgs = null;
		                    	insertArgs = new String[1];
		                    	if(ex instanceof TPCRemoteException){
		                    		TPCRemoteException tpcEx = (TPCRemoteException)ex;
		                        	insertArgs[0] = tpcEx.getTPCMessage().getLocalizedMessage();
		                    	} else
		                    		insertArgs[0] = "";

		                    	throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget",insertArgs, ex);
		                 }
                    	
                    	// Add the Target Volume and the new pool and storage subsystem to plannerData
                    	plannerData = updatePlannerDataWithResiliencyDetails(sourceVolLocal, volSyncs, targetSPInputs, plannerData, targetPlannerData);
					}  //End of if loop for State = to be created or exist plannable
				} // End of FOR loop over the source volumes
			}
		} else if (spInputs.planningTaskType.intValue() == 3) {
			// One or more existing source volumes are in the passed PlannerData
			
			Planner_StorageVolume sourceVolList[] = null;
			if(spInputs.virtualizedStorage == true){
				sourceVolList =  plannerData.getAllSVCVdisks();
			} else {
				sourceVolList =  plannerData.getAllStorageVolumes();
			}
			// For each source
			for (int i = 0; i < sourceVolList.length; i++) {
				Planner_StorageVolume sourceVol = sourceVolList[i];
	 			if(traceLogger != null && traceLogger.isLogging())
	 				traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getName());

	            // Step 1, check if the source volume is detectable
	            //         check if the source volume is already in the current CSM session
	            //         check the copy roles the source volume already has
	            try {
	            	
		            // The checks run in order. An undetectable volume or one already in the named
		            // session aborts planning. The role checks after them only add warnings.
		            if (!ReplicationManager.isVolumeDetectable(sourceVol.getId())) {
		            	throw  new ResiliencyPlannerException("PLNMSG_InputVolumeNotDetectable",new String[]{sourceVol.getName()},null);
		            }
		            else {
		            	if (ReplicationManager.isVolumeInCurrentSession(spInputs.resiliencyPlannerInput.getSessionName(), sourceVol.getId())) {
		            		throw new ResiliencyPlannerException("PLNMSG_VolumeAlreadyInCurrentSession",new String[]{sourceVol.getName()},null);
		            	}
		            	else {
		            		// A warning is given when the source already has 12 or more
		            		// FlashCopy-source relationships. Planning continues anyway.
		            		if (ReplicationManager.getCountForVolumeInFlashCopySourceRole(sourceVol.getId()) >= 12) {
		            			// Issue a warning to user
		            			plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_FLASH_COPY_MESSAGE_3", new String[]{((Integer)sourceVol.getId()).toString(), sourceVol.getName()});
		            		}
		            		if (ReplicationManager.isVolumeInContinuousCopyTargetRole(sourceVol.getId())) {
		           					// Issue a warning to user
		            			plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_CONTINUOUS_MESSAGE_5", new String[]{((Integer)sourceVol.getId()).toString(), sourceVol.getName()});
		            		}
		            		// The true argument is passed as-is to the target-role query. A hit is
		            		// reported only as a warning.
		            		if (ReplicationManager.isVolumeInFlashCopyTargetRole(sourceVol.getId(),true)) {
		           					// Issue a warning to user
		            			plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_FLASH_COPY_MESSAGE_4", new String[]{((Integer)sourceVol.getId()).toString(), sourceVol.getName()});
		            		}
		            	}
		            }
	            
	            }
	            catch(IDParseException ex1) {
	            	// Each checked exception from the replication queries is wrapped as an
	            	// internal planning error. The message includes the volume's ID and ID string.
	            	throw  new ResiliencyPlannerException(ex1.toString() + "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr(),ResiliencyPlannerExceptionCode.RESILIENCY_PLANNING_INTERNAL_ERROR);
	            }
	            catch(RMException ex2) {
	            	throw  new ResiliencyPlannerException(ex2.toString() + "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr(),ResiliencyPlannerExceptionCode.RESILIENCY_PLANNING_INTERNAL_ERROR);
	            }
	            catch(SQLException ex3) {
	            	throw  new ResiliencyPlannerException(ex3.toString() + "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr(),ResiliencyPlannerExceptionCode.RESILIENCY_PLANNING_INTERNAL_ERROR);
	            }
	            catch(CSMException ex4) {
	            	throw  new ResiliencyPlannerException(ex4.toString() + "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr(),ResiliencyPlannerExceptionCode.RESILIENCY_PLANNING_INTERNAL_ERROR);
	            }
 	
	            // Unlike type 2, type 3 has no state filter: every source volume in plannerData is
	            // planned.
	            targetPlannerData = new PlannerData();
 				// First, copy over all corresponding Subsystem and Pool information for the chosen Volume from Candidate SRG
 				targetPlannerData =  createPlannerDataFromCandidateSRG(plannerData, targetPlannerData, sourceVol, spInputs.lssBestPractices, null, null,null);
	            // Next, update the StoragePlannerInputs for the target volumes of this source:
	            // quantity of target volumes per source, capacity equal to Source Volume Capacity
 				targetSPInputs = (StoragePlannerInputs )spInputs.clone();
 				targetSPInputs = createStoragePlannerInputsForOneTargetVolume(spInputs, targetSPInputs, sourceVol.getSize());
 
            	// Update the StoragePlannerInputs from Secondary Candidate SRG
 				targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);
 				// Call createPlannerDataFromCandidateSRG to fill in all subsystems, pools and volumes in Candidate SRG to targetPlannerData
				targetPlannerData = createPlannerDataFromCandidateSRG(sourceVol, spInputs, plannerData, targetPlannerData);
				
				try {
					if (spInputs.virtualizedStorage == true) {
						targetPlannerData = spOrchestrator.virtualizedStoragePlanner(
								targetPlannerData, targetSPInputs);
						spOrchestrator.getVirtPlanSvc().acceptAdvice();
					}
					else {
						targetPlannerData = spOrchestrator
								.integratedSANAdviseProvisioningStorage(
										targetPlannerData, targetSPInputs);
						spOrchestrator.getSp().acceptAdvice();
					}
				} catch (Exception ex) {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
								className, methodName, ex);
					String[] insertArgs = null;
					insertArgs = new String[1];
					if (ex instanceof TPCRemoteException) {
						TPCRemoteException tpcEx = (TPCRemoteException) ex;
						insertArgs[0] = tpcEx.getTPCMessage()
								.getLocalizedMessage();
					} else
						insertArgs[0] = "";

					throw new ResiliencyPlannerException(
							"PLNMSG_UnableToProvisionSuitableTarget",
							insertArgs, ex);
				}
				
				// Add the Target Volume and the new pool and storage subsystem to plannerData
				if (spInputs.virtualizedStorage == true) {
					plannerData = updatePlannerDataWithResiliencyDetailsVirtual(
							sourceVol, volSyncs, targetSPInputs, plannerData,
							targetPlannerData);
				}
				else {
					plannerData = updatePlannerDataWithResiliencyDetails(
							sourceVol, volSyncs, targetSPInputs, plannerData,
							targetPlannerData);
				}
			} // End loop for each source volume
 		}
		
		// With no session ID, a new session is recorded with ID -1 and state 1, named after the
		// input or "FC_SESSION". With an ID, the existing session is recorded with driver 2 and
		// the input name, even when that name is null.
		if(spInputs.resiliencyPlannerInput.getSessionID() == null){
			// Create a new replication session
			Planner_ReplicationSession session = new Planner_ReplicationSession();
			session.setID(-1);
			session.setType(1);
			if(spInputs.resiliencyPlannerInput.getSessionName() != null)
				session.setName(spInputs.resiliencyPlannerInput.getSessionName());
			else
				session.setName("FC_SESSION");
			session.setState(1);
			plannerData.add(session);
		}
		else{
			// Using the existing replication session
			Planner_ReplicationSession session = new Planner_ReplicationSession();
			// parseInt throws NumberFormatException for a non-numeric session ID, and that
			// exception is not caught here.
			session.setID(Integer.parseInt(spInputs.resiliencyPlannerInput.getSessionID()));
			session.setType(1);
			session.setName(spInputs.resiliencyPlannerInput.getSessionName());
			session.setDriver(2);
			
			plannerData.add(session);
		}
		// Flash copy info messages are only added for the non-virtualized case
		if (spInputs.virtualizedStorage == false) {
			plannerData = PlannerDataUtil.addMessage(plannerData, "INFO", "PLNMSG_FLASH_COPY_MESSAGE_1", null);
			plannerData = PlannerDataUtil.addMessage(plannerData, "INFO", "PLNMSG_FLASH_COPY_MESSAGE_2", null);
		}
		// Add new volume info message to plannerData if needed
		if (!newVolumeMsgIssued && targetVolCreated) {
			plannerData = PlannerDataUtil.addMessage(plannerData, "INFO", "PLNMSG_VolumeNameIsPotential", null);
		}
		if(traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);
		return plannerData;
	}
	
	
	// THIS FUNCTION WOULD BE COMMON FOR both Primary and secondary profile request of any session types  
    /**
     * Fill the target candidate plannerData with the subsystems, pools and volumes usable for the source volume's target.
     * 
     * @param plannerData existing plannerData
     * @param targetCandidatePlannerData plannerData to fill
     * @param srcVol Source volume.
     * @param srcSubsystem subsystem of the source volume, used to filter the candidate SRG
     * @param iCandidateSRGID candidate SRG ID, or null to use the source volume's own subsystem
     */
    private static PlannerData createPlannerDataFromCandidateSRG(PlannerData plannerData, PlannerData targetCandidatePlannerData, 
    		Planner_StorageVolume srcVol,boolean lssBestPractices,Planner_StoragePool srcPool, Planner_Subsystem srcSubsystem,Integer iCandidateSRGID) {
       final String methodName = "createPlannerDataFromCandidateSRG";		
       
       if(iCandidateSRGID != null) {
         	// Use the existing candidate SRG
	   			int candidateSRGID = iCandidateSRGID;
			    // Retrieve storage resource group contents
	  			ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);
	  			ArrayList<Integer> subsystems = srgContents.get(0);
	  			ArrayList<Integer> pools = srgContents.get(1);
	  			ArrayList<Integer> volumes = srgContents.get(2);
	  			
	  			// Filter out any entities from the SRG which is not the same as the source volume details
	  			// For the subsystem
	  			for(int i = 0; i < subsystems.size(); i++){
	  				int subsystemID = subsystems.get(i).intValue();
	  				// Removing at i and then stepping i back keeps the next element, which shifts
	  				// into slot i, from being skipped. Only subsystems whose ID equals the source
	  				// subsystem's ID survive the filter.
	  				if(srcSubsystem.getId() != subsystemID){
	  					// remove(int) on an ArrayList<Integer> removes by index, not by value,
	  					// which is the intent here.
	  					subsystems.remove(i);
	  					i--;
	  				}
	  			}
	  			int[] subsystemsArray = new int[subsystems.size()];
	  			for(int i = 0; i < subsystems.size(); i++)
	  				subsystemsArray[i] = subsystems.get(i).intValue();
	  			// For the pools
	  			for(int i = 0; i < pools.size(); i++){
	  				int poolID = pools.get(i).intValue();
	  				// A pool is kept only when it belongs to the same subsystem as the source.
	  				// This costs one helper lookup per pool.
	  				int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);
	  				if(srcSubsystem.getId() != subsystemID){
	  					pools.remove(i);
	  					i--;
	  				}
	  			}
				int[] poolsArray = new int[pools.size()];
				for(int i = 0; i < pools.size(); i++)
					poolsArray[i] = pools.get(i).intValue();
	  			// For the volumes
				for(int i = 0; i < volumes.size(); i++){
	  				int volID = volumes.get(i).intValue();
	  				// A volume is kept only when it belongs to the same subsystem as the source.
	  				// This costs one helper lookup per volume.
	  				int subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(volID);
	  				if(srcSubsystem.getId() != subsystemID){
	  					volumes.remove(i);
	  					i--;
	  				}
	  			}
				int[] volumesArray = new int[volumes.size()];
				for(int i = 0; i < volumes.size(); i++)
					volumesArray[i] = volumes.get(i).intValue();
	  			
	  			// Create PlannerData for candidate SRG (FILTERED)
       			if(srcVol instanceof Planner_SVCVdisk)
       				targetCandidatePlannerData = PlannerDataHelper.createPlannerDataVirtual(targetCandidatePlannerData, subsystemsArray, poolsArray, volumesArray);
       			else if (srcVol instanceof Planner_StorageVolume)
       				targetCandidatePlannerData = PlannerDataHelper.createPlannerData(targetCandidatePlannerData, subsystemsArray, poolsArray, volumesArray);
      } else { // No candidate SRG passed; use the source volume's own subsystem
     			Planner_Subsystem[] subsystems;
     			
     			if(srcVol instanceof Planner_SVCVdisk){
					// Get the SVC details from the src vol
					Planner_SVC subsystem = plannerData.getAssociatedSVC((Planner_SVCVdisk)srcVol);
					// Add the unique source SVC
					if(PlannerDataHelper.isSVCInPlannerData(targetCandidatePlannerData, subsystem) == false)
						targetCandidatePlannerData.add(subsystem);
				} else if (srcVol instanceof Planner_StorageVolume) {
					subsystems = plannerData.getAssociatedSubsystems(srcVol);
					
					// Check if the storage devices are DS8k. If they are, pools may be filtered
					// based on the SFI that built the source volume's pool.
					if(subsystems.length > 0 && subsystems[0].getType().equalsIgnoreCase("DS8000")){
						// If lssBestPractices was set to true then create a list of pools to filter on - based on BP.
						if(lssBestPractices){
		        			// Retrieve the pool to allow for determination of SFI instance ID
							Planner_StoragePool[] storagePools = plannerData.getAssociatedPools(srcVol);
							if(storagePools.length > 0){
								Planner_StoragePool aPool = storagePools[0];
								// Get the SFI instance ID from the pool
					   			String instanceId = ResiliencyPlannerUtils.getStoragePoolInstanceIdByPool(aPool.getId());
					   			// Determine which SFI built the pool
					   			boolean sfiEvenIdx = ResiliencyPlannerUtils.isPoolInEvenSFI(instanceId);
					   			// Get the list of pools for the subsystem and the SFI that built the pool
								Planner_StoragePool[] pools = ResiliencyPlannerUtils.filterStoragePoolsBasedOnSFI(subsystems[0].getId(),sfiEvenIdx);
								// Only add the subsystem if it was not added already
								for(int i = 0 ; i < pools.length ; i++){
									Planner_Subsystem aSubsystem = targetCandidatePlannerData.getSubsystem(subsystems[0].getId());
									if(aSubsystem == null)
										targetCandidatePlannerData.add(subsystems[0]);
									// Add the pool if it was not added already
									Planner_StoragePool aFilteredPool = targetCandidatePlannerData.getPool(pools[i].getId());
									if(aFilteredPool == null){
										targetCandidatePlannerData.add(pools[i]);
										Planner_Pool2Subsystem aPool2Subsystem = new Planner_Pool2Subsystem(pools[i],subsystems[0]);
										targetCandidatePlannerData.add(aPool2Subsystem);
									}
								}
							} else {
								if(traceLogger != null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_WARN, className,methodName,"Unable to retrieve storage pool for source volume.");
							}
						} else {
							// Include all pools on the subsystem. No filtering will be done.
							targetCandidatePlannerData.add(subsystems[0]);
						}
					} else {
						if(subsystems.length > 0){
							targetCandidatePlannerData.add(subsystems[0]);
						} else {
							if(traceLogger != null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_WARN, className,methodName,"Unable to retrieve storage subsystem for source volume.");
						}
					}
     			}
    }
       return targetCandidatePlannerData;


    }
 


     /**
      * Update Storage Planner Inputs.
      */
    // THIS FUNCTION WOULD BE COMMON FOR both Primary and secondary profile request of any session types  

     private static StoragePlannerInputs createStoragePlannerInputsForOneTargetVolume(StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs, long size) {
    	 // Determine the quantity of target volumes per source volume
    	 int numTargetsPerSource = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput.getSessionType(),2,spInputs.virtualizedStorage,false);

    	 // Bytes are converted to GB with 1073741824 (1024^3). For example, a 10737418240-byte
    	 // source becomes capacity 10.0.
    	 double dSize = size;
    	 Double srcVolSizeInGB = new Double(dSize / (double)1073741824);
    	 
    	 targetSPInputs.capacity = srcVolSizeInGB;
    	 // The capacity is not split. The low and high volume counts are both fixed to the
    	 // per-source target count, so the planner returns exactly that many.
    	 targetSPInputs.divideCapacity = new Integer(0);
    	 targetSPInputs.hiEndNumVol = new Integer(numTargetsPerSource);
    	 targetSPInputs.lowEndNumVol = new Integer(numTargetsPerSource);
    	 // Task type 1 makes the nested planning run a plain provisioning request.
    	 targetSPInputs.planningTaskType = 1;
			targetSPInputs.excludeESEVolumes = true;
    	 return targetSPInputs;
     }
    	 
     /**
      * When a secondary provisioning profile is set, only the performance profile, RAID level and
      * label prefix are taken from it. All other fields keep the cloned values.
      */
     private static StoragePlannerInputs createStoragePlannerInputsFromCandidateSRG(StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs) {
         // Update the StoragePlannerInputs from CandidateSRG
         if(spInputs.resiliencyPlannerInput.getSecondaryProvisioningProfileID() != null){
        	 	// Create the secondary StoragePlannerInputs based on the secondary volume's Storage Provisioning Profile ID
	   			StoragePlannerInputs spInputsTargetTmp = PlannerDataHelper.createStoragePlannerInputs(spInputs.resiliencyPlannerInput.getSecondaryProvisioningProfileID());
	   			// Update targetSPInputs with details from spInputsTarget.
	   			targetSPInputs.perfProfileName = spInputsTargetTmp.perfProfileName;
	   			targetSPInputs.RAIDLevel = spInputsTargetTmp.RAIDLevel;
	   			targetSPInputs.userDefinedVolumeLabelPrefix = spInputsTargetTmp.userDefinedVolumeLabelPrefix;
         } //endif 
		return targetSPInputs;
	 }

/**
      * Fill the target plannerData from the secondary candidate SRG, if one was passed.
      * 
      * @param sourceVol source volume.
      * @param spInputs planner inputs holding the secondary candidate SRG ID.
      * @param plannerData existing plannerData
      * @param targetPlannerData plannerData to fill
      */
    // THIS FUNCTION WOULD BE COMMON FOR both Primary and secondary profile request of any session types
	private static PlannerData createPlannerDataFromCandidateSRG(Planner_StorageVolume sourceVol, StoragePlannerInputs spInputs, PlannerData plannerData, PlannerData targetPlannerData) throws ResiliencyPlannerException
	{
       final String methodName = "createPlannerDataFromCandidateSRG";
       
		//Retrieve the subsystems and pools from the Planner Data.

		if(spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID() != null)
		{
			// traceLogger is used here without the null check the other methods do.
			traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Secondary Candidate SRG Passed ID=" + spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID().toString());			
			if(sourceVol instanceof Planner_SVCVdisk)
			{
				Planner_SVC svc = plannerData.getAssociatedSVC((Planner_SVCVdisk)sourceVol);
				Planner_Mdiskgroup[] mdgs = plannerData.getAssociatedMdiskgroups((Planner_SVCVdisk)sourceVol);
				
				// If the source volume has no SVC or managed disk group, throw an exception
				if ( (svc == null) || (mdgs.length <= 0)) {
    				traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Empty or no valid element in candidate SRG with ID="+spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID().toString());			
    				String[] insertArgs = null;
                    insertArgs = new String[1];
                    insertArgs[0] = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID().toString();

                    throw new ResiliencyPlannerException("PLNMSG_EmptyOrNoValidElementInSecondarySRG", insertArgs, null);
				}
				targetPlannerData = createPlannerDataFromCandidateSRG(plannerData, new PlannerData(), sourceVol, spInputs.lssBestPractices, mdgs[0], svc,spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID());	

				// If the candidate SRG is still empty after going through the filter, throw an exception
				if ( (targetPlannerData.getAllSVCVdisks().length <= 0) &&
					 (targetPlannerData.getAllMdiskgroups().length <= 0) &&
					 (targetPlannerData.getAllSVCs().length <= 0) ) {
    				traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Empty or no valid element in candidate SRG with ID="+spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID().toString());			
    				String[] insertArgs = null;
                    insertArgs = new String[1];
                    insertArgs[0] = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID().toString();

                    throw new ResiliencyPlannerException("PLNMSG_EmptyOrNoValidElementInSecondarySRG", insertArgs, null);
				}
			} else
			{
				Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(sourceVol);
				Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);

				// If the source volume has no subsystem or pool, throw an exception
				if ( (subsystems.length <= 0) || (pools.length <= 0)) {
    				traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"No Valid source volume and associated entities");			
    				String[] insertArgs = null;
                    // insertArgs is null here, unlike the SRG-ID insert used in the virtual
                    // branch.
                    throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
				}
				targetPlannerData = createPlannerDataFromCandidateSRG(plannerData, new PlannerData(), sourceVol, spInputs.lssBestPractices, pools[0], subsystems[0],spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID());	
				
				// If the candidate SRG is still empty after going through the filter, throw an exception
				if ( (targetPlannerData.getAllStorageVolumes().length <= 0) &&
					 (targetPlannerData.getAllStoragePools().length <= 0) &&
					 (targetPlannerData.getAllSubsystems().length <= 0) ) {
    				traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"No Valid source volume and associated entities");			
    				String[] insertArgs = null;
                    throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
				}
			} // end if else 
		}
		return targetPlannerData;
	}

	/**
	 * This merges the first planned vdisk from targetPlannerData into plannerData. It adds the
	 * vdisk, its managed disk group, SVC, nodes and IO groups with their links, and a
	 * source-to-target sync entry. Entities already present are not added twice. Link objects are
	 * added without a duplicate check, except Mdiskgroup2SVC. Only newTargets[0] is used.
	 */
	private static PlannerData updatePlannerDataWithResiliencyDetailsVirtual(  Planner_StorageVolume sourceVol,
        ArrayList<Planner_StorageVolumeSynchronized> volSyncs, StoragePlannerInputs targetSPInputs,
			PlannerData plannerData,PlannerData targetPlannerData)
	{
    	final String methodName = "updatePlannerDataWithResiliencyDetailsVirtual";
        Planner_SVCVdisk[] newTargets = targetPlannerData.getAllSVCVdisks();
        String targetRoleSuffix = "T1";
		if (newTargets.length > 0)
		{
			// Get standard prefix for source volume
			String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix, targetPlannerData.getMaxVolumeLengthAllowed()-2);
			Planner_SVCVdisk targetVol = newTargets[0];
			// Role 10 marks the volume as the FlashCopy target.
			targetVol.setVolumeRole((short) 10);
			// Set the name for newly created target volumes
			if  (targetVol.getState() == 2) {
				targetVolCreated = true;
				if (targetVol.getName() == null) {
					// No name assigned yet; use the role suffix
					targetVol.setName(targetRoleSuffix);
				}
				else {
					if (srcPrefix != null && srcPrefix.length() >= 0) {
						// Concatenate prefix and suffix as volume name
						targetVol.setName(srcPrefix + targetRoleSuffix);
					}
				}
				// Calculate potential name for new volume
		        Planner_Mdiskgroup[] targetAssocPools = targetPlannerData.getAssociatedMdiskgroups(targetVol);
		        if(targetAssocPools.length <= 0)
		        {
		        	if(traceLogger != null && traceLogger.isLogging())
		        		traceLogger.text(IRecordType.TYPE_WARN, className,methodName,"Unable to retrieve managed disk group for target volume T1.");
		        	// This early return leaves targetVol unmerged and adds no sync entry for this
		        	// source.
		        	return plannerData;
		        }
				Planner_Mdiskgroup pool = targetAssocPools[0];
				try {
					// Names are tracked per subsystem key derived from the pool's DMID. Any
					// failure here only skips renaming and keeps the name set above.
					String svcId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
					// For the first time through, initialize list of existing names, and add new source volume name
					Vector<String> v = existingVNames.get(svcId);
					if (v == null) {
						v = ResiliencyPlannerUtils.getExistingVNames(svcId,true);
						existingVNames.put(svcId, v);
					}

					// The source name is added in lower case so that a generated target name
					// cannot clash with it.
					v.add(sourceVol.getName().toLowerCase());
					String potentialName = ResiliencyPlannerUtils.setPotentialName(svcId, targetVol.getName(), targetRoleSuffix, true, existingVNames, lastVSuffix, srcPrefix, targetPlannerData.getMaxVolumeLengthAllowed());
					// Stash away new volume name
					if (potentialName != null && potentialName.length() > 0) {
						targetVol.setName(potentialName);
					}
				} catch (Exception e) {
		        	if(traceLogger != null && traceLogger.isLogging())
		        		traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Unable to parse pool Id: " + pool.poolDMID + ".");
					
				}
			}
 
        	if(traceLogger != null && traceLogger.isLogging())
        		traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Target Volume TPC_ID = " + targetVol.getId() + " - " + targetVol.getName());
	
        	Planner_Mdiskgroup[] targetAssocPools = targetPlannerData.getAssociatedMdiskgroups(targetVol);
            if(targetAssocPools.length <= 0)
            {
            	if(traceLogger != null && traceLogger.isLogging())
            		traceLogger.text(IRecordType.TYPE_WARN, className,methodName,"Unable to retrieve managed disk group for target volume.");
            	return plannerData;
            }
            Planner_Mdiskgroup targetAssocPool = targetAssocPools[0];

         
    		Planner_SVC targetSubsystem = targetPlannerData.getAssociatedSVC(targetVol);
    		// Create Mdiskgroup2SVC relationship
    		Planner_Mdiskgroup2SVC targetPool2Subsystem = new Planner_Mdiskgroup2SVC(targetAssocPool,targetSubsystem);
			// Create volume2pool relationship
			Planner_SVCVdisk2Mdiskgroup targetVol2Pool = new Planner_SVCVdisk2Mdiskgroup(targetVol,targetAssocPool);
			// Retrieve the SVC nodes of the target volume
			Planner_SVCNode[] svcNodes = targetPlannerData.getAssociatedSVCNodes(targetVol);
                    			
			// Add StorageVolume, Mdiskgroup, SVC, Mdiskgroup2SVC, Volume2Mdiskgroup relationship to plannerData
			plannerData.add(targetVol);
			Planner_Mdiskgroup tmpMDiskGroup = plannerData.getMdiskgroup(targetAssocPool.getId());
			// targetSubsystem comes from getAssociatedSVC and is dereferenced without a null
			// check.
			Planner_SVC tmpSVC = plannerData.getSVC(targetSubsystem.getId());
			if(tmpMDiskGroup == null)
				plannerData.add(targetAssocPool);
			if(tmpSVC == null)
				plannerData.add(targetSubsystem);
			Planner_Mdiskgroup2SVC tmpMDiskGrp2SVC = plannerData.getMdiskgroup2SVC(targetPool2Subsystem);
			if(tmpMDiskGrp2SVC == null)
				plannerData.add(targetPool2Subsystem);
			plannerData.add(targetVol2Pool);
			// Add additional objects associated with the target volume
			for(int i = 0 ; i < svcNodes.length ; i++)
			{
				// Add SVCNode
				Planner_SVCNode tmpSVCNode = plannerData.getSVCNode(svcNodes[i].getId());
				if(tmpSVCNode == null)
					plannerData.add(svcNodes[i]);
				// Add Volume2SVCNode
				Planner_SVCVdisk2SVCNode svcVDisk2SVCNode = new Planner_SVCVdisk2SVCNode(targetVol,svcNodes[i]);
				plannerData.add(svcVDisk2SVCNode);
				// Retrieve the IOGroup objects
				Planner_Iogroup ioGroup = targetPlannerData.getAssociatedIogroup(svcNodes[i]);
				// The IO group returned for each node is dereferenced without a null check.
				Planner_Iogroup tmpIOGroup = plannerData.getIogroup(ioGroup.getId());
				if(tmpIOGroup == null)
					plannerData.add(ioGroup);
				// Create SVCNode2Iogroup relationship
				Planner_SVCNode2Iogroup svcNode2IOGroup = new Planner_SVCNode2Iogroup(svcNodes[i],ioGroup);
				plannerData.add(svcNode2IOGroup);
				// Create IOGroup2SVC relationship
				Planner_Iogroup2SVC ioGroup2SVC = new Planner_Iogroup2SVC(ioGroup,targetSubsystem);
				plannerData.add(ioGroup2SVC);
			}
		    // Add volume sync relationship between source volume and target volume
    		Planner_SVCVdiskSynchronized vSync = new Planner_SVCVdiskSynchronized((Planner_SVCVdisk)sourceVol, newTargets[0]);
    		vSync.setCopyType(1);
    		vSync.setRole((short) 1);
    		vSync.setState(1);
    		plannerData.add(vSync);
			// Update plannerData's max prefix and volume name length to reflect that fetched from provisioning planner in the virtual environment
			plannerData.setMaxPrefixLengthAllowed(targetPlannerData.getMaxPrefixLengthAllowed());
			plannerData.setMaxVolumeLengthAllowed(targetPlannerData.getMaxVolumeLengthAllowed());
		}
		return plannerData;
	}
	
	/**
	 * This is the non-virtual counterpart. It merges the first planned volume with its pool,
	 * subsystem and links, adds a sync entry, and also appends that entry to volSyncs. It returns
	 * early, without merging, when the target has no pool or subsystem.
	 */
	private static PlannerData updatePlannerDataWithResiliencyDetails(  Planner_StorageVolume sourceVol,
                ArrayList<Planner_StorageVolumeSynchronized> volSyncs, StoragePlannerInputs targetSPInputs,
				PlannerData plannerData,PlannerData targetPlannerData)
	{
    	final String methodName = "updatePlannerDataWithResiliencyDetails";
        
        Planner_StorageVolume[] newTargets = targetPlannerData.getAllStorageVolumes();
		String targetRoleSuffix = "T1";
		// Get standard prefix for source volume								
		String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix, targetPlannerData.getMaxVolumeLengthAllowed()-2);
        if(newTargets.length > 0)
        {
            Planner_StorageVolume targetVol = newTargets[0];
            targetVol.setVolumeRole((short) 10);
            
			// Set the name for newly created target volumes
			if  (targetVol.getState() == 2) {
				targetVolCreated = true;
				// A name is built only when the planner left none. A null prefix yields plain
				// "T1".
				if (targetVol.getName() == null) {
					StringBuilder name = new StringBuilder();
					// The prefix may be null
					if (srcPrefix != null)
					    name.append(srcPrefix);
					name.append(targetRoleSuffix);
					targetVol.setName(name.toString());
				} //end if
				
		        Planner_StoragePool[] targetAssocPools = targetPlannerData.getAssociatedPools(targetVol);
		        if(targetAssocPools.length <= 0)
		        {
		        	if(traceLogger != null && traceLogger.isLogging())
		        		traceLogger.text(IRecordType.TYPE_WARN, className,methodName,"Unable to retrieve storage pool for target volume T1.");
		        	return plannerData;
		        }
		        Planner_StoragePool pool = targetAssocPools[0];
				try {
					// A failure in the key conversion or naming lookup is only traced. The target
					// keeps the name it already has.
					String ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
					// For the first time through, initialize list of existing names, and add new source volume name
					Vector<String> v = existingVNames.get(ssId);
					if (v == null) {
						v = ResiliencyPlannerUtils.getExistingVNames(ssId,false);
						existingVNames.put(ssId, v);
					}
					v.add(sourceVol.getName().toLowerCase());
					String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId, targetVol.getName(), targetRoleSuffix, false, existingVNames, lastVSuffix, srcPrefix, targetPlannerData.getMaxVolumeLengthAllowed());
					// Stash away new volume name
					if (potentialName != null && potentialName.length() > 0) {
						targetVol.setName(potentialName);
					}
				} catch (Exception e) {
		        	if(traceLogger != null && traceLogger.isLogging())
		        		traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Unable to parse pool Id: " + pool.poolDMID + ".");
					
				}				
			}
 
        	if(traceLogger != null && traceLogger.isLogging())
        		traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Target Volume TPC_ID = " + targetVol.getId() + " - " + targetVol.getName());
	
        	Planner_StoragePool[] targetAssocPools = targetPlannerData.getAssociatedPools(targetVol);
            Planner_Subsystem[] targetSubsystems = targetPlannerData.getAssociatedSubsystems(targetVol);
            if((targetAssocPools.length <= 0) || (targetSubsystems.length <= 0))
            {
            	if(traceLogger != null && traceLogger.isLogging())
            		traceLogger.text(IRecordType.TYPE_WARN, className,methodName,"Unable to retrieve storage subsystem and/or storage pool for target volume.");
            	return plannerData;
            }
            Planner_StoragePool targetAssocPool = targetAssocPools[0];
    		Planner_Subsystem targetSubsystem = targetSubsystems[0];
    		// Create Pool2Subsystem relationship
    		Planner_Pool2Subsystem targetPool2Subsystem = new Planner_Pool2Subsystem(targetAssocPool,targetSubsystem);
    		// Create volume2subsystem relationship
    		Planner_Volume2Subsystem targetVol2Subsystem = new Planner_Volume2Subsystem(targetVol,targetSubsystem);
			// Create volume2pool relationship
			Planner_Volume2Pool targetVol2Pool = new Planner_Volume2Pool(targetVol,targetAssocPool);
			// Add StorageVolume, Pool, Subsystem, Pool2Subsystem, Volume2Pool, Volume2Subsystem relationship to plannerData
			plannerData.add(targetVol);
			Planner_StoragePool tmpPool = plannerData.getPool(targetAssocPool.getId());
			Planner_Subsystem tmpSS = plannerData.getSubsystem(targetSubsystem.getId());
			if(tmpPool == null)
				plannerData.add(targetAssocPool);
			if(tmpSS == null)
				plannerData.add(targetSubsystem);
			Planner_Pool2Subsystem tmpPool2SS = plannerData.getPool2Subsystem(targetPool2Subsystem);
			if(tmpPool2SS == null)
				plannerData.add(targetPool2Subsystem);
			plannerData.add(targetVol2Pool);
			plannerData.add(targetVol2Subsystem);
        	
		    // Add volume sync relationship between source volume and target volume
    		Planner_StorageVolumeSynchronized vSync = new Planner_StorageVolumeSynchronized(sourceVol, newTargets[0]);
    		vSync.setCopyType(1);
    		vSync.setRole((short) 1);
    		vSync.setState(1);
    		plannerData.add(vSync);
    		volSyncs.add(vSync);
          
        
        }

		return plannerData;
	} // end of updatePlannerDataWithResiliencyDetails
	
}
