package com.ibm.srm.utils.runtime;

public class StringUtils {
	
	/**
	 * Combine multiple Objects into one string
	 * 
	 * @param separator The separator string to separate the objects
	 * @param params    Array of Objects whose string representation needs to be combined
	 * 
	 * @return String   The combined string
	 */
	public static String buildString(String separator, Object... params) {
		// A null or empty params array gives the literal text "null", not an empty string.
		if (params != null && params.length > 0) {
			if (separator == null) {
				separator = " ";
			}
			StringBuilder builder = new StringBuilder();
			int index = 0;
			for (Object param : params) {
				if (index == 0) {
					// Null elements append as "null"; for example ", " with (1, null) gives "1,
					// null".
					builder.append(param);
				} else {
					builder.append(separator).append(param);
				}
				index++;
			}
			return builder.toString();
		} else {
			return "null";
		}
	}
}
