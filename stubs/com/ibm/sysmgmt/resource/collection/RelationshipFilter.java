// Stand-in for RelationshipFilter of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

/** Selects relationships of a type by filters on their source and target resources. */
public class RelationshipFilter {

    private final String relationshipType;
    private ResourceFilter sourceFilter;
    private ResourceFilter targetFilter;

    public RelationshipFilter(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public ResourceFilter getSourceResourceFilter() {
        return sourceFilter;
    }

    public void setSourceResourceFilter(ResourceFilter sourceFilter) {
        this.sourceFilter = sourceFilter;
    }

    public ResourceFilter getTargetResourceFilter() {
        return targetFilter;
    }

    public void setTargetResourceFilter(ResourceFilter targetFilter) {
        this.targetFilter = targetFilter;
    }
}
