package com.ibm.tpc.ats;

import java.math.BigInteger;
import java.util.Comparator;

/**
 * Orders names as a person reads them: runs of digits compare by their value, the rest by text,
 * so "port 2" comes before "port 10". An ATSSortableHashMap is ordered by its DISPLAY_NAME.
 */
public class AlphanumComparator implements Comparator<Object>
{
	public int compare(Object o1, Object o2)
	{
		String s1 = text(o1);
		String s2 = text(o2);
		int i1 = 0, i2 = 0;
		while (i1 < s1.length() && i2 < s2.length()) {
			String c1 = chunk(s1, i1);
			String c2 = chunk(s2, i2);
			i1 += c1.length();
			i2 += c2.length();
			int result;
			if (Character.isDigit(c1.charAt(0)) && Character.isDigit(c2.charAt(0))) {
				// BigInteger, so digit runs of any length compare without overflow.
				result = new BigInteger(c1).compareTo(new BigInteger(c2));
				// Equal values such as "7" and "007" order by length, shorter first, so only
				// identical strings compare equal.
				if (result == 0)
					result = c1.length() - c2.length();
			}
			else
				result = c1.compareTo(c2);
			if (result != 0)
				return result;
		}
		// When one string runs out, the one with less left sorts first; for example "port" comes
		// before "port 2".
		return (s1.length() - i1) - (s2.length() - i2);
	}

	private static String text(Object o)
	{
		if (o instanceof ATSSortableHashMap)
			o = ((ATSSortableHashMap) o).get("DISPLAY_NAME");
		// Null, or a map without DISPLAY_NAME, compares as the empty string.
		return o == null ? "" : o.toString();
	}

	/** The run of digits or of other characters that starts at index. */
	private static String chunk(String s, int index)
	{
		boolean digits = Character.isDigit(s.charAt(index));
		int end = index + 1;
		while (end < s.length() && Character.isDigit(s.charAt(end)) == digits)
			end++;
		return s.substring(index, end);
	}
}
