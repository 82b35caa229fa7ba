/*
 * Stand-in for the JSR-48 WBEM client API (javax.wbem.client), which no public registry serves.
 */
package javax.wbem.client;

import org.sblim.cimclient.StandInWBEMClient;

/** Hands out WBEM clients by protocol; "CIM-XML" is the one there is. */
public class WBEMClientFactory {

	public static WBEMClient getClient(String pProtocol) {
		if (!"CIM-XML".equalsIgnoreCase(pProtocol))
			throw new IllegalArgumentException("protocol not supported: " + pProtocol);
		return new StandInWBEMClient();
	}
}
