/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * an array value of an attribute; it prints as {a,b,c}.
 */
package com.ibm.rsct.util;

public class CtArray {

	private final Object[] data;

	public CtArray(Object[] data) {
		this.data = data;
	}

	public Object[] getData() {
		return data;
	}

	public String toString() {
		StringBuilder out = new StringBuilder("{");
		for (int i = 0; i < data.length; i++) {
			out.append(i == 0 ? "" : ",").append(data[i]);
		}
		return out.append('}').toString();
	}
}
