/*
 * Stand-in for the log-on service of an ESS storage server (its specialist), which can't be had
 * here: it knows the one user it lets in, and SeascapeComm asks it for security tokens, in its own
 * process or, served by address (serve), from another.
 */
package com.ibm.storage.mdm.seascape;

import devices.StandInServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StandInSpecialist {

	private static final Map<String, StandInSpecialist> specialists = new HashMap<String, StandInSpecialist>();

	private final String user;
	private final String password;
	private int tokens;

	private StandInSpecialist(String user, String password) {
		this.user = user;
		this.password = password;
	}

	/** Starts a specialist at address:port (replacing one started there before). */
	public static synchronized StandInSpecialist start(String address, int port, String user, String password) {
		StandInSpecialist specialist = new StandInSpecialist(user, password);
		specialists.put(address + ":" + port, specialist);
		return specialist;
	}

	static synchronized StandInSpecialist find(String address, int port) {
		return specialists.get(address + ":" + port);
	}

	/** Serves this specialist by address at 127.0.0.1:port (0: a free port). */
	public StandInServer serve(int port) throws IOException {
		return new StandInServer(this, port);
	}

	synchronized String logOn(String logOnUser, String logOnPassword) throws SeascapeAccessDeniedException {
		if (!user.equals(logOnUser) || !password.equals(logOnPassword)) {
			throw new SeascapeAccessDeniedException("access denied for user " + logOnUser);
		}
		return logOnUser + "-" + (++tokens);
	}
}
