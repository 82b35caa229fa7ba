package com.ibm.tpc.sso.tip;

/**
 * A host name and a port of a web server of the portal, as T_RES_SERVER records them.
 */
public class HostPort
{
	private final String host;
	private final int port;

	/**
	 * Both values are stored unchecked, and toString joins them as host:port, e.g. db1:9443.
	 */
	public HostPort(String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}

	@Override
	public String toString()
	{
		return host + ":" + port;
	}
}
