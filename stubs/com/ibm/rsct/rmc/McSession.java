/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * a session with the RMC subsystem of the node (the stand-in StandInRMC).
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.util.CuException;

public class McSession {

	private final McSessionEndedCB endedCallback;
	private StandInRMC rmc;

	/** Opens a session; a null contact is the local node. */
	public McSession(String contact, int flags, McSessionEndedCB endedCallback, String name) throws CuException {
		this.endedCallback = endedCallback;
		this.rmc = contact == null || contact.equals("localhost") || contact.equals("127.0.0.1") ? StandInRMC.find() : null;
		if (rmc == null) {
			throw new CuException(2, "session " + name + " refused by RMC at " + (contact == null ? "the local node" : contact));
		}
	}

	public void endSession() throws CuException {
		rmc(this);
		rmc = null;
		if (endedCallback != null) {
			endedCallback.sessionEnded(this);
		}
	}

	/** The RMC subsystem of an open session. */
	static StandInRMC rmc(McSession session) throws CuException {
		if (session == null) {
			throw new CuException(5, "no session");
		}
		if (session.rmc == null) {
			throw new CuException(4, "the session has ended");
		}
		if (session.rmc != StandInRMC.find()) {
			session.rmc = null;
			if (session.endedCallback != null) {
				session.endedCallback.sessionInterrupted(session);
			}
			throw new CuException(4, "the session has ended");
		}
		return session.rmc;
	}
}
