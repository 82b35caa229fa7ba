package com.ibm.tpc.common.identifier;

/** The identifier of a trunk (a group of ports working as one link) of a switch. */
public class TPCTrunkId extends TPCComponentId {

	private static final long serialVersionUID = 1L;

	public TPCTrunkId(TPCDeviceId tdiDevice, String strInternalId, String strExternalId)
		throws IllegalArgumentException {
		super(tdiDevice, strInternalId, strExternalId);
	}
}
