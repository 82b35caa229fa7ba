/*
 * Stand-in for the RMC subsystem of an RSCT (HACMP / PowerHA) node, which can't be had here. It
 * manages no cluster: it holds the resources it is given, each of a class with persistent and
 * dynamic attributes, and McSession, McResourceClass, McResourceSelectGrp and McResource answer
 * from it. Sessions can be opened only while it is started.
 */
package com.ibm.rsct.rmc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.rsct.rmcjni.McErrNumException;
import com.ibm.rsct.util.CtRsrcHandle;
import com.ibm.rsct.util.CuException;

public class StandInRMC {

	private static StandInRMC running;

	/** Handle to class name and the two attribute maps, in the order the resources were added. */
	final Map<CtRsrcHandle, Object[]> resources = new LinkedHashMap<CtRsrcHandle, Object[]>();

	/** Starts the node's RMC subsystem (or returns the running one). */
	public static synchronized StandInRMC start() {
		if (running == null) {
			running = new StandInRMC();
		}
		return running;
	}

	/** Stops it; sessions opened before fail from then on. */
	public static synchronized void stop() {
		running = null;
	}

	static synchronized StandInRMC find() {
		return running;
	}

	/** Adds a resource of a class and returns its handle. */
	public synchronized CtRsrcHandle addResource(String className, Map<String, Object> persistentAttributes,
			Map<String, Object> dynamicAttributes) {
		CtRsrcHandle handle = new CtRsrcHandle(String.format("0x%04x 0x%04x", className.hashCode() & 0xffff,
				resources.size() + 1));
		resources.put(handle, new Object[] { className, persistentAttributes, dynamicAttributes });
		return handle;
	}

	synchronized String classOf(CtRsrcHandle handle) throws McErrNumException {
		return (String) resource(handle)[0];
	}

	@SuppressWarnings("unchecked")
	synchronized Object attribute(CtRsrcHandle handle, String name, boolean persistent) throws McErrNumException {
		Map<String, Object> attributes = (Map<String, Object>) resource(handle)[persistent ? 1 : 2];
		if (attributes == null || !attributes.containsKey(name)) {
			throw new McErrNumException(35, "no " + (persistent ? "persistent" : "dynamic") + " attribute " + name);
		}
		return attributes.get(name);
	}

	/** The handles of the resources of the class that the select string ("A == 'x' AND B == 2") picks. */
	synchronized List<CtRsrcHandle> select(String className, String selectString) throws CuException {
		List<String[]> terms = new ArrayList<String[]>();
		if (selectString != null && selectString.trim().length() > 0) {
			for (String term : selectString.split("\\s+AND\\s+")) {
				String[] sides = term.split("==", 2);
				if (sides.length != 2) {
					throw new CuException(36, "invalid select string: " + selectString);
				}
				String value = sides[1].trim();
				if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
					value = value.substring(1, value.length() - 1);
				}
				terms.add(new String[] { sides[0].trim(), value });
			}
		}
		List<CtRsrcHandle> found = new ArrayList<CtRsrcHandle>();
		for (Map.Entry<CtRsrcHandle, Object[]> entry : resources.entrySet()) {
			if (!className.equals(entry.getValue()[0])) {
				continue;
			}
			boolean matches = true;
			for (String[] term : terms) {
				@SuppressWarnings("unchecked")
				Map<String, Object> attributes = (Map<String, Object>) entry.getValue()[1];
				Object value = attributes == null ? null : attributes.get(term[0]);
				matches &= value != null && value.toString().equals(term[1]);
			}
			if (matches) {
				found.add(entry.getKey());
			}
		}
		return found;
	}

	private Object[] resource(CtRsrcHandle handle) throws McErrNumException {
		Object[] resource = resources.get(handle);
		if (resource == null) {
			throw new McErrNumException(35, "no resource with handle " + handle);
		}
		return resource;
	}
}
