/*
 * Serializable holder of a host name and port, a user name, a registration password, a public port
 * and a unique id.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;

public class EndpointManagerDataResp implements Serializable {

    static final long      serialVersionUID = 1092613465457691671L;

    public String hostName;
    public int port;

    public String userName;
    public String regPassword;
    public int publicPort;
    public String agtMgrUniqueID;
    
}
