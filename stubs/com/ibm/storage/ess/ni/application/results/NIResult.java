/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves: the
 * outcome of a request, its return code (0 when it succeeded).
 */
package com.ibm.storage.ess.ni.application.results;

import java.io.Serializable;

public class NIResult implements Serializable {

	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public boolean isSuccessful() {
		return code == 0;
	}
}
