/*
 * Plans Metro Global Mirror replication targets for storage volumes and records them, together
 * with a replication session, in the caller's PlannerData. metroGlobalMirrorPlanning first checks
 * the inputs. For each source volume it picks a secondary and then a tertiary subsystem through
 * selectValidTargetStorageSubsystemForMetroGlobalMirror, builds per-target planner data with
 * createPlannerDataFromCandidateSRG, sizes the request with
 * createStoragePlannerInputsForTargetVolume and asks the SanPlannerOrchestrator to provision,
 * moving to the next subsystem after each failure. Once both sites succeed,
 * updatePlannerDataWithResiliencyDetails names the targets and merges them, their pools,
 * subsystems and volume pairs. Naming maps and flags are static and reset on every run, while the
 * volume and pool cache used for target data is filled on the first call and kept afterwards.
 */
package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.csm.common.CSMException;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.api.SanPlannerOrchestrator;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_ReplicationSession;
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
* ResiliencyPlanner volume provisioning calls the Metro Global Mirror (MGM) Planning logic.
*
* Throws ResiliencyPlannerException if volume provisioning failed or no valid targets are found.
*/
public class MetroGlobalMirrorPlanning {

     /**
      * Passed as the class argument to every trace and message logger call in this class.
      */
     private final static String className = MetroMirrorPlanning.class.getName();
     
     /**
      * Looked up once in the static block. Most trace calls test it for null and isLogging before
      * use, while selectValidTargetStorageSubsystemForMetroGlobalMirror mostly relies on the
      * traceLogging snapshot instead.
      */
     @Deprecated
	private static ILogger traceLogger = null;
     /**
      * Message logger used for the HWNLM815W warning when a candidate subsystem is not registered
      * with the replication manager. It is given its message file in the static block.
      */
     @Deprecated
     private static ILogger msgLogger = null;;
     /**
      * Snapshot of msgLogger.isLogging() taken once at class load. Where this flag is tested
      * instead of the logger itself, later changes to the logging level are not seen.
      */
     @Deprecated
	 private static boolean msgLogging = false;
     /**
      * Snapshot of traceLogger.isLogging() taken once at class load, with the same limits as
      * msgLogging.
      */
     @Deprecated
	 private static boolean traceLogging = false;
     /**
      * Handed with lastVSuffix to ResiliencyPlannerUtils.setPotentialName every time a new target
      * volume is named. Both maps are replaced by empty ones when metroGlobalMirrorPlanning
      * starts, so whatever setPotentialName keeps in them is shared by all source volumes of one
      * run and dropped at the next run.
      */
     private static HashMap<String, Vector<String>> existingVNames = new HashMap<String, Vector<String>>();
     /**
      * Companion map passed to the same setPotentialName call, keyed by String with Integer
      * values, and reset on each run like existingVNames.
      */
     private static HashMap<String, Integer> lastVSuffix = new HashMap<String, Integer>();
     /**
      * Set when a source volume in state 2 is planned in task type 2. Together with
      * targetVolCreated it decides at the end of a run whether PLNMSG_VolumeNameIsPotential is
      * added.
      */
     private static boolean newVolumeMsgIssued = false;
     /**
      * Set by updatePlannerDataWithResiliencyDetails whenever it names a target whose state is 2.
      */
     private static boolean targetVolCreated = false;
     
     /**
      * Becomes true at the end of the first createPlannerDataFromCandidateSRG call. No code in
      * this class sets it back, so every later call, including calls in later planning runs,
      * filters volumes and pools against cachedTargetPlannerData.
      */
     private static boolean checkCachedTargetPlannerData = false;
     /**
      * Filled only during the first createPlannerDataFromCandidateSRG call, and only in its
      * non-SRG branch. Later calls reuse an existing volume or pool only when an entry with the
      * same ID is found here.
      */
     private static PlannerData cachedTargetPlannerData = new PlannerData();
    
     static{
    	 // Runs once at class load. It looks up both loggers by name, gives the message logger its
    	 // message file and records whether each logger is logging.
    	 @SuppressWarnings("deprecation")
		 String logger = "san.logger.trace.analytics.AdvPlannerTraceLogger";
		 // The trace logger is fetched by its registered name through LogManagerFactory; a null
		 // result leaves traceLogging false.
		 traceLogger = LogManagerFactory.getTraceLogger(logger);
		 @SuppressWarnings("deprecation")
         String msgLoggerString = "san.AdvPlannerMsgLogger";
         msgLogger = LogManagerFactory.getMessageLogger(msgLoggerString);
    	 msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
	     if (traceLogger != null && traceLogger.isLogging()){
			traceLogging = true;
	     }
	     if (msgLogger != null && msgLogger.isLogging()){
			msgLogging = true;
         }
     }
     
     /**
      * Plans the secondary and tertiary Metro Global Mirror (MGM) targets for the source volumes
      * and adds the replication session to the planner data.
      * 
      * @param plannerData
      * @return PlannerData
      */
     public static PlannerData metroGlobalMirrorPlanning(SanPlannerOrchestrator spOrchestrator, PlannerData plannerData,
    		 														 StoragePlannerInputs spInputs) 	throws ResiliencyPlannerException{
    	 
    	 String methodName = "metroGlobalMirrorPlanning";
    	 ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList<Planner_StorageVolumeSynchronized>();
    	 // These fields are static, so they are cleared before any planning; otherwise name maps
    	 // and flags from the previous call would leak into this run's names and final messages.
    	 existingVNames = new HashMap<String, Vector<String>>();
    	 lastVSuffix = new HashMap<String, Integer>();
    	 newVolumeMsgIssued = false;
    	 targetVolCreated = false;
    	 
		 if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		 }
		 
		 // Task type 2 plans targets only for volumes that plannerData holds in state 2 or 1. Task
		 // type 3, further down, treats every volume in plannerData as a source after checking it
		 // with ReplicationManager. Any other task type skips target planning and only adds the
		 // session and messages below.
		 if( spInputs.planningTaskType.intValue() == 2 ){
			 // Virtualized storage is rejected before any work is done. The single insert argument
			 // is the session type as rendered by getCopyTypeRMStyle.
			 if( spInputs.virtualizedStorage ){
				 //Metro Global Mirror is not supported on SVC
				 String[] insertArgs = null;
				 insertArgs = new String[1];
				 insertArgs[0] = ResiliencyPlannerUtils.getCopyTypeRMStyle(spInputs.virtualizedStorage, false,
						 spInputs.resiliencyPlannerInput.getSessionType());         
				 throw new ResiliencyPlannerException("PLNMSG_ReplicationSessionTypeNotSupported", insertArgs, null);
			 }
			 
			 // Every distinct source subsystem must pass isSubsystemDS8000 by name. The first one
			 // that fails aborts the run before any target is provisioned, with the session type,
			 // the subsystem name and its type as insert arguments.
			 Planner_Subsystem[] subsystems = ResiliencyPlannerUtils.getAllDistinctStorageSubsystemNamesSource(plannerData,spInputs);
	    	 for( int idx =0; idx < subsystems.length; idx++){
	    		 String subsystemInfo = subsystems[idx].getName();
	    		 if( !ResiliencyPlannerUtils.isSubsystemDS8000(subsystemInfo) ){
	    			 //Metro Global Mirror is not supported on non-DS8000 Subsystems
	    			 String[] insertArgs = null;
	    			 insertArgs = new String[3];
	    			 insertArgs[0] = ResiliencyPlannerUtils.getCopyTypeRMStyle(spInputs.virtualizedStorage, false,
	    					 spInputs.resiliencyPlannerInput.getSessionType());         
	    			 insertArgs[1] = subsystemInfo;
	    			 insertArgs[2] = subsystems[idx].getType();
	    			 throw new ResiliencyPlannerException("PLNMSG_ReplicationSessionNotAllowedBySubsystemType", insertArgs, null);
	    		 }
	    	 }
	    	 
    		 // Create Secondary and Tertiary targets for all new or modified source volumes
        	 Planner_StorageVolume[] toBeCreatedVols = plannerData.getAllStorageVolumes();
        	 // Only volumes in state 2 or 1 act as sources here. The other volumes of plannerData
        	 // are skipped as sources, but createPlannerDataFromCandidateSRG may offer them as
        	 // existing capacity on a target subsystem.
        	 for( int idx =0; idx < toBeCreatedVols.length; idx++) {
        		 Planner_StorageVolume sourceVol = toBeCreatedVols[idx];
        		 if( sourceVol.getState() == 2 || 
        			 sourceVol.getState() == 1 ){
        			 // A state-2 source marks the run, and that mark later stops
        			 // PLNMSG_VolumeNameIsPotential from being added.
        			 if( sourceVol.getState() == 2 ){
        				 newVolumeMsgIssued = true;
        			 }
        			 
        			 if (traceLogger != null && traceLogger.isLogging()){
         				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = "+sourceVol.getId()+" - "+ sourceVol.getName());
         			 }
        			 
        			 /*
        			  * For MGM : Invoke Volume provisioning planner with targetSPInputs to create one secondary target and the tertiary targets for the source volume
        			  *  1. Create PlannerData object which will hold all the resources for targetStrgdata (to build targetStrgdata)
        			  * 	- storage array, storage pool and storage volume 
        			  *  2. Create StoragePlannerInputs object for provisioning target volume H2 and set all the attributes of 
        			  * 	H2 target volume 
        			  *  3. Invoke Volume Provisioning Planner to create target volume 
        			  */
        			 PlannerData targetPlannerData = new PlannerData();
        			 // The caller's inputs are cloned so that the capacity, volume counts and task
        			 // type written for the target do not change spInputs, which is still read for
        			 // the tertiary site and for later source volumes.
        			 StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();
        			 //Create target volume for secondary target
        			 targetSPInputs = createStoragePlannerInputsForTargetVolume(2, 
     							spInputs, targetSPInputs, sourceVol.getSize() );
        			 // With a secondary candidate SRG, the performance profile, RAID level and
        			 // label prefix are taken from the secondary provisioning profile, if one is
        			 // set, instead of from the cloned source inputs.
        			 if( isValidSecondaryCandidateSRG(spInputs) ) {
            			 // Create target volume from only pool and subsystem details present in this SRG
        				 targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);
        			 }
        			 // The exclude list starts with the source volume's own subsystem, so the
        			 // secondary never lands on it. Index 0 is read without a check, so the source
        			 // must have at least one associated subsystem.
        			 ArrayList<Planner_Subsystem> excludeSubsystemList = new ArrayList<Planner_Subsystem>();
        			 excludeSubsystemList.add( plannerData.getAssociatedSubsystems(sourceVol)[0] );
        			 
        			 boolean secTargetPlanningSuccess = false;
        			 // Get the storage subsystem for the secondary target
        			 Planner_Subsystem selectedSubsystem = null;
        			 // Select a valid subsystem from the list of subsystems which is not already added to excludeSubsystemList
	        			 selectedSubsystem = selectValidTargetStorageSubsystemForMetroGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
	         			 if (selectedSubsystem != null){
	         				if (traceLogger != null && traceLogger.isLogging()){
	         					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	         						"Selected Subsystem TPC_ID = "+selectedSubsystem.getId()+" - "+ selectedSubsystem.getDisplayName());
	         				}
	         				// Keeps the first PlannerException seen for each message code, across
	         				// both the secondary and the tertiary attempts for this source volume.
	         				HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();
	         				// Retry loop: build target data for the chosen subsystem, ask the
	         				// orchestrator to provision, and on success accept the advice and
	         				// leave. The same targetPlannerData object is passed back into
	         				// createPlannerDataFromCandidateSRG on every pass, so items added for
	         				// a subsystem tried earlier are still in it on the next attempt.
	         				while( selectedSubsystem != null ) {
	         					targetPlannerData = createPlannerDataFromCandidateSRG(selectedSubsystem, spInputs, plannerData, targetPlannerData);
	         					
	         					if (traceLogger != null && traceLogger.isLogging()){
	         	         				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	         	         						"Invoke Volume Provisioning Planner for target volume creation");
	         					}
	          				//Invoke Volume Provisioning Planner for target volume creation - integratedSANAdviseProvisioningStorage(targetStrgdata, targetSPInputs)
	          				 	try{
	        					 	// targetPlannerData is replaced by the orchestrator's result;
	        					 	// the new target volumes are later read from it with
	        					 	// getAllStorageVolumes.
	        					 	targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage( targetPlannerData, targetSPInputs);
	        					 	// The advice is accepted straight after the successful call
	        					 	// and before the tertiary provisioning, which goes through the
	        					 	// same orchestrator.
	        					 	spOrchestrator.getSp().acceptAdvice();
	        					 	secTargetPlanningSuccess = true;
	        					 	break;
	        				 	}catch(Exception ex){
	        				 		if (traceLogger != null && traceLogger.isLogging()){
	        	         				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
	        				 		}
	        				 		if( ex instanceof PlannerException) {
	        				 			PlannerException pEx = (PlannerException)ex;
	        				 			// if new exception - add it to a map and continue the provisioning on next subsystem
	        				 			// else continue the provisioning on next subsystem
	        				 			String msgID = pEx.getMessageCode();
	        				 			// if this is not a known exception - add it to hash map for future messages
	        				 			PlannerException tmpEx = msgMap.get( msgID); 
	        				 			if( tmpEx == null ) {
	        				 				msgMap.put(msgID, pEx);
	        				 			}
	        				 		}
	        				 		// The next candidate is requested here. When none remains,
	        				 		// this catch throws PLNMSG_MGMRequire3DS8KSubsystems itself,
	        				 		// so in task type 2 the loop ends only by success or by that
	        				 		// exception.
	        				 		selectedSubsystem = selectValidTargetStorageSubsystemForMetroGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
	        			         	if (selectedSubsystem != null){
	        			         		if (traceLogger != null && traceLogger.isLogging()){
	        	         					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	        	         						"Selected Subsystem TPC_ID = "+selectedSubsystem.getId()+" - "+ selectedSubsystem.getDisplayName());
	        			         		}
	        	         				continue;
	        			         	}
	        				 		String[] insertArgs = null;
	        				       	insertArgs = new String[1];
	        				       	insertArgs[0] = "";
	        				       	throw new ResiliencyPlannerException("PLNMSG_MGMRequire3DS8KSubsystems", insertArgs, null);
	        				 	}
	         			 	}
	         			 	// End of while - selectedSubsystem != null 
	         				boolean terTargetPlanningSuccess = false;;
	         				PlannerData targetPlannerDataTer = null;
	         				StoragePlannerInputs targetTerSPInputs = null;
	         				if( secTargetPlanningSuccess ) {
	        					// A fresh exclude list is built for the tertiary site: the source
	        					// subsystem plus the subsystem of every volume in the secondary
	        					// result, so the tertiary differs from both. Subsystems rejected
	        					// while searching for the secondary may be offered again here.
	        					excludeSubsystemList = new ArrayList<Planner_Subsystem>();
	         			        excludeSubsystemList.add( plannerData.getAssociatedSubsystems(sourceVol)[0] );
	         			        Planner_StorageVolume[] secVols = targetPlannerData.getAllStorageVolumes();
	         			        for ( int idxSec = 0; idxSec < secVols.length; idxSec++ ) {
	        			        	// Exclude all the subsystem IDs of valid target volume which selected above
	         			        	excludeSubsystemList.add( targetPlannerData.getAssociatedSubsystems(secVols[idxSec])[0] );
	         			        }
	        					// Retrieve Tertiary target info
	        					Planner_Subsystem selectedSubsystemTer = null;
	        					targetPlannerDataTer = new PlannerData();
	        				   	// Tertiary inputs are cloned from spInputs again, not from
	        				   	// targetSPInputs, so site 3 starts from the caller's values before
	        				   	// its own sizing.
	        				   	targetTerSPInputs = (StoragePlannerInputs)spInputs.clone();
	        				   	//Create target volume for tertiary target
	        				   	targetTerSPInputs = createStoragePlannerInputsForTargetVolume(3, 
	    									spInputs, targetTerSPInputs, sourceVol.getSize() );
	        				   	if( spInputs.resiliencyPlannerInput.getTertiaryCandidateSRGID() != null ) {
	        		        			 // Create target volume from only pool and subsystem details present in this SRG
	        				   		targetTerSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetTerSPInputs);
	        				   	}

	        				   	// Tertiary candidates come from the same selection routine, now
	        				   	// with the source and secondary subsystems already excluded.
	        				   	selectedSubsystemTer = selectValidTargetStorageSubsystemForMetroGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
			       	 			if (selectedSubsystemTer != null){
			       	 					if (traceLogger != null && traceLogger.isLogging()){
	        	         					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	        	         						"Selected Tertiary Subsystem TPC_ID = "+selectedSubsystemTer.getId()+" - "+ selectedSubsystemTer.getDisplayName());
			       	 					}
	        	         				// Same retry pattern as for the secondary, still filling
	        	         				// the shared msgMap. The tertiary request asks for the
	        	         				// whole site-3 volume count in a single provisioning call.
	        	         				while( selectedSubsystemTer != null ) {
	        	         					targetPlannerDataTer = createPlannerDataFromCandidateSRG(selectedSubsystemTer, spInputs, plannerData, targetPlannerDataTer);
	        	         					
	        	         					if (traceLogger != null && traceLogger.isLogging()){
	        	         	         				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	        	         	         						"Invoke Volume Provisioning Planner for target volume creation");
	        	         					}
	        	          				//Invoke Volume Provisioning Planner for target volume creation - integratedSANAdviseProvisioningStorage(targetStrgdata, targetSPInputs)
	        	          				 	try{
	        	          				 			targetPlannerDataTer = spOrchestrator.integratedSANAdviseProvisioningStorage( targetPlannerDataTer, targetTerSPInputs);
	        	         						spOrchestrator.getSp().acceptAdvice();
	        	         						terTargetPlanningSuccess = true;
	        	         						break;
	        	        				 	}catch(Exception ex){
	        	         				 		if (traceLogger != null && traceLogger.isLogging()){
	        	         	         				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
	        	        				 		}
	        	        				 		if( ex instanceof PlannerException) {
	        	        				 			PlannerException pEx = (PlannerException)ex;
	        	        				 			// if new exception - add it to a map and continue the provisioning on next subsystem
	        	        				 			// else continue the provisioning on next subsystem
	        	        				 			String msgID = pEx.getMessageCode();
	        	        				 			// if this is not a known exception - add it to hash map for future messages
	        	        				 			PlannerException tmpEx = msgMap.get( msgID); 
	        	        				 			if( tmpEx == null ) {
	        	        				 				msgMap.put(msgID, pEx);
	        	        				 			}
	        	        				 		}
	        	        				 		selectedSubsystemTer = selectValidTargetStorageSubsystemForMetroGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
	        	        			         	if (selectedSubsystemTer != null){
	        	        			         		if (traceLogger != null && traceLogger.isLogging()){
	        	        	         					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Tertiary Subsystem TPC_ID = "+selectedSubsystemTer.getId()+" - "+ selectedSubsystemTer.getDisplayName());
	        	        			         		}
	        	        	         				continue;
	        	        			         	}
	        	        				 		String[] insertArgs = null;
	        	        				       	insertArgs = new String[1];
	        	        				       	insertArgs[0] = "";
	        	        				       	throw new ResiliencyPlannerException("PLNMSG_MGMRequire3DS8KSubsystems", insertArgs, null);
	        	        				 	}
	        	         			 	} // End of while - selectedSubsystemTer != null
	        	         				if( terTargetPlanningSuccess ) {
	             					       	// Both sites were provisioned, so the targets and
	             					       	// their pairs are merged into plannerData, which is
	             					       	// reassigned to the returned object.
	             					       	plannerData = updatePlannerDataWithResiliencyDetails(sourceVol, volSyncs, spInputs, targetSPInputs, targetTerSPInputs, plannerData, targetPlannerData, targetPlannerDataTer);
	             						} else {
	             							if( msgMap.size() == 1) {
	             								Collection<PlannerException> vals = msgMap.values();
	             								PlannerException pExs[] = vals.toArray(new PlannerException[vals.size()]);
	             								PlannerException pEx = pExs[0];
	             								String[] insertArgs = null;
	             								insertArgs = new String[1];
	             								insertArgs[0] = pEx.getMessageCode();
	             								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : "+pEx.getLocalizedMessage());
	        									throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
	             							}
	             							if( isValidSecondaryCandidateSRG(spInputs) ) {
	             								if (traceLogger != null && traceLogger.isLogging()){
	            	        						Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
	            	        						if( pools.length > 0 ) {
	            	        							Planner_StoragePool pool = pools[0];
	            	        							Planner_Subsystem[] storageSubsystems = plannerData.getAssociatedSubsystems(pool);
	            	        							if( storageSubsystems.length > 0 ) {
	            	        								Planner_Subsystem subsystem = storageSubsystems[0];
	            	        								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	            	        										"Unable to provision Target for source volume : "+sourceVol.getName()+", Pool = "+pool.getDisplayName()+", Subsystem = "+subsystem.getName());
	            	        							}
	            	        						}
	        	        				 		}
	             								// Unable to provison any volume from source SRG
	             								 String[] insertArgs = null;
	             						         insertArgs = new String[1];
	             						         insertArgs[0] = "";
	             						         throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
	             							}
	        								if (traceLogger != null && traceLogger.isLogging()){
	        	        						Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
	        	        						if( pools.length > 0 ) {
	        	        							Planner_StoragePool pool = pools[0];
	        	        							Planner_Subsystem[] storageSubsystems = plannerData.getAssociatedSubsystems(pool);
	        	        							if( storageSubsystems.length > 0 ) {
	        	        								Planner_Subsystem subsystem = storageSubsystems[0];
	        	        								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	        	        										"Unable to provision Target for source volume : "+sourceVol.getName()+", Pool = "+pool.getDisplayName()+", Subsystem = "+subsystem.getName());
	        	        							}
	        	        						}
	    				 					}
	    				 					String[] insertArgs = null;
	    							       	insertArgs = new String[1];
	    							       	insertArgs[0] = "";
	    							       	throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
	    				 				}
	        	         			} else { // No valid tertiary subsystem found
	        	         				String[] insertArgs = null;
	        	         				insertArgs = new String[1];
	        	         				insertArgs[0] = "";
	        	         				// Reached when the secondary succeeded but no tertiary
	        	         				// candidate exists at all. Throwing ends the whole method;
	        	         				// targets already added to plannerData for earlier source
	        	         				// volumes stay in that object.
	        	         				throw new ResiliencyPlannerException("PLNMSG_MGMRequire3DS8KSubsystems", insertArgs, null);
	        	         			}
	         					} else {
	         						// Unable to provision target volume 
	         						if( msgMap.size() == 1) {
	         							Collection<PlannerException> vals = msgMap.values();
	         							PlannerException pExs[] = vals.toArray(new PlannerException[vals.size()]);
	         							PlannerException pEx = pExs[0];
	         							String[] insertArgs = null;
	         						    insertArgs = new String[1];
	         						    insertArgs[0] = pEx.getMessageCode();
	         						   traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : "+pEx.getLocalizedMessage());
	    									throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
	         						}
	         						if( isValidSecondaryCandidateSRG(spInputs) ) {
	            						if (traceLogger != null && traceLogger.isLogging()){
	            	        				Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
	            	        				if( pools.length > 0 ) {
	            	        					Planner_StoragePool pool = pools[0];
	            	        					Planner_Subsystem[] storageSubsystems = plannerData.getAssociatedSubsystems(pool);
	            	        					if( storageSubsystems.length > 0 ) {
	            	        						Planner_Subsystem subsystem = storageSubsystems[0];
	            	        						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	            	        								"Unable to provision Target for source volume : "+sourceVol.getName()+", Pool = "+pool.getDisplayName()+", Subsystem = "+subsystem.getName());
	            	        					}
	            	        				}
	        				 			}
	         							// Unable to provison any volume from source SRG
	         							 String[] insertArgs = null;
	         						     insertArgs = new String[1];
	         						     insertArgs[0] = "";
	         						     throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
	         						}
	        						if (traceLogger != null && traceLogger.isLogging()){
	        	        				Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
	        	        				if( pools.length > 0 ) {
	        	        					Planner_StoragePool pool = pools[0];
	        	        					Planner_Subsystem[] storageSubsystems = plannerData.getAssociatedSubsystems(pool);
	        	        					if( storageSubsystems.length > 0 ) {
	        	        						Planner_Subsystem subsystem = storageSubsystems[0];
	        	        						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	        	        								"Unable to provision Target for source volume : "+sourceVol.getName()+", Pool = "+pool.getDisplayName()+", Subsystem = "+subsystem.getName());
	        	        					}
	        	        				}
	        				 		}
	        				 		String[] insertArgs = null;
	        						insertArgs = new String[1];
	        						insertArgs[0] = "";
	        						throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
	        				 	}
	        	         	} else { // No valid secondary subsystem found
	     	         			String[] insertArgs = null;
			         			insertArgs = new String[1];
			         			insertArgs[0] = "";
			         			// No secondary candidate exists at all, for example when every
			         			// subsystem in plannerData is the source's own, unregistered, or
			         			// not DS8000 by name.
			         			throw new ResiliencyPlannerException("PLNMSG_MGMRequire3DS8KSubsystems", insertArgs, null);
	    			        }

        		 }
        	}
        	// End of for - targetPlannerData
         } else if( spInputs.planningTaskType.intValue() == 3 ){
			 // Virtualized storage is rejected here as well. Unlike task type 2, the source
			 // subsystems are not checked with isSubsystemDS8000 in this branch.
			 if( spInputs.virtualizedStorage ){
				 //Metro Global Mirror is not supported on SVC
				 String[] insertArgs = null;
			     insertArgs = new String[1];
			     insertArgs[0] = ResiliencyPlannerUtils.getCopyTypeRMStyle(spInputs.virtualizedStorage, false,
			    		 spInputs.resiliencyPlannerInput.getSessionType());
			     throw new ResiliencyPlannerException("PLNMSG_ReplicationSessionTypeNotSupported", insertArgs, null);
					    
			 }
        	 // Retrieve source volumes
        	 Planner_StorageVolume[] toBeCreatedVols = plannerData.getAllStorageVolumes();
        	 // In this task type every volume in plannerData is a source, whatever its state.
        	 for( int idx =0; idx < toBeCreatedVols.length; idx++){
        		 Planner_StorageVolume sourceVol = toBeCreatedVols[idx];
        		 if (traceLogger != null && traceLogger.isLogging()){
        			 traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = "+sourceVol.getId()+" - "+ sourceVol.getName());
        		 }
				 try{
					// Check if selected Source volume is detectable
					 if( !ReplicationManager.isVolumeDetectable( sourceVol.getId()) ) {
						throw new ResiliencyPlannerException("PLNMSG_InputVolumeNotDetectable", new String[] {sourceVol.getName()}, null);
					 }
					 if (ReplicationManager.isVolumeInCurrentSession(spInputs.resiliencyPlannerInput.getSessionName(), sourceVol.getId()) ) {
						throw new ResiliencyPlannerException("PLNMSG_VolumeAlreadyInCurrentSession", new String[] {sourceVol.getName()}, null);
					 }
					 
					 // Being in a continuous-copy target role or a flash-copy target role only
					 // adds a WARNING message with the volume ID and name; planning of this volume
					 // continues.
					 if( ReplicationManager.isVolumeInContinuousCopyTargetRole( sourceVol.getId()) ) {
						 plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_CONTINUOUS_MESSAGE_5",
								 new String[] {new Integer(sourceVol.getId()).toString(), sourceVol.getName()});
					 }
					 if( ReplicationManager.isVolumeInFlashCopyTargetRole( sourceVol.getId(), true )) {
						 plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_FLASH_COPY_MESSAGE_4",
								 new String[] {new Integer(sourceVol.getId()).toString(), sourceVol.getName()});
					 }
					 
				 }catch(IDParseException idEx){
					if (traceLogger != null && traceLogger.isLogging()){
	        				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
	        						"Source Volume TPC_ID = "+sourceVol.getId()+" - "+ sourceVol.getIdStr());
	        				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, idEx);
					 }
					 throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
				} catch (RMException rmEx) {
					if (traceLogger != null && traceLogger.isLogging()){
        				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
        						"Source Volume TPC_ID = "+sourceVol.getId()+" - "+ sourceVol.getIdStr());
        				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, rmEx);
					}
					throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
				}  catch (SQLException sqlEx) {
					if (traceLogger != null && traceLogger.isLogging()){
        				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
        						"Source Volume TPC_ID = "+sourceVol.getId()+" - "+ sourceVol.getIdStr());
        				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, sqlEx);
					}
					throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
				}  catch (CSMException csmEx) {
					if (traceLogger != null && traceLogger.isLogging()){
        				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
        						"Source Volume TPC_ID = "+sourceVol.getId()+" - "+ sourceVol.getIdStr());
        				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, csmEx);
				 	}
					throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
				}
 				
        			 // Secondary setup matches task type 2: a cloned request sized to the source,
        			 // optional profile attributes, and an exclude list seeded with the source's
        			 // subsystem, which again must exist at index 0.
        			 PlannerData targetPlannerData = new PlannerData();
        			 StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();
        			 // Create a target volume for the secondary site with the same source volume size
        			 targetSPInputs = createStoragePlannerInputsForTargetVolume(2, 
							spInputs, targetSPInputs, sourceVol.getSize() );
        			 // Check if the candidate SRG is given in the input
                	 if( isValidSecondaryCandidateSRG(spInputs) ) {
    		        	 // Create target volume from only pool and subsystem details present in this SRG
                		 targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);
                	 }
                	 ArrayList<Planner_Subsystem> excludeSubsystemList = new ArrayList<Planner_Subsystem>();
                	 excludeSubsystemList.add( plannerData.getAssociatedSubsystems(sourceVol)[0] );
                	 
                	 boolean secTargetPlanningSuccess = false;
                	 Planner_Subsystem selectedSubsystem = null;
                	 selectedSubsystem = selectValidTargetStorageSubsystemForMetroGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
                	 if (selectedSubsystem != null && traceLogger != null && traceLogger.isLogging()){
                		 traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                				 "Selected Subsystem TPC_ID = "+selectedSubsystem.getId()+" - "+ selectedSubsystem.getDisplayName());
                	 }
                	 HashMap<String, PlannerException> msgMap = new HashMap<String, PlannerException>();
                	 // Unlike task type 2, a failed attempt does not throw when candidates run
                	 // out. The loop ends with selectedSubsystem null and secTargetPlanningSuccess
                	 // false, and the msgMap handling further down picks the error.
                	 while( selectedSubsystem != null ) {
                		 targetPlannerData = createPlannerDataFromCandidateSRG(selectedSubsystem, spInputs, plannerData, targetPlannerData);
                		 
                		 if (traceLogger != null && traceLogger.isLogging()){
                			 traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                					 "Invoke Volume Provisioning Planner for target volume creation");
                		 }
                		 try{
                			 targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage( targetPlannerData, targetSPInputs);
                			 spOrchestrator.getSp().acceptAdvice();
                			 secTargetPlanningSuccess = true;
                			 break;
                		 }catch(Exception ex){
                			 if (traceLogger != null && traceLogger.isLogging()){
                				 traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                			 }
                			 if( ex instanceof PlannerException) {
                				 PlannerException pEx = (PlannerException)ex;
                				 // if this is not a known exception - add it to hash map for future messages
                				 String msgID = pEx.getMessageCode();
                				 PlannerException tmpEx = msgMap.get( msgID); 
                				 if( tmpEx == null ) {
                					 msgMap.put(msgID, pEx);
                				 }
                			 }
                			 // continue the provisioning on next subsystem
                			 selectedSubsystem = selectValidTargetStorageSubsystemForMetroGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
                			 if (selectedSubsystem != null && traceLogger != null && traceLogger.isLogging()){
                				 traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                						 "Selected Subsystem TPC_ID = "+selectedSubsystem.getId()+" - "+ selectedSubsystem.getDisplayName());
                			 }
                		 }
                	 }
                	 // End of while - selectedSubsystem != null
					boolean terTargetPlanningSuccess = false;;
					PlannerData targetPlannerDataTer = null;
 					StoragePlannerInputs targetTerSPInputs = null;
 					// Tertiary planning mirrors task type 2: the source subsystem and the
 					// subsystem of every secondary volume are excluded, and the inputs are sized
 					// for site 3.
 					if( secTargetPlanningSuccess ) {
 						excludeSubsystemList = new ArrayList<Planner_Subsystem>();
 						excludeSubsystemList.add( plannerData.getAssociatedSubsystems(sourceVol)[0] );
 						Planner_StorageVolume[] secVols = targetPlannerData.getAllStorageVolumes();
 						for ( int idxSec = 0; idxSec < secVols.length; idxSec++ ) {
 							// Exclude all the subsystem IDs of valid target volume which selected above
 							excludeSubsystemList.add( targetPlannerData.getAssociatedSubsystems(secVols[idxSec])[0] );
 						}
 						// Retrieve Tertiary target info
 						Planner_Subsystem selectedSubsystemTer = null;
 						targetPlannerDataTer = new PlannerData();
 						targetTerSPInputs = (StoragePlannerInputs)spInputs.clone();
 						//Create target volume for tertiary target
 						targetTerSPInputs = createStoragePlannerInputsForTargetVolume(3, 
 								spInputs, targetTerSPInputs, sourceVol.getSize() );
 						if( spInputs.resiliencyPlannerInput.getTertiaryCandidateSRGID() != null ) {
 							// Create target volume from only pool and subsystem details present in this SRG
 							targetTerSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetTerSPInputs);
 						}
 						selectedSubsystemTer = selectValidTargetStorageSubsystemForMetroGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
 						if (selectedSubsystemTer != null && traceLogger != null && traceLogger.isLogging()){
 							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
 									"Selected Tertiary Subsystem TPC_ID = "+selectedSubsystemTer.getId()+" - "+ selectedSubsystemTer.getDisplayName());
 						}
 						// The loop ends on success or when the selector returns null; a null first
 						// selection skips it and falls through to the failure handling.
 						while( selectedSubsystemTer != null ) {
 							targetPlannerDataTer = createPlannerDataFromCandidateSRG(selectedSubsystemTer, spInputs, plannerData, targetPlannerDataTer);
 							
 							if (traceLogger != null && traceLogger.isLogging()){
 								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
 										"Invoke Volume Provisioning Planner for target volume creation");
 							}
 							try{
 								targetPlannerDataTer = spOrchestrator.integratedSANAdviseProvisioningStorage( targetPlannerDataTer, targetTerSPInputs);
 								spOrchestrator.getSp().acceptAdvice();
 								terTargetPlanningSuccess = true;
 								break;
 							}catch(Exception ex){
 								if (traceLogger != null && traceLogger.isLogging()){
 									traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
 								}
 								if( ex instanceof PlannerException) {
 									PlannerException pEx = (PlannerException)ex;
 									// if this is not a known exception - add it to hash map for future messages
 									String msgID = pEx.getMessageCode();
 									PlannerException tmpEx = msgMap.get( msgID); 
 									if( tmpEx == null ) {
 										msgMap.put(msgID, pEx);
 									}
 								}
 								// continue the provisioning on next subsystem
 								selectedSubsystemTer = selectValidTargetStorageSubsystemForMetroGlobalMirror(sourceVol, spInputs, plannerData, excludeSubsystemList);
 								if (selectedSubsystemTer != null && traceLogger != null && traceLogger.isLogging()){
 									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Tertiary Subsystem TPC_ID = "+selectedSubsystemTer.getId()+" - "+ selectedSubsystemTer.getDisplayName());
 								}
 							}
 						} // End of while - selectedSubsystemTer != null
 						// On success the targets are merged and the loop goes straight to the next
 						// source volume; every other path after this point throws.
 						if( terTargetPlanningSuccess ) {
 							plannerData = updatePlannerDataWithResiliencyDetails(sourceVol, volSyncs, spInputs, targetSPInputs, targetTerSPInputs, plannerData, targetPlannerData, targetPlannerDataTer);
 							continue;
 						}
 						// If msgMap holds exactly one distinct code, that exception becomes the
 						// cause and its code the insert argument. The map also holds failures on
 						// secondary candidates tried before one succeeded. For example, two
 						// subsystems failing with the same code still count as one entry. With
 						// zero or several codes, a plain PLNMSG_UnableToProvisionSuitableTarget is
 						// thrown below.
 						if( msgMap.size() == 1) {
 							Collection<PlannerException> vals = msgMap.values();
 							PlannerException pExs[] = vals.toArray(new PlannerException[vals.size()]);
 							PlannerException pEx = pExs[0];
 							String[] insertArgs = null;
 							insertArgs = new String[1];
 							insertArgs[0] = pEx.getMessageCode();
 							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : "+pEx.getLocalizedMessage());
 							throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
 						}
 						// This branch and the code after it both trace the source's first pool and
 						// that pool's first subsystem, then throw the same exception without a
 						// cause; they differ only in whether a secondary candidate SRG was given.
 						if( isValidSecondaryCandidateSRG(spInputs) ) {
 							if (traceLogger != null && traceLogger.isLogging()){
 								Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
 								if( pools.length > 0 ) {
 									Planner_StoragePool pool = pools[0];
 									Planner_Subsystem[] storageSubsystems = plannerData.getAssociatedSubsystems(pool);
 									if( storageSubsystems.length > 0 ) {
 										Planner_Subsystem subsystem = storageSubsystems[0];
 										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
 												"Unable to provision Target for source volume : "+sourceVol.getName()+", Pool = "+pool.getDisplayName()+", Subsystem = "+subsystem.getName());
 									}
 								}
 							}
 							// Unable to provison any volume from source SRG
 							String[] insertArgs = null;
 							insertArgs = new String[1];
 							insertArgs[0] = "";
 							throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
 						}
 						if (traceLogger != null && traceLogger.isLogging()){
 							Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
 							if( pools.length > 0 ) {
 								Planner_StoragePool pool = pools[0];
 								Planner_Subsystem[] storageSubsystems = plannerData.getAssociatedSubsystems(pool);
 								if( storageSubsystems.length > 0 ) {
 									Planner_Subsystem subsystem = storageSubsystems[0];
 									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
 											"Unable to provision Target for source volume : "+sourceVol.getName()+", Pool = "+pool.getDisplayName()+", Subsystem = "+subsystem.getName());
 								}
 							}
 						}
 						String[] insertArgs = null;
 						insertArgs = new String[1];
 						insertArgs[0] = "";
 						throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
 					}
 					// Unable to provision secondary target volume
 					if( msgMap.size() == 1) {
 						Collection<PlannerException> vals = msgMap.values();
 						PlannerException pExs[] = vals.toArray(new PlannerException[vals.size()]);
 						PlannerException pEx = pExs[0];
 						String[] insertArgs = null;
 						insertArgs = new String[1];
 						insertArgs[0] = pEx.getMessageCode();
 						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : "+pEx.getLocalizedMessage());
 						throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
 					}
 					if( isValidSecondaryCandidateSRG(spInputs) ) {
 						if (traceLogger != null && traceLogger.isLogging()){
 							Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
 							if( pools.length > 0 ) {
 								Planner_StoragePool pool = pools[0];
 								Planner_Subsystem[] storageSubsystems = plannerData.getAssociatedSubsystems(pool);
 								if( storageSubsystems.length > 0 ) {
 									Planner_Subsystem subsystem = storageSubsystems[0];
 									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
 											"Unable to provision Target for source volume : "+sourceVol.getName()+", Pool = "+pool.getDisplayName()+", Subsystem = "+subsystem.getName());
 								}
 							}
 						}
 						// Unable to provison any volume from source SRG
 						String[] insertArgs = null;
 						insertArgs = new String[1];
 						insertArgs[0] = "";
 						throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
 					}
 					if (traceLogger != null && traceLogger.isLogging()){
 						Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
 						if( pools.length > 0 ) {
 							Planner_StoragePool pool = pools[0];
 							Planner_Subsystem[] storageSubsystems = plannerData.getAssociatedSubsystems(pool);
 							if( storageSubsystems.length > 0 ) {
 								Planner_Subsystem subsystem = storageSubsystems[0];
 								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
 										"Unable to provision Target for source volume : "+sourceVol.getName()+", Pool = "+pool.getDisplayName()+", Subsystem = "+subsystem.getName());
 							}
 						}
 					}
 					String[] insertArgs = null;
 					insertArgs = new String[1];
 					insertArgs[0] = "";
 					throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
        	 }
         }
         
         // Without a session ID, a new session is proposed with ID -1, state 1, the input's
         // session type and the given name or MGM_SESSION. An INFO message is added after it.
         if( spInputs.resiliencyPlannerInput.getSessionID() == null ) {
        	// Add Recommended session data to Planner Data
        	 Planner_ReplicationSession session = new Planner_ReplicationSession();
        	 session.setID(-1);
        	 session.setType(spInputs.resiliencyPlannerInput.getSessionType());
        	 if( spInputs.resiliencyPlannerInput.getSessionName() != null ) {
        		session.setName( spInputs.resiliencyPlannerInput.getSessionName() );
        	 } else {
	        	 session.setName( "MGM_SESSION" );
        	 }
        	 session.setState(1);
        	 plannerData.add( session );
			
        	 plannerData = PlannerDataUtil.addMessage(plannerData, "INFO", "PLNMSG_CONNECTIVITY_MESSAGE_7", null);
         } else {	// below code is to add Replication session details in plannerData if it exists.
	    	 Planner_ReplicationSession session = new Planner_ReplicationSession();
	    	 // An existing session is recorded by its ID, which must be a decimal integer string,
	    	 // or Integer.parseInt throws NumberFormatException out of this method. The driver is
	    	 // set to 2 and no state is set.
	    	 session.setID(Integer.parseInt( spInputs.resiliencyPlannerInput.getSessionID() ));
	    	 session.setType(spInputs.resiliencyPlannerInput.getSessionType());
	    	 session.setName( spInputs.resiliencyPlannerInput.getSessionName() );
	    	 session.setDriver(2);
	    	 plannerData.add(session);
           }
         // The potential-name notice is added only when some state-2 target was named in this run
         // and no state-2 source was planned. Example: task type 2 with only state-1 sources that
         // received new targets gives the notice, while a single state-2 source suppresses it.
         if( !newVolumeMsgIssued && targetVolCreated ) {
        	 plannerData = PlannerDataUtil.addMessage(plannerData, "INFO", "PLNMSG_VolumeNameIsPotential", null);
         }
         if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         }
    	 // Returns plannerData as last reassigned by the helper calls, now holding the targets,
    	 // volume pairs, session and messages.
    	 return plannerData;
     }
     
     /**
      * Build the target planner data from the candidate SRG or, without one, from the existing
      * volumes and pools of the selected subsystem. After the first call only volumes and pools
      * cached by that call are used.
      */
     private static PlannerData createPlannerDataFromCandidateSRG(Planner_Subsystem selectedSubsystem, StoragePlannerInputs spInputs, 
     		 											  PlannerData plannerData, PlannerData targetPlannerData){
    	 int subsystemID = -1;
    	 int poolID = -1;
    	 int volumeID = -1;
	     // With a secondary candidate SRG, content comes from the SRG through PlannerDataHelper
	     // and plannerData is not read. On this path the cache is neither read nor filled.
	     if(  isValidSecondaryCandidateSRG(spInputs) ){
	         int candidateSRGID = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();
	  		 // The contents list holds subsystem IDs at index 0, pool IDs at index 1 and volume
	  		 // IDs at index 2, as read below.
	  		 ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);			  		 
			 // Retrieve subsystem, pool and volume of current SRG ID
			 ArrayList<Integer> subsystems = srgContents.get(0);
			 ArrayList<Integer> pools = srgContents.get(1);
			 ArrayList<Integer> volumes = srgContents.get(2);
			 // Only SRG volumes whose subsystem has the selected subsystem's ID are kept. Each is
			 // added with a volume-to-subsystem link, and its subsystem is added once. A volume
			 // whose subsystem lookup returns null is skipped.
			 for( int idx = 0; idx < volumes.size(); idx++ ) {
				volumeID = volumes.get(idx);
				Planner_StorageVolume vol = PlannerDataHelper.getVolume(volumeID);
				subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID( volumeID );
				Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);
				if( (subsystem != null) && (subsystem.getId() == selectedSubsystem.getId())) {
					targetPlannerData.add( vol );
					// Add subsystem if it is missing from planner data
					if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystem) ) {
						targetPlannerData.add( subsystem );
					}
					targetPlannerData.add(new Planner_Volume2Subsystem(vol, subsystem ));
				}
			 }
			 // Pools pass the same subsystem filter and get a pool-to-subsystem link instead.
			 for( int idx = 0; idx < pools.size(); idx++ ) {
				 poolID = pools.get(idx).intValue();
				 Planner_StoragePool pool = PlannerDataHelper.getPool( poolID );
				 subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID( poolID );
				 Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);
				 if( (subsystem != null) && (subsystem.getId() == selectedSubsystem.getId())) {
					 targetPlannerData.add(pool);
					//Add subsystem if it is missing from planner data
					 if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystem) ) {
						 targetPlannerData.add( subsystem );
					 }
					 targetPlannerData.add( new Planner_Pool2Subsystem(pool, subsystem ));					 
				 }
			 }
			 // The selected subsystem is added even when no volume or pool matched it, so the
			 // provisioning call always receives the subsystem it is planning on.
			 if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,selectedSubsystem) ){
				 targetPlannerData.add(selectedSubsystem);
			 }
	     }else{
			 // Without an SRG, existing volumes of plannerData not in state 2 or 1, and all pools,
			 // are offered, limited to those whose first associated subsystem is the selected one.
			 Planner_StorageVolume[] vols = plannerData.getAllStorageVolumes();
			 for( int idx=0; idx < vols.length; idx++ ) {
				Planner_StorageVolume vol = vols[idx];
				if( vol.getState() != 2 && 
	       			 vol.getState() != 1 ){
					if( vol.getState() == 2 ){
						newVolumeMsgIssued = true;
					}
					Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(vol);
					if (subsystems.length > 0 && subsystems[0].getId() == selectedSubsystem.getId() ) {
						// On later calls a matching volume is used only if its ID is in the cache.
						// On the first call, every volume that reaches this point goes into the
						// cache.
						if( checkCachedTargetPlannerData ) {
							Planner_StorageVolume cachedVolume = cachedTargetPlannerData.getVolume(vol.getId());
							if( cachedVolume != null ) {
								targetPlannerData.add(vol);
								// Add subsystem if it is missing from planner data
								if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystems[0]) ) {
									targetPlannerData.add( subsystems[0] );
								}
								targetPlannerData.add( new Planner_Volume2Subsystem(vol, subsystems[0] ));
							}
						} else {
							targetPlannerData.add(vol);
							cachedTargetPlannerData.add( vol );
							// Add subsystem if it is missing from planner data
							if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystems[0]) ) {
								targetPlannerData.add( subsystems[0] );
							}
							targetPlannerData.add( new Planner_Volume2Subsystem(vol, subsystems[0] ));
						}
					} else {
						// Non-matching volumes are cached too on the first call, so the cache
						// holds candidates for every subsystem. Example: a first call for
						// subsystem A caches volumes on A and B, and a retry on B then finds B's
						// volumes through the cache check.
						if( !checkCachedTargetPlannerData ) {
							cachedTargetPlannerData.add( vol );
						}
					}
				}
	        }
	        
			 // Pools follow the same first-call caching and later-call filtering as volumes, but
			 // their state is not checked.
			 Planner_StoragePool[] pools = plannerData.getAllStoragePools();
			 for( int idx=0; idx < pools.length; idx++ ) {
				 Planner_StoragePool pool = pools[idx];
				 Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
				 if (subsystems.length > 0 && subsystems[0].getId() == selectedSubsystem.getId() ) {
					 if( checkCachedTargetPlannerData ) {
						 Planner_StoragePool cachedPool = cachedTargetPlannerData.getPool(pool.getId());
						 if( cachedPool != null ) {
							 targetPlannerData.add(pool);
							//Add subsystem if it is missing from planner data
							 if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystems[0]) ) {
								 targetPlannerData.add( subsystems[0] );
							 }
							 targetPlannerData.add( new Planner_Pool2Subsystem(pool, subsystems[0] ));
						 }
					 } else {
						 targetPlannerData.add(pool);
						 cachedTargetPlannerData.add( pool );
						//Add subsystem if it is missing from planner data
						 if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData, subsystems[0]) ) {
							 targetPlannerData.add( subsystems[0] );
						 }
						 targetPlannerData.add( new Planner_Pool2Subsystem(pool, subsystems[0] ));
					 }
				 } else {
					 if( !checkCachedTargetPlannerData ) {
						 cachedTargetPlannerData.add( pool );
					 }
				 }
				 
			 }
			 if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(targetPlannerData,selectedSubsystem) ){
				 targetPlannerData.add(selectedSubsystem);
			 }
	     }
	     // The flag is set after either branch, so the branch taken by the first call decides what
	     // the cache holds; the SRG branch adds nothing to it.
	     checkCachedTargetPlannerData = true;
    	 return targetPlannerData;
     }
     

     
     /**
      * Select a valid target subsystem for Metro Global Mirror (MGM).
      */
     @SuppressWarnings("deprecation")
	 private static Planner_Subsystem selectValidTargetStorageSubsystemForMetroGlobalMirror(Planner_StorageVolume sourceVol , 
         														StoragePlannerInputs spInputs, PlannerData plannerData,
         														ArrayList<Planner_Subsystem> excludeSubsystemList){

         String methodName = "selectValidTargetStorageSubsystemForMetroGlobalMirror";
    	 
        // With a secondary candidate SRG, candidates are tried in order: subsystems reached from
        // the SRG's pools, then its listed subsystems, then those reached from its volumes. The
        // DS8000 name check used without an SRG is not applied here. Virtualized storage yields
        // null on either path.
        if( isValidSecondaryCandidateSRG(spInputs) ) {
        	if( !spInputs.virtualizedStorage ){
        		int candidateSRGID = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();
         		ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);			  		 
     			// Retrieve subsystem, pool and volume of current SRG ID
     			ArrayList<Integer> subsystems = srgContents.get(0);
     			ArrayList<Integer> pools = srgContents.get(1);
     			ArrayList<Integer> volumes = srgContents.get(2);
     			for( int idx = 0; idx < pools.size(); idx++ ) {
     				int poolID = pools.get(idx).intValue();
     				int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID( poolID );
     				Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);
     			 	// Skip all the exclude list subsystem as these are already evaluated
     			 	boolean exclude = false;
     			 	// Linear scan by ID. A subsystem already in the list was returned or rejected
     			 	// by an earlier call and is skipped.
     			 	for( int idx2 =0; idx2 < excludeSubsystemList.size(); idx2++) {
     			 		Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
     			 		if( excludeSubsystem.getId() == subsystem.getId() ) {
     			 			exclude = true;
     			 			break;
     			 		}
     			 	}
     			 	if( !exclude ) {
     			 		// The subsystem is recorded before the registration check. A subsystem
     			 		// returned now, rejected as unregistered, or whose check threw is
     			 		// therefore never offered again through this list.
     			 		excludeSubsystemList.add( subsystem );
     			 		try{
     			 			// A subsystem not registered with the replication manager is logged
     			 			// with message HWNLM815W and skipped.
     			 			if (! ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager( subsystem ) ) {
     			 				if (msgLogging){
     			 					msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
     							 }
     			 				if (traceLogging){
     			 					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
     			 				}
     			 				continue;
     			 			}
     			 			return subsystem;
     			 		}catch (ResiliencyPlannerException rmEx){
     			 			if (traceLogging){
     							traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName,rmEx);
     			 			}
     			 		}
     				} else {
     					excludeSubsystemList.add( subsystem );
     				}
     			 }
     			// Second pass, over the SRG's subsystem IDs, reached only when no pool led to a
     			// registered subsystem.
     			for( int idx = 0; idx < subsystems.size(); idx++ ) {
    				int subsystemID = subsystems.get(idx).intValue();
    				Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);
    			 	// Skip all the exclude list subsystem as these are already evaluated
    			 	boolean exclude = false;
    			 	for( int idx2 =0; idx2 < excludeSubsystemList.size(); idx2++) {
    			 		Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
    			 		if( excludeSubsystem.getId() == subsystem.getId() ) {
    			 			exclude = true;
    			 			break;
    			 		}
    			 	}
    			 	if( !exclude ) {
    			 		excludeSubsystemList.add( subsystem );
    			 		try{
    			 			if (! ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager( subsystem ) ) {
    			 				if (msgLogging){
    			 					msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
    							 }
    			 				if (traceLogging){
    			 					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
    			 				}
    			 				continue;
    			 			}
    			 			return subsystem;
    			 		}catch (ResiliencyPlannerException rmEx){
    			 			if (traceLogging){
    							traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName,rmEx);
    			 			}
    			 		}
    				} else {
    					excludeSubsystemList.add( subsystem );
    				}
    			 }
    			// Third pass, over subsystems of the SRG's volumes. This pass tests the loggers
    			// directly rather than the load-time flags.
    			for( int idx = 0; idx < volumes.size(); idx++ ) {
    				int volumeID = volumes.get(idx).intValue();
    				int subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID( volumeID );
    				Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);
    			 	// Skip all the exclude list subsystem as these are already evaluated
    			 	boolean exclude = false;
    			 	for( int idx2 =0; idx2 < excludeSubsystemList.size(); idx2++) {
    			 		Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
    			 		if( excludeSubsystem.getId() == subsystem.getId() ) {
    			 			exclude = true;
    			 			break;
    			 		}
    			 	}
    			 	if( !exclude ) {
    			 		excludeSubsystemList.add( subsystem );
					 try{
						 if  (! ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager( subsystem )){
							 if (msgLogger != null && msgLogger.isLogging()){
								 msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
							 }
							 if (traceLogger != null && traceLogger.isLogging()){
								 traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
							 }
							continue;
						 }
						 return subsystem;
					 } catch (ResiliencyPlannerException rmEx) {
						 if (traceLogger != null && traceLogger.isLogging()){
							 traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName,rmEx);
						 }
					 }
					} else {
    					excludeSubsystemList.add( subsystem );
    				}
    			 }
        	}
        } else {
        	if( !spInputs.virtualizedStorage ){ //Metro Global Mirror is not supported on Virtualized storage
		     	// Without an SRG, candidates are the subsystems of plannerData in array order. The
		     	// first one that is not excluded, is registered and passes isSubsystemDS8000 by
		     	// name is returned.
		     	Planner_Subsystem[] subsystems = plannerData.getAllSubsystems();
		    	for( int idx =0; idx < subsystems.length; idx++) {
		    		Planner_Subsystem subsystem = subsystems[idx];
		    		// Skip all the exclude list subsystem as these are already evaluated
		    		boolean exclude = false;
		    		for( int idx2 =0; idx2 < excludeSubsystemList.size(); idx2++) {
		    			 Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
		    			 if( excludeSubsystem.getId() == subsystem.getId() ) {
		    				 exclude = true;
		    				 break;
		    			 }
		    		}
		    		if( !exclude ) {
		    			excludeSubsystemList.add( subsystem );
		    			try{
							if (ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager( subsystem ) ) {
			    				String subsystemInfo = subsystem.getName();
			    				if( ResiliencyPlannerUtils.isSubsystemDS8000( subsystemInfo ) ){
									return subsystem;
			    				} 
							} else {
								// The subsystem is not registered in the replication manager
	    			 			if (msgLogging){
	    			 				msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
	    						}
	    			 			if (traceLogging){
	    			 				traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem "+subsystem.getDisplayName()+" because it is not registered in TPC-R");
	    			 			} 
							} 
							excludeSubsystemList.add( subsystem );
						} catch (ResiliencyPlannerException rmEx){
			 				if (traceLogging){
								traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName,rmEx);
			 				}
			 			}
		    		} else {
		    			excludeSubsystemList.add( subsystem );
		    		}
		    	}
		   } 
	    }
        	
   	    // Null tells the caller that no further candidate exists. The caller's list now holds
   	    // every subsystem examined.
   	    return null; 
     }
     
     
     /**
      * Set up the inputs for target volumes sized like the source volume
      */
     private static StoragePlannerInputs createStoragePlannerInputsForTargetVolume( int iSite, StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs, long size ){
    	 // set the provision options
    	 // Set Source volume attributes
    	 double sizeD = size;
    	 // Converts size to GB by dividing by 1.073741824E09 (2^30). Example: 21474836480 gives
    	 // 20.0.
    	 Double srcVolSizeInGB = new Double(sizeD/1.073741824E09);
		 targetSPInputs.capacity = srcVolSizeInGB;
		 // The request is for one volume of that capacity with divideCapacity 0, and TSE and ESE
		 // volumes are excluded.
		 targetSPInputs.divideCapacity = new Integer(0);
		 targetSPInputs.hiEndNumVol = new Integer(1);
		 targetSPInputs.lowEndNumVol = new Integer(1);
		 targetSPInputs.excludeTSEVolumes = true;
		 targetSPInputs.excludeESEVolumes = true;
		 // For session types 10 and 11, only the tertiary site (iSite 3) asks for
		 // numTargetsPerSource volumes and that multiple of the capacity. Example: a 20.0 GB
		 // source with a count of 3 gives capacity 60.0 and hiEndNumVol and lowEndNumVol 3. The
		 // secondary keeps the single-volume request.
		 if( spInputs.resiliencyPlannerInput.getSessionType().intValue() ==  10 ){
			 if( iSite == 3 ){
				 int numTargetsPerSource = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput.getSessionType(),
		                    3, spInputs.virtualizedStorage,false);
				 srcVolSizeInGB = new Double(numTargetsPerSource*(sizeD/1.073741824E09));
				 targetSPInputs.capacity = srcVolSizeInGB;
				 targetSPInputs.divideCapacity = new Integer(0);
				 targetSPInputs.hiEndNumVol = new Integer(numTargetsPerSource);
				 targetSPInputs.lowEndNumVol = new Integer(numTargetsPerSource);
			 }
		 } else if( spInputs.resiliencyPlannerInput.getSessionType().intValue() ==  11 ){
			 if( iSite == 3 ){
				 int numTargetsPerSource = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput.getSessionType(),
		                    3, spInputs.virtualizedStorage,false);
				 srcVolSizeInGB = new Double(numTargetsPerSource*(sizeD/1.073741824E09));
				 targetSPInputs.capacity = srcVolSizeInGB;
				 targetSPInputs.divideCapacity = new Integer(0);
				 targetSPInputs.hiEndNumVol = new Integer(numTargetsPerSource);
				 targetSPInputs.lowEndNumVol = new Integer(numTargetsPerSource);
			 }
		 }
		 // The copied task type is overwritten with 1, so the provisioning call does not run with
		 // the caller's 2 or 3.
		 targetSPInputs.planningTaskType = 1;
		 return targetSPInputs;
     }
     
     
     /**
      * Whether a secondary candidate SRG is given in the input
      */
     private static boolean isValidSecondaryCandidateSRG( StoragePlannerInputs spInputs ) {
    	 boolean result = false;
    	 // Only the presence of the ID is tested; its value is not checked here.
    	 if( spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID() != null ) {
    		 result = true;
    	 }
    	 return result;
     }
     
     /**
      * Apply the attributes of the secondary provisioning profile to the target inputs
      */
     private static StoragePlannerInputs createStoragePlannerInputsFromCandidateSRG(StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs){
	     // Profile attributes for target volume
    	 if( spInputs.resiliencyPlannerInput.getSecondaryProvisioningProfileID() != null ) {
    		 // Only the performance profile name, RAID level and label prefix are copied from the
    		 // profile's inputs; capacity and counts set by
    		 // createStoragePlannerInputsForTargetVolume stay. Without a secondary provisioning
    		 // profile ID the inputs come back unchanged. Both the secondary and the tertiary
    		 // callers read the secondary profile ID here.
    		 StoragePlannerInputs spInputsTargetTmp = PlannerDataHelper.createStoragePlannerInputs(spInputs.resiliencyPlannerInput.getSecondaryProvisioningProfileID());
    		 targetSPInputs.perfProfileName = spInputsTargetTmp.perfProfileName;
    		 targetSPInputs.RAIDLevel = spInputsTargetTmp.RAIDLevel;
    		 targetSPInputs.userDefinedVolumeLabelPrefix = spInputsTargetTmp.userDefinedVolumeLabelPrefix;
    	 }
    	 return targetSPInputs;
     }
     
     /**
      * Add the secondary and tertiary targets with their pools, subsystems and volume pairs to plannerData
     * @throws ResiliencyPlannerException 
      */
     private static PlannerData updatePlannerDataWithResiliencyDetails(Planner_StorageVolume sourceVol,
		 ArrayList<Planner_StorageVolumeSynchronized> volSyncs,StoragePlannerInputs spInputs,
		 StoragePlannerInputs targetSPInputs,StoragePlannerInputs targetSPInputsTer, PlannerData plannerData,PlannerData targetPlannerDataSec,PlannerData targetPlannerDataTer) 
	    		 throws ResiliencyPlannerException {
    	 String methodName = "updatePlannerDataWithResiliencyDetails";
    	 
   		/* 1. Take the secondary target (H2) and the tertiary targets (H3, J3 and, for session type 10, I3)
		 * 2. Set the volume role and name of each target
		 * 3. Add the targets with their pools and subsystems to plannerData
		 * 4. Add the volume pairs to plannerData
		 */
    	 Planner_StorageVolume[] newTargetsSec = targetPlannerDataSec.getAllStorageVolumes();
    	 Planner_StorageVolume[] newTargetsTer = targetPlannerDataTer.getAllStorageVolumes(); 
    	 // If either provisioning result holds no volume, the method returns plannerData untouched
    	 // and raises no error.
    	 if( newTargetsSec.length > 0 && newTargetsTer.length > 0 ){
   			
	   		 // Expected counts per site come from the session type: site 2 is the secondary and
	   		 // site 3 the tertiary, matching the iSite values used when the requests were sized.
	   		 int numTargetsPerSourceSec = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput.getSessionType(),
		                    2, spInputs.virtualizedStorage, false);
	   		 
	   		 int numTargetsPerSourceTer = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput.getSessionType(),
	                    3, spInputs.virtualizedStorage, false);
	   		 
	   		 // The fixed index reads below rely on these exact-count checks. newTargetsTer[1]
	   		 // needs at least two tertiary volumes, and newTargetsTer[2], used for session type
	   		 // 10, needs at least three.
	   		 if( newTargetsSec.length != numTargetsPerSourceSec ) {
	             if (traceLogger != null && traceLogger.isLogging()){
	            	 traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
	        			 "Number of secondary targets created is not equal to number of target per source for this copy type");
	             }
	             String[] insertArgs = null;
	             insertArgs = new String[1];
	             insertArgs[0] = "";
	             throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", 
	            		 															  insertArgs, null);
	   		 }
	   		 
	   		 if( newTargetsTer.length != numTargetsPerSourceTer ) {
	             if (traceLogger != null && traceLogger.isLogging()){
	            	 traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
	        			 "Number of tertiary targets created is not equal to number of target per source for this copy type");
	             }
	             String[] insertArgs = null;
	             insertArgs = new String[1];
	             insertArgs[0] = "";
	             throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", 
	            		 															  insertArgs, null);
	   		 }

		     // Roles follow array position in the provisioning results: the first secondary volume
		     // is H2, and the tertiary volumes in order are H3, J3 and, for session type 10, I3.
		     Planner_StorageVolume targetVolH2 =newTargetsSec[0];
		     targetVolH2.setVolumeRole((short) 4);
		     Planner_StorageVolume targetVolH3 =newTargetsTer[0];
		     targetVolH3.setVolumeRole((short) 7);
		     Planner_StorageVolume targetVolJ3 =newTargetsTer[1];
		     targetVolJ3.setVolumeRole((short) 9);
		     Planner_StorageVolume targetVolI3 = null;		     
		     // Prefixes are limited to each site's maximum volume name length minus 2, leaving
		     // room for the two-character role suffix. Example: a limit of 16 allows a
		     // 14-character prefix plus H2.
		     String srcPrefixSec = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), 
					targetSPInputs.userDefinedVolumeLabelPrefix, targetPlannerDataSec.getMaxVolumeLengthAllowed()-2);
		     String srcPrefixTer = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), 
							targetSPInputsTer.userDefinedVolumeLabelPrefix, targetPlannerDataTer.getMaxVolumeLengthAllowed()-2);

		     if(targetSPInputs.resiliencyPlannerInput.getSessionType().intValue() == 10 ){
		    	 targetVolI3 =newTargetsTer[2];
		    	 targetVolI3.setVolumeRole((short) 8);
		     }
		     
			 // Only a target in state 2 is renamed and sets targetVolCreated; any other target
			 // keeps its name.
			 if( (targetVolH2.getState() == 2) ) {
				targetVolCreated = true;
				String targetRoleH2Suffix = "H2";
				// A volume without a name gets the bare suffix, and one with a name gets the
				// prefix plus the suffix.
				if( targetVolH2.getName() == null ) {
					targetVolH2.setName( targetRoleH2Suffix );
				} else {
					if( srcPrefixSec != null && srcPrefixSec.length() >= 0 ) {
						targetVolH2.setName(srcPrefixSec + targetRoleH2Suffix );
					}
				}
		    	// Naming needs the target's pool. Without one, the method returns before anything
		    	// has been added to plannerData.
		    	Planner_StoragePool[] targetAssocPools  = targetPlannerDataSec.getAssociatedPools(targetVolH2);
		    	if( targetAssocPools.length <= 0 ) {
					if (traceLogger != null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, 
								"Unable to retrieve storage pool for target volume H2.");
					}
					return plannerData;
				}
				Planner_StoragePool pool = targetAssocPools[0];
				try{
					// The subsystem key is derived from the pool's poolDMID and passed with the
					// per-run name maps to setPotentialName. A non-empty result replaces the name
					// set above; any exception leaves that name in place and is only traced.
					String ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool( pool.poolDMID, null );
					String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId, targetVolH2.getName(), targetRoleH2Suffix,
							false,existingVNames, lastVSuffix, srcPrefixSec, targetPlannerDataSec.getMaxVolumeLengthAllowed());
					if (potentialName != null && potentialName.length() > 0){
						targetVolH2.setName(potentialName);
					}
				}catch(Exception e){
					if (traceLogger != null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: "+pool.poolDMID+".");
					}
				}
			}
 	    	if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume H2 TPC_ID = "+targetVolH2.getId()+" - "+ targetVolH2.getName());
	    	}

 	    	// H3, J3 and I3 go through the same naming steps, using the tertiary prefix and the
 	    	// pools of the tertiary result.
 	    	if( (targetVolH3.getState() == 2) ) {
				targetVolCreated = true;
				String targetRoleH3Suffix = "H3";
				if( targetVolH3.getName() == null ){
					targetVolH3.setName( targetRoleH3Suffix );
				} else {
					if( srcPrefixTer != null && srcPrefixTer.length() >= 0 ) {
						targetVolH3.setName(srcPrefixTer + targetRoleH3Suffix );
					}
				}
		    	Planner_StoragePool[] targetAssocPools  = targetPlannerDataTer.getAssociatedPools(targetVolH3);
		    	if( targetAssocPools.length <= 0 ) {
					if (traceLogger != null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, 
								"Unable to retrieve storage pool for target volume H3.");
					}
					return plannerData;
				}
				Planner_StoragePool pool = targetAssocPools[0];
				try{
					String ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool( pool.poolDMID, null );
					String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId, targetVolH3.getName(), targetRoleH3Suffix,
							false,existingVNames, lastVSuffix, srcPrefixTer, targetPlannerDataTer.getMaxVolumeLengthAllowed());
					if (potentialName != null && potentialName.length() > 0){
						targetVolH3.setName(potentialName);
					}
				}catch(Exception e){
					if (traceLogger != null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: "+pool.poolDMID+".");
					}
				}
			}
    	    if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume H3 TPC_ID = "+targetVolH3.getId()+" - "+ targetVolH3.getName());
    	    }

	    	if( (targetVolJ3.getState() == 2) ) {
				targetVolCreated = true;
				String targetRoleJ3Suffix = "J3";
				if( targetVolJ3.getName() == null ) {
					targetVolJ3.setName( targetRoleJ3Suffix );
				} else {
					if( srcPrefixTer != null && srcPrefixTer.length() >= 0 ) {
						targetVolJ3.setName(srcPrefixTer + targetRoleJ3Suffix );
					}
				}
		    	Planner_StoragePool[] targetAssocPools  = targetPlannerDataTer.getAssociatedPools(targetVolJ3);
		    	if( targetAssocPools.length <= 0 ) {
					if (traceLogger != null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume J3.");
					}
					return plannerData;
				}
				Planner_StoragePool pool = targetAssocPools[0];
				try{
					String ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool( pool.poolDMID, null );
					String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId, targetVolJ3.getName(), targetRoleJ3Suffix,
							false,existingVNames, lastVSuffix, srcPrefixTer, targetPlannerDataTer.getMaxVolumeLengthAllowed());
					if (potentialName != null && potentialName.length() > 0){
						targetVolJ3.setName(potentialName);
					}
				}catch(Exception e){
					if (traceLogger != null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: "+pool.poolDMID+".");
					}
				}
			}
    	    if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume J3 TPC_ID = "+targetVolJ3.getId()+" - "+ targetVolJ3.getName());
    	    }

	    	// I3 exists only for session type 10. targetVolI3 stays null otherwise, so each use of
	    	// it is guarded by the same session-type test.
	    	if(targetSPInputs.resiliencyPlannerInput.getSessionType().intValue() == 10 ){
			    if( (targetVolI3.getState() == 2) ) {
					targetVolCreated = true;
					String targetRoleI3Suffix = "I3";
					if( targetVolI3.getName() == null ) {
						targetVolI3.setName( targetRoleI3Suffix );
					} else {
						if( srcPrefixTer != null && srcPrefixTer.length() >= 0 ) {
							targetVolI3.setName(srcPrefixTer + targetRoleI3Suffix );
						}
					}
			    	Planner_StoragePool[] targetAssocPools  = targetPlannerDataTer.getAssociatedPools(targetVolI3);
			    	if( targetAssocPools.length <= 0 ) {
						if (traceLogger != null && traceLogger.isLogging()){
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume I3.");
						}
						return plannerData;
					}
					Planner_StoragePool pool = targetAssocPools[0];
					try{
						String ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool( pool.poolDMID, null );
						String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId, targetVolI3.getName(), targetRoleI3Suffix,
								false,existingVNames, lastVSuffix, srcPrefixTer, targetPlannerDataTer.getMaxVolumeLengthAllowed());
						if (potentialName != null && potentialName.length() > 0){
							targetVolI3.setName(potentialName);
						}
					}catch(Exception e){
						if (traceLogger != null && traceLogger.isLogging()){
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: "+pool.poolDMID+".");
						}
					}
				}
	    	    if (traceLogger != null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume I3 TPC_ID = "+targetVolI3.getId()+" - "+ targetVolI3.getName());
	    	    }
	    	}
       	    
		    // Create a new entry for storage pool and subsystem under which target volume has been created
		    Planner_StoragePool[] targetPools  = targetPlannerDataSec.getAssociatedPools(targetVolH2);
		    // H2 is merged with the pool and subsystem found in the secondary result. If either is
		    // missing, the method returns before adding H2 or any tertiary target.
		    Planner_Subsystem[] targetSubsystems = targetPlannerDataSec.getAssociatedSubsystems(targetVolH2);
		    if( targetPools.length <= 0 || targetSubsystems.length <= 0) {
				if (traceLogger != null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage subsystem and/or storage pool for H2 target.");
				}
				return plannerData;
		    }

		    // Add pool and subsystem info of target (secondary) volume into plannerData
		    Planner_StoragePool targetAssocPoolH2 = targetPools[0];
		    Planner_Subsystem targetSubsystemH2 = targetSubsystems[0];
		    Planner_Pool2Subsystem targetPool2SubsystemH2 = new Planner_Pool2Subsystem(targetAssocPoolH2,targetSubsystemH2);
		    Planner_Volume2Subsystem targetVol2SubsystemH2 = new Planner_Volume2Subsystem(targetVolH2,targetSubsystemH2);
		    Planner_Volume2Pool targetVol2PoolH2 = new Planner_Volume2Pool(targetVolH2,targetAssocPoolH2);
		    
		    // The volume is always added, while its pool and subsystem are added only if no equal
		    // entry exists yet, so several targets on one pool do not duplicate that pool.
		    plannerData.add(targetVolH2);
		    if( !PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPoolH2) )
		    	plannerData.add(targetAssocPoolH2);
		    if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystemH2) )
		    	plannerData.add(targetSubsystemH2);
			
			// Pool-to-subsystem links are deduplicated through getPool2Subsystem.
			// Volume-to-subsystem and volume-to-pool links are added unconditionally, one pair per
			// target.
			Planner_Pool2Subsystem tmpPool2SS = plannerData.getPool2Subsystem(targetPool2SubsystemH2);
			if (tmpPool2SS == null) {
				plannerData.add(targetPool2SubsystemH2);
			}
		    plannerData.add(targetVol2SubsystemH2);
		    plannerData.add(targetVol2PoolH2);

	    	// Add pool and subsystem info of target (tertiary) volume into plannerData
		    targetPools  = targetPlannerDataTer.getAssociatedPools(targetVolH3);
		    targetSubsystems = targetPlannerDataTer.getAssociatedSubsystems(targetVolH3);
		    // An early return here leaves H2 already merged while H3 and the later targets are
		    // absent.
		    if( targetPools.length <= 0 || targetSubsystems.length <= 0) {
				if (traceLogger != null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage subsystem and/or storage pool for H3 target.");
				}
				return plannerData;
		    }
		    
		    Planner_StoragePool targetAssocPoolH3 = targetPools[0];
		    Planner_Subsystem targetSubsystemH3 = targetSubsystems[0];
		    Planner_Pool2Subsystem targetPool2SubsystemH3 = new Planner_Pool2Subsystem(targetAssocPoolH3,targetSubsystemH3);
		    Planner_Volume2Subsystem targetVol2SubsystemH3 = new Planner_Volume2Subsystem(targetVolH3,targetSubsystemH3);
			Planner_Volume2Pool targetVol2PoolH3 = new Planner_Volume2Pool(targetVolH3,targetAssocPoolH3);

			plannerData.add(targetVolH3);
			if( !PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPoolH3) ){
				plannerData.add(targetAssocPoolH3);
			}
			if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystemH3) ){
				plannerData.add(targetSubsystemH3);
			}
			tmpPool2SS = plannerData.getPool2Subsystem(targetPool2SubsystemH3);
			if (tmpPool2SS == null) {
				plannerData.add(targetPool2SubsystemH3);
			}
			plannerData.add(targetVol2SubsystemH3);
			plannerData.add(targetVol2PoolH3);

			// Add pool and subsystem info of target (tertiary) volume into plannerData
		    targetPools  = targetPlannerDataTer.getAssociatedPools(targetVolJ3);
		    targetSubsystems = targetPlannerDataTer.getAssociatedSubsystems(targetVolJ3);
		    // Returning here keeps H2 and H3 merged without J3 or I3.
		    if( targetPools.length <= 0 || targetSubsystems.length <= 0) {
				if (traceLogger != null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage subsystem and/or storage pool for J3 target.");
				}
				return plannerData;
		    }
		    
		    Planner_StoragePool targetAssocPoolJ3 = targetPools[0];
		    Planner_Subsystem targetSubsystemJ3 = targetSubsystems[0];
		    Planner_Pool2Subsystem targetPool2SubsystemJ3 = new Planner_Pool2Subsystem(targetAssocPoolJ3,targetSubsystemJ3);
		    Planner_Volume2Subsystem targetVol2SubsystemJ3 = new Planner_Volume2Subsystem(targetVolJ3,targetSubsystemJ3);
			Planner_Volume2Pool targetVol2PoolJ3 = new Planner_Volume2Pool(targetVolJ3,targetAssocPoolJ3);

			plannerData.add(targetVolJ3);
			if( !PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPoolJ3) ){
				plannerData.add(targetAssocPoolJ3);
			}
			if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystemJ3) ){
				plannerData.add(targetSubsystemJ3);
			}
			tmpPool2SS = plannerData.getPool2Subsystem(targetPool2SubsystemJ3);
			if (tmpPool2SS == null) {
				plannerData.add(targetPool2SubsystemJ3);
			}
			plannerData.add(targetVol2SubsystemJ3);
			plannerData.add(targetVol2PoolJ3);

	    	if(targetSPInputs.resiliencyPlannerInput.getSessionType().intValue() == 10 ){
	    		// Add pool and subsystem info of target (tertiary) volume into plannerData
			    targetPools  = targetPlannerDataTer.getAssociatedPools(targetVolI3);
			    targetSubsystems = targetPlannerDataTer.getAssociatedSubsystems(targetVolI3);
			    if( targetPools.length <= 0 || targetSubsystems.length <= 0) {
					if (traceLogger != null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage subsystem and/or storage pool for I3 target.");
					}
					return plannerData;
			    }
			    
			    Planner_StoragePool targetAssocPoolI3 = targetPools[0];
			    Planner_Subsystem targetSubsystemI3 = targetSubsystems[0];
			    Planner_Pool2Subsystem targetPool2SubsystemI3 = new Planner_Pool2Subsystem(targetAssocPoolI3,targetSubsystemI3);
			    Planner_Volume2Subsystem targetVol2SubsystemI3 = new Planner_Volume2Subsystem(targetVolI3,targetSubsystemI3);
				Planner_Volume2Pool targetVol2PoolI3 = new Planner_Volume2Pool(targetVolI3,targetAssocPoolI3);

				plannerData.add(targetVolI3);
				if( !PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPoolI3) ){
					plannerData.add(targetAssocPoolI3);
				}
				if( !PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystemI3) ){
					plannerData.add(targetSubsystemI3);
				}
				tmpPool2SS = plannerData.getPool2Subsystem(targetPool2SubsystemI3);
				if (tmpPool2SS == null) {
					plannerData.add(targetPool2SubsystemI3);
				}
				plannerData.add(targetVol2SubsystemI3);
				plannerData.add(targetVol2PoolI3);	    		
	    	}
	    	// Add volume sync into plannerData			
	    	if(targetSPInputs.resiliencyPlannerInput.getSessionType().intValue() == 11 ){
	    		// Add Volume Sync source-H2
	    		Planner_StorageVolumeSynchronized vSync1 = new Planner_StorageVolumeSynchronized(sourceVol,targetVolH2);
	    		// For session type 11 the pairs form a chain from the source to H2, H2 to H3 and
	    		// H3 to J3, with roles 12, 16 and 17. Each pair is in state 1 and carries the
	    		// session type as its copy type.
	    		vSync1.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
	    		vSync1.setRole((short) 12);
	    		vSync1.setState(1);
	    		plannerData.add(vSync1);
	    		
	    		// Add Volume Sync H2H3
	    		Planner_StorageVolumeSynchronized vSync2 = new Planner_StorageVolumeSynchronized(targetVolH2, targetVolH3);
	    		vSync2.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
	    		vSync2.setRole((short) 16);
	    		vSync2.setState(1);
	    		plannerData.add(vSync2); 
	        	
	    		// Add Volume Sync H3J3
	    		Planner_StorageVolumeSynchronized vSync3 = new Planner_StorageVolumeSynchronized( targetVolH3, targetVolJ3 );
	    		vSync3.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
	    		vSync3.setRole((short) 17);
	    		vSync3.setState(1);
	    		plannerData.add(vSync3);
	    		
	    	} else if( targetSPInputs.resiliencyPlannerInput.getSessionType().intValue() == 10 ){
	    		// Add Volume Sync source-H2
	    		Planner_StorageVolumeSynchronized vSync1 = new Planner_StorageVolumeSynchronized( sourceVol, targetVolH2 );
	    		// For session type 10 the pairs are source to H2, H2 to I3, I3 to H3 and I3 to J3,
	    		// with roles 12, 13, 15 and 14. Any session type other than 10 or 11 adds no pairs
	    		// at all.
	    		vSync1.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
	    		vSync1.setRole((short) 12);
	    		vSync1.setState(1);
	    		plannerData.add(vSync1);
	    		
	    		// Add Volume Sync H2I3
	    		Planner_StorageVolumeSynchronized vSync2 = new Planner_StorageVolumeSynchronized( targetVolH2, targetVolI3 );
	    		vSync2.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
	    		vSync2.setRole((short) 13);
	    		vSync2.setState(1);
	    		plannerData.add(vSync2);
	    		
	    		// Add Volume Sync I3H3
   	    		Planner_StorageVolumeSynchronized vSync3 = new Planner_StorageVolumeSynchronized(targetVolI3,targetVolH3);
    		    vSync3.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
   	    		vSync3.setRole((short) 15);
    		    vSync3.setState(1);
   	    		plannerData.add(vSync3);
    		    
    		    // Add Volume Sync I3J3
   	    		Planner_StorageVolumeSynchronized vSync4 = new Planner_StorageVolumeSynchronized(targetVolI3,targetVolJ3);
    		    vSync4.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
   	    		vSync4.setRole((short) 14);
    		    vSync4.setState(1);
   	    		plannerData.add(vSync4);
    		}  	    
   	    } 
   	 return plannerData;
   }
    
}
