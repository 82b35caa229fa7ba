/*
 * Serializable message carrying an integer computer id, a short sub-type and any serializable
 * payload for the agent.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;

public class GuiToAgentReq implements Serializable {

    static final long serialVersionUID  = 557999090233084141L;

    public int computerID;
    public short subType;
    public Serializable agentData;
}
