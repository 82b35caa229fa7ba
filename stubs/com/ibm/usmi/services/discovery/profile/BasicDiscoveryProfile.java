// Stand-in for BasicDiscoveryProfile of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery.profile;

import com.ibm.usmi.services.discovery.BasicDiscoveryModuleAttributes;

/** A stored discovery: name, description, addresses, module settings and the resource types found. */
public class BasicDiscoveryProfile {

    private final String name;
    private final String description;
    private final String[] addresses;
    private final BasicDiscoveryModuleAttributes[] modules;
    private String[] resourceTypes = new String[0];

    public BasicDiscoveryProfile(String name, String description, String[] addresses,
            BasicDiscoveryModuleAttributes[] modules) {
        this.name = name;
        this.description = description;
        this.addresses = addresses;
        this.modules = modules;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String[] getAddresses() {
        return addresses;
    }

    public BasicDiscoveryModuleAttributes[] getModules() {
        return modules;
    }

    public String[] getResourceTypes() {
        return resourceTypes;
    }

    public void setResourceTypes(String[] resourceTypes) {
        this.resourceTypes = resourceTypes;
    }
}
