/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves. It
 * answers from the stand-in manager started at the request's address (StandInDSNetManager), or
 * served by address there, instead of the manager's REST interface.
 */
package com.ibm.cleversafe.client.api;

import java.net.HttpURLConnection;
import java.util.List;

import com.ibm.cleversafe.client.exception.CleversafeAuthenticationException;
import com.ibm.cleversafe.client.exception.CleversafeInvocationException;
import com.ibm.cleversafe.client.exception.InvalidInputException;
import com.ibm.cleversafe.client.model.DSNetBasicInfo;
import com.ibm.cleversafe.client.model.DSNetIDA;
import com.ibm.cleversafe.client.model.DSNetSystem;
import com.ibm.cleversafe.client.model.DSNetSystemConfigurationHandler;
import com.ibm.cleversafe.client.model.DSNetSystemDevice;
import com.ibm.cleversafe.client.model.DSNetVault;
import com.ibm.cleversafe.client.utils.CleversafeAuthenticationRequest;

public class DSNetSystemConfigurationClient {

	private final CleversafeAuthenticationRequest request;
	private final int timeout;

	public DSNetSystemConfigurationClient(CleversafeAuthenticationRequest request, int timeout) {
		this.request = request;
		this.timeout = timeout;
	}

	public void checkAuthentication()
			throws CleversafeAuthenticationException, CleversafeInvocationException, InvalidInputException {
		if (request.getIp() == null || request.getIp().length() == 0 || request.getUserName() == null
				|| request.getPassword() == null) {
			throw new InvalidInputException("address, user name and password are required");
		}
		manager();
	}

	public DSNetBasicInfo getBasicDiscoveryInfo() throws CleversafeAuthenticationException, CleversafeInvocationException {
		DSNetSystem system = manager().system;
		DSNetSystemConfigurationHandler handler = new DSNetSystemConfigurationHandler();
		DSNetBasicInfo info = handler.getBasicInfo(system.getDeviceList());
		handler.updateDSNetBasicInfowithCapacity(info, system);
		return info;
	}

	public DSNetSystem getSystemConfiguration() throws CleversafeAuthenticationException, CleversafeInvocationException {
		return manager().system;
	}

	public List<DSNetVault> getConfiguredVaults() throws CleversafeAuthenticationException, CleversafeInvocationException {
		return manager().system.getVaultsList();
	}

	public List<DSNetIDA> getConfiguredDSNetIDAList() throws CleversafeAuthenticationException, CleversafeInvocationException {
		return manager().system.getIdaList();
	}

	/** Sets the health, reachability and failed drive count of the given devices from the manager's. */
	public void updateSystemStatus(DSNetSystem system) throws CleversafeAuthenticationException, CleversafeInvocationException {
		List<DSNetSystemDevice> current = manager().system.getDeviceList();
		if (system.getDeviceList() == null || current == null) {
			return;
		}
		for (DSNetSystemDevice device : system.getDeviceList()) {
			for (DSNetSystemDevice known : current) {
				if (known.getId() != null && known.getId().equals(device.getId())) {
					device.setHealthStatus(known.getHealthStatus());
					device.setPingable(known.getPingable());
					device.setPollable(known.getPollable());
					device.setFailedDrivesCount(known.getFailedDrivesCount());
				}
			}
		}
	}

	private StandInDSNetManager manager() throws CleversafeAuthenticationException, CleversafeInvocationException {
		StandInDSNetManager manager = StandInDSNetManager.reach(request.getIp());
		if (manager == null) {
			throw new CleversafeInvocationException("no manager answers at " + request.getIp() + " within " + timeout + " ms");
		}
		if (!manager.user.equals(request.getUserName()) || !manager.password.equals(request.getPassword())) {
			throw new CleversafeAuthenticationException(HttpURLConnection.HTTP_UNAUTHORIZED, "Unauthorized: " + request.getUserName());
		}
		return manager;
	}
}
