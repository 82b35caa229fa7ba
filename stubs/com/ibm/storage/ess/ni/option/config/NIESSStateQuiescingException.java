/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage system that is quiescing exception.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIESSStateQuiescingException extends NIESSState {

	public static final NIESSStateQuiescingException Option = new NIESSStateQuiescingException();

	private NIESSStateQuiescingException() {
	}
}
