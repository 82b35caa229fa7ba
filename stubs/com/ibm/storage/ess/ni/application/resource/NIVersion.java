/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves: a
 * code level, as its numbers (7.8.51.0 is {7, 8, 51, 0}).
 */
package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;

public class NIVersion implements Serializable {

	private final int[] version;

	public NIVersion(int... version) {
		this.version = version;
	}

	public int[] getVersion() {
		return version;
	}
}
