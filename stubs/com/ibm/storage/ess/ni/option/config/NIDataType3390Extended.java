/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * CKD volumes in extended 3390 format.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIDataType3390Extended extends NIDataType {

	public static final NIDataType3390Extended Option = new NIDataType3390Extended();

	private NIDataType3390Extended() {
	}
}
