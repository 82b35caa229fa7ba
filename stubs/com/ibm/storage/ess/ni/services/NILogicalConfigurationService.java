/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the logical configuration of a storage system (arrays, ranks, extent pools, LSSs, volumes,
 * volume groups, space-efficient repositories), kept by the stand-in console. A volume takes whole
 * extents (1 GiB, 2097152 blocks, in a fixed block pool; 1113 cylinders in a CKD pool) from the
 * ranks of its pool, rank after rank in the order the volumes were created.
 */
package com.ibm.storage.ess.ni.services;

import java.util.ArrayList;
import java.util.List;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.StandInHMC;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;

public class NILogicalConfigurationService {

	private final NIServices services;

	public NILogicalConfigurationService(NIServices services) {
		this.services = services;
	}

	public NIConfigQueryResult getArraySites(NIESSID ess) throws NIServerException {
		return services.console().query(NIArraySite.class, ess);
	}

	public NIConfigQueryResult getArrays(NIESSID ess) throws NIServerException {
		return services.console().query(NIArray.class, ess);
	}

	public NIConfigQueryResult getRanks(NIESSID ess) throws NIServerException {
		return services.console().query(NIRank.class, ess);
	}

	public NIConfigQueryResult getExtentPools(NIESSID ess) throws NIServerException {
		return services.console().query(NIExtentPool.class, ess);
	}

	public NIConfigQueryResult getExtentPools(NIExtentPoolID[] ids) throws NIServerException {
		return services.console().query(NIExtentPool.class, ids);
	}

	public NIConfigQueryResult getLogicalSubsystems(NIESSID ess) throws NIServerException {
		return services.console().query(NILSS.class, ess);
	}

	public NIConfigQueryResult getLogicalSubsystems(NILSSID[] ids) throws NIServerException {
		return services.console().query(NILSS.class, ids);
	}

	public NIConfigQueryResult getVolumeGroups(NIESSID ess) throws NIServerException {
		return services.console().query(NIVolumeGroup.class, ess);
	}

	public NIConfigQueryResult getVolumeGroups(NIVolumeGroupID[] ids) throws NIServerException {
		return services.console().query(NIVolumeGroup.class, ids);
	}

	public NIConfigQueryResult getVolumes(NIVolumeID[] ids) throws NIServerException {
		return services.console().query(NIVolume.class, ids);
	}

	/** The volumes of an LSS. */
	public NIConfigQueryResult getVolumes(NILSSID lss) throws NIServerException {
		List<NIVolume> found = new ArrayList<NIVolume>();
		for (NIVolume volume : services.console().list(NIVolume.class, lss.getESS())) {
			if (lss.equals(((NIVolumeID) volume.getID()).getLSS())) {
				found.add(volume);
			}
		}
		return StandInHMC.result(0, found);
	}

	/** The space-efficient repositories of the extent pools of a storage system. */
	public NIConfigQueryResult getSefcStorage(NIESSID ess, boolean details) throws NIServerException {
		return services.console().query(NISefcStorage.class, ess);
	}

	/** The space-efficient repositories of the extent pools (held under the pools' identifiers). */
	public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] pools, boolean details) throws NIServerException {
		List<NIResource> found = new ArrayList<NIResource>();
		StandInHMC console = services.console();
		for (NIExtentPoolID pool : pools) {
			NIResource repository = console.get(repositoryID(pool));
			if (repository != null) {
				found.add(repository);
			}
		}
		return StandInHMC.result(0, found);
	}

	public NISefcStorageConfigResult[] createSefcStorage(NISefcStorage[] repositories) throws NIServerException {
		StandInHMC console = services.console();
		NISefcStorageConfigResult[] results = new NISefcStorageConfigResult[repositories.length];
		for (int i = 0; i < repositories.length; i++) {
			results[i] = new NISefcStorageConfigResult();
			if (console.get(repositories[i].getExtentPoolId()) == null) {
				results[i].setCode(StandInHMC.NOT_FOUND);
			} else if (console.get(repositories[i].getID()) != null) {
				results[i].setCode(StandInHMC.EXISTS);
			} else {
				console.add(repositories[i]);
			}
		}
		return results;
	}

	public NISefcStorageConfigResult[] modifySefcStorage(NISefcStorage[] repositories) throws NIServerException {
		StandInHMC console = services.console();
		NISefcStorageConfigResult[] results = new NISefcStorageConfigResult[repositories.length];
		for (int i = 0; i < repositories.length; i++) {
			results[i] = new NISefcStorageConfigResult();
			results[i].setCode(console.change(repositories[i]) == null ? StandInHMC.NOT_FOUND : 0);
		}
		return results;
	}

	private static NIResourceID repositoryID(NIExtentPoolID pool) {
		return new NISefcStorage(pool, 0).getID();
	}

	/** Creates the volumes (made by NIResourceFactory) in their LSS and extent pool. */
	public NIConfigCreatedResult[] createVolumes(NIVolume[] volumes) throws NIServerException {
		StandInHMC console = services.console();
		NIConfigCreatedResult[] results = new NIConfigCreatedResult[volumes.length];
		for (int i = 0; i < volumes.length; i++) {
			NIVolumeID id = (NIVolumeID) volumes[i].getID();
			results[i] = new NIConfigCreatedResult();
			results[i].setResourceID(id);
			NIExtentPool pool = (NIExtentPool) console.get(volumes[i].getExtentPool());
			if (console.get(id.getLSS()) == null || pool == null) {
				results[i].setCode(StandInHMC.NOT_FOUND);
			} else if (console.get(id) != null) {
				results[i].setCode(StandInHMC.EXISTS);
			} else if (volumes[i].getStorageAllocationMethod() == 0 && extents(pool, volumes[i]) > available(console, pool)) {
				results[i].setCode(StandInHMC.NO_SPACE);
			} else {
				console.add(volumes[i]);
			}
		}
		return results;
	}

	public NIConfigResult[] modifyVolumes(NIVolume[] volumes) throws NIServerException {
		StandInHMC console = services.console();
		NIConfigResult[] results = new NIConfigResult[volumes.length];
		for (int i = 0; i < volumes.length; i++) {
			results[i] = new NIConfigResult();
			if (volumes[i].getRequestedCapacity() != 0) {
				volumes[i].setCapacity(volumes[i].getRequestedCapacity());
			}
			results[i].setCode(console.change(volumes[i]) == null ? StandInHMC.NOT_FOUND : 0);
		}
		return results;
	}

	public NIConfigResult[] deleteVolumes(NIVolumeID[] ids) throws NIServerException {
		StandInHMC console = services.console();
		NIConfigResult[] results = new NIConfigResult[ids.length];
		for (int i = 0; i < ids.length; i++) {
			results[i] = new NIConfigResult();
			results[i].setCode(console.remove(ids[i]) == null ? StandInHMC.NOT_FOUND : 0);
		}
		return results;
	}

	/** Creates the volume group (made by NIResourceFactory) under the next free number. */
	public NIConfigCreatedResult createVolumeGroup(NIVolumeGroup group) throws NIServerException {
		StandInHMC console = services.console();
		NIESSID ess = group.getID().getESS();
		int number = 0;
		while (console.get(new NIVolumeGroupID(ess, number)) != null) {
			number++;
		}
		group.setID(new NIVolumeGroupID(ess, number));
		console.add(group);
		NIConfigCreatedResult result = new NIConfigCreatedResult();
		result.setResourceID(group.getID());
		return result;
	}

	public NIConfigResult modifyVolumeGroup(NIVolumeGroup group) throws NIServerException {
		NIConfigResult result = new NIConfigResult();
		result.setCode(services.console().change(group) == null ? StandInHMC.NOT_FOUND : 0);
		return result;
	}

	public NIConfigResult deleteVolumeGroup(NIVolumeGroupID id) throws NIServerException {
		NIConfigResult result = new NIConfigResult();
		result.setCode(services.console().remove(id) == null ? StandInHMC.NOT_FOUND : 0);
		return result;
	}

	/** The free extents of a pool, and those that its space-efficient volumes could take. */
	public NIExtentAvailabilityResult queryExtentAvailability(NIExtentPoolID id) throws NIServerException {
		StandInHMC console = services.console();
		NIExtentAvailabilityResult result = new NIExtentAvailabilityResult();
		NIExtentPool pool = (NIExtentPool) console.get(id);
		if (pool == null) {
			result.setCode(StandInHMC.NOT_FOUND);
			return result;
		}
		long virtual = 0;
		for (NIVolume volume : volumes(console, pool)) {
			virtual += volume.getStorageAllocationMethod() == 0 ? 0 : extents(pool, volume);
		}
		result.setNumAvailableExtents(available(console, pool));
		result.setNumAllocatedVirtualExtents(virtual);
		result.setNumTiers(1);
		return result;
	}

	/** Whether the storage system encrypts: whether a rank of it is in an encryption group. */
	public NIQueryEncryptionGroupsResult getEncryptionGroups(NIESSID ess) throws NIServerException {
		NIQueryEncryptionGroupsResult result = new NIQueryEncryptionGroupsResult();
		for (NIRank rank : services.console().list(NIRank.class, ess)) {
			if (rank.getEncryptionGroupID() != null && rank.getEncryptionGroupID().getID() != 0) {
				result.setEncryptionSupported(true);
			}
		}
		return result;
	}

	/** The extents of a rank that volumes hold. */
	public NIExtentUsageResult queryExtentUsage(NIRankID id) throws NIServerException {
		StandInHMC console = services.console();
		NIExtentUsageResult result = new NIExtentUsageResult();
		NIRank rank = (NIRank) console.get(id);
		if (rank == null) {
			result.setCode(StandInHMC.NOT_FOUND);
			return result;
		}
		int used = 0;
		for (NIQueryRankExtentsResult volume : allocate(console, (NIExtentPool) console.get(rank.getExtentPoolID()))) {
			used += volume.getExtentsByRank(id);
		}
		result.setNumExtentsUsed(used);
		return result;
	}

	/** The ranks that hold the extents of a volume. */
	public NIQueryRankExtentsResult queryRankExtents(NIVolumeID id) throws NIServerException {
		StandInHMC console = services.console();
		NIVolume volume = (NIVolume) console.get(id);
		if (volume != null) {
			for (NIQueryRankExtentsResult result : allocate(console, (NIExtentPool) console.get(volume.getExtentPool()))) {
				if (result.getVolume().equals(id)) {
					return result;
				}
			}
		}
		NIQueryRankExtentsResult result = new NIQueryRankExtentsResult(id);
		result.setCode(StandInHMC.NOT_FOUND);
		return result;
	}

	public NIQueryRankExtentsResult[] queryRankExtents(NIVolumeID[] ids) throws NIServerException {
		NIQueryRankExtentsResult[] results = new NIQueryRankExtentsResult[ids.length];
		for (int i = 0; i < ids.length; i++) {
			results[i] = queryRankExtents(ids[i]);
		}
		return results;
	}

	/** The repository extents that space-efficient volumes hold; the stand-in counts a volume's whole capacity. */
	public NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] ids) throws NIServerException {
		StandInHMC console = services.console();
		NIQuerySpaceEfficientVolumeResult[] results = new NIQuerySpaceEfficientVolumeResult[ids.length];
		for (int i = 0; i < ids.length; i++) {
			results[i] = new NIQuerySpaceEfficientVolumeResult();
			results[i].setVolume(ids[i]);
			NIVolume volume = (NIVolume) console.get(ids[i]);
			NIExtentPool pool = volume == null ? null : (NIExtentPool) console.get(volume.getExtentPool());
			if (pool == null) {
				results[i].setCode(StandInHMC.NOT_FOUND);
			} else {
				results[i].setSpaceAllocatedFromExtentPoolRepository((int) extents(pool, volume));
			}
		}
		return results;
	}

	private static List<NIVolume> volumes(StandInHMC console, NIExtentPool pool) {
		List<NIVolume> found = new ArrayList<NIVolume>();
		for (NIVolume volume : console.list(NIVolume.class, pool.getID().getESS())) {
			if (pool.getID().equals(volume.getExtentPool())) {
				found.add(volume);
			}
		}
		return found;
	}

	/** The extents that a volume takes in the pool. */
	static long extents(NIExtentPool pool, NIVolume volume) {
		long size = pool.getExtentType() == NIExtentTypeCKD.Option ? 1113 : 2097152;
		return (volume.getCapacity() + size - 1) / size;
	}

	private static long available(StandInHMC console, NIExtentPool pool) {
		long used = 0;
		for (NIVolume volume : volumes(console, pool)) {
			used += volume.getStorageAllocationMethod() == 0 ? extents(pool, volume) : 0;
		}
		return pool.getNumExtents() - used;
	}

	/** Where the extents of the pool's fully allocated volumes lie: rank after rank, in rank order. */
	private static List<NIQueryRankExtentsResult> allocate(StandInHMC console, NIExtentPool pool) {
		List<NIQueryRankExtentsResult> results = new ArrayList<NIQueryRankExtentsResult>();
		if (pool == null) {
			return results;
		}
		List<NIRank> ranks = new ArrayList<NIRank>();
		for (NIRank rank : console.list(NIRank.class, pool.getID().getESS())) {
			if (pool.getID().equals(rank.getExtentPoolID())) {
				ranks.add(rank);
			}
		}
		int rank = 0;
		long free = ranks.isEmpty() ? 0 : ranks.get(0).getNumExtents();
		for (NIVolume volume : volumes(console, pool)) {
			NIQueryRankExtentsResult result = new NIQueryRankExtentsResult((NIVolumeID) volume.getID());
			long needed = volume.getStorageAllocationMethod() == 0 ? extents(pool, volume) : 0;
			while (needed > 0 && rank < ranks.size()) {
				long taken = Math.min(needed, free);
				if (taken > 0) {
					result.addExtents((NIRankID) ranks.get(rank).getID(), (int) taken);
				}
				needed -= taken;
				free -= taken;
				if (free == 0 && ++rank < ranks.size()) {
					free = ranks.get(rank).getNumExtents();
				}
			}
			results.add(result);
		}
		return results;
	}
}
