/*
 * Reads typed values from a loosely typed property map, returning a value only when it has the
 * expected type, else an empty list or null.
 */
package com.ibm.tpc.discovery.parser.brocade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrocadeUtility {

	@SuppressWarnings("unchecked")
	protected static List<String> getListStringProp(Map<Object, Object> props,
			Object key) {
		Object obj = props.get(key);
		if (obj instanceof List<?>) {
			List<?> list = (List<?>) obj;
			// A single non-String element rejects the whole list.
			for (Object item : list) {
				if (!(item instanceof String)) {
					return new ArrayList<String>();
				}
			}
			return (List<String>) obj;
		}
		return new ArrayList<String>();
	}

	protected static String getStringProp(Map<Object, Object> props, Object key) {
		Object obj = props.get(key);
		if (obj instanceof String) {
			return (String) obj;
		}
		return null;
	}
}
