/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of a resource of a storage system. Identifiers are equal when they print the
 * same.
 */
package com.ibm.storage.ess.ni.identifiers;

import java.io.Serializable;

public abstract class NIResourceID implements Serializable {

	/** The storage system that the resource belongs to. */
	public abstract NIESSID getESS();

	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass() && other.toString().equals(toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}
}
