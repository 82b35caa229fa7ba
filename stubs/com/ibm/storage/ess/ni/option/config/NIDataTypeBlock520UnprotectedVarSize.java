/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * fixed block volumes of 520-byte blocks, unprotected, of any size (System i).
 */
package com.ibm.storage.ess.ni.option.config;

public class NIDataTypeBlock520UnprotectedVarSize extends NIDataType {

	public static final NIDataTypeBlock520UnprotectedVarSize Option = new NIDataTypeBlock520UnprotectedVarSize();

	private NIDataTypeBlock520UnprotectedVarSize() {
	}
}
