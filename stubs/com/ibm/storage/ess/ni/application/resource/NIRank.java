/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a rank.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

public class NIRank extends NIResource {

	private NIArrayID[] arrayIDs;
	private NIExtentPoolID extentPoolID;
	private NIExtentType extentType;
	private NIRaidType raidType;
	private long numExtents;
	private int configurationState;
	private NIEncryptionGroupID encryptionGroupID;

	public NIArrayID[] getArrayIDs() {
		return arrayIDs;
	}

	public void setArrayIDs(NIArrayID[] arrayIDs) {
		this.arrayIDs = arrayIDs;
	}

	public NIExtentPoolID getExtentPoolID() {
		return extentPoolID;
	}

	public void setExtentPoolID(NIExtentPoolID extentPoolID) {
		this.extentPoolID = extentPoolID;
	}

	public NIExtentType getExtentType() {
		return extentType;
	}

	public void setExtentType(NIExtentType extentType) {
		this.extentType = extentType;
	}

	public NIRaidType getRAIDType() {
		return raidType;
	}

	public void setRAIDType(NIRaidType raidType) {
		this.raidType = raidType;
	}

	public long getNumExtents() {
		return numExtents;
	}

	public void setNumExtents(long numExtents) {
		this.numExtents = numExtents;
	}

	public int getConfigurationState() {
		return configurationState;
	}

	public void setConfigurationState(int configurationState) {
		this.configurationState = configurationState;
	}

	public NIEncryptionGroupID getEncryptionGroupID() {
		return encryptionGroupID;
	}

	public void setEncryptionGroupID(NIEncryptionGroupID encryptionGroupID) {
		this.encryptionGroupID = encryptionGroupID;
	}
}
