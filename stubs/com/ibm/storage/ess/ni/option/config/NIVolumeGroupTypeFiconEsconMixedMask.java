/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a volume group of CKD volumes for mixed FICON/ESCON hosts.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeGroupTypeFiconEsconMixedMask extends NIVolumeGroupType {

	public static final NIVolumeGroupTypeFiconEsconMixedMask Option = new NIVolumeGroupTypeFiconEsconMixedMask();

	private NIVolumeGroupTypeFiconEsconMixedMask() {
	}
}
