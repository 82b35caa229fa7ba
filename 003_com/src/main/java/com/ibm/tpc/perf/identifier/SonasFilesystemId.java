package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCSonasFilesystemId;

/**
 * Component id for a SONAS filesystem, with component type -3.
 */
public class SonasFilesystemId extends ComponentId {

	/* ************************************************************************************************
	 *                          PRIVATE DATA
	 ************************************************************************************************/
	private static final long serialVersionUID = 6297679237777794729L;

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/

	/**
	 * Constructor
	 *
	 * @param deviceId  sonasId DeviceId for the sonas
	 * 
	 * @param int a unique identifier for the component within the resource manager
	 * 
	 * @param String the component's name in SONAS internal format
	 * 
	 * @param String the component's name in standard storage format (if possible), 
	 */
	public SonasFilesystemId(DeviceId sonasId, int iCompKey, String strResourceName, String strCompName) {
		// The -3 sets this apart from the cluster (-1), node (-2) and pool (-4).
		super(sonasId, (short) -3, iCompKey,strResourceName,strCompName);
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/

	@Override
	public TPCComponentId getTPCComponentId(){
		TPCSonasFilesystemId id = null;
		TPCDeviceId devId;

		devId = getDeviceId().getTPCDeviceId();
		// Passes the internal and display names through unchanged.
		id = new TPCSonasFilesystemId(devId,getInternalName(), getDisplayName());

		return (TPCComponentId) id;
	}

}
