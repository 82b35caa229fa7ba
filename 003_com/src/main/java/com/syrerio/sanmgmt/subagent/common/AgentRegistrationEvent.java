package com.syrerio.sanmgmt.subagent.common;

import com.syrerio.sanmgmt.event.data.SANEvent;

/**
 * Agent registration event published by an agent
 * to the SANManager.
 * <br><br>
 * The agent registration event contains an instance
 * of a HostQueryInfo object with host related info
 * collected by the agent.
 * <br><br>
 *
 */

public class AgentRegistrationEvent extends SANEvent 
{
	/**
	 * Null when the no-argument constructor is used, so getHostQueryInfo can return null.
	 */
	HostQueryInfo hostQueryInfo = null;

	public AgentRegistrationEvent()
	{
		super();
		
	}	
	public AgentRegistrationEvent (HostQueryInfo h)
	{
		super();
		hostQueryInfo = h;
	}
	public HostQueryInfo getHostQueryInfo ()
	{
		return this.hostQueryInfo;
	}
}
