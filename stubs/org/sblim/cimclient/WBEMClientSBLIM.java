/*
 * Stand-in for the SBLIM CIM client (org.sblim.cimclient), which no public registry serves.
 */
package org.sblim.cimclient;

import javax.wbem.client.WBEMClient;

/** The client that WBEMClientFactory hands out, with settings per client and per thread. */
public interface WBEMClientSBLIM extends WBEMClient {

	/**
	 * Sets a setting (such as sblim.wbem.httpTimeout) for the calls of the current thread only;
	 * it comes before the client's own setting.
	 */
	void setLocalProperty(String pKey, String pValue);
}
