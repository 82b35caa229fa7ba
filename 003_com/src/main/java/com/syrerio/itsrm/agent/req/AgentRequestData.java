/*
 * Serializable base holding the fields every agent request carries: a server token, the server
 * port, a computer ID and product state bytes.
 */
package com.syrerio.itsrm.agent.req;

import java.io.Serializable;

public class AgentRequestData implements Serializable {
	/**
	 * Common data to all agent requests.
	 */
	
	static final long serialVersionUID = -3399453047281940853L;
	
	/**
	 * AuthChecker.check compares this with Agent.serverToken and rejects the request on any
	 * mismatch.
	 */
	public long serverToken;
	public int serverPort;
	public int computerID;
	public byte[] productState;
}
