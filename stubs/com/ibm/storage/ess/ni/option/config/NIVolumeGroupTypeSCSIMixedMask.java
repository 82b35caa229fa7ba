/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a volume group of mixed SCSI volumes.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeGroupTypeSCSIMixedMask extends NIVolumeGroupType {

	public static final NIVolumeGroupTypeSCSIMixedMask Option = new NIVolumeGroupTypeSCSIMixedMask();

	private NIVolumeGroupTypeSCSIMixedMask() {
	}
}
