/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a volume group.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

public class NIVolumeGroup extends NIResource {

	private String userName;
	private NIVolumeGroupType volumeGroupType;
	private NIVolumeGroupVolumeList volumeGroupList;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public NIVolumeGroupType getVolumeGroupType() {
		return volumeGroupType;
	}

	public void setVolumeGroupType(NIVolumeGroupType volumeGroupType) {
		this.volumeGroupType = volumeGroupType;
	}

	public NIVolumeGroupVolumeList getVolumeGroupList() {
		return volumeGroupList;
	}

	public void setVolumeGroupList(NIVolumeGroupVolumeList volumeGroupList) {
		this.volumeGroupList = volumeGroupList;
	}

	public NIVolumeGroup clone() {
		NIVolumeGroup copy = (NIVolumeGroup) super.clone();
		copy.volumeGroupList = volumeGroupList == null ? null : volumeGroupList.clone();
		return copy;
	}
}
