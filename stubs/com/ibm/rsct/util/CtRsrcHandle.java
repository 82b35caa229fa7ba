/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * the handle that names one resource.
 */
package com.ibm.rsct.util;

public class CtRsrcHandle {

	private final String handle;

	public CtRsrcHandle(String handle) {
		this.handle = handle;
	}

	public boolean equals(Object other) {
		return other instanceof CtRsrcHandle && ((CtRsrcHandle) other).handle.equals(handle);
	}

	public int hashCode() {
		return handle.hashCode();
	}

	public String toString() {
		return handle;
	}
}
