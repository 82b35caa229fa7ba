// Stand-in for DiscoveryProtocol of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery;

import com.ibm.sysmgmt.resource.collection.Property;

import java.util.LinkedHashMap;
import java.util.Map;

/** A protocol a discovery may use, with the settings chosen for it. */
public class DiscoveryProtocol {

    private final String identifier;
    private final Map<String, Property> properties = new LinkedHashMap<>();

    public DiscoveryProtocol(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void addProperty(Property property) {
        properties.put(property.getName(), property);
    }

    public Property getProperty(String name) {
        return properties.get(name);
    }

    public Property[] getProperties() {
        return properties.values().toArray(new Property[0]);
    }
}
