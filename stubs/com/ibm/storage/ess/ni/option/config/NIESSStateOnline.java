/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage system that is online.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIESSStateOnline extends NIESSState {

	public static final NIESSStateOnline Option = new NIESSStateOnline();

	private NIESSStateOnline() {
	}
}
