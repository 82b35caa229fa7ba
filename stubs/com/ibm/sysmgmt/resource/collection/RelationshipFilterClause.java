// Stand-in for RelationshipFilterClause of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Relationship filters joined by one operator (UNION: any of them). */
public class RelationshipFilterClause {

    public static final int UNION = 0;

    private final int operator;
    private final List<RelationshipFilter> filters = new ArrayList<>();

    public RelationshipFilterClause(int operator) {
        this.operator = operator;
    }

    public int getOperator() {
        return operator;
    }

    public void addRelationshipFilter(RelationshipFilter filter) {
        filters.add(filter);
    }

    public void setRelationshipFilters(RelationshipFilter[] newFilters) {
        filters.clear();
        filters.addAll(Arrays.asList(newFilters));
    }

    public RelationshipFilter[] getRelationshipFilters() {
        return filters.toArray(new RelationshipFilter[0]);
    }
}
