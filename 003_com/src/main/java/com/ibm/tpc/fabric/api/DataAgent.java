package com.ibm.tpc.fabric.api;

/**
 * The data agent is the Java Server running in the Data Manager.
 * 
 * @ibm-api
 */
public class DataAgent
{
	/**
	 * URL of the Java Server
	 */
	private String url = null;
	/**
	 * Port number on which the Java Server is listening
	 */
	private String port = null;
	/**
	 * Status of the data agent
	 */
	private String status = null;
	/**
	 * IP address of the Data Manager
	 */
	private String ipAddress = null;
	/**
	 * Name of the data agent
	 */
	private String name = null;
	/**
	 * Domain of the Data Manager
	 */
	private String domain = null;
	/**
	 * GUID
	 */
	private String guid = null;
	/**
	 * Host identifier for data agent
	 */
	private String hostId = null;

	/**
	 * The no-argument constructor leaves every field null, so callers of the getters must expect
	 * null until a setter runs.
	 */
	public DataAgent()
	{
		super();
	}

	/**
	 * Stores each argument as given with no checks; the port is kept as a String here, unlike
	 * DeviceAgent where it is an int.
	 */
	public DataAgent(String aURL, String aPort, String aStatus, String aIPAddress, String aName, String aDomain, String aGUID, String aHostId)
	{
		super();
		this.url = aURL;
		this.port = aPort;
		this.status = aStatus;
		this.ipAddress = aIPAddress;
		this.name = aName;
		this.domain = aDomain;
		this.guid = aGUID;
		this.hostId = aHostId;
	}

	public String getDomain()
	{
		return domain;
	}

	public String getGuid()
	{
		return guid;
	}

	public String getHostId()
	{
		return hostId;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public String getName()
	{
		return name;
	}

	public String getPort()
	{
		return port;
	}

	public String getStatus()
	{
		return status;
	}

	public String getUrl()
	{
		return url;
	}

	public void setDomain(String domain)
	{
		this.domain = domain;
	}

	public void setGuid(String guid)
	{
		this.guid = guid;
	}

	public void setHostId(String hostId)
	{
		this.hostId = hostId;
	}

	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPort(String port)
	{
		this.port = port;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	
}
