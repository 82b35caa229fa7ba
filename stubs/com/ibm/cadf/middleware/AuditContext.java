/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.middleware;

/** What the caller knows of one audited request: the names and addresses of its parties. */
public class AuditContext {

    private String initiatorName;
    private String initiatorIP;
    private String targetName;
    private String targetUsername;
    private String observerName;

    public String getIniatorName() {
        return initiatorName;
    }

    public void setIniatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public String getInitiatorIP() {
        return initiatorIP;
    }

    public void setInitiatorIP(String initiatorIP) {
        this.initiatorIP = initiatorIP;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }

    public String getObserverName() {
        return observerName;
    }

    public void setObserverName(String observerName) {
        this.observerName = observerName;
    }
}
