package com.ibm.tpc.fabric.api;

/**
 * The device agent is the Java Server running in the Device Manager.
 * 
 * @ibm-api 
 */
public class DeviceAgent
{
	/**
	 * URL of the Java Server
	 */
	private String url = null;
	/**
	 * Port number on which the Java Server is listening
	 */
	private int port;
	/**
	 * Version of the Device Agent
	 */
	private String version = null;
	/**
	 * Status of the device agent
	 */
	private String status = null;
	/**
	 * IP address of the device agent
	 */
	private String ipAddress = null;
	/**
	 * Name of the device agent
	 */
	private String name = null;
	/**
	 * Domain of the device agent
	 */
	private String domain = null;
	/**
	 * GUID
	 */
	private String guid = null;
	/**
	 * Host identifier for device agent
	 */
	private String hostId = null;
	
	/**
	 * The protocol of the agent.
	 */
	private short protocol;
	
	/**
	 * The operating system of the agent.
	 */
	private short osType;
	
	/**
	 * The processor architecture of the agent.
	 */
	private short processorArch;
	
	/**
	 * The hostname of the agent.
	 */
	private String hostname = null;
	
	/**
	 * The user name for the agent.
	 */
	private String username = null;
	
	/**
	 * The password for the agent.
	 */
	private String password = null;
	
	/**
	 * The path of the certificate file for the agent.
	 */
	private String certFile = null;
	
	/**
	 * The certificate passphrase for the agent.
	 */
	private String certPassphrase = null;
	
	/**
	 * The install location for the agent.
	 */
	private String installLocation = null;

	/**
	 * The no-argument constructor leaves strings null and the port and short codes at zero.
	 */
	public DeviceAgent()
	{
		super();
	}
	
	/**
	 * The shorter constructor leaves protocol, OS type, processor architecture and the credential
	 * and install fields unset: shorts are zero and strings null.
	 */
	public DeviceAgent(String aURL, int aPort, String aVersion, String aStatus, String aIPAddress, String aName, String aDomain, String aGUID, String aHostId)
	{
		super();
		this.url = aURL;
		this.port = aPort;
		this.version = aVersion;
		this.status = aStatus;
		this.ipAddress = aIPAddress;
		this.name = aName;
		this.domain = aDomain;
		this.guid = aGUID;
		this.hostId = aHostId;
	}
	
	/**
	 * Stores the password and certificate passphrase exactly as passed; they are readable through
	 * the getters, and no setters exist for these later fields, so they are fixed once built.
	 */
	public DeviceAgent( String aURL, int aPort, String aVersion, String aStatus, String aIPAddress,
					    String aName, String aDomain, String aGUID, String aHostId, short aProtocol, 
					    short aOsType, short aProcessorArch, String aHostname, String aUsername, 
					    String aPassword, String aCertFile, String aCertPassphrase, String aInstallLocation )
	{
		super();
		this.url = aURL;
		this.port = aPort;
		this.version = aVersion;
		this.status = aStatus;
		this.ipAddress = aIPAddress;
		this.name = aName;
		this.domain = aDomain;
		this.guid = aGUID;
		this.hostId = aHostId;
		this.protocol = aProtocol;
		this.osType = aOsType;
		this.processorArch = aProcessorArch;
		this.hostname = aHostname;
		this.username = aUsername;
		this.password = aPassword;
		this.certFile = aCertFile;
		this.certPassphrase = aCertPassphrase;
		this.installLocation = aInstallLocation;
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

	/**
	 * The port is an int here, so an unset port reads as zero rather than null.
	 */
	public int getPort()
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

	public String getVersion()
	{
		return version;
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

	public void setPort(int port)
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

	public void setVersion(String version)
	{
		this.version = version;
	}

	public short getProtocol()
	{
		return this.protocol;
	}

	public short getOsType()
	{
		return this.osType;
	}

	public short getProcessorArch()
	{
		return this.processorArch;
	}

	public String getHostname()
	{
		return this.hostname;
	}

	public String getUsername()
	{
		return this.username;
	}

	public String getPassword()
	{
		return this.password;
	}

	public String getCertFile()
	{
		return this.certFile;
	}

	public String getCertPassphrase()
	{
		return this.certPassphrase;
	}

	public String getInstallLocation()
	{
		return this.installLocation;
	}
}
