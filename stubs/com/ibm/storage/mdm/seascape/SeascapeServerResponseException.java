/*
 * Stand-in for the Seascape client of the storage device manager (the log-on protocol of an ESS),
 * which no public registry serves: the device answered what the client could not read.
 */
package com.ibm.storage.mdm.seascape;

import java.io.IOException;

public class SeascapeServerResponseException extends IOException {

	private static final long serialVersionUID = 1L;

	public SeascapeServerResponseException(String message) {
		super(message);
	}
}
