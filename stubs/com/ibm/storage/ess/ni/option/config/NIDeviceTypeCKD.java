/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * an LSS of CKD volumes.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIDeviceTypeCKD extends NIDeviceType {

	public static final NIDeviceTypeCKD Option = new NIDeviceTypeCKD();

	private NIDeviceTypeCKD() {
	}
}
