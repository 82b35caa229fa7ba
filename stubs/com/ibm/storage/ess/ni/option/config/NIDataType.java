/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the data type (block or track format) of a volume. Each kind is one object, its class's Option.
 */
package com.ibm.storage.ess.ni.option.config;

import java.io.Serializable;

public abstract class NIDataType implements Serializable {

	/** The one object of its kind, also when it comes from another process. */
	protected Object readResolve() throws ReflectiveOperationException {
		return getClass().getField("Option").get(null);
	}

	public String toString() {
		return getClass().getSimpleName().substring("NIDataType".length());
	}
}
