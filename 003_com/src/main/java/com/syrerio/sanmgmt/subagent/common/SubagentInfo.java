/*
 * Serializable name-and-version pair for one subagent, as listed in HostQueryInfo.
 */
package com.syrerio.sanmgmt.subagent.common;

import java.io.Serializable;

public class SubagentInfo implements Serializable
{
	String name = "";
	String version = "";

	/**
	 * Both fields start empty, but they take whatever is passed, null included.
	 */
	public SubagentInfo (String nm, String ver)
	{
		name = nm;
		version = ver;
	}

	public String getName()
	{
		return this.name;
	}

	public String getVersion()
	{
		return this.version;
	}	
	
	
}
