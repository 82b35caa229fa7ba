/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves: a
 * resource of a storage system, known by its identifier.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public abstract class NIResource implements Cloneable, Serializable {

	private NIResourceID id;

	public NIResourceID getID() {
		return id;
	}

	public void setID(NIResourceID id) {
		this.id = id;
	}

	/** A copy, so that what a client changes stays its own until it sends it. */
	public NIResource clone() {
		try {
			return (NIResource) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String toString() {
		return getClass().getSimpleName() + " " + id;
	}
}
