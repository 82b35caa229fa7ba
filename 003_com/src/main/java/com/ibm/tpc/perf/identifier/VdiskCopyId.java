/*
 * Identifies a vdisk copy component of a device and converts it into a TPCVolumeId rather than a
 * copy-specific type, built from the device's converted identifier and this component's names.
 */
package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCVolumeId;

@SuppressWarnings("serial")
public class VdiskCopyId extends ComponentId
{
	private static final long serialVersionUID = 6804286900228057713L;

	public VdiskCopyId(DeviceId did, 
					   int iCompKey,
					   String internalName, String externalName)
	{
		super(did, (short) 24, iCompKey, internalName, externalName);
	}

	@Override
	public TPCComponentId getTPCComponentId()
	{
		TPCDeviceId tpcDeviceId = getDeviceId().getTPCDeviceId();
		// The short argument is always 0 here, so every copy converts with that same value.
		TPCVolumeId tpcComponentId = new TPCVolumeId(tpcDeviceId, getInternalName(),
													(short)0, getDisplayName());
		return tpcComponentId;
	}
}
