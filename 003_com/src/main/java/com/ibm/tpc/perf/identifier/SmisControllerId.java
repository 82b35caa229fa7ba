/*
 * Models a subsystem controller that converts to a TPCSmisControllerId built from the parent
 * device's TPC id, the controller number and the display name.
 */
package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCSmisControllerId;

public class SmisControllerId extends SubsysControllerId {
	private static final long serialVersionUID = 6018158239390523780L;

	public SmisControllerId(DeviceId did, 
			int iCompKey,
			String strResourceName,
			String strCompName,
			short sNameFormat	) {
		
		// Passing -1 makes the parent parse a final digit of the internal name, so "ctrl2" gives
		// 2; a name ending in any other character keeps -1.
		super(did, iCompKey, strResourceName,strCompName, (short)-1);
	}

	@Override
	public TPCComponentId getTPCComponentId(){
		TPCSmisControllerId id = null;
		TPCDeviceId devId;

		devId = getDeviceId().getTPCDeviceId();

		id = new TPCSmisControllerId(devId,getControllerNumber(),getDisplayName());

		return (TPCComponentId) id;
	}

	@Override
	// The controller number defaults to the last character of the internal name
	public synchronized void setControllerNumber(short sNewNum) {
		sContrNum = sNewNum;
	}
}
