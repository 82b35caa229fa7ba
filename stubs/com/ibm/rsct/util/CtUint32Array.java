/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * an array of unsigned 32-bit values; getData gives the CtUint32[].
 */
package com.ibm.rsct.util;

public class CtUint32Array extends CtArray {

	public CtUint32Array(CtUint32[] data) {
		super(data);
	}
}
