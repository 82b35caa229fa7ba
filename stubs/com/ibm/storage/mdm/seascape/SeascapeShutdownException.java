/*
 * Stand-in for the Seascape client of the storage device manager (the log-on protocol of an ESS),
 * which no public registry serves: the link was shut down.
 */
package com.ibm.storage.mdm.seascape;

import java.io.IOException;

public class SeascapeShutdownException extends IOException {

	private static final long serialVersionUID = 1L;

	public SeascapeShutdownException(String message) {
		super(message);
	}
}
