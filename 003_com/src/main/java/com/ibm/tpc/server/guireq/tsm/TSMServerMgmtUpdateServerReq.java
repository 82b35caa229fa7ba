package com.ibm.tpc.server.guireq.tsm;

import com.ibm.tpc.gui.tsm.common.model.GUITSMServer;

import java.io.Serializable;

/**
 * The data we pass from the GUI to the service for the update server function
 */
public class TSMServerMgmtUpdateServerReq implements Serializable {

	/**
	 * Only one of theServer and theServers is set, depending on which constructor built the
	 * request; the other stays null.
	 */
	private GUITSMServer theServer = null;
	/**
	 * Requests built from an array leave testBeforeUpdate false, so handlers treat them as updates
	 * without a pre-test.
	 */
	private GUITSMServer[] theServers = null;
	private boolean testBeforeUpdate = false;

	/**
	 * CTOR for requests where we just want to send over a single server
	 */
	public TSMServerMgmtUpdateServerReq(GUITSMServer argServer, boolean argTestBeforeUpdate) {
		theServer = argServer;
		testBeforeUpdate = argTestBeforeUpdate;
	}

	/**
	 * CTOR for requests where we want to send over an array of servers
	 * 
	 * @param argServers
	 */
	public TSMServerMgmtUpdateServerReq(GUITSMServer[] argServers) {
		// The array is stored as given, so later changes by the caller show through getTSMServers.
		theServers = argServers;
	}

	/**
	 * Return the server
	 * 
	 * @return the single server of this request
	 */
	public GUITSMServer getTSMServer() {
		return theServer;
	}

	/**
	 * Returns the array of servers
	 * 
	 * @return the servers of this request
	 */
	public GUITSMServer[] getTSMServers() {
		return theServers;
	}

	/**
	 * Should we test the server before updating?
	 * 
	 * @return whether to test the server connection before updating
	 */
	public boolean testBeforeUpdate() {
		return testBeforeUpdate;
	}

}
