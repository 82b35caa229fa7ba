/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * the resources of a class that a select string picks.
 */
package com.ibm.rsct.rmc;

import java.util.Vector;

import com.ibm.rsct.util.CuException;

public class McResourceSelectGrp {

	private final McResourceClass resourceClass;
	private final String selectString;

	public McResourceSelectGrp(McSession session, String className, String selectString) {
		this.resourceClass = new McResourceClass(session, className);
		this.selectString = selectString;
	}

	public Vector<McResource> getResources() throws CuException {
		return resourceClass.getResources(selectString);
	}
}
