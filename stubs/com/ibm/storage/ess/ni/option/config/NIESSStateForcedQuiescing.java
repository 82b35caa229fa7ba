/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage system that is forced quiescing.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIESSStateForcedQuiescing extends NIESSState {

	public static final NIESSStateForcedQuiescing Option = new NIESSStateForcedQuiescing();

	private NIESSStateForcedQuiescing() {
	}
}
