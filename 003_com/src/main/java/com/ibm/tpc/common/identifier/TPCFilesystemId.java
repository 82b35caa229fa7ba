package com.ibm.tpc.common.identifier;

/** The identifier of a file system of a file storage system. */
public class TPCFilesystemId extends TPCComponentId {

	private static final long serialVersionUID = 1L;

	public TPCFilesystemId(TPCDeviceId tdiDevice, String strInternalId, String strExternalId)
		throws IllegalArgumentException {
		super(tdiDevice, strInternalId, strExternalId);
	}
}
