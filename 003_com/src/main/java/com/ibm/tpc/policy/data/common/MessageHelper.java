/*
 * Returns an object's toString text, or the literal string "null" when the object is null.
 */
package com.ibm.tpc.policy.data.common;

public class MessageHelper {
	public static String toMessageString(Object exceptionObj) {
		if (exceptionObj == null) {
			return "null";
		}
		return exceptionObj.toString();
	}

}
