/*
 * Filters NameList resources, accepting only those whose computer (identified by nlID2) is not
 * licensed for product type 5 in the server's LicenseManager.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.ResourceFilter;
import com.syrerio.itsrm.server.Server;

public class DetectorFilter implements ResourceFilter
{
	/**
	 * Read from Server.licenseMgr once, when the filter is built, so a later replacement of that
	 * field is not seen.
	 */
	LicenseManager lm = Server.licenseMgr; 

    /**
     * Accepts if the computer is not licensed for product type 5.
     */
	public boolean accept(NameList resource)
	{   if (TraceLogger.enableTrace)
		TraceLogger.entry(DetectorFilter.class.getName(), "accept", "resource");        
        boolean rc = !(lm.isComputerLicensed(resource.nlID2, (byte) 5));	  
        if (TraceLogger.enableTrace)
        	TraceLogger.exit(DetectorFilter.class.getName(), "accept", rc);
        return rc;
	}
}
