/*
 * Manual entry point that binds to a remote IDataServerInternalJobService through ServiceRegistry
 * and asks it to run one aggregator job.
 */
package com.ibm.tpc.data.consolidated;

import com.ibm.tpc.data.consolidated.interfaces.IDataServerInternalJobService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

public class TestDriver 
{

	public static void main(String[] args) 
	{
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.protocol", "http://");
		UserSecurityContext sc = new UserSecurityContext("Administrator", "password");

		IDataServerInternalJobService dataServerInternalJobService = (IDataServerInternalJobService)
				ServiceRegistry.bind("testhost.example:9550", 
						IDataServerInternalJobService.SERVICE_NAME, 
						IDataServerInternalJobService.class, 
						sc);
		// The arguments follow the interface order: runNumber 1, creator, schedule name,
		// schedRunNumber 1, schedID 12345, job name. The call returns nothing, so no result is
		// reported here.
		dataServerInternalJobService.aggregator(1, "TPCUser", "Aggregator", 1, 12345, "aggTest");
	}
}
