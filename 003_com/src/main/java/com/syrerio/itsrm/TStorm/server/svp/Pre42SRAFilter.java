package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.ResourceFilter;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

/**
 * This class is used to filter out detectors from
 * pre-4.2 versions of SRA
 */
public class Pre42SRAFilter implements ResourceFilter {
	LicenseManager lm = Server.licenseMgr; 
	/**
	 * Accepts a resource only when its computer (nlID2) is not licensed for type 5 and is not a
	 * pre-4.2 SRA agent.
	 */
	public Pre42SRAFilter() {	
	}	
	
	public boolean accept(NameList resource) {
		boolean traceResult = false;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Pre42SRAFilter.class.getName(), "accept", "resource");

		
		// check to see on which detectors we view service info
		Connection dbConnection = Server.getConnection();			
		// Without a connection the resource is rejected, and the trace exit is skipped.
		if (dbConnection == null) {
			MessageLog.logMessage("SRV0600E");
			return traceResult;
		}		
		
		boolean detectorFilterPassed = false;		
        // if it passed we should set true so that we can
        // determine whether we should check further
		detectorFilterPassed = !lm.isComputerLicensed(resource.nlID2, 
				(byte) 5);
		
		if (detectorFilterPassed) {
			traceResult = !TAgent.isPre42SRA(resource.nlID2, dbConnection);
		} else {
			// A licensed computer is rejected without the database lookup.
			traceResult = detectorFilterPassed;
		}
			
		// The connection is returned on every path that obtained one.
		if (dbConnection != null) 
			Server.returnConnection(dbConnection);
						
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Pre42SRAFilter.class.getName(), "accept", traceResult);
		return traceResult;
	}
}
