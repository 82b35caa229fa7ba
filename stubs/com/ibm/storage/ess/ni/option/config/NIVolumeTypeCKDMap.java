/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a CKD map volume.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeTypeCKDMap extends NIVolumeType {

	public static final NIVolumeTypeCKDMap Option = new NIVolumeTypeCKDMap();

	private NIVolumeTypeCKDMap() {
	}
}
