/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves: the
 * identity service. It answers from the stand-in store started at the request's address
 * (StandInObjectStore), or served by address there, instead of the Keystone REST interface.
 */
package com.ibm.openstack.client.api;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import com.ibm.openstack.client.exception.InvalidInputException;
import com.ibm.openstack.client.exception.KeyStoneV3AuthenticationException;
import com.ibm.openstack.client.exception.KeyStoneV3InvocationException;
import com.ibm.openstack.client.keystonev3.model.Domain;
import com.ibm.openstack.client.keystonev3.model.Project;
import com.ibm.openstack.client.keystonev3.model.Role;
import com.ibm.openstack.client.keystonev3.model.User;
import com.ibm.openstack.client.swift.utils.KeyStoneV3AuthenticatedIdentity;
import com.ibm.openstack.client.swift.utils.KeyStoneV3AuthenticationRequest;

public class KeyStoneV3IdentityService {

	private final int timeout;
	private StandInObjectStore store;
	private KeyStoneV3AuthenticatedIdentity identity;

	public KeyStoneV3IdentityService(int timeout) {
		this.timeout = timeout;
	}

	/** An unscoped token. */
	public KeyStoneV3AuthenticatedIdentity authenticate(KeyStoneV3AuthenticationRequest request)
			throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException, InvalidInputException {
		return logIn(request, null);
	}

	/** A token scoped to the user's domain. */
	public KeyStoneV3AuthenticatedIdentity authenticatewithDomainScope(KeyStoneV3AuthenticationRequest request)
			throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException, InvalidInputException {
		return logIn(request, null);
	}

	/** A token scoped to the request's project (by name, in the project domain); the user must hold a role there. */
	public KeyStoneV3AuthenticatedIdentity authenticateWithDomainAndProjectScope(KeyStoneV3AuthenticationRequest request)
			throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException, InvalidInputException {
		StandInObjectStore found = reach(request.getIp());
		synchronized (found) {
			for (Project project : found.projects) {
				if (project.getName().equals(request.getProject()) && inDomain(found, project, request.getProjectDomain())) {
					return logIn(request, project);
				}
			}
		}
		throw new KeyStoneV3AuthenticationException(HttpURLConnection.HTTP_UNAUTHORIZED, "no project " + request.getProject() + " in domain "
				+ request.getProjectDomain());
	}

	public List<Domain> getDomains() throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException {
		synchronized (loggedIn()) {
			return new ArrayList<Domain>(store.domains);
		}
	}

	public List<Project> getProjects() throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException {
		synchronized (loggedIn()) {
			return new ArrayList<Project>(store.projects);
		}
	}

	public List<Role> getRoles() throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException {
		synchronized (loggedIn()) {
			return new ArrayList<Role>(store.roles);
		}
	}

	/** The user with the ids of the projects on which it holds one of the roles. */
	public User getUser(String userName, List<Role> roles) throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException {
		User user = new User();
		user.setName(userName);
		List<String> projectIds = new ArrayList<String>();
		synchronized (loggedIn()) {
			for (Project project : store.projects) {
				for (Role role : roles) {
					if (store.holdsRole(userName, project.getId(), role.getName()) && !projectIds.contains(project.getId())) {
						projectIds.add(project.getId());
					}
				}
			}
		}
		user.setProjectAssignmentList(projectIds);
		return user;
	}

	private KeyStoneV3AuthenticatedIdentity logIn(KeyStoneV3AuthenticationRequest request, Project project)
			throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException, InvalidInputException {
		if (request.getUserName() == null || request.getPassword() == null || request.getIp() == null) {
			throw new InvalidInputException("user name, password and address are required");
		}
		StandInObjectStore found = reach(request.getIp());
		synchronized (found) {
			String name = request.getUserName();
			if (!request.getPassword().equals(found.passwords.get(name))
					|| (request.getUserDomain() != null && !request.getUserDomain().equals(found.userDomains.get(name)))
					|| (project != null && !found.holdsRole(name, project.getId(), null))) {
				throw new KeyStoneV3AuthenticationException(HttpURLConnection.HTTP_UNAUTHORIZED, "The request you have made requires authentication.");
			}
		}
		store = found;
		identity = new KeyStoneV3AuthenticatedIdentity(request.getIp(), request.getUserName(), project);
		return identity;
	}

	private StandInObjectStore reach(String ip) throws KeyStoneV3InvocationException {
		StandInObjectStore found = StandInObjectStore.reach(ip);
		if (found == null) {
			throw new KeyStoneV3InvocationException("no identity server answers at " + ip + " within " + timeout + " ms");
		}
		return found;
	}

	private StandInObjectStore loggedIn() throws KeyStoneV3AuthenticationException {
		if (identity == null) {
			throw new KeyStoneV3AuthenticationException(HttpURLConnection.HTTP_UNAUTHORIZED, "not authenticated");
		}
		return store;
	}

	private static boolean inDomain(StandInObjectStore store, Project project, String domainName) {
		if (domainName == null) {
			return true;
		}
		for (Domain domain : store.domains) {
			if (domain.getName().equals(domainName) && domain.getId().equals(project.getDomainId())) {
				return true;
			}
		}
		return false;
	}
}
