package com.ibm.tpc.common.identifier;

/** The identifier of a redundancy (an interface node of a clustered file storage system). */
public class TPCRedundancyId extends TPCComponentId {

	private static final long serialVersionUID = 1L;

	public TPCRedundancyId(TPCDeviceId tdiDevice, String strInternalId, String strExternalId)
		throws IllegalArgumentException {
		super(tdiDevice, strInternalId, strExternalId);
	}
}
