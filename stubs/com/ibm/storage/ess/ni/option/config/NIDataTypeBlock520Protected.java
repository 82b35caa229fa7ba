/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * fixed block volumes of 520-byte blocks, protected (System i).
 */
package com.ibm.storage.ess.ni.option.config;

public class NIDataTypeBlock520Protected extends NIDataType {

	public static final NIDataTypeBlock520Protected Option = new NIDataTypeBlock520Protected();

	private NIDataTypeBlock520Protected() {
	}
}
