/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the size of an extent pool in GiB, and how much of it is free.
 */
package com.ibm.storage.ess.ni.ca;

public class NIExtentPoolClientData {

	private final double totalStorageGB;
	private final double availableStorageGB;

	public NIExtentPoolClientData(double totalStorageGB, double availableStorageGB) {
		this.totalStorageGB = totalStorageGB;
		this.availableStorageGB = availableStorageGB;
	}

	public double getTotalStorageGB() {
		return totalStorageGB;
	}

	public double getAvailableStorageGB() {
		return availableStorageGB;
	}
}
