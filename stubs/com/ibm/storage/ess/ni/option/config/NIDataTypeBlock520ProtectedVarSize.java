/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * fixed block volumes of 520-byte blocks, protected, of any size (System i).
 */
package com.ibm.storage.ess.ni.option.config;

public class NIDataTypeBlock520ProtectedVarSize extends NIDataType {

	public static final NIDataTypeBlock520ProtectedVarSize Option = new NIDataTypeBlock520ProtectedVarSize();

	private NIDataTypeBlock520ProtectedVarSize() {
	}
}
