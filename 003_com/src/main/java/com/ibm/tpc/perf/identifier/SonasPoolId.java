package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCSonasPoolId;

/**
 * Component id for a SONAS pool, with component type -4.
 */
public class SonasPoolId extends ComponentId {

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
	 * @param int       a unique identifier for the component within the resource manager
	 * 
	 * @param String    the component's name in SONAS internal format
	 * 
	 * @param String    the component's name in standard storage format (if possible), 
	 */
	public SonasPoolId(DeviceId sonasId, int iCompKey, String strResourceName, String strCompName) {
		// The -4 sets this apart from the cluster (-1), node (-2) and filesystem (-3).
		super(sonasId, (short) -4, iCompKey,strResourceName,strCompName);
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/

	/**
	 * This method gets the TPCComponentId for the Pool
	 */
	@Override
	public TPCComponentId getTPCComponentId(){
		TPCSonasPoolId id = null;
		TPCDeviceId devId;

		devId = getDeviceId().getTPCDeviceId();
		// Passes the internal and display names through unchanged.
		id = new TPCSonasPoolId(devId,getInternalName(), getDisplayName());

		return (TPCComponentId) id;
	}
	
}
