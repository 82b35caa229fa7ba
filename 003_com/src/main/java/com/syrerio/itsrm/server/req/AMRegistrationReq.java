/*
 * Serializable holder of a host name, two ports kept as strings, a user id and two passwords, all
 * as public fields.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;

public class AMRegistrationReq implements Serializable {
    
    private static final long serialVersionUID = 1661140395544939400L;

    public String amHostName;
    
    public String pubPort;
    public String secPort;
    public String Userid;
    public String rmPassword;
    public String caPassword;
}
