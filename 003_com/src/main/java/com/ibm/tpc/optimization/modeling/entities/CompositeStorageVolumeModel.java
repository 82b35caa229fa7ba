package com.ibm.tpc.optimization.modeling.entities;

import com.ibm.tpc.smac.api.ISMACManagerService;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACServiceClassCandidateResource;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Class for representing a composite storage volume.  A composite storage volume is a collection
 * of storage volumes that must be allocated from the same storage pool.  Characteristics of the
 * collection of volumes will be determined by this model.
 */
public class CompositeStorageVolumeModel extends StorageVolumeModel {
	
	/*
	 * Seed var to preclude ID collisions
	 */
	private static int id = 0;

	/**
	 * Collection of storage volumes stored in this model's collection.  Additionally, the
	 * collection of volumes is a HashMap.
	 */
	private HashMap<Integer, StorageVolumeModel> coLocatedStorageVolumes = 
		new HashMap<Integer, StorageVolumeModel>();

	
	/**
	 * Constructor for this class.
	 * 
	 * @sm The storage volume model that will be considered the parent of this CSVM.  Note:
	 * this model will also be added to the collection of volumes when constructed.
	 * @affiliatedVolumes Storage volume models known to be affiliated with the "parent" storage
	 * volume specified in the @sm parameter.
	 */
	public CompositeStorageVolumeModel(StorageVolumeModel sm, HashMap<Integer, StorageVolumeModel> affiliatedVolumes) {
		// The shared static counter is incremented before use, so the first composite gets ID 1
		// and name "CompositeStorageVolume1"; the counter is not synchronized and never resets.
		// Capacity is passed as 0 because getCapacity() is overridden to sum the members.
		super(++id, "CompositeStorageVolume"+id, sm.getParentStoragePool(), sm.getParentSubsystem(), 0L);
		
		// The parent volume is put first, so an affiliated volume with the same ID replaces it in
		// the map.
		coLocatedStorageVolumes.put(sm.getID(), sm);
		coLocatedStorageVolumes.putAll(affiliatedVolumes);
	}

	/**
	 * Bulk setter for the collection of storage volumes.
	 * 
	 * @param coLocatedStorageVolumes
	 */
	public void setCoLocatedStorageVolumes(HashMap<Integer, StorageVolumeModel> coLocatedStorageVolumes) {
		// Entries are merged into the existing map, not swapped in; earlier volumes stay unless a
		// key matches.
		this.coLocatedStorageVolumes.putAll(coLocatedStorageVolumes);
	}

	/**
	 * Getter method for the map of storage volumes represented by this model.
	 * 
	 * @return Map of storage volume models, keyed by the ID of each.
	 */
	public HashMap<Integer, StorageVolumeModel> getCoLocatedStorageVolumes() {
		// Returns the live map, so callers' changes alter this composite's capacity and workload.
		return coLocatedStorageVolumes;
	}

	/**
	 * @see com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel#getCapacity()
	 */
	public long getCapacity() {
		// The sum of member capacities, in whatever unit the members use; an empty map gives 0.
		long compositeVolumeCapacity = 0L;
		
		for (StorageVolumeModel svm : coLocatedStorageVolumes.values()) {
			compositeVolumeCapacity += svm.getCapacity();
		}
		
		return compositeVolumeCapacity;
	}

	/**
	 * The workload assigned to this composite volume: that of the co-located volume with the
	 * greatest I/O rate, or null if none of them has performance data.
	 */
	public PerformanceData getModelPerformanceData() {		
		PerformanceData compositeVolumeWorkload = null;
		double ioRate = 0.0;
		int svidWithGreatestIORate = -1;
		
		for (StorageVolumeModel svm : coLocatedStorageVolumes.values()) {
			//Sometimes PerformanceData will be null if not loaded
			if (svm.getModelPerformanceData() == null)
				continue;
			
			double svmIORate = svm.getModelPerformanceData().getIORate();
			
			//If co-located svms' workloads are 0, the 0-workload will be returned.
			if (svmIORate >= ioRate) {  
				ioRate = svmIORate;
				svidWithGreatestIORate = svm.getID();
			}
		}
		
		if (svidWithGreatestIORate != -1) {
			compositeVolumeWorkload = coLocatedStorageVolumes.get(svidWithGreatestIORate).getModelPerformanceData();
			// This sets the entity ID on the member's own PerformanceData object, so that member's
			// data now reports the composite's ID.
			compositeVolumeWorkload.setEntityID(this.getID());
		}
		
		return compositeVolumeWorkload;
	}

	/**
	 * Retrieves the common/intersecting advanced service class pool ID candidate list if
	 * there is a common intersection.
	 */
    public void setServiceClassCompliantCommonPoolIds () {
    	Set<Integer> commonPoolIds = new HashSet();
    	Set<Integer> poolIds = new HashSet();
    	Set<Integer> scIds = new HashSet();
    	boolean firstPoolList = true;

    	// The service is bound once, before the loop, and is used only for volumes with a positive
    	// service class ID.
    	ISMACManagerService scManager = (ISMACManagerService) ServiceRegistry.bindLocal("SMACManagerService", ISMACManagerService.class);	
    	Set<SMACServiceClassCandidateResource> scCandidates = null;
    	
		for (StorageVolumeModel svm : coLocatedStorageVolumes.values()) {
			int scId = svm.getServiceClassId();
			
			// Each distinct positive service class ID is queried once; IDs of 0 or below are
			// skipped.
			if (scId > 0 && !scIds.contains(scId)) {
				poolIds.clear();
				scIds.add(scId);
				
				// If the advanced/svc service class has pool candidates
				scCandidates = scManager.getServiceClassCandidateResources(scId);
				if (scCandidates != null && !scCandidates.isEmpty()) {
					// Generate list of pools for current svc
					for (SMACServiceClassCandidateResource candidate : scCandidates) {
						if (candidate.getResourceType() == SMACCPResource.CPResourceType.STORAGE_POOL)
							poolIds.add(candidate.getResourceId());
					}
				
					// If we have a non-empty pool list for this loop
					if (!poolIds.isEmpty()) {
						// If this is the first non-empty pool list, just copy it.
						if (firstPoolList) {
							commonPoolIds.addAll(poolIds);
							firstPoolList = false;
						}
						// This is at least the second, perhaps >2, pool list.  Must
						// intersect pool lists.
						else {
							commonPoolIds.retainAll(poolIds);
						}
					}
				}
			}
		}		

		// An empty set is still passed on when no member has storage-pool candidates.
		setServiceClassCompliantPoolIds(commonPoolIds);
    }
    
    /**
     * Overridden method of StorageVolumeModel to indicate whether any of the local
     * storage volumes has a service class ID.
     * 
     * @see com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel#isAssociatedWithServiceClass()
     */
    public boolean isAssociatedWithServiceClass () {
		// True if at least one member has a positive service class ID; an empty map gives false.
		for (StorageVolumeModel svm : coLocatedStorageVolumes.values()) {
			if (svm.getServiceClassId() > 0)
				return true;
		}
		
		return false;
    }
}
