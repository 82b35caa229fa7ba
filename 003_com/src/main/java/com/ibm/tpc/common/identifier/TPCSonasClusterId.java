package com.ibm.tpc.common.identifier;

/** This object contains a global identifier (key) for a particular cluster
  * component of a SONAS device.  In general, once a cluster id is generated for a
  * particular device, it must always represent that  particular device.
  */
public class TPCSonasClusterId extends TPCComponentId {
	
	/**
	 * This value is the same one the other SONAS identifier classes declare, so a change here
	 * affects only this class's serialized form.
	 */
	private static final long serialVersionUID = 3167952284023350268L;

	/** Standard constructor for a cluster identifier.  Creates a object
	 *  with a initialized copy of the specified id.
	 * 
	 *  @param tdiDevice Identifier of the SONAS device that contains the specified cluster
	 *  @param strInternalId Internal identifier of the cluster
	 *  @exception IllegalArgumentException if any parameter is null TPCDeviceId or String object
	 */
	public TPCSonasClusterId(TPCDeviceId tdiDevice, String strInternalId)
		throws IllegalArgumentException {
		// A null external identifier is passed on, so the parent decides how a missing external
		// name is stored.
		this(tdiDevice, strInternalId, null);
	}

	/** Full constructor for a SonasCluster identifier.  Creates a object
	 *  with the specified initial internal and external names.
	 * 
	 *  @param tdiDevice Identifier of the SONAS device that contains the specified cluster
	 *  @param strInternalId Internal identifier of the cluster
	 *  @param strExternalId External identifier of the cluster
	 *  @exception IllegalArgumentException if first parameter is null TPCDeviceId object or if second parameter is null String object
	 */
	public TPCSonasClusterId(
		TPCDeviceId tdiDevice,
		String strInternalId,
		String strExternalId)
		throws IllegalArgumentException {
		
		// All validation of the device and internal identifier happens in the parent constructor.
		super(tdiDevice, strInternalId, strExternalId);
	}

}
