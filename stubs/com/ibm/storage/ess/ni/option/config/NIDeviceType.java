/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the kind of volumes of an LSS. Each kind is one object, its class's Option.
 */
package com.ibm.storage.ess.ni.option.config;

import java.io.Serializable;

public abstract class NIDeviceType implements Serializable {

	/** The one object of its kind, also when it comes from another process. */
	protected Object readResolve() throws ReflectiveOperationException {
		return getClass().getField("Option").get(null);
	}

	public String toString() {
		return getClass().getSimpleName().substring("NIDeviceType".length());
	}
}
