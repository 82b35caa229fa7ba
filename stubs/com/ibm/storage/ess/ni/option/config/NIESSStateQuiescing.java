/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage system that is quiescing.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIESSStateQuiescing extends NIESSState {

	public static final NIESSStateQuiescing Option = new NIESSStateQuiescing();

	private NIESSStateQuiescing() {
	}
}
