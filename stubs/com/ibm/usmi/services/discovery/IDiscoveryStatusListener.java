// Stand-in for IDiscoveryStatusListener of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery;

/** Told how a discovery goes: the number (or status code) so far, and at its end. */
public interface IDiscoveryStatusListener {

    void discoveryComplete(String discoveryId, int result);

    void discoveryProgressUpdate(String discoveryId, int result);
}
