/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the space-efficient repository of an extent pool, and the virtual capacity asked for it.
 */
package com.ibm.storage.ess.ni.ca.sestg;

import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NISefcStorage extends NIResource {

	/** The identifier of the repository of a pool. */
	private static class RepositoryID extends NIResourceID {

		private final NIExtentPoolID pool;

		RepositoryID(NIExtentPoolID pool) {
			this.pool = pool;
		}

		public NIESSID getESS() {
			return pool.getESS();
		}

		public String toString() {
			return pool + "/repository";
		}
	}

	private final NIExtentPoolID extentPoolId;
	private long virtualCapacityRequested;
	private long repositoryCapacity;
	private long repositoryCapacityUsed;

	public NISefcStorage(NIExtentPoolID extentPoolId, long virtualCapacityRequested) {
		this.extentPoolId = extentPoolId;
		this.virtualCapacityRequested = virtualCapacityRequested;
		setID(new RepositoryID(extentPoolId));
	}

	public NIExtentPoolID getExtentPoolId() {
		return extentPoolId;
	}

	public long getVirtualCapacityRequested() {
		return virtualCapacityRequested;
	}

	public void setVirtualCapacityRequested(long virtualCapacityRequested) {
		this.virtualCapacityRequested = virtualCapacityRequested;
	}

	public long getRepositoryCapacity() {
		return repositoryCapacity;
	}

	public void setRepositoryCapacity(long repositoryCapacity) {
		this.repositoryCapacity = repositoryCapacity;
	}

	public long getRepositoryCapacityUsed() {
		return repositoryCapacityUsed;
	}

	public void setRepositoryCapacityUsed(long repositoryCapacityUsed) {
		this.repositoryCapacityUsed = repositoryCapacityUsed;
	}
}
