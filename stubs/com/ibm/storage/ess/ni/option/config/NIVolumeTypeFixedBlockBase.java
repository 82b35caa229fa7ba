/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a fixed block base volume.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeTypeFixedBlockBase extends NIVolumeType {

	public static final NIVolumeTypeFixedBlockBase Option = new NIVolumeTypeFixedBlockBase();

	private NIVolumeTypeFixedBlockBase() {
	}
}
