/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the source and target of a copy relationship.
 */
package com.ibm.storage.ess.ni.identifiers;

import java.io.Serializable;

public class NIResourceIDPair implements Serializable {

	private final NIResourceID source;
	private final NIResourceID target;

	public NIResourceIDPair(NIResourceID source, NIResourceID target) {
		this.source = source;
		this.target = target;
	}

	public NIResourceID getSource() {
		return source;
	}

	public NIResourceID getTarget() {
		return target;
	}

	public String toString() {
		return source + ":" + target;
	}
}
