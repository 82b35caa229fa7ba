package com.ibm.tpc.gui.tpcserver;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A server whose data is rolled up into this one: where it answers, how it
 * is known to the user, and the state of the last connection to it.
 */
public class TPCServer implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /** The id of the server in the repository. */
    private int serverID;
    /** The host name of the server. */
    private String host;
    /** The port of the device server. */
    private String hostPort;
    /** The password of the host authentication. */
    private String hostAuthPwd;
    /** The name shown for the server. */
    private String displayName;
    /** The description of the server. */
    private String description;
    /** The software version of the server. */
    private String softwareLevel;
    /** The state of the connection to the server. */
    private TPCServerConnectionStatus status = TPCServerConnectionStatus.UNKNOWN;
    /** When the status was last set. */
    private Calendar statusTimestamp;
    /** The host of its data server. */
    private String dataServerHost;
    /** The port of its data server. */
    private String dataServerPort;
    /** The unique id of the server for roll-up reports. */
    private String rollupUID;

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHostPort() {
        return hostPort;
    }

    public void setHostPort(String hostPort) {
        this.hostPort = hostPort;
    }

    public String getHostAuthPwd() {
        return hostAuthPwd;
    }

    public void setHostAuthPwd(String hostAuthPwd) {
        this.hostAuthPwd = hostAuthPwd;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSoftwareLevel() {
        return softwareLevel;
    }

    public void setSoftwareLevel(String softwareLevel) {
        this.softwareLevel = softwareLevel;
    }

    public TPCServerConnectionStatus getStatus() {
        return status;
    }

    public void setStatus(TPCServerConnectionStatus status) {
        // Setting the status does not touch statusTimestamp.
        this.status = status;
    }

    public Calendar getStatusTimestamp() {
        return statusTimestamp;
    }

    public void setStatusTimestamp(Calendar statusTimestamp) {
        this.statusTimestamp = statusTimestamp;
    }

    public String getDataServerHost() {
        return dataServerHost;
    }

    public void setDataServerHost(String dataServerHost) {
        this.dataServerHost = dataServerHost;
    }

    public String getDataServerPort() {
        return dataServerPort;
    }

    public void setDataServerPort(String dataServerPort) {
        this.dataServerPort = dataServerPort;
    }

    public String getRollupUID() {
        return rollupUID;
    }

    public void setRollupUID(String rollupUID) {
        this.rollupUID = rollupUID;
    }

    public Object clone() {
        try {
            // Shallow copy: the clone shares the statusTimestamp Calendar with this one.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable.
            throw new InternalError(e.toString());
        }
    }

    /** The name shown for the server, or its host when it has none. */
    public String toString() {
        // An empty name falls back to the host, which may itself be null.
        return (displayName == null || displayName.length() == 0) ? host : displayName;
    }
}
