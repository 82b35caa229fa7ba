// Stand-in for the application server's web-services engine: the settings of a generated service
// locator (its name, endpoint addresses that replace the generated ones by port name).
package com.ibm.ws.webservices.multiprotocol;

import java.util.Map;

public class ServiceContext {

    private String locatorName;
    private Map overriddingEndpointURIs;

    public void setLocatorName(String name) { this.locatorName = name; }
    public String getLocatorName() { return locatorName; }
    public void setOverriddingEndpointURIs(Map uris) { this.overriddingEndpointURIs = uris; }
    public Map getOverriddingEndpointURIs() { return overriddingEndpointURIs; }
}
