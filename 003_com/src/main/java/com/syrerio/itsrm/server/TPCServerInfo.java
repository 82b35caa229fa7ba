package com.syrerio.itsrm.server;

import java.io.Serializable;

/**
 * The class encapsulates information about TPC servers that have been or can be
 * registered with a device server.
 * 
 */
public class TPCServerInfo implements Serializable
{
	/**
	 * Keep this fixed while the fields stay compatible, so forms serialized earlier still
	 * deserialize.
	 */
	static final long serialVersionUID = 7633659761292697859L;

	/**
	 * Constant defining the type of request that involves registering a TPC
	 * server.
	 */
	public static short REGISTER = 1;
	/**
	 * Constant defining the type of request that involves unregistering a TPC
	 * server.
	 */
	public static short UNREGISTER = 2;
	/**
	 * Constant defining the type of request that involves refreshing information
	 * registered with a device server.
	 */
	public static short REFRESH = 3;

	private short type; // REGISTER, UNREGISTER, REFRESH
	private String serverName;
	private double serverToken;
	private int computerId;
	private int portNumber;
	private int serverType;
	/**
	 * Not transient, so the password is part of the serialized form.
	 */
	private String passWord;

	/**
	 * Gets the type of information recorded in this object.
	 * 
	 * @return the type of information represented by this object
	 */
	public short getType()
	{
		return type;
	}

	/**
	 * Sets the type of information recorded in this object.
	 * 
	 * @param value
	 *            the type of information represented by this object
	 */
	public void setType(short value)
	{
		// Any short is accepted. The default of 0 matches none of the constants.
		type = value;
	}

	// Get methods
	public int getComputerId()
	{
		return computerId;
	}

	public int getPortNumber()
	{
		return portNumber;
	}

	public String getServerName()
	{
		return serverName;
	}

	public double getServerToken()
	{
		return serverToken;
	}

	// Set methods
	public void setComputerId(int value)
	{
		computerId = value;
	}

	public void setPortNumber(int value)
	{
		portNumber = value;
	}

	public void setServerName(String value)
	{
		serverName = value;
	}

	public void setServerToken(double value)
	{
		serverToken = value;
	}

	public String getPassWord()
	{
		return passWord;
	}

	public int getServerType()
	{
		return serverType;
	}

	public void setPassWord(String value)
	{
		passWord = value;
	}

	public void setServerType(int value)
	{
		serverType = value;
	}

}
