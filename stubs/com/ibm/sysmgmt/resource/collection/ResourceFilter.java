// Stand-in for ResourceFilter of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Selects resources of a type, by id, a filter string and the relationships they take part in. */
public class ResourceFilter {

    private final String resourceType;
    private final String resourceId;
    private String filterString;
    private final List<RelationshipFilterClause> clauses = new ArrayList<>();

    public ResourceFilter(String resourceType) {
        this(resourceType, null, null);
    }

    public ResourceFilter(String resourceId, String resourceType) {
        this(resourceType, resourceId, null);
    }

    public ResourceFilter(String resourceType, String resourceId, String filterString) {
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.filterString = filterString;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getFilterString() {
        return filterString;
    }

    public void setFilterString(String filterString) {
        this.filterString = filterString;
    }

    public void addRelationshipFilterClause(RelationshipFilterClause clause) {
        clauses.add(clause);
    }

    public void setRelationshipFilterClauses(RelationshipFilterClause[] newClauses) {
        clauses.clear();
        clauses.addAll(Arrays.asList(newClauses));
    }

    public RelationshipFilterClause[] getRelationshipFilterClauses() {
        return clauses.toArray(new RelationshipFilterClause[0]);
    }
}
