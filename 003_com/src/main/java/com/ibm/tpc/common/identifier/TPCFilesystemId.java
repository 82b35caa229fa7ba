package com.ibm.tpc.common.identifier;

/** This object contains a global identifier (key) for a particular
  * file system of a storage system.
  */
public class TPCFilesystemId extends TPCComponentId {

	/**
	 * Changing this value makes identifiers serialized under the current value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** Creates an identifier with the specified internal and external names.
	 *
	 *  @param tdiDevice Identifier of the device that contains the component
	 *  @param strInternalId Internal identifier of the component
	 *  @param strExternalId External identifier of the component
	 *  @exception IllegalArgumentException if the device or the internal identifier is null
	 */
	public TPCFilesystemId(TPCDeviceId tdiDevice, String strInternalId, String strExternalId)
		throws IllegalArgumentException {
		// This class does no checking of its own; what it adds is a separate type for file system
		// identifiers.
		super(tdiDevice, strInternalId, strExternalId);
	}
}
