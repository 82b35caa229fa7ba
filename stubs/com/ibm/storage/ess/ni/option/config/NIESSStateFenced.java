/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage system that is fenced.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIESSStateFenced extends NIESSState {

	public static final NIESSStateFenced Option = new NIESSStateFenced();

	private NIESSStateFenced() {
	}
}
