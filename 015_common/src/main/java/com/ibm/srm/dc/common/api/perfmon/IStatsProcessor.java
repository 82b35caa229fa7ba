package com.ibm.srm.dc.common.api.perfmon;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.datamodel.TopLevelSystemDeltaResult;
import com.ibm.srm.utils.api.datamodel.DataCollectionResult;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import java.util.List;

/**
 * Turns raw collections into processed systems by comparing each with the previous collection.
 */
public interface IStatsProcessor {
	 
	/**
	 * Process the data for the current collection.
	 *
	 *
	 * @param currentSystem The TopLevelSystem representing the data of the current data collection.
	 * @param prevSystem    The TopLevelSystem representing the data of the previous data collection.
	 * @param context       IStatsContext
	 * @return the processed TopLevelSystem
	 * @throws Exception
	 */
	TopLevelSystem processStats(TopLevelSystem currentSystem, TopLevelSystem prevSystem, IStatsContext context,
			Boolean generateAndStoreResult) throws Exception;
	
	/**
	 * Processes collections already serialized as protobuf strings, the output of
	 * convertDataToProtobuf.
	 */
	void processProtobufs(List<String> protobufSources, IStatsContext context, TopLevelSystemID systemId,
			Boolean generateAndStoreResult) throws Exception;

	/**
	 * Stores the final result of a collection.
	 */
	void saveDataCollectionResult(DataCollectionResult dataCollectionResult, IStatsContext context) throws Exception;
	
	/**
	 * Read the last collection entry for a device from the filesystem.
	 * 
	 * @param context
	 * @param systemId
	 * @return
	 * @throws Exception
	 */
	TopLevelSystem loadLastCollcetedData(IStatsContext context, TopLevelSystemID systemId) throws Exception ;
	
	/**
	 * loadedFromFileSystem says whether prevSystem came from loadLastCollcetedData instead of
	 * memory.
	 */
	TopLevelSystemDeltaResult computeDeltasAndValidate(TopLevelSystem currentSystem, TopLevelSystem prevSystem, Boolean loadedFromFileSystem)
            throws Exception;
}
