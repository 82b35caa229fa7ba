/*
 * Models one storage volume in an optimization model: its capacity, flags and service class, plus
 * links to the pool and subsystem that hold it and the servers that use it. moveStorageVolume
 * keeps the pool and subsystem links in step with the pools' own volume lists.
 * populateAffilitatedVolumes walks from this volume through its servers back into the parent pool
 * to collect sibling volumes. setServiceClassCompliantPoolIds() asks the SMAC manager service for
 * the pool candidates of the volume's service class, and newInstance builds a copy holding only
 * part of this state.
 */
package com.ibm.tpc.optimization.modeling.entities;

import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.smac.api.ISMACManagerService;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACServiceClassCandidateResource;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.HashSet;
import java.util.Set;

/**
 * Model representation for StorageVolume logical entity, which is a container for
 * a subsystem tier configured and created on a subsystem. A volume is utilized by 
 * the consuming servers. A volume belongs to one pool, which is extension model of 
 * one subsystem.
 *
 */
public class StorageVolumeModel extends EntityModel {

	/**
	 * Set by the five-argument constructor and by moveStorageVolume; it stays null after the
	 * three-argument constructor until a move happens.
	 */
	private StoragePoolModel parentStoragePool = null;
	/**
	 * On a move this is always read from the new pool, so the subsystem follows the pool.
	 */
	private StorageSubsystemModel parentSubsystem = null;
	
	/**
	 * Set only by the constructors, and no setter is shown, so capacity is fixed for an instance.
	 */
	private long capacity = 0;
	
	private boolean isIFSVolume = false;
	private boolean isMirroredVolume = false;
	
	// In case this volume is a mirror volume, these are the characteristics associated with the secondary copy.
	private int secondVdiskCopyId = -1;
	private int secondVdiskCopyPoolId = -1;
	
	/**
	 * -1 marks no service class, and isAssociatedWithServiceClass counts only values above 0, so 0
	 * means none as well. This id is also the lookup key in setServiceClassCompliantPoolIds().
	 */
	private int serviceClassId = -1;

	/**
	 * setServers replaces this reference with the caller's set, so later changes the caller makes
	 * to that set show up here.
	 */
	private Set<ServerModel> servers = new HashSet<ServerModel>();
	
	// Only affiliations to other volumes in the same pool are tracked.
	private HashSet<StorageVolumeModel> affiliatedVolumes = new HashSet<StorageVolumeModel>();
		
	/**
	 * Null until one of the setters stores a set; the service-lookup variant leaves it null when
	 * the service returns no candidates.
	 */
	private Set<Integer> serviceClassCompliantPoolIds = null;
	
	// Denotes if this volume is specific to a mirror's secondary copy.
	private boolean secondaryCopy = false;
	
	private boolean virtualizerBackendStorage = false;
	
	public boolean isSecondaryCopy() {
		return secondaryCopy;
	}

	public void setSecondaryCopy(boolean secondaryCopy) {
		this.secondaryCopy = secondaryCopy;
	}

	/**
	 * No pool or subsystem is linked, yet populateAffilitatedVolumes reads the parent pool as soon
	 * as any server has an assigned volume.
	 */
	public StorageVolumeModel(int id, String name, long capacity)
	{
		super(id, name);
		this.capacity = capacity;
	}
	
	public StorageVolumeModel(int id, String name, StoragePoolModel pool, StorageSubsystemModel subsystem, long capacity)
	{
		super(id, name);
		this.parentStoragePool = pool;
		this.parentSubsystem = subsystem;
		this.capacity = capacity;
	}
	
	@Override
	public StorageVolumeModel newInstance() {
		final String methodName = "newInstance";
		if (OptimizationAnalysisUtil.isLogging()) {
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName);
		}
		// Only id, name, parent links, capacity, performance data, the IFS and mirrored flags and
		// the service class carry over. Servers, affiliated volumes, second copy ids, compliant
		// pool ids and the secondary-copy and virtualizer flags start at their defaults.
		StorageVolumeModel svm = new StorageVolumeModel(getID(), getName(), parentStoragePool, parentSubsystem, getCapacity());
		// Model Performance Data
		svm.setModelPerformanceData(getModelPerformanceData());
		svm.setIFSVolume(isIFSVolume());
		svm.setMirroredVolume(isMirroredVolume);
		svm.setServiceClassId(serviceClassId);
		if (OptimizationAnalysisUtil.isLogging()) {
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName, svm);
		}
		return svm;
	}
	
	public void moveStorageVolume(StoragePoolModel newStoragePool) {
		// Removal from the old pool comes before the add, so the volume is not listed in two
		// pools. A null new pool throws at the add after the volume has already left the old one.
		if (parentStoragePool != null) {
			parentStoragePool.removeStorageVolume(this);
		}
		parentStoragePool = newStoragePool;
		parentStoragePool.addStorageVolume(this, true);
		// The subsystem is read from the new pool only after the add has run.
		parentSubsystem = parentStoragePool.getParentSubsystem();
	}

	public StoragePoolModel getParentStoragePool() {
		return parentStoragePool;
	}

	public StorageSubsystemModel getParentSubsystem() {
		return parentSubsystem;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append("\n");
		sb.append("\tCapacity: "); sb.append(capacity); sb.append("\n");
		sb.append("\tisIFSVolume: "); sb.append(isIFSVolume); sb.append("\n");
		sb.append("\tisMirroredVolume: "); sb.append(isMirroredVolume); sb.append("\n");
		sb.append("\tserviceClassId: "); sb.append(serviceClassId); sb.append("\n");
		return sb.toString();
	}

	public long getCapacity() {
		return capacity;
	}
	
	public boolean isIFSVolume() {
		return isIFSVolume;
	}

	public void setIFSVolume(boolean isIFSVolume) {
		this.isIFSVolume = isIFSVolume;
	}
	
	public void setMirroredVolume(boolean isMirroredVolume) {
		this.isMirroredVolume = isMirroredVolume;
	}
	
	public boolean isMirroredVolume() {
		return isMirroredVolume;
	}
	
	public int getSecondVdiskCopyId() {
		return secondVdiskCopyId;
	}

	public void setSecondVdiskCopyId(int secondVdiskCopyId) {
		this.secondVdiskCopyId = secondVdiskCopyId;
	}

	public int getSecondVdiskCopyPoolId() {
		return secondVdiskCopyPoolId;
	}

	public void setSecondVdiskCopyPoolId(int secondVdiskCopyPoolId) {
		this.secondVdiskCopyPoolId = secondVdiskCopyPoolId;
	}
	
	public int getServiceClassId() {
		return serviceClassId;
	}

	public void setServiceClassId(int serviceClassId) {
		this.serviceClassId = serviceClassId;
	}
	
	public void setServers(HashSet<ServerModel> servers) {
		this.servers = servers;
	}
	
	public Set<ServerModel> getServers() {
		return servers;
	}
	
	public boolean isVirtualizerBackendStorage() {
		return virtualizerBackendStorage;
	}

	public void setVirtualizerBackendStorage(boolean virtualizerBackendStorage) {
		this.virtualizerBackendStorage = virtualizerBackendStorage;
	}
	
	public HashSet<StorageVolumeModel> getAffilitatedVolumes() {
		return this.affiliatedVolumes;
	}
	
	public Set<Integer> getServiceClassCompliantPoolIds() {
		return this.serviceClassCompliantPoolIds;
	}
	
	public void setServiceClassCompliantPoolIds(Set<Integer> compliantPoolIds) {
		this.serviceClassCompliantPoolIds = compliantPoolIds;
	}
	
	public void setServiceClassCompliantPoolIds() {
		Set<Integer> scResourceIds = new HashSet<Integer>();
		// The manager service is looked up from the registry on every call.
		ISMACManagerService bSCManager = (ISMACManagerService) ServiceRegistry.bindLocal(
				"SMACManagerService", ISMACManagerService.class);
		Set<SMACServiceClassCandidateResource> scCandidates = bSCManager.getServiceClassCandidateResources(getServiceClassId());
		// A null or empty candidate set returns without touching the stored ids. Otherwise only
		// STORAGE_POOL candidates are kept: candidates for pool 4, pool 9 and one of another type
		// yield {4, 9}. If none is a pool, the stored set becomes empty.
		if (scCandidates != null && !scCandidates.isEmpty()) {
			for (SMACServiceClassCandidateResource candidate : scCandidates) {
				if (candidate.getResourceType() == SMACCPResource.CPResourceType.STORAGE_POOL) {
					scResourceIds.add(candidate.getResourceId());
				}
			}
			this.setServiceClassCompliantPoolIds(scResourceIds);
		}
	}
	
	//We figure out how much this volume is affliated / correlated with other volumes by "fanning out"
	//through this volume to servers and then from these assigned servers back to other volumes in the
	//pool.
	//Side effects: we store the affiliated volumes in the this.affiliatedVolumes variable.
	public void populateAffilitatedVolumes() {
		final String methodName = "populateAffilitatedVolumes";
		if (OptimizationAnalysisUtil.isLogging()) {
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName);
		}
		// Each server's assigned volume ids are looked up in this volume's own pool. Ids from
		// other pools come back null and are skipped, along with this volume's own id. Results add
		// to what earlier calls stored, since the set is never cleared. Example: this volume has
		// id 10, S1 holds {10, 11}, S2 holds {11, 12}, and the pool holds only 11, so the set
		// gains volume 11 once.
		for (ServerModel server : this.servers) {
			for (int svID : server.getAssignedVolumes()) {
				StorageVolumeModel svm = this.getParentStoragePool().getStorageVolume(svID);
				if (svID != getID() && svm != null) {					
					// Skip volumes that are already recorded.
					if (!affiliatedVolumes.contains(svm)) {
						affiliatedVolumes.add(this.getParentStoragePool().getStorageVolume(svID));
					}
				}
			}
		}
		
		if (OptimizationAnalysisUtil.isLogging()) {
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName);
		}
	}
	
	/**
	 * Only a strictly positive id counts; -1 and 0 both return false.
	 */
	public boolean isAssociatedWithServiceClass() {
		if (serviceClassId > 0) {
			return true;
		} else {
			return false;
		}
	}
	
}
