// Stand-in for IExtendedDiscoveryStatusListener of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;

/** Told how an extended discovery (an inventory) goes. */
public interface IExtendedDiscoveryStatusListener {

    void discoveryComplete(String discoveryId, ResourceCollectionStatus status);

    void discoveryProgressUpdate(String discoveryId, ResourceCollectionStatus status);
}
