package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * An instance of this class represents a resource which is managed as part of an agent-less scan,
 * such as a computer, a cluster resource group, a hypervisor or a disk array.
 */
public class AgentLessManagedNode
{
	/**
	 * Computer ID.
	 */
	public int computerID;

	/**
	 * Scanner host type.
	 */	
    public short osType;
    
    /**
     * Network address (IP), or IP + DNS when present.
     * May be null.    
     */
    public String networkAddress;
    
    /**
     * Name of this node; the local host name for disk arrays.
     * May be null.
     */
    public String name;
    
    /**
     * Marks the record for deletion when true.
     */
    public boolean expired = false;

    /**
     * Computer ID of the cluster node.
     */    
    public int clusterNodeID;
    
	public AgentLessManagedNode()
	{
	}
    
    /**
     * Constructor which sets only the ID and the name.
     * The name is used as both the Tivoli name and the local host name.
     * 
     * @param computerID computer ID.
     * @param computerName current computer name
     */
    public AgentLessManagedNode(int computerID, String computerName)
    {
    	// OS type 0 leaves networkAddress unset, since only cluster resource groups and
    	// hypervisors get one.
    	this(computerID, (short) 0, computerName, computerName, null, null);
    }
    
    /**
     * Constructor which accepts values for all properties.
     * 
     * @param computerID computer ID.
     * @param osType scanner host type.
     * @param trellisoftName Tivoli name.
     * @param localHostName value of gethostname().
     * @param hostip IP or IP + DNS value of gethostbyname().
     * @param defaultDNS Default DNS value.
     * @see #setAttributes(short, String, String, String, String)
     */
    public AgentLessManagedNode(int computerID, short osType, String trellisoftName, String localHostName, String hostip, String defaultDNS)
    {
    	this.computerID = computerID;
    	setAttributes(osType, trellisoftName, localHostName, hostip, defaultDNS);   	
    }
    public AgentLessManagedNode(int computerID, short osType, String trellisoftName, String localHostName, String hostip, String defaultDNS, boolean ipAddressAsNetworkName)
    {
    	this.computerID = computerID;
    	setAttributes(osType, trellisoftName, localHostName, hostip, defaultDNS, ipAddressAsNetworkName);   	
    }

    /**
     * Sets the attributes of this node/cluster.
     * 
     * @param osType scanner host type.
     * @param trellisoftName Tivoli name.
     * @param localHostName value of gethostname().
     * @param hostip IP or IP + DNS value of gethostbyname().
     * @param defaultDNS Default DNS value.
     * @see #setAttributes(short, String, String, String, String, boolean)
     */
    public void setAttributes(short osType, String trellisoftName, String localHostName, String hostip, String defaultDNS)
    {
    	setAttributes(osType, trellisoftName, localHostName, hostip, defaultDNS, false);
    }
    /**
     * The flag is named isMSCS here; true suppresses the default DNS suffix.
     */
    public void setAttributes(short osType, String trellisoftName, String localHostName, String hostip, String defaultDNS, boolean isMSCS)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AgentLessManagedNode.class.getName(), "setAttributes", "osType, trellisoftName, localHostName, networkName, domainName");

    	this.osType = osType;

    	// Disk arrays take the local host name; all other types take the Tivoli name.
    	if (Constants.isDiskArray(osType))
    	{
    		name = localHostName;
    	}
    	else
    	{
        	this.name = trellisoftName;

        	// networkAddress is left unchanged when hostip is empty, so a previously set value
        	// survives a later call.
        	if ((Constants.isClusterResourceGroup(osType) || Constants.isHypervisor(osType)) && !Util.isEmpty(hostip))
        	{
        		this.networkAddress = hostip;
        		
        		//  Append the default DNS when it is present.
        		if (!isMSCS && !Util.isEmpty(defaultDNS))
            		this.networkAddress += "." + defaultDNS;
        	}
    	}

        if (TraceLogger.enableTrace)
            TraceLogger.exit(AgentLessManagedNode.class.getName(), "setAttributes");
    }

    /**
     * Simply return the computerID.
     *
     * @return computerID hash value
     */
    public int hashCode() {
        // Equality and hashing use computerID only, so nodes with the same ID collapse in a hash
        // set even if other fields differ.
        return computerID;
    }

    /**
     * Implemented to compare the computerID values.
     *
     * @param pRight object to compare "this" to.
     * @return true if pRight matches, false otherwise.
     */
    public boolean equals(Object pRight) {
        // The cast throws ClassCastException for other types, and a null argument throws a
        // NullPointerException.
        AgentLessManagedNode right = (AgentLessManagedNode) pRight;
        return (computerID == right.computerID);
    }

    /**
     * Sets/unsets the expired flag in this record.
     * 
     * @param expired set false to unset.
     */
    public void updateExpiredFlag(boolean expired)
    {
    	this.expired = expired;
    }

}
