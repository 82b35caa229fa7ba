/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * an extent pool.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

public class NIExtentPool extends NIResource {

	private String userName;
	private NIExtentType extentType;
	private int rankGroup;
	private long numExtents;
	private long numVirtualExtents;
	private int numVolumes;
	private int extentStatus;
	private boolean extentLimitEnabled;
	private int extentLimit;
	private NIEncryptionGroupID encryptionGroupID;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public NIExtentType getExtentType() {
		return extentType;
	}

	public void setExtentType(NIExtentType extentType) {
		this.extentType = extentType;
	}

	public int getRankGroup() {
		return rankGroup;
	}

	public void setRankGroup(int rankGroup) {
		this.rankGroup = rankGroup;
	}

	public long getNumExtents() {
		return numExtents;
	}

	public void setNumExtents(long numExtents) {
		this.numExtents = numExtents;
	}

	public long getNumVirtualExtents() {
		return numVirtualExtents;
	}

	public void setNumVirtualExtents(long numVirtualExtents) {
		this.numVirtualExtents = numVirtualExtents;
	}

	public int getNumVolumes() {
		return numVolumes;
	}

	public void setNumVolumes(int numVolumes) {
		this.numVolumes = numVolumes;
	}

	public int getExtentStatus() {
		return extentStatus;
	}

	public void setExtentStatus(int extentStatus) {
		this.extentStatus = extentStatus;
	}

	public boolean isExtentLimitEnabled() {
		return extentLimitEnabled;
	}

	public void setExtentLimitEnabled(boolean extentLimitEnabled) {
		this.extentLimitEnabled = extentLimitEnabled;
	}

	public int getExtentLimit() {
		return extentLimit;
	}

	public void setExtentLimit(int extentLimit) {
		this.extentLimit = extentLimit;
	}

	public NIEncryptionGroupID getEncryptionGroupID() {
		return encryptionGroupID;
	}

	public void setEncryptionGroupID(NIEncryptionGroupID encryptionGroupID) {
		this.encryptionGroupID = encryptionGroupID;
	}
}
