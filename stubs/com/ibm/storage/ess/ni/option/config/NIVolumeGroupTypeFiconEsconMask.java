/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a volume group of CKD volumes for FICON/ESCON hosts.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeGroupTypeFiconEsconMask extends NIVolumeGroupType {

	public static final NIVolumeGroupTypeFiconEsconMask Option = new NIVolumeGroupTypeFiconEsconMask();

	private NIVolumeGroupTypeFiconEsconMask() {
	}
}
