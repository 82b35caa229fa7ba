/*
 * A serializable holder for an endpoint's install location and port, with public fields and
 * matching accessors.
 */
package com.syrerio.itsrm.install;

import java.io.Serializable;

public class RemoteEPInfo implements Serializable
{
    static final long serialVersionUID = 1092613465457691671L;

    public String epInstallLoc;
	public int epPort;
	
	public String getInstallLoc()
	{
	    return(epInstallLoc);
	}
	
	public int getEPPort()
	{
	    return(epPort);
	}
	
	public void setInstallLoc(String loc)
	{
	    epInstallLoc = loc;
	}
	
	public void setEPPort(int port)
	{
	    epPort = port;
	}
}
