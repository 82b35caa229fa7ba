/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * CKD volumes in 3390 track format.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIDataType3390 extends NIDataType {

	public static final NIDataType3390 Option = new NIDataType3390();

	private NIDataType3390() {
	}
}
