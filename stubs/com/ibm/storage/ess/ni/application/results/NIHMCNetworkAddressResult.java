/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the addresses of a management console (HMC 1 or 2).
 */
package com.ibm.storage.ess.ni.application.results;

import java.net.InetAddress;

public class NIHMCNetworkAddressResult extends NIResult {

	private int hmcNumber;
	private InetAddress[] ipAddresses;

	public int getHMCNumber() {
		return hmcNumber;
	}

	public void setHMCNumber(int hmcNumber) {
		this.hmcNumber = hmcNumber;
	}

	public InetAddress[] getIPAddresses() {
		return ipAddresses;
	}

	public void setIPAddresses(InetAddress[] ipAddresses) {
		this.ipAddresses = ipAddresses;
	}
}
