/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the storage systems and facilities that a console manages, answered from the stand-in console.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class NIDomainService {

	private final NIServices services;

	public NIDomainService(NIServices services) {
		this.services = services;
	}

	public NIConfigQueryResult getAllESS() throws NIServerException {
		return services.console().query(NIESS.class, (NIESSID) null);
	}

	public NIConfigQueryResult getESSs() throws NIServerException {
		return getAllESS();
	}

	public NIConfigQueryResult getESSs(NIESSID[] ids) throws NIServerException {
		return services.console().query(NIESS.class, ids);
	}

	public NIConfigQueryResult getStorageFacilities() throws NIServerException {
		return services.console().query(NIStorageFacility.class, (NIESSID) null);
	}

	/** The code level of the console. */
	public NIVersion getManagementLevel() throws NIServerException {
		return services.console().getManagementLevel();
	}
}
