package com.ibm.isclite.webservice.datastore.contextmenu;

/**
 * A name and its value, as the context-menu service's filters and naming attributes carry them.
 */
public class NameValueWS {
    /**
     * There is no equals or hashCode, so two pairs with the same name and value are still
     * distinct.
     */
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
