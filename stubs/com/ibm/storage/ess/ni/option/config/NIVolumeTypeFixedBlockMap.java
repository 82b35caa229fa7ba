/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a fixed block map volume.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeTypeFixedBlockMap extends NIVolumeType {

	public static final NIVolumeTypeFixedBlockMap Option = new NIVolumeTypeFixedBlockMap();

	private NIVolumeTypeFixedBlockMap() {
	}
}
