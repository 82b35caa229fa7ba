/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a CKD alias across control units.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeTypeCKDCrossCUAlias extends NIVolumeType {

	public static final NIVolumeTypeCKDCrossCUAlias Option = new NIVolumeTypeCKDCrossCUAlias();

	private NIVolumeTypeCKDCrossCUAlias() {
	}
}
