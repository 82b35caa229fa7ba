// Stand-in for RelationshipInstance of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

/** A relationship of one type from a source resource to a target resource. */
public class RelationshipInstance {

    private final String relationshipId;
    private final String relationshipType;
    private ResourceReference source;
    private ResourceReference target;
    private boolean existence = true;

    public RelationshipInstance(String relationshipId, String relationshipType) {
        this.relationshipId = relationshipId;
        this.relationshipType = relationshipType;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public ResourceReference getSourceReference() {
        return source;
    }

    public void setSourceReference(ResourceReference source) {
        this.source = source;
    }

    public void setSourceReference(ResourceInstance source) {
        this.source = source.getResourceReference();
    }

    public ResourceReference getTargetReference() {
        return target;
    }

    public void setTargetReference(ResourceReference target) {
        this.target = target;
    }

    public void setTargetReference(ResourceInstance target) {
        this.target = target.getResourceReference();
    }

    /** false marks the relationship to be removed when its collection is applied. */
    public void setExistence(boolean existence) {
        this.existence = existence;
    }

    public boolean getExistence() {
        return existence;
    }
}
