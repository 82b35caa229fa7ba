/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * RAID 10.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIRaidType10 extends NIRaidType {

	public static final NIRaidType10 Option = new NIRaidType10();

	private NIRaidType10() {
	}
}
