// Stand-in for RelationshipListStatus of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

/** How far the collection of one relationship type has come. */
public class RelationshipListStatus {

    private final String relationshipType;
    private final String sourceType;
    private final String targetType;
    private int percentComplete;
    private int status;

    public RelationshipListStatus(String relationshipType, String sourceType, String targetType) {
        this.relationshipType = relationshipType;
        this.sourceType = sourceType;
        this.targetType = targetType;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTargetType() {
        return targetType;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    public void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
