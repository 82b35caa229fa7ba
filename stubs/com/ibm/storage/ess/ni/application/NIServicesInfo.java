/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the addresses of the management consoles (HMCs) of a storage system, one or two.
 */
package com.ibm.storage.ess.ni.application;

import java.net.InetAddress;

public class NIServicesInfo {

	private final InetAddress[] addresses;

	public NIServicesInfo(InetAddress address) {
		this.addresses = new InetAddress[] { address };
	}

	public NIServicesInfo(InetAddress first, InetAddress second) {
		this.addresses = new InetAddress[] { first, second };
	}

	InetAddress[] getAddresses() {
		return addresses;
	}
}
