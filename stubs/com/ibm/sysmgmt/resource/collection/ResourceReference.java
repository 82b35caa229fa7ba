// Stand-in for ResourceReference of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

/** Names one resource of the cache by its id and type. */
public class ResourceReference {

    private final String resourceName;
    private final String resourceId;
    private final String resourceType;

    public ResourceReference(String resourceName, String resourceId, String resourceType) {
        this.resourceName = resourceName;
        this.resourceId = resourceId;
        this.resourceType = resourceType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    @Override
    public String toString() {
        return resourceType + ":" + resourceId;
    }
}
