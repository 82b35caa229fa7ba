// Stand-in for ExtendedDiscoveryModuleDefinition of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;

/** Names an extended discovery module, what it collects and the elements it works on. */
public class ExtendedDiscoveryModuleDefinition {

    public static final int DISCOVERY_MODULE = 1;

    private final String identifier;
    private final ResourceCollectionCriteria criteria;
    private final String[] instanceOf;
    private final String moduleClass;
    private final int moduleType;

    public ExtendedDiscoveryModuleDefinition(String identifier, ResourceCollectionCriteria criteria,
            String[] instanceOf, String moduleClass, int moduleType) {
        this.identifier = identifier;
        this.criteria = criteria;
        this.instanceOf = instanceOf;
        this.moduleClass = moduleClass;
        this.moduleType = moduleType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public ResourceCollectionCriteria getCriteria() {
        return criteria;
    }

    public String[] getInstanceOf() {
        return instanceOf;
    }

    public String getModuleClass() {
        return moduleClass;
    }

    public int getModuleType() {
        return moduleType;
    }
}
