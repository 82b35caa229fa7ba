/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage system that is resuming.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIESSStateResuming extends NIESSState {

	public static final NIESSStateResuming Option = new NIESSStateResuming();

	private NIESSStateResuming() {
	}
}
