/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves: the
 * Swift service of a token. It answers from the stand-in store that gave the token
 * (StandInObjectStore) instead of the Swift REST interface. A token reaches the account of the
 * project it is scoped to, and every account when its user holds the ResellerAdmin role.
 */
package com.ibm.openstack.client.api;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MultivaluedHashMap;

import com.ibm.openstack.client.exception.KeyStoneV3AuthenticationException;
import com.ibm.openstack.client.exception.SwiftInvocationException;
import com.ibm.openstack.client.keystonev3.model.Project;
import com.ibm.openstack.client.swift.model.Container;
import com.ibm.openstack.client.swift.model.SwiftAccount;
import com.ibm.openstack.client.swift.utils.KeyStoneV3AuthenticatedIdentity;

public class SwiftService {

	private final KeyStoneV3AuthenticatedIdentity identity;
	private final StandInObjectStore store;

	public SwiftService(KeyStoneV3AuthenticatedIdentity identity, int timeout)
			throws KeyStoneV3AuthenticationException, SwiftInvocationException {
		this.identity = identity;
		this.store = StandInObjectStore.reach(identity.getIp());
		if (store == null) {
			throw new SwiftInvocationException("no Swift server answers at " + identity.getIp() + " within " + timeout + " ms");
		}
	}

	/** The project's account with all its containers. */
	public SwiftAccount getSwiftAccount(Project project) throws KeyStoneV3AuthenticationException, SwiftInvocationException {
		return page(project, null, Integer.MAX_VALUE);
	}

	/** The project's account with its first containers (at most limit). */
	public SwiftAccount getPaginatedSwiftAccount(Project project, int limit)
			throws KeyStoneV3AuthenticationException, SwiftInvocationException {
		return page(project, null, limit);
	}

	/** The account with the containers (at most limit) that follow the last one of the given page. */
	public SwiftAccount getNextPage(Project project, SwiftAccount account, int limit)
			throws KeyStoneV3AuthenticationException, SwiftInvocationException {
		List<Container> listed = account.getContainerList();
		String marker = listed == null || listed.isEmpty() ? null : listed.get(listed.size() - 1).getName();
		return marker == null ? page(project, null, 0) : page(project, marker, limit);
	}

	/** The containers of the account's page, with their metadata. */
	public List<Container> getSwiftContainerStats(SwiftAccount account)
			throws KeyStoneV3AuthenticationException, SwiftInvocationException {
		List<Container> stats = new ArrayList<Container>();
		synchronized (store) {
			List<Container> all = reach(account.getProject());
			for (Container container : account.getContainerList()) {
				for (Container held : all) {
					if (held.getName().equals(container.getName())) {
						stats.add(held);
					}
				}
			}
		}
		return stats;
	}

	private SwiftAccount page(Project project, String marker, int limit)
			throws KeyStoneV3AuthenticationException, SwiftInvocationException {
		SwiftAccount account = new SwiftAccount();
		account.setProject(project);
		List<Container> containers = new ArrayList<Container>();
		synchronized (store) {
			List<Container> all = reach(project);
			for (Container container : all) {
				if ((marker == null || container.getName().compareTo(marker) > 0) && containers.size() < limit) {
					Container named = new Container();
					named.setName(container.getName());
					containers.add(named);
				}
			}
			account.setMetadata(new MultivaluedHashMap<String, String>(store.accountMetadata.get(project.getId())));
			account.setContainerCount(all.size());
		}
		account.setContainerList(containers);
		return account;
	}

	private List<Container> reach(Project project) throws KeyStoneV3AuthenticationException, SwiftInvocationException {
		List<Container> all = store.containers.get(project.getId());
		if (all == null) {
			throw new SwiftInvocationException("404 Not Found: no account for project " + project.getId());
		}
		boolean scoped = identity.getProject() != null && identity.getProject().getId().equals(project.getId());
		if (!scoped && !store.holdsRole(identity.getUserName(), null, StandInObjectStore.RESELLER_ADMIN)) {
			throw new KeyStoneV3AuthenticationException(HttpURLConnection.HTTP_FORBIDDEN, "403 Forbidden: account of project " + project.getId());
		}
		return all;
	}
}
