/*
 * Serializable status snapshot of a server. It holds the server's name and port, database
 * connection settings, request types, state, agent counts, timing and memory figures, a password
 * and a result message, plus a list of NonserverService entries that each describe one further
 * service. Every value is set and read through paired accessors with no checks, and the service
 * list only grows, through addService.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceServerStatusResp implements Serializable {

    static final long serialVersionUID = -1100029389445200136L;

    private String password;
    private String resultMsg;
    private String serverName;
    private int    serverPort;
    private String serverJdbcUrl;
    private String serverJdbcDriver;
    private String serverDbPoolCount;
    private short  serverRequestType;
    private short  serverUniqueRequestType;
    private byte   serverState;
    private int    totalAgents;
    private int    inactiveAgents;

    private long   elapsedTime;
    private long   startTime;
    private long   vmSize;

    /**
     * Returns the live list rather than a copy; it holds the NonserverService objects added
     * through addService.
     */
    public ArrayList getNonserverServices() {
        return nonserverServices;
    }

    /**
     * Appends with no null or duplicate check, so the same service can be added twice.
     */
    public void addService(NonserverService service) {
        nonserverServices.add(service);
    }

    public int getPort() {
        return serverPort;
    }

    public void setPort(int port) {
        serverPort = port;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String name) {
        serverName = name;
    }

    /**
     * The pool count is kept as a string, not as a number.
     */
    public String getDbPoolCount() {
        return serverDbPoolCount;
    }

    public String getJdbcDriver() {
        return serverJdbcDriver;
    }

    public String getJdbcUrl() {
        return serverJdbcUrl;
    }

    public void setDbPoolCount(String count) {
        serverDbPoolCount = count;
    }

    public void setJdbcDriver(String driver) {
        serverJdbcDriver = driver;
    }

    public void setJdbcUrl(String url) {
        serverJdbcUrl = url;
    }

    public short getRequestType() {
        return serverRequestType;
    }

    public byte getState() {
        return serverState;
    }

    public short getUniqueRequestType() {
        return serverUniqueRequestType;
    }

    public void setRequestType(short type) {
        serverRequestType = type;
    }

    public void setState(byte state) {
        serverState = state;
    }

    public void setUniqueRequestType(short type) {
        serverUniqueRequestType = type;
    }

    public int getInactiveAgents() {
        return inactiveAgents;
    }

    public int getTotalAgents() {
        return totalAgents;
    }

    public void setInactiveAgents(int count) {
        inactiveAgents = count;
    }

    public void setTotalAgents(int count) {
        totalAgents = count;
    }

    public void setPwd(String pwd) {
        password = pwd;
    }

    public void setResultMsg(String msg) {
        resultMsg = msg;
    }

    public String getPwd() {
        return password;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * setVMSize and setVmSize both write the same vmSize field, so either one can be used.
     */
    public void setVMSize(long size) {
        vmSize = size;
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    public void setElapsedTime(long time) {
        elapsedTime = time;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getVmSize() {
        return vmSize;
    }

    public void setVmSize(long size) {
        vmSize = size;
    }

    /**
     * Initialized at its declaration, so the list exists before any constructor body runs even
     * though the field sits below the methods that use it.
     */
    private ArrayList nonserverServices = new ArrayList();

    /**
     * This is a static nested class, so unlike an inner class it holds no reference to the
     * enclosing response and serializes on its own.
     */
    public static class NonserverService implements Serializable {

        static final long serialVersionUID = -4788847146138086981L;

        private String             serviceName;
        private String description;
        private String version;
        private String installStatus;
        private String available;
        private String deployedStatus;
        private short              requestType;
        private short              uniqueRequestType;
        private byte               state;

        /**
         * All nine values are fixed here. Afterwards only the name, request type and state have
         * setters, and the unique request type can only be read.
         */
        public NonserverService(String name, short reqType,
                short uniqueReqType, byte sta, String desc, String ver, String is, String avail, String dep) {
            serviceName = name;
            requestType = reqType;
            uniqueRequestType = uniqueReqType;
            state = sta;
            description = desc;
            version = ver;
            installStatus = is;
            available = avail;
            deployedStatus = dep;
        }

        /**
         * Case-sensitive substring test: "AgentManager" and "DataMgr" give true, while "manager"
         * gives false. A null name throws NullPointerException.
         */
        public static boolean isManager(String name) {
            boolean isManager = name.indexOf("Manager") > -1;
            boolean isMgr = name.indexOf("Mgr") > -1;
            return isManager || isMgr;
        }

        public String getInstallStatus() {return installStatus; }
        public String getAvailable() { return available; }
        public String getDeployedStatus() { return deployedStatus; }

        public String getDescription() {return description;}

        public String getVersion() {return version;}

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String name) {
            serviceName = name;
        }

        public short getRequestType() {
            return requestType;
        }

        public short getUniqueRequestType() {
            return uniqueRequestType;
        }

        public byte getState() {
            return state;
        }

        public void setRequestType(short type) {
            requestType = type;
        }

        public void setState(byte value) {
            state = value;
        }

    }

}
