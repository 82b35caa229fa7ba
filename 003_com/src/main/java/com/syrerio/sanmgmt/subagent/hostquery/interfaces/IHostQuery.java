package com.syrerio.sanmgmt.subagent.hostquery.interfaces;

import com.syrerio.sanmgmt.subagent.common.interfaces.ISubagent;

/** Interface for the Host queries.
 */
public interface IHostQuery extends ISubagent 
{
	public static final String copyright = "Licensed Materials - Property of Example Corp\n" +
            "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
            "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication \n" +
            "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    // Service Variables
    public static final String SERVICE_NAME = "SANAgentHostQuery"; 
    /**
     * The publisher name and key are only declared here; what reads them is not part of this
     * interface.
     */
    public static final String PUBLISHER_NAME = "com.syrerio.sanmgmt.subagent.hostquery.uniquevalue";
    public static final String PUBLISHER_KEY = "publisherID";                                      
    
    // Methods

    /**
	 * This method will allow us to execute host queries and  
	 * receive an opaque object back from it.
	 */    
	public Object execute(Object request);
}
