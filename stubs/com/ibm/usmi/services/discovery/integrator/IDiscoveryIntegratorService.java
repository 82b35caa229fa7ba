// Stand-in for IDiscoveryIntegratorService of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery.integrator;

import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;

/** Joins discovered resources with those the server knows already, before they are stored. */
public interface IDiscoveryIntegratorService {

    void integrateData(ExtendedDiscoveryModuleAttributes options, ResourceCollection collection)
            throws DiscoveryIntegratorException;
}
