// Stand-in for DiscoveryIntegratorException of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery.integrator;

/** Discovered data could not be integrated. */
public class DiscoveryIntegratorException extends Exception {

    public DiscoveryIntegratorException(String message) {
        super(message);
    }
}
