package com.ibm.isclite.webservice.datastore.contextmenu;

/**
 * The filters that select the context-menu entries that fit a resource.
 */
public class ResourceContextFiltersWS {
    private NameValueWS[] resourceNameValues;

    public NameValueWS[] getResourceNameValues() {
        return resourceNameValues;
    }

    /**
     * The array is kept as given, not copied. Null stays null.
     */
    public void setResourceNameValues(NameValueWS[] resourceNameValues) {
        this.resourceNameValues = resourceNameValues;
    }
}
