/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * whether the storage system supports encryption.
 */
package com.ibm.storage.ess.ni.application.results;

public class NIQueryEncryptionGroupsResult extends NIResult {

	private boolean encryptionSupported;

	public boolean isEncryptionSupported() {
		return encryptionSupported;
	}

	public void setEncryptionSupported(boolean encryptionSupported) {
		this.encryptionSupported = encryptionSupported;
	}
}
