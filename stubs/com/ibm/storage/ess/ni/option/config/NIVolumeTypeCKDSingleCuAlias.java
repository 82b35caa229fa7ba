/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a CKD alias in one control unit.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeTypeCKDSingleCuAlias extends NIVolumeType {

	public static final NIVolumeTypeCKDSingleCuAlias Option = new NIVolumeTypeCKDSingleCuAlias();

	private NIVolumeTypeCKDSingleCuAlias() {
	}
}
