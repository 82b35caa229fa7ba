/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the FlashCopy relationships of a storage system.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class NIFlashCopyService {

	private final NIServices services;

	public NIFlashCopyService(NIServices services) {
		this.services = services;
	}

	/** The relationships whose source is a volume of the LSS of from, numbered from from to to. */
	public NICopyServicesQueryResult queryRelationship(NIVolumeID from, NIVolumeID to) throws NIServerException {
		NICopyServicesQueryResult result = new NICopyServicesQueryResult();
		result.setRelationshipList(services.console().relationships(false, from, to));
		return result;
	}
}
