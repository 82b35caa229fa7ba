/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * the value of one attribute of a resource.
 */
package com.ibm.rsct.rmc;

public class McAttribute {

	private final Object value;

	McAttribute(Object value) {
		this.value = value;
	}

	/** The value: a CtString, CtUint32, CtArray, CtRsrcHandle, … */
	public Object getValue() {
		return value;
	}
}
