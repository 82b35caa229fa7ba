/*
 * Declares the log service contract, joining the service, CLI dispatch and manager interfaces with
 * reading and setting a trace level per component id.
 */
package com.syrerio.sanmgmt.logging.interfaces;

import com.ibm.tpc.common.api.IManagerService;
import com.ibm.tpc.util.MissingRequiredFileException;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

public interface Ilog 
	extends IService, ICliDispatcher, IManagerService
{
	final String SERVICE_NAME = "log";
	
	String getTraceLevel(String componentId);

	boolean setTraceLevel(String componentId,
							 String traceLevel)
		throws MissingRequiredFileException;
}
