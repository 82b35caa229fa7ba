// Stand-in for IExtendedDiscoveryModule of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery;

import com.ibm.usmi.services.manageableelement.IManageableElement;

/** A module that inventories a managed element; the extended discovery service calls it. */
public interface IExtendedDiscoveryModule {

    /** Starts the inventory of the element and returns its id. */
    String discover(IManageableElement forObject, ExtendedDiscoveryModuleAttributes options,
            IExtendedDiscoveryStatusListener listener);

    void cancel(String discoveryId);

    ExtendedDiscoveryModuleDefinition getModuleDefinition();
}
