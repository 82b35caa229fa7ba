/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * makes the resources that a client asks a storage system to create. Their identifiers are
 * numbered by the system when it creates them, except a volume's, which its LSS and number make.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMixedMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;

public class NIResourceFactory {

	/** A host connection of the storage system (number -1); the system numbers it when it is created. */
	public static NISCSIHostPort newSCSIHostPort(NIESSID ess, long wwpn, String portProfile, String userName,
			String userDescription) {
		NISCSIHostPort port = new NISCSIHostPort();
		port.setID(new NISCSIHostPortID(ess, -1));
		port.setWWPN(wwpn);
		port.setPortProfile(portProfile);
		port.setUserHostName(userName);
		port.setUserDescription(userDescription);
		return port;
	}

	/** A volume group of the storage system (number -1); the system numbers it when it is created. */
	public static NIVolumeGroup newVolumeGroup(NIESSID ess, String userName, NIVolumeGroupType type) {
		NIVolumeGroup group = new NIVolumeGroup();
		group.setID(new NIVolumeGroupID(ess, -1));
		group.setUserName(userName);
		group.setVolumeGroupType(type);
		group.setVolumeGroupList(type == NIVolumeGroupTypeSCSIMask.Option || type == NIVolumeGroupTypeSCSIMixedMask.Option
				|| type == NIVolumeGroupTypeSCSI520Mask.Option || type == NIVolumeGroupTypeSCSIMap256.Option
				? new NIVolumeGroupSCSI() : new NIVolumeGroupVolumeList());
		return group;
	}

	/** Volume number volNumber of the LSS, of capacity blocks (or cylinders) of the data type. */
	public static NIVolume newVolume(NILSSID lss, int volNumber, String userName, NIExtentPoolID extentPool,
			NIDataType dataType, NIVolumeType volumeType, long capacity, int storageAllocationMethod, int extentAllocationMethod) {
		NIVolume volume = new NIVolume();
		volume.setID(new NIVolumeID(lss, volNumber));
		volume.setUserName(userName);
		volume.setExtentPool(extentPool);
		volume.setDataType(dataType);
		volume.setVolumeType(volumeType);
		volume.setCapacity(capacity);
		volume.setRequestedCapacity(capacity);
		volume.setStorageAllocationMethod(storageAllocationMethod);
		volume.setExtentAllocationMethod(extentAllocationMethod);
		return volume;
	}
}
