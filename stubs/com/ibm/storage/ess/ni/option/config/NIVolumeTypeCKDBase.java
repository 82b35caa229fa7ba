/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a CKD base volume.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeTypeCKDBase extends NIVolumeType {

	public static final NIVolumeTypeCKDBase Option = new NIVolumeTypeCKDBase();

	private NIVolumeTypeCKDBase() {
	}
}
