/*
 * Serializable host name and port pair; AuthChecker stores the agent's current server in this
 * form.
 */
package com.syrerio.itsrm.agent.req;

import java.io.Serializable;

public class HostAndPort implements Serializable {
	static final long serialVersionUID = -8280650810012030192L;
	
	public String host;
	public int	port;
}
