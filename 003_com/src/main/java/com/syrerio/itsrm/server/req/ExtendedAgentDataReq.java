/*
 * Serializable message pairing an integer computer id with a hardware id string.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;

public class ExtendedAgentDataReq implements Serializable {

    static final long serialVersionUID   = -6938275501517198107L;

    public int computerID;
    public String hwID;
}
