package com.syrerio.sanmgmt.diskmgr.hostservice.manager.data;

import java.util.Date;

/**
 *  The interface for providing the minimum amount of data that all TDM agent
 *  data structures must implement.
 *  
 */
public interface ITdmAgentBuilder extends IAgentBuilder {


    /**
     * get the OS name
     */
    public String getOSName();

	/**
	 * get the host status
	 */
	public String getStatus();
	
	/**
	 * get the host status last changed time
	 */
	public Date getStatusLastChanged();
	
	/**
	 * get the hash index
	 */
	public int getIndex();

	/**
	 * get the version
	 */
	public String getVersion();

    } // end of ITdmAgentBuilder
