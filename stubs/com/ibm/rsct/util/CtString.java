/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * a string value of an attribute.
 */
package com.ibm.rsct.util;

public class CtString {

	private final String value;

	public CtString(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}
}
