// Stand-in for IExtendedDiscoveryService of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery;

/** The server's extended discovery (inventory), which runs the extended discovery modules. */
public interface IExtendedDiscoveryService {
}
