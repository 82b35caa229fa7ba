/*
 * Stand-in for the Seascape client of the storage device manager (the log-on protocol of an ESS),
 * which no public registry serves: the device answered with an error status.
 */
package com.ibm.storage.mdm.seascape;

import java.io.IOException;

public class SeascapeServerStatusException extends IOException {

	private static final long serialVersionUID = 1L;

	public SeascapeServerStatusException(String message) {
		super(message);
	}
}
