/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * fixed block volumes of 512-byte blocks.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIDataTypeBlock512 extends NIDataType {

	public static final NIDataTypeBlock512 Option = new NIDataTypeBlock512();

	private NIDataTypeBlock512() {
	}
}
