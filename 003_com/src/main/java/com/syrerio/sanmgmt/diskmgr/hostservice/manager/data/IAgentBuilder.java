package com.syrerio.sanmgmt.diskmgr.hostservice.manager.data;

import com.syrerio.srm.guid.GuidO;

/**
 * The interface for providing the minimum amount of data that all agent data
 * structures must implement. All agent data structures must implement this 
 * interface.
 * 
 */
public interface IAgentBuilder {

	/**
	 * get the host guid
	 */
	public GuidO getGUID();
	
	/**
	 * get the host name
	 */
	public String getHostName();

    /**
     * get the ip address
     */
     public String getIPAddress();

     /**
      * get the host port number
      */
     public int getPort();

} // end IAgentBuilder
