package com.ibm.tpc.common.identifier;

/** A global identifier (key) for the specified storage-extent
  * in one of the components of a TPC device.
  * Once a storage-extent identifier is generated for a particular
  * storage-extent, it must always represent that particular
  * storage-extent.
  */
public class TPCStorageExtentId extends TPCComponentId {
	
	/**
	 * Changing this value makes instances serialized earlier unreadable by this class.
	 */
	static final long serialVersionUID = -1731163149888220690L;

	/** Standard constructor for a storage-extent identifier.  Creates a object
	 *  with a initialized copy of the specified id.
	 * 
	 *  @param tdiDevice Identifier of the TPC device that contains the specified storage-extent.
	 *  @param strInternalId Internal identifier of the storage-extent.
	 *  @exception IllegalArgumentException if any parameter is null TPCDeviceId or String object
	 */
	public TPCStorageExtentId(TPCDeviceId tdiDevice, String strInternalId)
		throws IllegalArgumentException {
		// Delegates with a null external identifier, leaving its handling to the parent
		// constructor.
		this(tdiDevice, strInternalId, null);
	}

	/** Full constructor for a StorageExtent identifier.  Creates a object
	 *  with the specified initial internal and external names.
	 * 
	 *  @param tdiDevice Identifier of the TPC device that contains the specified storage-extent.
	 *  @param strInternalId Internal identifier of the storage-extent.
	 *  @param strExternalId External identifier of the storage-extent.
	 *  @exception IllegalArgumentException if first parameter is null TPCDeviceId object or if second parameter is null String object
	 */
	public TPCStorageExtentId(
		TPCDeviceId tdiDevice,
		String strInternalId,
		String strExternalId)
		throws IllegalArgumentException {
		
		// The parent constructor checks the device and internal identifier; this class adds no
		// fields or checks.
		super(tdiDevice, strInternalId, strExternalId);
	}

}
