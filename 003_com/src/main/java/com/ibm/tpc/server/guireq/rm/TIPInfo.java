package com.ibm.tpc.server.guireq.rm;

import java.io.Serializable;

/**
 * Serializable holder for the values that ACTION_GET_TIP_INFO returns to the GUI.
 */
public class TIPInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String tipHost;
	/**
	 * Defaults to 0 until setTipPort is called.
	 */
	private int tipPort;
	/**
	 * @return Returns the tipHost.
	 */
	public String getTipHost() 
	{
		return tipHost;
	}
	/**
	 * @param tipHost
	 *            The tipHost to set.
	 */
	public void setTipHost(String tipHost) 
	{
		this.tipHost = tipHost;
	}
	
	/**
	 * @return Returns the tipPort.
	 */
	public int getTipPort() 
	{
		return tipPort;
	}
	
	/**
	 * @param tipPort
	 *            The tipPort to set.
	 */
	public void setTipPort(int tipPort) 
	{
		this.tipPort = tipPort;
	}
}
