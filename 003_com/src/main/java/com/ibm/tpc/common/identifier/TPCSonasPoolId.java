package com.ibm.tpc.common.identifier;

/** This object contains a global identifier (key) for a particular pool
  * component of a SONAS device.  In general, once a pool id is generated for a
  * particular device, it must always represent that  particular device.
  */
public class TPCSonasPoolId extends TPCComponentId {
	
	/**
	 * Changing this value makes instances serialized earlier unreadable by this class.
	 */
	private static final long serialVersionUID = 3167952284023350268L;

	/** Standard constructor for a pool identifier.  Creates a object
	 *  with a initialized copy of the specified id.
	 * 
	 *  @param tdiDevice Identifier of the SONAS device that contains the specified pool
	 *  @param strInternalId Internal identifier of the pool
	 *  @exception IllegalArgumentException if any parameter is null TPCDeviceId or String object
	 */
	public TPCSonasPoolId(TPCDeviceId tdiDevice, String strInternalId)
		throws IllegalArgumentException {
		// Delegates with a null external identifier, leaving its handling to the parent
		// constructor.
		this(tdiDevice, strInternalId, null);
	}

	/** Full constructor for a SonasPool identifier.  Creates a object
	 *  with the specified initial internal and external names.
	 * 
	 *  @param tdiDevice Identifier of the SONAS device that contains the specified pool
	 *  @param strInternalId Internal identifier of the pool
	 *  @param strExternalId External identifier of the pool
	 *  @exception IllegalArgumentException if first parameter is null TPCDeviceId object or if second parameter is null String object
	 */
	public TPCSonasPoolId(
		TPCDeviceId tdiDevice,
		String strInternalId,
		String strExternalId)
		throws IllegalArgumentException {
		
		// The parent constructor checks the device and internal identifier; this class adds no
		// fields or checks.
		super(tdiDevice, strInternalId, strExternalId);
	}

}
