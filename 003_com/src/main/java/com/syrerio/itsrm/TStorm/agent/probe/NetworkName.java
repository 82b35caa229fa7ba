/*
 * Serializable entry for a network name with an IP address, a mask and a further string, chained
 * to the next entry through nwNameNext. The link is transient, so serialization writes each entry
 * on its own. getPrimitiveFields names four string fields for printing and leaves out primary and
 * the link.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;

public class NetworkName
		implements Serializable, NativeAgentPrintableObject {
	private static final long serialVersionUID = 8643395572546581315L;

	public String nwName;
	public transient NetworkName nwNameNext;
	public String depIP;
	public String depIPMask;
	public String nwVS;
	public boolean primary;

	public String getHeaderString()
	{
	  return "NetworkName";
	}

	public String[] getNonPrimitiveFields()
	{
	  return null;
	}

	public String[] getPrimitiveFields()
	{
	  String[] retMap = { "nwName", "depIP", "depIPMask", "nwVS" };
	  return retMap;
	}

	  public NetworkName()
	  {
	    // Defaults to a single space rather than null; the other strings start null.
	    nwName = " ";
	    nwNameNext = null;
	    depIP = null;
	    depIPMask = null;
	    nwVS = null;
	    primary = false;
	  }
}
