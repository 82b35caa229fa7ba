/*
 * Holds an application ID and an indicator string as a web service bean, with three string
 * constants whose values equal their names.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

public class ExcludeApplicationIDWS {
    private String applicationID;
    private String indicator;

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public String getIndicator() {
        return indicator;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }
    /**
     * Neither setter checks indicator against these constants; any string is stored as given.
     */
    public static final String isLaunchingProductAndExcludeMyMenus = "isLaunchingProductAndExcludeMyMenus";
    public static final String isLaunchingProductAndIncludeMyMenus = "isLaunchingProductAndIncludeMyMenus";
    public static final String isNotLaunchingProductAndExcludeMenus = "isNotLaunchingProductAndExcludeMenus";
}
