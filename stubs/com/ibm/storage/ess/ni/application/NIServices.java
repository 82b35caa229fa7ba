/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves: a
 * session with a management console (HMC), and its services. It logs on to the stand-in console
 * started at the first address that has one (StandInHMC) instead of over the NI protocol, in this
 * process or served by address in another.
 */
package com.ibm.storage.ess.ni.application;

import java.net.InetAddress;

import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIFileManagementService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

public class NIServices {

	/** The settings of the session's requests. */
	public static class EssniService {

		private int commandTimeout;

		public void setCommandTimeout(int commandTimeout) {
			this.commandTimeout = commandTimeout;
		}
	}

	private final NIServicesInfo info;
	private final NIAuthenticationInfo authentication;
	private final EssniService essniService = new EssniService();
	private int socketConnectionTimeout;
	private StandInHMC console;

	public NIServices(NIServicesInfo info, NIAuthenticationInfo authentication) {
		this.info = info;
		this.authentication = authentication;
	}

	public void setSocketConnectionTimeout(int socketConnectionTimeout) {
		this.socketConnectionTimeout = socketConnectionTimeout;
	}

	/** Logs on as the application (name and version); 0 when the session is open. */
	public int connect(String application, String version)
			throws NIUnavailableServerException, NIAuthenticationFailureException {
		for (InetAddress address : info.getAddresses()) {
			StandInHMC found = StandInHMC.find(address);
			if (found == null) {
				found = StandInHMC.reach(address);
			}
			if (found != null) {
				int reason = found.logOn(authentication.getUser(), authentication.getPassword());
				if (reason != 0) {
					throw new NIAuthenticationFailureException(reason, "log-on of " + authentication.getUser()
							+ " refused by " + address.getHostAddress());
				}
				console = found;
				return 0;
			}
		}
		throw new NIUnavailableServerException(2, "no console answers at " + info.getAddresses()[0].getHostAddress()
				+ " within " + socketConnectionTimeout + " ms");
	}

	public void disconnect() {
		console = null;
	}

	/** The console of the open session (for the services); NIUnavailableServerException when none is open. */
	public StandInHMC console() throws NIUnavailableServerException {
		if (console == null) {
			throw new NIUnavailableServerException(2, "the session is not connected");
		}
		return console;
	}

	public EssniService getEssniService() {
		return essniService;
	}

	public NIDomainService getDomainService() {
		return new NIDomainService(this);
	}

	public NILogicalConfigurationService getLogicalConfigurationService() {
		return new NILogicalConfigurationService(this);
	}

	public NIHostConfigurationService getHostConfigurationService() {
		return new NIHostConfigurationService(this);
	}

	public NIPhysicalConfigurationService getPhysicalConfigurationService() {
		return new NIPhysicalConfigurationService(this);
	}

	public NIEventService getEventService() {
		return new NIEventService(this);
	}

	public NIFileManagementService getFileManagementService() {
		return new NIFileManagementService(this);
	}

	public NIFlashCopyService getFlashCopyService() {
		return new NIFlashCopyService(this);
	}

	public NIPPRCService getPPRCService() {
		return new NIPPRCService(this);
	}

	public NIPerformanceService getPerformanceService() {
		return new NIPerformanceService(this);
	}
}
