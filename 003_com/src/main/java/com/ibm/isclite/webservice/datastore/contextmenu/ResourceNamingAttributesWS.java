package com.ibm.isclite.webservice.datastore.contextmenu;

/**
 * The naming attributes of the resource a context menu is asked for.
 */
public class ResourceNamingAttributesWS {
    private NameValueWS[] nameValue;

    public NameValueWS[] getNameValue() {
        return nameValue;
    }

    /**
     * Kept as given, not copied. Null stays null.
     */
    public void setNameValue(NameValueWS[] nameValue) {
        this.nameValue = nameValue;
    }
}
