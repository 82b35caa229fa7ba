// Stand-in for RelationshipListCriteria of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.List;

/** Selects relationships of a type between resources of a source and a target type. */
public class RelationshipListCriteria {

    private String relationshipType;
    private String sourceType;
    private String targetType;
    private final List<RelationshipFilter> filters = new ArrayList<>();

    public RelationshipListCriteria() {
    }

    public RelationshipListCriteria(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void addRelationshipFilter(RelationshipFilter filter) {
        filters.add(filter);
    }

    public RelationshipFilter[] getRelationshipFilters() {
        return filters.toArray(new RelationshipFilter[0]);
    }
}
