/*
 * Identifies a navigator node by its unique id string and carries a type alongside it. Equality
 * compares only the unique id against any INavNodeId and ignores the type. The hash is the sum of
 * the id's char values, computed once, so two of these with equal ids share a hash.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNodeId;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n"
		+ "(C) Copyright Example Vendor 2009, 2010 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Vendor.\n\n\n")
public class DiscoveryNodeIdSRG implements INavNodeId {

	private String nodeType;
	private String uniqueId;
	private int hashCode;
	
	
	public DiscoveryNodeIdSRG(String nodeType, String uniqueId) {
		this.nodeType = nodeType;
		this.uniqueId = uniqueId;
		
		
		//  Compute the hashcode for this object.
		hashCode = 0;
		// For example "12" gives 49 + 50 = 99, and "21" gives the same, so reordered ids collide.
		// A null uniqueId throws NullPointerException here.
		for (int i=0; i<uniqueId.length(); i++) {
			hashCode += uniqueId.charAt(i);
		}
	}

	public String getNodeType() {
		return this.nodeType;
	}

	public String getUniqueId() {
		return this.uniqueId;
	}

	@Override
	public int hashCode() {
		return this.hashCode;
	}

	@Override
	public boolean equals(Object object) {
		boolean isEqual = false;
		if (object instanceof INavNodeId) {
			INavNodeId obj = (INavNodeId)object;
			if (this.uniqueId.equals(obj.getUniqueId())){
				isEqual = true;
			}
		}
		return isEqual;
	}
	
}
