package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.planner.api.PlannerConfigException;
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
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.resiliency.common.PlannerDataHelper;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class XIVVolCopyPlanning {
	
	private final static String className = XIVVolCopyPlanning.class.getName();
	
    @Deprecated
    private static ILogger traceLogger=null;
    
    @Deprecated
    private static ILogger msgLogger=null;
    
    private static HashMap<String, Vector<String>> existingVNames = new HashMap<String, Vector<String>>();
    private static HashMap<String, Integer> lastVSuffix = new HashMap<String, Integer>();
    private static boolean targetVolCreated;
    
    // Static initializer to setup the trace and message logger.
    static 
    {
        traceLogger=LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
        if (msgLogger != null)
        	msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }
    
    /**
     * Plan a volume copy target for each source volume in the planner data and add the
     * resulting session to the planner data.
     * 
     * @param spOrchestrator orchestrator used for provisioning advice
     * @param plannerData the source volumes and their associated entities
     * @param spInputs the full set of planner inputs
     * @return the updated planner data
     * @throws ResiliencyPlannerException if virtualized storage is given or no suitable target can be provisioned
     */
    public static PlannerData volCopyPlanning(SanPlannerOrchestrator spOrchestrator, PlannerData plannerData, StoragePlannerInputs spInputs) throws ResiliencyPlannerException
    {
    	
    	final String methodName = "volCopyPlanning";
    	
    	boolean trace = ((traceLogger!=null) && (traceLogger.isLogging()));

    	ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList<Planner_StorageVolumeSynchronized>();
    	// The name cache and suffix counters are static and shared across calls; resetting them
    	// here keeps one request's names from leaking into the next, but concurrent calls would
    	// still share and overwrite these fields.
    	XIVVolCopyPlanning.existingVNames = new HashMap<String, Vector<String>>();
    	XIVVolCopyPlanning.lastVSuffix = new HashMap<String, Integer>();
    	XIVVolCopyPlanning.targetVolCreated = false;
    	
        if (trace)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "volCopyPlanning");
        }
        
        // A virtual disks cannot be used to create a volume copy.
        if (spInputs.virtualizedStorage)
        {
            if (trace)
            {
                traceLogger.text(IRecordType.TYPE_ERROR, className, "volCopyPlanning", "Vol Copy Planning does not handle virtualized storage.");
            }
            throw new ResiliencyPlannerException("PLNMSG_VirtualDisksNotValidForVolumePlan", new String[]{}, null);
        }
        
        if (spInputs.planningTaskType.intValue() == 3)
        {
        	// All volumes in the plannerData are a candidate for which a target volume will be
        	// created. For each volume, create the storage planner inputs specifically for that
        	// volume and the associated targets. The inputs include the original storage planner
        	// inputs and additional ones that would provision a volume of similar capacity to the
        	// source for the resiliency use cases 
        	Planner_StorageVolume[] toBeCreatedVols = plannerData.getAllStorageVolumes();
        	for (Planner_StorageVolume sourceVol : toBeCreatedVols)
        	{
        		if (trace)
	            {
	                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getName());
	            }

        		// Start the target planner data with the subsystem of the source volume.
        		PlannerData targetPlannerData = new PlannerData();
        		// With no SRG, pool or subsystem given, this only seeds the target data with the
        		// source volume's first subsystem, keeping the target on the same subsystem.
        		targetPlannerData = createPlannerDataFromCandidateSRG(plannerData, targetPlannerData, sourceVol, null, null, null);
        		
            	// Create storage planner inputs for target specifically to create
            	// the target with at least the size of the source.
            	StoragePlannerInputs targetSPInputs = (StoragePlannerInputs) spInputs.clone();
            	targetSPInputs = createStoragePlannerInputsForOneTargetVolume(spInputs, targetSPInputs, sourceVol.getSize());
            	
            	// Update the secondary spInputs if a secondary profile is wanted
            	targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);

            	// Narrow the target planner data to the secondary candidate SRG, if one was given.
            	targetPlannerData = createPlannerDataFromCandidateSRG(sourceVol, spInputs, plannerData, targetPlannerData);
            	
            	// Attempt to plan for just one target from one source volume
            	try {
            		targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage(targetPlannerData, targetSPInputs);
            		
        			// Advice is accepted right after each target is planned, before the next
        			// source volume is processed.
        			spOrchestrator.getSp().acceptAdvice();
            	} catch (Exception ex)
            	{
            		if (trace)
            		{
            			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
            		}
        			// Only a TPCRemoteException carries a localized message to insert; any other
        			// failure inserts an empty string, and the original exception is kept as the
        			// cause.
        			String[] insertArgs = null;
        			insertArgs = new String[1];
        	        
        	        if (ex instanceof TPCRemoteException)
        	        {
	        	        TPCRemoteException tpcEx = (TPCRemoteException) ex;
	        	        
	        	        insertArgs[0] = tpcEx.getTPCMessage().getLocalizedMessage();
        	        }
        	        else
        	        {
        	        	insertArgs[0] = "";
        	        }
        			throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, ex);
            	}
            	
            	// At this point, we should have a valid target
            	// Update the original planner data object
        		plannerData = updatePlannerDataWithResiliencyDetails(sourceVol, volSyncs, targetSPInputs, plannerData, targetPlannerData);
            } // end for source volume
        }
        
        // Make sure the plannerData is populated with the correct session data: a new session
        // if no session ID was given, otherwise the existing one.
        if (spInputs.resiliencyPlannerInput.getSessionID() == null)
        {
	        Planner_ReplicationSession session = new Planner_ReplicationSession();
	        // The ID of -1 marks a session that has not been stored yet.
	        session.setID(-1);
	        session.setType(13);
	        if (spInputs.resiliencyPlannerInput.getSessionName() != null)
	        {
	        	session.setName(spInputs.resiliencyPlannerInput.getSessionName());
	        } else {
	        	session.setName("VOL_COPY_SESSION");
	        }
	        session.setState(1);
	        // Add the new session here. This session has not been committed yet to the database
	        plannerData.add(session);
        } else {
        	Planner_ReplicationSession session = new Planner_ReplicationSession();
        	session.setID(Integer.parseInt(spInputs.resiliencyPlannerInput.getSessionID()));
        	session.setType(13);
        	// For an existing session the name is taken as given and may be null, with no default
        	// name as in the new-session branch.
        	session.setName(spInputs.resiliencyPlannerInput.getSessionName());
        	session.setDriver(1);
        	plannerData.add(session);
        }
        
        // If target volume was created, let's add a message saying the name is only a potential one.
        if (targetVolCreated)
        {
        	plannerData = PlannerDataUtil.addMessage(plannerData, "INFO", "PLNMSG_VolumeNameIsPotential", null);
        }
        
        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, "volCopyPlanning");
        }
        
    	return plannerData;
    }

    /**
     * Generate subset storage planner inputs used by the subsequent orchestrator planning call.
     * This subset of inputs focus on the volume of interesting and the target capacity. Volume
     * names are not controlled by these inputs, but rather are derived from the source to properly
     * represent a resiliency session.
     * 
     * @param spInputs the full preferences set from the wizard
     * @param targetSPInputs the initial storage planner inputs for the target volume. 
     * @param size the size in bytes of the source volume
     * @return resulting storage planners inputs for target
     */
    private static StoragePlannerInputs createStoragePlannerInputsForOneTargetVolume(StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs, long size)
    {
    	// First add parameters needed for resiliency.
    	int numTargetsPerSource = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput.getSessionType(), 2, spInputs.virtualizedStorage, false);
		
    	// Convert the size from bytes to GB
    	double dSize = size;
    	// Integer arithmetic 1024*1024*1024 is 1073741824 and still fits in an int; dividing the
    	// double size by it yields GB with fractions, e.g. 2147483648 bytes gives 2.0 and
    	// 1610612736 bytes gives 1.5.
    	Double srcVolSizeInGB = new Double(dSize/ (1024*1024*1024));
    	
    	targetSPInputs.capacity = srcVolSizeInGB;
		// Zero keeps the orchestrator from splitting the capacity across volumes, so each planned
		// target is at least the full source size.
		targetSPInputs.divideCapacity = new Integer(0);	// Do not divide given capacity
		// High and low volume counts are set to the same value so the orchestrator plans exactly
		// the number of targets the session type needs per source.
		targetSPInputs.hiEndNumVol = new Integer(numTargetsPerSource);
		targetSPInputs.lowEndNumVol = new Integer(numTargetsPerSource);
		// The per-target inputs run as task type 1, unlike the outer request which is only handled
		// here when its type is 3.
		targetSPInputs.planningTaskType = 1;
		targetSPInputs.excludeESEVolumes = true;

    	return targetSPInputs;
    }
    
    /**
     * Further modify the storage planner inputs in case a secondary provisioning profile ID was provided
     * from the resiliency planner inputs
     * 
     * @param spInputs the original inputs which still contains the session inputs
     * @param targetSPInputs the results from createStoragePlannerInputsForOneTargetVolume
     * @return the storage planner inputs, updated from the secondary provisioning profile if present
     */
    private static StoragePlannerInputs createStoragePlannerInputsFromCandidateSRG(StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs)
    {
        Integer profileID = spInputs.resiliencyPlannerInput.getSecondaryProvisioningProfileID();
        if (profileID == null)
        {
        	return targetSPInputs;
        } else {
        	StoragePlannerInputs spInputsTargetTmp = PlannerDataHelper.createStoragePlannerInputs(profileID);
        	
        	targetSPInputs.perfProfileName = spInputsTargetTmp.perfProfileName;  // performance profile
        	targetSPInputs.RAIDLevel = spInputsTargetTmp.RAIDLevel;
        	
        	// name prefix is copied so it can be used as a starting point for creating the name of the volume.
        	targetSPInputs.userDefinedVolumeLabelPrefix = spInputsTargetTmp.userDefinedVolumeLabelPrefix;
        }
    	
        return targetSPInputs;
    }
    
	/**
     * If a secondary candidate SRG ID was provided, populate the target planner data with the resources of that SRG
     * which are on the same subsystem as the source volume.
     * 
     * @param sourceVol this is the specific source volume for which a target volume will be paired to it
     * @param spInputs the full set of planner inputs coming from the wizard itself, used for secondary SRG ID
     * @param plannerData the entire discovered set of pools and subsystems originally selected by the caller from the wizard
     * @param targetPlannerData contains the target planner data object to populate with candidates for planning
     * @return targetPlannerData unchanged if no secondary SRG ID was provided, otherwise populated with the
     * resources of that SRG
     * @throws ResiliencyPlannerException if the source volume has no pool or subsystem, or the SRG yields no
     * volumes, pools and subsystems
     */
    private static PlannerData createPlannerDataFromCandidateSRG(Planner_StorageVolume sourceVol, StoragePlannerInputs spInputs, PlannerData plannerData, PlannerData targetPlannerData) throws ResiliencyPlannerException
    {
    	final String methodName = "createPlannerDataFromCandidateSRG";
    	
        Integer secondarySRGID = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();
        if (secondarySRGID == null)
        {
        	return targetPlannerData;
        } else {
    		// Unlike the rest of the class, traceLogger is used here without a null check, so a
    		// null logger gives a NullPointerException when an SRG ID is present.
    		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Secondary Candidate SRG Passed ID=" + secondarySRGID);

        	Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(sourceVol);
    		Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
        	if ((subsystems.length > 0) && (pools.length > 0))
        	{
        		// Only the first associated pool and subsystem of the source are used; the
        		// subsystem ID is what filters the SRG contents.
        		targetPlannerData = createPlannerDataFromCandidateSRG(plannerData, new PlannerData(), sourceVol, pools[0], subsystems[0], spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID());
        		
                // If the SRG yields no volumes, pools and subsystems, no target can be provisioned.
                if ((targetPlannerData.getAllStorageVolumes().length == 0) && (targetPlannerData.getAllStoragePools().length == 0) && (targetPlannerData.getAllSubsystems().length == 0))
                {
            		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No Valid source volume and associated entities");
            		throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", null, null);
                } else {
                	return targetPlannerData;
                }
        	} else {
        		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No Valid source volume and associated entities");
        		throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", null, null);
        	}
        }
    }

    /**
     * Populate the target planner data with the candidates for the source volume.
     * 
     * @param plannerData the discovered set of pools and subsystems originally selected by the caller from the wizard
     * @param targetCandidatePlannerData contains the updated target planner data object now populated with candidates for planning
     * @param srcVol source volume of interest
     * @param srcPool source volume's known parent pool
     * @param srcSubsystem source volume's known parent subsystem
     * @param iCandidateSRGID possible secondary candidate SRG ID that may have been passed from GUI
     * @return targetCandidatePlannerData with the SRG resources on the source subsystem added if the candidate SRG ID
     * is present; otherwise with the subsystem of the source volume added
     */
    private static PlannerData createPlannerDataFromCandidateSRG(PlannerData plannerData, PlannerData targetCandidatePlannerData, Planner_StorageVolume srcVol, Planner_StoragePool srcPool, Planner_Subsystem srcSubsystem, Integer iCandidateSRGID)
    {
    	final String methodName = "createPlannerDataFromCandidateSRG";
    	
    	if (iCandidateSRGID == null)
    	{
            Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(srcVol);
            if (subsystems.length > 0)
            {
            	targetCandidatePlannerData.add(subsystems[0]);
            } else {
            	if ((traceLogger != null) && (traceLogger.isLogging()))
                {
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage subsystem for source volume.");
                }
            }
        } else {
        	// Auto-unboxing; the caller passes only non-null values here.
        	int candidateSRGID = (int) iCandidateSRGID;
        	ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);
        	// The SRG contents are read by position: subsystems at index 0, pools at 1 and volumes
        	// at 2.
        	ArrayList<Integer> subsystems = srgContents.get(0);
        	ArrayList<Integer> pools = srgContents.get(1);
        	ArrayList<Integer> volumes = srgContents.get(2);
        	int srcSubsystemID = srcSubsystem.getId();
        	
        	// Filter to get arrays of IDs that belong to subsystem of source
        	int[] subsystemsArray = filterResources(subsystems, new SameSubsystemFilter(srcSubsystemID));
        	int[] poolsArray = filterResources(pools, new PoolOnSameSubsystemFilter(srcSubsystemID));
        	int[] volumesArray = filterResources(volumes, new VolumeOnSameSubsytemFilter(srcSubsystemID));
        	
        	// The target should be on the same subsystem as the source
        	// Filter out what is not of interest, then add to targetCandidatePlannerData what is left
        	targetCandidatePlannerData = PlannerDataHelper.createPlannerData(targetCandidatePlannerData, subsystemsArray, poolsArray, volumesArray);
        }
        
        return targetCandidatePlannerData;
    }
    
    /**
     * After a target volume has been chosen by the orchestrator, we must be able to modify the plannerData
     * using the target volume's persistence data (cascaded). We will also merge the new target volume with
     * the original plannerData and keep track of the new volume sync.
     * 
     * @param sourceVol the source volume in question
     * @param volSyncs all of the volume syncs as the method is iterative to allow everyone all of the data
     * @param targetSPInputs the storage planner inputs used to create the current target volume which had chosen
     * @param plannerData the original data set coming in from the discovery to process against
     * @param targetPlannerData the result data structure of interest from chosen target volume which will now be merged back
     * into plannerData
     * @return the updated original planner data obtained from the passed in plannerData object
     */
    private static PlannerData updatePlannerDataWithResiliencyDetails(Planner_StorageVolume sourceVol, ArrayList<Planner_StorageVolumeSynchronized> volSyncs, StoragePlannerInputs targetSPInputs, PlannerData plannerData, PlannerData targetPlannerData)
    {
    	final String methodName = "updatePlannerDataWithResiliencyDetails";
    	
    	boolean trace = ((traceLogger != null) && (traceLogger.isLogging()));
    	
    	Planner_StorageVolume[] newTargets = targetPlannerData.getAllStorageVolumes();
    	// If the orchestrator returned no volume, nothing is merged and no volume sync is recorded
    	// for this source.
    	if (newTargets.length == 0)
    	{
    		return plannerData;
    	}

    	String targetRoleSuffix = "T1";
    	// The prefix is limited to the maximum name length minus the suffix length, so prefix plus
    	// "T1" still fits; for a limit of 63 the prefix may use up to 61 characters.
    	String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix, targetPlannerData.getMaxVolumeLengthAllowed() - targetRoleSuffix.length());
    	
        Planner_StorageVolume targetVol = newTargets[0];
        targetVol.setVolumeRole((short) 10);
        
        // Only a proposed target volume gets a generated name.
        if (targetVol.getState() == 2)
        {
            // This flag is used later on to put a potential volume name message at the end of the planning request.
            targetVolCreated = true;
        	
        	if (targetVol.getName() == null)
        	{
        		StringBuilder name = new StringBuilder();
    			if (srcPrefix != null)
    			{
    				name.append(srcPrefix);
    			}
    			name.append(targetRoleSuffix);
    			targetVol.setName(name.toString());
        	}
        	
            Planner_StoragePool[] targetAssocPools = targetPlannerData.getAssociatedPools(targetVol);
            if (targetAssocPools.length == 0)
            {
                if (trace)
                {
                    traceLogger.text(IRecordType.TYPE_WARN, className, "updatePlannerDataWithResiliencyDetails", "Unable to retrieve storage pool for target volume T1.");
                }
                // Returning here skips adding the target and its volume sync, so this source ends
                // up with no pair in the plan.
                return plannerData;
            }
            
            Planner_StoragePool pool = targetAssocPools[0];
            String ssId = null;

            try {
                ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
                
                // Existing volume names are looked up once per subsystem and cached
                Vector<String> v = existingVNames.get(ssId);
                if (v == null)
                {
                    v = ResiliencyPlannerUtils.getExistingVNames(ssId, false);
                    // The cached vector is shared by every target on this subsystem, so each name
                    // added below is seen by later calls.
                    existingVNames.put(ssId, v);
                }
                // The source name is added in lowercase so the generated target name will not
                // collide with it.
                v.add(sourceVol.getName().toLowerCase());
                
                // The known names are passed in to avoid conflicting with earlier named volumes
                String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId,
                		targetVol.getName(), targetRoleSuffix, false, existingVNames, lastVSuffix, srcPrefix, targetPlannerData.getMaxVolumeLengthAllowed());

                // A null or empty result keeps the name built above from the prefix and the
                // suffix.
                if ((potentialName != null) && (!(potentialName.isEmpty())))
                {
                	targetVol.setName(potentialName);
                }
            } catch (Exception e)
            {
            	if (trace)
            	{
            		traceLogger.text(IRecordType.TYPE_INFO, className, "updatePlannerDataWithResiliencyDetails", "Unable to parse pool Id: " + pool.poolDMID + ".");
            	}
            }

        }
        
        if (trace) {
	        traceLogger.text(IRecordType.TYPE_INFO, className, "updatePlannerDataWithResiliencyDetails", 
	        		"Target Volume TPC_ID = " + targetVol.getId() + " - " + targetVol.getName());
        }
        
        Planner_StoragePool[] targetAssocPools = targetPlannerData.getAssociatedPools(targetVol);
        Planner_Subsystem[] targetSubsystems = targetPlannerData.getAssociatedSubsystems(targetVol);
        if ((targetAssocPools.length == 0) || (targetSubsystems.length == 0))
        {
            if (trace)
            {
                traceLogger.text(IRecordType.TYPE_WARN, className, "updatePlannerDataWithResiliencyDetails", "Unable to retrieve storage subsystem and/or storage pool for target volume.");
            }
            return plannerData;
        }
        
        Planner_StoragePool targetAssocPool = targetAssocPools[0];
        Planner_Subsystem targetSubsystem = targetSubsystems[0];
        Planner_Pool2Subsystem targetPool2Subsystem = new Planner_Pool2Subsystem(targetAssocPool, targetSubsystem);
        Planner_Volume2Subsystem targetVol2Subsystem = new Planner_Volume2Subsystem(targetVol, targetSubsystem);
        Planner_Volume2Pool targetVol2Pool = new Planner_Volume2Pool(targetVol, targetAssocPool);
        
        // The target volume is always added, while its pool and subsystem are added only when
        // plannerData does not already hold one with the same ID, so shared pools are not
        // duplicated.
        plannerData.add(targetVol);
        
        Planner_StoragePool tmpPool = plannerData.getPool(targetAssocPool.getId());
        Planner_Subsystem tmpSS = plannerData.getSubsystem(targetSubsystem.getId());
        if (tmpPool == null)
        {
        	plannerData.add(targetAssocPool);
        }
        if (tmpSS == null)
        {
        	plannerData.add(targetSubsystem);
        }
        
        // Only add the pool to subsystem relation if it is not already in the plannerData
        Planner_Pool2Subsystem tmpPool2SS = plannerData.getPool2Subsystem(targetPool2Subsystem);
        if (tmpPool2SS == null)
        {
        	plannerData.add(targetPool2Subsystem);
        }

        plannerData.add(targetVol2Pool);
        plannerData.add(targetVol2Subsystem);
        
        // prepare to add in the vol_sync
        Planner_StorageVolumeSynchronized vSync = new Planner_StorageVolumeSynchronized(sourceVol, newTargets[0]);
        vSync.setCopyType(13);
        vSync.setRole((short) 1);
        vSync.setState(1);
        plannerData.add(vSync);
        volSyncs.add(vSync);
        
        return plannerData;
    }

    public static class SameSubsystemFilter {

        private final int subsystemID;

        /**
         * Initialize the filter with the subsystem identifier of interest
         * 
         * @param subsystemID subsystem identifier for source volume
         */
        public SameSubsystemFilter(int subsystemID) {
            this.subsystemID = subsystemID;
        }

        /**
         * Test if the provided resource belongs to the subsystem given when this filter was constructed.
         * 
         * @param value resource ID
         * @return <code>true</code> if the value is not null and belongs to that subsystem; otherwise <code>false</code>.
         */
        public boolean accept(Integer value) {
            // A null ID is rejected before it is unboxed, which would otherwise throw a
            // NullPointerException.
            return value != null && subsystemID == getSubsystemID(value);
        }

        /**
         * The base filter treats the value as a subsystem ID itself; subclasses map pool or volume
         * IDs to their subsystem first.
         */
        protected int getSubsystemID(Integer value) {
            return value;
        }
    }
    
    public static class PoolOnSameSubsystemFilter extends SameSubsystemFilter {

        public PoolOnSameSubsystemFilter(int subsysID) {
            super(subsysID);
        }

        @Override
        protected int getSubsystemID(Integer poolID) {
            return PlannerDataHelper.getSubsystemIDFromPoolID(poolID);
        }
    }
    
    public static class VolumeOnSameSubsytemFilter extends SameSubsystemFilter {

        public VolumeOnSameSubsytemFilter(int subsystemID) {
            super(subsystemID);
        }

        @Override
        protected int getSubsystemID(Integer volID) {
            return PlannerDataHelper.getSubsystemIDFromVolumeID(volID);
        }
    }

    /**
     * Rejected entries are removed from the given list itself through the iterator, which avoids a
     * ConcurrentModificationException; the caller's list is changed.
     */
    public static int[] filterResources(ArrayList<Integer> collection, XIVVolCopyPlanning.SameSubsystemFilter filter) {

        for (Iterator<Integer> iter = collection.iterator(); iter.hasNext();) {
        	if (!filter.accept(iter.next()))
        		iter.remove();
        }
        return toIntArray(collection);
    }
    
    private static int[] toIntArray(ArrayList<Integer> integers) {

        int[] array = new int[integers.size()];
        for (int idx = 0; idx < array.length; ++idx) {
            // Unboxing cannot fail here because filtering has already removed null entries.
            array[idx] = integers.get(idx);
        }

        return array;
    }

    
    /**
     * Generate a XIV snapshot session plan
     * 
     * @param spOrchestrator orchestrator used for discovery and provisioning advice
     * @param inputPlan input pools, volumes and subsystems
     * @param spInputs input capacity, LUNs, planning options
     * @param inPools input pools onto which session should be mapped; if empty, pools are discovered
     * @param isH1 whether the input pool is H1 or H2
     * @return mapped plan, or null if no plan could be generated
     * @throws PlannerException if no plan could be generated and the session has a pool
     */
    public static PlannerData generateXivSessionPlan(
    		SanPlannerOrchestrator spOrchestrator, 
    		PlannerData inputPlan, 
    		StoragePlannerInputs spInputs, 
    		Planner_StoragePool[] inPools, 
    		boolean isH1 )
    		throws AccessDeniedException, MinSizeTooLargeException, MaxSizeTooSmallException,	HostAssignmentException, InvalidParameterException,	DeviceCfgDataException, SQLException, RemoteException, TPCRemoteException, TPCServerException,PlannerConfigException, PlannerException
    {
    	final String methodName = "generateXivSessionPlan";
    	
		// traceLogger is not null-checked in this method, so a null logger would throw here.
		if( traceLogger.isLogging() )
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
    	PlannerData poolPlan = new PlannerData();
    	int sessionPool = -1;

    	// With an existing session, planning is limited to the session's pool; type 12 looks the
    	// pool up as a snapshot session, any other type as an XIV session on the H1 or H2 side.
    	if(spInputs.resiliencyPlannerInput.getSessionID() != null)
    	{
    		if(spInputs.resiliencyPlannerInput.getSessionType().intValue() == 12)
    			sessionPool = ReplicationManager.getPoolIdFromSnapshotSession(spInputs.resiliencyPlannerInput.getSessionName());
    		else
    			sessionPool = ReplicationManager.getPoolIdFromXivSession(spInputs.resiliencyPlannerInput.getSessionName(), isH1 );
    	}

    	// If input pool array is empty
    	if(inPools.length <= 0)
    	{
    		// Discover the pools
    		try{
    			// A failed discovery returns null rather than throwing, the same result as a
    			// failed plan without a session pool.
    			poolPlan = spOrchestrator.mapConfig(inputPlan, spInputs, 0);
    		}catch(Exception e)
    		{
    			if(traceLogger.isLogging())
    			{
        			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    			}
    			
    			return null;
    		}
    		// Get the discovered pools
    		inPools = poolPlan.getAllStoragePools();
    	}

    	boolean planFailed = false;
    	// if still no pools, plan failed
    	if(inPools.length <=0)
    	{
    		planFailed = true;
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "No pools available for Snapshot creation");
    	}
    	
    	// For each available pool from input or discovery
    	for(int i=0;i<inPools.length;i++)
    	{
    		// The flag is reset for each pool, so after the loop it shows only the result for the
    		// last pool tried.
    		planFailed = false;
    		poolPlan = new PlannerData();

    		// if session pool exists and input pool is not equal to session pool
    		if( sessionPool >= 0 && inPools[i].getId() != sessionPool )
    		{
    			// Fail planning for this pool
    			if(traceLogger.isLogging())
    				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Input pool not equal to session pool");
    			planFailed = true;
    			continue;
    		}
    		
    		// Create a input plan for this pool by extracting all pool, volume and subsystem information from inputPlan
    		Planner_Pool2Subsystem[] inputPool2SS = inputPlan.getAllPool2Subsystems();
    		for(int j=0;j<inputPool2SS.length;j++)
    		{
    			if(inPools[i].getId() ==  inputPool2SS[j].getPool().getId())
    			{
    				poolPlan.add(inputPool2SS[j]);
    				poolPlan.add(inputPool2SS[j].getSubsystem());
    				if(traceLogger.isLogging())
    					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Trying Storage Pool : "+ inPools[i].getDisplayName() + " in Subsystem : " + inputPool2SS[j].getSubsystem().getDisplayName() );
    			}
    		}


    		Planner_Volume2Pool[] inputVol2Pool = inputPlan.getAllVolume2Pools();
    		for(int j=0;j<inputVol2Pool.length;j++)
    		{
    			if(inPools[i].getId() ==  inputVol2Pool[j].getPool().getId())
    			{
    				poolPlan.add(inputVol2Pool[j]);
    				poolPlan.add(inputVol2Pool[j].getVolume());
    				if(traceLogger.isLogging())
    					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Adding volume  : "+ inputVol2Pool[j].getVolume().getName());

    				Planner_Volume2Subsystem[] inputVol2sys = inputPlan.getAllVolume2Subsystems();
    				for(int k=0;k<inputVol2sys.length;k++)
    				{
    					if( inputVol2Pool[j].getVolume().getId() == inputVol2sys[k].getVolume().getId())
    					{
    						poolPlan.add(inputVol2sys[k]);
    						if(traceLogger.isLogging())
    							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Adding volume to subsystem");
    					}
    				}
    			}
    		}   		

    		inPools[i].setInputRole((short) 2);
    		poolPlan.add(inPools[i]);

    		// Try to generate a session plan in this pool
    		try{
    			// Only InsufficientSpaceException marks this pool as failed and moves on; any
    			// other exception leaves the method.
    			spOrchestrator.integratedSANAdviseProvisioningStorage(poolPlan, spInputs);
    		}catch(InsufficientSpaceException e)
    		{
    			planFailed = true;
    			if(traceLogger.isLogging())
    				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    		}

    		// if planning is successful
    		if(!planFailed)
    		{
    			if(traceLogger.isLogging())	
    				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Session creation possible in storage pool " + inPools[i].getDisplayName() );
    			// Generate plan only for one pool
    			break;
    		}
    		else
    		{
    			if(traceLogger.isLogging())
    				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Session creation not possible in storage pool " + inPools[i].getDisplayName() );
    		}
    	}

    	if(planFailed)
    	{
    		poolPlan = null;
    		if(traceLogger.isLogging())
    			traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to generate plan with selected inputs.");
    		// Only with a known session pool does failure throw; otherwise null is returned.
    		if(sessionPool >= 0)
    		{
    			// Capacity is multiplied by 1024 and by the high volume count for the message,
    			// e.g. capacity 2.0 with 3 volumes gives 6144; the cast drops any fraction.
    			long size = (long) (spInputs.capacity * 1024 * (spInputs.hiEndNumVol.intValue()));
    			String[] totalSize = { new Long(size).toString() };    			
    			throw new PlannerException("PLNMSG_VolumesMustBeInSessionPool", totalSize , null);
    		}
    	}
    	
		if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	return poolPlan;
    }
}
