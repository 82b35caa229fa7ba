/*
 * Carries one server's status as a single serializable response: server and database pool figures,
 * listener counts, agent counts with license keys, and a list of per-service queue figures in the
 * nested Service type. Every field is public and set directly, with no logic.
 */
package com.syrerio.itsrm.server.req;

import com.syrerio.itsrm.license.Key;

import java.io.Serializable;
import java.util.Date;

public class ServerStatusResp implements Serializable {
    /**
     * Fixed UID, so recompiling the class does not by itself stop earlier serialized copies from
     * being read.
     */
    static final long serialVersionUID = 1436322875546370134L;              // SERIAL VERSION UID CONSTANT
    /**
     * Byte status codes 1 to 3, published for callers that fill or read byte-valued states.
     */
    public static final byte UP = 1;
    public static final byte DOWN = 2;
    public static final byte UPGRADING = 3;
    //Server Status Structure
    public String serverName;
    public Service[] services;
    public Date startTime;
    public String jdbcURL;
    public String jdbcDriver;
    public int dbConnections;
    public int dbPoolCount;
    public int dbLeasedConnectionsFromDevicePool;
    public int dbPoolCountInDevicePool;
    public int upTime;
    public long totalMemory;
    public long freeMemory;
    public long maxMemory;
    //Listener Status Structure
    public int maxConnections;
    public int connectionCount;
    public int listenerPort;
    //License Info Structure
    public int computerID;
    public short osType;
    public short totalAgents;
    public short onlineAgents;
    public short offlineAgents;
    public short upgradingAgents;
    public short upgradeNeededAgents;
    public short unreachableAgents;
    public Key[] licenseKeys;
    
    public boolean ipv6Only;

    public String timezoneID;
    //Service Structure
    public static class Service implements Serializable{
        static final long serialVersionUID = -7306401833586013435L;              // SERIAL VERSION UID CONSTANT
        public String serviceName;
        public short requestType;
        public byte state;
        public int pendingRequests;
        public int processedRequests;
        public int threadsWaiting;
    }
}
