/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * RAID 6.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIRaidType6 extends NIRaidType {

	public static final NIRaidType6 Option = new NIRaidType6();

	private NIRaidType6() {
	}
}
