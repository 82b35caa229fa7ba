package com.syrerio.itsrm.TStorm.cluster.data;

/**
 * Resource in a cluster that is used by a cluster resource group (CRG)
 */
public class ClusteredResource {
	/**
	 * Holds only the name of the owning group, not a reference to it.
	 */
	private String crgName;
	
	public ClusteredResource(String crgName) {
		this.crgName = crgName;
	}
	
	public String getCrgName() {
		return crgName;
	}
	
	public void setCrgName(String crgName) {
		this.crgName = crgName;
	}
}
