/*
 * Validates a resiliency (replication) planning request and then hands it to
 * ResiliencyPlannerServiceAPI for the actual plan. adviseResiliencyPlan first runs
 * premilinarySanityCheck. That check validates the source storage, checks that a new session name
 * is not already taken, and applies thin-provisioning limits. Only if every check passes does it
 * delegate to the shared resiliencyService. Every failure is raised as a
 * ResiliencyPlannerException carrying a message key and optional insert arguments, which ends the
 * request before any planning is done. The single instance comes from getInstance, whose first
 * call also creates the static resiliencyService that adviseResiliencyPlan relies on.
 */
package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.planner.api.SanPlannerOrchestrator;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.planner.storage.resiliency.db.ResiliencyPlanningDBHelper;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.ibm.tpc.rm.server.RMDBManager;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;

public class ResiliencyPlannerOrchestrator {

    /**
     * Resiliency/Data Protection Orchestrator
     */
    private static ResiliencyPlannerOrchestrator resPlanningOrchestrator = null;
    /**
     * Static but assigned in the private constructor, so it stays null until getInstance has
     * created the singleton; adviseResiliencyPlan can only be reached through that instance, so it
     * is set by then.
     */
    private static ResiliencyPlannerServiceAPI resiliencyService = null;
    /**
     * Used as the class name in every entry and exit trace record of this class.
     */
    private static final String className = ResiliencyPlannerOrchestrator.class.getName();
     
    
    // trace and message logger
    @Deprecated
    private static ILogger traceLogger  = null;
    @Deprecated
    private static ILogger msgLogger = null;

    static{
        // Runs once when the class loads, so every method can use traceLogger without creating it;
        // most trace calls still guard against null and disabled logging.
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
        msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }
    /**
     * Private constructor; creates the resiliency service instance.
     */
    private ResiliencyPlannerOrchestrator(){
        resiliencyService = new ResiliencyPlannerServiceAPI();
    }


    /**
     * Lazily creates the single instance; synchronized so two concurrent first calls cannot build
     * two instances and replace resiliencyService twice.
     */
    public static synchronized  ResiliencyPlannerOrchestrator getInstance(){
        if(resPlanningOrchestrator == null){
            resPlanningOrchestrator = new ResiliencyPlannerOrchestrator();
        }
        return resPlanningOrchestrator;
    }



    /*
     * Create Resiliency Plan
     * @param spOrchestrator
     * @param PlannerData
     * @param spInputs 
     * @return PlannerData with resiliency configuration options
     * @throws ResiliencyPlannerException
     */
     public PlannerData adviseResiliencyPlan(final SanPlannerOrchestrator spOrchestrator,
                                            PlannerData plannerData, 
                                            final StoragePlannerInputs sPInputs) throws ResiliencyPlannerException{
    	 	final String methodName = "adviseResiliencyPlan";
	        if (traceLogger != null && traceLogger.isLogging())
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	        
	        // Any failed check throws here, so the service below is never called with invalid
	        // input.
	        premilinarySanityCheck(plannerData, sPInputs);
	        // The service may return a different PlannerData object, so the reference is replaced
	        // rather than assumed to be updated in place.
	        plannerData =  resiliencyService.adviseResiliency(spOrchestrator, plannerData, sPInputs) ;
	        if (traceLogger != null && traceLogger.isLogging())
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        return plannerData;
    }
     
     
     
    /*
     * Method to perform Resiliency/Data-protection relevant preliminary chck
     * @param  PlannerData 
     * @return none
     * @throws ResiliencyPlannerException 
     */
    public void premilinarySanityCheck(PlannerData plannerData, 
                                              StoragePlannerInputs sPInputs) throws ResiliencyPlannerException {
        
    	final String methodName = "premilinarySanityCheck";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        // Storage validation runs for every request, whether the session is new or already exists.
        checkForValidStorageInInput(plannerData, sPInputs);  
        // A null session ID means a new session is being created, so only then must the requested
        // name be unique. Session type 2 is looked up in the database copy-pair table, while every
        // other type needs Replication Manager to be installed and is looked up there.
        if((sPInputs.resiliencyPlannerInput.getSessionID() == null)){
        	if (sPInputs.resiliencyPlannerInput.getSessionType().intValue() != 2)
        	{
        		if(!ReplicationManager.isReplicationManagerInstalled())
        			throw new ResiliencyPlannerException("PLNMSG_ReplicationManagerNotInstalled",null, null);
        		checkIfSessionNameAlreadyExists(sPInputs);}
        	else
        		checkIfSessionNameAlreadyExistsVDiskMirroring(sPInputs);
        }
        // Runs for new and existing sessions alike, after the name checks have passed.
        checkThinProvisioningConstraintsForExtendResiliency(plannerData,sPInputs); 
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    
    
    
    /**
     * Method to check if session name exists
     * @param spInputs
     * @throws ResiliencyPlannerException
     */
    public void checkIfSessionNameAlreadyExists(final StoragePlannerInputs spInputs) throws ResiliencyPlannerException{
        // Fails if the name is already known to Replication Manager or is used by an SRG;
        // replication errors are wrapped as an internal planner error that keeps the original
        // exception as its cause.
        try{
            String sessionName = spInputs.resiliencyPlannerInput.getSessionName();
            
            // A null name or an existing session ID skips both lookups, and the method returns
            // normally after logging.
            if(sessionName != null && spInputs.resiliencyPlannerInput.getSessionID() == null){
            	SessionInfo sessionInfo = ReplicationManager.isSessionExists(sessionName);
                // The session counts as existing only when Replication Manager returns a result
                // that reports success; a null or unsuccessful result falls through to the SRG
                // check.
                if( (sessionInfo != null) && sessionInfo.isSuccessful()) {
                	final String[] insertArgs = {sessionName};
                	String info = "Session Name = "+sessionInfo.getSessionName() +", Type = "+sessionInfo.getType()+", Description = "+sessionInfo.getDescription() +" already exists in TPC-R.";
                	traceLogger.text(IRecordType.TYPE_INFO, this,"checkIfSessionNameAlreadyExists", info);
                	throw new ResiliencyPlannerException("PLNMSG_DuplicateReplicationSessionName", insertArgs, null);
                }
                
                // The same duplicate-name message key is used whether the clash is with a
                // replication session or with an SRG, with the name as its only insert argument.
                if (ResiliencyPlanningDBHelper.isSessionNameinSRG(sessionName))
                {
                	final String[] insertArgs = {sessionName};
                	String info = "Session Name = "+sessionName +" already exists in an SRG.";
                	traceLogger.text(IRecordType.TYPE_INFO, this,"checkIfSessionNameAlreadyExists", info);
                	throw new ResiliencyPlannerException("PLNMSG_DuplicateReplicationSessionName", insertArgs, null);
                }
            }
            
            // Also reached when both lookups were skipped, so this trace does not prove that a
            // lookup took place.
            traceLogger.text(IRecordType.TYPE_INFO, this,"checkIfSessionNameAlreadyExists", "Session name: "+sessionName +"does not exist");
        }catch(CSMException ex1){
            traceLogger.exception(IRecordType.TYPE_ERROR, this, "checkIfSessionNameAlreadyExists", ex1);
            throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, ex1);
        }catch(RMException ex2){
            traceLogger.exception(IRecordType.TYPE_ERROR, this, "checkIfSessionNameAlreadyExists", ex2);
            throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, ex2);
        }
        
    }
    
    /**
     * Method to check if a VDisk mirroring session name exists
     * @param spInputs
     * @throws ResiliencyPlannerException
     */
    public void checkIfSessionNameAlreadyExistsVDiskMirroring(final StoragePlannerInputs spInputs) throws ResiliencyPlannerException{
    	 // The connection is opened before the try block so that the finally block can close it on
    	 // every exit path, including the duplicate-name exception.
    	 DBConnection con = ServiceUtils.getConnection();
    	try{
            String sessionName = spInputs.resiliencyPlannerInput.getSessionName();
            
            // Repeats the caller's conditions, including session type 2, so a direct call for
            // another session type or for an existing session does no query.
            if(sessionName != null && spInputs.resiliencyPlannerInput.getSessionID() == null && spInputs.resiliencyPlannerInput.getSessionType().intValue() == 2){
            	// The name is bound as a parameter, not concatenated into the SQL text.
            	final String query = "SELECT SESSION_NAME, SESSION_ID FROM T_RES_REPLN_VDISK_COPYPAIRS WHERE SESSION_NAME=?";

            	 DBPreparedStatement ps = con.prepareStatement(query);
            	 ps.setString(1, sessionName);
                 DBResultSet rs = ps.executeQuery();
                 
                 // A single matching copy-pair row is enough to treat the name as taken; the
                 // stored session ID is only used in the trace text.
                 if (rs.next())
                 {
                	 	final String[] insertArgs = {sessionName};
                	 	String info = "Session Name = " + spInputs.resiliencyPlannerInput.getSessionName() + ", Type = " + spInputs.resiliencyPlannerInput.getSessionType()+", ID in DB = "+rs.getInt("SESSION_ID") +" already exists.";
                	 	traceLogger.text(IRecordType.TYPE_INFO, this,"checkIfSessionNameAlreadyExists", info);
                	 	throw new ResiliencyPlannerException("PLNMSG_DuplicateReplicationSessionName", insertArgs, null);         	 	
                 }
            }
            
            traceLogger.text(IRecordType.TYPE_INFO, this,"checkIfSessionNameAlreadyExistsVDiskMirroring", "Session name: "+sessionName +"does not exist");
        }catch(SQLException ex){
            traceLogger.exception(IRecordType.TYPE_ERROR, this, "checkIfSessionNameAlreadyExistsVDiskMirroring", ex);
            // Unlike the Replication Manager path, the SQLException is not attached as the cause,
            // so only the trace keeps its details.
            throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
        }
    	 finally {
         	try{
         		if (con != null) con.close();
         	}catch(SQLException sqlEx){
         		traceLogger.exception(IRecordType.TYPE_ERROR, this, "checkIfSessionNameAlreadyExistsVDiskMirroring", sqlEx);
         	}
           }
        
    }
    
    /**
     * Method to check SRC subsystems are added to Storage Mgmt, and registered with Replication-Manager
     * @param PlannerData and StoragePlannerInputs
     * @return None
     * @throws ResiliencyPlannerExceptions
     */
    public void checkForSourceSubsystemRegistrationToReplnManager(PlannerData plannerData, StoragePlannerInputs sPInputs) throws ResiliencyPlannerException{
    	// Checks each distinct source subsystem in turn and throws at the first one that
    	// Replication Manager does not report as enabled, naming that subsystem.
    	final String methodName = "checkForSubsystemRegistrationToReplnManager";
    	DBConnection con = ServiceUtils.getConnection();
    	 if (traceLogger != null && traceLogger.isLogging())
             traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
         Planner_Subsystem[] subsystems;
         
         try {
        	 subsystems = ResiliencyPlannerUtils.getAllDistinctStorageSubsystemNamesSource(plannerData, sPInputs);
        	 for(int idx = 0; idx < subsystems.length; idx++)
        	 {
        		 // Two steps are needed: the local database record supplies the subsystem key, and
        		 // Replication Manager is then asked about that key; a null answer means the
        		 // subsystem is not registered.
        		 RMSubSystemBean rmSubsystem = RMDBManager.getStorageSubSystemTPCInfo(subsystems[idx].getId(), con); 
        		 rmSubsystem = ReplicationManager.getRMEnabledSubSystemInfo(rmSubsystem.getSubsystemKey());
        		 if (rmSubsystem == null)
        		 {
        			 final String[] insertArgs = {subsystems[idx].getName()};
        			 throw new ResiliencyPlannerException("PLNMSG_SubsystemNotRegisteredToTPCR",insertArgs, null);
        		 }
        	 }
         } catch(RMException rmEx) {
        	 traceLogger.exception(IRecordType.TYPE_ERROR, this, "checkForSourceSubsystemRegistrationToReplnManager", rmEx);
        	 // Lookup and database errors both become the generic internal error, without the
        	 // original cause attached.
        	 throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
         }catch(SQLException rmEx2) {
        	 traceLogger.exception(IRecordType.TYPE_ERROR, this, "checkForSourceSubsystemRegistrationToReplnManager", rmEx2);
        	 throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
        }
         finally {
         	try{
         		if (con != null) con.close();
         	}catch(SQLException sqlEx){
         		traceLogger.exception(IRecordType.TYPE_ERROR, this, "checkForSourceSubsystemRegistrationToReplnManager", sqlEx);
         	}
         }
         
         // Reached only when the loop finished without throwing, so every source subsystem passed;
         // with no source subsystems it is reached at once.
         traceLogger.text(IRecordType.TYPE_INFO, this,"checkForSourceSubsystemRegistrationToReplnManager", "all source storage subsystems registered to TPC-R");
         if (traceLogger != null && traceLogger.isLogging())
        	 traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         
         // Also written to standard output, in addition to the trace log.
         System.out.println("all source registered to TPC-R");
    }
    
    
    /**
     * Method to check for valid supported replication subsystems: virtual and non-virtual
     * @param PlannerData and StoragePlannerInputs
     * @return None
     * @throws ResiliencyPlannerExceptions
     */
    public void checkForValidStorageInInput(PlannerData plannerData, StoragePlannerInputs sPInputs) throws ResiliencyPlannerException{
        
    	// Runs the supported-subsystem check before the mixing check, so an unsupported subsystem
    	// is reported even when the input also mixes storage kinds.
    	final String methodName = "checkForValidStorageInInput";
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        checkForSupportedSubsystemForReplicationForSource(plannerData, sPInputs);
        checkForMixOfVirtualizedAndNonVirtualizedStorageInSource(plannerData, sPInputs);
        if (sPInputs.planningTaskType.intValue() == 2 || sPInputs.planningTaskType.intValue() == 3){
        }
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    
    /**
     * Method to check for valid supported replication subsystems: virtual and non-virtual
     * @param PlannerData and StoragePlannerInputs
     * @return None
     * @throws ResiliencyPlannerExceptions
     */
    public void checkForSupportedSubsystemForReplicationForSource(PlannerData plannerData, StoragePlannerInputs sPInputs) throws ResiliencyPlannerException{
        final String methodName = "checkForMixOfVirtualizedAndNonVirtualizedStorage";
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
//         Get all volumes selected in the new configuration
        plannerData.getAllStorageVolumes();
        String type = null;
        String subsystemInfo = null;
        // Each distinct source subsystem is checked by its type and name; the first one that fails
        // ends the method with its name as the insert argument, and an empty array passes.
        Planner_Subsystem[] subsystems = ResiliencyPlannerUtils.getAllDistinctStorageSubsystemNamesSource(plannerData, sPInputs);
        for(int idx = 0; idx < subsystems.length; idx++)
        {
        	type = subsystems[idx].getType();
        	subsystemInfo = subsystems[idx].getName();
        	if(!ResiliencyPlannerUtils.isSupportedSubsystemForReplication(type,subsystemInfo))
     		{
     			final String[] insertArgs = {subsystemInfo};
     			throw new ResiliencyPlannerException("PLNMSG_SubsystemNotSupportedForReplication",insertArgs,null);
     		}
	     }
		traceLogger.text(IRecordType.TYPE_INFO, this,"checkForSupportedSubsystemForReplicationForSource", "Valid supported subsystems in source-input for planning");
		if(traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		// Written to standard output, as well as traced, once every source subsystem has passed.
		System.out.println("Valid supported subsystems in source-input for planning");
    }
    /**
     * Method to check for mix of virtualized and non-virtualized storage
     * @param PlannerData and StoragePlannerInputs
     * @return None
     * @throws ResiliencyPlannerExceptions
     */
    public void checkForMixOfVirtualizedAndNonVirtualizedStorageInSource(PlannerData plannerData, StoragePlannerInputs sPInputs) throws ResiliencyPlannerException{
        final String methodName = "checkForMixOfVirtualizedAndNonVirtualizedStorage";
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
//         Get all volumes selected in the new configuration
        Planner_StorageVolume[] storageVolumes = plannerData.getAllStorageVolumes();
        // Together with the inner test, only planning task type 3 is checked; every other task
        // type passes.
        if (sPInputs.planningTaskType.intValue() != 2){
            if(sPInputs.planningTaskType.intValue() == 3) {
                boolean virtualizedStorage = false;
                boolean nonVirtualizedStorage = false;
                Planner_Subsystem[] subsystems ;
                String subsystemInfo = null;
                for(int idx = 0; idx < storageVolumes.length; idx++){
                    // Only the first associated subsystem of each volume is considered, and it is
                    // classified by name alone. A subsystem that is neither supported virtualized
                    // nor supported non-virtualized storage sets neither flag.
                    subsystems = plannerData.getAssociatedSubsystems(storageVolumes[idx]);
                    subsystemInfo = subsystems[0].getName();
                    if(ResiliencyPlannerUtils.isSupportedVirtualizedSubsystemForReplication(subsystemInfo))
                        virtualizedStorage = true;
                    else if(ResiliencyPlannerUtils.isSupportedNonVirtualizedSubsystemForReplication(subsystemInfo))
                        nonVirtualizedStorage = true;
                }
                
                // For example, one volume on a supported virtualized subsystem and another on a
                // supported non-virtualized one set both flags, so the request is rejected.
                // Volumes that all fall into one kind pass.
                if(virtualizedStorage && nonVirtualizedStorage)
                {
                	// The message gets a single empty insert argument because no subsystem name is
                	// meant to be shown.
                	throw new ResiliencyPlannerException("PLNMSG_ReplicationSessionNotAllowed",new String[]{""},null);
                }
            }
        }
        
        traceLogger.text(IRecordType.TYPE_INFO, this,"checkForMixOfVirtualizedAndNonVirtualizedStorageInSource", "Valid source - virtual and non-virtual not-mixed");
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        
        System.out.println("Valid source - virtual and non-virtual not-mixed");
    }

       
    public void checkForSubsystemRegistration(PlannerData plannerData, StoragePlannerInputs sPInputs) throws ResiliencyPlannerException{
        // Emits only the entry and exit trace records and throws nothing, so any input passes.
        final String methodName = "checkForSubsystemRegistration";
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    
    /**
     * Check for thin-provisioning constraints for Extend Resiliency...
     * @param PlannerData and StoragePlannerInputs
     * @return None
     * @throws ResiliencyPlannerExceptions
     */
    public void checkThinProvisioningConstraintsForExtendResiliency(PlannerData plannerData, StoragePlannerInputs sPInputs) throws ResiliencyPlannerException{
        final String methodName = "checkThinProvisioningConstraints";
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        // Applies only to non-virtualized storage with planning task type 3; the Integer task type
        // is compared to the boxed value 3.
        if(!sPInputs.virtualizedStorage && sPInputs.planningTaskType.equals(3)){
            Planner_StorageVolume[] vols = plannerData.getAllStorageVolumes();
            boolean tpFound = false;
            String[] insertArgs = new String[1];
            
            for(int idx = 0; idx < vols.length; idx++){
                boolean checkESEandTSE = false;
                
                //Need to check if the subsystem Type is DS8000 then only add the ESE/TSE volume to be error list
                final Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(vols[idx]);
                if(subsystems.length > 0 && subsystems[0].getType().equals("DS8000"))
                    checkESEandTSE = true;
                
                // A volume is flagged only when it is thin provisioned, sits on a DS8000
                // subsystem, and has thin-provisioning type code 1 or 2.
                if(vols[idx].isThinProvisioned() && checkESEandTSE && (vols[idx].getThinProvisioningType() == 1 || vols[idx].getThinProvisioningType() == 2)){
                    if(!tpFound){
                        tpFound = true;
                        // The first match resets the argument to an empty string, so that the
                        // concatenation below does not start with the text "null".
                        insertArgs = new String[] {""};
                    }
                    if(traceLogger != null && traceLogger.isLogging()){
                        final String info = "ESE/TSE Volume ID = "+vols[idx].getId() +", Name = "+vols[idx].getName()+", IDString = "+vols[idx].getIdStr();
                        traceLogger.entry(IRecordType.TYPE_INFO, className,methodName,info);
                    }
                    // Collects the names into one string. For example, flagged volumes A and B
                    // give "A, B, ", with the trailing separator kept.
                    insertArgs[0] = insertArgs[0] +vols[idx].getName() +", ";
                }
            }
            
            // Throws only after the whole scan, so the message lists every flagged volume rather
            // than just the first.
            if(tpFound){
                throw new ResiliencyPlannerException("PLNMSG_ExtendResiliencyForThinProvisionedVolumes",insertArgs,null);
                
            }else{
                if(traceLogger != null && traceLogger.isLogging())
                    traceLogger.entry(IRecordType.TYPE_INFO, className,methodName,"NO ESE/TSE Volumes in input");
            }
        }
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_EXIT, className,methodName);
    }
}
