// Stand-in for ResourceCollection of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Resources and relationships, by type, to be applied to the cache together. */
public class ResourceCollection {

    private final Map<String, List<ResourceInstance>> resources = new LinkedHashMap<>();
    private final Map<String, List<RelationshipInstance>> relationships = new LinkedHashMap<>();

    public void addResourceInstance(String resourceType, ResourceInstance resource) throws ResourceCollectionException {
        resources.computeIfAbsent(resourceType, t -> new ArrayList<>()).add(resource);
    }

    public void addRelationshipInstance(String relationshipType, RelationshipInstance relationship) {
        relationships.computeIfAbsent(relationshipType, t -> new ArrayList<>()).add(relationship);
    }

    public Map<String, List<ResourceInstance>> getResourceInstances() {
        return resources;
    }

    public Map<String, List<RelationshipInstance>> getRelationshipInstances() {
        return relationships;
    }
}
