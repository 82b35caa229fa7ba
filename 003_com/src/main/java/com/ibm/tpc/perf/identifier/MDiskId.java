package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCMDiskId;

/**
 * Component id for an MDisk, with component type 11. No fields of its own.
 */
public class MDiskId extends ComponentId {

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/
	private static final long serialVersionUID = -4788875978611789467L;

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/

	/** 
	 * Constructor
	 *
	 * @param    deviceId	the containing device
	 * @param    int      	a unique identifier for the component within the resource manager
	 * @param    String   	the component's name in SAN Volume Controller internal format
	 * @param    String   	the component's name in standard storage format (if possible), 
	 */
	public MDiskId(DeviceId did, 
			int iCompKey,
			String strResourceName,
			String strCompName			)
	{
		super(did, (short) 11, iCompKey, strResourceName,strCompName);
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/

	/**
	 * This method gets the TPCComponentId for the MDisk
	 */
	public TPCComponentId getTPCComponentId(){
		TPCMDiskId id = null;
		TPCDeviceId devId;

		devId = getDeviceId().getTPCDeviceId();
		// The internal name is passed through as text and is not parsed.
		id = new TPCMDiskId(devId, getInternalName(), getDisplayName());

		return (TPCComponentId) id;
	}

}
