/*
 * Serializable command message made of a one-byte type code, the ids of the agents it targets and
 * an attached Request, all as public fields.
 */
package com.syrerio.itsrm.server.req;

import com.syrerio.itsrm.request.Request;

import java.io.Serializable;

public class AgentCommandReq implements Serializable {

    static final long              serialVersionUID   = 107162197776323109L;

    /**
     * Type codes for acrType run from 1 to 8 with no gaps, so a new instance, whose acrType is 0,
     * carries none of them.
     */
    public static final byte ACR_TRACING = 1;
    public static final byte ACR_CONFIG = 2;
    public static final byte ACR_CHECK = 3;
    public static final byte ACR_SHUTDOWN_NORMAL = 4;
    public static final byte ACR_SHUTDOWN_IMMEDIATE = 5;
    public static final byte ACR_SHUTDOWN_ABORT = 6;
    public static final byte ACR_ENABLE = 7;
    public static final byte ACR_DISABLE = 8;

    public byte acrType;
    public int [] acrAgentIDs;
    public Request acrRequest;
}
