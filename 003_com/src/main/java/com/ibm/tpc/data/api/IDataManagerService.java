package com.ibm.tpc.data.api;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.IManagerService;

/**
 * Interface for methods used to extract data from the database
 */
public interface IDataManagerService extends IDataReportingService, IDataConfigurationService, IJobMgmtService, IManagerService
{
	/**
	 * Service name
	 */
	public static final String SERVICE_NAME = "DataManagerService";
	
	// No methods beyond those of the extended interfaces.
}
