package com.ibm.tpc.perf.identifier;

/**
 * Component id representing the device itself, with a component type chosen
 * from the device type.
 */
public class TopLevCompId extends ComponentId {
	
	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/
	private static final long serialVersionUID = -8318449311908377506L;
	
	/**
	 * Device type 6 maps to component type 13, 8 to 22, 9 to 23, and all others to 1. The key and
	 * names are taken from did.
	 */
	public TopLevCompId(DeviceId did) {
		super(did, did.getDeviceType() == 6 ? (short) 13 : 
				  did.getDeviceType() == 8 ? (short) 22 : 
					  did.getDeviceType() == 9 ? (short) 23 : 
				(short) 1, did.getDeviceKey(), 
				  did.getInternalName(), did.getDisplayName());
	}
}
