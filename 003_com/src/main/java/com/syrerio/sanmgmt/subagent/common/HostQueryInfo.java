/*
 * Serializable record of what an agent gathers about its host: OS, JVM, name, port, IP, version
 * and GUID, plus its subagents. All of these are set once through the constructor.
 */
package com.syrerio.sanmgmt.subagent.common;

import com.syrerio.srm.guid.GuidO;

import java.io.Serializable;

/**
 * A Container for HostQuery Information about the
 * host an agent runs on and its subagents.
 *
 */

public class HostQueryInfo implements Serializable
{
	/**
	 * Serialized copies only read back while this value matches on both sides.
	 */
	static final long serialVersionUID = 5852547659978715987L;
	
	public String osName;
	public String jvmVersion;
	public String hostName;
	public String hostPort;
	public String hostIP;
	public SubagentInfo subagents[];
	 public String hostVersion;

	public GuidO GUID;

	 public  HostQueryInfo( String osName, String jvmVersion, String hostName, String hostPort,
					String hostIP, SubagentInfo[] subagents, GuidO GUID, String hostVersion )
	 {
		this.osName = osName;
		this.jvmVersion = jvmVersion;
		this.hostName = hostName;
		this.hostPort = hostPort;
		this.hostIP = hostIP;
		this.subagents = subagents;
		this.GUID = GUID;
		this.hostVersion = hostVersion;	
	 }

	 /**
	  * Joins the GUID text and the port with a colon, so port "9550" gives "<guid>:9550". A null
	  * GUID throws NullPointerException.
	  */
	 public String getUniqueAgentName()
	 {
	   return new String(GUID.toString() + ":" + hostPort);

	 }
}
