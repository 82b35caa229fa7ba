/*
 * Stand-in for the management console (HMC) of DS8000 storage systems, which can't be had here.
 * It commands no storage: it holds the resources it is given (storage systems, pools, volumes,
 * LSSs, ranks, ports, hosts, …), performance samples, dump files and the one user it logs in, and
 * NIServices and its services answer, create, change and delete from that store. Each change
 * through it is sent to the event listeners as the matching NI event. Served by address (serve),
 * it answers the sessions of another process (a collector in its own JVM) at the console's NI
 * port, 1750 (mapped with devices.port.1750); there its events reach no listener.
 */
package com.ibm.storage.ess.ni.application;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import devices.StandInServer;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.event.extensions.NIESSChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageServerChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeGroupChangedEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class StandInHMC {

	/** The return code of a request for a resource that the store does not hold. */
	public static final int NOT_FOUND = -1;
	/** The return code of a request to create a resource that the store holds already. */
	public static final int EXISTS = -2;
	/** The return code of a request to create a volume that its pool has no room for. */
	public static final int NO_SPACE = -3;

	/** The port of the NI protocol on a console. */
	public static final int PORT = 1750;

	private static final Map<String, StandInHMC> consoles = new HashMap<String, StandInHMC>();

	private final int number;
	private final InetAddress address;
	private final String user;
	private final String password;
	private final Map<NIResourceID, NIResource> resources = new LinkedHashMap<NIResourceID, NIResource>();
	private final List<NIResult> samples = new ArrayList<NIResult>();
	private final List<Object[]> dumpFiles = new ArrayList<Object[]>();
	private final Map<NIResourceID, String> ckdSerialNumbers = new HashMap<NIResourceID, String>();
	private final List<NIEventListener> listeners = new ArrayList<NIEventListener>();
	private final List<Object[]> relationships = new ArrayList<Object[]>();
	private NIVersion managementLevel = new NIVersion(0);
	private String[] portProfiles = new String[0];
	/** Whether this is the session's view of a console served by address in another process. */
	private final boolean remote;

	private StandInHMC(int number, InetAddress address, String user, String password) {
		this.number = number;
		this.address = address;
		this.user = user;
		this.password = password;
		this.remote = false;
	}

	private StandInHMC(InetAddress address) {
		this.number = 0;
		this.address = address;
		this.user = null;
		this.password = null;
		this.remote = true;
	}

	/** The console served by address at that address, or null when none answers there. */
	static StandInHMC reach(InetAddress address) {
		StandInHMC console = new StandInHMC(address);
		try {
			console.getManagementLevel();
			return console;
		} catch (IllegalStateException e) {
			return null;
		}
	}

	/** Serves this console by address at its own address, one of this machine's (127.0.0.1, 127.0.0.2, …), and port (0: a free port). */
	public StandInServer serve(int port) throws IOException {
		return new StandInServer(this, address, port);
	}

	/** The answer of the served console to the call, when this is a view of one. */
	private <T> T call(String method, Class<?>[] types, Object... arguments) {
		try {
			return StandInServer.call(address.getHostAddress(), StandInServer.port(PORT), method, types, arguments);
		} catch (IOException e) {
			throw new IllegalStateException("no console answers at " + address.getHostAddress(), e);
		}
	}

	/** Starts console number 1 or 2 at the address (replacing one started there before). */
	public static synchronized StandInHMC start(int number, InetAddress address, String user, String password) {
		StandInHMC console = new StandInHMC(number, address, user, password);
		consoles.put(address.getHostAddress(), console);
		return console;
	}

	static synchronized StandInHMC find(InetAddress address) {
		return consoles.get(address.getHostAddress());
	}

	/** The consoles started, for the network address queries. */
	public static synchronized List<StandInHMC> all() {
		return new ArrayList<StandInHMC>(consoles.values());
	}

	public int getNumber() {
		return number;
	}

	public InetAddress getAddress() {
		return address;
	}

	/** 0 when the user and password log on, else the reason (1: wrong password, 2: unknown user). */
	int logOn(String logOnUser, String logOnPassword) {
		if (remote) {
			return call("logOn", new Class<?>[] { String.class, String.class }, logOnUser, logOnPassword);
		}
		return !user.equals(logOnUser) ? 2 : !password.equals(logOnPassword) ? 1 : 0;
	}

	/** Adds a resource (its identifier set) and tells the listeners that it was created. */
	public synchronized void add(NIResource resource) {
		if (remote) {
			call("add", new Class<?>[] { NIResource.class }, resource);
			return;
		}
		resources.put(resource.getID(), resource.clone());
		if (resource instanceof NIVolume) {
			send(new NIVolumeCreatedEventImpl((NIVolume) resource.clone()));
		} else if (resource instanceof NIExtentPool) {
			send(new NIExtentPoolCreatedEventImpl((NIExtentPool) resource.clone()));
		} else if (resource instanceof NISCSIHostPort) {
			send(new NISCSIHostPortCreatedEventImpl((NISCSIHostPort) resource.clone()));
		}
	}

	/** Replaces a resource by the one of the same identifier and tells the listeners that it changed. */
	public synchronized NIResource change(NIResource resource) {
		if (remote) {
			return call("change", new Class<?>[] { NIResource.class }, resource);
		}
		NIResource old = resources.get(resource.getID());
		if (old == null) {
			return null;
		}
		resources.put(resource.getID(), resource.clone());
		if (resource instanceof NIVolume) {
			send(new NIVolumeChangedEventImpl((NIVolume) old, (NIVolume) resource.clone()));
		} else if (resource instanceof NIExtentPool) {
			send(new NIExtentPoolChangedEventImpl((NIExtentPool) old, (NIExtentPool) resource.clone()));
		} else if (resource instanceof NISCSIHostPort) {
			send(new NISCSIHostPortChangedEventImpl((NISCSIHostPort) old, (NISCSIHostPort) resource.clone()));
		} else if (resource instanceof NIVolumeGroup) {
			send(new NIVolumeGroupChangedEventImpl((NIVolumeGroup) old, (NIVolumeGroup) resource.clone()));
		} else if (resource instanceof NIESS) {
			send(new NIESSChangedEventImpl((NIESS) old, (NIESS) resource.clone()));
		} else if (resource instanceof NIStorageServer) {
			send(new NIStorageServerChangedEventImpl((NIStorageServer) old, (NIStorageServer) resource.clone()));
		}
		return old;
	}

	/** Removes a resource and tells the listeners that it was deleted. */
	public synchronized NIResource remove(NIResourceID id) {
		if (remote) {
			return call("remove", new Class<?>[] { NIResourceID.class }, id);
		}
		NIResource old = resources.remove(id);
		if (old instanceof NIVolume) {
			send(new NIVolumeDeletedEventImpl((NIVolume) old));
		} else if (old instanceof NIExtentPool) {
			send(new NIExtentPoolDeletedEventImpl(old));
		} else if (old instanceof NISCSIHostPort) {
			send(new NISCSIHostPortDeletedEventImpl((NISCSIHostPort) old));
		} else if (old instanceof NIESS) {
			send(new NIESSDeletedEventImpl(old));
		}
		return old;
	}

	/** Sends an event (e.g. a system event) to the listeners. */
	public synchronized void send(NIEvent event) {
		for (NIEventListener listener : new ArrayList<NIEventListener>(listeners)) {
			listener.process(event);
		}
	}

	public synchronized void addListener(NIEventListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeAllListeners() {
		listeners.clear();
	}

	/** A copy of the resource of the identifier, or null. */
	public synchronized NIResource get(NIResourceID id) {
		if (remote) {
			return call("get", new Class<?>[] { NIResourceID.class }, id);
		}
		NIResource resource = resources.get(id);
		return resource == null ? null : resource.clone();
	}

	/** Copies of the resources of a type (of a storage system, when ess is not null), in the order added. */
	public synchronized <T extends NIResource> List<T> list(Class<T> type, NIESSID ess) {
		if (remote) {
			return call("list", new Class<?>[] { Class.class, NIESSID.class }, type, ess);
		}
		List<T> found = new ArrayList<T>();
		for (NIResource resource : resources.values()) {
			if (type.isInstance(resource) && (ess == null || ess.equals(resource.getID().getESS()))) {
				found.add(type.cast(resource.clone()));
			}
		}
		return found;
	}

	/** The query result of the resources of a type of a storage system (all when ess is null). */
	public NIConfigQueryResult query(Class<? extends NIResource> type, NIESSID ess) {
		return result(0, list(type, ess));
	}

	/** The query result of the resources of the identifiers; NOT_FOUND when one is not held. */
	public synchronized NIConfigQueryResult query(Class<? extends NIResource> type, NIResourceID[] ids) {
		if (remote) {
			return call("query", new Class<?>[] { Class.class, NIResourceID[].class }, type, ids);
		}
		List<NIResource> found = new ArrayList<NIResource>();
		int code = 0;
		for (NIResourceID id : ids) {
			NIResource resource = resources.get(id);
			if (type.isInstance(resource)) {
				found.add(resource.clone());
			} else {
				code = NOT_FOUND;
			}
		}
		return result(code, found);
	}

	public static NIConfigQueryResult result(int code, List<? extends Object> resources) {
		NIConfigQueryResult result = new NIConfigQueryResult();
		result.setCode(code);
		result.setResourceList(new ArrayList<Object>(resources));
		return result;
	}

	/** Adds a performance sample (an NIExtentPool-, NIPort-, NIRank- or NIVolumePerformanceResult). */
	public synchronized void addSample(NIResult sample) {
		samples.add(sample);
	}

	/** The samples of a type, in the order added. */
	public synchronized <T extends NIResult> List<T> samples(Class<T> type) {
		if (remote) {
			return call("samples", new Class<?>[] { Class.class }, type);
		}
		List<T> found = new ArrayList<T>();
		for (NIResult sample : samples) {
			if (type.isInstance(sample)) {
				found.add(type.cast(sample));
			}
		}
		return found;
	}

	/** Adds a dump file of a storage system (type 1: on-demand dump, 2: statesave). */
	public synchronized void addDumpFile(NIESSID ess, int type, String name) {
		dumpFiles.add(new Object[] { ess, type, name });
	}

	/** The names of the dump files of a storage system of a type (0 for all). */
	public synchronized List<String> dumpFiles(NIESSID ess, int type) {
		if (remote) {
			return call("dumpFiles", new Class<?>[] { NIESSID.class, int.class }, ess, type);
		}
		List<String> names = new ArrayList<String>();
		for (Object[] file : dumpFiles) {
			if (file[0].equals(ess) && (type == 0 || (Integer) file[1] == type)) {
				names.add((String) file[2]);
			}
		}
		return names;
	}

	/** Adds a copy relationship: a FlashCopy one, or a remote (PPRC) one. */
	public synchronized void addRelationship(boolean remote, NIRelationship relationship) {
		relationships.add(new Object[] { remote, relationship });
	}

	/** The copy relationships of one kind whose source is a volume of the LSS of from, numbered from from to to. */
	public synchronized Vector<NIRelationship> relationships(boolean remote, NIVolumeID from, NIVolumeID to) {
		if (this.remote) {
			return call("relationships", new Class<?>[] { boolean.class, NIVolumeID.class, NIVolumeID.class }, remote, from, to);
		}
		Vector<NIRelationship> found = new Vector<NIRelationship>();
		for (Object[] held : relationships) {
			NIRelationship relationship = (NIRelationship) held[1];
			NIResourceID source = relationship.getResourcePair().getSource();
			if ((Boolean) held[0] == remote && source instanceof NIVolumeID
					&& ((NIVolumeID) source).getLSS().equals(from.getLSS())
					&& ((NIVolumeID) source).getVolNumber() >= from.getVolNumber()
					&& ((NIVolumeID) source).getVolNumber() <= to.getVolNumber()) {
				found.add(relationship);
			}
		}
		return found;
	}

	public NIVersion getManagementLevel() {
		if (remote) {
			return call("getManagementLevel", new Class<?>[0]);
		}
		return managementLevel;
	}

	public void setManagementLevel(NIVersion managementLevel) {
		this.managementLevel = managementLevel;
	}

	/** The host port profiles (host types) that the storage systems know. */
	public String[] getPortProfiles() {
		if (remote) {
			return call("getPortProfiles", new Class<?>[0]);
		}
		return portProfiles;
	}

	public void setPortProfiles(String... portProfiles) {
		this.portProfiles = portProfiles;
	}

	/** Sets the serial number (volser) that a CKD volume's label holds. */
	public synchronized void setCkdSerialNumber(NIResourceID volume, String serialNumber) {
		ckdSerialNumbers.put(volume, serialNumber);
	}

	public synchronized String getCkdSerialNumber(NIResourceID volume) {
		if (remote) {
			return call("getCkdSerialNumber", new Class<?>[] { NIResourceID.class }, volume);
		}
		return ckdSerialNumbers.get(volume);
	}
}
