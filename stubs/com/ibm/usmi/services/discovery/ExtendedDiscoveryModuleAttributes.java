// Stand-in for ExtendedDiscoveryModuleAttributes of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;

/** What an extended discovery is asked to collect. */
public class ExtendedDiscoveryModuleAttributes {

    private final ResourceCollectionCriteria selectedCriteria;

    public ExtendedDiscoveryModuleAttributes(ResourceCollectionCriteria selectedCriteria) {
        this.selectedCriteria = selectedCriteria;
    }

    public ResourceCollectionCriteria getSelectedCriteria() {
        return selectedCriteria;
    }
}
