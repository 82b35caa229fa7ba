package com.syrerio.itsrm.TStorm.cluster.data;

/**
 * A exported file system that a cluster resource group (CRG) uses.
 */
public class ClusteredExport extends ClusteredResource {

	private String name;

	/**
	 * name and crgName are stored unchecked and never change.
	 */
	public ClusteredExport(String name, String crgName) {
		super(crgName);
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
