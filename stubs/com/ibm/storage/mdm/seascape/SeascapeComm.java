/*
 * Stand-in for the Seascape client of the storage device manager (the log-on protocol of an ESS),
 * which no public registry serves: a link to a storage server's specialist, answered by the
 * stand-in started at the address and port (StandInSpecialist), in this process or another.
 */
package com.ibm.storage.mdm.seascape;

import devices.StandInServer;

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
		if (specialist != null) {
			return specialist.logOn(user, password);
		}
		try {
			// a specialist served by address in another process (port mapped with devices.port.<port>)
			return StandInServer.call(address, StandInServer.port(port), "logOn",
					new Class<?>[] { String.class, String.class }, user, password);
		} catch (ConnectException e) {
			throw new ConnectException("no specialist answers at " + address + ":" + port + (secure ? " (secure)" : ""));
		}
	}

	public void shutdown() {
		shutDown = true;
	}
}
