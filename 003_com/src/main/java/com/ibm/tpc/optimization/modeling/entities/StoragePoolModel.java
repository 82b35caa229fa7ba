/*
 * Models a storage pool as a map of volume models keyed by ID, plus space counters that
 * addStorageVolume and removeStorageVolume keep in step as volumes enter and leave. Capacities are
 * held in 512-byte blocks and rounded through OptimizationAnalysisUtil.computeTargetVolumeSize
 * using this pool's extent size. newInstance builds a copy whose volumes are themselves copied.
 * populateMemberVolumes merges the composite volumes with the plain volumes that belong to none of
 * them.
 */
package com.ibm.tpc.optimization.modeling.entities;

import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class StoragePoolModel extends EntityModel {
	private StorageSubsystemModel parentSubsystem = null;
	/**
	 * Volumes keyed by ID; whether an ID is already present decides if an add or remove touches
	 * the space counters.
	 */
	private final HashMap<Integer, StorageVolumeModel> storageVolumes = new HashMap<Integer, StorageVolumeModel>();
	private final HashSet<Integer> mdiskIDs = new HashSet<Integer>();
	private long totalManagedSpace = 0l;
	private long remainingManagedSpace = 0l;
	private long totalVirtualCapacity = 0l;
	private long totalReservedPhysicalSpace = 0l;
	private long totalReservedVirtualSpace = 0l;
	private long usedCapacity = 0l;
	/**
	 * Extent size given to computeTargetVolumeSize, and compared with a volume's own pool extent
	 * size to choose what usedCapacity counts.
	 */
	private int extentSize = 1024;
	/**
	 * Integer.MIN_VALUE marks a tier that has not been set.
	 */
	private int tierValue = Integer.MIN_VALUE;
	private HashMap<Integer, ServerModel> servers = new HashMap<Integer, ServerModel>();
	private HashSet<CompositeStorageVolumeModel> compositeStorageVolumes = new HashSet<CompositeStorageVolumeModel>();
	/**
	 * Filled by populateMemberVolumes with composite volumes keyed by their own ID and with
	 * volumes that no composite holds.
	 */
	private HashMap<Integer, StorageVolumeModel> memberVolumes = new HashMap<Integer, StorageVolumeModel>();
	
	public StoragePoolModel(int id, String name, StorageSubsystemModel pStorageSubsystemModel) {
		super(id, name);
		this.parentSubsystem = pStorageSubsystemModel;
	}

	public StoragePoolModel newInstance() {
		final String methodName = "newInstance";
		if(OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getSimpleName(), methodName);
		
		// The copy refers to the same parent subsystem and performance data objects, not to copies
		// of them.
		StoragePoolModel spm = new StoragePoolModel(this.getID(), this.getName(), this.parentSubsystem);
		spm.setModelPerformanceData(this.getModelPerformanceData());

		for (Integer mdiskID : mdiskIDs)
			spm.addMDiskID(new Integer(mdiskID.intValue()));
		
		// Both collections are handed over by reference, so a change made through either pool
		// shows in both.
		spm.setCompositeStorageVolumes(this.compositeStorageVolumes);
		spm.setMemberVolumes(this.memberVolumes);
		
		spm.setExtentSize(this.extentSize);
		spm.setTotalManagedSpace(this.totalManagedSpace);
		spm.setRemainingManagedSpace(this.remainingManagedSpace);
		spm.setTotalVirtualCapacity(this.getTotalVirtualCapacity());
		spm.setTotalReservedPhysicalSpace(this.getTotalReservedPhysicalSpace());
		spm.setTotalReservedVirtualSpace(this.getTotalReservedVirtualSpace());
		
		// Each volume is copied and added with accounting off, so the remaining space set above is
		// not reduced a second time.
		for (StorageVolumeModel svm : storageVolumes.values())
			spm.addStorageVolume(svm.newInstance(), false);
		
		if(OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getSimpleName(), methodName, spm);
		
		return spm;
	}
	
	/**
	 * Adds the storage volume to the pool table and updates the pool remaining
	 * managed space.
	 * 
	 * @param storageVolume
	 */
	public void addStorageVolume(StorageVolumeModel storageVolume, boolean decrementPoolRemainingSpace) {
		//Space is only accounted for when the volume was not already in the pool
		if (storageVolumes.put(storageVolume.getID(), storageVolume) == null  &&  decrementPoolRemainingSpace) {
			// The put runs before the flag check, so the volume is stored even with accounting
			// off, and a repeated ID replaces the old entry with no accounting. Blocks are turned
			// into bytes for computeTargetVolumeSize and the result back into blocks; for example,
			// 2048 blocks go in as 1,048,576 bytes.
			final long targetVolSize = (OptimizationAnalysisUtil.computeTargetVolumeSize(storageVolume.getCapacity()*512L, this.extentSize) / 512L);		
			remainingManagedSpace -= targetVolSize;
			// Used capacity grows by the volume's own size when its pool has this pool's extent
			// size, otherwise by the rounded target size; the volume must therefore have a parent
			// pool.
			usedCapacity +=  (this.extentSize == storageVolume.getParentStoragePool().getExtentSize()) ? storageVolume.getCapacity() : targetVolSize;
		}
	}

	/**
	 * Removes the storage volume from the pool table and updates the pool remaining
	 * managed space.
	 * 
	 * @param storageVolume
	 */
	public boolean removeStorageVolume(StorageVolumeModel storageVolume) {
		boolean removedVolume = false;
		
		// The entry is found by ID, and the counters are adjusted whenever it was present,
		// whatever flag it was added with.
		if (storageVolumes.remove(storageVolume.getID()) != null) {
			removedVolume = true;
			final long targetVolSize = (OptimizationAnalysisUtil.computeTargetVolumeSize(storageVolume.getCapacity()*512L, this.extentSize) / 512L);		
			remainingManagedSpace += targetVolSize;
			usedCapacity -=   (this.extentSize == storageVolume.getParentStoragePool().getExtentSize()) ? storageVolume.getCapacity() : targetVolSize;
		}
		
		return removedVolume;
	}

	public void removeAllStorageVolumes() {
		// Clears the map only; remaining and used space keep their values.
		storageVolumes.clear();
	}
	
	public void addMDiskID(int mdiskID) {
		mdiskIDs.add(mdiskID);
	}
	
	public Set<Integer> getMDiskIDs() {
		// Returns a copy, so callers cannot change the pool's IDs through it; the two volume
		// getters below copy in the same way.
		return new HashSet<Integer>(mdiskIDs);
	}
	
	public HashSet<Integer> getStorageVolumeIDs() {
		return new HashSet<Integer>(storageVolumes.keySet());
	}
	
	public HashSet<StorageVolumeModel> getStorageVolumes() {
		return new HashSet<StorageVolumeModel>(storageVolumes.values());
	}
	
	public StorageSubsystemModel getParentSubsystem() {
		return parentSubsystem;
	}

	public StorageVolumeModel getStorageVolume(int volId) {
		return storageVolumes.get(volId);
	}	
	
	/*
	 * toString variant for this class
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());

		sb.append("\tVolume Count: ");
		sb.append(this.storageVolumes.size());
		sb.append("\n");		
		
		return sb.toString();
	}

	public long getTotalManagedSpace() {
		return totalManagedSpace;
	}

	public void setTotalManagedSpace(long totalManagedSpace) {
		this.totalManagedSpace = totalManagedSpace;
	}

	public long getRemainingManagedSpace() {
		return remainingManagedSpace;
	}

	public void setRemainingManagedSpace(long remainingManagedSpace) {
		this.remainingManagedSpace = remainingManagedSpace;
	}

	public int getTierValue() {
		return tierValue;
	}

	public void setTierValue(int tier) {
		this.tierValue = tier;
	}

	public void setServers(HashMap<Integer, ServerModel> servers) {
		// Stored and later returned by reference, with no copy.
		this.servers = servers;
	}

	public HashMap<Integer, ServerModel> getServers() {
		return servers;
	}

	public void setCompositeStorageVolumes(
			HashSet<CompositeStorageVolumeModel> compositeStorageVolumes) {
		this.compositeStorageVolumes = compositeStorageVolumes;
	}

	public HashSet<CompositeStorageVolumeModel> getCompositeStorageVolumes() {
		return compositeStorageVolumes;
	}

	public HashMap<Integer, StorageVolumeModel> getMemberVolumes() {
		return memberVolumes;
	}

	public void setMemberVolumes(HashMap<Integer, StorageVolumeModel> memberVolumes) {
		this.memberVolumes = memberVolumes;
	}
	
	/**
	 * Populates the set of composite and simple storage volumes.
	 */
	public void populateMemberVolumes() {
		// Composite volumes go in first, keyed by their own IDs.
		for (CompositeStorageVolumeModel csvm : this.getCompositeStorageVolumes()) {
			memberVolumes.put(csvm.getID(), csvm);
		}
		
		// A plain volume is added only if no composite lists its ID among its co-located volumes.
		// The map is not cleared first, so entries from earlier calls remain.
		for (StorageVolumeModel svm : this.getStorageVolumes()) {
			boolean svInCSV = false;
			
			for (CompositeStorageVolumeModel csvm : this.getCompositeStorageVolumes()) {
				if (csvm.getCoLocatedStorageVolumes().keySet().contains(svm.getID())) {
					svInCSV = true;
					break;
				}
			}
			
			if (!svInCSV)
				memberVolumes.put(svm.getID(), svm);
		}
	}

	public long getTotalVirtualCapacity() {
		return totalVirtualCapacity;
	}

	public long getTotalReservedPhysicalSpace() {
		return totalReservedPhysicalSpace;
	}

	public long getTotalReservedVirtualSpace() {
		return totalReservedVirtualSpace;
	}

	public void setTotalVirtualCapacity(long totalVirtualCapacity) {
		this.totalVirtualCapacity = totalVirtualCapacity;
	}

	public void setTotalReservedPhysicalSpace(long totalReservedPhysicalSpace) {
		this.totalReservedPhysicalSpace = totalReservedPhysicalSpace;
	}

	public void setTotalReservedVirtualSpace(long totalReservedVirtualSpace) {
		this.totalReservedVirtualSpace = totalReservedVirtualSpace;
	}

	public int getExtentSize() {
		return extentSize;
	}

	public void setExtentSize(int extentSize) {
		this.extentSize = extentSize;
	}

	public long getUsedCapacity() {
		return usedCapacity;
	}

	public void setUsedCapacity(long usedCapacity) {
		this.usedCapacity = usedCapacity;
	}

}
