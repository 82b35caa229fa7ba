/*
 * Identifies a trunk component of a device and converts it into the common TPCTrunkId form, built
 * from the owning device's converted identifier plus this component's internal and display names.
 */
package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCTrunkId;

@SuppressWarnings("serial")
public class TrunkId extends ComponentId
{
	private static final long serialVersionUID = -7671111292336095301L;

	public TrunkId(DeviceId did,
				   int iCompKey,
				   String strResourceName, String strCompName)
	{
		// Every trunk id passes the same fixed type code 27; the device, key and names go through
		// unchanged.
		super(did, 
			  (short) 27, iCompKey,
			  strResourceName, strCompName);
	}

	@Override
	public TPCComponentId getTPCComponentId()
	{
		TPCTrunkId tpcComponentId = null;
		TPCDeviceId tpcDeviceId = getDeviceId().getTPCDeviceId();
		
		tpcComponentId = new TPCTrunkId(tpcDeviceId, getInternalName(), getDisplayName());
		return tpcComponentId;
	}
}
