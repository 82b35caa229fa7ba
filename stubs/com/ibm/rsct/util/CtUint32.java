/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * an unsigned 32-bit value of an attribute.
 */
package com.ibm.rsct.util;

public class CtUint32 {

	private final long value;

	public CtUint32(long value) {
		this.value = value & 0xffffffffL;
	}

	public String toString() {
		return String.valueOf(value);
	}
}
