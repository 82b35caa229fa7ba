/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * fixed block volumes of 520-byte blocks, unprotected (System i).
 */
package com.ibm.storage.ess.ni.option.config;

public class NIDataTypeBlock520Unprotected extends NIDataType {

	public static final NIDataTypeBlock520Unprotected Option = new NIDataTypeBlock520Unprotected();

	private NIDataTypeBlock520Unprotected() {
	}
}
