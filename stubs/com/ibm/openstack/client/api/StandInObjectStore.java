/*
 * Stand-in for an OpenStack object store (Keystone v3 identity with Swift), which can't be had
 * here. It stores no objects: it holds the domains, projects, roles and users it is given, and
 * per project the Swift account's metadata and containers, and KeyStoneV3IdentityService and
 * SwiftService answer from it. Served by address (serve), the services of another process answer
 * from a copy of it, fetched from the address at the identity port 5000 (mapped with
 * devices.port.5000).
 */
package com.ibm.openstack.client.api;

import devices.StandInServer;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.openstack.client.keystonev3.model.Domain;
import com.ibm.openstack.client.keystonev3.model.Project;
import com.ibm.openstack.client.keystonev3.model.Role;
import com.ibm.openstack.client.swift.model.Container;

public class StandInObjectStore implements Serializable {

	/** Holds every project's account; reaches every account in Swift. */
	public static final String RESELLER_ADMIN = "ResellerAdmin";

	private static final Map<String, StandInObjectStore> stores = new HashMap<String, StandInObjectStore>();

	final List<Domain> domains = new ArrayList<Domain>();
	final List<Project> projects = new ArrayList<Project>();
	final List<Role> roles = new ArrayList<Role>();
	/** User name to password, domain name, and project id to the roles held there. */
	final Map<String, String> passwords = new HashMap<String, String>();
	final Map<String, String> userDomains = new HashMap<String, String>();
	final Map<String, Map<String, List<Role>>> assignments = new HashMap<String, Map<String, List<Role>>>();
	final Map<String, Map<String, String>> accountMetadata = new HashMap<String, Map<String, String>>();
	final Map<String, List<Container>> containers = new LinkedHashMap<String, List<Container>>();

	/** Starts a store at the address (replacing one started there before). */
	public static synchronized StandInObjectStore start(String ip) {
		StandInObjectStore store = new StandInObjectStore();
		stores.put(ip, store);
		return store;
	}

	static synchronized StandInObjectStore find(String ip) {
		return stores.get(ip);
	}

	/** The store at the address: the one started there, else a copy of the one served there, else null. */
	static StandInObjectStore reach(String ip) {
		StandInObjectStore store = find(ip);
		try {
			return store != null ? store : StandInServer.<StandInObjectStore>copy(ip, StandInServer.port(5000));
		} catch (IOException e) {
			return null;
		}
	}

	/** Serves this store by address at 127.0.0.1:port (0: a free port). */
	public StandInServer serve(int port) throws IOException {
		return new StandInServer(this, port);
	}

	public synchronized void addDomain(Domain domain) {
		domains.add(domain);
	}

	public synchronized void addProject(Project project) {
		projects.add(project);
		accountMetadata.put(project.getId(), new LinkedHashMap<String, String>());
		containers.put(project.getId(), new ArrayList<Container>());
	}

	public synchronized void addRole(Role role) {
		roles.add(role);
	}

	/** Adds a user of a domain (by name). */
	public synchronized void addUser(String name, String password, String domainName) {
		passwords.put(name, password);
		userDomains.put(name, domainName);
		assignments.put(name, new HashMap<String, List<Role>>());
	}

	/** Gives a user a role on a project. */
	public synchronized void assign(String userName, String projectId, Role role) {
		Map<String, List<Role>> held = assignments.get(userName);
		if (!held.containsKey(projectId)) {
			held.put(projectId, new ArrayList<Role>());
		}
		held.get(projectId).add(role);
	}

	/** Sets a metadata header of a project's account (e.g. X-Account-Bytes-Used). */
	public synchronized void putAccountMetadata(String projectId, String key, String value) {
		accountMetadata.get(projectId).put(key, value);
	}

	/** Adds a container to a project's account; the account lists its containers by name. */
	public synchronized void addContainer(String projectId, Container container) {
		List<Container> list = containers.get(projectId);
		int at = 0;
		while (at < list.size() && list.get(at).getName().compareTo(container.getName()) < 0) {
			at++;
		}
		list.add(at, container);
	}

	synchronized boolean holdsRole(String userName, String projectId, String roleName) {
		Map<String, List<Role>> held = assignments.get(userName);
		if (held == null) {
			return false;
		}
		for (Map.Entry<String, List<Role>> entry : held.entrySet()) {
			if (projectId == null || projectId.equals(entry.getKey())) {
				for (Role role : entry.getValue()) {
					if (roleName == null || roleName.equals(role.getName())) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
