package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCSonasClusterId;

/**
 * Component id for a SONAS cluster, with component type -1.
 */
public class SonasClusterId extends ComponentId {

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
	public SonasClusterId(DeviceId sonasId, int iCompKey, String strResourceName, String strCompName) {
		// The type is negative, like the other SONAS ids (-2 node, -3 filesystem, -4 pool).
		super(sonasId, (short) -1, iCompKey,strResourceName,strCompName);
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/
	
	/**
	 * This method gets the TPCComponentId for the Cluster
	 */
	@Override
	public TPCComponentId getTPCComponentId(){
		TPCSonasClusterId id = null;
		TPCDeviceId devId;

		devId = getDeviceId().getTPCDeviceId();
		// Passes the internal and display names through unchanged.
		id = new TPCSonasClusterId(devId,getInternalName(), getDisplayName());

		return (TPCComponentId) id;
	}
}
