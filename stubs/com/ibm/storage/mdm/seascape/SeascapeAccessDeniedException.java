/*
 * Stand-in for the Seascape client of the storage device manager (the log-on protocol of an ESS),
 * which no public registry serves: the device refused the user name or password.
 */
package com.ibm.storage.mdm.seascape;

import java.io.IOException;

public class SeascapeAccessDeniedException extends IOException {

	private static final long serialVersionUID = 1L;

	public SeascapeAccessDeniedException(String message) {
		super(message);
	}
}
