// Stand-in for DiscoveryModuleDefinition of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery;

/** Names a discovery module, the protocols it speaks and the types it finds. */
public class DiscoveryModuleDefinition {

    private final String identifier;
    private final DiscoveryProtocol[] protocols;
    private final String[] resourceTypes;
    private final String[] componentTypes;

    public DiscoveryModuleDefinition(String identifier, DiscoveryProtocol[] protocols, String[] resourceTypes,
            String[] componentTypes) {
        this.identifier = identifier;
        this.protocols = protocols;
        this.resourceTypes = resourceTypes;
        this.componentTypes = componentTypes;
    }

    public String getIdentifier() {
        return identifier;
    }

    public DiscoveryProtocol[] getProtocols() {
        return protocols;
    }

    public String[] getResourceTypes() {
        return resourceTypes;
    }

    public String[] getComponentTypes() {
        return componentTypes;
    }
}
