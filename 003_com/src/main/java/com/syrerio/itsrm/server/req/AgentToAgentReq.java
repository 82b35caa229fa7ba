/*
 * Serializable message carrying an integer computer id and any serializable payload.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;

public class AgentToAgentReq implements Serializable {

    static final long serialVersionUID   = 557999090233084141L;

    public int computerID;
    public Serializable agentData;
}
