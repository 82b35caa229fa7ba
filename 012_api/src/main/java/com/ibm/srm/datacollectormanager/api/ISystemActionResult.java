package com.ibm.srm.datacollectormanager.api;

import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;

/**
 * Receives action results posted back by data collectors, keyed by collector directory, host and
 * system uuid.
 */
public interface ISystemActionResult {
	
	/**
	 * Queues incoming action result into a queue based on the dc host and the dc directory specified
	 * for further processing.
	 * 
	 * @param dcdir
	 * @param dcname
	 * @param uuid
	 * @param systemActionResult
	 * @return result of the store action operation
	 * @throws DataCollectorManagerException if an error occurred during the processing of the request
	 */
	public Result queueSystemActionResult(String dcdir, String dcname, String uuid, SystemActionResult systemActionResult) throws DataCollectorManagerException;
}
