// Stand-in for ResourceCollectionCriteria of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.List;

/** The resource and relationship lists that a collection (a discovery or query) covers. */
public class ResourceCollectionCriteria {

    private final List<ResourceListCriteria> resourceLists = new ArrayList<>();
    private final List<RelationshipListCriteria> relationshipLists = new ArrayList<>();

    public void addResourceListCriteria(ResourceListCriteria criteria) {
        resourceLists.add(criteria);
    }

    public void addRelationshipListCriteria(RelationshipListCriteria criteria) {
        relationshipLists.add(criteria);
    }

    public ResourceListCriteria[] getResourceListCriteria() {
        return resourceLists.toArray(new ResourceListCriteria[0]);
    }

    public RelationshipListCriteria[] getRelationshipListCriteria() {
        return relationshipLists.toArray(new RelationshipListCriteria[0]);
    }
}
