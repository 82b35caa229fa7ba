/*
 * Holds a launch type string as a bean, with four string constants whose values equal their names.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

public class LaunchTypeWS {
    private String launchType;

    public String getLaunchType() {
        return launchType;
    }

    public void setLaunchType(String launchType) {
        this.launchType = launchType;
    }
    
    public static String WEB_URL = "WEB_URL";
    public static String PORTAL_PAGE = "PORTAL_PAGE";
    public static String PORTLET = "PORTLET";
    public static String CLIENT_EVENT = "CLIENT_EVENT";
}
