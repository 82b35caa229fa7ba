/*
 * Holds a server's id, name, token, port, computer id and type as plain serializable fields, each
 * with a getter and a setter that store any value unchecked.
 */
package com.ibm.tpc.rm.server;

import java.io.Serializable;

/**
 * 
 * TRESServerInfo is a POJO for holding TRES Server Information.
 * 
 */
public class TRESServerInfo implements Serializable {

    /**
     * A fixed serialization version lets streams written before fields are added still
     * deserialize, with any field absent from the stream left at 0 or null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Numeric fields stay 0 until set, so a stored 0 cannot be told apart from one never set.
     */
    private int serverId;
    private String serverName;
    private double serverToken;
    private int portNumber;
    private int computerId;
    private int serverType;

    public int getComputerId() {
        return computerId;
    }

    public void setComputerId(int newId) {
        computerId = newId;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int newPort) {
        portNumber = newPort;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int newId) {
        serverId = newId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String newName) {
        serverName = newName;
    }

    public double getServerToken() {
        return serverToken;
    }

    public void setServerToken(double newToken) {
        serverToken = newToken;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int newType) {
        serverType = newType;
    }

}
