/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a volume group of 520-byte block volumes (System i).
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeGroupTypeSCSI520Mask extends NIVolumeGroupType {

	public static final NIVolumeGroupTypeSCSI520Mask Option = new NIVolumeGroupTypeSCSI520Mask();

	private NIVolumeGroupTypeSCSI520Mask() {
	}
}
