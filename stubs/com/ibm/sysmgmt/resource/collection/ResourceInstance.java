// Stand-in for ResourceInstance of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/** A resource of the cache: id, name, type and its properties. */
public class ResourceInstance {

    private final String resourceId;
    private final String resourceName;
    private final String resourceType;
    private final Map<String, Property> properties = new LinkedHashMap<>();
    private boolean existence = true;
    private static final java.util.concurrent.atomic.AtomicLong NEW_IDS = new java.util.concurrent.atomic.AtomicLong();

    /** A new resource, made without an id ("" or null), gets its own from the server (here at once: relationships name it before it is stored). */
    public ResourceInstance(String resourceId, String resourceName, String resourceType) {
        this.resourceId = resourceId == null || resourceId.isEmpty() ? "new:" + NEW_IDS.incrementAndGet() : resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public ResourceReference getResourceReference() {
        return new ResourceReference(resourceName, resourceId, resourceType);
    }

    public Property getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(Property property) throws ResourceCollectionException {
        properties.put(property.getName(), property);
    }

    public Property[] getProperties() {
        return properties.values().toArray(new Property[0]);
    }

    public void setProperties(Property[] newProperties) throws ResourceCollectionException {
        properties.clear();
        for (Property property : newProperties) {
            setProperty(property);
        }
    }

    public String[] getPropertyNames() {
        return properties.keySet().toArray(new String[0]);
    }

    /** false marks the resource to be removed when its collection is applied. */
    public void setExistence(boolean existence) {
        this.existence = existence;
    }

    public boolean getExistence() {
        return existence;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResourceInstance)) {
            return false;
        }
        ResourceInstance that = (ResourceInstance) other;
        return java.util.Objects.equals(resourceId, that.resourceId)
                && java.util.Objects.equals(resourceType, that.resourceType)
                && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(resourceId, resourceType);
    }

    @Override
    public String toString() {
        return resourceType + ":" + resourceId + properties.values();
    }
}
