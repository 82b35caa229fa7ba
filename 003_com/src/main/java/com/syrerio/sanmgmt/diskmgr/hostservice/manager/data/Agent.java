/*
 * Holds one agent's identity (GUID, host name, IP address and port) as a serializable value. It
 * can be filled from a builder, copied from another Agent, or left empty. toString and toORBxurl
 * both render the name and port. getUniqueAgentName pairs the GUID with the port, and
 * getNameGuidPort puts the name in front of that.
 */
package com.syrerio.sanmgmt.diskmgr.hostservice.manager.data;

import com.syrerio.srm.guid.GuidO;

import java.io.Serializable;

public class Agent implements Serializable
{
	public GuidO guid;
	public String agentName;
	public String ipAddress;
	public int agentPort;

	private static String copyright =
		"Licensed Materials - Property of Example Corp\n" +
		"5608-TC1\n" +
		"(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public Agent (IAgentBuilder host)
	{
		// The builder is read once, at construction, so later changes on the builder do not reach
		// this object.
		this.guid = host.getGUID();
		this.agentName = host.getHostName();
		this.ipAddress = host.getIPAddress();
		this.agentPort = host.getPort();
	}

	public Agent (Agent host)
	{
		// The references are copied, so the guid object is shared with the source agent.
		this.guid = host.guid;
		this.agentName = host.agentName;
		this.ipAddress = host.ipAddress;
		this.agentPort = host.agentPort;
	}

	/**
	 * guid is left null here, so getUniqueAgentName on an empty agent gives "null:0".
	 */
	public Agent ()
	{
		this.agentName = null;
		this.ipAddress = null;
		this.agentPort = 0;
	}

	public String toString()
	{
		StringBuffer holder = new StringBuffer();

		holder.append(agentName);
		holder.append(":");
		holder.append(agentPort);

		return holder.toString();
 	}

	/**
	 * Method toORBxurl
	 *
	 * @return String
	 */
	public String toORBxurl()
	{
		// The leading "" makes this string concatenation, so a null name prints as "null"; for
		// example, name hostA and port 9570 give "hostA:9570".
		return ""+agentName + ":" + agentPort;
	}

	/**
	 * Method getNameGuidPort
	 * returns a unique name for the agent.
	 * @return String
	 */
	public String getNameGuidPort()
	{
		return "" + agentName + " " + getUniqueAgentName();
	}

	public String getUniqueAgentName()
	{
		// append(Object) goes through String.valueOf, so a null guid appears as "null" and does
		// not throw.
		return new String (new StringBuffer().append(guid).append(":").append(agentPort).toString());
	}

}
