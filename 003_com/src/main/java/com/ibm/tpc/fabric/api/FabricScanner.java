/*
 * Holds one scanner's eight settings as a mutable value object. The settings arrive either all at
 * once through the full constructor or one by one through the setters. The getters return them
 * unchanged, with no check on range or null, and toString joins all eight in constructor order.
 */
package com.ibm.tpc.fabric.api;

/**
 * The scanner is the Fabric entity that finds computers, storage and switches logged onto Fabrics. 
 *
 * @ibm-api
 */
public class FabricScanner
{
	/**
	 * The string fields start as null and the int fields start at zero, so an object built with
	 * the no-argument constructor reports port, enabled and benchmark as 0 until they are set.
	 */
	private String scanId = null;
	private String version = null;
	private String type = null;
	private int inactiveProcessed;
	private int port;
	private String agentName = null;
	private int enabled;
	private int benchmark;
	
	public FabricScanner()
	{
		super();
	}
	
	/**
	 * Each argument is stored exactly as given, with no validation.
	 */
	public FabricScanner(String aScanId, String aVersion, String aType, int aInactiveProcessed, int aPort, String aAgentName, int aEnabled, int aBenchmark)
	{
		super();
		this.scanId = aScanId;
		this.version = aVersion;
		this.type = aType;
		this.inactiveProcessed = aInactiveProcessed;
		this.port = aPort;
		this.agentName = aAgentName;
		this.enabled = aEnabled;
		this.benchmark = aBenchmark;
	}

	public String getAgentName()
	{
		return agentName;
	}

	public int getBenchmark()
	{
		return benchmark;
	}

	public int getEnabled()
	{
		return enabled;
	}

	public int getInactiveProcessed()
	{
		return inactiveProcessed;
	}

	public int getPort()
	{
		return port;
	}

	public String getScanId()
	{
		return scanId;
	}

	public String getType()
	{
		return type;
	}

	public String getVersion()
	{
		return version;
	}

	public void setAgentName(String agentName)
	{
		this.agentName = agentName;
	}

	public void setBenchmark(int benchmark)
	{
		this.benchmark = benchmark;
	}

	public void setEnabled(int enabled)
	{
		this.enabled = enabled;
	}

	public void setInactiveProcessed(int inactiveProcessed)
	{
		this.inactiveProcessed = inactiveProcessed;
	}

	public void setPort(int port)
	{
		this.port = port;
	}

	public void setScanId(String scanId)
	{
		this.scanId = scanId;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}
	
	public String toString()
	{
		// Uses the runtime class name, and null strings print as "null"; for example,
		// ("s1","1.0","T",0,9550,"a",1,0) gives "com.ibm.tpc.fabric.api.FabricScanner(s1, 1.0, T,
		// 0, 9550, a, 1, 0)".
		return this.getClass().getName() + "(" + this.scanId + ", " + this.version + ", " + 
				this.type + ", " + this.inactiveProcessed + ", " + this.port + ", " + this.agentName + ", " + 
				this.enabled + ", " + this.benchmark + ")";
	}
}
