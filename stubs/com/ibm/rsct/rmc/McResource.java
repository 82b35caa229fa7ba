/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * one resource, read through a session.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.rmcjni.McErrNumException;
import com.ibm.rsct.util.CtRsrcHandle;
import com.ibm.rsct.util.CuException;

public class McResource {

	private final McSession session;
	private final CtRsrcHandle handle;

	/** Opens the resource of the handle, as a resource of the class. */
	public McResource(McSession session, CtRsrcHandle handle, String className, boolean check) throws CuException {
		this.session = session;
		this.handle = handle;
		McSession.rmc(session).classOf(handle);
	}

	/** The class of the resource that the handle names. */
	public static String getClassName(McSession session, CtRsrcHandle handle) throws CuException {
		return McSession.rmc(session).classOf(handle);
	}

	public CtRsrcHandle getHandle() {
		return handle;
	}

	public McAttribute getPersistentAttribute(String name) throws McErrNumException, CuException {
		return new McAttribute(McSession.rmc(session).attribute(handle, name, true));
	}

	public McAttribute getDynamicAttribute(String name) throws McErrNumException, CuException {
		return new McAttribute(McSession.rmc(session).attribute(handle, name, false));
	}

	public String toString() {
		return handle.toString();
	}
}
