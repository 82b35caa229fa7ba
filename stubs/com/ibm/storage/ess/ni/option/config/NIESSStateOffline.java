/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage system that is offline.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIESSStateOffline extends NIESSState {

	public static final NIESSStateOffline Option = new NIESSStateOffline();

	private NIESSStateOffline() {
	}
}
