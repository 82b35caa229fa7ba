package com.ibm.saas.agent.httpsproxy;

import com.ibm.saas.agent.CollectorUtil;
import com.ibm.saas.agent.logging.LogWrapper;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Properties that keep the order in which their keys were read or added, so that a settings file
 * written back keeps its order.
 */
public class LinkedProperties extends Properties {

	private static final long serialVersionUID = -1648253302117431865L;
	private static final String CLASS = LinkedProperties.class.getName();

	/**
	 * Holds the table's keys in the order they were first put. Every mutator below must update
	 * both this set and the table, or keys() and entrySet() drift from the stored values.
	 */
	private final LinkedHashSet<Object> keys = new LinkedHashSet<Object>();

	@Override
	public synchronized Object put(Object key, Object value) {
		keys.add(key);
		return super.put(key, value);
	}

	@Override
	public synchronized void putAll(Map<?, ?> t) {
		// Goes through put so that the added keys join the order. Their relative order is the
		// iteration order of t.
		for (Map.Entry<?, ?> e : t.entrySet()) {
			put(e.getKey(), e.getValue());
		}
	}

	@Override
	public synchronized Object remove(Object key) {
		keys.remove(key);
		return super.remove(key);
	}

	@Override
	public synchronized void clear() {
		keys.clear();
		super.clear();
	}

	@Override
	public synchronized Enumeration<Object> keys() {
		// Both keys() and entrySet() are overridden, so the order holds whichever one a writer
		// walks.
		return Collections.enumeration(keys);
	}

	@Override
	public Set<Object> keySet() {
		return Collections.unmodifiableSet(keys);
	}

	@Override
	public Set<Map.Entry<Object, Object>> entrySet() {
		// A snapshot: later changes do not show in it, and its entries reject setValue.
		Set<Map.Entry<Object, Object>> entries = new LinkedHashSet<Map.Entry<Object, Object>>();
		for (Object key : keys) {
			entries.add(new AbstractMap.SimpleImmutableEntry<Object, Object>(key, get(key)));
		}
		return Collections.unmodifiableSet(entries);
	}

	/** Reads a properties file; null when it is missing or unreadable. */
	public static LinkedProperties loadProperties(String propFilePath) {
		File propFile = new File(propFilePath);
		// A directory or a missing path gives null, the same result as a failed read.
		if (!propFile.isFile()) {
			return null;
		}
		LinkedProperties properties = new LinkedProperties();
		// Read as characters in the platform's default charset, not as ISO-8859-1 like
		// load(InputStream).
		try (Reader reader = new FileReader(propFile)) {
			properties.load(reader);
		} catch (Exception e) {
			LogWrapper.exception(CLASS, "loadProperties", e, "Failed to load the \"" + propFile.getAbsolutePath() + "\" properties file");
			return null;
		}
		return properties;
	}

	/** Writes a properties file in the properties' order; false when it cannot be written. */
	public static boolean storeProperties(String propFilePath, LinkedProperties properties, String comment) {
		return CollectorUtil.storeProperties(propFilePath, properties, comment);
	}
}
