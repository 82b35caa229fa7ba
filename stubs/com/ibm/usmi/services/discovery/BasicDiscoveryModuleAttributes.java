// Stand-in for BasicDiscoveryModuleAttributes of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery;

import com.ibm.sysmgmt.resource.collection.Property;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What a discovery profile asks of one discovery module: protocols, types and settings. */
public class BasicDiscoveryModuleAttributes {

    private final String moduleIdentifier;
    private final List<DiscoveryProtocol> protocols = new ArrayList<>();
    private final Map<String, Property> properties = new LinkedHashMap<>();
    private String[] componentTypes = new String[0];
    private String[] resourceTypes = new String[0];

    public BasicDiscoveryModuleAttributes(String moduleIdentifier) {
        this.moduleIdentifier = moduleIdentifier;
    }

    public String getModuleIdentifier() {
        return moduleIdentifier;
    }

    public void addSelectedProtocol(DiscoveryProtocol protocol) {
        protocols.add(protocol);
    }

    public DiscoveryProtocol[] getSelectedProtocols() {
        return protocols.toArray(new DiscoveryProtocol[0]);
    }

    /** The selected protocol of the given identifier, or null. */
    public DiscoveryProtocol getSelectedProtocol(String identifier) {
        for (DiscoveryProtocol protocol : protocols) {
            if (protocol.getIdentifier().equals(identifier)) {
                return protocol;
            }
        }
        return null;
    }

    public void setSelectedManageableComponentTypes(String[] componentTypes) {
        this.componentTypes = componentTypes;
    }

    public String[] getSelectedManageableComponentTypes() {
        return componentTypes;
    }

    public void setSelectedResourceTypes(String[] resourceTypes) {
        this.resourceTypes = resourceTypes;
    }

    public String[] getSelectedResourceTypes() {
        return resourceTypes;
    }

    public void addProperty(Property property) {
        properties.put(property.getName(), property);
    }

    public Property[] getProperties() {
        return properties.values().toArray(new Property[0]);
    }
}
