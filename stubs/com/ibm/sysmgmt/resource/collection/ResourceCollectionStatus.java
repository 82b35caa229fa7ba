// Stand-in for ResourceCollectionStatus of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

import java.util.Date;

/** The state of a collection: overall status code and progress, and the state of each list. */
public class ResourceCollectionStatus {

    private int overallStatus;
    private int overallPercentComplete;
    private Date lastCollectedDate;
    private ResourceListStatus[] resourceListStatuses = new ResourceListStatus[0];
    private RelationshipListStatus[] relationshipListStatuses = new RelationshipListStatus[0];

    public int getOverallStatus() {
        return overallStatus;
    }

    public void setOverallStatus(int overallStatus) {
        this.overallStatus = overallStatus;
    }

    public int getOverallPercentComplete() {
        return overallPercentComplete;
    }

    public void setOverallPercentComplete(int overallPercentComplete) {
        this.overallPercentComplete = overallPercentComplete;
    }

    public Date getLastCollectedDate() {
        return lastCollectedDate;
    }

    public void setLastCollectedDate(Date lastCollectedDate) {
        this.lastCollectedDate = lastCollectedDate;
    }

    public ResourceListStatus[] getResourceListStatuses() {
        return resourceListStatuses;
    }

    public void setResourceListStatuses(ResourceListStatus[] resourceListStatuses) {
        this.resourceListStatuses = resourceListStatuses;
    }

    public RelationshipListStatus[] getRelationshipListStatuses() {
        return relationshipListStatuses;
    }

    public void setRelationshipListStatuses(RelationshipListStatus[] relationshipListStatuses) {
        this.relationshipListStatuses = relationshipListStatuses;
    }
}
