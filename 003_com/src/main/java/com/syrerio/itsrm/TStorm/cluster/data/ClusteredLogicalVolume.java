package com.syrerio.itsrm.TStorm.cluster.data;

/**
 * A logical volume of a volume group that a cluster resource group (CRG)
 * uses; it belongs to the CRG of its volume group.
 */
public class ClusteredLogicalVolume extends ClusteredResource {

	private String name;

	public ClusteredLogicalVolume(String name, ClusteredVolumeGroup volumeGroup) {
		// The volume group must not be null. Its CRG name is read here, once.
		super(volumeGroup.getCrgName());
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
