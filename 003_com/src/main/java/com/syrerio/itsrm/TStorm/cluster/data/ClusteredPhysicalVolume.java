package com.syrerio.itsrm.TStorm.cluster.data;

/**
 * A physical volume (disk) that a cluster resource group (CRG) uses.
 */
public class ClusteredPhysicalVolume extends ClusteredResource {

	private String name;

	/**
	 * name and crgName are stored as given, and either may be null.
	 */
	public ClusteredPhysicalVolume(String name, String crgName) {
		super(crgName);
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
