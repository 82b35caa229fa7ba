package com.syrerio.itsrm.TStorm.cluster.data;

/**
 * A volume group that a cluster resource group (CRG) uses.
 */
public class ClusteredVolumeGroup extends ClusteredResource {

	private String name;

	/**
	 * Logical volumes built on this group take its CRG name as their own.
	 */
	public ClusteredVolumeGroup(String name, String crgName) {
		super(crgName);
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
