/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage system that is unknown.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIESSStateUnknown extends NIESSState {

	public static final NIESSStateUnknown Option = new NIESSStateUnknown();

	private NIESSStateUnknown() {
	}
}
