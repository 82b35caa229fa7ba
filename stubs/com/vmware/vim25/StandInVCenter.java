/*
 * Stand-in for a VMware vCenter server (or ESX host), which can't be had here. It manages no
 * hosts: it holds the managed objects and properties, the events and the answers of the host
 * calls that it is given, logs one user in, and answers the vim25 calls of its ports from them.
 * The property collector follows the traversal specs through the object references that the
 * properties hold; a type matches only itself. Served by address (serve), a port in another
 * process (a collector in its own JVM) works on a copy of it as it was at the port's first call,
 * from the host and port of its endpoint address (443 when it names none; mapped with
 * devices.port.<port>).
 */
package com.vmware.vim25;

import java.io.Serializable;
import devices.StandInServer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URI;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;
import javax.xml.ws.WebServiceException;

public class StandInVCenter implements Serializable {

	private static final Map<String, StandInVCenter> servers = new HashMap<String, StandInVCenter>();

	private final String user;
	private final String password;
	private final ServiceContent content = new ServiceContent();
	/** "type:value" to the object's reference and its properties (path to value). */
	private final Map<String, Object[]> objects = new LinkedHashMap<String, Object[]>();
	/** "method:type:value:key" to the answer of a host call. */
	private final Map<String, Object> answers = new HashMap<String, Object>();
	private final List<Object[]> events = new ArrayList<Object[]>();
	private final Map<String, List<Event>> collectors = new HashMap<String, List<Event>>();
	private int next;

	private StandInVCenter(String user, String password) {
		this.user = user;
		this.password = password;
		content.setAbout(new AboutInfo());
		content.setRootFolder(reference("Folder", "group-d1"));
		content.setPropertyCollector(reference("PropertyCollector", "propertyCollector"));
		content.setSessionManager(reference("SessionManager", "SessionManager"));
		content.setSearchIndex(reference("SearchIndex", "SearchIndex"));
		content.setTaskManager(reference("TaskManager", "TaskManager"));
		content.setAuthorizationManager(reference("AuthorizationManager", "AuthorizationManager"));
		content.setUserDirectory(reference("UserDirectory", "UserDirectory"));
		content.setEventManager(reference("EventManager", "EventManager"));
	}

	/** Starts a server under a host name (replacing one started there before) that logs in one user. */
	public static synchronized StandInVCenter start(String host, String user, String password) {
		StandInVCenter server = new StandInVCenter(user, password);
		servers.put(host, server);
		return server;
	}

	static synchronized StandInVCenter find(String host) {
		return servers.get(host);
	}

	/** Serves this server by address at 127.0.0.1:port (0: a free port). */
	public StandInServer serve(int port) throws IOException {
		return new StandInServer(this, port);
	}

	/** A reference to a managed object. */
	public static ManagedObjectReference reference(String type, String value) {
		ManagedObjectReference reference = new ManagedObjectReference();
		reference.setType(type);
		reference.setValue(value);
		return reference;
	}

	/** The service content that retrieveServiceContent gives; its about info may be filled in. */
	public ServiceContent getServiceContent() {
		return content;
	}

	/** Sets a property (by its path, e.g. "summary.config.name") of an object, adding the object. */
	public synchronized void setProperty(ManagedObjectReference object, String path, Object value) {
		properties(object, true).put(path, value);
	}

	/**
	 * Stores the answer of a host call: queryHostConnectionInfo or retrieveEntityPermissions (key null), retrieveDiskPartitionInfo
	 * (key a device path) or searchDatastoreSubFoldersTask (key a datastore path, the answer an
	 * ArrayOfHostDatastoreBrowserSearchResults).
	 */
	public synchronized void answer(String method, ManagedObjectReference target, String key, Object answer) {
		answers.put(method + ":" + id(target) + ":" + key, answer);
	}

	/** Adds an event that happened at the time. */
	public synchronized void addEvent(XMLGregorianCalendar time, Event event) {
		events.add(new Object[] { time, event });
	}

	private static String id(ManagedObjectReference reference) {
		return reference == null ? null : reference.getType() + ":" + reference.getValue();
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> properties(ManagedObjectReference object, boolean add) {
		Object[] held = objects.get(id(object));
		if (held == null && add) {
			held = new Object[] { reference(object.getType(), object.getValue()), new LinkedHashMap<String, Object>() };
			objects.put(id(object), held);
		}
		return held == null ? null : (Map<String, Object>) held[1];
	}

	synchronized List<ObjectContent> retrieveProperties(List<PropertyFilterSpec> specs) {
		List<ObjectContent> result = new ArrayList<ObjectContent>();
		for (PropertyFilterSpec spec : specs) {
			Map<String, TraversalSpec> named = new HashMap<String, TraversalSpec>();
			for (ObjectSpec objectSpec : spec.getObjectSet()) {
				name(objectSpec.getSelectSet(), named);
			}
			Map<String, ManagedObjectReference> found = new LinkedHashMap<String, ManagedObjectReference>();
			Set<String> visited = new HashSet<String>();
			for (ObjectSpec objectSpec : spec.getObjectSet()) {
				visit(objectSpec.getObj(), objectSpec.getSelectSet(), named, found, visited);
			}
			for (ManagedObjectReference object : found.values()) {
				Map<String, Object> properties = properties(object, false);
				for (PropertySpec propertySpec : spec.getPropSet()) {
					if (properties != null && propertySpec.getType().equals(object.getType())) {
						ObjectContent objectContent = new ObjectContent();
						objectContent.setObj(object);
						for (String path : propertySpec.getPathSet()) {
							if (properties.containsKey(path)) {
								DynamicProperty property = new DynamicProperty();
								property.setName(path);
								property.setVal(properties.get(path));
								objectContent.getPropSet().add(property);
							}
						}
						result.add(objectContent);
						break;
					}
				}
			}
		}
		return result;
	}

	private static void name(List<SelectionSpec> selectSet, Map<String, TraversalSpec> named) {
		for (SelectionSpec selection : selectSet) {
			if (selection instanceof TraversalSpec && selection.getName() != null && !named.containsKey(selection.getName())) {
				named.put(selection.getName(), (TraversalSpec) selection);
				name(((TraversalSpec) selection).getSelectSet(), named);
			}
		}
	}

	private void visit(ManagedObjectReference object, List<SelectionSpec> selectSet, Map<String, TraversalSpec> named,
			Map<String, ManagedObjectReference> found, Set<String> visited) {
		found.put(id(object), object);
		Map<String, Object> properties = properties(object, false);
		for (SelectionSpec selection : selectSet) {
			TraversalSpec traversal = selection instanceof TraversalSpec ? (TraversalSpec) selection : named.get(selection.getName());
			if (properties == null || traversal == null || !object.getType().equals(traversal.getType())
					|| !visited.add(id(object) + "|" + traversal.getName() + "|" + traversal.getPath())) {
				continue;
			}
			Object value = properties.get(traversal.getPath());
			List<?> children = value instanceof ArrayOfManagedObjectReference
					? ((ArrayOfManagedObjectReference) value).getManagedObjectReference()
					: value instanceof List ? (List<?>) value : value == null ? new ArrayList<Object>() : java.util.Collections.singletonList(value);
			for (Object child : children) {
				if (child instanceof ManagedObjectReference) {
					visit((ManagedObjectReference) child, traversal.getSelectSet(), named, found, visited);
				}
			}
		}
	}

	synchronized Object answer(String method, ManagedObjectReference target, String key) throws RuntimeFaultFaultMsg {
		String id = method + ":" + id(target) + ":" + key;
		if (!answers.containsKey(id)) {
			throw new RuntimeFaultFaultMsg("ManagedObjectNotFound or NotFound: " + method + " on " + id(target)
					+ (key == null ? "" : " for " + key));
		}
		return answers.get(id);
	}

	synchronized ManagedObjectReference findByUuid(String uuid, boolean vmSearch) {
		String type = vmSearch ? "VirtualMachine" : "HostSystem";
		String path = vmSearch ? "config.uuid" : "hardware.systemInfo.uuid";
		for (Object[] held : objects.values()) {
			ManagedObjectReference object = (ManagedObjectReference) held[0];
			@SuppressWarnings("unchecked")
			Object value = ((Map<String, Object>) held[1]).get(path);
			if (object.getType().equals(type) && uuid != null && uuid.equalsIgnoreCase(String.valueOf(value))) {
				return object;
			}
		}
		return null;
	}

	/** A finished task whose info holds the result, or the error when there is no answer. */
	synchronized ManagedObjectReference task(String name, ManagedObjectReference target, String key) {
		TaskInfo info = new TaskInfo();
		info.setName(name);
		try {
			info.setResult(answer(name, target, key));
			info.setState(TaskInfoState.SUCCESS);
		} catch (RuntimeFaultFaultMsg e) {
			LocalizedMethodFault fault = new LocalizedMethodFault();
			fault.setLocalizedMessage(e.getMessage());
			info.setError(fault);
			info.setState(TaskInfoState.ERROR);
		}
		ManagedObjectReference task = reference("Task", "task-" + (++next));
		setProperty(task, "info", info);
		return task;
	}

	synchronized ManagedObjectReference collectEvents(EventFilterSpec filter) {
		List<Event> collected = new ArrayList<Event>();
		EventFilterSpecByTime time = filter == null ? null : filter.getTime();
		for (Object[] event : events) {
			XMLGregorianCalendar at = (XMLGregorianCalendar) event[0];
			if (time == null || ((time.getBeginTime() == null || at.compare(time.getBeginTime()) >= 0)
					&& (time.getEndTime() == null || at.compare(time.getEndTime()) <= 0))) {
				collected.add((Event) event[1]);
			}
		}
		ManagedObjectReference collector = reference("EventHistoryCollector", "collector-" + (++next));
		collectors.put(collector.getValue(), collected);
		return collector;
	}

	synchronized List<Event> readEvents(ManagedObjectReference collector, int maxCount) throws RuntimeFaultFaultMsg {
		List<Event> collected = collectors.get(collector.getValue());
		if (collected == null) {
			throw new RuntimeFaultFaultMsg("ManagedObjectNotFound: " + id(collector));
		}
		List<Event> page = new ArrayList<Event>();
		while (!collected.isEmpty() && page.size() < maxCount) {
			page.add(collected.remove(0));
		}
		return page;
	}

	synchronized void destroyCollector(ManagedObjectReference collector) {
		collectors.remove(collector.getValue());
	}

	/** A port of the vim25 service: its calls go to the server at the host of its endpoint address. */
	public static class Port implements VimPortType, BindingProvider {

		private final Map<String, Object> requestContext = new HashMap<String, Object>();
		private final Map<String, Object> responseContext = new HashMap<String, Object>();
		private String loggedIn;
		/** The copy of a server served by address in another process. */
		private StandInVCenter copy;

		public Map<String, Object> getRequestContext() {
			return requestContext;
		}

		public Map<String, Object> getResponseContext() {
			return responseContext;
		}

		public Binding getBinding() {
			return null;
		}

		public EndpointReference getEndpointReference() {
			return null;
		}

		public <T extends EndpointReference> T getEndpointReference(Class<T> type) {
			return null;
		}

		private StandInVCenter server() {
			Object address = requestContext.get(ENDPOINT_ADDRESS_PROPERTY);
			URI uri = address == null ? null : URI.create(address.toString());
			StandInVCenter server = uri == null ? null : find(uri.getHost());
			if (server == null && uri != null && copy == null) {
				try {
					copy = StandInServer.copy(uri.getHost(), StandInServer.port(uri.getPort() < 0 ? 443 : uri.getPort()));
				} catch (IOException e) {
					// no server there either
				}
			}
			server = server == null ? copy : server;
			if (server == null) {
				throw new WebServiceException(new ConnectException("no server answers at " + address));
			}
			return server;
		}

		private StandInVCenter session() throws RuntimeFaultFaultMsg {
			StandInVCenter server = server();
			if (loggedIn == null) {
				throw new RuntimeFaultFaultMsg("NotAuthenticated: the session is not logged in");
			}
			return server;
		}

		public ServiceContent retrieveServiceContent(ManagedObjectReference serviceInstance) {
			return server().content;
		}

		public void login(ManagedObjectReference sessionManager, String userName, String password, String locale)
				throws InvalidLoginFaultMsg {
			StandInVCenter server = server();
			if (!server.user.equals(userName) || !server.password.equals(password)) {
				throw new InvalidLoginFaultMsg("Cannot complete login due to an incorrect user name or password.");
			}
			loggedIn = userName;
		}

		public void logout(ManagedObjectReference sessionManager) throws RuntimeFaultFaultMsg {
			session();
			loggedIn = null;
		}

		public XMLGregorianCalendar currentTime(ManagedObjectReference serviceInstance) throws RuntimeFaultFaultMsg {
			session();
			try {
				return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
			} catch (DatatypeConfigurationException e) {
				throw new RuntimeFaultFaultMsg(e.getMessage());
			}
		}

		public List<ObjectContent> retrieveProperties(ManagedObjectReference propertyCollector, List<PropertyFilterSpec> specSet)
				throws RuntimeFaultFaultMsg {
			return session().retrieveProperties(specSet);
		}

		public ManagedObjectReference createCollectorForEvents(ManagedObjectReference eventManager, EventFilterSpec filter)
				throws RuntimeFaultFaultMsg {
			return session().collectEvents(filter);
		}

		public List<Event> readNextEvents(ManagedObjectReference collector, int maxCount) throws RuntimeFaultFaultMsg {
			return session().readEvents(collector, maxCount);
		}

		public void destroyCollector(ManagedObjectReference collector) throws RuntimeFaultFaultMsg {
			session().destroyCollector(collector);
		}

		@SuppressWarnings("unchecked")
		public List<Permission> retrieveEntityPermissions(ManagedObjectReference authorizationManager,
				ManagedObjectReference entity, boolean inherited) throws RuntimeFaultFaultMsg {
			return (List<Permission>) session().answer("retrieveEntityPermissions", entity, null);
		}

		public HostConnectInfo queryHostConnectionInfo(ManagedObjectReference host) throws RuntimeFaultFaultMsg {
			return (HostConnectInfo) session().answer("queryHostConnectionInfo", host, null);
		}

		public List<HostDiskPartitionInfo> retrieveDiskPartitionInfo(ManagedObjectReference storageSystem, List<String> devicePath)
				throws RuntimeFaultFaultMsg {
			List<HostDiskPartitionInfo> infos = new ArrayList<HostDiskPartitionInfo>();
			for (String path : devicePath) {
				infos.add((HostDiskPartitionInfo) session().answer("retrieveDiskPartitionInfo", storageSystem, path));
			}
			return infos;
		}

		public ManagedObjectReference findByUuid(ManagedObjectReference searchIndex, ManagedObjectReference datacenter,
				String uuid, boolean vmSearch, Boolean instanceUuid) throws RuntimeFaultFaultMsg {
			return session().findByUuid(uuid, vmSearch);
		}

		public ManagedObjectReference searchDatastoreSubFoldersTask(ManagedObjectReference browser, String datastorePath,
				HostDatastoreBrowserSearchSpec searchSpec) throws RuntimeFaultFaultMsg {
			return session().task("searchDatastoreSubFoldersTask", browser, datastorePath);
		}
	}
}
