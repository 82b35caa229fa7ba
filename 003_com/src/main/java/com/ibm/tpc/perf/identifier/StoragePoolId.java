package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCMDiskGroupId;
import com.ibm.tpc.common.identifier.TPCStoragePoolId;

/**
 * Component id for a storage pool, with component type 7, plus a primordial flag.
 */
public class StoragePoolId extends ComponentId{

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/
	private static final long serialVersionUID = 4472149173547935764L;
	private boolean bPrimordial;

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/
	/** 
	 * Constructor
	 *
	 * @param    DeviceId    devId   the containing device
	 * @param    int         a unique identifier (i.e. entity's primary key)
	 * @param    String      the entity's internal name
	 * @param    String      the entity's display name
	 * @param    boolean     whether the pool is primordial
	 */
	public StoragePoolId(DeviceId devId, int iCompKey, String strName,
			String strDispName,boolean bAggregation){

		super(devId, (short) 7, iCompKey, strName, strDispName);
		// The constructor argument is named bAggregation, but it is stored as the primordial flag.
		bPrimordial = bAggregation;
	}//---------------------------------------------------------------------------------------

	/* ************************************************************************************************
	 *                          PUBLIC METHODS - READERS/WRITERS
	 ************************************************************************************************/
	public final boolean getPrimordial() {return bPrimordial;} // end getPrimordial   	

	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/

	/**
	 * This method gets the TPCComponentId for the StoragePoolId
	 */
	public TPCComponentId getTPCComponentId(){
		TPCComponentId poolId = null;
		TPCDeviceId devId;

		// The containing device is read twice: once to convert it, and once to choose the id
		// class.
		devId = getDeviceId().getTPCDeviceId();
		// device type 4 gets an MDisk group id, all others a storage pool id
		if (getDeviceId().getDeviceType()!=4) {
			// Every device type other than 4, including unknown ones, gets a TPCStoragePoolId.
			poolId = new TPCStoragePoolId(devId,getInternalName(),getDisplayName());

			((TPCStoragePoolId)poolId).setPrimordial(getPrimordial());
		} else {
			// Both branches copy the primordial flag, so it survives either id class.
			poolId = new TPCMDiskGroupId(devId,getInternalName(),getDisplayName());
			((TPCMDiskGroupId)poolId).setPrimordial(getPrimordial());
		}

		return poolId;
	}

	/**
	 * Updates the bPrimordial field with given value
	 * @param - boolean bNewPrimordial
	 */
	public synchronized void setPrimordial(boolean bNewPrimordial) {
		bPrimordial = bNewPrimordial;
	}

}
