package com.ibm.director.tpc.common;

/**
 * Checks the text form of IP addresses: IPv4 dotted quads and IPv6 addresses (eight groups of up
 * to four hexadecimal digits, "::" for a run of zero groups, an IPv4 address in the last two).
 */
public class UtilityIPv6Tool {

	public static boolean isLegalIPV6Address(String address) {
		if (address == null)
			return false;
		String text = address.trim();
		int extraGroups = 0;
		// an IPv4 address at the end stands for the last two groups
		if (text.indexOf('.') >= 0) {
			int last = text.lastIndexOf(':');
			if (last < 0 || !islegalIPV4Address(text.substring(last + 1)))
				return false;
			text = text.substring(0, last + 1);
			if (!text.endsWith("::"))
				text = text.substring(0, last);
			extraGroups = 2;
		}
		int compressed = text.indexOf("::");
		if (compressed >= 0) {
			if (text.indexOf("::", compressed + 1) >= 0)
				return false;
			int groups = countGroups(text.substring(0, compressed)) + countGroups(text.substring(compressed + 2));
			// "::" stands for at least one group, so explicit groups plus the IPv4 pair can number
			// at most 7. A malformed group makes the sum negative.
			return groups >= 0 && groups + extraGroups <= 7;
		}
		return countGroups(text) + extraGroups == 8;
	}

	/** The number of hexadecimal groups in a ':'-separated list; negative if one is malformed. */
	private static int countGroups(String text) {
		if (text.length() == 0)
			return 0;
		// Limit -1 keeps empty pieces, so a stray single ':' at either end is rejected.
		String[] groups = text.split(":", -1);
		for (String group : groups) {
			if (group.length() == 0 || group.length() > 4)
				return -100;
			for (int i = 0; i < group.length(); i++)
				if (Character.digit(group.charAt(i), 16) < 0)
					return -100;
		}
		return groups.length;
	}

	public static boolean islegalIPV4Address(String address) {
		if (address == null)
			return false;
		String[] parts = address.trim().split("\\.", -1);
		if (parts.length != 4)
			return false;
		for (String part : parts) {
			if (part.length() == 0 || part.length() > 3)
				return false;
			for (int i = 0; i < part.length(); i++)
				if (part.charAt(i) < '0' || part.charAt(i) > '9')
					return false;
			// With at most three digits parseInt cannot overflow. Leading zeros, as in "010", are
			// accepted.
			if (Integer.parseInt(part) > 255)
				return false;
		}
		return true;
	}
}
