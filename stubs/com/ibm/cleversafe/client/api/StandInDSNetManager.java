/*
 * Stand-in for the manager of a dsNet (Cleversafe) object storage system, which can't be had here.
 * It commands no devices: it holds the configuration it is given (DSNetSystem with its devices,
 * sites, pools, vaults, IDAs, access pools and mirrors) and the one user it logs in, and
 * DSNetSystemConfigurationClient answers from it. Served by address (serve), a client in another
 * process answers from a copy of it, fetched from the address at the manager's port 443 (mapped
 * with devices.port.443).
 */
package com.ibm.cleversafe.client.api;

import devices.StandInServer;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.ibm.cleversafe.client.model.DSNetSystem;

public class StandInDSNetManager implements Serializable {

	private static final Map<String, StandInDSNetManager> managers = new HashMap<String, StandInDSNetManager>();

	final String user;
	final String password;
	final DSNetSystem system;

	private StandInDSNetManager(String user, String password, DSNetSystem system) {
		this.user = user;
		this.password = password;
		this.system = system;
	}

	/** Starts a manager at the address (replacing one started there before). */
	public static synchronized StandInDSNetManager start(String ip, String user, String password, DSNetSystem system) {
		StandInDSNetManager manager = new StandInDSNetManager(user, password, system);
		managers.put(ip, manager);
		return manager;
	}

	static synchronized StandInDSNetManager find(String ip) {
		return managers.get(ip);
	}

	/** The manager at the address: the one started there, else a copy of the one served there, else null. */
	static StandInDSNetManager reach(String ip) {
		StandInDSNetManager manager = find(ip);
		try {
			return manager != null ? manager : StandInServer.<StandInDSNetManager>copy(ip, StandInServer.port(443));
		} catch (IOException e) {
			return null;
		}
	}

	/** Serves this manager by address at 127.0.0.1:port (0: a free port). */
	public StandInServer serve(int port) throws IOException {
		return new StandInServer(this, port);
	}

	/** The configuration it holds; changes to it are seen by the next calls. */
	public DSNetSystem getSystem() {
		return system;
	}
}
