/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * a resource class, read through a session.
 */
package com.ibm.rsct.rmc;

import java.util.Vector;

import com.ibm.rsct.util.CtRsrcHandle;
import com.ibm.rsct.util.CuException;

public class McResourceClass {

	private final McSession session;
	private final String className;

	public McResourceClass(McSession session, String className) {
		this.session = session;
		this.className = className;
	}

	/** The resources of the class (McResource) that the select string picks; all when it is null. */
	public Vector<McResource> getResources(String selectString) throws CuException {
		Vector<McResource> resources = new Vector<McResource>();
		for (CtRsrcHandle handle : McSession.rmc(session).select(className, selectString)) {
			resources.add(new McResource(session, handle, className, false));
		}
		return resources;
	}
}
