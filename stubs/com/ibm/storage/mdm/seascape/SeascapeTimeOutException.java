/*
 * Stand-in for the Seascape client of the storage device manager (the log-on protocol of an ESS),
 * which no public registry serves: the device did not answer in time.
 */
package com.ibm.storage.mdm.seascape;

import java.io.IOException;

public class SeascapeTimeOutException extends IOException {

	private static final long serialVersionUID = 1L;

	public SeascapeTimeOutException(String message) {
		super(message);
	}
}
