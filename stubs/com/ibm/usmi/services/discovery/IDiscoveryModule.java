// Stand-in for IDiscoveryModule of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery;

/** A module that discovers systems at addresses; the discovery service calls it. */
public interface IDiscoveryModule {

    /** Starts a discovery and returns its id. */
    String discover(String[] addresses, BasicDiscoveryModuleAttributes attributes, IDiscoveryStatusListener listener);

    void cancel(String discoveryId);

    DiscoveryModuleDefinition getModuleDefinition();
}
