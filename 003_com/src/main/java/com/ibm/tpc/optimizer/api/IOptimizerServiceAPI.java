package com.ibm.tpc.optimizer.api;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.optimizer.analysis.IStorageOptimizerAnalysisAPI;

/**
 * The server side API that will be available to perform SAN Optimizer
 * requests
 *
 */
public interface IOptimizerServiceAPI extends IStorageOptimizerAnalysisAPI, IJobMgmtService {
	/**
	 * Interface constants are implicitly static as well as final, so these are shared by every
	 * implementation and need no instance.
	 */
	public final String SERVICE_NAME = "OptimizerService";
	public final String SERVICE_DESCRIPTION="Service that provides SAN Optimization functions (migration/consolication).";
}
