package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCSonasNodeId;

/**
 * Component id for a SONAS node, with component type -2.
 */
public class SonasNodeId extends ComponentId {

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
	public SonasNodeId(DeviceId sonasId, int iCompKey, String strResourceName, String strCompName) {
		// The -2 sets this apart from the cluster (-1), filesystem (-3) and pool (-4).
		super(sonasId, (short) -2, iCompKey,strResourceName,strCompName);
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/

	/**
	 * This method gets the TPCComponentId for the Node
	 */
	@Override
	public TPCComponentId getTPCComponentId(){
		TPCSonasNodeId id = null;
		TPCDeviceId devId;

		devId = getDeviceId().getTPCDeviceId();
		// Passes the internal and display names through unchanged.
		id = new TPCSonasNodeId(devId,getInternalName(), getDisplayName());

		return (TPCComponentId) id;
	}
}
