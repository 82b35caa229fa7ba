/*
 * Extends the agent identity with OS name, status, the time of the last status change, an index
 * and a version. Like Agent, it can be built from a builder, copied, or left empty. toAgentString
 * keeps the base name:port form, while toString adds the status details.
 */
package com.syrerio.sanmgmt.diskmgr.hostservice.manager.data;

import java.io.Serializable;
import java.util.Date;

public class TdmAgent extends Agent implements Serializable
{
	public java.lang.String osname;
	public java.lang.String status;
	public Date status_lstchanged = null;
	public int index;
	public String version;

	private final static String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp\n" +
		"5608-TC1\n" +
		"(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Constructor for TdmAgent.
	 * @param host ITdmAgentBuilder
	 */
	public TdmAgent (ITdmAgentBuilder host)
	{
		// The base identity is read from the same builder, which must therefore also work as an
		// IAgentBuilder.
		super(host);
		this.osname = host.getOSName();
		this.status = host.getStatus();
		this.status_lstchanged = host.getStatusLastChanged();
		this.index = host.getIndex();
		this.version = host.getVersion();
	}

	/**
	 * Constructor for TdmAgent.
	 * @param host TdmAgent
	 */
	public TdmAgent (TdmAgent host)
	{
		super(host);
		this.osname = host.osname;
		this.status = host.status;
		// The Date reference is shared, so changing it through one agent also changes it for the
		// copy.
		this.status_lstchanged = host.status_lstchanged;
		this.index = host.index;
		this.version = host.version;
	}

	/**
	 * Constructor for TdmAgent.
	 */
	public TdmAgent ()
	{
	}

	/**
	 * Returns the plain name:port form, which is still needed because toString is overridden
	 * below.
	 */
	public String toAgentString()
	{
		return super.toString();
	}
	
	public String toString()
	{
		StringBuffer holder = new StringBuffer();

		// Each field is added through String.valueOf, so unset fields print as "null"; for
		// example, an empty TdmAgent gives "null:0 null at null null null".
		holder.append(super.toString());
		holder.append(" ");
		holder.append(status);
		holder.append(" at ");
		holder.append(status_lstchanged);
		holder.append(" ");
		holder.append(osname);
		holder.append(" ");
		holder.append(version);
		return holder.toString();
 	}
}
