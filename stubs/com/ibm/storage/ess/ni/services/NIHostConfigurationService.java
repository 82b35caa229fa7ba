/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the host connections (SCSI host ports) of a storage system, kept by the stand-in console.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.StandInHMC;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;

public class NIHostConfigurationService {

	private final NIServices services;

	public NIHostConfigurationService(NIServices services) {
		this.services = services;
	}

	public NIConfigQueryResult getSCSIHostPorts(NIESSID ess) throws NIServerException {
		return services.console().query(NISCSIHostPort.class, ess);
	}

	public NIConfigQueryResult getSCSIHostPorts(NISCSIHostPortID[] ids) throws NIServerException {
		return services.console().query(NISCSIHostPort.class, ids);
	}

	/** Creates the host connection (made by NIResourceFactory) under the next free number. */
	public NIConfigCreatedResult createHostPort(NISCSIHostPort port) throws NIServerException {
		StandInHMC console = services.console();
		NIESSID ess = port.getID().getESS();
		int number = 0;
		while (console.get(new NISCSIHostPortID(ess, number)) != null) {
			number++;
		}
		port.setID(new NISCSIHostPortID(ess, number));
		console.add(port);
		NIConfigCreatedResult result = new NIConfigCreatedResult();
		result.setResourceID(port.getID());
		return result;
	}

	public NIConfigResult modifyHostPort(NISCSIHostPort port) throws NIServerException {
		NIConfigResult result = new NIConfigResult();
		result.setCode(services.console().change(port) == null ? StandInHMC.NOT_FOUND : 0);
		return result;
	}

	public NIPortProfilesResult queryPortProfiles(NIESSID ess) throws NIServerException {
		return new NIPortProfilesResult(services.console().getPortProfiles());
	}
}
