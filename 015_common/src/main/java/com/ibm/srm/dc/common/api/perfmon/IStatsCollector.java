package com.ibm.srm.dc.common.api.perfmon;

import com.ibm.srm.dc.common.api.IDataCollector;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.datamodel.PdPerfStatsData;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.perf.PdcResult;
import com.ibm.srm.dc.common.perf.PerfTimestamp;
import com.ibm.srm.utils.api.datamodel.DataCollectionResult;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;
import java.util.Map;

/**
 * Performance statistics collector: initialize, collect, then convert the raw PdcResult into
 * stats, protobuf strings or TopLevelSystem form.
 */
public interface IStatsCollector extends IDataCollector {
	/**
	 * Prepares a data collection. Must be invoked before performing data collections.
	 * @param context
	 */
	void initializeDataCollection(IStatsContext context) throws PdcException;

	/**
	 * Retrieves the results from the last collection and converts them to a form usable for processing.
	 * 
	 * @param context
	 * @return
	 * @throws PdcException
	 */
	PdcResult collectData(IStatsContext context) throws PdcException;

	/**
	 * Stops a collection started by initializeDataCollection.
	 */
	void abortDataCollection(IStatsContext context) throws PdcException;

	/**
	 * Writes a PdcResult so that readDataFromFile can later turn it into stats for the same
	 * device.
	 */
	void writeDataToFile(IStatsContext context, PdcResult pdcResult, Writer outputWriter) throws IOException;

	/**
	 * Reads back stats written by writeDataToFile; dataCollector tags where the data came from.
	 */
	PdPerfStatsData[] readDataFromFile(DeviceId deviceId, Reader deviceInputReader, String dataCollector)
			throws IOException;

	/**
	 * Turns one collection result into per-device stats records.
	 */
	PdPerfStatsData[] convertDataToStats(DeviceId deviceId, PdcResult pdcResult) throws PdcException;

	List<String> convertDataToProtobuf(DeviceId deviceId, PdcResult pdcResult) throws PdcException;

	/**
	 * Groups flat stats records under one top-level system identified by systemId.
	 */
	TopLevelSystem convertStatsToTopLevelSystem(PdPerfStatsData[] perfStats, TopLevelSystemID systemId)
			throws PdcException;

	/**
	 * Gives the processor that computes deltas against the previous collection.
	 */
	IStatsProcessor getStatsProcessor();

	/**
	 * Return the timestamp of the actual retrieval of data from the resource when using a scheduler return the time to
	 * request data from the scheduler.
	 * 
	 * @return PerfTimestamp  the actual start timestamp
	 */
	PerfTimestamp getStartTimestamp();

	/**
	 * End of the retrieval window that getStartTimestamp opens.
	 */
	PerfTimestamp getEndTimestamp();
	
	/**
	 * Time zone that applies to the start and end timestamps.
	 */
	String getTimezone();

	/**
	 * 
	 * @param topLevelSystem
	 * @param topLevelProcessor
	 * @param context
	 * @throws Exception
	 */
	void processEMCNetAppPureStats(com.ibm.srm.utils.api.datamodel.TopLevelSystem topLevelSystem,
			IStatsProcessor topLevelProcessor, IStatsContext context,
			DataCollectionResult.Builder dataCollectionResultBuilder) throws Exception;

	/**
	 * 
	 * @return
	 * @throws PdcException
	 */
	Map<Long, TopLevelSystem> convertStatsToTopLevelSystems() throws PdcException;

	/**
	 * 
	 * @param topLevelSystems
	 * @param topLevelProcessor
	 * @param context
	 * @param spTimeStamp
	 * @param generateAndStoreResult
	 * @return
	 * @throws Exception
	 */
	Map<Long, DataCollectionResult.Builder> processElasticStats(
			Map<Long, com.ibm.srm.utils.api.datamodel.TopLevelSystem> topLevelSystems,
			IStatsProcessor topLevelProcessor, IStatsContext context, Long spTimeStamp, Boolean generateAndStoreResult)
			throws Exception;

	/**
	 * This method is responsible to process Switch data collection
	 * @throws Exception
	 */
	void processSwitchStat(DataCollectionResult.Builder dataCollectionResultBuilder, DeviceId deviceId, PdcResult pdcResult,
			TopLevelSystemID systemId, IStatsContext context, 
			IStatsProcessor defaultStatsProcessor, Result.Builder seResultBuilder) throws Exception;

	/**
	 * This method is responsible to process VCenter data collection
	 * @throws Exception
	 */
	void processVCenterStat(DataCollectionResult.Builder dataCollectionResultBuilder, DeviceId deviceId, PdcResult pdcResult,
			TopLevelSystemID systemId, IStatsContext context, 
			IStatsProcessor defaultStatsProcessor, Result.Builder seResultBuilder) throws Exception;
}
