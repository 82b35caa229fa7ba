/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.model;

import java.io.Serializable;

/** The host of a CADF resource. */
public class Host implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String address;
    private String agent;
    private String platform;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
