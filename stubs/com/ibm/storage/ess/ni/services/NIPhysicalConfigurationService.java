/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the hardware of a storage system and the consoles' addresses, answered from the stand-in console.
 */
package com.ibm.storage.ess.ni.services;

import java.net.InetAddress;
import java.util.List;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.StandInHMC;
import com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIRackEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.hardware.NIRack;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIRackID;

public class NIPhysicalConfigurationService {

	private final NIServices services;

	public NIPhysicalConfigurationService(NIServices services) {
		this.services = services;
	}

	public NIConfigQueryResult getStorageServers() throws NIServerException {
		return services.console().query(NIStorageServer.class, (NIESSID) null);
	}

	public NIConfigQueryResult getFibreChannelPorts(NIESSID ess) throws NIServerException {
		return services.console().query(NIFibreChannelPort.class, ess);
	}

	public NIConfigQueryResult getDeviceAdapterFRUs(NIESSID ess) throws NIServerException {
		return services.console().query(NIDeviceAdapterFRU.class, ess);
	}

	public NIConfigQueryResult getStorageDeviceFRUs(NIESSID ess) throws NIServerException {
		return services.console().query(NIStorageDeviceFRU.class, ess);
	}

	public NIConfigQueryResult getRackEnclosures(NIESSID ess) throws NIServerException {
		return services.console().query(NIRackEnclosure.class, ess);
	}

	public NIConfigQueryResult getHardwareResourceByID(NIRackID id) throws NIServerException {
		return services.console().query(NIRack.class, new NIResourceID[] { id });
	}

	/** The number and address of each console started. */
	public NIHMCNetworkAddressResult[] getHMCNetworkAddress() throws NIServerException {
		services.console();
		List<StandInHMC> consoles = StandInHMC.all();
		NIHMCNetworkAddressResult[] addresses = new NIHMCNetworkAddressResult[consoles.size()];
		for (int i = 0; i < addresses.length; i++) {
			addresses[i] = new NIHMCNetworkAddressResult();
			addresses[i].setHMCNumber(consoles.get(i).getNumber());
			addresses[i].setIPAddresses(new InetAddress[] { consoles.get(i).getAddress() });
		}
		return addresses;
	}
}
