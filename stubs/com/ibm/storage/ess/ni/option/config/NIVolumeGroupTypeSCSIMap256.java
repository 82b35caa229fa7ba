/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a volume group of up to 256 SCSI LUNs in a map.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeGroupTypeSCSIMap256 extends NIVolumeGroupType {

	public static final NIVolumeGroupTypeSCSIMap256 Option = new NIVolumeGroupTypeSCSIMap256();

	private NIVolumeGroupTypeSCSIMap256() {
	}
}
