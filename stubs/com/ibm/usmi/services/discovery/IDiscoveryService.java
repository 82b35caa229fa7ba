// Stand-in for IDiscoveryService of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery;

/** The server's discovery of systems at addresses. */
public interface IDiscoveryService {

    /** Starts a discovery of the given resource types at the addresses and returns its id. */
    String discover(String[] addresses, String[] resourceTypes, IDiscoveryStatusListener listener);
}
