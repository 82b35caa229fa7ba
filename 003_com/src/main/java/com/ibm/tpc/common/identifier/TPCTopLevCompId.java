package com.ibm.tpc.common.identifier;

/**
  * Component identifier for the top-level component of a device; its
  * internal name is the device's internal name.
  */
public class TPCTopLevCompId extends TPCComponentId {
	
	/**
	 * Changing this value makes instances serialized earlier unreadable by this class.
	 */
	static final long serialVersionUID = -3794559449317960195l;

	/**
	 * @param tdiDevice Identifier of the device.
	 * @exception IllegalArgumentException if the parameter is not accepted by the parent identifier
	 */
	public TPCTopLevCompId(TPCDeviceId tdiDevice)
			throws IllegalArgumentException {
		// The device is dereferenced before the parent constructor runs, so a null device throws
		// NullPointerException here.
		super(tdiDevice, tdiDevice.getInternalName(), null);
	}

}
