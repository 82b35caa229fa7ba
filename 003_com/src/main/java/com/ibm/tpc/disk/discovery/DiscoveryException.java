package com.ibm.tpc.disk.discovery;

/**
 * This class represents any exception that occurs in the discovery process.
 */
public class DiscoveryException extends Exception
{
	// ---- Member variables.
	private String cMsgKey = null;
	private String[] cMsgInserts = null;
	static final long serialVersionUID = 3651999291552261126L;

	// ---- Constructors
	public DiscoveryException() {};
	
	public DiscoveryException(String pMsg)
	{
		super(pMsg);
	}
	
	public DiscoveryException(String pMsg, String pMsgKey)
	{
		super(pMsg);
		cMsgKey = pMsgKey;
	}
	
	public DiscoveryException(String pMsg, String pMsgKey, String[] pMsgInserts)
	{
		super(pMsg);
		cMsgKey = pMsgKey;
		cMsgInserts = pMsgInserts;
	}
	
	public DiscoveryException(String pMsg, String pMsgKey, Exception pEx)
	{
		super(pMsg, pEx);
		cMsgKey = pMsgKey;
	}
	
	public DiscoveryException(String pMsg, String pMsgKey, String[] pMsgInserts, Exception pEx)
	{
		super(pMsg, pEx);
		cMsgKey = pMsgKey;
		cMsgInserts = pMsgInserts;
	}
	
	/**
	 * Uses the cause's toString() as the message and leaves the key and inserts null. A null cause
	 * throws NullPointerException.
	 */
	public DiscoveryException(Throwable pEx)
	{
		super(pEx.toString(), pEx);
	}
	
	
	// ---- Method to return the message key for the exception.
	public String getMsgKey() 
	{
		return cMsgKey;
	}
	
	
	// ---- Method to return the message inserts for the message.
	public String[] getMsgInserts() 
	{
		return cMsgInserts;
	}
}
