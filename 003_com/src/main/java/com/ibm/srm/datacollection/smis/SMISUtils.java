package com.ibm.srm.datacollection.smis;

import com.ibm.tpc.common.api.DeviceStatus;

/**
 * Helpers for values collected through SMI-S: the consolidated status of an operational status
 * array, and the key values of a CIM object path in its string form.
 */
public final class SMISUtils {

	private SMISUtils() {
	}

	/**
	 * The consolidated status (DeviceStatus OK, WARNING, ERROR or UNKNOWN) of a CIM
	 * OperationalStatus array; null counts as empty, i.e. UNKNOWN.
	 */
	public static short convertOperationalStatusArrayToConsolidatedStatus(int[] operationalStatus) {
		// A null array becomes an empty one, so DeviceStatus always gets an array; its
		// consolidated state is narrowed to short.
		return (short) new DeviceStatus(operationalStatus == null ? new int[0] : operationalStatus).getConsolidatedState();
	}

	/**
	 * The value of a key of an object path such as
	 * <code>root/ibm:IBMTSDS_Volume.DeviceID="1100",SystemName="IBM.2107-75A"</code>: "1100" for
	 * DeviceID; quotes are removed and \" and \\ unescaped. Null if the path has no such key.
	 */
	public static String getCOPKey(String cop, String key) {
		if (cop == null || key == null)
			return null;
		// the keys follow the class name, which follows the last ':' before the first key
		int colon = cop.lastIndexOf(':', Math.max(cop.indexOf('='), 0));
		// With no dot after the class name, parsing starts at the string's start, so a bare key
		// list such as DeviceID="1" also works.
		int dot = cop.indexOf('.', colon + 1);
		int pos = dot < 0 ? 0 : dot + 1;
		while (pos < cop.length()) {
			int eq = cop.indexOf('=', pos);
			if (eq < 0)
				return null;
			String name = cop.substring(pos, eq).trim();
			StringBuilder value = new StringBuilder();
			int i = eq + 1;
			if (i < cop.length() && cop.charAt(i) == '"') {
				for (i++; i < cop.length() && cop.charAt(i) != '"'; i++) {
					char c = cop.charAt(i);
					if (c == '\\' && i + 1 < cop.length())
						c = cop.charAt(++i);
					value.append(c);
				}
				// Steps past the closing quote; an unterminated quoted value runs to the end of
				// the string.
				i++;
			} else {
				for (; i < cop.length() && cop.charAt(i) != ','; i++)
					value.append(cop.charAt(i));
			}
			// Key names compare ignoring case; the first matching key wins.
			if (name.equalsIgnoreCase(key))
				return value.toString();
			int comma = cop.indexOf(',', i);
			if (comma < 0)
				return null;
			pos = comma + 1;
		}
		return null;
	}
}
