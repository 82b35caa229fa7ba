/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * CKD volumes in 3380 track format.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIDataType3380 extends NIDataType {

	public static final NIDataType3380 Option = new NIDataType3380();

	private NIDataType3380() {
	}
}
