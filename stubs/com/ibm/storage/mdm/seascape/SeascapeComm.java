/*
 * Stand-in for the Seascape client of the storage device manager (the log-on protocol of an ESS),
 * which no public registry serves: a link to a storage server's specialist, answered by the
 * stand-in started at the address and port (StandInSpecialist).
 */
package com.ibm.storage.mdm.seascape;

import java.io.IOException;
import java.net.ConnectException;

public class SeascapeComm {

	private final String address;
	private final int port;
	private final String user;
	private final String password;
	private boolean secure;
	private boolean shutDown;

	public SeascapeComm(String address, int port, String user, String password, boolean secure) {
		this.address = address;
		this.port = port;
		this.user = user;
		this.password = password;
		this.secure = secure;
	}

	public void setCommunicationSecure(boolean secure) {
		this.secure = secure;
	}

	/** Logs on and returns the security token that the specialist gives. */
	public String getSecurityToken() throws IOException {
		if (shutDown) {
			throw new SeascapeShutdownException("the link to " + address + " is shut down");
		}
		StandInSpecialist specialist = StandInSpecialist.find(address, port);
		if (specialist == null) {
			throw new ConnectException("no specialist answers at " + address + ":" + port + (secure ? " (secure)" : ""));
		}
		return specialist.logOn(user, password);
	}

	public void shutdown() {
		shutDown = true;
	}
}
