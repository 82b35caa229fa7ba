package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCStorageExtentId;

/**
 * Component id for a storage extent, with component type 9. No fields of its own.
 */
public class StorageExtentId extends ComponentId {

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/
	private static final long serialVersionUID = -6862764732308433020L;

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/
	/**
	 * Constructor
	 *
	 * @param    DeviceId did
	 * @param    int      a unique identifier for the component within the resource manager
	 * @param    String   the component's name in internal format
	 * @param    String   the component's name in standard storage format (if possible), 
	 */
	public StorageExtentId(DeviceId did, 
			int iCompKey,
			String strResourceName,
			String strCompName			)
	{
		// Type 9 here is a component type. It is not the device type 9 tested in TopLevCompId.
		super(did, (short) 9,iCompKey, strResourceName,strCompName);
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/

	/**
	 * This method gets the TPCComponentId for the StorageExtent
	 */
	public TPCComponentId getTPCComponentId(){
		TPCStorageExtentId id = null;
		TPCDeviceId devId;

		devId = getDeviceId().getTPCDeviceId();
		// Passes the internal and display names through unchanged.
		id = new TPCStorageExtentId(devId,getInternalName(),getDisplayName());

		return (TPCComponentId) id;
	}
}
