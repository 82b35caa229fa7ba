package com.ibm.tpc.common.identifier;

/** A global identifier (key) for the specified storage-pool
  * in one of the components of a TPC device.
  * Once a storage-pool identifier is generated for a particular
  * storage-pool, it must always represent that particular
  * storage-pool.
  */
public class TPCStoragePoolId extends TPCComponentId {

	/**
	 * Whether this identifier denotes a "primordial" storage pool.
	 */
	private boolean bPrimordial = false;

	/**
	 * Changing this value makes instances serialized earlier unreadable by this class.
	 */
	static final long serialVersionUID = -3489428862370823886L;

	/** Standard constructor for a storage-pool identifier.  Creates a object
	 *  with a initialized copy of the specified id.
	 * 
	 *  @param tdiDevice Identifier of the device that contains the specified storage-pool.
	 *  @param strInternalId Internal identifier of the storage-pool.
	 *  @exception IllegalArgumentException if any parameter is null TPCDeviceId or String object
	 */
	public TPCStoragePoolId(TPCDeviceId tdiDevice, String strInternalId)
		throws IllegalArgumentException {
		this(tdiDevice, strInternalId, null);
		
		// The field already starts false; this assignment only repeats that default after
		// delegation.
		bPrimordial = false;	// just to be certain...
	}

	/** Full constructor for a StoragePool identifier.  Creates a object
	 *  with the specified initial internal and external names.
	 * 
	 *  @param tdiDevice Identifier of the device that contains the specified storage-pool.
	 *  @param strInternalId Internal identifier of the storage-pool.
	 *  @param strExternalId External identifier of the storage-pool.
	 *  @exception IllegalArgumentException if first parameter is null TPCDeviceId object or if second parameter is null String object
	 */
	public TPCStoragePoolId(
		TPCDeviceId tdiDevice,
		String strInternalId,
		String strExternalId)
		throws IllegalArgumentException {
		// This constructor leaves the primordial flag at its false default, and equality here
		// comes from the parent only.
		super(tdiDevice, strInternalId, strExternalId);
	}

	/** Obtain the current state of the primordial flag for the specified
	 *  storage pool id.
	 *  
	 *  @return Returns the current primordial flag for the specified 
	 *  storage pool id.
	 */
	final public boolean getPrimordial() {
		// The flag is not part of equals or hashCode in this class, so two ids differing only here
		// compare equal.
		return bPrimordial;
	}

	/** Change the current primordial flag of this TPC Storage Pool Id.
	 * 
	 *  @param bNewPrimordial The new primordial flag for this TPC Storage Pool Id.  
	 */
	public synchronized void setPrimordial(boolean bNewPrimordial) {
		bPrimordial = bNewPrimordial;
	}

}
