package com.ibm.tpc.planner.storage.volume;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorDBConfiguration;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class VolumeAdvisor
{
	/**
	 * The planner data object
	 */
	private PlannerData planIn;
	
	/**
	 * ID of the subsystems which the user has selected to be considered
	 */
	private int[] subsystemIDs;
	
	/**
	 * size of the allocation
	 */
	private double size;
	
	/**
	 * Requirements
	 */
	private StoragePlannerInputs inputs;
	
	/**
	 * Whether the volume names supplied by the user are to be used
	 */
	private boolean useSpecifiedVolumeNames = false;
	
	/**
	 * The optimizerDB where all information on the subsystems is stored
	 */
	private OptimizerEntityMap iDb;
	
	/**
	 * This datastructure stores all the pools which have been marked unacceptable
	 * it is keyed on the pool id. 
	 * For example unacceptable pools = 
	 * 1 -> true
	 * 2 -> true
	 * So pool with id 1 and 2 have been marked unacceptable.
	 */
	private HashMap<Long, Boolean> unacceptablePools;
	
	private HashMap<Long, Boolean> unacceptableCreatePools; //Pool not supporting Volume Creation
	
	/**
	 * This datastructure stores all the subsystems which have been marked unacceptable
	 * it is keyed on the ss id.
	 */
	private HashMap<Long, Boolean> unacceptableSubsystems;
	
	/**
	 * This datastructure keeps a mapping of pool/subsytems that have been marked unacceptable to the reason why they have been marked
	 * unacceptable
	 */
	private HashMap<Long, String> unacceptableExplanations;
	private HashMap<Long, String> unacceptableCreateExplanations;
	
	/**
	 * Existing volumes that may be used for the allocation
	 */
	private ArrayList<StorageVolume> usableVols;
	
	private static final String className = VolumeAdvisor.class.getName();
	private static ILogger traceLogger = null;
	private static ILogger msgLogger = null;
	private static boolean msgLogging;
	private static boolean traceLogging;
	
	/**
	 * Subsystems registered with replication management, together with their volumes
	 */
	private Collection<RMSubSystemBean> tpcrRegisteredVolumes;
	
	
	/**
	 * Loads the configuration of the selected subsystems into the optimizer map and drops the subsystems
	 * whose information could not be obtained.
	 * @throws InvalidParameterException if the collector rejects the request.
	 * @throws PlannerException if no subsystem is left.
	 */
	private void createConfigurationMap() throws InvalidParameterException, PlannerException
	{			
		final String methodName = "createConfigurationMap";				
		if (traceLogging)traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		OptimizerCollectorDBConfiguration readDbConfig = new OptimizerCollectorDBConfiguration(iDb, null);
		try {
			// An exception from any subsystem ends collection for all later IDs in the array;
			// those IDs then have no entity and are dropped by the loop below.
			for (int i = 0; i < subsystemIDs.length; i++) {
				// Configuration is collected only for subsystems not already in the map, so IDs
				// loaded by an earlier call are not read again.
				if (iDb.getEntityObject(new Long(subsystemIDs[i])) == null) {
					//Collect Configuration of subsystem
					readDbConfig.createOptimizerDBConfiguration(subsystemIDs[i],0);
				} 
			}
		} catch (Exception ex) {
			
			if (traceLogging)traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
			
			// Only an InvalidParameterException is passed to the caller, after cleanUp. Any other
			// failure is logged, and the method goes on with whatever subsystems did load.
			if (ex instanceof InvalidParameterException) {
				cleanUp();
				throw (InvalidParameterException)ex;
			} else {
				ex.printStackTrace();
			}
		}
		
		//Remove subs systems that we could not obtain information for
		ArrayList<Long> newSSList = new ArrayList<Long>();
		// This second pass rebuilds the ID list from what is actually in the map. It keeps the
		// original order and records a reason for every ID that is left out. It writes to
		// unacceptableExplanations, so that map must already exist when this runs.
		for (int i = 0; i < subsystemIDs.length; i++) {
			if (iDb.getEntityObject(new Long(subsystemIDs[i])) != null) {
				newSSList.add(new Long(subsystemIDs[i]));
			} else {
				String reason = "Not considering Subsystem with ID: " + subsystemIDs[i] + " since we could not obtain its information from the TPC (it could be undetectable).";
				
				if (traceLogging)traceLogger.text(IRecordType.TYPE_WARN, className, methodName, reason);
				
				unacceptableExplanations.put(new Long(subsystemIDs[i]), reason);
				if (msgLogging)
					msgLogger.message(IRecordType.TYPE_WARN, className, methodName,"HWNLM0515W", PlannerDataUtil.getEntityName(Integer.toString(subsystemIDs[i]), "select CASE when subsystem.DISPLAY_NAME IS NOT NULL AND RTRIM(subsystem.DISPLAY_NAME) != ''             then subsystem.DISPLAY_NAME             else subsystem.NAME end from T_RES_STORAGE_SUBSYSTEM subsystem where subsystem.SUBSYSTEM_ID = ?"));
			}
		}
		
		// An empty result is fatal. For example, IDs {3, 7} with neither loaded leave nothing to
		// plan on, so cleanUp runs and a PlannerException is thrown. If at least one remains, only
		// the loaded IDs are kept, e.g. {3, 7} becomes {7}.
		if (newSSList.size() > 0) {
			subsystemIDs = new int[newSSList.size()];
			for (int i = 0; i < subsystemIDs.length; i++)subsystemIDs[i] = newSSList.get(i).intValue();
		} else {
			String reason = "Could not find any subsystem with the given IDs. The subsystems may be undetectable.";
			if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, reason);
			cleanUp();
			if (msgLogging)
				msgLogger.message(IRecordType.TYPE_ERROR, className, methodName,"HWNLM0516E");
			throw new PlannerException("PLNMSG_PlanFailSSUndetectable",null,null);
		}
		
		 if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}
	
	/**
	 * Applies various filters to the configuration map. This function will remove pools that are not able
	 * to support a given configuration from further consideration.
	 * @param checkVolumes indicates whether the user selection, fabric and replication related
	 * steps should be applied as well
	 * @throws PlannerException 
	 */
	@SuppressWarnings("unused")
	private void filterConfigurationMap(boolean checkVolumes) throws PlannerException 	{
		
		final String methodName = "filterConfigurationMap";	
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		
		// All five result maps are recreated on every call, so marks from an earlier run never
		// carry over into this one.
		unacceptablePools = new HashMap<Long, Boolean>();
		unacceptableCreatePools = new HashMap<Long, Boolean>();
		unacceptableSubsystems = new HashMap<Long, Boolean>();
		unacceptableExplanations = new HashMap<Long, String>();
		unacceptableCreateExplanations = new HashMap<Long, String>();
		// Subsystem-level filters run first. Every pool filter below skips pools of a subsystem
		// that is already unacceptable, so this order keeps those pools from being checked or
		// reported again.
		subsystemFilter();

		subsystemTPCRFilter();
		
		ignorePoolFilter();
		
		// User selection, fabric and replication steps run only when checkVolumes is true. The
		// format, size, count, online, disk type, encryption, thin provisioning and RAID filters
		// always run.
		if(checkVolumes) { 
			userSelectedPoolsFilter(); 
			
			// With bypassChecks set, fabric filtering is skipped completely and a warning is added
			// to the plan data instead.
			if(inputs.bypassChecks) {							
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No fabric info, skipping all fabric related functions");

				if (msgLogger != null && msgLogger.isLogging()) {}
				 PlannerDataUtil.addMessage(planIn, "WARNING", "PLNMSG_FabricOptionsIgnored", null);     
			} else { 
				fabricBasedFilter(); 
			}
			
			// Replication-registered volumes are fetched only when unassigned volumes may be used.
			// On an RMException the failure is only traced and tpcrRegisteredVolumes keeps its
			// previous value.
			if (inputs.useUnassignedVol) {
				try {
					tpcrRegisteredVolumes = ReplicationManager.getRMEnabledSubSystemsWithVolumes(
							false);
				} catch (RMException e) {
					if (traceLogging) traceLogger.exception(IRecordType.TYPE_INFO, className, methodName, e);
				}
			}
			
		}

		
		// Each later filter skips pools already marked, so a pool is marked and reported by the
		// first filter that rejects it only.
		poolFormatFilter();

		sizeFilter();
		volumeNumberFilter();
	    offlinePoolsFilter();
	    solidStateFilter();	    
        encryptionGroupFilter();
        
	    thinProvisioningFilter();
		raidLevelFilter();
		
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,"");		
	}
	
	/**
	 * This method marks subsystems unacceptable that are not usable
	 * @throws PlannerException 
	 */
	private void subsystemFilter() throws PlannerException	{	
		
			final String methodName = "subsystemFilter";	
			
			if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
			
			// A subsystem rejected by isUsableSubsystem is marked as a whole. Its pools are never
			// looked at by the pool filters that follow.
			int noOfSubsystems = subsystemIDs.length;
			for (int i = 0; i < noOfSubsystems; i++) {
				StorageController sc = (StorageController)(iDb.getEntityObject(new Long(subsystemIDs[i])));
				
				if (!isUsableSubsystem(sc)) {
					String reason = "User specified that the subsystem be ignored.";
					markUnacceptable(sc, reason);

					if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO,className,methodName,reason);
				}
			}
		
		
		if (inputs.perfProfileName.equals("PERF_PROF6_NAME"))	return;
			
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}
	
	/**
	 * This filter is to make sure that the volume names that the user has specified are not greater
	 * than the max allowable length for that subsystem.
	 * @throws PlannerException 
	 */
	@SuppressWarnings("unused")
	private void maxVolNameLengthFilter() throws PlannerException{
		
		final String methodName = "maxVolNameLengthFilter";
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
	
		if (useSpecifiedVolumeNames) 
		{
			int maxNameLengthSuppliedVolumes = PlannerDataUtil.maxNameLengthSuppliedVolumes(PlannerDataUtil.getVolNameList(inputs.userDefinedVolumesAttrs));
	
			Planner_Subsystem[] plannerSubsystems = planIn.getAllSubsystems();
			// Planner subsystems are indexed by ID so each selected subsystem can be matched
			// without scanning the array again.
			HashMap<Integer, Planner_Subsystem> plannerSubsystemHashMap=new HashMap<Integer,Planner_Subsystem>(plannerSubsystems.length);
			for(Planner_Subsystem ss:plannerSubsystems){
				plannerSubsystemHashMap.put(ss.getId(), ss);
			}
			
			for (int i = 0; i < subsystemIDs.length; i++) {
				StorageController sc = (StorageController)iDb.getEntityObject(new Long(subsystemIDs[i]));
	
				// Subsystems missing from the map or already rejected are not checked again.
				if ((sc != null) && !isUnacceptable(sc)) {
					Planner_Subsystem ss = (Planner_Subsystem)plannerSubsystemHashMap.get(subsystemIDs[i]);
					
					// A subsystem with no planner record is kept. It is rejected only when the
					// longest supplied name exceeds its allowed length, e.g. a 20-character name
					// against a limit of 16.
					if ((ss!=null) && (maxNameLengthSuppliedVolumes > PlannerDataUtil.maxVolLengthAllowedForSS(ss))) {
						 String reason = "Not considering SS:" + sc.getName() + " since it does not allow volume names of " + maxNameLengthSuppliedVolumes
															+ " characters length.";
						markUnacceptable(sc, reason);

						if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO,className,methodName,reason);
					}
				}
			}
			
		}		
	
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}
	
	/**
	 * This filter is to make sure that a pool has as much unallocated space as the size we are looking for.
	 */
	private void notEnoughSpaceFilter() {
		
		final String methodName = "notEnoughSpaceFilter";
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		
		for (int i = 0; i < subsystemIDs.length; i++) {
			StorageController subsys = (StorageController)(iDb.getEntityObject(new Long(subsystemIDs[i])));
			if (isUnacceptable(subsys)) continue;
			
			List<StoragePool> pools = subsys.getStoragePools();
			for (int j = 0; j < pools.size(); j++) {
				StoragePool sp = (StoragePool)(pools.get(j));
				if (isUnacceptable(sp)) continue;
				//This can be ignored/overriden if we have a volume in the pool
				boolean poolAcceptable = false;
				
				// A pool that already holds one of the usable existing volumes is exempt from the
				// space check, since that volume can serve the allocation without new space.
				if (usableVols != null) {
					for (int k = 0; k < usableVols.size(); k++) {
						if (((StorageVolume)usableVols.get(k)).getStoragePool().getEntityId() == sp.getEntityId()) {
							poolAcceptable = true;
							break;
						}
					}
					
					if (poolAcceptable) continue;
				}
				
				// The requested size is adjusted per pool before the comparison, so the same
				// request can pass in one pool and fail in another.
				if (getAllocatableSpace(sp) < adjustedSize(size, sp)) {
					String reason = "Not considering Pool:" + sp.getName() + " of SS:" + sp.getStorageController().getName() + " since it does not have enough allocatable space.";
					markUnacceptable(sp, reason);

					if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO,className,methodName,reason);
					
					if (msgLogging)
						   msgLogger.message(IRecordType.TYPE_INFO, className, methodName,"HWNLM0518I",sp.getName(),sp.getStorageController().getDisplayName());
				}
			}
		}
		
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}
	
	/**
	 * Only traces entry; it always returns null.
	 */
	private String getCodeLevel(StorageController subsys){
		
		String methodName = "getCodeLevel";
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		
		return null;
	}
	
	/**
	 * offline pools are considered non-allocatable
	 */
	private void offlinePoolsFilter(){
		
		final String methodName = "offlinePoolsFilter";
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		
		for (int i = 0; i < subsystemIDs.length; i++) {
			StorageController subsys = (StorageController)(iDb.getEntityObject(new Long(subsystemIDs[i])));
			if (isUnacceptable(subsys)) continue;
			
			List<StoragePool> pools = subsys.getStoragePools();
			for (int j = 0; j < pools.size(); j++) {
				StoragePool sp = (StoragePool)(pools.get(j));
				if (isUnacceptable(sp)) continue;	
				boolean poolOnline = sp.isOnline();
				if (!poolOnline) {
					String reason = "Pool is not online";
					markUnacceptable(sp, reason);
					if (traceLogging) traceLogger.text(IRecordType.TYPE_WARN,className,methodName,reason);
					if (msgLogging)
					     msgLogger.message(IRecordType.TYPE_WARN, className, methodName,"HWNLM0519W",sp.getName(),sp.getStorageController().getDisplayName());	
				}
			}
		}
		
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}

	
	/**
	 * Pool format filter - pools that are not fixed-block (FB) are considered non-allocatable.
	 */
    private void poolFormatFilter(){
		
		final String methodName = "poolFormatFilter";
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		
		
		for (int i = 0; i < subsystemIDs.length; i++) {
			StorageController subsys = (StorageController)(iDb.getEntityObject(new Long(subsystemIDs[i])));
			if (isUnacceptable(subsys)) continue;
			
			List<StoragePool> pools = subsys.getStoragePools();
			for (int j = 0; j < pools.size(); j++) {
				StoragePool sp = (StoragePool)(pools.get(j));
				if (isUnacceptable(sp)) continue;			
				
				// Any format other than fixed-block rejects the pool.
				if (sp.getFormat() != StoragePool.POOL_FORMAT_FB)
				{
					String reason = "Pool is not FB";
					markUnacceptable(sp, reason);
					if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO,className,methodName,reason);
					if (msgLogging)
						msgLogger.message(IRecordType.TYPE_INFO, className, methodName,"HWNLM0520I",sp.getName(),sp.getStorageController().getDisplayName());
				}
			}
		}
		
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}

    /**
     * Solid state filter
     */
    private void solidStateFilter() {

        final String methodName = "solidStateFilter";

        if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        //iDb is the group of all storage controllers

        for (int i = 0; i < subsystemIDs.length; i++) {
            StorageController subsys = (StorageController) (iDb.getEntityObject(new Long(subsystemIDs[i])));
            if (isUnacceptable(subsys)) continue;
            //pools is an array of storage pools 

            List<StoragePool> pools = subsys.getStoragePools();
            for (int j = 0; j < pools.size(); j++) {
                StoragePool sp = (StoragePool) (pools.get(j));
                if (isUnacceptable(sp)) continue;

                // disk type: 0 = HDD only, 1 = SSD, 2 = mixed (Easy Tier)
                short sPoolDiskType = sp.getPoolDiskType();

                // Disk types are 0 for HDD only, 1 for SSD and 2 for mixed. When solid state disks
                // are excluded, both SSD and mixed pools are rejected; only type 0 passes.
                if (inputs.excludeSolidStateDisks && (sPoolDiskType != 0)) {
                    String reason = "Pool is SSD pool";
                    // Mixed pools get their own reason text and message ID, so the rejection can
                    // be told apart from that of a pure SSD pool.
                    if (sPoolDiskType == 2)
                        reason = "Pool is mixed pool (Easy Tier)";
                    markUnacceptable(sp, reason);
                    if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                    if (msgLogging) {
                    	if(sPoolDiskType==1){
                    		msgLogger.message(IRecordType.TYPE_INFO, className, methodName,"HWNLM0521I", sp.getName(), sp.getStorageController().getDisplayName());
                    	}
                        else if (sPoolDiskType == 2)
                        	//Separate message for a configured Easy Tier pool
                            msgLogger.message(IRecordType.TYPE_INFO, className, methodName,"HWNLM0566I", sp.getName(), sp.getStorageController().getDisplayName());

                    }

                }
            }
        }
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);

    }
    
    /**
     * Encryption group filter
     */
    private void encryptionGroupFilter() {

        final String methodName = "encryptionGroupFilter";

        if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        String sEncryptionGroupId = null;
        
        if (inputs.encryptionGroup == null || inputs.encryptionGroup.trim().equals("") || inputs.encryptionGroup.equals("<none selected>"))
            return;
        
        for (int i = 0; i < subsystemIDs.length; i++) {
            StorageController subsys = (StorageController) (iDb.getEntityObject(new Long(subsystemIDs[i])));
            if (isUnacceptable(subsys)) continue;
            //pools is an array of storage pools 

            List<StoragePool> pools = subsys.getStoragePools();
            for (int j = 0; j < pools.size(); j++) {
                StoragePool sp = (StoragePool) (pools.get(j));
                if (isUnacceptable(sp)) continue;

                sEncryptionGroupId = sp.getEncryptionGroupId();

                // Once a group is required, a pool with no group ID is rejected in the same way as
                // one with a different ID. The match is exact and case-sensitive.
                if ((sEncryptionGroupId == null) || (!(inputs.encryptionGroup.equals(sEncryptionGroupId)))){

                    String reason = "Pool encryptionGrpId not matching with input " + inputs.encryptionGroup;
                 	
                    markUnacceptable(sp, reason);
                    if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                    if (msgLogging) {
                        msgLogger.message(IRecordType.TYPE_INFO, className, methodName,"HWNLM0523I", sp.getName(), sp.getStorageController().getDisplayName());
                    }

                }
            }
        }
        if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);


    }
	
}
