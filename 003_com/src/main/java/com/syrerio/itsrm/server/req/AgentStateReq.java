/*
 * Serializable message pairing a ComputerID object with a one-byte state value.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;

public class AgentStateReq implements Serializable {

    static final long              serialVersionUID   = 107162197976323109L;

    public ComputerID computerID;
    public byte state;
}
