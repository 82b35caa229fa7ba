/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the kind of a volume. Each kind is one object, its class's Option.
 */
package com.ibm.storage.ess.ni.option.config;

public abstract class NIVolumeType {

	public String toString() {
		return getClass().getSimpleName().substring("NIVolumeType".length());
	}
}
