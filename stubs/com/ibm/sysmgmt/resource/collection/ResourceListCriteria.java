// Stand-in for ResourceListCriteria of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Selects resources of one type, by id, query string and filters. */
public class ResourceListCriteria {

    private final String resourceType;
    private final String resourceId;
    private String queryString;
    private final List<ResourceFilter> filters = new ArrayList<>();

    /** Criteria made of filters alone. */
    public ResourceListCriteria() {
        this(null, null, null);
    }

    public ResourceListCriteria(String resourceType) {
        this(resourceType, null, null);
    }

    public ResourceListCriteria(String resourceType, String resourceId, String queryString) {
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.queryString = queryString;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void addResourceFilter(ResourceFilter filter) {
        filters.add(filter);
    }

    public void setResourceFilters(ResourceFilter[] newFilters) {
        filters.clear();
        filters.addAll(Arrays.asList(newFilters));
    }

    public ResourceFilter[] getResourceFilters() {
        return filters.toArray(new ResourceFilter[0]);
    }
}
