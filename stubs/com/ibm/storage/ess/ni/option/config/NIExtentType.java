/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the kind of extents of a rank or extent pool. Each kind is one object, its class's Option.
 */
package com.ibm.storage.ess.ni.option.config;

public abstract class NIExtentType {

	public String toString() {
		return getClass().getSimpleName().substring("NIExtentType".length());
	}
}
